/*
 * Holds one entry of a download URL reply, pairing a file ID and its folder ID with the URL to
 * fetch from, as plain fields with getters and setters and no checks.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

public class DownloadURLListBean {
  private String fileID;
  private String folderID;
  private String downloadURL;   //下载路径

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

  public String getDownloadURL() {
    return downloadURL;
  }

  public void setDownloadURL(String downloadURL) {
    this.downloadURL = downloadURL;
  }
}
