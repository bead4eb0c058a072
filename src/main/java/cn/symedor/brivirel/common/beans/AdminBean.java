/*
 * Mutable request holder for group administration: IDs, group lists, permission values and a
 * message, extending BaseBean and Serializable. Accessors only read and write fields. List getters
 * return the stored list itself, so a caller that changes the returned list changes the bean. A
 * field of the bean's own type carries a nested result object.
 */
package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 设置管理员请求bean
 */
public class AdminBean extends BaseBean implements Serializable {
    private String clientID;
    private String applyID;
    private ArrayList<String> applyIDs;//	[数组]群聊申请id
    /**
     * Kept apart from applyIDs; setting one leaves the other untouched, so callers fill whichever
     * list the exchange expects.
     */
    private ArrayList<String> applyIDList;//	[数组]群聊申请id
    private String groupID;
    /**
     * Boxed, so null means not set, which differs from 0; the same holds for permissionType.
     */
    private Integer adminLevel;
    private Integer permissionType;
    private String inviteClientID;
    private String forwardClientID;

    /**
     * Stored by reference; the setter keeps the caller's list rather than a copy.
     */
    private ArrayList<String> groupIDList;
    private String dismissMsg;
    /**
     * Self-typed nested result; it can contain another resultObject in turn.
     */
    private AdminBean resultObject;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getForwardClientID() {
        return forwardClientID;
    }

    public void setForwardClientID(String forwardClientID) {
        this.forwardClientID = forwardClientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public Integer getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(Integer adminLevel) {
        this.adminLevel = adminLevel;
    }

    public Integer getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(Integer permissionType) {
        this.permissionType = permissionType;
    }

    public String getInviteClientID() {
        return inviteClientID;
    }

    public void setInviteClientID(String inviteClientID) {
        this.inviteClientID = inviteClientID;
    }

    public ArrayList<String> getGroupIDList() {
        return groupIDList;
    }

    public void setGroupIDList(ArrayList<String> groupIDList) {
        this.groupIDList = groupIDList;
    }

    public String getDismissMsg() {
        return dismissMsg;
    }

    public void setDismissMsg(String dismissMsg) {
        this.dismissMsg = dismissMsg;
    }

    public AdminBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(AdminBean resultObject) {
        this.resultObject = resultObject;
    }

    public String getApplyID() {
        return applyID;
    }

    public void setApplyID(String applyID) {
        this.applyID = applyID;
    }

    public ArrayList<String> getApplyIDs() {
        return applyIDs;
    }

    public void setApplyIDs(ArrayList<String> applyIDs) {
        this.applyIDs = applyIDs;
    }

    public ArrayList<String> getApplyIDList() {
        return applyIDList;
    }

    public void setApplyIDList(ArrayList<String> applyIDList) {
        this.applyIDList = applyIDList;
    }

    /**
     * Declared after the accessors, but field placement does not change its behaviour; it is an
     * ordinary instance field like the rest.
     */
    private String operationClient;//	操作者

    public String getOperationClient() {
        return operationClient;
    }

    public void setOperationClient(String operationClient) {
        this.operationClient = operationClient;
    }
}
