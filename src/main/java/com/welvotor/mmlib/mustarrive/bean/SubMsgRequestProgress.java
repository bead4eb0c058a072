package com.welvotor.mmlib.mustarrive.bean;

/**
 * Progress request for one floor of a building.
 */
public class SubMsgRequestProgress extends BaseMustArriveRequsetBean {

    public String buildingID;
    public String showTitle;
    public String buildingName;
    public String title;
    public String layer;
    public Integer undergroundNumber;
    public Integer groundNumber;

    public void setBuildingID(String buildingID) {
        this.buildingID = buildingID;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }
}
