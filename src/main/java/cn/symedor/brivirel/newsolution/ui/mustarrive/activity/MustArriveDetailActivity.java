/*
 * Displays one message that receivers must confirm, loading it by the ID in the intent's JSON each
 * time the screen resumes, and lets the current user confirm it, follow or unfollow it, delete it,
 * add receivers and post text or image replies. requestData is the hub: its callback stores the
 * response in resultObject, parses a typed body into a preview card, and fills the picture grid,
 * voice row, reply list, receiver list and confirm counts. It also decides whether the reply input
 * or a confirm prompt is shown. Most actions call MustArriveNewManager, then either fetch again
 * through requestData or patch resultObject and the local lists in place, and notify the list
 * screen held by that manager when one exists. memberClientId is the shared receiver set: the
 * fetch, the self-add event and the picker results add to it, and the avatar grid and the bottom
 * recipient text read it. onCreate registers the screen in a map keyed by message ID and on
 * EventBus, and onDestroy undoes both.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.DateUtil;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgLocation;
import cn.symedor.brivirel.easeui.controller.EaseUI;
import cn.symedor.brivirel.easeui.domain.EaseEmojicon;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;
import cn.symedor.brivirel.easeui.widget.EaseChatExtendMenu;
import cn.symedor.brivirel.easeui.widget.EaseChatInputMenu;
import cn.symedor.brivirel.easeui.widget.emojicon.EaseEmojiconMenuBase;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefChatUtil;
import cn.symedor.brivirel.newsolution.ui.chat.helper.ChatTimeHelper;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.ChooseReceiverMessageEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedListItem;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.MustArriveRetryBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.ReceiverMemberBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveCommentRequestBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveRequestOneBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response.ResultObjectDetailBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MARemDialogCardShowManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentDetailActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.ChooseReceiverAndOrderBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.MustArriveJumpHelper;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.VoiceMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgFunLevelList;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgGroupFunction;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgGroupLevel;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgMustArriveFuture;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionPlan;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestDeviceManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileSend;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileShare;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewQuality;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgress;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgressBackUp;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestQuality;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestReport;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.ScrollViewWithList;
import cn.symedor.brivirel.newsolution.widget.WorkGroupScrollView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener so the header views, confirm count, more button, content area and
 * back button all share one dispatch in onClick.
 */
public class MustArriveDetailActivity extends BaseExtActivity implements View.OnClickListener {
    public static final int GRIDVIEWSINGLELINESNUM = 5;
    //必达消息接收者类型
    public static final String RECEIVERTYPE_SELF = "self";

    /**
     * Serves both as the id of the single extend-menu item and as the request code for the image
     * picker, so the chosen pictures come back in onActivityResult's ITEM_PIC case.
     */
    public static final int ITEM_PIC = 11111;

    /**
     * Equals 24 × 60 × 60 × 1000, the number of milliseconds in one day.
     */
    public static final long dayMillions = 86400000L;
    ScrollViewWithList lvReply;
    TextView receiverNum;
    TextView time;
    TextView tvContent;
    TextView line;
    TextView tvConfirm;
    TextView tvReplynum;
    private TextView reply;
    ImageButton ivMore;
    ImageButton ibtnBack;
    GridView receiverGv;
    private MyGridView myGridView;
    RelativeLayout activityMustArriveDetail;

    ImageView avatar;
    TextView name;

    RelativeLayout receiverAvatar;

    /**
     * Taken from the intent bean in onCreate. It keys the registration map and is the ID sent for
     * confirm, follow and unfollow.
     */
    private String mustArriveID;
    private boolean isChecked;
    /**
     * Client ID carried in the intent bean. It is read once in onCreate, before requestData
     * overwrites the bean's clientID with the logged-in user, to load the header name and avatar
     * through initViews.
     */
    private String postClientID;
    /**
     * Logged-in client ID, captured once in onCreate and compared against the attention list to
     * choose between the follow and unfollow actions.
     */
    private String mCurrentID;
    /**
     * Latest detail response, and null until the first successful fetch. Delete, reply, receiver
     * changes and the recipient screen check it first and stop early while it is missing.
     */
    private ResultObjectDetailBean resultObject;
    private MustArrivedListItem mustArrivedListItem;
    private MyOnClickListener myOnClickListener;

    RelativeLayout rlTitleItem;
    RelativeLayout rlytHeader;

    private PicAdapter picAdapter;
    private ReceiverAdapter receiverAdapter;
    private ReplyAdapter replyAdapter;
    private InputMethodManager im;
    /**
     * Request bean parsed from the intent and reused for every fetch. requestData rewrites its
     * clientID to the logged-in user each time.
     */
    private MustArriveRequestOneBean mMustArriveRequestOneBean;
    /**
     * Raw intent JSON, forwarded unchanged to the confirmed-members screen.
     */
    private String json;
    private WorkGroupScrollView scroll_view;

    /**
     * Image URLs read by PicAdapter and handed to the photo preview. requestData points this field
     * at the response's image list.
     */
    ArrayList<String> picList = new ArrayList<String>();
    /**
     * Comments read by ReplyAdapter. A reply that was just sent is inserted at index 0, so the
     * newest reply stays on top.
     */
    ArrayList<ResultObjectDetailBean.CommentListBean> replyList = new ArrayList<ResultObjectDetailBean.CommentListBean>();
    /**
     * Local image paths chosen for a reply, held here until uploadPic sends them.
     */
    private ArrayList<String> replyPicList = new ArrayList<>();

    //接收者组的clientID
    private ArrayList<String> memberClientId = new ArrayList<>();
    //新添加的必达消息接收者，用于网络请求
    private ArrayList<String> newAddClientId = new ArrayList<>();
    private ArrayList<ReceiverMemberBean> receiverPicList = new ArrayList<>();
    /**
     * Contacts passed to or returned from the receiver pickers. The self-add event replaces the
     * list with the current user alone.
     */
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<>();

    // 聊天输入菜单
    private EaseChatInputMenu easeChatInputMenu;
    // 扩展菜单
    private EaseChatExtendMenu extendMenu;
    private EaseEmojiconMenuBase emojiconMenu;
    private MyItemClickListener extendMenuItemClickListener;
    /**
     * Parallel arrays that describe the extend menu. Title, icon, badge visibility and item id
     * share the same index, and there is one entry each here.
     */
    private String[] extendMenuTitles = {"图片"};
    private int[] extendMenuIcons = {R.drawable.ic_tupian};

    private int[] redVisible = {View.VISIBLE};
    private int[] ITEM = new int[]{ITEM_PIC};
    private RelativeLayout rlVoice;
    private RelativeLayout bubble;
    private ImageView ivVoice;
    private TextView tvLength;
    /**
     * Container that receives otherModeView only when the message body is one of the typed cards.
     */
    private RelativeLayout othermodeRL;
    /**
     * Card view inflated once in onCreate and attached again to othermodeRL after every fetch that
     * shows a typed body.
     */
    private View otherModeView;

    private ImageView ivMode;
    private TextView titleMode;
    private TextView tvContentMode;
    private TextView recipientTv;

    /**
     * Set to true by every handled body type in requestData. No line in this class sets it back to
     * false.
     */
    private boolean isOtherModeMustArriveMsg;
    /**
     * Becomes true once a receiver pick returns, and finish reports it to the caller as
     * is_mustarrive_change.
     */
    private boolean isRecipentChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco has to be initialized before any of its views can be inflated, so this call comes
        // before setContentView.
        Fresco.initialize(this);
        setContentView(R.layout.activity_must_arrive_detail);
        mCurrentID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        // The caller passes the request as JSON under mustArriveRequestOneBeanJson. The parsed
        // bean supplies the message ID and the client ID used below.
        json = getIntent().getStringExtra("mustArriveRequestOneBeanJson");
        mMustArriveRequestOneBean = GsonUtils.parseJson(json, MustArriveRequestOneBean.class);
        mustArriveID = mMustArriveRequestOneBean.getMustArriveID();
        // Registers this screen under its message ID. onDestroy removes the same key, so the entry
        // lives exactly as long as the activity.
        MARemDialogCardShowManage.getInstance().getMustArriveMap().put(mustArriveID, MustArriveDetailActivity.this);
        postClientID = mMustArriveRequestOneBean.getClientID();
        scroll_view = (WorkGroupScrollView) findViewById(R.id.scroll_view);
        myOnClickListener = new MyOnClickListener();
        myGridView = (MyGridView) findViewById(R.id.gv_pic);
        ibtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        rlytHeader = (RelativeLayout) findViewById(R.id.rlyt_header);
        receiverAvatar = (RelativeLayout) findViewById(R.id.receiver_avatar);
        avatar = (ImageView) findViewById(R.id.avatar);
        name = (TextView) findViewById(R.id.name);
        time = (TextView) findViewById(R.id.time);

        easeChatInputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);
        rlTitleItem = (RelativeLayout) findViewById(R.id.rl_title_item);
        tvContent = (TextView) findViewById(R.id.tv_content);
        line = (TextView) findViewById(R.id.line);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvReplynum = (TextView) findViewById(R.id.tv_replynum);
        reply = (TextView) findViewById(R.id.reply);
        receiverNum = (TextView) findViewById(R.id.receivernum);
        lvReply = (ScrollViewWithList) findViewById(R.id.lv_reply);
        activityMustArriveDetail = (RelativeLayout) findViewById(R.id.activity_must_arrive_detail);
        receiverGv = (GridView) findViewById(R.id.gv_mustarrive_receiver);
        ivMore = (ImageButton) findViewById(R.id.iv_right_more);
        // All of these views route to the shared onClick switch, where most of their cases do
        // nothing.
        ibtnBack.setOnClickListener(this);
        rlytHeader.setOnClickListener(this);
        avatar.setOnClickListener(this);
        name.setOnClickListener(this);
        time.setOnClickListener(this);
        rlTitleItem.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        line.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvReplynum.setOnClickListener(this);
        activityMustArriveDetail.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        findViewById(R.id.content_layout).setOnClickListener(this);
        rlVoice = (RelativeLayout) findViewById(R.id.easeChatRowVoice);
        bubble = (RelativeLayout) findViewById(R.id.bubble);
        ivVoice = (ImageView) findViewById(R.id.iv_voice);
        tvLength = (TextView) findViewById(R.id.tv_length);
        othermodeRL = (RelativeLayout) findViewById(R.id.rl_othermode);

        // The card is inflated once here with its reply thumbnail and time hidden. It is attached
        // to othermodeRL only after a fetch shows a typed body.
        othermodeRL.removeAllViews();
        otherModeView = View.inflate(this, R.layout.mustarricve_othermode_inflate, null);
        ivMode = otherModeView.findViewById(R.id.ivImg);
        ImageView ivReplySingle = otherModeView.findViewById(R.id.iv_imreply);
        ivReplySingle.setVisibility(View.GONE);
        titleMode = otherModeView.findViewById(R.id.tv_user_name);
        TextView timeMode = otherModeView.findViewById(R.id.tv_time);
        timeMode.setVisibility(View.GONE);
        tvContentMode = otherModeView.findViewById(R.id.tv_content);
        recipientTv = (TextView) findViewById(R.id.tv_recipient);
        // The bottom recipient row opens the order-and-receiver screen through recipientClick.
        findViewById(R.id.layout_recipinet).setOnClickListener((v) -> {
            recipientClick();
        });

        // Loads the header name and avatar for the client ID from the intent. This runs before any
        // fetch changes the bean's clientID.
        initViews(postClientID);
        replyAdapter = new ReplyAdapter();
        lvReply.setAdapter(replyAdapter);
        // Tapping a reply shows the input menu. A long press is left unhandled.
        lvReply.setOnItemClickListener(new ReplyListViewOnItemClickListener());
        lvReply.setOnItemLongClickListener(new ReplyListViewOnItemLongClickListener());
        picAdapter = new PicAdapter();
        receiverAdapter = new ReceiverAdapter();
        myGridView.setAdapter(picAdapter);
        receiverGv.setAdapter(receiverAdapter);
        // Sets up the reply input and its picture extend item before the first fetch decides
        // whether the input is shown.
        inputSettings();
        // Hidden from the start. requestData hides it again when the current user is the poster.
        receiverGv.setVisibility(View.GONE);
        // Opens the order-and-receiver screen with the current receiver IDs. The chosen list comes
        // back under request code 11116 in onActivityResult. requestData hides this view on every
        // fetch.
        receiverAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                ChooseReceiverAndOrderBean bean  = new ChooseReceiverAndOrderBean();
                bean.receiverList = memberClientId;
                intent.setClass(MustArriveDetailActivity.this, ChooseReceiverAndOrderActivity.class);
                intent.putExtra("bean", GsonUtils.toJson(bean));
                intent.putExtra("RECEIVERTYPE_MEETSELF", MustArriveDetailActivity.RECEIVERTYPE_SELF);
                startActivityForResult(intent, 11116);
            }
        });
        // Subscribes to ChooseReceiverMessageEvent. onDestroy unregisters, so registration and
        // unregistration stay paired.
        EventBus.getDefault().register(this);
        // Hidden until a fetch returns images.
        myGridView.setVisibility(View.GONE);
        //添加点击事件
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                //预览图片
                intent.putExtra("list", picList);
                intent.putExtra("pos", position);
                intent.setClass(MustArriveDetailActivity.this, PhotoActivity.class);
                startActivity(intent);
            }
        });

        //和发件人语音播放init
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        // playVoice prepares asynchronously, so playback starts only here, once preparation has
        // finished.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Stops the bubble animation and restores the static icon when the clip ends, so a
        // finished clip no longer looks as if it is playing.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                voiceAnimation.stop();
                isPlayingVoiceMessag = false;
                ivVoice.setImageResource(R.drawable.voice_playing);
            }
        });
    }

    /**
     * Returns null, so the base activity gets no header view from this screen.
     */
    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }


    @Override
    protected void onResume() {
        // Fetches again on every resume, so returning from the pickers, from the confirmed-members
        // screen or from the background always redraws from fresh data. requestData's callback
        // dismisses this loading dialog on either outcome.
        super.onResume();
        DialogTool.showLoadingDialog(this, "加载中...");
        requestData(mMustArriveRequestOneBean);
    }

    /*
    接收者更换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseReceiverMessageEvent event) {
        // Handles only events whose type is self. checkContactList is replaced by a single contact
        // built from the logged-in user, and that user joins memberClientId only if the user is
        // not already a member.
        if (event.type.equals(MustArriveDetailActivity.RECEIVERTYPE_SELF)) {
            //发件人
            checkContactList.clear();
            ContacterListBean bean = new ContacterListBean();
            bean.setUserName(InstanceManager.getInstance().getUser().getUserName());
            bean.setClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
            bean.setImg(InstanceManager.getInstance().getUser().getImg());
            checkContactList.add(bean);
            //未包含自己时添加并请求网络
            if (!memberClientId.contains(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                memberClientId.add(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                // newAddClientId holds only this user, so reRequest submits just the new receiver.
                // The avatar grid and the recipient text are refreshed before the server call
                // returns.
                newAddClientId.clear();
                newAddClientId.add(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                receiverAdapter.notifyDataSetChanged();
                setRecipientText();
                reRequest();
            } else {
                ToastUtils.showShort("请勿重复添加");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    //单击右上角三个点菜单项操作
    private void clickRightMore() {
        ActionSheetDialog dialog;
        // Stays empty when no detail has loaded. The follow item below is then left out and only
        // delete is offered.
        String attentionText = "";
        if (ObjectUtils.isNotEmpty(resultObject)) {
            // The label depends on whether the attention list already contains the current user.
            if (resultObject.getAttentionList().contains(mCurrentID)) {
                attentionText = "取消关注";
            } else {
                attentionText = "关注";
            }
        }
        dialog = new ActionSheetDialog(this);
        dialog.builder().setCancelable(true).setCanceledOnTouchOutside(true);

        //关注/取消关注点击事件
        if (!StringUtils.checkEmpty(attentionText)) {
            // The handler checks the attention list again at click time, so the action matches the
            // state when the item is tapped, not when the sheet opened.
            dialog.addSheetItem(attentionText, ActionSheetDialog.SheetItemColor.Green, 15, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    if (!resultObject.getAttentionList().contains(mCurrentID)) {
                        //关注
                        if (resultObject.getStatus() == 0) {
                            new AlertDialog(MustArriveDetailActivity.this).builder().setTitle("提示").setMsg("关注后默认确定收到此条必达，是否确定关注？")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //确认必达消息并关注
                                            confirmMustArrive(true);
                                        }
                                    })
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    }).show();
                        } else {
                            attentionMustArrive(); //成功会回调更改界面
                        }
                    } else {
                        //取消关注
                        ArrayList<String> list = new ArrayList<>();
                        list.add(mustArriveID);
                        DialogTool.showLoadingDialog(MustArriveDetailActivity.this, "加载中...", true);
                        MustArriveNewManager.getInstance().cancelAttentionMustArrive(list, new MustArriveNewManager.MustArriveReqCallBack() {
                            @Override
                            public void onResult(boolean success, Object bean) {
                                DialogTool.dismissLoadingDialog();
                                if (success) {
                                    ToastUtils.showShort("取消关注成功");
                                    if (resultObject.getAttentionList().contains(mCurrentID)) {
                                        resultObject.getAttentionList().remove(mCurrentID);
                                    }
                                    MustArriveNewActivity activity = MustArriveNewManager.getInstance().getActivity();
                                    if (activity != null) {
                                        activity.attentionCallBack(mustArriveID, false);
                                    }
                                } else {
                                    ToastUtils.showShort("取消关注失败");
                                }
                            }
                        });
                    }
                }
            });
        }

        //删除项点击事件，回调更改界面
        dialog.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, 15, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                deleteMustArrive();
            }
        });

        dialog.show();
    }

    //删除必达消息按钮操作
    private void deleteMustArrive() {
        new AlertDialog(MustArriveDetailActivity.this).builder().setTitle("提示").setMsg("是否删除？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checked at click time because the sheet can be opened before the first
                        // fetch returns.
                        if (resultObject == null) {
                            ToastUtils.showShort("删除必达失败");
                            return;
                        }
                        DialogTool.showLoadingDialog(MustArriveDetailActivity.this, "加载中...", true);
                        // Deletion is keyed by the relation ID from the response, not by
                        // mustArriveID.
                        MustArriveNewManager.getInstance().deleteMustArrive(resultObject.getRelationID(), new MustArriveNewManager.MustArriveReqCallBack() {

                            @Override
                            public void onResult(boolean success, Object bean) {
                                DialogTool.dismissLoadingDialog();
                                if (success) {
                                    ToastUtils.showShort("删除成功");
                                    //未读消息减1
                                    if (resultObject.getStatus() == 0) {
                                        // Only an unread message (status 0) lowers the global
                                        // unread count, so deleting a confirmed message leaves the
                                        // count unchanged.
                                        MustArriveNewManager.getInstance().setUnReadNum(
                                                MustArriveNewManager.getInstance().getUnReadNum() - 1);
                                    }

                                    MustArriveNewActivity activity = MustArriveNewManager.getInstance().getActivity();
                                    if (activity != null) {
                                        activity.deleteMustArrive(mustArriveID);
                                    }
                                    // finish() carries the is_mustarrive_change extra back to the
                                    // caller.
                                    finish();
                                } else {
                                    ToastUtils.showShort("删除失败");
                                }
                            }
                        });
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //设置底部接收人文字
    private void setRecipientText() {
        // Does nothing when there are no members, so the previous text stays. The name lookup runs
        // in the background through an XZAsyncTask tied to this activity's lifecycle.
        if (memberClientId != null && memberClientId.size() > 0) {
            new XZAsyncTask.Builder<List<String>>(getLifecycle(), new OnTaskListener<List<String>>() {
                @Override
                public List<String> doInBackground() {
                    String myClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                    List<String> listUserName = new ArrayList<>();
                    for (String clientID : memberClientId) {
                        // IDs missing from the user cache are skipped, so the number shown can be
                        // smaller than the size of memberClientId.
                        UserDetailItem userDetailItem = XZSystemCache.getInstance().getSyncUserCache(clientID, false);
                        if (userDetailItem != null) {
                            listUserName.add(userDetailItem.getUserName());
                        }
                    }
                    return listUserName;
                }

                @Override
                public void onPostResult(List<String> object) {
                    if (object != null && object.size() > 0) {
                        StringBuilder nameString = new StringBuilder();
                        // Joins at most three names with commas. A longer list gets a 等N人 suffix
                        // that carries the full count of resolved names: five names give A,B,C等5人,
                        // and exactly three give A,B,C.
                        for (int i = 0; i < object.size(); i++) {
                            if (i < 3) {
                                if (i != 0) {
                                    nameString.append(",");
                                }
                                nameString.append(object.get(i));
                            } else {
                                break;
                            }
                        }
                        if (object.size() > 3) {
                            nameString.append("等");
                            nameString.append(object.size());
                            nameString.append("人");
                        }
                        recipientTv.setText(nameString.toString());
                    }
                }
            }).start();
        }
    }

    /**
     * Opens the order-and-receiver screen from the recipient row and tells it whether the current
     * user posted the message. The chosen list returns under request code 11116.
     */
    void recipientClick() {
        if (resultObject == null) {
            ToastUtils.showShort("数据异常，请退出重试");
            return;
        }
        // Compares the poster ID from the response with the logged-in user's ID, both as strings.
        boolean isIpost = resultObject.getPostClientID().equals(
                String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        Intent intent = new Intent();
        ChooseReceiverAndOrderBean bean = new ChooseReceiverAndOrderBean();
        bean.receiverList = memberClientId;
        intent.setClass(this, ChooseReceiverAndOrderActivity.class);
        intent.putExtra("bean", GsonUtils.toJson(bean));
        intent.putExtra("RECEIVERTYPE_MEETSELF", MustArriveDetailActivity.RECEIVERTYPE_SELF);
        intent.putExtra("isISent", isIpost);
        startActivityForResult(intent, 11116);
    }

    //必达消息更换接收者
    private void chooseReceiver() {
        // Opened from the plus tile of the receiver grid. Each current member is appended to
        // checkContactList as a bare contact holding only its client ID, and the list is passed as
        // selectList.
        Bundle bundle = new Bundle();
        bundle.putInt("selectType", 5);
        bundle.putString("RECEIVERTYPE_MEETSELF", RECEIVERTYPE_SELF);

        for (String clientID : memberClientId) {
            ContacterListBean bean = new ContacterListBean();
            bean.setClientID(clientID);
            checkContactList.add(bean);
        }
        bundle.putInt("selectType", 5);
        bundle.putSerializable("selectList", checkContactList);
        // The result returns under request code 11116 and is handled like the other receiver
        // picks.
        IntentUtils.showActivityForResult(this, ChooseReceiverActivity.class, 11116, bundle);
    }


    @Override
    public void onBackPressed() {
        // 设置返回码
        setResult(RESULT_OK);
        // super.onBackPressed calls finish, and finish then sets its own result with the change
        // flag, which replaces the one set here.
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate and drops the EventBus subscription, so no event
        // reaches a destroyed screen.
        MARemDialogCardShowManage.getInstance().getMustArriveMap().remove(mustArriveID);
        EventBus.getDefault().unregister(this);
    }

    /*
    获取必达消息详情
     */
    private void requestData(MustArriveRequestOneBean mustArriveRequestOneBean) {
        // The request always carries the logged-in client ID, whatever client ID the intent
        // supplied.
        mustArriveRequestOneBean.setClientID(String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
        MustArriveNewManager.getInstance().fecthMustArriveInfo(mustArriveRequestOneBean, new MustArriveNewManager.MustArriveReqCallBack<ResultObjectDetailBean>() {
            @Override
            public void onResult(boolean success, ResultObjectDetailBean resultObject) {
                // Dismissed before the success check, so the loading dialog closes on failure as
                // well.
                DialogTool.dismissLoadingDialog();

                if (success) {
                    MustArriveDetailActivity.this.resultObject = resultObject;
                    if (MustArriveDetailActivity.this.resultObject == null) {
                        ToastUtils.showShort("请求网络数据出错，请重新进入该页面");
                        return;
                    }

                    //添加回复信息
                    List<ResultObjectDetailBean.CommentListBean> commentList = resultObject.getCommentList();
                    // Hides the receiver grid when the current user posted the message.
                    // receiverAvatar is hidden in every case.
                    if (resultObject.getPostClientID().equals(
                            String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                        receiverGv.setVisibility(View.GONE);
                    }
                    receiverAvatar.setVisibility(View.GONE);
                    // replyList is replaced only when the response has a comment list. A null list
                    // leaves the earlier comments in replyList, but the count row below still
                    // hides the list.
                    if (commentList != null) {
                        replyList.clear();
                        replyList.addAll(commentList);

                    }
                    boolean isIPost = resultObject.getPostClientID().equals(
                            String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    int type = resultObject.getType();
                    String title = "";
                    String body = "";
                    BaseMustArriveRequsetBean messageBean = null;
                    // Bundles the parsed body and the message type. MustArriveJumpHelper.jumpTo
                    // receives this bundle when the card is tapped.
                    MessageConversationTempBean.ResultObjectBean item = new MessageConversationTempBean.ResultObjectBean();
                    // Each handled type round-trips the untyped body through Gson into its own
                    // bean, sets the card's icon, title and line, and keeps the bean for the jump
                    // item. While the flag is false, types not listed here take the plain-text
                    // path.
                    switch (type) {
                        case 1005://公告
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_notice_logo);
                            title = "公告";
                            SubMsgRequestEvent subMsgRequestEvent = GsonUtils.parseJson(GsonUtils.toJson(resultObject.body), SubMsgRequestEvent.class);
                            messageBean = subMsgRequestEvent;
                            subMsgRequestEvent.setPostClientID(resultObject.getPostClientID());
                            body = subMsgRequestEvent.getTextStr();
                            String detail = subMsgRequestEvent.getTitle();
                            tvContentMode.setText(detail);
                            break;
                        case 1006://工程进度
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_project_progress_logo);
                            title = "工程进度";
                            SubMsgRequestProgress progress = GsonUtils.parseJson(GsonUtils.toJson(resultObject.body), SubMsgRequestProgress.class);
                            messageBean = progress;
                            progress.setPostClientID(resultObject.getPostClientID());
                            body = progress.getTextStr();
                            String progressTitle = progress.getTitle();
                            tvContentMode.setText(progressTitle);
                            // This second setText replaces the title set just above, so the card
                            // shows the building name, the layer and a fixed phrase.
                            tvContentMode.setText(progress.getBuildingName() + progress.getLayer() + "层有一条新进度");
                            break;
                        case 1007://工程进度备忘
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_project_progress_logo);
                            title = "工程进度备忘";
                            SubMsgRequestProgressBackUp subMsgRequestProgressBackUp = GsonUtils.parseJson(GsonUtils.toJson
                                    (resultObject.body), SubMsgRequestProgressBackUp.class);
                            messageBean = subMsgRequestProgressBackUp;
                            subMsgRequestProgressBackUp.setPostClientID(resultObject.getPostClientID());
                            // This value is replaced once
                            // item.setMessageType(resultObject.getType()) runs after the switch.
                            item.setMessageType(5005);
                            body = subMsgRequestProgressBackUp.getTextStr();
                            String backupDetail = subMsgRequestProgressBackUp.getDetail();
                            tvContentMode.setText(backupDetail);
                            // As in the progress case, this replaces the detail text set on the
                            // previous line.
                            tvContentMode.setText(subMsgRequestProgressBackUp
                                    .getBuildingName() + subMsgRequestProgressBackUp.getLayer() + "层有一条新的备注");
                            break;
                        case 1008://质量安全
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_safety_logo);
                            title = "质量安全";
                            SubMsgRequestQuality quality = GsonUtils.parseJson(GsonUtils.toJson(resultObject.body), SubMsgRequestQuality.class);
                            messageBean = quality;
                            quality.setPostClientID(resultObject.getPostClientID());
                            body = quality.getTextStr();
                            String qualityTitle = quality.getShowTitle();
                            tvContentMode.setText(qualityTitle);
                            break;
                        case 1009://工作汇报
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_workreport_logo);
                            title = "工作汇报";
                            SubMsgRequestReport report = GsonUtils.parseJson(GsonUtils.toJson(resultObject.body), SubMsgRequestReport.class);
                            messageBean = report;
                            report.setPostClientID(resultObject.getPostClientID());
                            body = report.getTextStr();
                            String reportTitle = report.getTitle();
                            tvContentMode.setText(reportTitle);
                            break;
                        case 1011://施工日志
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_construction_logo);
                            title = "施工日志";
                            SubMsgRequestConstructionLog constructionLog = GsonUtils.parseJson(GsonUtils.toJson(resultObject.body), SubMsgRequestConstructionLog.class);
                            messageBean = constructionLog;
                            constructionLog.setPostClientID(resultObject.getPostClientID());
                            body = constructionLog.getTextStr();
                            String subLogTitle = constructionLog.title;
                            // Strips both prefixes: [转发] is 4 characters and [施工日志] is 6, so
                            // substring(10) keeps what follows them. For example, [转发][施工日志]Day 3
                            // becomes Day 3.
                            if (subLogTitle.startsWith("[转发][施工日志]")) {
                                subLogTitle = subLogTitle.substring(10, subLogTitle.length());
                            }
                            tvContentMode.setText(subLogTitle);
                            break;
                        case 1012://设备管理
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_device_manage_logo);
                            title = "设备管理";
                            SubMsgRequestDeviceManage deviceManage = GsonUtils.parseJson(GsonUtils.toJson(resultObject.body), SubMsgRequestDeviceManage.class);
                            messageBean = deviceManage;
                            deviceManage.setPostClientID(resultObject.getPostClientID());
                            body = deviceManage.getTextStr();
                            String deviceTitle = deviceManage.getTitle();
                            tvContentMode.setText(deviceTitle);
                            break;
                        case 1013://施工计划
                        case 1014:
                        case 1022:
                            // Types 1014 and 1022 fall through to this branch and render exactly
                            // like 1013.
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_construction_plan_logo);
                            title = "施工计划";
                            String constructionPlanGson = GsonUtils.toJson(resultObject.body);
                            //body可能是被转义后的JSON字符串，去掉转义符和首尾引号
                            if (constructionPlanGson.startsWith("\"") && constructionPlanGson.endsWith("\"")) {
                                // A body that Gson writes as a quoted string, such as
                                // "{\"title\":\"x\"}", is first decoded to {"title":"x"}, and only
                                // then mapped onto the bean.
                                constructionPlanGson = GsonUtils.parseJson(constructionPlanGson, String.class);
                            }
                            SubMsgRequestConstructionPlan constructionPlan = GsonUtils.parseJson(constructionPlanGson, SubMsgRequestConstructionPlan.class);
                            messageBean = constructionPlan;
                            constructionPlan.setPostClientID(resultObject.getPostClientID());
                            body = constructionPlan.getTextStr();
                            String constructionPlanTitle = constructionPlan.getTitle();
                            tvContentMode.setText(constructionPlanTitle);
                            break;
                        case 1016://审批
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_approval_logo);
                            title = "审批";
                            String approvalGson = GsonUtils.toJson(resultObject.body);
                            // The same unwrapping as in the construction-plan case: a body stored
                            // as a JSON string is decoded to its text before the bean is parsed.
                            if (approvalGson.startsWith("\"") && approvalGson.endsWith("\"")) {
                                approvalGson = GsonUtils.parseJson(approvalGson, String.class);
                            }
                            SubMsgRequestApproval approval = GsonUtils.parseJson(approvalGson, SubMsgRequestApproval.class);
                            messageBean = approval;
                            approval.setPostClientID(resultObject.getPostClientID());
                            body = approval.getTextStr();
                            String approvalTitle = approval.getTitle();
                            tvContentMode.setText(approvalTitle);
                            break;
                        case 1017://文件发送
                            isOtherModeMustArriveMsg = true;
                            String fileBody = GsonUtils.toJson(resultObject.body);
                            if (fileBody.startsWith("\"") && fileBody.endsWith("\"")) {
                                fileBody = GsonUtils.parseJson(fileBody, String.class);
                            }
                            SubMsgRequestFileSend fileSend = GsonUtils.parseJson(fileBody, SubMsgRequestFileSend.class);
                            messageBean = fileSend;
                            fileSend.getSuffix();
                            // File messages take their card title from the response itself rather
                            // than a fixed label.
                            title = resultObject.getTitleStr();
                            body = fileSend.getTextStr();
                            String fileSuffix = fileSend.getSuffix();
                            // The suffix maps to a file category code. Category 1 is refined by a
                            // second lookup, and any code not listed shows the unknown-file icon.
                            int fileType = McloudFileTypeManage.getInstance().getFileType(fileSuffix);
                            switch (fileType) {
                                case 1:
                                    int excelFileType = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(fileSuffix);
                                    if (excelFileType == 12) {
                                        ivMode.setImageResource(R.drawable.ic_wordfile_smalllogo);
                                    } else if (excelFileType == 13) {
                                        ivMode.setImageResource(R.drawable.ic_pptfile_smalllogo);
                                    } else if (excelFileType == 14) {
                                        ivMode.setImageResource(R.drawable.ic_excel_logo);
                                    } else if (excelFileType == 15) {
                                        ivMode.setImageResource(R.drawable.ic_pdf_smalllogo);
                                    } else {
                                        ivMode.setImageResource(R.drawable.ic_maipan_file_txt);
                                    }
                                    break;
                                case 2:
                                    ivMode.setImageResource(R.drawable.ic_maipan_file_zip);
                                    break;
                                case 3:
                                    ivMode.setImageResource(R.drawable.ic_maipan_file_picture);
                                    break;
                                case 4:
                                    ivMode.setImageResource(R.drawable.ic_maipan_file_video);
                                    break;
                                case 5:
                                    ivMode.setImageResource(R.drawable.ic_maipan_file_music);
                                    break;
                                case 6:
                                    ivMode.setImageResource(R.drawable.ic_maipan_file_apk);
                                    break;
                                default:
                                    ivMode.setImageResource(R.drawable.ic_maipan_file_unknown);
                                    break;
                            }
                            // getFileSize is multiplied by 1000 and truncated to whole bytes
                            // before formatting: 1.5 becomes 1500 and 2.0004 becomes 2000.
                            double fileSize = fileSend.getFileSize() * 1000;
                            String fileSizeStr = Formatter.formatFileSize(UnionApplication.getContext(), (long) fileSize);
                            tvContentMode.setText(fileSizeStr);
                            break;
                        case 1018://文件分享
                            isOtherModeMustArriveMsg = true;
                            title = "我分享了文件";
                            String fileShareBody = GsonUtils.toJson(resultObject.body);
                            if (fileShareBody.startsWith("\"") && fileShareBody.endsWith("\"")) {
                                fileShareBody = GsonUtils.parseJson(fileShareBody, String.class);
                            }
                            SubMsgRequestFileShare fileShareSend = GsonUtils.parseJson(fileShareBody, SubMsgRequestFileShare.class);
                            messageBean = fileShareSend;
                            body = fileShareSend.getTextStr();
                            String fileShareSuffix = fileShareSend.getSuffix();
                            String fileShareName = fileShareSend.getFileName();
                            // The suffix is added only when checkEmpty reports it as present, so
                            // plan with pdf gives plan.pdf and an empty suffix leaves the name
                            // without a trailing dot.
                            if (!StringUtils.checkEmpty(fileShareSuffix)) {
                                fileShareName = fileShareName + "." + fileShareSuffix;
                            }
                            // Uses the same category-to-icon mapping as the file-send case.
                            int fileShareType = McloudFileTypeManage.getInstance().getFileType(fileShareSuffix);
                            switch (fileShareType) {
                                case 1:
                                    int excelFileType = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(fileShareSuffix);
                                    if (excelFileType == 12) {
                                        ivMode.setImageResource(R.drawable.ic_wordfile_smalllogo);
                                    } else if (excelFileType == 13) {
                                        ivMode.setImageResource(R.drawable.ic_pptfile_smalllogo);
                                    } else if (excelFileType == 14) {
                                        ivMode.setImageResource(R.drawable.ic_excel_logo);
                                    } else if (excelFileType == 15) {
                                        ivMode.setImageResource(R.drawable.ic_pdf_smalllogo);
                                    } else {
                                        ivMode.setImageResource(R.drawable.ic_maipan_file_txt);
                                    }
                                    break;
                                case 2:
                                    ivMode.setImageResource(R.drawable.ic_maipan_file_zip);
                                    break;
                                case 3:
                                    ivMode.setImageResource(R.drawable.ic_maipan_file_picture);
                                    break;
                                case 4:
                                    ivMode.setImageResource(R.drawable.ic_maipan_file_video);
                                    break;
                                case 5:
                                    ivMode.setImageResource(R.drawable.ic_maipan_file_music);
                                    break;
                                case 6:
                                    ivMode.setImageResource(R.drawable.ic_maipan_file_apk);
                                    break;
                                default:
                                    ivMode.setImageResource(R.drawable.ic_maipan_file_unknown);
                                    break;
                            }
                            tvContentMode.setText(fileShareName);
                            break;
                        case 1019://日志(新)
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_construction_logo);
                            title = "日志";
                            SubMsgRequestNewLog newLog = GsonUtils.parseJson(GsonUtils.toJson(resultObject.body), SubMsgRequestNewLog.class);
                            messageBean = newLog;
                            body = newLog.getTextStr();
                            String mustNewLogTitle = newLog.getTitle();
                            // A null title stays null. Otherwise a leading [转发] of 4 characters is
                            // cut, so [转发]Weekly becomes Weekly.
                            if (mustNewLogTitle != null) {
                                if (mustNewLogTitle.startsWith("[转发]")) {
                                    mustNewLogTitle = mustNewLogTitle.substring(4, mustNewLogTitle.length());
                                }
                            }
                            tvContentMode.setText(mustNewLogTitle);
                            break;
                        case 1020://质量安全(新)
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_quality_logo);
                            SubMsgRequestNewQuality mustNewQuality = GsonUtils.parseJson(GsonUtils.toJson(resultObject.body), SubMsgRequestNewQuality.class);
                            messageBean = mustNewQuality;
                            // The icon set above is replaced by the quality icon or the safety
                            // icon, chosen by getQuaType.
                            if (mustNewQuality.getQuaType() == 1) {
                                ivMode.setImageResource(R.drawable.ic_quality_logo);
                            } else {
                                ivMode.setImageResource(R.drawable.ic_safety_logo);
                            }
                            body = mustNewQuality.getTextStr();
                            title = mustNewQuality.getShowTitle();
                            String content = mustNewQuality.getShowContent();
                            tvContentMode.setText(content);
                            break;
                        case 1021://审批(新)
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_approval_logo);
                            title = "审批";
                            SubMsgRequestNewApproval mustNewApproval = GsonUtils.parseJson(GsonUtils.toJson(resultObject.body), SubMsgRequestNewApproval.class);
                            messageBean = mustNewApproval;
                            body = mustNewApproval.getTextStr();
                            String newApprovalShowTitle = mustNewApproval.getShowTitle();
                            // The same [转发] trimming as the new-log case, applied to the approval
                            // title.
                            if (newApprovalShowTitle != null) {
                                if (newApprovalShowTitle.startsWith("[转发]")) {
                                    newApprovalShowTitle = newApprovalShowTitle.substring(4, newApprovalShowTitle.length());
                                }
                            }
                            tvContentMode.setText(newApprovalShowTitle);
                            break;
                        case 1023://升降群等级
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.ic_group_level);
                            String approvalGsons = GsonUtils.toJson(resultObject.body);
                            if (approvalGsons.startsWith("\"") && approvalGsons.endsWith("\"")) {
                                approvalGsons = GsonUtils.parseJson(approvalGsons, String.class);
                            }
                            SubMsgGroupLevel groupLevel = GsonUtils.parseJson(approvalGsons, SubMsgGroupLevel.class);
                            // This card sets only the icon and the title. tvContentMode is not set
                            // here, so it keeps any text left by an earlier fetch.
                            groupLevel.setPostClientID(resultObject.getPostClientID());
                            messageBean = groupLevel;
                            body = groupLevel.getTextStr();
                            title = groupLevel.getShowTitle();
                            break;
                        case 1024://群功能
                            isOtherModeMustArriveMsg = true;
                            String groupFunction = GsonUtils.toJson(resultObject.body);
                            if (groupFunction.startsWith("\"") && groupFunction.endsWith("\"")) {
                                groupFunction = GsonUtils.parseJson(groupFunction, String.class);
                            }
                            SubMsgGroupFunction groupFunctionEN = GsonUtils.parseJson(groupFunction, SubMsgGroupFunction.class);
                            groupFunctionEN.setPostClientID(resultObject.getPostClientID());
                            messageBean = groupFunctionEN;
                            // The card image is loaded from a URL in the body, with a placeholder
                            // shown while it loads.
                            Glide.with(MustArriveDetailActivity.this).
                                    load(groupFunctionEN.getCardImg()).
                                    apply(new RequestOptions().
                                            placeholder(R.drawable.default_error).
                                            centerCrop())
                                    .into(ivMode);
                            body = groupFunctionEN.getTextStr();
                            title = groupFunctionEN.getShowTitle();
                            String showContent = groupFunctionEN.getShowContent();
                            tvContentMode.setText(showContent);
                            break;
                        case 1025://群权限
                            isOtherModeMustArriveMsg = true;
                            String functionLevel = GsonUtils.toJson(resultObject.body);
                            if (functionLevel.startsWith("\"") && functionLevel.endsWith("\"")) {
                                functionLevel = GsonUtils.parseJson(functionLevel, String.class);
                            }
                            SubMsgFunLevelList levelList = GsonUtils.parseJson(functionLevel, SubMsgFunLevelList.class);
                            levelList.setPostClientID(resultObject.getPostClientID());
                            messageBean = levelList;
                            // Loads the card image from the body's URL, as the group-function case
                            // does.
                            Glide.with(MustArriveDetailActivity.this).
                                    load(levelList.getCardImg())
                                    .apply(new RequestOptions().
                                            placeholder(R.drawable.default_error).
                                            centerCrop()).into(ivMode);
                            body = levelList.getTextStr();
                            title = levelList.getShowTitle();
                            break;
                        case 1026://必达消息进行时
                            isOtherModeMustArriveMsg = true;
                            String mustArriveFuture = GsonUtils.toJson(resultObject.body);
                            if (mustArriveFuture.startsWith("\"") && mustArriveFuture.endsWith("\"")) {
                                mustArriveFuture = GsonUtils.parseJson(mustArriveFuture, String.class);
                            }
                            SubMsgMustArriveFuture mustArriveFutureDEMU = GsonUtils.parseJson(mustArriveFuture, SubMsgMustArriveFuture.class);
                            mustArriveFutureDEMU.setPostClientID(resultObject.getPostClientID());
                            messageBean = mustArriveFutureDEMU;
                            Glide.with(MustArriveDetailActivity.this).
                                    load(mustArriveFutureDEMU.getImage()).
                                    apply(new RequestOptions().
                                            placeholder(R.drawable.default_error).
                                            centerCrop()).into(ivMode);
                            body = mustArriveFutureDEMU.getTextStr();
                            title = mustArriveFutureDEMU.getTitle();
                            String showContentFuture = mustArriveFutureDEMU.getContent();
                            tvContentMode.setText(showContentFuture);
                            break;
                        case 1033://定位消息
                            isOtherModeMustArriveMsg = true;
                            ivMode.setImageResource(R.drawable.default_error);
                            title = "定位消息";
                            String locationMes = GsonUtils.toJson(resultObject.body);
                            if (locationMes.startsWith("\"") && locationMes.endsWith("\"")) {
                                locationMes = GsonUtils.parseJson(locationMes, String.class);
                            }
                            // messageBean stays null for location messages, so the jump item
                            // carries no content.
                            SubMsgLocation subMsgLocation = GsonUtils.parseJson(locationMes, SubMsgLocation.class);
                            tvContentMode.setText(subMsgLocation.locationStr);
                            break;
                    }

                    // The message type set here replaces any type set inside the switch.
                    item.setMessageID("");
                    item.setContent(messageBean);
                    item.setMessageType(resultObject.getType());


                    // Typed bodies show the card and keep the body text from getTextStr. Plain
                    // messages hide the card and use getTitleStr as the text.
                    if (isOtherModeMustArriveMsg) {
                        // The listener is set again on every fetch, so a tap always uses the item
                        // built by the latest response.
                        otherModeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MustArriveJumpHelper.getInstance(MustArriveDetailActivity.this).jumpTo(item);
                            }
                        });
                        titleMode.setText(title);
                        // A view can have only one parent, so the reused card is detached before
                        // being added again. Adding a view that still has a parent throws
                        // IllegalStateException.
                        othermodeRL.removeAllViews();
                        othermodeRL.addView(otherModeView);
                        othermodeRL.setVisibility(View.VISIBLE);
                    } else {
                        body = resultObject.getTitleStr();
                        othermodeRL.removeAllViews();
                        othermodeRL.setVisibility(View.GONE);
                    }

                    List<String> imgs = resultObject.getImgs();
                    // When the response has images, picList is cleared and the grid is shown. The
                    // picList field itself is pointed at the response's image list further down,
                    // and PicAdapter always reads that field.
                    if (imgs != null && imgs.size() > 0) {
                        picList.clear();
                        myGridView.setVisibility(View.VISIBLE);
                        picAdapter.notifyDataSetChanged();
                    } else {
                        myGridView.setVisibility(View.GONE);
                    }

                    // Runs the body through EaseSmileUtils and keeps the result as spannable text.
                    tvContent.setText(EaseSmileUtils.getSmiledText(MustArriveDetailActivity.this, body),
                            TextView.BufferType.SPANNABLE);
                    tvContent.setVisibility(View.VISIBLE);
                    Long sendTime = resultObject.getPostTime();
                    String timeStamp = ChatTimeHelper.getInstance().convertToday(sendTime);
                    // The header shows the post time with the full year-month-day hour:minute
                    // pattern.
                    time.setText(DateUtil.getFormatData(sendTime, "yyyy-MM-dd HH:mm"));

                    // Hidden first, so a voice row from a previous fetch does not linger on a
                    // message of another type.
                    rlVoice.setVisibility(View.GONE);
                    //语音消息
                    if (resultObject.getType() == 1004) {
                        // Voice messages parse their body into VoiceMsg. The row appears only when
                        // a URL is present, labelled with the length and a trailing double quote,
                        // so a length of 12 shows as 12".
                        final VoiceMsg voiceMsg = GsonUtils.parseJson(GsonUtils.toJson(resultObject.body), VoiceMsg.class);
                        if (!((voiceMsg.getVoiceURL()) == null)) {
                            rlVoice.setVisibility(View.VISIBLE);
                            int length = voiceMsg.getVoiceLenth();
                            tvLength.setText(length + "\"");
                            bubble.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The animated drawable is set first so that getDrawable
                                    // returns it and it can be started. The completion listener
                                    // stops it and restores the static icon.
                                    ivVoice.setImageResource(R.drawable.voice_from_icon);
                                    voiceAnimation = (AnimationDrawable) ivVoice.getDrawable();
                                    voiceAnimation.start();
                                    playVoice(voiceMsg.getVoiceURL());
                                }

                            });
                        }
                    } else {
                        rlVoice.setVisibility(View.GONE);
                    }

                    SettingPrefChatUtil.OneResentlyMustArriveCache oneResentlyMustArriveCache = SettingPrefChatUtil
                            .getOneResentlyMustArriveCache();
                    String NowClientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                    if (resultObject.getAllConfirmList().contains(NowClientID)){
                        if (!resultObject.getConfirmList().contains(NowClientID)){
                            if(null!=oneResentlyMustArriveCache) {
                                int unReadCount = oneResentlyMustArriveCache.getMustArriveUnreadCount() + 1;
                                oneResentlyMustArriveCache.setMustArriveUnreadCount(unReadCount);
                                SettingPrefChatUtil.setOneResentlyMustArriveCache(oneResentlyMustArriveCache);
                                SettingPrefChatUtil.addOneResentlyMustArriveCache(resultObject.getMustArriveID(),
                                        oneResentlyMustArriveCache);
                            }
                        }
                    }

                    // Receivers from the confirm list are merged into memberClientId without
                    // duplicates, so repeated fetches on resume do not grow the list.
                    for (int i = 0; i < resultObject.getAllConfirmList().size(); i++) {
                        String clientID = resultObject.getAllConfirmList().get(i).getClientID();
                        //不存在此接收者，进行添加
                        if (!memberClientId.contains(clientID)) {
                            memberClientId.add(clientID);
                        }
                    }
                    //刷新头像列表
                    receiverAdapter.notifyDataSetChanged();
                    setRecipientText();

                    // Shows the merged member count, so three members show as 3人.
                    receiverNum.setText(memberClientId.size() + "人");

                    // A missing comment list is treated the same as an empty one.
                    if (commentList == null || commentList.size() == 0) {
                        tvReplynum.setText("暂无回复");
                        lvReply.setVisibility(View.GONE);
                    } else {
                        tvReplynum.setText("共有" + resultObject.getCommentList().size() + "条回复");
                        lvReply.setVisibility(View.VISIBLE);
                    }

                    //未确认收到的接收者显示确认按钮
                    resultObject.getPostClientID();
                    // Records whether the current user appears among all receivers. Only a
                    // receiver who has not confirmed gets the confirm prompt in place of the input
                    // menu.
                    int isInAllConfirmList = 0;
                    String userNowLogin = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
                    for (int i = 0; i < resultObject.getAllConfirmList().size(); i++) {
                        if (userNowLogin.equals(resultObject.getAllConfirmList().get(i).getClientID())) {
                            isInAllConfirmList = 1;
                        }
                    }
                    if (isInAllConfirmList == 1) {
                        if (!resultObject.getConfirmList().contains(userNowLogin)) {
                            easeChatInputMenu.setVisibility(View.GONE);
                            reply.setVisibility(View.VISIBLE);
                            reply.setText("确认收到后方可回复");
                            reply.setOnClickListener(myOnClickListener);
                        } else {
                            reply.setVisibility(View.GONE);
                        }
                    } else {
                        reply.setVisibility(View.GONE);
                    }

                    // The prompt's listener is set on every path. While the prompt is hidden it
                    // cannot be tapped.
                    reply.setOnClickListener(myOnClickListener);

                    picList = (ArrayList<String>) resultObject.getImgs();
                    List<ResultObjectDetailBean.AllConfirmListBean> allConfirmList = resultObject.getAllConfirmList();
                    // Receivers with status 0 are counted as unconfirmed. Statuses 1, 0, 0 give
                    // 2人未确认, and a list with no 0 gives 已全部确认.
                    int confirmInt = 0;
                    for (int i = 0; i < allConfirmList.size(); i++) {
                        if (allConfirmList.get(i).getStatus() == 0) {
                            confirmInt += 1;
                        }
                    }
                    if (confirmInt == 0) {
                        tvConfirm.setText("已全部确认");
                    } else {
                        tvConfirm.setText(confirmInt + "人未确认");
                    }
                    // Redraws the replies from replyList after the comment list has been merged
                    // above.
                    replyAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("请求失败,请稍后再试");

                    XLog.e("- 获取晴雨表天气信息的网络请求失败 -");
                }
            }
        });
    }


    /**
     * 和发件人聊天语音播放设置代码
     */

    private AnimationDrawable voiceAnimation;
    private MediaPlayer mediaPlayer;
    private boolean isPlayingVoiceMessag;
    /**
     * Used only by playVoice, to switch the audio mode and the speakerphone before each play.
     */
    private AudioManager audioManager;

    /**
     * Routes audio according to the EaseUI speaker setting. With the speaker on, normal mode and
     * the ring stream play through the loudspeaker; otherwise in-call mode and the voice-call
     * stream send the sound to the earpiece.
     */
    private void playVoice(String voiceURL) {
        if (EaseUI.getInstance().getSettingsProvider().isSpeakerOpened()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);// 关闭扬声器
            // 把声音设定成Earpiece（听筒）出来，设定为正在通话中
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        try {
            // reset returns the shared player to its idle state, which setDataSource requires
            // after an earlier play. prepareAsync keeps network loading off the UI thread, and
            // onPrepared starts playback.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(voiceURL);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Errors from a bad URL or a bad player state are only printed, and playback does not
            // start.
            e.printStackTrace();
        }
    }

    private void initOthers() {
    }

    private void sendConfirmMsgToServer(String clientID) {
    }


    private ContacterListBean getPoster(String clientID) {
        // Reads a cached contact object stored under the key clientID_ followed by the ID, such as
        // clientID_42.
        ContacterListBean contacterInfo = (ContacterListBean) ACache.get(this).getAsObject("clientID_" + clientID);
        return contacterInfo;
    }

    /**
     * Looks up the contact on the IO executor and posts the result back to the UI thread, because
     * views may only be touched there. A contact that is not found leaves the header unchanged.
     */
    private void initViews(final String clientID) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String nowLoginClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                final UserDetailItem item = OrgStrCacheManage.getInstance().getContactorDetailInfo(clientID, nowLoginClientID, false);
                MustArriveDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (item != null) {
                            name.setText(item.getUserName());
                            // Uses the application context, so the load is not tied to this
                            // activity. A fixed query suffix is appended to the image URL.
                            Glide.with(UnionApplication.getContext())
                                    .load(item.getImg() + "?imageView/1/w/100/h/100").apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_user_default_avatar)).into(avatar);
                        }
                    }
                });
            }
        });
    }

    /**
     * init文字输入
     */
    private void inputSettings() {

        easeChatInputMenu.init(null);
        extendMenuItemClickListener = new MyItemClickListener();
        // Hides the voice-mode switch, leaving text entry and the picture item registered below.
        easeChatInputMenu.getPrimaryMenu().isShowButtonSetModeVoice(false);
        // Registers the one picture item. Its id, ITEM_PIC, is what MyItemClickListener switches
        // on.
        easeChatInputMenu.registerExtendMenuItem(extendMenuTitles, extendMenuIcons, redVisible, ITEM, extendMenuItemClickListener);
        easeChatInputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                //发送文本消息
                ArrayList<String> picArr = new ArrayList<>();
                // Typed text is sent with an empty image list. Image replies reach sendTextMessage
                // through uploadPic instead.
                sendTextMessage(content, picArr);
                //隐藏回复
                reply.setVisibility(View.GONE);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {

                // Returns false, so the press-to-speak touch is not consumed. The voice-mode
                // switch is hidden anyway.
                return false;
            }
        });
    }

    //发送文本消息
    private void sendTextMessage(String textStr, ArrayList<String> picArr) {
        // A reply needs the message ID, the poster ID and the type from the loaded detail, so
        // nothing is sent before the first fetch succeeds.
        if (resultObject == null) {
            ToastUtils.showShort("评论发送失败");
            return;
        }
        //时间差
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        MustArriveCommentRequestBean bodyBean = new MustArriveCommentRequestBean();
        bodyBean.setMustArriveID(resultObject.getMustArriveID());
        bodyBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        bodyBean.setToID(resultObject.getPostClientID());
        bodyBean.setGroupID("");
        // Both timestamps add the stored offset to the device clock: an offset of 3000 ms moves a
        // clock reading of 10000 to 13000.
        bodyBean.setCreateTime(System.currentTimeMillis() + dTimeStamp);
        ArrayList<String> arrayList = new ArrayList<>();
        // The request gets its own copy of the image list, while the local comment below holds
        // picArr itself.
        arrayList.addAll(picArr);
        bodyBean.setImgs(arrayList);
        bodyBean.setType(resultObject.getType());
        bodyBean.setContent(textStr);

        // A local comment that mirrors the request is built now, so it can be shown without
        // another fetch once the server accepts it. Its commentID stays empty.
        ResultObjectDetailBean.CommentListBean commentListBean = new ResultObjectDetailBean.CommentListBean();
        commentListBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        commentListBean.setToName("");
        commentListBean.setFromName(String.valueOf(InstanceManager.getInstance().getUser().getUserName()));
        commentListBean.setToID(resultObject.getPostClientID());
        commentListBean.setGroupID("");
        commentListBean.setCreateTime(dTimeStamp + System.currentTimeMillis());
        commentListBean.setCommentID("");
        commentListBean.setMustArriveID(resultObject.getMustArriveID());
        commentListBean.setType(resultObject.getType());
        commentListBean.setContent(textStr);
        commentListBean.setImgs(picArr);
        MustArriveNewManager.getInstance().sendMustArriveComment(bodyBean, new MustArriveNewManager.MustArriveReqCallBack() {
            @Override
            public void onResult(boolean success, Object resultObject) {
                if (success) {
                    ToastUtils.showShort("回复成功");
                    //发送回复成功
                    replyList.add(0, commentListBean);
                    lvReply.setVisibility(View.VISIBLE);
                    replyAdapter.notifyDataSetChanged();
                    tvReplynum.setText("共有" + MustArriveDetailActivity.this.replyList.size() + "条回复");
                } else {
                    ToastUtils.showShort("发送回复失败");
                }

            }
        });
    }

    /*
    按钮点击事件
     */

    @Override
    public void onClick(View v) {
        // Most ids here do nothing. Only the confirm count, the more button, the content area and
        // back act.
        switch (v.getId()) {
            case R.id.rlyt_header:
                break;
            case R.id.avatar:
                break;
            case R.id.name://发件人
                break;
            case R.id.time:
                break;
            case R.id.rl_title_item:
                break;
            case R.id.tv_content:
                break;
            case R.id.line:
                break;
            case R.id.tv_confirm:
                // Opens the confirmed-members screen with the same JSON this screen received.
                Intent intent = new Intent(MustArriveDetailActivity.this, MustArriveShowConfirmMemberActivity.class);
                MustArriveRequestOneBean bean = new MustArriveRequestOneBean();
                intent.putExtra("mustArriveRequestOneBeanJson", json);
                startActivity(intent);
                break;
            case R.id.tv_replynum:
                break;
            case R.id.activity_must_arrive_detail:
                break;
            case R.id.iv_right_more:
                clickRightMore();
                break;
            case R.id.content_layout:
                // Tapping the content area closes the keyboard and the extend menu.
                easeChatInputMenu.getPrimaryMenu().hideKeyboard();
                easeChatInputMenu.hideExtendMenuContainer();
                break;
            case R.id.ibtn_back:
                // finish then sets its own result with the change flag, which replaces this one.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Attached to the confirm prompt. A tap confirms the message without following it.
     */
    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            isChecked = true;
            confirmMustArrive(false);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers fall through without touching any list.
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            switch (requestCode) {
                // A receiver pick replaces checkContactList and collects into newAddClientId only
                // the IDs not already in memberClientId: members A and B with picks B and C give
                // C. The change is then flagged for finish and submitted through reRequest.
                case 11116:
                    ArrayList<ContacterListBean> list = (ArrayList<ContacterListBean>) extras.getSerializable("mCheckList");
                    this.checkContactList.clear();
                    this.checkContactList.addAll(list);
                    receiverPicList.clear();
                    newAddClientId.clear();
                    for (int i = 0; i < list.size(); i++) {
                        ContacterListBean contacterListBean = list.get(i);
                        if (!memberClientId.contains(contacterListBean.getClientID())) {
                            newAddClientId.add(contacterListBean.getClientID());
                        }
                    }
                    isRecipentChange = true;
                    //发送网络请求添加新的接收者
                    reRequest();
                    break;
                case ITEM_PIC:
                    //回复中添加图片
                    final ArrayList<String> stringArrayList = extras.getStringArrayList("select_result");
                    //存储选择的图片
                    replyPicList.clear();
                    replyPicList.addAll(stringArrayList);

                    uploadPic(replyPicList);
                    break;
            }
        }
    }

    //延迟提交新添加的接收者，成功后重新请求数据
    private void reRequest() {
        // The retry needs the message ID and the send type from the loaded detail, so nothing is
        // sent before the first fetch succeeds.
        if (ObjectUtils.isEmpty(resultObject)) {
            //防止结果为空
            return;
        }
        // The Handler binds to the calling thread's looper, so the retry runs there after a
        // one-second delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MustArriveRetryBean bean = new MustArriveRetryBean();
                bean.setMustArriveID(resultObject.getMustArriveID());
                // Only the newly added IDs go into the alert list, not the whole receiver set.
                bean.setAlertList(newAddClientId);
                bean.setSendType(resultObject.getSendType());
                MustArriveNewManager.getInstance().mustArriveRetry(bean, new MustArriveNewManager.MustArriveReqCallBack() {
                    @Override
                    public void onResult(boolean success, Object resultObject) {
                        if (success) {
                            // On success the detail is fetched again, and the new IDs are also
                            // appended to memberClientId directly.
                            requestData(mMustArriveRequestOneBean);
                            memberClientId.addAll(newAddClientId);
                        } else {
                            ToastUtils.showShort("添加接收人失败");
                        }
                    }
                });

            }
        }, 1000);
    }


    private void uploadPic(ArrayList<String> picselectList) {
        // Shows a progress dialog that both outcomes hide.
        baseShowProgress("提交中...", true);
        UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
        uploadImageHelper.uploadImage(picselectList, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(final List<String> imgs) {

                // A null result sends nothing but still hides the progress dialog.
                if (imgs != null) {
                    MustArriveDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // sendTextMessage runs on the UI thread with empty text and the
                            // uploaded image URLs.
                            sendTextMessage("", (ArrayList<String>) imgs);
                        }
                    });
                }

                baseHideProgress();

            }

            @Override
            public void onFailure() {
                baseHideProgress();
                ToastUtils.showShort("提交失败");
            }

        });
    }

    //确认收到必达消息，isAtterntion为true时确认后再关注
    private void confirmMustArrive(final boolean isAtterntion) {
        // Confirms by mustArriveID. With isAtterntion true, a follow request is chained after a
        // successful confirm.
        DialogTool.showLoadingDialog(MustArriveDetailActivity.this, "加载中...", true);
        MustArriveNewManager.getInstance().confirmMustArrive(mustArriveID, new MustArriveNewManager.MustArriveReqCallBack() {
            @Override
            public void onResult(boolean success, Object bean) {
                DialogTool.dismissLoadingDialog();
                if (success) {
                    ToastUtils.showShort("确认成功");

                    // The list screen, when registered, marks its row as confirmed.
                    MustArriveNewActivity activity = MustArriveNewManager.getInstance().getActivity();
                    if (activity != null) {
                        activity.confirmMustArrive(mustArriveID);
                    }
                    //更新缓存中的未读消息状态
                    SettingPrefChatUtil.OneResentlyMustArriveCache cache
                            = SettingPrefChatUtil.getOneResentlyMustArriveCache();
                    // The cached unread count is lowered but never below zero: 1 becomes 0, and 0
                    // stays 0.
                    if (cache != null) {
                        int num = cache.getMustArriveUnreadCount();
                        if (num > 0) {
                            num = num - 1;
                            cache.setMustArriveUnreadCount(num);
                        }
                    }
                    // The fetch redraws the prompt state later. The prompt is also hidden and the
                    // input shown right away.
                    requestData(mMustArriveRequestOneBean);
                    reply.setVisibility(View.GONE);
                    easeChatInputMenu.setVisibility(View.VISIBLE);
                    // Following runs only after confirmation succeeds, so a failed confirm never
                    // leads to a follow.
                    if (isAtterntion) {
                        attentionMustArrive();
                    }

                } else {
                    ToastUtils.showShort(isAtterntion ? "关注失败" : "确认失败");
                }
            }
        });
    }

    /*
    关注必达消息
     */
    private void attentionMustArrive() {
        // Sends a one-item ID list. On success the local attention list gains the current user, so
        // the more menu offers unfollow next time.
        ArrayList<String> list = new ArrayList<>();
        list.add(mustArriveID);
        DialogTool.showLoadingDialog(this, "加载中...", true);
        MustArriveNewManager.getInstance().attentionMustArrive(list, new MustArriveNewManager.MustArriveReqCallBack() {
            @Override
            public void onResult(boolean success, Object bean) {
                DialogTool.dismissLoadingDialog();
                if (success) {
                    ToastUtils.showShort("关注成功");
                    resultObject.getAttentionList().add(mCurrentID);
                    MustArriveNewActivity activity = MustArriveNewManager.getInstance().getActivity();
                    if (activity != null) {
                        activity.attentionCallBack(mustArriveID, true);
                    }
                } else {
                    ToastUtils.showShort("关注失败");
                }
            }
        });
    }


    /*
    中区点击收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int location[] = new int[2];
        easeChatInputMenu.getLocationOnScreen(location);
        int y = location[1];

        // Takes the input menu's top on screen. A touch above it, while more than 150 dp of screen
        // lies below that top, closes the keyboard and the extend menu and consumes the event. For
        // example, with a 2000 px screen, the menu top at 1200 and 150 dp equal to 450 px, 800 >
        // 450, so a touch at y 500 is swallowed.
        if (ev.getY() < y && ScreenUtils.getScreenHeight() - y > SizeUtils.dp2px(150)) {
            easeChatInputMenu.getPrimaryMenu().hideKeyboard();
            easeChatInputMenu.hideExtendMenuContainer();
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        // The back button, the back key and delete all end here, so the caller gets RESULT_OK with
        // is_mustarrive_change telling whether receivers were changed.
        Intent intent = new Intent();
        intent.putExtra("is_mustarrive_change", isRecipentChange);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /*
    九宫格adapter
     */
    class PicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public Object getItem(int position) {
            return picList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh item view is inflated for every position instead of reusing convertView.
            convertView = View.inflate(MustArriveDetailActivity.this, R.layout.item_gv_inflate_detail, null);
            ImageView ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
            // Appends the same fixed query suffix to the image URL as the avatar loads do.
            Glide.with(MustArriveDetailActivity.this).
                    load(picList.get(position) + "?imageView/1/w/100/h/100").
                    apply(new RequestOptions().
                            placeholder(R.drawable.default_error).
                            centerCrop()).into(ivPic);
            return convertView;
        }
    }

    class ReceiverAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            //接收者最多显示4个，外加一个加号
            if (memberClientId == null || memberClientId.size() <= 0) {
                // No members give only the plus tile. Two members give 3 tiles. Four or more are
                // capped at 5, which shows the first four members and the plus tile.
                return 1;
            } else if (memberClientId.size() < 4) {
                return memberClientId.size() + 1;
            } else {
                return 5;
            }
        }

        @Override
        public Object getItem(int position) {
            return memberClientId.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The last position is always the plus tile, which opens chooseReceiver. Earlier
            // positions show members in list order.
            if (position == getCount() - 1) {
                //加号图片
                convertView = View.inflate(MustArriveDetailActivity.this, R.layout.item_gv_receiver, null);
                ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
                avatar.setImageResource(R.drawable.add_receiver);
                tvName.setText("");
                convertView.setFocusable(false);
                convertView.setClickable(true);

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chooseReceiver();
                    }
                });
                return convertView;
            } else {
                convertView = View.inflate(MustArriveDetailActivity.this, R.layout.item_gv_receiver, null);
                convertView.setFocusable(true);
                convertView.setClickable(false);
                ImageView avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
                TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
                String clientID = memberClientId.get(position);
                // Avatar and name are filled by a static helper of the meeting-appointment screen,
                // from the user cache.
                MeetingAppointmentDetailActivity.getUserCacheAndsetData(MustArriveDetailActivity.this, avatar, tvName, clientID);
                tvName.setVisibility(View.VISIBLE);

                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a member opens the order-and-receiver screen with startActivity
                        // and no request code, so nothing comes back to onActivityResult.
                        Intent intent = new Intent();
                        ChooseReceiverAndOrderBean bean  = new ChooseReceiverAndOrderBean();
                        bean.receiverList = memberClientId;
                        intent.setClass(MustArriveDetailActivity.this, ChooseReceiverAndOrderActivity.class);
                        intent.putExtra("bean", GsonUtils.toJson(bean));

                        startActivity(intent);
                    }
                });

            }
            return convertView;
        }
    }

    /*
    set回复ListView
     */
    class ReplyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return replyList.size();
        }

        @Override
        public Object getItem(int position) {
            return replyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is created only together with a new view, and its fields are looked up
            // again on every bind.
            ReplyViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(MustArriveDetailActivity.this, R.layout.item_lv_reply, null);
                holder = new ReplyViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (ReplyViewHolder) convertView.getTag();
            }

            //获取名片，设置名字图片
            final ResultObjectDetailBean.CommentListBean commentListBean = replyList.get(position);
            System.out.println("commentListBean" + commentListBean);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.iv = (ImageView) convertView.findViewById(R.id.ivImg);
            holder.ivReplyitem = (ImageView) convertView.findViewById(R.id.iv_imreply);
            final String clientID = replyList.get(position).getFromID();
            final ReplyViewHolder replyViewHolder = holder;
            // The name and avatar are looked up on the IO executor and applied on the UI thread
            // through the captured holder.
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String nowLoginClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                    final UserDetailItem item = OrgStrCacheManage.getInstance().getContactorDetailInfo(clientID, nowLoginClientID, false);
                    MustArriveDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (item != null) {
                                replyViewHolder.tvName.setText(item.getUserName());
                                Glide.with(UnionApplication.getContext())
                                        .load(item.getImg() + "?imageView/1/w/100/h/100").apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_user_default_avatar)).into(replyViewHolder.iv);
                            }
                        }
                    });
                }
            });

            // Only the first image is shown as a thumbnail. Tapping it previews the whole image
            // list from index 0.
            final ArrayList<String> imgs = (ArrayList<String>) replyList.get(position).getImgs();
            if (imgs.size() != 0) {
                Glide.with(MustArriveDetailActivity.this).
                        load(imgs.get(0) + "?imageView/1/w/100/h/100").
                        apply(new RequestOptions().
                                centerCrop().
                                placeholder(R.drawable.default_error)).into(holder.ivReplyitem);
                holder.ivReplyitem.setVisibility(View.VISIBLE);
                holder.ivReplyitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        //预览图片
                        intent.putExtra("list", imgs);
                        intent.putExtra("pos", 0);
                        intent.setClass(MustArriveDetailActivity.this, PhotoActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                holder.ivReplyitem.setVisibility(View.GONE);
            }
            //时间显示
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            // Formats the comment time with ChatTimeHelper.convertToday.
            String time = ChatTimeHelper.getInstance().convertToday(
                    replyList.get(position).getCreateTime());
            holder.tvTime.setText(time);
            //文字显示
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvContent.setText(EaseSmileUtils.getSmiledText(MustArriveDetailActivity.this,
                    replyList.get(position).getContent()), TextView.BufferType.SPANNABLE);

            return convertView;
        }
    }

    /**
     * Row views kept as the row's tag so that a reused row can be found again. ReplyAdapter fills
     * the fields on every bind.
     */
    static class ReplyViewHolder {
        public TextView tvName;
        public ImageView iv;
        public TextView tvTime;
        public ImageView ivReplyitem;
        public TextView tvContent;
    }


    /**
     * Returning false leaves long presses unhandled, so they fall through to the list's default
     * handling.
     */
    private class ReplyListViewOnItemLongClickListener implements AdapterView.OnItemLongClickListener {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return false;
        }

    }

    /**
     * 点击回复显示输入框
     */
    private class ReplyListViewOnItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Tapping any reply shows the input menu again, even when it was hidden behind the confirm
         * prompt.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            easeChatInputMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles the extend menu. The picture item opens the multi-image selector with ITEM_PIC as
     * its request code, then closes the extend menu.
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            switch (itemId) {
                case ITEM_PIC:
                    ImageSelectorHelper.getInstance(MustArriveDetailActivity.this).
                            executeMultiImage(1, null, ITEM_PIC);
                    easeChatInputMenu.hideExtendMenuContainer();
                    break;
                default:
                    break;
            }
        }
    }
}
