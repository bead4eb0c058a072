/*
 * Holds one log record for a must-arrive message in private fields. Each field has a plain getter
 * and setter, and there is no further logic. With no equals, hashCode or toString of its own, two
 * records are equal only when they are the same instance.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

/**
 * Desc: 模型添加数据提交带必达 对应第三方推送消息参数提交类
 */

public class SubMsgMustArriveNewLog {

    private String logID;

    private String modelID;

    private String groupID;

    private String postClientID;

    private String formDataID;

    /**
     * An unset primitive reads 0 rather than null, so a caller cannot tell "not set" from an
     * explicit 0.
     */
    private int mustArriveType;

    // 针对申请在模型里面的表单模型 title -- 表单模型名称  showTitle -- 全部
    private String title;

    /**
     * Kept apart from title. Each has its own accessors, and setting one leaves the other
     * unchanged.
     */
    private String showTitle;

    /**
     * Held as an int rather than a boolean, so its setter accepts any int value.
     */
    private int isDelMsg;

    /**
     * A long, so it reads 0 until it is set. No unit is enforced here.
     */
    private long timestamp;

    private String modelName;

    private String comment;

    private String textStr;


    /**
     * The accessors pass values straight through, with no copying, trimming or null checks.
     */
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

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getPostClientID() {
        return postClientID;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }

    public String getFormDataID() {
        return formDataID;
    }

    public void setFormDataID(String formDataID) {
        this.formDataID = formDataID;
    }

    public int getMustArriveType() {
        return mustArriveType;
    }

    public void setMustArriveType(int mustArriveType) {
        this.mustArriveType = mustArriveType;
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

    public int getIsDelMsg() {
        return isDelMsg;
    }

    public void setIsDelMsg(int isDelMsg) {
        this.isDelMsg = isDelMsg;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
