/*
 * Month helpers for laying out a calendar: the number of days in a month, the weekday of its first
 * day, and a short weekday label. Months are zero-based as in java.util.Calendar, so getMonthDays
 * and getFirstDayWeek take the same month value.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * Uses the Gregorian leap rule for February: divisible by 4 but not by 100, or divisible by
     * 400, so 1900 gives 28 and 2000 gives 29. A month outside 0 to 11 gives -1.
     */
    public static int getMonthDays(int year, int month) {
        int days;
        // month is zero-based, cases are one-based
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                days = year % 4 == 0 && year % 100 != 0 || year % 400 == 0 ? 29 : 28;
                break;
            default:
                days = -1;
        }

        return days;
    }

    /**
     * Returns Calendar.DAY_OF_WEEK for the 1st of the month, from 1 for Sunday to 7 for Saturday.
     * set() keeps the current time of day, which does not change the weekday.
     */
    public static int getFirstDayWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, 1);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        return week;
    }

    /**
     * Labels run from 0 for Sunday to 6, one less than Calendar.DAY_OF_WEEK, so a getFirstDayWeek
     * result needs 1 subtracted before lookup. Any other value gives the empty string.
     */
    public static String getWeekName(int week) {
        String wk = "";
        switch (week) {
            case 0:
                wk = "周日";
                break;
            case 1:
                wk = "周一";
                break;
            case 2:
                wk = "周二";
                break;
            case 3:
                wk = "周三";
                break;
            case 4:
                wk = "周四";
                break;
            case 5:
                wk = "周五";
                break;
            case 6:
                wk = "周六";
                break;
            default:
                break;
        }
        return wk;
    }

}
