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

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getHiddenPhoneNum() {
        return hiddenPhoneNum;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getEmail() {
        return email;
    }

    public int getWaterMark() {
        return waterMark;
    }
}
