/*
 * Holds the fields that describe one upload or download task: a name key, a task type, a status,
 * the cloud file info, an upload method and a folder type, each with a plain getter and setter.
 * The nested Builder collects the same six values through chained with-methods, and build() copies
 * them into a new bean through the setters. Any value never given stays null or 0.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request;

import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudFileInfo;

public class UDTaskBean {
    //任务唯一标示key
    private String nameKey;
    //任务类型
    private int type;
    //上传还是下载任务状态status
    private int status;
    //McloudFileInfo
    private McloudFileInfo mcloudFileInfo;
    //上传方式
    private int upLoadtype;
    //文件夹类型forlderType
    private int folderType;

    public int getUpLoadtype() {
        return upLoadtype;
    }

    public void setUpLoadtype(int upLoadtype) {
        this.upLoadtype = upLoadtype;
    }

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public String getNameKey() {
        return nameKey;
    }

    public void setNameKey(String nameKey) {
        this.nameKey = nameKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public McloudFileInfo getMcloudFileInfo() {
        return mcloudFileInfo;
    }

    public void setMcloudFileInfo(McloudFileInfo mcloudFileInfo) {
        this.mcloudFileInfo = mcloudFileInfo;
    }

    /**
     * Each build() call creates a new UDTaskBean, so one Builder can produce several beans. The
     * McloudFileInfo reference is handed over as is, so those beans share the same info object.
     */
    public static final class Builder {
        private String nameKey;
        private int type;
        private int status;
        private McloudFileInfo mcloudFileInfo;
        private int upLoadtype;
        private int folderType;

        public static Builder anUDTaskBean() {
            return new Builder();
        }

        public Builder withNameKey(String nameKey) {
            this.nameKey = nameKey;
            return this;
        }

        public Builder withType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Fills the upLoadtype field that build() passes to setUpLoadtype.
         */
        public Builder withUploadTYpe(int upLoadtype) {
            this.upLoadtype = upLoadtype;
            return this;
        }

        public Builder withFodlerType(int folderType) {
            this.folderType = folderType;
            return this;
        }

        public Builder withStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder withMcloudFileInfo(McloudFileInfo mcloudFileInfo) {
            this.mcloudFileInfo = mcloudFileInfo;
            return this;
        }

        /**
         * Only copies values; no field is checked, so a bean built without withNameKey has a null
         * key.
         */
        public UDTaskBean build() {
            UDTaskBean uDTaskBean = new UDTaskBean();
            uDTaskBean.setNameKey(nameKey);
            uDTaskBean.setType(type);
            uDTaskBean.setFolderType(folderType);
            uDTaskBean.setStatus(status);
            uDTaskBean.setUpLoadtype(upLoadtype);
            uDTaskBean.setMcloudFileInfo(mcloudFileInfo);
            return uDTaskBean;
        }
    }
}
