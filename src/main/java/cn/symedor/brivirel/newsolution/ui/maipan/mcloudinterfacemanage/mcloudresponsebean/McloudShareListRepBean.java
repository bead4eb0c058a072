/*
 * Holds one entry of the share list reply: the shared folder's record plus share ID, name, URL, an
 * integer status and an admin flag. It implements Serializable, and writing it succeeds only if a
 * non-null folderInfo is serializable too; otherwise NotSerializableException is thrown. With no
 * serialVersionUID declared, one is computed from the class shape, so adding or removing a field
 * makes earlier serialized copies fail to read.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import java.io.Serializable;

//共享列表返回的bean
public class McloudShareListRepBean implements Serializable {

    /**
     * folderInfo : {"createClientID":"ios","createTime":1501037008000,"filesCount":0,"folderID":"4908e09646b2113f0d792e0f8e021c92","folderName":"!@#$%^&*()","folderSize":0,"hasSubDir":false,"path":"/","thumbURL":"/"}
     * isAdmin : 1
     * shareID : 5b6045a1
     * shareName :
     * shareStatus : 1
     * shareURL : https://files.example/share/5b6045a1
     */

    private FolderInfoBean folderInfo;
    private int isAdmin;
    private String shareID;
    private String shareName;
    private int shareStatus;
    private String shareURL;

    /**
     * Returns the stored FolderInfoBean itself, or null if the reply had none.
     */
    public FolderInfoBean getFolderInfo() {
        return folderInfo;
    }

    public void setFolderInfo(FolderInfoBean folderInfo) {
        this.folderInfo = folderInfo;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getShareID() {
        return shareID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }
}
