/*
 * Pairs a long startTime and a long punchTime with an int status for one calendar entry. It has
 * plain getters and setters with no checks, so unset values read as 0.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class CalendarMonthStatusBean implements Serializable{

    private long startTime;
    private long punchTime;
    private int status;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getPunchTime() {
        return punchTime;
    }

    public void setPunchTime(long punchTime) {
        this.punchTime = punchTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
