package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class RequestBaseBean implements Serializable {
    private String clientID;
    private String groupID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }
}
