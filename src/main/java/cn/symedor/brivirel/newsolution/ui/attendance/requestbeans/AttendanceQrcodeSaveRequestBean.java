package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;

/**
 * Body of attendance/qrcode/save: a place or a Wi-Fi added to an attendance group from a scanned code.
 */
public class AttendanceQrcodeSaveRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private String wayID;
    private int attendanceWay;
    private String locationName;
    private String locationDes;
    private double latitude;
    private double longitude;
    private String wifiName;
    private String wifiSSID;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getWayID() {
        return wayID;
    }

    public void setWayID(String wayID) {
        this.wayID = wayID;
    }

    public int getAttendanceWay() {
        return attendanceWay;
    }

    public void setAttendanceWay(int attendanceWay) {
        this.attendanceWay = attendanceWay;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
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

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }
}
