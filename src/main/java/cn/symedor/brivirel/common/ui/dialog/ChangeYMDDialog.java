/*
 * Shows a date picker dialog with three wheels for year, month and day, all holding zero-padded
 * strings, and passes the chosen values to OnBirthListener when the confirm view is clicked.
 * Callers configure it before it is shown: setIsBirth picks the year range, setDate seeds the
 * starting date, and setLimitType must come before setNodeTime, whose check reads the limit type.
 * onCreate builds the lists and adapters in a fixed order. Per-wheel scroll listeners then keep
 * mCurrentYear, mCurrentMonth and mCurrentDay in step and rebuild the day list when the month
 * length changes. When a limit type is set, they also snap the wheels back to the reference date
 * if the pick crosses it.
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
import cn.symedor.brivirel.common.ui.widget.wheelwidget.adapters.AbstractWheelTextAdapter;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.OnWheelScrollListener;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.WheelView;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * 切换日期对话框
 */

public class ChangeYMDDialog extends Dialog implements View.OnClickListener {

    /**
     * The wheels are looked up in onCreate, so they stay null until the dialog has been created;
     * the bind methods and scroll listeners assume they exist.
     */
    private WheelView mYearWv;
    private WheelView mMonthWv;
    private WheelView mDayWv;
    /**
     * Each adapter wraps one of the lists below; the listeners replace an adapter with a new one
     * whenever its wheel must be repositioned or its list has been refilled.
     */
    private DateTimeTextAdapter mYearAdapter;
    private DateTimeTextAdapter mMonthAdapter;
    private DateTimeTextAdapter mDayAdapter;
    /**
     * Wheel contents as strings; months and days are two digits, e.g. "03". The index lookups
     * (setYear, setDay) and the date strings built in the listeners rely on matching that exact
     * text.
     */
    private ArrayList<String> mYearArr = new ArrayList<>();
    private ArrayList<String> mMonthArr = new ArrayList<>();
    private ArrayList<String> mDayArr = new ArrayList<>();
    /**
     * Selection state, seeded at construction from the adjusted clock via getYear, getMonth and
     * getDay. It is overwritten by setDate and by each finished scroll, and these are the values
     * the confirm click reports.
     */
    private String mCurrentYear = getYear();
    private String mCurrentMonth = getMonth();
    private String mCurrentDay = getDay();
    /**
     * Limit mode: an empty string means no limit, "true" forbids dates after the reference day,
     * and any other text forbids dates before it. It is read with isEmpty and no null check, so it
     * must be set before setNodeTime and before any wheel is scrolled.
     */
    private String mNodeType;
    /**
     * Reference time in milliseconds; the checks compare at day granularity by formatting it to a
     * day string and parsing it back with FORMAT_YMD.
     */
    private long mNodeTime;
    /**
     * Reference date split into two-digit parts, used to snap the wheels back when a pick crosses
     * the limit; only setNodeTime fills these, and only when a limit type is set.
     */
    private String formatYear;
    private String formatMonth;
    private String formatDay;
    /**
     * Written by calDays (also indirectly through setMonth) and read only by initDayDatas, so it
     * must hold a count before initDayDatas runs; in onCreate, bindMonth's setMonth call provides
     * it.
     */
    private int mDay; // 当前月的天数
    /**
     * Point sizes for the selected row and the other rows, passed to every adapter and applied by
     * setTextviewSize.
     */
    private int maxTextSize = 20;
    private int minTextSize = 18;
    private OnBirthListener onBirthListener;
    /**
     * Chooses the year range in initYearDatas, which runs in onCreate, so it has to be set before
     * the dialog is first shown.
     */
    private boolean mIsBirth;
    private Context mContext;


    /**
     * Uses the ShareDialog theme; the context is kept for building adapters later.
     */
    public ChangeYMDDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    public void setIsBirth(boolean isBirth) {
        mIsBirth = isBirth;
    }

    /**
     * 设置限制类型
     */
    public void setLimitType (String nodeType) {
        mNodeType = nodeType;
    }

    /**
     * 设置参照点时间
     */
    public void setNodeTime(long nodeTime) {
        // Reads mNodeType, so setLimitType must be called first; with an empty limit type the
        // format fields keep their previous values.
        mNodeTime = nodeTime;
        if (!mNodeType.isEmpty()) {
            formatYear = DateUtils.getFormatYear(mNodeTime);
            // Pads to match the wheel strings: a month of "5" is not above 9 and becomes "05",
            // while "11" is kept as is.
            formatMonth = Integer.valueOf(DateUtils.getFormatMonth(mNodeTime)) > 9 ? DateUtils.getFormatMonth(mNodeTime) : "0" + DateUtils.getFormatMonth(mNodeTime);
            formatDay = Integer.valueOf(DateUtils.getFormatDay(mNodeTime)) > 9 ? DateUtils.getFormatDay(mNodeTime) : "0" + DateUtils.getFormatDay(mNodeTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before the init and bind steps below, which attach adapters to
        // them.
        setContentView(R.layout.dialog_change_ymd_date_time);
        mYearWv = (WheelView) findViewById(R.id.year_wv);
        mMonthWv = (WheelView) findViewById(R.id.month_wv);
        mDayWv = (WheelView) findViewById(R.id.day_wv);

        // The outer layout closes the dialog through onClick, while the inner one swallows clicks
        // so that touches inside the panel do not close it.
        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);

        // Order matters: bindYear needs mYearArr filled to find the index of mCurrentYear, and
        // bindMonth calls setMonth, which runs calDays and sets mDay. initDayDatas needs that
        // count to build the day list.
        initYearDatas();
        bindYear();
        initMonthDatas();
        bindMonth();
        initDayDatas();
        bindDay();

        // When the year wheel stops, the new year is checked against the limit. A violation snaps
        // all three wheels to the reference date. Otherwise the year is accepted and the day list
        // is rebuilt, because February's length depends on the year.
        mYearWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText;
                if (!mNodeType.isEmpty()) {
                    // Upper-bound mode: the candidate date is the newly shown year combined with
                    // the current month and day.
                    if (mNodeType.equals("true")) {
                        currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                        long formatIntoDayTime = DateUtils.getTimeInMillis(DateUtils.getFormatIntoDay(mNodeTime), DateUtils.FORMAT_YMD);
                        // The candidate string is joined with dashes, e.g. "2025-06-20", and
                        // parsed with the same FORMAT_YMD pattern as the reference day.
                        long currentSelectTime = DateUtils.getTimeInMillis(currentText + "-" + mCurrentMonth + "-" + mCurrentDay, DateUtils.FORMAT_YMD);
                        // A date equal to the reference day is allowed; only a later day triggers
                        // the snap. Example: reference 2024-06-15 with month 06 and day 20
                        // selected; scrolling to 2024 gives 2024-06-20, which is later, so the
                        // wheels jump to 2024, 06, 15.
                        if (currentSelectTime > formatIntoDayTime) {
                            // Each wheel gets a fresh adapter and is moved to the reference value;
                            // the return skips the day-list rebuild below.
                            mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
                            mYearWv.setVisibleItems(5);
                            mYearWv.setViewAdapter(mYearAdapter);
                            mYearWv.setCurrentItem(setYear(formatYear));
                            setTextviewSize(formatYear, mYearAdapter);
                            mCurrentYear = formatYear;
                            mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
                            mMonthWv.setVisibleItems(5);
                            mMonthWv.setViewAdapter(mMonthAdapter);
                            mMonthWv.setCurrentItem(setMonth(formatMonth));
                            setTextviewSize(formatMonth, mMonthAdapter);
                            mCurrentMonth = formatMonth;
                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(formatDay));
                            setTextviewSize(formatDay, mDayAdapter);
                            mCurrentDay = formatDay;
                            return;
                        } else {
                            setTextviewSize(currentText, mYearAdapter);
                        }
                    } else {
                        currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                        long formatIntoDayTime = DateUtils.getTimeInMillis(DateUtils.getFormatIntoDay(mNodeTime), DateUtils.FORMAT_YMD);
                        long currentSelectTime = DateUtils.getTimeInMillis(currentText + "-" + mCurrentMonth + "-" + mCurrentDay, DateUtils.FORMAT_YMD);
                        // Lower-bound mode mirrors the branch above with the comparison reversed:
                        // a candidate earlier than the reference day snaps back.
                        if (currentSelectTime < formatIntoDayTime) {
                            mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
                            mYearWv.setVisibleItems(5);
                            mYearWv.setViewAdapter(mYearAdapter);
                            mYearWv.setCurrentItem(setYear(formatYear));
                            setTextviewSize(formatYear, mYearAdapter);
                            mCurrentYear = formatYear;
                            mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
                            mMonthWv.setVisibleItems(5);
                            mMonthWv.setViewAdapter(mMonthAdapter);
                            mMonthWv.setCurrentItem(setMonth(formatMonth));
                            setTextviewSize(formatMonth, mMonthAdapter);
                            mCurrentMonth = formatMonth;
                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(formatDay));
                            setTextviewSize(formatDay, mDayAdapter);
                            mCurrentDay = formatDay;
                            return;
                        } else {
                            setTextviewSize(currentText, mYearAdapter);
                        }
                    }
                } else {
                    // No limit: the shown year is accepted directly.
                    currentText = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, mYearAdapter);
                }
                // Reached only when the year was accepted; the month length is recomputed because
                // a change of leap year alters February.
                mCurrentYear = currentText;
                calMonthDays(mCurrentYear, mCurrentMonth);
                // Clamp the day to the new month's last entry. Example: from 2024-02-29, scrolling
                // to 2023 gives a 28-day list, so the day becomes "28".
                if (Integer.valueOf(mCurrentDay) > Integer.valueOf(mDayArr.get(mDayArr.size() - 1))) {
                    mCurrentDay = mDayArr.get(mDayArr.size() - 1);
                }
                // A new adapter is built because mDayArr was cleared and refilled in place; setDay
                // then finds the index of the possibly clamped day.
                mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                mDayWv.setVisibleItems(5);
                mDayWv.setViewAdapter(mDayAdapter);
                mDayWv.setCurrentItem(setDay(mCurrentDay));
                setTextviewSize(mCurrentDay, mDayAdapter);
            }
        });

        // Month wheel: it runs the same limit check, but a violation resets only month and day and
        // keeps the year. An accepted month recomputes the day list and clamps the day to its
        // length.
        mMonthWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText;
                if (!mNodeType.isEmpty()) {
                    if (mNodeType.equals("true")) {
                        currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                        long formatIntoDayTime = DateUtils.getTimeInMillis(DateUtils.getFormatIntoDay(mNodeTime), DateUtils.FORMAT_YMD);
                        long currentSelectTime = DateUtils.getTimeInMillis(mCurrentYear + "-" + currentText + "-" + mCurrentDay, DateUtils.FORMAT_YMD);
                        if (currentSelectTime > formatIntoDayTime) {
                            mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
                            mMonthWv.setVisibleItems(5);
                            mMonthWv.setViewAdapter(mMonthAdapter);
                            mMonthWv.setCurrentItem(setMonth(formatMonth));
                            setTextviewSize(formatMonth, mMonthAdapter);
                            mCurrentMonth = formatMonth;
                            // The reference month's length may differ from the previous month's,
                            // so the day list is rebuilt before the day adapter is created.
                            calMonthDays(mCurrentYear, mCurrentMonth);
                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(formatDay));
                            setTextviewSize(formatDay, mDayAdapter);
                            mCurrentDay = formatDay;
                            return;
                        }
                        setTextviewSize(currentText, mMonthAdapter);
                        mCurrentMonth = currentText;
                        // Day list rebuilt for the accepted month; the branches below either clamp
                        // the day to the last entry or keep it.
                        calMonthDays(mCurrentYear, mCurrentMonth);
                        // Example: moving from 01-31 to month 04 gives 30 entries, so the day
                        // wheel moves to "30" and mCurrentDay follows.
                        if (Integer.valueOf(mCurrentDay) > Integer.valueOf(mDayArr.get(mDayArr.size() - 1))) {
                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mDayArr.get(mDayArr.size() - 1)), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(mDayArr.get(mDayArr.size() - 1)));
                            setTextviewSize(mDayArr.get(mDayArr.size() - 1), mDayAdapter);
                            mCurrentDay = mDayArr.get(mDayArr.size() - 1);
                            return;
                        } else {
                            // The day still fits: only the adapter is replaced, because the list
                            // it reads was rebuilt; the text sizing happens after the branches.
                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(mCurrentDay));
                        }
                    } else {
                        currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                        long formatIntoDayTime = DateUtils.getTimeInMillis(DateUtils.getFormatIntoDay(mNodeTime), DateUtils.FORMAT_YMD);
                        long currentSelectTime = DateUtils.getTimeInMillis(mCurrentYear + "-" + currentText + "-" + mCurrentDay, DateUtils.FORMAT_YMD);
                        if (currentSelectTime < formatIntoDayTime) {
                            mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
                            mMonthWv.setVisibleItems(5);
                            mMonthWv.setViewAdapter(mMonthAdapter);
                            mMonthWv.setCurrentItem(setMonth(formatMonth));
                            setTextviewSize(formatMonth, mMonthAdapter);
                            mCurrentMonth = formatMonth;
                            calMonthDays(mCurrentYear, mCurrentMonth);
                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(formatDay));
                            setTextviewSize(formatDay, mDayAdapter);
                            mCurrentDay = formatDay;
                            return;
                        }
                        setTextviewSize(currentText, mMonthAdapter);
                        mCurrentMonth = currentText;
                        calMonthDays(mCurrentYear, mCurrentMonth);
                        if (Integer.valueOf(mCurrentDay) > Integer.valueOf(mDayArr.get(mDayArr.size() - 1))) {
                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mDayArr.get(mDayArr.size() - 1)), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(mDayArr.get(mDayArr.size() - 1)));
                            setTextviewSize(mDayArr.get(mDayArr.size() - 1), mDayAdapter);
                            mCurrentDay = mDayArr.get(mDayArr.size() - 1);
                            return;
                        } else {
                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(mCurrentDay));
                        }
                    }
                } else {
                    // No limit: the same accept, rebuild and clamp steps as above, without a
                    // reference comparison.
                    currentText = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, mMonthAdapter);
                    mCurrentMonth = currentText;
                    calMonthDays(mCurrentYear, mCurrentMonth);
                    if (Integer.valueOf(mCurrentDay) > Integer.valueOf(mDayArr.get(mDayArr.size() - 1))) {
                        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mDayArr.get(mDayArr.size() - 1)), maxTextSize, minTextSize);
                        mDayWv.setVisibleItems(5);
                        mDayWv.setViewAdapter(mDayAdapter);
                        mDayWv.setCurrentItem(setDay(mDayArr.get(mDayArr.size() - 1)));
                        setTextviewSize(mDayArr.get(mDayArr.size() - 1), mDayAdapter);
                        mCurrentDay = mDayArr.get(mDayArr.size() - 1);
                        return;
                    } else {
                        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                        mDayWv.setVisibleItems(5);
                        mDayWv.setViewAdapter(mDayAdapter);
                        mDayWv.setCurrentItem(setDay(mCurrentDay));
                    }
                }
                // Highlights the kept day; the clamp and snap branches return before this because
                // they size their own text.
                setTextviewSize(mCurrentDay, mDayAdapter);
            }
        });

        // Day wheel: a violation resets only the day to the reference day; otherwise the shown day
        // becomes the selection. Month and year are not touched here.
        mDayWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                String currentText;
                if (!mNodeType.isEmpty()) {
                    if (mNodeType.equals("true")) {
                        currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                        long formatIntoDayTime = DateUtils.getTimeInMillis(DateUtils.getFormatIntoDay(mNodeTime), DateUtils.FORMAT_YMD);
                        long currentSelectTime = DateUtils.getTimeInMillis(mCurrentYear + "-" + mCurrentMonth + "-" + currentText, DateUtils.FORMAT_YMD);
                        // Upper-bound check on the full date with the new day.
                        if (currentSelectTime > formatIntoDayTime) {
                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(formatDay));
                            setTextviewSize(formatDay, mDayAdapter);
                            mCurrentDay = formatDay;
                            return;
                        } else {
                            setTextviewSize(currentText, mDayAdapter);
                        }
                    } else {
                        currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                        long formatIntoDayTime = DateUtils.getTimeInMillis(DateUtils.getFormatIntoDay(mNodeTime), DateUtils.FORMAT_YMD);
                        long currentSelectTime = DateUtils.getTimeInMillis(mCurrentYear + "-" + mCurrentMonth + "-" + currentText, DateUtils.FORMAT_YMD);
                        // Lower-bound counterpart: an earlier day snaps back to formatDay.
                        if (currentSelectTime < formatIntoDayTime) {
                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(formatDay));
                            setTextviewSize(formatDay, mDayAdapter);
                            mCurrentDay = formatDay;
                            return;
                        } else {
                            setTextviewSize(currentText, mDayAdapter);
                        }
                    }
                } else {
                    currentText = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(currentText, mDayAdapter);
                }
                // Reached on every path that did not snap back, including the path with no limit.
                mCurrentDay = currentText;
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Every click closes the dialog except a click on the inner layout, whose case returns
        // before dismiss.
        switch (v.getId()) {
            case R.id.change_date_time_base_llyt:
                break;
            case R.id.change_date_time_child_llyt:
                return;
            case R.id.cancel_tv:
                break;
            // Confirm passes the stored strings, with month and day in two digits; with no
            // listener set, the dialog still closes.
            case R.id.sure_tv:
                if (onBirthListener != null) {
                    onBirthListener.onClick(mCurrentYear, mCurrentMonth, mCurrentDay);
                }
                break;
        }
        dismiss();
    }

    /**
     * Appends to mYearArr, oldest year first. Birth mode gives 91 years ending at the current
     * year, e.g. 1934 to 2024 when the year is 2024; otherwise it gives 21 years, from ten before
     * to ten after it.
     */
    public void initYearDatas() {
        if (mIsBirth) {
            for (int i = 90; i >= 0; i--) {
                mYearArr.add(String.valueOf(Integer.valueOf(ChangeYMDDialog.this.getYear()) - i));
            }
        } else {
            for (int i = 10; i >= 0; i--) {
                mYearArr.add(String.valueOf(Integer.valueOf(ChangeYMDDialog.this.getYear()) - i));
            }
            for (int i = 1; i <= 10; i++) {
                mYearArr.add(String.valueOf(Integer.valueOf(ChangeYMDDialog.this.getYear()) + i));
            }
        }
    }

    /**
     * Always twelve entries, "01" to "12", cleared first so that a repeat call does not duplicate
     * them. The fixed order lets setMonth derive the index as month minus one.
     */
    public void initMonthDatas() {
        mMonthArr.clear();
        for (int i = 1; i <= 12; i++) {
            String s = String.valueOf(i);
            if (i <= 9) {
                s = "0" + s;
            }
            mMonthArr.add(s);
        }
    }

    /**
     * Builds "01" up to mDay; while mDay is still 0 the list is empty, which is why onCreate calls
     * bindMonth first.
     */
    public void initDayDatas() {
        mDayArr.clear();
        for (int i = 1; i <= mDay; i++) {
            String s = String.valueOf(i);
            if (i <= 9) {
                s = "0" + s;
            }
            mDayArr.add(s);
        }
    }

    /**
     * The listener receives the confirmed year, month and day. It may be left null, in which case
     * confirming only closes the dialog.
     */
    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    /**
     * 设置年单位
     */
    private void bindYear() {
        // Both the adapter's current item and the wheel position come from the index of
        // mCurrentYear, which is 0 when the year lies outside the range.
        mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
        mYearWv.setVisibleItems(5);
        mYearWv.setViewAdapter(mYearAdapter);
        mYearWv.setCurrentItem(setYear(mCurrentYear));
    }

    /**
     * 月单位
     */
    private void bindMonth() {
        // setMonth also runs calDays for mCurrentYear and this month, so this call sets mDay as a
        // side effect.
        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
        mMonthWv.setVisibleItems(5);
        mMonthWv.setViewAdapter(mMonthAdapter);
        mMonthWv.setCurrentItem(setMonth(mCurrentMonth));
    }

    /**
     * 日单位
     */
    private void bindDay() {
        // The adapter's current item is the day number minus one, e.g. "15" gives 14, while the
        // wheel position comes from searching mDayArr.
        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, Integer.valueOf(mCurrentDay) - 1, maxTextSize, minTextSize);
        mDayWv.setVisibleItems(5);
        mDayWv.setViewAdapter(mDayAdapter);
        mDayWv.setCurrentItem(setDay(mCurrentDay));
    }

    /**
     * Compares the text of the views the adapter has created so far against the value, so only
     * views already built are resized. Matching is on exact text, so the value must carry the same
     * padding.
     */
    public void setTextviewSize(String currentItemText, DateTimeTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textView = (TextView) arrayList.get(i);
            currentText = textView.getText().toString();
            if (currentItemText.equals(currentText)) {
                textView.setTextSize(maxTextSize);
            } else {
                textView.setTextSize(minTextSize);
            }
        }
    }

    /**
     * Text adapter over a list reference. It keeps the list it is given rather than a copy, so the
     * day adapter sees every refill of mDayArr.
     */
    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {

        ArrayList<String> mList;

        /**
         * The item layout and text view id are fixed; the current item and the size pair go to the
         * base class.
         */
        protected DateTimeTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxSize, int minSize) {
            super(context, R.layout.item_dialog_time, 0, currentItem, maxSize, minSize);
            this.mList = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view = super.getItem(index, convertView, parent);
            return view;
        }

        /**
         * The count follows the list size at the time of the call.
         */
        @Override
        public int getItemsCount() {
            return mList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return mList.get(index) + "";
        }

    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }

    /**
     * Current year of the adjusted clock: an offset stored under the "dTimeStamp" preference is
     * added to the current time before formatting.
     */
    public String getYear() {
        return DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis(), DateUtils.FORMAT_Y);
    }

    public String getMonth() {
        // Same adjusted clock as getYear; the month is parsed and padded to two digits, e.g. 3
        // becomes "03".
        int month = Integer.valueOf(DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis(), DateUtils.FORMAT_M));
        if (month <= 9) {
            return "0" + month;
        } else {
            return String.valueOf(month);
        }
    }

    public String getDay() {
        // Same adjusted clock and padding as getMonth, applied to the day of the month.
        int day = Integer.valueOf(DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis(), DateUtils.FORMAT_d));
        if (day <= 9) {
            return "0" + day;
        } else {
            return String.valueOf(day);
        }
    }

    /**
     * Seeds the selection. It only updates fields, so the wheels show it when onCreate binds them.
     * Month and day are padded, e.g. "7" becomes "07" while "07" is kept, and calDays sets mDay
     * for the given month.
     */
    public void setDate(String year, String month, String day) {
        mCurrentYear = year;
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
        // calDays pads the month itself, so passing the raw argument gives the same count.
        calDays(year, month);
    }

    /**
     * Looks up the index of the exact year string only, returning 0 (the oldest year) when the
     * string is absent.
     */
    public int setYear(String year) {
        int yearIndex = 0;
        int size = mYearArr.size();
        for (int i = 0; i < size; i++) {
            if (mYearArr.get(i).equals(year)) {
                return i;
            }
        }
        return yearIndex;
    }

    /**
     * Returns month minus one for 1 to 12 and 0 for any other number; it also runs calDays with
     * mCurrentYear, which updates mDay.
     */
    public int setMonth(String month) {
        int monthIndex = 0;
        calDays(mCurrentYear, month);
        for (int i = 1; i <= 12; i++) {
            if (Integer.parseInt(month) == i) {
                return i - 1;
            }
        }
        return monthIndex;
    }

    /**
     * Index of the exact day string in mDayArr, or 0 when absent, so an unpadded day such as "5"
     * matches nothing.
     */
    public int setDay(String day) {
        int dayIndex = 0;
        int size = mDayArr.size();
        for (int i = 0; i < size; i++) {
            if (mDayArr.get(i).equals(day)) {
                return i;
            }
        }
        return dayIndex;
    }


    /**
     * 计算每月多少天，年、月已经产生，并重建日列表
     */
    private void calMonthDays(String selectYear, String month) {
        int minMonth = Integer.valueOf(month);
        int year = Integer.valueOf(selectYear);
        int day;
        int listSum = 1;
        // Gregorian leap rule: 2024 and 2000 are leap years, 1900 and 2023 are not.
        boolean flag = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        if (minMonth <= 9) {
            if (!month.substring(0, 1).equals("0")) {
                month = "0" + month;
            }
        }
        // Each month string maps to a code: 0 to 6 for the 31-day months, 7 for February, 8 to 11
        // for the 30-day months, and -1 for anything else.
        switch (month) {
            case "01":
                listSum = 0;
                break;
            case "02":
                listSum = 7;
                break;
            case "03":
                listSum = 1;
                break;
            case "04":
                listSum = 8;
                break;
            case "05":
                listSum = 2;
                break;
            case "06":
                listSum = 9;
                break;
            case "07":
                listSum = 3;
                break;
            case "08":
                listSum = 4;
                break;
            case "09":
                listSum = 10;
                break;
            case "10":
                listSum = 5;
                break;
            case "11":
                listSum = 11;
                break;
            case "12":
                listSum = 6;
                break;
            default:
                listSum = -1;
                break;
        }
        switch (listSum) {
            case 0: // 1 3 5 7 8 10 12
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                day = 31;
                break;
            case 7: // 2
                if (flag) { // 闰年判断
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            // An unknown code also yields 30 days here, unlike calDays, which leaves mDay
            // unchanged in that case.
            default:
                day = 30; // 4 6 9 11
                break;
        }
        // Rebuilds the shared day list in place with two-digit entries; callers replace the day
        // adapter afterwards.
        mDayArr.clear();
        for (int i = 1; i <= day; i++) {
            String s = String.valueOf(i);
            if (i <= 9) {
                s = "0" + s;
            }
            mDayArr.add(s);
        }
    }


    /**
     * Same month-length calculation as calMonthDays, but it only stores the count in mDay for
     * initDayDatas and leaves mDayArr untouched.
     */
    public void calDays(String selectYear, String month) {
        int minMonth = Integer.valueOf(month);
        int year = Integer.valueOf(selectYear);
        int day;
        int listSum = 1;
        boolean flag = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        if (minMonth <= 9) {
            if (!month.substring(0, 1).equals("0")) {
                month = "0" + month;
            }
        }
        switch (month) {
            case "01":
                listSum = 0;
                break;
            case "02":
                listSum = 7;
                break;
            case "03":
                listSum = 1;
                break;
            case "04":
                listSum = 8;
                break;
            case "05":
                listSum = 2;
                break;
            case "06":
                listSum = 9;
                break;
            case "07":
                listSum = 3;
                break;
            case "08":
                listSum = 4;
                break;
            case "09":
                listSum = 10;
                break;
            case "10":
                listSum = 5;
                break;
            case "11":
                listSum = 11;
                break;
            case "12":
                listSum = 6;
                break;
            default:
                listSum = -1;
                break;
        }
        switch (listSum) {
            case 0: // 1 3 5 7 8 10 12
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                day = 31;
                break;
            case 7: // 2
                if (flag) { // 闰年判断
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            case 8:
            case 9:
            case 10:
            case 11:
                day = 30; // 4 6 9 11
                break;
            // An unrecognised month returns early and keeps the previous mDay.
            default:
                return;
        }
        mDay = day;
    }
}
