package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class ClientIDRequestBean implements Serializable {

    private String clientID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }
}
