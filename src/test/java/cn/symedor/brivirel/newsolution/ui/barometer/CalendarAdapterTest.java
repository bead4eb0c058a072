package cn.symedor.brivirel.newsolution.ui.barometer;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.symedor.brivirel.common.beans.BtGetCurrentMouthBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {

    @Test
    public void theMonthStartsOnItsWeekdayAndATapHandsOnTheDay() {
        Context context = RuntimeEnvironment.getApplication();
        List<BtGetCurrentMouthBean.ResultObjectBean.WeatherBean> weather = new ArrayList<>();
        BtGetCurrentMouthBean.ResultObjectBean.WeatherBean day15 = new BtGetCurrentMouthBean.ResultObjectBean.WeatherBean();
        day15.setYear("2026");
        day15.setMonth("12");
        day15.setDay("15");
        weather.add(day15);
        // 1 December 2026 is a Tuesday: two blank cells (Sunday, Monday), then 31 days.
        CalendarAdapter adapter = new CalendarAdapter(context, context.getResources(), 0, 0, 2026, 12, 14, null, weather);
        assertEquals(33, adapter.getCount());
        FrameLayout parent = new FrameLayout(context);
        assertEquals("", ((TextView) adapter.getView(1, null, parent)).getText().toString());
        TextView cell = (TextView) adapter.getView(16, null, parent);
        assertEquals("15", cell.getText().toString());

        final String[] tapped = new String[1];
        adapter.setItemClickCallBack(new CalendarAdapter.ItemClickCallBack() {
            @Override
            public void itemCallBack(String day_C) {
                tapped[0] = day_C;
            }
        });
        cell = (TextView) adapter.getView(16, null, parent);
        cell.performClick();
        assertEquals("15", tapped[0]);
    }

    @Test
    public void aJumpOfOneMonthFromDecemberShowsJanuary() {
        Context context = RuntimeEnvironment.getApplication();
        // January 2027 starts on a Friday: five blank cells, then 31 days.
        CalendarAdapter adapter = new CalendarAdapter(context, context.getResources(), 1, 0, 2026, 12, 14, null, null);
        assertEquals(36, adapter.getCount());
    }
}
