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

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ArrayList<ResultObjectBean> getResultObject() {
        return resultObject;
    }

    public void setResultObject(ArrayList<ResultObjectBean> resultObject) {
        this.resultObject = resultObject;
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

        public void setGroupID(String groupID) {
            this.groupID = groupID;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public ArrayList<String> getGroupImg() {
            return groupImg;
        }

        public void setGroupImg(ArrayList<String> groupImg) {
            this.groupImg = groupImg;
        }

        public int getGroupNumber() {
            return groupNumber;
        }

        public void setGroupNumber(int groupNumber) {
            this.groupNumber = groupNumber;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public ArrayList<String> getMemberClientIDList() {
            return memberClientIDList;
        }

        public void setMemberClientIDList(ArrayList<String> memberClientIDList) {
            this.memberClientIDList = memberClientIDList;
        }
    }
}
