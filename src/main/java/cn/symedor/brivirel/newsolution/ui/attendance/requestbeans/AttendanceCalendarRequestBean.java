package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;

public class AttendanceCalendarRequestBean implements Serializable {

    private String clientID;
    private String viewClientID;
    private String groupID;
    private String attendanceID;
    private long startTime;
    private long endTime;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setViewClientID(String viewClientID) {
        this.viewClientID = viewClientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setAttendanceID(String attendanceID) {
        this.attendanceID = attendanceID;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public static final class Builder {
        private String clientID;
        private String viewClientID;
        private String groupID;
        private String attendanceID;
        private long startTime;
        private long endTime;

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withViewClientID(String viewClientID) {
            this.viewClientID = viewClientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withAttendanceID(String attendanceID) {
            this.attendanceID = attendanceID;
            return this;
        }

        public Builder withStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder withEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public AttendanceCalendarRequestBean build() {
            AttendanceCalendarRequestBean attendanceCalendarRequestBean = new AttendanceCalendarRequestBean();
            attendanceCalendarRequestBean.setClientID(clientID);
            attendanceCalendarRequestBean.setViewClientID(viewClientID);
            attendanceCalendarRequestBean.setGroupID(groupID);
            attendanceCalendarRequestBean.setAttendanceID(attendanceID);
            attendanceCalendarRequestBean.setStartTime(startTime);
            attendanceCalendarRequestBean.setEndTime(endTime);
            return attendanceCalendarRequestBean;
        }
    }
}
