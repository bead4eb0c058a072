/*
 * Serializable holder for a calendar choice: a type code, start and end times as longs, and the
 * isMult integer.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean;

import java.io.Serializable;

public class JSJsonBean implements Serializable {
    /**
     * Codes for calendarType; nothing in the bean checks that calendarType holds one of them.
     */
    public static final int TYPE_CALENDAR = 0;
    public static final int TYPE_WEEK = 1;
    public static final int TYPE_MONTH  = 2;
    private int calendarType;
    private long startTime;
    private long endTime;
    private int isMult;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getIsMult() {
        return isMult;
    }

    public void setIsMult(int isMult) {
        this.isMult = isMult;
    }

    public int getCalendarType() {
        return calendarType;
    }

    public void setCalendarType(int calendarType) {
        this.calendarType = calendarType;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
