package cn.symedor.brivirel.newsolution.ui.barometer;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalendarAdapterTest {

    @Test
    public void aJumpOfOneMonthFromDecemberShowsJanuary() {
        Context context = RuntimeEnvironment.getApplication();
        // January 2027 starts on a Friday: five blank cells, then 31 days.
        CalendarAdapter adapter = new CalendarAdapter(context, context.getResources(), 1, 0, 2026, 12, 14, null, null);
        assertEquals(36, adapter.getCount());
    }
}
