/*
 * Flat, mutable record of one group's profile, location, images and settings, made of seventeen
 * int fields and eighteen String fields, each reached only through a plain getter and setter pair.
 * No method reads or changes more than its own field, so call order never matters and no field is
 * derived from another. It is Serializable with no declared serialVersionUID, so its field set
 * fixes the default serial version; adding, removing or retyping a field makes older serialized
 * copies unreadable.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

/**
 * Desc ${获取工程部/公司信息}
 */
public class OrgStrGetProjectDepartmentInfoResponseBean implements Serializable {

    /**
     * Like every int here, it starts at 0 and is never range-checked, so an unset value and an
     * explicit 0 cannot be told apart.
     */
    private int addIsFreeVerifi;
    /**
     * Location text is split across address, province, city, cityCode and district, and the class
     * never checks that they agree or builds one from the others.
     */
    private String address;
    private int adminLevel;
    /**
     * Stored apart from groupID, with no link kept between them; OrgStrIsmemberResponseBean
     * carries fields with the same two names, and any copying between the two beans is left to
     * callers.
     */
    private String allChatGroupID;
    private int applyNum;
    private int autoNotice;
    /**
     * The image fields (backgroundImg, groupImg, startImg) and qrcode are opaque strings here;
     * nothing parses or loads them, and each stays null until set.
     */
    private String backgroundImg;
    private int certLevel;
    private String city;
    private String cityCode;
    private String district;
    /**
     * groupAdminID, groupID and groupMsgId are plain strings with no format check, and they are
     * null until set.
     */
    private String groupAdminID;
    private String groupID;
    private String groupImg;
    private String groupMsgId;
    private String groupName;
    private int groupNumber;
    /**
     * groupType and type are two separate fields, and setting one never changes the other.
     */
    private int groupType;
    /**
     * groupWaterMark, subGroupWaterMark and waterMark are three independent ints, and no setter
     * copies between them; OrgStrProjectDepartmentPhoneBookResponseBean has its own waterMark that
     * this class does not share.
     */
    private int groupWaterMark;
    private int hiddenPhoneNum;
    private int isIdentify;
    private int isMute;
    private int isTop;
    /**
     * memo, notice and slogan are free text kept as given, with no length limit or trimming.
     */
    private String memo;
    private String notice;
    private String projectName;
    private String province;
    private String qrcode;
    private String slogan;
    private String startImg;
    private int subGroupWaterMark;
    private int syncDataToMCloud;
    private int type;
    /**
     * Same name and type as the field in OrgStrProjectDepartmentPhoneBookResponseBean, but each
     * bean keeps its own copy.
     */
    private int unActiveNum;
    private int waterMark;

    /**
     * Returns the stored int directly; the getters here never compute a value or substitute a
     * default.
     */
    public int getAddIsFreeVerifi() {
        return addIsFreeVerifi;
    }

    public void setAddIsFreeVerifi(int addIsFreeVerifi) {
        this.addIsFreeVerifi = addIsFreeVerifi;
    }

    /**
     * May return null, since no String field is initialized or null-checked.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }

    public String getAllChatGroupID() {
        return allChatGroupID;
    }

    public void setAllChatGroupID(String allChatGroupID) {
        this.allChatGroupID = allChatGroupID;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getAutoNotice() {
        return autoNotice;
    }

    public void setAutoNotice(int autoNotice) {
        this.autoNotice = autoNotice;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public int getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(int certLevel) {
        this.certLevel = certLevel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getGroupAdminID() {
        return groupAdminID;
    }

    public void setGroupAdminID(String groupAdminID) {
        this.groupAdminID = groupAdminID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public String getGroupMsgId() {
        return groupMsgId;
    }

    public void setGroupMsgId(String groupMsgId) {
        this.groupMsgId = groupMsgId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupWaterMark() {
        return groupWaterMark;
    }

    public void setGroupWaterMark(int groupWaterMark) {
        this.groupWaterMark = groupWaterMark;
    }

    public int getHiddenPhoneNum() {
        return hiddenPhoneNum;
    }

    public void setHiddenPhoneNum(int hiddenPhoneNum) {
        this.hiddenPhoneNum = hiddenPhoneNum;
    }

    public int getIsIdentify() {
        return isIdentify;
    }

    public void setIsIdentify(int isIdentify) {
        this.isIdentify = isIdentify;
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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getStartImg() {
        return startImg;
    }

    public void setStartImg(String startImg) {
        this.startImg = startImg;
    }

    public int getSubGroupWaterMark() {
        return subGroupWaterMark;
    }

    public void setSubGroupWaterMark(int subGroupWaterMark) {
        this.subGroupWaterMark = subGroupWaterMark;
    }

    public int getSyncDataToMCloud() {
        return syncDataToMCloud;
    }

    public void setSyncDataToMCloud(int syncDataToMCloud) {
        this.syncDataToMCloud = syncDataToMCloud;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUnActiveNum() {
        return unActiveNum;
    }

    public void setUnActiveNum(int unActiveNum) {
        this.unActiveNum = unActiveNum;
    }

    public int getWaterMark() {
        return waterMark;
    }

    /**
     * Like every other setter, it overwrites the field with no validation, so negative values are
     * kept as given.
     */
    public void setWaterMark(int waterMark) {
        this.waterMark = waterMark;
    }
}
