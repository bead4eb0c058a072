/*
 * Week header for the date picker; it inflates cv_week_bar_date directly into itself, attaching
 * the layout as its own children, and paints a white background.
 */
package cn.symedor.brivirel.newsolution.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.calendarview.WeekBar;

/**
 * 日期选择的星期栏
 */
public class DateWeekBar extends WeekBar {
    public DateWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cv_week_bar_date, this, true);
        setBackgroundColor(Color.WHITE);
    }
}
