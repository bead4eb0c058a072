/*
 * 福利 screen listing benefit (red packet) items in a pull-to-refresh RecyclerView; isHistory
 * switches it between the current list (0) and the history list (1). initComponent sets up the
 * title, the list and its listeners. onResume then reloads page 1 and re-requests the red packet
 * rules for the selected or first cached work group. requestData is the single path to the server:
 * the pull-to-refresh, initial-load and load-more paths all call it. Its callback replaces or
 * appends dataList, updates the empty view and the adapter's load status, and hands the list to
 * the adapter. currentPage and benefitListBean are shared between the scroll listener and that
 * callback to decide when another page may be requested.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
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
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.adapter.MessageBenefitAdapter;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.BenefitItem;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.BenefitListBean;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

import java.util.ArrayList;

/**
 * 福利界面
 */
@RouteNode(path = "/MessageBenefitActivity", desc = "福利页面")
public class MessageBenefitActivity extends BaseExtActivity implements MessageBenefitAdapter.BenefitOnClickCallBack {

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_benefit);
    }

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_home_message)
    ImageView ivHomeMessage;
    @BindView(R.id.btn_history)
    Button btnHistory;
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;
    @BindView(R.id.rlv_benefit_list)
    RecyclerView rlvBenefitList;
    @BindView(R.id.srl_benefit_list)
    SwipeRefreshLayout srlBenefitList;
    @BindView(R.id.ll_no_record)
    LinearLayout llNoRecord;

    /**
     * 页码
     */
    int currentPage = 1;

    /**
     * 每页条数
     */
    private static final int pageSize = 10000;
    /**
     * Last successful response. It stays null until the first page arrives, and while it is null
     * the scroll listener never loads more.
     */
    private BenefitListBean benefitListBean;
    /**
     * Items accumulated across pages. It is cleared only when a page-1 response succeeds.
     */
    private ArrayList<BenefitItem> dataList = new ArrayList<>();

    private MessageBenefitAdapter benefitAdapter;
    /**
     * Filled by the router from the "isHistory" extra. initView, the adapter, the request and
     * onItemClick all branch on it.
     */
    @Autowired
    int isHistory;

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initListListener();

        // Passes the fixed key "9972" with zero values to MessageListManager each time the screen
        // is built.
        MessageListManager.getInstance().reviseConversationUnreadNumber(null, "9972", 0, 0L);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the history screen or an event screen reloads
        // page 1 with the loading dialog.
        initData();

        String workGroup = SettingPrefUtil.getWorkGroupSelected();
        // With no saved work group, the rule request uses the first group from the cached group
        // list. It falls back to an empty group ID when the list is null or empty.
        if (workGroup.isEmpty()) {
            String clientIDStr = UserInstance.getInstance().getNowLoginClientIDStr();
            // The cache answers asynchronously, so the rule request may finish after initData's
            // list request has started.
            XZSystemCache.getInstance().getAsyncGroupListCache(clientIDStr, false, new XZSysCacheHandler<GroupList>() {
                @Override
                public void onResult(GroupList groupList) {
                    if (groupList != null && groupList.getGroupList().size() > 0) {
                        GroupListItem groupListItem = groupList.getGroupList().get(0);
                        //重新请求红包规则
                        RedPacketsRuleManage.getInstance().getRedPacketsRule(groupListItem.getGroupID());
                    } else {
                        RedPacketsRuleManage.getInstance().getRedPacketsRule("");
                    }
                }
            });
        } else {
            //重新请求红包规则
            RedPacketsRuleManage.getInstance().getRedPacketsRule(workGroup);
        }


    }

    private void initView() {
        // 0 福利  1 历史红包
        if (isHistory == 1) {
            tvTitle.setText("历史红包");
            btnHistory.setVisibility(View.GONE);
        } else {
            tvTitle.setText("福利");
            btnHistory.setVisibility(View.VISIBLE);
        }


        //RecycleView竖向管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvBenefitList.setLayoutManager(layoutManager);
        //设置竖直滚动
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rlvBenefitList.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts with no data; requestData supplies dataList through setData after
        // each response.
        benefitAdapter = new MessageBenefitAdapter(this, isHistory);
        rlvBenefitList.setAdapter(benefitAdapter);
        benefitAdapter.notifyDataSetChanged();
        // The activity is the click callback, so row taps arrive in onItemClick with the adapter
        // position.
        benefitAdapter.setOnClickCallBack(this);

        // 设置下拉进度的背景颜色，默认就是白色的
        srlBenefitList.setProgressBackgroundColorSchemeResource(R.color.gray);
        // 设置下拉进度的主题颜色
        srlBenefitList.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        // The refresh spinner moves from offset 0 to 24dp, converted to pixels; for example, a
        // display density of 3 gives 72px.
        srlBenefitList.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
    }

    public void initData() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // Resets paging so that the response is handled as a first page, which clears dataList.
        currentPage = 1;
        requestData(currentPage);
    }

    private void initListListener() {

        initPullRefresh();
    }


    private void initPullRefresh() {
        // 下拉刷新模式
        srlBenefitList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh also restarts at page 1 but shows no loading dialog; the spinner
                // itself is the indicator.
                currentPage = 1;
                requestData(currentPage);
            }
        });
        // 上拉加载模式
        initLoadMoreListener();
    }

    /**
     * 上拉加载更多集
     */
    private void initLoadMoreListener() {
        rlvBenefitList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated on every scroll and read only when scrolling stops.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (benefitListBean != null) {
                    // Once the current page reaches the server's total page count, no more
                    // requests are made.
                    if (currentPage >= benefitListBean.getTotalPage()) {
                        return;
                    }

                    // Load more only when scrolling has stopped on the last adapter position and
                    // the status is neither 1 (set just below, while a request is in flight) nor
                    // 2.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && lastVisibleItem + 1 == benefitAdapter.getItemCount()
                            && benefitAdapter.getLoadStatus() != 2
                            && benefitAdapter.getLoadStatus() != 1) {
                        // 加载更多
                        benefitAdapter.changeMoreStatus(1);
                        // The page is advanced before the response arrives, and the field keeps
                        // the new value whatever the result.
                        currentPage += 1;
                        requestData(currentPage);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });
    }


    /**
     * @param currentPage 页码
     */
    private void requestData(int currentPage) {

        // Inside the callback, currentPage is this method's parameter rather than the field, so
        // the branch uses the page that was actually requested.
        RedPacketsManage.getInstance().getBenefitListInfoFromServer(isHistory, currentPage, pageSize, new RedPacketsManage.RedPacketsReqCallBack<BenefitListBean>() {
            @Override
            public void onResult(boolean bResult, BenefitListBean response) {
                // The loading dialog is dismissed on every result, success or failure.
                DialogTool.dismissLoadingDialog();

                // A null view means the bindings were already cleared, so a late response is
                // dropped.
                if (srlBenefitList == null) {
                    return;
                }

                srlBenefitList.setRefreshing(false);

                if (bResult && response != null) {

                    benefitListBean = response;

                    int totalCount = response.getTotalCount();

                    // Page 1 replaces the list, and the empty view reflects only this page's size.
                    if (currentPage == 1) {
                        dataList.clear();
                        if (response.getDataList().size() > 0) {
                            if (llNoRecord != null)
                                llNoRecord.setVisibility(View.GONE);
                        } else {
                            if (llNoRecord != null)
                                llNoRecord.setVisibility(View.VISIBLE);
                        }
                        //判断是否加载完数据
                        if (currentPage * pageSize < totalCount) {
                            benefitAdapter.changeMoreStatus(0);
                        } else {
                            benefitAdapter.changeMoreStatus(3);
                        }
                    } else {
                        if (llNoRecord != null)
                            llNoRecord.setVisibility(View.GONE);
                        //判断是否加载完数据
                        if (currentPage * pageSize < totalCount) {
                            benefitAdapter.changeMoreStatus(0);
                        } else {
                            benefitAdapter.changeMoreStatus(2);
                        }
                    }
                    //添加数据
                    dataList.addAll(response.getDataList());
                } else {
                    // On failure, items already shown are kept; the empty view appears only when
                    // nothing is loaded. Status 2 then blocks further load-more attempts.
                    if (dataList.size() == 0) {
                        if (llNoRecord != null)
                            llNoRecord.setVisibility(View.VISIBLE);
                    }
                    benefitAdapter.changeMoreStatus(2);
                }
                //刷新适配器数据
                benefitAdapter.setData(dataList);
                benefitAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 跳转到历史红包
     */
    @OnClick(R.id.btn_history)
    void jumpHistoryActivity() {

        // The argument 1 matches the isHistory value that initView treats as history mode.
        String url = RouteTableConstant.getJumpBenefitAtyUri(1);
        UIRouter.getInstance().openUri(this, url, null);


    }

    @Override
    public void onItemClick(int position) {
        // Only the current list opens an event screen; taps on history rows do nothing.
        if (isHistory == 0) {
            BenefitItem benefitItem = benefitAdapter.getItem(position);

            // Every routing argument comes from the tapped BenefitItem, fetched by its adapter
            // position.
            String uri = RouteTableConstant.getJumpRedPacketsEventAty(benefitItem.getHref(), benefitItem.getHrefAgain(),
                    benefitItem.getRuleID(), benefitItem.getBonusTitle(), benefitItem.getBonusDes(), benefitItem.getJumpType(), benefitItem.getGiveTarget().getValue(), benefitItem.getBonusContent());
            UIRouter.getInstance().openUri(MessageBenefitActivity.this, uri, null);
        }

    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    protected View getHeaderView() {
        // Returning null supplies no header view to the base activity.
        return null;
    }
}
