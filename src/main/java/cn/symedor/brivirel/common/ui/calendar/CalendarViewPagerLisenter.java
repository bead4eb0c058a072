package cn.symedor.brivirel.common.ui.calendar;

import android.support.v4.view.ViewPager;

/**
 * Keeps the month views of a calendar pager in step: the view of the selected page shows the
 * month that many pages away from the previous one (and tells its callback), and the views of
 * the pages next to it show the months before and after, so a swipe shows the right month.
 * Callers start the pager at page 498, which shows the current month.
 */
public class CalendarViewPagerLisenter implements ViewPager.OnPageChangeListener {

    private static final int START_PAGE = 498;

    private final CalendarView[] mViews;
    private int mCurrIndex = START_PAGE;

    public CalendarViewPagerLisenter(CustomViewPagerAdapter<CalendarView> viewAdapter) {
        mViews = viewAdapter.getAllItems();
        showNeighbours(mCurrIndex);
    }

    @Override
    public void onPageSelected(int position) {
        CalendarView previous = view(mCurrIndex);
        CalendarView current = view(position);
        current.showMonth(previous.getShowDate().plusMonths(position - mCurrIndex), true);
        mCurrIndex = position;
        showNeighbours(position);
    }

    private void showNeighbours(int position) {
        if (mViews.length < 3) {
            return;
        }
        CustomDate shown = view(position).getShowDate();
        view(position - 1).showMonth(shown.plusMonths(-1), false);
        view(position + 1).showMonth(shown.plusMonths(1), false);
    }

    private CalendarView view(int position) {
        return mViews[((position % mViews.length) + mViews.length) % mViews.length];
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
