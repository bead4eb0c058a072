/*
 * Holds the inputs for creating a folder: the client and group, the new folder's name, its parent
 * path, the root folder ID, an overwrite flag and a folder type. The nested Builder fills the same
 * seven fields, and build() copies them onto a new instance through the setters, leaving unset
 * strings null and unset ints 0.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudCreateFolderReqBean {

    /**
     * Unlike the create-file bean, the parent location is given only as a path string together
     * with rootFolderID; there is no parent folder ID field.
     */
    private String groupID;
    private String clientID;
    private String folderName;
    private String path;
    private String rootFolderID;
    private int overWrite;
    private int folderType;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRootFolderID() {
        return rootFolderID;
    }

    public void setRootFolderID(String rootFolderID) {
        this.rootFolderID = rootFolderID;
    }

    /**
     * overWrite and folderType are plain ints with no range check; an unset value reads as 0, the
     * same as an explicit 0.
     */
    public int getOverWrite() {
        return overWrite;
    }

    public void setOverWrite(int overWrite) {
        this.overWrite = overWrite;
    }

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    /**
     * Each with* call overwrites the stored value and returns the same builder; nothing reaches a
     * bean before build().
     */
    public static final class Builder {
        private String groupID;
        private String clientID;
        private String folderName;
        private String path;
        private String rootFolderID;
        private int overWrite;
        private int folderType;

        public static Builder aMcloudCreateFolderReqBean() {
            return new Builder();
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }

        public Builder withPath(String path) {
            this.path = path;
            return this;
        }

        public Builder withRootFolderID(String rootFolderID) {
            this.rootFolderID = rootFolderID;
            return this;
        }

        public Builder withOverWrite(int overWrite) {
            this.overWrite = overWrite;
            return this;
        }

        public Builder withFolderType(int folderType) {
            this.folderType = folderType;
            return this;
        }

        /**
         * Each call yields a separate bean, so building twice from one builder gives two objects
         * with equal field values.
         */
        public McloudCreateFolderReqBean build() {
            McloudCreateFolderReqBean mcloudCreateFolderReqBean = new McloudCreateFolderReqBean();
            mcloudCreateFolderReqBean.setGroupID(groupID);
            mcloudCreateFolderReqBean.setClientID(clientID);
            mcloudCreateFolderReqBean.setFolderName(folderName);
            mcloudCreateFolderReqBean.setPath(path);
            mcloudCreateFolderReqBean.setRootFolderID(rootFolderID);
            mcloudCreateFolderReqBean.setOverWrite(overWrite);
            mcloudCreateFolderReqBean.setFolderType(folderType);
            return mcloudCreateFolderReqBean;
        }
    }
}
