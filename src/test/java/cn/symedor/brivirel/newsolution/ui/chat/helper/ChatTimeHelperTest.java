package cn.symedor.brivirel.newsolution.ui.chat.helper;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** The time of a must-arrive notice or meeting as the lists show it, seen from today. */
public class ChatTimeHelperTest {

    private static long at(int yearsBack, int daysBack, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -yearsBack);
        c.add(Calendar.DAY_OF_YEAR, -daysBack);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void todayYesterdayThisYearAndBefore() {
        ChatTimeHelper helper = ChatTimeHelper.getInstance();
        assertEquals("08:05", helper.convertToday(at(0, 0, 8, 5)));
        assertEquals("昨天 23:59", helper.convertToday(at(0, 1, 23, 59)));
        Calendar twoYearsAgo = Calendar.getInstance();
        twoYearsAgo.setTimeInMillis(at(2, 0, 9, 30));
        String expected = String.format("%04d-%02d-%02d 09:30", twoYearsAgo.get(Calendar.YEAR),
                twoYearsAgo.get(Calendar.MONTH) + 1, twoYearsAgo.get(Calendar.DAY_OF_MONTH));
        assertEquals(expected, helper.convertToday(twoYearsAgo.getTimeInMillis()));
    }

    @Test
    public void earlierThisYearShowsMonthAndDay() {
        Calendar c = Calendar.getInstance();
        if (c.get(Calendar.DAY_OF_YEAR) <= 2) {
            return;
        }
        c.set(Calendar.DAY_OF_YEAR, 1);
        c.set(Calendar.HOUR_OF_DAY, 7);
        c.set(Calendar.MINUTE, 0);
        assertEquals("01-01 07:00", ChatTimeHelper.getInstance().convertToday(c.getTimeInMillis()));
    }
}
