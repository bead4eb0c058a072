/*
 * Shows a five-wheel year/month/day/hour/minute picker in a dialog and, when the confirm view is
 * tapped, passes the chosen values to a listener as zero-padded strings. The five mCurrent*
 * strings are the shared state: they start at the device's current time, can be replaced by
 * setDate, seed each wheel in onCreate and are rewritten each time a wheel stops scrolling. Each
 * wheel is backed by a string list and a DateTimeTextAdapter; lookups such as setDay turn a string
 * back into a position, and setTextviewSize enlarges the item that matches the selection. When a
 * limit type and node time are set, each wheel's scroll-finished handler builds a candidate time
 * and, if the limit type rejects it, moves that wheel and all finer wheels back to the node time's
 * fields. The setters must run before the first show, because onCreate reads them once to build
 * the lists.
 */
package cn.symedor.brivirel.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.adapters.AbstractWheelTextAdapter;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.OnWheelScrollListener;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.WheelView;

import com.alrilin.shinelibrary.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Configure through setIsBirth, setLimitType, setNodeTime and setDate before the dialog is first
 * shown, because Dialog runs onCreate on the first show and the wheels are built only there.
 * setLimitType must be called before setNodeTime and before any wheel finishes scrolling. Both of
 * those paths call isEmpty() on mNodeType, so a null value throws.
 */
public class ChangeAllTimeDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the selection as two-digit strings (the year as four digits), e.g. "03" for month
     * three. It is called only from onClick, when the confirm view is tapped and a listener has
     * been set.
     */
    public interface OnBirthListener {
        void onClick(String year, String month, String day, String hour, String minute);
    }

    /**
     * Chooses the year range in initYearDatas: 91 years ending at the current year when true,
     * otherwise ten years on either side of it. It is read only in onCreate.
     */
    private boolean mIsBirth;

    /**
     * May stay null; onClick then simply dismisses on confirm.
     */
    private OnBirthListener onBirthListener;

    /**
     * Used to build every DateTimeTextAdapter, including the ones recreated after scrolling or a
     * snap-back.
     */
    private Context mContext;
    private WheelView mYearWv;
    private WheelView mMonthWv;
    private WheelView mDayWv;
    private WheelView mHourWv;
    private WheelView mMinuteWv;

    private DateTimeTextAdapter mYearAdapter;
    private DateTimeTextAdapter mMonthAdapter;
    private DateTimeTextAdapter mDayAdapter;
    private DateTimeTextAdapter mHourAdapter;
    private DateTimeTextAdapter mMinuteAdapter;


    /**
     * Item strings for each wheel. The adapters keep these same list objects, so setDay and the
     * other lookups search exactly what the wheel shows. Month, day, hour and minute entries are
     * two-digit, e.g. "03", so every lookup needs a padded string.
     */
    private ArrayList<String> mYearArr = new ArrayList<>();
    private ArrayList<String> mMonthArr = new ArrayList<>();
    private ArrayList<String> mDayArr = new ArrayList<>();
    private ArrayList<String> mHourArr = new ArrayList<>();
    private ArrayList<String> mMinuteArr = new ArrayList<>();


    /**
     * Selected values, read from the device clock while the object is constructed. setDate may
     * replace them before onCreate binds the wheels, and the scroll handlers keep them in step
     * with the wheels afterwards. onClick reports exactly these strings.
     */
    private String mCurrentYear = getYear();
    private String mCurrentMonth = getMonth();
    private String mCurrentDay = getDay();
    private String mCurrentHour = getHour();
    private String mCurrentMinute = getMinute();


    /**
     * Length of the mCurrentYear/mCurrentMonth month as last computed by calDays. It stays 0 until
     * calDays first runs, and initDayDatas creates exactly this many entries.
     */
    private int mDay;
    /**
     * Limit instant handed to DateUtils; it is read only when mNodeType is non-empty.
     */
    private long mNodeTime;
    /**
     * 设置是开始还是结束时间结点
     */
    private String mNodeType;
    /**
     * Two-digit fields of mNodeTime, filled by setNodeTime. The snap-back code moves the wheels
     * and the mCurrent* values onto these.
     */
    private String formatYear;
    private String formatMonth;
    private String formatDay;
    private String formatHour;
    private String formatMinute;

    /**
     * Sizes for the selected item and for all other items. TextView.setTextSize(float) reads them
     * as scaled pixels, and every adapter also receives them.
     */
    private int maxTextSize = 20;
    private int minTextSize = 18;

    /**
     * Uses the ShareDialog theme; no views or lists exist until onCreate runs.
     */
    public ChangeAllTimeDialog(Context context) {
        super(context, R.style.ShareDialog);

        mContext = context;
    }

    /**
     * 生日还是活动时间
     *
     * @param isBirth
     */
    public void setIsBirth(boolean isBirth) {
        // Only initYearDatas reads this, so it has no effect once the dialog has been shown.
        this.mIsBirth = isBirth;
    }

    /**
     * An empty string turns limits off. "true" makes the scroll handlers reject candidates later
     * than the node time, and any other non-empty value makes them reject earlier ones.
     */
    public void setLimitType(String mNodeType) {
        this.mNodeType = mNodeType;
    }

    public void setNodeTime(long nodeTime) {
        this.mNodeTime = nodeTime;
        // Fields are cached only when a limit is active. Each field gets a leading "0" when its
        // parsed value is 9 or less, so month 3 becomes "03" and matches the wheel items exactly.
        if (!mNodeType.isEmpty()) {
            formatYear = DateUtils.getFormatYear(mNodeTime);
            formatMonth = Integer.valueOf(DateUtils.getFormatMonth(mNodeTime)) > 9 ? DateUtils.getFormatMonth(mNodeTime) : "0" + DateUtils.getFormatMonth(mNodeTime);
            formatDay = Integer.valueOf(DateUtils.getFormatDay(mNodeTime)) > 9 ? DateUtils.getFormatDay(mNodeTime) : "0" + DateUtils.getFormatDay(mNodeTime);
            formatHour = Integer.valueOf(DateUtils.getFormatHour(mNodeTime)) > 9 ? DateUtils.getFormatHour(mNodeTime) : "0" + DateUtils.getFormatHour(mNodeTime);
            formatMinute = Integer.valueOf(DateUtils.getFormatMinute(mNodeTime)) > 9 ? DateUtils.getFormatMinute(mNodeTime) : "0" + DateUtils.getFormatMinute(mNodeTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_all_time);



        mYearWv = findViewById(R.id.year_wv);
        mMonthWv = findViewById(R.id.month_wv);
        mDayWv = findViewById(R.id.day_wv);
        mHourWv = findViewById(R.id.hour_wv);
        mMinuteWv = findViewById(R.id.minute_wv);

        // Both containers share this listener: taps on the outer one fall through to dismiss() in
        // onClick, so tapping around the content closes the dialog.
        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);

        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);

        // Each list is filled before its wheel is bound, because every bind method looks up the
        // current value's index in that list.
        initYearDatas();
        bindYear();

        // bindMonth must run before initDayDatas. Its setMonth call runs calDays and sets mDay;
        // otherwise mDay is still 0 (unless setDate ran) and the day list would come out empty.
        initMonthDatas();
        bindMonth();

        initDayDatas();
        bindDay();

        initHourDatas();
        bindHour();

        initMinuteDatas();
        bindMinute();

        // Year handler. With no limit it accepts the new year and calls refreshDays, so the day
        // list follows the new year. For example, with February selected, moving from a leap year
        // to a common year shrinks the list from 29 to 28 days.
        mYearWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                // A non-empty limit type turns on the node-time check. With "true" a candidate
                // later than the node time is rejected; with any other value, one earlier than it
                // is rejected.
                if (!mNodeType.isEmpty()) {
                    if (mNodeType.equals("true")) {
                        //结束时间
                        String year = (String) mYearAdapter.getItemText(wheel.getCurrentItem());

                        // The node time goes through the same YMDHM pattern as the candidate, so
                        // the two millisecond values are comparable. The candidate joins the
                        // just-scrolled year with the other four current fields as year-month-day
                        // hour:minute.
                        long startTime = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long endTime = DateUtils.getTimeInMillis(year + "-" + mCurrentMonth + "-" + mCurrentDay + " " + mCurrentHour + ":" + mCurrentMinute, DateUtils.FORMAT_YMDHM);

                        // Rejected: all five wheels get new adapters and jump to the node time's
                        // fields, and the mCurrent* values take those fields. An equal time is
                        // accepted because the test is strict.
                        if (endTime > startTime) {

                            // The adapter starts from the old year's index, then setCurrentItem
                            // moves the wheel to the node year's index.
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

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setDay(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setDay(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                            // Returning here skips refreshDays, so the day list is not rebuilt
                            // after a snap-back.
                            return;

                        } else {
                            // Accepted: highlight and store the new year, then rebuild the day
                            // list for the new year and the current month.
                            setTextviewSize(year, mYearAdapter);
                            mCurrentYear = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                            refreshDays();
                        }
                    } else {
                        //开始时间
                        String year = (String) mYearAdapter.getItemText(wheel.getCurrentItem());

                        long startTime = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long endTime = DateUtils.getTimeInMillis(year + "-" + mCurrentMonth + "-" + mCurrentDay + " " + mCurrentHour + ":" + mCurrentMinute, DateUtils.FORMAT_YMDHM);

                        // Start-time branch: the mirror of the one above, rejecting candidates
                        // earlier than the node time.
                        if (endTime < startTime) {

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

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setDay(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setDay(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                            return;

                        } else {
                            setTextviewSize(year, mYearAdapter);
                            mCurrentYear = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                            refreshDays();
                        }
                    }
                } else {
                    String year = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(year, mYearAdapter);
                    mCurrentYear = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                    refreshDays();
                }
            }
        });
        // Month handler. It works like the year handler, but a rejection resets only the month and
        // finer wheels; the year keeps its current value. An accepted month calls refreshDays,
        // which clamps the day, so day 31 moved to a 30-day month becomes 30.
        mMonthWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                if (!mNodeType.isEmpty()){
                    if (mNodeType.equals("true")){
                        //结束时间
                        String month = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                        long startTime = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        // The candidate uses the newly scrolled month; the year, day, hour and
                        // minute come from the mCurrent* fields.
                        long endTime = DateUtils.getTimeInMillis(mCurrentYear + "-" + month + "-" + mCurrentDay + " " + mCurrentHour + ":" + mCurrentMinute, DateUtils.FORMAT_YMDHM);


                        if (endTime > startTime) {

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

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setDay(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setDay(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                            return;

                        } else {
                            // Accepted month: highlight it, store it, then resize the day list to
                            // the new month's length.
                            setTextviewSize(month, mMonthAdapter);
                        mCurrentMonth = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                        refreshDays();
                        }
                    }else {
                        //开始时间
                        String month = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                        long startTime = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long endTime = DateUtils.getTimeInMillis(mCurrentYear + "-" + month + "-" + mCurrentDay + " " + mCurrentHour + ":" + mCurrentMinute, DateUtils.FORMAT_YMDHM);


                        // Start-time branch: a month that puts the candidate before the node time
                        // resets month, day, hour and minute.
                        if (endTime < startTime) {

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

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setDay(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setDay(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                            return;

                        } else {
                            setTextviewSize(month, mMonthAdapter);
                        mCurrentMonth = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                        refreshDays();
                        }

                    }
                }else {
                    //不限制时间
                    String month = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(month, mMonthAdapter);
                    mCurrentMonth = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                    refreshDays();
                }
            }
        });
        // Day handler. The day list already matches the month, so it never calls refreshDays; a
        // rejected day resets day, hour and minute to the node time.
        mDayWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                if (!mNodeType.isEmpty()) {
                    if (mNodeType.equals("true")) {
                        //结束时间
                        String day = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                        long startTime = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long endTime = DateUtils.getTimeInMillis(mCurrentYear + "-" + mCurrentMonth + "-" + day + " " + mCurrentHour + ":" + mCurrentMinute, DateUtils.FORMAT_YMDHM);

                        if (endTime > startTime) {

                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(formatDay));
                            setTextviewSize(formatDay, mDayAdapter);
                            mCurrentDay = formatDay;

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setDay(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setDay(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                            return;

                        } else {
                            // Accepted day: only the highlight and mCurrentDay change.
                            setTextviewSize(day, mDayAdapter);
                        mCurrentDay = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                        }
                    } else {
                        //开始时间
                        String day = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                        long startTime = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long endTime = DateUtils.getTimeInMillis(mCurrentYear + "-" + mCurrentMonth + "-" + day + " " + mCurrentHour + ":" + mCurrentMinute, DateUtils.FORMAT_YMDHM);

                        if (endTime < startTime) {

                            mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
                            mDayWv.setVisibleItems(5);
                            mDayWv.setViewAdapter(mDayAdapter);
                            mDayWv.setCurrentItem(setDay(formatDay));
                            setTextviewSize(formatDay, mDayAdapter);
                            mCurrentDay = formatDay;

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setDay(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setDay(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                            return;

                        } else {
                            setTextviewSize(day, mDayAdapter);
                        mCurrentDay = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                        }
                    }
                } else {
                    String day = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(day, mDayAdapter);
                    mCurrentDay = (String) mDayAdapter.getItemText(wheel.getCurrentItem());
                }
            }
        });
        // Hour handler: a rejection resets only the hour and minute wheels; year, month and day
        // keep their current values.
        mHourWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                if (!mNodeType.isEmpty()) {
                    if (mNodeType.equals("true")) {
                        //结束时间
                        String hour = (String) mHourAdapter.getItemText(wheel.getCurrentItem());

                        long startTime = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long endTime = DateUtils.getTimeInMillis(mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay + " " + hour + ":" + mCurrentMinute, DateUtils.FORMAT_YMDHM);

                        if (endTime > startTime) {

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setDay(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setDay(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                            return;

                        } else {
                            setTextviewSize(hour, mHourAdapter);
                        mCurrentHour = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                        }
                    } else {
                        //开始时间
                        String hour = (String) mHourAdapter.getItemText(wheel.getCurrentItem());

                        long startTime = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long endTime = DateUtils.getTimeInMillis(mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay + " " + hour + ":" + mCurrentMinute, DateUtils.FORMAT_YMDHM);

                        if (endTime < startTime) {

                            mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setDay(mCurrentHour), maxTextSize, minTextSize);
                            mHourWv.setVisibleItems(5);
                            mHourWv.setViewAdapter(mHourAdapter);
                            mHourWv.setCurrentItem(setHour(formatHour));
                            setTextviewSize(formatHour, mHourAdapter);
                            mCurrentHour = formatHour;

                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setDay(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                            return;

                        } else {
                            setTextviewSize(hour, mHourAdapter);
                        mCurrentHour = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                        }
                    }
                } else {
                    //不限时间
                    String hour = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(hour, mHourAdapter);
                    mCurrentHour = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                }
            }
        });
        // Minute handler: a rejection resets only the minute wheel, because it is the finest unit.
        mMinuteWv.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

                if (!mNodeType.isEmpty()) {
                    if (mNodeType.equals("true")) {
                        //结束时间
                        String minute = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());

                        long startTime = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long endTime = DateUtils.getTimeInMillis(mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay + " " + mCurrentHour + ":" + minute, DateUtils.FORMAT_YMDHM);

                        if (endTime > startTime) {
                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setDay(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                            return;

                        } else {
                            setTextviewSize(minute, mMinuteAdapter);
                        mCurrentMinute = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());
                        }
                    } else {
                        //开始时间
                        String minute = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());

                        long startTime = DateUtils.getTimeInMillis(DateUtils.getFormatYMDHM(mNodeTime), DateUtils.FORMAT_YMDHM);
                        long endTime = DateUtils.getTimeInMillis(mCurrentYear + "-" + mCurrentMonth + "-" + mCurrentDay + " " + mCurrentHour + ":" + minute, DateUtils.FORMAT_YMDHM);

                        if (endTime < startTime) {
                            mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setDay(mCurrentMinute), maxTextSize, minTextSize);
                            mMinuteWv.setVisibleItems(5);
                            mMinuteWv.setViewAdapter(mMinuteAdapter);
                            mMinuteWv.setCurrentItem(setMinute(formatMinute));
                            setTextviewSize(formatMinute, mMinuteAdapter);
                            mCurrentMinute = formatMinute;
                            return;

                        } else {
                            setTextviewSize(minute, mMinuteAdapter);
                        mCurrentMinute = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());
                        }
                    }
                } else {
                    String minute = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());
                    setTextviewSize(minute, mMinuteAdapter);
                    mCurrentMinute = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());
                }
            }
        });
    }

    /**
     * 初始化年份数组
     */
    public void initYearDatas() {
        // Birth mode: 91 years in ascending order, from the current year minus 90 up to the
        // current year, so the current year is the last index.
        if (mIsBirth) {//生日

            for (int i = 90; i >= 0; i--) {
                int year = Integer.valueOf(getYear()) - i;
                mYearArr.add(String.valueOf(year));
            }
        } else {//活动

            // Activity mode, first part: the ten previous years and the current year, in ascending
            // order, so the current year sits at index 10.
            for (int i = 10; i >= 0; i--) {
                int year = Integer.valueOf(getYear()) - i;
                mYearArr.add(String.valueOf(year));
            }


            // Second part: the ten following years, giving 21 entries in total.
            for (int i = 1; i <= 10; i++) {
                int year = Integer.valueOf(getYear()) + i;
                mYearArr.add(String.valueOf(year));
            }
        }

    }

    /**
     * 初始化月份数组
     */
    public void initMonthDatas() {
        // Cleared first so a repeated call replaces the items instead of appending them; it yields
        // "01".."12", so index = month - 1.
        mMonthArr.clear();
        for (int i = 1; i <= 12; i++) {

            String string = String.valueOf(i);
            if (i <= 9) {
                string = "0" + string;
            }

            mMonthArr.add(string);
        }
    }


    /**
     * 初始化日期数组
     */
    public void initDayDatas() {
        // Rebuilt from mDay on each call; refreshDays relies on the clear when the month length
        // changes. If mDay is 0, the list is empty.
        mDayArr.clear();

        for (int i = 1; i <= mDay; i++) {

            String string = String.valueOf(i);
            if (i <= 9) {
                string = "0" + string;
            }
            mDayArr.add(string);
        }
    }

    /**
     * 初始化小时数组
     */
    private void initHourDatas() {

        mHourArr.clear();
        // "00".."23", so an item's index equals its hour.
        for (int i = 0; i < 24; i++) {

            String string = String.valueOf(i);
            if (i < 10) {
                string = "0" + string;
            }
            mHourArr.add(string);
        }
    }

    /**
     * 初始化分钟数组
     */
    private void initMinuteDatas() {

        mMinuteArr.clear();
        // "00".."59", so an item's index equals its minute.
        for (int i = 0; i < 60; i++) {

            String string = String.valueOf(i);
            if (i < 10) {
                string = "0" + string;
            }

            mMinuteArr.add(string);
        }
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    private void bindYear() {

        // Both the adapter's highlighted index and the wheel position come from setYear. A year
        // outside the list falls back to index 0, the oldest year.
        mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
        mYearWv.setVisibleItems(5);
        mYearWv.setViewAdapter(mYearAdapter);
        mYearWv.setCurrentItem(setYear(mCurrentYear));
    }

    private void bindMonth() {

        // Besides returning the index, setMonth runs calDays for mCurrentYear and this month; this
        // is how onCreate first sets mDay.
        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
        mMonthWv.setVisibleItems(5);
        mMonthWv.setViewAdapter(mMonthAdapter);
        mMonthWv.setCurrentItem(setMonth(mCurrentMonth));
    }

    private void bindDay() {

        // The initial adapter index is the day number minus one, e.g. "15" gives 14. This matches
        // mDayArr because the list starts at "01".
        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, Integer.valueOf(mCurrentDay) - 1, maxTextSize, minTextSize);
        mDayWv.setVisibleItems(5);
        mDayWv.setViewAdapter(mDayAdapter);
        mDayWv.setCurrentItem(setDay(mCurrentDay));
    }

    /**
     * Recomputes the month length, rebuilds the list and clamps the selected day to the last valid
     * day before looking it up. For example, day "31" in a 30-day month becomes mDayArr.get(29) =
     * "30". Without the clamp, setDay would miss and fall back to index 0.
     */
    private void refreshDays() {
        calDays(mCurrentYear, mCurrentMonth);
        initDayDatas();
        if (Integer.valueOf(mCurrentDay) > mDay) {
            mCurrentDay = mDayArr.get(mDay - 1);
        }
        mDayAdapter = new DateTimeTextAdapter(mContext, mDayArr, setDay(mCurrentDay), maxTextSize, minTextSize);
        mDayWv.setViewAdapter(mDayAdapter);
        mDayWv.setCurrentItem(setDay(mCurrentDay));
        setTextviewSize(mCurrentDay, mDayAdapter);
    }

    private void bindHour() {

        mHourAdapter = new DateTimeTextAdapter(mContext, mHourArr, setHour(mCurrentHour), maxTextSize, minTextSize);
        mHourWv.setVisibleItems(5);
        mHourWv.setViewAdapter(mHourAdapter);
        mHourWv.setCurrentItem(setHour(mCurrentHour));
    }

    private void bindMinute() {

        mMinuteAdapter = new DateTimeTextAdapter(mContext, mMinuteArr, setMinute(mCurrentMinute), maxTextSize, minTextSize);
        mMinuteWv.setVisibleItems(5);
        mMinuteWv.setViewAdapter(mMinuteAdapter);
        mMinuteWv.setCurrentItem(setMinute(mCurrentMinute));
    }

    @Override
    public void onClick(View v) {
        // Taps on the inner container return early. Every other registered view reaches dismiss():
        // the confirm view reports first, while the cancel view and the outer container only
        // close.
        int id = v.getId();
        // clicks inside the content area must not close the dialog
        if (id == R.id.change_date_time_child_llyt) {
            return;
        }
        // Only the confirm view reports, and only when a listener is set. It passes the mCurrent*
        // strings, which the scroll handlers have kept in step with the wheels.
        if (id == R.id.sure_tv && null != onBirthListener) {
            onBirthListener.onClick(mCurrentYear, mCurrentMonth, mCurrentDay, mCurrentHour, mCurrentMinute);
        }
        dismiss();
    }

    /**
     * Enlarges the item views whose text equals currItem and shrinks the rest. Matching is by
     * exact string, so currItem must be padded like the list, e.g. "05" and not "5". Only the
     * views returned by getTestViews are changed.
     */
    public void setTextviewSize(String currItem, DateTimeTextAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (currItem.equals(currentText)) {

                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }

    /**
     * 根据当前的年、月、日、时、分计算结果
     */
    public String getYear() {
        // Reads the device clock in the default time zone; the returned value is the four-digit
        // year used to build mYearArr.
        Calendar c = Calendar.getInstance();
        return String.valueOf(c.get(Calendar.YEAR));
    }

    public String getMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added; values up to 9 get a leading zero, e.g.
        // MONTH 2 becomes "03".
        int month = (c.get(Calendar.MONTH) + 1);

        if (month <= 9) {
            return "0" + month;
        } else {
            return String.valueOf(month);
        }

    }


    public String getDay() {
        Calendar c = Calendar.getInstance();
        // Day of month 1..31, padded the same way, e.g. 7 becomes "07".
        int day = c.get(Calendar.DAY_OF_MONTH);
        if (day <= 9) {
            return "0" + day;
        } else {
            return String.valueOf(day);
        }
    }

    public String getHour() {
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY is the 24-hour value 0..23, so after padding it lines up with mHourArr's
        // indices.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (hour <= 9) {
            return "0" + String.valueOf(hour);
        } else {
            return String.valueOf(hour);
        }
    }

    public String getMinute() {
        Calendar c = Calendar.getInstance();
        // Minute 0..59, padded the same way, so it lines up with mMinuteArr's indices.
        int minute = c.get(Calendar.MINUTE);
        if (minute <= 9) {
            return "0" + String.valueOf(minute);
        } else {
            return String.valueOf(minute);
        }
    }

    /**
     * Each field gets a leading zero only when its value is 9 or less and it does not already
     * start with "0": "7" becomes "07" and "07" stays as it is. The year and values of 10 or more
     * are stored as given. Afterwards mDay is computed for the given year and month. A non-numeric
     * field makes Integer.valueOf throw NumberFormatException. Calling this after the first show
     * changes only what confirm reports, not the wheel positions.
     */
    public void setDate(String year, String month, String day, String hour, String minute) {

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

        if (Integer.valueOf(hour) <= 9) {
            if (!hour.substring(0, 1).equals("0")) {
                mCurrentHour = "0" + hour;
            } else {
                mCurrentHour = hour;
            }
        } else {
            mCurrentHour = hour;
        }

        if (Integer.valueOf(minute) <= 9) {
            if (!minute.substring(0, 1).equals("0")) {
                mCurrentMinute = "0" + minute;
            } else {
                mCurrentMinute = minute;
            }
        } else {
            mCurrentMinute = minute;
        }

        //计算当前年月一共有多少天，传给去日期数组
        calDays(year, month);

    }

    /**
     * Returns the index of an exact match in mYearArr and changes nothing. A year outside the
     * range returns 0, which selects the oldest listed year.
     */
    public int setYear(String year) {

        int length = mYearArr.size();

        for (int i = 0; i < length; i++) {

            if (mYearArr.get(i).equals(year)) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Parses the month as a number and returns month - 1, so "03" and "3" both give 2; any value
     * outside 1..12 gives 0. As a side effect it runs calDays for mCurrentYear and this month,
     * which updates mDay but leaves mDayArr untouched.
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
     * Exact string match in mDayArr, so "5" does not match "05". A miss returns 0, the first day.
     */
    public int setDay(String day) {

        int length = mDayArr.size();

        for (int i = 0; i < length; i++) {

            if (mDayArr.get(i).equals(day)) {

                return i;
            }
        }
        return 0;
    }

    /**
     * Same exact-match lookup over mHourArr; a miss returns 0, which is hour "00".
     */
    public int setHour(String hour) {

        int length = mHourArr.size();

        for (int i = 0; i < length; i++) {

            if (mHourArr.get(i).equals(hour)) {

                return i;
            }
        }
        return 0;
    }

    /**
     * Same exact-match lookup over mMinuteArr; a miss returns 0, which is minute "00".
     */
    public int setMinute(String minute) {

        int length = mMinuteArr.size();

        for (int i = 0; i < length; i++) {

            if (mMinuteArr.get(i).equals(minute)) {

                return i;
            }
        }
        return 0;
    }

    /**
     * Sets mDay to the length of the given month, taking leap years into account. Both arguments
     * must be numeric strings, or Integer.valueOf throws.
     */
    public void calDays(String currYear, String currMonth) {

        int days = 0;

        int currMonthInt = Integer.valueOf(currMonth);
        int currYearInt = Integer.valueOf(currYear);
        //是否是闰年
        boolean leap;
        // Leap rule: divisible by 4 and not by 100, or divisible by 400. So a year divisible by
        // 100 but not by 400 gets a 28-day February.
        if ((currYearInt % 4 == 0 && Integer.valueOf(currYear) % 100 != 0) || currYearInt % 400 == 0) {
            leap = true;
        } else {
            leap = false;
        }

        // Pads a single-digit month so that "3" reaches case "03". A value already starting with
        // "0" is left alone, so "0" falls through to the default case.
        if (currMonthInt <= 9) {
            if (!currMonth.substring(0, 1).equals("0")) {
                currMonth = "0" + currMonth;
            }
        }

        switch (currMonth) {
            case "01":
            case "03":
            case "05":
            case "07":
            case "08":
            case "10":
            case "12":
                days = 31;
                break;
            case "04":
            case "06":
            case "09":
            case "11":
                days = 30;
                break;
            case "02":


                if (leap) {      //是闰年
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            default:
                // unknown month: keep the previous day count
                return;
        }

        //给当前年月天数赋值
        mDay = days;
    }

    /**
     * Wheel adapter over a caller-owned list. It keeps the list reference rather than a copy, so
     * later changes to that list show up in getItemsCount and getItemText.
     */
    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {

        ArrayList<String> mList;

        protected DateTimeTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
            // The base class receives the item layout, the initially highlighted index and the two
            // text sizes. setItemTextResource names the TextView inside each item that receives
            // the text.
            super(context, R.layout.item_dialog_time, 0, currentItem, maxsize, minsize);

            mList = list;

            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Delegates unchanged to the base class, which inflates or reuses the item view.
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {

            // The wheel's item count follows the shared list, so a rebuilt mDayArr changes it.
            return mList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Returns the list entry at index. setTextviewSize and the scroll handlers compare
            // against this text, so it must match the list strings exactly.
            return mList.get(index) + "";
        }
    }
}
