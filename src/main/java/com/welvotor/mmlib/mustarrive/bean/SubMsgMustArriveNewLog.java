/*
 * Holds the data of a new-log notification as a standalone bean with private fields and paired
 * accessors. It declares the common fields postClientID, groupID, timestamp, mustArriveType and
 * textStr itself instead of extending BaseMustArriveRequsetBean. It therefore cannot be passed
 * where that base type is expected, and it is not one of the classes produce returns. Its
 * log-specific fields match those of SubMsgRequestNewLog, which does extend the base.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class SubMsgMustArriveNewLog {
    /**
     * title and showTitle are separate strings; neither getter falls back to the other when one is
     * null.
     */
    private String title;
    /**
     * groupID-
     */
    private String groupID;
    /**
     * 项目内唯一ID
     */
    private String logID;
    /**
     * 模板名称
     */
    private String modelName;
    /**
     * 表单简略描述
     */
    private String comment;
    /**
     * 模板ID
     */
    private String modelID;
    private String formDataID;
    /**
     * Reads 0 until set, a value that has no case in produce.
     */
    private int mustArriveType;

    private String postClientID;
    /**
     * 时间戳 - 绝对事件
     */
    private long timestamp;

    /**
     * 默认标题
     */
    private String showTitle;

    //1表示删除消息
    private int isDelMsg;

    private String textStr;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFormDataID() {
        return formDataID;
    }

    public void setFormDataID(String formDataID) {
        this.formDataID = formDataID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getLogID() {
        return logID;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public int getMustArriveType() {
        return mustArriveType;
    }

    public void setMustArriveType(int mustArriveType) {
        this.mustArriveType = mustArriveType;
    }

    public String getPostClientID() {
        return postClientID;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns 0 for a bean that never called setIsDelMsg, which is not the delete value.
     */
    public int getIsDelMsg() {
        return isDelMsg;
    }

    public void setIsDelMsg(int isDelMsg) {
        this.isDelMsg = isDelMsg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
