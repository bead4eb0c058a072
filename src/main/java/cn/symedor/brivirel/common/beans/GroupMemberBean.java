/*
 * Holds one group member's profile and admin standing, and can also carry a whole roster split
 * into admin, top-admin and ordinary member lists whose elements are this same type. Every method
 * only stores or returns a field. Nothing checks the level and apply-status codes or keeps them
 * consistent with the lists, so a bean can, for example, sit in adminList while its adminLevel
 * reads 0.
 */
package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupMemberBean extends BaseBean implements Serializable {
    private String loginName;
    private String sortLetters;

    /**
     * groupID and clientID spell ID in capitals, while clientId further down is a distinct field;
     * setting one client field leaves the other as it was.
     */
    private String groupID ;
    private String clientID ;
    /**
     * An unset adminLevel reads as 0, a value that matches neither level named beside it, and any
     * other int is stored unchecked.
     */
    private int adminLevel ;//这里1是管理员,2是顶级管理员
    private String clientId;//	注册人vid
    private String groupMemberID;//	成员编号
    private String img;//	用户头像(网址)
    private String position;//	成员职位
    private String userName;//	用户名
    /**
     * resultObject nests another GroupMemberBean, so one instance can act as an outer wrapper
     * whose member data sits one level down in getResultObject().
     */
    private GroupMemberBean resultObject;

    /**
     * Both apply statuses are plain ints, so an unset one reads 0, which the listed codes treat as
     * not applied; values outside 0 to 3 are stored as given.
     */
    private int adminApplyStatus;//申请管理员的状态  0未申请 1申请中 2通过 3驳回
    private int topAdminApplyStatus;//申请顶级管理员的状态  0未申请 1申请中 2通过 3驳回

    /**
     * All three lists stay null until set, and their elements may carry nested lists of their own.
     * The getters return the stored list itself, so adding to it changes this bean's roster.
     */
    private ArrayList<GroupMemberBean> adminList;//管理员列表
    private ArrayList<GroupMemberBean> memberList;//  群成员列表
    private ArrayList<GroupMemberBean> topAdminList;//顶级管理员列表

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public int getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getGroupMemberID() {
        return groupMemberID;
    }

    public void setGroupMemberID(String groupMemberID) {
        this.groupMemberID = groupMemberID;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public GroupMemberBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(GroupMemberBean resultObject) {
        this.resultObject = resultObject;
    }

    public int getAdminApplyStatus() {
        return adminApplyStatus;
    }

    public void setAdminApplyStatus(int adminApplyStatus) {
        this.adminApplyStatus = adminApplyStatus;
    }

    public int getTopAdminApplyStatus() {
        return topAdminApplyStatus;
    }

    public void setTopAdminApplyStatus(int topAdminApplyStatus) {
        this.topAdminApplyStatus = topAdminApplyStatus;
    }

    public ArrayList<GroupMemberBean> getAdminList() {
        return adminList;
    }

    public void setAdminList(ArrayList<GroupMemberBean> adminList) {
        this.adminList = adminList;
    }

    public ArrayList<GroupMemberBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(ArrayList<GroupMemberBean> memberList) {
        this.memberList = memberList;
    }

    public ArrayList<GroupMemberBean> getTopAdminList() {
        return topAdminList;
    }

    public void setTopAdminList(ArrayList<GroupMemberBean> topAdminList) {
        this.topAdminList = topAdminList;
    }
}
