/*
 * Extends the common request bean with approval details and offers a nested Builder that fills
 * every field in one chain. produce returns a bare instance for codes 7010 to 7013, and the
 * Builder suits a caller that already has the values. The Builder keeps values in its own fields;
 * build creates a fresh bean and copies every stored value through the setters, inherited ones
 * included, so each build call returns a new, separate object.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class SubMsgRequestNewApproval extends BaseMustArriveRequsetBean {

    private long createTime;
    private String title;

    private String content;

    private String approvedID;
    private String showTitle;
    private String modelID;
    /**
     * 审批状态
     * 0-初始状态
     * 1-通过审批状态
     * 2-未通过审批状态
     */
    private int status;

    public String getModelID() {
        return modelID;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApprovedID() {
        return approvedID;
    }

    public void setApprovedID(String approvedID) {
        this.approvedID = approvedID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Builder is static, so it is created without a bean; build reads but never clears its fields,
     * so a second build from the same builder repeats every value not overwritten in between.
     */
    public static final class Builder {
        /**
         * These four fields are public while the rest are private, so postClientID, groupID,
         * timestamp and mustArriveType can also be assigned directly instead of through the with
         * methods.
         */
        public String postClientID;
        public String groupID;
        public long timestamp;
        public int mustArriveType;
        private long createTime;
        private String title;
        private String content;
        private String approvedID;
        private String showTitle;
        private String modelID;
        private String textStr;
        private int status;

        public String getModelID() {
            return modelID;
        }

        /**
         * Writes the same field as withModelID but returns nothing, so it cannot be chained.
         */
        public void setModelID(String modelID) {
            this.modelID = modelID;
        }

        /**
         * Same as new Builder(); every field starts as null or 0.
         */
        public static Builder aSubMsgRequestNewApproval() {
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

        public Builder withShowTitle(String showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder withCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withContent(String content) {
            this.content = content;
            return this;
        }

        public Builder withMustArriveType(int mustArriveType) {
            this.mustArriveType = mustArriveType;
            return this;
        }

        public Builder withApprovedID(String approvedID) {
            this.approvedID = approvedID;
            return this;
        }

        public Builder withStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder withTextStr(String textStr) {
            this.textStr = textStr;
            return this;
        }

        public Builder withModelID(String modelID) {
            this.modelID = modelID;
            return this;
        }

        /**
         * Copies all twelve stored values; any field never set arrives as null or 0, for example
         * status 0, the initial state in the field's doc comment.
         */
        public SubMsgRequestNewApproval build() {
            SubMsgRequestNewApproval subMsgRequestNewApproval = new SubMsgRequestNewApproval();
            subMsgRequestNewApproval.setPostClientID(postClientID);
            subMsgRequestNewApproval.setGroupID(groupID);
            subMsgRequestNewApproval.setShowTitle(showTitle);
            subMsgRequestNewApproval.setTimestamp(timestamp);
            subMsgRequestNewApproval.setCreateTime(createTime);
            subMsgRequestNewApproval.setTitle(title);
            subMsgRequestNewApproval.setContent(content);
            subMsgRequestNewApproval.setMustArriveType(mustArriveType);
            subMsgRequestNewApproval.setApprovedID(approvedID);
            subMsgRequestNewApproval.setStatus(status);
            subMsgRequestNewApproval.setModelID(modelID);
            // textStr goes through the inherited setter because the field is private in
            // BaseMustArriveRequsetBean.
            subMsgRequestNewApproval.setTextStr(textStr);
            return subMsgRequestNewApproval;
        }
    }
}
