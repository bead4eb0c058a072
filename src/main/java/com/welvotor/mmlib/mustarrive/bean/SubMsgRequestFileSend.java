/*
 * Extends the common request bean with file-transfer details: size, file ID, target folder ID,
 * suffix, a display title and an owning group ID. produce returns a new, empty instance for code
 * 15001. The added fields are public as well as having accessors.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class SubMsgRequestFileSend extends BaseMustArriveRequsetBean {
    //文件大小
    public double fileSize;
    //快传到的fileID
    public String fileID;
    //最终上传文件所在的folderID
    public String folderID;
    //文件类型后缀
    public String suffix;

    /**
     * The base class has no showTitle, so this subclass declares its own, as the file-share,
     * approval and quality beans each do.
     */
    public String showTitle;

    /**
     * belongGroupID is separate from the inherited groupID; nothing here copies one into the
     * other.
     */
    public String belongGroupID;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Reads 0.0 until setFileSize is called.
     */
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

    public String getFolderID() {
        return folderID;
    }

    public void setFolderID(String folderID) {
        this.folderID = folderID;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getBelongGroupID() {
        return belongGroupID;
    }

    public void setBelongGroupID(String belongGroupID) {
        this.belongGroupID = belongGroupID;
    }
}
