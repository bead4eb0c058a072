/*
 * Extends the common request bean with the fields of a new-log notification: log ID, template name
 * and ID, summary comment, form data ID, titles and a delete flag. It has the same log-specific
 * fields as SubMsgMustArriveNewLog but inherits the shared fields instead of declaring them. No
 * case in produce returns this class, so instances come only from direct construction.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class SubMsgRequestNewLog extends BaseMustArriveRequsetBean {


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
    private String showTitle;
    //1表示删除消息
    private int isDelMsg;
    private String title;

    /**
     * Returns 0 for a bean that never called setIsDelMsg.
     */
    public int getIsDelMsg() {
        return isDelMsg;
    }

    public void setIsDelMsg(int isDelMsg) {
        this.isDelMsg = isDelMsg;
    }

    public String getLogID() {
        return logID;
    }

    public void setLogID(String logID) {
        this.logID = logID;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

    public String getFormDataID() {
        return formDataID;
    }

    public void setFormDataID(String formDataID) {
        this.formDataID = formDataID;
    }
}
