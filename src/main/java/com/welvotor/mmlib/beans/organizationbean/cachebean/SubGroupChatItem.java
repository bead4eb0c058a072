/*
 * Holds one sub group chat's identifiers, names, admin ID, five int values that start at 0 and a
 * list of image strings, each set and read through plain accessors. It repeats part of
 * AllGroupChatItem's fields. It has no notice, qrcode or admin-only values, adds
 * subGroupWaterMark, and does not implement Serializable.
 */
package com.welvotor.mmlib.beans.organizationbean.cachebean;

import java.util.ArrayList;

public class SubGroupChatItem {
    private String groupID;
    private String forkGroupID;
    private String groupChatName;
    private String groupName;
    private String groupAdminID;
    /**
     * The int fields default to 0, and the setters store any value unchanged.
     */
    private int syncDataToMCloud = 0;
    private int isTop = 0;
    private int isMute = 0;
    private int groupNumber = 0;
    /**
     * Starts at 0 and changes only through setSubGroupWaterMark, and no accessor checks its value.
     */
    private int subGroupWaterMark = 0;
    /**
     * Null until set, and the getter then returns null rather than an empty list.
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

    public String getGroupAdminID() {
        return groupAdminID;
    }

    public void setGroupAdminID(String groupAdminID) {
        this.groupAdminID = groupAdminID;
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

    public int getSubGroupWaterMark() {
        return subGroupWaterMark;
    }

    public void setSubGroupWaterMark(int subGroupWaterMark) {
        this.subGroupWaterMark = subGroupWaterMark;
    }

    /**
     * Returns the held list itself, so callers that modify it change this item as well.
     */
    public ArrayList<String> getGroupChatImg() {
        return groupChatImg;
    }

    public void setGroupChatImg(ArrayList<String> groupChatImg) {
        this.groupChatImg = groupChatImg;
    }
}
