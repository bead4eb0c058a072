/*
 * Shows one conversation's assistant messages in a pull-to-refresh list and acts on them.
 * initComponent injects the APIs, sets up the list, loads page 0 and marks the conversation read.
 * Each pull loads the next page of PER_COUNT messages until a short or empty page clears
 * haveMoreData. A tap opens a page chosen by the message type, a long press offers deletion, and a
 * child click on an apply message sends an agree request and redraws that row. mCurPage, isLoading
 * and haveMoreData are shared by the load path and the refresh listener.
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
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAssociateApplyBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrProjectDepartmentBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSystemArticle;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;
import cn.symedor.brivirel.newsolution.ui.chat.MessageJumpHelper;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.SystemAssistantAty;
import cn.symedor.brivirel.newsolution.ui.filesmessage.FilePreviewActivity;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.adapter.NewAssistMsgAdapter;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.bean.AssociateApplyRequestBean;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.interfaces.OnItemChildClickListener;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook.ApplyMemberListActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewAssistMsgAty extends BaseExtActivity implements MultiItemTypeAdapter.OnItemClickListener, OnItemChildClickListener {

    @BindView(R.id.rv_assist_msg)
    RecyclerView mRecycView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Comes from the conversation_id extra in initBundle. When it is empty, getMessageList shows a
     * toast and loads nothing, but read and onPause still pass it on.
     */
    private String mConversationId;
    private NewAssistMsgAdapter mMsgAdapter;
    /**
     * Holds whichever of getMessageList or read subscribed last; onDestroy cancels it if it is
     * still active.
     */
    private Subscription mSubscription;
    private Context mContext;
    /**
     * True from the start of a page request until its success or error callback runs. While it is
     * true, a pull shows the toast instead of starting a second request for the same page.
     */
    private boolean isLoading;
    /**
     * Cleared once a page returns fewer than PER_COUNT items or none; after that, pulls only show
     * a toast.
     */
    private boolean haveMoreData = true;
    /**
     * Next page to request, starting at 0. It is raised after every successful response, empty
     * ones included, and left as is on errors so the same page is asked for again.
     */
    private int mCurPage = 0;
    private static final int PER_COUNT = 12;
    @Inject
    SymeDorApi mSymeDorApi;
    @Inject
    SymeDorZuesApi mSymeDorZuesApi;
    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that mContext is already set if the base class runs
        // the init hooks from there; initRecyclerView passes it to the adapter.
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_assist_msg_aty);
    }

    @Override
    public void initComponent() {
        // Injection must run first, because getMessageList and read below use mSymeDorZuesApi.
        DaggerNewAssistMessageComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        super.initComponent();
        // The adapter must exist before getMessageList, because its success callback adds rows to
        // mMsgAdapter.
        initRecyclerView();
        getMessageList(mCurPage);
        // Sent right after the page request without waiting for it, and it replaces mSubscription,
        // which from then on tracks only this call.
        read();
    }

    @Override
    protected void onPause() {
        //离开页面时读一下最近消息
        MessageListManager.getInstance().readOneChatAllMessageWithConversation(mConversationId);

        super.onPause();
    }

    private void initRecyclerView() {
        //设置刷新时动画的颜色，可以设置4个
        mSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);
        setRefreshLayoutListener();
        mRecycView.setLayoutManager(new LinearLayoutManager(this));

        // Starts empty; rows arrive only through addDatas in getMessageList and leave through
        // deleteItem.
        mMsgAdapter = new NewAssistMsgAdapter(mContext, new ArrayList());
        mMsgAdapter.setOnItemClickListener(this);
        mMsgAdapter.setOnItemChildClickListener(this);
        mRecycView.setAdapter(mMsgAdapter);
    }

    protected void setRefreshLayoutListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // One request at a time, and none after the last page. For example, after pages of
                // 12 and then 5 items haveMoreData is false, so every later pull just shows the
                // toast.
                if (!isLoading && haveMoreData) {
                    try {
                        getMessageList(mCurPage);
                    } catch (Exception ex) {
                        // Only exceptions thrown while the request is being set up land here;
                        // network failures arrive through the error callback of getMessageList
                        // instead.
                        isLoading = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                } else {
                    ToastUtils.showShort("没有更多消息了");
                }
                // The spinner is stopped as soon as the request has been started, not when its
                // response arrives.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    @OnClick(R.id.system_setting_btn)
    void goSysSettingPage(){
        // Passes the conversation id and a fixed public id to SystemAssistantAty in the bundle.
        Bundle bundle=new Bundle();
        bundle.putString("ConversationID",mConversationId);
        bundle.putString("publicID","9979");
        IntentUtils.showActivity(this,SystemAssistantAty.class,bundle);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        mConversationId = bundle.getString("conversation_id");
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    protected void onDestroy() {
        // Cancels the latest tracked request so that its callbacks no longer run against this
        // activity after destroy.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
    /**
     * 读取会话
     */
    private void getMessageList(final int page) {
        // Without a conversation id nothing is requested and isLoading stays false, so each later
        // pull tries again and shows the same toast.
        if (TextUtils.isEmpty(mConversationId)) {
            ToastUtils.showShort("暂无系统小筑手消息");
            return;
        }
        isLoading = true;
        // Asks for PER_COUNT messages of the given page. Callbacks are moved to the main thread
        // because they change the adapter, the list and the paging fields.
        mSubscription = mSymeDorZuesApi.getConversation(mConversationId, page, PER_COUNT, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageConversationTempBean>() {
                    @Override
                    public void call(MessageConversationTempBean bean) {
                        List<MessageConversationTempBean.ResultObjectBean> datas = bean.getResultObject();
                        if (null != datas && datas.size() > 0) {
                            mMsgAdapter.addDatas(datas);
                            // Only on the first load does the list jump to the last row of the
                            // batch; with 12 items that is position 11.
                            if (mCurPage == 0) {
                                mRecycView.scrollToPosition(datas.size() - 1);
                            }
                            // A page shorter than PER_COUNT is treated as the last one: 12 items
                            // keep haveMoreData true, while 7 items clear it.
                            if (datas.size() != PER_COUNT) {
                                haveMoreData = false;
                            }
                        } else {
                            haveMoreData = false;
                        }
                        mCurPage++;
                        isLoading = false;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the flag is reset; mCurPage is left unchanged, so the next pull
                        // asks for the same page again.
                        isLoading = false;
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }
    private void read() {
        // The read request names only this conversation. Its success result is ignored and only a
        // failure is reported.
        List<String> contacterIDs=new ArrayList<>();
        contacterIDs.add(mConversationId);
        mSubscription = mSymeDorZuesApi.messageRead(getUser_2().getClientId(),null,contacterIDs,"")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageResultBean>() {
                    @Override
                    public void call(MessageResultBean bean) {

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
        // position indexes the adapter's current data list, so it stays valid only while that list
        // matches what is shown.
        MessageConversationTempBean.ResultObjectBean item= mMsgAdapter.getDatas().get(position);
        // The message type picks the target screen. Types not listed in this chain do nothing on
        // tap.
        if (item.getMessageType() == 8008) {
            //跳转系统帮助页面
            JumpJsWebViewHelper.jumpHelpSystem(NewAssistMsgAty.this, String.valueOf(nowLoginClientID), "", "", "",   0, "");
        } else if (item.getMessageType() == 16001) {
            // getContent is untyped, so the content is written to JSON and read back as the
            // concrete bean; the 2104 and 19000 branches use the same round trip.
            SubMsgSystemArticle upPublicarticleBean = GsonUtils.parseJson(GsonUtils.toJson(item.getContent()), SubMsgSystemArticle.class);
            String url = upPublicarticleBean.getRedirectURL();
            Intent intent = new Intent();
            intent.putExtra("url", url);
            intent.setClass(this, FilePreviewActivity.class);
            startActivity(intent);
        } else if (item.getMessageType() == 2104) {
            SubMsgOrgStrProjectDepartmentBean subGroupWithJoinTypeBean = GsonUtils.parseJson(GsonUtils.toJson(item.getContent()), SubMsgOrgStrProjectDepartmentBean.class);
            Bundle bundle = new Bundle();
            bundle.putString("currentClientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            bundle.putString("projectDepartmentID", subGroupWithJoinTypeBean.getGroupID());
            bundle.putInt("applyType", 2);
            IntentUtils.showActivity(this, ApplyMemberListActivity.class, bundle);
        } else if (item.getMessageType() == 2103 || item.getMessageType() == 17100 || item.getMessageType() == 2006 || item.getMessageType() == 16003 || item.getMessageType() == 20003 || item.getMessageType() == 21000) {
            MessageJumpHelper.getInstance(this).jumpTo(item);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
        final MessageConversationTempBean.ResultObjectBean item= mMsgAdapter.getDatas().get(position);
        boolean isshow = isShowDialogItem(item);
        // The dialog reuses a shared layout, so the forward and mustarrive actions are hidden and
        // only delete is shown.
        if (isshow) {
            final InputDialog inputDialog = new InputDialog(this, R.layout.groupbiz_dialog);
            inputDialog.show();
            TextView msg_delete_btn = (TextView) inputDialog.findViewById(R.id.msg_delete_btn);
            TextView forward = (TextView) inputDialog.findViewById(R.id.forward);
            TextView mustarrive = (TextView) inputDialog.findViewById(R.id.mustarrive);
            forward.setVisibility(View.GONE);
            mustarrive.setVisibility(View.GONE);
            msg_delete_btn.setVisibility(View.VISIBLE);
            msg_delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inputDialog.dismiss(); // 隐藏对话框
                    List<String> messageID = new ArrayList<>();
                    messageID.add(item.getMessageID());
                    // position is captured when the long press happens and passed on, so the
                    // matching row can be removed once the server confirms the delete.
                    deleteOneMessage(String.valueOf(getUser_2().getClientId()), messageID, position);
                }
            });
        }
        // Returning true reports the long press as handled.
        return true;
    }
    //删除单条消息
    private void deleteOneMessage(String receiverID, List<String> messageID, final int position) {
        mSymeDorZuesApi.deleteMessage(receiverID, "", messageID, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteMessageResultBean>() {
                    @Override
                    public void call(DeleteMessageResultBean bean) {
                        // Only status 0 counts as success; the row at the saved position is then
                        // removed from the adapter, and any other status only shows the failure
                        // message.
                        if (bean.getStatus() == 0) {
                            mMsgAdapter.deleteItem(position);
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

    @Override
    public void onItemChildClick(int position) {
        MessageConversationTempBean.ResultObjectBean item= mMsgAdapter.getDatas().get(position);
        // Only 19000 items react to child clicks. The agree request is built from the apply and
        // group ids in the content, the message id and the logged-in client id.
        if (item.getMessageType() == 19000) {
            Object messageContent = item.getContent();
            String mContent = GsonUtils.toJson(messageContent);
            String messageID=item.getMessageID();
            SubMsgAssociateApplyBean associateApply = GsonUtils.parseJson(mContent, SubMsgAssociateApplyBean.class);
            String applyID = associateApply.applyID;
            String groupID = associateApply.groupID;
            String clientId=String.valueOf(UserInstance.getInstance().getNowLoginClientID());
            AssociateApplyRequestBean requestBean=new AssociateApplyRequestBean();
            requestBean.setClientID(clientId);
            requestBean.setGroupID(groupID);
            requestBean.setApplyID(applyID);
            requestBean.setMessageID(messageID);
            agreeCompanyRelation(requestBean,associateApply,position);
        }
    }
    private void agreeCompanyRelation(AssociateApplyRequestBean requestBean,final SubMsgAssociateApplyBean associateApply, final int position) {
        String waiting = "加载中...";
        // The loading dialog is closed on every result path, and also when the request cannot be
        // sent.
        DialogTool.showLoadingDialog(this, waiting, false);
        try {
            // Posts requestBean as JSON to this relative path and handles the reply on the
            // response handler.
            new XZPostBuilder()
                    .addJsonData(requestBean)
                    .addRequestURL("company/relation/agree")
                    .asyncRequest(new JSONResponseHandler(JSONResponseHandler.makeSubEntityType(Integer.class)) {
                        @Override
                        public void onResult(boolean isSuccessful, ReponseBean reply) {
                            String message;
                            DialogTool.dismissLoadingDialog();
                            if (isSuccessful) {
                                int status = reply.getStatus();
                                // Status 0 means the server accepted the request. The apply bean
                                // is marked status 1 and stored back as the row's content, and
                                // notifyItemChanged redraws only that position to show the new
                                // state.
                                if (status == 0) {
                                    associateApply.status = 1;
                                    mMsgAdapter.getDatas().get(position).setContent(associateApply);
                                    mMsgAdapter.notifyItemChanged(position);
                                    message = "关联成功";
                                } else {
                                    message = "关联失败";
                                }
                            } else {
                                // isSuccessful false means the request itself did not succeed, so
                                // a generic retry message is shown rather than the relation
                                // result.
                                message = "请求失败,请稍后再试";
                            }
                            ToastUtils.showShort(message);
                        }
                    });
        } catch (XZHTTPException e) {
            // Only exceptions thrown while sending reach this block. The dialog is closed and the
            // stack trace printed, but no toast is shown.
            DialogTool.dismissLoadingDialog();
            e.printStackTrace();
        }
    }
    private boolean isShowDialogItem(MessageConversationTempBean.ResultObjectBean item) {
        return true;
    }
}
