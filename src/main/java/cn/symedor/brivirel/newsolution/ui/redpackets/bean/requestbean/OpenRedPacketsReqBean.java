package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class OpenRedPacketsReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private String ruleID;
    private String bonusID;
    private int open;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public void setBonusID(String bonusID) {
        this.bonusID = bonusID;
    }

    public void setOpen(int open) {
        this.open = open;
    }
}
