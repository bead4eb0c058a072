/*
 * Carries the fields sent to create a meeting appointment: content, address, start and end times,
 * reminder settings and two type codes. Each value is stored and returned unchanged; nothing
 * checks that the end follows the start or that the reminder fields agree with each other.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

/**
 * 当前类注释:会议预约请求参数
 */

public class MeetingAppointmentRequestBean {

    private String meetingContent;
    private String meetingAddress;
    /**
     * meetingStartTime and meetingEndTime are independent longs; a caller must set both, or they
     * stay 0.
     */
    private long meetingStartTime;
    private long meetingEndTime;
    /**
     * advanceRemindTime and advanceRemindStr are set separately, and changing one does not update
     * the other.
     */
    private long advanceRemindTime;
    private String advanceRemindStr;
    /**
     * mustArriveType and remindType are raw int codes, 0 by default, with no range check.
     */
    private int mustArriveType;
    private int remindType;
    /**
     * Plain accessor with no validation; an unset remindType reads as 0.
     */
    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }
    public String getMeetingContent() {
        return meetingContent;
    }

    public void setMeetingContent(String meetingContent) {
        this.meetingContent = meetingContent;
    }

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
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

    public long getAdvanceRemindTime() {
        return advanceRemindTime;
    }

    public void setAdvanceRemindTime(long advanceRemindTime) {
        this.advanceRemindTime = advanceRemindTime;
    }

    public String getAdvanceRemindStr() {
        return advanceRemindStr;
    }

    public void setAdvanceRemindStr(String advanceRemindStr) {
        this.advanceRemindStr = advanceRemindStr;
    }

    public int getMustArriveType() {
        return mustArriveType;
    }

    public void setMustArriveType(int mustArriveType) {
        this.mustArriveType = mustArriveType;
    }
}
