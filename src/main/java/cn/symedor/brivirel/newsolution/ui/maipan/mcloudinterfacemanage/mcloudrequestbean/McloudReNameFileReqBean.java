package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

/**
 * Holds the fields of a file rename request: file ID, group ID, new suffix, folder type, client
 * ID, root folder ID and new file name. The nested Builder gathers the same seven values, and
 * build() hands each one to the matching setter of a new bean.
 */
public class McloudReNameFileReqBean {
    /**
     * fileID   :   文件ID
     * groupID  :   部门ID，个人网盘请传可空字符串或者不传
     * suffix   :   PNG     文件后缀（重命名之后的后缀），需要校验部分格式
     * folderType   :   1       文件所在文件夹类型
     * clientID 	:
     * rootFolderID	:
     * newFileName	:
     */

    private String fileID;
    private String groupID;
    private String suffix;
    /**
     * A primitive int, so it is 0 when never set; nothing here checks its range.
     */
    private int folderType;
    private String clientID;
    private String rootFolderID;
    /**
     * The name and the suffix are kept apart. For example, withNewFileName("report") and
     * withSuffix("PNG") store "report" and "PNG" as two values, and nothing here joins them, adds
     * a dot or checks the format.
     */
    private String newFileName;

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getRootFolderID() {
        return rootFolderID;
    }

    public void setRootFolderID(String rootFolderID) {
        this.rootFolderID = rootFolderID;
    }

    public String getNewFileName() {
        return newFileName;
    }

    public void setNewFileName(String newFileName) {
        this.newFileName = newFileName;
    }

    /**
     * Holds its own copy of each field until build(). The with-methods return this so calls chain,
     * and calling one twice keeps the last value.
     */
    public static final class Builder {
        private String fileID;
        private String groupID;
        private String suffix;
        private int folderType;
        private String clientID;
        private String rootFolderID;
        private String newFileName;

        public static Builder aMcloudReNameFileReqBean() {
            return new Builder();
        }

        public Builder withFileID(String fileID) {
            this.fileID = fileID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder withFolderType(int folderType) {
            this.folderType = folderType;
            return this;
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withRootFolderID(String rootFolderID) {
            this.rootFolderID = rootFolderID;
            return this;
        }

        public Builder withNewFileName(String newFileName) {
            this.newFileName = newFileName;
            return this;
        }

        /**
         * Each call makes a new bean, so one builder can serve several renames that differ in one
         * field, such as the same file ID with two different names.
         */
        public McloudReNameFileReqBean build() {
            McloudReNameFileReqBean mcloudReNameFileReqBean = new McloudReNameFileReqBean();
            mcloudReNameFileReqBean.setFileID(fileID);
            mcloudReNameFileReqBean.setGroupID(groupID);
            mcloudReNameFileReqBean.setSuffix(suffix);
            mcloudReNameFileReqBean.setFolderType(folderType);
            mcloudReNameFileReqBean.setClientID(clientID);
            mcloudReNameFileReqBean.setRootFolderID(rootFolderID);
            mcloudReNameFileReqBean.setNewFileName(newFileName);
            return mcloudReNameFileReqBean;
        }
    }
}
