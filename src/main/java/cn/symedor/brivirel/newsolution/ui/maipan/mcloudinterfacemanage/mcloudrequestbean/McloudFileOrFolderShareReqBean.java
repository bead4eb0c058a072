/*
 * Holds the inputs for sharing one file or one folder: the sharer's client ID, a path, a file ID,
 * a folder ID, a share name and an int isDir marker. Nothing ties the fields together, so the bean
 * accepts a file ID and a folder ID together whatever isDir holds. The nested Builder copies all
 * six values onto a new instance in build().
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudFileOrFolderShareReqBean {

    /**
     * 分享者ID
     */
    private String clientID;

    /**
     * 共享目录路径
     */
    private String path;

    /**
     * 共享文件ID
     */
    private String fileID;

    /**
     * 共享目录ID
     */
    private String folderID;

    /**
     * 共享名称
     */
    private String shareName;

    /**
     * 是否目录
     */
    private int isDir;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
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

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    /**
     * isDir is an int, not a boolean, and is stored with no range check; a bean built without
     * withIsDir reads 0.
     */
    public int getIsDir() {
        return isDir;
    }

    public void setIsDir(int isDir) {
        this.isDir = isDir;
    }

    /**
     * Each with* call replaces its stored value and returns the same builder; isDir stays 0 and
     * the strings stay null until set.
     */
    public static final class Builder {
        private String clientID;
        private String path;
        private String fileID;
        private String folderID;
        private String shareName;
        private int isDir;

        public static Builder aMcloudFileOrFolderShareReqBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withPath(String path) {
            this.path = path;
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

        public Builder withShareName(String shareName) {
            this.shareName = shareName;
            return this;
        }

        public Builder withIsDir(int isDir) {
            this.isDir = isDir;
            return this;
        }

        /**
         * Copies every field through the setters in declaration order. For example, a builder
         * given only withFileID and withIsDir(1) still yields a bean with null path, folderID and
         * shareName.
         */
        public McloudFileOrFolderShareReqBean build() {
            McloudFileOrFolderShareReqBean mcloudFileOrFolderShareReqBean = new McloudFileOrFolderShareReqBean();
            mcloudFileOrFolderShareReqBean.setClientID(clientID);
            mcloudFileOrFolderShareReqBean.setPath(path);
            mcloudFileOrFolderShareReqBean.setFileID(fileID);
            mcloudFileOrFolderShareReqBean.setFolderID(folderID);
            mcloudFileOrFolderShareReqBean.setShareName(shareName);
            mcloudFileOrFolderShareReqBean.setIsDir(isDir);
            return mcloudFileOrFolderShareReqBean;
        }
    }
}
