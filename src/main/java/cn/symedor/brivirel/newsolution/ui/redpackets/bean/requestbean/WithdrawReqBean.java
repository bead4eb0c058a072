package cn.symedor.brivirel.newsolution.ui.redpackets.bean.requestbean;

import java.io.Serializable;

public class WithdrawReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private String exchangeAmount;
    private int exchangeDest;
    private String pwd;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setExchangeAmount(String exchangeAmount) {
        this.exchangeAmount = exchangeAmount;
    }

    public void setExchangeDest(int exchangeDest) {
        this.exchangeDest = exchangeDest;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
