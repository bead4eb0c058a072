package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;

public class FieldServiceCountRequsetBean implements Serializable {

    private String clientID;
    private String groupID;
    private String year;
    private String month;
    private String day;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public static final class Builder {
        private String clientID;
        private String groupID;
        private String year;
        private String month;
        private String day;

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withYear(String year) {
            this.year = year;
            return this;
        }

        public Builder withMonth(String month) {
            this.month = month;
            return this;
        }

        public Builder withDay(String day) {
            this.day = day;
            return this;
        }

        public FieldServiceCountRequsetBean build() {
            FieldServiceCountRequsetBean fieldServiceCountRequsetBean = new FieldServiceCountRequsetBean();
            fieldServiceCountRequsetBean.setClientID(clientID);
            fieldServiceCountRequsetBean.setGroupID(groupID);
            fieldServiceCountRequsetBean.setYear(year);
            fieldServiceCountRequsetBean.setMonth(month);
            fieldServiceCountRequsetBean.setDay(day);
            return fieldServiceCountRequsetBean;
        }
    }
}
