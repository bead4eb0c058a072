/*
 * Draws each day cell of a month calendar: a filled circle behind the selected day, a hollow ring
 * around today when it is not selected, a small dot near the bottom for days with a scheme, and
 * the day number. onPreviewHook sets the circle radius from the cell size. The draw callbacks then
 * share that radius and the inherited mSelectedPaint. onDrawText switches that paint's style to
 * STROKE and onDrawSelected switches it back to FILL. Today is found from the device clock shifted
 * by an offset kept in preferences.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.widget.calendarview.Calendar;
import cn.symedor.brivirel.newsolution.widget.calendarview.MonthView;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;

public class CustomMonthView extends MonthView {

    private Paint mTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();

    /**
     * Radius of the scheme dot in px, 2dp rounded by dipToPx; it also places the dot and shrinks
     * the day circle.
     */
    private float mPointRadius;

    private int mRadius;

    public CustomMonthView(Context context) {
        super(context);
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mPointRadius = dipToPx(getContext(), 2);
    }

    @Override
    protected void onPreviewHook() {
        // Leaves room for the dot: a 40x50 px cell with a 4 px dot radius gives (40 - 4) / 2 = 18
        // px.
        mRadius = (Math.min(mItemWidth, mItemHeight) - (int)mPointRadius) / 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                     boolean hasScheme) {

        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Needed because onDrawText may have left the shared paint in STROKE style after drawing
        // the ring around today.
        mSelectedPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        if (isSelected(calendar)){
            // -1 is opaque white as an ARGB int; only on the selected day is it swapped for the
            // theme blue, and other days use the scheme color as is.
            if (calendar.getSchemeColor() == -1) {
                mSchemeBasicPaint.setColor(getResources().getColor(R.color.theme_blue_color));
            } else {
                mSchemeBasicPaint.setColor(calendar.getSchemeColor());
            }
        }else {
            mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        }

        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mPointRadius * 3 , mPointRadius,
                mSchemeBasicPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                              boolean hasScheme, boolean isSelected) {
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();

        // Offset in ms added to the device clock, 0 when never stored; it is read from preferences
        // on every cell draw.
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L);
        long la = DateUtils.getTimeInMillis()+dTimeStamp;
        String dYear = DateUtils.getDate(la,DateUtils.FORMAT_Y);//当前年
        String dMonth = DateUtils.getDate(la,DateUtils.FORMAT_M);//当前月
        String dDaydT = DateUtils.getDate(la,DateUtils.FORMAT_d);//当前日
        String dateStr= String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day);
        String dateStrScheme= dYear + "-" + dMonth+"-"+dDaydT;
        // Plain string equality, so a day counts as today only when DateUtils writes year, month
        // and day exactly as the unpadded ints above are written.
        if (dateStr.equals(dateStrScheme)){//判断年月日
            if (!isSelected){
                mSelectedPaint.setStyle(Paint.Style.STROKE);//设置空心
                mSelectedPaint.setStrokeWidth(2);//设置宽度
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);//画圆
            }
        }
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    mSelectTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isWeekend() ? mOtherMonthTextPaint
                            : mCurMonthTextPaint);
        }
    }

    private static int dipToPx(Context context, float dip) {
        // Adds 0.5 before truncating so the result rounds: 2dp at density 2.75 gives 5.5 + 0.5 = 6
        // px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
