/*
 * Composes and sends a must-arrive request. initViews reads fromType and fromData to pick chat,
 * work-card, H5 or normal mode, prefills the content box and card, and seeds recipients into two
 * parallel lists: checkContactList for the label and memberClientId for the request; EventBus
 * events and the receiver picker change them later. sendClick checks a daily count for non-app
 * channels, then recipients and content; sendMustArrive builds a NewMustArriveCreateBean through
 * the mode's bind method, adds channel, timing and uploaded images, and sendAtTime submits it,
 * finishing with RESULT_OK on success.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.ui.dialog.ChangeAllTimeDialog;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubFutureMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.ui.ReadorUnreadShowAtyBean;
import cn.symedor.brivirel.easeui.unreadmanage.myutils.StringBean;
import cn.symedor.brivirel.easeui.utils.EaseImageUtils;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.deviceinfo.DeviceInfoBean;
import cn.symedor.brivirel.newsolution.base.deviceinfo.DeviceInfoManage;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB.XZDataStatisticsModel;
import cn.symedor.brivirel.newsolution.ui.grouppermissionmanage.GroupPermissionManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.ChooseReceiverMessageEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.H5MustArriveBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.NewMustArriveCreateBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.ReceiverMemberBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.NewMustArriveBeanManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.NormalMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.PicturesMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.TextMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgFunLevelList;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgGroupFunction;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgGroupLevel;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgMustArriveFuture;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionPlan;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileSend;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewQuality;
import cn.symedor.brivirel.newsolution.ui.mustarrive.views.MustArriveWorkCardView;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.xzuserdatastatisticsmanage.XZUserDataStatisticsManage;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.luojilab.component.componentlib.service.AutowiredService;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 此Activity为消息发送活动
 * 可以从不同渠道进入本Activity
 */
@RouteNode(path = "/createMustArrive")
public class CreateMustArriveActivity extends BaseExtActivity {
    public final static int NEWMUSTARRIVE_SSP_REQCODE = 11117;
    //必达类型――APP
    public static final int NEWMUSTARRIVE_SENDTYPE_APP = 1;
    //必达类型――短信
    public static final int NEWMUSTARRIVE_SENDTYPE_SMS = 2;
    //必达类型――电话
    public static final int NEWMUSTARRIVE_SENDTYPE_PHONE = 3;
    //必达类型――微信
    public static final int NEWMUSTARRIVE_SENDTYPE_WECHAT = 4;
    /**
     * Body type codes for the request bean: sendMustArrive uses NORMAL in normal mode and
     * bindChatArriveInfo uses PICTURES or TEXT in chat mode; work-card and H5 requests instead use
     * the must-arrive type of their own body.
     */
    public static final int NEWMUSTARRIVE_TYPE_NORMAL = 1001;
    public static final int NEWMUSTARRIVE_TYPE_TEXT = 1002;
    public static final int NEWMUSTARRIVE_TYPE_PICTURES = 1003;
    public static final int NEWMUSTARRIVE_TYPE_VOICE = 1004;
    //接收人变更
    public static final int REQUEST_CODE_RECIPIENT = 0x2716;
    /**
     * The what code of the message sent after a successful picture upload; handleMessage answers
     * it by calling sendAtTime.
     */
    public static final int HANDLER_WHAT_UPLOAD_PIC = 10;
    /**
     * 自己
     */
    public static final String RECEIVERTYPE_SELF = "self";
    /**
     * Its selected state is on only while memberClientId has ids; it is disabled from the start of
     * sendAtTime until a result re-enables it.
     */
    @BindView(R.id.tv_send)
    Button sendBtn;
    /**
     * Shows up to three shortened recipient names built by recipientChangeNotify; tapping it opens
     * the receiver picker through addRecipientClick.
     */
    @BindView(R.id.tv_recipient)
    TextView recipientTv;
    /**
     * Besides the message text, its hint decides a rule: sendClick requires content only when the
     * hint is exactly the required-content hint set by the normal-direct entry.
     */
    @BindView(R.id.et_content)
    EditText contentEt;
    /**
     * Hidden in plain chat and normal-direct entries; while it is not GONE, sendClick skips the
     * empty-content check.
     */
    @BindView(R.id.view_workcard)
    MustArriveWorkCardView workCardView;
    /**
     * 图片/文件总 recycler view
     */
    @BindView(R.id.pic_recycler)
    RecyclerView picRecycler;
    /**
     * rgType:到达类型
     */
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    /**
     * ivOnOrOff:定时发送开关
     */
    @BindView(R.id.iv_onoroff)
    ImageView ivOnOrOff;
    /**
     * tvTime:定时发送选择的时间
     */
    @BindView(R.id.time_ok)
    TextView selectTimeTv;
    /**
     * 当前登录用户clientID
     */
    private String currentClientID;
    /**
     * 外部bundle   activity路由参数
     */
    @Autowired(desc = "传入json数据", name = "fromData")
    String fromData;
    /**
     * 外部传入   activity路由参数
     */
    @Autowired(desc = "101->聊天，102->工作组，103->h5", name = "fromType")
    int fromType;
    /**
     * 外部传入
     */
    @Autowired
    String userDataGroupID;
    /**
     * 外部传入
     */
    @Autowired
    String userDataHandlePath;
    /**
     * 外部传入  activity路由参数
     */
    @Autowired
    boolean fromChatOnWork;
    /**
     * 外部传入
     */
    @Autowired
    String showContent;
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_must_arrive2);
    }

    /**
     * 注册eventbus
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives
        // ChooseReceiverMessageEvent posts only between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. A self event adds the current user to both recipient lists and
     * refreshes the label, unless that client id is already in memberClientId, so repeated events
     * add the user once; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseReceiverMessageEvent message) {
        // RECEIVERTYPE_SELF is the same marker addRecipientClick passes to ChooseReceiverActivity
        // as RECEIVERTYPE_MEETSELF.
        if (message.type.equals(RECEIVERTYPE_SELF)) {
            String clientId = String.valueOf(getUser_2().getClientId());
            if (!memberClientId.contains(clientId)) {
                ContacterListBean bean = new ContacterListBean();
                bean.setUserName(getUser_2().getUserName());
                bean.setClientID(clientId);
                bean.setImg(getUser_2().getImg());
                checkContactList.add(bean);
                memberClientId.add(clientId);
                recipientChangeNotify();
            }
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Fills the @Autowired fields through the router; it must run before initViews, which
        // branches on fromType, fromData and fromChatOnWork.
        AutowiredService.Factory.getInstance().create().autowire(this);

        // Used as the viewer id in contact lookups and as postClientID in work-card and H5 request
        // bodies.
        currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        //初始化view
        initViews();
        //图片列表初始化
        initPicAdapter();
    }

    /**
     * activity路由参数
     *
     * @param extras
     */
    @Override
    public void initBundle(Bundle extras) {
        super.initBundle(extras);
        // A missing fromType reads as 0 and a missing fromChatOnWork as false; initViews treats
        // fromType 0 as a normal-direct entry.
        if (extras != null) {
            fromData = extras.getString("fromData");
            fromChatOnWork = extras.getBoolean("fromChatOnWork");

            fromType = extras.getInt("fromType");
        }
    }

    /**
     * Picks the entry mode and returns from each handled case, so the data-error toast at the end
     * is reached only by a FROM_TYPE_BIZ or FROM_TYPE_H5 entry with empty fromData, or an H5 entry
     * whose JSON parses to an empty bean. A chat entry with empty fromData skips the first branch
     * and ends in normal-direct mode. Example: fromType 101 with fromChatOnWork false sets
     * isChatMA, hides the card, fills content from the chat message and seeds recipients.
     */
    private void initViews() {
        //聊天消息进入
        if (fromType == FROM_TYPE_CHAT && !TextUtils.isEmpty(fromData)) {
            contentEt.setHint("请输入催办内容(选填)");

            // With fromChatOnWork set, fromData holds a work-card record rather than a chat
            // message ext, so it is parsed as ResultObjectBean and shown on the card; no content
            // is prefilled on this path.
            if (fromChatOnWork) {
                //全工作流
                isWorksMA = true;
                item = GsonUtils.parseJson(fromData,
                        MessageConversationTempBean.ResultObjectBean.class);
                workCardView.setWorkCardInfo(item);

                //初始化接收人
                EMMessage message = NewMustArriveBeanManager.getInstance().getmEMMessage();
                // The source chat message comes from NewMustArriveBeanManager, not from the
                // intent; recipients are seeded from it only when one was stored.
                if (message != null) {
                    MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
                    initRecipientFromChat(messageExtBean);
                }
            } else {
                //聊天
                isChatMA = true;
                // Plain chat has no card; bindChatArriveInfo later builds the body from the
                // message seeded below.
                workCardView.setVisibility(View.GONE);

                // Here fromData is the message ext itself; the stored chat message, which may be
                // null, is passed along so initContentFromChat can choose between the live message
                // body and the ext's JSON content.
                MessageExtBean messageExtBean = GsonUtils.parseJson(fromData, MessageExtBean.class);
                initContentFromChat(messageExtBean,
                        NewMustArriveBeanManager.getInstance().getmEMMessage());

                initRecipientFromChat(messageExtBean);

            }
            // Called after initRecipientFromChat, it clears checkContactList and memberClientId,
            // so both lists are rebuilt together.
            initRecipientByChat();
            return;
        } else if (fromType == FROM_TYPE_BIZ) {
            if (!TextUtils.isEmpty(fromData)) {
                //业务组件进入
                isWorksMA = true;
                contentEt.setHint("请输入催办内容(选填)");

                item = GsonUtils.parseJson(fromData,
                        MessageConversationTempBean.ResultObjectBean.class);
                // Content and recipients are seeded only from a 21000 card; any other card type
                // starts with both empty, and the user must add recipients.
                initRecipientByBiz(item);
                workCardView.setWorkCardInfo(item);
                return;
            }
        } else if (fromType == FROM_TYPE_H5) {
            if (!TextUtils.isEmpty(fromData)) {
                isH5MA = true;
                contentEt.setHint("请输入催办内容(选填)");

                h5MustArrive = GsonUtils.parseJson(fromData,
                        H5MustArriveBean.class);

                // An empty parse result skips the card and recipients and falls through to the
                // data-error toast.
                if (!ObjectUtils.isEmpty(h5MustArrive)) {
                    workCardView.setH5Info(h5MustArrive);

                    // For type 1022 the content details prefill the box, but a non-empty textStr
                    // below overwrites them because it is set last.
                    if (1022 == h5MustArrive.getMustArriveType()) {
                        contentEt.setText(h5MustArrive.getContentDetails());
                        contentEt.setSelection(contentEt.getText().length());
                    }
                    String textStr = h5MustArrive.getTextStr();

                    if (null != textStr && textStr.length() > 0) {

                        contentEt.setText(textStr);
                        contentEt.setSelection(textStr.length());
                    }

                    //初始化h5接收人
                    initRecipientByH5(h5MustArrive);
                    return;
                }
            }
        } else if (fromType == FROM_TYPE_TEXT) {
            //普通必达外部调用方式
            isNormalMA = true;
            // fromData is plain text here, not JSON, and becomes the editable content; hint and
            // card keep whatever the layout sets.
            contentEt.setText(fromData);
            contentEt.setSelection(contentEt.getText().length());
            return;
        } else {
            //普通直接点击进入
            isNormalMA = true;
            // sendClick compares against this exact string to require content, so the two texts
            // must change together.
            contentEt.setHint("请输入催办内容（必填）");
            workCardView.setVisibility(View.GONE);
            return;
        }
        ToastUtils.showShort("数据异常");
    }

    private void initPicAdapter() {
        // The grid is built on checkPicList after initViews may already have added a chat picture
        // to it; later changes to the list in this class are followed by a notify call.
        picRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        BaseQuickAdapter<String, BaseViewHolder> picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_grid_pic, checkPicList) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView itemIvPic = holder.getView(R.id.item_ivpic);
                // Tile side is a third of the screen width minus 12dp, with 2dp margins on each
                // side; on a 1080px-wide screen at density 3 that is 360 - 36 = 324px square with
                // 6px margins.
                int wh = ScreenUtils.getScreenWidth() / 3 - SizeUtils.dp2px(12);

                int padding = SizeUtils.dp2px(2);

                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(wh, wh);
                layoutParams.setMargins(padding, padding, padding, padding);

                itemIvPic.setLayoutParams(layoutParams);
            }

            @Override
            protected void convert(BaseViewHolder helper, String path) {
                // Items are local file paths loaded center-cropped, with default_error as the
                // placeholder.
                Glide.with(CreateMustArriveActivity.this)
                        .load(new File(path))
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_error)
                                .centerCrop())
                        .into((ImageView) helper.getView(R.id.item_ivpic));
            }
        };
        picRecycler.setAdapter(picAdapter);
        // Tapping a thumbnail removes it, so it is neither shown nor uploaded by sendMustArrive.
        picAdapter.setOnItemClickListener((adapter, view, position) -> {
            checkPicList.remove(position);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Count of non-app must-arrives created today: loaded from XZKVStore by isCanCreatMustArrive,
     * then incremented and saved after each successful non-app send.
     */
    private int createdNum;//创建至今

    /**
     * 刷新接收人显示
     */
    private void recipientChangeNotify() {
        // The selected state mirrors whether any id is present; enabling is handled separately by
        // the send path.
        if (memberClientId != null && memberClientId.size() > 0) {
            sendBtn.setSelected(true);
        } else {
            sendBtn.setSelected(false);
        }

        // With no contacts the label is left untouched, so removing every recipient keeps the
        // previous text.
        int all = checkContactList.size();

        //初始化显示与未读对象
        if (all > 0) {
            StringBuilder toStr = new StringBuilder();
            // Names over four characters become their first four plus '...'; names are joined with
            // '、' and the loop stops after the third or the last. Example: five contacts starting
            // Abcdef, Bc and Defg first give 'Abcd...、Bc、Defg', and the suffix below makes
            // 'Abcd...、Bc、Defg...等5人'.
            for (int i = 0; i < checkContactList.size(); i++) {
                //容错
                String name = checkContactList.get(i).getUserName();
                if (!TextUtils.isEmpty(name)) {
                    if (name.length() > 4) {
                        name = name.substring(0, 4).concat("...");
                    }
                }

                toStr.append(name);
                if (i < 2 && i != checkContactList.size() - 1) {
                    toStr.append("、");
                } else {
                    break;
                }
            }
            // Only lists longer than three get the count suffix; when the last shown name was
            // already cut, '等' follows directly so '...' is not doubled.
            if (all > 3) {
                String s = toStr.toString().endsWith("...") ? "等" : "...等";
                toStr.append(s).append(all).append("人");
            }
            recipientTv.setText(toStr.toString());
        }
    }

    /**
     * Resolves each H5 receiver id to contact details on an IO executor, then refreshes the label
     * on the UI thread if the activity is still alive.
     */
    private void initRecipientByH5(H5MustArriveBean h5) {
        try {

            if (h5.getReciveList() != null) {
                final ArrayList<String> members = h5.getReciveList().values;
                if (members != null && members.size() > 0) {
                    //初始化显示与未读对象
                    XZTaskExecutor.getInstance().getAllIOExecutor().execute(() -> {
                        for (int i = 0; i < members.size(); i++) {
                            String clientId = members.get(i);

                            UserDetailItem contacterDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(clientId, currentClientID, false);
                            // A missing contact record skips only the display entry; the id is
                            // still added below, so the id is sent while the label counts fewer
                            // people.
                            if (contacterDetailInfo != null) {
                                ContacterListBean contacter = new ContacterListBean();
                                contacter.setClientID(contacterDetailInfo.getClientID());
                                contacter.setUserName(contacterDetailInfo.getUserName());
                                contacter.setImg(contacterDetailInfo.getImg());
                                checkContactList.add(contacter);
                            }

                            memberClientId.add(clientId);
                        }

                        if (CreateMustArriveActivity.this.isAlive()) {
                            runOnUiThread(CreateMustArriveActivity.this::recipientChangeNotify);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Only errors raised before the task reaches the executor land here; exceptions inside
            // the background loop are not caught by this block.
            e.printStackTrace();
        }
    }

    /**
     * Only card type 21000 carries recipients: its content is decoded with convertObjectToData,
     * the mustArriveInfo detail prefills the content box, and the send-to list is resolved in the
     * background like the H5 path.
     */
    private void initRecipientByBiz(MessageConversationTempBean.ResultObjectBean bean) {

        try {
            if (bean.getMessageType() != 21000) {
                return;
            }

            SubFutureMsgBean indexBean = convertObjectToData(bean.getContent(),
                    SubFutureMsgBean.class);
            SubFutureMsgBean.XZMustArriveInfoModel arriveInfo = indexBean.getMustArriveInfo();

            //填充内容
            String content = arriveInfo.getDetail();
            contentEt.setText(content);
            // A null detail throws here and is swallowed by the catch below, so the recipients are
            // not loaded either.
            contentEt.setSelection(content.length());


            if (arriveInfo.getSend2ClientList().size() > 0) {
                //初始化显示与未读对象
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(() -> {
                    for (int i = 0; i < arriveInfo.getSend2ClientList().size(); i++) {
                        String clientId = arriveInfo.getSend2ClientList().get(i);

                        UserDetailItem contacterDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(clientId, currentClientID, false);
                        if (contacterDetailInfo != null) {
                            ContacterListBean contacter = new ContacterListBean();
                            contacter.setClientID(contacterDetailInfo.getClientID());
                            contacter.setUserName(contacterDetailInfo.getUserName());
                            contacter.setImg(contacterDetailInfo.getImg());
                            checkContactList.add(contacter);
                        }

                        memberClientId.add(clientId);
                    }

                    if (CreateMustArriveActivity.this.isAlive()) {
                        runOnUiThread(CreateMustArriveActivity.this::recipientChangeNotify);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both lists from the unread-member list stored in NewMustArriveBeanManager. The
     * label refreshes only when that list exists; with none stored both lists end up empty and the
     * label keeps its old text.
     */
    private void initRecipientByChat() {
        //初始化显示与未读对象
        StringBean stringBean = NewMustArriveBeanManager.getInstance().getmUnreadMember();
        // Clears the display list and the id list, then fills both again.
        checkContactList.clear();
        memberClientId.clear();
        if (stringBean != null) {
            if (stringBean.mList != null) {
                for (int i = 0; i < stringBean.mList.size(); i++) {
                    ReadorUnreadShowAtyBean bean = stringBean.mList.get(i);
                    ReceiverMemberBean memberBean = new ReceiverMemberBean();
                    memberBean.avcatarurl = bean.avatar;
                    memberBean.name = bean.name;

                    ContacterListBean contacter = new ContacterListBean();
                    contacter.setUserName(bean.name);
                    contacter.setClientID(bean.clientId);
                    contacter.setImg(bean.avatar);
                    checkContactList.add(contacter);

                    memberClientId.add(stringBean.mList.get(i).clientId);
                }
                recipientChangeNotify();
            }
        }
    }

    /**
     * initViews sets at most one of these flags; sendMustArrive tests them in the order normal,
     * works, H5, chat, and refuses to send with a toast when none is set.
     */
    private boolean isNormalMA;

    private boolean isWorksMA;

    private boolean isChatMA;

    private boolean isH5MA;

    /**
     * fromType codes: 101 chat, 102 work card, 103 H5 page, 104 plain text; any other value,
     * including the default 0, gives a normal-direct entry.
     */
    public static final int FROM_TYPE_CHAT = 101;
    public static final int FROM_TYPE_BIZ = 102;
    public static final int FROM_TYPE_H5 = 103;
    public static final int FROM_TYPE_TEXT = 104;

    /**
     * 外部传入的工作卡片数据
     */
    private MessageConversationTempBean.ResultObjectBean item;

    // 初始化消息内容
    private void initContentFromChat(MessageExtBean mStartData, EMMessage msg) {
        // Prefills content by chat message type: 1001 text, 1003 picture, 1007 reply. A null msg
        // means only the ext is available, so content is read from its JSON; otherwise from the
        // live message body. Any other type leaves the content box and both message beans unset,
        // and bindChatArriveInfo then sets no body.
        switch (mStartData.getMessageType()) {

            case 1001:
                String textContent = "";
                if (msg == null) {
                    //第三方转单聊
                    SubMsgText subMsgText = GsonUtils.parseJson(
                            GsonUtils.toJson(mStartData.getContent()), SubMsgText.class);
                    textContent = subMsgText.getText();
                } else {
                    // The cast expects a text body for type 1001; another body type throws
                    // ClassCastException.
                    EMTextMessageBody emTextMessageBody = (EMTextMessageBody) msg.getBody();
                    textContent = emTextMessageBody.getMessage();
                }

                contentEt.setText(EaseSmileUtils.getSmiledText(this, textContent), TextView.BufferType.SPANNABLE);

                // textMsg keeps the source message's id, business type and sender;
                // bindChatArriveInfo replaces its text with whatever is in the box at send time.
                textMsg = new TextMsg();
                textMsg.setMessageID(mStartData.getMessageID());
                textMsg.setBusinessType(mStartData.getBusinessType());
                textMsg.setFromID(mStartData.getFromID());
                textMsg.setTextStr(textContent);

                //刷新下光标位置
                contentEt.setSelection(contentEt.getText().length());

                break;
            case 1003:
                if (msg == null) {
                    //第三方转单聊
                    SubMsgPicBean subMsgPicBean = GsonUtils.parseJson(

                            GsonUtils.toJson(mStartData.getContent()), SubMsgPicBean.class);
                    // Without a live message the picture is kept only if this URL string names an
                    // existing local file; a web address fails exists(), so nothing is added.
                    String imgPath = subMsgPicBean.getRemoteUrl();

                    //判断本地地址是否存在
                    File file = new File(imgPath);
                    if (file.exists()) {
                        checkPicList.add(imgPath);
                    }

                } else {
                    EMImageMessageBody body = (EMImageMessageBody) msg.getBody();

                    // The local thumbnail is preferred; when that file is gone the path is derived
                    // from the message's local URL and added without an existence check.
                    String path = body.thumbnailLocalPath();
                    String imgPath = "";
                    File file = new File(path);
                    if (file.exists()) {
                        imgPath = path;
                    } else {
                        // uri为消息中缩略图的uri
                        String imgUriStr = body.getLocalUrl();
                        imgPath = EaseImageUtils.getThumbnailImagePath(imgUriStr);
                    }
                    checkPicList.add(imgPath);
                }

                // picturesMsg is created even when no picture was added, and bindChatArriveInfo
                // prefers it over textMsg.
                picturesMsg = new PicturesMsg();
                picturesMsg.setMessageID(mStartData.getMessageID());
                picturesMsg.setBusinessType(mStartData.getBusinessType());
                picturesMsg.setFromID(mStartData.getFromID());
                picturesMsg.setTextStr("");
                picturesMsg.setImgURL("");
                break;

            //看回复类型内容
            case 1007:

                // A reply seeds textMsg with the reply text, so it is sent as the plain text type
                // 1002.
                SubMsgReplyMsgBean replyMsgBean = GsonUtils.parseJson(
                        GsonUtils.toJson(mStartData.getContent()), SubMsgReplyMsgBean.class);

                String showChContent = replyMsgBean.getReplyTextStr();

                contentEt.setText(EaseSmileUtils.getSmiledText(this, showChContent), TextView.BufferType.SPANNABLE);

                textMsg = new TextMsg();
                textMsg.setMessageID(mStartData.getMessageID());
                textMsg.setBusinessType(mStartData.getBusinessType());
                textMsg.setFromID(mStartData.getFromID());
                textMsg.setTextStr(showChContent);

                //刷新下光标位置
                contentEt.setSelection(contentEt.getText().length());
                break;
            default:
                break;
        }
    }

    /**
     * Business types 1 and 2 take recipients from the stored unread-member list at once; type 0
     * resolves the single toID in the background. initViews then calls initRecipientByChat, which
     * clears what was added synchronously, so for type 0 the peer is appended after that rebuild
     * when its lookup completes.
     */
    private void initRecipientFromChat(MessageExtBean messageExtBean) {

        //聊天内容
        if (messageExtBean.getBusinessType() == 2 ||
                messageExtBean.getBusinessType() == 1) {

            if (NewMustArriveBeanManager.getInstance().getmUnreadMember() != null) {

                ArrayList<ReadorUnreadShowAtyBean> mList = NewMustArriveBeanManager.getInstance().getmUnreadMember().mList;
                //初始化接收人
                if (mList != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        ReadorUnreadShowAtyBean bean = mList.get(i);
                        ContacterListBean member = new ContacterListBean();
                        member.setUserName(bean.name);
                        member.setImg(bean.avatar);
                        member.setClientID(bean.clientId);
                        checkContactList.add(member);
                        memberClientId.add(bean.clientId);
                    }
                    recipientChangeNotify();
                }
            }
        } else if (messageExtBean.getBusinessType() == 0) {
            if (messageExtBean.getToID() != null) {

                String initId = messageExtBean.getToID();

                //初始化显示与未读对象
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(() -> {

                    String userId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                    UserDetailItem contacterDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(initId, userId, false);
                    // This callback runs on the IO executor, so the lists and views are updated
                    // on the main thread, like the H5 and biz paths.
                    if (contacterDetailInfo != null && CreateMustArriveActivity.this.isAlive()) {
                        // Unlike the H5 and biz paths, the id is added only when contact details
                        // were found, and it is not checked against ids already in memberClientId.
                        runOnUiThread(() -> {
                            ContacterListBean contacter = new ContacterListBean();
                            contacter.setClientID(initId);
                            contacter.setImg(contacterDetailInfo.getImg());
                            contacter.setUserName(contacterDetailInfo.getUserName());
                            checkContactList.add(contacter);

                            memberClientId.add(initId);
                            recipientChangeNotify();
                        });
                    }

                });
            }
        }
    }

    /**
     * Set only by initContentFromChat; bindChatArriveInfo uses picturesMsg when present, else
     * textMsg.
     */
    private TextMsg textMsg;
    private PicturesMsg picturesMsg;

    /**
     * Rebuilt on each sendMustArrive call and read again by sendAtTime and its success runnable.
     */
    private NewMustArriveCreateBean newMustArriveCreateBean;
    /**
     * Display list of recipients, kept in step with memberClientId except where a lookup finds no
     * contact details and only the id is added.
     */
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<>();
    /**
     * Client ids sent as the receive list; sendClick refuses to send while it is empty, and this
     * list itself is handed to setReciveList.
     */
    private ArrayList<String> memberClientId = new ArrayList<>();
    /**
     * Local image paths shown in the grid and uploaded on send; onActivityResult replaces its
     * contents with a picker result.
     */
    private ArrayList<String> checkPicList = new ArrayList<>();
    /**
     * Timed-send switch, flipped by onOrOffClick; when true, sendMustArrive requires a chosen
     * time.
     */
    private boolean senddelaystate = false;

    /**
     * 判断必达是否可以创建
     * @return
     */
    private boolean isCanCreatMustArrive(){
        // App sends are always allowed. For other channels the stored counter is used only when
        // its timeStr equals today's date; otherwise createdNum keeps its in-memory value.
        // Example: a stored record {createdNum:'3', timeStr: today} sets createdNum to 3 before
        // the permission check with code 400 decides.
        if (getSendType() == NEWMUSTARRIVE_SENDTYPE_APP) {
           return true;
        }else {//短信，微信，电话必达看是否可以创建新的短信确认
            // Today is formatted from device time plus the dTimeStamp offset, exactly as the
            // success path of sendAtTime stamps the record, so matching days give equal strings.
            String createDate = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0) + DateUtils.getTimeInMillis(), DateUtils.FORMAT_YMD);
            // The record is a JSON map of two strings, createdNum and timeStr.
            String json = XZKVStore.getInstance().get("CreatMustArriveNum");
            HashMap<String, String> hashMap = GsonUtils.parseJson(json, HashMap.class);
            if (hashMap != null) {
                String timeStr = hashMap.get("timeStr");
                if (timeStr.length() > 0) {
                    if (timeStr.equals(createDate)) {
                        String createdNumStr = hashMap.get("createdNum");
                        createdNum = Integer.valueOf(createdNumStr);
                    }
                }
            }
            boolean canCharge = GroupPermissionManage.getInstance()
                    .handleIntPermissionData(400, "", createdNum);
            return canCharge;
        }

    }

    /**
     * 发送
     */
    @OnClick(R.id.tv_send)
    void sendClick() {

        // Checks run in order: channel allowance, non-empty recipients, then content.
        if (isCanCreatMustArrive()){

            if (memberClientId.size() == 0) {
                ToastUtils.showShort("接收人不能为空");
            } else {
                // With the card visible the content may be empty and the send goes ahead at once.
                if (workCardView.getVisibility() != View.GONE) {
                    sendMustArrive();
                    return;
                }
                // The required-content rule is keyed to the exact hint text, so only the
                // normal-direct entry enforces it; entries with any other hint may send empty
                // content.
                boolean showAlert = contentEt.getHint().toString().equals("请输入催办内容（必填）");
                if (TextUtils.isEmpty(contentEt.getText().toString().trim()) && showAlert) {
                    ToastUtils.showShort("催办内容不能为空");
                } else {
                    sendMustArrive();
                }
            }
        }else {
            Toast.makeText(this,"不能发了，已经发够了",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 接收人
     */
    @OnClick(R.id.tv_recipient)
    void addRecipientClick() {
        // selectType 5, the self marker and the current checkContactList as selectList go to
        // ChooseReceiverActivity; onActivityResult reads the chosen list from mCheckList under
        // REQUEST_CODE_RECIPIENT.
        Bundle bundle = new Bundle();
        bundle.putInt("selectType", 5);

        bundle.putString("RECEIVERTYPE_MEETSELF", RECEIVERTYPE_SELF);
        bundle.putSerializable("selectList", checkContactList);
        IntentUtils.showActivityForResult(this, ChooseReceiverActivity.class, REQUEST_CODE_RECIPIENT, bundle);
    }

    /**
     * 添加图片
     */
    @OnClick(R.id.iv_addPic)
    void addPicClick() {
        // Reuses a contact-dialog layout and relabels its rows: one is hidden, one becomes the
        // title, one opens the image selector and one cancels.
        final InputDialog dialog = new InputDialog(this, R.layout.add_linkman_dailog);
        dialog.show();

        TextView teamPersonTv = (TextView) dialog.findViewById(R.id.tv_team_person);
        TextView linkmanTv = (TextView) dialog.findViewById(R.id.tv_linkman);
        TextView contactsTv = (TextView) dialog.findViewById(R.id.tv_contacts);
        TextView manualInputTv = (TextView) dialog.findViewById(R.id.tv_manual_input);

        //界面元素调整
        linkmanTv.setVisibility(View.GONE);
        teamPersonTv.setText("图片路径选择");
        contactsTv.setText("拍照或系统相册选择");
        manualInputTv.setText("取消");

        //拍照或系统相册选择
        contactsTv.setOnClickListener(v -> {
            dialog.dismiss();
            // The current checkPicList is passed in; onActivityResult replaces that list's
            // contents when a 10002 result arrives.
            ImageSelectorHelper.getInstance(CreateMustArriveActivity.this).executeMultiImage(9, checkPicList);
        });

        manualInputTv.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * 定时发送开关
     */
    @OnClick(R.id.iv_onoroff)
    void onOrOffClick() {
        // The time row is selectTimeTv's parent; it is shown when the switch turns on and hidden
        // when it turns off, and the switch's selected state follows the new value.
        if (senddelaystate) {
            ((View) selectTimeTv.getParent()).setVisibility(View.GONE);
        } else {
            ((View) selectTimeTv.getParent()).setVisibility(View.VISIBLE);
        }
        senddelaystate = !senddelaystate;

        ivOnOrOff.setSelected(senddelaystate);
    }

    /**
     * 时间
     */
    @OnClick(R.id.layout_sendTime)
    void sendTimeClick() {
        initChangeAllTimeDialog().setBirthdayListener((year, month, day, hour, min) -> {

            // The fields are joined as they arrive, with ':00' seconds appended for parsing and
            // dropped for the on-screen text.
            String time = year + "-" + month + "-" + day + " " + hour + ":" + min + ":00";

            Date date = DateUtils.parse(time);

            chooseTime = date.getTime();

            time = year + "-" + month + "-" + day + " " + hour + ":" + min;
            String sendStr = time;
            selectTimeTv.setText(sendStr);

            //选择后马上刷新一下发送时间
            long whenSendTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + System.currentTimeMillis();

            // whenSendTime records the offset-adjusted moment of picking; sendMustArrive compares
            // it with chooseTime.
            this.whenSendTime = whenSendTime;
        });
    }

    /**
     * Both are epoch milliseconds starting at zero; the picker sets both, whenSendTime includes
     * the dTimeStamp offset, and immediate sends overwrite it with the current time.
     */
    private long whenSendTime;
    private long chooseTime;

    /**
     * Builds and shows the picker preset to the offset-adjusted current minute. The date string is
     * parsed with 'yyyy-MM-dd HH:mm', so it must match DateUtils.FORMAT_YMDHM; if parsing fails
     * the calendar keeps the device time without offset.
     */
    private ChangeAllTimeDialog initChangeAllTimeDialog() {
        Calendar calendar = Calendar.getInstance();

        // 给Calendar 设置时间
        try {

            String nodeNowTimeStr = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis(), DateUtils.FORMAT_YMDHM);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date curDate = dateFormat.parse(nodeNowTimeStr);

            calendar.setTime(curDate);
        } catch (ParseException e) {
            XLog.e(e.getMessage());

            e.printStackTrace();
        }
        final ChangeAllTimeDialog dialog = new ChangeAllTimeDialog(this);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        dialog.setLimitType("false");


        //获取当前时间
        long timestamp = System.currentTimeMillis();
        long currentTimeStamp = timestamp + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        dialog.setNodeTime(currentTimeStamp);

        // Calendar.MONTH is zero-based, so one is added; month index 0 is passed as 1.
        dialog.setDate(calendar.get(Calendar.YEAR) + "", calendar.get(Calendar.MONTH) + 1 + "",
                calendar.get(Calendar.DATE) + "", calendar.get(Calendar.HOUR_OF_DAY) + "",
                calendar.get(Calendar.MINUTE) + "");

        dialog.show();
        // Returned already showing; sendTimeClick attaches its listener to the returned dialog.
        return dialog;
    }

    /**
     * Maps the checked radio button to a channel code; no selection (-1) or an unknown id counts
     * as in-app, which also skips the daily check.
     */
    private int getSendType() {
        switch (rgType.getCheckedRadioButtonId()) {
            case R.id.type_in_app:
                return NEWMUSTARRIVE_SENDTYPE_APP;
            case R.id.type_in_sms:
                return NEWMUSTARRIVE_SENDTYPE_SMS;
            case R.id.type_in_phone:
                return NEWMUSTARRIVE_SENDTYPE_PHONE;
            case R.id.type_in_wechat:
                return NEWMUSTARRIVE_SENDTYPE_WECHAT;
            default:
                return NEWMUSTARRIVE_SENDTYPE_APP;
        }
    }

    /**
     * 发送必达
     */
    private void sendMustArrive() {

        // A fresh bean per attempt, so nothing from an earlier refused attempt carries over.
        newMustArriveCreateBean = new NewMustArriveCreateBean();
        String showAlert = "数据异常";
        // The mode decides body and type; receiver, channel and timing fields are added after.
        if (isNormalMA) {
            //普通
            NormalMsg normalMsg = new NormalMsg();
            normalMsg.setAlertStr(contentEt.getText().toString());
            newMustArriveCreateBean.setBody(normalMsg);
            newMustArriveCreateBean.setType(NEWMUSTARRIVE_TYPE_NORMAL);
        } else if (isWorksMA) {
            //全工作流
            if (ObjectUtils.isEmpty(item)) {
                ToastUtils.showShort(showAlert);
                return;
            }

            bindWorkMustArriveInfo();
        } else if (isH5MA) {
            //在h5显示
            bindH5ArriveInfo();
        } else if (isChatMA){
            //chat 必达
            bindChatArriveInfo();
        } else {
            showAlert = "暂未设计改种类型的必达";
            ToastUtils.showShort(showAlert);
            return;
        }

        // Timed sends need both times, and a chosen time earlier than the picking moment is
        // refused. Example: picked at 10:00, choosing 09:30 gives a positive difference and the
        // toast; choosing 10:30 passes with timeDelay 1, and a choice equal to the picking moment
        // passes with timeDelay 0.
        if (senddelaystate) {
            if (whenSendTime != 0 && chooseTime != 0) {
                if (whenSendTime - chooseTime > 0) {
                    showAlert = "选择时间不能小于当前时间";
                    ToastUtils.showShort(showAlert);
                    return;
                } else {
                    newMustArriveCreateBean.setPostClientID(String.valueOf(getUser_2().getClientId()));
                    newMustArriveCreateBean.setReciveList(memberClientId);
                    newMustArriveCreateBean.setSendType(getSendType());
                    // postTime is the picking moment and sendTime the chosen moment.
                    newMustArriveCreateBean.setPostTime(whenSendTime);
                    newMustArriveCreateBean.setSendTime(chooseTime);
                    if (chooseTime - whenSendTime > 0) {
                        newMustArriveCreateBean.setTimeDelay(1);
                    } else {
                        newMustArriveCreateBean.setTimeDelay(0);
                    }
                }
            } else {
                showAlert = "选择时间不能空";
                ToastUtils.showShort(showAlert);
                return;
            }

        } else {
            // Immediate sends stamp sendTime with the offset-adjusted current time; postTime and
            // timeDelay are not set here.
            whenSendTime = System.currentTimeMillis();
            whenSendTime = whenSendTime + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
            newMustArriveCreateBean.setPostClientID(String.valueOf(getUser_2().getClientId()));
            newMustArriveCreateBean.setReciveList(memberClientId);

            newMustArriveCreateBean.setSendType(getSendType());
            newMustArriveCreateBean.setSendTime(whenSendTime);
        }

        if (getSendType() == NEWMUSTARRIVE_SENDTYPE_APP) {
            newMustArriveCreateBean.setSendType(NEWMUSTARRIVE_SENDTYPE_APP);
        } else if (getSendType() == NEWMUSTARRIVE_SENDTYPE_WECHAT) {
            newMustArriveCreateBean.setSendType(NEWMUSTARRIVE_SENDTYPE_WECHAT);
        } else if (getSendType() == NEWMUSTARRIVE_SENDTYPE_SMS) {
            newMustArriveCreateBean.setSendType(NEWMUSTARRIVE_SENDTYPE_SMS);
        } else if (getSendType() == NEWMUSTARRIVE_SENDTYPE_PHONE) {
            newMustArriveCreateBean.setSendType(NEWMUSTARRIVE_SENDTYPE_PHONE);
        }

        // With pictures, sending waits for the upload; without them sendAtTime runs at once.
        if (checkPicList != null && checkPicList.size() > 0) {
            //上传图片
            baseShowProgress("提交中...", true);
            UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
            uploadImageHelper.uploadImage(checkPicList, new UploadImageHelper.UploadImageListener() {
                @Override
                public void onSuccess(List<String> list) {
                    // Only a non-null URL list is stored and routed through
                    // HANDLER_WHAT_UPLOAD_PIC to sendAtTime; with a null list the progress is
                    // hidden and nothing is sent. The second message, what 0, falls to the
                    // handler's default case.
                    if (list != null) {
                        newMustArriveCreateBean.setImgs(list);
                        handler.sendEmptyMessage(HANDLER_WHAT_UPLOAD_PIC);
                    }
                    baseHideProgress();
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onFailure() {
                    baseHideProgress();
                    // The send button is disabled only in sendAtTime, so after an upload failure
                    // it is still usable for a retry.
                    ToastUtils.showShort("提交失败");
                }
            });
        } else {
            //直接提交
            sendAtTime();
        }
    }

    public static final int HANDLER_WHAT_SNED_SUCCESS = 11;
    /**
     * HANDLER_WHAT_SEND_FAID may carry toast text in obj; an empty obj only resets progress and
     * button.
     */
    public static final int HANDLER_WHAT_SEND_FAID = 12;

    /*发送任务*/
    private void sendAtTime() {
        // Disabled until a result arrives so the request is not submitted twice; the failure
        // message and the success runnable both enable it again.
        sendBtn.setEnabled(false);
        baseShowProgress("", false);
        // H5 entries hand module path, group id and receiver list to RedPacketsOpenManage before
        // submitting; exit clears the same state when the user leaves.
        if (fromType == FROM_TYPE_H5){
            String modulePath = RedPacketsRuleManage.PlanMusetArriveModulePathManage.getModulePath();
            String groupID = RedPacketsRuleManage.PlanMusetArriveModulePathManage.getGroupID();
            RedPacketsOpenManage.getInstance().setModulePath(modulePath);
            RedPacketsOpenManage.getInstance().setGroupID(groupID);
            RedPacketsOpenManage.getInstance().setAttachData(newMustArriveCreateBean.getReciveList());
        }

        MustArriveNewManager.getInstance().createMustArrive(newMustArriveCreateBean, (success, reason) -> {
            // A failure, or success after the activity stopped being alive, is reported through
            // the handler with a send-failed toast.
            if (!success || !isAlive()) {
                Message message = handler.obtainMessage();
                message.what = HANDLER_WHAT_SEND_FAID;
                message.obj = "发送失败";
                handler.sendMessage(message);

                return;
            }

            try {
                // Statistics are saved and the MustArriveNewActivity held by the manager, if any,
                // gets insertCreateMustArrive before the UI runnable is posted; an exception in
                // either becomes a failure message.
                handleUserData();

                MustArriveNewActivity activity = MustArriveNewManager.getInstance().getActivity();
                if (activity != null) {
                    activity.insertCreateMustArrive();
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            sendBtn.setEnabled(true);
                            baseHideProgress();
                        } catch (Exception e) {
                            XLog.e("隐藏进度条出错" + e.getMessage());
                            e.printStackTrace();
                        }

                        // Non-app sends overwrite the record with today's date and the incremented
                        // count. Example: createdNum 3 loaded today becomes 4 and is saved as
                        // {createdNum:'4', timeStr: today}; on a later day isCanCreatMustArrive
                        // ignores that record.
                        if (CreateMustArriveActivity.this.newMustArriveCreateBean.getSendType()!= 1){
                            ++createdNum;

                            //获取当前时间
                            String createDate = DateUtils.getDate(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0) + DateUtils.getTimeInMillis(), DateUtils.FORMAT_YMD);
                            HashMap<String,String> hashMap = new HashMap<>();
                            hashMap.put("createdNum",Integer.toString(createdNum));
                            hashMap.put("timeStr",createDate);
                            String temp = GsonUtils.toJson(hashMap);
                            XZKVStore.getInstance().insertOrUpdate("CreatMustArriveNum",temp);
                        }

                        showKeyboard(false);
                        ToastUtils.showShort("发送成功");
                        CreateMustArriveActivity.this.setResult(Activity.RESULT_OK);
                        CreateMustArriveActivity.this.finish();

                    }
                });

            } catch (Exception e) {

                // An empty failure message has no obj, so handleMessage shows no toast and only
                // resets progress and button.
                handler.sendEmptyMessage(HANDLER_WHAT_SEND_FAID);
            }
        });
    }

    /**
     * Records a statistics entry only when userDataHandlePath is non-empty. The map is turned into
     * XZDataStatisticsModel by a JSON round trip, so its keys must match that model's JSON field
     * names.
     */
    private void handleUserData() {
        if (userDataHandlePath != null) {
            if (userDataHandlePath.length() == 0) {
                return;
            }

            HashMap<String, Object> dataMaps = new HashMap<>();
            String clientID = UserInstance.getInstance().getNowLoginClientIDStr();
            String groupID = userDataGroupID;
            //设备信息
            DeviceInfoBean deviceInfoBean = DeviceInfoManage.getInstance().getDeviceInfo();
            // startTime uses the same offset-adjusted clock as the rest of this screen.
            long dateTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp")
                    + DateUtils.getTimeInMillis();
            dataMaps.put("clientID", clientID);
            dataMaps.put("groupID", groupID);
            dataMaps.put("startTime", dateTime);
            dataMaps.put("fromType", 0);
            dataMaps.put("agentType", 1);
            dataMaps.put("deviceType", deviceInfoBean.getDeviceInfo());

            dataMaps.put("handleFlag", 0);
            dataMaps.put("handlePath", userDataHandlePath);


            XZDataStatisticsModel statisticsModel = GsonUtils.parseJson(
                    GsonUtils.toJson(dataMaps), XZDataStatisticsModel.class);

            XZUserDataStatisticsManage.getInstance().saveUserData(statisticsModel);
        }

    }

    /**
     * Created with the activity on the main thread, so posted runnables and messages run there; it
     * handles the post-upload send and failure reporting.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_WHAT_UPLOAD_PIC:
                    sendAtTime();
                    break;

                case HANDLER_WHAT_SEND_FAID:
                    baseHideProgress();
                    if (sendBtn != null) {
                        sendBtn.setEnabled(true);
                    }
                    Object text = msg.obj;
                    if (!ObjectUtils.isEmpty(text)) {
                        ToastUtils.showShort(text.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave recipients and pictures unchanged.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                //选择接收人
                case REQUEST_CODE_RECIPIENT:
                    // The picker's list replaces the display list as is, while memberClientId is
                    // rebuilt without duplicate ids; two entries with one id therefore show twice
                    // but are sent once.
                    ArrayList<ContacterListBean> checks = (ArrayList) bundle.getSerializable("mCheckList");
                    checkContactList.clear();
                    checkContactList.addAll(checks);

                    memberClientId.clear();
                    for (int i = 0; i < checks.size(); i++) {
                        ContacterListBean contacter = checks.get(i);
                        if (!memberClientId.contains(contacter.getClientID())) {
                            memberClientId.add(contacter.getClientID());
                        }
                    }
                    recipientChangeNotify();//接收人变化刷新
                    break;
                // Picture selection result; an empty or missing selection keeps the current
                // pictures instead of clearing them.
                case 10002:
                    //选择图片
                    ArrayList<String> result = bundle.getStringArrayList("select_result");
                    if (result != null && result.size() > 0) {
                        // Clear then addAll keeps the same list object that was given to the
                        // adapter, so a notify is enough to redraw.
                        checkPicList.clear();
                        checkPicList.addAll(result);

                        if (picRecycler.getAdapter() != null) {
                            picRecycler.getAdapter().notifyDataSetChanged();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * h5 处理
     */
    private H5MustArriveBean h5MustArrive;

    /**
     * Content may be a JSON object, or JSON held in a string. In the string case the quoted
     * literal is decoded before parsing.
     */
    private <T> T convertObjectToData(Object modelObject, Class<T> clazz) {
        String objectJson = GsonUtils.toJson(modelObject);

        // Example: a string content holding {"a":1} serializes to a quoted, escaped literal; the
        // first parse turns it back into {"a":1}, and the second builds clazz. Object content
        // skips the first parse.
        if (objectJson.startsWith("\"") && objectJson.endsWith("\"")) {
            objectJson = GsonUtils.parseJson(objectJson, String.class);
        }

        return GsonUtils.parseJson(objectJson, clazz);
    }

    /**
     * 全工作流卡片的必达数据绑定
     */
    private void bindWorkMustArriveInfo() {
        // Maps the card's messageType to a request body: 9500 to 9503 become
        // SubMsgRequestConstructionPlan, 15001 SubMsgRequestFileSend, 21000
        // SubMsgMustArriveFuture; other types set neither body nor type.
        int messageType = item.getMessageType();
        // dTimeStamp is the offset added to device time across this screen; here it stamps the
        // plan.
        long timeOffset = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");

        switch (messageType) {
            case 9500:
            case 9501:
            case 9502:
            case 9503: {
                // 9500 becomes must-arrive type 1013 and 9501 to 9503 become 1014; the value goes
                // into both the body and the bean.
                int planArriveType = 1014;
                if (messageType == 9500) {
                    planArriveType = 1013;
                }
                SubMsgRequestConstructionPlan plan = new SubMsgRequestConstructionPlan();
                SubMsgConstructionPlan sourcePlan = convertObjectToData(item.getContent(), SubMsgConstructionPlan.class);
                plan.setCommentDetails(sourcePlan.getCommentDetails());
                plan.setGroupID(sourcePlan.getGroupID());
                plan.setItemID(sourcePlan.getItemID());
                plan.setItemName(sourcePlan.getItemName());
                plan.setSubItemID(sourcePlan.getSubItemID());
                plan.setLocationName(sourcePlan.getLocationName());
                plan.setPlanID(sourcePlan.getPlanID());
                plan.setPlanType(sourcePlan.getPlanType());
                plan.setTimestamp(timeOffset + System.currentTimeMillis());
                // A blank title falls back to location name plus item name, and that show title is
                // reused as the title.
                plan.setShowTitle(StringUtils.checkEmpty(sourcePlan.getTitle()) ?
                        sourcePlan.getLocationName() + sourcePlan.getItemName() : sourcePlan.getTitle());
                plan.setTextStr(contentEt.getText().toString());
                plan.setTitle(plan.getShowTitle());
                plan.setPostClientID(currentClientID);
                plan.setMustArriveType(planArriveType);
                plan.setLocation(sourcePlan.getLocation());
                plan.setStartTime(sourcePlan.getStartTime());
                plan.setEndTime(sourcePlan.getEndTime());
                plan.setTimeType(sourcePlan.getTimeType());

                newMustArriveCreateBean.setBody(plan);
                newMustArriveCreateBean.setType(planArriveType);
                break;
            }
            case 15001: {
                //文件
                SubMsgFileSendMcloudFile file = convertObjectToData(item.getContent(), SubMsgFileSendMcloudFile.class);
                String suffix = file.getSuffix();
                // The show title is the file name plus '.' and the suffix when one exists: report
                // with pdf gives report.pdf, an empty suffix leaves report.
                String showTitle = StringUtils.checkEmpty(suffix) ? file.getFileName() : file.getFileName() + "." + suffix;

                SubMsgRequestFileSend fileSend = new SubMsgRequestFileSend();
                fileSend.setPostClientID(currentClientID);
                fileSend.setMustArriveType(1017);
                fileSend.setSuffix(suffix);
                fileSend.setTextStr(contentEt.getText().toString());
                fileSend.setFileID(file.getFileID());
                fileSend.setFileSize(file.getFileSize());
                fileSend.setFolderID(file.getFolderID());
                fileSend.setShowTitle(showTitle);
                fileSend.setBelongGroupID(file.getBelongGroupID());

                newMustArriveCreateBean.setBody(fileSend);
                newMustArriveCreateBean.setType(1017);
                break;
            }
            case 21000: {
                SubFutureMsgBean futureBean = convertObjectToData(item.getContent(), SubFutureMsgBean.class);
                SubFutureMsgBean.XZMustArriveInfoModel arriveInfo = futureBean.getMustArriveInfo();

                SubMsgMustArriveFuture future = new SubMsgMustArriveFuture();
                future.setPostClientID(currentClientID);
                future.setMustArriveType(1026);
                // textStr is the card's detail, the same text initRecipientByBiz prefilled into
                // the content box.
                future.setTextStr(arriveInfo.getDetail());
                future.setTitle(arriveInfo.getTitle());
                future.setContent(arriveInfo.getContent());
                future.setImage(arriveInfo.getImage());
                future.setJumpType(futureBean.getJumpType());
                future.setJumpParam(futureBean.getJumpParam());

                String jumpUrl = "";
                int jumpCheck = 0;
                int jumpDetailType = 1;
                // Jump type 1 takes the first button's target when a button exists and type 2 the
                // whole-card jump; otherwise the defaults stay: empty URL, jumpCheck 0,
                // jumpDetailType 1.
                switch (futureBean.getJumpType()) {
                    case 1:
                        //取第一个按钮的跳转
                        if (futureBean.getBtnList().size() > 0) {
                            SubFutureMsgBean.XZFutureBtnModel btnModel =
                                    futureBean.getBtnList().get(0);
                            jumpDetailType = btnModel.getJumpDetailType();
                            jumpUrl = btnModel.getJumpUrl();
                            jumpCheck = btnModel.getJumpCheck();
                        }
                        break;
                    case 2:
                        //整体跳转
                        jumpDetailType = futureBean.getWholeJump().getJumpDetailType();
                        jumpUrl = futureBean.getWholeJump().getJumpUrl();
                        jumpCheck = futureBean.getWholeJump().getJumpCheck();
                        break;
                    default:
                        break;
                }
                future.setJumpDetailType(jumpDetailType);
                future.setJumpUrl(jumpUrl);
                future.setJumpCheck(jumpCheck);

                newMustArriveCreateBean.setBody(future);
                newMustArriveCreateBean.setType(1026);
                break;
            }
            default:
                break;
        }
    }

    /**
     * h5 进入的必达数据绑定
     */
    private void bindH5ArriveInfo() {
        // Builds the body from h5MustArrive by its must-arrive type: 1020 sets body and type
        // itself and returns, the other handled types share the setBody at the end, and an unknown
        // type returns with neither set. This local whenSendTime shadows the field and leaves it
        // unchanged.
        long whenSendTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + System.currentTimeMillis();
        BaseMustArriveRequsetBean subMsgRequestBean;

        switch (h5MustArrive.getMustArriveType()) {
            case 1020:
                // The builder copies the quality fields as given; only textStr and postClientID
                // come from this screen.
                SubMsgRequestNewQuality newQuality = SubMsgRequestNewQuality
                        .builder()
                        .textStr(contentEt.getText().toString())
                        .postClientID(currentClientID)
                        .groupID(h5MustArrive.getGroupID())
                        .mustArriveType(h5MustArrive.getMustArriveType())
                        .showTitle(h5MustArrive.getShowTitle())
                        .showContent(h5MustArrive.getShowContent())
                        .quaType(h5MustArrive.getQuaType())
                        .path(h5MustArrive.getPath())
                        .type(h5MustArrive.getType())
                        .listId(h5MustArrive.getListId())
                        .troubleIndex(h5MustArrive.getTroubleIndex())
                        .itemIndex(h5MustArrive.getItemIndex())
                        .checkedIndex(h5MustArrive.getCheckedIndex())
                        .build();
                newMustArriveCreateBean.setType(h5MustArrive.getMustArriveType());
                newMustArriveCreateBean.setBody(newQuality);
                return;
            case 1011:
            case 1013:
            case 1014:
            case 1022:
                SubMsgRequestConstructionPlan plan = new SubMsgRequestConstructionPlan();
                subMsgRequestBean = plan;

                plan.setTitle(h5MustArrive.getTitle());
                plan.setCommentDetails(h5MustArrive.getCommentDetails());
                plan.setGroupID(h5MustArrive.getGroupID());
                plan.setItemID(h5MustArrive.getItemID());
                plan.setItemName(h5MustArrive.getItemName());

                plan.setLocationName(h5MustArrive.getLocationName());
                plan.setPlanID(h5MustArrive.getPlanID());
                plan.setPlanType(h5MustArrive.getPlanType());
                plan.setTimestamp(whenSendTime);

                // Same blank-title fallback as the work-card plan: location name plus item name.
                plan.setShowTitle(StringUtils.checkEmpty(h5MustArrive.getTitle()) ?
                        h5MustArrive.getLocationName() + h5MustArrive.getItemName() : h5MustArrive.getTitle());


                plan.setTextStr(contentEt.getText().toString());
                plan.setPostClientID(currentClientID);
                plan.setSubItemID(h5MustArrive.getSubItemID());

                if (h5MustArrive.getMustArriveType() == 1022) {
                    plan.setMustArriveType(1022);
                    newMustArriveCreateBean.setType(1022);
                } else {
                    plan.setMustArriveType(h5MustArrive.getMustArriveType());
                    newMustArriveCreateBean.setType(h5MustArrive.getMustArriveType());
                }
                break;
            case 1023:
                // 1023, 1024 and 1025 share group id, poster, type, text, timestamp and show
                // title; 1024 and 1025 add their own display fields.
                SubMsgGroupLevel groupLevel = new SubMsgGroupLevel();
                subMsgRequestBean = groupLevel;

                groupLevel.setGroupID(h5MustArrive.getGroupID());
                groupLevel.setPostClientID(currentClientID);
                groupLevel.setMustArriveType(h5MustArrive.getMustArriveType());
                groupLevel.setTextStr(contentEt.getText().toString());
                groupLevel.setTimestamp(whenSendTime);
                groupLevel.setShowTitle(h5MustArrive.getShowTitle());

                newMustArriveCreateBean.setType(h5MustArrive.getMustArriveType());
                break;
            case 1024:
                SubMsgGroupFunction groupFunction = new SubMsgGroupFunction();
                subMsgRequestBean = groupFunction;

                groupFunction.setGroupID(h5MustArrive.getGroupID());
                groupFunction.setPostClientID(currentClientID);
                groupFunction.setMustArriveType(h5MustArrive.getMustArriveType());
                groupFunction.setTextStr(contentEt.getText().toString());
                groupFunction.setTimestamp(whenSendTime);
                groupFunction.setShowTitle(h5MustArrive.getShowTitle());
                groupFunction.setShowContent(h5MustArrive.getShowContent());
                groupFunction.setLevelID(h5MustArrive.getLevelID());
                groupFunction.setCardImg(h5MustArrive.getCardImg());

                newMustArriveCreateBean.setType(h5MustArrive.getMustArriveType());
                break;

            case 1025:
                SubMsgFunLevelList funLevelList = new SubMsgFunLevelList();
                subMsgRequestBean = funLevelList;

                funLevelList.setGroupID(h5MustArrive.getGroupID());
                funLevelList.setPostClientID(currentClientID);
                funLevelList.setMustArriveType(h5MustArrive.getMustArriveType());
                funLevelList.setTextStr(contentEt.getText().toString());
                funLevelList.setTimestamp(whenSendTime);

                funLevelList.setShowTitle(h5MustArrive.getShowTitle());
                funLevelList.setModuleName(h5MustArrive.getModuleName());
                funLevelList.setModuleCode(h5MustArrive.getModuleCode());
                funLevelList.setCardImg(h5MustArrive.getCardImg());

                newMustArriveCreateBean.setType(h5MustArrive.getMustArriveType());
                break;

            default:
                return;
        }
        // Every case that breaks out of the switch has assigned subMsgRequestBean.
        newMustArriveCreateBean.setBody(subMsgRequestBean);
    }

    /**
     * 初始化常聊天必达的各种类型
     */
    private void bindChatArriveInfo() {
        // Text typed at send time replaces the seeded text; picturesMsg wins when both exist, and
        // with neither set the bean gets no body or type.
        String textStr = contentEt.getText().toString();

        if (picturesMsg != null) {
            if (TextUtils.isEmpty(textStr)) {
                picturesMsg.setTextStr("");
            } else {
                picturesMsg.setTextStr(textStr);
            }
            newMustArriveCreateBean.setBody(picturesMsg);
            newMustArriveCreateBean.setType(NEWMUSTARRIVE_TYPE_PICTURES);
        } else if (textMsg != null) {
            if (TextUtils.isEmpty(textStr)) {
                textMsg.setTextStr("");
            } else {
                textMsg.setTextStr(textStr);
            }
            newMustArriveCreateBean.setBody(textMsg);
            newMustArriveCreateBean.setType(NEWMUSTARRIVE_TYPE_TEXT);
        }
    }

    /**
     * Asks before discarding typed content. Confirming clears RedPacketsOpenManage data and the
     * RedPacketsRuleManage module path that sendAtTime reads for H5 sends, then goes home through
     * the base class or hides the keyboard and finishes.
     */
    private void exit(final boolean isGoMain, final View mRightImg) {
        new AlertDialog(this).builder().setMsg("返回后您填写的内容将不被保存，是否确定返回？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RedPacketsOpenManage.getInstance().cleanData();
                        RedPacketsRuleManage.PlanMusetArriveModulePathManage.setModulePath("");
                        RedPacketsOpenManage.getInstance().setAttachData(new ArrayList<>());
                        if (isGoMain) {
                            // super is called so this class's onBackToMainClick, which would ask
                            // again, is bypassed.
                            CreateMustArriveActivity.super.onBackToMainClick(mRightImg);
                        } else {
                            showKeyboard(false);
                            CreateMustArriveActivity.this.finish();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    @Override
    public void onBackClick(View view) {
        showKeyboard(false);

        // Only blank content, after trimming, leaves directly; chosen recipients or pictures alone
        // do not bring up the confirmation.
        if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
            super.onBackClick(view);
        } else {
            exit(false, view);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as onBackClick.
        if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
            super.onBackPressed();
        } else {
            exit(false, null);
        }
    }

    @Override
    public void onBackToMainClick(View view) {
        // Going home asks the same question, with exit told to go to the main screen on confirm.
        if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
            super.onBackToMainClick(view);
        } else {
            exit(true, view);
        }
    }


    /**
     * 方法用于隐藏或现实软键盘
     *
     * @param show
     */
    protected void showKeyboard(final boolean show) {
        // Showing forces the keyboard when nothing has focus; hiding needs a focused view for its
        // window token and does nothing without one.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            if (getCurrentFocus() == null) {
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                inputMethodManager.showSoftInput(getCurrentFocus(), 0);
            }
        } else if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
