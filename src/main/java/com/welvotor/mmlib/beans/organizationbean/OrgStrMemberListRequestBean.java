package com.welvotor.mmlib.beans.organizationbean;

/**
 * Request body for a member list: the caller (clientID) and the group whose members are asked for.
 */
public class OrgStrMemberListRequestBean {
    private String clientID;
    private String groupID;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public static final class Builder {
        private String clientID;
        private String groupID;

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public OrgStrMemberListRequestBean build() {
            OrgStrMemberListRequestBean orgStrMemberListRequestBean = new OrgStrMemberListRequestBean();
            orgStrMemberListRequestBean.setClientID(clientID);
            orgStrMemberListRequestBean.setGroupID(groupID);
            return orgStrMemberListRequestBean;
        }
    }
}
