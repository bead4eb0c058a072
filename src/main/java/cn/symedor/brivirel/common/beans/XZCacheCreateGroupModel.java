package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class XZCacheCreateGroupModel implements Serializable {
    private String groupName;
    private String companyName;
    private int groupType;
    private String province;
    private String city;
    private String district;
    private String address;
    private String adminDepName;
    private List<?> depMemberList;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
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

    public String getAdminDepName() {
        return adminDepName;
    }

    public void setAdminDepName(String adminDepName) {
        this.adminDepName = adminDepName;
    }

    public List<?> getDepMemberList() {
        return depMemberList;
    }

    public void setDepMemberList(List<?> depMemberList) {
        this.depMemberList = depMemberList;
    }
}
