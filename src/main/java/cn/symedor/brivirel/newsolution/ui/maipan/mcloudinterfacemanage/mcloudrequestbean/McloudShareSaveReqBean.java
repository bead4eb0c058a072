/*
 * Holds the client ID and share ID for a share-save request. The nested Builder collects both, and
 * build() copies them into a new bean through its setters.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudShareSaveReqBean {

    private String clientID;
    /**
     * Not checked here: it is null if never set, and any other string is kept unchanged.
     */
    private String shareID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getShareID() {
        return shareID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    public static final class Builder {
        private String clientID;
        private String shareID;

        public static Builder aMcloudShareSaveReqBean() {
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
         * Makes a new bean on each call from the builder's values at that moment.
         */
        public McloudShareSaveReqBean build() {
            McloudShareSaveReqBean mcloudShareSaveReqBean = new McloudShareSaveReqBean();
            mcloudShareSaveReqBean.setClientID(clientID);
            mcloudShareSaveReqBean.setShareID(shareID);
            return mcloudShareSaveReqBean;
        }
    }
}
