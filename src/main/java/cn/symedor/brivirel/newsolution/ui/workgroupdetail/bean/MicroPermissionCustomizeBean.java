package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class MicroPermissionCustomizeBean implements Serializable {

    private int permissionType;
    private String permissionText;
    private String permissionIntroduction;

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public String getPermissionText() {
        return permissionText;
    }

    public void setPermissionText(String permissionText) {
        this.permissionText = permissionText;
    }

    public void setPermissionIntroduction(String permissionIntroduction) {
        this.permissionIntroduction = permissionIntroduction;
    }
}
