package com.welvotor.mmlib.mustarrive.bean;

/**
 * Construction-log request (the older construction blueprint message).
 */
public class SubMsgRequestConstructionLog extends BaseMustArriveRequsetBean {

    public String title;
    public String showTitle;
    public String constructionLogID;
    public String commentDetail;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setConstructionLogID(String constructionLogID) {
        this.constructionLogID = constructionLogID;
    }

    public void setCommentDetail(String commentDetail) {
        this.commentDetail = commentDetail;
    }
}
