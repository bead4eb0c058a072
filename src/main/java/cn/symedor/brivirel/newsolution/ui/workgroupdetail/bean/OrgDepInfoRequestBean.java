package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class OrgDepInfoRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private String depID;
    private int isLabour;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setDepID(String depID) {
        this.depID = depID;
    }

    public void setIsLabour(int isLabour) {
        this.isLabour = isLabour;
    }
}
