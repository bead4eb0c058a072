/*
 * Carries a client ID and a list of MD5 strings for a file-existence query. Values are set on the
 * bean directly or through the nested Builder, whose build() hands both to a new bean.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

import java.util.ArrayList;

public class McloudIsFileExistReqBean {
    /**
     * clientID :
     * md5list : ["D2S3","A2S1"]
     */

    private String clientID;
    /**
     * Kept by reference, not copied: the list given to setMd5list or withMd5list is the same
     * object the bean holds, so adding to it afterwards changes the request too.
     */
    private ArrayList<String> md5list;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public ArrayList<String> getMd5list() {
        return md5list;
    }

    public void setMd5list(ArrayList<String> md5list) {
        this.md5list = md5list;
    }

    public static final class Builder {
        private String clientID;
        private ArrayList<String> md5list;

        public static Builder aMcloudIsFileExistReqBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withMd5list(ArrayList<String> md5list) {
            this.md5list = md5list;
            return this;
        }

        /**
         * A null or empty list passes through unchanged, because nothing here checks its size or
         * contents.
         */
        public McloudIsFileExistReqBean build() {
            McloudIsFileExistReqBean mcloudIsFileExistReqBean = new McloudIsFileExistReqBean();
            mcloudIsFileExistReqBean.setClientID(clientID);
            mcloudIsFileExistReqBean.setMd5list(md5list);
            return mcloudIsFileExistReqBean;
        }
    }
}
