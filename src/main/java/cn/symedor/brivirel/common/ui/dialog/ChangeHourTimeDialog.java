/*
 * Shows a dialog with two wheels for picking an hour and a minute, and reports the choice as
 * two-digit strings through OnBirthListener. The current hour and minute come from the device
 * clock, or from setDate if it runs before onCreate. onCreate fills the hour and minute lists,
 * binds each to a wheel adapter, and registers change listeners that keep mCurrentHour and
 * mCurrentMinute equal to the centred items. The same listeners enlarge the text of the selected
 * item. Pressing sure passes those two fields to the listener and closes the dialog.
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
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.OnWheelChangedListener;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.OnWheelScrollListener;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class ChangeHourTimeDialog extends Dialog implements View.OnClickListener {
    private ArrayList<String> mHourArr = new ArrayList<>();                //小时的数组
    private ArrayList<String> mMinuteArr = new ArrayList<>();              //分钟的数组
    private WheelView mHourWv;
    private DateTimeTextAdapter mHourAdapter;
    private DateTimeTextAdapter mMinuteAdapter;
    private Context mContext;
    private WheelView mMinuteWv;
    private OnBirthListener onBirthListener;
    /**
     * Text sizes in scaled pixels: the first is for the item matching the selection, the second
     * for every other item. Both are passed to each adapter and used by setTextviewSize.
     */
    private int maxTextSize = 24;
    private int minTextSize = 12;
    /**
     * These fields are set while the dialog is constructed, so a dialog opens on the time it was
     * created unless setDate is called before onCreate.
     */
    private String mCurrentHour = getHour();
    private String mCurrentMinute = getMinute();

    public ChangeHourTimeDialog(Context context) {
        super(context, R.style.ShareDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_hour_time);
        mHourWv = (WheelView)findViewById(R.id.hour_wv);
        mMinuteWv = (WheelView)findViewById(R.id.minute_wv);
        findViewById(R.id.change_date_time_base_llyt).setOnClickListener(this);
        findViewById(R.id.change_date_time_child_llyt).setOnClickListener(this);
        findViewById(R.id.sure_tv).setOnClickListener(this);
        findViewById(R.id.cancel_tv).setOnClickListener(this);

        // Each list must be filled before its bind call, because the bind step looks up the start
        // index in that list. On an empty list the lookup returns 0.
        initHourDatas();//初始化小时数据
        bindHour();
        initMinuteDatas();  //初始化分钟数据
        bindMinute();
        // This is the only place mCurrentHour follows the wheel, so the value the sure button
        // reports is whatever item was last centred here.
        mHourWv.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mHourAdapter);
                mCurrentHour = currentText;
            }
        });

        mHourWv.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {

            }

            // Repeats the size pass when a scroll ends. It leaves mCurrentHour unchanged.
            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mHourAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mHourAdapter);
            }
        });

        mMinuteWv.addChangingListener(new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String currentText = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mMinuteAdapter);
                mCurrentMinute = currentText;
            }
        });

        mMinuteWv.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {

            }

            public void onScrollingFinished(WheelView wheel) {
                String currentText = (String) mMinuteAdapter.getItemText(wheel.getCurrentItem());
                setTextviewSize(currentText, mMinuteAdapter);
            }
        });
    }

    /**
     * Builds "01" through "23" and then "00", so index 0 is "01" and "00" sits last at index 23;
     * an hour string's index is one less than its value, except for "00".
     */
    private void initHourDatas() {
        for (int i = 1; i <= 24; i++) {
            String tempStr = String.valueOf(i);
            if (i == 24) {
                tempStr = "00";
            }
            if (i <= 9) {
                tempStr = "0" + tempStr;
            }
            mHourArr.add(tempStr);
        }
    }

    private void initMinuteDatas() {
        // Starts at 0, so the list is "00" to "59" and index equals minute.
        for (int i = 0; i <= 59; i++) {
            String tempStr = String.valueOf(i);
            if (i <= 9) {
                tempStr = "0" + tempStr;
            }
            mMinuteArr.add(tempStr);
        }
    }

    /**
     * The listener is only read when sure is pressed; if none is set, the dialog still closes
     * without reporting.
     */
    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }

    /**
     * The adapter and the wheel both take the index of mCurrentHour, e.g. "13" maps to 12 and "00"
     * to 23. An hour not in the list falls back to index 0, which is "01".
     */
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
        // Index comes from setMinute, the same as the adapter's, so "07" gives 7.
        mMinuteWv.setCurrentItem(setMinute(mCurrentMinute));
    }

    @Override
    public void onClick(View view) {
        // The inner layout returns early so that taps inside the panel keep it open. The outer
        // layout, cancel and sure all fall through to dismiss.
        int i = view.getId();
        if (i == R.id.change_date_time_child_llyt) {
            return;

        } else if (i == R.id.current_day_tv) {
            // Resets both fields to the device time and rebinds both wheels with new adapters,
            // leaving the dialog open.
            setDate(getHour(), getMinute());
            bindHour();
            bindMinute();
            return;

        } else if (i == R.id.sure_tv) {
            if (onBirthListener != null) {
                onBirthListener.onClick(mCurrentHour, mCurrentMinute);
            }
        }

        dismiss();
    }

    /**
     * Walks the text views held by the adapter and gives the larger size to any view whose text
     * equals currentDay and the smaller size to the rest. In each list every item text is
     * different, so at most one view matches.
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
     * Pads single digits with a leading zero, e.g. hour 7 gives "07" and hour 0 gives "00",
     * matching the strings stored in mHourArr.
     */
    public String getHour() {
        Calendar ca = Calendar.getInstance();
        int hour = ca.get(Calendar.HOUR_OF_DAY);//小时
        if (hour <= 9) {
            return "0" + hour;
        } else {
            return String.valueOf(hour);
        }
    }

    public String getMinute() {
        Calendar ca = Calendar.getInstance();
        int minute = ca.get(Calendar.MINUTE);//分钟
        if (minute <= 9) {
            return "0" + minute;
        } else {
            return String.valueOf(minute);
        }
    }

    /**
     * Adds a leading zero to a value of 9 or less unless the string already starts with "0": "7"
     * becomes "07", while "07" and "0" stay unchanged. A non-numeric string makes Integer.valueOf
     * throw NumberFormatException.
     */
    public void setDate(String hour, String minute) {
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
    }

    /**
     * Linear search for an exact string match. It returns the first matching index, or 0 when
     * nothing matches.
     */
    public int setHour(String hour) {
        int index = 0;
        int size = mHourArr.size();
        for (int i = 0; i < size; i++) {
            if (mHourArr.get(i).equals(hour)) {
                index = i;
                break;
            }
        }
        return index;
    }

    public int setMinute(String minute) {
        int index = 0;
        int size = mMinuteArr.size();
        for (int i = 0; i < size; i++) {
            if (mMinuteArr.get(i).equals(minute)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Serves list entries to the wheel as text, using the item_dialog_time layout and its
     * tempValue text view. The item count is the list size.
     */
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

    /**
     * Called with the selected hour and minute strings, even though the parameter names differ.
     */
    public interface OnBirthListener {
        void onClick(String year, String month);
    }
}
