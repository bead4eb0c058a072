package cn.symedor.brivirel.newsolution.ui.newsignin.beans;

import java.io.Serializable;

public class SignInListMonthRequestBean implements Serializable {

    private String clientID;
    private String viewClientID;
    private String groupID;
    private String year;
    private String month;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getViewClientID() {
        return viewClientID;
    }

    public void setViewClientID(String viewClientID) {
        this.viewClientID = viewClientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
