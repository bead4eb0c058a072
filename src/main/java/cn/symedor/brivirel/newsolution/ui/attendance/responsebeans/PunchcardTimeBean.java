/*
 * Flat record of one punch entry: four long values, a shift ID and a shift name, an int count, a
 * location string and an int status, each with a plain getter and setter. It is the element type
 * of every list in PunchcardStatisticsPeopleResponseBean, so adding, removing or retyping a field
 * here affects all eight of those lists at once.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class PunchcardTimeBean implements Serializable {
    private long punchTime;
    private long startTime;
    /**
     * No conversion or cross-check happens among punchTime, startTime, minute and shiftsTime; each
     * stores exactly the long its setter receives.
     */
    private long minute;
    private long shiftsTime;
    private String shiftsID;
    private String shiftsName;
    private int attendanceNum;
    private String location;
    /**
     * exStatus has no defined set of values here, so any int is accepted, and 0 is both the
     * default and a possible stored value.
     */
    private int exStatus;

    public long getPunchTime() {
        return punchTime;
    }

    public void setPunchTime(long punchTime) {
        this.punchTime = punchTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getMinute() {
        return minute;
    }

    public void setMinute(long minute) {
        this.minute = minute;
    }

    public long getShiftsTime() {
        return shiftsTime;
    }

    public void setShiftsTime(long shiftsTime) {
        this.shiftsTime = shiftsTime;
    }

    public String getShiftsID() {
        return shiftsID;
    }

    public void setShiftsID(String shiftsID) {
        this.shiftsID = shiftsID;
    }

    public String getShiftsName() {
        return shiftsName;
    }

    public void setShiftsName(String shiftsName) {
        this.shiftsName = shiftsName;
    }

    public int getAttendanceNum() {
        return attendanceNum;
    }

    public void setAttendanceNum(int attendanceNum) {
        this.attendanceNum = attendanceNum;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getExStatus() {
        return exStatus;
    }

    public void setExStatus(int exStatus) {
        this.exStatus = exStatus;
    }


}
