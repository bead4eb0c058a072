/*
 * Holds only a client ID for a share-list request, set either directly or through the nested
 * Builder, whose build() copies it into a new bean.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudShareListReqBean {
    /**
     * 分享列表接口
     */

    private String clientID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }


    public static final class Builder {
        private String clientID;

        public static Builder aMcloudShareListReqBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        /**
         * A builder whose withClientID was never called yields a bean whose client ID is null.
         */
        public McloudShareListReqBean build() {
            McloudShareListReqBean mcloudShareListReqBean = new McloudShareListReqBean();
            mcloudShareListReqBean.setClientID(clientID);
            return mcloudShareListReqBean;
        }
    }
}
