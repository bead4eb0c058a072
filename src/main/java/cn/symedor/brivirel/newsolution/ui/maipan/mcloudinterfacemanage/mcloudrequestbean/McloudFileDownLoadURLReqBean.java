/*
 * Wraps a client ID and a list of file/folder ID pairs, the same shape as the file-detail request,
 * for a download-URL request. build() copies both values onto a new instance.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

import java.util.ArrayList;

public class McloudFileDownLoadURLReqBean {
    /**
     * 用户id
     */
    private String clientID;
    /**
     * 文件ID列表
     */
    private ArrayList<FileIDListBean> fileIDList;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Returns the list the caller set, shared rather than copied. No empty list is supplied by
     * default, so this reads null until a list is set.
     */
    public ArrayList<FileIDListBean> getFileIDList() {
        return fileIDList;
    }

    public void setFileIDList(ArrayList<FileIDListBean> fileIDList) {
        this.fileIDList = fileIDList;
    }

    public static final class Builder {
        private String clientID;
        private ArrayList<FileIDListBean> fileIDList;

        public static Builder aMcloudFileDownLoadURLReqBean() {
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
         * Calling build() again after another withFileIDList gives a new bean with the new list,
         * while beans built earlier keep the old reference.
         */
        public McloudFileDownLoadURLReqBean build() {
            McloudFileDownLoadURLReqBean mcloudFileDownLoadURLReqBean = new McloudFileDownLoadURLReqBean();
            mcloudFileDownLoadURLReqBean.setClientID(clientID);
            mcloudFileDownLoadURLReqBean.setFileIDList(fileIDList);
            return mcloudFileDownLoadURLReqBean;
        }
    }
}
