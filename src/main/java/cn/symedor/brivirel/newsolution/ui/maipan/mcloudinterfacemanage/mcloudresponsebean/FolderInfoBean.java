/*
 * Describes one folder as returned by the cloud service: its creator, timestamps, file count,
 * size, paths, sort key, cover URL and flags, held in plain fields with getters and setters. It
 * implements Serializable, so an instance can be written and read back with standard Java
 * serialization. Every field is a string or a primitive, so no other type needs to be serializable
 * for that to work.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import java.io.Serializable;

public class FolderInfoBean implements Serializable{
  private String createClientID;   //创建人
  /**
   * createTime and updateTime are longs holding whatever number the response carries; this class
   * does no conversion.
   */
  private long createTime; //创建时间
  private int filesCount;
  private String folderID;
  private String folderName;
  /**
   * folderSize is a double while filesCount is an int, so sizes beyond the int range still fit.
   */
  private double folderSize;
  /**
   * hasSubDir and readOnly are int flags rather than booleans, and any value passes through
   * unchecked.
   */
  private int hasSubDir;   //是否有子文件夹
  private String path;     //路径
  private int readOnly;    //是否只读
  private String rootFolderID;  //根文件夹ID
  /**
   * showPath is kept separately from path, and neither is derived from the other here.
   */
  private String showPath;
  private String sortKey;
  private String thumbURL;   //封面URL
  private long updateTime;  //更新时间

  public String getCreateClientID() {
    return createClientID;
  }

  public void setCreateClientID(String createClientID) {
    this.createClientID = createClientID;
  }

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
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

  public String getFolderName() {
    return folderName;
  }

  public void setFolderName(String folderName) {
    this.folderName = folderName;
  }

  public double getFolderSize() {
    return folderSize;
  }

  public void setFolderSize(double folderSize) {
    this.folderSize = folderSize;
  }

  public int getHasSubDir() {
    return hasSubDir;
  }

  public void setHasSubDir(int hasSubDir) {
    this.hasSubDir = hasSubDir;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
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

  public String getSortKey() {
    return sortKey;
  }

  public void setSortKey(String sortKey) {
    this.sortKey = sortKey;
  }

  public String getThumbURL() {
    return thumbURL;
  }

  public void setThumbURL(String thumbURL) {
    this.thumbURL = thumbURL;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public String getShowPath() {
    return showPath;
  }

  public void setShowPath(String showPath) {
    this.showPath = showPath;
  }
}
