/*
 * Builds the 42 day cells of a Monday-first month grid with java.util.Calendar. One lazily created
 * instance owns a single Calendar that getCurrentMonthData, setCalendar and getPageDateList all
 * move, so these calls must not interleave across threads. getCurrentMonthData stores today's date
 * and its first and last millisecond in static fields, then passes the year and month to
 * getPageDateInfoByYearAndMonth. That method finds the day before the grid's first Monday and lets
 * getPageDateList step forward one day per cell. The today and chosen flags on each cell read
 * those static fields, so both stay false until getCurrentMonthData has run.
 */
package cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.calendarmanage;

import android.util.Log;

import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.DayDataUnitParams;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.databean.JSJsonBean;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.uiparams.DayUnitUIParams;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarDateManage {
    private Calendar calendar;
    /**
     * Double-checked locking needs volatile here so another thread never sees a partly constructed
     * instance.
     */
    private static volatile CalendarDateManage instance = null;
    /** 缓存动态获取的日历控件原始数据 */
    private DayDataUnitParams originalUnit;
    /**
     * Today's date as stored by getCurrentMonthData; the month is 0-based like Calendar.MONTH and
     * the week is the locale's WEEK_OF_YEAR.
     */
    public static int currentYearNum;
    public static int currentMonthNum;
    public static int currentDayNum;
    public static int currentWeekNum;
    /**
     * First and last millisecond of today, 00:00:00.000 through 23:59:59.999; a grid cell is
     * marked chosen when its time falls in this range.
     */
    public static long startTime;
    public static long endTime;
    public static DayUnitUIParams firstItemIndex = new DayUnitUIParams();
    public static DayUnitUIParams lastItemIndex = new DayUnitUIParams();
    private static JSJsonBean jsJsonBean;

    public Calendar getCalendar() {
        return calendar;
    }

    public static CalendarDateManage getInstance() {
        if (instance == null) {
            synchronized (CalendarDateManage.class) {
                if (instance == null) {
                    instance = new CalendarDateManage();
                }
            }
        }
        return instance;
    }

    private CalendarDateManage() {
        calendar = Calendar.getInstance();
    }

    public ArrayList<DayDataUnitParams> getCurrentMonthData() {
        // Reset to now on every call, because earlier page builds leave the shared calendar on
        // some other day.
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
        int days = getDayOfWeekByDate(year, month, day);
        long currentTimeMillis = calendar.getTimeInMillis();
        // Zeroing every time field gives the start of today, and setting them to their maxima
        // below gives the end, both on the same date.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startTime = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        endTime = calendar.getTimeInMillis();
        currentYearNum = year;
        currentMonthNum = month;
        currentDayNum = day;
        currentWeekNum = weekOfYear;
        // Snapshot of today with its weekday (1 for Monday to 7 for Sunday); lunar fields and
        // flags keep their defaults.
        originalUnit = new DayDataUnitParams.Builder().withDay(day).withMonth(month).withYear(year).withWeekIndex(days).build();
        Log.i("date","年" + year + "/月" + (month + 1) + "/天" + day + "/周" + days);
        return getPageDateInfoByYearAndMonth(year, month);
    }
    /**
     * Finds the day before the grid's first cell. Example: if the 1st is a Wednesday (3),
     * targetStartWeekDay is 2, and a 30-day previous month gives beforeDaysOfMonth 28, so the grid
     * opens on the 29th (Monday), then the 30th, then the 1st. If the 1st is a Monday,
     * beforeDaysOfMonth is the previous month's last day and the grid opens on the 1st.
     */
    public ArrayList<DayDataUnitParams> getPageDateInfoByYearAndMonth(int year, int month) {
        /** 本月天数 */
        int currentTotalDaysOfMonth = getDaysByYearMonth(year, month);
        Log.i("date","/月天数" + currentTotalDaysOfMonth);
        /** 本月第一天是周几 */
        int dayOfWeekByDate = getDayOfWeekByDate(year, month, 1);
        Log.i("date","本月第一天是周几：" + dayOfWeekByDate);
        int beforeDaysOfMonth;
        int targetStartWeekDay = dayOfWeekByDate - 1;
        /** 上個月的月份 */
        int beforeMonth = 11;
        /** 本月之前一个月的天数 */
        int beforeMonthTotalDaysOfMonth;
        /** 当前月为0，说明是本年1月 */
        if (month == 0) {
            // January borrows December of the previous year; year stays decremented because it is
            // passed on as the start year.
            year = year - 1;
            beforeMonth = 11;
            beforeMonthTotalDaysOfMonth = (getDaysByYearMonth(year, beforeMonth));
            /** 上一个月开始的天 */
            beforeDaysOfMonth = beforeMonthTotalDaysOfMonth - targetStartWeekDay;
        } else {
            beforeMonth = month - 1;
            beforeMonthTotalDaysOfMonth = getDaysByYearMonth(year, beforeMonth);
            /** 上一个月开始的天 */
            beforeDaysOfMonth = beforeMonthTotalDaysOfMonth - targetStartWeekDay;
        }

        /** 上一个月开始的天是周几 */
        int beforeStartDayWeek = getDayOfWeekByDate(year, beforeMonth, beforeDaysOfMonth);

        Log.i("date","年" + year + "/月" + (beforeMonth + 1) + "/天" + beforeDaysOfMonth + "/周" + beforeStartDayWeek + "/月天数" + beforeMonthTotalDaysOfMonth);
        return getPageDateList(year, beforeMonth, beforeDaysOfMonth, month);
    }

    /**
     * Fills 6 weeks of 7 cells. getAfterDay advances before each read, which is why the caller
     * passes the day before the first cell. Days past month end roll into the next month because
     * Calendar is lenient by default.
     */
    private ArrayList<DayDataUnitParams> getPageDateList(int targetYear, int targetMonth, int beforeDaysOfMonth, int currentMonth) {
        ArrayList<DayDataUnitParams> tempList = new ArrayList<>();
        setCalendar(targetYear, targetMonth, beforeDaysOfMonth);

        for (int i = 0; i < 42; i++) {
            getAfterDay();
            int yearNum = calendar.get(Calendar.YEAR);
            int monthNum = calendar.get(Calendar.MONTH);
            int dayNum = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeekByDate = getDayOfWeekByDate(yearNum, monthNum, dayNum);
            long currentTimeMillis = calendar.getTimeInMillis();
            // Each cell sits at 11:59:59.999, which is inside today's range only on today's date.
            boolean isChoose = currentTimeMillis >= startTime && currentTimeMillis <= endTime;
            tempList.add(new DayDataUnitParams.Builder()
                    .withYear(yearNum)
                    .withMonth(monthNum)
                    .withDay(dayNum)
                    .withWeekIndex(dayOfWeekByDate)
                    .withYearLunarIndex(0)
                    .withMonthLunarIndex(0)
                    .withDayLunarIndex(0)
                    .withIsCurrentMonth(monthNum == currentMonth)
                    .withIsWeedkend(dayOfWeekByDate==6||dayOfWeekByDate==7)
                    .withIsCurrentDay(dayNum ==currentDayNum && monthNum == currentMonthNum && yearNum == currentYearNum)
                    .withIsChoosed(isChoose)
                    .build());
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        }
        return tempList;
    }
    /**
     * 返回当月天数
     *
     * @param year
     * @param month
     * @return
     */
    public int getDaysByYearMonth(int year, int month) {
        // Rolling DATE back from the 1st wraps inside the month without changing the month, which
        // yields its last day: February 2024 gives 29.
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }
    public int getDayOfWeekByDate(int year, int month, int day) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month);
        a.set(Calendar.DAY_OF_MONTH, day);
        int week = a.get(Calendar.DAY_OF_WEEK) - 1;// 1:星期日 2:星期一 3:星期二 4:星期三

        Log.i("date","原始星期"+week);
        // Sunday, 0 after the subtraction, maps to 7, so results run from 1 for Monday to 7 for
        // Sunday.
        if (week == 0) {
            week = 7;
        }
        Log.i("date","计算后星期"+week);
        return week;
    }
    public void setCalendar(int targetYear, int targetMonth, int beforeDaysOfMonth) {
        this.calendar.set(targetYear, targetMonth, beforeDaysOfMonth);
    }

    /**
     * Moves the shared calendar one day forward and pins the time to 11:59:59.999 for the
     * comparison with today's range.
     */
    private void getAfterDay() {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, day + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 11);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.MILLISECOND, 999);
    }
    public DayDataUnitParams getOriginalUnit() {
        return originalUnit;
    }

    public void setOriginalUnit(DayDataUnitParams originalUnit) {
        this.originalUnit = originalUnit;
    }
    /**
     * Static, so the bean is shared across the process rather than tied to the instance.
     */
    public static JSJsonBean getJsJsonBean() {
        return jsJsonBean;
    }

    public static void setJsJsonBean(JSJsonBean jsJsonBean) {
        CalendarDateManage.jsJsonBean = jsJsonBean;
    }
    /**
     * A non-null weekNum decides alone; weekStr is read only when weekNum is null. Values 1 to 6
     * map to the Chinese numerals for Monday to Saturday and 7 to the character for Sunday. Any
     * other value, or both arguments null, gives an empty string.
     */
    public String getWeekCHNStr(String weekStr,Integer weekNum){
        String result = "";
        if (weekStr == null && weekNum == null){
            return "";
        }
        if (weekNum != null){
            switch (weekNum){
                case 1:
                    return "一";
                case 2:
                    return "二";
                case 3:
                    return "三";
                case 4:
                    return "四";
                case 5:
                    return "五";
                case 6:
                    return "六";
                case 7:
                    return "日";
                default:
                    return "";
            }
        }
        if (weekStr != null){
            switch (weekStr){
                case "1":
                    return "一";
                case "2":
                    return "二";
                case "3":
                    return "三";
                case "4":
                    return "四";
                case "5":
                    return "五";
                case "6":
                    return "六";
                case "7":
                    return "日";
                default:
                    return "";
            }
        }
        return result;
    }
}
