/*
 * Request bean carrying a single client ID, filled either through its setter or through the nested
 * Builder.
 */
package com.welvotor.mmlib.beans.organizationbean;

public class OrgStrContactorListRequestBean {
    private String clientID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public static final class Builder {
        private String clientID;

        public static Builder anOrgStrContactorListRequestBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        /**
         * Each build creates a new bean from the builder's current value, so one builder can
         * produce several beans; an unset ID stays null.
         */
        public OrgStrContactorListRequestBean build() {
            OrgStrContactorListRequestBean orgStrContactorListRequestBean = new OrgStrContactorListRequestBean();
            orgStrContactorListRequestBean.setClientID(clientID);
            return orgStrContactorListRequestBean;
        }
    }
}
