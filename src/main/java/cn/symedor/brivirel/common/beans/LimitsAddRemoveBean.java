/*
 * Carries permission changes for one group and client. For each area (plan, quality check, notice,
 * progress, device inspection, sign-in and cloud) it holds one list of member ID strings to add
 * and one to remove, plus a list of group admin IDs to remove. The same class also serves as its
 * own nested result through resultObject. Everything is plain getters and setters. An ID may
 * appear in both an area's add and remove lists, and any list may be null, empty or hold
 * duplicates, exactly as given.
 */
package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class LimitsAddRemoveBean extends BaseBean implements Serializable {
    /**
     * Admin removal has no matching add list here, unlike each permission area, which has one add
     * list and one remove list.
     */
    private ArrayList<String> removeGroupAdminList;// [”2”] 群管理员id
    private ArrayList<String> planRemoveList;// [”2”] 计划权限 移除人员id
    private ArrayList<String> planAddList;// [”2”] 计划权限 人员id

    private ArrayList<String> qualityRemoveList;// [”2”] 质量检查权限 移除人员id
    private ArrayList<String> qualityAddList;// [”2”] 质量检查权限 人员id
    private ArrayList<String> noticeRemoveList;// [”2”] 公告消息权限 移除人员id
    private ArrayList<String> noticeAddList;// [”2”] 公告消息权限 人员id

    private ArrayList<String> progressRemoveList;// [”2”] 工程进度权限 移除人员id
    private ArrayList<String> progressAddList;// [”2”] 工程进度权限 人员id
    private ArrayList<String> deviceRemoveList;// 设备巡检权限 移除人员id
    private ArrayList<String> deviceAddList;// [”2”] 设备巡检权限 人员id

    /**
     * resultObject nests another LimitsAddRemoveBean, so a reply's lists are read one level down
     * through getResultObject().
     */
    private LimitsAddRemoveBean resultObject;
    /**
     * clientID and groupID are plain strings that stay null until set; no method checks them.
     */
    private String clientID;
    private String groupID;
    /**
     * signIn and cloud follow the same add and remove pairing as the other areas, so changing one
     * area's access means filling its two lists.
     */
    private ArrayList<String> signInAddList;//考勤权限添加
    private ArrayList<String> signInRemoveList;//移除考勤权限
    private ArrayList<String> cloudRemoveList;//移除云盘权限
    private ArrayList<String> cloudAddList;//群内权限成员云盘权限添加

    /**
     * Each list getter returns the stored list itself, and each setter keeps the caller's
     * reference. Later edits on either side therefore show up in this bean.
     */
    public ArrayList<String> getSignInRemoveList() {
        return signInRemoveList;
    }

    public void setSignInRemoveList(ArrayList<String> signInRemoveList) {
        this.signInRemoveList = signInRemoveList;
    }

    public ArrayList<String> getSignInAddList() {
        return signInAddList;
    }

    public void setSignInAddList(ArrayList<String> signInAddList) {
        this.signInAddList = signInAddList;
    }

    public ArrayList<String> getCloudRemoveList() {
        return cloudRemoveList;
    }

    public void setCloudRemoveList(ArrayList<String> cloudRemoveList) {
        this.cloudRemoveList = cloudRemoveList;
    }

    public ArrayList<String> getCloudAddList() {
        return cloudAddList;
    }

    public void setCloudAddList(ArrayList<String> cloudAddList) {
        this.cloudAddList = cloudAddList;
    }

    public ArrayList<String> getPlanRemoveList() {
        return planRemoveList;
    }

    public void setPlanRemoveList(ArrayList<String> planRemoveList) {
        this.planRemoveList = planRemoveList;
    }

    public ArrayList<String> getPlanAddList() {
        return planAddList;
    }

    public void setPlanAddList(ArrayList<String> planAddList) {
        this.planAddList = planAddList;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public ArrayList<String> getProgressRemoveList() {
        return progressRemoveList;
    }

    public void setProgressRemoveList(ArrayList<String> progressRemoveList) {
        this.progressRemoveList = progressRemoveList;
    }

    public ArrayList<String> getQualityRemoveList() {
        return qualityRemoveList;
    }

    public void setQualityRemoveList(ArrayList<String> qualityRemoveList) {
        this.qualityRemoveList = qualityRemoveList;
    }

    public ArrayList<String> getNoticeRemoveList() {
        return noticeRemoveList;
    }

    public void setNoticeRemoveList(ArrayList<String> noticeRemoveList) {
        this.noticeRemoveList = noticeRemoveList;
    }

    public ArrayList<String> getDeviceRemoveList() {
        return deviceRemoveList;
    }

    public void setDeviceRemoveList(ArrayList<String> deviceRemoveList) {
        this.deviceRemoveList = deviceRemoveList;
    }

    public ArrayList<String> getProgressAddList() {
        return progressAddList;
    }

    public void setProgressAddList(ArrayList<String> progressAddList) {
        this.progressAddList = progressAddList;
    }

    public ArrayList<String> getQualityAddList() {
        return qualityAddList;
    }

    public void setQualityAddList(ArrayList<String> qualityAddList) {
        this.qualityAddList = qualityAddList;
    }

    public ArrayList<String> getNoticeAddList() {
        return noticeAddList;
    }

    public void setNoticeAddList(ArrayList<String> noticeAddList) {
        this.noticeAddList = noticeAddList;
    }

    public ArrayList<String> getDeviceAddList() {
        return deviceAddList;
    }

    public void setDeviceAddList(ArrayList<String> deviceAddList) {
        this.deviceAddList = deviceAddList;
    }

    public LimitsAddRemoveBean getResultObject() {
        return resultObject;
    }

    public void setResultObject(LimitsAddRemoveBean resultObject) {
        this.resultObject = resultObject;
    }


    /**
     * Like the other getters, this returns the stored list or null, with no empty-list fallback.
     */
    public ArrayList<String> getRemoveGroupAdminList() {
        return removeGroupAdminList;
    }

    public void setRemoveGroupAdminList(ArrayList<String> removeGroupAdminList) {
        this.removeGroupAdminList = removeGroupAdminList;
    }


}
