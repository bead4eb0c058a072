/*
 * Holds six strings on top of the base request bean, each reachable both as a public field and
 * through a plain getter and setter pair.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class SubMsgRequestProgressBackUp extends BaseMustArriveRequsetBean {

    /**
     * Setters assign without any checks, and each field stays null until it is set, either
     * directly or through its setter.
     */
    public String buildingID;

    public String buildingName;

    public String showTitle;

    public String backupID;

    public String detail;

    public String layer;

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

    public String getBackupID() {
        return backupID;
    }

    public void setBackupID(String backupID) {
        this.backupID = backupID;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }
}
