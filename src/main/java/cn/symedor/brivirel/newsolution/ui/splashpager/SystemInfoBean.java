/*
 * Holds the parsed system-info response: server time, image info, a list of model versions and
 * version info. SplashPagerActivity stores the whole object in UserInstance and reads only the
 * upload token, through getVersionInfo.
 */
package cn.symedor.brivirel.newsolution.ui.splashpager;

import java.io.Serializable;
import java.util.ArrayList;

public class SystemInfoBean implements Serializable {

    private ImgInfoBean imgInfo;
    /**
     * Server time as a long; nothing in this class fixes its unit.
     */
    private long currentTime;
    private ArrayList<ModelVersionBean> modelVersion;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public ImgInfoBean getImgInfo() {
        return imgInfo;
    }

    public void setImgInfo(ImgInfoBean imgInfo) {
        this.imgInfo = imgInfo;
    }

    private VersionInfoBean versionInfo;

    public VersionInfoBean getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionInfoBean versionInfo) {
        this.versionInfo = versionInfo;
    }

    public ArrayList<ModelVersionBean> getModelVersion() {
        return modelVersion;
    }

    public void setModelVersion(ArrayList<ModelVersionBean> modelVersion) {
        this.modelVersion = modelVersion;
    }

    /**
     * Nested version info: the upload token that SplashPagerActivity saves through
     * SettingPrefUtil, and a VersionBean with download and update fields.
     */
    public static class VersionInfoBean implements Serializable {

        private String qiniuUploadToken;
        private VersionBean version;

        public String getQiniuUploadToken() {
            return qiniuUploadToken;
        }

        public void setQiniuUploadToken(String qiniuUploadToken) {
            this.qiniuUploadToken = qiniuUploadToken;
        }

        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }
    }
}
