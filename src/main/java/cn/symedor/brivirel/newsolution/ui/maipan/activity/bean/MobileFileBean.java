package cn.symedor.brivirel.newsolution.ui.maipan.activity.bean;

import java.io.Serializable;

// 手机里的文件
public class MobileFileBean implements Serializable {
    private String fileName;
    private String filePath;
    private long fileSize;
    private long fileTime;
    private int fileType;
    private int fileOriginType;
    private String suffix;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileTime() {
        return fileTime;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getFileOriginType() {
        return fileOriginType;
    }

    public void setFileOriginType(int fileOriginType) {
        this.fileOriginType = fileOriginType;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

}
