/*
 * Shows the user's must-arrive tasks in four tabs (all, sent, received, followed), each backed by
 * its own MustArriveListClassifyBean cache of page number, timestamp, totals and loaded items.
 * initComponent builds the RecyclerView and tab listener, then initData loads page one of the all
 * list from MustArriveNewManager. Switching tabs reuses a filled cache or calls requestData, while
 * pull-to-refresh and scrolling to the end fetch page one or the next page for the tab named by
 * currentListType. Adapter callbacks (follow, confirm, join, delete, open) call the manager and on
 * success patch the matching item in every cache by mustArriveID before notifying the adapter. The
 * public callback methods apply the same patches, and the unread and unconfirmed counters are
 * reported to MessageListManager in onPause.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgMettingAppointment;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.barometer.DisplayUtil;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArriveListClassifyBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArriveNewListBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedListItem;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgVoiceBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveRequestOneBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.AudioPlayer;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentDetailActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingJoinListActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointDetailReqBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class MustArriveNewActivity extends BaseExtActivity implements MustArriveListAdapter.MustArriveOnClickCallBack {
    /**
     * Result extra read in onActivityResult: when it is true for request code 219, initData
     * reloads everything.
     */
    public static final String EXTRA_MUST_ARRIVE_CHANGE = "is_mustarrive_change";
    /**
     * 默认情况的下的消息列表展示
     */
    public static final String DEFAULT_MUST_ARRIVE_SHOWTEXT = "任务下达，随时跟踪督促，让使命必达";

    /**
     * 必达全部查询
     */
    private static final int QUERYTYPE_ALL=0;
    /**
     * 必达已发布查询
     */
    private static final int QUERYTYPE_SENDED=1;
    /**
     * 必达已接收查询
     */
    private static final int QUERYTYPE_RECEIVED=2;
    /**
     * 必达关注查询
     */
    private static final int QUERYTYPE_ATTENTION=3;
    /**
     * Passed as an extra under the key RECEIVERTYPE_MEETSELF when MeetingJoinListActivity is
     * opened for a meeting posted by the current user.
     */
    public static final String RECEIVERTYPE_MEETSELF = "meetself";


    /**
     * 顶部头
     */
    @BindView(R.id.rlyt_header)
    RelativeLayout rlytHeader;

    /**
     * 新建按钮
     */
    @BindView(R.id.btn_new_create)
    TextView btnNewCreate;

    /**
     * 有数据页
     */
    @BindView(R.id.rlyt_data)
    RelativeLayout rlytData;

    /**
     * TabLayout tab选择
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    /**
     * 搜索
     */
    @BindView(R.id.rlyt_search)
    RelativeLayout rlytSearch;
    /**
     * 搜索
     */
    @BindView(R.id.rlyt_must_arrive_search)
    RelativeLayout rlytMustArriveSearch;
    /**
     *  必达列表
     */
    @BindView(R.id.rlv_must_arrive_list)
    RecyclerView rlvMustArriveList;
    /**
     * 下拉刷新控件
     */
    @BindView(R.id.srl_apply_member_list)
    SwipeRefreshLayout srlMustArriveList;
    /**
     * 无数据页
     */
    @BindView(R.id.rlyt_no_data)
    RelativeLayout rlytNoData;

    /**
     * 无数据布局
     */
    @BindView(R.id.vp_no_data)
    ViewPager vpNoData;
    /**
     * 无数据布局圆点父布局
     */
    @BindView(R.id.llyt_points)
    LinearLayout llytPoints;
    /**
     * 无数据布局圆点
     */
    @BindView(R.id.iv_point)
    ImageView ivPoint;

    /**
     * 分类列表无数据提示
     */
    @BindView(R.id.llyt_no_data)
    LinearLayout llytNoData;

    /**
     * Pages inflated for the empty-state ViewPager. deleteMustArriveFromDataList builds them only
     * while this is still empty.
     */
    private ArrayList<View> mustArriveLayoutList;

    /**
     * One adapter serves all four tabs; setData repoints it at whichever cache is current, and the
     * callbacks below read items back through getListItem by position.
     */
    private MustArriveListAdapter mustArriveListAdapter;

    /**
     * Set by onItemClick. onResume refetches the counters only when this is true and
     * receiceUnreadNumber is above zero, then clears it.
     */
    private boolean isReloadReplyNum = false;

    //当前用户id
    private final String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

    //所有必达数据
    private MustArriveListClassifyBean allListClassifyBean;
    //发送的必达数据
    private MustArriveListClassifyBean sendedListClassifyBean;
    //接收的必达数据
    private MustArriveListClassifyBean receivedListClassifyBean;
    //关注的必达数据
    private MustArriveListClassifyBean attentionListClassifyBean;

    //一次拉去页数
    private static final int pageSize = 20;
    /**
     * Taken from each list response and zeroed in unreadReceiveNumOnClick and in
     * modifiationMessageShowDetailStr when the all list is empty; onPause adds it to unConfirmNum.
     */
    private int receiceUnreadNumber;//收到的必达未未读数量
    /**
     * Decremented locally after a successful confirm, meeting confirm or delete, and never below
     * zero because each decrement checks for a value above zero first.
     */
    private int unConfirmNum;//未确认收到的任务数量
    /**
     * Conversation id whose preview text and time modifiFiationMessageShowDetailStr rewrites
     * through MessageListManager.
     */
    private String convID;
    //当前列表类型
    private int currentListType = 0;
    /**
     * Sent as selectList to MeetingJoinListActivity when the current user posted the meeting.
     */
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<ContacterListBean>();
    /**
     * Set once a response carrying the counters has been handled. Until then onPause does not
     * report counts, so a screen left before any load leaves the conversation's unread count
     * alone.
     */
    private boolean isNetSuc = false;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_must_arrive_new);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            // Bundle.getString yields null when the key is absent, so convID stays null without a
            // conversationID extra.
            convID = bundle.getString("conversationID");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView must run first: it creates mustArriveListAdapter, which the callbacks of
        // initData and the scroll listener from initListListener both use.
        initView();
        initData();
        initListListener();
    }
    /**
     * 初始化列表监听
     */
    private void initListListener() {
        initPullRefresh();
        initLoadMoreListener();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Vertical linear layout, which the scroll listener depends on when it casts the layout
        // manager to LinearLayoutManager to get the last visible position.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvMustArriveList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvMustArriveList.setItemAnimator(new DefaultItemAnimator());
        mustArriveListAdapter = new MustArriveListAdapter(this);
        rlvMustArriveList.setAdapter(mustArriveListAdapter);
        mustArriveListAdapter.notifyDataSetChanged();
        //设置adapter的点击回调
        mustArriveListAdapter.setOnClickCallBack(this);
        //下拉更新配置
        srlMustArriveList.setProgressBackgroundColorSchemeResource(R.color.gray);
        srlMustArriveList.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // 设置下拉刷新的按钮的偏移量
        srlMustArriveList.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));


        // Looks up the header again by id; initPopWindow uses this view to place the popup just
        // below it.
        rlytHeader = (RelativeLayout) findViewById(R.id.rlyt_header);

        
        // Tabs are told apart by their text, compared with four string resources, and a tab whose
        // text matches none of them does nothing. Reselecting a tab does nothing, because
        // onTabReselected is empty.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab needs text, because getText() is dereferenced directly.
                String curText = tab.getText().toString();
                if (curText.equals(getString(R.string.text_ma_all))){
                    clickAllList();
                } else if (curText.equals(getString(R.string.text_ma_received))){
                    clickReceivedList();
                } else if (curText.equals(getString(R.string.text_ma_emit))){
                    clickSendedList();
                } else if (curText.equals(getString(R.string.text_ma_follow))){
                    clickAttentionList();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 控制录音相关流程
     */
    @Override
    protected void onResume() {
        super.onResume();
        // These pair with release in onPause, so audio is set up again each time the screen comes
        // back to the front.
        AudioPlayer.getInstance().initAudioPlayer();
        AudioPlayer.getInstance().initRecorder();
        //判断是否需要刷新接收消息列表
        if (isReloadReplyNum && receiceUnreadNumber>0) {
            isReloadReplyNum = false;
            // Runs only after a detail screen was opened and unread replies were pending. It
            // requests type 0, page 1, page size 1, timestamp 0, and uses only the counters in the
            // reply; the single item returned is ignored.
            MustArriveNewManager.getInstance().getMustArriveListInfoFromServer(0, 1, 1, "", 0,
                new MustArriveNewManager.MustArriveReqCallBack<MustArriveNewListBean>() {
                    @Override
                    public void onResult(boolean success, MustArriveNewListBean mustArriveNewListBean) {
                        isNetSuc = true;
                        // On a null reply the counters keep their old values, but the adapter is
                        // still refreshed and isNetSuc is still set.
                        if (mustArriveNewListBean != null){
                            receiceUnreadNumber = mustArriveNewListBean.getReceiceUnreadNumber();
                            unConfirmNum = mustArriveNewListBean.getUnConfirmCount();
                            mustArriveListAdapter.setUnreadReceiveNum(receiceUnreadNumber);
                        }
                        mustArriveListAdapter.notifyDataSetChanged();
                    }
                });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AudioPlayer.getInstance().release();
        // Reports the sum of both counters, e.g. 3 unread receipts plus 2 unconfirmed tasks marks
        // 5 as read.
        if (isNetSuc){
            int unReadNum = receiceUnreadNumber + unConfirmNum;
            MessageListManager.getInstance().readMustArriveConversation(unReadNum);
        }

    }
    /**
     * Builds and shows a popup with entries for a new task, a new meeting appointment and help.
     * Both create entries start their screen with request code 219, so a result carrying
     * EXTRA_MUST_ARRIVE_CHANGE makes onActivityResult reload the list.
     */
    private void initPopWindow(){
        View popView = LayoutInflater.from(this).inflate(R.layout.mustarrive_righttop_new_pop,null);
        int win_w = Constant.WIDTH;
        // A Constant.WIDTH of 0 falls back to the display width; the popup is half of it, e.g.
        // 540px on a 1080px-wide screen.
        if (win_w == 0) win_w = this.getResources().getDisplayMetrics().widthPixels;
        // The last argument makes the popup focusable, so it takes input while it is shown.
        final PopupWindow pWindow = new PopupWindow(popView,win_w/2,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        pWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        TextView tv_mustarrive_new = (TextView) popView.findViewById(R.id.mustarrive_new);
        TextView tv_meeting_appointment = (TextView) popView.findViewById(R.id.meeting_appointment);
        TextView tv_help = (TextView) popView.findViewById(R.id.tv_help);
        tv_mustarrive_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                UIRouter.getInstance().openUri(MustArriveNewActivity.this, RouteTableConstant.getJumpCreateMustArriveUri(0,null,false),null,219);
            }
        });
        tv_meeting_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                Intent intent = new Intent(MustArriveNewActivity.this, MeetingAppointmentActivity.class);
                startActivityForResult(intent,219);
            }
        });

        tv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pWindow.dismiss();
                //跳转帮助系统
                JumpJsWebViewHelper.jumpHelpSystem(MustArriveNewActivity.this,currentClientID,"","",
                        "classifyDetail", JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_MUST_ARRIVE.getValue(),"");
            }
        });

        // location[1] is the header's top edge on screen. Adding the header height puts the
        // popup's top just below it, inset spacing_small from the right edge.
        int[] location = new int[2];
        rlytHeader.getLocationOnScreen(location);
        int px = (int) getResources().getDimension(R.dimen.spacing_small);
        pWindow.showAtLocation(rlytHeader, Gravity.TOP| Gravity.RIGHT,px,location[1]+rlytHeader.getHeight());


        // The help entry is hidden after the popup is shown when VersionUIConfig disables help;
        // hiding still updates the visible popup.
        if(!VersionUIConfig.isUseHelp){
            tv_help.setVisibility(View.GONE);
        }
    }

    /**
     * 释放相关资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with setActivity in initData.
        MustArriveNewManager.getInstance().destroyActivity();
    }
    /**
     * 初始化必达数据
     */
    private void initData(){
        // Also rerun from onActivityResult. Each run replaces all four caches with new empty ones,
        // so the loaded pages of every tab are dropped and other tabs fetch again when shown.
        MustArriveNewManager.getInstance().setActivity(this);
        allListClassifyBean = new MustArriveListClassifyBean();
        sendedListClassifyBean = new MustArriveListClassifyBean();
        receivedListClassifyBean = new MustArriveListClassifyBean();
        attentionListClassifyBean = new MustArriveListClassifyBean();


        // Server-corrected current time, sent as the timestamp for the first page.
        long serverTime = getCurrenTime();
        //从网络加载
        DialogTool.showLoadingDialog(this, "加载中...",true);

        // This call always requests type 0, so the result is stored in the "all" cache.
        MustArriveNewManager.getInstance().getMustArriveListInfoFromServer(QUERYTYPE_ALL, 1, pageSize, "", serverTime,
                new MustArriveNewManager.MustArriveReqCallBack<MustArriveNewListBean>() {
                    @Override
                    public void onResult(boolean success, MustArriveNewListBean mustArriveNewListBean) {
                        DialogTool.dismissLoadingDialog();
                        // If the refresh view reference is already null when the reply comes back,
                        // the reply is dropped without touching the UI.
                        if (srlMustArriveList == null) return;
                        srlMustArriveList.setRefreshing(false);
                        // A null reply or an empty first page shows the guide pager in place of
                        // the list, and sets the footer to status 2.
                        if (mustArriveNewListBean == null || ObjectUtils.isEmpty(mustArriveNewListBean.getPageInfo().getDataList())){
                            rlytNoData.setVisibility(View.VISIBLE);
                            rlytData.setVisibility(View.GONE);
                            setNoMustArriveData();
                            //设置按钮为不可点消息状态
                            mustArriveListAdapter.changeMoreStatus(2);
                            return;
                        }
                        rlytNoData.setVisibility(View.GONE);
                        rlytData.setVisibility(View.VISIBLE);

                        MustArriveNewListBean.MustArrivePageInfoBean pageInfoBean = mustArriveNewListBean.getPageInfo();
                        int currentPage = pageInfoBean.getCurrentPage();
                        long timestamp = pageInfoBean.getTimestamp();
                        ArrayList<MustArrivedListItem> list = pageInfoBean.getDataList();

                        //保存分页信息
                        allListClassifyBean.setCurrentPage(currentPage);
                        allListClassifyBean.setTimestamp(timestamp);
                        allListClassifyBean.setTotalPage(pageInfoBean.getTotalPage());
                        allListClassifyBean.setTotalCount(pageInfoBean.getTotalCount());
                        // Appends to the fresh empty list created at the start of initData, so a
                        // reload never duplicates items.
                        allListClassifyBean.getDataList().addAll(list);


                        // The tab that was active before the reload is remembered, and
                        // currentListType is forced to 0 while the all cache is filled.
                        int listType = currentListType;
                        currentListType = QUERYTYPE_ALL;
                        //求总共多少条
                        int totalCount = pageInfoBean.getTotalCount();
                        // With pageSize 20: page 1 with totalCount 15 gives 20 >= 15, so status 3;
                        // page 1 with 45 gives status 0; page 3 with 60 gives 60 >= 60, so status
                        // 2.
                        if (currentPage == 1){
                            if ((currentPage) * pageSize >=  totalCount){
                                mustArriveListAdapter.changeMoreStatus(3);
                            }else{
                                mustArriveListAdapter.changeMoreStatus(0);
                            }
                        }else {
                            if ((currentPage) * pageSize >=  totalCount){
                                mustArriveListAdapter.changeMoreStatus(2);
                            }else{
                                mustArriveListAdapter.changeMoreStatus(0);
                            }
                        }

                        isNetSuc = true;
                            receiceUnreadNumber = mustArriveNewListBean.getReceiceUnreadNumber();

                        unConfirmNum = mustArriveNewListBean.getUnConfirmCount();

                        receiceUnreadNumber = mustArriveNewListBean.getReceiceUnreadNumber();
                        // If another tab was active, its click handler runs again. That tab's
                        // cache is empty after the reset, so it shows the loading dialog, fetches
                        // its page 1, and returns before the all list reaches the adapter.
                        switch (listType) {
                            case QUERYTYPE_SENDED:
                                clickSendedList();
                                return;
                            case QUERYTYPE_RECEIVED:
                                clickReceivedList();
                                return;
                            case QUERYTYPE_ATTENTION:
                                clickAttentionList();
                                return;
                            default:
                        }
                        // Reached for the all tab, or for any stored type outside 1 to 3.
                        mustArriveListAdapter.setData(allListClassifyBean.getDataList(), receiceUnreadNumber);
                        mustArriveListAdapter.notifyDataSetChanged();

            }
        });

    }
    //初始化下拉刷新控件监听
    private void initPullRefresh() {
        // Refresh always reloads page 1 of the current tab with a fresh server time; requestData
        // clears that tab's cache on page 1 before adding the new items.
        srlMustArriveList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MustArriveListClassifyBean curListClassifyBean = null;
                switch (currentListType) {
                    case QUERYTYPE_ALL:
                        curListClassifyBean = allListClassifyBean;
                        break;
                    case QUERYTYPE_SENDED:
                        curListClassifyBean = sendedListClassifyBean;
                        break;
                    case QUERYTYPE_RECEIVED:
                        curListClassifyBean = receivedListClassifyBean;
                        break;
                    case QUERYTYPE_ATTENTION:
                        curListClassifyBean = attentionListClassifyBean;
                        break;
                    default:
                        return;
                }
                    //再次请求一页新的必达
                    requestData(curListClassifyBean,1,getCurrenTime());


            }
        });
    }

    /**
     * 上拉追加获取数据监听
     */
    private void initLoadMoreListener() {
        rlvMustArriveList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled and read when scrolling stops.
            int lastVisibleItem = 0;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取当前列表数据
                MustArriveListClassifyBean curListClassifyBean = null;
                switch (currentListType) {
                    case QUERYTYPE_ALL:
                        curListClassifyBean = allListClassifyBean;
                        break;
                    case QUERYTYPE_SENDED:
                        curListClassifyBean = sendedListClassifyBean;
                        break;
                    case QUERYTYPE_RECEIVED:
                        curListClassifyBean = receivedListClassifyBean;
                        break;
                    case QUERYTYPE_ATTENTION:
                        curListClassifyBean = attentionListClassifyBean;
                        break;
                    default:
                        return;
                }
                //最后一页不进行网络请求
                if (curListClassifyBean.getCurrentPage() >= curListClassifyBean.getTotalPage()) return;
                // Pages are fetched only when scrolling comes to rest with the last adapter
                // position on screen: lastVisibleItem + 1 equals getItemCount. The stored-page
                // check before it stops requests on the last page, e.g. currentPage 3 of totalPage
                // 3 returns early.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mustArriveListAdapter.getItemCount()) {
                    // Status 1 means a page request is still in flight, so no second one is sent.
                    if (mustArriveListAdapter.getLoadStatus() == 2 || mustArriveListAdapter.getLoadStatus() == 1){
                        //页脚消息不可点击
                        return;
                    }
                    //设置页脚为加载中
                    mustArriveListAdapter.changeMoreStatus(1);
                    // The footer is marked before the request goes out, so the status check above
                    // blocks a second request from another scroll while this one is pending.
                    // Example: stored page 2 asks for page 3.
                    int cPage = curListClassifyBean.getCurrentPage() + 1;
                    // Later pages send the timestamp stored from the previous reply instead of the
                    // current time.
                    requestData(curListClassifyBean,cPage,curListClassifyBean.getTimestamp());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }


    /**
     * 请求必达列表，按当前列表类型(0=所有必达、1=我发的必达、2=我收的必达、3=关注的必达)
     * @param listClassifyBean 保存结果的分类数据
     * @param currentPage 请求的页数
     * @param startTime 时间戳
     */
    public void requestData(final MustArriveListClassifyBean listClassifyBean,
                             final int currentPage, long startTime){
        // Captured when the request is made, so the callback can tell whether the user switched
        // tabs while it was in flight.
        final int listType = currentListType;
        // The list type sent to the server is currentListType at call time, not a property of
        // listClassifyBean. Callers therefore set currentListType first, as the click handlers do,
        // or the cache and the query can belong to different tabs.
        MustArriveNewManager.getInstance().getMustArriveListInfoFromServer(currentListType, currentPage, pageSize,"",startTime,
                new MustArriveNewManager.MustArriveReqCallBack<MustArriveNewListBean>() {
                    @Override
                    public void onResult(boolean success, MustArriveNewListBean mustArriveNewListBean) {
                        DialogTool.dismissLoadingDialog();
                        if (srlMustArriveList == null && !isAlive()) return;
                        srlMustArriveList.setRefreshing(false);
                        //请求到数据
                        if (mustArriveNewListBean != null){
                            MustArriveNewListBean.MustArrivePageInfoBean pageInfoBean = mustArriveNewListBean.getPageInfo();
                            //保存最新的一页数据
                            listClassifyBean.setCurrentPage(pageInfoBean.getCurrentPage());
                            listClassifyBean.setTimestamp(pageInfoBean.getTimestamp());
                            listClassifyBean.setTotalPage(pageInfoBean.getTotalPage());
                            listClassifyBean.setTotalCount(pageInfoBean.getTotalCount());
                            // Page 1 replaces the cache and shows or hides the per-tab empty hint
                            // by the size of the new page. Any other page number is appended to
                            // what is already cached.
                            if (currentPage == 1){
                                listClassifyBean.getDataList().clear();
                                if (pageInfoBean.getDataList().size()>0){
                                    llytNoData.setVisibility(View.GONE);
                                }else{
                                    llytNoData.setVisibility(View.VISIBLE);
                                }
                            }
                            listClassifyBean.getDataList().addAll(pageInfoBean.getDataList());

                            //求总共多少条
                            int totalCount = pageInfoBean.getTotalCount();
                            if (currentPage == 1){
                                if ((currentPage) * pageSize >=  totalCount){
                                    mustArriveListAdapter.changeMoreStatus(3);
                                }else{
                                    mustArriveListAdapter.changeMoreStatus(0);
                                }
                            }else {
                                if ((currentPage) * pageSize >=  totalCount){
                                    mustArriveListAdapter.changeMoreStatus(2);
                                }else{
                                    mustArriveListAdapter.changeMoreStatus(0);
                                }
                            }

                            // Only a non-null reply updates the unread count that is passed to
                            // setData below.
                            receiceUnreadNumber = mustArriveNewListBean.getReceiceUnreadNumber();
                        }else {
                            //设置页脚消息不可点击
                            mustArriveListAdapter.changeMoreStatus(2);
                        }
                        // The adapter is repointed at this cache only when it is still the current
                        // tab's cache.
                        if (listType != currentListType) return;
                        mustArriveListAdapter.setData(listClassifyBean.getDataList(), receiceUnreadNumber);
                        mustArriveListAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * 新建
     */
    @OnClick(R.id.btn_new_create)
    void NewCreate() {
        //is_little_ui_change为true时按原来的进入新建，为false时按点击右上角弹出包含help的pop
        if (VersionUIConfig.isLittleUIChange){
            UIRouter.getInstance().openUri(this, RouteTableConstant.getJumpCreateMustArriveUri(0,null,false),null,219);
        }else{
            // With the flag off, the popup with the new, meeting and help entries opens under the
            // header.
            initPopWindow();
        }
    }

    /**
     * 搜索
     */
    @OnClick(R.id.rlyt_must_arrive_search)
    void mustArriveSearch() {
        // This and mustArriveNewSearch both open the same search screen, from two different views.
        startActivity(new Intent(MustArriveNewActivity.this,MustArriveSearchActivity.class));
    }

    /**
     * 新搜索
     * */
    @OnClick(R.id.ib_search)
    void mustArriveNewSearch() {
        startActivity(new Intent(MustArriveNewActivity.this,MustArriveSearchActivity.class));
    }


    /**
     * 全部必达列表
     */
    private void clickAllList() {
        //更新tab布局
        currentListType = QUERYTYPE_ALL;
        //如果不为零则不用请求第一页数据，反则
        ArrayList<MustArrivedListItem> dataList = allListClassifyBean.getDataList();
        // Only a filled all cache is shown here. An empty one triggers no request from this
        // method; the all list is loaded by initData and by pull-to-refresh.
        if (dataList!=null && dataList.size()>0){
            //设置页脚信息
            setupLoadMoreView(allListClassifyBean);

            mustArriveListAdapter.setData(allListClassifyBean.getDataList(),receiceUnreadNumber);
            mustArriveListAdapter.notifyDataSetChanged();
            llytNoData.setVisibility(View.GONE);
        }
    }
    /**
     * 已发布必达列表
     */
    private void clickSendedList() {
        //更新tab布局
        currentListType = QUERYTYPE_SENDED;
        //如果不为零则不用请求第一页数据，反则
        ArrayList<MustArrivedListItem> dataList = sendedListClassifyBean.getDataList();
        // A filled cache is shown without a request, and setupLoadMoreView restores the footer
        // state from the stored page numbers.
        if (dataList!=null && dataList.size()>0){
            //设置页脚信息
            setupLoadMoreView(sendedListClassifyBean);
            mustArriveListAdapter.setData(sendedListClassifyBean.getDataList(),receiceUnreadNumber);
            mustArriveListAdapter.notifyDataSetChanged();
            llytNoData.setVisibility(View.GONE);
        }else{
            DialogTool.showLoadingDialog(this, "加载中...",true);
            // currentListType is already 1 at this point, so requestData asks the server for type
            // 1 and stores the reply in the sent cache.
            requestData(sendedListClassifyBean,1, getCurrenTime());

        }
    }

    /**
     * 已接收必达列表
     */
    private void clickReceivedList() {
        //更新tab布局
        currentListType = QUERYTYPE_RECEIVED;
        // Same pattern as the sent tab, using type 2 and the received cache.
        ArrayList<MustArrivedListItem> dataList = receivedListClassifyBean.getDataList();
        //如果不为零则不用请求第一页数据，反则
        if (dataList!=null && dataList.size()>0){
            //设置页脚信息
            setupLoadMoreView(receivedListClassifyBean);
            mustArriveListAdapter.setData(receivedListClassifyBean.getDataList(),receiceUnreadNumber);
            mustArriveListAdapter.notifyDataSetChanged();
            llytNoData.setVisibility(View.GONE);
        }else{
            DialogTool.showLoadingDialog(this, "加载中...",true);
            requestData(receivedListClassifyBean,1, getCurrenTime());
        }
    }

    /**
     * 关注必达列表
     */
    private void clickAttentionList() {
        //更新tab布局
        currentListType = QUERYTYPE_ATTENTION;
        // Same pattern as the sent tab, using type 3 and the followed cache.
        ArrayList<MustArrivedListItem> dataList = attentionListClassifyBean.getDataList();
        //如果不为零则不用请求第一页数据，反则
        if (dataList!=null && dataList.size()>0){
            //设置页脚信息
            setupLoadMoreView(attentionListClassifyBean);
            mustArriveListAdapter.setData(attentionListClassifyBean.getDataList(),receiceUnreadNumber);
            mustArriveListAdapter.notifyDataSetChanged();

            llytNoData.setVisibility(View.GONE);
        }else{
            DialogTool.showLoadingDialog(this, "加载中...",true);
            requestData(attentionListClassifyBean,1, getCurrenTime());

        }
    }

    /**
     * Recomputes the footer state from the stored paging, using the same rule as the request
     * callbacks: page 2 with totalCount 35 gives 40 >= 35, so status 2; page 2 with totalCount 100
     * gives status 0.
     */
    private void setupLoadMoreView(MustArriveListClassifyBean classifyBean){
        int totalCount = classifyBean.getTotalCount();
        int cPage = classifyBean.getCurrentPage();
        if (cPage == 1){
            if ((cPage) * pageSize >=  totalCount){
                mustArriveListAdapter.changeMoreStatus(3);
            }else{
                mustArriveListAdapter.changeMoreStatus(0);
            }
        }else {
            if ((cPage) * pageSize >=  totalCount){
                mustArriveListAdapter.changeMoreStatus(2);
            }else{
                mustArriveListAdapter.changeMoreStatus(0);
            }
        }
    }

    /**
     * 设置必达无数据界面
     */
    private void setNoMustArriveData(){
        // Sets up three guide pages and their dots, then moves the single ivPoint indicator as the
        // pager scrolls, so it slides between the dots.
        mustArriveLayoutList = initNoData();
        PagerAdapter adapter = new NoDataGuidePagerAdapter(mustArriveLayoutList);
        vpNoData.setAdapter(adapter);

        vpNoData.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();
                // The indicator's left margin follows the scroll at 16dp per page. Halfway from
                // page 0 to page 1 gives 0.5 × 16dp = 8dp, which matches one 8dp dot plus the 8dp
                // gap set in initNoData.
                int px = (int) ((position + positionOffset) * DisplayUtil.dip2px(MustArriveNewActivity.this,16));
                params.leftMargin = px;
                ivPoint.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化无数据布局
     */
    private ArrayList<View> initNoData(){
        // For each of the three layouts, inflates the page and appends an 8dp gray dot to
        // llytPoints. Every dot after the first gets an 8dp left margin, so the dots start 16dp
        // apart.
        ArrayList<View> list = new ArrayList<>();
        int[] resIds = {R.layout.layout_must_arrive_one,R.layout.layout_must_arrive_two,R.layout.layout_must_arrive_three};
        for (int i = 0; i < resIds.length; i++) {
            list.add(LayoutInflater.from(this).inflate(resIds[i],null));
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.bg_attendance_gray_point);
            int px = DisplayUtil.dip2px(this,8);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px,px);
            if (i != 0) {
                params.leftMargin = DisplayUtil.dip2px(this,8);
            }
            imageView.setLayoutParams(params);
            llytPoints.addView(imageView);
        }
        return list;
    }

    /**
     * 获取服务器时间
     * @return
     */
    private long getCurrenTime(){
        //本地服务器时间计算方法就获取当前本地时间+修正服务器时间
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L);
        // dTimeStamp is the stored offset added to the local clock, 0 when none was saved; e.g.
        // offset 5000 and local 1000000 give 1005000.
        long timeInMillis = DateUtils.getTimeInMillis();
        return dTimeStamp + timeInMillis;
    }

    /**
     * Maps an adapter position to an item in the current tab's cache. setData feeds the adapter
     * that same list, so positions line up while the adapter shows this tab. A position outside
     * the list throws from ArrayList.get.
     */
    private MustArrivedListItem getListItem(int position){
        MustArrivedListItem listItem = null;
        MustArriveListClassifyBean listClassifyBean = null;
        switch (currentListType) {
            case QUERYTYPE_ALL:
                listClassifyBean = allListClassifyBean;
                break;
            case QUERYTYPE_SENDED:
                listClassifyBean = sendedListClassifyBean;
                break;
            case QUERYTYPE_RECEIVED:
                listClassifyBean = receivedListClassifyBean;
                break;
            case QUERYTYPE_ATTENTION:
                listClassifyBean = attentionListClassifyBean;
                break;
            default:
                return null;
        }
        listItem = listClassifyBean.getDataList().get(position);
        return listItem;
    }
    /**
     * 获取当前列表对应必达ID
     * @param MustArrivedID
     * @return
     */
    private MustArrivedListItem getListItemWithMustArriveID(String MustArrivedID) {
        MustArrivedListItem listItem = null;
        MustArriveListClassifyBean listClassifyBean = null;
        switch (currentListType) {
            case QUERYTYPE_ALL:
                listClassifyBean = allListClassifyBean;
                break;
            case QUERYTYPE_SENDED:
                listClassifyBean = sendedListClassifyBean;
                break;
            case QUERYTYPE_RECEIVED:
                listClassifyBean = receivedListClassifyBean;
                break;
            case QUERYTYPE_ATTENTION:
                listClassifyBean = attentionListClassifyBean;
                break;
            default:
                return null;
        }
        ArrayList<MustArrivedListItem> dataList = listClassifyBean.getDataList();
        listItem = getListItemFromDataList(MustArrivedID, dataList);
        return listItem;
    }

    /**
     * Linear scan that records the last matching index, so with duplicate IDs the last copy is
     * returned; returns null when nothing matches. Each cached item needs a non-null ID, because
     * equals is called on it.
     */
    private MustArrivedListItem getListItemFromDataList(String MustArrivedID, ArrayList<MustArrivedListItem> dataList) {
        int index = -1;
        int indexItem = -1;
        for (MustArrivedListItem item : dataList) {
            index++;
            String localMustArriveID = item.getMustArriveID();
            if (localMustArriveID.equals(MustArrivedID)) indexItem = index;
        }
        if (indexItem > -1) return dataList.get(indexItem);
        return null;
    }

    /**
     * 修改必达关注状态
     * @param attainListItem
     * @param attentionStatus
     * @param dataList
     */
    private void modificationAttentionStatus(MustArrivedListItem attainListItem, int attentionStatus,ArrayList<MustArrivedListItem> dataList){
        // A null item is ignored; otherwise only the last entry with the same ID gets the new
        // status.
        if (attainListItem == null) return;
        int index = -1;
        int indexItem = -1;
        for (MustArrivedListItem item : dataList) {
            index++;
                String localMustArriveID = item.getMustArriveID();
                if (localMustArriveID.equals(attainListItem.getMustArriveID())) indexItem = index;
            }
        if (indexItem > -1){
            MustArrivedListItem localItem = dataList.get(indexItem);
            localItem.setAttentionStatus(attentionStatus);
        }
    }

    //从关注列表清除取消关注的消息
    private void removeAttentionListItem(MustArrivedListItem mustArriveItem){
        // Removes at most one entry, the last one with the same ID, from the followed cache.
        if (mustArriveItem == null)return;
        ArrayList<MustArrivedListItem> dataList = attentionListClassifyBean.getDataList();
        int index = -1;
        int indexItem = -1;
        for (MustArrivedListItem item : dataList) {
            index++;
            String localMustArriveID = item.getMustArriveID();
            if (localMustArriveID.equals(mustArriveItem.getMustArriveID())) indexItem = index;
        }
        if (indexItem > -1){
            // Removing by int index takes out the position found above, not an element equal to
            // the index.
            dataList.remove(indexItem);
        }
    }
    /**
     * 移除指定必达数据
     * @param dataList
     * @param MustArriveID
     */
    private void deleteMustArriveFromDataList(ArrayList<MustArrivedListItem> dataList,String MustArriveID){
        // An empty or null list is skipped before the empty-state checks run.
        if (dataList == null || dataList.size() == 0) return;
        // Walks from the end so that a removal does not shift items that are still to be visited,
        // and every entry with the ID is removed.
        for (int i = dataList.size()-1;i>=0;i--) {
            MustArrivedListItem localItem = dataList.get(i);
            String localMustArriveID = localItem.getMustArriveID();
            if (localMustArriveID.equals(MustArriveID)) dataList.remove(localItem);
        }
        //全部列表为空则显示无数据布局
        if (allListClassifyBean.getDataList().size() == 0){
            // Checks the all cache whatever list was passed, so each of the four calls made during
            // a delete checks it again. The guide pages are built only while mustArriveLayoutList
            // is still empty.
            rlytNoData.setVisibility(View.VISIBLE);
            rlytData.setVisibility(View.GONE);
            if (ObjectUtils.isEmpty(mustArriveLayoutList))setNoMustArriveData();
        }
        //当前分类tab,如果是关注则需要判断无数据布局
        TabLayout.Tab tabAt = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        // The current tab is read from the selected tab's text, not from currentListType.
        boolean isAttention = getString(R.string.text_ma_follow).equals(tabAt.getText().toString());
        if (attentionListClassifyBean.getDataList().size() == 0 && isAttention){
            llytNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 修改当前必达为确认收到状态
     * @param listItem
     */
    private void modificationMustArriveConfirmStatus(MustArrivedListItem listItem,ArrayList<MustArrivedListItem> dataList){
        if (listItem == null) return;
        int index = -1;
        int indexItem = -1;
        //更新必达数据
        for (MustArrivedListItem item : dataList) {
            index++;
            String localMustArriveID = item.getMustArriveID();
            if (localMustArriveID.equals(listItem.getMustArriveID())) indexItem = index;
        }
        // Marks the matching entry confirmed, adds the current user to its receive list, and
        // lowers its unconfirmed count by one, e.g. 4 becomes 3.
        if (indexItem > -1){
            MustArrivedListItem localItem = dataList.get(indexItem);
            localItem.setStatus(1);
            localItem.getReciveList().add(currentClientID);
            localItem.setUnconfirmNumber(localItem.getUnconfirmNumber()-1);
        }
    }
    /**
     * 修改会议必达为确认状态
     * @param listItem
     * @param status
     * @param dataList
     */
    private void modificationMettingConfirmStatus(MustArrivedListItem listItem,int status,ArrayList<MustArrivedListItem> dataList){
        if (listItem == null) return;
        int index = -1;
        int indexItem = -1;
        //更新必达数据
        for (MustArrivedListItem item : dataList) {
            index++;
            String localMustArriveID = item.getMustArriveID();
            if (localMustArriveID.equals(listItem.getMustArriveID())) indexItem = index;
        }
        if (indexItem > -1){
            MustArrivedListItem localItem = dataList.get(indexItem);
            // The body map is converted through JSON into a SubMsgMettingAppointment, edited, and
            // converted back into a HashMap that replaces the body.
            String json = GsonUtils.toJson(localItem.getBody());
            SubMsgMettingAppointment subMsgMettingAppointment = GsonUtils.parseJson(json, SubMsgMettingAppointment.class);
            subMsgMettingAppointment.setStatus(status);
            // Status 2 is the value meetingConfirm sends for joining, and only then is the current
            // user added to the join list.
            if (status==2){
                subMsgMettingAppointment.getJoinClientList().add(currentClientID);
            }
            //设置参加人员部分状态
            localItem.setBody((HashMap<String,Object>) GsonUtils.parseJson(GsonUtils.toJson(subMsgMettingAppointment),HashMap.class));
        }
    }

    /**
     * 确认收到必达
     * @param mustArriveList
     */
    private void confirmMustArrive(final MustArrivedListItem mustArriveList,final boolean isAtention){
        // On success, patches all four caches and the adapter, then starts a follow request as a
        // second step when isAtention is true, and lowers unConfirmNum.
        DialogTool.showLoadingDialog(MustArriveNewActivity.this,"加载中...", true);
        MustArriveNewManager.getInstance().confirmMustArrive(mustArriveList.getMustArriveID(),
                new MustArriveNewManager.MustArriveReqCallBack() {
                    @Override
                    public void onResult(boolean success, Object o) {
                        DialogTool.dismissLoadingDialog();
                        // The local patch matches by mustArriveID, so each cache that holds its
                        // own copy of the item is updated, not just the tapped instance.
                        if (success){
                            ToastUtils.showShort("确认成功");
                            //刷新列表(修改本地支持)
                            modificationMustArriveConfirmStatus(mustArriveList,allListClassifyBean.getDataList());
                            modificationMustArriveConfirmStatus(mustArriveList,sendedListClassifyBean.getDataList());
                            modificationMustArriveConfirmStatus(mustArriveList,receivedListClassifyBean.getDataList());
                            modificationMustArriveConfirmStatus(mustArriveList,attentionListClassifyBean.getDataList());
                            mustArriveListAdapter.notifyDataSetChanged();

                            //确认后关注
                            if (isAtention) attentionMustArrive(mustArriveList);

                            //设置消息数
                            if (unConfirmNum > 0) unConfirmNum--;


                        }else {
                            // The failure text depends on whether the confirm was started from a
                            // follow.
                            ToastUtils.showShort(isAtention ? "关注失败" : "确认失败");
                        }
                    }
                });
    }
    /**
     * Rewrites the conversation preview from the first item of the all cache. An empty cache
     * resets it to DEFAULT_MUST_ARRIVE_SHOWTEXT and marks it read with 0, and the assignment
     * inside the call also zeroes receiceUnreadNumber.
     */
    private void modifiationMessageShowDetailStr(){
        if (ObjectUtils.isEmpty(allListClassifyBean.getDataList())){
            MessageListManager.getInstance().reviseConversationItem(convID,0,DEFAULT_MUST_ARRIVE_SHOWTEXT);
            //没有可显示的最新必达信息，设置消息为已读
            MessageListManager.getInstance().readMustArriveConversation(receiceUnreadNumber = 0);
            return;
        }
        final MustArrivedListItem mustArriveListItem = allListClassifyBean.getDataList().get(0);

        //发送者为自己，则不用获取发送者信息，直接使用当前用户名
        String postClientID = mustArriveListItem.getPostClientID();
        // Items posted by the current user use the logged-in name at once. Other senders' names
        // are looked up on an IO thread, and reviseConversationItem is then called from that
        // thread.
        if (postClientID.equals(currentClientID)){
            String showText = UserInstance.getInstance().getNowUserName() +":给您发来催办请查看";
            MessageListManager.getInstance().reviseConversationItem(convID,mustArriveListItem.getPostTime(),showText);

        }else {//不是自己发的必达，获取发送者名称，然后修改此会话的日期和内容
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String showText = OrgStrCacheManage.getInstance()
                            .getContactorDetailInfo(mustArriveListItem.getPostClientID(), currentClientID, false)
                            .getUserName()+":给您发来催办请查看";
                    MessageListManager.getInstance().reviseConversationItem(convID,mustArriveListItem.getPostTime(),showText);
                }
            });
        }
    }

    /**
     * Sends a one-element ID list to the follow request, and changes local data only when it
     * succeeds.
     */
    private void attentionMustArrive(final MustArrivedListItem attentionListItem){
        if (attentionListItem == null)return;
        ArrayList<String> list = new ArrayList<>();
        list.add(attentionListItem.getMustArriveID());
        DialogTool.showLoadingDialog(MustArriveNewActivity.this,"加载中...", true);
        MustArriveNewManager.getInstance().attentionMustArrive(list
                , new MustArriveNewManager.MustArriveReqCallBack() {
                    @Override
                    public void onResult(boolean success, Object o) {
                        DialogTool.dismissLoadingDialog();
                        String message = "";
                        if (success) {
                            message = "关注成功";
                            // The toast is shown after the local data is updated, on success and
                            // on failure alike.
                            handleAttentionData(attentionListItem);
                        } else {
                            message = "关注失败";
                        }
                        ToastUtils.showShort(message);
                    }
                });
    }


    private void handleAttentionData(MustArrivedListItem attentionListItem) {
        if (attentionListItem == null)return;
        // The object that was passed in is changed in place; when it came from the current tab's
        // cache, that cache already shows the new flag.
        attentionListItem.setAttentionStatus(1);

        //刷新列表状态
        mustArriveListAdapter.notifyDataSetChanged();

        //获取关注列表,更新关注列表数据
        ArrayList<MustArrivedListItem> attentionDataList = attentionListClassifyBean.getDataList();
        // An empty followed cache is left empty, so that tab fetches its page 1 when it is opened.
        // A filled one gets the item added and is then re-sorted.
        if (attentionDataList.size()>0){
            //添加一个元素按时间排序
            attentionDataList.add(attentionListItem);
            Collections.sort(attentionDataList, new Comparator<MustArrivedListItem>() {
                @Override
                public int compare(MustArrivedListItem o1, MustArrivedListItem o2) {
                    //应该为降序排列
                    long time = o1.getSendTime() - o2.getSendTime();
                    // Sorts newest first by sendTime. Equal times compare as equal.
                    return time > 0 ? -1 : (time < 0 ? 1 : 0);
                }
            });
        }
        //更新其他分类列表数据
        switch (currentListType) {
            // The current tab's item was already changed in place above, so only the other two
            // non-followed caches are patched. In the followed tab the default branch patches
            // nothing else.
            case QUERYTYPE_ALL:
                modificationAttentionStatus(attentionListItem,1,sendedListClassifyBean.getDataList());
                modificationAttentionStatus(attentionListItem,1,receivedListClassifyBean.getDataList());
                break;
            case QUERYTYPE_SENDED:
                modificationAttentionStatus(attentionListItem,1,allListClassifyBean.getDataList());
                modificationAttentionStatus(attentionListItem,1,receivedListClassifyBean.getDataList());
                break;
            case QUERYTYPE_RECEIVED:
                modificationAttentionStatus(attentionListItem,1,allListClassifyBean.getDataList());
                modificationAttentionStatus(attentionListItem,1,sendedListClassifyBean.getDataList());
                break;
            default:
        }
    }

    /**
     * positon is used only in the followed tab, where it must be the row's index in the followed
     * cache.
     */
    private void handleCancelAttentionData(MustArrivedListItem attentionListItem,int positon) {
        if (attentionListItem == null)return;

        //更新当前分类列表数据
        if (currentListType == QUERYTYPE_ATTENTION){
            //当前分类为关注则移除该关注条目
            attentionListClassifyBean.getDataList().remove(positon);
            // In the followed tab the row is removed from the cache, and the flag is then cleared
            // in the other three caches by ID in the switch below.
            mustArriveListAdapter.notifyDataSetChanged();
            //判断无数据布局
            if (attentionListClassifyBean.getDataList().size() == 0){
                llytNoData.setVisibility(View.VISIBLE);
            }
        }else {
            // In other tabs the flag is cleared in place; the switch below clears it in the other
            // two caches and drops the entry from the followed cache.
            attentionListItem.setAttentionStatus(0);
            //刷新列表状态
            mustArriveListAdapter.notifyDataSetChanged();
        }
        switch (currentListType) {
            case QUERYTYPE_ALL:
                modificationAttentionStatus(attentionListItem,0,sendedListClassifyBean.getDataList());
                modificationAttentionStatus(attentionListItem,0,receivedListClassifyBean.getDataList());
                removeAttentionListItem(attentionListItem);
                break;
            case QUERYTYPE_SENDED:
                modificationAttentionStatus(attentionListItem,0,allListClassifyBean.getDataList());
                modificationAttentionStatus(attentionListItem,0,receivedListClassifyBean.getDataList());
                removeAttentionListItem(attentionListItem);
                break;
            case QUERYTYPE_RECEIVED:
                modificationAttentionStatus(attentionListItem,0,allListClassifyBean.getDataList());
                modificationAttentionStatus(attentionListItem,0,sendedListClassifyBean.getDataList());
                removeAttentionListItem(attentionListItem);
                break;
            case QUERYTYPE_ATTENTION:
                modificationAttentionStatus(attentionListItem,0,allListClassifyBean.getDataList());
                modificationAttentionStatus(attentionListItem,0,sendedListClassifyBean.getDataList());
                modificationAttentionStatus(attentionListItem,0,receivedListClassifyBean.getDataList());
                break;
            default:
        }
    }
    /**
     *
     * @param listItem
     * @param isJoin true=确认参加，false=确认不参加
     * @param isHidden 是否不弹确认框直接确认
     */
    private void meetingConfirm(final MustArrivedListItem listItem, final boolean isJoin, final boolean isHidden) {
        if (listItem == null) return;
        final int index;
        final String message;
        final String alertMessage;
        final SubMsgMettingAppointment subMsgMettingAppointment = GsonUtils.parseJson(GsonUtils.toJson(listItem.getBody()), SubMsgMettingAppointment.class);
        // index is both the status sent to the server and the status written locally: 2 to join, 3
        // to decline.
        if (isJoin) {
            index = 2;
            alertMessage = "是否确认参加该会议";
            message = "确认参加失败";
        } else {
            index = 3;
            alertMessage = "是否确认不参加该会议";
            message = "确认不参加失败";
        }
        // Only a join with isHidden skips the dialog. That path also follows the meeting after
        // success, which the dialog path does not.
        if (isJoin && isHidden) {
            DialogTool.showLoadingDialog(MustArriveNewActivity.this, "加载中...", true);
            MustArriveNewManager.getInstance().reqMeetingConfirm(subMsgMettingAppointment.getMeetingID(), index, new MustArriveNewManager.MustArriveReqCallBack() {
                @Override
                public void onResult(boolean success, Object o) {
                    DialogTool.dismissLoadingDialog();
                    if (success) {
                        //修改本地数据
                        modificationMettingConfirmStatus(listItem, index, allListClassifyBean.getDataList());
                        modificationMettingConfirmStatus(listItem, index, sendedListClassifyBean.getDataList());
                        modificationMettingConfirmStatus(listItem, index, receivedListClassifyBean.getDataList());
                        modificationMettingConfirmStatus(listItem, index, attentionListClassifyBean.getDataList());
                        //刷新列表(修改本地支持)
                        mustArriveListAdapter.notifyDataSetChanged();
                        //关注会议
                        attentionMustArrive(listItem);

                        //设置消息数
                        if (unConfirmNum > 0) unConfirmNum--;
                    } else {
                        ToastUtils.showShort(message);
                    }
                }
            });

        } else {
            // Otherwise the same request runs only after the user confirms in the dialog;
            // cancelling does nothing.
            new AlertDialog(MustArriveNewActivity.this).builder().setTitle("提示").setMsg(alertMessage)
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogTool.showLoadingDialog(MustArriveNewActivity.this, "加载中...", true);
                            MustArriveNewManager.getInstance().reqMeetingConfirm(subMsgMettingAppointment.getMeetingID(), index, new MustArriveNewManager.MustArriveReqCallBack() {
                                @Override
                                public void onResult(boolean success, Object o) {
                                    DialogTool.dismissLoadingDialog();
                                    if (success) {
                                        //修改本地数据
                                        modificationMettingConfirmStatus(listItem, index, allListClassifyBean.getDataList());
                                        modificationMettingConfirmStatus(listItem, index, sendedListClassifyBean.getDataList());
                                        modificationMettingConfirmStatus(listItem, index, receivedListClassifyBean.getDataList());
                                        modificationMettingConfirmStatus(listItem, index, attentionListClassifyBean.getDataList());
                                        //刷新列表(修改本地支持)
                                        mustArriveListAdapter.notifyDataSetChanged();

                                        //设置消息数
                                        if (unConfirmNum > 0) unConfirmNum--;
                                    } else {
                                        ToastUtils.showShort(message);
                                    }
                                }
                            });
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        }

    }

    /**
     * Opens the contact detail of the item's sender, passing the current user as clientID and the
     * sender as friendID.
     */
    @Override
    public void userIconOnClick(int position) {
        //跳转联系人详情
        MustArrivedListItem listItem = getListItem(position);
        Bundle bundle = new Bundle();
        bundle.putString("clientID",currentClientID);
        bundle.putString("friendID",listItem.getPostClientID());
        IntentUtils.showActivity(MustArriveNewActivity.this, NewContactDetailAty.class,bundle);
    }

    /**
     * Parses the item body as a voice message and plays its URL. The row's icon is animated while
     * playing and reset to the static icon on completion or error.
     */
    @Override
    public void voiceOnClick(int position, final ImageView ivRecord) {
        MustArrivedListItem mustArriveListItem = getListItem(position);
        String json = GsonUtils.toJson(mustArriveListItem.getBody());
        SubMsgVoiceBean subMsgVoiceBean = GsonUtils.parseJson(json,SubMsgVoiceBean.class);
        AudioPlayer.getInstance().play(subMsgVoiceBean.getVoiceURL(), new AudioPlayer.OnMediaPlayListener() {
            @Override
            public void onStart(String url) {
                ivRecord.setImageResource(R.drawable.anim_voice_paly);
                AnimationDrawable drawable = (AnimationDrawable) ivRecord.getDrawable();
                drawable.start();
            }

            @Override
            public void onCompletion(String url) {
                // Stops only if the icon still holds the animation set in onStart.
                if (ivRecord.getDrawable() instanceof AnimationDrawable){
                    AnimationDrawable drawable = (AnimationDrawable) ivRecord.getDrawable();
                    drawable.stop();
                    ivRecord.setImageResource(R.drawable.ease_chatfrom_voice_playing);
                }
            }

            @Override
            public void onError(String url) {
                ivRecord.setImageResource(R.drawable.ease_chatfrom_voice_playing);
            }
        });
    }

    /**
     * Follow state 0 starts a follow and 1 starts an unfollow; any other value does nothing.
     */
    @Override
    public void attentionOnClick(final int position) {
        final MustArrivedListItem item = getListItem(position);
        ArrayList<String> list = new ArrayList<>();
        list.add(item.getMustArriveID());
        if (item.getAttentionStatus() == 0){//从未关注切换为关注
            // For type 1015 items, a meeting with status 1 whose receive list holds the user asks
            // first and then joins through meetingConfirm(item,true,true), which follows after
            // success. Any other type 1015 item is followed directly.
            if (item.getType() == 1015){
                SubMsgMettingAppointment subMsgMettingAppointment = GsonUtils.parseJson(GsonUtils.toJson(item.getBody()), SubMsgMettingAppointment.class);
                if (subMsgMettingAppointment.getStatus() == 1 && subMsgMettingAppointment.getReciveList().contains(currentClientID)){
                    new AlertDialog(MustArriveNewActivity.this).builder().setTitle("提示").setMsg("请先选择确定是否参加此会议？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    meetingConfirm(item,true,true);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                    return;
                }else {
                    attentionMustArrive(item);
                    return;
                }
            }
            //判读 当前否需要提示用户关注后默认当前必达已接受
            if (item.getStatus() == 0){
                // Items with status 0 are followed through confirmMustArrive(item,true) after a
                // dialog, so the confirm request runs first and the follow request only after it
                // succeeds.
                new AlertDialog(MustArriveNewActivity.this).builder().setTitle("提示").setMsg("关注后默认确定收到此条必达，是否确定关注？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmMustArrive(item,true);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }else {
                attentionMustArrive(item);
            }
        }else if (item.getAttentionStatus() == 1){
            // Unfollowing has no dialog. On success, handleCancelAttentionData gets the adapter
            // position so it can remove that row from the followed cache.
            DialogTool.showLoadingDialog(MustArriveNewActivity.this,"加载中...", true);
            //取消关注处理
            MustArriveNewManager.getInstance().cancelAttentionMustArrive(list
                    , new MustArriveNewManager.MustArriveReqCallBack() {
                        @Override
                        public void onResult(boolean success, Object o) {
                            DialogTool.dismissLoadingDialog();
                            String message = "";
                            if (success){
                                message = "取消关注成功";
                                handleCancelAttentionData(item,position);
                            }else{
                                message = "取消关注失败";
                            }
                            ToastUtils.showShort(message);
                        }
                    });
        }
    }

    /**
     * Both join and decline go through the confirmation dialog, because isHidden is false.
     */
    @Override
    public void meetingJoinOnClick(final int position) {
        //确认会议
         meetingConfirm(getListItem(position),true,false);
    }

    @Override
    public void meetingNoJoninOnClick(final int position) {
        //确认会议
        meetingConfirm(getListItem(position),false,false);
    }

    /**
     * Type 1015 items open the participant list. Other items are confirmed when their status is 0;
     * otherwise the confirmed-member list opens.
     */
    @Override
    public void affirmOnClick(final int position) {
        //查看接受人列表
        MustArrivedListItem listItem = getListItem(position);
        int sendType = 0;
        boolean isIsend=false;
        if (listItem.getType() == 1015){
            SubMsgMettingAppointment subMsgMettingAppointment = GsonUtils.parseJson(GsonUtils.toJson(listItem.getBody()), SubMsgMettingAppointment.class);
           isIsend = subMsgMettingAppointment.getPostClientID().equals(currentClientID);

            Intent intent = new Intent(MustArriveNewActivity.this, MeetingJoinListActivity.class);
            intent.putExtra("isIsend",isIsend);
            // When the user posted the meeting, selectType 5 and selectList are merged into the
            // intent through putExtras, alongside the flag extras.
            if(isIsend){
                Bundle bundleBocke=new Bundle();
                bundleBocke.putInt("selectType",5);
                intent.putExtra("RECEIVERTYPE_MEETSELF", RECEIVERTYPE_MEETSELF);
                bundleBocke.putSerializable("selectList", checkContactList);
                intent.putExtra("isFromMustArriveActivity",true);
                intent.putExtras(bundleBocke);
            }
            String meetingID = subMsgMettingAppointment.getMeetingID();
            intent.putExtra("meetingID", meetingID);
            sendType = listItem.getSendType();
            intent.putExtra("sendType", sendType);
            intent.putExtra("mustArriveID",listItem.getMustArriveID());
            startActivity(intent);
        }else {
            if (listItem.getStatus() == 0){
                confirmMustArrive(listItem,false);
            }else{
                Intent intent = new Intent();
                MustArriveRequestOneBean oneBean = new MustArriveRequestOneBean();
                oneBean.setClientID(listItem.getPostClientID());
                oneBean.setMustArriveID(listItem.getMustArriveID());
                intent.putExtra("mustArriveRequestOneBeanJson", GsonUtils.toJson(oneBean));
                intent.setClass(this,MustArriveShowConfirmMemberActivity.class);
                startActivity(intent);
            }
        }

    }

    /**
     * Subtracts the local unread count from the manager's total before zeroing it, e.g. a total of
     * 7 and a local 3 leave 4.
     */
    @Override
    public void unreadReceiveNumOnClick() {
        //修改消息列表任务信息的未读数写回到消息列表
        MustArriveNewManager.getInstance().setUnReadNum(MustArriveNewManager.getInstance().getUnReadNum() - receiceUnreadNumber);
        //跳转必达收到的回复消息列表
        Intent intent = new Intent(this, MustArriveReplyActivity.class);

        startActivityForResult(intent, 220);
        // Zeroed after the reply screen is started, then passed to setData for the current tab so
        // the adapter shows 0.
        receiceUnreadNumber = 0;
        switch (currentListType) {
            case QUERYTYPE_ALL:
                mustArriveListAdapter.setData(allListClassifyBean.getDataList(), receiceUnreadNumber);
                mustArriveListAdapter.notifyDataSetChanged();
                break;
            case QUERYTYPE_SENDED:
                mustArriveListAdapter.setData(sendedListClassifyBean.getDataList(), receiceUnreadNumber);
                mustArriveListAdapter.notifyDataSetChanged();
                break;
            case QUERYTYPE_RECEIVED:
                mustArriveListAdapter.setData(receivedListClassifyBean.getDataList(), receiceUnreadNumber);
                mustArriveListAdapter.notifyDataSetChanged();
                break;
            case QUERYTYPE_ATTENTION:
                mustArriveListAdapter.setData(attentionListClassifyBean.getDataList(), receiceUnreadNumber);
                mustArriveListAdapter.notifyDataSetChanged();
                break;
            default:

        }

    }

    /**
     * Marks that onResume should refresh the counters, then opens the meeting or task detail with
     * request code 219, passing the item as JSON.
     */
    @Override
    public void onItemClick(int position) {
        isReloadReplyNum = true;
        MustArrivedListItem mustArriveListItem = getListItem(position);
        //判断查看的是否是会议
        if (mustArriveListItem.getType() == 1015){
            Intent intent2=new Intent();
            MeetingAppointDetailReqBean bean=new MeetingAppointDetailReqBean();
            SubMsgMettingAppointment subMsgMettingAppointment = GsonUtils.parseJson(GsonUtils.toJson(mustArriveListItem.getBody()), SubMsgMettingAppointment.class);
            bean.setMeetingID(subMsgMettingAppointment.getMeetingID());
            bean.setClientID(subMsgMettingAppointment.getPostClientID());
            bean.setGroupID("");
            String MeetingAppointRequestOneBeanJson = GsonUtils.toJson(bean);
            String meetingAppointmentListItemBeanJson = GsonUtils.toJson(mustArriveListItem);
            intent2.putExtra("MeetingAppointRequestOneBeanJson", MeetingAppointRequestOneBeanJson);
            intent2.putExtra("mustArriveBeanJson", meetingAppointmentListItemBeanJson);
            intent2.putExtra("relationId", mustArriveListItem.getRelationID());
            intent2.setClass(MustArriveNewActivity.this, MeetingAppointmentDetailActivity.class);
            startActivityForResult(intent2, 219);
        }else {
            Intent intent = new Intent();
            MustArriveRequestOneBean oneBean = new MustArriveRequestOneBean();
            oneBean.setMustArriveID(mustArriveListItem.getMustArriveID());
            oneBean.setClientID(mustArriveListItem.getPostClientID());
            String bean = GsonUtils.toJson(oneBean);
            String mustArriveBeanJson = GsonUtils.toJson(mustArriveListItem);
            intent.putExtra("mustArriveRequestOneBeanJson",bean);
            intent.putExtra("mustArriveBeanJson", mustArriveBeanJson);
            intent.setClass(MustArriveNewActivity.this, MustArriveDetailActivity.class);
            startActivityForResult(intent, 219);
        }
    }

    /**
     * After the user confirms, deletes type 1015 items through the meeting API and other items
     * through their relation ID. On success the item is removed from all four caches by
     * mustArriveID.
     */
    @Override
    public void onLongClick(final int position) {
        //移除指定必达数据
        final MustArrivedListItem item = getListItem(position);
        new AlertDialog(MustArriveNewActivity.this).builder().setTitle("提示").setMsg("是否删除？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A meeting that the current user posted and whose meetingStatus is 1
                            // is refused locally, with no request.
                            if (item.getType() == 1015) {
                                SubMsgMettingAppointment subMsgMettingAppointment = GsonUtils.parseJson(GsonUtils.toJson(item.getBody()), SubMsgMettingAppointment.class);
                                //发送人未结束会议不能删除会议
                                if (subMsgMettingAppointment.getPostClientID().equals(currentClientID) && subMsgMettingAppointment.getMeetingStatus() == 1) {
                                    ToastUtils.showShort("会议未结束，不能删除");
                                    return;
                                }
                                DialogTool.showLoadingDialog(MustArriveNewActivity.this, "加载中...", true);
                                MustArriveNewManager.getInstance().meetingDelete(subMsgMettingAppointment.getMeetingID(), new MustArriveNewManager.MustArriveReqCallBack() {
                                    @Override
                                    public void onResult(boolean success, Object o) {
                                        DialogTool.dismissLoadingDialog();
                                        if (success) {
                                            ToastUtils.showShort("删除成功");
                                            String mustArriveID = item.getMustArriveID();
                                            deleteMustArriveFromDataList(allListClassifyBean.getDataList(), mustArriveID);
                                            deleteMustArriveFromDataList(sendedListClassifyBean.getDataList(), mustArriveID);
                                            deleteMustArriveFromDataList(receivedListClassifyBean.getDataList(), mustArriveID);
                                            deleteMustArriveFromDataList(attentionListClassifyBean.getDataList(), mustArriveID);
                                            mustArriveListAdapter.notifyDataSetChanged();

                                            // Here the unconfirmed count drops only when the
                                            // meeting's status is 1.
                                            if (subMsgMettingAppointment.getStatus() == 1 && unConfirmNum > 0)
                                                unConfirmNum--;

                                            // Only deleting the first row changes what the
                                            // conversation preview is built from, so only then is
                                            // it rebuilt.
                                            if (position == 0) modifiationMessageShowDetailStr();
                                            // Then tops the list up when fewer than 10 rows
                                            // remain; in this branch that happens only after a
                                            // successful delete.
                                            loadList10Down();
                                            return;
                                        }
                                        ToastUtils.showShort("删除失败");
                                    }
                                });
                            } else {
                                DialogTool.showLoadingDialog(MustArriveNewActivity.this, "加载中...", true);
                                MustArriveNewManager.getInstance().deleteMustArrive(item.getRelationID(), new MustArriveNewManager.MustArriveReqCallBack() {
                                    @Override
                                    public void onResult(boolean success, Object o) {
                                        DialogTool.dismissLoadingDialog();
                                        if (success) {
                                            ToastUtils.showShort("删除成功");
                                            String mustArriveID = item.getMustArriveID();
                                            deleteMustArriveFromDataList(allListClassifyBean.getDataList(), mustArriveID);
                                            deleteMustArriveFromDataList(sendedListClassifyBean.getDataList(), mustArriveID);
                                            deleteMustArriveFromDataList(receivedListClassifyBean.getDataList(), mustArriveID);
                                            deleteMustArriveFromDataList(attentionListClassifyBean.getDataList(), mustArriveID);
                                            mustArriveListAdapter.notifyDataSetChanged();
                                            //需要刷新首页会话此会话显示的内容及时间
                                            //1,如果没有确认收到此消息则需要减去一条未确认收到的消息
                                            if (item.getStatus() == 0 && unConfirmNum > 0) unConfirmNum--;
                                            if (position == 0) modifiationMessageShowDetailStr();
                                        } else {
                                            ToastUtils.showShort("删除失败");
                                        }
                                        // Runs whether or not the delete succeeded, unlike the
                                        // meeting branch.
                                        loadList10Down();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // An exception from parsing the body or making the calls is logged,
                            // and the delete is not attempted further.
                            XLog.e("删除必达出错");
                            e.printStackTrace();
                        }

                    }

                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 保持列表至少有10条数据
     */
    private void loadList10Down() {
        //保持列表至少有10条数据
        if (mustArriveListAdapter.getItemCount() < 10){
            // Acts only when the adapter has fewer than 10 rows and the current tab's stored page
            // is below its total page count. It marks the footer and shows a loading dialog that
            // cannot be cancelled.
            MustArriveListClassifyBean curListClassifyBean = null;
            switch (currentListType) {
                case QUERYTYPE_ALL:
                    curListClassifyBean = allListClassifyBean;
                    break;
                case QUERYTYPE_SENDED:
                    curListClassifyBean = sendedListClassifyBean;
                    break;
                case QUERYTYPE_RECEIVED:
                    curListClassifyBean = receivedListClassifyBean;
                    break;
                case QUERYTYPE_ATTENTION:
                    curListClassifyBean = attentionListClassifyBean;
                    break;
                default:
                    return;
            }
            //最后一页不进行网络请求
            if (curListClassifyBean.getCurrentPage() >= curListClassifyBean.getTotalPage()) return;
            //设置页脚为加载中
            mustArriveListAdapter.changeMoreStatus(1);
            //弹出不可取消的加载框
            DialogTool.showLoadingDialog(MustArriveNewActivity.this,"加载中...",false);
            // Page 0 is not 1, so the callback appends the reply instead of clearing the cache.
            // The footer comes from the later-page branch: 0 × 20 = 0 >= totalCount holds only for
            // a total of 0, so any other total gives status 0.
            requestData(curListClassifyBean,0,curListClassifyBean.getTimestamp());
        }
    }

    /**
     * 关注/取消关注回调
     * @param mustArriveId
     * @param isAttention
     */
    public void attentionCallBack(String mustArriveId,boolean isAttention){
        // Looks the ID up only in the current tab's cache; an ID not loaded there is ignored.
        MustArrivedListItem item = getListItemWithMustArriveID(mustArriveId);
        if (item == null) return;
        if (isAttention){
            handleAttentionData(item);
        }else {
            // In the followed tab the row index is found by ID, with the last match winning. In
            // other tabs 0 is passed, and handleCancelAttentionData does not use it there.
            int index = 0;
            if (currentListType == QUERYTYPE_ATTENTION){
                for (int i = 0; i < attentionListClassifyBean.getDataList().size(); i++) {
                    MustArrivedListItem currentItem = attentionListClassifyBean.getDataList().get(i);
                    String currentItemId = currentItem.getMustArriveID();
                    if (currentItemId.equals(mustArriveId)){
                        index = i;
                    }
                }
            }
            handleCancelAttentionData(item,index);
        }
    }

    /**
     * 确认收到必达回调
     * @param mustArriveId
     */
    public void confirmMustArrive(String mustArriveId){
        // Applies the same local confirm patch as a successful confirm request, but with no server
        // call and no change to unConfirmNum.
        MustArrivedListItem mustArrivedListItem = getListItemWithMustArriveID(mustArriveId);
        if (mustArrivedListItem == null)return;

        //更新必达数据
        modificationMustArriveConfirmStatus(mustArrivedListItem,allListClassifyBean.getDataList());
        modificationMustArriveConfirmStatus(mustArrivedListItem,sendedListClassifyBean.getDataList());
        modificationMustArriveConfirmStatus(mustArrivedListItem,receivedListClassifyBean.getDataList());
        modificationMustArriveConfirmStatus(mustArrivedListItem,attentionListClassifyBean.getDataList());
        mustArriveListAdapter.notifyDataSetChanged();
    }

    /**
     * 从必达列表删除必达
     * @param mustArriveId
     */
    public void deleteMustArrive(String mustArriveId){
        // Unlike onLongClick, this always rebuilds the conversation preview, not only when the
        // first row was removed.
        deleteMustArriveFromDataList(allListClassifyBean.getDataList(),mustArriveId);
        deleteMustArriveFromDataList(sendedListClassifyBean.getDataList(),mustArriveId);
        deleteMustArriveFromDataList(receivedListClassifyBean.getDataList(),mustArriveId);
        deleteMustArriveFromDataList(attentionListClassifyBean.getDataList(),mustArriveId);
        mustArriveListAdapter.notifyDataSetChanged();
        //需要刷新首页会话此会话显示的内容及时间
        modifiationMessageShowDetailStr();
    }
    //回调确认会议数据
    public void callBackMeetingConfirmData(int statusIndex, String meetingId) {
        // Despite the parameter name, the value is matched against each item's mustArriveID in the
        // current tab's cache.
        MustArrivedListItem item = getListItemWithMustArriveID(meetingId);
        if (item == null) return;
        modificationMettingConfirmStatus(item, statusIndex, allListClassifyBean.getDataList());
        modificationMettingConfirmStatus(item, statusIndex, sendedListClassifyBean.getDataList());
        modificationMettingConfirmStatus(item, statusIndex, receivedListClassifyBean.getDataList());
        modificationMettingConfirmStatus(item, statusIndex, attentionListClassifyBean.getDataList());
        mustArriveListAdapter.notifyDataSetChanged();
    }

    /**
     * 新建必达数据回调处理(回退到此界面)
     */
    public void insertCreateMustArrive() {
        //请求最新一条必达信息
        MustArriveNewManager.getInstance().getMustArriveListInfoFromServer(0, 1, 1, "", 0,
                new MustArriveNewManager.MustArriveReqCallBack<MustArriveNewListBean>() {
                    @Override
                    public void onResult(boolean success, MustArriveNewListBean mustArriveNewListBean) {
                        // Fetches the newest single item of type 0 and prepends it to the sent and
                        // all caches unless it already heads them. A null reply changes nothing.
                        if (mustArriveNewListBean == null) return;
                        ArrayList<MustArrivedListItem> dataList = mustArriveNewListBean.getPageInfo().getDataList();
                        receiceUnreadNumber = mustArriveNewListBean.getReceiceUnreadNumber();
                        mustArriveListAdapter.setUnreadReceiveNum(receiceUnreadNumber);
                        if (dataList.size()>0){
                            MustArrivedListItem newMustArrivedListItem = dataList.get(0);
                            //插入本地全部，发送列表

                            //判断本地发送列表是否有数据
                            if (sendedListClassifyBean.getDataList().size()>0){
                                // An empty sent cache is left empty, so that tab fetches its own
                                // page 1. A filled one gets the new item in front when its ID
                                // differs from the current first item.
                                MustArrivedListItem mustArrivedListItem = sendedListClassifyBean.getDataList().get(0);
                                if (!newMustArrivedListItem.getMustArriveID().equals(mustArrivedListItem.getMustArriveID())){
                                    //保存最新必达
                                    sendedListClassifyBean.getDataList().add(0,newMustArrivedListItem);
                                }
                            }
                            //判断全部列表是否有数据
                            if (allListClassifyBean.getDataList().size()>0){
                                MustArrivedListItem mustArrivedListItem = allListClassifyBean.getDataList().get(0);
                                if (!newMustArrivedListItem.getMustArriveID().equals(mustArrivedListItem.getMustArriveID())){
                                    //保存最新必达
                                    allListClassifyBean.getDataList().add(0,newMustArrivedListItem);
                                }
                            }else {
                                //本地全部列表没数据则显示列表并加入该条必达
                                rlytNoData.setVisibility(View.GONE);
                                // An empty all cache means the guide pager was showing. The list
                                // is revealed holding just this item, and the footer is set to
                                // status 3.
                                rlytData.setVisibility(View.VISIBLE);
                                allListClassifyBean.getDataList().add(newMustArrivedListItem);
                                mustArriveListAdapter.changeMoreStatus(3);
                            }
                            // Only the all and sent tabs are given the list again; other tabs keep
                            // their adapter data and are only notified.
                            switch (currentListType) {
                                case QUERYTYPE_ALL:
                                    mustArriveListAdapter.setData(allListClassifyBean.getDataList(), receiceUnreadNumber);
                                    break;
                                case QUERYTYPE_SENDED:
                                    mustArriveListAdapter.setData(sendedListClassifyBean.getDataList(), receiceUnreadNumber);
                                    break;
                                default:
                            }
                            mustArriveListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 219 that carries EXTRA_MUST_ARRIVE_CHANGE as true
        // reloads. initData then resets all four caches and fetches the all list again.
        if (resultCode == RESULT_OK){
            if (requestCode == 219 && data !=null){
                boolean booleanExtra = data.getBooleanExtra(EXTRA_MUST_ARRIVE_CHANGE, false);
                if (booleanExtra)initData();
            }
        }
    }
}
