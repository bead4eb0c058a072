package com.welvotor.mmlib.beans.organizationbean.cachebean;

import java.io.Serializable;

/**
 * Cached member of a project, department or group chat, as the organisation member lists return it.
 */
public class OrgStrMemberItem implements Serializable {

    private int adminLevel;
    private String clientID;
    private int dimission;
    private String email;
    private String img;
    private int isActive;
    private String jobNum;
    private String loginName;
    private int manager;
    private int notHasDept;
    private String phoneNum;
    private String position;
    private String remark;
    private String userName;

    public int getAdminLevel() {
        return adminLevel;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public int getDimission() {
        return dimission;
    }

    public String getEmail() {
        return email;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getJobNum() {
        return jobNum;
    }

    public String getLoginName() {
        return loginName;
    }

    public int getManager() {
        return manager;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }

    public int getNotHasDept() {
        return notHasDept;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPosition() {
        return position;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
