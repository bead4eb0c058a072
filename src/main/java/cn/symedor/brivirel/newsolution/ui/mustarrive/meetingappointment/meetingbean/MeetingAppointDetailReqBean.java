package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

import java.io.Serializable;

public class MeetingAppointDetailReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private String meetingID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }
}
