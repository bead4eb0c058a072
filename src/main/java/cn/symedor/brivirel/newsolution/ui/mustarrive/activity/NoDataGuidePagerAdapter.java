/*
 * Pages through a fixed list of views built beforehand, one view per page. instantiateItem returns
 * the view itself as the page object, so isViewFromObject matches by identity. destroyItem only
 * detaches that view, so the pager can attach it again later.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class NoDataGuidePagerAdapter extends PagerAdapter {

    private ArrayList<View> mustArriveLayoutList;

    /**
     * Keeps the caller's list by reference; changes to it need notifyDataSetChanged before the
     * pager sees them.
     */
    public NoDataGuidePagerAdapter(ArrayList<View> mustArriveLayoutList) {
        this.mustArriveLayoutList = mustArriveLayoutList;
    }

    //返回view的多少
    @Override
    public int getCount() {
        return mustArriveLayoutList.size();
    }

    //判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == (View) o;
    }

    //删除item
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(mustArriveLayoutList.get(position));
    }

    //创建一个item
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(mustArriveLayoutList.get(position), 0);
        // The view doubles as the page key that isViewFromObject checks.
        return mustArriveLayoutList.get(position);
    }
}
