package cn.symedor.brivirel.common.ui.calendar;

import android.content.Context;

/**
 * Makes the calendar views a month pager cycles through.
 */
public class CalendarViewBuilder {

    public CalendarView[] createMassCalendarViews(Context context, int count, CalendarView.CallBack callBack) {
        CalendarView[] views = new CalendarView[count];
        for (int i = 0; i < count; i++) {
            views[i] = new CalendarView(context, callBack);
        }
        return views;
    }
}
