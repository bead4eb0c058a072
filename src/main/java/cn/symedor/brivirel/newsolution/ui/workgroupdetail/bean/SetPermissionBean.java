package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class SetPermissionBean implements Serializable {

    private int adminGroupID;
    private String memberNames;
    private String perNames;

    public int getAdminGroupID() {
        return adminGroupID;
    }

    public void setAdminGroupID(int adminGroupID) {
        this.adminGroupID = adminGroupID;
    }

    public String getMemberNames() {
        return memberNames;
    }

    public void setMemberNames(String memberNames) {
        this.memberNames = memberNames;
    }

    public String getPerNames() {
        return perNames;
    }

    public void setPerNames(String perNames) {
        this.perNames = perNames;
    }
}
