/*
 * Extends the common request bean with inspection and visit details and provides a nested Builder
 * that fills every field in one chain. quaType picks which kind of record the message refers to,
 * and qualityID and troubleID hold the two table IDs; the bean stores both and does not check
 * either against quaType. produce returns a bare instance for codes 10007 to 10010 and 10107 to
 * 10110, while the Builder suits callers that have the values ready.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class SubMsgRequestNewQuality extends BaseMustArriveRequsetBean {
    /**
     * 0-巡检 --qualityTrouble
     * 1-走访 --qualityRecord
     */
    private int quaType;
    /**
     * 巡检表ID-qualityTrouble
     */
    private String qualityID;
    /**
     * 走访表ID-qualityRecord
     */
    private String troubleID;
    /**
     * createTime is separate from the inherited timestamp; build copies each from its own builder
     * field.
     */
    private long createTime;
    //消息标题
    private String qualityTitle;
    //巡检描述
    private String contentTitle;
    /**
     * 默认标题
     */
    private String showTitle;

    /**
     * No values for status are listed here; it reads 0 until set.
     */
    private int status;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getQualityTitle() {
        return qualityTitle;
    }

    public void setQualityTitle(String qualityTitle) {
        this.qualityTitle = qualityTitle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getQualityID() {
        return qualityID;
    }

    public void setQualityID(String qualityID) {
        this.qualityID = qualityID;
    }

    public String getTroubleID() {
        return troubleID;
    }

    public void setTroubleID(String troubleID) {
        this.troubleID = troubleID;
    }

    public int getQuaType() {
        return quaType;
    }

    public void setQuaType(int quaType) {
        this.quaType = quaType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Like the approval Builder, it keeps values in its own fields and never clears them, so a
     * second build from one instance repeats earlier values not overwritten.
     */
    public static final class Builder {
        /**
         * The four common fields are public, so they can be assigned directly as well as through
         * the with methods.
         */
        public String postClientID;
        public String groupID;
        public long timestamp;
        public int mustArriveType;
        private int quaType;
        private String qualityID;
        private String troubleID;
        private long createTime;
        private String qualityTitle;
        private String contentTitle;
        private String textStr;
        private String showTitle;
        private int status;

        /**
         * Returns a new builder with every string null and every number 0.
         */
        public static Builder aSubMsgRequestNewQuality() {
            return new Builder();
        }

        public Builder withPostClientID(String postClientID) {
            this.postClientID = postClientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder withShowTitle(String showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder withCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder withMustArriveType(int mustArriveType) {
            this.mustArriveType = mustArriveType;
            return this;
        }

        public Builder withQualityTitle(String qualityTitle) {
            this.qualityTitle = qualityTitle;
            return this;
        }

        public Builder withContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder withTextStr(String textStr) {
            this.textStr = textStr;
            return this;
        }

        public Builder withQualityID(String qualityID) {
            this.qualityID = qualityID;
            return this;
        }

        public Builder withTroubleID(String troubleID) {
            this.troubleID = troubleID;
            return this;
        }

        /**
         * Any int is accepted; nothing here limits it to the two documented values 0 and 1.
         */
        public Builder withQuaType(int quaType) {
            this.quaType = quaType;
            return this;
        }

        public Builder withStatus(int status) {
            this.status = status;
            return this;
        }

        /**
         * Copies all thirteen stored values; for example a builder given only withQuaType(1)
         * yields a bean with quaType 1, status 0 and every string null.
         */
        public SubMsgRequestNewQuality build() {
            SubMsgRequestNewQuality subMsgRequestNewQuality = new SubMsgRequestNewQuality();
            subMsgRequestNewQuality.setPostClientID(postClientID);
            subMsgRequestNewQuality.setGroupID(groupID);
            subMsgRequestNewQuality.setTimestamp(timestamp);
            subMsgRequestNewQuality.setShowTitle(showTitle);
            subMsgRequestNewQuality.setCreateTime(createTime);
            subMsgRequestNewQuality.setMustArriveType(mustArriveType);
            subMsgRequestNewQuality.setQualityTitle(qualityTitle);
            subMsgRequestNewQuality.setContentTitle(contentTitle);
            // textStr goes through the inherited setter because the field is private in the base
            // class.
            subMsgRequestNewQuality.setTextStr(textStr);
            subMsgRequestNewQuality.setQualityID(qualityID);
            subMsgRequestNewQuality.setTroubleID(troubleID);
            subMsgRequestNewQuality.setQuaType(quaType);
            subMsgRequestNewQuality.setStatus(status);
            return subMsgRequestNewQuality;
        }
    }
}
