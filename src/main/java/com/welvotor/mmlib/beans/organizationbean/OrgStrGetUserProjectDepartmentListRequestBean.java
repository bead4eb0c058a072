/*
 * Request bean holding one client ID, with a nested Builder in the same shape as the contact-list
 * request bean.
 */
package com.welvotor.mmlib.beans.organizationbean;

public class OrgStrGetUserProjectDepartmentListRequestBean {
    private String clientID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public static final class Builder {
        private String clientID;

        public static Builder anOrgStrGetUserProjectDepartmentListRequestBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        /**
         * Builds a fresh bean per call from the builder's current clientID, which is null if
         * withClientID was never called.
         */
        public OrgStrGetUserProjectDepartmentListRequestBean build() {
            OrgStrGetUserProjectDepartmentListRequestBean odGetUserProjectDepartmentListRequestBean = new OrgStrGetUserProjectDepartmentListRequestBean();
            odGetUserProjectDepartmentListRequestBean.setClientID(clientID);
            return odGetUserProjectDepartmentListRequestBean;
        }
    }
}
