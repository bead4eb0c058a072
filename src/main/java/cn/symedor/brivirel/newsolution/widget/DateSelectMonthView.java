/*
 * Draws each day cell of the date-range picker's month grid, with range highlights drawn as
 * theme-colored rounded blocks. The calendar widget calls onDrawScheme for days carrying a scheme,
 * onDrawSelected for the selected day, and onDrawText for every day's number. A scheme day gets
 * the block, and its scheme text is written below the number when it is 开始 or 结束. A day that is
 * not selected but falls inside the range bounded by the first and last entries of
 * DateSelectManage's active scheme list gets the same block through isDrawBackground. The theme
 * color is read from the DateSelectManage singleton once, at construction, while the scheme lists
 * are read again on every text draw.
 */
package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.webview.dateselect.DateSelectManage;
import cn.symedor.brivirel.newsolution.widget.calendarview.Calendar;
import cn.symedor.brivirel.newsolution.widget.calendarview.MonthView;

import com.alrilin.shinelibrary.utils.DateUtils;

import java.util.ArrayList;

/**
 * 日期选择的月视图
 */
public class DateSelectMonthView extends MonthView {
    /**
     * 圆角半径
     */
    private float mRadio;
    /**
     * 默认字体
     */
    private Paint mTextPaint = new Paint();
    /**
     * 主题颜色
     */
    private int themeColor = DateSelectManage.getInstance().getThemeColor();
    /**
     * 上下左右的间距
     */
    private int mPadding;

    /**
     * @param context 上下文
     */
    public DateSelectMonthView(Context context) {
        super(context);
        // Fill style makes the rounded rectangles solid blocks rather than outlines.
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // Text is centered, so the x passed to drawText is the cell's horizontal middle.
        mTextPaint.setTextSize(dipToPx(context, 10));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(false);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // At density 3, dipToPx gives a 15 px corner radius and 3 px padding.
        mRadio = dipToPx(getContext(), 5);
        mPadding = dipToPx(getContext(), 1);
        mSelectTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
    }

    /**
     * 在里面绘制开始结束时间
     *
     * @param canvas   canvas
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // themeColor holds a color resource id, so it is resolved through the resources on each
        // draw.
        mSelectedPaint.setColor(getResources().getColor(themeColor));
        // The block is inset by the padding on the left, right and bottom, and by twice the
        // padding at the top.
        RectF rectF = new RectF(x + mPadding, y + mPadding * 2, x + mItemWidth - mPadding,
                y + mItemHeight - mPadding);
        canvas.drawRoundRect(rectF, mRadio, mRadio, mSelectedPaint);
        int cx = x + mItemWidth / 2;
        String day = calendar.getScheme();
        // Only these two labels are written; any other scheme value gets the block but no text.
        if (day.equals("开始") || day.equals("结束")) {
            // The label sits a sixth of the item height plus the padding below the text baseline,
            // while onDrawText lifts the number by a sixth, so the two lines do not overlap.
            canvas.drawText(calendar.getScheme(), cx, y + mTextBaseLine + mItemHeight / 6 + mPadding, mTextPaint);
        }
    }


    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Nothing is drawn for the selected day here; its look comes from mSelectTextPaint in
        // onDrawText.
        return true;
    }

    /**
     * 绘制文本
     *
     * @param canvas      画布
     * @param calendar    日历
     * @param x           x
     * @param y           y
     * @param isSelected  是否选中
     * @param hasCheme    是否有标记
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected, boolean hasCheme) {
        int cx = x + mItemWidth / 2;
        // The number is raised by a sixth of the item height to leave room for a label drawn by
        // onDrawScheme.
        int cy = y - mItemHeight / 6;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy, mSelectTextPaint);
        } else {
            Paint paint = null;
            // Days inside the range get the same block as onDrawScheme and the selected text
            // paint, so the range looks continuous with its endpoints.
            if (isDrawBackground(calendar)) {
                mSelectedPaint.setColor(getResources().getColor(themeColor));
                RectF rectF = new RectF(x + mPadding, y + mPadding * 2, x + mItemWidth - mPadding,
                        y + mItemHeight - mPadding);
                canvas.drawRoundRect(rectF, mRadio, mRadio, mSelectedPaint);
                paint = mSelectTextPaint;
            } else if (calendar.isCurrentMonth()) {
                //周末
                if (calendar.isWeekend()) {
                    // The color is set on the shared paint every time because the paint is reused
                    // across all cells.
                    mCurMonthTextPaint.setColor(getResources().getColor(R.color.theme_orange_color));
                } else {
                    mCurMonthTextPaint.setColor(getResources().getColor(R.color.text_black));
                }
                paint = mCurMonthTextPaint;
            } else {
                // Days from neighbouring months shown in the grid use the other-month paint.
                paint = mOtherMonthTextPaint;
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy, paint);
        }
    }

    /**
     * 是否绘制背景颜色
     *
     * @param calendar 包含时间的日期对象
     * @return true绘制
     */
    private boolean isDrawBackground(Calendar calendar) {
        boolean result = false;
        ArrayList<Calendar> schemeList = null;
        // For module types 1 and 2, tab 0 reads the week list and other tabs read the main list;
        // every other module type uses the reverse mapping.
        int moduleType = DateSelectManage.getInstance().getModuleType();
        int selectTabPosition = DateSelectManage.getInstance().getSelectTabPosition();
        if (moduleType == 1 || moduleType == 2) {
            if (selectTabPosition != 0) {
                schemeList = DateSelectManage.getInstance().getSchemesList();
            } else {
                schemeList = DateSelectManage.getInstance().getSchemesWeekList();
            }
        } else {
            if (selectTabPosition == 0) {
                schemeList = DateSelectManage.getInstance().getSchemesList();
            } else {
                schemeList = DateSelectManage.getInstance().getSchemesWeekList();
            }
        }

        // An empty, null or single-entry list always yields false.
        if (null != schemeList && schemeList.size() > 0) {
            if (schemeList.size() > 1) {
                // Only the first and last entries act as bounds; entries between them are not
                // consulted.
                Calendar startCanlendar = schemeList.get(0);
                Calendar endCanlendar = schemeList.get(schemeList.size() - 1);
                String tmpYear = String.valueOf(startCanlendar.getYear());
                // Zero-pads to two digits, so month 3 becomes "03" and month 12 stays "12".
                String tmpMonth = startCanlendar.getMonth() > 9
                        ? String.valueOf(startCanlendar.getMonth())
                        : "0" + startCanlendar.getMonth();
                String tmpDay = startCanlendar.getDay() > 9
                        ? String.valueOf(startCanlendar.getDay())
                        : "0" + startCanlendar.getDay();
                String startTimeStr =
                        tmpYear + "-" + tmpMonth + "-" + tmpDay + " 00:00:00:000";
                tmpYear = String.valueOf(endCanlendar.getYear());
                tmpMonth = endCanlendar.getMonth() > 9
                        ? String.valueOf(endCanlendar.getMonth())
                        : "0" + endCanlendar.getMonth();
                tmpDay = endCanlendar.getDay() > 9
                        ? String.valueOf(endCanlendar.getDay())
                        : "0" + endCanlendar.getDay();
                // The end bound is the last millisecond of the final day.
                String endTimeStr =
                        tmpYear + "-" + tmpMonth + "-" + tmpDay + " 23:59:59:999";
                String curYear = String.valueOf(calendar.getYear());
                String curMonth = calendar.getMonth() > 9
                        ? String.valueOf(calendar.getMonth())
                        : "0" + calendar.getMonth();
                String curDay = calendar.getDay() > 9
                        ? String.valueOf(calendar.getDay())
                        : "0" + calendar.getDay();
                // The day being drawn is taken at midnight, matching the start bound's time part.
                String curTimeStr =
                        curYear + "-" + curMonth + "-" + curDay + " 00:00:00:000";

                // All three strings are parsed with the same format, so the comparison is between
                // like values.
                long starLong = DateUtils.getTimeInMillis(startTimeStr, DateUtils.FORMAT_FULL);
                long endLong = DateUtils.getTimeInMillis(endTimeStr, DateUtils.FORMAT_FULL);
                long curLong = DateUtils.getTimeInMillis(curTimeStr, DateUtils.FORMAT_FULL);

                // Strict comparison excludes the start day, whose midnight equals starLong, but
                // includes the end day, whose midnight is before 23:59:59:999.
                if (curLong > starLong && curLong < endLong) {
                    result = true;
                }
            }
        }
        return result;
    }

    private static int dipToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; 5 dp at density 2.75 is 13.75, plus 0.5 gives 14.25, and
        // truncation gives 14.
        return (int) (dpValue * density + 0.5f);
    }
}
