/*
 * Approval-submission message bean with hand-written accessors, value equality and a fluent
 * Builder. Callers chain the Builder's with-methods and then call build(). build() creates a fresh
 * bean, copies the approval fields in through this class's setters, and copies the routing fields
 * (poster client, group, timestamp, must-arrive type, text) through inherited setters. equals,
 * hashCode and toString all read the seven own fields through getters, so a subclass overriding a
 * getter changes all three together.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;

public class SubMsgRequestNewApproval extends BaseMustArriveRequsetBean {
    private String modelID;//表单模板ID
    private String showTitle;
    private long createTime;//提交时间
    private String title;//标题
    private String content;//内容
    private String approvedID;//审批ID
    private int status;//审批状态

    public String getModelID() {
        return modelID;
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

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }


    /**
     * Lists all seven own fields, though in a different order from the declarations; inherited
     * fields do not appear.
     */
    @Override
    public String toString() {
        return "SubMsgRequestNewApproval(showTitle=" + this.getShowTitle() + ", createTime=" + this.getCreateTime() + ", title=" + this.getTitle() + ", content=" + this.getContent() + ", approvedID=" + this.getApprovedID() + ", modelID=" + this.getModelID() + ", status=" + this.getStatus() + ")";
    }

    /**
     * Lets a subclass that overrides this return false for plain SubMsgRequestNewApproval objects,
     * so equals stays symmetric across the hierarchy.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SubMsgRequestNewApproval;
    }

    /**
     * Two beans are equal when every own field matches, with strings compared null-safely (two
     * nulls match) and numbers by value; inherited fields such as group or timestamp are not
     * compared, so messages differing only there are equal.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubMsgRequestNewApproval)) return false;
        SubMsgRequestNewApproval other = (SubMsgRequestNewApproval) o;
        // Asking the other object whether it accepts this one keeps a.equals(b) and b.equals(a) in
        // agreement when one side is a subclass.
        if (!other.canEqual((Object) this)) return false;
        String showTitle = this.getShowTitle();
        String otherShowTitle = other.getShowTitle();
        if (showTitle == null ? otherShowTitle != null : !showTitle.equals(otherShowTitle)) return false;
        if (this.getCreateTime() != other.getCreateTime()) return false;
        String title = this.getTitle();
        String otherTitle = other.getTitle();
        if (title == null ? otherTitle != null : !title.equals(otherTitle)) return false;
        String content = this.getContent();
        String otherContent = other.getContent();
        if (content == null ? otherContent != null : !content.equals(otherContent)) return false;
        String approvedID = this.getApprovedID();
        String otherApprovedID = other.getApprovedID();
        if (approvedID == null ? otherApprovedID != null : !approvedID.equals(otherApprovedID))
            return false;
        String modelID = this.getModelID();
        String otherModelID = other.getModelID();
        if (modelID == null ? otherModelID != null : !modelID.equals(otherModelID)) return false;
        return this.getStatus() == other.getStatus();
    }

    /**
     * Combines the same fields as equals in the same order, so equal beans give equal hashes; each
     * step multiplies the running result by 59 and adds the field's hash, with 43 standing in for
     * null.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        String showTitle = this.getShowTitle();
        result = result * PRIME + (showTitle == null ? 43 : showTitle.hashCode());
        long createTime = this.getCreateTime();
        // Folds the long to an int by XOR-ing its high and low halves: createTime 0x1_00000005
        // gives 1 ^ 5 = 4.
        result = result * PRIME + (int) (createTime >>> 32 ^ createTime);
        String title = this.getTitle();
        result = result * PRIME + (title == null ? 43 : title.hashCode());
        String content = this.getContent();
        result = result * PRIME + (content == null ? 43 : content.hashCode());
        String approvedID = this.getApprovedID();
        result = result * PRIME + (approvedID == null ? 43 : approvedID.hashCode());
        String modelID = this.getModelID();
        result = result * PRIME + (modelID == null ? 43 : modelID.hashCode());
        // Status is added last as its raw int, so two beans differing only by status 0 versus 1
        // have hashes exactly one apart.
        result = result * PRIME + this.getStatus();
        return result;
    }

    /**
     * Collects values with no validation, so anything left unset reaches the bean as null or 0.
     */
    public static final class Builder {
        /**
         * Public fields can be written directly with the same effect as their with-methods, since
         * build reads the fields.
         */
        public String modelID;//表单模板ID
        public String postClientID;
        public String groupID;
        private String showTitle;
        public int mustArriveType;
        public long timestamp;//时间戳
        private long createTime;//提交时间
        private String title;//标题
        private String content;//内容
        private String approvedID;//审批ID
        private int status;//审批状态
        /**
         * The bean class declares no textStr field of its own; build hands this value to an
         * inherited setter.
         */
        private String textStr;

        public String getModelID() {
            return modelID;
        }

        /**
         * Plain setter alongside withModelID that sets the same field but returns nothing, so it
         * cannot be chained.
         */
        public void setModelID(String modelID) {
            this.modelID = modelID;
        }

        /**
         * Static entry point; each call returns a fresh Builder with no values set.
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
         * Each call makes a new bean from the current values, so one Builder can produce several
         * beans, and later with-calls do not alter beans already built.
         */
        public SubMsgRequestNewApproval build() {
            SubMsgRequestNewApproval subMsgRequestNewApproval = new SubMsgRequestNewApproval();
            // postClientID, groupID, timestamp, mustArriveType and textStr go through setters this
            // class does not declare, so they land in superclass state that this class's equals
            // and hashCode ignore.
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
            subMsgRequestNewApproval.setTextStr(textStr);
            return subMsgRequestNewApproval;
        }
    }
}
