package cn.symedor.brivirel.common.ui.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Month grid: a row of weekday names over six weeks, Sunday first. Days of the shown month are
 * drawn dark, days of the months around it light; today is ringed and the tapped day filled. A
 * tap on a day tells the callback the day and whether it is today or later; changing the shown
 * month tells it changeDate.
 */
public class CalendarView extends View {

    public interface CallBack {
        void clickDate(CustomDate date, boolean isCalendarTime);

        void onMesureCellHeight(int cellSpace);

        void changeDate(CustomDate date);
    }

    private static final int TOTAL_COL = 7;
    private static final int TOTAL_ROW = 6;
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int CURRENT_MONTH_COLOR = 0xFF333333;
    private static final int OTHER_MONTH_COLOR = 0xFFBBBBBB;
    private static final int HIGHLIGHT_COLOR = 0xFF3399FF;
    private static final int WEEK_COLOR = 0xFF999999;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CustomDate[][] cells = new CustomDate[TOTAL_ROW][TOTAL_COL];
    private CallBack mCallBack;
    private CustomDate mShowDate;
    private CustomDate mClickDate;
    private int mCellWidth;
    private int mCellHeight;
    private int mWeekHeight;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public CalendarView(Context context) {
        this(context, (AttributeSet) null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        circlePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        showMonth(CustomDate.today(), false);
    }

    public CalendarView(Context context, CallBack callBack) {
        this(context, (AttributeSet) null);
        mCallBack = callBack;
        if (mCallBack != null) {
            mCallBack.changeDate(mShowDate);
        }
    }

    public CustomDate getShowDate() {
        return mShowDate;
    }

    /**
     * Shows the month of the given date; the callback hears changeDate when notify is set.
     */
    public void showMonth(CustomDate date, boolean notify) {
        mShowDate = new CustomDate(date.year, date.month, 1);
        fillDate();
        invalidate();
        if (notify && mCallBack != null) {
            mCallBack.changeDate(mShowDate);
        }
    }

    private void fillDate() {
        int year = mShowDate.year;
        int month = mShowDate.month;
        int firstColumn = DateUtil.getWeekDayOfFirstDay(year, month);
        int daysInMonth = DateUtil.getDays(year, month);
        CustomDate previous = mShowDate.plusMonths(-1);
        int daysInPrevious = DateUtil.getDays(previous.year, previous.month);
        CustomDate next = mShowDate.plusMonths(1);
        for (int i = 0; i < TOTAL_ROW * TOTAL_COL; i++) {
            int dayIndex = i - firstColumn + 1;
            CustomDate date;
            if (dayIndex < 1) {
                date = new CustomDate(previous.year, previous.month, daysInPrevious + dayIndex);
            } else if (dayIndex > daysInMonth) {
                date = new CustomDate(next.year, next.month, dayIndex - daysInMonth);
            } else {
                date = new CustomDate(year, month, dayIndex);
            }
            cells[i / TOTAL_COL][i % TOTAL_COL] = date;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWeekHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                getResources().getDisplayMetrics());
        mCellWidth = w / TOTAL_COL;
        mCellHeight = Math.max(0, (h - mWeekHeight) / TOTAL_ROW);
        textPaint.setTextSize(Math.min(mCellWidth, Math.max(mCellHeight, mWeekHeight)) / 3f);
        if (mCallBack != null) {
            mCallBack.onMesureCellHeight(mCellHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCellWidth == 0) {
            return;
        }
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
        textPaint.setColor(WEEK_COLOR);
        for (int col = 0; col < TOTAL_COL; col++) {
            canvas.drawText(WEEK_NAMES[col], mCellWidth * (col + 0.5f), mWeekHeight / 2f - textOffset, textPaint);
        }
        CustomDate today = CustomDate.today();
        float radius = Math.min(mCellWidth, mCellHeight) * 0.4f;
        for (int row = 0; row < TOTAL_ROW; row++) {
            for (int col = 0; col < TOTAL_COL; col++) {
                CustomDate date = cells[row][col];
                float cx = mCellWidth * (col + 0.5f);
                float cy = mWeekHeight + mCellHeight * (row + 0.5f);
                boolean inMonth = date.month == mShowDate.month;
                int color = inMonth ? CURRENT_MONTH_COLOR : OTHER_MONTH_COLOR;
                if (mClickDate != null && date.compareTo(mClickDate) == 0) {
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setColor(HIGHLIGHT_COLOR);
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    color = 0xFFFFFFFF;
                } else if (date.compareTo(today) == 0) {
                    circlePaint.setStyle(Paint.Style.STROKE);
                    circlePaint.setColor(HIGHLIGHT_COLOR);
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    color = HIGHLIGHT_COLOR;
                }
                textPaint.setColor(color);
                canvas.drawText(String.valueOf(date.day), cx, cy - textOffset, textPaint);
            }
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
                if (Math.abs(event.getX() - mDownX) < mTouchSlop
                        && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    onCellClick(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void onCellClick(float x, float y) {
        if (mCellWidth == 0 || mCellHeight == 0 || y < mWeekHeight) {
            return;
        }
        int col = Math.min(TOTAL_COL - 1, (int) (x / mCellWidth));
        int row = Math.min(TOTAL_ROW - 1, (int) ((y - mWeekHeight) / mCellHeight));
        mClickDate = cells[row][col];
        invalidate();
        if (mCallBack != null) {
            mCallBack.clickDate(mClickDate, mClickDate.compareTo(CustomDate.today()) >= 0);
        }
    }
}
