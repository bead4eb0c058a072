/*
 * Carries the group, user, request and dismissal fields of one message, plus a share link and
 * share header image. The bean gets only Lombok getters and setters, not @Data, so it has no
 * generated equals, hashCode or toString. Two instances with the same values are therefore equal
 * only if they are the same object. The nested Builder collects values step by step and copies
 * them into a new bean in build().
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SubMsgOrgStrProjectDepartmentBean {
    private String groupID;
    private String clientID;
    private String createUID;
    private String inviteUserID;
    private String    content;
    /**
     * The int fields default to 0 when they are never set, so a reader cannot tell an unset value
     * from an explicit 0.
     */
    private int    status;
    private int    dismissStatus; //解散状态
    private int    agreeDisoveCount;
    private int    groupMemCount;      //团队总人数
    private String fromID;
    private String fromName;
    private String addContent;
    private String requestID;
    private String dismissID;
    private String dismissMsg;
    private String    shareURL;
    private String    shareHeaderImg;

    /**
     * Mutable builder that mirrors every bean field one for one. Fields never passed in keep their
     * Java defaults, null or 0. It holds no locks, so one instance should not be filled from
     * several threads at once.
     */
    public static final class Builder {
        private String groupID;
        private String clientID;
        private String createUID;
        private String inviteUserID;
        private String content;
        private int status;
        private int dismissStatus;
        private int agreeDisoveCount;
        private int groupMemCount;
        private String fromID;
        private String fromName;
        private String addContent;
        private String requestID;
        private String dismissID;
        private String dismissMsg;
        private String shareURL;
        private String shareHeaderImg;

        /**
         * Static entry point that is the same as new Builder(), so a chain can start from a method
         * call.
         */
        public static Builder aSubMsgOrgStrProjectDepartmentBean() {
            return new Builder();
        }

        /**
         * Each with method stores its argument unchanged, null included, and returns this builder
         * so calls can chain. Calling the same method twice keeps the last value.
         */
        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withCreateUID(String createUID) {
            this.createUID = createUID;
            return this;
        }

        public Builder withInviteUserID(String inviteUserID) {
            this.inviteUserID = inviteUserID;
            return this;
        }

        public Builder withContent(String content) {
            this.content = content;
            return this;
        }

        public Builder withStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder withDismissStatus(int dismissStatus) {
            this.dismissStatus = dismissStatus;
            return this;
        }

        public Builder withAgreeDisoveCount(int agreeDisoveCount) {
            this.agreeDisoveCount = agreeDisoveCount;
            return this;
        }

        public Builder withGroupMemCount(int groupMemCount) {
            this.groupMemCount = groupMemCount;
            return this;
        }

        public Builder withFromID(String fromID) {
            this.fromID = fromID;
            return this;
        }

        public Builder withFromName(String fromName) {
            this.fromName = fromName;
            return this;
        }

        public Builder withAddContent(String addContent) {
            this.addContent = addContent;
            return this;
        }

        public Builder withRequestID(String requestID) {
            this.requestID = requestID;
            return this;
        }

        public Builder withDismissID(String dismissID) {
            this.dismissID = dismissID;
            return this;
        }

        public Builder withDismissMsg(String dismissMsg) {
            this.dismissMsg = dismissMsg;
            return this;
        }

        public Builder withShareURL(String shareURL) {
            this.shareURL = shareURL;
            return this;
        }

        public Builder withShareHeaderImg(String shareHeaderImg) {
            this.shareHeaderImg = shareHeaderImg;
            return this;
        }

        /**
         * Creates a new bean on every call and copies the builder's current values into it through
         * the setters. The builder stays usable afterwards. For example, withStatus(1).build() and
         * then withStatus(2).build() give two separate beans with status 1 and 2. The first bean
         * keeps 1, because later builder changes are not copied back.
         */
        public SubMsgOrgStrProjectDepartmentBean build() {
            SubMsgOrgStrProjectDepartmentBean subMsgOrgStrProjectDepartmentBean = new SubMsgOrgStrProjectDepartmentBean();
            subMsgOrgStrProjectDepartmentBean.setGroupID(groupID);
            subMsgOrgStrProjectDepartmentBean.setClientID(clientID);
            subMsgOrgStrProjectDepartmentBean.setCreateUID(createUID);
            subMsgOrgStrProjectDepartmentBean.setInviteUserID(inviteUserID);
            subMsgOrgStrProjectDepartmentBean.setContent(content);
            subMsgOrgStrProjectDepartmentBean.setStatus(status);
            subMsgOrgStrProjectDepartmentBean.setDismissStatus(dismissStatus);
            subMsgOrgStrProjectDepartmentBean.setAgreeDisoveCount(agreeDisoveCount);
            subMsgOrgStrProjectDepartmentBean.setGroupMemCount(groupMemCount);
            subMsgOrgStrProjectDepartmentBean.setFromID(fromID);
            subMsgOrgStrProjectDepartmentBean.setFromName(fromName);
            subMsgOrgStrProjectDepartmentBean.setAddContent(addContent);
            subMsgOrgStrProjectDepartmentBean.setRequestID(requestID);
            subMsgOrgStrProjectDepartmentBean.setDismissID(dismissID);
            subMsgOrgStrProjectDepartmentBean.setDismissMsg(dismissMsg);
            subMsgOrgStrProjectDepartmentBean.setShareURL(shareURL);
            // The copy list must cover every builder field. A field added to the bean and the
            // builder but not here stays at its default in every built object.
            subMsgOrgStrProjectDepartmentBean.setShareHeaderImg(shareHeaderImg);
            return subMsgOrgStrProjectDepartmentBean;
        }
    }
}
