package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class VersionUpdate implements Serializable {
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public static class ResultObjectBean implements Serializable {
        private VersionBean version;

        public static class VersionBean implements Serializable {
            private String inVersion;
            private int isUpdate;
            private String content;
            private String keyTemp;

            public String getInVersion() {
                return inVersion;
            }

            public int getIsUpdate() {
                return isUpdate;
            }

            public String getContent() {
                return content;
            }

            public String getKeyTemp() {
                return keyTemp;
            }
        }
    }
}
