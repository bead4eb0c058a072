package cn.symedor.brivirel.common.ui.calendar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter over a small ring of views: page position p shows views[p % views.length], so a
 * long run of pages (one per month) needs only a few views. Callers start in the middle of the
 * range so the pager can go both ways.
 */
public class CustomViewPagerAdapter<V extends View> extends PagerAdapter {

    private static final int PAGE_COUNT = 1000;

    private final V[] views;

    public CustomViewPagerAdapter(V[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        V view = views[position % views.length];
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // the view may already show another page; it is removed when it is placed again
    }

    public V[] getAllItems() {
        return views;
    }
}
