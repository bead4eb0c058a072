package cn.symedor.brivirel.newsolution.ui.attendance.requestbeans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of attendance/punch/save: one punch (clock in or out) with its place or Wi-Fi.
 */
public class AttendancePunchSaveRequestBean implements Serializable {

    private String clientID;
    private String groupID;
    private String attendanceID;
    private String attendanceGroupID;
    private String shiftsID;
    private int punchType;
    private long punchTime;
    private long startTime;
    private long endTime;
    private long freeTime;
    private long startAround;
    private int endAround;
    private int fastPunch;
    private String localtionID;
    private String locationName;
    private double latitude;
    private double longitude;
    private String wifiID;
    private String wifiName;
    private String wifiSSID;
    private String des;
    private ArrayList<String> imgList;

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

    public void setAttendanceID(String attendanceID) {
        this.attendanceID = attendanceID;
    }

    public void setAttendanceGroupID(String attendanceGroupID) {
        this.attendanceGroupID = attendanceGroupID;
    }

    public String getShiftsID() {
        return shiftsID;
    }

    public void setShiftsID(String shiftsID) {
        this.shiftsID = shiftsID;
    }

    public void setPunchType(int punchType) {
        this.punchType = punchType;
    }

    public long getPunchTime() {
        return punchTime;
    }

    public void setPunchTime(long punchTime) {
        this.punchTime = punchTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
    }

    public void setStartAround(long startAround) {
        this.startAround = startAround;
    }

    public void setEndAround(int endAround) {
        this.endAround = endAround;
    }

    public void setFastPunch(int fastPunch) {
        this.fastPunch = fastPunch;
    }

    public void setLocaltionID(String localtionID) {
        this.localtionID = localtionID;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setWifiID(String wifiID) {
        this.wifiID = wifiID;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }
}
