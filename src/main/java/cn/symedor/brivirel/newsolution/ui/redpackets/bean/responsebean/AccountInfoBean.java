package cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean;

import java.io.Serializable;

public class AccountInfoBean implements Serializable {

    private String funds;
    private String exchangeLimit;
    private int exchangeType;

    public String getFunds() {
        return funds;
    }

    public String getExchangeLimit() {
        return exchangeLimit;
    }

    public int getExchangeType() {
        return exchangeType;
    }
}
