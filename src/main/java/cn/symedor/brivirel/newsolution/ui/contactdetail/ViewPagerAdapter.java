/*
 * Pager adapter for a list of same-group entries. Each page is a plain TextView built on demand
 * with the group name, and the same name serves as the page title. The list is kept by reference,
 * so its size decides the page count.
 */
package cn.symedor.brivirel.newsolution.ui.contactdetail;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SameGroupListBean;

import java.util.ArrayList;

/**
 * 同群组列表 viewpager 滑动adapter
 */
public class ViewPagerAdapter extends PagerAdapter {
    private ArrayList<SameGroupListBean> sameGroupList;
    private Context context;

    public ViewPagerAdapter(Context context, ArrayList<SameGroupListBean> sameGroupList) {
        this.context = context;
        this.sameGroupList = sameGroupList;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sameGroupList.get(position).getGroupName();
    }

    @Override
    public int getCount() {
        return sameGroupList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView mTextView = new TextView(context);
        mTextView.setText(sameGroupList.get(position).getGroupName());
        // The name is drawn fully transparent, so the page body shows no visible text.
        mTextView.setTextColor(Color.TRANSPARENT);
        container.addView(mTextView);
        return mTextView;
    }
}
