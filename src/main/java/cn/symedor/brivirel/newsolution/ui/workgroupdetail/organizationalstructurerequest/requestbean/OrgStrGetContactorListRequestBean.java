/*
 * Wraps a single clientID as a serializable request object, built either by setter or through the
 * nested Builder, whose build() makes a new bean and copies the stored clientID in.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean;

import java.io.Serializable;

public class OrgStrGetContactorListRequestBean implements Serializable {
    private String clientID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }


    public static final class Builder {
        private String clientID;

        public static Builder anOrgStrGetContactorListRequestBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        /**
         * If withClientID was never called, the bean is returned with a null clientID, and nothing
         * here rejects that.
         */
        public OrgStrGetContactorListRequestBean build() {
            OrgStrGetContactorListRequestBean orgStrGetContactorListRequestBean = new OrgStrGetContactorListRequestBean();
            orgStrGetContactorListRequestBean.setClientID(clientID);
            return orgStrGetContactorListRequestBean;
        }
    }
}
