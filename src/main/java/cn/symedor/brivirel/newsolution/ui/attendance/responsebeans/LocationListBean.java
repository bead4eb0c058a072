/*
 * Holds one location entry as plain fields: an ID, a name, a description string and a
 * latitude/longitude pair, each read and written through its own getter and setter, with no checks
 * and no derived values.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class LocationListBean implements Serializable{

    private String localtionID;
    private String localtionName;
    private String locationDes;
    /**
     * Latitude and longitude are primitive doubles, so an instance whose setters were never called
     * reports 0.0 for both rather than null, and no range check is applied on set.
     */
    private double latitude;
    private double longitude;

    public String getLocaltionID() {
        return localtionID;
    }

    public void setLocaltionID(String localtionID) {
        this.localtionID = localtionID;
    }

    public String getLocaltionName() {
        return localtionName;
    }

    public void setLocaltionName(String localtionName) {
        this.localtionName = localtionName;
    }

    public String getLocationDes() {
        return locationDes;
    }

    public void setLocationDes(String locationDes) {
        this.locationDes = locationDes;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
