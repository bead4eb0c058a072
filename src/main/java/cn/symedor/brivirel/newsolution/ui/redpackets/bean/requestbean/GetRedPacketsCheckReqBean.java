package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class GetRedPacketsCheckReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private String path;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
