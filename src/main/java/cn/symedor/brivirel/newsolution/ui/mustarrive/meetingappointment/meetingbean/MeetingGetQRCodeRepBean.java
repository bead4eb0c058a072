/*
 * Holds the reply to a QR code request. It carries the meeting id, times, join and check-in
 * counts, the code string with its own id, and the meeting status, all set and read unchanged.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

/**
 * 当前类注释: 获取二维码回复参数
 */

public class MeetingGetQRCodeRepBean {

    private String meetingID;
    private long meetingStartTime;
    private long meetingEndTime;
    private int joinNum;
    private int checkNum;
    /**
     * Code content as a String, kept apart from qrcodeID; neither is derived from the other here.
     */
    private String qrCode;
    private String qrcodeID;
    /**
     * Raw int status with no range check, 0 when unset.
     */
    private int meetingStatus;

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public long getMeetingStartTime() {
        return meetingStartTime;
    }

    public void setMeetingStartTime(long meetingStartTime) {
        this.meetingStartTime = meetingStartTime;
    }

    public long getMeetingEndTime() {
        return meetingEndTime;
    }

    public void setMeetingEndTime(long meetingEndTime) {
        this.meetingEndTime = meetingEndTime;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getQrcodeID() {
        return qrcodeID;
    }

    public void setQrcodeID(String qrcodeID) {
        this.qrcodeID = qrcodeID;
    }

    public int getMeetingStatus() {
        return meetingStatus;
    }

    public void setMeetingStatus(int meetingStatus) {
        this.meetingStatus = meetingStatus;
    }
}
