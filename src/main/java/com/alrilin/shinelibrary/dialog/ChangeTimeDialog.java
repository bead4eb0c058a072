/*
 * Shows a three-wheel year, month and day picker and reports the chosen date through
 * OnBirthListener when the OK view is tapped. The selection lives in mCurrentYear, mCurrentMonth
 * and mCurrentDay, which start at today's date. mDay holds the length of the month last passed to
 * calDays. onCreate fills the year list, then the month list, then the day list, so the day count
 * is known before the days are built. After that, moving the year wheel rebuilds the months and
 * moving the month wheel rebuilds the days. setIsBirth and hideNowDay are read only in onCreate,
 * so they must be called before the dialog is first shown.
 */
package com.alrilin.shinelibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrilin.shinelibrary.R;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.adapters.AbstractWheelTextAdapter;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.OnWheelChangedListener;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.OnWheelScrollListener;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日期选择dialog
 */

public class ChangeTimeDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private WheelView mYearWv;
    private WheelView mMonthWv;
    private WheelView mDayWv;
    /**
     * Year labels in ascending order; filled only by initYearDatas and never cleared.
     */
    private ArrayList<String> mYearArr = new ArrayList<>();
    /**
     * Month labels "01" to "12"; this same list object is cleared and refilled, and every month
     * adapter holds a reference to it.
     */
    private ArrayList<String> mMonthArr = new ArrayList<>();
    /**
     * Day labels "01" up to mDay, rebuilt in place by initDayDatas.
     */
    private ArrayList<String> mDayArr = new ArrayList<>();

    private YearOnWheelChangedListener mYearOnWheelChangedListener;
    private MonthOnWheelChangedListener mMonthOnWheelChangedListener;

    /**
     * The selection defaults to today; month and day are kept as two-digit strings so they match
     * the padded wheel labels.
     */
    private int mCurrentYear = getYear();
    private String mCurrentMonth = getMonth();
    private String mCurrentDay = getDay();
    /**
     * Day count of the current month as set by calDays; it stays 0 until setMonth or setDate runs,
     * so initDayDatas must come after one of them.
     */
    private int mDay;


    private DateTimeTextAdapter mYearAdapter;
    private DateTimeTextAdapter mMonthAdapter;
    private DateTimeTextAdapter mDayAdapter;

    /**
     * Text sizes for the highlighted label and for the rest; TextView.setTextSize treats them as
     * sp.
     */
    private int maxTextSize = 24;
    private int minTextSize = 12;
    private boolean mIsBirth;
    private boolean mIsHideNowDay;

    public ChangeTimeDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    /**
     * 传入是否是出生日期选择
     *
     * @param isBirth
     */
    public void setIsBirth(boolean isBirth) {
        // Read only by initYearDatas during onCreate, so it must be set before the dialog is
        // shown.
        mIsBirth = isBirth;
    }

    /**
     * Only takes effect if called before onCreate, which is where the today shortcut is either
     * hidden or wired.
     */
    public void hideNowDay() {
        this.mIsHideNowDay = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_time);

        mYearWv = (WheelView) findViewById(R.id.year_wv);
        mMonthWv = (WheelView) findViewById(R.id.month_wv);
        mDayWv = (WheelView) findViewById(R.id.day_wv);

        // The outer layout and cancel dismiss through onClick; the inner layout is registered so
        // its taps reach onClick and return early instead of dismissing.
        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);
        if (mIsHideNowDay) {
            findViewById(R.id.current_day_tv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.current_day_tv).setOnClickListener(this);
        }

        // Order matters: bindMonth calls setMonth, which runs calDays and sets mDay, and
        // initDayDatas needs that count before bindDay picks the day.
        initYearDatas();
        bindYear();
        initMonthDatas();
        bindMonth();
        initDayDatas();
        bindDay();

        // The year and month listeners are kept in fields so onClick can detach and reattach them
        // while jumping to today.
        mYearOnWheelChangedListener = new YearOnWheelChangedListener();
        mYearWv.addChangingListener(mYearOnWheelChangedListener);
        mYearWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            // When scrolling stops, re-highlight the label now at the wheel's current item.
            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mYearAdapter);
            }
        });

        mMonthOnWheelChangedListener = new MonthOnWheelChangedListener();
        mMonthWv.addChangingListener(mMonthOnWheelChangedListener);
        mMonthWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mMonthAdapter);
            }
        });
        // Apart from setDate, this listener is the only writer of mCurrentDay; changing the day
        // rebuilds nothing else.
        mDayWv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mDayAdapter);
                mCurrentDay = currentText;
            }
        });
        mDayWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mDayAdapter);
            }
        });
    }

    /**
     * 初始化年份数据
     */
    public void initYearDatas() {
        // Birth mode lists the 91 years from 90 years ago up to this year; otherwise it lists the
        // 11 years from this year to ten years ahead; both are ascending.
        if (mIsBirth) {
            for (int i = 90; i >= 0; i--) {
                mYearArr.add(String.valueOf(getYear() - i));
            }
        } else {
            for (int i = 0; i <= 10; i++) {
                mYearArr.add(String.valueOf(getYear() + i));
            }
        }

    }

    /**
     * 初始化月份数据
     */
    public void initMonthDatas() {
        // Always yields "01" to "12"; the padding makes the labels equal to the strings from
        // getMonth.
        mMonthArr.clear();
        for (int i = 1; i <= 12; i++) {
            String item = String.valueOf(i);
            if (i <= 9) {
                item = "0" + item;
            }
            mMonthArr.add(item);
        }
    }

    /**
     * 初始化日期数据
     */
    public void initDayDatas() {
        mDayArr.clear();
        // With mDay 28 this gives "01" to "28"; with mDay still 0 the list is empty.
        for (int i = 1; i <= mDay; i++) {
            String item = String.valueOf(i);
            if (i <= 9) {
                item = "0" + item;
            }
            mDayArr.add(item);
        }
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    private OnBirthListener onBirthListener;

    /**
     * Receives the year as an int and the month and day as two-digit strings, e.g. "02" and "05".
     */
    public interface OnBirthListener {
        void onClick(int year, String month, String day);
    }

    private void bindYear() {
        // setYear returns the list index of the year, or 0 when it is absent, so a year outside
        // the list snaps to the first entry. For example, in the non-birth list a year earlier
        // than this year becomes this year.
        mCurrentYear = Integer.parseInt(mYearArr.get(setYear(mCurrentYear)));
        // The adapter's current index marks the initially highlighted label, and setCurrentItem
        // moves the wheel to the same index.
        mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
        mYearWv.setVisibleItems(5);
        mYearWv.setViewAdapter(mYearAdapter);
        mYearWv.setCurrentItem(setYear(mCurrentYear));
    }

    private void bindMonth() {
        // setMonth runs twice here, and each call recomputes mDay from mCurrentYear and this
        // month.
        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
        mMonthWv.setVisibleItems(5);
        mMonthWv.setViewAdapter(mMonthAdapter);
        mMonthWv.setCurrentItem(setMonth(mCurrentMonth));
    }

    private void bindDay() {
        // The adapter highlight places day n at index n-1. The wheel position comes from an exact
        // string match in setDay, which falls back to index 0.
        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, Integer.valueOf(mCurrentDay) - 1, maxTextSize, minTextSize);
        mDayWv.setVisibleItems(5);
        mDayWv.setViewAdapter(mDayAdapter);
        mDayWv.setCurrentItem(setDay(mCurrentDay));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 点击内容区域不关闭dialog
        if (id == R.id.change_date_time_child_llyt) {
            return;
        }
        if (id == R.id.current_day_tv) {
            // Detaching first keeps any change events raised by the rebinds below from reaching
            // the year and month listeners, which would reset the month and day wheels to their
            // first entries.
            mYearWv.removeChangingListener(mYearOnWheelChangedListener);
            mMonthWv.removeChangingListener(mMonthOnWheelChangedListener);
            // setDate sets mDay for today's month before initDayDatas rebuilds the days.
            setDate(getYear(), getMonth(), getDay());
            bindYear();
            bindMonth();
            initDayDatas();
            bindDay();
            mYearWv.addChangingListener(mYearOnWheelChangedListener);
            mMonthWv.addChangingListener(mMonthOnWheelChangedListener);
            return;
        }
        // OK reports the selection and then falls through to dismiss; any other registered view,
        // such as cancel or the outer layout, only dismisses.
        if (id == R.id.tv_ok && onBirthListener != null) {
            onBirthListener.onClick(mCurrentYear, mCurrentMonth, mCurrentDay);
        }
        ChangeTimeDialog.this.dismiss();
    }

    /**
     * Wraps one label list and reads it live, so clearing or refilling that list changes what the
     * adapter returns.
     */
    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> mList;

        protected DateTimeTextAdapter(Context context, ArrayList<String> list, int current, int maxsize, int minsize) {
            // Items are inflated from dialog_time_item with their text in tempValue; current,
            // maxsize and minsize are passed to the superclass.
            super(context, R.layout.dialog_time_item, 0, current, maxsize, minsize);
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
            // Appending an empty string yields a String, which callers cast back from
            // CharSequence.
            return mList.get(index) + "";
        }
    }

    /**
     * On a year change, this records the year, re-highlights it, rebuilds the month list and
     * restarts the month wheel at its first entry, "01".
     */
    private class YearOnWheelChangedListener implements OnWheelChangedListener {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            String currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
            mCurrentYear = Integer.parseInt(currentText);
            setYear(mCurrentYear);
            setTextviewSize(currentText, mYearAdapter);

            initMonthDatas();
            mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, 0, maxTextSize, minTextSize);
            mMonthWv.setVisibleItems(5);
            mMonthWv.setViewAdapter(mMonthAdapter);
            mMonthWv.setCurrentItem(0);
        }

    }

    /**
     * On a month change, this stores the two-digit label and calls setMonth for its side effect of
     * computing mDay from mCurrentYear. It then rebuilds the day list to that length and moves the
     * day wheel to index 0. For example, "02" in a leap year gives 29 days.
     */
    private class MonthOnWheelChangedListener implements OnWheelChangedListener {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            String currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
            mCurrentMonth = currentText;
            setMonth(mCurrentMonth);
            setTextviewSize(currentText, mMonthAdapter);

            initDayDatas();
            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, 0, maxTextSize, minTextSize);
            mDayWv.setVisibleItems(5);
            mDayWv.setViewAdapter(mDayAdapter);
            mDayWv.setCurrentItem(0);
        }
    }


    /**
     * 设置字体大小
     */
    public void setTextviewSize(String curriteItemText, DateTimeTextAdapter adapter) {
        // Matching is by text, so every item view whose label equals the current one gets
        // maxTextSize and all the others get minTextSize.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            TextView currentText = (TextView) arrayList.get(i);
            if (curriteItemText.equals(currentText.getText().toString())) {
                currentText.setTextSize(maxTextSize);
            } else {
                currentText.setTextSize(minTextSize);
            }

        }
    }

    /**
     * 得到当前时间 年
     */
    public int getYear() {
        Calendar mCalendar = Calendar.getInstance();
        int mYear = mCalendar.get(Calendar.YEAR);
        return mYear;
    }

    /**
     * 得到当前时间 月
     */
    public String getMonth() {
        Calendar mCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added; values up to 9 are zero-padded, giving
        // "01" to "12".
        int mMonth = mCalendar.get(Calendar.MONTH) + 1;
        if (mMonth <= 9) {
            return "0" + mMonth;
        } else {
            return String.valueOf(mMonth);
        }
    }

    /**
     * 得到当前时间 日
     */
    public String getDay() {
        Calendar mCalendar = Calendar.getInstance();
        // Padded like getMonth so today's day matches a day-wheel label.
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        if (mDay <= 9) {
            return "0" + mDay;
        } else {
            return String.valueOf(mDay);
        }
    }

    /**
     * 设置年月日
     */
    public void setDate(int year, String month, String day) {
        mCurrentYear = year;
        // Pads single-digit values that lack a leading zero: "3" becomes "03", while "03" and "12"
        // are kept; Integer.valueOf throws NumberFormatException for non-numeric text.
        if (Integer.valueOf(month) <= 9) {
            if (!month.substring(0, 1).equals("0")) {
                mCurrentMonth = "0" + month;
            } else {
                mCurrentMonth = month;
            }
        } else {
            mCurrentMonth = month;
        }

        if (Integer.valueOf(day) <= 9) {
            if (!day.substring(0, 1).equals("0")) {
                mCurrentDay = "0" + day;
            } else {
                mCurrentDay = day;
            }

        } else {
            mCurrentDay = day;
        }

        // calDays pads its own copy of the month, so the raw string gives the same day count; this
        // sets mDay for the next initDayDatas.
        calDays(year, month);
    }

    /**
     * Despite its name, this returns the index of year in mYearArr, or 0 when it is not found, and
     * changes no state.
     */
    public int setYear(int year) {
        int size = mYearArr.size();
        for (int i = 0; i < size; i++) {
            int currentYear = Integer.parseInt(mYearArr.get(i));
            if (currentYear == year) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Recomputes mDay for mCurrentYear and this month, then returns the zero-based index, e.g.
     * "03" gives 2; a month outside 1 to 12 returns 0.
     */
    public int setMonth(String month) {
        calDays(mCurrentYear, month);
        for (int i = 1; i <= 12; i++) {
            if (Integer.parseInt(month) == i) {
                return i - 1;
            }
        }
        return 0;
    }

    /**
     * Uses an exact string match, so "5" does not match "05" and yields index 0.
     */
    public int setDay(String day) {
        int size = mDayArr.size();
        for (int i = 0; i < size; i++) {
            if ((mDayArr.get(i)).equals(day)) {
                return i;
            }
        }
        return 0;
    }

    public void calDays(int year, String month) {
        boolean leayyear = false;
        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, so 2000 is a
        // leap year and 1900 is not.
        if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
            leayyear = true;
        } else {
            leayyear = false;
        }
        // Pads the month to two digits so it matches the switch labels.
        if (Integer.valueOf(month) <= 9) {
            if (!month.substring(0, 1).equals("0")) {
                month = "0" + month;
            }
        }
        // A month outside "01" to "12" matches no case and leaves mDay unchanged.
        switch (month) {
            case "01":
            case "03":
            case "05":
            case "07":
            case "08":
            case "10":
            case "12":
                mDay = 31;
                break;
            case "02":
                if (leayyear) {
                    mDay = 29;
                } else {
                    mDay = 28;
                }
                break;
            case "04":
            case "06":
            case "09":
            case "11":
                mDay = 30;
                break;
        }
    }
}
