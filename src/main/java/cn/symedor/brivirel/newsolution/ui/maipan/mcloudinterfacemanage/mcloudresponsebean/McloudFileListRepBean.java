package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import java.util.ArrayList;

// 脉盘首页: 我的空间和各项目组空间的用量
public class McloudFileListRepBean {
    private OwnBean own;
    private ArrayList<GroupListBean> groupList;

    public OwnBean getOwn() {
        return own;
    }

    public ArrayList<GroupListBean> getGroupList() {
        return groupList;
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

        public String getPath() {
            return path;
        }

        public double getQuota() {
            return quota;
        }

        public double getUsed() {
            return used;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }

    public static class GroupListBean {
        private String groupID;
        private double quota;
        private double used;

        public String getGroupID() {
            return groupID;
        }

        public double getQuota() {
            return quota;
        }

        public double getUsed() {
            return used;
        }
    }
}
