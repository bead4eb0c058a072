/*
 * Names the target of a share: fileID for a file, folderID for a folder, and the integer isDir
 * saying which. The sample shows isDir 1 with an empty fileID.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

public class McloudShareInfoRepBean {

    /**
     * fileID :
     * folderID : c4443865cc62025f184cecee0beef33b
     * isDir : 1
     */

    private String fileID;
    private String folderID;
    private int isDir;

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

    public int getIsDir() {
        return isDir;
    }

    public void setIsDir(int isDir) {
        this.isDir = isDir;
    }
}
