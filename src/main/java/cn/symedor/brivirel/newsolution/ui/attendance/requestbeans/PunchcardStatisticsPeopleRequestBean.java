/*
 * Bundles seven request parameters into a serializable bean: two client identifiers (clientID and
 * viewClientID), a group identifier, an attendance identifier, a long start and end time, and an
 * int timeType. It is filled either through setters or through the nested Builder, whose build
 * creates a new bean and copies all seven staged values. The bean has no logic of its own, so
 * every interpretation of these values happens in the code that reads it.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;

public class PunchcardStatisticsPeopleRequestBean implements Serializable{

    private String clientID;
    /**
     * viewClientID is stored independently of clientID; the bean never fills one from the other. A
     * caller that needs both to hold the same identifier must set both.
     */
    private String viewClientID;
    private String groupID;
    private String attendanceID;
    private long startTime;
    private long endTime;
    /**
     * timeType is a bare int with no constants or range check here. If withTimeType is never
     * called it stays 0, which cannot be told apart from an explicit 0.
     */
    private int timeType;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getViewClientID() {
        return viewClientID;
    }

    public void setViewClientID(String viewClientID) {
        this.viewClientID = viewClientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getAttendanceID() {
        return attendanceID;
    }

    public void setAttendanceID(String attendanceID) {
        this.attendanceID = attendanceID;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }


    /**
     * Mirrors the bean's fields one for one. Each with method overwrites only its own field and
     * returns the Builder, so calls may come in any order, and a repeated call keeps the last
     * value.
     */
    public static final class Builder {
        private String clientID;
        private String viewClientID;
        private String groupID;
        private String attendanceID;
        private long startTime;
        private long endTime;
        private int timeType;

        public static Builder builderPunchcardStatisticsPeopleRequestBean() {
            return new Builder();
        }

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

        public Builder withTimeType(int timeType) {
            this.timeType = timeType;
            return this;
        }

        /**
         * The setters here are plain independent assignments, so their order has no effect on the
         * result.
         */
        public PunchcardStatisticsPeopleRequestBean build() {
            PunchcardStatisticsPeopleRequestBean punchcardStatisticsPeopleRequestBean = new PunchcardStatisticsPeopleRequestBean();
            punchcardStatisticsPeopleRequestBean.setClientID(clientID);
            punchcardStatisticsPeopleRequestBean.setViewClientID(viewClientID);
            punchcardStatisticsPeopleRequestBean.setGroupID(groupID);
            punchcardStatisticsPeopleRequestBean.setAttendanceID(attendanceID);
            punchcardStatisticsPeopleRequestBean.setStartTime(startTime);
            punchcardStatisticsPeopleRequestBean.setEndTime(endTime);
            punchcardStatisticsPeopleRequestBean.setTimeType(timeType);
            return punchcardStatisticsPeopleRequestBean;
        }
    }
}
