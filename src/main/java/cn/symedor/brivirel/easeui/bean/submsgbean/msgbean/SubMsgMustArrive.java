/*
 * Bean for a must-arrive notice, holding confirmation counts, timing values, a status flag and
 * lists of image and receiver entries behind plain getters and setters. Unlike the meeting
 * appointment bean, the list getters here return the field as it is. They give null when nothing
 * was set, so callers must check before iterating.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import java.util.List;

public class SubMsgMustArrive extends SubMsgBaseBean {


    private String mustArriveID;
    private String postClientID;
    private String confirmClientID;
    private int sendType;
    private long postTime;
    /**
     * An int, unlike the long time fields around it, so it cannot hold values beyond
     * Integer.MAX_VALUE.
     */
    private int timeDelay;

    private long sendTime;
    /**
     * Kept as separate counters; nothing here keeps them in step with reciveList, so a caller that
     * updates one must update the others itself.
     */
    private int confirmNumber;
    private int unconfirmNumber;

    /**
     * status 0 未完成 1 已完成
     */
    private int status;
    private String titleStr;
    private List<String> imgs;
    private List<String> reciveList;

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

    public String getConfirmClientID() {
        return confirmClientID;
    }

    public void setConfirmClientID(String confirmClientID) {
        this.confirmClientID = confirmClientID;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getTimeDelay() {
        return timeDelay;
    }

    public void setTimeDelay(int timeDelay) {
        this.timeDelay = timeDelay;
    }

    public int getConfirmNumber() {
        return confirmNumber;
    }

    public void setConfirmNumber(int confirmNumber) {
        this.confirmNumber = confirmNumber;
    }

    public int getUnconfirmNumber() {
        return unconfirmNumber;
    }

    public void setUnconfirmNumber(int unconfirmNumber) {
        this.unconfirmNumber = unconfirmNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    /**
     * Returns the stored reference, or null; changes made through it affect this bean.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getReciveList() {
        return reciveList;
    }

    /**
     * Stores the caller's list without copying it, so the caller's later edits show through
     * getReciveList.
     */
    public void setReciveList(List<String> reciveList) {
        this.reciveList = reciveList;
    }


}
