/*
 * Fragment counterpart of the activity base: initComponent builds a QuickAdapterHelper around this
 * fragment, and bindData forwards each page of results to it.
 */
package cn.symedor.brivirel.newsolution.base.quickhelper;

import cn.symedor.brivirel.newsolution.base.BaseExtFragment;

import java.util.List;

/**
 *  下拉刷新，加载更多都已经做好，使用时只需要按需求实现所需的接口即可
 * @param <T>
 */


public abstract class BaseExtFragmentWithQuickAdapter<T> extends BaseExtFragment implements ISingleQuickContactView<T> {


    private QuickAdapterHelper mQuickAdapterHelper;

    @Override
    public void initComponent() {
        super.initComponent();

        mQuickAdapterHelper = new QuickAdapterHelper<>(this);
        mQuickAdapterHelper.initAdapter();
    }


    /**
     * 主动调用加载
     */
    public void reLoadData() {
        if (mQuickAdapterHelper != null) {
            // Refresh starts only once the helper holds a SwipeRefreshLayout, which initAdapter
            // assigns.
            if (mQuickAdapterHelper.mSwipeRefreshLayout != null) {
                mQuickAdapterHelper.mSwipeRefreshLayout.setRefreshing(true);
                mQuickAdapterHelper.onRefresh();
            }
        }
    }


    protected void bindData(List<T> dataList) {
        // Must follow initComponent, since the helper field is null before it.
        mQuickAdapterHelper.bindData(dataList);

    }
}
