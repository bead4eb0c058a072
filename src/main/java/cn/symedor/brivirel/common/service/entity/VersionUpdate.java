package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class VersionUpdate implements Serializable {
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(ResultObjectBean resultObject) {
        this.resultObject = resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private VersionBean version;

        public VersionBean getVersion() {
            return version;
        }

        public void setVersion(VersionBean version) {
            this.version = version;
        }

        public static class VersionBean implements Serializable {
            private String inVersion;
            private int isUpdate;
            private String content;
            private String keyTemp;

            public String getInVersion() {
                return inVersion;
            }

            public void setInVersion(String inVersion) {
                this.inVersion = inVersion;
            }

            public int getIsUpdate() {
                return isUpdate;
            }

            public void setIsUpdate(int isUpdate) {
                this.isUpdate = isUpdate;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getKeyTemp() {
                return keyTemp;
            }

            public void setKeyTemp(String keyTemp) {
                this.keyTemp = keyTemp;
            }
        }
    }
}
