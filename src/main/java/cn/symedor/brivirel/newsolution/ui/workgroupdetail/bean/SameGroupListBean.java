package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class SameGroupListBean implements Serializable {

    private String groupName;
    private String phoneNum;
    private int hiddenPhoneNum;
    private String jobNumber;
    private String email;
    private int waterMark;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getHiddenPhoneNum() {
        return hiddenPhoneNum;
    }

    public void setHiddenPhoneNum(int hiddenPhoneNum) {
        this.hiddenPhoneNum = hiddenPhoneNum;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getWaterMark() {
        return waterMark;
    }

    public void setWaterMark(int waterMark) {
        this.waterMark = waterMark;
    }
}
