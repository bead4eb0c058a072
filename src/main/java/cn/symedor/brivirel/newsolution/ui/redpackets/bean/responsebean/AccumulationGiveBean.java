package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import java.io.Serializable;

public class AccumulationGiveBean implements Serializable {

    private int success;
    private String alert;

    public int getSuccess() {
        return success;
    }

    public String getAlert() {
        return alert;
    }
}
