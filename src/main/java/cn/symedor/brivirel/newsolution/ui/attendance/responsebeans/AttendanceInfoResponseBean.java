/*
 * Holds one attendance record split into a start side and an end side that mirror each other. Each
 * side has a punch identifier, two long times (startTime and punchStartTime on the start side), a
 * long around value, an int status, a wifi name, and a location name. A single shiftsID is shared
 * by both sides. The class has only getters and setters, so any value the source omits stays null
 * or 0.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class AttendanceInfoResponseBean implements Serializable{

    private String startPunchID;
    /**
     * startTime and punchStartTime are separate fields; nothing here derives one from the other or
     * compares them. A punchStartTime of 0 reads the same whether it was set to 0 or never set.
     */
    private long startTime;
    /**
     * around is a long here but a float in AttendanceRuleDetailResponseBean. Moving a value from
     * there into this field needs an explicit cast that drops the fraction, so 1.5f becomes 1.
     */
    private long startAround;
    private long punchStartTime;
    /**
     * Status is a bare int with no constants or checks in this class, so its meaning is fixed
     * entirely by the code that sets and reads it.
     */
    private int startStatus;
    private String startWifiName;
    private String startLocationName;
    /**
     * The end-side fields repeat the start-side set name for name, with end in place of start, and
     * follow the same rules.
     */
    private String endPunchID;
    private long endTime;
    private long endAround;
    private long punchEndTime;
    private int endStatus;
    private String endWifiName;
    private String endLocationName;
    /**
     * A single shift identifier covers both the start side and the end side.
     */
    private String shiftsID;

    public String getStartPunchID() {
        return startPunchID;
    }

    public void setStartPunchID(String startPunchID) {
        this.startPunchID = startPunchID;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartAround() {
        return startAround;
    }

    public void setStartAround(long startAround) {
        this.startAround = startAround;
    }

    public long getPunchStartTime() {
        return punchStartTime;
    }

    public void setPunchStartTime(long punchStartTime) {
        this.punchStartTime = punchStartTime;
    }

    public int getStartStatus() {
        return startStatus;
    }

    public void setStartStatus(int startStatus) {
        this.startStatus = startStatus;
    }

    public String getStartWifiName() {
        return startWifiName;
    }

    public void setStartWifiName(String startWifiName) {
        this.startWifiName = startWifiName;
    }

    public String getStartLocationName() {
        return startLocationName;
    }

    public void setStartLocationName(String startLocationName) {
        this.startLocationName = startLocationName;
    }

    public String getEndPunchID() {
        return endPunchID;
    }

    public void setEndPunchID(String endPunchID) {
        this.endPunchID = endPunchID;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndAround() {
        return endAround;
    }

    public void setEndAround(long endAround) {
        this.endAround = endAround;
    }

    public long getPunchEndTime() {
        return punchEndTime;
    }

    public void setPunchEndTime(long punchEndTime) {
        this.punchEndTime = punchEndTime;
    }

    public int getEndStatus() {
        return endStatus;
    }

    public void setEndStatus(int endStatus) {
        this.endStatus = endStatus;
    }

    public String getEndWifiName() {
        return endWifiName;
    }

    public void setEndWifiName(String endWifiName) {
        this.endWifiName = endWifiName;
    }

    public String getEndLocationName() {
        return endLocationName;
    }

    public void setEndLocationName(String endLocationName) {
        this.endLocationName = endLocationName;
    }

    public String getShiftsID() {
        return shiftsID;
    }

    public void setShiftsID(String shiftsID) {
        this.shiftsID = shiftsID;
    }
}
