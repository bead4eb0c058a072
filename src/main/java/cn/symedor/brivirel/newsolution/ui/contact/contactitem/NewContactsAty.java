/*
 * Shows the friend-request messages of one conversation. The user can agree to a request, delete
 * one by long press, or open the add-friend and new-friends pages. initComponent drives startup:
 * it injects the two APIs, reads the client ID, sets up the list layout, then requests the message
 * list and marks the conversation read. Every request is observed on the main thread and filtered
 * so that only replies with status 0 reach the success handler; other statuses show the server's
 * info text. messageList is shared with the adapter, so agree and delete edit it in place and then
 * notify the adapter.
 */
package cn.symedor.brivirel.newsolution.ui.contact.contactitem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.DeleteMessageResultBean;
import cn.symedor.brivirel.common.beans.MessageResultBean;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.easeui.bean.messagecontent.FriendVerifyMessage;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;
import cn.symedor.brivirel.newsolution.ui.message.DaggerFriendApplyComponent;

import com.alrilin.shinelibrary.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 新朋友页面
 */

public class NewContactsAty extends BaseExtActivity implements View.OnClickListener, NewContactsAdapter.IAction {
    @BindView(R.id.btn_add_contacts)
    Button addContacts;
    @Inject
    SymeDorApi mSymeDorApi;
    @Inject
    SymeDorZuesApi mSymeDorZuesApi;
    /**
     * Holds the most recent subscription; setRead overwrites the one stored by getMessageList.
     */
    private Subscription mSubscription;
    @BindView(R.id.rlv_new_contacts)
    RecyclerView rlvNewContacts;
    /**
     * The fetched entries. This is the same list object the adapter displays, and agree and delete
     * change it in place.
     */
    private List<FriendVerifyMessage.ResultObjectBean> messageList;
    @BindView(R.id.llyt_has_contacts)
    LinearLayout llytHasContacts;
    @BindView(R.id.llyt_no_contacts)
    LinearLayout llytNoContacts;
    private NewContactsAdapter newContactsAdapter;
    private List<String> mDatas;
    /**
     * Conversation ID read from the saved state under "CONVERSATION"; it is used both to fetch the
     * entries and to mark them read.
     */
    private String conversation;
    @BindView(R.id.llyt_new_good_friend)
    RelativeLayout llyt_new_good_friend;
    /**
     * The current user's ID as a string, set in initComponent and sent with delete requests.
     */
    private String clientID;
    /**
     * A reused buffer: each delete clears it and adds exactly one ID before sending.
     */
    private List<String> messageIDs = new ArrayList<>();//消息IDs

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_contacts);
    }

    @Override
    public void initListener() {
        super.initListener();
        addContacts.setOnClickListener(this);
        llyt_new_good_friend.setOnClickListener(this);
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        conversation = savedInstanceState.getString("CONVERSATION");
    }

    /**
     * 请求通讯录 新朋友消息列表
     */
    private void getMessageList() {
        //请求新朋友消息列表
        mSubscription = mSymeDorZuesApi.getFriendConversation(conversation, 0, 500, "").observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<FriendVerifyMessage, Boolean>() {
                    // A null reply is dropped without any message. A non-zero status shows the
                    // server's info text and is also dropped, so the success handler only ever
                    // sees status 0.
                    @Override
                    public Boolean call(FriendVerifyMessage messageResultBean) {
                        if (messageResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = messageResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(messageResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                }).subscribe(new Action1<FriendVerifyMessage>() {
                    @Override
                    public void call(FriendVerifyMessage messageResultBean) {
                        // A missing or empty list shows the no-contacts layout instead of the
                        // list. For example, a reply whose resultObject is null shows
                        // llytNoContacts and hides llytHasContacts.
                        messageList = messageResultBean.getResultObject();
                        if (messageList == null || messageList.size() == 0) {
                            llytNoContacts.setVisibility(View.VISIBLE);
                            llytHasContacts.setVisibility(View.GONE);
                        } else {
                            llytNoContacts.setVisibility(View.GONE);
                            llytHasContacts.setVisibility(View.VISIBLE);
                            // A new adapter is built on each successful fetch around messageList
                            // itself, so later in-place edits show up after notifyDataSetChanged.
                            newContactsAdapter = new NewContactsAdapter(NewContactsAty.this, messageList);
                            newContactsAdapter.setIAction(NewContactsAty.this);
                            rlvNewContacts.setAdapter(newContactsAdapter);
                            newContactsAdapter.notifyDataSetChanged();
                            //新朋友item的长按事件
                            newContactsAdapter.setOnItemLongClickListener(new NewContactsAdapter.RecyclerViewOnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClickListener(View view, final int position) {
                                    // The delete dialog layout also contains forward and
                                    // must-arrive items; both are hidden here, leaving only
                                    // delete.
                                    final InputDialog inputDialog = new InputDialog(NewContactsAty.this, R.layout.dialog_delete_item);
                                    inputDialog.show();
                                    TextView tv_forward_item = (TextView) inputDialog.findViewById(R.id.tv_forward_item);
                                    TextView tv_mustarrive_item = (TextView) inputDialog.findViewById(R.id.tv_mustarrive_item);
                                    TextView tv_delete_item = (TextView) inputDialog.findViewById(R.id.tv_delete_item);
                                    tv_forward_item.setVisibility(View.GONE);
                                    tv_mustarrive_item.setVisibility(View.GONE);
                                    tv_delete_item.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            inputDialog.dismiss();
                                            //删除数据到服务器
                                            String messageID = messageList.get(position).getMessageID();
                                            messageIDs.clear();
                                            messageIDs.add(messageID);
                                            deleteOneMessage(clientID, messageIDs, messageList, position);

                                        }
                                    });
                                    // Returning true consumes the long press.
                                    return true;
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network or parsing errors land here rather than in the status filter.
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });

    }

    /**
     * 删除新朋友中的某一项
     */

    private void deleteOneMessage(String clientID, List<String> messageIDs,
                                  final List<FriendVerifyMessage.ResultObjectBean> messageList,
                                  final int position) {
        mSymeDorZuesApi.deleteMessage(clientID, "", messageIDs, null)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<DeleteMessageResultBean, Boolean>() {
                    @Override
                    public Boolean call(DeleteMessageResultBean bean) {
                        if (bean == null) {
                            return false;
                        }
                        boolean isSuccess = bean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(bean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<DeleteMessageResultBean>() {
                    @Override
                    public void call(DeleteMessageResultBean resultBean) {

                        // The entry is removed only after the server confirms, so a failed delete
                        // leaves the list unchanged. Deleting the only entry leaves size 0, which
                        // switches to the no-contacts layout.
                        messageList.remove(position);
                        if (messageList == null || messageList.size() == 0) {
                            llytNoContacts.setVisibility(View.VISIBLE);
                            llytHasContacts.setVisibility(View.GONE);
                        } else {
                            llytNoContacts.setVisibility(View.GONE);
                            llytHasContacts.setVisibility(View.VISIBLE);
                        }
                        // Rebinding every row refreshes the row tags and divider visibility for
                        // the shifted positions.
                        newContactsAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Injection has to happen before the requests below, which use mSymeDorZuesApi.
        DaggerFriendApplyComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);

        // Converted to a string once; delete requests send this value.
        clientID = String.valueOf(getUser_2().getClientId());

        //初始化适配器
        initRVAdapter();
        //获取新朋友消息列表
        getMessageList();
        // The read request is sent right after the list request without waiting for it, so the two
        // complete independently.
        setRead();

    }

    /**
     * 设置消息的已读状态
     */
    private void setRead() {
        // The read request takes a list of conversation IDs; here the list holds only this page's
        // conversation.
        ArrayList<String> conversations = new ArrayList<>();
        conversations.add(conversation);
        mSubscription = mSymeDorZuesApi.messageRead(getUser_2().getClientId(), null, conversations, "")
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<MessageResultBean, Boolean>() {
                    @Override
                    public Boolean call(MessageResultBean messageResultBean) {
                        if (messageResultBean == null) {
                            return false;
                        }
                        boolean isSuccess = messageResultBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(messageResultBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<MessageResultBean>() {
                    // Nothing is done on success; only failures surface, as messages.
                    @Override
                    public void call(MessageResultBean messageResultBean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        baseShowMessage("请求失败,请稍后再试");
                    }
                });
    }

    private void initRVAdapter() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rlvNewContacts.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        // Tells the RecyclerView its size does not depend on the adapter's contents, so item
        // changes alone do not force a relayout of the list itself.
        rlvNewContacts.setHasFixedSize(true);
        rlvNewContacts.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void onClick(View view) {
        // Both clickable views share this activity as their listener, so the branch is chosen by
        // view ID.
        switch (view.getId()) {
            //添加朋友
            case R.id.btn_add_contacts:
                IntentUtils.showActivity(this, AddFriendsAty.class);
                break;
            //新的好友
            case R.id.llyt_new_good_friend:
                IntentUtils.showActivity(this, NewGoodFriendsActivity.class);
                break;
        }
    }


    @Override
    public void agree(String messageID, FriendVerifyMessage.ResultObjectBean.ContentBean content, final NewContactsAdapter.NewContactsViewHolder holder, final int position) {
        // The three IDs sent come from the entry's content, while messageID comes from the entry
        // itself.
        String clientid = content.getClientID();
        String friendId = content.getFriendID();
        String requestId = content.getRequestID();

        //同意批准
        mSymeDorApi.contacterApplyAgree(clientid, friendId, requestId, messageID)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean baseBean) {
                        if (baseBean == null) {
                            return false;
                        }
                        boolean isSuccess = baseBean.getStatus() == 0;
                        if (!isSuccess) {
                            baseShowMessage(baseBean.getInfo());
                        }
                        return isSuccess;
                    }
                })
                .subscribe(new Action1<BaseBean>() {
                               @Override
                               public void call(BaseBean messageResultBean) {
                                   //通知刷新通讯录数据
                                   LocalBroadcastManager.getInstance(NewContactsAty.this)
                                           .sendBroadcast(new Intent("com.union.refresh.contact.data"));
                                   // On success, a local broadcast on
                                   // "com.union.refresh.contact.data" is sent first. Then the
                                   // entry's status is set to 2, so the next bind hides the accept
                                   // area and shows "已添加". On failure nothing changes locally.
                                   messageList.get(position).getContent().setStatus(2);
                                   newContactsAdapter.notifyDataSetChanged();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                baseShowMessage("请求失败,请稍后再试");
                            }
                        });
    }

}
