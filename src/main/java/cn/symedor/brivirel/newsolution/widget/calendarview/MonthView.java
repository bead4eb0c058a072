package cn.symedor.brivirel.newsolution.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One month page of CalendarView: 6 rows of 7 days, Sunday first, with the trailing days of the
 * previous month and the leading days of the next month. Subclasses draw each day through
 * onDrawSelected, onDrawScheme and onDrawText; a tap selects the day.
 */
public abstract class MonthView extends View {

    static final int ROWS = 6;
    static final int COLUMNS = 7;

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedPaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    private CalendarView mParent;
    private int mYear;
    private int mMonth;
    private final List<Calendar> mItems = new ArrayList<>();
    private float mDownX;
    private float mDownY;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        initTextPaint(mCurMonthTextPaint, textSize, Color.parseColor("#333333"));
        initTextPaint(mOtherMonthTextPaint, textSize, Color.parseColor("#E1E1E1"));
        initTextPaint(mSelectTextPaint, textSize, Color.WHITE);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.parseColor("#1A6FDE"));
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46, getResources().getDisplayMetrics());
    }

    private static void initTextPaint(Paint paint, float textSize, int color) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setFakeBoldText(true);
    }

    void setup(CalendarView parent, int year, int month) {
        mParent = parent;
        mYear = year;
        mMonth = month;
        mItems.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        for (int i = 0; i < ROWS * COLUMNS; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            int weekDay = c.get(java.util.Calendar.DAY_OF_WEEK);
            day.setWeekend(weekDay == java.util.Calendar.SATURDAY || weekDay == java.util.Calendar.SUNDAY);
            mItems.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, mItemHeight * ROWS);
    }

    /**
     * Called before the days are drawn, once the cell size is known.
     */
    protected void onPreviewHook() {
    }

    /**
     * Draws the selected state of a day.
     *
     * @return true to have onDrawScheme draw the scheme of a selected day as well
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    protected final boolean isSelected(Calendar calendar) {
        return mParent != null && calendar.isSameDay(mParent.getSelectedCalendar());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems.isEmpty() || getWidth() == 0) {
            return;
        }
        mItemWidth = getWidth() / COLUMNS;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % COLUMNS) * mItemWidth;
            int y = (i / COLUMNS) * mItemHeight;
            Calendar scheme = mParent == null ? null : mParent.getScheme(calendar);
            boolean hasScheme = scheme != null;
            if (hasScheme) {
                calendar.setScheme(scheme.getScheme());
                calendar.setSchemeColor(scheme.getSchemeColor());
            } else {
                calendar.setScheme(null);
                calendar.setSchemeColor(0);
            }
            boolean selected = isSelected(calendar);
            if (hasScheme) {
                boolean drawScheme = !selected || onDrawSelected(canvas, calendar, x, y, true);
                if (drawScheme) {
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (selected) {
                onDrawSelected(canvas, calendar, x, y, false);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mItemWidth / 2f && Math.abs(event.getY() - mDownY) < mItemHeight / 2f) {
                    Calendar calendar = getCalendarAt(event.getX(), event.getY());
                    if (calendar != null && mParent != null) {
                        mParent.onDayClick(calendar);
                    }
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Calendar getCalendarAt(float x, float y) {
        if (mItemWidth == 0 || mItemHeight == 0) {
            return null;
        }
        int column = (int) (x / mItemWidth);
        int row = (int) (y / mItemHeight);
        int index = row * COLUMNS + column;
        if (column < 0 || column >= COLUMNS || row < 0 || index >= mItems.size()) {
            return null;
        }
        return mItems.get(index);
    }
}
