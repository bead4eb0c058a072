/*
 * Cache record for one client's signature image, stored as JSON in XZKVStore under clientId plus
 * "_Signature". SignatureCacheManage.setSignatureCache writes it after saving the image file.
 * getSignatureCache reads it back to choose between the local file and a server check.
 */
package cn.symedor.brivirel.newsolution.ui.signature.bean;

/**
 * 类描述：签名文件缓存控制对象
 */
public class SignatureSaveCacheBean {

    private long versionCode;//文件对应版本号
    /**
     * Holds an absolute moment, not a duration: setSignatureCache stores the server-adjusted
     * current time plus 300000 ms. getSignatureCache treats the record as fresh while its own
     * current time is below this value.
     */
    private long timeToLive;//缓存过期时间 以毫秒为单位 过期前直接使用本地文件 过期后进行版本比较
    private String cachePath;//签名文件存储路径
    private long lastUpdateTimeStamp;//文件更新时间 每次更新签名文件时会更新此时间 服务器时间

    public SignatureSaveCacheBean() {
    }

    public long getTimeToLive() {
        return timeToLive;
    }

    public void setTimeToLive(long timeToLive) {
        this.timeToLive = timeToLive;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public long getLastUpdateTimeStamp() {
        return lastUpdateTimeStamp;
    }

    public void setLastUpdateTimeStamp(long lastUpdateTimeStamp) {
        this.lastUpdateTimeStamp = lastUpdateTimeStamp;
    }

    public static final class Builder {
        private long versionCode;
        private long timeToLive;
        private String cachePath;
        private long lastUpdateTimeStamp;

        public static Builder aSignatureSaveCacheBean() {
            return new Builder();
        }

        public Builder withTimeToLive(long timeToLive) {
            this.timeToLive = timeToLive;
            return this;
        }

        public Builder withCachePath(String cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder withVersionCode(long versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder withLastTimeStamp(long lastTimeStamp) {
            this.lastUpdateTimeStamp = lastTimeStamp;
            return this;
        }

        /**
         * build copies the fields in through the setters; unset longs stay 0. A timeToLive of 0
         * makes the record stale on its first read, because any positive current time is not below
         * it.
         */
        public SignatureSaveCacheBean build() {
            SignatureSaveCacheBean signatureSaveCacheBean = new SignatureSaveCacheBean();
            signatureSaveCacheBean.setTimeToLive(timeToLive);
            signatureSaveCacheBean.setCachePath(cachePath);
            signatureSaveCacheBean.setVersionCode(versionCode);
            signatureSaveCacheBean.setLastUpdateTimeStamp(lastUpdateTimeStamp);
            return signatureSaveCacheBean;
        }
    }
}
