/*
 * Holds one group's display data through plain accessors: identifiers, slogan, city code, four int
 * values that start at 0, an XZ_AUTH_STATUS and an address admin level. It implements
 * Serializable, so instances can travel inside GroupList, whose list holds these items. No
 * accessor validates or derives anything, so each value is exactly what the caller last set.
 */
package com.welvotor.mmlib.beans.organizationbean.cachebean;

import com.welvotor.mmlib.xzenum.XZ_AUTH_STATUS;

import java.io.Serializable;

public class GroupListItem implements Serializable {

    private String groupImg;
    private String groupName;
    private String groupID;
    private String allChatGroupID;
    private String slogan;
    private String cityCode;
    private int adminLevel = 0;
    private int certLevel = 0;
    private int isMainGroup = 0;
    /**
     * companyType starts at 0 like the other ints, and its setter accepts any int unchanged.
     */
    private int companyType = 0;
    /**
     * This is the only field that is neither a primitive nor a String. It stays null until
     * setAuthStatus is called, so callers that compare it must handle null.
     */
    private XZ_AUTH_STATUS authStatus;
    /**
     * Defaults to 0 and is stored apart from adminLevel, and nothing here ties the two together.
     */
    private int addressAdminLevel = 0;

    public XZ_AUTH_STATUS getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(XZ_AUTH_STATUS authStatus) {
        this.authStatus = authStatus;
    }

    public int getAddressAdminLevel() {
        return addressAdminLevel;
    }

    public void setAddressAdminLevel(int addressAdminLevel) {
        this.addressAdminLevel = addressAdminLevel;
    }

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

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }
}
