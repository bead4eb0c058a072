package com.welvotor.mmlib.mustarrive.bean;

/**
 * Device-fault request.
 */
public class SubMsgRequestDeviceManage extends BaseMustArriveRequsetBean {

    public String showTitle;
    public String deviceID;
    public String title;
    public String showNum;
    public String deviceName;
    public String deviceModel;
    public int status;
    public String deviceInfo;
    public String breakdownDes;
    public String commentDetails;

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setBreakdownDes(String breakdownDes) {
        this.breakdownDes = breakdownDes;
    }

    public void setCommentDetails(String commentDetails) {
        this.commentDetails = commentDetails;
    }
}
