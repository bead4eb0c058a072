/*
 * Holds five strings and one int on top of the base request bean, exposed as public fields and
 * through getters and setters; title and showTitle are separate values with no link between them.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class SubMsgRequestReport extends BaseMustArriveRequsetBean {

    public String title;

    public String showTitle;

    public String reportID;

    public String minutesID;

    /**
     * Defaults to 0 when never set, while the string fields default to null.
     */
    public int reportType;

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

    public String getReportID() {
        return reportID;
    }

    public void setReportID(String reportID) {
        this.reportID = reportID;
    }

    public String getMinutesID() {
        return minutesID;
    }

    public void setMinutesID(String minutesID) {
        this.minutesID = minutesID;
    }

    public String getCommentDetail() {
        return commentDetail;
    }

    public void setCommentDetail(String commentDetail) {
        this.commentDetail = commentDetail;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }
}
