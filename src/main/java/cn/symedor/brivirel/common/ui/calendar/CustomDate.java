package cn.symedor.brivirel.common.ui.calendar;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A calendar day: year, month (1-12) and day of month.
 */
public class CustomDate implements Serializable {

    public int year;
    public int month;
    public int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CustomDate today() {
        Calendar calendar = Calendar.getInstance();
        return new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The first day of the month that lies the given number of months after this date's month.
     */
    public CustomDate plusMonths(int months) {
        int index = year * 12 + (month - 1) + months;
        return new CustomDate(index / 12, index % 12 + 1, 1);
    }

    public int compareTo(CustomDate other) {
        if (year != other.year) {
            return year < other.year ? -1 : 1;
        }
        if (month != other.month) {
            return month < other.month ? -1 : 1;
        }
        return day == other.day ? 0 : (day < other.day ? -1 : 1);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
