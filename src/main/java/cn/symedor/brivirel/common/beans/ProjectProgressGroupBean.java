package cn.symedor.brivirel.common.beans;

/**
 * Header row data for building and floor; the id defaults to 0 until set.
 */
public class ProjectProgressGroupBean {

    private int projectProgressId;
    private String mBuildingName;
    private String mFloorValue;
    private String mFloorStatus;

    public String getBuildingName() {
        return mBuildingName;
    }

    public void setBuildingName(String buildingName) {
        this.mBuildingName = buildingName;
    }

    public String getFloorValue() {
        return mFloorValue;
    }

    public void setFloorValue(String floorValue) {
        this.mFloorValue = floorValue;
    }

    public String getFloorStatus() {
        return mFloorStatus;
    }

    public void setFloorStatus(String floorStatus) {
        this.mFloorStatus = floorStatus;
    }

    public int getProjectProgressId() {
        return projectProgressId;
    }

    public void setProjectProgressId(int projectProgressId) {
        this.projectProgressId = projectProgressId;
    }
}
