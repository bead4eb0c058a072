package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class AccountAccumulationGiveReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private String ruleID;
    private String cumulationID;
    private String pwd;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public void setCumulationID(String cumulationID) {
        this.cumulationID = cumulationID;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
