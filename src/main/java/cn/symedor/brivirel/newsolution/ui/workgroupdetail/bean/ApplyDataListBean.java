package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class ApplyDataListBean implements Serializable {

    private String applyID;
    private String inviteID;
    private String clientID;
    private String userName;
    private String loginName;
    private String img;
    private String position;
    private String groupName;
    private String applyMsg;
    private int applyStatus;
    private int adminType;
    private int isLabour;
    private String operaterID;

    public String getApplyID() {
        return applyID;
    }

    public String getInviteID() {
        return inviteID;
    }

    public String getClientID() {
        return clientID;
    }

    public String getUserName() {
        return userName;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getImg() {
        return img;
    }

    public String getPosition() {
        return position;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getApplyMsg() {
        return applyMsg;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public int getAdminType() {
        return adminType;
    }

    public int getIsLabour() {
        return isLabour;
    }

    public String getOperaterID() {
        return operaterID;
    }

    public void setOperaterID(String operaterID) {
        this.operaterID = operaterID;
    }
}
