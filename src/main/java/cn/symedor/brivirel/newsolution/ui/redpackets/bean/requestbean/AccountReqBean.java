package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class AccountReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private String ruleID;
    private int type;
    private int inviteType;
    private int terminal;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }
}
