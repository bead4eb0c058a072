package cn.symedor.brivirel.newsolution.ui.mustarrive.bean;

import java.io.Serializable;

public class MustArriveCOnversationItemReqBean implements Serializable {

    private String clientID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }
}
