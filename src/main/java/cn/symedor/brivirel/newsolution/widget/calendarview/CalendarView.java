package cn.symedor.brivirel.newsolution.widget.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.symedor.brivirel.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Month calendar: a week bar over pages of months (MonthView), one page per month from
 * MIN_YEAR to MAX_YEAR. One day is selected at a time; turning to another month selects its first
 * day (today in the current month). Days given with setSchemeDate carry a mark.
 * Layout attributes: month_view and week_bar_view (class names of a MonthView / WeekBar subclass),
 * and the colours selected_theme_color, selected_text_color, current_month_text_color,
 * other_month_text_color.
 */
public class CalendarView extends LinearLayout {

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    private final ViewPager mViewPager;
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private String mMonthViewClass;
    private int mSelectedThemeColor;
    private int mSelectedTextColor;
    private int mCurMonthTextColor;
    private int mOtherMonthTextColor;
    private Calendar mSelectedCalendar;
    private OnDateSelectedListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String weekBarClass = null;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        mMonthViewClass = array.getString(R.styleable.CalendarView_month_view);
        weekBarClass = array.getString(R.styleable.CalendarView_week_bar_view);
        mSelectedThemeColor = array.getColor(R.styleable.CalendarView_selected_theme_color, 0);
        mSelectedTextColor = array.getColor(R.styleable.CalendarView_selected_text_color, 0);
        mCurMonthTextColor = array.getColor(R.styleable.CalendarView_current_month_text_color, 0);
        mOtherMonthTextColor = array.getColor(R.styleable.CalendarView_other_month_text_color, 0);
        array.recycle();

        WeekBar weekBar = TextUtils.isEmpty(weekBarClass) ? null : (WeekBar) newInstance(weekBarClass);
        if (weekBar == null) {
            weekBar = new WeekBar(context);
            weekBar.addDefaultLabels();
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(new MonthPagerAdapter());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, newMonthView().mItemHeight * MonthView.ROWS));

        java.util.Calendar today = java.util.Calendar.getInstance();
        mSelectedCalendar = newCalendar(today.get(java.util.Calendar.YEAR),
                today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH));
        mViewPager.setCurrentItem(position(mSelectedCalendar.getYear(), mSelectedCalendar.getMonth()), false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = MIN_YEAR + position / 12;
                int month = position % 12 + 1;
                if (mSelectedCalendar.getYear() == year && mSelectedCalendar.getMonth() == month) {
                    return;
                }
                java.util.Calendar now = java.util.Calendar.getInstance();
                boolean thisMonth = now.get(java.util.Calendar.YEAR) == year && now.get(java.util.Calendar.MONTH) + 1 == month;
                select(newCalendar(year, month, thisMonth ? now.get(java.util.Calendar.DAY_OF_MONTH) : 1), false);
            }
        });
    }

    private Object newInstance(String className) {
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + className, e);
        }
    }

    private MonthView newMonthView() {
        MonthView view = TextUtils.isEmpty(mMonthViewClass) ? new DefaultMonthView(getContext())
                : (MonthView) newInstance(mMonthViewClass);
        if (mSelectedThemeColor != 0) {
            view.mSelectedPaint.setColor(mSelectedThemeColor);
        }
        if (mSelectedTextColor != 0) {
            view.mSelectTextPaint.setColor(mSelectedTextColor);
        }
        if (mCurMonthTextColor != 0) {
            view.mCurMonthTextPaint.setColor(mCurMonthTextColor);
        }
        if (mOtherMonthTextColor != 0) {
            view.mOtherMonthTextPaint.setColor(mOtherMonthTextColor);
        }
        return view;
    }

    private static Calendar newCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static int position(int year, int month) {
        int p = (year - MIN_YEAR) * 12 + month - 1;
        return Math.max(0, Math.min(p, (MAX_YEAR - MIN_YEAR + 1) * 12 - 1));
    }

    /**
     * Tells the listener about the current selection right away (not as a click).
     */
    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
        if (listener != null && mSelectedCalendar != null) {
            listener.onDateSelected(mSelectedCalendar, false);
        }
    }

    public Calendar getSelectedCalendar() {
        return mSelectedCalendar;
    }

    /**
     * Marks these days; a day's scheme text and colour are drawn by the month view.
     */
    public void setSchemeDate(List<Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) {
            for (Calendar calendar : schemes) {
                mSchemes.put(calendar.key(), calendar);
            }
        }
        invalidateMonthViews();
    }

    Calendar getScheme(Calendar calendar) {
        return mSchemes.get(calendar.key());
    }

    /**
     * Selects the day (month 1-based) and shows its month.
     */
    public void scrollToCalendar(int year, int month, int day) {
        mSelectedCalendar = newCalendar(year, month, day);
        mViewPager.setCurrentItem(position(year, month), false);
        invalidateMonthViews();
        if (mListener != null) {
            mListener.onDateSelected(mSelectedCalendar, false);
        }
    }

    public void scrollToNext() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
    }

    public void scrollToPre() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
    }

    void onDayClick(Calendar calendar) {
        select(newCalendar(calendar.getYear(), calendar.getMonth(), calendar.getDay()), true);
        if (!calendar.isCurrentMonth()) {
            mViewPager.setCurrentItem(position(calendar.getYear(), calendar.getMonth()), true);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelectedCalendar = calendar;
        invalidateMonthViews();
        if (mListener != null) {
            mListener.onDateSelected(calendar, isClick);
        }
    }

    private void invalidateMonthViews() {
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            mViewPager.getChildAt(i).invalidate();
        }
    }

    private class MonthPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthView view = newMonthView();
            view.setup(CalendarView.this, MIN_YEAR + position / 12, position % 12 + 1);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Month view used when the layout names none: a filled circle on the selected day and a dot
     * under days with a scheme.
     */
    private static class DefaultMonthView extends MonthView {
        DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 2f - 4, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            paint.setColor(calendar.getSchemeColor() != 0 && calendar.getSchemeColor() != -1
                    ? calendar.getSchemeColor() : mSelectedPaint.getColor());
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, 4, paint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            android.graphics.Paint paint = isSelected ? mSelectTextPaint
                    : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
        }
    }
}
