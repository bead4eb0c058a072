/*
 * Carries the result of sharing a file or folder: the share's ID, URL and name as strings, with
 * plain getters and setters. Unlike the shared-folder reply, it carries no folder details or
 * status.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

public class McloudFileOrFolderShareRepBean {
  private String shareID;//返回分享包ID
  private String shareURL;//返回分享包URL
  private String shareName;//返回分享名字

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

  public String getShareName() {
    return shareName;
  }

  public void setShareName(String shareName) {
    this.shareName = shareName;
  }
}
