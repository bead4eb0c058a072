package cn.symedor.brivirel.common.beans;

/**
 * Holds display strings for one progress row; all fields are Strings, so no value is parsed or
 * checked here.
 */
public class ProjectProgressChildBean {
    private String mProjectProgress;
    private String mProjectProgressRemark;
    private String mProjectType;
    /**
     * Kept as text, not a number, so no arithmetic is done on it here.
     */
    private String mTimeLeft;

    public String getProjectProgress() {
        return mProjectProgress;
    }

    public void setProjectProgress(String projectProgress) {
        this.mProjectProgress = projectProgress;
    }

    public String getProjectProgressRemark() {
        return mProjectProgressRemark;
    }

    public void setProjectProgressRemark(String projectProgressRemark) {
        this.mProjectProgressRemark = projectProgressRemark;
    }

    public String getProjectType() {
        return mProjectType;
    }

    public void setProjectType(String projectType) {
        this.mProjectType = projectType;
    }

    public String getTimeLeft() {
        return mTimeLeft;
    }

    public void setTimeLeft(String timeLeft) {
        this.mTimeLeft = timeLeft;
    }
}
