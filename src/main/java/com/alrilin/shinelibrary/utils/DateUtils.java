/*
 * Converts between date strings, Date, Calendar and millisecond timestamps, and reads fields from
 * them, using SimpleDateFormat with Locale.CHINA and the device's default time zone. String
 * parsing goes through parse(String, String): parseToCalendar, getDays, getTimeInMillis(String,
 * String) and the string form of subtractionDay all build on it and get null when parsing fails.
 * Formatting takes a pattern or one of the public FORMAT_ constants at the end of the class, with
 * FORMAT_YMDHMS as the fallback. getTimeStr uses getDate, getStartTimeOfDay and getStr to turn a
 * timestamp into a relative "today / yesterday" label.
 */
package com.alrilin.shinelibrary.utils;

import android.content.Context;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.mmutils.ConstantManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与string相互转换
 *
 */
public final class DateUtils {
    /**
     * Throwing here means even a reflective call cannot produce an instance, so the class is used
     * only through its static methods.
     */
    private DateUtils() {
        throw new Error("cannot be instantiated!");
    }

    public static Date parse(String source) {
        return parse(source, getDefaultPattern());
    }

    public static Date parse(String source, String pattern) {
        // A new formatter is built on every call, so no formatter instance is shared between
        // callers.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        Date     date;
        try {
            date = simpleDateFormat.parse(source);
        } catch (ParseException e) {
            // A string that does not match the pattern does not throw to the caller; the error is
            // logged and null is returned, which parseToCalendar and getDays check for.
            LogUtils.e(e.getMessage());
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    public static String parse(Calendar calendar) {
        return parse(calendar, null);
    }

    /**
     * A null calendar gives null; a null or empty pattern falls back to FORMAT_YMDHMS in
     * parse(Date, String).
     */
    public static String parse(Calendar calendar, String pattern) {
        if (calendar == null) {
            return null;
        }
        return parse(calendar.getTime(), pattern);
    }

    public static String parse(Date date) {
        return parse(date, null);
    }

    public static String parse(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        // Both null and "" select the default pattern, so parse(date, null) gives the form
        // "yyyy-MM-dd HH:mm:ss".
        if (pattern == null || pattern.length() == 0) {
            pattern = FORMAT_YMDHMS;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        String     rst;
        rst = simpleDateFormat.format(date);
        return rst;
    }

    public static Calendar parseToCalendar(String source) {
        return parseToCalendar(source, null);
    }

    public static Calendar parseToCalendar(String source, String pattern) {
        // Whenever StringUtils.checkEmpty reports the pattern as empty, the default FORMAT_YMDHMS
        // is used, so parseToCalendar(source) reads full date-time strings.
        if (StringUtils.checkEmpty(pattern)) {
            pattern = getDefaultPattern();
        }
        Date rst = parse(source, pattern);
        if (rst == null) {
            return null;
        } else {
            // The Calendar is in the default time zone and locale, and it holds the parsed
            // instant.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(rst);
            return calendar;
        }
    }

    /**
     * Reads FORMAT_YMDHMS on every call, and that field is public and not final, so reassigning it
     * changes the default for all callers.
     */
    public static String getDefaultPattern() {
        return FORMAT_YMDHMS;
    }

    /**
     * Gives whole days from the parsed date up to now. Both times are reduced to seconds and
     * divided by 86400, which truncates toward zero: a date 190800 s ago (2 days 5 h) gives 2. A
     * future date gives a negative count.
     */
    public static int getDays(String strDate, String pattern) {
        Calendar c      = Calendar.getInstance();
        Date     dateNow = c.getTime();
        long     from    = dateNow.getTime();
        long     to;
        Calendar calendar = Calendar.getInstance();
        Date     date     = DateUtils.parse(strDate, pattern);
        if (date == null) {
            // Integer.MIN_VALUE marks a string that could not be parsed, so it is distinct from
            // any real day count.
            return Integer.MIN_VALUE;
        }
        calendar.setTime(date);
        Date dataStart = calendar.getTime();
        to = dataStart.getTime();
        return (int) (from / 1000 - to / 1000) / 3600 / 24;
    }

    /**
     * 补零
     */
    public static String getCurrentTime(boolean zeroPrefix) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar.MONTH counts from 0, hence the +1. With zeroPrefix false, month 3 day 5 renders
        // as "-3-5"; with true as "-03-05".
        String month  = convertZero(cal.get(Calendar.MONTH) + 1, zeroPrefix);
        String day    = convertZero(cal.get(Calendar.DATE), zeroPrefix);
        String hour   = convertZero(cal.get(Calendar.HOUR_OF_DAY), zeroPrefix);
        String minute = convertZero(cal.get(Calendar.MINUTE), zeroPrefix);
        String second = convertZero(cal.get(Calendar.SECOND), zeroPrefix);
        return cal.get(Calendar.YEAR) + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second;
    }

    public static long getCurrentTimestamp(Context ctx) {
        // The stored "dTimeStamp" preference (default 0) is added to the device clock as an
        // offset, so the result follows the server clock only after that offset has been saved.
        long serverTime = PreferencesUtils.getLong(ctx, "dTimeStamp", 0);
        long at         = DateUtils.getTimeInMillis() + serverTime;
        return at;
    }

    /**
     * 小于10的数字前补个0
     *
     * @param i          int
     * @param zeroPrefix 是否需要补0
     */
    public static String convertZero(final int i, final boolean zeroPrefix) {
        // Single digits 0–9 get a leading "0": 7 gives "07", while 12 gives "12" unchanged.
        return (zeroPrefix && i <= 9) ? ("0" + i) : String.valueOf(i);
    }

    public static long getTimeInMillis(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.getTimeInMillis();
    }

    public static long getTimeInMillis() {
        ConstantManager.getInstance().getCurrentDTime();
        // The returned value is the device clock from System.currentTimeMillis().
        long newTime = System.currentTimeMillis();
        return newTime;
    }

    public static long getTimeInMillis(String source, String pattern) {
        // A string that fails to parse gives a null Date here, which then reaches
        // Calendar.setTime.
        return getTimeInMillis(parse(source, pattern));
    }

    public static int getSecond(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.SECOND);
    }

    public static int getMinute(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.MINUTE);
    }

    public static int getHour(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getDay(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 返回的月份从1开始
     */
    public static int getMonth(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getYear(Date d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.YEAR);
    }

    public static String getTimeString() {
        Calendar calendar = Calendar.getInstance();
        // FORMAT_FULL includes milliseconds after a colon, giving the form "yyyy-MM-dd
        // HH:mm:ss:SSS".
        return new SimpleDateFormat(FORMAT_FULL, Locale.CHINA).format(calendar.getTime());
    }

    public static String getNextHour(String pattern, int nextHour) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
        Date             date        = new Date();// java.util.Date型的当前系统时间
        // The offset is nextHour × 3,600,000 ms; a negative nextHour moves the time back.
        date.setTime(date.getTime() + 60 * 60 * 1000 * nextHour);// 加上nextHour小时的毫秒数
        return sDateFormat.format(date);
    }

    /**
     * 返回对应日期加{@param number}天
     */
    public static Date addDay(Date dat, int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dat);
        // Calendar.add rolls over month and year limits: adding 3 days to the 30th of a 31-day
        // month gives the 2nd of the next month.
        calendar.add(Calendar.DATE, number);
        return calendar.getTime();
    }

    /**
     * @return 返回对应日期加{@param number}月
     */
    public static Date addMonth(Date dat, int number) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dat);
        // When the target month is shorter, Calendar.add clamps the day to that month's last day.
        calendar.add(Calendar.MONTH, number);
        return calendar.getTime();
    }

    /**
     * 毫秒转字符串
     */
    public static String getFormatMS(long slMSs) {
        // DateFormat.format(Object) takes a Number as epoch milliseconds, which is why each
        // getFormat… method can pass a long straight in.
        return new SimpleDateFormat(FORMAT_FULL, Locale.CHINA).format(slMSs);
    }

    public static String getFormatIntoDay(long slMSs) {
        return new SimpleDateFormat(FORMAT_YMD, Locale.CHINA).format(slMSs);
    }

    public static String getFormatYMDHM(long slMSs) {
        return new SimpleDateFormat(FORMAT_YMDHM, Locale.CHINA).format(slMSs);
    }

    /**
     * 毫秒转字符串
     */
    public static String getFormatYear(long slMSs) {
        return new SimpleDateFormat(FORMAT_Y, Locale.CHINA).format(slMSs);
    }

    /**
     * 毫秒转字符串
     */
    public static String getFormatMonth(long slMSs) {
        return new SimpleDateFormat(FORMAT_M, Locale.CHINA).format(slMSs);
    }

    /**
     * 毫秒转字符串
     */
    public static String getFormatDay(long slMSs) {
        // FORMAT_d has no padding, so the 5th of a month gives "5", not "05".
        return new SimpleDateFormat(FORMAT_d, Locale.CHINA).format(slMSs);
    }

    /**
     * 毫秒转字符串
     */
    public static String getFormatHour(long slMSs) {
        return new SimpleDateFormat(FORMAT_H, Locale.CHINA).format(slMSs);
    }

    /**
     * 毫秒转字符串
     */
    public static String getFormatMinute(long slMSs) {
        return new SimpleDateFormat(FORMAT_m, Locale.CHINA).format(slMSs);
    }

    /**
     * 毫秒转字符串
     */
    public static String getFormatSecond(long slMSs) {
        return new SimpleDateFormat(FORMAT_s, Locale.CHINA).format(slMSs);
    }

    /**
     * 毫秒转字符串
     */
    public static String getFormatMilliSecond(long slMSs) {
        // FORMAT_S is "SSS", so only the millisecond part within the current second (000–999) is
        // shown.
        return new SimpleDateFormat(FORMAT_S, Locale.CHINA).format(slMSs);
    }

    public static String getFormatIntoSecond(long slMSs) {
        return new SimpleDateFormat(FORMAT_YMDHMS, Locale.CHINA).format(slMSs);
    }

    /**
     * 根据形式返回时间字符串
     */
    public static String getDate(long slMS, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(slMS);
    }

    /**
     * 返回当前时间指定格式的字符串
     *
     * @param format
     */
    public static String getCurrentTime(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /**
     * 得到2个日期的相差
     *
     * @param start (yyyy-MM-dd HH:mm:ss)
     * @param end   (yyyy-MM-dd HH:mm:ss)
     */
    public static int[] subtractionDay(String start, String end) {
        // Both strings must be in FORMAT_YMDHMS. A string that fails to parse becomes null, and
        // subtractionDay(Date, Date) then returns all zeros.
        Date d1 = DateUtils.parse(start, DateUtils.FORMAT_YMDHMS);
        Date d2 = DateUtils.parse(end, DateUtils.FORMAT_YMDHMS);
        return subtractionDay(d1, d2);
    }

    /**
     * 得到2个日期的相差
     *
     * @param start (yyyy-MM-dd HH:mm:ss)
     * @param end   (yyyy-MM-dd HH:mm:ss)
     */
    public static int[] subtraction(String start, String end) {
        // Each field is subtracted separately (start minus end) with no borrowing. For example,
        // 10:05:00 against 09:59:00 gives hours 1 and minutes −54, not 0 and 6.
        Calendar calendar = DateUtils.parseToCalendar(start, DateUtils.FORMAT_YMDHMS);
        Calendar other    = DateUtils.parseToCalendar(end, DateUtils.FORMAT_YMDHMS);
        return new int[]{
                calendar.get(Calendar.YEAR) - other.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) - other.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH) - other.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY) - other.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE) - other.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND) - other.get(Calendar.SECOND)
        };
    }

    /**
     * 得到2个日期的相差
     */
    public static int[] subtractionDay(Date d1, Date d2) {
        // Index 0 is −1 when d1 is not after d2 (equal dates included), otherwise 0; indexes 1–4
        // hold the size of the gap as days, hours, minutes and seconds.
        int[] timeLeft = new int[]{
                0, //正负标志
                0, //相差天数
                0, //相差小时
                0, //相差分钟
                0  //相差秒
        };
        try {
            int    flag = 0;
            long   diff = d1.getTime() - d2.getTime();
            double xs   = 0;
            if (diff > 0) {
                // When the divisor has the same sign as diff, days is never negative. For diff =
                // −90,061,000 ms, xs = −86,400,000 gives days 1 and a remainder of |−90,061,000 +
                // 86,400,000| = 3,661,000, which then splits into 1 h, 1 min, 1 s, so the result
                // is {−1,1,1,1,1}.
                xs = 86400000 * 1.0;
            } else {
                xs = -86400000 * 1.0;
                flag = -1;
            }
            long days           = (long) (diff / xs);
            long time_remaining = Math.abs((long) (diff - xs * days));
            xs = 3600000 * 1.0;
            long hours = (long) (time_remaining / xs);
            time_remaining = (long) (time_remaining - xs * hours);
            xs = 60000 * 1.0;
            long minutes = (long) (time_remaining / xs);
            time_remaining = (long) (time_remaining - xs * minutes);
            xs = 1000 * 1.0;
            long seconds = (long) (time_remaining / xs);
            timeLeft[0] = flag;
            timeLeft[1] = (int) days;
            timeLeft[2] = (int) hours;
            timeLeft[3] = (int) minutes;
            timeLeft[4] = (int) seconds;
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            e.printStackTrace();
        }
        return timeLeft;
    }

    public static int convertAge(String birthDay) {
        // Without align, the age is just the difference between the current year and the birth
        // year.
        return convertAge(birthDay, false);
    }

    /**
     * 根据出生日期算出年龄
     *
     * @param birthDay 出生日期(yyyy-MM-dd)
     * @param align    是否按周岁计算
     */

    public static int convertAge(String birthDay, boolean align) {
        try {
            /** 生日转换日期 */
            SimpleDateFormat fommat  = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date             birthDate;
            birthDate = fommat.parse(birthDay);

            Calendar calendar = Calendar.getInstance();
            int yearNow  = calendar.get(Calendar.YEAR);
            int monthNow = calendar.get(Calendar.MONTH);
            int dayNow   = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(birthDate);
            /** 出生日期的年月日 */
            int yearBirth  = calendar.get(Calendar.YEAR);
            int monthBirth = calendar.get(Calendar.MONTH);
            int dayBirth   = calendar.get(Calendar.DAY_OF_MONTH);
            /** 两个日历相减 */
            int age = yearNow - yearBirth;
            /**
             * 当月份相同，日期小于生日，还得减一岁以为没过周岁
             */
            if (align && (monthNow <= monthBirth)) {
                if (monthNow == monthBirth) {
                    if (dayNow < dayBirth) {
                        age--;
                    }
                } else {
                    age--;
                }

            }
            return age;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // −1 is returned when birthDay does not match yyyy-MM-dd.
        return -1;
    }

    /**
     * 根据传入的时间戳返回日期时间
     */
    public static String toNormalTime(long millis) {
        return android.text.format.DateFormat.format("yyyy-MM-dd HH:mm:ss", millis).toString();
    }

    /**
     * 根据传入的时间戳和格式返回日期时间
     */
    public static String toNormalTime(long timestamp, String format) {
        return android.text.format.DateFormat.format(format, timestamp).toString();
    }

    /**
     * 根据毫秒数获得周几
     */
    public static String getWeekOfDate(long slMSs) {
        Date date = new Date(slMSs);
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        int w = 0;
        /** 实例化一个日历 */
        Calendar calendar = Calendar.getInstance();
        /** 设置日期 */
        calendar.setTime(date);
        /** 获得星期 */
        w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so subtracting 1 gives indexes 0–6 into
        // weekDays, which begins with Sunday.
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 获取不同时间段显示 凌晨,早上,上午,下午,晚上
     */
    public static String getStr(int hour) {
        String str = "";
        // Hours 0–4 map to early morning, 5–8 morning, 9–11 forenoon, 12–17 afternoon and 18–24
        // evening; any other value gives "".
        if (hour >= 0 && hour < 5) {
            str = "凌晨";
        } else if (hour >= 5 && hour < 9) {
            str = "早上";
        } else if (hour >= 9 && hour < 12) {
            str = "上午";
        } else if (hour >= 12 && hour < 18) {
            str = "下午";
        } else if (hour >= 18 && hour <= 24) {
            str = "晚上";
        }
        return str;
    }

    /**
     * 根据现在时间返回 今天上午9:20 昨天下午9:20 2017/02/12
     */
    public static String getTimeStr(long selectTimes, long currentTime) {
        // Whole dates are compared, so "today" and "yesterday" also hold across months and years.
        String strCurrentDay = getDate(currentTime, "yyyy/MM/dd");
        // One millisecond before today's local midnight falls in the previous day, so this gives
        // yesterday's "yyyy/MM/dd" string.
        String strYesterday = getDate(getStartTimeOfDay(currentTime) - 1, "yyyy/MM/dd");
        String strSelectDay = getDate(selectTimes, "yyyy/MM/dd");
        /** 时间 */
        String strDateTime = getDate(selectTimes, "HH:mm");
        /** 小时 */
        String strHour = getDate(selectTimes, "H");
        /** 日期 */
        String strDate = getDate(selectTimes, "yyyy/MM/dd");
        String strReturn = "";
        /** 判断是不是当天 */
        if (strCurrentDay.equals(strSelectDay)) {
            // The "H" pattern yields the hour without padding (0–23), which is parsed to an int to
            // choose the period word from getStr.
            strReturn = "今天" + getStr(Integer.valueOf(strHour)) + strDateTime;
        }
        /** 判断是不是昨天 */
        else if (strYesterday.equals(strSelectDay)) {
            strReturn = "昨天" + getStr(Integer.valueOf(strHour)) + strDateTime;
        } else {
            // Times before yesterday, and times after today, show only the "yyyy/MM/dd" date.
            strReturn = strDate;
        }
        return strReturn;
    }

    /**
     * 返回传入时间戳当天0点的毫秒数
     */
    public static long getStartTimeOfDay(long millis) {
        // Formatting to "yyyy/MM/dd" and parsing that back drops the time of day, which gives
        // local midnight. The set calls that follow put those fields to 0 again.
        Calendar calendar = parseToCalendar(getDate(millis, FORMAT_YMD_SLASH), FORMAT_YMD_SLASH);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * These patterns are public and not final. FORMAT_YMDHMS is the default for parse and
     * getDefaultPattern, and FORMAT_FULL is used by getTimeString and getFormatMS.
     */
    public static String FORMAT_YMDHMS    = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_YM        = "yyyy-MM";
    public static String FORMAT_MD        = "MM-dd";
    public static String FORMAT_YMD       = "yyyy-MM-dd";
    public static String FORMAT_YMDHM     = "yyyy-MM-dd HH:mm";
    public static String FORMAT_YMD_CN    = "yyyy年MM月dd日";
    public static String FORMAT_YM_CN     = "yyyy年MM月";
    public static String FORMAT_Y_CN     = "yyyy年";
    public static String FORMAT_FULL      = "yyyy-MM-dd HH:mm:ss:SSS";
    public static String FORMAT_YMDHM_CN  = "yyyy年MM月dd日 HH时mm分";
    public static String FORMAT_YMDH_CN   = "yyyy年MM月dd日 HH时";
    public static String FORMAT_HMS       = "HH:mm:ss";
    public static String FORMAT_HM        = "HH:mm";

    public static String FORMAT_FULL_CN   = "yyyy年MM月dd日 HH时mm分ss秒SSS毫秒";
    /**
     * Single-letter patterns such as "m", "d", "H" and "M" print without padding, while the
     * doubled ones ("ss", "MM", "dd") always print two digits.
     */
    public static String FORMAT_m         = "m";
    public static String FORMAT_d         = "d";
    public static String FORMAT_E         = "EEEE";
    public static String FORMAT_H         = "H";
    public static String FORMAT_s         = "ss";
    public static String FORMAT_S         = "SSS";
    public static String FORMAT_Y         = "yyyy";

    public static String FORMAT_MM        = "MM";
    public static String FORMAT_dd        = "dd";
    public static String FORMAT_M         = "M";

    public static String FORMAT_MDHM      = "MM-dd HH:mm";
    public static String FORMAT_YMDHM_SLASH = "yyyy/MM/dd HH:mm";
    public static String FORMAT_YMDHM_TIL_MINUTE = "yyyy年MM月dd日 HH:mm";
    public static String FORMAT_YMD_SLASH = "yyyy/MM/dd";
    public static String FORMAT_YMD_POINT = "yyyy.MM.dd";

    public static String FORMAT_YMD_CN_SINGLE = "yyyy年M月d日";        //2016年2月9日
    public static String FORMAT_YM_CN_SINGLE  = "yyyy年M月";
    public static String FORMAT_MD_CN_SINGLE  = "M月d日";

    public static String FORMAT_yMd       = "yyyyMMdd";
    public static String FORMAT_FULL_SN   = "yyyyMMddHHmmssS";
    public static String FORMAT_YMDHMS_CN = "yyyy年MM月dd日  HH时mm分ss秒";
    public static String FORMAT_FULL_S    = "yyyyMMddHHmmss";
}
