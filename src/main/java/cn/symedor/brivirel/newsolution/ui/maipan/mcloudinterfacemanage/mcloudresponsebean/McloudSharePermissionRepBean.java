package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

import java.util.ArrayList;

// 共享文件夹的成员权限
public class McloudSharePermissionRepBean implements java.io.Serializable {
    private ArrayList<String> admin;
    private ArrayList<String> onlyPreview;
    private ArrayList<String> onlyUpload;
    private int shareStatus;

    public ArrayList<String> getAdmin() {
        return admin;
    }

    public void setAdmin(ArrayList<String> admin) {
        this.admin = admin;
    }

    public ArrayList<String> getOnlyPreview() {
        return onlyPreview;
    }

    public void setOnlyPreview(ArrayList<String> onlyPreview) {
        this.onlyPreview = onlyPreview;
    }

    public ArrayList<String> getOnlyUpload() {
        return onlyUpload;
    }

    public void setOnlyUpload(ArrayList<String> onlyUpload) {
        this.onlyUpload = onlyUpload;
    }

    public int getShareStatus() {
        return shareStatus;
    }
}
