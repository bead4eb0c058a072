/*
 * Holds the client ID and share ID for a share-info request. The nested Builder gathers both, and
 * build() copies them into a new bean through its setters.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudShareInfoReqBean {
    /**
     * 分享信息接口
     */

    private String clientID;
    /**
     * No check for null or empty is made here; the string is stored exactly as passed.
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

        public static Builder aMcloudShareInfoReqBean() {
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
         * Returns a new bean on every call, with any value that was never set left null.
         */
        public McloudShareInfoReqBean build() {
            McloudShareInfoReqBean mcloudShareInfoReqBean = new McloudShareInfoReqBean();
            mcloudShareInfoReqBean.setClientID(clientID);
            mcloudShareInfoReqBean.setShareID(shareID);
            return mcloudShareInfoReqBean;
        }
    }
}
