/*
 * Describes a permission update for one folder: a client ID, a folder ID, and two int flags for
 * read-only and watermark. Values arrive through setters or through the nested Builder, whose
 * build() copies all four into a new bean.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudProjectPermissionUpdateReqBean {
    /**
     * clientID :
     * folderID :
     * readOnly : 0|1
     * waterMark : 0|1
     */

    private String clientID;
    private String folderID;
    /**
     * Nothing here limits the value to the two shown; any int is stored unchanged, and an unset
     * flag reads 0.
     */
    private int readOnly;//0|1
    /**
     * Follows the same rules as readOnly: any int is kept, and the flag reads 0 when it is never
     * set.
     */
    private int waterMark;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getFolderID() {
        return folderID;
    }

    public void setFolderID(String folderID) {
        this.folderID = folderID;
    }

    public int getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(int readOnly) {
        this.readOnly = readOnly;
    }

    public int getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(int waterMark) {
        this.waterMark = waterMark;
    }

    public static final class Builder {
        private String clientID;
        private String folderID;
        private int readOnly;
        private int waterMark;

        public static Builder aMcloudProjectPermissionUpdateReqBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withFolderID(String folderID) {
            this.folderID = folderID;
            return this;
        }

        public Builder withReadOnly(int readOnly) {
            this.readOnly = readOnly;
            return this;
        }

        public Builder withWaterMark(int waterMark) {
            this.waterMark = waterMark;
            return this;
        }

        /**
         * Copies the builder's values as they stand at this call; for example, withReadOnly(1)
         * with no withWaterMark call gives a bean with readOnly 1 and waterMark 0.
         */
        public McloudProjectPermissionUpdateReqBean build() {
            McloudProjectPermissionUpdateReqBean mcloudProjectPermissionUpdateReqBean = new McloudProjectPermissionUpdateReqBean();
            mcloudProjectPermissionUpdateReqBean.setClientID(clientID);
            mcloudProjectPermissionUpdateReqBean.setFolderID(folderID);
            mcloudProjectPermissionUpdateReqBean.setReadOnly(readOnly);
            mcloudProjectPermissionUpdateReqBean.setWaterMark(waterMark);
            return mcloudProjectPermissionUpdateReqBean;
        }
    }
}
