/*
 * Carries the parameters of one file upload request as a mutable bean that can be filled through
 * its setters or through the nested Builder. The Builder keeps its own copy of every field, and
 * each chained with-call stores one value. build() then creates a new bean and copies each
 * collected value into it through the bean's setters. Nothing is checked along the way, so any
 * value left unset arrives as null for strings and 0 for numbers.
 */
package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudrequestbean;

//上传文件以builder来初始化
public class McloudUpdateFileReqBean {
    private String clientID;   //IM的,app的传IMclientID
    private String path;  //文件绝对路径
    private String folderID;  //文件夹ID
    private String fileName;  //文件名
    private long fileSize; //文件大小
    private String fileID;  //文件ID
    private String fsMetaID;  //web返回的,字段去掉空格
    private String md5;  //客户端产生的,统一只有app自己数据库需要存上,其他都不存
    private String suffix; //文件后缀名(不带点)   客户端自己产生的,统一只有app自己数据库需要存上,其他都不存
    private int folderType;  //区分哪个区域(0是代表私人,1代表公共,2代表群组) folderType
    private int overWrite;  //覆盖  overWrite  1表示冲突覆盖,0表示不覆盖,返回冲突列表

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFolderID() {
        return folderID;
    }

    public void setFolderID(String folderID) {
        this.folderID = folderID;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getfsMetaID() {
        return fsMetaID;
    }

    public void setfsMetaID(String fsMetaID) {
        this.fsMetaID = fsMetaID;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getFolderType() {
        return folderType;
    }

    public void setFolderType(int folderType) {
        this.folderType = folderType;
    }

    public int getOverWrite() {
        return overWrite;
    }

    public void setOverWrite(int overWrite) {
        this.overWrite = overWrite;
    }



    /**
     * Builder is static, so it needs no outer bean instance, and all values can be gathered before
     * any bean exists.
     */
    public final static class Builder {
        private String clientID;   //IM的,app的传IMclientID
        private String path;  //文件绝对路径
        private String folderID;  //文件夹ID
        private String fileName;  //文件名
        private long fileSize; //文件大小
        private String fileID;  //文件ID
        private String fsMetaID;  //web返回的,字段去掉空格
        private String md5;  //客户端产生的,统一只有app自己数据库需要存上,其他都不存
        private String suffix; //文件后缀名(不带点)   客户端自己产生的,统一只有app自己数据库需要存上,其他都不存
        private int folderType;  //区分哪个区域(0是代表私人,1代表公共,2代表群组) folderType
        private int overWrite;  //覆盖  overWrite  1表示冲突覆盖,0表示不覆盖,返回冲突列表

        public Builder() {
        }

        /**
         * Static factory that does the same as calling the public constructor; either way, a fresh
         * Builder starts with every field at its default.
         */
        public static Builder aMcloudUpdateFileReqBean() {
            return new Builder();
        }

        /**
         * Each with-method stores its argument and returns this. Calls can therefore be chained in
         * any order, and calling the same method twice keeps only the later value.
         */
        public Builder withClientID(String val) {
            clientID = val;
            return this;
        }

        public Builder withPath(String val) {
            path = val;
            return this;
        }

        public Builder withFolderID(String val) {
            folderID = val;
            return this;
        }

        public Builder withFileName(String val) {
            fileName = val;
            return this;
        }

        /**
         * fileSize is a long, so sizes beyond the int range pass through unchanged; nothing
         * rejects a zero or negative value.
         */
        public Builder withFileSize(long val) {
            fileSize = val;
            return this;
        }

        public Builder withFileID(String val) {
            fileID = val;
            return this;
        }

        public Builder withfsMetaID(String val) {
            fsMetaID = val;
            return this;
        }

        public Builder withMd5(String val) {
            md5 = val;
            return this;
        }

        public Builder withSuffix(String val) {
            suffix = val;
            return this;
        }

        public Builder withFolderType(int val) {
            folderType = val;
            return this;
        }

        public Builder withOverWrite(int val) {
            overWrite = val;
            return this;
        }

        /**
         * Makes a new bean on every call, so one Builder can produce several beans, and changing
         * the Builder afterwards does not touch beans already built. For example, a Builder given
         * only withFileName and withFileSize(2048) yields a bean with that name, size 2048, and
         * null for the other strings. folderType and overWrite stay 0, which the field comments
         * give as the private area and no overwrite.
         */
        public McloudUpdateFileReqBean build() {
            McloudUpdateFileReqBean bean = new McloudUpdateFileReqBean();
            bean.setClientID(clientID);
            bean.setPath(path);
            bean.setFolderID(folderID);
            bean.setFileName(fileName);
            bean.setFileSize(fileSize);
            bean.setFileID(fileID);
            bean.setfsMetaID(fsMetaID);
            bean.setMd5(md5);
            bean.setSuffix(suffix);
            bean.setFolderType(folderType);
            bean.setOverWrite(overWrite);
            return bean;
        }
    }
}
