/*
 * Describes one group folder entry from the group list reply, with plain getters and setters and
 * no validation. It implements Serializable, and since all its fields are strings or primitives,
 * an instance can go through Java serialization as it is.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import java.io.Serializable;

public class GourpInfoListBean implements Serializable {
  /**
   * createTime and updateTime are longs taken as delivered, with no unit conversion.
   */
  private long createTime;     //盟盘群组文件夹创建时间
  private String folderID;
  private String folderName;
  private int folderType;   //0是代表私人,1代表公共,2代表群组
  private String groupID;  //群组ID
  /**
   * isAdmin, readOnly and waterMark are int flags, not booleans, and are stored as received.
   */
  private int isAdmin;  //是否是管理员
  private String path;
  /**
   * quota and used are doubles, so the -1 no-limit value from the field comments fits beside byte
   * counts. A remaining-space figure such as quota minus used only makes sense when neither value
   * is -1.
   */
  private double quota;  //群组文件夹空间大小限制，-1表示无限制
  private int readOnly;  //是否只读
  private long updateTime;  //更新时间
  private double used;  //群组文件夹已使用大小，– 1表示没有限制
  private int waterMark;  //是否开启水印

  public long getCreateTime() {
    return createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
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

  public int getFolderType() {
    return folderType;
  }

  public void setFolderType(int folderType) {
    this.folderType = folderType;
  }

  public String getGroupID() {
    return groupID;
  }

  public void setGroupID(String groupID) {
    this.groupID = groupID;
  }

  public int getIsAdmin() {
    return isAdmin;
  }

  public void setIsAdmin(int isAdmin) {
    this.isAdmin = isAdmin;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public double getQuota() {
    return quota;
  }

  public void setQuota(double quota) {
    this.quota = quota;
  }

  public int getReadOnly() {
    return readOnly;
  }

  public void setReadOnly(int readOnly) {
    this.readOnly = readOnly;
  }

  public long getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(long updateTime) {
    this.updateTime = updateTime;
  }

  public double getUsed() {
    return used;
  }

  public void setUsed(double used) {
    this.used = used;
  }

  public int getWaterMark() {
    return waterMark;
  }

  public void setWaterMark(int waterMark) {
    this.waterMark = waterMark;
  }

}
