package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

// 重命名文件返回的文件信息
public class McloudReNameFileRepBean {
    private String createClientID;
    private long createTime;
    private String fileID;
    private String fileName;
    private double fileSize;
    private String folderID;
    private String fsMetaID;
    private String md5;
    private String path;
    private String sortKey;
    private String suffix;
    private long updateTime;

    public String getCreateClientID() {
        return createClientID;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFileID() {
        return fileID;
    }

    public String getFileName() {
        return fileName;
    }

    public double getFileSize() {
        return fileSize;
    }

    public String getFolderID() {
        return folderID;
    }

    public String getFsMetaID() {
        return fsMetaID;
    }

    public String getMd5() {
        return md5;
    }

    public String getPath() {
        return path;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getSuffix() {
        return suffix;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
