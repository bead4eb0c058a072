/*
 * Shows a two-wheel year and month picker and reports the chosen pair, as zero-padded strings, to
 * an OnBirthListener when the confirm view is tapped. Callers configure it before it is first
 * shown: setIsBirth picks the year range, setDate the starting selection, and setLimitType then
 * setNodeTime an optional bound. onCreate fills the year and month lists, binds one adapter per
 * wheel and installs scroll listeners. When scrolling stops, the selected item is enlarged and
 * stored in mCurrentYear or mCurrentMonth. With a limit type set, a selection on the wrong side of
 * the node month is pulled back to the node's year and month.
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

public class ChangeYMDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    /**
     * Backs the year wheel; filled once by initYearDatas, so a wheel index maps directly to an
     * entry here.
     */
    private ArrayList<String> mYearArr = new ArrayList<String>();
    private ArrayList<String> mMonthArr = new ArrayList<String>();
    private ArrayList<String> mDayArr = new ArrayList<String>();

    private WheelView mYearWv;
    private WheelView mMonthWv;

    private DateTimeTextAdapter mYearAdapter;
    private DateTimeTextAdapter mMonthAdapter;

    /**
     * Starts at the device-adjusted current year and month; setDate can overwrite both before
     * onCreate binds the wheels, and the scroll listeners keep them in step with the wheels
     * afterwards.
     */
    private String mCurrentYear = getYear();
    private String mCurrentMonth = getMonth();

    private OnBirthListener onBirthListener;

    /**
     * Text sizes passed to each adapter and used by setTextviewSize: the selected item gets
     * maxTextSize, every other built view gets minTextSize.
     */
    private int maxTextSize = 20;
    private int minTextSize = 18;
    // 是否是生日，自定义年月日 区间
    private boolean mIsBirth;
    /**
     * Empty means no bound; "true" bounds selections from above, and any other non-empty value
     * bounds them from below.
     */
    private String mNodeType = "";
    private long mNodeTime;
    private String formatYear;
    private String formatMonth;

    public ChangeYMDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    public void setIsBirth(boolean isBirth) {
        mIsBirth = isBirth;
    }

    public void setLimitType(String limitType) {
        this.mNodeType = limitType;
    }

    /**
     * Call setLimitType first. An unset type counts as empty, so nothing is cached. When the
     * type is non-empty, the node's year and month are cached as padding-matched strings for the
     * snap-back below, e.g. month 3 becomes "03".
     */
    public void setNodeTime(long time) {
        this.mNodeTime = time;
        if (!mNodeType.isEmpty()) {
            formatYear = DateUtils.getFormatYear(mNodeTime);
            formatMonth = Integer.valueOf(DateUtils.getFormatMonth(this.mNodeTime)) > 9 ? DateUtils.getFormatMonth(this.mNodeTime) : "0" + DateUtils.getFormatMonth(this.mNodeTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_ym_date_time);

        mYearWv = (WheelView) findViewById(R.id.year_wv);
        mMonthWv = (WheelView) findViewById(R.id.month_wv);

        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);

        // Both lists must be filled before their bind call, because binding looks up the starting
        // index in the list.
        initYearDatas();
        bindYear();
        initMonthDatas();
        bindMonth();

        // With a limit type set, a selection past the node time ("true") or before it (otherwise)
        // snaps back to the node's year and month
        mYearWv.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                // Text of the item now centred on the year wheel, which is at most one pick behind
                // the month wheel.
                String currYear = (String) mYearAdapter.getItemText(wheel.getCurrentItem());
                if (!mNodeType.isEmpty()) {
                    if (mNodeType.equals("true")) {
                        long aLong = DateUtils.getTimeInMillis(DateUtils.getFormatIntoDay(mNodeTime), DateUtils.FORMAT_YM);
                        // The picked year is paired with the stored month, not with whatever the
                        // month wheel shows mid-scroll, so the comparison covers the full
                        // year-month.
                        long aLong1 = DateUtils.getTimeInMillis(currYear + "-" + mCurrentMonth, DateUtils.FORMAT_YM);
                        if (aLong1 > aLong) {
                            // Both wheels are rebuilt and moved to the node's year and month, and
                            // the early return skips the assignment at the end so the rejected
                            // year is never stored.
                            mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
                            mYearWv.setVisibleItems(5);
                            mYearWv.setViewAdapter(mYearAdapter);
                            mYearWv.setCurrentItem(setYear(formatYear));
                            setTextviewSize(formatYear, mYearAdapter);
                            mCurrentYear = formatYear;

                            // The month is reset as well, because keeping the old month with the
                            // node year could still fall past the bound.
                            mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
                            mMonthWv.setVisibleItems(5);
                            mMonthWv.setViewAdapter(mMonthAdapter);
                            mMonthWv.setCurrentItem(setMonth(formatMonth));
                            setTextviewSize(formatMonth, mMonthAdapter);
                            mCurrentMonth = formatMonth;
                            return;
                        }
                        setTextviewSize(currYear, mYearAdapter);
                    } else {
                        long aLong = DateUtils.getTimeInMillis(DateUtils.getFormatIntoDay(mNodeTime), DateUtils.FORMAT_YM);
                        long aLong1 = DateUtils.getTimeInMillis(currYear + "-" + mCurrentMonth, DateUtils.FORMAT_YM);
                        if (aLong1 < aLong) {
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
                            return;
                        }
                        setTextviewSize(currYear, mYearAdapter);
                    }
                } else {
                    setTextviewSize(currYear, mYearAdapter);
                }
                mCurrentYear = currYear;
            }
        });

        mMonthWv.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {

                // Mirrors the year listener, but pairs the picked month with the stored year and
                // rebuilds only the month wheel on snap-back.
                String currMonth = (String) mMonthAdapter.getItemText(wheel.getCurrentItem());
                if (!mNodeType.isEmpty()) {
                    if (mNodeType.equals("true")) {
                        long aLong = DateUtils.getTimeInMillis(DateUtils.getFormatIntoDay(mNodeTime), DateUtils.FORMAT_YM);
                        long aLong1 = DateUtils.getTimeInMillis(mCurrentYear + "-" + currMonth, DateUtils.FORMAT_YM);
                        if (aLong1 > aLong) {
                            mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
                            mMonthWv.setVisibleItems(5);
                            mMonthWv.setViewAdapter(mMonthAdapter);
                            mMonthWv.setCurrentItem(setMonth(formatMonth));
                            setTextviewSize(formatMonth, mMonthAdapter);
                            mCurrentMonth = formatMonth;
                            return;
                        }
                        setTextviewSize(currMonth, mMonthAdapter);
                    } else {
                        long aLong = DateUtils.getTimeInMillis(DateUtils.getFormatIntoDay(mNodeTime), DateUtils.FORMAT_YM);
                        long aLong1 = DateUtils.getTimeInMillis(mCurrentYear + "-" + currMonth, DateUtils.FORMAT_YM);
                        if (aLong1 < aLong) {
                            mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
                            mMonthWv.setVisibleItems(5);
                            mMonthWv.setViewAdapter(mMonthAdapter);
                            mMonthWv.setCurrentItem(setMonth(formatMonth));
                            setTextviewSize(formatMonth, mMonthAdapter);
                            mCurrentMonth = formatMonth;
                            return;
                        }
                        setTextviewSize(currMonth, mMonthAdapter);
                    }
                } else {
                    setTextviewSize(currMonth, mMonthAdapter);
                }
                mCurrentMonth = currMonth;
            }
        });

    }

    /**
     * Not cleared before adding, so it relies on being called once per dialog. With current year
     * Y, birth mode gives 91 entries Y-90..Y; otherwise 21 entries Y-10..Y+10, both ascending.
     */
    public void initYearDatas() {
        if (mIsBirth) {
            for (int i = 90; i >= 0; i--) {
                mYearArr.add(String.valueOf((Integer.valueOf(getYear()) - i)));
            }
        } else {
            for (int i = 10; i >= 0; i--) {
                mYearArr.add(String.valueOf((Integer.valueOf(getYear()) - i)));
            }
            for (int i = 1; i <= 10; i++) {
                mYearArr.add(String.valueOf((Integer.valueOf(getYear()) + i)));
            }
        }
    }

    public void initMonthDatas() {
        // Cleared first, so repeated calls always leave exactly twelve entries, "01" to "12".
        mMonthArr.clear();
        for (int i = 1; i <= 12; i++) {
            String tempMonth = String.valueOf(i);
            if (i <= 9) {
                tempMonth = "0" + tempMonth;
            }
            mMonthArr.add(tempMonth);
        }
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    private void bindYear() {
        // The third argument marks the adapter's current item; setCurrentItem then scrolls the
        // wheel to the same index.
        mYearAdapter = new DateTimeTextAdapter(mContext, mYearArr, setYear(mCurrentYear), maxTextSize, minTextSize);
        mYearWv.setVisibleItems(5);
        mYearWv.setViewAdapter(mYearAdapter);
        mYearWv.setCurrentItem(setYear(mCurrentYear));
    }

    private void bindMonth() {
        mMonthAdapter = new DateTimeTextAdapter(mContext, mMonthArr, setMonth(mCurrentMonth), maxTextSize, minTextSize);
        mMonthWv.setVisibleItems(5);
        mMonthWv.setViewAdapter(mMonthAdapter);
        mMonthWv.setCurrentItem(setMonth(mCurrentMonth));
    }

    /**
     * Tapping the inner panel returns early so it does not close the dialog; the outer layout,
     * cancel and confirm all fall through to dismiss, and confirm first hands the stored year and
     * month to the listener.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_date_time_child_llyt:
                return;
            case R.id.sure_tv:
                if (onBirthListener != null) {
                    onBirthListener.onClick(mCurrentYear, mCurrentMonth);
                }
                break;
        }
        dismiss();
    }

    public interface OnBirthListener {
        void onClick(String year, String month);
    }

    private class DateTimeTextAdapter extends AbstractWheelTextAdapter {
        ArrayList<String> mList;

        protected DateTimeTextAdapter(Context context, ArrayList<String> arrList, int current,
                                      int maxsize, int minsize) {
            super(context, R.layout.item_dialog_time, 0, current, maxsize, minsize);
            mList = arrList;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return super.getItem(index, convertView, parent);
        }

        @Override
        public int getItemsCount() {
            return mList.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "" + mList.get(index);
        }
    }


    /**
     * Compares by displayed text, so the match only works when the string has the same zero
     * padding as the list entries, e.g. "03" rather than "3".
     */
    public void setTextviewSize(String curriteTextStr,
                                DateTimeTextAdapter wheelViewAdapter) {
        ArrayList<View> arrayList = wheelViewAdapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteTextStr.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }

    /**
     * The long stored under "dTimeStamp" (0 when unset, per the preferences helper's default) is
     * added to the current time, so the dialog's "now" can be shifted away from the device clock.
     */
    public String getYear() {
        String year = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") +
                DateUtils.getTimeInMillis(), DateUtils.FORMAT_Y);
        return year;
    }

    public String getMonth() {
        String month;
        int monthInt = Integer.valueOf(DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") +
                DateUtils.getTimeInMillis(), DateUtils.FORMAT_M));
        // Pads single digits so the result matches mMonthArr entries, e.g. 7 gives "07".
        if (monthInt <= 9) {
            month = "0" + monthInt;
        } else {
            month = String.valueOf(monthInt);
        }

        return month;
    }

    /**
     * Stores the year as given and pads a single-digit month: "3" becomes "03", while "03" and
     * "12" are kept. A non-numeric month throws from Integer.valueOf.
     */
    public void setDate(String year, String month) {
        mCurrentYear = year;
        if (Integer.valueOf(month) <= 9) {
            if (!month.substring(0, 1).equals("0")) {
                month = "0" + month;
                mCurrentMonth = month;
            } else {
                mCurrentMonth = month;
            }
        } else {
            mCurrentMonth = month;
        }
    }

    /**
     * Returns the index of the matching year, or 0 when none matches, which falls back to the
     * earliest year in the list, e.g. Y-90 in birth mode.
     */
    public int setYear(String year) {
        int yearSize = mYearArr.size();
        int yearNum = 0;
        for (int i = 0; i < yearSize; i++) {
            if (mYearArr.get(i).equals(year)) {
                yearNum = i;
                break;
            }
        }
        return yearNum;
    }

    /**
     * Index is month minus one, e.g. "03" gives 2. Values outside 1..12 give 0, and non-numeric
     * text throws NumberFormatException.
     */
    public int setMonth(String month) {
        int monthNum = 0;
        for (int i = 1; i <= 12; i++) {
            if (Integer.parseInt(month) == i) {
                monthNum = i - 1;
                break;
            }
        }
        return monthNum;
    }

}
