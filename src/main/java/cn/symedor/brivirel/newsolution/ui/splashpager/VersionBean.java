/*
 * Describes one version record nested in SystemInfoBean.VersionInfoBean: a download address, an
 * update flag, an internal version number, two times, an operator name, a display version, a type
 * and a text. Each field is a plain property with a getter and setter, filled when the response
 * JSON is parsed.
 */
package cn.symedor.brivirel.newsolution.ui.splashpager;

import java.io.Serializable;

public class VersionBean implements Serializable {

    private String downloadURL;
    /**
     * forceUpdate is an int rather than a boolean, so the flag arrives as a number.
     */
    private int forceUpdate;
    /**
     * innerVersion is an integer like the one SystemInfoRequestBean sends, while showVersion holds
     * a string.
     */
    private int innerVersion;
    private long onLineTime;
    private String opName;
    private long postTime;
    private String showVersion;
    private int type;
    private String versionInfo;

    public String getDownloadURL() {
        return downloadURL;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getInnerVersion() {
        return innerVersion;
    }

    public void setInnerVersion(int innerVersion) {
        this.innerVersion = innerVersion;
    }

    public long getOnLineTime() {
        return onLineTime;
    }

    public void setOnLineTime(long onLineTime) {
        this.onLineTime = onLineTime;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public String getShowVersion() {
        return showVersion;
    }

    public void setShowVersion(String showVersion) {
        this.showVersion = showVersion;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

}
