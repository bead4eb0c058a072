/*
 * Holds a client ID and a share ID for a share-permission request. The nested Builder takes the
 * share ID through withShareID, and build() writes it into the bean through setFolderID.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudSharePermissionReqBean {

    private String clientID;
    /**
     * Read and written only through getFolderID and setFolderID, so code reading this bean gets
     * the share ID from getFolderID.
     */
    private String shareID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getFolderID() {
        return shareID;
    }

    public void setFolderID(String shareID) {
        this.shareID = shareID;
    }

    public static final class Builder {
        private String clientID;
        private String shareID;

        public static Builder aMcloudSharePermissionReqBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withShareID(String shareID) {
            this.shareID = shareID;
            return this;
        }

        /**
         * Passes the builder's shareID to setFolderID, which stores it in this field unchanged.
         */
        public McloudSharePermissionReqBean build() {
            McloudSharePermissionReqBean mcloudSharePermissionReqBean = new McloudSharePermissionReqBean();
            mcloudSharePermissionReqBean.setClientID(clientID);
            mcloudSharePermissionReqBean.setFolderID(shareID);
            return mcloudSharePermissionReqBean;
        }
    }
}
