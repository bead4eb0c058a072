package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectPersonChatListBean implements Serializable {
    private String clientID;
    private String groupID;
    private int status;
    private String info;
    private ArrayList<ResultObjectBean> resultObject;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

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

        public String getGroupID() {
            return groupID;
        }
    }
}
