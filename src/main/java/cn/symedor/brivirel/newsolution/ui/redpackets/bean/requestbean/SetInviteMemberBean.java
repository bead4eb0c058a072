package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class SetInviteMemberBean implements Serializable {

    private String clientID;
    private String groupID;
    private int agreeInvite;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setAgreeInvite(int agreeInvite) {
        this.agreeInvite = agreeInvite;
    }
}
