/*
 * Holds one group chat's settings as a mutable bean: string identifiers, names, notice, admin ID
 * and qrcode, a set of int values that all start at 0, and a list of image strings. Every accessor
 * is a plain get or set with no validation, so callers decide the values and nothing is derived
 * here. Because it implements Serializable, whole instances, including the image list, can be
 * written with Java serialization.
 */
package com.welvotor.mmlib.beans.organizationbean.cachebean;

import java.io.Serializable;
import java.util.ArrayList;

public class AllGroupChatItem implements Serializable {
    private String groupID;
    private String forkGroupID;
    private String groupChatName;
    private String groupName;
    /** 群公告 */
    private String groupNotice;
    private String groupAdminID;
    private String qrcode;
    /**
     * The int fields from here on default to 0 when never set, and their setters accept any int,
     * including negatives, without range checks.
     */
    private int adminUpdateOnly = 0;
    private int adminAtOnly = 0;
    private int addIsFreeVerifi = 0;
    private int syncDataToMCloud = 0;
    private int isTop = 0;
    private int isMute = 0;
    /**
     * Stored apart from groupChatImg, and nothing here keeps this count in step with that list's
     * size.
     */
    private int groupNumber = 0;
    /**
     * Stays null until setGroupChatImg is called, and unlike the member list holders its getter
     * does not substitute an empty list, so callers must handle null.
     */
    private ArrayList<String> groupChatImg;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getForkGroupID() {
        return forkGroupID;
    }

    public void setForkGroupID(String forkGroupID) {
        this.forkGroupID = forkGroupID;
    }

    public String getGroupChatName() {
        return groupChatName;
    }

    public void setGroupChatName(String groupChatName) {
        this.groupChatName = groupChatName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public String getGroupAdminID() {
        return groupAdminID;
    }

    public void setGroupAdminID(String groupAdminID) {
        this.groupAdminID = groupAdminID;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getAdminUpdateOnly() {
        return adminUpdateOnly;
    }

    public void setAdminUpdateOnly(int adminUpdateOnly) {
        this.adminUpdateOnly = adminUpdateOnly;
    }

    public int getAdminAtOnly() {
        return adminAtOnly;
    }

    public void setAdminAtOnly(int adminAtOnly) {
        this.adminAtOnly = adminAtOnly;
    }

    public int getAddIsFreeVerifi() {
        return addIsFreeVerifi;
    }

    public void setAddIsFreeVerifi(int addIsFreeVerifi) {
        this.addIsFreeVerifi = addIsFreeVerifi;
    }

    public int getSyncDataToMCloud() {
        return syncDataToMCloud;
    }

    public void setSyncDataToMCloud(int syncDataToMCloud) {
        this.syncDataToMCloud = syncDataToMCloud;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    /**
     * Returns the held list itself, so changes made through the result show up in this item.
     */
    public ArrayList<String> getGroupChatImg() {
        return groupChatImg;
    }

    public void setGroupChatImg(ArrayList<String> groupChatImg) {
        this.groupChatImg = groupChatImg;
    }

}
