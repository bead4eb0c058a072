package cn.symedor.brivirel.newsolution.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The four tabs of the main screen in tab-bar order: messages, contacts, work, mine. getItem
 * always returns the same fragment for a position, so callers may cast and call it.
 */
public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        mFragmentList = new ArrayList<>(fragmentList);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Puts another fragment at a position, e.g. the native work tab in place of the weex one.
     */
    public void replaceItem(int position, Fragment fragment) {
        mFragmentList.set(position, fragment);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        int position = mFragmentList.indexOf(object);
        return position == -1 ? POSITION_NONE : position;
    }
}
