/*
 * Holds a tip-message request: a client identifier, an attendance group identifier, and a single
 * long start time with no end time. It is filled either through setters or through the nested
 * Builder, whose build copies the three staged values into a new bean without checking any of
 * them.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;

public class AttendanceTipMsgRequestBean implements Serializable{

    private String clientID;
    private String attendanceGroupID;
    private long startTime;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getAttendanceGroupID() {
        return attendanceGroupID;
    }

    public void setAttendanceGroupID(String attendanceGroupID) {
        this.attendanceGroupID = attendanceGroupID;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    /**
     * Fields that the chain never sets keep Java defaults. For example, a bean built after only
     * withClientID has a null attendanceGroupID and a startTime of 0.
     */
    public static final class Builder {
        private String clientID;
        private String attendanceGroupID;
        private long startTime;

        public static Builder builderAttendanceTipMsgRequestBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withAttendanceGroupID(String attendanceGroupID) {
            this.attendanceGroupID = attendanceGroupID;
            return this;
        }

        public Builder withStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * Each call returns a distinct bean, so reusing one Builder never makes two results share
         * state.
         */
        public AttendanceTipMsgRequestBean build() {
            AttendanceTipMsgRequestBean attendanceTipMsgRequestBean = new AttendanceTipMsgRequestBean();
            attendanceTipMsgRequestBean.setClientID(clientID);
            attendanceTipMsgRequestBean.setAttendanceGroupID(attendanceGroupID);
            attendanceTipMsgRequestBean.setStartTime(startTime);
            return attendanceTipMsgRequestBean;
        }
    }
}
