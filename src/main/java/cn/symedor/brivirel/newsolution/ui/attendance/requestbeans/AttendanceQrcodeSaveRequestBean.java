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

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setWayID(String wayID) {
        this.wayID = wayID;
    }

    public void setAttendanceWay(int attendanceWay) {
        this.attendanceWay = attendanceWay;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLocationDes(String locationDes) {
        this.locationDes = locationDes;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }
}
