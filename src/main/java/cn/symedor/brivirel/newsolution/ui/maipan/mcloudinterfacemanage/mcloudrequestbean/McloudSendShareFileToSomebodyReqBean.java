/*
 * Holds the client ID and file ID for a request about sharing one file. Both are set directly or
 * through the nested Builder, whose build() copies the two strings into a new bean. Neither value
 * is checked, so an unset one stays null.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudSendShareFileToSomebodyReqBean {

    private String clientID;
    private String fileID;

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

    public static final class Builder {
        private String clientID;
        private String fileID;

        public static Builder aMcloudSendShareFileToSomebodyReqBean() {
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

        /**
         * Each call returns a separate bean. For example, building twice and changing only
         * withFileID in between gives two beans with the same client ID and different file IDs.
         */
        public McloudSendShareFileToSomebodyReqBean build() {
            McloudSendShareFileToSomebodyReqBean mcloudSendShareFileToSomebodyReqBean = new McloudSendShareFileToSomebodyReqBean();
            mcloudSendShareFileToSomebodyReqBean.setClientID(clientID);
            mcloudSendShareFileToSomebodyReqBean.setFileID(fileID);
            return mcloudSendShareFileToSomebodyReqBean;
        }
    }
}
