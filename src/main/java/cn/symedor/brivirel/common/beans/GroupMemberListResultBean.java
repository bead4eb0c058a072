package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupMemberListResultBean implements Serializable {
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
        public static class GroupBean implements Serializable {
            private ArrayList<GroupMemListBean> groupMemList;

            public ArrayList<GroupMemListBean> getGroupMemList() {
                return groupMemList;
            }

            public void setGroupMemList(ArrayList<GroupMemListBean> groupMemList) {
                this.groupMemList = groupMemList;
            }
        }
    }
}
