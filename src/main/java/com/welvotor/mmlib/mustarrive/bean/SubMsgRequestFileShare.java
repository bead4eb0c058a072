/*
 * Extends the common request bean with file-sharing details: file name, size, file and metadata
 * IDs, folder, creator, suffix, share ID and URL, a directory flag and a display title. produce
 * returns a new instance for code 15002 with these fields unset, so strings are null and numbers
 * zero until the caller fills them. Unlike SubMsgRequestFileSend, every added field is private and
 * reached only through its accessors, and there is no belongGroupID.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class SubMsgRequestFileShare extends BaseMustArriveRequsetBean {

    private String showTitle;
    //文件名称
    private String fileName;
    //文件大小
    private double fileSize;
    //快传到的fileID
    private String fileID;
    /**
     * fs_meta
     */
    private String fsMetaID;
    //最终上传文件所在的folderID
    private String folderID;

    /**
     * createClientID is distinct from the inherited postClientID; nothing here links the two.
     */
    private String createClientID;

    //文件类型后缀
    private String suffix;

    /**
     * shareID and shareURL are stored independently; setting one does not derive the other.
     */
    private String shareID;

    private String shareURL;

    //是否是文件夹
    private int isDir;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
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

    public String getFolderID() {
        return folderID;
    }

    public void setFolderID(String folderID) {
        this.folderID = folderID;
    }

    public String getCreateClientID() {
        return createClientID;
    }

    public void setCreateClientID(String createClientID) {
        this.createClientID = createClientID;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getShareID() {
        return shareID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    /**
     * isDir is an int rather than a boolean, so any value can be stored; it reads 0 until set.
     */
    public int getIsDir() {
        return isDir;
    }

    public void setIsDir(int isDir) {
        this.isDir = isDir;
    }
}
