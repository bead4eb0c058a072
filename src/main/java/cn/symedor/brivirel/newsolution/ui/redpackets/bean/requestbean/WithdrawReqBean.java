package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class WithdrawReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private String exchangeAmount;
    private int exchangeDest;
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

    public String getExchangeAmount() {
        return exchangeAmount;
    }

    public void setExchangeAmount(String exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public int getExchangeDest() {
        return exchangeDest;
    }

    public void setExchangeDest(int exchangeDest) {
        this.exchangeDest = exchangeDest;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
