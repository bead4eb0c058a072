package com.welvotor.mmlib.mustarrive.bean;

/**
 * Construction-log request (the older construction blueprint message).
 */
public class SubMsgRequestConstructionLog extends BaseMustArriveRequsetBean {

    public String title;
    public String showTitle;
    public String constructionLogID;
    public String commentDetail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getConstructionLogID() {
        return constructionLogID;
    }

    public void setConstructionLogID(String constructionLogID) {
        this.constructionLogID = constructionLogID;
    }

    public String getCommentDetail() {
        return commentDetail;
    }

    public void setCommentDetail(String commentDetail) {
        this.commentDetail = commentDetail;
    }
}
