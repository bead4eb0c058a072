package cn.symedor.brivirel.msguikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the message list shows them.
 */
public class TimeUtil {

    /** Whole seconds of a duration, rounded up (a voice message of 1.2 s shows 2"). */
    public static long getSecondsByMilliseconds(long milliseconds) {
        return (milliseconds + 999) / 1000;
    }

    /**
     * The time of a message: the clock time today, "昨天" and the time yesterday, the date (with the time when
     * abbreviate is false) before that; the year only for another year.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(milliseconds));
        if (sameDay(now, then)) {
            return time;
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(yesterday, then)) {
            return abbreviate ? "昨天" : "昨天 " + time;
        }
        String datePattern = now.get(Calendar.YEAR) == then.get(Calendar.YEAR) ? "M月d日" : "yyyy年M月d日";
        String date = new SimpleDateFormat(datePattern, Locale.CHINA).format(new Date(milliseconds));
        return abbreviate ? date : date + " " + time;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
