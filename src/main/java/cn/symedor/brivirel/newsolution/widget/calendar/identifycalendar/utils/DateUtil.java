/*
 * Static helpers that convert between date text, Date, Calendar and epoch milliseconds, and that
 * compute time differences, ages, weekday labels and part-of-day labels. Most formatting and
 * parsing builds a new SimpleDateFormat with Locale.CHINA on every call, so no formatter object is
 * shared; the toNormalTime methods use Android's DateFormat instead. A parse failure is printed
 * and becomes null in parse(String, String), and parseToCalendar, getDays, getTimeInMillis(String,
 * String) and the subtraction helpers all build on that method. When no pattern is given, the
 * parse methods fall back to getDefaultPattern(), which returns FORMAT_YMDHMS.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtil {

    /**
     * The pattern fields are public and not final, so any caller can reassign one, and every
     * method that reads it then uses the new value; for example, parse(Date, String) reads
     * FORMAT_YMDHMS at call time.
     */
    public static String FORMAT_HMS = "HH:mm:ss";
    public static String FORMAT_H = "H";
    public static String FORMAT_s = "ss";
    public static String FORMAT_S = "SSS";
    public static String FORMAT_HM = "HH:mm";
    public static String FORMAT_M = "M";
    public static String FORMAT_m = "m";
    public static String FORMAT_MD = "MM-dd";
    public static String FORMAT_MDHM = "MM-dd HH:mm";
    public static String FORMAT_MM = "MM";
    public static String FORMAT_dd = "dd";
    public static String FORMAT_YM_CN = "yyyy年MM月";
    public static String FORMAT_Y = "yyyy";
    public static String FORMAT_d = "d";

    public static String FORMAT_yMd = "yyyyMMdd";
    public static String FORMAT_YMD = "yyyy-MM-dd";
    public static String FORMAT_YMDHM = "yyyy-MM-dd HH:mm";

    public static String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss:SSS";
    public static String FORMAT_FULL_CN = "yyyy年MM月dd日 HH时mm分ss秒SSS毫秒";
    public static String FORMAT_FULL_SN = "yyyyMMddHHmmssS";
    public static String FORMAT_FULL_S = "yyyyMMddHHmmss";
    public static String FORMAT_YMDHM_CN = "yyyy年MM月dd日 HH时mm分";
    public static String FORMAT_YMDHMS_CN = "yyyy年MM月dd日  HH时mm分ss秒";
    public static String FORMAT_YMDH_CN = "yyyy年MM月dd日 HH时";
    public static String FORMAT_YMD_CN = "yyyy年MM月dd日";
    public static String FORMAT_YMDHM_SLASH = "yyyy/MM/dd HH:mm";
    public static String FORMAT_YMDHM_TIL_MINUTE = "yyyy年MM月dd日 HH:mm";
    public static String FORMAT_YMD_SLASH = "yyyy/MM/dd";
    public static String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_YM = "yyyy-MM";

    /**
     * Throws even for reflective construction; the class is only a holder of static methods.
     */
    private DateUtil() {
        throw new Error("cannot be instantiated!");
    }

    public static Date parse(String time) {
        return parse(time, getDefaultPattern());
    }

    /**
     * Returns null when the text does not match the pattern, after printing the stack trace.
     * SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls over
     * into the next year instead of failing.
     */
    public static Date parse(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Formats a Calendar with the default pattern by passing a null pattern through to parse(Date,
     * String).
     */
    public static String parse(Calendar date) {
        return parse(date, null);
    }

    /**
     * A null Calendar gives null, not an exception; otherwise the Calendar's instant is formatted.
     */
    public static String parse(Calendar date, String pattern) {
        if (date == null)
            return null;
        return parse(date.getTime(), pattern);
    }

    public static String parse(Date date) {
        return parse(date, null);
    }

    /**
     * Formats the Date into text. A null Date gives null, and a null or empty pattern falls back
     * to FORMAT_YMDHMS.
     */
    public static String parse(Date date, String pattern) {
        if (date == null)
            return null;
        if (pattern == null || pattern.length() == 0)
            pattern = FORMAT_YMDHMS;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(date);
    }

    public static Calendar parseToCalendar(String time) {
        return parseToCalendar(time, null);
    }

    /**
     * Parses text into a Calendar in the default time zone and returns null when parsing fails.
     */
    public static Calendar parseToCalendar(String time, String pattern) {
        // checkEmpty uses TextUtils.isEmpty, so both a null pattern and an empty pattern select
        // the default pattern.
        Date date = parse(time, StringUtils.checkEmpty(pattern) ? getDefaultPattern() : pattern);
        if (date == null)
            return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String getDefaultPattern() {
        return FORMAT_YMDHMS;
    }

    /**
     * Counts whole days from the parsed time until now. Both instants are turned into seconds and
     * subtracted, then the result is divided by 3600 and by 24, so a past time is positive and a
     * future time negative. Division truncates toward zero: 47 hours back gives 169200 s, then 47,
     * then 1 day. Text that cannot be parsed returns Integer.MIN_VALUE as a marker.
     */
    public static int getDays(String time, String format) {
        Date nowDate = Calendar.getInstance().getTime();
        long nowTime = nowDate.getTime();
        Calendar calendar = Calendar.getInstance();
        Date date = parse(time, format);
        if (date == null) {
            return Integer.MIN_VALUE;
        }
        calendar.setTime(date);
        long pastTime = calendar.getTime().getTime();
        return (int) (nowTime / 1000 - pastTime / 1000) / 3600 / 24;
    }

    /**
     * Builds "year-month-day hour:minute:second" from the current time's fields. With converZero
     * true every field below 10 gets a leading zero, so 9 hours 5 minutes reads "09:05"; with
     * converZero false it reads "9:5". The year is never padded.
     */
    public static String getCurrentTime(boolean converZero) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to give months 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        return year + "-" + convertZero(month, converZero) + "-" + convertZero(date, converZero) + " "
                + convertZero(hour, converZero) + ":" + convertZero(minute, converZero) + ":"
                + convertZero(second, converZero);
    }

    /**
     * Pads only values 0 to 9, which become "00" to "09", and only when converZero is true; every
     * other value is returned as plain digits.
     */
    public static String convertZero(int time, boolean converZero) {
        if (!converZero || time > 9) {
            return String.valueOf(time);
        }
        return "0" + time;
    }

    /**
     * Passing the Date through a Calendar gives back the same epoch milliseconds that the Date
     * holds.
     */
    public static long getTimeInMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getTimeInMillis();
    }

    public static long getTimeInMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Parses with the given pattern and then converts the resulting Date to epoch milliseconds.
     */
    public static long getTimeInMillis(String time, String pattern) {
        return getTimeInMillis(parse(time, pattern));
    }

    /**
     * Each of these field getters loads the Date into a new Calendar in the default zone and reads
     * one field from it.
     */
    public static int getSecond(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.SECOND);
    }

    public static int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }

    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar.MONTH is zero-based, so 1 is added and January comes back as 1.
     */
    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Current time with milliseconds, in the FORMAT_FULL layout where the milliseconds follow a
     * colon.
     */
    public static String getTimeString() {
        SimpleDateFormat df = new SimpleDateFormat(DateUtil.FORMAT_FULL, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        return df.format(calendar.getTime());
    }

    /**
     * Formats the current time shifted by next hours, and a negative next moves it back. The
     * offset is computed in int arithmetic before it is added to the long, so next = 3 gives
     * 10800000 ms.
     */
    public static String getNextHour(String pattern, int next) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        Date date = new Date();
        long currentTime = date.getTime();
        long newTime = currentTime + next * 60 * 60 * 1000;
        date.setTime(newTime);
        return sdf.format(date);
    }

    /**
     * Calendar.add carries across month and year ends, so adding 1 to the last day of a month
     * gives the first day of the next.
     */
    public static Date addDay(Date date, int num) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);
        c1.add(Calendar.DAY_OF_MONTH, num);
        return c1.getTime();
    }

    /**
     * Calendar.add clamps the day to the target month's length, so adding one month to the 31st,
     * when the next month has 30 days, gives the 30th.
     */
    public static Date addMonth(Date date, int num) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date);
        c1.add(Calendar.MONTH, num);
        return c1.getTime();
    }

    /**
     * Each getFormat method formats epoch milliseconds with one fixed pattern; DateFormat.format
     * accepts a Number and reads it as milliseconds. Single-letter patterns such as M, d, H and m
     * give no leading zero, so 9 stays "9", while ss and SSS pad to two and three digits.
     */
    public static String getFormatMS(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_FULL, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    public static String getFormatIntoDay(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_YMD, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    public static String getFormatYMDHM(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_YMDHM, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    public static String getFormatYear(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_Y, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    public static String getFormatMonth(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_M, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    public static String getFormatDay(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_d, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    public static String getFormatHour(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_H, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    public static String getFormatMinute(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_m, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    public static String getFormatSecond(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_s, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    public static String getFormatMilliSecond(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_S, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    public static String getFormatIntoSecond(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.FORMAT_YMDHMS, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    /**
     * Same as the fixed-pattern formatters, but the caller supplies the pattern.
     */
    public static String getDate(long milliseconds, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(milliseconds);
    }

    public static String getFormatData(long milliseconds, String pattern) {
        return getDate(milliseconds, pattern);
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static String getCurrentTime(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date());
    }

    /**
     * Parses both texts with FORMAT_YMDHMS and passes them to the Date version. Text that cannot
     * be parsed becomes a null Date, which that method's catch turns into an all-zero result.
     */
    public static int[] subtractionDay(String startTime, String endTime) {
        return subtractionDay(parse(startTime, FORMAT_YMDHMS), parse(endTime, FORMAT_YMDHMS));
    }

    /**
     * Subtracts each calendar field of endTime from the same field of startTime on its own, with
     * no borrowing, so any of the six entries (year, month, day, hour, minute, second) can be
     * negative. For example, a start of 10:01:00 and an end of 10:00:59 give minute 1 and second
     * -59.
     */
    public static int[] subtraction(String startTime, String endTime) {
        Calendar startCal = parseToCalendar(startTime, FORMAT_YMDHMS);
        Calendar endCal = parseToCalendar(endTime, FORMAT_YMDHMS);
        int[] times = new int[6];
        times[0] = startCal.get(Calendar.YEAR) - endCal.get(Calendar.YEAR);
        times[1] = startCal.get(Calendar.MONTH) - endCal.get(Calendar.MONTH);
        times[2] = startCal.get(Calendar.DAY_OF_MONTH) - endCal.get(Calendar.DAY_OF_MONTH);
        times[3] = startCal.get(Calendar.HOUR_OF_DAY) - endCal.get(Calendar.HOUR_OF_DAY);
        times[4] = startCal.get(Calendar.MINUTE) - endCal.get(Calendar.MINUTE);
        times[5] = startCal.get(Calendar.SECOND) - endCal.get(Calendar.SECOND);
        return times;
    }

    /**
     * Splits the absolute gap between the two instants into days, hours, minutes and seconds in
     * result[1..4]. result[0] is a sign flag: 0 when now is later than other, and -1 when now is
     * equal or earlier.
     */
    public static int[] subtractionDay(Date now, Date other) {
        int[] result = {0, 0, 0, 0, 0};
        try {
            long diff;
            long day;
            long hour;
            long minute;
            long second;
            int positive = 1;
            diff = now.getTime() - other.getTime();
            // Equal instants also take this branch, so a zero gap puts -1 in the sign slot.
            if (diff <= 0) {
                diff = -diff;
                positive = 0;
            }
            // Each unit is what remains after the larger units are removed. A gap of 90061000 ms
            // gives 1 day; 25 total hours minus 24 gives 1 hour; 1501 minutes minus 1440 minus 60
            // gives 1 minute; and 1 second is left.
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            minute = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            second = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
            result[0] = positive == 1 ? 0 : -1;
            result[1] = (int) day;
            result[2] = (int) hour;
            result[3] = (int) minute;
            result[4] = (int) second;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    /**
     * Without date formatting the age is only the difference between the current year and the
     * birth year.
     */
    public static int convertAge(String birthday) {
        return convertAge(birthday, false);
    }

    /**
     * Parses the birthday as "yyyy-MM-dd". With isFormatDate true, one is taken off when this
     * year's birthday is still ahead, so someone born in month 6 is a year younger before that
     * date than on or after it. Text that cannot be parsed gives -1.
     */
    public static int convertAge(String birthday, boolean isFormatDate) {
        int age = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date bTime = sdf.parse(birthday);
            int now_year;
            int now_month;
            int now_day;
            int b_year;
            int b_month;
            int b_day;
            Calendar now = Calendar.getInstance();
            now_year = now.get(Calendar.YEAR);
            now_month = now.get(Calendar.MONTH);
            now_day = now.get(Calendar.DAY_OF_MONTH);
            // The same Calendar is reused for the birth date, so the current year, month and day
            // must be read before setTime overwrites them.
            now.setTime(bTime);
            b_year = now.get(Calendar.YEAR);
            b_month = now.get(Calendar.MONTH);
            b_day = now.get(Calendar.DAY_OF_MONTH);
            age = now_year - b_year;
            if (isFormatDate) {
                // birthday not reached yet this year
                if ((now_month < b_month || (now_month == b_month && now_day < b_day))) {
                    age -= 1;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            age = -1;
        }
        return age;
    }

    /**
     * Uses android.text.format.DateFormat, which takes the pattern and epoch milliseconds directly
     * and returns a CharSequence that is turned into a String here.
     */
    public static String toNormalTime(long timestamp) {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", timestamp).toString();
    }

    public static String toNormalTime(long timestamp, String formatStyle) {
        return DateFormat.format(formatStyle, timestamp).toString();
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
     * Sunday-first label array at 0 to 6.
     */
    public static String getWeekOfDate(long milliseconds) {
        Date dt = new Date(milliseconds);
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * Picks a part-of-day label from an hour: 0–4, 5–8, 9–11, 12–17 and 18–24 each map to their
     * own label. Any other value, such as -1 or 25, leaves the empty string.
     */
    public static String getStr(int time) {
        String str = "";
        if (time >= 0 && time < 5)
            str = "凌晨";
        else if (time >= 5 && time < 9)
            str = "早上";
        else if (time >= 9 && time < 12)
            str = "上午";
        else if (time >= 12 && time < 18)
            str = "下午";
        else if (time >= 18 && time <= 24)
            str = "晚上";
        return str;
    }

}
