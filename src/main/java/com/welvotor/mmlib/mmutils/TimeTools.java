/*
 * Formats a message timestamp as a chat-style Chinese label. "Now" is the device clock plus a
 * server offset read from SharedPreferences. The label is a plain time, "昨天" plus a time, a
 * weekday name plus a time, or a month-day or full date with a part-of-day word, depending on how
 * far the timestamp is from now.
 */
package com.welvotor.mmlib.mmutils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeTools {
    /**
     * This is loaded lazily from the first Context passed to getLong, then reused for every later
     * call.
     */
    private static SharedPreferences sp;

    private static final String FILE_NAME = "TrineaAndroidCommon";

    /**
     * Returns the stored long, or defValue if the key is absent.
     */
    private static long getLong(Context context, String key, long defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        return sp.getLong(key, defValue);
    }

    /**
     * These are indexed by Calendar.DAY_OF_WEEK - 1, so Sunday (1) maps to index 0.
     */
    static private String[] dayNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 规则如下
     * <p>
     * 1、不同年，用中文显示年月日，如2016年8月8日
     * 2、同一天显示时间，如21:08
     * 3、前一天显示为：昨天 21:08
     * 4、同一月内同一周的两天前至六天前显示星期，如周二21:08(周日显示为日期)
     * 5、其余同一年内显示中文的月、日，如8月8日
     * <p>
     * 日期格式中的时段：
     * 1、0-6点显示：凌晨
     * 2、6-12点显示：早上
     * 3、12点显示：中午
     * 4、12-18点显示：下午
     * 5、大于等于18点显示：晚上
     */


    public static String getTimeShow(long time) {
        StringBuilder sb = new StringBuilder();
        Calendar currentDate = Calendar.getInstance();//得到当前系统时间
        Calendar messageDate = Calendar.getInstance(); //聊天信息日期记录
        //手机系统时间加上系统时间差--从而得到与服务器同步的时间，当前请注意，时间差必须是long类型+long类型
        currentDate.setTimeInMillis(getLong(ConstantManager.getInstance().getContext(), "dTimeStamp", 0) + System.currentTimeMillis());
        messageDate.setTimeInMillis(time); //设置接收到聊天信息的时间
        int iHours = messageDate.get(Calendar.HOUR_OF_DAY);
        String strPartOfDay = "";
        // The part-of-day word comes from the message's hour, not the current hour. For example,
        // 14:05 gives "下午", and the date pattern renders it as "下午14:05".
        if (iHours >= 0 && iHours < 6) {
            strPartOfDay = "凌晨";
        } else if (iHours >= 6 && iHours < 12) {
            strPartOfDay = "早上";
        } else if (iHours == 12) {
            strPartOfDay = "中午";
        } else if (iHours > 12 && iHours < 18) {
            strPartOfDay = "下午";
        } else if (iHours >= 18) {
            strPartOfDay = "晚上";
        }
        // The HH in this pattern is 24-hour, so the part-of-day word is shown alongside a 24-hour
        // time, not instead of it.
        String strCurrentDate = "M月d日 " + strPartOfDay + "HH:mm";
        String strBefore = "yyyy年M月d日 " + strPartOfDay + "HH:mm";
        boolean bIsSameYear = currentDate.get(Calendar.YEAR) == messageDate.get(Calendar.YEAR);
        if (bIsSameYear) {
            if (currentDate.get(Calendar.MONTH) == messageDate.get(Calendar.MONTH)) {  //同一月内
                // The day difference is only worked out within the same month, so a message from
                // the last day of the previous month falls through to the month-day format, not
                // "昨天".
                switch (currentDate.get(Calendar.DATE) - messageDate.get(Calendar.DATE)) {
                    case 0: //今天
                        sb.append(getTimeFormat(time, "HH:mm")); //显示聊天信息时间即可
                        break;
                    case 1: //昨天
                        sb.append("昨天 " + getTimeFormat(time, "HH:mm")); //显示聊天信息时间即可
                        break;
                    // Cases 6 through 2 share one branch. A difference of 7 or more, or a negative
                    // difference for a future time, goes to the default case.
                    case 6: //两天前至一周前

                    case 5: //两天前至一周前
                    case 4: //两天前至一周前
                    case 3: //两天前至一周前
                    case 2: //两天前至一周前
                        // WEEK_OF_MONTH follows the Calendar's locale week start. A day 2–6 days
                        // back in an earlier week of the month gets the month-day format.
                        if (messageDate.get(Calendar.WEEK_OF_MONTH) == currentDate.get(Calendar.WEEK_OF_MONTH)) { //同一西方周
                            int iDayOfWeek = messageDate.get(Calendar.DAY_OF_WEEK);
                            // Sunday (1) is excluded, so it is shown as a date even inside the
                            // same week.
                            if (iDayOfWeek != 1) { //如果是周日，那么看下文，周日的标志是1
                                sb.append(dayNames[messageDate.get(Calendar.DAY_OF_WEEK) - 1] + getTimeFormat(time, "HH:mm")); //周三12:09
                            } else {
                                sb.append(getTimeFormat(time, strCurrentDate));
                            }
                        } else { //不同周
                            sb.append(getTimeFormat(time, strCurrentDate));
                        }
                        break;
                    default:
                        sb.append(getTimeFormat(time, strCurrentDate));
                }
            } else {
                sb.append(getTimeFormat(time, strCurrentDate));
            }
        } else {
            sb.append(getTimeFormat(time, strBefore));
        }
        return sb.toString();
    }


    private static String getTimeFormat(long time, String patt) {
        // A new formatter is created on each call, using the default locale and time zone.
        SimpleDateFormat timeFormat = new SimpleDateFormat(patt);
        return timeFormat.format(new Date(time));
    }
}
