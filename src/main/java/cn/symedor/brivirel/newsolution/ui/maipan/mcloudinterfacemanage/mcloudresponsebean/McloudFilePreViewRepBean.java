/*
 * Holds a file preview reply, pairing the file and folder IDs with two URLs, one for previewing
 * and one for downloading; all four are plain strings set and read without checks.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

public class McloudFilePreViewRepBean {
  private String downloadURL;   //文件下载URL
  private String fileID;  //文件ID
  /**
   * DownloadURLListBean has the same fileID, folderID and downloadURL fields; this bean adds
   * previewURL.
   */
  private String folderID;
  private String previewURL;  //文件预览URL

  public String getDownloadURL() {
    return downloadURL;
  }

  public void setDownloadURL(String downloadURL) {
    this.downloadURL = downloadURL;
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

  public String getPreviewURL() {
    return previewURL;
  }

  public void setPreviewURL(String previewURL) {
    this.previewURL = previewURL;
  }
}
