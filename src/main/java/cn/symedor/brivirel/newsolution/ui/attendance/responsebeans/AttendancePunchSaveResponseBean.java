/*
 * Holds the result of saving a punch: a punch identifier, an attendance name, an int punchType, a
 * long punchTime, and an int status. It has plain getters and setters only; their order in the
 * class differs from the field order, which has no effect.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class AttendancePunchSaveResponseBean implements Serializable{

    private String punchID;
    private String attendanceName;
    /**
     * punchType and status are bare ints with no constants here. An unset value reads as 0, the
     * same as an explicit 0.
     */
    private int punchType;
    private long punchTime;
    private int status;

    public int getPunchType() {
        return punchType;
    }

    public void setPunchType(int punchType) {
        this.punchType = punchType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPunchID() {
        return punchID;
    }

    public void setPunchID(String punchID) {
        this.punchID = punchID;
    }

    public String getAttendanceName() {
        return attendanceName;
    }

    public void setAttendanceName(String attendanceName) {
        this.attendanceName = attendanceName;
    }

    public long getPunchTime() {
        return punchTime;
    }

    public void setPunchTime(long punchTime) {
        this.punchTime = punchTime;
    }


}
