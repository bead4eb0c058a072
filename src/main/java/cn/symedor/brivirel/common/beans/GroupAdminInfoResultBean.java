package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class GroupAdminInfoResultBean implements Serializable {
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private PermissionBean permission;

        public PermissionBean getPermission() {
            return permission;
        }

        public static class PermissionBean implements Serializable {
            private int progress;

            public int getProgress() {
                return progress;
            }
        }
    }
}
