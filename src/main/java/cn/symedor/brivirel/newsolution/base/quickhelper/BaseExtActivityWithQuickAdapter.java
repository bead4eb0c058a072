/*
 * Activity base that wires a QuickAdapterHelper to itself during initComponent, giving
 * pull-to-refresh and paged loading; subclasses supply the views, layout and request callbacks,
 * then pass results to bindData.
 */
package cn.symedor.brivirel.newsolution.base.quickhelper;

import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import java.util.List;

/**
 * 下拉刷新，加载更多都已经做好，使用时只需要按需求实现所需的接口即可
 *
 * @param <T>
 */

public abstract class BaseExtActivityWithQuickAdapter<T> extends BaseExtActivity implements ISingleQuickContactView<T> {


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
            // Shows the spinner before calling onRefresh, which resets to page zero and asks the
            // activity for data.
            mQuickAdapterHelper.mSwipeRefreshLayout.setRefreshing(true);
            mQuickAdapterHelper.onRefresh();
        }

    }


    protected void bindData(List<T> dataList) {
        mQuickAdapterHelper.bindData(dataList);

    }


}
