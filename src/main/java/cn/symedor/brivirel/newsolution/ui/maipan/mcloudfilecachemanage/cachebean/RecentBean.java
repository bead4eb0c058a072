/*
 * Holds one row of the recently opened files table: the file's ids, path, folder, name, size,
 * group and when it was last opened. The cache manager reads each column by name from a cursor and
 * builds an instance through the nested Builder. The bean itself keeps no rules; ordering and
 * matching happen in the database queries that fill it.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudfilecachemanage.cachebean;

public class RecentBean {

    /**
     * fileID and fsMetaID together identify a row, since the exist check and the delete both match
     * on the pair.
     */
    private String fileID;
    private String fsMetaID;
    /**
     * Filled from the lastOpenTime column, the value getAllRecentCache sorts on in descending
     * order, so larger values come first in its list.
     */
    private long lastOpenTime;//上次打开的时间
    /**
     * Filled from the appPath column, which saveRecentCache fills from its filePath argument.
     */
    private String appPath; //文件路径
    private String folderID;
    private String fileName;
    /**
     * Read from the column with getDouble, matching the double that saveRecentCache binds.
     */
    private double fileSize;
    private String belongGroupID;

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getFsMetaID() {
        return fsMetaID;
    }

    public void setFsMetaID(String fsMetaID) {
        this.fsMetaID = fsMetaID;
    }

    public long getLastOpenTime() {
        return lastOpenTime;
    }

    public void setLastOpenTime(long lastOpenTime) {
        this.lastOpenTime = lastOpenTime;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public String getFolderID() {
        return folderID;
    }

    public void setFolderID(String folderID) {
        this.folderID = folderID;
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

    public String getBelongGroupID() {
        return belongGroupID;
    }

    public void setBelongGroupID(String belongGroupID) {
        this.belongGroupID = belongGroupID;
    }



    /**
     * Chained with-methods each set one field and return the same builder; unset fields stay null
     * or zero, and a repeated call keeps the last value.
     */
    public static final class Builder {
        private String fileID;
        private String fsMetaID;
        private long lastOpenTime;
        private String appPath;
        private String folderID;
        private String fileName;
        private double fileSize;
        private String belongGroupID;

        public static Builder aRecentBean() {
            return new Builder();
        }

        public Builder withFileID(String fileID) {
            this.fileID = fileID;
            return this;
        }

        public Builder withFsMetaID(String fsMetaID) {
            this.fsMetaID = fsMetaID;
            return this;
        }

        public Builder withLastOpenTime(long lastOpenTime) {
            this.lastOpenTime = lastOpenTime;
            return this;
        }

        public Builder withAppPath(String appPath) {
            this.appPath = appPath;
            return this;
        }

        public Builder withFolderID(String folderID) {
            this.folderID = folderID;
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

        public Builder withBelongGroupID(String belongGroupID) {
            this.belongGroupID = belongGroupID;
            return this;
        }

        /**
         * Copies the builder's current values into a new bean through its setters, so one builder
         * can be reused to build several beans.
         */
        public RecentBean build() {
            RecentBean recentBean = new RecentBean();
            recentBean.setFileID(fileID);
            recentBean.setFsMetaID(fsMetaID);
            recentBean.setLastOpenTime(lastOpenTime);
            recentBean.setAppPath(appPath);
            recentBean.setFolderID(folderID);
            recentBean.setFileName(fileName);
            recentBean.setFileSize(fileSize);
            recentBean.setBelongGroupID(belongGroupID);
            return recentBean;
        }
    }
}
