/*
 * Holds the data of one picture message: a remote address, a thumbnail address, the thumbnail and
 * image file names, and the thumbnail's height and width. Values are set either one at a time
 * through the setters or gathered on the nested Builder. The Builder's build() creates a fresh
 * instance and calls each setter once on it. The class is Serializable, so a whole instance can go
 * through Java serialization.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean;

import java.io.Serializable;

public class FileAssistantPicMsg implements Serializable {

    private String remoteUrl, thumbnailUrl;
    private String thumbnailFileName;
    private String imageFileName;
    /**
     * Both floats start at 0.0f until set, so an instance that never received a size reads the
     * same as one sized to zero.
     */
    private float thumbnailHeight, thumbnailWidth;

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getThumbnailFileName() {
        return thumbnailFileName;
    }

    public void setThumbnailFileName(String thumbnailFileName) {
        this.thumbnailFileName = thumbnailFileName;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public float getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(float thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public float getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(float thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    /**
     * There is no explicit constructor, so callers can write new Builder() as well as call
     * aFileAssistantPicMsg(). Either way they get a builder whose strings are null and whose
     * floats are 0.0f.
     */
    public static final class Builder {
        private String remoteUrl;
        private String thumbnailUrl;
        private String thumbnailFileName;
        private String imageFileName;
        private float thumbnailHeight;
        private float thumbnailWidth;

        public static Builder aFileAssistantPicMsg() {
            return new Builder();
        }

        public Builder withRemoteUrl(String remoteUrl) {
            this.remoteUrl = remoteUrl;
            return this;
        }

        public Builder withThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }

        public Builder withThumbnailFileName(String thumbnailFileName) {
            this.thumbnailFileName = thumbnailFileName;
            return this;
        }

        public Builder withImageFileName(String imageFileName) {
            this.imageFileName = imageFileName;
            return this;
        }

        public Builder withThumbnailHeight(float thumbnailHeight) {
            this.thumbnailHeight = thumbnailHeight;
            return this;
        }

        public Builder withThumbnailWidth(float thumbnailWidth) {
            this.thumbnailWidth = thumbnailWidth;
            return this;
        }

        /**
         * Each call makes a new instance from the builder's current values. One builder can
         * therefore produce several messages, and later with... calls do not change messages
         * already built.
         */
        public FileAssistantPicMsg build() {
            FileAssistantPicMsg fileAssistantPicMsg = new FileAssistantPicMsg();
            fileAssistantPicMsg.setRemoteUrl(remoteUrl);
            fileAssistantPicMsg.setThumbnailUrl(thumbnailUrl);
            fileAssistantPicMsg.setThumbnailFileName(thumbnailFileName);
            fileAssistantPicMsg.setImageFileName(imageFileName);
            fileAssistantPicMsg.setThumbnailHeight(thumbnailHeight);
            fileAssistantPicMsg.setThumbnailWidth(thumbnailWidth);
            return fileAssistantPicMsg;
        }
    }
}
