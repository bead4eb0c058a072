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

    public String getGroupMsgId() {
        return groupMsgId;
    }

    public String getAllChatGroupID() {
        return allChatGroupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getCompanyType() {
        return companyType;
    }

    public int getIndustryType() {
        return industryType;
    }

    public int getScaleType() {
        return scaleType;
    }

    public int getAdminLevel() {
        return adminLevel;
    }

    public List<Integer> getAdminModelList() {
        return adminModelList;
    }

    public XZ_AUTH_STATUS getAuthStatus() {
        return authStatus;
    }

    public int getCertLevel() {
        return certLevel;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getLabourQrcode() {
        return labourQrcode;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public int getLabourApplyNum() {
        return labourApplyNum;
    }

    public int getUnActiveNum() {
        return unActiveNum;
    }

    public int getLabourUnActiveNum() {
        return labourUnActiveNum;
    }

    public int getAutoNotice() {
        return autoNotice;
    }

    public int getWaterMark() {
        return waterMark;
    }

    public int getGroupWaterMark() {
        return groupWaterMark;
    }

    public int getSubGroupWaterMark() {
        return subGroupWaterMark;
    }
}
