package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class accumulateRecordsReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private String cumulationID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setCumulationID(String cumulationID) {
        this.cumulationID = cumulationID;
    }
}
