package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean;

import java.io.Serializable;
import java.util.List;

public class MeetingModifierReqBean implements Serializable {

    private String meetingID;
    private String groupID;
    private String postClientID;
    private String meetingAddress;
    private long meetingStartTime;
    private long meetingEndTime;
    private List<String> imgs;

    public static final class Builder {
        private String meetingID;
        private String groupID;
        private String postClientID;
        private String meetingAddress;
        private long meetingStartTime;
        private long meetingEndTime;
        private List<String> imgs;

        public Builder() {
        }

        public Builder withMeetingID(String meetingID) {
            this.meetingID = meetingID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withPostClientID(String postClientID) {
            this.postClientID = postClientID;
            return this;
        }

        public Builder withMeetingAddress(String meetingAddress) {
            this.meetingAddress = meetingAddress;
            return this;
        }

        public Builder withMeetingStartTime(long meetingStartTime) {
            this.meetingStartTime = meetingStartTime;
            return this;
        }

        public Builder withMeetingEndTime(long meetingEndTime) {
            this.meetingEndTime = meetingEndTime;
            return this;
        }

        public Builder withImgs(List<String> imgs) {
            this.imgs = imgs;
            return this;
        }

        public MeetingModifierReqBean build() {
            MeetingModifierReqBean bean = new MeetingModifierReqBean();
            bean.meetingID = meetingID;
            bean.groupID = groupID;
            bean.postClientID = postClientID;
            bean.meetingAddress = meetingAddress;
            bean.meetingStartTime = meetingStartTime;
            bean.meetingEndTime = meetingEndTime;
            bean.imgs = imgs;
            return bean;
        }
    }
}
