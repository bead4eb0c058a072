package cn.symedor.brivirel.newsolution.ui.webview.dateselect;

import android.app.Activity;
import android.widget.RelativeLayout;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.widget.calendarview.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The date-range picker opens on the page's range: its tab and the highlighted days. */
@RunWith(RobolectricTestRunner.class)
public class DateSelectManageTest {

    private static long time(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    @Test
    public void opensOnTheGivenWeek() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout header = new RelativeLayout(activity);
        activity.setContentView(header);

        DateSelectManage.getInstance().initSelectDatePopView(activity, header, 1, time(2026, 3, 9), time(2026, 3, 15),
                1, 0, R.color.theme_blue_color, 0, null);

        assertEquals(0, DateSelectManage.getInstance().getSelectTabPosition());
        assertEquals(R.color.theme_blue_color, DateSelectManage.getInstance().getThemeColor());
        ArrayList<Calendar> week = DateSelectManage.getInstance().getSchemesWeekList();
        assertEquals(2, week.size());
        assertEquals(3, week.get(0).getMonth());
        assertEquals(9, week.get(0).getDay());
        assertEquals(15, week.get(1).getDay());
    }

    @Test
    public void otherModulesPutTheDayTabFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout header = new RelativeLayout(activity);
        activity.setContentView(header);

        DateSelectManage.getInstance().initSelectDatePopView(activity, header, 5, time(2026, 4, 1), time(2026, 4, 30),
                2, 0, R.color.theme_green, 0, null);

        assertEquals(2, DateSelectManage.getInstance().getSelectTabPosition());
        assertEquals(4, DateSelectManage.getInstance().getSchemesMonthList().get(0).getMonth());
        assertEquals(2026, DateSelectManage.getInstance().getSchemesList().get(0).getYear());
    }
}
