package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

import java.io.Serializable;

public class MeetingCancleReqBean implements Serializable {

    private String clientID;
    private String meetingID;
    private String reason;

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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
