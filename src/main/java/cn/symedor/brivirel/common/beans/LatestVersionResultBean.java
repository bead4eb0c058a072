/*
 * Models a three-level result. The outer bean holds a ResultObjectBean, which pairs a
 * qiniuUploadToken string with a VersionBean describing one release: download URL, force-update
 * flag, inner and shown version, two times, operator name, type and release notes. Every level has
 * only plain getters and setters and implements Serializable. Callers reach release data through
 * getResultObject().getVersion(), and each step returns null if that level was never set.
 */
package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;

public class LatestVersionResultBean extends BaseBean implements Serializable {

    private ResultObjectBean resultObject;

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    /**
     * A static nested class, so it can be created without an outer LatestVersionResultBean
     * instance.
     */
    public static class ResultObjectBean implements Serializable {

        private String qiniuUploadToken;
        /**
         * version stays null until set, even when qiniuUploadToken is present, because the two
         * fields are filled independently.
         */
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

        /**
         * Also static, so a VersionBean can be built and serialized on its own without a
         * ResultObjectBean.
         */
        public static class VersionBean implements Serializable {

            private String downloadURL;
            /**
             * forceUpdate is an int flag with no range check, and it reads 0 until set.
             */
            private int forceUpdate;
            /**
             * innerVersion is an int, so two versions compare as numbers (12 > 9), whereas the
             * showVersion strings "1.12" and "1.9" would order the other way if compared as text.
             */
            private int innerVersion;
            /**
             * onLineTime and postTime are longs, wide enough for millisecond timestamps; this
             * class does not fix their unit, and both read 0 until set.
             */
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
    }
}
