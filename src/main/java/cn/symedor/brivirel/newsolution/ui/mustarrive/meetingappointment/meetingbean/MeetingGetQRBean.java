/*
 * Holds the parameters for requesting a meeting QR code: client and meeting ids, an image flag and
 * an effective time, all stored unchanged.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

/**
 * 当前类注释: 获取会议二维码参数
 */

public class MeetingGetQRBean {

    private String clientID;
    private String meetingID;
    /**
     * Int flag defaulting to 0 with no range check.
     */
    private int needImg;
    /**
     * Int with no unit conversion or bounds applied here.
     */
    private int effectiveTime;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public int getNeedImg() {
        return needImg;
    }

    public void setNeedImg(int needImg) {
        this.needImg = needImg;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }
}
