/*
 * Shows a red-packet account as a header with the balance and withdrawal state, above a paged list
 * of accumulation entries. Each onResume resets the page to 1, reloads the first page through
 * requestData and separately fetches account info, which decides whether the withdraw button or a
 * prompt is shown. Load-more raises currentPage and asks for the next page. Every list reply
 * rebuilds the adapter's rows from dataList, which holds all pages received since the last first
 * page. The callbacks use the adapter and header views created in initView, so initComponent has
 * to run before them.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.redpackets.adapter.RedPacketsAccountAdapter;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccountCumulationList;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.AccountInfoBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.RedPacketsBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.WrapContentLinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.RouteNode;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.StatusBarFontUtil;

import java.util.ArrayList;

/**
 * Registers this screen under this router path so UIRouter.openUri calls elsewhere can open it.
 */
@RouteNode(path = "/RedPacketsAccountAty", desc = "红包个人账户页面")
public class RedPacketsAccountAty extends BaseExtActivity {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_home_message)
    ImageView ivHomeMessage;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.rlv_benefit_list)
    RecyclerView rlvBenefitList;
    /**
     * Owns both the inflated header row and the entry rows, and drives load-more paging.
     */
    private RedPacketsAccountAdapter accountAdapter;
    /**
     * Empty list handed to the adapter when it is built; the rows arrive later through
     * requestData.
     */
    private ArrayList<RedPacketsBean> redPacketsList = new ArrayList<>();
    private AccountCumulationList accountCumulationList;
    /**
     * Page last requested, starting at 1; load-more raises it and a failed later page lowers it
     * again.
     */
    int currentPage = 1;
    private static final int pageSize = 20;
    /**
     * All entries received since the last successful first-page reply, cleared by that reply and
     * copied into the adapter after every reply.
     */
    private ArrayList<RedPacketsBean> dataList = new ArrayList<>();

    /**
     * These views belong to the separately inflated header, so initView looks them up by hand
     * instead of through BindView.
     */
    private TextView tvBalance, tvExchangeLimit, tvAmass, tvReceive;
    private RelativeLayout rlWithdrawalPrompt;
    private Button btnWithdrawal;
    @BindView(R.id.ll_no_record)
    LinearLayout llNoRecord;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_red_packets_account);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        StatusBarFontUtil.setWindowStatusBarColor(this, R.color.red_packets_color);
        initView();
        initListListener();
    }

    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rlvBenefitList.setLayoutManager(mLayoutManager);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvBenefitList.setHasFixedSize(true);
        rlvBenefitList.setItemAnimator(new DefaultItemAnimator());
        rlvBenefitList.setHasFixedSize(true);
        rlvBenefitList.setLayoutManager
                (new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) rlvBenefitList.getItemAnimator())
                .setSupportsChangeAnimations(false);
        // The adapter is attached before any data exists; notifyDataSetChanged shows it empty
        // until the first reply.
        accountAdapter = new RedPacketsAccountAdapter(R.layout.item_account_list, redPacketsList);
        accountAdapter.setListType(0);
        rlvBenefitList.setAdapter(accountAdapter);
        accountAdapter.notifyDataSetChanged();

        // Inflated without a parent and added to the adapter, so the header scrolls with the list
        // as its first row.
        View conventionalHeader = LayoutInflater.from(this).inflate(R.layout
                .inflate_red_packets_account_header, null);

        tvBalance = (TextView) conventionalHeader.findViewById(R.id.tv_balance);
        tvExchangeLimit = (TextView) conventionalHeader.findViewById(R.id.tv_load_text);
        rlWithdrawalPrompt = (RelativeLayout) conventionalHeader.findViewById(R.id.rl_withdrawal_prompt);
        btnWithdrawal = (Button) conventionalHeader.findViewById(R.id.btn_withdrawal);
        tvAmass = (TextView) conventionalHeader.findViewById(R.id.tv_amass);
        tvReceive = (TextView) conventionalHeader.findViewById(R.id.tv_receive);

        tvAmass.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
            }
        });
        tvReceive.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
            }
        });

        accountAdapter.addHeaderView(conventionalHeader);
        // A tap opens the accumulation screen, passing the tapped entry's give target, group id,
        // rule id and cumulation id.
        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RedPacketsBean accountCumulationInfoBean = accountAdapter.getItem(position);
                UIRouter.getInstance().openUri(RedPacketsAccountAty.this,
                        RouteTableConstant.getJumpAccumulateRedPacketsAty(
                                accountCumulationInfoBean.getGiveTarget(),
                                accountCumulationInfoBean.getGroupID(),
                                accountCumulationInfoBean.getRuleID(),
                                accountCumulationInfoBean.getCumulationID()), null);
            }
        });
        accountAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    private void initData() {
        // Loads whatever page currentPage holds; onResume sets it to 1 first.
        requestData(currentPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen starts over from the first page, dropping the pages loaded
        // before.
        currentPage = 1;
        initData();
        // This request runs alongside the list request, and the two replies may arrive in either
        // order.
        RedPacketsManage.getInstance().getAccountInfo("", new RedPacketsManage.RedPacketsReqCallBack<AccountInfoBean>() {
            @Override
            public void onResult(boolean isSuccess, AccountInfoBean result) {
                // On failure or a null result the header keeps its previous text and visibility.
                if (isSuccess && null != result) {
                    tvBalance.setText(result.getFunds());
                    // A negative exchange limit skips the threshold checks, and the withdraw
                    // button is always shown.
                    if (!(Double.valueOf(result.getExchangeLimit()) < 0)) {
                        // Type 1 allows withdrawal once funds reach the limit: funds 50 with limit
                        // 50 shows the button.
                        if (result.getExchangeType() == 1) {
                            tvExchangeLimit.setText("满" + result.getExchangeLimit() + "元可提取");
                            if (Double.valueOf(result.getFunds()) >= Double.valueOf(result.getExchangeLimit())) {
                                rlWithdrawalPrompt.setVisibility(View.GONE);
                                btnWithdrawal.setVisibility(View.VISIBLE);
                                // 当 余额充足时，设置点击事件
                                btnWithdrawal.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIRouter.getInstance().openUri(RedPacketsAccountAty.this, RouteTableConstant.getJumpWithdrawalAtyUri(), null);
                                    }
                                });
                            } else {
                                rlWithdrawalPrompt.setVisibility(View.VISIBLE);
                                btnWithdrawal.setVisibility(View.GONE);
                            }
                        } else {
                            // Any other type needs funds strictly above the limit: funds 50 with
                            // limit 50 shows the prompt, 50.01 shows the button.
                            tvExchangeLimit.setText("需留存" + result.getExchangeLimit() + "元可提现");
                            if (Double.valueOf(result.getFunds()) > Double.valueOf(result.getExchangeLimit())) {
                                rlWithdrawalPrompt.setVisibility(View.GONE);
                                btnWithdrawal.setVisibility(View.VISIBLE);
                                btnWithdrawal.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        UIRouter.getInstance().openUri(RedPacketsAccountAty.this, RouteTableConstant.getJumpWithdrawalAtyUri(), null);
                                    }
                                });
                            } else {
                                rlWithdrawalPrompt.setVisibility(View.VISIBLE);
                                btnWithdrawal.setVisibility(View.GONE);
                            }
                        }

                    } else {
                        rlWithdrawalPrompt.setVisibility(View.GONE);
                        btnWithdrawal.setVisibility(View.VISIBLE);
                        btnWithdrawal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIRouter.getInstance().openUri(RedPacketsAccountAty.this, RouteTableConstant.getJumpWithdrawalAtyUri(), null);
                            }
                        });
                    }
                }
            }
        });
    }

    private void initListListener() {
        initLoadMoreListener();
    }

    private void initLoadMoreListener() {
        // Passing the RecyclerView lets the adapter fire this when the list scrolls near its last
        // row.
        accountAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request is sent. A failed page rolls it
                // back, so the retry asks for the same page again.
                currentPage++;
                requestData(currentPage);
            }
        }, rlvBenefitList);
        // The adapter is told not to trigger load-more while the list is still shorter than the
        // screen; the first page's reply turns load-more back on.
        accountAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * The parameter shadows the field: the callback compares the page this request asked for with
     * RedPacketsAccountAty.this.currentPage, which may have moved on.
     */
    private void requestData(final int currentPage) {
        RedPacketsManage.getInstance().getAccountCumulationList("", currentPage, pageSize, new RedPacketsManage.RedPacketsReqCallBack<AccountCumulationList>() {
            @Override
            public void onResult(boolean isSuccess, AccountCumulationList result) {
                // The loading dialog is dismissed on every reply, success or failure.
                DialogTool.dismissLoadingDialog();
                if (isSuccess && null != result) {
                    accountCumulationList = result;
                    int totallCount = result.getTotalCount();
                    // Only a first-page reply clears the old rows and turns load-more back on; the
                    // empty view follows this page's size alone.
                    if (currentPage == 1) {
                        dataList.clear();
                        accountAdapter.getData().clear();
                        accountAdapter.setEnableLoadMore(true);
                        if (result.getDataList().size() > 0) {
                            // The null checks cover a reply that arrives after the bindings were
                            // cleared.
                            if (llNoRecord != null) {
                                llNoRecord.setVisibility(View.GONE);
                            }
                        } else {
                            if (llNoRecord != null) {
                                llNoRecord.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // With pageSize 20 and a total of 45, pages 1 and 2 give 20 and 40, so loading
                    // continues; page 3 gives 60 ≥ 45 and ends loading. A total of 0 ends it on
                    // page 1.
                    if (currentPage * pageSize >= totallCount) {
                        accountAdapter.loadMoreEnd();
                    } else {
                        accountAdapter.loadMoreComplete();
                    }
                    // Entries are appended as they arrive, with no check for entries already held
                    // from earlier pages.
                    dataList.addAll(result.getDataList());
                } else {
                    // After a failure the empty view appears only if nothing at all has loaded;
                    // rows already shown stay.
                    if (dataList.size() == 0) {
                        if (llNoRecord != null) {
                            llNoRecord.setVisibility(View.VISIBLE);
                        }
                    }
                    // The rollback happens only while the field still points at the failed page,
                    // so a newer request is not undone; page 1 is never rolled back.
                    if (currentPage > 1 && RedPacketsAccountAty.this.currentPage == currentPage) {
                        RedPacketsAccountAty.this.currentPage--;
                    }
                    // Marks the load-more row as failed so the user can trigger the same page
                    // again.
                    accountAdapter.loadMoreFail();
                }
                // The rebuild also runs after a failure, so the adapter always mirrors dataList.
                accountAdapter.getData().clear();
                accountAdapter.getData().addAll(dataList);
                accountAdapter.notifyDataSetChanged();
            }
        });

    }

    @OnClick(R.id.btn_account_records)
    void jumpAccountRecordsActivity() {
        UIRouter.getInstance().openUri(this, RouteTableConstant.getJumpAccountRecordsAty(), null);
    }




}
