package cn.symedor.brivirel.common.ui.calendar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Pager adapter over a small ring of views: page position p shows views[p % views.length], so a
 * long run of pages (one per month) needs only a few views. Callers start in the middle of the
 * range so the pager can go both ways.
 */
public class CustomViewPagerAdapter<V extends View> extends PagerAdapter {

    private static final int PAGE_COUNT = 1000;

    private final V[] views;
    private final int[] shownPositions;

    public CustomViewPagerAdapter(V[] views) {
        this.views = views;
        this.shownPositions = new int[views.length];
        Arrays.fill(shownPositions, -1);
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
        shownPositions[position % views.length] = position;
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (shownPositions[position % views.length] == position) {
            container.removeView((View) object);
            shownPositions[position % views.length] = -1;
        }
    }

    public V[] getAllItems() {
        return views;
    }
}
