/*
 * Shows a one-wheel dialog for choosing a Monday-to-Sunday week and reports the chosen week's
 * start and end dates through OnWeekListener. weekList builds 105 labels of the form "start 至
 * end": 52 earlier weeks, the current week, then 52 later weeks. It finds each earlier or later
 * week by stepping day, month and year values seven days at a time. mWeekStr starts as the week
 * given by getWeekData, which adds a stored time offset to the device clock. A change listener
 * updates mWeekStr as the wheel turns. On sure, mWeekStr is split back into its two dates.
 */
package cn.symedor.brivirel.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.ui.calendar.DateUtil;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.adapters.AbstractWheelTextAdapter;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.OnWheelChangedListener;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.OnWheelScrollListener;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.WheelView;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

public class ChangeStringDialog extends Dialog implements View.OnClickListener {
    private WheelView mWeekWv;
    private Context mContext;
    /**
     * Set while the dialog is constructed. If this label is not in the list built later, the wheel
     * opens at index 0, the earliest week.
     */
    private String mWeekStr = getWeekData();
    private OnWeekListener onWeekListener;
    /**
     * Larger size for the centred week label, smaller size for the others.
     */
    private int maxTextSize = 20;
    private int minTextSize = 18;
    private ArrayList<String> weekStr = new ArrayList<String>();
    /**
     * The first pair tracks the earliest week reached so far and the last pair the latest.
     * weekList moves the first pair back and the last pair forward, one week per loop pass.
     */
    private Date firstEndData;//最早一周的结束日期
    private Date firstStratData;//最早一周的开始日期
    private DateTimeTextAdapter mWeekAdapter;
    private Date lastEndData;//最晚一周的结束日期
    private Date lastStratData;//最晚一周的开始日期
    /**
     * Held in a field so the current_day_tv branch can remove and re-add this same instance.
     */
    private WeekOnWheelChangedListener mWeekOnWheelChangedListener;

    public ChangeStringDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_string);
        mWeekWv = (WheelView)findViewById(R.id.year_wv);
        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        findViewById(R.id.current_day_tv).setOnClickListener(this);

        // The list must be built before bindYear so that setWeek can find mWeekStr in it.
        initYearDatas();//初始化数据,每周是星期一到星期天
        bindYear();
        mWeekOnWheelChangedListener = new WeekOnWheelChangedListener();
        mWeekWv.addChangingListener(mWeekOnWheelChangedListener);
        mWeekWv.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {

            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = String.valueOf(mWeekAdapter.getItemText(wheel.getCurrentItem()));
                setTextviewSize(currentText, mWeekAdapter);
            }
        });
    }

    public void initYearDatas() {
        weekList();
    }

    public void setWeekListener(OnWeekListener onWeekListener) {
        this.onWeekListener = onWeekListener;
    }

    /**
     * 绑定adapter
     **/
    private void bindYear() {
        mWeekAdapter = new DateTimeTextAdapter(mContext, weekStr, setWeek(mWeekStr), maxTextSize, minTextSize);
        mWeekWv.setVisibleItems(5);
        mWeekWv.setViewAdapter(mWeekAdapter);
        mWeekWv.setCurrentItem(setWeek(mWeekStr));
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.change_date_time_child_llyt) {
            return;

        } else if (i == R.id.current_day_tv) {
            // The listener is detached while the wheel is rebound, so any change event raised
            // during bindYear does not overwrite mWeekStr with an adapter item. It is attached
            // again afterwards.
            mWeekWv.removeChangingListener(mWeekOnWheelChangedListener);
            setDate(getWeekData());
            bindYear();
            mWeekWv.addChangingListener(mWeekOnWheelChangedListener);
            return;

        } else if (i == R.id.sure_tv) {
            if (onWeekListener != null) {
                // For a label "A 至 B", splitting on 至 gives "A " and " B", and removing spaces
                // leaves A and B. A label without 至 would make split[1] throw
                // ArrayIndexOutOfBoundsException.
                String[] split = mWeekStr.split("至");
                String startTime = split[0].replace(" ", "");
                String endTime = split[1].replace(" ", "");
                onWeekListener.onClick(startTime, endTime);
            }
        }

        dismiss();
    }

    /**
     * Same size pass as in the wheel listener: the view whose text equals currentDay gets
     * maxTextSize and every other held view gets minTextSize.
     */
    public void setTextviewSize(String currentDay, DateTimeTextAdapter adapters) {
        ArrayList<View> arrayList = adapters.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (currentDay.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }

    /**
     * Returns the label of the week containing the adjusted current day, with both dates in the
     * FORMAT_YMD pattern, which this code parses as yyyy-MM-dd.
     */
    public String getWeekData() {
        Calendar ca = Calendar.getInstance();
        //日期格式化
        try {
            // Adds the long stored under "dTimeStamp" to the current millis, formats the sum as a
            // date string, then parses it, so the calendar holds that day.
            String b_getDate = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp")+ DateUtils.getTimeInMillis(), DateUtils.FORMAT_YMD);
            ca.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(b_getDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // With Monday as the first day, setting DAY_OF_WEEK to MONDAY and then SUNDAY gives the
        // Monday that opens this week and the Sunday that closes it.
        ca.setFirstDayOfWeek(Calendar.MONDAY); // 第一天是周一
        ca.setMinimalDaysInFirstWeek(7);

        ca.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date monday = ca.getTime();
        String preMonday = DateUtils.parse(monday, DateUtils.FORMAT_YMD);
        ca.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date currentData = ca.getTime();
        String currenDate = DateUtils.parse(currentData, DateUtils.FORMAT_YMD);
        return preMonday + " 至 " + currenDate;
    }

    public void setDate(String weekStr) {
        this.mWeekStr = weekStr;
    }


    /**
     * Copies the centred item text into mWeekStr, which is the value sure reports, and resizes the
     * visible labels.
     */
    private class WeekOnWheelChangedListener implements OnWheelChangedListener {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            mWeekStr = String.valueOf(mWeekAdapter.getItemText(wheel.getCurrentItem()));
            setWeek(mWeekStr);
            setTextviewSize(mWeekStr, mWeekAdapter);
        }
    }


    /**
     * Returns the index of the first label equal to week, or 0 if none matches.
     */
    public int setWeek(String week) {
        int index = 0;
        int size = weekStr.size();
        for (int i = 0; i < size; i++) {
            if (weekStr.get(i).equals(week)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> mList;

        protected DateTimeTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_dialog_time, 0, currentItem, maxsize, minsize);
            this.mList = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return mList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return mList.get(index) + "";
        }
    }

    public interface OnWeekListener {
        void onClick(String start, String end);
    }


    /**
     * Appends the labels to weekStr, so a second call would add another 105 entries to the same
     * list.
     */
    private ArrayList<String> weekList() {
        Calendar ca = Calendar.getInstance();
        ca.setFirstDayOfWeek(Calendar.MONDAY); // 第一天是周一
        ca.setMinimalDaysInFirstWeek(7);
        //本周
        ca.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Date monday = ca.getTime();//本周的周一
        // Both the earliest and the latest trackers start at this week's Monday and Sunday.
        firstStratData = monday;
        lastStratData = monday;
        ca.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        Date currentData = ca.getTime();//本周的周日
        firstEndData = currentData;
        lastEndData = currentData;
        String startDate = DateUtils.parse(monday, DateUtils.FORMAT_YMD);
        String endDate = DateUtils.parse(currentData, DateUtils.FORMAT_YMD);
        weekStr.add(startDate + " 至 " + endDate);
        //之前52周
        for (int weekId = 0; weekId < 52; weekId++) {
            String eWeek = DateUtils.parse(firstStratData, DateUtils.FORMAT_Y);
            String eMonth = DateUtils.parse(firstStratData, DateUtils.FORMAT_M);
            String eDay = DateUtils.parse(firstStratData, DateUtils.FORMAT_d);

            int eYear = Integer.valueOf(eWeek);
            int month = Integer.valueOf(eMonth);
            int day = Integer.valueOf(eDay);

            // A result of zero or less borrows from the previous month. For example, day 3 minus 7
            // gives -4, and in a previous month of 30 days that becomes 30 + (-4) = 26. Day 7
            // gives 0, which becomes the last day, 30.
            day = day - 7;
            if (day <= 0) {
                month = month - 1;
                // Stepping back from January goes to December of the previous year, using
                // December's day count for that year.
                if (month == 0) {
                    eYear = eYear - 1;
                    //eYear这一年12月的天数
                    int days = DateUtil.getDays(eYear, 12);
                    if (day == 0) {
                        day = days;
                    } else {
                        day = days + day;
                    }
                    month = 12;
                } else {
                    //月份不为0，month月的天数
                    int days = DateUtil.getDays(eYear, month);
                    if (day == 0) {
                        day = days;
                    } else {
                        day = day + days;
                    }
                }
            }
            // Month and day are zero-padded, so year 5 month 3 day 9 forms "…-03-09". The string
            // is parsed back to a Date for the next pass.
            String newDay = String.valueOf(eYear) + "-" + (month > 9 ? String.valueOf(month) : ("0" + String.valueOf(month))) + "-" + (day > 9 ? String.valueOf(day) : ("0" + String.valueOf(day)));
            firstStratData = DateUtils.parse(newDay, DateUtils.FORMAT_YMD);

            // The Sunday is stepped on its own, because it can fall in a different month or year
            // from the Monday of the same week.
            String eWeekEnd = DateUtils.parse(firstEndData, DateUtils.FORMAT_Y);
            String eMonthEnd = DateUtils.parse(firstEndData, DateUtils.FORMAT_M);
            String eDayEnd = DateUtils.parse(firstEndData, DateUtils.FORMAT_d);

            int eYearEnd = Integer.valueOf(eWeekEnd);
            int monthEnd = Integer.valueOf(eMonthEnd);
            int dayEnd = Integer.valueOf(eDayEnd);

            dayEnd = dayEnd - 7;
            if (dayEnd <= 0) {
                monthEnd = monthEnd - 1;
                if (monthEnd == 0) {
                    eYearEnd = eYearEnd - 1;
                    //eYearEnd这一年12月的天数
                    int days = DateUtil.getDays(eYearEnd, 12);
                    if (dayEnd == 0) {
                        dayEnd = days;
                    } else {
                        dayEnd = days + dayEnd;
                    }
                    monthEnd = 12;
                } else {
                    //月份不为0，month月的天数
                    int days = DateUtil.getDays(eYearEnd, monthEnd);
                    if (dayEnd == 0) {
                        dayEnd = days;
                    } else {
                        dayEnd = dayEnd + days;
                    }
                }
            }
            String newDayEnd = String.valueOf(eYearEnd) + "-" + (monthEnd > 9 ? String.valueOf(monthEnd) : ("0" + String.valueOf(monthEnd))) + "-" + (dayEnd > 9 ? String.valueOf(dayEnd) : ("0" + String.valueOf(dayEnd)));
            firstEndData = DateUtils.parse(newDayEnd, DateUtils.FORMAT_YMD);
            String week = newDay + " 至 " + newDayEnd;
            weekStr.add(week);

        }

        // Reversing puts the oldest week first and the current week at index 52, before the later
        // weeks are appended.
        Collections.reverse(weekStr);//集合倒叙排列
        //之后的52周
        for (int weekAId = 0; weekAId < 52; weekAId++) {
            String eAWeek = DateUtils.parse(lastStratData, DateUtils.FORMAT_Y);
            String eAMonth = DateUtils.parse(lastStratData, DateUtils.FORMAT_M);
            String eADay = DateUtils.parse(lastStratData, DateUtils.FORMAT_d);

            int eAYear = Integer.valueOf(eAWeek);
            int Amonth = Integer.valueOf(eAMonth);
            int Aday = Integer.valueOf(eADay);
            // A sum past the month's length carries into the next month. For example, day 28 in a
            // 30-day month gives 35, which becomes day 5 of the next month. Month 13 becomes
            // January of the following year.
            Aday = Aday + 7;
            int days = DateUtil.getDays(eAYear, Amonth);
            if (Aday > days) {
                Aday = Aday - days;
                Amonth = Amonth + 1;
                if (Amonth > 12) {
                    Amonth = Amonth - 12;
                    eAYear = eAYear + 1;
                }
            }
            String newADay = String.valueOf(eAYear) + "-" + (Amonth > 9 ? String.valueOf(Amonth) : ("0" + String.valueOf(Amonth))) + "-" + (Aday > 9 ? String.valueOf(Aday) : ("0" + String.valueOf(Aday)));
            lastStratData = DateUtils.parse(newADay, DateUtils.FORMAT_YMD);

            String eWeekEnd = DateUtils.parse(lastEndData, DateUtils.FORMAT_Y);
            String eMonthEnd = DateUtils.parse(lastEndData, DateUtils.FORMAT_M);
            String eDayEnd = DateUtils.parse(lastEndData, DateUtils.FORMAT_d);

            int eYearEnd = Integer.valueOf(eWeekEnd);
            int monthEnd = Integer.valueOf(eMonthEnd);
            int dayEnd = Integer.valueOf(eDayEnd);

            dayEnd = dayEnd + 7;

            // The day count is taken for the month the Sunday starts in, before any carry.
            int days1 = DateUtil.getDays(eYearEnd, monthEnd);
            if (dayEnd > days1) {
                dayEnd = dayEnd - days1;
                monthEnd = monthEnd + 1;
                if (monthEnd > 12) {
                    monthEnd = monthEnd - 12;
                    eYearEnd = eYearEnd + 1;
                }
            }


            String newDayEnd = String.valueOf(eYearEnd) + "-" + (monthEnd > 9 ? String.valueOf(monthEnd) : ("0" + String.valueOf(monthEnd))) + "-" + (dayEnd > 9 ? String.valueOf(dayEnd) : ("0" + String.valueOf(dayEnd)));
            lastEndData = DateUtils.parse(newDayEnd, DateUtils.FORMAT_YMD);
            String week = newADay + " 至 " + newDayEnd;
            weekStr.add(week);
        }
        // The returned list is the same weekStr field the adapter is built on.
        return weekStr;

    }
}
