/*
 * Holds the data of one video message: its file name, remote and local addresses for the video and
 * for its shot picture, and a length. Values arrive either through the setters or through the
 * nested Builder. The Builder's build() copies every collected field into a new instance by
 * calling the matching setter. Fields that were never given stay null, and length stays 0.0.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean;

public class FileAssistantVideoMsg {

    private String vedioFileName;
    private String remoteUrl;
    private String remoteShotPicUrl;
    private String localUrl;
    private String localShotPicUrl;
    /**
     * Held as a double with no unit fixed by this class; it reads 0.0 until set.
     */
    private double length;

    public String getVedioFileName() {
        return vedioFileName;
    }

    public void setVedioFileName(String vedioFileName) {
        this.vedioFileName = vedioFileName;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getRemoteShotPicUrl() {
        return remoteShotPicUrl;
    }

    public void setRemoteShotPicUrl(String remoteShotPicUrl) {
        this.remoteShotPicUrl = remoteShotPicUrl;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getLocalShotPicUrl() {
        return localShotPicUrl;
    }

    public void setLocalShotPicUrl(String localShotPicUrl) {
        this.localShotPicUrl = localShotPicUrl;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public static final class Builder {
        private String vedioFileName;
        private String remoteUrl;
        private String remoteShotPicUrl;
        private String localUrl;
        private String localShotPicUrl;
        private double length;

        /**
         * Because the constructor is private, code outside FileAssistantVideoMsg cannot write new
         * Builder() and must start from aFileAssistantVideoMsg().
         */
        private Builder() {
        }

        public static Builder aFileAssistantVideoMsg() {
            return new Builder();
        }

        public Builder withVedioFileName(String vedioFileName) {
            this.vedioFileName = vedioFileName;
            return this;
        }

        public Builder withRemoteUrl(String remoteUrl) {
            this.remoteUrl = remoteUrl;
            return this;
        }

        public Builder withRemoteShotPicUrl(String remoteShotPicUrl) {
            this.remoteShotPicUrl = remoteShotPicUrl;
            return this;
        }

        public Builder withLocalUrl(String localUrl) {
            this.localUrl = localUrl;
            return this;
        }

        public Builder withLocalShotPicUrl(String localShotPicUrl) {
            this.localShotPicUrl = localShotPicUrl;
            return this;
        }

        public Builder withLength(double length) {
            this.length = length;
            return this;
        }

        /**
         * Builds a fresh instance on every call from the builder's current fields. Strings are
         * immutable and the double is copied by value, so a built message does not change when the
         * builder is used again.
         */
        public FileAssistantVideoMsg build() {
            FileAssistantVideoMsg fileAssistantVideoMsg = new FileAssistantVideoMsg();
            fileAssistantVideoMsg.setVedioFileName(vedioFileName);
            fileAssistantVideoMsg.setRemoteUrl(remoteUrl);
            fileAssistantVideoMsg.setRemoteShotPicUrl(remoteShotPicUrl);
            fileAssistantVideoMsg.setLocalUrl(localUrl);
            fileAssistantVideoMsg.setLocalShotPicUrl(localShotPicUrl);
            fileAssistantVideoMsg.setLength(length);
            return fileAssistantVideoMsg;
        }
    }
}
