package com.welvotor.mmlib.mustarrive.bean;

/**
 * Project-event (notice) request.
 */
public class SubMsgRequestEvent extends BaseMustArriveRequsetBean {

    public String showTitle;
    public String noticeID;
    public String title;
    public String content;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getNoticeID() {
        return noticeID;
    }

    public void setNoticeID(String noticeID) {
        this.noticeID = noticeID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
