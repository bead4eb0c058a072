package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class RemakeInfoResultBean implements Serializable {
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
        private String backupID;
        private String clientID;
        private String groupID;
        private String buildingID;
        private String buildingName;
        private int layer;
        private String detail;
        private long creatTime;
        private ArrayList<String> img;
        private ArrayList readList;
        private ArrayList shareList;

        public String getBackupID() {
            return backupID;
        }

        public String getClientID() {
            return clientID;
        }

        public String getGroupID() {
            return groupID;
        }

        public String getBuildingID() {
            return buildingID;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public int getLayer() {
            return layer;
        }

        public String getDetail() {
            return detail;
        }

        public long getCreatTime() {
            return creatTime;
        }

        public ArrayList<String> getImg() {
            return img;
        }

        public ArrayList getReadList() {
            return readList;
        }

        public ArrayList getShareList() {
            return shareList;
        }
    }
}
