package com.welvotor.mmlib.beans.organizationbean.cachebean;

import com.welvotor.mmlib.xzenum.XZ_AUTH_STATUS;
import java.io.Serializable;
import java.util.List;

/**
 * Cached project or department (group) detail.
 */
public class ProjectDepartmentItem implements Serializable {

    private String groupID;
    private String groupMsgId;
    private String allChatGroupID;
    private String groupName;
    private String groupImg;
    private int groupNumber;
    private int groupType;
    private int companyType;
    private int industryType;
    private int scaleType;
    private int adminLevel;
    private List<Integer> adminModelList;
    private XZ_AUTH_STATUS authStatus;
    private int certLevel;
    private String slogan;
    private String province;
    private String city;
    private String cityCode;
    private String district;
    private String address;
    private String contactName;
    private String contactPhone;
    private String qrcode;
    private String labourQrcode;
    private int applyNum;
    private int labourApplyNum;
    private int unActiveNum;
    private int labourUnActiveNum;
    private int autoNotice;
    private int waterMark;
    private int groupWaterMark;
    private int subGroupWaterMark;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupMsgId() {
        return groupMsgId;
    }

    public void setGroupMsgId(String groupMsgId) {
        this.groupMsgId = groupMsgId;
    }

    public String getAllChatGroupID() {
        return allChatGroupID;
    }

    public void setAllChatGroupID(String allChatGroupID) {
        this.allChatGroupID = allChatGroupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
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

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public int getIndustryType() {
        return industryType;
    }

    public void setIndustryType(int industryType) {
        this.industryType = industryType;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public int getAdminLevel() {
        return adminLevel;
    }

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }

    public List<Integer> getAdminModelList() {
        return adminModelList;
    }

    public void setAdminModelList(List<Integer> adminModelList) {
        this.adminModelList = adminModelList;
    }

    public XZ_AUTH_STATUS getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(XZ_AUTH_STATUS authStatus) {
        this.authStatus = authStatus;
    }

    public int getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(int certLevel) {
        this.certLevel = certLevel;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getLabourQrcode() {
        return labourQrcode;
    }

    public void setLabourQrcode(String labourQrcode) {
        this.labourQrcode = labourQrcode;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getLabourApplyNum() {
        return labourApplyNum;
    }

    public void setLabourApplyNum(int labourApplyNum) {
        this.labourApplyNum = labourApplyNum;
    }

    public int getUnActiveNum() {
        return unActiveNum;
    }

    public void setUnActiveNum(int unActiveNum) {
        this.unActiveNum = unActiveNum;
    }

    public int getLabourUnActiveNum() {
        return labourUnActiveNum;
    }

    public void setLabourUnActiveNum(int labourUnActiveNum) {
        this.labourUnActiveNum = labourUnActiveNum;
    }

    public int getAutoNotice() {
        return autoNotice;
    }

    public void setAutoNotice(int autoNotice) {
        this.autoNotice = autoNotice;
    }

    public int getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(int waterMark) {
        this.waterMark = waterMark;
    }

    public int getGroupWaterMark() {
        return groupWaterMark;
    }

    public void setGroupWaterMark(int groupWaterMark) {
        this.groupWaterMark = groupWaterMark;
    }

    public int getSubGroupWaterMark() {
        return subGroupWaterMark;
    }

    public void setSubGroupWaterMark(int subGroupWaterMark) {
        this.subGroupWaterMark = subGroupWaterMark;
    }
}
