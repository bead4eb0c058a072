package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import java.io.Serializable;

public class RedPacketsCheckInfoBean implements Serializable {

    private int pass;
    private String path;

    public int getPass() {
        return pass;
    }

    public String getPath() {
        return path;
    }
}
