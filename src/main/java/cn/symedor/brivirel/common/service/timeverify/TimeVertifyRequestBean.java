package cn.symedor.brivirel.common.service.timeverify;

import java.io.Serializable;

public class TimeVertifyRequestBean implements Serializable {
    private String clientID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }
}
