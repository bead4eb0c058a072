/*
 * Holds one group entry through plain getters and setters with no checks: image, name,
 * identifiers, slogan, city code and three int values that default to 0. Its fields match the
 * first nine of GroupListItem. It does not implement Serializable and has no companyType,
 * authStatus or addressAdminLevel.
 */
package com.welvotor.mmlib.beans.organizationbean.cachebean;

public class ContactorListProjectDepartmentItem {
    private String groupImg;
    private String groupName;
    private String groupID;
    private String allChatGroupID;
    private String slogan;
    private String cityCode;
    /**
     * These ints stay 0 unless set, and the setters store any int value as given.
     */
    private int adminLevel = 0;
    private int certLevel = 0;
    private int isMainGroup = 0;

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    /**
     * allChatGroupID is held apart from groupID, and nothing here links or checks the two.
     */
    public String getAllChatGroupID() {
        return allChatGroupID;
    }

    public void setAllChatGroupID(String allChatGroupID) {
        this.allChatGroupID = allChatGroupID;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }

    public int getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(int certLevel) {
        this.certLevel = certLevel;
    }

    public int getIsMainGroup() {
        return isMainGroup;
    }

    public void setIsMainGroup(int isMainGroup) {
        this.isMainGroup = isMainGroup;
    }
}
