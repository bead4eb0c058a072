package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupVerifyBean implements Serializable {
    private String applyID;
    private String clientID;
    private String groupID;
    private String inviteID;
    private String content;
    private String operationClient;
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public String getApplyID() {
        return applyID;
    }

    public String getClientID() {
        return clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getInviteID() {
        return inviteID;
    }

    public String getContent() {
        return content;
    }

    public String getOperationClient() {
        return operationClient;
    }

    public void setOperationClient(String operationClient) {
        this.operationClient = operationClient;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private ArrayList<GroupVerifyBean> applyList;

        public ArrayList<GroupVerifyBean> getApplyList() {
            return applyList;
        }
    }
}
