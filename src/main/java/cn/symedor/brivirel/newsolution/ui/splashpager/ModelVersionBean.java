package cn.symedor.brivirel.newsolution.ui.splashpager;

import java.io.Serializable;

/**
 * Version of one web module, from the system info response.
 */
public class ModelVersionBean implements Serializable {

    private String versionID;
    private String modelName;
    private String version;
    private int inVersion;
    private int type;
    private String url;
    private String info;
    private String postName;
    private int isPublish;
    private int active;
    private long createTime;

    public String getVersionID() {
        return versionID;
    }

    public String getModelName() {
        return modelName;
    }

    public String getVersion() {
        return version;
    }

    public int getInVersion() {
        return inVersion;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getInfo() {
        return info;
    }

    public String getPostName() {
        return postName;
    }

    public int getIsPublish() {
        return isPublish;
    }

    public int getActive() {
        return active;
    }

    public long getCreateTime() {
        return createTime;
    }
}
