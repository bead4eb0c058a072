package cn.symedor.brivirel.common.ui.calendar;

import java.util.Calendar;

/**
 * Month arithmetic for the calendar views.
 */
public class DateUtil {

    /**
     * Number of days in the given month (1-12) of the given year.
     */
    public static int getDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Column (0 = Sunday) of the first day of the given month.
     */
    public static int getWeekDayOfFirstDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
