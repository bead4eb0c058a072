package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class accumulateRecordsReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private String cumulationID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getCumulationID() {
        return cumulationID;
    }

    public void setCumulationID(String cumulationID) {
        this.cumulationID = cumulationID;
    }
}
