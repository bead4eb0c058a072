/*
 * Shows the paged message history of one group conversation, with a type filter, a swipe that
 * loads older pages, and long-press actions that forward a message, delete it or create a
 * must-arrive notice from it. Bundle extras supply the conversation and group ids. initComponent
 * injects the APIs, builds the list and requests page 0, and every later load goes through
 * getGroupMessageList, which adds the renderable results to the adapter and advances mCurPage. The
 * fields type, mCurPage, isLoading and haveMoreData are shared by the filter dialogs, the swipe
 * listener, the new-message broadcast and the delete callback, and each change of filter clears
 * the adapter and restarts from page 0.
 */
package cn.symedor.brivirel.newsolution.ui.groupmsg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.DeleteMessageResultBean;
import cn.symedor.brivirel.common.beans.MessageResultBean;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.SubMsgDeviceManage;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubFutureMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAudit;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBackUp;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBaseBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEvent;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProgress;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgWorkReport;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;
import cn.symedor.brivirel.newsolution.ui.chat.MessageJumpHelper;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.chat.selector.ForwardMsgSelector;
import cn.symedor.brivirel.newsolution.ui.groupmsg.adapter.GroupBizMsgAdapter;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.CreateMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupprofile.MessageProjectDetailActivity;
import cn.symedor.brivirel.newsolution.widget.ListDialog;
import cn.symedor.brivirel.newsolution.widget.MDLoadingView;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GroupBizMsgActivity extends BaseExtActivity implements MultiItemTypeAdapter.OnItemClickListener, View.OnClickListener {
    private static final String TAG = "GroupBizMsgActivity";
    @BindView(R.id.rv_groupbiz_msg)
    RecyclerView mRecycView;
    /**
     * Created empty in initRecyclerView; every page is added to it, and clicks, long-presses and
     * deletes look rows up by position or id in its data list.
     */
    private GroupBizMsgAdapter mMsgAdapter;
    /**
     * Group id with any leading GPAS_ prefix removed in initBundle; it is compared with the
     * broadcast's group_id and used for the department cache lookup.
     */
    private String mGroupID;
    private String mGroupIcon;
    /**
     * Starts as the bundle's group_name and is replaced by the cached department name when the
     * lookup finds an item.
     */
    private String mGroupName;
    @BindView(R.id.groupbiz_setting_btn)
    ImageButton mSettingBtn;
    @BindView(R.id.groupbiz_filter_btn)
    ImageButton mFilterBtn;
    @BindView(R.id.group_name_tv)
    TextView mGroupNameTV;
    @BindView(R.id.filter_tip_area)
    RelativeLayout mFilterTipArea;
    @BindView(R.id.current_filter_tv)
    TextView mCurFilterTV;
    @BindView(R.id.del_btn)
    ImageView mCloseBtn;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.loadingView)
    MDLoadingView mdLoadingView;
    /**
     * Both APIs are injected in initComponent; the Zues API carries the read and delete requests
     * made here.
     */
    @Inject
    SymeDorApi mSymeDorApi;
    @Inject
    SymeDorZuesApi mSymeDorZuesApi;
    /**
     * Request code for the member selector opened by the forward action; onActivityResult acts
     * only on this code.
     */
    private static final int REQUEST_CODE_GROUPBIZMSGATY = 32;

    private Context mContext;
    private BroadcastReceiver mReceiver;
    /**
     * Holds whichever filter dialog was built last, by showFilterMenu or showFilterGroupMsgMenu;
     * onClick dismisses whatever is stored here.
     */
    private Dialog dialog;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The row last long-pressed. The dialog buttons and onActivityResult read it after the press,
     * so a later long-press changes the message they act on.
     */
    private MessageConversationTempBean.ResultObjectBean item;
    /**
     * Message type sent with every request; it starts at 0, the key of the first filter entry.
     */
    private int type;
    /**
     * Filter choices for showFilterMenu. Each entry pairs a display label with the type value sent
     * to the server, and the index picked in the dialog selects the entry; picking index 3, for
     * example, sets type to 8.
     */
    final private FilterGroupKV[] filterGroupKVS = new FilterGroupKV[]{
            new FilterGroupKV("全部消息", 0),
            new FilterGroupKV("质量", 100),
            new FilterGroupKV("安全", 101),
            new FilterGroupKV("日志", 8),
            new FilterGroupKV("审批", 102),
            new FilterGroupKV("公告", 3),
            new FilterGroupKV("工程进度", 1),
            new FilterGroupKV("考勤签到", 7),
            new FilterGroupKV("设备管理", 4),
            new FilterGroupKV("施工计划", 5),
            new FilterGroupKV("智能报表", 110)
    };

    /**
     * Conversation id from the bundle; it is the conversations field of each request and the key
     * for read marking and summary updates.
     */
    private String mConvs;

    public String getmConvs() {
        return mConvs;
    }

    public void setmConvs(String mConvs) {
        this.mConvs = mConvs;
    }

    public String getmGroupID() {
        return mGroupID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver is registered before super.onCreate runs and stays registered until
        // onDestroy.
        mContext = this;
        registerReceiver();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        // A missing extra leaves the field null; a null group id skips the prefix strip.
        mConvs = extras.getString("conversation_id");
        mGroupID = extras.getString("group_id");
        // Example: a group_id of GPAS_123 is stored as 123; goGroupDetailPage adds the prefix back
        // when it opens the detail page.
        if (mGroupID != null && mGroupID.startsWith("GPAS_")) {
            mGroupID = mGroupID.substring(5, mGroupID.length());
        }
        mGroupIcon = extras.getString("group_icon");
        mGroupName = extras.getString("group_name");
        // The cached group name is looked up asynchronously; mGroupName changes only if an item is
        // found.
        getProjectDepartmentItemCache();
    }

    @Override
    protected void onPause() {
        // Whenever the screen leaves the foreground, all messages of this conversation are marked
        // read in the local message list, in addition to the server call made in setRead.
        MessageListManager.getInstance().readOneChatAllMessageWithConversation(mConvs);
        super.onPause();
    }

    private void getProjectDepartmentItemCache() {
        // The cache lookup runs on an IO pool thread, and its result is posted to the main looper
        // because it updates the title view.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String strMyMsgID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                final ProjectDepartmentItem projectDepartmentItem = OrgStrCacheManage.getInstance().getDepartmentProjectItemInfo(mGroupID, strMyMsgID, true);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null item leaves the bundle's name in place. The label is still
                        // refreshed, and the null check skips it while the view is not bound.
                        if (projectDepartmentItem != null) {
                            mGroupName = projectDepartmentItem.getGroupName();
                        }
                        if (null != mGroupNameTV) {
                            mGroupNameTV.setText(mGroupName);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // The close button on the filter tip shares onClick with the old filter menu items; there
        // it resets the filter to all messages.
        mCloseBtn.setOnClickListener(this);
    }

    private void registerReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A new message for this group reloads the list, but only when the broadcast's
                // group_id equals the stripped mGroupID and no filter is active. The reload then
                // requests type 0 and marks the conversation read.
                if (intent.getAction().equals("com.union.newgroupmsg")) {
                    if (!intent.getStringExtra("group_id").equals(mGroupID)) return;
                    if (type != GroupMsgType.ALL.getValue()) return;
                    if (null != mMsgAdapter) {
                        mMsgAdapter.clear();
                    }
                    // Assigning mCurPage = 0 inside the call resets paging before the request, so
                    // the response is handled as the newest page.
                    getGroupMessageList(0, mCurPage = 0);
                    setRead();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.union.newgroupmsg");
        BroadcastUtil.registerReceiver(mReceiver, filter);
    }

    @Override
    public void initComponent() {
        // Injection must run before super.initComponent and before setRead, which uses
        // mSymeDorZuesApi.
        DaggerGroupBizMsgComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();
        // Shows the bundle's name at once; the asynchronous cache lookup may overwrite it later.
        mGroupNameTV.setText(mGroupName);
        initRecyclerView();
        // The first load uses the initial mCurPage of 0 and the current type.
        getGroupMessageList(0, mCurPage);
        setRead();
    }

    private void initRecyclerView() {
        // Change animations are turned off so that updated rows redraw without a cross-fade. The
        // cast requires the list's item animator to be a SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = mRecycView.getItemAnimator();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        setRefreshLayoutListener();
        mRecycView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        // Kept in a field because later pages scroll with scrollToPositionWithOffset, which
        // LinearLayoutManager offers and the base LayoutManager does not.
        linearLayoutManager = new LinearLayoutManager(this);
        mRecycView.setLayoutManager(linearLayoutManager);
        // The adapter starts empty, and this activity receives its item clicks and long-presses.
        mMsgAdapter = new GroupBizMsgAdapter(mContext, new ArrayList<MessageConversationTempBean.ResultObjectBean>());
        mMsgAdapter.setOnItemClickListener(this);
        mRecycView.setAdapter(mMsgAdapter);
    }

    protected void setRefreshLayoutListener() {
        // Pulling down loads the next page of the current type rather than refreshing. If a load
        // is already running or the last page was short, only a toast is shown.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLoading && haveMoreData) {
                    try {
                        getGroupMessageList(type, mCurPage);
                    } catch (Exception e) {
                        // If starting the load throws, the spinner is stopped and the return skips
                        // the second stop below.
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                } else {
                    ToastUtils.showShort("没有更多消息了");
                }
                // The swipe spinner stops at once because the request is asynchronous; the
                // separate loading view shows progress until the response arrives.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Page size. A page that returns exactly this many items is taken to mean more may exist.
     */
    private static final int PER_COUNT = 12;
    /**
     * True from the start of a request until its response or exception; it blocks overlapping
     * swipe loads.
     */
    private boolean isLoading;
    /**
     * Index of the next page to request. It is incremented after each successful response,
     * including an empty one, and reset to 0 whenever the list is reloaded.
     */
    private int mCurPage = 0;
    /**
     * Becomes false once a page returns fewer than PER_COUNT raw items or none; swipe loading and
     * the reload after deleting the last row both check it.
     */
    private boolean haveMoreData = true;

    /**
     * Sends an asynchronous request for one page of the conversation with the given type. The
     * callback keeps the items this client can render, adds them to the adapter, scrolls, updates
     * haveMoreData and advances mCurPage. Callers that start a new list clear the adapter and pass
     * mCurPage = 0 first.
     */
    private void getGroupMessageList(int type, int curPage) {
        showLoading();
        GetGroupMsgBean getGroupMsgBean = new GetGroupMsgBean();
        getGroupMsgBean.conversations = mConvs;
        getGroupMsgBean.page = curPage;
        getGroupMsgBean.count = PER_COUNT;
        getGroupMsgBean.token = "";
        getGroupMsgBean.type = type;
        // Describes a List of ResultObjectBean, so the handler parses the result object as a list
        // of messages.
        Type resultType = JSONResponseHandler.makeListSubEntityTypeWithClass(MessageConversationTempBean.ResultObjectBean.class);
        XZPostBuilder xzPostBuilder = new XZPostBuilder();
        // Set before sending, so a swipe made during the request is refused.
        isLoading = true;
        try {
            xzPostBuilder.addRequestURL("message/conversation/get/type").addJsonData(getGroupMsgBean)
                    .addTag(this).asyncRequest(new JSONResponseHandler<List<MessageConversationTempBean.ResultObjectBean>>(resultType) {
                @Override
                public void onResult(boolean isSuccess, ReponseBean<List<MessageConversationTempBean.ResultObjectBean>> responeBean) {
                    // The loading view is hidden after success and failure alike.
                    dismissLoading();
                    if (isSuccess) {
                        List<MessageConversationTempBean.ResultObjectBean> resultObjectBeanList = responeBean.getResultObject();
                        if (null != resultObjectBeanList && resultObjectBeanList.size() > 0) {
                            List<MessageConversationTempBean.ResultObjectBean> filteredList = new ArrayList<>();
                            for (int index = 0; index < resultObjectBeanList.size(); ++index) {
                                MessageConversationTempBean.ResultObjectBean bean = resultObjectBeanList.get(index);
                                // Messages whose type this client cannot render, or whose content
                                // is null, are dropped and logged. Paging is judged on the raw
                                // page size, so dropped items do not end paging.
                                if ((VersionUIConfig.isLittleUIChange ? BusinessTextHelper.isLiteAppMsgTypeExist(bean.getMessageType()) : BusinessTextHelper.isMsgTypeExist(bean.getMessageType()))) {
                                    // A supported message with null content is dropped silently;
                                    // only an unsupported type writes the log line.
                                    if (bean.getContent() != null) {
                                        filteredList.add(bean);
                                    }
                                } else {
                                    XLog.e("getGroupMessageList不存在该种消息类型,需及时升级客户端，才能查看新加入的消息：" + bean.getMessageType());
                                }
                            }
                            mMsgAdapter.addDatas(filteredList);
                            // mCurPage has not been advanced yet, so it still holds the page just
                            // requested. Example: page 0 with 12 kept items scrolls to position
                            // 11, and a later page with 10 kept items calls
                            // scrollToPositionWithOffset(10, 0).
                            if (mCurPage == 0) {
                                //最新一页滚动到最底部
                                mRecycView.scrollToPosition(filteredList.size() - 1);
                                //重置一次消息摘要
                                if (mMsgAdapter.getItemCount() > 0) {
                                    // The conversation summary text is taken from the last adapter
                                    // row, and the timestamp passed is 0L.
                                    MessageListManager.getInstance().reviseConversationItem(mConvs, 0L,
                                            mMsgAdapter.getDatas().get(mMsgAdapter.getItemCount() - 1).getShowDetailStr());
                                }
                            } else {
                                //查询新页滚动到上一次顶部
                                linearLayoutManager.scrollToPositionWithOffset(filteredList.size(), 0);
                            }

                            // Example: a raw page of 12 with 2 unsupported items adds 10 rows yet
                            // keeps haveMoreData true; a raw page of 5 sets it false.
                            if (resultObjectBeanList.size() == PER_COUNT) {
                                haveMoreData = true;
                            } else {
                                haveMoreData = false;
                            }
                        } else {
                            // An empty or null result ends paging, but mCurPage still advances
                            // below.
                            haveMoreData = false;
                        }
                        mCurPage++;
                        isLoading = false;
                    } else {
                        // On failure mCurPage stays as it is, so the next swipe asks for the same
                        // page again.
                        isLoading = false;
                        baseShowMessage("请求失败,请稍后再试");
                    }
                }
            });
        } catch (XZHTTPException e) {
            // Thrown while the request is built or sent; isLoading is cleared so that later loads
            // are not refused.
            isLoading = false;
            XLog.e("URL_NEWMUSTARRIVE_CREATE_REQUEST", "mustarrive/create" + e.getErrCode() + e.getErrMsg());
        }
    }

    private void showLoading() {
        // Skipped once the activity is no longer alive. The list is hidden only for page 0, so
        // loading an older page keeps the current rows on screen.
        if (this != null && isAlive()) {
            mdLoadingView.setVisibility(View.VISIBLE);
            if (mCurPage == 0) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    private void dismissLoading() {
        // mdLoadingView becomes null when the bindings are cleared, so a response that arrives
        // late changes nothing here.
        if (null != mdLoadingView) {
            mdLoadingView.clearAnimation();
            mdLoadingView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setRead() {
        // Reports this one conversation as read on the server for the current user. The success
        // result is ignored, and an error shows the generic failure message through
        // RequestErrorAction.
        ArrayList<String> conversations = new ArrayList<>();
        conversations.add(mConvs);
        mSymeDorZuesApi.messageRead(getUser_2().getClientId(), null, conversations, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageResultBean>() {
                    @Override
                    public void call(MessageResultBean messageResultBean) {
                    }
                }, new RequestErrorAction(this));
    }


    @OnClick(R.id.groupbiz_setting_btn)
    void goGroupDetailPage() {
        Bundle bundle = new Bundle();
        // Restores the GPAS_ prefix that initBundle stripped, for the detail page.
        bundle.putString("mGpasID", "GPAS_" + mGroupID);
        bundle.putString("mConvs", mConvs);
        bundle.putString("mGroupIcon", mGroupIcon);
        bundle.putString("mGroupName", mGroupName);
        IntentUtils.showActivity(mContext, MessageProjectDetailActivity.class, bundle);
    }

    @OnClick(R.id.groupbiz_filter_btn)
    void showFilterMenu() {
        // The dialog is built only while the field is empty and reused on later taps; index 0
        // starts checked.
        if (null == dialog) {
            dialog = new ListDialog.Builder(this)
                    .setTitle("选择需要筛选的微应用")
                    .setSingleChoiceItem(filterGroupKVS, 0, new ListDialog.OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            // The key of the picked entry becomes the server type; for example,
                            // index 6 gives type 1.
                            type = filterGroupKVS[index].key;
                            if (null != mMsgAdapter) {
                                mMsgAdapter.clear();
                            }
                            // Clears the rows and reloads from page 0 with the new type.
                            getGroupMessageList(type, mCurPage = 0);
                        }
                    }).create();
        }
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Balances the registration in onCreate, so broadcasts no longer reach this instance.
        super.onDestroy();
        if (mReceiver != null) {
            BroadcastUtil.unregisterReceiver(mReceiver);
        }
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.groupbiz_layout);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position indexes the adapter's data list directly, and MessageJumpHelper chooses the
        // destination from the message itself.
        MessageConversationTempBean.ResultObjectBean resultObjectBean = mMsgAdapter.getDatas().get(position);
        MessageJumpHelper.getInstance(this).jumpTo(resultObjectBean);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
        item = mMsgAdapter.getDatas().get(position);
        final InputDialog inputDialog = new InputDialog(this, R.layout.groupbiz_dialog);
        inputDialog.show();
        final TextView deleteBtn = (TextView) inputDialog.findViewById(R.id.msg_delete_btn);
        final TextView forwardBtn = (TextView) inputDialog.findViewById(R.id.forward);
        final TextView mustArriveBtn = (TextView) inputDialog.findViewById(R.id.mustarrive);
        // Types accepted by isShowItem get delete, forward and must-arrive. Any other type gets
        // delete only, plus must-arrive for a FUTURE message whose card handle list contains
        // MUST_ARRIVE.
        if (isShowItem(item)) {
            deleteBtn.setVisibility(View.VISIBLE);
            forwardBtn.setVisibility(View.VISIBLE);
            mustArriveBtn.setVisibility(View.VISIBLE);
        } else {
            deleteBtn.setVisibility(View.VISIBLE);
            forwardBtn.setVisibility(View.GONE);
            mustArriveBtn.setVisibility(View.GONE);
            if (item.getMessageType() == MessageConstant.CustomMsg.FUTURE) {
                // The content is turned into JSON and parsed back so it can be read as a
                // SubFutureMsgBean.
                SubFutureMsgBean subFutureMsgBean = GsonUtils.parseJson(GsonUtils.toJson(item.getContent()), SubFutureMsgBean.class);
                if (subFutureMsgBean.getCardHandleList().contains("MUST_ARRIVE"))
                    mustArriveBtn.setVisibility(View.VISIBLE);
            }
        }
        mustArriveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
                // The whole long-pressed row goes to the create screen as JSON in fromData, with
                // fromChatOnWork false and fromType 102.
                String json = GsonUtils.toJson(item);
                Bundle bundle = new Bundle();
                bundle.putString("fromData", json);
                bundle.putBoolean("fromChatOnWork", false);
                bundle.putInt("fromType", 102);
                IntentUtils.showActivity(GroupBizMsgActivity.this, CreateMustArriveActivity.class, bundle);
            }
        });
        forwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                // Forwarding sends the row's display text, not its content, with forwardType 3 and
                // an empty message id. The chosen recipients come back through onActivityResult
                // with REQUEST_CODE_GROUPBIZMSGATY.
                final String shareData = item.getShowDetailStr();
                SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
                forwardInfo.forwardMsgId = "";
                forwardInfo.forwardString = shareData;
                forwardInfo.forwardType = 3;
                SelectMemberBaseActivity.callActivityForForwardOrShared(GroupBizMsgActivity.this, String.valueOf(getUser_2().getClientId()), 1, forwardInfo, REQUEST_CODE_GROUPBIZMSGATY);
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
                // Only one id is sent, and deleteOneMessage looks up mIds.get(0).
                List<String> mIds = new ArrayList<>();
                mIds.add(item.getMessageID());
                // The row is located by its message id and removed once the server confirms.
                deleteOneMessage(String.valueOf(getUser_2().getClientId()), mIds);
            }
        });
        // Returning true marks the long press as handled.
        return true;
    }

    // 可转发和发送必达的消息类型
    private boolean isShowItem(MessageConversationTempBean.ResultObjectBean resultObjectBean) {
        // True only for the listed announcement, progress, backup, quality, safety, work report,
        // log, device, plan and approval types; every other type returns false.
        return resultObjectBean.getMessageType() == MessageConstant.FunctionMsg.ANNOUNCEMENT
                || resultObjectBean.getMessageType() == MessageConstant.FunctionMsg.PROJECT_PROGRESS
                || resultObjectBean.getMessageType() == MessageConstant.FunctionMsg.BACK_UP
                || resultObjectBean.getMessageType() == MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG
                || resultObjectBean.getMessageType() == MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER
                || resultObjectBean.getMessageType() == MessageConstant.QualityMsg.QULITY_CHECKE_REPLY
                || resultObjectBean.getMessageType() == MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT
                || resultObjectBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG
                || resultObjectBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER
                || resultObjectBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY
                || resultObjectBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT
                || resultObjectBean.getMessageType() == MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT
                || resultObjectBean.getMessageType() == MessageConstant.WorkReportMsg.DADILYRECORD_POST
                || resultObjectBean.getMessageType() == MessageConstant.WorkReportMsg.MINTUNES_COMMENT
                || resultObjectBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_COMMENT
                || resultObjectBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_POST
                || resultObjectBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_POST
                || resultObjectBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_COMMENT
                || resultObjectBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_DELETE_MODIFYCATION
                || resultObjectBean.getMessageType() == MessageConstant.WorkReportMsg.MINTUNES_POST
                || resultObjectBean.getMessageType() == MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT
                || resultObjectBean.getMessageType() == MessageConstant.DeviceManagerType.DEVICEMANAGER_POST
                || resultObjectBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT
                || resultObjectBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD
                || resultObjectBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST
                || resultObjectBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM
                || resultObjectBean.getMessageType() == MessageConstant.ApprovalMsg.NEW
                || resultObjectBean.getMessageType() == MessageConstant.ApprovalMsg.CARBON_COPY
                || resultObjectBean.getMessageType() == MessageConstant.ApprovalMsg.DISAGREE
                || resultObjectBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE
                || resultObjectBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_REVOKE
                || resultObjectBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_COMMENT
                || resultObjectBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED
                || resultObjectBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEWSEND
                || resultObjectBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT
                || resultObjectBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL;
    }

    /**
     * Builds a bracketed-category summary for each supported type, then fills the forward bundle.
     * An unknown type leaves forwardString empty. subMsgBaseBean is read only for 9401.
     */
    private void beforeSkipToContactsGroupActivity(MessageConversationTempBean.ResultObjectBean resultObjectBean, Bundle bundle) {
        String json;
        SubMsgBaseBean subMsgBaseBean;
        String forwardString = "";
        Object contentObject = resultObjectBean.getContent();
        // Each case turns the content into JSON and parses it as the matching bean to read a
        // title, or a building name and a layer.
        switch (resultObjectBean.getMessageType()) {
            case MessageConstant.FunctionMsg.PROJECT_PROGRESS:
                json = GsonUtils.toJson(contentObject);
                subMsgBaseBean = GsonUtils.parseJson(json, SubMsgProgress.class);
                int cosntructionType = GsonUtils.parseJson(json, SubMsgProgress.class).constructionType;
                if (GsonUtils.parseJson(json, SubMsgProgress.class).getLayer().equals("0")) {
                    String baseLayerString = "[工程进度]" + GsonUtils.parseJson(json, SubMsgProgress.class).getBuildingName() + "基础层有一条新的进度";
                }
                // Example: building name A and layer 5 give [工程进度]A5层有一条新的进度.
                forwardString = "[工程进度]" + GsonUtils.parseJson(json, SubMsgProgress.class).getBuildingName() + GsonUtils.parseJson(json, SubMsgProgress.class).getLayer() + "层有一条新的进度";
                break;
            case MessageConstant.FunctionMsg.ANNOUNCEMENT:
                json = GsonUtils.toJson(contentObject);
                subMsgBaseBean = GsonUtils.parseJson(json, SubMsgEvent.class);
                forwardString = "[公告]" + GsonUtils.parseJson(json, SubMsgEvent.class).getTitle();
                break;
            case MessageConstant.FunctionMsg.BACK_UP:
                json = GsonUtils.toJson(contentObject);
                subMsgBaseBean = GsonUtils.parseJson(json, SubMsgBackUp.class);
                forwardString = "[工程进度-备注]" + GsonUtils.parseJson(json, SubMsgBackUp.class).getBuildingName() + GsonUtils.parseJson(json, SubMsgBackUp.class).getLayer() + "层有一条新的备注";
                break;
            case MessageConstant.ApprovalMsg.NEW:
            case MessageConstant.ApprovalMsg.CARBON_COPY:
            case MessageConstant.ApprovalMsg.DISAGREE:
            case MessageConstant.ApprovalMsg.AGREE:
            case MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED:
            case MessageConstant.ApprovalMsg.AGREE_AND_COMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_REVOKE:
                // Approval cases leave subMsgBaseBean unset and read only the title.
                json = GsonUtils.toJson(contentObject);
                forwardString = "[申请审批]" + GsonUtils.parseJson(json, SubMsgAudit.class).getTitle();
                break;
            case MessageConstant.WorkReportMsg.DADILYRECORD_POST:
            case MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT:
            case MessageConstant.WorkReportMsg.MINTUNES_POST:
            case MessageConstant.WorkReportMsg.MINTUNES_COMMENT:
                json = GsonUtils.toJson(contentObject);
                subMsgBaseBean = GsonUtils.parseJson(json, SubMsgWorkReport.class);
                forwardString = "[工作汇报]" + GsonUtils.parseJson(json, SubMsgWorkReport.class).getTitle();
                break;
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_COMMENT:
                json = GsonUtils.toJson(contentObject);
                subMsgBaseBean = GsonUtils.parseJson(json, SubMsgConstructionLog.class);
                forwardString = "[施工日志]" + GsonUtils.parseJson(json, SubMsgConstructionLog.class).getTitle();
                break;
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_COMMENT:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_DELETE_MODIFYCATION:
                json = GsonUtils.toJson(contentObject);
                subMsgBaseBean = GsonUtils.parseJson(json, SubMsgNewLog.class);
                forwardString = "[日志]" + GsonUtils.parseJson(json, SubMsgNewLog.class).getTitle();
                break;
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_POST:
                json = GsonUtils.toJson(contentObject);
                subMsgBaseBean = GsonUtils.parseJson(json, SubMsgDeviceManage.class);
                forwardString = "[设备管理]" + GsonUtils.parseJson(json, SubMsgDeviceManage.class).getTitle();
                break;
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD:
                json = GsonUtils.toJson(contentObject);
                // Content that arrives as a JSON string literal is decoded before parsing. For
                // example, "\"{\\\"a\\\":1}\"" becomes {"a":1}.
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = GsonUtils.parseJson(json, String.class);
                }
                subMsgBaseBean = GsonUtils.parseJson(json, SubMsgConstructionPlan.class);
                forwardString = "[施工计划]" + GsonUtils.parseJson(json, SubMsgConstructionPlan.class).getTitle();
                break;

            case MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT:
                json = GsonUtils.toJson(contentObject);
                subMsgBaseBean = GsonUtils.parseJson(json, SubMsgDeviceManage.class);
                // Content that parses to null still yields the bracketed label, followed by an
                // empty title.
                forwardString = "[设备管理]" + (subMsgBaseBean == null ? "" : ((SubMsgDeviceManage) subMsgBaseBean).getTitle());
                break;
            default:
                break;
        }

        // The selector records this activity class and the message id; the other extras match the
        // forward info built in onItemLongClick.
        bundle.putSerializable("extra_selector", new ForwardMsgSelector(GroupBizMsgActivity.class, resultObjectBean.getMessageID()));
        bundle.putString("forwardString", forwardString);
        bundle.putString("forwardMsgId", "");
        bundle.putInt("forwardType", 3);
    }

    /**
     * Linear search by message id. It returns -1 for a null id or when no row matches, for example
     * when the list was reloaded while the delete was pending.
     */
    private int indexOfMessage(String messageId) {
        List<MessageConversationTempBean.ResultObjectBean> datas = mMsgAdapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            if (messageId != null && messageId.equals(datas.get(i).getMessageID())) {
                return i;
            }
        }
        return -1;
    }

    private void deleteOneMessage(String mClientId, final List<String> mIds) {
        // Status 0 counts as success. Every other status and any transport error show the same
        // failure message and leave the list unchanged.
        mSymeDorZuesApi.deleteMessage(mClientId, "", mIds, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteMessageResultBean>() {
                    @Override
                    public void call(DeleteMessageResultBean deleteMessageResultBean) {
                        if (deleteMessageResultBean.getStatus() == 0) {
                            int index = indexOfMessage(mIds.get(0));
                            if (index >= 0) {
                                mMsgAdapter.deleteItem(index);
                            }
                            // The last remaining row is treated as the newest message, and its own
                            // timestamp and text become the summary. An empty list resets the
                            // summary to "" with 0L.
                            List<MessageConversationTempBean.ResultObjectBean> datas_new = mMsgAdapter.getDatas();
                            if (datas_new.size() > 0) {
                                MessageConversationTempBean.ResultObjectBean bean = datas_new.get(datas_new.size() - 1);
                                MessageListManager.getInstance().reviseConversationItem(mConvs, bean.getTimestamp(), bean.getShowDetailStr());
                            } else {
                                MessageListManager.getInstance().reviseConversationItem(mConvs, 0L, "");
                                //调整currentPage
                                if (haveMoreData) {
                                    getGroupMessageList(type, mCurPage = 0);
                                }

                            }
                        } else {
                            baseShowMessage("请求失败,请稍后再试");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    /**
     * Builds the alternative filter menu as an AlertDialog whose items all go to onClick. It
     * stores the dialog in the shared dialog field, replacing any ListDialog kept by
     * showFilterMenu. A null context is logged and nothing is shown.
     */
    public void showFilterGroupMsgMenu(Context mContext) {
        if (mContext == null) {
            Log.e(TAG, "showFilterGroupMsgMenu-> execute error, param of context is null!");
            return;
        }
        dialog = new AlertDialog.Builder(mContext, R.style.dialogViewStyle).create();
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // dimAmount is on a 0-to-1 scale, so 0.4 darkens what lies behind the dialog by 40 percent
        // of full dim.
        lp.dimAmount = 0.4f;
        dialog.getWindow().setAttributes(lp);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.em_context_menu_for_filter, null);
        view.findViewById(R.id.all).setOnClickListener(this);  //全部消息
        view.findViewById(R.id.progress).setOnClickListener(this); //工程进度
        view.findViewById(R.id.quality).setOnClickListener(this); //质量/安全
        view.findViewById(R.id.construction).setOnClickListener(this); //施工日志
        view.findViewById(R.id.workreport).setOnClickListener(this);//工作汇报
        view.findViewById(R.id.approval).setOnClickListener(this);//审批
        view.findViewById(R.id.notice).setOnClickListener(this); //公告
        view.findViewById(R.id.assist).setOnClickListener(this);//平台小筑手
        view.findViewById(R.id.dismiss).setOnClickListener(this);//投票
        view.findViewById(R.id.devicemanage).setOnClickListener(this);//设备管理
        // Example: a 1080-pixel-wide screen gives a dialog 864 pixels wide.
        int dialogContentWidth = (int) (ScreenUtils.getScreenWidth(mContext) * 0.8);
        dialog.getWindow().setLayout(dialogContentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.setCancelable(true);
    }

    /**
     * Pairs a label with a server type value; toString returns only the label.
     */
    class FilterGroupKV {
        String value; //用于显示在界面上
        int key; //队应的groupmsg类型

        public FilterGroupKV(String value, int key) {
            this.value = value;
            this.key = key;
        }

        @Override
        public String toString() {
            return value;//用于在列表中显示的文字
        }
    }

    @Override
    public void onClick(View view) {
        // The close button falls through to the all-messages case and hides the tip. Every other
        // menu item sets type and shows the tip with its label through R.string.filter_text. All
        // paths, including unknown ids, then dismiss the dialog, clear the list and reload page 0.
        switch (view.getId()) {
            case R.id.del_btn:
            case R.id.all:  //全部消息
                type = GroupMsgType.ALL.getValue();
                mFilterTipArea.setVisibility(View.GONE);
                break;
            case R.id.progress: //工程进度
                type = GroupMsgType.PROGRESS.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "工程进度"));
                break;
            case R.id.quality: //质量/安全
                type = GroupMsgType.QULITY.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "质量/安全"));
                break;
            case R.id.construction: //施工日志
                type = GroupMsgType.CONSTRUCTION.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "施工日志"));
                break;
            case R.id.workreport: //工作汇报
                type = GroupMsgType.DAILYRECORD.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "工作汇报"));
                break;
            case R.id.approval: //审批
                type = GroupMsgType.APPLY.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "审批"));
                break;
            case R.id.notice: //公告
                type = GroupMsgType.NOTICE.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "公告"));
                break;
            case R.id.assist: //平台小筑手
                type = GroupMsgType.SYS.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "平台小筑手"));
                break;
            case R.id.dismiss: //投票
                type = GroupMsgType.DISOLVE.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "投票"));
                break;
            case R.id.devicemanage://设备管理
                type = GroupMsgType.DEVICEMANAGE.getValue();
                mFilterTipArea.setVisibility(View.VISIBLE);
                mCurFilterTV.setText(String.format(getString(R.string.filter_text), "设备管理"));
                break;
            default:
                break;
        }
        dialog.dismiss();
        if (null != mMsgAdapter) {
            mMsgAdapter.clear();
        }
        getGroupMessageList(type, mCurPage = 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selection is read from SelectMemberManage rather than from the returned Intent.
        // item, the row long-pressed before the selector opened, is forwarded when at least one
        // target was chosen.
        if (requestCode == REQUEST_CODE_GROUPBIZMSGATY) {
            ArrayList<ForwardBean> forwardBeans = MessageForwardHelper.getInstance().convertForwardToList(SelectMemberManage.getOpenType());
            if (forwardBeans.size() > 0) {
                MessageForwardHelper.getInstance().forwardMessage(null, item, forwardBeans);
            }
        }
    }
}
