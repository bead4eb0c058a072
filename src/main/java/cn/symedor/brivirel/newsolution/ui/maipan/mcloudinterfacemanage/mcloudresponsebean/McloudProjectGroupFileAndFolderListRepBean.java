/*
 * Holds the reply listing a group's folders: a group-wide usage figure, the group ID, one
 * public-area folder record and a list of further folder records. Field and accessor names mirror
 * the keys in the sample shown in the class Javadoc, and any name-based JSON binding depends on
 * that match, so renaming one breaks it. The two nested record types carry the same twelve fields
 * but are separate classes, so moving a record between them means copying it field by field.
 * Nothing is validated: absent keys leave numbers at zero and references at null.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import java.util.ArrayList;

/**
 * 获取群组内文件夹信息 接口返回
 */
public class McloudProjectGroupFileAndFolderListRepBean {

    /**
     * allFolderUsage : 0
     * groupID : 600080
     * publicArea : {"createTime":0,"folderID":"","folderName":"","folderType":0,"groupID":"","isAdmin":0,"path":"","quota":0,"readOnly":0,"updateTime":0,"used":0,"waterMark":0}
     * gourpInfoList : [{"createTime":0,"folderID":"","folderName":"","folderType":0,"groupID":"","isAdmin":0,"path":"","quota":0,"readOnly":0,"updateTime":0,"used":0,"waterMark":0}]
     */

    private double allFolderUsage;
    /**
     * Kept as a String although the sample shows the number 600080, so compare it with equals, not
     * numerically. Each nested record has its own groupID, and nothing here keeps those in step
     * with this one.
     */
    private String groupID;
    /**
     * This type name resolves to the nested PublicAreaBean declared below, not the top-level
     * PublicAreaBean of the same package, because a member class shadows a same-named package type
     * inside its enclosing class.
     */
    private PublicAreaBean publicArea;
    /**
     * Null rather than empty until set, so callers must check before iterating.
     */
    private ArrayList<GourpInfoListBean> gourpInfoList;

    /**
     * Returns 0.0 both when the reply reported zero and when the key was absent, since a primitive
     * double cannot be null.
     */
    public double getAllFolderUsage() {
        return allFolderUsage;
    }

    public void setAllFolderUsage(double allFolderUsage) {
        this.allFolderUsage = allFolderUsage;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public PublicAreaBean getPublicArea() {
        return publicArea;
    }

    public void setPublicArea(PublicAreaBean publicArea) {
        this.publicArea = publicArea;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object.
     */
    public ArrayList<GourpInfoListBean> getGourpInfoList() {
        return gourpInfoList;
    }

    /**
     * Keeps the caller's list by reference with no copy or null check; later changes to that list
     * show through the getter.
     */
    public void setGourpInfoList(ArrayList<GourpInfoListBean> gourpInfoList) {
        this.gourpInfoList = gourpInfoList;
    }

    /**
     * Static, so it can be created on its own without an enclosing instance; field for field it
     * matches GourpInfoListBean and the top-level PublicAreaBean.
     */
    public static class PublicAreaBean {
        /**
         * createTime : 0
         * folderID :
         * folderName :
         * folderType : 0
         * groupID :
         * isAdmin : 0
         * path :
         * quota : 0
         * readOnly : 0
         * updateTime : 0
         * used : 0
         * waterMark : 0
         */

        private long createTime;
        private String folderID;
        private String folderName;
        private int folderType;
        private String groupID;
        /**
         * Integer flag, not a boolean, so test it against a number; 0 is also what remains when
         * the key is missing.
         */
        private int isAdmin;
        private String path;
        /**
         * No unit or ratio is fixed here, so any fill level is left for the caller to work out.
         * For example, used 25 with quota 100 gives 0.25, while quota 0 makes the double division
         * yield Infinity or NaN instead of throwing.
         */
        private double quota;
        private int readOnly;
        /**
         * A long, so values past the int limit of 2147483647 still fit.
         */
        private long updateTime;
        private double used;
        private int waterMark;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getFolderID() {
            return folderID;
        }

        public void setFolderID(String folderID) {
            this.folderID = folderID;
        }

        public String getFolderName() {
            return folderName;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        public int getFolderType() {
            return folderType;
        }

        public void setFolderType(int folderType) {
            this.folderType = folderType;
        }

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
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

        public int getReadOnly() {
            return readOnly;
        }

        public void setReadOnly(int readOnly) {
            this.readOnly = readOnly;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public double getUsed() {
            return used;
        }

        public void setUsed(double used) {
            this.used = used;
        }

        public int getWaterMark() {
            return waterMark;
        }

        public void setWaterMark(int waterMark) {
            this.waterMark = waterMark;
        }
    }

    /**
     * Element type of gourpInfoList; it shares no supertype but Object with PublicAreaBean, so an
     * instance of one cannot stand in for the other.
     */
    public static class GourpInfoListBean {
        /**
         * createTime : 0
         * folderID :
         * folderName :
         * folderType : 0
         * groupID :
         * isAdmin : 0
         * path :
         * quota : 0
         * readOnly : 0
         * updateTime : 0
         * used : 0
         * waterMark : 0
         */

        private long createTime;
        private String folderID;
        private String folderName;
        private int folderType;
        private String groupID;
        private int isAdmin;
        private String path;
        private double quota;
        private int readOnly;
        private long updateTime;
        private double used;
        private int waterMark;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getFolderID() {
            return folderID;
        }

        public void setFolderID(String folderID) {
            this.folderID = folderID;
        }

        public String getFolderName() {
            return folderName;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        public int getFolderType() {
            return folderType;
        }

        public void setFolderType(int folderType) {
            this.folderType = folderType;
        }

        public String getGroupID() {
            return groupID;
        }

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public int getIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(int isAdmin) {
            this.isAdmin = isAdmin;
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

        public int getReadOnly() {
            return readOnly;
        }

        public void setReadOnly(int readOnly) {
            this.readOnly = readOnly;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public double getUsed() {
            return used;
        }

        public void setUsed(double used) {
            this.used = used;
        }

        public int getWaterMark() {
            return waterMark;
        }

        public void setWaterMark(int waterMark) {
            this.waterMark = waterMark;
        }
    }
}
