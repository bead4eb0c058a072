/*
 * Plain data holder for a sub-group: its names and IDs, image, creator's client ID, an update
 * time, three further int fields and the client IDs of its members, each exposed through a getter
 * and setter with no checks.
 */
package com.welvotor.mmlib.beans.organizationbean;

import java.util.ArrayList;

public class SubGroupItem {

    private String groupName;
    private String groupMsgID;
    private String groupID;
    /**
     * frokGroupID is a separate field from groupID and groupMsgID; nothing here ties their values
     * together.
     */
    private String frokGroupID;
    private String groupImg;
    /**
     * Held as an int, so the value is limited to the signed 32-bit range and defaults to 0 when
     * never set.
     */
    private int updateTime;
    private String createClientID;
    /**
     * isTop, isMute and syncDataToMCloud are ints rather than booleans, so any int can be stored;
     * none is range-checked and each defaults to 0.
     */
    private int isTop;
    private int isMute;
    private int syncDataToMCloud;
    private ArrayList<String> memberClientIDList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupMsgID() {
        return groupMsgID;
    }

    public void setGroupMsgID(String groupMsgID) {
        this.groupMsgID = groupMsgID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getFrokGroupID() {
        return frokGroupID;
    }

    public void setFrokGroupID(String frokGroupID) {
        this.frokGroupID = frokGroupID;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateClientID() {
        return createClientID;
    }

    public void setCreateClientID(String createClientID) {
        this.createClientID = createClientID;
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

    public int getSyncDataToMCloud() {
        return syncDataToMCloud;
    }

    public void setSyncDataToMCloud(int syncDataToMCloud) {
        this.syncDataToMCloud = syncDataToMCloud;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by the caller alter this bean; it is
     * null until set.
     */
    public ArrayList<String> getMemberClientIDList() {
        return memberClientIDList;
    }

    public void setMemberClientIDList(ArrayList<String> memberClientIDList) {
        this.memberClientIDList = memberClientIDList;
    }
}
