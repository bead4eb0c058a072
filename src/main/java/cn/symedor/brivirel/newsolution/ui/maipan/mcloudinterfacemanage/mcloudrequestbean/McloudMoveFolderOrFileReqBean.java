/*
 * Gathers what a move request for folders and files needs: client and group IDs, a folder type, a
 * root folder ID, the source and target parent paths, and two lists of IDs. The nested Builder
 * collects the same eight values through chained with-calls, and build() copies every one into a
 * new bean through its setters. Adding a field therefore means touching three places: the bean,
 * the builder and build(). No value is checked or given a default beyond Java's own.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

import java.util.ArrayList;

public class McloudMoveFolderOrFileReqBean {
    /**
     * clientID :
     * groupID :
     * folderType : 1
     * rootFolderID :
     * fatherPath :
     * toFatherPath :
     * folderIDList : D2S3,A2S1
     * fileIDList : D2S3,A2S1
     */

    private String clientID;
    private String groupID;
    /**
     * A primitive int, so it reads 0 whenever neither setFolderType nor withFolderType was called,
     * and a reader cannot tell 0 apart from unset.
     */
    private int folderType;
    private String rootFolderID;
    private String fatherPath;
    private String toFatherPath;
    /**
     * Both ID lists are kept by reference, so the caller's list and the bean's list are one
     * object; either may be null or empty, as nothing here checks them.
     */
    private ArrayList<String> folderIDList;
    private ArrayList<String> fileIDList;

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

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public String getRootFolderID() {
        return rootFolderID;
    }

    public void setRootFolderID(String rootFolderID) {
        this.rootFolderID = rootFolderID;
    }

    public String getFatherPath() {
        return fatherPath;
    }

    public void setFatherPath(String fatherPath) {
        this.fatherPath = fatherPath;
    }

    public String getToFatherPath() {
        return toFatherPath;
    }

    public void setToFatherPath(String toFatherPath) {
        this.toFatherPath = toFatherPath;
    }

    public ArrayList<String> getFolderIDList() {
        return folderIDList;
    }

    public void setFolderIDList(ArrayList<String> folderIDList) {
        this.folderIDList = folderIDList;
    }

    public ArrayList<String> getFileIDList() {
        return fileIDList;
    }

    public void setFileIDList(ArrayList<String> fileIDList) {
        this.fileIDList = fileIDList;
    }

    /**
     * Mirrors the bean's eight fields. Each with-method returns this so calls chain in any order,
     * and a later call for the same field overwrites the earlier value.
     */
    public static final class Builder {
        private String clientID;
        private String groupID;
        private int folderType;
        private String rootFolderID;
        private String fatherPath;
        private String toFatherPath;
        private ArrayList<String> folderIDList;
        private ArrayList<String> fileIDList;

        public static Builder aMcloudMoveFolderOrFileReqBean() {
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

        public Builder withFolderType(int folderType) {
            this.folderType = folderType;
            return this;
        }

        public Builder withRootFolderID(String rootFolderID) {
            this.rootFolderID = rootFolderID;
            return this;
        }

        public Builder withFatherPath(String fatherPath) {
            this.fatherPath = fatherPath;
            return this;
        }

        public Builder withToFatherPath(String toFatherPath) {
            this.toFatherPath = toFatherPath;
            return this;
        }

        public Builder withFolderIDList(ArrayList<String> folderIDList) {
            this.folderIDList = folderIDList;
            return this;
        }

        public Builder withFileIDList(ArrayList<String> fileIDList) {
            this.fileIDList = fileIDList;
            return this;
        }

        /**
         * Builds a new bean on each call, but the lists are passed on as the same objects, so two
         * beans built from one builder share their folder and file ID lists.
         */
        public McloudMoveFolderOrFileReqBean build() {
            McloudMoveFolderOrFileReqBean mcloudMoveFolderOrFileReqBean = new McloudMoveFolderOrFileReqBean();
            mcloudMoveFolderOrFileReqBean.setClientID(clientID);
            mcloudMoveFolderOrFileReqBean.setGroupID(groupID);
            mcloudMoveFolderOrFileReqBean.setFolderType(folderType);
            mcloudMoveFolderOrFileReqBean.setRootFolderID(rootFolderID);
            mcloudMoveFolderOrFileReqBean.setFatherPath(fatherPath);
            mcloudMoveFolderOrFileReqBean.setToFatherPath(toFatherPath);
            mcloudMoveFolderOrFileReqBean.setFolderIDList(folderIDList);
            mcloudMoveFolderOrFileReqBean.setFileIDList(fileIDList);
            return mcloudMoveFolderOrFileReqBean;
        }
    }
}
