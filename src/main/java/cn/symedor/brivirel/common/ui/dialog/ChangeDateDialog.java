/*
 * Lets the user pick a date, hour and minute on three wheels and hands the chosen labels to an
 * OnBirthListener when the confirm view is clicked. Each wheel is backed by a list of preformatted
 * labels (dates like 2024年03月05日, hours like 07时, minutes like 05分). The chosen labels are kept as
 * strings in mCurrentDateStr, mCurrentHour and mCurrentMinute, which start at the offset-adjusted
 * current time. When a limit type is set, each scroll-finished listener joins the three labels
 * into one time. If that time falls after the node time (type "true") or before it (any other
 * non-empty type), the listener snaps the scrolled wheel and the finer wheels back to the node's
 * labels. setLimitType must run before setNodeTime and before any scroll, because both read
 * mNodeType.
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
 * 选择日期和时分
 */
public class ChangeDateDialog extends Dialog implements View.OnClickListener {
    /**
     * Date wheel; its adapter is mDateStrAdapter, which is replaced each time a limit reset
     * rebinds the wheel.
     */
    private WheelView mDateWv;


    /**
     * Every selectable date label from ten years before to ten years after the current year, in
     * calendar order; filled by initDataStr, and its indexes are the date wheel's item positions.
     */
    ArrayList<String> mDateStrArr = new ArrayList<String>();
    /**
     * The 24 hour labels; index i holds hour i, e.g. index 7 is 07时.
     */
    private ArrayList<String> mHourArr = new ArrayList<String>();
    /**
     * The 60 minute labels; index i holds minute i.
     */
    private ArrayList<String> mMinuteArr = new ArrayList<String>();
    private Context mContext;

    private DateTimeTextAdapter mDateStrAdapter;
    /**
     * Receives the chosen labels when the confirm view is clicked; if it stays null, confirming
     * just closes the dialog.
     */
    private OnBirthListener onBirthListener;

    private WheelView mHourWv;
    private WheelView mMinuteWv;

    /**
     * Field initializers run before the constructor body sets mContext, so these read the clock
     * through the application context at construction time. They hold wheel labels, not numbers,
     * and are what the scroll listeners compare and what the listener receives.
     */
    private String mCurrentDateStr = getDateStr();
    private String mCurrentHour = getHour();
    private String mCurrentMinute = getMinute();


    private DateTimeTextAdapter mHourAdapter;
    private DateTimeTextAdapter mMinuteAdapter;


    /**
     * Size of the label that matches the selection, passed both to each adapter and to
     * setTextviewSize; minTextSize is used for every other label.
     */
    private int maxTextSize = 20;

    private int minTextSize = 18;


    /**
     * Node time written as the same labels the wheels use, so a reset can find their positions
     * with setDateStr, setHour and setMinute; only setNodeTime assigns them, and only when a limit
     * type is set.
     */
    private String formatDate;
    private String formatHour;
    private String formatMinute;

    /**
     * Limit instant in milliseconds, compared against the selection at the end of every scroll
     * while mNodeType is non-empty.
     */
    private long mNodeTime;
    /**
     * Limit mode: "true" keeps the selection at or before mNodeTime, any other non-empty value
     * keeps it at or after, and empty turns the check off. isEmpty is called on it with no null
     * check, so it must be set before setNodeTime and before the wheels are scrolled.
     */
    private String mNodeType;

    public ChangeDateDialog(Context context) {
        // R.style.ShareDialog supplies the window theme; the wheels themselves are built later in
        // onCreate.
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    public void setLimitType(String type){
        mNodeType = type;
    }

    /**
     * 设置节点时间
     */
    public void setNodeTime(long nodeTime){
        mNodeTime = nodeTime;
        // Labels are prepared only when a limit type exists; with an empty type the format fields
        // keep their earlier values.
        if (!mNodeType.isEmpty()) {
            formatDate = DateUtils.getDate(mNodeTime, DateUtils.FORMAT_YMD_CN);
            // Single-digit hours are padded so the label matches an entry of mHourArr, e.g. hour 7
            // gives 07时 and hour 14 gives 14时; the minute block below does the same with 分.
            if (Integer.valueOf(DateUtils.getFormatHour(mNodeTime)) > 9) {
                formatHour = DateUtils.getFormatHour(mNodeTime) + "时";
            } else {
                formatHour = "0" + DateUtils.getFormatHour(mNodeTime) + "时";
            }

            if (Integer.valueOf(DateUtils.getFormatMinute(mNodeTime)) > 9) {
                formatMinute = DateUtils.getFormatMinute(mNodeTime) + "分";
            } else {
                formatMinute = "0" + DateUtils.getFormatMinute(mNodeTime) + "分";
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_date);
        mDateWv = (WheelView) findViewById(R.id.date_wv);
        mHourWv = (WheelView) findViewById(R.id.hour_wv);
        mMinuteWv = (WheelView) findViewById(R.id.minute_wv);

        // Clicks on the outer layout close the dialog, while clicks on the inner layout are
        // swallowed by onClick, so taps inside the panel leave it open.
        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);

        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.current_day_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);

        // Each label list must be filled before its bind call, because bind looks up the current
        // label's index in that list and the adapter reads its items from it.
        initDataStr();
        bindDate();

        initHourDatas();
        bindHour();

        initMinuteDatas();
        bindMinute();


        // Scroll-finished listeners carry the limit logic: the date listener may reset all three
        // wheels, the hour listener the hour and minute wheels, and the minute listener only the
        // minute wheel.
        mDateWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Label under the wheel's position once scrolling stops; it is joined with the
                // stored hour and minute into one string such as 2024年03月05日 07时05分 and parsed
                // with FORMAT_YMDHM_CN.
                String fly = mDateStrAdapter.getItemText(wheel.getCurrentItem()).toString();
                if (!mNodeType.isEmpty()) {
                    if (mNodeType.equals("true")) {
                        // The node time is formatted and parsed back, so it goes through the same
                        // text round trip as the selection before the two are compared.
                        long mNodeTimes = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long currentSelectorTime = DateUtils.getTimeInMillis(fly + " " + mCurrentHour + mCurrentMinute, DateUtils.FORMAT_YMDHM_CN);

                        // Past the node time: every wheel is rebuilt and moved to the node's
                        // labels, and the method returns so the rejected label is not stored as
                        // mCurrentDateStr below.
                        if (currentSelectorTime > mNodeTimes) {
                            //越过节点时间，重置为节点时间
                            mDateStrAdapter = new DateTimeTextAdapter(mContext, mDateStrArr, setDateStr(mCurrentDateStr), maxTextSize, minTextSize);
                            mDateWv.setVisibleItems(5);
                            mDateWv.setViewAdapter(mDateStrAdapter);
                            mDateWv.setCurrentItem(setDateStr(formatDate));
                            setTextviewSize(formatDate, mDateStrAdapter);

                            // Stored labels are updated to match the wheels, so later checks and
                            // the confirm callback see the node values.
                            mCurrentDateStr = formatDate;

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);

                            mCurrentHour = formatHour;


                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);

                            mCurrentMinute = formatMinute;
                            return;
                        } else {
                            // Within the limit, only the text sizes change here; the new label is
                            // recorded after the branches.
                            setTextviewSize(fly, mDateStrAdapter);
                        }
                    } else {
                        // Any non-empty type other than "true" applies the opposite check and
                        // rejects selections earlier than the node time.
                        long mNodeTimes = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long currentSelectorTime = DateUtils.getTimeInMillis(fly + " " + mCurrentHour + mCurrentMinute, DateUtils.FORMAT_YMDHM_CN);

                        if (currentSelectorTime < mNodeTimes) {
                            //早于节点时间，重置为节点时间
                            mDateStrAdapter = new DateTimeTextAdapter(mContext, mDateStrArr, setDateStr(mCurrentDateStr), maxTextSize, minTextSize);
                            mDateWv.setVisibleItems(5);
                            mDateWv.setViewAdapter(mDateStrAdapter);
                            mDateWv.setCurrentItem(setDateStr(formatDate));
                            setTextviewSize(formatDate, mDateStrAdapter);

                            mCurrentDateStr = formatDate;

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);

                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);

                            mCurrentMinute = formatMinute;
                            return;
                        } else {
                            setTextviewSize(fly, mDateStrAdapter);
                        }
                    }
                } else {
                    setTextviewSize(fly, mDateStrAdapter);
                }
                // Reached only when the selection passed the check or no limit is set.
                mCurrentDateStr = fly;
            }
        });
        mHourWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The hour listener keeps the stored date and minute and swaps in the newly chosen
                // hour label.
                String fly = mHourAdapter.getItemText(wheel.getCurrentItem()).toString();
                if (!mNodeType.isEmpty()) {
                    if (mNodeType.equals("true")) {
                        long mNodeTimes = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long currentSelectorTime = DateUtils.getTimeInMillis(mCurrentDateStr + " " + fly + mCurrentMinute, DateUtils.FORMAT_YMDHM_CN);

                        // Only the hour and minute wheels are reset here; the date wheel keeps its
                        // current label.
                        if (currentSelectorTime > mNodeTimes) {
                            //越过节点时间，重置为节点时间
                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);

                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);

                            mCurrentMinute = formatMinute;
                            return;
                        } else {
                            setTextviewSize(fly, mHourAdapter);
                        }
                    } else {
                        long mNodeTimes = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long currentSelectorTime = DateUtils.getTimeInMillis(mCurrentDateStr + " " + fly + mCurrentMinute, DateUtils.FORMAT_YMDHM_CN);

                        if (currentSelectorTime < mNodeTimes) {
                            //早于节点时间，重置为节点时间
                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);

                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);

                            mCurrentMinute = formatMinute;
                            return;
                        } else {
                            setTextviewSize(fly, mHourAdapter);
                        }
                    }
                } else {
                    setTextviewSize(fly, mHourAdapter);
                }
                // Reached only when the new hour passed the check or no limit is set.
                mCurrentHour = fly;
            }
        });
        mMinuteWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                // The minute listener keeps the stored date and hour and swaps in the newly chosen
                // minute label.
                String fly = mMinuteAdapter.getItemText(wheel.getCurrentItem()).toString();
                if (!mNodeType.isEmpty()) {
                    if (mNodeType.equals("true")) {
                        long mNodeTimes = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long currentSelectorTime = DateUtils.getTimeInMillis(mCurrentDateStr + " " + mCurrentHour + fly, DateUtils.FORMAT_YMDHM_CN);

                        // Only the minute wheel is reset; the date and hour stay as chosen.
                        if (currentSelectorTime > mNodeTimes) {
                            //越过节点时间，重置为节点时间
                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);

                            mCurrentMinute = formatMinute;
                            return;
                        } else {
                            setTextviewSize(fly, mMinuteAdapter);
                        }
                    } else {
                        long mNodeTimes = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long currentSelectorTime = DateUtils.getTimeInMillis(mCurrentDateStr + " " + mCurrentHour + fly, DateUtils.FORMAT_YMDHM_CN);

                        if (currentSelectorTime < mNodeTimes) {
                            //早于节点时间，重置为节点时间
                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);

                            mCurrentMinute = formatMinute;
                            return;
                        } else {
                            setTextviewSize(fly, mMinuteAdapter);
                        }
                    }
                } else {
                    setTextviewSize(fly, mMinuteAdapter);
                }
                // Reached only when the new minute passed the check or no limit is set.
                mCurrentMinute = fly;

            }
        });
    }

    /**
     * Init date datas
     */
    public void initDataStr() {
        // Cleared first, so repeated calls rebuild the list instead of adding a second copy of
        // every date.
        mDateStrArr.clear();

        // The current year comes from the stored dTimeStamp offset plus
        // DateUtils.getTimeInMillis(), the same clock used for the first selection.
        int currentYear = Integer.valueOf(DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis(), DateUtils.FORMAT_Y));
        // Covers 21 years, e.g. 2014 through 2034 when the current year is 2024; a date outside
        // that span maps to index 0 in setDateStr.
        int startYear = currentYear - 10;
        int endYear = currentYear + 10;

        for (int i = startYear; i <= endYear; i++) {
            for (int j = 1; j <= 12; j++) {
                // February labels always write the month as 02. The year gets 29 days when it is
                // divisible by 4 and not by 100, e.g. 2024 gives 29 and 2023 gives 28.
                if (j == 2) {
                    if (Integer.valueOf(i) % 4 == 0 && Integer.valueOf(i) % 100 != 0) {
                        for (int k = 1; k <= 29; k++) {
                            if (k < 10) {
                                mDateStrArr.add(String.valueOf(i) + "年0" + String.valueOf(j) + "月0" + String.valueOf(k) + "日");
                            } else {
                                mDateStrArr.add(String.valueOf(i) + "年0" + String.valueOf(j) + "月" + String.valueOf(k) + "日");
                            }
                        }
                    } else {
                        for (int k = 1; k <= 28; k++) {
                            if (k < 10) {
                                mDateStrArr.add(String.valueOf(i) + "年0" + String.valueOf(j) + "月0" + String.valueOf(k) + "日");
                            } else {
                                mDateStrArr.add(String.valueOf(i) + "年0" + String.valueOf(j) + "月" + String.valueOf(k) + "日");
                            }
                        }
                    }
                } else if (j == 4 || j == 6 || j == 9 || j == 11) {
                    // Months 4, 6, 9 and 11 get 30 days, and a month below 10 gets a leading zero,
                    // so April 5 becomes 04月05日 and November 5 becomes 11月05日.
                    for (int k = 1; k <= 30; k++) {
                        if (k < 10) {
                            if (j < 10) {
                                mDateStrArr.add(String.valueOf(i) + "年0" + String.valueOf(j) + "月0" + String.valueOf(k) + "日");
                            } else {
                                mDateStrArr.add(String.valueOf(i) + "年" + String.valueOf(j) + "月0" + String.valueOf(k) + "日");
                            }
                        } else {
                            if (j < 10) {
                                mDateStrArr.add(String.valueOf(i) + "年0" + String.valueOf(j) + "月" + String.valueOf(k) + "日");
                            } else {
                                mDateStrArr.add(String.valueOf(i) + "年" + String.valueOf(j) + "月" + String.valueOf(k) + "日");
                            }
                        }
                    }
                } else {
                    // The other months (1, 3, 5, 7, 8, 10, 12) get 31 days with the same padding,
                    // e.g. year 2024, month 3, day 5 becomes 2024年03月05日.
                    for (int k = 1; k <= 31; k++) {
                        if (k < 10) {
                            if (j < 10) {
                                mDateStrArr.add(String.valueOf(i) + "年0" + String.valueOf(j) + "月0" + String.valueOf(k) + "日");
                            } else {
                                mDateStrArr.add(String.valueOf(i) + "年" + String.valueOf(j) + "月0" + String.valueOf(k) + "日");
                            }
                        } else {
                            if (j < 10) {
                                mDateStrArr.add(String.valueOf(i) + "年0" + String.valueOf(j) + "月" + String.valueOf(k) + "日");
                            } else {
                                mDateStrArr.add(String.valueOf(i) + "年" + String.valueOf(j) + "月" + String.valueOf(k) + "日");
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Init hour datas
     */
    private void initHourDatas() {
        // Builds 00时 to 23时 so each label's index equals its hour; cleared first so a second call
        // does not add duplicates.
        mHourArr.clear();
        for (int i = 0; i < 24; i++) {
            String temp = String.valueOf(i) + "时";
            if (i < 10) {
                temp = "0" + temp;
            }
            mHourArr.add(temp);
        }
    }

    /**
     * Init minute datas
     */
    private void initMinuteDatas() {
        // Builds 00分 to 59分 so each label's index equals its minute; cleared first for the same
        // reason as the hour list.
        mMinuteArr.clear();
        for (int i = 0; i < 60; i++) {
            String temp = String.valueOf(i) + "分";
            if (i < 10) {
                temp = "0" + temp;
            }
            mMinuteArr.add(temp);
        }
    }


    /**
     * Replaces any earlier listener; only the confirm view triggers it.
     */
    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }


    private void bindDate() {
        // The adapter gets the current label's index for highlighting, and the wheel is moved to
        // that same index. A label not found in the list maps to index 0, January 1 of the
        // earliest year.
        mDateStrAdapter = new DateTimeTextAdapter(mContext, mDateStrArr, setDateStr(mCurrentDateStr), maxTextSize, minTextSize);
        // Five rows are shown at a time on each wheel.
        mDateWv.setVisibleItems(5);
        mDateWv.setViewAdapter(mDateStrAdapter);
        mDateWv.setCurrentItem(setDateStr(mCurrentDateStr));
    }


    private void bindHour() {
        // Same steps as bindDate for the hour wheel; a label not found in the list puts the wheel
        // on 00时.
        mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
        mHourWv.setVisibleItems(5);
        mHourWv.setViewAdapter(mHourAdapter);
        mHourWv.setCurrentItem(setHour(mCurrentHour));
    }

    private void bindMinute() {
        // Same steps as bindDate for the minute wheel; a label not found in the list puts the
        // wheel on 00分.
        mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
        mMinuteWv.setVisibleItems(5);
        mMinuteWv.setViewAdapter(mMinuteAdapter);
        mMinuteWv.setCurrentItem(setMinute(mCurrentMinute));
    }

    /**
     * 滑轮的adapter
     */
    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {
        /**
         * Stores the list reference passed in; each adapter built by this dialog reads one of the
         * dialog's own label lists.
         */
        ArrayList<String> mList;

        protected DateTimeTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            // Items are inflated from item_dialog_time, and setItemTextResource names the TextView
            // inside that layout that shows each label.
            super(context, R.layout.item_dialog_time, 0, currentItem, maxsize, minsize);
            mList = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            // Item count follows the backing list, e.g. 24 for hours and 60 for minutes.
            return mList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Appending an empty string turns the stored label into a plain String value.
            return mList.get(index) + "";
        }
    }

    @Override
    public void onClick(View v) {
        // Cases that break reach dismiss() below; cases that return keep the dialog open.
        switch (v.getId()) {
            // Tapping the outer layout closes the dialog, just like cancel.
            case R.id.change_date_time_base_llyt:
                break;
            // A click on the inner panel is consumed without closing the dialog.
            case R.id.change_date_time_child_llyt:
                return;
            case R.id.sure_tv:
                // Passes the three stored labels with their suffixes, e.g. 2024年03月05日, 07时, 05分;
                // without a listener the dialog only closes.
                if (null != onBirthListener) {
                    onBirthListener.onClick(mCurrentDateStr, mCurrentHour, mCurrentMinute);
                }
                break;
            case R.id.current_day_tv:
                // Resets the selection to the offset-adjusted current time and rebinds all three
                // wheels while the dialog stays open; setDate pads the raw hour and minute to
                // match the wheel labels. The node-time check does not run on this path.
                long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis();
                setDate(getDateStr(), DateUtils.getDate(dTimeStamp, DateUtils.FORMAT_H), DateUtils.getDate(dTimeStamp, DateUtils.FORMAT_m));
                bindDate();
                bindHour();
                bindMinute();
                return;
            case R.id.cancel_tv:
                break;
        }
        dismiss();
    }

    public void setTextviewSize(String curriteItemText, DateTimeTextAdapter adapter) {
        // Only the views the adapter currently holds are resized; each is cast to TextView, so the
        // adapter's views must be TextViews.
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            // The view whose text equals the chosen label gets maxTextSize (20), and every other
            // view gets minTextSize (18).
            textvew.setTextSize(curriteItemText.equals(currentText) ? maxTextSize : minTextSize);
        }
    }

    /**
     * 获取现在的时间 格式 年月日
     */
    public String getDateStr() {
        // Current date as a wheel label, using the stored dTimeStamp offset added to
        // DateUtils.getTimeInMillis().
        String date = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis(), DateUtils.FORMAT_YMD_CN);
        return date;
    }

    public String getHour() {
        String currentHour = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis(), DateUtils.FORMAT_H);
        // Parsing to int and padding again gives a two-digit label whatever FORMAT_H returns, e.g.
        // 7 and 07 both become 07时.
        int hour = Integer.valueOf(currentHour);
        String hours = "";
        if (hour <= 9) {
            hours = "0" + String.valueOf(hour) + "时";
            return hours;
        } else {
            return String.valueOf(hour) + "时";
        }
    }

    public String getMinute() {
        // Same parse-and-pad step as getHour, e.g. 5 and 05 both become 05分.
        String currentMinute = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis(), DateUtils.FORMAT_m);
        int minute = Integer.valueOf(currentMinute);
        String minutes = "";
        if (minute <= 9) {
            minutes = "0" + String.valueOf(minute) + "分";
            return minutes;
        } else {
            return String.valueOf(minute) + "分";
        }
    }

    /**
     * Expects hour and minute as bare numbers without 时 or 分; Integer.valueOf throws
     * NumberFormatException on anything else.
     */
    public void setDate(String date, String hour, String minute) {
        mCurrentDateStr = date;
        String hours = "";
        // Single-digit values are padded only when they have no leading zero, so 7 and 07 both
        // become 07时, while 15 stays 15时.
        if (Integer.valueOf(hour) <= 9) {
            if (!hour.substring(0, 1).equals("0")) {
                hours = "0" + hour + "时";
            } else {
                hours = hour + "时";
            }
        } else {
            hours = hour + "时";
        }
        mCurrentHour = hours;

        String minutes = "";
        // The minute is padded the same way, so 5 and 05 both become 05分.
        if (Integer.valueOf(minute) <= 9) {
            if (!minute.substring(0, 1).equals("0")) {
                minutes = "0" + minute + "分";
            } else {
                minutes = minute + "分";
            }
        } else {
            minutes = minute + "分";
        }
        mCurrentMinute = minutes;
    }

    /**
     * 获取日期在wheelview 中的位置，找不到时为0
     */
    public int setDateStr(String str) {
        // Linear exact-match search over about 7,670 date labels; returns 0, the first day of the
        // earliest year, when the label is absent.
        int size = mDateStrArr.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            currentText = mDateStrArr.get(i);
            if (currentText.equals(str)) {
                 return i;
            }
        }
        return 0;
    }

    /**
     * 获取小时在wheelview 中的位置，找不到时为0
     */
    public int setHour(String str) {
        // Because mHourArr is in order, a well-formed label returns its hour number, e.g. 07时
        // gives 7; any other string gives 0, the 00时 entry.
        int size = mHourArr.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            currentText = mHourArr.get(i);
            if (currentText.equals(str)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Same search over mMinuteArr: 05分 gives 5, and a label not in the list gives 0.
     */
    public int setMinute(String str) {
        int size = mMinuteArr.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            currentText = mMinuteArr.get(i);
            if (currentText.equals(str)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Callback for the confirm view; each argument is a wheel label with its suffix, not a number.
     */
    public interface OnBirthListener {
        public void onClick(String dateStr, String hour, String minute);
    }
}
