package com.welvotor.mmlib.mustarrive.bean;

/**
 * Project-event (notice) request.
 */
public class SubMsgRequestEvent extends BaseMustArriveRequsetBean {

    public String showTitle;
    public String noticeID;
    public String title;
    public String content;

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setNoticeID(String noticeID) {
        this.noticeID = noticeID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
