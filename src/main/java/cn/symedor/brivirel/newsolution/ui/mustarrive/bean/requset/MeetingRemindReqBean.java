/*
 * Carries a meeting ID, a send type and a list of alert strings for a meeting reminder request. It
 * can be filled through plain setters or assembled with the nested Builder. The builder keeps its
 * own copies of the three fields, and build() creates a fresh bean and passes each value through
 * the setters. Any field never set on the builder stays null, or zero for sendType.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset;

import java.util.ArrayList;

public class MeetingRemindReqBean {
    private String meetingID;
    private int sendType;
    private ArrayList<String> alertList;

    public String getMeetingID() {
        return meetingID;
    }

    public void setMeetingID(String meetingID) {
        this.meetingID = meetingID;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public ArrayList<String> getAlertList() {
        return alertList;
    }

    public void setAlertList(ArrayList<String> alertList) {
        this.alertList = alertList;
    }

    public static final class Builder {
        private String meetingID;
        private int sendType;
        private ArrayList<String> alertList;

        public static Builder aMeetingRemindReqBean() {
            return new Builder();
        }

        public Builder withMeetingID(String meetingID) {
            this.meetingID = meetingID;
            return this;
        }

        public Builder withSendType(int sendType) {
            this.sendType = sendType;
            return this;
        }

        public Builder withAlertList(ArrayList<String> alertList) {
            this.alertList = alertList;
            return this;
        }

        public MeetingRemindReqBean build() {
            MeetingRemindReqBean meetingRemindReqBean = new MeetingRemindReqBean();
            meetingRemindReqBean.setMeetingID(meetingID);
            meetingRemindReqBean.setSendType(sendType);
            // The list reference is handed over as is. Later changes to the list given to
            // withAlertList therefore show in every bean built from it.
            meetingRemindReqBean.setAlertList(alertList);
            return meetingRemindReqBean;
        }
    }
}
