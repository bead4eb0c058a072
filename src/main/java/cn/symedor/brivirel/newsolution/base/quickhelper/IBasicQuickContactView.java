package cn.symedor.brivirel.newsolution.base.quickhelper;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;

/**
 * Contract the host screen meets for QuickAdapterHelper: it supplies the views, loads a page on
 * request and handles item clicks.
 */
public interface IBasicQuickContactView  {

    /**
     * 是否可以刷新，true 表示可以  ，false 不可以
     * @return
     */
    boolean isRefresh();
    /**
     * 刷新数据请求
     */
    void requestData(int pageNum);

    /**
     * 跳转到其它页，自行定义
     * @param adapter
     * @param position
     */
    void jumpToDetail(BaseQuickAdapter adapter, int position);

    /**
     * 获得当前的Activity
     * @return
     */
    Activity getActivity();

    /**
     * 获得RecyclerView
     * @return
     */
    RecyclerView getRecyclerView();
    /**
     * 获得SwipeRefreshLayout
     * @return
     */
    SwipeRefreshLayout getSwipeRefreshLayout();


}
