package cn.symedor.brivirel.newsolution.ui.grouplevelmanage;

import java.io.Serializable;

public class CheckRepBean implements Serializable {

    private int pass;
    private String alert;

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }
}
