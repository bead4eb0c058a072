package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

import java.io.Serializable;

public class MeetingCancleReqBean implements Serializable {

    private String clientID;
    private String meetingID;
    private String reason;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
