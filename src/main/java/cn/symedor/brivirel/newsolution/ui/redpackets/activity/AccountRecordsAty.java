/*
 * Shows two paged record feeds, income and withdrawal, on one RecyclerView. The showBounsIncome
 * flag picks which adapter is attached, which page counter grows and which request runs when the
 * scroll listener finds the last item visible. Each request callback replaces or extends its own
 * cached list, depending on whether it fetched page 1. It then sets the adapter's load status from
 * the page number and total count and passes the whole list to the adapter. Tab clicks reattach
 * the chosen adapter and either reuse its cached list or fetch it.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.redpackets.adapter.AccountRecordsAdapter;
import cn.symedor.brivirel.newsolution.ui.redpackets.adapter.WithdrawalRecordsAdapter;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccountRecordsBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.WithdrawalRecordsRepBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.WrapContentLinearLayoutManager;

import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;

@RouteNode(path = "/AccountRecordsAty", desc = "账户记录页面")
public class AccountRecordsAty extends BaseExtActivity {

    @BindView(R.id.rlv_accumulate_list)
    RecyclerView rlvAccumulateList;
    @BindView(R.id.ll_no_record)
    LinearLayout llNoRecord;
    @BindView(R.id.tv_bouns_income)
    TextView tv_BounsIncome;
    @BindView(R.id.tv_withdrawal_record)
    TextView tvWithdrawalRecord;

    private AccountRecordsAdapter recordsAdapter;

    /**
     * True while the income tab is shown. The scroll listener and both tab handlers read it to
     * pick the feed to page.
     */
    boolean showBounsIncome = true;
    /**
     * Pages are 1-based. Each counter is advanced only by the scroll listener, just before its
     * request is sent.
     */
    int incomeCurrentPage = 1;
    int withdrawalCurrentPage = 1;
    /**
     * Multiplied by the page number to test whether the last page was reached; page 3 covers 3 *
     * 20 = 60 records.
     */
    private static final int pageSize = 20;

    /**
     * Holds every income record fetched so far; a page-1 response clears it and later pages
     * append.
     */
    private ArrayList<AccountRecordsBean.RecordsBean> dataList = new ArrayList<>();
    private ArrayList<WithdrawalRecordsRepBean.WithdrawalRecordsBean> withdrawalDataList = new ArrayList<>();

    /**
     * Last successful income response. It stays null until one arrives, and while it is null the
     * scroll listener loads nothing.
     */
    private AccountRecordsBean accountRecordsBean;
    /**
     * Latest withdrawal response. Besides the page count, it supplies the timestamp sent with the
     * next page request.
     */
    private WithdrawalRecordsRepBean withdrawalRepBean;
    private WithdrawalRecordsAdapter withdrawalAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_account_records);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Runs before initData so recordsAdapter exists when the first response callback uses it.
        initView();
        initData();
        initLoadMoreListener();
        //收入记录消息通知已读
        RedPacketsManage.getInstance().setShowAccountRedPoint(false);
    }

    private void initView() {
        // Set up the RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvAccumulateList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvAccumulateList.setHasFixedSize(true);

        rlvAccumulateList.setItemAnimator(new DefaultItemAnimator());
        rlvAccumulateList.setHasFixedSize(true);
        rlvAccumulateList.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) rlvAccumulateList.getItemAnimator()).setSupportsChangeAnimations(false);

        recordsAdapter = new AccountRecordsAdapter(this);
        rlvAccumulateList.setAdapter(recordsAdapter);
        recordsAdapter.notifyDataSetChanged();

        // Created here but attached only when the withdrawal tab is clicked.
        withdrawalAdapter = new WithdrawalRecordsAdapter(this);
    }

    private void initData() {
        //收入列表
        DialogTool.showLoadingDialog(AccountRecordsAty.this, "加载中...", true);
        // incomeCurrentPage is still 1 here, so the callback takes the clear-and-replace branch.
        requestData(incomeCurrentPage);

    }

    private void initLoadMoreListener() {
        rlvAccumulateList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // A separate last-visible position is kept for each tab. onScrolled fills the one for
            // the tab now shown.
            int lastVisibleItem;
            int withdrawalLastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (showBounsIncome) {
                    // With no income response yet there is no page count to compare against, so
                    // nothing loads.
                    if (accountRecordsBean == null) {
                        return;
                    }
                    // Stops once the current page reaches the total page count, e.g. page 3 of 3.
                    if (incomeCurrentPage >= accountRecordsBean.getTotalPage()) {
                        return;
                    }

                    // load status 2: nothing further to load
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == recordsAdapter.getItemCount()) {
                        // Loads only when scrolling has stopped with the adapter's last position
                        // on screen, e.g. 20 items and last visible index 19. Status 1, set just
                        // below while a load runs, and status 2 both block a new request.
                        if (recordsAdapter.getLoadStatus() != 2 && recordsAdapter.getLoadStatus() != 1) {
                            recordsAdapter.changeMoreStatus(1);
                            // Advanced before the request, so the callback sees the new page
                            // number.
                            incomeCurrentPage++;
                            requestData(incomeCurrentPage);
                        }
                    }
                } else {
                    if (withdrawalRepBean == null) {
                        return;
                    }
                    if (withdrawalCurrentPage >= withdrawalRepBean.getTotalPage()) {
                        return;
                    }

                    // Same trigger as the income branch, using the withdrawal position and
                    // adapter.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && withdrawalLastVisibleItem + 1 == withdrawalAdapter.getItemCount()) {
                        if (withdrawalAdapter.getLoadStatus() != 2 && withdrawalAdapter.getLoadStatus() != 1) {
                            withdrawalAdapter.changeMoreStatus(1);
                            withdrawalCurrentPage++;
                            // Sends the timestamp from the previous withdrawal response along with
                            // the next page number.
                            requestWithdrawalRecordList(withdrawalRepBean.getTimestamp(), withdrawalCurrentPage);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Casts whatever layout manager is attached; this relies on it being a
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (showBounsIncome) {
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                } else {
                    withdrawalLastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }

            }
        });
    }

    private void requestData(final int currentPage) {
        RedPacketsManage.getInstance().getAccountRecord("", currentPage, pageSize, new RedPacketsManage.RedPacketsReqCallBack<AccountRecordsBean>() {

            @Override
            public void onResult(boolean success, AccountRecordsBean result) {
                // Dismissed on both outcomes, including scroll page loads that never showed the
                // dialog.
                DialogTool.dismissLoadingDialog();
                if (success && result != null) {
                    accountRecordsBean = result;
                    int totalCount = result.getTotalCount();
                    // A page-1 response replaces the list and decides whether the empty view
                    // shows; later pages only append.
                    if (currentPage == 1) {
                        dataList.clear();
                        if (result.getDataList().size() > 0) {
                            if (llNoRecord != null) {
                                llNoRecord.setVisibility(View.GONE);
                            }
                        } else {
                            if (llNoRecord != null) {
                                llNoRecord.setVisibility(View.VISIBLE);
                            }
                        }
                        // Status 3 marks a first page that already covers everything, e.g.
                        // totalCount 15 with 20 per page, or 0 records. Otherwise status 0 leaves
                        // more to load.
                        if (currentPage * pageSize >= totalCount) {
                            recordsAdapter.changeMoreStatus(3);
                        } else {
                            recordsAdapter.changeMoreStatus(0);
                        }
                    } else {
                        // On later pages status 2 ends paging. With totalCount 45, page 2 covers
                        // 40 and stays at 0, while page 3 covers 60 and sets 2.
                        if (currentPage * pageSize >= totalCount) {
                            recordsAdapter.changeMoreStatus(2);
                        } else {
                            recordsAdapter.changeMoreStatus(0);
                        }
                    }
                    dataList.addAll(result.getDataList());
                } else {
                    // On failure the cached rows are kept, and the empty view appears only if none
                    // exist. Status 2 then stops further scroll loads for this tab.
                    ToastUtils.showShort("获取数据失败");
                    if (dataList.size() == 0) {
                        if (llNoRecord != null) {
                            llNoRecord.setVisibility(View.VISIBLE);
                        }
                    }
                    recordsAdapter.changeMoreStatus(2);
                }
                // Runs on both outcomes, so the adapter receives the whole accumulated list rather
                // than just the new page.
                recordsAdapter.setData(dataList);
                recordsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    //点击奖金收入
    @OnClick(R.id.tv_bouns_income)
    void onClickBounsIncome() {
        tv_BounsIncome.setTextColor(Color.parseColor("#00ba0e"));
        tvWithdrawalRecord.setTextColor(Color.BLACK);

        tv_BounsIncome.setBackgroundResource(R.drawable.bg_unselected_right1);
        tvWithdrawalRecord.setBackgroundColor(Color.BLACK);

        tvWithdrawalRecord.setBackgroundColor(Color.WHITE);
        // Set before the adapter swap, so from now on the scroll listener pages the income feed.
        showBounsIncome = true;
        // Hidden on each tab switch; only a page-1 response or a failed request with nothing
        // cached shows it again.
        if (llNoRecord != null) {
            llNoRecord.setVisibility(View.GONE);
        }
        rlvAccumulateList.setAdapter(recordsAdapter);
        // Cached records are shown without a request. Only an empty cache fetches, using the
        // current income page.
        if (dataList.size() > 0) {
            recordsAdapter.setData(dataList);
            recordsAdapter.notifyDataSetChanged();
        } else {
            DialogTool.showLoadingDialog(AccountRecordsAty.this, "加载中...", true);
            requestData(incomeCurrentPage);
        }
    }

    //点击提现记录
    @OnClick(R.id.tv_withdrawal_record)
    void onClickWithdrawalRecord() {

        tv_BounsIncome.setTextColor(Color.BLACK);
        tvWithdrawalRecord.setTextColor(Color.parseColor("#00ba0e"));

        tvWithdrawalRecord.setBackgroundResource(R.drawable.bg_unselected_right1);
        tv_BounsIncome.setBackgroundColor(Color.BLACK);
        tv_BounsIncome.setBackgroundColor(Color.WHITE);

        // Set before the adapter swap, so the scroll listener now pages the withdrawal feed and
        // tracks its own position.
        showBounsIncome = false;
        if (llNoRecord != null) {
            llNoRecord.setVisibility(View.GONE);
        }
        rlvAccumulateList.setAdapter(withdrawalAdapter);
        if (withdrawalDataList.size() > 0) {
            withdrawalAdapter.setData(withdrawalDataList);
            withdrawalAdapter.notifyDataSetChanged();
        } else {
            DialogTool.showLoadingDialog(AccountRecordsAty.this, "加载中...", true);
            // The first withdrawal fetch sends timestamp 0. Later pages send the timestamp
            // returned with the previous response.
            requestWithdrawalRecordList(0, withdrawalCurrentPage);
        }

    }

    /**
     * Follows the same page, status and empty-view rules as requestData, but writes to
     * withdrawalRepBean, withdrawalDataList and withdrawalAdapter.
     */
    private void requestWithdrawalRecordList(long timestamp, final int currentPage) {
        RedPacketsManage.getInstance().fetchWithdrawalRecordList(currentPage, timestamp, pageSize, new RedPacketsManage.RedPacketsReqCallBack<WithdrawalRecordsRepBean>() {
            @Override
            public void onResult(boolean success, WithdrawalRecordsRepBean result) {
                DialogTool.dismissLoadingDialog();
                if (success && result != null) {
                    // Stored for every page, so the next scroll load uses this response's
                    // timestamp and page count.
                    withdrawalRepBean = result;
                    int totalCount = result.getTotalCount();
                    if (currentPage == 1) {
                        withdrawalDataList.clear();
                        if (result.getDataList().size() > 0) {
                            if (llNoRecord != null) {
                                llNoRecord.setVisibility(View.GONE);
                            }
                        } else {
                            if (llNoRecord != null) {
                                llNoRecord.setVisibility(View.VISIBLE);
                            }
                        }
                        if (currentPage * pageSize >= totalCount) {
                            withdrawalAdapter.changeMoreStatus(3);
                        } else {
                            withdrawalAdapter.changeMoreStatus(0);
                        }
                    } else {
                        if (currentPage * pageSize >= totalCount) {
                            withdrawalAdapter.changeMoreStatus(2);
                        } else {
                            withdrawalAdapter.changeMoreStatus(0);
                        }
                    }
                    withdrawalDataList.addAll(result.getDataList());
                } else {
                    ToastUtils.showShort("获取数据失败");
                    if (withdrawalDataList.size() == 0) {
                        if (llNoRecord != null) {
                            llNoRecord.setVisibility(View.VISIBLE);
                        }
                    }
                    // Status 2 here also stops scroll loads on the withdrawal tab after a failed
                    // request.
                    withdrawalAdapter.changeMoreStatus(2);
                }
                withdrawalAdapter.setData(withdrawalDataList);
                withdrawalAdapter.notifyDataSetChanged();
            }
        });
    }
}
