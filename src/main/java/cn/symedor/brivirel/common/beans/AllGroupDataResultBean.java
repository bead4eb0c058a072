package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class AllGroupDataResultBean implements Serializable {
    private int status;
    private String info;
    private ArrayList<ResultObjectBean> resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ArrayList<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private String groupID;
        private String groupName;
        private ArrayList<String> groupImg;
        private int groupNumber;
        private int type;
        private long createTime;
        private ArrayList<String> memberClientIDList;

        public String getGroupID() {
            return groupID;
        }

        public String getGroupName() {
            return groupName;
        }

        public ArrayList<String> getGroupImg() {
            return groupImg;
        }

        public int getGroupNumber() {
            return groupNumber;
        }

        public int getType() {
            return type;
        }

        public long getCreateTime() {
            return createTime;
        }

        public ArrayList<String> getMemberClientIDList() {
            return memberClientIDList;
        }
    }
}
