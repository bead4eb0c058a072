/*
 * Shows one conversation's verification messages in a list and lets the user accept or refuse each
 * pending one. initComponent injects the two API clients, starts the message fetch and a read
 * report, and registers a local broadcast receiver. It then attaches an adapter whose rows switch
 * between agree/refuse buttons and a result label, based on the status inside each message's
 * content. A button click dispatches on the message type to one of eight request methods. Each of
 * these accepts only a status-0 response, shows the server's info text and refetches the list.
 * Every request assigns its subscription to mSubscription, which onDestroy unsubscribes if still
 * active before it unregisters the receiver.
 */
package cn.symedor.brivirel.newsolution.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.beans.MessageResultBean;
import cn.symedor.brivirel.common.receiver.ContactManager;
import cn.symedor.brivirel.easeui.bean.BaseBean;
import cn.symedor.brivirel.easeui.bean.MessageConversationBean;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseQuickAdapter;
import cn.symedor.brivirel.newsolution.base.quickbind.BaseViewHolder;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.network.api.SymeDorApi;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;
import cn.symedor.brivirel.newsolution.ui.contactdetail.ContactDetailActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.ContactDetailsAty;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.CircleImageView;
import com.welvotor.mmlib.constant.Constant;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 申请 以及 邀请Messages
 */
public class MembersApplyAty extends BaseExtActivity {
    /**
     * Used as a key twice: initBundle reads the operate type under it, and MainReceiver reads its
     * string extra under it.
     */
    public static final String EXTRA_OPERATE_TYPE = "operate_type";
    /**
     * Static, so every instance shares it. initBundle sets it, and convert compares it with 1 to
     * decide whether avatars get a click listener.
     */
    public static int mOperateType;//界面状态
    /**
     * Kept so onDestroy can unregister the same receiver that initRegisterMainBroadcast
     * registered.
     */
    private MainReceiver mMainReceiver;
    /**
     * Holds the most recently started request, because each API call assigns its subscription
     * here.
     */
    private Subscription mSubscription;
    /**
     * 0: 解散,1：申请
     */
    public static final int TRANS_DISBAND_VALUE = 0;
    /**
     * convert compares mOperateType against this value of 1.
     */
    public static final int TRANS_APPLY_FRIEND_VALUE = 1;
    /**
     * Injected by the Dagger component in initComponent and null until then, so no request may
     * start before injection.
     */
    @Inject
    SymeDorZuesApi mSymeDorZuesApi;
    @BindView(R.id.xlv_listView)
    ListView mListView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Serves the agree and reject requests, while mSymeDorZuesApi serves the list fetch and the
     * read report.
     */
    @Inject
    SymeDorApi mSymeDorApi;

    /**
     * Used both as the fetch key and as the single entry in the read report's conversation list.
     */
    private String mConversationId;
    private BaseQuickAdapter baseQuickAdapter;
    private List<MessageConversationTempBean.ResultObjectBean> mMessageInfoList = new ArrayList<>();

    @Override
    public void setRootView(Bundle saveInstance) {
        setContentView(R.layout.activity_membersapply);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // getString returns null when conversation_id is absent, and that null is then passed to
        // every fetch and read report.
        mConversationId = bundle.getString("conversation_id");
        // getInt yields 0 when the key is absent, which equals TRANS_DISBAND_VALUE.
        mOperateType = bundle.getInt(EXTRA_OPERATE_TYPE);
        tvTitle.setText("验证消息");
    }

    @Override
    public void initComponent() {
        // Injection must come first, because getMessageList and read below call the injected APIs
        // and would otherwise hit null fields.
        DaggerMembersApplyComponent.builder().
                applicationComponent(getApplicationComponent()).build().inject(this);
        super.initComponent();
        // The result is delivered through observeOn(mainThread), so the subscriber that uses
        // baseQuickAdapter runs in a later main-thread turn, after this method has assigned the
        // adapter.
        getMessageList();
        // read() collects ids from mMessageInfoList as it stands at this call, not from the fetch
        // just started.
        read();
        initRegisterMainBroadcast();
        // Each row shows the sender name, the parsed content text and a fixed verification icon;
        // the content status then decides which of the two row layouts is visible.
        baseQuickAdapter = new BaseQuickAdapter<MessageConversationTempBean.ResultObjectBean>(this,
                R.layout.item_invite) {
            @Override
            public void convert(final BaseViewHolder helper, final MessageConversationTempBean.ResultObjectBean item) {
                helper.setText(R.id.tv_name, item.getFromName());
                // Parsed once per bind and captured by the click handlers below, so the 4004
                // branch reads its type from this same object.
                final MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
                helper.setText(R.id.tvContent, contentBean.getContent());
                ((CircleImageView) helper.getView(R.id.civ_avatar)).setImageResource(R.drawable.ic_verify_msg);
                // Only when the mode is 1 do avatars get a click listener here.
                if (mOperateType == 1) {
                    helper.getView(R.id.civ_avatar).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // getFromID must be numeric, or Integer.valueOf throws
                            // NumberFormatException. A stored contact opens ContactDetailActivity
                            // with its ids and is_friend true. An unknown sender opens
                            // ContactDetailsAty with the sender's id, name and image, and blank
                            // sex and client code.
                            ContactData contact = getContactStorage().getContact(Integer.valueOf(item.getFromID()));
                            Bundle bundle = new Bundle();
                            Class targetCls;
                            if (contact != null) {
                                bundle.putString("contactd", contact.getContactId());
                                bundle.putInt("clientId", contact.getClientId());
                                bundle.putBoolean("is_friend",true);
                                targetCls = ContactDetailActivity.class;
                            } else {
                                bundle.putString("userId",item.getFromID());
                                bundle.putString("userName",item.getFromName());
                                bundle.putString("sex","");
                                bundle.putString("clientCode","");
                                bundle.putString("img",item.getIconImg());
                                targetCls = ContactDetailsAty.class;
                            }
                            IntentUtils.showActivity(MembersApplyAty.this, targetCls,bundle);
                        }
                    });
                }
                // Status 1 shows the agree/refuse buttons, while 2 and 3 show a fixed result text.
                // Any other value leaves visibility as the reused row view already had it.
                switch (contentBean.getStatus()) {
                    case 1:
                        //1.未处理,2.同意,3.不同意
                        helper.getView(R.id.lv_consent).setVisibility(View.VISIBLE);
                        helper.getView(R.id.lv_state).setVisibility(View.GONE);
                        // Types 9003, 9004 and 9005 share contactAgree. A type not listed sends no
                        // request, but the row still switches to the agreed state below.
                        helper.getView(R.id.tv_consent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (item.getMessageType()) {
                                    case 9003:
                                        contactAgree(item);
                                        break;
                                    case 9004:
                                        contactAgree(item);
                                        break;
                                    case 9005:
                                        contactAgree(item);
                                        break;
                                    case 2007:
                                        groupAgree(item);
                                        break;
                                    case 4004:
                                        // Double.valueOf followed by intValue truncates, so a type
                                        // of 2.0 becomes 2 and 2.7 also becomes 2.
                                        int type = Double.valueOf(contentBean.getType()).intValue();
                                        groupAdminAgree(item,type);
                                        break;
                                    case 2006:
                                        groupDissolveAgree(item);
                                        break;
                                }
                                // Updates this row at once, before any response arrives; the
                                // success handler's getMessageList later rebinds rows from the
                                // server's status.
                                setOperateStatus(2,helper);
                            }
                        });
                        // Mirrors the agree dispatch with the matching reject calls, then marks
                        // the row as refused.
                        helper.getView(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (item.getMessageType()) {
                                    case 9003:
                                        contactReject(item);
                                        break;
                                    case 9004:
                                        contactReject(item);
                                        break;
                                    case 9005:
                                        contactReject(item);
                                        break;
                                    case 2007:
                                        groupReject(item);
                                        break;
                                    case 4004:
                                        int type = Double.valueOf(contentBean.getType()).intValue();
                                        groupAdminReject(item,type);
                                        break;
                                    case 2006:
                                        groupDissolveReject(item);
                                        break;
                                }
                                setOperateStatus(3,helper);
                            }
                        });
                        break;
                    case 2:
                        helper.getView(R.id.lv_consent).setVisibility(View.GONE);
                        helper.getView(R.id.lv_state).setVisibility(View.VISIBLE);
                        // Runs on every bind of an agreed row, including rebinds after scrolling
                        // or a refetch.
                        IntentUtils.startSendBroadCast(MembersApplyAty.this, ContactManager.class);
                        helper.setText(R.id.tv_state, "已同意申请");
                        break;
                    case 3:
                        helper.getView(R.id.lv_consent).setVisibility(View.GONE);
                        helper.getView(R.id.lv_state).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_state, "已拒绝申请");
                        break;
                    default:
                        break;
                }
            }
        };
        mListView.setAdapter(baseQuickAdapter);
    }
    /**
     * Applies the same agreed (2) or refused (3) row layout that convert uses to the clicked row's
     * holder, and any other value changes nothing. Agreeing also sends the ContactManager
     * broadcast.
     */
    private void setOperateStatus(int operateStatus,BaseViewHolder helper){
        switch (operateStatus){
            case 2:
                helper.getView(R.id.lv_consent).setVisibility(View.GONE);
                helper.getView(R.id.lv_state).setVisibility(View.VISIBLE);
                IntentUtils.startSendBroadCast(MembersApplyAty.this, ContactManager.class);
                helper.setText(R.id.tv_state, "已同意申请");
                break;
            case 3:
                helper.getView(R.id.lv_consent).setVisibility(View.GONE);
                helper.getView(R.id.lv_state).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_state, "已拒绝申请");
                break;
            default:
                break;
        }
    }

    /**
     * 注册广播
     */
    private void initRegisterMainBroadcast() {
        // Only Constant.RECEIVER_BROADCAST_VERIFY is matched. Registration goes through
        // LocalBroadcastManager and is paired with the unregister in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.RECEIVER_BROADCAST_VERIFY);
        this.mMainReceiver = new MainReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMainReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Cancels only the subscription stored last; the guard skips a null field or one already
        // unsubscribed.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (mMainReceiver != null) {
            // Failures while unregistering are printed and swallowed, so super.onDestroy still
            // runs.
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mMainReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulling the field makes any later pass skip unregistering.
            mMainReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    protected View getHeaderView() {
        return findViewById(R.id.rlyt_header);
    }

    /**
     * The action string arrives under the same key used for the operate type.
     */
    public class MainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String stringExtra = intent.getStringExtra(EXTRA_OPERATE_TYPE);
            // A broadcast whose extra checkEmpty flags is dropped before the switch; any value
            // other than refresh_verify_tip falls to the no-op default.
            if (StringUtils.checkEmpty(stringExtra)) {
                return;
            }
            switch (stringExtra) {
                case "refresh_verify_tip":
                    // read() reports the list currently held, before the refetch replaces it.
                    read();
                    getMessageList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Pattern shared by all eight request methods. Parse the content and take numeric ids with
     * Integer.valueOf, where non-numeric text throws NumberFormatException before any request.
     * Then send, and on the main thread drop null responses, show the server's info for a non-zero
     * status, and for status 0 show its info and refetch. Transport errors show a generic retry
     * message.
     */
    private void contactAgree(MessageConversationTempBean.ResultObjectBean item) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int id = Integer.valueOf(contentBean.getClientID());
        int friendID = Integer.valueOf(contentBean.getFriendID());
        String messageId = item.getMessageID();
        String requestID = contentBean.getRequestID();
        mSubscription = mSymeDorApi.contactAgree(id, friendID, messageId, requestID).
                observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mineInfo) {
                        // A null body is dropped silently, with no message shown.
                        if (mineInfo == null) {
                            return false;
                        }
                        // Only status 0 counts as success; any other status shows getInfo and the
                        // chain stops here.
                        boolean result = mineInfo.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(mineInfo.getInfo());
                        }
                        return result;
                    }
                }).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean bean) {
                baseShowMessage(bean.getInfo());
                // The refetch replaces the rows with the states the server now returns.
                getMessageList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /**
     * Same flow as contactAgree, but calls contactReject with the client id, friend id, message id
     * and request id.
     */
    private void contactReject(MessageConversationTempBean.ResultObjectBean item) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int id = Integer.valueOf(contentBean.getClientID());
        int friendID = Integer.valueOf(contentBean.getFriendID());
        String messageId = item.getMessageID();
        String requestID = contentBean.getRequestID();
        mSubscription = mSymeDorApi.contactReject(id, friendID, messageId, requestID).
                observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mineInfo) {
                        if (mineInfo == null) {
                            return false;
                        }
                        boolean result = mineInfo.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(mineInfo.getInfo());
                        }
                        return result;
                    }
                }).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean bean) {
                baseShowMessage(bean.getInfo());
                getMessageList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /**
     * Group variant: the group id is sent as a string as read, while only the client id goes
     * through Integer.valueOf.
     */
    private void groupReject(MessageConversationTempBean.ResultObjectBean item) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int id = Integer.valueOf(contentBean.getClientID());
        String groupId = contentBean.getGroupID();
        String messageId = item.getMessageID();
        String requestID = contentBean.getRequestID();
        mSubscription = mSymeDorApi.groupApplyReject(id, groupId, messageId, requestID).
                observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mineInfo) {
                        if (mineInfo == null) {
                            return false;
                        }
                        boolean result = mineInfo.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(mineInfo.getInfo());
                        }
                        return result;
                    }
                }).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean bean) {
                baseShowMessage(bean.getInfo());
                getMessageList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /**
     * Same request shape and handling as groupReject, but calls groupApplyAgree.
     */
    private void groupAgree(MessageConversationTempBean.ResultObjectBean item) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int id = Integer.valueOf(contentBean.getClientID());
        String groupId = contentBean.getGroupID();
        String messageId = item.getMessageID();
        String requestID = contentBean.getRequestID();
        mSubscription = mSymeDorApi.groupApplyAgree(id, groupId, messageId, requestID).
                observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mineInfo) {
                        if (mineInfo == null) {
                            return false;
                        }
                        boolean result = mineInfo.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(mineInfo.getInfo());
                        }
                        return result;
                    }
                }).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean bean) {
                baseShowMessage(bean.getInfo());
                getMessageList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /**
     * Same request shape and response handling as groupReject, but calls groupDissolveReject.
     */
    private void groupDissolveReject(MessageConversationTempBean.ResultObjectBean item) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int id = Integer.valueOf(contentBean.getClientID());
        String groupId = contentBean.getGroupID();
        String messageId = item.getMessageID();
        String requestID = contentBean.getRequestID();
        mSubscription = mSymeDorApi.groupDissolveReject(id, groupId, messageId, requestID).
                observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mineInfo) {
                        if (mineInfo == null) {
                            return false;
                        }
                        boolean result = mineInfo.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(mineInfo.getInfo());
                        }
                        return result;
                    }
                }).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean bean) {
                baseShowMessage(bean.getInfo());
                getMessageList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    private void groupDissolveAgree(MessageConversationTempBean.ResultObjectBean item) {
        // Inlines the same JSON round trip that getContentBean performs.
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = GsonUtils.parseJson(
                GsonUtils.toJson(item.getContent()),MessageConversationBean.ResultObjectBean.ContentBean.class);
        int id = Integer.valueOf(contentBean.getClientID());
        String groupId = contentBean.getGroupID();
        String messageId = item.getMessageID();
        String requestID = contentBean.getRequestID();
        mSubscription = mSymeDorApi.groupDissolveAgree(id, groupId, messageId, requestID).
                observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mineInfo) {
                        if (mineInfo == null) {
                            return false;
                        }
                        boolean result = mineInfo.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(mineInfo.getInfo());
                        }
                        return result;
                    }
                }).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean bean) {
                baseShowMessage(bean.getInfo());
                getMessageList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }
    /**
     * Adds the truncated type from the 4004 branch as a fifth argument to the request.
     */
    private void groupAdminReject(MessageConversationTempBean.ResultObjectBean item,int type) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int id = Integer.valueOf(contentBean.getClientID());
        String groupId = contentBean.getGroupID();
        String messageId = item.getMessageID();
        String requestID = contentBean.getRequestID();
        mSubscription = mSymeDorApi.groupAdminReject(id, groupId, messageId, requestID,type).
                observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mineInfo) {
                        if (mineInfo == null) {
                            return false;
                        }
                        boolean result = mineInfo.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(mineInfo.getInfo());
                        }
                        return result;
                    }
                }).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean bean) {
                baseShowMessage(bean.getInfo());
                getMessageList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /**
     * Same as groupAdminReject, but calls groupAdminAgree with the same truncated type.
     */
    private void groupAdminAgree(MessageConversationTempBean.ResultObjectBean item,int type) {
        MessageConversationBean.ResultObjectBean.ContentBean contentBean = getContentBean(item);
        int id = Integer.valueOf(contentBean.getClientID());
        String groupId = contentBean.getGroupID();
        String messageId = item.getMessageID();
        String requestID = contentBean.getRequestID();
        mSubscription = mSymeDorApi.groupAdminAgree(id, groupId, messageId, requestID,type).
                observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<BaseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseBean mineInfo) {
                        if (mineInfo == null) {
                            return false;
                        }
                        boolean result = mineInfo.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(mineInfo.getInfo());
                        }
                        return result;
                    }
                }).subscribe(new Action1<BaseBean>() {
            @Override
            public void call(BaseBean bean) {
                baseShowMessage(bean.getInfo());
                getMessageList();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    private void getMessageList() {
        // Fetches with the fixed arguments 0, 500 and an empty string, and passes the response
        // through the same null and status checks as the other requests.
        mSubscription = mSymeDorZuesApi.getConversation(mConversationId, 0,500,"").
                observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<MessageConversationTempBean, Boolean>() {
                    @Override
                    public Boolean call(MessageConversationTempBean listBeen) {
                        if (listBeen == null) {
                            return false;
                        }
                        boolean result = listBeen.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(listBeen.getInfo());
                        }
                        return result;
                    }
                }).subscribe(new Action1<MessageConversationTempBean>() {
            @Override
            public void call(MessageConversationTempBean listBeen) {
                List<MessageConversationTempBean.ResultObjectBean> bean = listBeen.getResultObject();
                // On a null or empty result only a toast appears; mMessageInfoList and the adapter
                // keep their previous rows.
                if (bean == null || bean.size() == 0) {
                    ToastUtils.showShort("暂无消息详情");
                    return;
                }
                // Clears and refills the existing list instead of assigning a new one, so one list
                // object stays in use by the adapter and read().
                mMessageInfoList.clear();
                mMessageInfoList.addAll(bean);
                baseQuickAdapter.setDatas(mMessageInfoList);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }

    /**
     * Sends a read report with the current user's client id, every message id in mMessageInfoList
     * (none if nothing has been fetched yet), and a list holding only mConversationId.
     */
    private void read() {
        List<String> list = new ArrayList<>();
        list.add(mConversationId);
        List<String> messageIds = new ArrayList<>();
        for (MessageConversationTempBean.ResultObjectBean bean : mMessageInfoList) {
            messageIds.add(bean.getMessageID());
        }
        mSubscription = mSymeDorZuesApi.messageRead(getUser_2().getClientId(),messageIds,list,"").
                observeOn(AndroidSchedulers.mainThread()).
                filter(new Func1<MessageResultBean, Boolean>() {
                    @Override
                    public Boolean call(MessageResultBean bean) {
                        if (bean == null) {
                            return false;
                        }
                        boolean result = bean.getStatus() == 0;
                        if (!result) {
                            baseShowMessage(bean.getInfo());
                        }
                        return result;
                    }
                }).subscribe(new Action1<MessageResultBean>() {
            // A successful report needs no UI update; only failures surface, through the filter or
            // the error handler.
            @Override
            public void call(MessageResultBean messageResultBeen) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                baseShowMessage("请求失败,请稍后再试");
            }
        });
    }
    /**
     * Turns the loosely typed content into a ContentBean by serializing it to JSON and parsing it
     * back. convert and every request method except groupDissolveAgree go through here.
     */
    private MessageConversationBean.ResultObjectBean.ContentBean getContentBean(MessageConversationTempBean.ResultObjectBean item){
        return GsonUtils.parseJson(
                GsonUtils.toJson(item.getContent()),MessageConversationBean.ResultObjectBean.ContentBean.class);
    }

}
