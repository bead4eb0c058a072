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

    public String getBuildingID() {
        return buildingID;
    }

    public void setBuildingID(String buildingID) {
        this.buildingID = buildingID;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public Integer getUndergroundNumber() {
        return undergroundNumber;
    }

    public void setUndergroundNumber(Integer undergroundNumber) {
        this.undergroundNumber = undergroundNumber;
    }

    public Integer getGroundNumber() {
        return groundNumber;
    }

    public void setGroundNumber(Integer groundNumber) {
        this.groundNumber = groundNumber;
    }
}
