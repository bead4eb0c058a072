/*
 * Holds a folder rename request: client, group and root folder IDs, the folder's old path, its new
 * name, and a folder type. The nested Builder collects the same six values, and build() passes
 * each to the matching setter of a new bean. The folder is named by its old path rather than by an
 * ID, and nothing here derives a new path from the old one.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class McloudReNameFolderReqBean {

    private String clientID;
    private String groupID;
    private String rootFolderID;
    /**
     * Kept as one string exactly as given; the bean does not split, trim or normalise it.
     */
    private String oldPath;
    private String newFolderName;
    /**
     * A primitive int that reads 0 when it is never set.
     */
    private int folderType;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getRootFolderID() {
        return rootFolderID;
    }

    public void setRootFolderID(String rootFolderID) {
        this.rootFolderID = rootFolderID;
    }

    public String getOldPath() {
        return oldPath;
    }

    public void setOldPath(String oldPath) {
        this.oldPath = oldPath;
    }

    public String getNewFolderName() {
        return newFolderName;
    }

    public void setNewFolderName(String newFolderName) {
        this.newFolderName = newFolderName;
    }

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    /**
     * The with-methods return this so calls chain in any order. A field that is never passed stays
     * null, or 0 for folderType.
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private String rootFolderID;
        private String oldPath;
        private String newFolderName;
        private int folderType;

        public static Builder aMcloudReNameFolderReqBean() {
            return new Builder();
        }

        public Builder withClientID(String clientID) {
            this.clientID = clientID;
            return this;
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withRootFolderID(String rootFolderID) {
            this.rootFolderID = rootFolderID;
            return this;
        }

        public Builder withOldPath(String oldPath) {
            this.oldPath = oldPath;
            return this;
        }

        public Builder withNewFolderName(String newFolderName) {
            this.newFolderName = newFolderName;
            return this;
        }

        public Builder withFolderType(int folderType) {
            this.folderType = folderType;
            return this;
        }

        /**
         * Copies the six values as they stand at this call into a fresh bean; later builder calls
         * do not reach beans already built.
         */
        public McloudReNameFolderReqBean build() {
            McloudReNameFolderReqBean mcloudReNameFolderReqBean = new McloudReNameFolderReqBean();
            mcloudReNameFolderReqBean.setClientID(clientID);
            mcloudReNameFolderReqBean.setGroupID(groupID);
            mcloudReNameFolderReqBean.setRootFolderID(rootFolderID);
            mcloudReNameFolderReqBean.setOldPath(oldPath);
            mcloudReNameFolderReqBean.setNewFolderName(newFolderName);
            mcloudReNameFolderReqBean.setFolderType(folderType);
            return mcloudReNameFolderReqBean;
        }
    }
}
