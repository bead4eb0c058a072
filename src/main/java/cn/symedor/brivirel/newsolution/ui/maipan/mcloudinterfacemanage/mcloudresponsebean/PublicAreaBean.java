/*
 * Stand-alone record for a group's public-area folder: identity and path, name, type, owning
 * group, two integer flags, quota and usage, an integer waterMark and two timestamps. Its twelve
 * fields and accessors match the nested McloudProjectGroupFileAndFolderListRepBean.PublicAreaBean
 * exactly, yet inside that class the nested type shadows this one, so values must be copied field
 * by field between them. Absent keys leave numbers at zero and strings at null.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

public class PublicAreaBean {

    /**
     * createTime : 0
     * folderID :
     * folderName :
     * folderType : 0
     * groupID :
     * isAdmin : 0
     * path :
     * quota : 0
     * readOnly : 0
     * updateTime : 0
     * used : 0
     * waterMark : 0
     */

    private long createTime;
    private String folderID;
    private String folderName;
    /**
     * Integer code with no values defined here; 0 when absent.
     */
    private int folderType;
    private String groupID;
    private int isAdmin;
    private String path;
    /**
     * quota and used are doubles whose ratio the caller derives: used 50 of quota 200 gives 0.25,
     * and quota 0 gives Infinity or NaN, not an exception.
     */
    private double quota;
    private int readOnly;
    private long updateTime;
    private double used;
    /**
     * Integer, 0 when the key is missing.
     */
    private int waterMark;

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
