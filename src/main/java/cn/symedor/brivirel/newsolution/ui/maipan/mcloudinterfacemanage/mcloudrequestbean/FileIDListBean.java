/*
 * Pairs a file ID with the ID of the folder holding it, as one element of the lists in the
 * file-detail and download-URL requests.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

public class FileIDListBean {
    private String fileID;
    private String folderID;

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
}
