/*
 * Holds the reply to creating a shared folder: the share's ID, name, URL and status, the caller's
 * admin flag, and the folder itself as a nested FolderInfoBean.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

//创建分享文件夹返回
public class McloudCreateShareFolderRepBean {
  /**
   * folderInfo is set and returned by reference, so the getter yields the same FolderInfoBean
   * object that was stored, or null if none was.
   */
  private FolderInfoBean folderInfo;
  private int isAdmin;
  private String shareID;
  private String shareName;
  private int shareStatus;
  private String shareURL;

  public int getShareStatus() {
    return shareStatus;
  }

  public void setShareStatus(int shareStatus) {
    this.shareStatus = shareStatus;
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

  public String getShareName() {
    return shareName;
  }

  public void setShareName(String shareName) {
    this.shareName = shareName;
  }

  public int getIsAdmin() {
    return isAdmin;
  }

  public void setIsAdmin(int isAdmin) {
    this.isAdmin = isAdmin;
  }

  public FolderInfoBean getFolderInfo() {
    return folderInfo;
  }

  public void setFolderInfo(FolderInfoBean folderInfo) {
    this.folderInfo = folderInfo;
  }

}
