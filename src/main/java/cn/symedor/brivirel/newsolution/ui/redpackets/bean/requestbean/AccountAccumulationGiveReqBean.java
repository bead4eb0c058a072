package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class AccountAccumulationGiveReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private String ruleID;
    private String cumulationID;
    private String pwd;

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

    public String getRuleID() {
        return ruleID;
    }

    public void setRuleID(String ruleID) {
        this.ruleID = ruleID;
    }

    public String getCumulationID() {
        return cumulationID;
    }

    public void setCumulationID(String cumulationID) {
        this.cumulationID = cumulationID;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
