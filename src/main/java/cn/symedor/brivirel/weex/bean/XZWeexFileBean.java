/*
 * Holds one entry of the jsList array in WeexConfig.json. XZWeexManager fills it by passing each
 * parsed entry through Gson to JSON and back, so field names must match the JSON keys. Every value
 * is stored as a String, including switches and versions.
 */
package cn.symedor.brivirel.weex.bean;

public class XZWeexFileBean {

    private String hideTitleBar;
    private String supportMinV;
    private String pageName;
    private String h5Url;
    private String jsUrl;
    /**
     * Sent as the url parameter when the Weex page is opened.
     */
    private String jsName;
    /**
     * Compared with the local file's MD5 by checkISDownLoadJswithDic. An empty string always
     * counts as needing a download.
     */
    private String md5;
    /**
     * XZWeexManager.openUrl refuses to open the page when this is "0".
     */
    private String jsSwitch;
    private String jsVersion;

    public String getHideTitleBar() {
        return hideTitleBar;
    }

    public void setHideTitleBar(String hideTitleBar) {
        this.hideTitleBar = hideTitleBar;
    }

    public String getSupportMinV() {
        return supportMinV;
    }

    public void setSupportMinV(String supportMinV) {
        this.supportMinV = supportMinV;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getJsUrl() {
        return jsUrl;
    }

    public void setJsUrl(String jsUrl) {
        this.jsUrl = jsUrl;
    }

    public String getJsName() {
        return jsName;
    }

    public void setJsName(String jsName) {
        this.jsName = jsName;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getJsSwitch() {
        return jsSwitch;
    }

    public void setJsSwitch(String jsSwitch) {
        this.jsSwitch = jsSwitch;
    }

    public String getJsVersion() {
        return jsVersion;
    }

    public void setJsVersion(String jsVersion) {
        this.jsVersion = jsVersion;
    }
}
