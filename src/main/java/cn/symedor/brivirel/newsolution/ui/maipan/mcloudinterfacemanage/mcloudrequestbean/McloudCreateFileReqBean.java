/*
 * Carries the values for a create-file request: who creates the file, its name, size, MD5, suffix
 * and meta ID, and where it goes (folder, folder type, group, root folder and real path). Like the
 * other request beans it is a mutable field holder, and its nested Builder collects the fourteen
 * values that build() copies onto a new instance through the setters. Nothing checks that the
 * values agree with each other, for example that suffix matches the end of fileName or that md5 is
 * present.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudCreateFileReqBean {
    /**
     * 创建用户id
     */
    private String clientID;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * Held as a double and copied through unchanged by both the setter and the builder; it is 0.0
     * when never set.
     */
    private double fileSize;

    /**
     * 所属文件夹ID
     */
    private String folderID;

    /**
     * 文件夹类型
     */
    private int folderType;

    /**
     * 文件元数据ID
     */
    private String fsMetaID;

    /**
     * 组ID
     */
    private String groupID;

    /**
     * 文件MD5值
     */
    private String md5;

    /**
     * 文件是否覆盖
     */
    private int overWrite;

    /**
     * 所属文件夹路径
     */
    private String realPath;

    /**
     * 根文档ID
     */
    private String rootFolderID;

    /**
     * 文件后缀
     */
    private String suffix;

    /**
     * Both shadowType and assistantFile are plain int flags passed through unchanged. An unset
     * flag reads as 0, the same as an explicit zero, so a caller cannot tell a missing value from
     * 0.
     */
    private int shadowType;

    private int assistantFile;


    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public double getFileSize() {
        return fileSize;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public String getFolderID() {
        return folderID;
    }

    public void setFolderID(String folderID) {
        this.folderID = folderID;
    }

    /**
     * The folder type is stored as given with no range check; a bean built without withFolderType
     * holds 0.
     */
    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    /**
     * Named getFsMetaID and setFsMetaID here, while McloudFileInfo uses getfsMetaID and
     * setfsMetaID for the same kind of value.
     */
    public String getFsMetaID() {
        return fsMetaID;
    }

    public void setFsMetaID(String fsMetaID) {
        this.fsMetaID = fsMetaID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * The overwrite flag has no meaning attached in this class; it is returned as stored, and it
     * is 0 when never set.
     */
    public int getOverWrite() {
        return overWrite;
    }

    public void setOverWrite(int overWrite) {
        this.overWrite = overWrite;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getRootFolderID() {
        return rootFolderID;
    }

    public void setRootFolderID(String rootFolderID) {
        this.rootFolderID = rootFolderID;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getShadowType() {
        return shadowType;
    }

    public void setShadowType(int shadowType) {
        this.shadowType = shadowType;
    }

    public int getAssistantFile() {
        return assistantFile;
    }

    public void setAssistantFile(int assistantFile) {
        this.assistantFile = assistantFile;
    }

    /**
     * Mirrors the bean's fourteen fields. Each with* call replaces the earlier value and returns
     * this builder, so calling withFileName twice keeps only the second name.
     */
    public static final class Builder {
        private String clientID;
        private String fileName;
        private double fileSize;
        private String folderID;
        private int folderType;
        private String fsMetaID;
        private String groupID;
        private String md5;
        private int overWrite;
        private String realPath;
        private String rootFolderID;
        private String suffix;
        private int shadowType;
        private int assistantFile;


        /**
         * Static factory equal to new Builder(); the new builder holds null strings and zero
         * numbers.
         */
        public static Builder aMcloudCreateFileReqBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder withFileSize(double fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder withFolderID(String folderID) {
            this.folderID = folderID;
            return this;
        }

        public Builder withFolderType(int folderType) {
            this.folderType = folderType;
            return this;
        }

        public Builder withFsMetaID(String fsMetaID) {
            this.fsMetaID = fsMetaID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder withOverWrite(int overWrite) {
            this.overWrite = overWrite;
            return this;
        }

        public Builder withRealPath(String realPath) {
            this.realPath = realPath;
            return this;
        }

        public Builder withRootFolderID(String rootFolderID) {
            this.rootFolderID = rootFolderID;
            return this;
        }

        public Builder withSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder withShadowType(int shadowType) {
            this.shadowType = shadowType;
            return this;
        }

        public Builder withAssistantFile(int assistantFile) {
            this.assistantFile = assistantFile;
            return this;
        }

        /**
         * Copies all fourteen builder fields onto a new bean in field order. A bean built with
         * only withFileName and withMd5 still carries folderType 0, overWrite 0, fileSize 0.0 and
         * null IDs.
         */
        public McloudCreateFileReqBean build() {
            McloudCreateFileReqBean mcloudCreateFileReqBean = new McloudCreateFileReqBean();
            mcloudCreateFileReqBean.setClientID(clientID);
            mcloudCreateFileReqBean.setFileName(fileName);
            mcloudCreateFileReqBean.setFileSize(fileSize);
            mcloudCreateFileReqBean.setFolderID(folderID);
            mcloudCreateFileReqBean.setFolderType(folderType);
            mcloudCreateFileReqBean.setFsMetaID(fsMetaID);
            mcloudCreateFileReqBean.setGroupID(groupID);
            mcloudCreateFileReqBean.setMd5(md5);
            mcloudCreateFileReqBean.setOverWrite(overWrite);
            mcloudCreateFileReqBean.setRealPath(realPath);
            mcloudCreateFileReqBean.setRootFolderID(rootFolderID);
            mcloudCreateFileReqBean.setSuffix(suffix);
            mcloudCreateFileReqBean.setShadowType(shadowType);
            mcloudCreateFileReqBean.setAssistantFile(assistantFile);
            return mcloudCreateFileReqBean;
        }
    }
}
