/*
 * Describes one shift by a string ID and four long values, startTime, endTime, startAround and
 * endAround, all set and read directly.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class ShiftsListBean implements Serializable{
    private String shiftsID;
    /**
     * No ordering among the four long values is enforced, so endTime may be set below startTime.
     * Code that derives a duration as endTime minus startTime must therefore handle a negative
     * result; for example, startTime 100 and endTime 40 gives -60.
     */
    private long startTime;
    private long endTime;
    private long startAround;
    private long endAround;

    public String getShiftsID() {
        return shiftsID;
    }

    public void setShiftsID(String shiftsID) {
        this.shiftsID = shiftsID;
    }

    public long getEndAround() {
        return endAround;
    }

    public void setEndAround(long endAround) {
        this.endAround = endAround;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartAround() {
        return startAround;
    }

    public void setStartAround(long startAround) {
        this.startAround = startAround;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
