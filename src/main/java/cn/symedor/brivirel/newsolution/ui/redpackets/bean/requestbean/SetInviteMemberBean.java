package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class SetInviteMemberBean implements Serializable {

    private String clientID;
    private String groupID;
    private int agreeInvite;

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

    public int getAgreeInvite() {
        return agreeInvite;
    }

    public void setAgreeInvite(int agreeInvite) {
        this.agreeInvite = agreeInvite;
    }
}
