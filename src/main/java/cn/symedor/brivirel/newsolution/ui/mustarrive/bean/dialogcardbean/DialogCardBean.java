/*
 * Holds what one dialog card shows: the poster's avatar and ID, the must-arrive message type and
 * ID, meeting details with start, end and a separate timestamp, and a detail string. It can be
 * filled either through its setters or through the nested Builder, whose build() makes a fresh
 * bean and passes all eleven staged values through those same setters. Nothing here checks that
 * fields agree with each other, for example that meeting fields are set only for one message type.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.dialogcardbean;

public class DialogCardBean {
    private String avatarUrl;//发布者头像
    private String postClientID;//发布者ID
    /**
     * An int code with no constants in this class; 0 also serves as the unset value.
     */
    private int mustArriveType;//必达消息类型
    private String mustArriveID;//必达消息ID

    /**
     * meetintID is spelled this way in the field, getter, setter and builder alike, so a rename
     * has to touch all of them together.
     */
    private String meetintID ;//会议ID
    private String meetingContent;//会议标题
    private String meetingAddress;//会议地点
    /**
     * The three long values are stored as given. A default of 0 means unset, and nothing makes
     * meetingEndTime come after meetingStartTime.
     */
    private long meetingStartTime;//会议开始时间
    private long meetingEndTime;//会议结束时间
    private long timeStamp;//时间戳

    /**
     * Stored verbatim; this class does not parse or validate the mentions.
     */
    private String showDetailStr;//显示明细内容，带@人

    //set get方法区
    public String getAvatarUrl() {
        // Returns null until an avatar URL is set, by setter or through build().
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getShowDetailStr() {
        return showDetailStr;
    }

    public void setShowDetailStr(String showDetailStr) {
        this.showDetailStr = showDetailStr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getMeetingStartTime() {
        return meetingStartTime;
    }

    public void setMeetingStartTime(long meetingStartTime) {
        this.meetingStartTime = meetingStartTime;
    }

    public long getMeetingEndTime() {
        return meetingEndTime;
    }

    public void setMeetingEndTime(long meetingEndTime) {
        this.meetingEndTime = meetingEndTime;
    }

    public String getMeetingAddress() {
        return meetingAddress;
    }

    public void setMeetingAddress(String meetingAddress) {
        this.meetingAddress = meetingAddress;
    }

    public String getMeetingContent() {
        return meetingContent;
    }

    public void setMeetingContent(String meetingContent) {
        this.meetingContent = meetingContent;
    }

    public String getMeetintID() {
        return meetintID;
    }

    public void setMeetintID(String meetintID) {
        this.meetintID = meetintID;
    }

    public String getMustArriveID() {
        return mustArriveID;
    }

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }

    public int getMustArriveType() {
        return mustArriveType;
    }

    public void setMustArriveType(int mustArriveType) {
        this.mustArriveType = mustArriveType;
    }

    public String getPostClientID() {
        return postClientID;
    }

    public void setPostClientID(String postClientID) {
        this.postClientID = postClientID;
    }


    /*Builder构造方式*/
    public static final class Builder {
        /**
         * The builder keeps its own copy of every field, so staging values touches no bean until
         * build() runs.
         */
        private String avatarUrl;
        private String postClientID;
        private int mustArriveType;
        private String mustArriveID;
        private String meetintID;
        private String meetingContent;
        private String meetingAddress;
        private long meetingStartTime;
        private long meetingEndTime;
        private long timeStamp;
        private String showDetailStr;

        /**
         * Static factory equal to new Builder(); every staged field starts at null or 0.
         */
        public static Builder aDialogCardBean() {
            return new Builder();
        }

        /**
         * Each with-method overwrites the staged value and returns this builder, so calls chain.
         * Calling one twice keeps the last value: withTimeStamp(5).withTimeStamp(9) builds a bean
         * with timeStamp 9.
         */
        public Builder withAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public Builder withPostClientID(String postClientID) {
            this.postClientID = postClientID;
            return this;
        }

        public Builder withMustArriveType(int mustArriveType) {
            this.mustArriveType = mustArriveType;
            return this;
        }

        public Builder withMustArriveID(String mustArriveID) {
            this.mustArriveID = mustArriveID;
            return this;
        }

        public Builder withMeetintID(String meetintID) {
            this.meetintID = meetintID;
            return this;
        }

        public Builder withMeetingContent(String meetingContent) {
            this.meetingContent = meetingContent;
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

        public Builder withTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public Builder withShowDetailStr(String showDetailStr) {
            this.showDetailStr = showDetailStr;
            return this;
        }

        /**
         * Creates a new DialogCardBean on each call, and staged values remain afterwards, so one
         * builder can produce several separate beans. Values that were never staged stay null or
         * 0: a card built with only withMustArriveID has a null avatar URL and meetingStartTime 0.
         */
        public DialogCardBean build() {
            DialogCardBean dialogCardBean = new DialogCardBean();
            // Each setter writes exactly one field, so the order of these calls has no effect on
            // the result.
            dialogCardBean.setAvatarUrl(avatarUrl);
            dialogCardBean.setPostClientID(postClientID);
            dialogCardBean.setMustArriveType(mustArriveType);
            dialogCardBean.setMustArriveID(mustArriveID);
            dialogCardBean.setMeetintID(meetintID);
            dialogCardBean.setMeetingContent(meetingContent);
            dialogCardBean.setMeetingAddress(meetingAddress);
            dialogCardBean.setMeetingStartTime(meetingStartTime);
            dialogCardBean.setMeetingEndTime(meetingEndTime);
            dialogCardBean.setTimeStamp(timeStamp);
            dialogCardBean.setShowDetailStr(showDetailStr);
            return dialogCardBean;
        }
    }
}
