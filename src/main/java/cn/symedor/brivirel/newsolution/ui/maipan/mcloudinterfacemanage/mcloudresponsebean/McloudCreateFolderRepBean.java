/*
 * Holds the data returned after creating a folder: the new folder's ID, name, path, root folder,
 * file count, size, flags and timestamps, exposed through plain getters and setters. Its fields
 * match those of FolderInfoBean, except that it has no showPath or thumbURL and does not implement
 * Serializable.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

public class McloudCreateFolderRepBean {
  private String createClientID;
  private long createTime;
  private int filesCount;
  private String folderID;          //返回文件夹ID
  private String folderName;       //传回去的文件夹名字
  /**
   * folderSize is a double while filesCount is an int; each is taken straight from the reply.
   */
  private double folderSize;
  private int hasSubDir;      //是否有子文件夹   0/1
  private String path;     //返回路径
  private int readOnly;   //是否只读   0/1
  private String rootFolderID;    //根文件夹ID
  /**
   * sortKey is stored as received and this class does not compute the hash the field comment
   * describes, so changing path or hasSubDir through the setters leaves it unchanged.
   */
  private String sortKey;  //md5(路径名+hasSubDir)
  /**
   * createTime and updateTime are longs and are not converted here.
   */
  private long updateTime;     //更新时间
  public String getCreateClientID() {
    return createClientID;
  }
  public void setCreateClientID(String createClientID) {
    this.createClientID = createClientID;
  }
  public String getPath() {
    return path;
  }
  public void setPath(String path) {
    this.path = path;
  }
  public String getFolderName() {
    return folderName;
  }
  public void setFolderName(String folderName) {
    this.folderName = folderName;
  }
  public int getFilesCount() {
    return filesCount;
  }
  public void setFilesCount(int filesCount) {
    this.filesCount = filesCount;
  }
  public String getFolderID() {
    return folderID;
  }
  public void setFolderID(String folderID) {
    this.folderID = folderID;
  }
  public double getFolderSize() {
    return folderSize;
  }
  public void setFolderSize(double folderSize) {
    this.folderSize = folderSize;
  }
  public long getCreateTime() {
    return createTime;
  }
  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }
  public long getUpdateTime() {
    return updateTime;
  }
  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }
  public int getHasSubDir() {
    return hasSubDir;
  }
  public void setHasSubDir(int hasSubDir) {
    this.hasSubDir = hasSubDir;
  }
  public String getSortKey() {
    return sortKey;
  }
  public void setSortKey(String sortKey) {
    this.sortKey = sortKey;
  }
  public int getReadOnly() {
    return readOnly;
  }
  public void setReadOnly(int readOnly) {
    this.readOnly = readOnly;
  }
  public String getRootFolderID() {
    return rootFolderID;
  }
  public void setRootFolderID(String rootFolderID) {
    this.rootFolderID = rootFolderID;
  }

}
