package cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean;

import java.io.Serializable;
import lombok.Data;

/**
 * A cloud drive file kept in the file assistant.
 */
@Data
public class FileAssistantMcloudFileMsg implements Serializable {
    private String path;
    private String fileName;
    private double fileSize;
    private String folderID;
    private String createClientID;
    private long createTime;
    private long updateTime;
    private String sortKey;
    private String fileID;
    private String fsMetaID;
    private String suffix;
    private String md5;
    private String belongGroupID;

    public static final class Builder {
        private String path;
        private String fileName;
        private double fileSize;
        private String folderID;
        private String createClientID;
        private long createTime;
        private long updateTime;
        private String sortKey;
        private String fileID;
        private String fsMetaID;
        private String suffix;
        private String md5;
        private String belongGroupID;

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

        public FileAssistantMcloudFileMsg build() {
            FileAssistantMcloudFileMsg fileAssistantMcloudFileMsg = new FileAssistantMcloudFileMsg();
            fileAssistantMcloudFileMsg.path = path;
            fileAssistantMcloudFileMsg.fileName = fileName;
            fileAssistantMcloudFileMsg.fileSize = fileSize;
            fileAssistantMcloudFileMsg.folderID = folderID;
            fileAssistantMcloudFileMsg.createClientID = createClientID;
            fileAssistantMcloudFileMsg.createTime = createTime;
            fileAssistantMcloudFileMsg.updateTime = updateTime;
            fileAssistantMcloudFileMsg.sortKey = sortKey;
            fileAssistantMcloudFileMsg.fileID = fileID;
            fileAssistantMcloudFileMsg.fsMetaID = fsMetaID;
            fileAssistantMcloudFileMsg.suffix = suffix;
            fileAssistantMcloudFileMsg.md5 = md5;
            fileAssistantMcloudFileMsg.belongGroupID = belongGroupID;
            return fileAssistantMcloudFileMsg;
        }
    }
}
