/*
 * Connects a RecyclerView, a SwipeRefreshLayout and a list adapter to a page-based data source
 * described by the view interfaces. initAdapter must run first: it reads the views from the host,
 * installs this object as the refresh and load-more listener, and falls back to a default adapter
 * that delegates row binding to the host. A pull or reLoadData calls onRefresh, which resets
 * mCurrentPage to zero, and scrolling to the end calls onLoadMoreRequested, which advances it.
 * Either way the host fetches that page and passes it to bindData, which replaces the list for
 * page zero and appends otherwise.
 */
package cn.symedor.brivirel.newsolution.base.quickhelper;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.symedor.brivirel.R;

import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseQuickAdapter;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.BaseViewHolder;
import com.alrilin.shinelibrary.third.recyclerviewadapterhelper.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class QuickAdapterHelper<T> implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Page size handed to openLoadMore in initAdapter and again in each bindData.
     */
    protected int PAGE_SIZE=10;

    public SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    private Activity mActivity;

    private BaseQuickAdapter<T> mCustomQuickAdapter;
    private DefaultQuickAdapter mDefaultQuickAdapter;
    private View mLoadingView;
    private View mEmptyDataView;
    private View mNotLoadingView;

    /**
     * Zero-based page last requested; bindData uses it to choose between replacing and appending.
     */
    private int mCurrentPage = 0;
    private boolean mIsLoading = false;

    private IBasicQuickContactView mBasicQuickContactView;
    private ISingleQuickContactView<T> mSingleQuickContactView;

    public QuickAdapterHelper(IBasicQuickContactView basicQuickContactView) {
        mBasicQuickContactView = basicQuickContactView;
    }
    public QuickAdapterHelper(ISingleQuickContactView<T> singleQuickContactView) {
        mSingleQuickContactView = singleQuickContactView;
    }

    public boolean getIsLoading(){
        return  mIsLoading;
    }

    public void setCustomQuickAdapter(BaseQuickAdapter<T> customQuickAdapter) {
        mCustomQuickAdapter = customQuickAdapter;
    }

    public void  initAdapter(){
        // The single-view constructor leaves mBasicQuickContactView null, so the host is taken
        // from mSingleQuickContactView; with neither set, the next line throws
        // NullPointerException.
        if(mBasicQuickContactView==null){
            mBasicQuickContactView=mSingleQuickContactView;
        }
        mRecyclerView=mBasicQuickContactView.getRecyclerView();
        if(mRecyclerView==null)
            throw  new IllegalArgumentException("RecyclerView is null");

        mSwipeRefreshLayout=mBasicQuickContactView.getSwipeRefreshLayout();
        if(mSwipeRefreshLayout==null)
            throw  new IllegalArgumentException("SwipeRefreshLayout is null");

        mActivity= mBasicQuickContactView.getActivity();

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
               mBasicQuickContactView.jumpToDetail(adapter,position);

            }
        });

        //设置adapter
        if(mCustomQuickAdapter==null){
            if(mDefaultQuickAdapter==null)
                mDefaultQuickAdapter=new DefaultQuickAdapter(new ArrayList<T>());
            mCustomQuickAdapter= mDefaultQuickAdapter;
        }

        mCustomQuickAdapter.openLoadAnimation();
        mCustomQuickAdapter.openLoadMore(PAGE_SIZE);
        mCustomQuickAdapter.setLoadingView(getLoadingView());

        mCustomQuickAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(mCustomQuickAdapter);

    }

    protected  View getLoadingView(){
        if(mLoadingView==null){
            mLoadingView=mActivity.getLayoutInflater().inflate(R.layout.custom_loading,
                    (ViewGroup) mRecyclerView.getParent(),false);

        }

        return mLoadingView ;
    }

    protected View getEmptyDataView() {
        if(mEmptyDataView==null){
            mEmptyDataView=mActivity.getLayoutInflater().inflate(R.layout.layout_empty_data,
                    (ViewGroup) mRecyclerView.getParent(),false);
        }
        return mEmptyDataView;

    }
    protected View getNotLoadingView() {
        if(mNotLoadingView==null){
            mNotLoadingView=mActivity.getLayoutInflater().inflate(R.layout.layout_not_loading,
                    (ViewGroup) mRecyclerView.getParent(),false);

        }

        return mNotLoadingView;
    }
    public void bindData(final List<T> dataList) {
        // Posting defers the adapter changes to the RecyclerView's message queue, so they run
        // after this method returns, while mIsLoading is cleared immediately.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mCustomQuickAdapter.openLoadMore(PAGE_SIZE);
                mCustomQuickAdapter.notifyDataSetChanged();
                // Page zero replaces all rows and stops the spinner; an empty first page shows the
                // empty-data view.
                if (mCurrentPage == 0) {
                    mCustomQuickAdapter.setNewData(dataList);
                    mCustomQuickAdapter.removeAllFooterView();
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (dataList.size() == 0)
                        mCustomQuickAdapter.setEmptyView(getEmptyDataView());
                } else {
                    mCustomQuickAdapter.addData(dataList);
                    // An empty later page means no further data, so load-more is completed and the
                    // no-more-data footer is added; for example, pages 0 and 1 of 10 items
                    // followed by an empty page 2 leave 20 rows with the footer.
                    if (dataList.size() == 0) {
                        mCustomQuickAdapter.loadComplete();
                        mCustomQuickAdapter.addFooterView(getNotLoadingView());
                    }
                }
                // Re-enables pulling, which onLoadMoreRequested disabled so a refresh cannot reset
                // the page while a load runs.
                mSwipeRefreshLayout.setEnabled(true);
            }
        });
        mIsLoading = false;

    }


    @Override
    public void onRefresh() {
        // When the host refuses to refresh, only the spinner is hidden and the page counter stays
        // unchanged.
        if (mBasicQuickContactView.isRefresh()) {
            if (mCurrentPage > 0) {
                mCustomQuickAdapter.openLoadMore(-1);
            }
            mIsLoading = true;
            mCurrentPage = 0;
            mBasicQuickContactView.requestData(mCurrentPage);

        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);

        // The page advances before the request, so the first load-more asks for page 1.
        mCurrentPage++;
        mBasicQuickContactView.requestData(mCurrentPage);

    }



    /**
     * 是否显示下拉刷新让其转圈圈
     *
     * @param isShow
     */
    public void setRefreshing(boolean isShow) {
        mSwipeRefreshLayout.setRefreshing(isShow);

    }


    private class DefaultQuickAdapter extends BaseQuickAdapter<T> {

         DefaultQuickAdapter(List<T> data) {
             // Layout and binding come from the single-view host, so this adapter requires the
             // helper to have been built with an ISingleQuickContactView.
             super(mSingleQuickContactView.getItemLayout(), data);
         }

         @Override
         protected void convert(BaseViewHolder helper, T item) {
             mSingleQuickContactView.convertTo(helper,item);

         }
     }


}
