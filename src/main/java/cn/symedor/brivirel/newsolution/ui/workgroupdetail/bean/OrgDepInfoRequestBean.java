package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class OrgDepInfoRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private String depID;
    private int isLabour;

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

    public String getDepID() {
        return depID;
    }

    public void setDepID(String depID) {
        this.depID = depID;
    }

    public int getIsLabour() {
        return isLabour;
    }

    public void setIsLabour(int isLabour) {
        this.isLabour = isLabour;
    }
}
