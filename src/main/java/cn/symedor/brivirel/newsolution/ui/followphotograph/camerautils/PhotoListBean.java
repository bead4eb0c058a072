package cn.symedor.brivirel.newsolution.ui.followphotograph.camerautils;

import java.io.Serializable;

/**
 * One photo of the follow-up gallery, as stored in PhotoDataBase.
 */
public class PhotoListBean implements Serializable {
    private String clientID;
    private String groupID;
    private String dayTime;
    private long currentTime;
    private String picName;
    private String localPath;
    private String moduleTitle;
    private int picIndex;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setPicIndex(int picIndex) {
        this.picIndex = picIndex;
    }
}
