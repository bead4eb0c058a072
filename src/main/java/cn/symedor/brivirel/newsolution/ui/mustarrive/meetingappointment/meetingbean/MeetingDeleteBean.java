/*
 * Holds the client id and meeting id sent to delete a meeting, each set and read unchanged.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

/**
 * 当前类注释:删除会议请求参数
 */

public class MeetingDeleteBean {

    private String clientID;
    private String meetingID;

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
}
