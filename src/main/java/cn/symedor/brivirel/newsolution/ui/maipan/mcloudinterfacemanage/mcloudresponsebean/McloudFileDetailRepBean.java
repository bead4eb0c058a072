package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

// 文件详情
public class McloudFileDetailRepBean {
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

    public String getfsMetaID() {
        return fsMetaID;
    }

    public String getPath() {
        return path;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
