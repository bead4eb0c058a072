package cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean;

// 脉盘首页的一栏(最近使用/我的文件/共享文件)
public class BriviRelPlateHeadBean {
    private String groupName;
    private String folderID;
    private double quota;
    private double used;
    private long updateTime;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setFolderID(String folderID) {
        this.folderID = folderID;
    }

    public double getQuota() {
        return quota;
    }

    public void setQuota(double quota) {
        this.quota = quota;
    }

    public double getUsed() {
        return used;
    }

    public void setUsed(double used) {
        this.used = used;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
