/*
 * Shows the message history of one assistant conversation as a swipe-to-refresh list, page by
 * page. initComponent injects the APIs, builds the list, requests page 0 and marks the
 * conversation read on the server. Every request depends on mConversationId from initBundle. Each
 * swipe asks for the next page, but only while haveMoreData holds and no request is running. The
 * fetch callback, the refresh listener and deletion share mCurPage, haveMoreData and isLoading.
 * Fetched messages are filtered to supported types before being appended. A click routes by
 * message type, and a long-press offers deletion, which rewrites the cached conversation row and
 * refetches from page 0 when the list empties.
 */
package cn.symedor.brivirel.newsolution.ui.message.assistmsg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.DeleteMessageResultBean;
import cn.symedor.brivirel.common.beans.MessageResultBean;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrProjectDepartmentBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSystemArticle;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;
import cn.symedor.brivirel.newsolution.ui.chat.MessageJumpHelper;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.SystemAssistantAty;
import cn.symedor.brivirel.newsolution.ui.filesmessage.FilePreviewActivity;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.adapter.AssistMsgAdapter;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook.ApplyMemberListActivity;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AssistMessageAty extends BaseExtActivity implements MultiItemTypeAdapter.OnItemClickListener {

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mContext is set before super.onCreate, so it is already available if the base class runs
        // hooks such as initComponent from there; initRecyclerView hands it to the adapter.
        this.mContext = this;
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // This layout must contain swipe_layout, rv_assist_msg and system_setting_btn, because the
        // view binder requires all three.
        setContentView(R.layout.activity_systemmessage);
    }

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_assist_msg)
    RecyclerView mRecycView;
    private AssistMsgAdapter mMsgAdapter;

    /**
     * The conversation used for fetching, marking read, deleting and rewriting the cached
     * conversation row; it can still be empty after initBundle.
     */
    private String mConversationId;

    /**
     * Starts true so the first refresh is allowed. It is cleared once a response returns fewer than
     * PER_COUNT messages.
     */
    private boolean haveMoreData = true;

    /**
     * True from the moment a page request is sent until its callback, or a thrown exception,
     * clears it; while it is true a swipe does not start another request.
     */
    private boolean isLoading;

    /**
     * Page size. A page counts as full when the server returns exactly this many messages, before
     * filtering. For example, 12 fetched with 1 of an unsupported type still counts as full.
     */
    private static final int PER_COUNT = 12;

    /**
     * Holds only the read() subscription so that onDestroy can cancel it; the subscriptions made
     * by deleteOneMessage are not kept.
     */
    private Subscription mSubscription;

    @Inject
    SymeDorApi mSymeDorApi;
    /**
     * Supplied from ApplicationComponent.getNewSymeDorApi by the component, and used here for
     * marking read and deleting.
     */
    @Inject
    SymeDorZuesApi mSymeDorZuesApi;
    private Context mContext;

    /**
     * Zero-based page for the next request; it advances only after a successful response and is
     * set back to 0 when deletion empties the list while haveMoreData is true.
     */
    private int mCurPage = 0;


    @Override
    public void initComponent() {
        // Injection comes first because read() below calls mSymeDorZuesApi, which stays null until
        // inject runs.
        DaggerAssistMessageComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();

        initRecyclerView();
        getMessageList(mCurPage);
        read();
    }

    /**
     * Runs on every pause, not only when finishing, so leaving for a detail page also clears the
     * conversation's unread count in MessageListManager.
     */
    @Override
    protected void onPause() {
        //更新当前会话未读数
        MessageListManager.getInstance().readOneChatAllMessageWithConversation(mConversationId);

        super.onPause();
    }

    private void initRecyclerView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        setRefreshLayoutListener();
        mRecycView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts empty, grows only through addDatas and shrinks through deleteItem;
        // positions given to the click handlers index its data list.
        mMsgAdapter = new AssistMsgAdapter(mContext, new ArrayList<>());
        mMsgAdapter.setOnItemClickListener(this);
        mRecycView.setAdapter(mMsgAdapter);
    }

    protected void setRefreshLayoutListener() {
        // A swipe shows the no-more toast when a request is already running or the last page was
        // short, and otherwise requests page mCurPage. The spinner is stopped right away in both
        // cases, without waiting for the asynchronous response.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (isLoading || !haveMoreData) {
                ToastUtils.showShort("没有更多消息了");
            } else {
                try {
                    getMessageList(mCurPage);
                } catch (Exception e) {
                    //加载失败时仅结束刷新状态
                }
            }
            mSwipeRefreshLayout.setRefreshing(false);
        });
    }

    @OnClick(R.id.system_setting_btn)
    void goSysSettingPage() {
        // Passes the resolved conversation id and the fixed publicID "10000" to
        // SystemAssistantAty.
        Bundle bundle = new Bundle();
        bundle.putString("ConversationID", mConversationId);
        bundle.putString("publicID", "10000");
        IntentUtils.showActivity(this, SystemAssistantAty.class, bundle);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        mConversationId = bundle.getString("conversation_id");
        if (TextUtils.isEmpty(mConversationId)) {//对于此值为空的，需要通过简单存储来获得，仍为空时再按公众号ID查找
            int nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();
            // The stored key is per logged-in client; for example, client 42 reads
            // "assist_conversationID_42". If every lookup stays empty, getMessageList later only
            // shows a toast.
            mConversationId = XZKVStore.getInstance().get("assist_conversationID_" + String.valueOf(nowLoginClientID));
            if (TextUtils.isEmpty(mConversationId)) {
                mConversationId = MessageListManager.getInstance().getConversationIDWithFromID("10000");
            }

        }
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }


    @Override
    protected void onDestroy() {
        // Cancels the read() request so that its error callback cannot show a message after the
        // activity is destroyed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    private void getMessageList(int curPage) {
        // With no conversation id nothing is sent, isLoading stays false and mCurPage is
        // unchanged.
        if (TextUtils.isEmpty(mConversationId)) {
            ToastUtils.showShort("暂无系统小秘书消息");
            return;
        }
        XZPostBuilder postBuilder = new XZPostBuilder();
        // The body carries the conversation id, the page number and the page size, with an empty
        // token.
        HashMap jsonRequest = new HashMap();
        jsonRequest.put("conversations", mConversationId);
        jsonRequest.put("page", curPage);
        jsonRequest.put("count", PER_COUNT);
        jsonRequest.put("token", "");

        // The resultObject is parsed as a list of ResultObjectBean, which onResult then casts to
        // ArrayList.
        Type responseType = JSONResponseHandler.makeListSubEntityTypeWithClass(MessageConversationTempBean.ResultObjectBean.class);
        try {
            // Set before sending so that a swipe during the request is refused; the catch below
            // clears it if building or sending throws.
            isLoading = true;
            postBuilder.addRequestURL("message/conversation/get").addJsonData(jsonRequest).addTag(this).asyncRequest(new JSONResponseHandler(responseType) {

                @Override
                public void onResult(boolean success, ReponseBean reponseBean) {
                    if (success) {
                        ArrayList<MessageConversationTempBean.ResultObjectBean> datas = (ArrayList) reponseBean.getResultObject();
                        //过滤客户端不支持的消息类型以及内容为空的消息
                        if (datas != null && datas.size() > 0) {
                            List<MessageConversationTempBean.ResultObjectBean> tmpDatas = new ArrayList<>();
                            for (int i = 0; i < datas.size(); i++) {
                                MessageConversationTempBean.ResultObjectBean resultObjectBean = datas.get(i);
                                // The lite type list is checked when
                                // VersionUIConfig.isLittleUIChange is set, and the full list
                                // otherwise. A supported type with null content is dropped
                                // silently; an unsupported type is logged.
                                if (VersionUIConfig.isLittleUIChange ? BusinessTextHelper.isLiteAppMsgTypeExist(resultObjectBean.getMessageType()) : BusinessTextHelper.isMsgTypeExist(resultObjectBean.getMessageType())) {
                                    if (resultObjectBean.getContent() != null) {
                                        tmpDatas.add(resultObjectBean);
                                    }
                                } else {
                                    XLog.e("getGroupMessageList不存在该种消息类型,需及时升级客户端，才能查看新加入的消息：" + resultObjectBean.getMessageType());
                                }
                            }

                            // Kept messages are appended after those already shown, so each page
                            // adds to the end of the list.
                            mMsgAdapter.addDatas(tmpDatas);
                            //第一页滚动到底部,需要防止外层未实例化，导致的crash
                            if (mCurPage == 0 && mRecycView != null && mMsgAdapter.getItemCount() > 0) {
                                mRecycView.scrollToPosition(tmpDatas.size() - 1);
                                //页面滚动到底部，缓存的最后一条消息，需要更新会话列表中的最后一条内容。
                                MessageConversationTempBean.ResultObjectBean resultObjectBean = mMsgAdapter.getDatas().get(mMsgAdapter.getItemCount() - 1);
                                // The last adapter item's display text becomes the cached
                                // conversation row's text, with 0 in the slot where
                                // deleteOneMessage passes a message timestamp.
                                MessageListManager.getInstance().reviseConversationItem(mConversationId, 0, resultObjectBean.getShowDetailStr());
                            }

                            if (datas.size() == PER_COUNT) {
                                haveMoreData = true;
                            } else {
                                haveMoreData = false;
                            }
                        } else {
                            // A null or empty result also ends paging, but mCurPage still advances
                            // below.
                            haveMoreData = false;
                        }

                        // Any successful response moves the page forward, even an empty one, so
                        // the next request asks for the following page.
                        mCurPage++;
                        isLoading = false;
                    } else {
                        // On failure mCurPage is left unchanged, so the next swipe retries the
                        // same page.
                        isLoading = false;
                        baseShowMessage("请求失败,请稍后再试");
                    }
                }
            });

        } catch (Exception e) {
            // Clearing the flag here keeps swipes from being refused forever when the request
            // cannot be built or sent.
            isLoading = false;
            e.printStackTrace();
        }

    }

    private void read() {
        // Sends one read request for this conversation using the current user's client id; success
        // is ignored and only an error is reported.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(mConversationId);
        mSubscription = mSymeDorZuesApi.messageRead(getUser_2().getClientId(), null, ids, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageResultBean>() {
                    @Override
                    public void call(MessageResultBean readBean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });

    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        int nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();

        // Routes by message type: 8008 opens the help system, 16001 opens the article's redirect
        // URL, 2104 opens the apply list for the group in its content, the six types listed go to
        // MessageJumpHelper, and any other type does nothing.
        MessageConversationTempBean.ResultObjectBean resultObjectBean = mMsgAdapter.getDatas().get(position);
        //帮助系统的消息点击跳转
        if (resultObjectBean.getMessageType() == 8008) {
            JumpJsWebViewHelper.jumpHelpSystem(this, String.valueOf(nowLoginClientID), "", "", "", 0, "");
        } else if (resultObjectBean.getMessageType() == 16001) {
            // Turns the content into a SubMsgSystemArticle by serializing it with Gson and parsing
            // it again.
            SubMsgSystemArticle systemArticle = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgSystemArticle.class);
            String redirectURL = systemArticle.getRedirectURL();
            Intent intent = new Intent();
            intent.putExtra("url", redirectURL);
            intent.setClass(this, FilePreviewActivity.class);
            startActivity(intent);
        } else if (resultObjectBean.getMessageType() == 2104) {
            //用户申请加入项目部，以及部门，且需要进行同意或者拒绝
            SubMsgOrgStrProjectDepartmentBean orgStrProjectDepartmentBean = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgOrgStrProjectDepartmentBean.class);
            Bundle bundle = new Bundle();
            bundle.putString("currentClientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            bundle.putString("projectDepartmentID", orgStrProjectDepartmentBean.getGroupID());
            bundle.putInt("applyType", 2);
            IntentUtils.showActivity(this, ApplyMemberListActivity.class, bundle);

        } else if (resultObjectBean.getMessageType() == 2103
                || resultObjectBean.getMessageType() == 17100
                || resultObjectBean.getMessageType() == 2006
                || resultObjectBean.getMessageType() == 16003
                || resultObjectBean.getMessageType() == 20003
                || resultObjectBean.getMessageType() == 21000) {
            MessageJumpHelper.getInstance(this).jumpTo(resultObjectBean);

        }

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        MessageConversationTempBean.ResultObjectBean resultObjectBean = mMsgAdapter.getDatas().get(position);
        boolean showDialogItem = isShowDialogItem(resultObjectBean);
        // isShowDialogItem returns true for every message, so every long-press opens the dialog.
        if (showDialogItem) {
            final InputDialog dialog = new InputDialog(this, R.layout.groupbiz_dialog);
            dialog.show();
            TextView deleteBtn = (TextView) dialog.findViewById(R.id.msg_delete_btn);
            TextView transtox = (TextView) dialog.findViewById(R.id.forward);
            TextView mustArrive = (TextView) dialog.findViewById(R.id.mustarrive);
            // The shared dialog layout also holds forward and must-arrive buttons; only delete is
            // shown here.
            transtox.setVisibility(View.GONE);
            mustArrive.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.VISIBLE);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    List<String> messageIDs = new ArrayList<>();
                    messageIDs.add(resultObjectBean.getMessageID());
                    // position is the one captured at long-press; on success deleteOneMessage
                    // removes exactly that adapter row.
                    deleteOneMessage(String.valueOf(getUser_2().getClientId()), messageIDs, position);
                }
            });
        }

        // Returning true consumes the long-press, so the ordinary click handler does not also
        // fire.
        return true;
    }

    private void deleteOneMessage(String clientID, List<String> messageIDs, final int position) {

        mSymeDorZuesApi.deleteMessage(clientID, "", messageIDs, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteMessageResultBean>() {
                    @Override
                    public void call(DeleteMessageResultBean deleteMessageResultBean) {
                        // Status 0 counts as success; any other status shows the failure message
                        // and leaves the list and the cache unchanged.
                        int status = deleteMessageResultBean.getStatus();
                        if (status == 0) {
                            mMsgAdapter.deleteItem(position);
                            List<MessageConversationTempBean.ResultObjectBean> datas = mMsgAdapter.getDatas();
                            if (datas.size() > 0) {
                                // The last remaining item gives the cached conversation row its
                                // timestamp and text; for example, deleting row 4 of 5 makes row 3
                                // the summary.
                                MessageConversationTempBean.ResultObjectBean resultObjectBean = datas.get(datas.size() - 1);
                                //重置缓存列表中的会话列表。需及时跟端间保持一致。
                                MessageListManager.getInstance().reviseConversationItem(mConversationId, resultObjectBean.getTimestamp(), resultObjectBean.getShowDetailStr());
                            } else {
                                //重置缓存列表中的会话列表。需及时跟端间保持一致。
                                MessageListManager.getInstance().reviseConversationItem(mConversationId, 0, "");
                                //如果服务器端还存在数据，需要重新加载一下
                                if (haveMoreData) {
                                    // The adapter is empty here, so fetching restarts at page 0;
                                    // because mCurPage is 0, the callback also scrolls and
                                    // rewrites the conversation row again.
                                    mCurPage = 0;
                                    getMessageList(mCurPage);
                                }
                            }
                        } else {
                            baseShowMessage("请求失败,请稍后再试");
                        }


                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network error changes neither the list nor the cached conversation
                        // row.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }


    /**
     * 是否需要进行弹出删除框
     */
    private boolean isShowDialogItem(MessageConversationTempBean.ResultObjectBean resultObjectBean) {
        return true;
    }


}
