/*
 * Gathers one attendance rule into a serializable bean. It holds scalar settings (identifiers, a
 * float around, ints for fastPunch, attendanceType, holidayType and photoType, and a long
 * startTime) together with several lists: user strings, Long values, white-list strings, and lists
 * of shift, location, must-day, schedule, work-day and wifi element beans. Every accessor is a
 * plain getter or setter, so the lists are shared by reference and a field that is never set stays
 * null, 0 or 0.0f.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;
import java.util.ArrayList;

public class AttendanceRuleDetailResponseBean implements Serializable{

    private String clientID;
    private String groupID;
    /**
     * Stored as a float, so fractional values survive. The long around fields elsewhere in this
     * package lose the fraction on an explicit cast, for example 2.75f becomes 2.
     */
    private float around;
    /**
     * fastPunch and attendanceType are bare ints with no constants or range check in this class.
     */
    private int fastPunch;
    private long startTime;
    private String attendanceGroupID;
    private int attendanceType;
    private String attendanceID;
    private String attendanceName;
    private ArrayList<String> attendanceUserList;
    /**
     * Elements are boxed Long values, so an element may be null. Unboxing a null element into a
     * long throws NullPointerException.
     */
    private ArrayList<Long> noPunchList;
    /**
     * The element bean types resolve without an import, so they live in this package. Java
     * serialization of this bean succeeds only if every element type also implements Serializable;
     * otherwise writing it throws NotSerializableException.
     */
    private ArrayList<ShiftsListBean> shiftsList;
    private ArrayList<LocationListBean> locationList;
    private ArrayList<MustDayListBean> mustDayList;
    private ArrayList<ScheduleListBean> scheduleList;
    private ArrayList<WorkDayListBean> workDayList;
    private ArrayList<WifiListBean> wifiList;
    /**
     * A plain list of strings with no duplicate check, so the same entry can appear more than
     * once.
     */
    private ArrayList<String> whiteList;
    /**
     * holidayType and photoType are bare ints that default to 0 when unset.
     */
    private int holidayType;
    private int photoType;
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

    public float getAround() {
        return around;
    }

    public void setAround(float around) {
        this.around = around;
    }

    public String getAttendanceGroupID() {
        return attendanceGroupID;
    }

    public void setAttendanceGroupID(String attendanceGroupID) {
        this.attendanceGroupID = attendanceGroupID;
    }

    public String getAttendanceID() {
        return attendanceID;
    }

    public void setAttendanceID(String attendanceID) {
        this.attendanceID = attendanceID;
    }

    public String getAttendanceName() {
        return attendanceName;
    }

    public void setAttendanceName(String attendanceName) {
        this.attendanceName = attendanceName;
    }

    public int getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(int attendanceType) {
        this.attendanceType = attendanceType;
    }

    public int getFastPunch() {
        return fastPunch;
    }

    public void setFastPunch(int fastPunch) {
        this.fastPunch = fastPunch;
    }

    public int getHolidayType() {
        return holidayType;
    }

    public void setHolidayType(int holidayType) {
        this.holidayType = holidayType;
    }

    public int getPhotoType() {
        return photoType;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by a caller alter this rule
     * object. The same holds for every list getter below.
     */
    public ArrayList<String> getAttendanceUserList() {
        return attendanceUserList;
    }

    public void setAttendanceUserList(ArrayList<String> attendanceUserList) {
        this.attendanceUserList = attendanceUserList;
    }

    public ArrayList<LocationListBean> getLocationList() {
        return locationList;
    }

    public void setLocationList(ArrayList<LocationListBean> locationList) {
        this.locationList = locationList;
    }

    public ArrayList<MustDayListBean> getMustDayList() {
        return mustDayList;
    }

    public void setMustDayList(ArrayList<MustDayListBean> mustDayList) {
        this.mustDayList = mustDayList;
    }

    public ArrayList<Long> getNoPunchList() {
        return noPunchList;
    }

    public void setNoPunchList(ArrayList<Long> noPunchList) {
        this.noPunchList = noPunchList;
    }

    public ArrayList<ScheduleListBean> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(ArrayList<ScheduleListBean> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public ArrayList<ShiftsListBean> getShiftsList() {
        return shiftsList;
    }

    public void setShiftsList(ArrayList<ShiftsListBean> shiftsList) {
        this.shiftsList = shiftsList;
    }

    public ArrayList<String> getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(ArrayList<String> whiteList) {
        this.whiteList = whiteList;
    }

    public ArrayList<WifiListBean> getWifiList() {
        return wifiList;
    }

    public void setWifiList(ArrayList<WifiListBean> wifiList) {
        this.wifiList = wifiList;
    }

    public ArrayList<WorkDayListBean> getWorkDayList() {
        return workDayList;
    }

    public void setWorkDayList(ArrayList<WorkDayListBean> workDayList) {
        this.workDayList = workDayList;
    }
}
