/*
 * Supplies a ViewPager with one page per title, and getPageTitle returns the same titles. Each
 * page is a bare TextView whose text color is transparent, so the pages carry no visible content.
 */
package cn.symedor.brivirel.newsolution.ui.webview.dateselect;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DatePagerAdapter extends PagerAdapter {

    private String[] mTitles;
    private Context context;

    public DatePagerAdapter(Context context, String[] mTitles) {
        this.context = context;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView tv = new TextView(context);
        tv.setText(mTitles[position]);
        // Transparent text keeps the title from being seen, although the view still occupies the
        // page.
        tv.setTextColor(Color.TRANSPARENT);
        container.addView(tv);
        return tv;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity comparison is enough.
        return view == object;
    }
}
