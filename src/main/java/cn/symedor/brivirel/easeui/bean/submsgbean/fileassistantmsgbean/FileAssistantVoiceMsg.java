/*
 * Holds the data of one voice message: the voice file name, its remote address and a length held
 * as a double. The nested Builder gathers the same three values, and build() copies them into a
 * new instance through the setters. A builder can be reused to make several messages, and unset
 * fields stay null or 0.0.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean;

public class FileAssistantVoiceMsg {

    private String voiceFileName;
    private String remoteUrl;
    private double length;

    public String getVoiceFileName() {
        return voiceFileName;
    }

    public void setVoiceFileName(String voiceFileName) {
        this.voiceFileName = voiceFileName;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    /**
     * There is no explicit constructor, so new Builder() works as well as
     * aFileAssistantVoiceMsg(). Either way every field starts null or 0.0.
     */
    public static final class Builder {
        private String voiceFileName;
        private String remoteUrl;
        private double length;

        public static Builder aFileAssistantVoiceMsg() {
            return new Builder();
        }

        public Builder withVoiceFileName(String voiceFileName) {
            this.voiceFileName = voiceFileName;
            return this;
        }

        public Builder withRemoteUrl(String remoteUrl) {
            this.remoteUrl = remoteUrl;
            return this;
        }

        public Builder withLength(double length) {
            this.length = length;
            return this;
        }

        public FileAssistantVoiceMsg build() {
            FileAssistantVoiceMsg fileAssistantVoiceMsg = new FileAssistantVoiceMsg();
            fileAssistantVoiceMsg.setVoiceFileName(voiceFileName);
            fileAssistantVoiceMsg.setRemoteUrl(remoteUrl);
            fileAssistantVoiceMsg.setLength(length);
            return fileAssistantVoiceMsg;
        }
    }
}
