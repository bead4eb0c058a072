/*
 * Holds the details of one chat group: its name and IDs, an image reference, an update time, the
 * creating client's ID, three integer settings and the member client IDs. Field names mirror the
 * sample keys in the Javadoc, and no accessor validates or converts. Absent keys leave the strings
 * and the list null and the ints at 0.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import java.util.ArrayList;

public class SelectChatGroupDetaileRepBean {

    /**
     * groupName : string
     * groupMsgID : string
     * groupID : string
     * frokGroupID : string
     * groupImg : string
     * updateTime : 0
     * createClientID : string
     * isTop : 0
     * isMute : 0
     * syncDataToMCloud : 0
     * memberClientIDList : ["lllll"]
     */

    private String groupName;
    private String groupMsgID;
    /**
     * groupID and frokGroupID are separate strings; nothing here relates them or checks one
     * against the other.
     */
    private String groupID;
    private String frokGroupID;
    private String groupImg;
    /**
     * A millisecond epoch time, which needs a long.
     */
    private long updateTime;
    private String createClientID;
    /**
     * isTop, isMute and syncDataToMCloud are integer flags rather than booleans, so compare them
     * with numbers.
     */
    private int isTop;
    private int isMute;
    private int syncDataToMCloud;
    /**
     * Null until set, not empty; as a list it may hold duplicates.
     */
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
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
     * Returns the stored list itself, so edits made through it change this object.
     */
    public ArrayList<String> getMemberClientIDList() {
        return memberClientIDList;
    }

    /**
     * Stores the given list by reference with no copy.
     */
    public void setMemberClientIDList(ArrayList<String> memberClientIDList) {
        this.memberClientIDList = memberClientIDList;
    }
}
