/*
 * Wraps a client ID and a list of file/folder ID pairs for a file-detail request; the Builder
 * copies both onto a new bean in build().
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

import java.util.ArrayList;

public class McloudFileDetailReqBean {
    /**
     * 文件ID与文件folderID
     */
    private ArrayList<FileIDListBean> fileIDList;

    /**
     * 当前用户ID
     */
    private String clientID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Returns the stored list itself, not a copy; it is null if no list was ever set.
     */
    public ArrayList<FileIDListBean> getFileIDList() {
        return fileIDList;
    }

    public void setFileIDList(ArrayList<FileIDListBean> fileIDList) {
        this.fileIDList = fileIDList;
    }

    public static final class Builder {
        private ArrayList<FileIDListBean> fileIDList;
        private String clientID;

        public static Builder aMcloudFileDetailReqBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withFileIDList(ArrayList<FileIDListBean> fileIDList) {
            this.fileIDList = fileIDList;
            return this;
        }

        /**
         * The list reference passes straight through, so whoever built the list and the built bean
         * share one list.
         */
        public McloudFileDetailReqBean build() {
            McloudFileDetailReqBean mcloudFileDetailReqBean = new McloudFileDetailReqBean();
            mcloudFileDetailReqBean.setClientID(clientID);
            mcloudFileDetailReqBean.setFileIDList(fileIDList);
            return mcloudFileDetailReqBean;
        }
    }
}
