/*
 * Holds the two inputs for removing a shared folder, the client ID and the share ID, with a
 * Builder whose build() copies both onto a new instance.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudDeleteShareFolderReqBean {

    /**
     * 创建用户id
     */
    private String clientID;

    /**
     * 共享目录ID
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

    /**
     * Each with* call replaces the stored value and returns the same builder for chaining.
     */
    public static final class Builder {
        private String clientID;
        private String shareID;

        public static Builder aMcloudDeleteShareFolderReqBean() {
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
         * No field is checked, so a builder given no shareID yields a bean whose shareID is null.
         */
        public McloudDeleteShareFolderReqBean build() {
            McloudDeleteShareFolderReqBean mcloudDeleteShareFolderReqBean = new McloudDeleteShareFolderReqBean();
            mcloudDeleteShareFolderReqBean.setClientID(clientID);
            mcloudDeleteShareFolderReqBean.setShareID(shareID);
            return mcloudDeleteShareFolderReqBean;
        }
    }
}
