package cn.symedor.brivirel.newsolution.ui.webview.dateselect;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.calendarview.Calendar;

import java.util.ArrayList;

/**
 * The date-range picker that drops down under a screen's header: tabs for day, week, month,
 * quarter and year (modules 1 and 2 put week first). Picking a date or a grid cell reports the
 * range's calendar type, start and end (ms) and closes the picker. The chosen range is kept as
 * scheme dates that the grid adapter and month view highlight.
 */
public class DateSelectManage {
    private static final int TYPE_DAY = 0;
    private static final int TYPE_WEEK = 1;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_QUARTER = 3;
    private static final int TYPE_YEAR = 4;

    private static volatile DateSelectManage instance;

    private int moduleType;
    private int themeColor = R.color.theme_green;
    private int isMult;
    private int selectTabPosition;
    private ArrayList<Calendar> schemesList = new ArrayList<>();
    private ArrayList<Calendar> schemesWeekList = new ArrayList<>();
    private ArrayList<Calendar> schemesMonthList = new ArrayList<>();
    private PopupWindow popupWindow;

    private DateSelectManage() {
    }

    public static DateSelectManage getInstance() {
        if (instance == null) {
            synchronized (DateSelectManage.class) {
                if (instance == null) {
                    instance = new DateSelectManage();
                }
            }
        }
        return instance;
    }

    public int getModuleType() {
        return moduleType;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public int isMult() {
        return isMult;
    }

    public int getSelectTabPosition() {
        return selectTabPosition;
    }

    public ArrayList<Calendar> getSchemesList() {
        return schemesList;
    }

    public ArrayList<Calendar> getSchemesWeekList() {
        return schemesWeekList;
    }

    public ArrayList<Calendar> getSchemesMonthList() {
        return schemesMonthList;
    }

    public void initSelectDatePopView(final Activity activity, RelativeLayout header, int moduleType, long startTime, long endTime,
                                      int calendarType, int isMult, int themeColor, int marginTop, final OnClickDataCallBack callBack) {
        this.moduleType = moduleType;
        this.isMult = isMult;
        this.themeColor = themeColor;
        setSchemes(calendarType, startTime, endTime);

        final int[] tabTypes = moduleType == 1 || moduleType == 2
                ? new int[]{TYPE_WEEK, TYPE_DAY, TYPE_MONTH, TYPE_QUARTER, TYPE_YEAR}
                : new int[]{TYPE_DAY, TYPE_WEEK, TYPE_MONTH, TYPE_QUARTER, TYPE_YEAR};
        final String[] tabTitles = new String[tabTypes.length];
        String[] names = {"日", "周", "月", "季", "年"};
        selectTabPosition = 0;
        for (int i = 0; i < tabTypes.length; i++) {
            tabTitles[i] = names[tabTypes[i]];
            if (tabTypes[i] == calendarType) {
                selectTabPosition = i;
            }
        }

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        final LinearLayout tabs = new LinearLayout(activity);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(tabs);
        final LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content);

        final int yearOfStart = (schemesList.isEmpty() ? calendarNow() : schemesList.get(0)).getYear();
        for (int i = 0; i < tabTypes.length; i++) {
            final int position = i;
            TextView tab = new TextView(activity);
            tab.setText(tabTitles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTabPosition = position;
                    showTab(activity, tabs, content, tabTypes[position], yearOfStart, callBack);
                }
            });
            tabs.addView(tab);
        }
        showTab(activity, tabs, content, tabTypes[selectTabPosition], yearOfStart, callBack);

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(header, 0, marginTop - header.getHeight());
    }

    private void showTab(Activity activity, LinearLayout tabs, LinearLayout content, final int type, final int year, final OnClickDataCallBack callBack) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(i == selectTabPosition ? activity.getResources().getColor(themeColor) : Color.BLACK);
        }
        content.removeAllViews();
        if (type == TYPE_DAY || type == TYPE_WEEK) {
            CalendarView calendarView = new CalendarView(activity);
            if (type == TYPE_DAY && !schemesList.isEmpty()) {
                calendarView.setDate(startOf(schemesList.get(0)).getTimeInMillis());
            } else if (type == TYPE_WEEK && !schemesWeekList.isEmpty()) {
                calendarView.setDate(startOf(schemesWeekList.get(0)).getTimeInMillis());
            }
            calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                @Override
                public void onSelectedDayChange(CalendarView view, int y, int month, int dayOfMonth) {
                    java.util.Calendar start = java.util.Calendar.getInstance();
                    start.clear();
                    start.set(y, month, dayOfMonth);
                    java.util.Calendar end = (java.util.Calendar) start.clone();
                    if (type == TYPE_WEEK) {
                        start.setFirstDayOfWeek(java.util.Calendar.MONDAY);
                        start.getTimeInMillis();
                        start.set(java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.MONDAY);
                        end = (java.util.Calendar) start.clone();
                        end.add(java.util.Calendar.DAY_OF_MONTH, 6);
                    }
                    report(type, start, end, callBack);
                }
            });
            content.addView(calendarView);
        } else {
            GridView gridView = new GridView(activity);
            gridView.setNumColumns(4);
            final DateGridAdapter adapter = new DateGridAdapter(activity, type);
            adapter.setItemOnClickListener(new DateGridAdapter.ItemOnClickCallBack() {
                @Override
                public void itemOnClick(int calendarType, int position) {
                    java.util.Calendar start = java.util.Calendar.getInstance();
                    start.clear();
                    java.util.Calendar end;
                    if (calendarType == TYPE_MONTH) {
                        start.set(year, position, 1);
                        end = (java.util.Calendar) start.clone();
                        end.add(java.util.Calendar.MONTH, 1);
                    } else if (calendarType == TYPE_QUARTER) {
                        start.set(year, position * 3, 1);
                        end = (java.util.Calendar) start.clone();
                        end.add(java.util.Calendar.MONTH, 3);
                    } else {
                        start.set(adapter.getYearList().get(position), 0, 1);
                        end = (java.util.Calendar) start.clone();
                        end.add(java.util.Calendar.YEAR, 1);
                    }
                    end.add(java.util.Calendar.DAY_OF_MONTH, -1);
                    report(calendarType, start, end, callBack);
                }
            });
            gridView.setAdapter(adapter);
            content.addView(gridView);
        }
    }

    private void report(int calendarType, java.util.Calendar start, java.util.Calendar end, OnClickDataCallBack callBack) {
        long startTime = start.getTimeInMillis();
        java.util.Calendar endOfDay = (java.util.Calendar) end.clone();
        endOfDay.set(java.util.Calendar.HOUR_OF_DAY, 23);
        endOfDay.set(java.util.Calendar.MINUTE, 59);
        endOfDay.set(java.util.Calendar.SECOND, 59);
        long endTime = endOfDay.getTimeInMillis();
        setSchemes(calendarType, startTime, endTime);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (callBack != null) {
            callBack.callBackData(calendarType, startTime, endTime);
        }
    }

    /**
     * Keeps the range as scheme dates: its first and last day for days and weeks, its first day
     * for months, quarters and years.
     */
    private void setSchemes(int calendarType, long startTime, long endTime) {
        ArrayList<Calendar> range = new ArrayList<>();
        if (startTime > 0) {
            range.add(toCalendar(startTime));
            if (endTime > 0) {
                range.add(toCalendar(endTime));
            }
        }
        if (calendarType == TYPE_WEEK) {
            schemesWeekList = range;
        } else if (calendarType == TYPE_MONTH) {
            schemesMonthList = range;
            schemesList = range;
        } else {
            schemesList = range;
        }
    }

    private static Calendar toCalendar(long time) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        Calendar calendar = new Calendar();
        calendar.setYear(c.get(java.util.Calendar.YEAR));
        calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }

    private static Calendar calendarNow() {
        return toCalendar(System.currentTimeMillis());
    }

    private static java.util.Calendar startOf(Calendar calendar) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return c;
    }

    public interface OnClickDataCallBack {
        void callBackData(int calendarType, long startTime, long endTime);
    }
}
