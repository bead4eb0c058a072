/*
 * Carries the body of a message that shares a cloud file or folder to a group, read and written by
 * Gson under the JSON keys named in each annotation. A sender fills it either with the setters or
 * through the nested Builder, whose build copies its eleven values straight into a new instance,
 * and a receiver reads the getters. getFileImage derives a drawable resource id from the suffix by
 * asking McloudFileTypeManage for a file type and, for type 1, a detail type, so the suffix must
 * be set before the icon is requested.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 文件消息 文件分享到群组 消息体
 * createClientID: 埋门客户端ID, 即为创建该文件的客户端ID
 * fileID: 文件ID
 * folderID： 文件夹的meta
 * fsMetaID：Mcloud的文件ID
 * shareID：分享的ID
 * timestamp: 发送消息时间点(毫秒)
 * fileName: 文件名称
 * fileSize：文件大小
 * isDir：是否为目录 0：不是 1：是
 * shareURL：分享的url
 * suffix：文件后缀名、扩展名
 */

public class SubMsgFileOrFolderShareMcloud extends SubMsgBaseBean{

    @Expose
    @SerializedName(value = "createClientID")
    public String createClientID;

    @Expose
    @SerializedName(value = "fileID")
    public String fileID;

    @Expose
    @SerializedName(value = "folderID")
    public String folderID;

    @Expose
    @SerializedName(value = "fsMetaID")
    public String fsMetaID;

    @Expose
    @SerializedName(value = "shareID")
    public String shareID;

    @Expose
    @SerializedName(value = "timestamp")
    public long timestamp;

    @Expose
    @SerializedName(value = "fileName")
    public String fileName;

    /**
     * fileSize is a double, so a JSON number with a fraction parses without loss, and getFileSize
     * returns it with no unit conversion.
     */
    @Expose
    @SerializedName(value = "fileSize")
    public double fileSize;

    /**
     * isDir is a plain int, so a message that lacks the key deserializes as 0, and a Builder that
     * never calls withIsDir also leaves it at 0.
     */
    @Expose
    @SerializedName(value = "isDir")
    public int isDir;

    @Expose
    @SerializedName(value = "shareURL")
    public String shareURL;

    @Expose
    @SerializedName(value = "suffix")
    public String suffix;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public double getFileSize() {
        return fileSize;
    }

    public void setFileSize(double fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getFsMetaID() {
        return fsMetaID;
    }

    public void setFsMetaID(String fsMetaID) {
        this.fsMetaID = fsMetaID;
    }

    public String getFolderID() {
        return folderID;
    }

    public void setFolderID(String folderID) {
        this.folderID = folderID;
    }

    public String getCreateClientID() {
        return createClientID;
    }

    public void setCreateClientID(String createClientID) {
        this.createClientID = createClientID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getShareID() {
        return shareID;
    }

    public void setShareID(String shareID) {
        this.shareID = shareID;
    }

    public int getIsDir() {
        return isDir;
    }

    public void setIsDir(int isDir) {
        this.isDir = isDir;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    /**
     * Resolves the icon in two stages: the coarse file type from the suffix picks one of six
     * branches, and only type 1 also consults the detail type. For example, a suffix whose detail
     * type is 15 yields ic_pdf_smalllogo, while any type outside 1 to 6 yields
     * ic_maipan_file_unknown.
     */
    public int getFileImage() {
        String suffix = getSuffix();
        int iconId;
        // The singleton is fetched on every call, so no part of the mapping is cached in this
        // bean.
        int instanceFileType = McloudFileTypeManage.getInstance().getFileType(suffix);
        switch (instanceFileType) {
            case 1:
                int instanceFileDetailTypeBySuffix = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(suffix);
                if (instanceFileDetailTypeBySuffix == 12) {
                    iconId = R.drawable.ic_wordfile_smalllogo;
                } else if (instanceFileDetailTypeBySuffix == 13) {
                    iconId = R.drawable.ic_pptfile_smalllogo;
                } else if (instanceFileDetailTypeBySuffix == 14) {
                    iconId = R.drawable.ic_excel_logo;
                } else if (instanceFileDetailTypeBySuffix == 15) {
                    iconId = R.drawable.ic_pdf_smalllogo;
                } else {
                    // Type 1 suffixes whose detail type matches none of 12 to 15 fall back to the
                    // text icon rather than the unknown icon.
                    iconId = R.drawable.ic_maipan_file_txt;
                }
                break;
            case 2:
                iconId = R.drawable.ic_maipan_file_zip;
                break;
            case 3:
                iconId = R.drawable.ic_maipan_file_picture;
                break;
            case 4:
                iconId = R.drawable.ic_maipan_file_video;
                break;
            case 5:
                iconId = R.drawable.ic_maipan_file_music;
                break;
            case 6:
                iconId = R.drawable.ic_maipan_file_apk;
                break;
            default:
                // Any type value other than 1 to 6 lands here, so every path assigns iconId before
                // the return.
                iconId = R.drawable.ic_maipan_file_unknown;
                break;
        }
        return iconId;
    }

    /**
     * Collects values in public fields and copies them into a fresh bean in build; unset String
     * fields stay null, while fileSize, timestamp and isDir stay 0.
     */
    public static final class Builder {
        public String createClientID;
        public String fileID;
        public String fileName;
        public double fileSize;
        public String folderID;
        public String fsMetaID;
        public int isDir;
        public String shareID;
        public String shareURL;
        public String suffix;
        public long timestamp;

        /**
         * Static factory that starts a chain such as
         * aSubMsgFileOrFolderShareMcloud().withFileName(name).withSuffix(ext).build().
         */
        public static Builder aSubMsgFileOrFolderShareMcloud() {
            return new Builder();
        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder withFileSize(double fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public Builder withFileID(String fileID) {
            this.fileID = fileID;
            return this;
        }

        public Builder withFsMetaID(String fsMetaID) {
            this.fsMetaID = fsMetaID;
            return this;
        }

        public Builder withFolderID(String folderID) {
            this.folderID = folderID;
            return this;
        }

        public Builder withCreateClientID(String createClientID) {
            this.createClientID = createClientID;
            return this;
        }

        public Builder withTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder withSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder withShareID(String shareID) {
            this.shareID = shareID;
            return this;
        }

        public Builder withIsDir(int isDir) {
            this.isDir = isDir;
            return this;
        }

        public Builder withShareURL(String shareURL) {
            this.shareURL = shareURL;
            return this;
        }

        /**
         * Assigns the bean's fields directly rather than through its setters. Each call creates a
         * new instance, so one Builder can produce several beans that hold the same String
         * references it holds.
         */
        public SubMsgFileOrFolderShareMcloud build() {
            SubMsgFileOrFolderShareMcloud mcloud = new SubMsgFileOrFolderShareMcloud();
            mcloud.suffix = suffix;
            mcloud.shareURL = shareURL;
            mcloud.fileID = fileID;
            mcloud.createClientID = createClientID;
            mcloud.timestamp = timestamp;
            mcloud.isDir = isDir;
            mcloud.fileName = fileName;
            mcloud.folderID = folderID;
            mcloud.fsMetaID = fsMetaID;
            mcloud.shareID = shareID;
            mcloud.fileSize = fileSize;
            return mcloud;
        }
    }
}
