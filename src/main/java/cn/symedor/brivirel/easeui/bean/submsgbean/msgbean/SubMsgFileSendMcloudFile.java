/*
 * Holds the body of a message that sends a cloud file: its location, identifiers, timestamps and
 * checksum, kept in private fields behind getters and setters. Unlike the share bean, it has no
 * Gson annotations and implements Serializable for Java object serialization. The nested Builder
 * collects thirteen values, and build passes each one through the matching setter into a new
 * instance. getFileImage maps the suffix to a drawable id the same way
 * SubMsgFileOrFolderShareMcloud.getFileImage does.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;

import java.io.Serializable;

public class SubMsgFileSendMcloudFile extends SubMsgBaseBean implements Serializable{
    private String path ;// 绝对路径
    private String fileName ;
    /**
     * fileSize is a double, as in the share bean, so sizes keep any fractional part.
     */
    private double fileSize ;
    private String folderID ;
    private String createClientID ;
    /**
     * createTime and updateTime are longs that stay 0 when never set, including when a Builder
     * leaves them out.
     */
    private long createTime ;
    private long updateTime ;
    /**
     * sortKey is only stored and returned; nothing in this class orders by it.
     */
    private String sortKey ;
    private String fileID ;
    private String fsMetaID ;
    private String suffix ;
    private String md5 ;	//	文件MD5
    private String belongGroupID ;	// 发送文件的地方 个人为空 群有群id

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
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

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getBelongGroupID() {
        return belongGroupID;
    }

    public void setBelongGroupID(String belongGroupID) {
        this.belongGroupID = belongGroupID;
    }

    /**
     * Looks the suffix up through McloudFileTypeManage: coarse types 2 to 6 each map to one icon,
     * type 1 is refined by the detail type, and any other type gets the unknown icon. For
     * instance, a suffix reported as type 1 with detail type 13 yields ic_pptfile_smalllogo.
     */
    public int getFileImage() {
        // The local copy shadows the field and is passed to both manager calls, so both lookups
        // see the same value.
        String suffix = getSuffix();
        int iconId;
        int instanceFileType = McloudFileTypeManage.getInstance().getFileType(suffix);
        switch (instanceFileType) {
            case 1:
                // The detail lookup runs only for type 1, so other types make a single manager
                // call.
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
                    // Detail types other than 12 to 15 fall back to the text icon.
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
                iconId = R.drawable.ic_maipan_file_unknown;
                break;
        }
        return iconId;
    }

    /**
     * Keeps its values in private fields, unlike the share bean's public Builder fields, so they
     * can be set only through the with methods; unset Strings stay null and the numbers stay 0.
     */
    public static final class Builder {
        private String belongGroupID;
        private String createClientID;
        private long createTime;
        private String fileID;
        private String fileName;
        private double fileSize;
        private String folderID;
        private String fsMetaID;
        private String md5;
        private String path;
        private String sortKey;
        private String suffix;
        private long updateTime;

        /**
         * Entry point for a chain that ends in build(); each call returns an empty Builder.
         */
        public static Builder aSubMsgFileSendMcloudFile() {
            return new Builder();
        }

        public Builder withPath(String path) {
            this.path = path;
            return this;
        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder withFileSize(double fileSize) {
            this.fileSize = fileSize;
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

        public Builder withCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Builder withUpdateTime(long updateTime) {
            this.updateTime = updateTime;
            return this;
        }

        public Builder withSortKey(String sortKey) {
            this.sortKey = sortKey;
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

        public Builder withSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder withMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder withBelongGroupID(String belongGroupID) {
            this.belongGroupID = belongGroupID;
            return this;
        }

        /**
         * Goes through the public setters rather than direct field access, so any logic placed in
         * a setter also applies to built beans; fields of SubMsgBaseBean are not set here.
         */
        public SubMsgFileSendMcloudFile build() {
            SubMsgFileSendMcloudFile file = new SubMsgFileSendMcloudFile();
            file.setPath(path);
            file.setFileName(fileName);
            file.setFileSize(fileSize);
            file.setFolderID(folderID);
            file.setCreateClientID(createClientID);
            file.setCreateTime(createTime);
            file.setUpdateTime(updateTime);
            file.setSortKey(sortKey);
            file.setFileID(fileID);
            file.setFsMetaID(fsMetaID);
            file.setSuffix(suffix);
            file.setMd5(md5);
            file.setBelongGroupID(belongGroupID);
            return file;
        }
    }
}
