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

    public String getGroupCreateUId() {
        return groupCreateUId;
    }

    public void setGroupCreateUId(String groupCreateUId) {
        this.groupCreateUId = groupCreateUId;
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

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getCertLevel() {
        return certLevel;
    }

    public void setCertLevel(int certLevel) {
        this.certLevel = certLevel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getAdminDepName() {
        return adminDepName;
    }

    public void setAdminDepName(String adminDepName) {
        this.adminDepName = adminDepName;
    }

    public ArrayList<String> getGroupMember() {
        return groupMember;
    }

    public void setGroupMember(ArrayList<String> groupMember) {
        this.groupMember = groupMember;
    }

    public List<WorkGroupDepMemberBean> getDepMemberList() {
        return depMemberList;
    }

    public void setDepMemberList(List<WorkGroupDepMemberBean> depMemberList) {
        this.depMemberList = depMemberList;
    }
}
