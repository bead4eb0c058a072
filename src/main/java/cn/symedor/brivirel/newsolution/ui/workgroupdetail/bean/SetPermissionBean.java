package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class SetPermissionBean implements Serializable {

    private int adminGroupID;
    private String memberNames;
    private String perNames;

    public int getAdminGroupID() {
        return adminGroupID;
    }

    public String getMemberNames() {
        return memberNames;
    }

    public String getPerNames() {
        return perNames;
    }
}
