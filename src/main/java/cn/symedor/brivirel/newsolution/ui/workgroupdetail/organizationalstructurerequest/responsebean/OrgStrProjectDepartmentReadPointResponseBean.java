/*
 * Mutable holder of per-category int counts for one group, keyed by groupID, with a plain getter
 * and setter for each field. No method sums the counts, so any total across categories must be
 * added up by the caller.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

/**
 * Desc ${工程部全部红点数}
 */

public class OrgStrProjectDepartmentReadPointResponseBean {
    private String groupID;
    /**
     * Each count starts at 0 and accepts negative values; nothing clamps it.
     */
    private int apply;//申请加群消息
    private int progress;//进度
    private int weather;//天气
    private int qulity;//质量安全
    private int notice;//公告
    private int logUnread;//日志消息
    private int reportUnread;//周报月报
    private int deviceUnread;//计量校准红点
    private int planUnread;//进度表

    /**
     * Null until set, and the counts are not cleared when it changes, so reusing one instance for
     * another group keeps the old counts.
     */
    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public int getApply() {
        return apply;
    }

    public void setApply(int apply) {
        this.apply = apply;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public int getQulity() {
        return qulity;
    }

    public void setQulity(int qulity) {
        this.qulity = qulity;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getLogUnread() {
        return logUnread;
    }

    public void setLogUnread(int logUnread) {
        this.logUnread = logUnread;
    }

    public int getReportUnread() {
        return reportUnread;
    }

    public void setReportUnread(int reportUnread) {
        this.reportUnread = reportUnread;
    }

    public int getDeviceUnread() {
        return deviceUnread;
    }

    public void setDeviceUnread(int deviceUnread) {
        this.deviceUnread = deviceUnread;
    }

    public int getPlanUnread() {
        return planUnread;
    }

    /**
     * Overwrites without checks, like every setter here.
     */
    public void setPlanUnread(int planUnread) {
        this.planUnread = planUnread;
    }
}
