/*
 * Holds one group's unread counts, with one int per category keyed by groupID, and has plain
 * getters and setters with no other logic.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;

/**
 * 获取未读数 接口使用
 */

public class OrgStrWorkGroupUnreadInfoResponseBean implements Serializable {

    /**
     * Identifies the group these counts belong to. It is the only reference-typed field, so it is
     * the only one that can be null.
     */
    private String groupID;
    /**
     * Every count is a primitive int, so a category missing from the response reads as 0, the same
     * as a real zero count. A caller cannot tell the two cases apart from this bean.
     */
    private int planUnread;
    private int quality;
    private int safety;
    private int diary;
    private int deviceUnread;
    private int approved;
    private int progress;

    private int weather;

    private int notice;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getPlanUnread() {
        return planUnread;
    }

    public void setPlanUnread(int planUnread) {
        this.planUnread = planUnread;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getSafety() {
        return safety;
    }

    public void setSafety(int safety) {
        this.safety = safety;
    }

    public int getDiary() {
        return diary;
    }

    public void setDiary(int diary) {
        this.diary = diary;
    }

    public int getDeviceUnread() {
        return deviceUnread;
    }

    public void setDeviceUnread(int deviceUnread) {
        this.deviceUnread = deviceUnread;
    }

    public int getApproved() {
        return approved;
    }

    public void setApproved(int approved) {
        this.approved = approved;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }
}
