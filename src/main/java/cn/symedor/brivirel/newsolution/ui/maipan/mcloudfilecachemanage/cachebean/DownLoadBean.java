/*
 * Describes one downloaded file: its fsMetaID, local path, MD5, download time, size and a list of
 * file IDs. The cache manager turns an instance into JSON text for the key-value store and parses
 * it back on read. The nested Builder collects values through chained calls and copies them into a
 * new bean in build.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudfilecachemanage.cachebean;

import java.util.ArrayList;

public class DownLoadBean {
    private String fsMetaID;
    private String localPath;
    private String md5;
    private long downloadTime;
    /**
     * The setter stores the list reference it is given, so later changes to the caller's list show
     * through this bean.
     */
    private ArrayList<String> fileIDList;
    private double fileSize;



	public String getFsMetaID() {
		return fsMetaID;
	}
	public void setFsMetaID(String fsMetaID) {
		this.fsMetaID = fsMetaID;
	}
    public String getLocalPath() {
        return localPath;
    }
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
    public String getMd5() {
        return md5;
    }
    public void setMd5(String md5) {
        this.md5 = md5;
    }
	public long getDownloadTime() {
		return downloadTime;
	}
	public void setDownloadTime(long downloadTime) {
		this.downloadTime = downloadTime;
	}
	public ArrayList<String> getFileIDList() {
		return fileIDList;
	}
	public void setFileIDList(ArrayList<String> fileIDList) {
		this.fileIDList = fileIDList;
	}
    public double getFileSize() {
        return fileSize;
    }
    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Every with-method sets one field and returns the same builder for chaining; fields never set
     * stay null or zero, and a repeated call keeps the last value.
     */
    public static final class Builder {
        private String fsMetaID;
        private String localPath;
        private String md5;
        private long downloadTime;
        private ArrayList<String> fileIDList;
        private double fileSize;

        public static Builder aDownLoadBean() {
            return new Builder();
        }

        public Builder withfsMetaID(String fsMetaID) {
            this.fsMetaID = fsMetaID;
            return this;
        }

        public Builder withLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public Builder withMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder withDownloadTime(long downloadTime) {
            this.downloadTime = downloadTime;
            return this;
        }

        public Builder withFileIDList(ArrayList<String> fileIDList) {
            this.fileIDList = fileIDList;
            return this;
        }

        public Builder withFileSize(double fileSize) {
            this.fileSize = fileSize;
            return this;
        }



        /**
         * Each call creates a fresh bean from the builder's current values, so one builder can
         * produce several beans, though they all share the same fileIDList reference.
         */
        public DownLoadBean build() {
            DownLoadBean downLoadBean = new DownLoadBean();
            downLoadBean.setFsMetaID(fsMetaID);
            downLoadBean.setLocalPath(localPath);
            downLoadBean.setMd5(md5);
            downLoadBean.setDownloadTime(downloadTime);
            downLoadBean.setFileIDList(fileIDList);
            downLoadBean.setFileSize(fileSize);
            return downLoadBean;
        }
    }
}
