/*
 * Lists question entries in a RecyclerView, loads them in pages of 15, fetches more when the user
 * scrolls to the end, and starts over on pull-to-refresh. initView wires the refresh and scroll
 * listeners and requests page 0. findOpinionList takes each result, rebuilds the adapter for page
 * 0 or appends to it otherwise, and decides whether another page exists. The scroll listener and
 * findOpinionList share isLoading, isHasMore and start, so scrolling starts no second request
 * while one is pending and the next page index is tracked. The hosting activity must implement
 * OnFragmentInteractionListener.
 */
package cn.symedor.brivirel.newsolution.ui.feedback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.base.tools.ProxyUtils;
import cn.symedor.brivirel.common.service.entity.FeedbackBean;
import cn.symedor.brivirel.newsolution.base.BaseExtFragment;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;

import com.baoyz.widget.PullRefreshLayout;
import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要提问
 */
public class QuestionFragment extends BaseExtFragment implements PullRefreshLayout.OnRefreshListener {

    @BindView(R.id.pullRefresh_layout)
    PullRefreshLayout pullRefresh_layout;
    @BindView(R.id.hot_rv_list)
    RecyclerView hot_rv_list;

    private FeedBackAdapter mFeedBackAdapter;
    private LinearLayoutManager layoutManager;
    private int start = 0;
    /**
     * Sent as the page size, while findOpinionList compares against the literal 15, so both values
     * must change together.
     */
    private String pageSize = "15";
    /**
     * Set when scrolling triggers a request and cleared on every result.
     */
    private boolean isLoading = false;
    private BaseQuickAdapter<FeedbackBean.Page> adapter;
    private OnFragmentInteractionListener mListener;
    /**
     * Stays false until a result arrives, so scrolling cannot ask for more before page 0 has
     * loaded.
     */
    private boolean isHasMore;
    /**
     * Running copy of all loaded entries; its size gives the insert position for appended pages.
     */
    private List<FeedbackBean.Page> mList;

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at attach time.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container,
                false);
        return view;
    }

    @Override
    public void initComponent() {
        initView();

    }

    private void initView() {
        pullRefresh_layout.setOnRefreshListener(this);
        // 刷新时的颜色
        int[] colors = {getActivity().getResources().getColor(R.color.blue_light)};
        pullRefresh_layout.setColorSchemeColors(colors);

        layoutManager = new LinearLayoutManager(getActivity());
        hot_rv_list.setLayoutManager(layoutManager);
        hot_rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is 0-based, so with 15 items the end is reached when this returns
                // 14.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                if (mFeedBackAdapter == null) {
                    return;
                }
                // Loads the next page only when scrolling has stopped with the last item fully
                // visible, no request is pending, and the last result was a full page.
                if (mFeedBackAdapter != null && !isLoading && isHasMore && mFeedBackAdapter.getItemCount() == lastVisibleItem + 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isLoading = true;
                    asyncRetrive();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
        start = 0;
        asyncRetrive();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void asyncRetrive() {
        // Unlike the personal feedback list, this request sends an empty client id.
        ProxyUtils.getHttpProxy().findOpinionList(this, "", "" + start, pageSize, "2");
    }

    protected void findOpinionList(FeedbackBean response) {
        isLoading = false;
        pullRefresh_layout.setRefreshing(false);
        List<FeedbackBean.Page> page = response.getResultObject().getPage();
        // A null or empty page ends paging; the toast shows only for later pages, so an empty
        // first load stays silent.
        if (null == page || page.size() == 0) {
            isHasMore = false;
            if (start != 0) {
                ToastUtils.showShort("暂无更多");
            }
            return;
        }
        // Page 0 builds a new adapter and resets mList, which drops everything shown before a
        // refresh.
        if (start == 0) {
            mList = new ArrayList<>();
            mFeedBackAdapter = new FeedBackAdapter(getActivity(),page);
            hot_rv_list.setAdapter(mFeedBackAdapter);
            mFeedBackAdapter.notifyDataSetChanged();
        } else {
            // Later pages are inserted at mList.size(), the count before this page is added; after
            // one full page that is 15.
            mFeedBackAdapter.addData(mList.size(),page);
        }
        mList.addAll(page);
        Logger.e("订单列表" + mList.size());
        // A page of 15 means more may follow, so start advances, for example from 0 to 1; a page
        // of 9 stops paging and leaves start unchanged.
        if (page.size() > 0 && page.size() < 15) {
            isHasMore = false;
        } else {
            isHasMore = true;
            start++;
        }
    }


    @Override
    public void onRefresh() {
        // Refresh does not set isLoading, and its result takes the start == 0 branch, which
        // rebuilds the adapter.
        start = 0;
        asyncRetrive();
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
