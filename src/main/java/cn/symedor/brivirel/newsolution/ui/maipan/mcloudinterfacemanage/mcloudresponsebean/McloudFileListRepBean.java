package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import java.util.ArrayList;

// 脉盘首页: 我的空间和各项目组空间的用量
public class McloudFileListRepBean {
    private OwnBean own;
    private ArrayList<GroupListBean> groupList;

    public OwnBean getOwn() {
        return own;
    }

    public void setOwn(OwnBean own) {
        this.own = own;
    }

    public ArrayList<GroupListBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<GroupListBean> groupList) {
        this.groupList = groupList;
    }

    public static class OwnBean {
        private String folderID;
        private String path;
        private double quota;
        private double used;
        private long updateTime;

        public String getFolderID() {
            return folderID;
        }

        public void setFolderID(String folderID) {
            this.folderID = folderID;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public double getQuota() {
            return quota;
        }

        public void setQuota(double quota) {
            this.quota = quota;
        }

        public double getUsed() {
            return used;
        }

        public void setUsed(double used) {
            this.used = used;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

    }

    public static class GroupListBean {
        private String groupID;
        private double quota;
        private double used;

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public double getQuota() {
            return quota;
        }

        public void setQuota(double quota) {
            this.quota = quota;
        }

        public double getUsed() {
            return used;
        }

        public void setUsed(double used) {
            this.used = used;
        }

    }

}
