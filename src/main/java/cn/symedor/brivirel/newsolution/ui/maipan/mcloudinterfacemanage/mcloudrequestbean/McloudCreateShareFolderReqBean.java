/*
 * Holds the two inputs for creating a shared folder, the creating client's ID and the folder name.
 * Its Builder's build() copies both values onto a new instance.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudCreateShareFolderReqBean {

    /**
     * 创建用户id
     */
    private String clientID;

    /**
     * 目录名
     */
    private String folderName;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Either value may be left out; build() then copies null into the bean, since no field is
     * checked.
     */
    public static final class Builder {
        private String clientID;
        private String folderName;

        public static Builder aMcloudCreateShareFolderReqBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        /**
         * Uses the public setters, so any logic later added to setClientID or setFolderName also
         * runs for built objects.
         */
        public McloudCreateShareFolderReqBean build() {
            McloudCreateShareFolderReqBean mcloudCreateShareFolderReqBean = new McloudCreateShareFolderReqBean();
            mcloudCreateShareFolderReqBean.setClientID(clientID);
            mcloudCreateShareFolderReqBean.setFolderName(folderName);
            return mcloudCreateShareFolderReqBean;
        }
    }
}
