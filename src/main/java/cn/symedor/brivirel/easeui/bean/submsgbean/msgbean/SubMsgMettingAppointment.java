/*
 * Holds a meeting appointment message: timing, place, content, the poster's details and several
 * lists of client entries, all behind hand-written getters and setters. The four list getters
 * never return null. When a list field is unset, they return a fresh empty ArrayList that is not
 * stored back, so anything added to it is lost and the field stays null until a setter is called.
 * No field carries a Gson annotation, so JSON keys must match the field names exactly.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import java.util.ArrayList;
import java.util.List;

public class SubMsgMettingAppointment extends SubMsgBaseBean {
    /** * 提前提醒*/
    private long advanceRemindTime;
    /** * 发送类型*/
    private int sendType;
    /** * 图片*/
    private List<String> imgs;
    /** * 地点*/
    private String meetingAddress;
    /** * 内容*/
    private String meetingContent;
    /** * 结束时间*/
    private long meetingEndTime;
    /** * id*/
    private String meetingID;
    /** * 开始时间*/
    private long meetingStartTime;
    private String mustArriveID;
    /** * 发布*/
    private String postClientID;
    /** * 头像*/
    private String postClientImg;
    /** * 昵称*/
    private String postClientName;
    /** * 二维码*/
    private String qrCode;
    /**
     * Spelled reciveList; under Gson's default field naming a key spelled receiveList would not
     * bind to it.
     */
    private List<String> reciveList;
    /**
     * updateTime and createTime are primitive longs, so a missing value reads as 0, not null.
     */
    private long updateTime;
    private long createTime;
    /**
     * Separate from meetingStatus below; both default to 0, which for meetingStatus reads as not
     * started under its listed states.
     */
    private int status;
    private List<String> joinClientList;
    /** * 会议所处状态,0为未开始,1为已进行,2为迟到,3为发起人结束,4为其他人已结束,5为无人接收结束,6为已删除*/
    private int meetingStatus;
    private List<String> checkClientList;


    public long getAdvanceRemindTime() {
        return advanceRemindTime;
    }

    public void setAdvanceRemindTime(long advanceRemindTime) {
        this.advanceRemindTime = advanceRemindTime;
    }



    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
    }

    public String getMeetingContent() {
        return meetingContent;
    }

    public void setMeetingContent(String meetingContent) {
        this.meetingContent = meetingContent;
    }

    public long getMeetingEndTime() {
        return meetingEndTime;
    }

    public void setMeetingEndTime(long meetingEndTime) {
        this.meetingEndTime = meetingEndTime;
    }

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public long getMeetingStartTime() {
        return meetingStartTime;
    }

    public void setMeetingStartTime(long meetingStartTime) {
        this.meetingStartTime = meetingStartTime;
    }

    public int getMeetingStatus() {
        return meetingStatus;
    }

    public void setMeetingStatus(int meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    public String getMustArriveID() {
        return mustArriveID;
    }

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }

    public String getPostClientID() {
        return postClientID;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }

    public String getPostClientImg() {
        return postClientImg;
    }

    public void setPostClientImg(String postClientImg) {
        this.postClientImg = postClientImg;
    }

    public String getPostClientName() {
        return postClientName;
    }

    public void setPostClientName(String postClientName) {
        this.postClientName = postClientName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Declared as List<?>, so callers can read the entries but cannot add a String through this
     * reference without a cast; when the field is null, a new empty list is returned each call.
     */
    public List<?> getCheckClientList() {
        if(checkClientList == null){
            return new ArrayList<>();
        }
        return checkClientList;
    }

    public void setCheckClientList(List<String> checkClientList) {
        this.checkClientList = checkClientList;
    }

    /**
     * Same null fallback and List<?> return type as getCheckClientList; for example, with imgs
     * null, getImgs().size() is 0 and the field itself still holds null afterwards.
     */
    public List<?> getImgs() {
        if(imgs == null){
            return new ArrayList<>();
        }
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * Typed List<String>, so callers can add to it, but that only persists when joinClientList is
     * non-null, because the null case hands back a new list each time.
     */
    public List<String> getJoinClientList() {
        if(joinClientList == null){
            return new ArrayList<>();
        }
        return joinClientList;
    }

    /**
     * Passing null here brings back the empty-list fallback in the getter.
     */
    public void setJoinClientList(List<String> joinClientList) {
        this.joinClientList = joinClientList;
    }

    /**
     * Same behaviour as getJoinClientList: when set, the stored list itself is returned, so edits
     * through it change this bean.
     */
    public List<String> getReciveList() {
        if(reciveList == null){
            return new ArrayList<>();
        }
        return reciveList;
    }

    public void setReciveList(List<String> reciveList) {
        this.reciveList = reciveList;
    }

}
