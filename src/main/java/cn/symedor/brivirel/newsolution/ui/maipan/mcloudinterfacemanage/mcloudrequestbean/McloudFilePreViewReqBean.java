/*
 * Holds the client, file and folder IDs for a preview request and offers two ways to fill them:
 * the bean's own setters, or the nested Builder, whose with-methods store values and whose build()
 * copies them into a new bean through those setters. No field is checked, so any value left unset
 * reaches the bean as null.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudFilePreViewReqBean {

    private String clientID;
    private String fileID;
    private String folderID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getFolderID() {
        return folderID;
    }

    public void setFolderID(String folderID) {
        this.folderID = folderID;
    }

    public static final class Builder {
        private String clientID;
        private String fileID;
        private String folderID;

        public static Builder aMcloudFilePreViewReqBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withFileID(String fileID) {
            this.fileID = fileID;
            return this;
        }

        public Builder withFolderID(String folderID) {
            this.folderID = folderID;
            return this;
        }

        /**
         * Each call makes a fresh bean from the builder's current values, so one builder can
         * produce several beans, and later builder calls do not change beans already built.
         */
        public McloudFilePreViewReqBean build() {
            McloudFilePreViewReqBean mcloudFilePreViewReqBean = new McloudFilePreViewReqBean();
            mcloudFilePreViewReqBean.setClientID(clientID);
            mcloudFilePreViewReqBean.setFileID(fileID);
            mcloudFilePreViewReqBean.setFolderID(folderID);
            return mcloudFilePreViewReqBean;
        }
    }
}
