package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkCreateProjectBean implements Serializable {
    private String clientID;
    private String groupID;
    private String groupCreateUId;
    private String groupName;
    private String groupImg;
    private int groupType;
    private int certLevel;
    private String companyName;
    private int companyType;
    private int industryType;
    private int scaleType;
    private String contactName;
    private String contactPhone;
    private String province;
    private String city;
    private String district;
    private String address;
    private double longitude;
    private double latitude;
    private String slogan;
    private String adminDepName;
    private ArrayList<String> groupMember;
    private List<WorkGroupDepMemberBean> depMemberList;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setGroupCreateUId(String groupCreateUId) {
        this.groupCreateUId = groupCreateUId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setCertLevel(int certLevel) {
        this.certLevel = certLevel;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public void setIndustryType(int industryType) {
        this.industryType = industryType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setAdminDepName(String adminDepName) {
        this.adminDepName = adminDepName;
    }

    public void setGroupMember(ArrayList<String> groupMember) {
        this.groupMember = groupMember;
    }

    public void setDepMemberList(List<WorkGroupDepMemberBean> depMemberList) {
        this.depMemberList = depMemberList;
    }
}
