/*
 * Describes one delete request that can name files and folders together. The client, group, root
 * folder, path and folder type locate them, and two lists carry the file IDs and folder IDs to
 * remove. The nested Builder sets the same seven fields and build() copies them onto a new
 * instance. Neither list is created here, so an object whose list was never set holds null rather
 * than an empty list.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

import java.util.ArrayList;

public class McloudDeleteFolderOrFileReqBean {
    private String clientID;
    private String groupID;
    private String rootFolderID;
    private String path;
    private int folderType;
    /**
     * The bean stores the caller's list reference, not a copy, so adding IDs to that list after
     * setting it changes the list this bean holds.
     */
    private ArrayList<String> delFileIDs;
    private ArrayList<String> delFolderIDs;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list are seen by the
     * bean; the result is null when no list was set.
     */
    public ArrayList<String> getDelFileIDs() {
        return delFileIDs;
    }

    public void setDelFileIDs(ArrayList<String> delFileIDs) {
        this.delFileIDs = delFileIDs;
    }

    public ArrayList<String> getDelFolderIDs() {
        return delFolderIDs;
    }

    public void setDelFolderIDs(ArrayList<String> delFolderIDs) {
        this.delFolderIDs = delFolderIDs;
    }

    public static final class Builder {
        private String clientID;
        private String groupID;
        private String rootFolderID;
        private String path;
        private int folderType;
        /**
         * Both lists pass from builder to bean as the same references, so a list reused across two
         * builders ends up shared by both beans.
         */
        private ArrayList<String> delFileIDs;
        private ArrayList<String> delFolderIDs;

        public static Builder aMcloudDeleteFolderOrFileReqBean() {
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

        public Builder withPath(String path) {
            this.path = path;
            return this;
        }

        public Builder withFolderType(int folderType) {
            this.folderType = folderType;
            return this;
        }

        public Builder withDelFileIDs(ArrayList<String> delFileIDs) {
            this.delFileIDs = delFileIDs;
            return this;
        }

        public Builder withDelFolderIDs(ArrayList<String> delFolderIDs) {
            this.delFolderIDs = delFolderIDs;
            return this;
        }

        /**
         * Empty lists and null are kept as given: withDelFileIDs(new ArrayList<>()) yields an
         * empty list, while skipping that call yields null.
         */
        public McloudDeleteFolderOrFileReqBean build() {
            McloudDeleteFolderOrFileReqBean mcloudDeleteFolderOrFileReqBean = new McloudDeleteFolderOrFileReqBean();
            mcloudDeleteFolderOrFileReqBean.setClientID(clientID);
            mcloudDeleteFolderOrFileReqBean.setGroupID(groupID);
            mcloudDeleteFolderOrFileReqBean.setRootFolderID(rootFolderID);
            mcloudDeleteFolderOrFileReqBean.setPath(path);
            mcloudDeleteFolderOrFileReqBean.setFolderType(folderType);
            mcloudDeleteFolderOrFileReqBean.setDelFileIDs(delFileIDs);
            mcloudDeleteFolderOrFileReqBean.setDelFolderIDs(delFolderIDs);
            return mcloudDeleteFolderOrFileReqBean;
        }
    }
}
