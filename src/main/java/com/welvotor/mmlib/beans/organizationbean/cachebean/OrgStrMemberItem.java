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

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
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

    public void setDimission(int dimission) {
        this.dimission = dimission;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getJobNum() {
        return jobNum;
    }

    public void setJobNum(String jobNum) {
        this.jobNum = jobNum;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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

    public void setNotHasDept(int notHasDept) {
        this.notHasDept = notHasDept;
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

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
