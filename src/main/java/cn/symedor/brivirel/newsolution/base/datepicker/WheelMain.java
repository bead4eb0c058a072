package cn.symedor.brivirel.newsolution.base.datepicker;

import android.content.Context;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.adapters.AbstractWheelTextAdapter;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.OnWheelChangedListener;
import cn.symedor.brivirel.common.ui.widget.wheelwidget.views.WheelView;

import java.util.Calendar;

/**
 * Year, month and day wheels of a date picker view (the wheels year_wv, month_wv and day_wv).
 * The day wheel follows the days of the chosen month; getTime gives the date as yyyy-MM-dd.
 */
public class WheelMain {

    private static final int START_YEAR = 1990;
    private static final int END_YEAR = 2100;
    private static final int TEXT_SIZE_MAX = 18;
    private static final int TEXT_SIZE_MIN = 14;

    public int screenheight;

    private final View view;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;

    public WheelMain(View view) {
        this.view = view;
    }

    /**
     * @param month 0-based, as Calendar.MONTH
     */
    public void initDateTimePicker(int year, int month, int day) {
        Context context = view.getContext();
        wvYear = (WheelView) view.findViewById(R.id.year_wv);
        wvMonth = (WheelView) view.findViewById(R.id.month_wv);
        wvDay = (WheelView) view.findViewById(R.id.day_wv);

        wvYear.setViewAdapter(new NumberAdapter(context, START_YEAR, END_YEAR, "%d"));
        wvYear.setCurrentItem(Math.max(0, Math.min(END_YEAR, year) - START_YEAR));
        wvMonth.setViewAdapter(new NumberAdapter(context, 1, 12, "%02d"));
        wvMonth.setCurrentItem(month);
        updateDays(context);
        wvDay.setCurrentItem(day - 1);

        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(wheel.getContext());
            }
        };
        wvYear.addChangingListener(listener);
        wvMonth.addChangingListener(listener);
    }

    private void updateDays(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, START_YEAR + wvYear.getCurrentItem());
        calendar.set(Calendar.MONTH, wvMonth.getCurrentItem());
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = wvDay.getCurrentItem();
        wvDay.setViewAdapter(new NumberAdapter(context, 1, days, "%02d"));
        wvDay.setCurrentItem(Math.min(current, days - 1));
    }

    public String getTime() {
        return (START_YEAR + wvYear.getCurrentItem()) + "-"
                + String.format("%02d", wvMonth.getCurrentItem() + 1) + "-"
                + String.format("%02d", wvDay.getCurrentItem() + 1);
    }

    private static class NumberAdapter extends AbstractWheelTextAdapter {
        private final int min;
        private final int max;
        private final String format;

        NumberAdapter(Context context, int min, int max, String format) {
            super(context, TEXT_VIEW_ITEM_RESOURCE, 0, 0, TEXT_SIZE_MAX, TEXT_SIZE_MIN);
            this.min = min;
            this.max = max;
            this.format = format;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return String.format(format, min + index);
        }
    }
}
