/*
 * Holds the reply for opening a folder: the folder's own record, the records of its direct
 * subfolders, and the files it contains. folderInfo and the subFolderList elements share the
 * FolderInfoBean type, so one handler for that type serves the current folder and its children
 * alike.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import java.util.ArrayList;

// 访问子目录
public class McloudViewFolderRepBean {

    /**
     * folderInfo : {"createClientID":"browser","createTime":0,"filesCount":0,"folderID":"","folderName":"","folderSize":0,"hasSubDir":1,"path":"","readOnly":0,"rootFolderID":"","sortKey":"","thumbURL":"","updateTime":0}
     * subFolderList : [{"createClientID":"browser","createTime":0,"filesCount":0,"folderID":"","folderName":"","folderSize":0,"hasSubDir":1,"path":"","readOnly":0,"rootFolderID":"","sortKey":"","thumbURL":"","updateTime":0}]
     * fileList : [{"createClientID":"ios","createTime":0,"fileGuid":"","fileName":"","fileSize":0,"folderID":"","path":"","readOnly":0,"rootFolderID":"","sortKey":"","thumbnail2URL":"","thumbnailURL":"","updateTime":0,"version":"","versionGuid":""}]
     */

    private FolderInfoBean folderInfo;
    /**
     * Both lists are null until set. The getters return them by reference and the setters store
     * them without copying, so changes made through either side are shared.
     */
    private ArrayList<FolderInfoBean> subFolderList;
    private ArrayList<FileInfoBean> fileList;

    public FolderInfoBean getFolderInfo() {
        return folderInfo;
    }

    public void setFolderInfo(FolderInfoBean folderInfo) {
        this.folderInfo = folderInfo;
    }

    public ArrayList<FolderInfoBean> getSubFolderList() {
        return subFolderList;
    }

    public void setSubFolderList(ArrayList<FolderInfoBean> subFolderList) {
        this.subFolderList = subFolderList;
    }

    public ArrayList<FileInfoBean> getFileList() {
        return fileList;
    }

    public void setFileList(ArrayList<FileInfoBean> fileList) {
        this.fileList = fileList;
    }
}
