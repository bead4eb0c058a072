package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

import java.io.Serializable;

public class MeetingAppointmentConfirmReqBean implements Serializable {

    private String clientID;
    private String groupID;
    private String meetingID;
    private int status;
    private String reason;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public static final class Builder {
        private String clientID;
        private String groupID;
        private String meetingID;
        private int status;
        private String reason;

        public Builder() {
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withMeetingID(String meetingID) {
            this.meetingID = meetingID;
            return this;
        }

        public Builder withStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder withReason(String reason) {
            this.reason = reason;
            return this;
        }

        public MeetingAppointmentConfirmReqBean build() {
            MeetingAppointmentConfirmReqBean bean = new MeetingAppointmentConfirmReqBean();
            bean.clientID = clientID;
            bean.groupID = groupID;
            bean.meetingID = meetingID;
            bean.status = status;
            bean.reason = reason;
            return bean;
        }
    }
}
