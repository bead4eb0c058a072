package com.welvotor.mmlib.beans.organizationbean.cachebean;

import java.io.Serializable;

/**
 * One contact of the contact list, with the first letter used for sorting.
 */
public class ContactorItem implements Serializable {

    private String clientID;
    private String img;
    private String loginName;
    private String remark;
    private String sortLetters;
    private String userName;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
