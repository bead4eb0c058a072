/*
 * Pairs a clientID with a friendID in a serializable request object. The nested Builder stores
 * both through chained with-calls, and build() copies them into a new bean by setter.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;

public class OrgStrGetOneContactorRequestBean implements Serializable {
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

        public static Builder anOrgStrGetOneContactorRequestBean() {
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
         * Both ids are copied as given, so either may be null if its with-method was skipped. Each
         * call returns a separate bean.
         */
        public OrgStrGetOneContactorRequestBean build() {
            OrgStrGetOneContactorRequestBean orgStrGetOneContactorRequestBean = new OrgStrGetOneContactorRequestBean();
            orgStrGetOneContactorRequestBean.setClientID(clientID);
            orgStrGetOneContactorRequestBean.setFriendID(friendID);
            return orgStrGetOneContactorRequestBean;
        }
    }
}
