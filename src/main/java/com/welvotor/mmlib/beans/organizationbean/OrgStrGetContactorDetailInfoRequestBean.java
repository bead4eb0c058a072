/*
 * Request bean carrying a client ID and a friend ID, built with setters or the nested fluent
 * Builder.
 */
package com.welvotor.mmlib.beans.organizationbean;

public class OrgStrGetContactorDetailInfoRequestBean {
    private String clientID;
    private String friendID;


    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getFriendID() {
        return friendID;
    }

    public void setFriendID(String friendID) {
        this.friendID = friendID;
    }


    public static final class Builder {
        private String clientID;
        private String friendID;


        /**
         * Static factory for an empty builder; each with-method returns the same builder, so calls
         * chain in any order before build.
         */
        public static Builder anOrgStrGetContactorDetailInfoRequestBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withFriendID(String friendID) {
            this.friendID = friendID;
            return this;
        }


        /**
         * Copies both builder fields into a new bean; a field never set through its with-method
         * remains null, and later builder changes do not affect beans already built.
         */
        public OrgStrGetContactorDetailInfoRequestBean build() {
            OrgStrGetContactorDetailInfoRequestBean orgStrGetContactorDetailInfoRequestBean = new OrgStrGetContactorDetailInfoRequestBean();
            orgStrGetContactorDetailInfoRequestBean.setClientID(clientID);
            orgStrGetContactorDetailInfoRequestBean.setFriendID(friendID);
            return orgStrGetContactorDetailInfoRequestBean;
        }
    }
}
