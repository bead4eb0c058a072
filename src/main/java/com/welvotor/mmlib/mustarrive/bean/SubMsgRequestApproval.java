package com.welvotor.mmlib.mustarrive.bean;

/**
 * Approval request: approval changed from agreed to refused or back.
 */
public class SubMsgRequestApproval extends BaseMustArriveRequsetBean {

    public String applyID;
    public String commentDetails;
    public String title;
    public String showTitle;
    public int applyType;
    public int applyStatus;

    public void setApplyID(String applyID) {
        this.applyID = applyID;
    }

    public void setCommentDetails(String commentDetails) {
        this.commentDetails = commentDetails;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
}
