package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;

public class SignInListMonthRequestBean implements Serializable {

    private String clientID;
    private String viewClientID;
    private String groupID;
    private String year;
    private String month;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setViewClientID(String viewClientID) {
        this.viewClientID = viewClientID;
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
}
