package cn.symedor.brivirel.newsolution.ui.workgroup;

import java.io.Serializable;

public class TbContacts implements Serializable {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
