/*
 * Holds two strings and two ints on top of the base request bean, exposed as public fields and
 * through getters and setters.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class SubMsgRequestQuality extends BaseMustArriveRequsetBean {

    public String showTitle;

    public String rectifyID;

    /**
     * Int fields default to 0 when never set, so an unset value reads the same as an explicit 0.
     */
    public int qulityType;

    public int qulityStatus;

    public String getRectifyID() {
        return rectifyID;
    }

    public void setRectifyID(String rectifyID) {
        this.rectifyID = rectifyID;
    }

    public int getQulityType() {
        return qulityType;
    }

    public void setQulityType(int qulityType) {
        this.qulityType = qulityType;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public int getQulityStatus() {
        return qulityStatus;
    }

    public void setQulityStatus(int qulityStatus) {
        this.qulityStatus = qulityStatus;
    }
}
