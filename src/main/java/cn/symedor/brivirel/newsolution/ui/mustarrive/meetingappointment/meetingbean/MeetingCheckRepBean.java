/*
 * Holds the result of a meeting check-in: the meeting and poster ids, the meeting's start and end
 * times, the check-in and join counts, and an error code. All values are set and read unchanged.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

/**
 * 当前类注释:签到返回参数
 */

public class MeetingCheckRepBean {

    private String meetingID;
    private String postClientID;
    /**
     * Start and end times are plain longs with no ordering check.
     */
    private long meetingEndTime;
    private long meetingStartTime;
    /**
     * checkNum and joinNum are separate counts, and nothing enforces checkNum not exceeding
     * joinNum.
     */
    private int checkNum;
    private int joinNum;
    /**
     * Raw int, 0 when not set; no meaning is assigned to its values in this bean.
     */
    private int errorCode;

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public String getPostClientID() {
        return postClientID;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }

    public long getMeetingEndTime() {
        return meetingEndTime;
    }

    public void setMeetingEndTime(long meetingEndTime) {
        this.meetingEndTime = meetingEndTime;
    }

    public long getMeetingStartTime() {
        return meetingStartTime;
    }

    public void setMeetingStartTime(long meetingStartTime) {
        this.meetingStartTime = meetingStartTime;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
