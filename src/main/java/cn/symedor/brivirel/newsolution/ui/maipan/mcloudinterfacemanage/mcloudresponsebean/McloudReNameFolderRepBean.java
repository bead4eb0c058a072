/*
 * Carries the folder record returned after a rename: identity and location (folderID,
 * rootFolderID, path), display data (folderName, sortKey, thumbURL), a file count, a size, two
 * integer flags and two timestamps. It is a plain holder whose field names mirror the sample keys
 * in the Javadoc. No accessor validates or converts, and absent keys leave numbers at zero and
 * strings at null.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

//修改文件夹
public class McloudReNameFolderRepBean {

    /**
     * createClientID : browser
     * createTime : 0
     * filesCount : 0
     * folderID :
     * folderName :
     * folderSize : 0
     * hasSubDir : 0
     * path :
     * readOnly : 0
     * rootFolderID :
     * sortKey :
     * thumbURL :
     * updateTime : 0
     */

    private String createClientID;
    /**
     * createTime and updateTime are longs, which hold values beyond the int limit of 2147483647.
     */
    private long createTime;
    private int filesCount;
    private String folderID;
    private String folderName;
    /**
     * A double, so sizes beyond the int range still fit, though whole numbers above 2^53 lose
     * exactness.
     */
    private double folderSize;
    /**
     * Integer flag; an explicit 0 and a missing key both read as 0, so the two cannot be told
     * apart.
     */
    private int hasSubDir;
    private String path;
    /**
     * Also an integer flag, defaulting to 0 when absent.
     */
    private int readOnly;
    private String rootFolderID;
    private String sortKey;
    private String thumbURL;
    private long updateTime;

    /**
     * Plain string from the reply; the sample shows browser.
     */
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
}
