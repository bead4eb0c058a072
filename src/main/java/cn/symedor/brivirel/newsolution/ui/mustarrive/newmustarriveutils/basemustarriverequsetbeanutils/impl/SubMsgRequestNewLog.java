/*
 * Log-submission message bean with hand-written accessors and value equality over its eight own
 * fields. Callers fill it through setters. equals, hashCode and toString read every field through
 * its getter, and canEqual keeps equality symmetric when a subclass is involved. Inherited
 * must-arrive fields are left out of all three methods.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

/**
 * description:  提交日志
 */
public class SubMsgRequestNewLog extends BaseMustArriveRequsetBean {
    private String logID;//日志ID
    private String modelName;//表单模板名称
    private String showTitle;//标题
    private String title;
    private String comment;//日志内容。
    private String modelID; //表单模板ID
    private String formDataID; //表单数据ID
    /**
     * Int flag rather than boolean; equals and hashCode compare it by exact value.
     */
    private int isDelMsg;//是否为一条删除消息

    /**
     * Prints fields in declaration order; inherited fields are not included.
     */
    @Override
    public String toString() {
        return "SubMsgRequestNewLog(logID=" + this.getLogID() + ", modelName=" + this.getModelName() + ", showTitle=" + this.getShowTitle() + ", title=" + this.getTitle() + ", comment=" + this.getComment() + ", modelID=" + this.getModelID() + ", formDataID=" + this.getFormDataID() + ", isDelMsg=" + this.getIsDelMsg() + ")";
    }

    /**
     * A subclass overriding this to reject SubMsgRequestNewLog instances makes equals return false
     * in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SubMsgRequestNewLog;
    }

    /**
     * Equal only when all seven string fields match null-safely (two nulls count as equal) and
     * isDelMsg has the same value, so two logs identical except for isDelMsg are unequal.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubMsgRequestNewLog)) return false;
        SubMsgRequestNewLog other = (SubMsgRequestNewLog) o;
        // Checked after the instanceof test so that the other side's canEqual can veto the match.
        if (!other.canEqual((Object) this)) return false;
        String logID = this.getLogID();
        String otherLogID = other.getLogID();
        if (logID == null ? otherLogID != null : !logID.equals(otherLogID)) return false;
        String modelName = this.getModelName();
        String otherModelName = other.getModelName();
        if (modelName == null ? otherModelName != null : !modelName.equals(otherModelName)) return false;
        String showTitle = this.getShowTitle();
        String otherShowTitle = other.getShowTitle();
        if (showTitle == null ? otherShowTitle != null : !showTitle.equals(otherShowTitle)) return false;
        String title = this.getTitle();
        String otherTitle = other.getTitle();
        if (title == null ? otherTitle != null : !title.equals(otherTitle)) return false;
        String comment = this.getComment();
        String otherComment = other.getComment();
        if (comment == null ? otherComment != null : !comment.equals(otherComment)) return false;
        String modelID = this.getModelID();
        String otherModelID = other.getModelID();
        if (modelID == null ? otherModelID != null : !modelID.equals(otherModelID)) return false;
        String formDataID = this.getFormDataID();
        String otherFormDataID = other.getFormDataID();
        if (formDataID == null ? otherFormDataID != null : !formDataID.equals(otherFormDataID))
            return false;
        return this.getIsDelMsg() == other.getIsDelMsg();
    }

    /**
     * Hashes the same fields in the same order as equals, keeping equal logs on equal hash codes.
     * The result starts at 1, and each field does result = result * 59 + hash, where a null string
     * counts as 43 and int overflow simply wraps.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        String logID = this.getLogID();
        result = result * PRIME + (logID == null ? 43 : logID.hashCode());
        String modelName = this.getModelName();
        result = result * PRIME + (modelName == null ? 43 : modelName.hashCode());
        String showTitle = this.getShowTitle();
        result = result * PRIME + (showTitle == null ? 43 : showTitle.hashCode());
        String title = this.getTitle();
        result = result * PRIME + (title == null ? 43 : title.hashCode());
        String comment = this.getComment();
        result = result * PRIME + (comment == null ? 43 : comment.hashCode());
        String modelID = this.getModelID();
        result = result * PRIME + (modelID == null ? 43 : modelID.hashCode());
        String formDataID = this.getFormDataID();
        result = result * PRIME + (formDataID == null ? 43 : formDataID.hashCode());
        // isDelMsg is added raw as the last term, so logs differing only in isDelMsg 0 versus 1
        // get hash codes exactly one apart.
        result = result * PRIME + this.getIsDelMsg();
        return result;
    }

    /**
     * Accessors are plain field reads and writes with no checks, and the setters accept null.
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
