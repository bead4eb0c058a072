/*
 * Builds the bottom-sheet date pickers that the web view opens and does the date arithmetic behind
 * them. Each init method creates a dialog, pins its window to the bottom with the shared slide
 * style, passes the limit type and node time through, and seeds it with the current date. It shows
 * the dialog before returning it, so the caller gets a dialog that is already visible and can
 * attach listeners to it. Most builders take the current date from the device clock plus an offset
 * stored under the preference key dTimeStamp. The remaining static methods turn date strings into
 * month lengths and into millisecond timestamps a month or a week away.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.ui.dialog.ChangeAllTimeDialog;
import cn.symedor.brivirel.common.ui.dialog.ChangeDateDialog;
import cn.symedor.brivirel.common.ui.dialog.ChangeStringDialog;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDDialog;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDialog;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * dialog 与日期计算相关的工具类
 */

public class JsDialogUtil {

    /**
     * Shows a dialog holding the Monday-to-Sunday range of the current week as one string joined
     * by " 至 ". The current day is the device time plus the dTimeStamp offset; it is formatted and
     * then parsed back, so the time of day drops to midnight. If that parse throws, the calendar
     * keeps the unadjusted device time.
     */
    public static ChangeStringDialog initChangeStringDialog(Context context) {
        Calendar calendar = Calendar.getInstance();
        try {
            String textDate = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis(), DateUtils.FORMAT_YMD);
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(textDate);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With Monday as the first day, the Monday and Sunday set below fall in the same week. For
        // a Wednesday, the two set calls give the Monday two days earlier and the Sunday four days
        // later.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(7);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // getTime resolves the fields at this point, so monday must be read before DAY_OF_WEEK is
        // changed to SUNDAY.
        Date monday = calendar.getTime();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date sunday = calendar.getTime();

        String city = DateUtils.parse(monday, DateUtils.FORMAT_YMD) + " 至 " + DateUtils.parse(sunday, DateUtils.FORMAT_YMD);
        final ChangeStringDialog dialog = new ChangeStringDialog(context);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_style); //添加动画
        dialog.setDate(city);
        dialog.show();
        return dialog;

    }

    /**
     * Year-month picker seeded from the offset-adjusted current time, split into year and month
     * strings. type and nodeTime are handed to the dialog unchanged before the date is set.
     */
    public static ChangeYMDialog initChangeYMTimeDialog(Context context, String type, long nodeTime) {
        final ChangeYMDialog dialog = new ChangeYMDialog(context);
        //设置底部动画
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_style); //添加动画
        dialog.setLimitType(type);
        dialog.setNodeTime(nodeTime);
        long dTimeZone = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        long dTime = DateUtils.getTimeInMillis() + dTimeZone;
        dialog.setDate(DateUtils.getDate(dTime, DateUtils.FORMAT_Y), DateUtils.getDate(dTime, DateUtils.FORMAT_M));
        dialog.show();
        return dialog;
    }

    /**
     * Same as the year-month builder plus the day of month. All three parts are read from one
     * dTime value, so they come from the same instant even near midnight.
     */
    public static ChangeYMDDialog initChangeYMDTimeDialog(Context context, String type, long nodeTime) {
        final ChangeYMDDialog dialog = new ChangeYMDDialog(context);
        //设置底部动画
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom_style); //添加动画
        dialog.setLimitType(type);
        dialog.setNodeTime(nodeTime);
        long dTimeZone = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        long dTime = DateUtils.getTimeInMillis() + dTimeZone;
        dialog.setDate(DateUtils.getDate(dTime, DateUtils.FORMAT_Y), DateUtils.getDate(dTime, DateUtils.FORMAT_M), DateUtils.getDate(dTime, DateUtils.FORMAT_d));
        dialog.show();
        return dialog;
    }


    public static ChangeAllTimeDialog initChangeAllTimeDialog(Context context, String type, long nodeTime) {
        final ChangeAllTimeDialog dialog = new ChangeAllTimeDialog(context);
        //设置底部动画
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setLimitType(type);
        dialog.setNodeTime(nodeTime);
        window.setWindowAnimations(R.style.dialog_bottom_style); //添加动画
        // Unlike the other builders, this one reads the device clock directly, without the
        // dTimeStamp offset.
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1, so the dialog gets 1 to 12. String.valueOf
        // gives unpadded numbers, e.g. "3" and "5" rather than "03" and "05".
        dialog.setDate(String.valueOf(calendar.get(Calendar.YEAR)), String.valueOf(calendar.get(Calendar.MONTH) + 1), String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)), String.valueOf(calendar.get(Calendar.MINUTE)));
        dialog.show();
        return dialog;
    }

    /**
     * Seeds the dialog with the FORMAT_YMD_CN date text plus separate hour and minute strings, all
     * taken from the same offset-adjusted instant.
     */
    public static ChangeDateDialog initChangeDateStrDialog(Context context, String type, long nodeTime) {
        final ChangeDateDialog dialog = new ChangeDateDialog(context);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setLimitType(type);
        dialog.setNodeTime(nodeTime);
        window.setWindowAnimations(R.style.dialog_bottom_style); //添加动画
        //初始化时间数据
        long dTimeZone = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        long dTime = DateUtils.getTimeInMillis() + dTimeZone;
        dialog.setDate(DateUtils.getDate(dTime, DateUtils.FORMAT_YMD_CN), DateUtils.getDate(dTime, DateUtils.FORMAT_H), DateUtils.getDate(dTime, DateUtils.FORMAT_m));
        dialog.show();
        return dialog;
    }


    /**
     * Description: 计算某年某月有多少天
     *
     * @param year  年
     * @param month 两位月份，如 "01"
     * @return 天数
     */
    public static String calDays(String year, String month) {
        // The year is parsed before the switch, so a non-numeric year throws NumberFormatException
        // for every month, not only February. Leap rule: divisible by 4 and not by 100, or
        // divisible by 400. Year 1900 gives 28 days for "02", and 2000 gives 29.
        int yearValue = Integer.valueOf(year);
        boolean isLeapYear = (yearValue % 4 == 0
                && yearValue % 100 != 0) || yearValue % 400 == 0; // 设置 闰年
        String days;
        // Matching is on exact text, so the month must have two digits. "2" or "4" miss every case
        // and fall to the default of 30, and a null month throws NullPointerException.
        switch (month) {
            case "01":
            case "03":
            case "05":
            case "07":
            case "08":
            case "10":
            case "12":
                days = "31";
                break;
            case "02":
                if (isLeapYear) {
                    days = "29";
                } else {
                    days = "28";
                }
                break;
            case "04":
            case "06":
            case "09":
            case "11":
                days = "30";
                break;
            default:
                days = "30";
                break;
        }
        return days;
    }


    /**
     * Description: 当前时间推到下月同一天时间戳
     *
     * @param time 当前时间
     * @return long 下月时间戳
     */
    public static long changeToNextMonthData(String time) {
        // Parses time with FORMAT_YMD into millis, then formats that value three times to read the
        // year, month and day as integers.
        int Nyear = Integer.valueOf(DateUtils.getDate(DateUtils.getTimeInMillis(time, DateUtils.FORMAT_YMD), DateUtils.FORMAT_Y));
        int Nmonth = Integer.valueOf(DateUtils.getDate(DateUtils.getTimeInMillis(time, DateUtils.FORMAT_YMD), DateUtils.FORMAT_M));
        int Nday = Integer.valueOf(DateUtils.getDate(DateUtils.getTimeInMillis(time, DateUtils.FORMAT_YMD), DateUtils.FORMAT_d));
        // 日历中 月份为0-11的
        Calendar monCalendar = Calendar.getInstance();
        // The month is converted back to 0-based for Calendar. set leaves the hour, minute, second
        // and millisecond that getInstance read from the clock, so the returned timestamp carries
        // the current time of day, not midnight.
        monCalendar.set(Nyear, Nmonth - 1, Nday);
        // add clamps the day to the target month's length, e.g. day 31 of month 01 becomes day 28
        // or 29 of month 02. Month 12 rolls into month 01 of the next year.
        monCalendar.add(Calendar.MONTH, 1);
        long lastTime = monCalendar.getTime().getTime();
        XLog.d(DateUtils.getDate(lastTime,DateUtils.FORMAT_YMD));
        return lastTime;
    }


    /**
     * Description: 当前时间推到上个月同一天时间戳
     *
     * @param time 当前时间
     * @return long 上月时间戳
     */
    public static long changeToLastMonthData(String time) {
        int Nyear = Integer.valueOf(DateUtils.getDate(DateUtils.getTimeInMillis(time, DateUtils.FORMAT_YMD), DateUtils.FORMAT_Y));
        int Nmonth = Integer.valueOf(DateUtils.getDate(DateUtils.getTimeInMillis(time, DateUtils.FORMAT_YMD), DateUtils.FORMAT_M));
        int Nday = Integer.valueOf(DateUtils.getDate(DateUtils.getTimeInMillis(time, DateUtils.FORMAT_YMD), DateUtils.FORMAT_d));
        // 日历中 月份为0-11的
        Calendar monCalendar = Calendar.getInstance();
        monCalendar.set(Nyear, Nmonth - 1, Nday);
        // Going back clamps the same way: day 31 of month 03 becomes the last day of month 02, and
        // month 01 rolls back to month 12 of the previous year.
        monCalendar.add(Calendar.MONTH, -1);
        long lastTime = monCalendar.getTime().getTime();
        XLog.d(DateUtils.getDate(lastTime,DateUtils.FORMAT_YMD));
        return lastTime;
    }


    /**
     * Description: 推到下一周
     *
     * @param datam 指定时间
     * @return 下一周时间戳
     */
    public static Long changeToNextWeekData(String datam, String format) {
        // If parsing fails, the exception is only printed and data stays 0, so the result is
        // measured from the epoch: 604800000 here, and -604800000 in changeToLastWeekData.
        Long data = 0L;
        try {
            data = getMillis(datam, format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 604800000 is 7 × 24 × 3600 × 1000 ms, a fixed span of elapsed time rather than a
        // calendar step.
        return data + 604800000L;
    }

    /**
     * Description: 推到上一周
     *
     * @param datam 指定时间
     * @return 上一周时间戳
     */
    public static Long changeToLastWeekData(String datam, String format) {
        Long data = 0L;
        try {
            data = getMillis(datam, format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return data - 604800000L;
    }

    /**
     * Description: 计算当前日期的指定时间戳
     *
     * @param date:
     * @param style
     */
    public static long getMillis(String date, String style) throws ParseException {
        // Creates a new SimpleDateFormat on each call, using the default time zone. Unparseable
        // text throws ParseException to the caller. parse reads from the start of the text and can
        // ignore trailing characters.
        SimpleDateFormat df = new SimpleDateFormat(style);//设置日期格式
        return df.parse(date).getTime();
    }


}
