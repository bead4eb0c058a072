package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;

public class SignInCountRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private String year;
    private String month;
    private String day;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
