package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class AttendanceRuleRequestBean implements Serializable {

    private String clientID;
    private ArrayList<String> groupIDList;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupIDList(ArrayList<String> groupIDList) {
        this.groupIDList = groupIDList;
    }

    public static final class Builder {
        private String clientID;
        private ArrayList<String> groupIDList;

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupIDList(ArrayList<String> groupIDList) {
            this.groupIDList = groupIDList;
            return this;
        }

        public AttendanceRuleRequestBean build() {
            AttendanceRuleRequestBean attendanceRuleRequestBean = new AttendanceRuleRequestBean();
            attendanceRuleRequestBean.setClientID(clientID);
            attendanceRuleRequestBean.setGroupIDList(groupIDList);
            return attendanceRuleRequestBean;
        }
    }
}
