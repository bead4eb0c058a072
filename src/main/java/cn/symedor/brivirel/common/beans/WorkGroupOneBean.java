/*
 * Holds the details of one work group, such as ids, image, name, slogan, location fields, notice,
 * memo and a set of int flags and levels, and also nests four values of its own type: permission,
 * apply, unread and resultObject. One class therefore models both an outer reply and the sections
 * inside it. It extends BaseBean and implements Serializable, so serializing an instance also
 * writes every nested instance reachable through those four fields.
 */
package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;

public class WorkGroupOneBean extends BaseBean implements Serializable {

    private String clientID;
    private String groupID;
    private String groupImg;
    private String groupName;
    private String slogan;
    private String groupCreateUId;
    /**
     * Counts, flags and levels in this class are ints, so any of them that is never set reads as 0
     * and cannot be told apart from an explicit 0.
     */
    private int groupMemNum;
    private String groupMsgID;
    private String position;
    private String address;
    private String city;
    private String district;
    private String notice;
    private String memo;
    private int progress;
    private int quality;
    private int isTop;
    private int isMute;
    private int groupType;
    private int noticeLevel;
    /**
     * Java names are case-sensitive, so launch and Launch are two separate fields; getLaunch and
     * setLaunch read and write Launch.
     */
    private int launch;
    private int Launch;
    /**
     * approver and Approver are likewise separate fields; getApprover and setApprover use
     * Approver.
     */
    private int approver;
    private int Approver;
    /**
     * cc and CC are two fields: getCc and setCc reach cc, while getCC and setCC reach CC, so a
     * call that differs only in letter case lands on the other value.
     */
    private int cc;//(抄送我的)
    private int CC;//(我发出的)
    private int certLevel;
    private int adminLevel;
    private int deviceLevel;
    private int planLevel;
    private int mcloudLevel;
    private int signInLevel;
    private int weather;
    private String cityCode;
    private int addIsFreeVerifi;

    /**
     * Each of these self-typed fields is null until set, so code walking into permission, apply,
     * unread or resultObject must check for null at every level.
     */
    private WorkGroupOneBean permission;
    private WorkGroupOneBean apply;
    private WorkGroupOneBean unread;
    private WorkGroupOneBean resultObject;
    private int syncDataToMCloud;

    public int getSyncDataToMCloud() {
        return syncDataToMCloud;
    }

    public void setSyncDataToMCloud(int syncDataToMCloud) {
        this.syncDataToMCloud = syncDataToMCloud;
    }

    public int getAddIsFreeVerifi() {
        return addIsFreeVerifi;
    }

    public void setAddIsFreeVerifi(int addIsFreeVerifi) {
        this.addIsFreeVerifi = addIsFreeVerifi;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(int certLevel) {
        this.certLevel = certLevel;
    }

    public int getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getGroupCreateUId() {
        return groupCreateUId;
    }

    public void setGroupCreateUId(String groupCreateUId) {
        this.groupCreateUId = groupCreateUId;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public int getGroupMemNum() {
        return groupMemNum;
    }

    public void setGroupMemNum(int groupMemNum) {
        this.groupMemNum = groupMemNum;
    }

    public String getGroupMsgID() {
        return groupMsgID;
    }

    public void setGroupMsgID(String groupMsgID) {
        this.groupMsgID = groupMsgID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Returns the nested instance itself, so changes made to it change this bean's permission
     * section.
     */
    public WorkGroupOneBean getPermission() {
        return permission;
    }

    public void setPermission(WorkGroupOneBean permission) {
        this.permission = permission;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Reads province, which is declared further down; Java lets methods use fields declared later
     * in the class.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public WorkGroupOneBean getUnread() {
        return unread;
    }

    public void setUnread(WorkGroupOneBean unread) {
        this.unread = unread;
    }

    /**
     * Declared after its accessors but a field like the rest; its position in the class does not
     * change behavior.
     */
    private String province;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getNoticeLevel() {
        return noticeLevel;
    }

    public void setNoticeLevel(int noticeLevel) {
        this.noticeLevel = noticeLevel;
    }

    public int getDeviceLevel() {
        return deviceLevel;
    }

    public void setDeviceLevel(int deviceLevel) {
        this.deviceLevel = deviceLevel;
    }

    public int getPlanLevel() {
        return planLevel;
    }

    public void setPlanLevel(int planLevel) {
        this.planLevel = planLevel;
    }

    public int getMcloudLevel() {
        return mcloudLevel;
    }

    public void setMcloudLevel(int mcloudLevel) {
        this.mcloudLevel = mcloudLevel;
    }

    public int getSignInLevel() {
        return signInLevel;
    }

    public void setSignInLevel(int signInLevel) {
        this.signInLevel = signInLevel;
    }

    public WorkGroupOneBean getApply() {
        return apply;
    }

    public void setApply(WorkGroupOneBean apply) {
        this.apply = apply;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public int getLaunch() {
        return Launch;
    }

    public void setLaunch(int launch) {
        // No this. prefix is needed because the parameter launch and the field Launch differ in
        // case.
        Launch = launch;
    }

    public int getApprover() {
        return Approver;
    }

    public void setApprover(int approver) {
        Approver = approver;
    }

    public int getCc() {
        return cc;
    }

    public void setCc(int cc) {
        this.cc = cc;
    }

    /**
     * Distinct from getCc above despite the same letters; choose the method by its case.
     */
    public int getCC() {
        return CC;
    }

    public void setCC(int CC) {
        this.CC = CC;
    }

    public WorkGroupOneBean getResultObject() {
        return resultObject;
    }

    /**
     * Stores the given instance, not a copy; later changes to that object show through
     * getResultObject.
     */
    public void setResultObject(WorkGroupOneBean resultObject) {
        this.resultObject = resultObject;
    }

}
