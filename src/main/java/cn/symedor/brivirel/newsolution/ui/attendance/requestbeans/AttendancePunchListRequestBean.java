/*
 * Carries the parameters for a punch-list request in a serializable bean: a client identifier, a
 * group identifier, an attendance identifier, and a time window held as two long values. Callers
 * either fill it through its setters or chain the nested Builder's with methods and then call
 * build, which creates a new bean and copies each staged value into it. Nothing is validated, so
 * an unset string stays null and an unset time stays 0.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;

public class AttendancePunchListRequestBean implements Serializable{

    private String clientID;
    private String groupID;
    /**
     * No check links startTime to endTime, so a window with its start after its end is stored as
     * given; any ordering rule must be enforced by whoever fills the bean.
     */
    private long startTime;
    private long endTime;
    private String attendanceID;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getAttendanceID() {
        return attendanceID;
    }

    public void setAttendanceID(String attendanceID) {
        this.attendanceID = attendanceID;
    }


    /**
     * The Builder holds its own copy of every field and the bean is created only in build.
     * Changing the Builder after build therefore leaves earlier beans untouched, and one Builder
     * can produce several beans with the same values.
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private long startTime;
        private long endTime;
        private String attendanceID;

        public static Builder builderAttendancePunchListRequestBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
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

        public Builder withAttendanceID(String attendanceID) {
            this.attendanceID = attendanceID;
            return this;
        }

        /**
         * Each call allocates a fresh bean, so two builds never return the same object. Strings
         * are shared by reference, which cannot leak changes because String is immutable.
         */
        public AttendancePunchListRequestBean build() {
            AttendancePunchListRequestBean attendancePunchListRequestBean = new AttendancePunchListRequestBean();
            attendancePunchListRequestBean.setClientID(clientID);
            attendancePunchListRequestBean.setGroupID(groupID);
            attendancePunchListRequestBean.setStartTime(startTime);
            attendancePunchListRequestBean.setEndTime(endTime);
            attendancePunchListRequestBean.setAttendanceID(attendanceID);
            return attendancePunchListRequestBean;
        }
    }
}
