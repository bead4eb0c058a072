/*
 * Shows one meeting appointment in detail and lets the viewer act on it: the poster can show the
 * sign-in QR code, modify, cancel or delete the meeting and add receivers, while a receiver
 * confirms joining or not joining, follows it and posts replies with text or pictures. onResume
 * posts the request bean to meeting/one, the parsed response is kept in
 * meetingAppointmentDetailRepBean and body, and refreshUI redraws every section from them. Several
 * actions end by calling request again, so the screen is redrawn from the server's answer. The
 * receiver, picture, reply and dynamic adapters read the shared lists memberClientId, picList,
 * replyList and dynamicList, which refreshUI and the action callbacks fill. Outcomes are also
 * pushed to MustArriveNewManager's current MustArriveNewActivity when one exists, and this
 * instance stays registered by meetingID in MARemDialogCardShowManage and on EventBus until
 * onDestroy.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Spannable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.easeui.domain.EaseEmojicon;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.easeui.widget.EaseChatExtendMenu;
import cn.symedor.brivirel.easeui.widget.EaseChatInputMenu;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefChatUtil;
import cn.symedor.brivirel.newsolution.comment.enumeration.XZ_MUSTARRIVE_TYPE;
import cn.symedor.brivirel.newsolution.ui.chat.helper.ChatTimeHelper;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.ChooseReceiverActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.ChooseReceiverAndOrderActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.MustArriveNewActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.ChooseReceiverMessageEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedListItem;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.MustArriveRetryBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.NewMustArriveCreateBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.ReceiverMemberBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveCommentRequestBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MARemDialogCardShowManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointDetailReqBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointReponseBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointmentConfirmReqBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointmentDetailRepBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointmentRequestBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointmentnoParamsRep;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingCancleReqBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingDeleteBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingDeleteRep;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.ChooseReceiverAndOrderBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.PhotoActivity;
import cn.symedor.brivirel.newsolution.widget.ActionSheetDialog;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.ScrollViewWithList;
import cn.symedor.brivirel.newsolution.widget.WorkGroupScrollView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会议预约详情
 */
public class MeetingAppointmentDetailActivity extends BaseExtActivity implements View.OnClickListener {
    /**
     * Public constant of 5. ReceiverAdapter.getCount also stops at five cells, but it uses its own
     * literal rather than this constant.
     */
    public static final int GRIDVIEWSINGLELINESNUM = 5;
    /**
     * JOIN and NOTJOIN are the participation values sent to the confirm APIs and passed to
     * callBackMeetingConfirmData. They match body.getStatus(), where 1 means not yet chosen, 2
     * joining and 3 not joining.
     */
    public static final int JOIN = 2;
    public static final int NOTJOIN = 3;
    /**
     * Event type that onMessageEvent reacts to. The same text is put into the intents and bundles
     * for the join list and receiver chooser under the key RECEIVERTYPE_MEETSELF.
     */
    public static final String RECEIVERTYPE_MEETSELF = "meetself";
    /**
     * ITEM_PIC has three uses: the id of the single extend-menu item, the last argument to
     * executeMultiImage, and the request code case that onActivityResult reads select_result from.
     */
    public static final int ITEM_PIC = 11111; //照片图片
    private ImageButton ivback, ivMore;
    private TextView tvCommentcount, tvDynamic, tvDoReply, tvDoJoin, tvDonotJoin, tvCancle;
    private ReplyAdapter replyAdapter;
    private ScrollViewWithList lv_reply_dynamic;
    /**
     * Replies shown by ReplyAdapter. refreshUI refills it from body.getCommentList(), and
     * sendTextMessage inserts a locally built reply at index 0 after the server accepts it.
     */
    private ArrayList<MeetingAppointmentDetailRepBean.BodyBean.CommentListBean> replyList = new ArrayList<>();
    /**
     * Dynamic entries shown by DynamicAdapter. refreshUI clears and refills it only when the
     * server list is non-null, so a null list keeps the previous entries.
     */
    private ArrayList<MeetingAppointmentDetailRepBean.BodyBean.DynamicListBean> dynamicList = new ArrayList<>();
    private MyGridView gvPic;
    private ReceiverAdapter receiverAdapter;
    private GridView receiverGv;
    private LinearLayout llMoreAction, llReplyJoinorNot;
    private WorkGroupScrollView scroll_view;
    /**
     * mCurrentID is the logged-in client id, fixed once in onCreate. meetingID is the key under
     * which this activity is stored in, and later removed from, MARemDialogCardShowManage.
     */
    private String mCurrentID, meetingID, relationID;
    private MyOnClickListener myOnClickListener;
    private TextView tvSginIn, tvContent;
    private TextView line;
    private RelativeLayout receiverAvatar, RlSignIn;
    private DynamicAdapter dynamicAdapter;
    private ImageView avatar, ivJoinorNot;
    private TextView name, time, tvShowQRCode, tvChangeJoinstate;
    private TextView tvMeetingtime, tvMeetingaddress, tvMeetingremindtime, tvMeetingModifier, tvMeetingCancle, tvMeetingDelete;
    /**
     * Both stay null until the first meeting/one response is parsed. Click handlers that read body
     * therefore check it first and return early when it is still empty.
     */
    private MeetingAppointmentDetailRepBean meetingAppointmentDetailRepBean;
    private MeetingAppointmentDetailRepBean.BodyBean body;
    private PicAdapter picAdapter;
    private RelativeLayout rlTitleItem;
    /**
     * Contacts handed to the receiver chooser as selectList. chooseReceiver rebuilds it with only
     * client IDs set, onMessageEvent sets it to the current user alone, and onActivityResult
     * replaces it with the chooser's mCheckList.
     */
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<>();
    /**
     * Only the receivers added in the latest step. It is cleared before each addition and then
     * passed as the alert list to mustArriveRetry, so only those people are notified again, not
     * the whole meeting.
     */
    private ArrayList<String> newAddClientId = new ArrayList<>();
    private ArrayList<ReceiverMemberBean> receiverPicList = new ArrayList<>();
    private TextView receiverNum;
    /**
     * Local paths picked for a reply picture. onActivityResult refills it and then hands it to
     * uploadPic.
     */
    private ArrayList<String> replyPicList = new ArrayList<>();
    /**
     * str, pic, redVisible and ITEM are parallel arrays with one entry each. inputSettings
     * registers them together, so index 0 of each describes the same picture item, and their
     * lengths must stay equal.
     */
    private String[] str = new String[]{
            "图片"};
    private int[] pic = new int[]{
            R.drawable.ic_tupian};
    private int[] redVisible = new int[]{0};
    private int[] ITEM = new int[]{
            ITEM_PIC};
    private MyItemClickListener extendMenuItemClickListener;
    private EaseChatInputMenu easeChatInputMenu;
    // 图片list（大图）
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Request sent on every refresh. onCreate parses it from the intent and then overwrites its
     * clientID with mCurrentID, so each meeting/one call asks as the logged-in user.
     */
    private MeetingAppointDetailReqBean meetingAppointDetailReqBean;
    private MustArrivedListItem mustArrivedListItem;
    /**
     * aLong is added to System.currentTimeMillis() in the sign-in window and delete checks. Only
     * sendMeetingApointment assigns it, from the dTimeStamp preference, so until then it is 0 and
     * those checks use plain device time.
     */
    private long aLong;
    private MoreActionOnClickListener moreActionOnClickListener;
    // 是否是本人发起的会议
    private boolean isIsend = false;

    //会议成员的 clientId 列表
    private ArrayList<String> memberClientId = new ArrayList<>();

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialized before setContentView, so it is set up before the layout is
        // inflated.
        Fresco.initialize(this);
        setContentView(R.layout.activity_meeting_appointment_detail);
        // mCurrentID is the string form of the logged-in client id. It is used as the sender,
        // confirmer and canceller in the requests below, and as the key checked in the attention
        // list.
        mCurrentID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        //接收
        String strBean = getIntent().getStringExtra("MeetingAppointRequestOneBeanJson");
        relationID = getIntent().getStringExtra("relationId");
        // The intent must carry the MeetingAppointRequestOneBeanJson extra, because meetingID and
        // every later request depend on this parsed bean.
        meetingAppointDetailReqBean = GsonUtils.parseJson(strBean, MeetingAppointDetailReqBean.class);
        meetingID = meetingAppointDetailReqBean.getMeetingID();
        //保存当前页面
        MARemDialogCardShowManage.getInstance().getMeetingAtyMap().put(meetingID, this);
        //标题返回
        ivback = findViewById(R.id.ibtn_back);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK on leaving by the title back button, the same result
                // onBackPressed sets, so the caller sees the same result either way.
                setResult(RESULT_OK);
                finish();
            }
        });
        //标题右侧点点点
        ivMore = findViewById(R.id.iv_more);
        llMoreAction = findViewById(R.id.ll_more_action);
        ivMore.setOnClickListener(this);
        scroll_view = (WorkGroupScrollView) findViewById(R.id.scroll_view);
        myOnClickListener = new MyOnClickListener();
        gvPic = findViewById(R.id.gv_pic);
        receiverAvatar = findViewById(R.id.receiver_avatar);
        avatar = findViewById(R.id.avatar);
        name = findViewById(R.id.name);
        time = findViewById(R.id.time);
        ivJoinorNot = findViewById(R.id.iv_join_notjoin);
        tvMeetingtime = findViewById(R.id.tv_meetingtime);
        tvMeetingaddress = findViewById(R.id.tv_meetingaddress);
        tvMeetingremindtime = findViewById(R.id.tv_meetingremindtime);
        tvCommentcount = findViewById(R.id.tv_commentcount);
        tvDynamic = findViewById(R.id.tv_dynamic);
        tvCommentcount.setOnClickListener(this);
        tvDynamic.setOnClickListener(this);
        easeChatInputMenu = findViewById(R.id.input_menu);
        // The input menu starts visible. refreshUI hides it only for a receiver who has not yet
        // chosen, and shows the join or not-join bar instead.
        easeChatInputMenu.setVisibility(View.VISIBLE);
        rlTitleItem = findViewById(R.id.rl_title_item);
        tvContent = findViewById(R.id.tv_content);
        line = findViewById(R.id.line);
        RlSignIn = findViewById(R.id.rl_sign_in);
        RlSignIn.setOnClickListener(this);
        tvSginIn = findViewById(R.id.tv_sign_in);

        llReplyJoinorNot = findViewById(R.id.ll_reply_orjoin_ornot);
        tvDoReply = findViewById(R.id.tv_doreply);
        tvDoJoin = findViewById(R.id.tv_dojoin);
        tvDonotJoin = findViewById(R.id.tv_donotjoin);

        tvDoReply.setOnClickListener(this);
        tvDoJoin.setOnClickListener(this);
        tvDonotJoin.setOnClickListener(this);
        receiverNum = findViewById(R.id.receivernum);

        //回复&&动态
        lv_reply_dynamic = findViewById(R.id.lv_reply_dynamic);
        receiverGv = findViewById(R.id.gv_mustarrive_receiver);

        avatar.setOnClickListener(this);
        name.setOnClickListener(this);
        time.setOnClickListener(this);
        rlTitleItem.setOnClickListener(this);
        tvContent.setOnClickListener(this);
        line.setOnClickListener(this);
        picAdapter = new PicAdapter();
        receiverAdapter = new ReceiverAdapter();
        gvPic.setAdapter(picAdapter);
        //默认显示接收人头像
        receiverAvatar.setVisibility(View.VISIBLE);
        // Must run after easeChatInputMenu is looked up above, since it calls init and registers
        // the picture menu item on that view.
        inputSettings();
        tvCancle = findViewById(R.id.tv_cancle);
        tvMeetingCancle = findViewById(R.id.tv_meeting_cancle);
        tvMeetingDelete = findViewById(R.id.tv_meeting_delete);
        tvMeetingModifier = findViewById(R.id.tv_meeting_modifier);

        tvShowQRCode = findViewById(R.id.tv_show_qr);
        tvChangeJoinstate = findViewById(R.id.tv_change_join_ornot);
        moreActionOnClickListener = new MoreActionOnClickListener();

        receiverAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the receiver area opens the join list for this meeting.
                // startActivity2MeetingJoinListAty adds the current selection only when the viewer
                // is the poster.
                startActivity2MeetingJoinListAty(meetingAppointDetailReqBean.getMeetingID());
            }
        });
        //注册监听
        EventBus.getDefault().register(this);

        // The header avatar and name come from the clientID in the incoming request bean. This
        // call must stay before the overwrite at the end of onCreate, which replaces that clientID
        // with the logged-in user.
        initViews(meetingAppointDetailReqBean.getClientID());

        // Hidden until refreshUI finds at least one image in body.getImgs().
        gvPic.setVisibility(View.GONE);

        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Opens PhotoActivity with whatever picList holds at tap time, starting at the
                // tapped position. picList is replaced with the server's image list at the end of
                // each refreshUI.
                Intent intent = new Intent();
                intent.putExtra("list", picList);
                intent.putExtra("pos", pos);
                intent.setClass(MeetingAppointmentDetailActivity.this, PhotoActivity.class);
                startActivity(intent);
            }
        });
        // From here on, every meeting/one request carries the logged-in user's id instead of the
        // id that came with the intent.
        meetingAppointDetailReqBean.setClientID(mCurrentID);
    }

    @Override
    protected void onResume() {
        // The details are reloaded on every resume, not only on first start. Returning from
        // modify, sign-in, QR or join-list screens therefore redraws from fresh server data.
        super.onResume();
        // 会议预约详情
        request(meetingAppointDetailReqBean);
    }

    /**
     * 选择接收人返回：meetself 表示把本人添加为会议成员
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseReceiverMessageEvent event) {
        // Handles only the meetself event type, which adds the logged-in user to the meeting. It
        // puts that user into checkContactList, memberClientId and newAddClientId, redraws the
        // receiver grid, and alerts the user through reRequest; a user who is already a member
        // gets a "do not add again" toast.
        XLog.i("EventBus返回前newAddClientId:", "" + newAddClientId.size());
        if (this == null) {
            return;
        }
        if (event.type.equals(RECEIVERTYPE_MEETSELF)) {
            XLog.i("EventBus返回后newAddClientId:", "" + newAddClientId.size());
            checkContactList.clear();
            ContacterListBean mCurrentInfo = new ContacterListBean();
            mCurrentInfo.setUserName(UserInstance.getInstance().getNowUserName());
            mCurrentInfo.setClientID(String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            mCurrentInfo.setImg(InstanceManager.getInstance().getUser().getImg());
            checkContactList.add(mCurrentInfo);
            // The membership check uses InstanceManager's user clientId, while the contact entry
            // above uses UserInstance's id. Both are turned into strings before they are compared
            // with memberClientId.
            if (!memberClientId.contains(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                memberClientId.add(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                // newAddClientId is cleared first, so reRequest alerts only this one user and not
                // receivers added earlier.
                newAddClientId.clear();
                newAddClientId.add(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                receiverAdapter.notifyDataSetChanged();
                // The receiver grid is redrawn before the server call returns, so the local member
                // list already shows the addition even if mustArriveRetry later fails.
                reRequest();
            } else {
                ToastUtils.showShort("请勿重复添加");
            }
        }
    }

    @Override
    protected void onDestroy() {
        //移除保存的页面
        MARemDialogCardShowManage.getInstance().getMeetingAtyMap().remove(meetingID);
        // Undoes the registrations made in onCreate: the map entry keyed by meetingID is removed
        // just above, and EventBus stops delivering ChooseReceiverMessageEvent to this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks for the views that were given this listener in onCreate. Views whose
        // ids have no case here, such as the avatar, name, time and content views, do nothing.
        switch (v.getId()) {
            case R.id.iv_more:
                onIvMoreClick();
                break;
            case R.id.rl_sign_in:
                // body is null until the first meeting/one response arrives. Without this guard,
                // reading body.getMeetingID() on an early tap would throw.
                if (ObjectUtils.isEmpty(body)) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, SignInListActivity.class);
                intent.putExtra("meetingID", body.getMeetingID());
                intent.putExtra("isIsend", isIsend);
                startActivity(intent);
                break;

            case R.id.tv_doreply:
                // Reply hides the join or not-join bar and shows the text input in its place. A
                // later successful confirm or send sets the bar's visibility again.
                llReplyJoinorNot.setVisibility(View.GONE);
                easeChatInputMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_dojoin:
                if (ObjectUtils.isEmpty(body)) {
                    return;
                }
                initConfirmJoinDialog();
                break;
            case R.id.tv_donotjoin:
                //用户点击不参加，弹出原因输入框
                if (ObjectUtils.isEmpty(body)) {
                    return;
                }
                // Builds a not-join confirm request with an empty group ID and NOTJOIN. The reason
                // is filled in later by initConfirmNotJoinDialog before it is sent.
                MeetingAppointmentConfirmReqBean meetingAppointmentConfirmReqBean = new MeetingAppointmentConfirmReqBean();
                meetingAppointmentConfirmReqBean.setClientID(mCurrentID);
                meetingAppointmentConfirmReqBean.setMeetingID(body.getMeetingID());
                meetingAppointmentConfirmReqBean.setGroupID("");
                meetingAppointmentConfirmReqBean.setStatus(NOTJOIN);
                initConfirmNotJoinDialog(meetingAppointmentConfirmReqBean, false);
                break;
            case R.id.tv_commentcount:
                // The two tabs share one list view: each tap swaps in the other adapter and moves
                // the highlight background to the tapped tab.
                lv_reply_dynamic.setAdapter(replyAdapter);
                tvCommentcount.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvDynamic.setBackgroundColor(Color.WHITE);
                break;
            case R.id.tv_dynamic:
                lv_reply_dynamic.setAdapter(dynamicAdapter);
                tvDynamic.setBackgroundResource(R.drawable.bg_unselected_right1);
                tvCommentcount.setBackgroundColor(Color.WHITE);
                break;
        }
    }

    /**
     * Builds and shows the action sheet for the title's more button. The first item is always
     * follow or unfollow. The rest depend on whether the viewer posted the meeting (by meeting
     * status) or received it (by the viewer's participation status). Nothing happens until body
     * has loaded.
     */
    private void onIvMoreClick() {
        if (ObjectUtils.isEmpty(body)) {
            return;
        }
        int mettingStatus = body.getMeetingStatus();
        long startTime = body.getMeetingStartTime();
        String showQrStr = "";
        // Picks the QR label text. Sign-in opens 30 minutes before the start (1000*60*30 =
        // 1,800,000 ms). Example: for a start at 10:00 and an end at 11:00, a time of 9:00 gives
        // the not-started label and 9:45 gives the signing-in label. If the meeting is not ended
        // but the end time has already passed, neither branch matches and the label stays empty.
        if (mettingStatus == 3) {
            showQrStr = "展示签到二维码(已结束)";
        } else {
            if ((startTime - 1000 * 60 * 30) > System.currentTimeMillis() + aLong) {
                showQrStr = "展示签到二维码(未开始)";
            } else {
                if ((startTime - 1000 * 60 * 30) < System.currentTimeMillis() + aLong &&
                        body.getMeetingEndTime() > System.currentTimeMillis() + aLong) {
                    showQrStr = "展示签到二维码(签到中)";
                }
            }
        }


        String btnStr = "";
        // The label depends on whether mCurrentID is in the response's attention list.
        // attentionMustArrive and the unfollow callback keep that list in step locally, so the
        // next open shows the right label.
        if (meetingAppointmentDetailRepBean.getAttentionList().contains(mCurrentID)) {
            btnStr = "取消关注";
        } else {
            btnStr = "关注";
        }
        ActionSheetDialog.OnSheetItemClickListener onSheetItemClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The list is checked again when the item is tapped, not when the sheet is built.
                // The tap unfollows if the user is in the list and follows otherwise.
                if (meetingAppointmentDetailRepBean.getAttentionList().contains(mCurrentID)) {
                    ArrayList<String> mustArrives = new ArrayList<>();
                    mustArrives.add(meetingAppointmentDetailRepBean.getMustArriveID());
                    DialogTool.showLoadingDialog(MeetingAppointmentDetailActivity.this, "加载中...", true);
                    MustArriveNewManager.getInstance()
                            .cancelAttentionMustArrive(mustArrives, new MustArriveNewManager.MustArriveReqCallBack() {
                                @Override
                                public void onResult(boolean isSuccess, Object obj) {
                                    DialogTool.dismissLoadingDialog();
                                    if (isSuccess) {
                                        if (meetingAppointmentDetailRepBean.getAttentionList().contains(mCurrentID)) {
                                            // On success the user is removed from the local
                                            // attention list and MustArriveNewActivity, if it is
                                            // open, is told the item is no longer followed. Unlike
                                            // following, unfollowing does not reload the details.
                                            meetingAppointmentDetailRepBean.getAttentionList().remove(mCurrentID);
                                        }
                                        MustArriveNewActivity mustArriveNewActivity =
                                                MustArriveNewManager.getInstance().getActivity();
                                        if (mustArriveNewActivity != null) {
                                            mustArriveNewActivity.attentionCallBack(meetingAppointmentDetailRepBean.getMustArriveID(), false);
                                        }
                                    }
                                }
                            });
                } else {
                    attentionMeeting();
                }
            }
        };
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        dialog.addSheetItem(btnStr,
                ActionSheetDialog.SheetItemColor.Green,
                15, onSheetItemClickListener);
        // Poster menu, chosen by meetingStatus: 1 (normal) adds QR, modify and cancel; 2
        // (cancelled) adds only delete; 3 (ended) adds QR, modify, cancel and delete. Any other
        // value leaves just the follow item.
        if (isIsend) {//自己发起的会议
            switch (mettingStatus) {
                case 1:
                    dialog.addSheetItem(showQrStr,
                            ActionSheetDialog.SheetItemColor.Black,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    showQrCode();
                                }
                            });
                    dialog.addSheetItem("修改会议",
                            ActionSheetDialog.SheetItemColor.Black,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    modifierMeeting();
                                }
                            });
                    dialog.addSheetItem("取消会议",
                            ActionSheetDialog.SheetItemColor.Black,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    initCancleDialog();
                                }
                            });
                    break;
                case 2:
                    dialog.addSheetItem("删除",
                            ActionSheetDialog.SheetItemColor.Red,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    meetingNewDelete();
                                }
                            });
                    break;
                case 3:
                    dialog.addSheetItem(showQrStr,
                            ActionSheetDialog.SheetItemColor.Black,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    showQrCode();
                                }
                            });
                    dialog.addSheetItem("修改会议",
                            ActionSheetDialog.SheetItemColor.Black,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    modifierMeeting();
                                }
                            });
                    dialog.addSheetItem("取消会议",
                            ActionSheetDialog.SheetItemColor.Black,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    initCancleDialog();
                                }
                            });
                    dialog.addSheetItem("删除",
                            ActionSheetDialog.SheetItemColor.Red,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    meetingNewDelete();
                                }
                            });
                    break;
            }
        } else {
            // Receiver menu, chosen by the viewer's participation status: 1 (not chosen) offers
            // delete; 2 (joining) offers change to not joining plus delete; 3 (not joining) offers
            // change to joining plus delete. Both change items call changeJoinState, which reads
            // the current status to decide the direction.
            switch (body.getStatus()) {
                case 1:
                    dialog.addSheetItem("删除",
                            ActionSheetDialog.SheetItemColor.Red,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    meetingNewDelete();
                                }
                            });
                    break;
                case 2:
                    dialog.addSheetItem("改为不参加",
                            ActionSheetDialog.SheetItemColor.Black,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    changeJoinState();
                                }
                            });
                    dialog.addSheetItem("删除",
                            ActionSheetDialog.SheetItemColor.Red,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    meetingNewDelete();
                                }
                            });
                    break;
                case 3:
                    dialog.addSheetItem("改为参加",
                            ActionSheetDialog.SheetItemColor.Black,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    changeJoinState();
                                }
                            });
                    dialog.addSheetItem("删除",
                            ActionSheetDialog.SheetItemColor.Red,
                            15, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    meetingNewDelete();
                                }
                            });
                    break;
            }
        }
        dialog.show();

    }

    /**
     * Follows the meeting. A receiver who has not yet chosen to join is first asked to confirm
     * joining, and the follow happens only after that confirm succeeds. Everyone else is followed
     * at once.
     */
    private void attentionMeeting() {
        String clientId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        // Both conditions must hold: status 1 (not yet chosen) and the logged-in id in the
        // receiver list. A poster, or someone outside the receiver list, skips the prompt.
        if (body.getStatus() == 1 && body.getReciveList().contains(clientId)) {
            new AlertDialog(this).builder().setTitle("提示")
                    .setMsg("请先选择确定是否参加此会议？")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //更新会议确认参加操作
                            MustArriveNewManager.getInstance().reqMeetingConfirm(body.getMeetingID(), JOIN, new MustArriveNewManager.MustArriveReqCallBack() {
                                // This confirm goes through MustArriveNewManager with JOIN, not
                                // through reqMeetingConfirm, so no reload is started here. The
                                // reload happens when attentionMustArrive succeeds.
                                @Override
                                public void onResult(boolean isSuccess, Object obj) {
                                    DialogTool.dismissLoadingDialog();
                                    if (isSuccess) {
                                        easeChatInputMenu.setVisibility(View.VISIBLE);
                                        llReplyJoinorNot.setVisibility(View.GONE);
                                        llMoreAction.setVisibility(View.GONE);
                                        MustArriveNewActivity mustArriveNewActivity =
                                                MustArriveNewManager.getInstance().getActivity();
                                        if (mustArriveNewActivity != null) {
                                            mustArriveNewActivity.
                                                    callBackMeetingConfirmData(JOIN, meetingAppointmentDetailRepBean.getMustArriveID());
                                        }
                                        // The follow request is sent only after joining is
                                        // confirmed. A failed confirm shows a toast and leaves the
                                        // meeting unfollowed.
                                        attentionMustArrive(meetingAppointmentDetailRepBean.getMustArriveID());
                                    } else {
                                        ToastUtils.showShort("确认参加失败");
                                    }
                                }
                            });
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else {
            // No confirmation is needed here, so the must-arrive ID from the last loaded response
            // is followed at once.
            attentionMustArrive(meetingAppointmentDetailRepBean.getMustArriveID());
        }

    }

    /**
     * Sends a one-element list to the follow API while a loading dialog is shown. On success it
     * adds mCurrentID to the local attention list, tells the list screen, shows a toast and
     * reloads the details. On failure it only shows a toast.
     */
    private void attentionMustArrive(String mustArriveId) {
        ArrayList<String> mustArrives = new ArrayList<>();
        mustArrives.add(mustArriveId);
        DialogTool.showLoadingDialog(MeetingAppointmentDetailActivity.this, "加载中...", true);
        MustArriveNewManager.getInstance()
                .attentionMustArrive(mustArrives, new MustArriveNewManager.MustArriveReqCallBack() {
                    @Override
                    public void onResult(boolean isSuccess, Object obj) {
                        DialogTool.dismissLoadingDialog();
                        if (isSuccess) {
                            // Updating the local list keeps the next action sheet's label and tap
                            // branch in step, even before the reload finishes.
                            meetingAppointmentDetailRepBean.getAttentionList().add(mCurrentID);
                            MustArriveNewActivity mustArriveNewActivity =
                                    MustArriveNewManager.getInstance().getActivity();
                            if (mustArriveNewActivity != null) {
                                mustArriveNewActivity.attentionCallBack(mustArriveId, true);
                            }
                            ToastUtils.showShort("关注成功");
                            request(meetingAppointDetailReqBean);
                        } else {
                            ToastUtils.showShort("关注失败");
                        }
                    }
                });
    }

    /**
     * Deletes the meeting through MustArriveNewManager. On success it removes the item from the
     * open list screen and finishes this page; on failure it only shows a toast.
     */
    private void meetingNewDelete() {
        MustArriveNewManager.getInstance()
                .meetingDelete(body.getMeetingID(), new MustArriveNewManager.MustArriveReqCallBack() {
                    @Override
                    public void onResult(boolean isSuccess, Object obj) {
                        DialogTool.dismissLoadingDialog();
                        if (isSuccess) {
                            ToastUtils.showShort("删除成功");
                            // A meeting still in status 1 (not yet chosen) counts as unread, so
                            // deleting it lowers the manager's unread count by one. Example: a
                            // count of 3 becomes 2.
                            if (body.getStatus() == 1) {
                                MustArriveNewManager.getInstance()
                                        .setUnReadNum(MustArriveNewManager.getInstance().getUnReadNum() - 1);
                            }
                            MustArriveNewActivity mustArriveNewActivity =
                                    MustArriveNewManager.getInstance().getActivity();
                            if (mustArriveNewActivity != null) {
                                mustArriveNewActivity.deleteMustArrive(meetingAppointmentDetailRepBean.getMustArriveID());
                            }
                            finish();
                        } else {
                            ToastUtils.showShort("删除失败");
                        }
                    }
                });
    }

    /**
     * Cancels the meeting with the given reason by posting client ID, reason and meeting ID to
     * meeting/cancel. The more-actions panel is hidden and a progress dialog shown first, and
     * every outcome path hides it again.
     */
    private void meetingCancle(String reason) {
        String meetingID = body.getMeetingID();
        llMoreAction.setVisibility(View.GONE);
        baseShowProgress("", false);
        MeetingCancleReqBean meetingCancelReqBean = new MeetingCancleReqBean();
        meetingCancelReqBean .setClientID(mCurrentID);
        meetingCancelReqBean.setReason(reason);
        meetingCancelReqBean.setMeetingID(meetingID);

        XZPostBuilder builder = new XZPostBuilder();
        Type congfigType = JSONResponseHandler.makeSubEntityType(MeetingDeleteRep.class);
        try {
            // XZHTTPException is caught only around building and sending the request. Failures
            // reported later arrive through onResult with success set to false and are handled
            // there.
            builder.addRequestURL("meeting/cancel")
                    .addJsonData(meetingCancelReqBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(congfigType) {
                        @Override
                        public void onResult(boolean success, ReponseBean response) {
                            baseHideProgress();

                            if (success) {
                                // Reloads the details on success so refreshUI redraws the state
                                // icon and menus from the server's copy of the meeting.
                                request(meetingAppointDetailReqBean);
                                XLog.i("MEETINGAPPOINTMENT", "...");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        baseHideProgress();
                                        ToastUtils.showShort("会议预约取消成功");
                                    }
                                });
                            } else {
                                XLog.e("MEETINGAPPOINTMENT", "会议预约取消失败");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        baseHideProgress();
                                        ToastUtils.showShort("会议预约取消失败");
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseHideProgress();
                    ToastUtils.showShort("会议预约取消失败");
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Removes the meeting by posting client ID and meeting ID to meeting/remove. On success it
     * sets RESULT_OK and finishes; on any failure it shows a toast and stays on the page.
     */
    private void meetingDelete(String meetingID) {
        llMoreAction.setVisibility(View.GONE);
        baseShowProgress("", false);
        MeetingDeleteBean meetingDeleteBean = new MeetingDeleteBean();
        meetingDeleteBean.setClientID(mCurrentID);
        meetingDeleteBean.setMeetingID(meetingID);

        XZPostBuilder builder = new XZPostBuilder();
        Type congfigType = JSONResponseHandler.makeSubEntityType(MeetingDeleteRep.class);
        try {
            builder.addRequestURL("meeting/remove")
                    .addJsonData(meetingDeleteBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(congfigType) {
                        @Override
                        public void onResult(boolean success, ReponseBean response) {
                            baseHideProgress();

                            if (success) {
                                XLog.i("MEETINGAPPOINTMENT", "...");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        baseHideProgress();
                                        ToastUtils.showShort("会议预约删除成功");
                                        // The result is set before finish(), so the caller
                                        // receives RESULT_OK together with the closing page.
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                });

                            } else {
                                XLog.e("MEETINGAPPOINTMENT", "会议预约删除失败");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        baseHideProgress();
                                        ToastUtils.showShort("会议预约删除失败");
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseHideProgress();
                    ToastUtils.showShort("会议预约删除失败");
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Opens the edit screen with the whole last detail response as JSON. When the user comes back,
     * onResume reloads the meeting, so edits saved there show up here.
     */
    private void modifierMeeting() {
        llMoreAction.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.setClass(MeetingAppointmentDetailActivity.this, MeetingAppointmentActivity.class);
        intent.putExtra("meetingAppointmentDetailRepBean", GsonUtils.toJson(meetingAppointmentDetailRepBean));
        startActivity(intent);

    }

    /**
     * Opens MeetingQRActivity with this meeting's ID and the logged-in client ID. It needs body to
     * be loaded, which onIvMoreClick has already checked.
     */
    private void showQrCode() {
        llMoreAction.setVisibility(View.GONE);
        Intent intent = new Intent();
        intent.putExtra("meetingID", body.getMeetingID());
        intent.putExtra("mCurrentID", mCurrentID);
        intent.setClass(MeetingAppointmentDetailActivity.this, MeetingQRActivity.class);
        startActivity(intent);
    }

    /**
     * Flips the viewer's participation, and only while the meeting is normal (meetingStatus 1).
     * Joining becomes not joining through the reason dialog; not joining becomes joining at once.
     * A cancelled or ended meeting only shows a toast.
     */
    private void changeJoinState() {
        String meetingID = body.getMeetingID();
        int mettingStatus = body.getMeetingStatus();
        if (mettingStatus == 1) {
            int status = body.getStatus();
            switch (status) {
                // Status 1 means no choice has been made yet, so there is nothing to change. The
                // user is told to choose first.
                case 1:
                    ToastUtils.showShort("您还未选择参不参加会议");
                    break;
                case 2:
                    //改为不参加，弹出原因输入框
                    MeetingAppointmentConfirmReqBean meetingAppointmentConfirmReqBean = new MeetingAppointmentConfirmReqBean();
                    meetingAppointmentConfirmReqBean.setClientID(mCurrentID);
                    meetingAppointmentConfirmReqBean.setMeetingID(meetingID);
                    meetingAppointmentConfirmReqBean.setGroupID("");
                    meetingAppointmentConfirmReqBean.setStatus(NOTJOIN);
                    initConfirmNotJoinDialog(meetingAppointmentConfirmReqBean, false);
                    break;
                // Going back to joining skips the confirm dialog that initConfirmJoinDialog shows.
                // joinRequest with status 2 sends the confirm straight away with an empty group
                // and reason.
                case 3:
                    joinRequest(body.getMeetingID(), "", 2, "", mCurrentID);
                    break;
            }
        } else if (mettingStatus == 2) {
            ToastUtils.showShort("会议已取消");
        } else if (mettingStatus == 3) {
            ToastUtils.showShort("会议已结束");
        }
        // Runs on every branch, including the toast-only ones, so the more-actions panel is always
        // closed afterwards.
        llMoreAction.setVisibility(View.GONE);
    }

    /**
     * Opens the participant list for the meeting. Only the poster's intent also carries the
     * selection mode and the current checkContactList, which lets the list screen add receivers.
     * Its result comes back under 11116, the same request code chooseReceiver uses.
     */
    private void startActivity2MeetingJoinListAty(String meetingID) {
        Intent intent = new Intent(this, MeetingJoinListActivity.class);
        intent.putExtra("meetingID", meetingID);
        intent.putExtra("isIsend", isIsend);
        if (isIsend) {
            //如果是本人的消息
            Bundle mBundle = new Bundle();
            mBundle.putInt("selectType", 5);

            intent.putExtra("RECEIVERTYPE_MEETSELF", RECEIVERTYPE_MEETSELF);
            mBundle.putSerializable("selectList", checkContactList);//传已选择的名单
            intent.putExtras(mBundle);

        }
        // With 11116 the returned selection goes through the same onActivityResult branch as the
        // receiver chooser, which alerts the new IDs and reloads.
        startActivityForResult(intent, 11116);
    }


    /**
     * Fetches the meeting from meeting/one with the given request bean. On success the result
     * object is turned back into JSON and parsed into MeetingAppointmentDetailRepBean, and body is
     * taken from it. A null response, a failure or a send exception all end with the same toast.
     */
    private void request(MeetingAppointDetailReqBean meetingAppointDetailReqBean) {
        baseShowProgress("", false);
        XZPostBuilder builder = new XZPostBuilder();
        // The handler type wraps MeetingAppointmentDetailRepBean, and the same class is used again
        // to re-parse response.getResultObject() below.
        Type congfigType = JSONResponseHandler.makeSubEntityType(MeetingAppointmentDetailRepBean.class);
        try {
            builder.addRequestURL("meeting/one")
                    .addJsonData(meetingAppointDetailReqBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(congfigType) {
                        @Override
                        public void onResult(boolean success, ReponseBean response) {

                            baseHideProgress();
                            if (success) {
                                if (response != null) {
                                    // Serializing the result object and parsing it again turns
                                    // whatever type it holds into the detail bean. The fields are
                                    // assigned in the callback, before refreshUI is posted.
                                    String data = GsonUtils.toJson(response.getResultObject());
                                    meetingAppointmentDetailRepBean = GsonUtils.parseJson(data, MeetingAppointmentDetailRepBean.class);
                                    body = meetingAppointmentDetailRepBean.getBody();
                                    XLog.i("MEETINGAPPOINTMENT", "...");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // refreshUI goes through runOnUiThread because it
                                            // changes views. Progress is hidden both before and
                                            // inside the posted runnable.
                                            baseHideProgress();
                                            refreshUI();
                                        }
                                    });
                                } else {
                                    XLog.e("MEETINGAPPOINTMENT", "会议预约详情请求失败，response为空，请检查");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            baseHideProgress();
                                            ToastUtils.showShort("网络请求会议预约详情失败");
                                        }
                                    });
                                }

                            } else {
                                XLog.e("MEETINGAPPOINTMENT", "会议预约详情请求失败");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        baseHideProgress();
                                        ToastUtils.showShort("网络请求会议预约详情失败");
                                    }
                                });
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseHideProgress();
                    ToastUtils.showShort("网络请求会议预约详情失败");
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Fills the header avatar and name for the given client ID through the shared cache lookup,
     * which completes in the background.
     */
    private void initViews(String clientID) {
        getUserCacheAndsetData(this, avatar, name, clientID);
    }

    /**
     * Redraws every section from body: the state icon, address, time, reminder, reply and dynamic
     * lists, pictures, content, sign-in summary, receiver grid and counts. It also decides whether
     * the viewer is the poster and may raise the unread badge. It must run on the UI thread after
     * body has been set.
     */
    private void refreshUI() {
        // The receiver adapter is attached only here, so the grid stays empty until the first
        // response arrives. Every reload re-attaches it.
        receiverGv.setAdapter(receiverAdapter);
        List<MeetingAppointmentDetailRepBean.BodyBean.CommentListBean> commentList = body.getCommentList();
        // isIsend is true when the logged-in user posted the meeting. It decides the action sheet,
        // the plus cell in the receiver grid and which join data the state icon uses.
        if (body.getPostClientID().equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
            //如果是本人的消息
            isIsend = true;
        } else {
            isIsend = false;
        }
        int mettingStatus = body.getMeetingStatus();
        int status = body.getStatus();
        // For a normal meeting the poster's icon shows joining only if the poster is in the join
        // list. A receiver's icon follows their status, and status 1 swaps the input menu for the
        // join or not-join bar. Cancelled (2) and ended (3) meetings show a fixed icon instead.
        if (mettingStatus == 1) {//会议是否有效（1正常、2取消、3结束）
            if (isIsend) {
                //如果是本人的消息，也要显示本人对应的参加状态
                List<String> joinClientList = body.getJoinClientList();
                if (joinClientList != null && joinClientList.size() > 0) {
                    if (joinClientList.contains(body.getPostClientID())) {
                        ivJoinorNot.setVisibility(View.VISIBLE);
                        ivJoinorNot.setImageResource(R.drawable.iv_join);
                    } else {
                        ivJoinorNot.setVisibility(View.GONE);
                    }

                } else {
                    XLog.e("MeetingAppointmentDetailActivity 参加人数错误...");
                }
            } else {
                // Status 1 needs an answer first, so the input is hidden and the join or not-join
                // bar is shown. Statuses 2 and 3 pick the join or not-join icon, and any other
                // value hides the icon and logs it.
                if (status == 1) {//1（未选择）2（参加）3（不参加）
                    ivJoinorNot.setVisibility(View.GONE);
                    llReplyJoinorNot.setVisibility(View.VISIBLE);
                    easeChatInputMenu.setVisibility(View.GONE);
                } else if (status == 2) {
                    ivJoinorNot.setVisibility(View.VISIBLE);
                    ivJoinorNot.setImageResource(R.drawable.iv_join);
                } else if (status == 3) {
                    ivJoinorNot.setVisibility(View.VISIBLE);
                    ivJoinorNot.setImageResource(R.drawable.iv_notjoin);
                } else {
                    ivJoinorNot.setVisibility(View.GONE);
                    XLog.e("不识别的用户与会议的关系，会议详情中字段 status：" + String.valueOf(status));
                }
            }

        } else if (mettingStatus == 2) {
            ivJoinorNot.setVisibility(View.VISIBLE);
            ivJoinorNot.setImageResource(R.drawable.iv_cancled);
        } else if (mettingStatus == 3) {
            ivJoinorNot.setVisibility(View.VISIBLE);
            ivJoinorNot.setImageResource(R.drawable.iv_finished);

        } else {
            ivJoinorNot.setVisibility(View.GONE);
            XLog.e("不识别的会议状态，会议详情中字段 meetingStatus：" + String.valueOf(mettingStatus));
        }
        // The address row is hidden when the address is empty and otherwise shown with a 地点
        // (location) prefix.
        if (StringUtils.checkEmpty(body.getMeetingAddress())) {
            tvMeetingaddress.setVisibility(View.GONE);
        } else {
            tvMeetingaddress.setText("地点：" + body.getMeetingAddress());
            tvMeetingaddress.setVisibility(View.VISIBLE);
        }
        // getStringTimeFromLong shortens the range when start and end fall on the same day, for
        // example one date with the weekday followed by two times.
        String meetingTime = getStringTimeFromLong(body.getMeetingStartTime(), body.getMeetingEndTime());
        tvMeetingtime.setText(meetingTime);
        tvMeetingtime.setVisibility(View.VISIBLE);

        tvMeetingremindtime.setVisibility(View.VISIBLE);
        String materStr = "";
        // An empty reminder string is shown as 无 (none), so the reminder row is always visible
        // with some text.
        if (StringUtils.checkEmpty(body.getAdvanceRemindStr())) {
            materStr = "无";
        } else {
            materStr = body.getAdvanceRemindStr();
        }
        tvMeetingremindtime.setText("提醒：" + materStr);
        // 回复
        if (commentList != null) {
            // replyList is replaced only when the server sends a non-null comment list. A null
            // list leaves the earlier replies, including any added by sendTextMessage.
            replyList.clear();
            replyList.addAll(commentList);
        }
        //动态
        List<MeetingAppointmentDetailRepBean.BodyBean.DynamicListBean> dynamicList = body.getDynamicList();
        if (dynamicList != null) {
            this.dynamicList.clear();
            this.dynamicList.addAll(dynamicList);
        }
        // The poster never sees the join or not-join bar, even if an earlier step made it visible.
        if (isIsend) {
            llReplyJoinorNot.setVisibility(View.GONE);
        }
//        支持：图片列表
        List<String> imgs = body.getImgs();

        // When images exist, picList is cleared and the grid is shown. picList itself is set from
        // imgs at the end of this method, where PicAdapter and the grid click handler read it.
        if (imgs != null && imgs.size() > 0) {
            picList.clear();
            gvPic.setVisibility(View.VISIBLE);
            picAdapter.notifyDataSetChanged();

        } else {
            gvPic.setVisibility(View.GONE);
        }
//        支持：文本内容
        String content = body.getMeetingContent();
        // The content is run through EaseSmileUtils so emoji codes in the text show as images. The
        // result is set as a Spannable.
        Spannable span = EaseSmileUtils.getSmiledText(this, content);
        // 设置内容
        tvContent.setText(span, TextView.BufferType.SPANNABLE);
        tvContent.setVisibility(View.VISIBLE);
//        支持：签到统计（人数/状态）
        int checkedNum = body.getCheckClientList().size();
        if (checkedNum == 0) {
            tvSginIn.setText("暂无人签到");
        } else {
            //接收者人数
            int receivers = body.getReciveList().size();
            if (checkedNum == receivers) {
                tvSginIn.setText("全部已签到");
            } else {
                tvSginIn.setText(checkedNum + "人已签到");
            }
        }
//        支持：发送时间
        long createTime = body.getCreateTime();
        //加载回复列表和动态列表
        replyAdapter = new ReplyAdapter();
        // New adapter instances are made on every refresh. The list then opens on the dynamic tab,
        // whatever tab was selected before the reload.
        dynamicAdapter = new DynamicAdapter();
        //初始默认是动态区底色
        tvDynamic.setBackgroundResource(R.drawable.bg_unselected_right1);
        tvCommentcount.setBackgroundColor(Color.WHITE);
        lv_reply_dynamic.setAdapter(dynamicAdapter);
        // The header time shows the meeting's creation time formatted by ChatTimeHelper, not the
        // meeting's start time.
        String convertToday = ChatTimeHelper.getInstance().convertToday(createTime);
        time.setText(convertToday);
        // Cache entry from SettingPrefChatUtil whose unread counter may be raised below. If it is
        // null, the badge is not changed.
        SettingPrefChatUtil.OneResentlyMustArriveCache o = SettingPrefChatUtil.getOneResentlyMustArriveCache();
        String clientIdStr = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

//        如果我是接收者且还未参加，并且有此条消息的缓存，就下角标+1（每条必达只加一次，重新打开本页也不再加）
        if (!SettingPrefChatUtil.map.containsKey(body.getMustArriveID())
                && body.getReciveList().contains(clientIdStr) && !body.getJoinClientList().contains(clientIdStr))
        {
            // Condition: this must-arrive ID is not yet a key in SettingPrefChatUtil.map, the
            // viewer is a receiver, and the viewer has not joined. The count is read, raised by
            // one and saved back, then addOneResentlyMustArriveCache is given the ID. Example: a
            // count of 2 becomes 3.
            if (o != null) {
                int count = o.getMustArriveUnreadCount(); //先取出来，+1，再存进去
                count = count + 1;
                o.setMustArriveUnreadCount(count);
                SettingPrefChatUtil.setOneResentlyMustArriveCache(o);

                SettingPrefChatUtil.addOneResentlyMustArriveCache(body.getMustArriveID(), o);
            }

        }

        //拿到所有接收者
        XLog.i("设置前newAddClientId:", "" + newAddClientId.size());
        // Server receivers are merged into memberClientId without duplicates. memberClientId only
        // grows: refreshUI, onMessageEvent and onActivityResult add to it, and no method here
        // removes from it.
        for (int i = 0; i < body.getReciveList().size(); i++) {
            String memberId = body.getReciveList().get(i);
            if (!memberClientId.contains(memberId)) {
                memberClientId.add(memberId);
            }
        }
        ArrayList<String> receivers = (ArrayList<String>) body.getJoinClientList();
        receiverAdapter.notifyDataSetChanged();
        // The count label shows joined over invited. Example: 3 in the join list and 8 receivers
        // gives 3/8人参加 (3/8 joining).
        receiverNum.setText(receivers.size() + "/" + body.getReciveList().size() + "人参加");
        XLog.i("设置后newAddClientId:", "" + newAddClientId.size());

//        评论初始化可见性
        if (commentList != null && commentList.size() != 0) {
            // The reply tab shows a count and the list is made visible only when there are
            // comments. When there are neither replies nor dynamics, the check below hides both
            // tabs' content and shows a placeholder.
            tvCommentcount.setText("回复" + commentList.size());
            lv_reply_dynamic.setVisibility(View.VISIBLE);
        }
        if (body.getDynamicList().size() != 0) {
            tvDynamic.setText("动态" + body.getDynamicList().size());
        }
        tvDynamic.setVisibility(View.VISIBLE);
        // With neither replies nor dynamics, the reply tab text becomes 暂无动态或回复 (no dynamics or
        // replies), and the dynamic tab and the list are hidden.
        if ((commentList == null || commentList.size() == 0) && body.getDynamicList().size() == 0) {
            tvCommentcount.setText("暂无动态或回复");
            tvDynamic.setVisibility(View.GONE);
            lv_reply_dynamic.setVisibility(View.GONE);
        }
        String postClientID = body.getPostClientID();
        boolean self = false;
        String myClientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        for (int i = 0; i < body.getReciveList().size(); i++) {
            String id = body.getReciveList().get(i);
            if (id.equals(myClientID)) {
                self = true;
                break;
            }
        }

        // picList now points at the server's image list, or at a new empty list when there are no
        // images. The picture grid and its click handler read this field.
        picList = imgs != null ? (ArrayList<String>) imgs : new ArrayList<String>();
        replyAdapter.notifyDataSetChanged();
    }

    @NonNull
    private String getStringTimeFromLong(long startTime, long endTime) {
        // Builds the meeting time label by reading month, day and hour:minute for each end through
        // DateUtils and comparing the month and day numbers. Example: 3/31 to 4/1 has a smaller
        // start month, so both full dates are shown; 3/5 to 3/7 has a smaller start day, so both
        // dates are shown; 3/5 to 3/5 gives one date with the weekday and then both times.
        String sDate = DateUtils.getDate(startTime, DateUtils.FORMAT_M);
        String sDay = DateUtils.getDate(startTime, DateUtils.FORMAT_d);
        String sTime = DateUtils.getDate(startTime, DateUtils.FORMAT_HM);
        String eDate = DateUtils.getDate(endTime, DateUtils.FORMAT_M);
        String eDay = DateUtils.getDate(endTime, DateUtils.FORMAT_d);
        String eTime = DateUtils.getDate(endTime, DateUtils.FORMAT_HM);

        // Integer.valueOf needs FORMAT_M and FORMAT_d to yield plain numbers. A non-numeric result
        // would throw NumberFormatException.
        int startMonth = Integer.valueOf(sDate);
        int endmonth = Integer.valueOf(eDate);
        int startDay = Integer.valueOf(sDay);
        int endDay = Integer.valueOf(eDay);
        String ss = DateUtils.getWeekOfDate(startTime);
        String meetingTime = "";
        if (startMonth < endmonth) {
            meetingTime = sDate + "月" + sDay + "日" + sTime + "~" + eDate + "月" + eDay + "日" + eTime;
        } else if (startMonth >= endmonth) {
            if (startDay < endDay) {
                meetingTime = sDate + "月" + sDay + "日" + sTime + "~" + eDate + "月" + eDay + "日" + eTime;
            } else {
                meetingTime = sDate + "月" + sDay + "日" + ss + sTime + "~" + eTime;

            }
        }
        return meetingTime;
    }

    //人员接收人
    class ReceiverAdapter extends BaseAdapter {

        /**
         * Cell count: no members gives 1 (only the last cell); 1 to 3 members gives members + 1; 4
         * or more gives 5. Example: 2 members gives 3 cells, with avatars at 0 and 1 and the last
         * cell at 2; 6 members gives 5 cells, with avatars at 0 to 3 and the last cell at 4.
         */
        @Override
        public int getCount() {
            int real = 1;
            if (memberClientId != null && memberClientId.size() > 0) {
                if (memberClientId.size() < 4) {
                    real = memberClientId.size() + 1;
                } else {
                    real = 5;
                }
            }

            return real;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // The last cell is always the plus slot. Only the poster gets a visible, clickable
            // plus that opens chooseReceiver; for anyone else the cell is inflated but hidden.
            if (position == getCount() - 1) {
                //如果是最后一个，本人发的会议才显示加号
                if (body.getPostClientID().equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                    View itemGV = View.inflate(MeetingAppointmentDetailActivity.this, R.layout.item_gv_receiver, null);
                    ImageView iv_avatar = (ImageView) itemGV.findViewById(R.id.iv_avatar);
                    TextView tv_name = (TextView) itemGV.findViewById(R.id.tv_name);
                    iv_avatar.setImageResource(R.drawable.add_receiver);
                    tv_name.setText("");
                    itemGV.setVisibility(View.VISIBLE);
                    itemGV.setFocusable(false);
                    itemGV.setClickable(true);
                    itemGV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XLog.i("点击newAddClientId:", "" + newAddClientId.size());
                            chooseReceiver();
                        }
                    });
                    return itemGV;

                } else {
                    View itemGV = View.inflate(MeetingAppointmentDetailActivity.this, R.layout.item_gv_receiver, null);
                    ImageView iv_avatar = (ImageView) itemGV.findViewById(R.id.iv_avatar);
                    TextView tv_name = (TextView) itemGV.findViewById(R.id.tv_name);
                    iv_avatar.setImageResource(R.drawable.add_receiver);
                    tv_name.setText("");
                    itemGV.setFocusable(false);
                    itemGV.setClickable(false);
                    itemGV.setVisibility(View.GONE);
                    //不显示这个+按钮
                    return itemGV;
                }
            }
            // Every other position shows a member avatar. A new view is inflated on each call
            // rather than reusing convertView, so getUserCacheAndsetData always writes into views
            // that belong to this position.
            final View itemGV = View.inflate(MeetingAppointmentDetailActivity.this, R.layout.item_gv_receiver, null);
            itemGV.setFocusable(true);
            itemGV.setClickable(false);
            ImageView iv_avatar = (ImageView) itemGV.findViewById(R.id.iv_avatar);
            TextView tv_name = (TextView) itemGV.findViewById(R.id.tv_name);
            // Uses memberClientId by position, so the order shown follows the order IDs were
            // added: server receivers first, then locally added ones.
            String memberId = memberClientId.get(position);
            getUserCacheAndsetData(MeetingAppointmentDetailActivity.this, iv_avatar, tv_name, memberId);
            tv_name.setVisibility(View.VISIBLE);
            itemGV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping any avatar opens ChooseReceiverAndOrderActivity with the full member
                    // ID list serialized as JSON, not just the tapped member.
                    Intent intent = new Intent();
                    ChooseReceiverAndOrderBean chooseReceiverAndOrderBean = new ChooseReceiverAndOrderBean();
                    chooseReceiverAndOrderBean.receiverList = memberClientId;
                    intent.setClass(MeetingAppointmentDetailActivity.this, ChooseReceiverAndOrderActivity.class);
                    intent.putExtra("bean", GsonUtils.toJson(chooseReceiverAndOrderBean));
                    startActivity(intent);
                }

            });
            return itemGV;
        }
    }

    private void chooseReceiver() {
        // Rebuilds checkContactList with one entry per current member, setting only the client ID.
        // The chooser gets these as already selected, under request code 11116.
        checkContactList.clear();
        XLog.e("chooseReceivernewAddClientId:", "" + memberClientId.size());
        for (String clientId : memberClientId) {
            ContacterListBean contacterListBean = new ContacterListBean();
            contacterListBean.setClientID(clientId);
            checkContactList.add(contacterListBean);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("selectType", 5);
        bundle.putString("RECEIVERTYPE_MEETSELF", "meetself");
        bundle.putSerializable("selectList", checkContactList);
        // The chooser's answer comes back to onActivityResult under case 11116. There, IDs that
        // are not yet members become the new alert list.
        IntentUtils.showActivityForResult(this, ChooseReceiverActivity.class, 11116, bundle);
    }

    /**
     * Alerts only the IDs in newAddClientId, using the must-arrive ID like the onActivityResult
     * path.
     */
    private void reRequest() {
        // The retry carries the must-arrive ID and send type from the last detail response, so
        // that response must have loaded first.
        MustArriveRetryBean mustArriveRetryBean = new MustArriveRetryBean();
        mustArriveRetryBean.setMustArriveID(meetingAppointmentDetailRepBean.getMustArriveID());
        mustArriveRetryBean.setAlertList(newAddClientId);
        mustArriveRetryBean.setSendType(meetingAppointmentDetailRepBean.getSendType());

        MustArriveNewManager.getInstance().mustArriveRetry(mustArriveRetryBean,
                new MustArriveNewManager.MustArriveReqCallBack() {
                    @Override
                    public void onResult(boolean isSuccess, Object obj) {
                        // Only failure is reported. Success shows no toast and does not reload,
                        // unlike the onActivityResult path, which reloads after its retry
                        // succeeds.
                        if (!isSuccess) {
                            ToastUtils.showShort("添加接收人失败");
                        }
                    }
                });

    }

    private void uploadPic(ArrayList<String> replyPicList) {
        // Uploads the picked local images with a progress dialog, then sends a reply whose text is
        // empty and whose images are the returned network paths. A null path list sends nothing,
        // and progress is hidden in both the success and failure callbacks.
        baseShowProgress("提交中...",true);
        UploadImageHelper uploadImageHepler = new UploadImageHelper(MeetingAppointmentDetailActivity.this);
        uploadImageHepler.uploadImage(replyPicList, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(final List<String> netPath) {
                if (netPath != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //发送带图片的评论时，无需管文字
                            String msg = "";
                            sendTextMessage(msg, (ArrayList<String>) netPath);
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

    /**
     * 表情输入
     */
    private void inputSettings() {
        // Sets up the input menu: it is not focusable by default but takes focus on touch, gets
        // the one picture item from the parallel arrays, and sends typed text as a reply with no
        // images.
        easeChatInputMenu.init(null);
        easeChatInputMenu.setFocusable(false);
        easeChatInputMenu.setFocusableInTouchMode(true);
        // The listener handles extend-menu taps by item id. Only ITEM_PIC is handled, which starts
        // the image picker.
        extendMenuItemClickListener = new MyItemClickListener();
        //设置自定义的menu
        easeChatInputMenu.registerExtendMenuItem(str, pic, redVisible, ITEM, extendMenuItemClickListener);
        easeChatInputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // A text-only send passes an empty list, which sendTextMessage copies into the
                // request's images, and closes the extend menu.
                ArrayList<String> netPath = new ArrayList<>();
                sendTextMessage(content, netPath);
                easeChatInputMenu.hideExtendMenuContainer();
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }
        });
    }

    //文字+图片的评论，图片需先上传
    private void sendTextMessage(String content, ArrayList<String> netPath) {
        // Posts a reply to the meeting poster with optional images, then adds a matching local
        // entry to the top of the reply list once the server accepts it. It needs body and the
        // detail response to be loaded.
        if (body == null) {
            ToastUtils.showShort("评论发送失败");
            return;
        }

        // A receiver who has not yet chosen (status 1) keeps the join or not-join bar visible
        // after replying. Everyone else has it hidden. The input menu stays visible in both cases.
        if (body.getStatus() == 1 && body.getReciveList().contains(mCurrentID)) {//1（未选择）2（参加）3（不参加）
            llReplyJoinorNot.setVisibility(View.VISIBLE);
            easeChatInputMenu.setVisibility(View.VISIBLE);
        } else {
            llReplyJoinorNot.setVisibility(View.GONE);
            easeChatInputMenu.setVisibility(View.VISIBLE);
        }
        // dTimeStamp is a stored offset added to the device clock, so both the request and the
        // local reply carry the same adjusted creation time.
        long timeDelay = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");

        MustArriveCommentRequestBean mustarriveCommentRequestBean = new MustArriveCommentRequestBean();
        //设置各项值
        mustarriveCommentRequestBean.setMustArriveID(body.getMustArriveID());
        mustarriveCommentRequestBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        mustarriveCommentRequestBean.setToID(body.getPostClientID());
        mustarriveCommentRequestBean.setGroupID("");
        mustarriveCommentRequestBean.setCreateTime(System.currentTimeMillis() + timeDelay);
        //评论图片
        ArrayList<String> imgs = new ArrayList<>();
        // The request gets its own copy of the image list, while the local reply entry below keeps
        // the netPath list that was passed in.
        imgs.addAll(netPath);
        mustarriveCommentRequestBean.setImgs(imgs);
        mustarriveCommentRequestBean.setType(meetingAppointmentDetailRepBean.getSendType());
        //内容
        mustarriveCommentRequestBean.setContent(content);

        //添加评论项到页面
        final MeetingAppointmentDetailRepBean.BodyBean.CommentListBean commentListBean = new MeetingAppointmentDetailRepBean.BodyBean.CommentListBean();
        // The local entry mirrors the request so it can be shown without a reload. Its comment ID
        // is empty because no server ID is known here.
        commentListBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        commentListBean.setToName("");
        commentListBean.setFromName(String.valueOf(InstanceManager.getInstance().getUser().getUserName()));
        commentListBean.setToID(body.getPostClientID());
        commentListBean.setGroupID("");
        commentListBean.setCreateTime(timeDelay + System.currentTimeMillis());
        commentListBean.setCommentID("");
        commentListBean.setMustArriveID(body.getMustArriveID());
        commentListBean.setType(meetingAppointmentDetailRepBean.getSendType());
        commentListBean.setContent(content);
        commentListBean.setImgs(netPath);

        MustArriveNewManager.getInstance()
                .sendMustArriveComment(mustarriveCommentRequestBean, new MustArriveNewManager.MustArriveReqCallBack() {
                    @Override
                    public void onResult(boolean isSuccess, Object obj) {
                        if (isSuccess) {
                            baseHideProgress();
                            ToastUtils.showShort("回复成功");
                            // The new reply goes at index 0, so it appears first. The reply
                            // adapter is then attached even if the dynamic tab was showing, and
                            // the count label is updated from replyList.
                            replyList.add(0, commentListBean);
                            lv_reply_dynamic.setVisibility(View.VISIBLE);
                            lv_reply_dynamic.setAdapter(replyAdapter);

                            replyAdapter.notifyDataSetChanged();
                            tvCommentcount.setText("回复" + replyList.size());
                        } else {
                            ToastUtils.showShort("回复失败");
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. For 11116 the result must carry the extras read below, and
        // for ITEM_PIC it must carry select_result.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            XLog.e("OnActivityRESukltnewAddClientId:", "" + newAddClientId.size());

            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case 11116://选择接收人返回

                    // When the chooser reports isSelectMySelf, nothing is done here. The
                    // add-myself path is handled by onMessageEvent, which listens for the meetself
                    // event.
                    boolean isSelectMySelf = data.getBooleanExtra("isSelectMySelf", false);
                    if (isSelectMySelf) {
                        return;
                    }
                    ArrayList<ContacterListBean> mCheckList = (ArrayList<ContacterListBean>) bundle.getSerializable("mCheckList");
                    checkContactList.clear();
                    checkContactList.addAll(mCheckList);
                    //之前添加的接收者
                    receiverPicList.clear();

                    // newAddClientId becomes the chosen IDs that are not already members, and each
                    // is also added to memberClientId. Example: members [a, b] and chosen [b, c,
                    // d] give newAddClientId [c, d] and members [a, b, c, d].
                    newAddClientId.clear();
                    for (int i = 0; i < mCheckList.size(); i++) {
                        ContacterListBean contacterListBean = mCheckList.get(i);
                        if (!memberClientId.contains(contacterListBean.getClientID())) {
                            newAddClientId.add(contacterListBean.getClientID());
                            memberClientId.add(contacterListBean.getClientID());
                        }
                    }
                    // Only the new IDs are alerted. On success the page reloads so the grid and
                    // counts come from the server. On failure the local memberClientId keeps the
                    // added IDs.
                    MustArriveRetryBean mustArriveRetryBean = new MustArriveRetryBean();
                    mustArriveRetryBean.setAlertList(newAddClientId);
                    mustArriveRetryBean.setMustArriveID(meetingAppointmentDetailRepBean.getMustArriveID());
                    mustArriveRetryBean.setSendType(meetingAppointmentDetailRepBean.getSendType());
                    //通知新增的接收人
                    MustArriveNewManager.getInstance().mustArriveRetry(mustArriveRetryBean, new MustArriveNewManager.MustArriveReqCallBack() {
                        @Override
                        public void onResult(boolean success, Object obj) {
                            if (success) {
                                ToastUtils.showShort("发送成功");
                                //重新请求刷新数据 刷新界面
                                request(meetingAppointDetailReqBean);
                            } else {
                                ToastUtils.showShort("发送成功失败");
                            }
                        }
                    });
                    break;
                //发消息图片的选择
                case ITEM_PIC:
                    // select_result holds the picked local paths. They replace replyPicList and
                    // are uploaded at once, and the upload sends the reply.
                    ArrayList<String> images = bundle.getStringArrayList("select_result");
                    replyPicList.clear();
                    replyPicList.addAll(images);
                    uploadPic(replyPicList);
                    break;

            }
        }
    }

    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    private void sendMeetingApointment() {
        // Builds a must-arrive create request from the loaded meeting: meeting type, the logged-in
        // poster, send and post time of now plus the dTimeStamp offset, receivers from
        // memberClientId, and the body fields and images copied from body. It then hands the
        // request to sendAtTime.
        NewMustArriveCreateBean newMustArriveCreateBean = new NewMustArriveCreateBean();
        MeetingAppointmentRequestBean meetingAppointmentRequestBean = new MeetingAppointmentRequestBean();
        newMustArriveCreateBean.setType(XZ_MUSTARRIVE_TYPE.NORMAL_MSG_MEETINGAPPOINTMENt.getValue());
        newMustArriveCreateBean.setPostClientID(
                mCurrentID);
        // This is the only assignment to aLong, so after this call the sign-in and delete time
        // checks also use the dTimeStamp offset.
        aLong = PreferencesUtils.getLong(this, "dTimeStamp");
        newMustArriveCreateBean.setSendTime(System.currentTimeMillis() + aLong);
        newMustArriveCreateBean.setPostTime(System.currentTimeMillis() + aLong);
        // The receiver list is memberClientId itself, so any IDs added locally on this page are
        // included.
        newMustArriveCreateBean.setReciveList(memberClientId);
        newMustArriveCreateBean.setSendType(meetingAppointmentDetailRepBean.getSendType());
        newMustArriveCreateBean.setTimeDelay(0L);

        meetingAppointmentRequestBean.setAdvanceRemindStr(body.getAdvanceRemindStr());
        meetingAppointmentRequestBean.setAdvanceRemindTime(body.getAdvanceRemindTime());
        meetingAppointmentRequestBean.setMeetingAddress(body.getMeetingAddress());
        meetingAppointmentRequestBean.setRemindType(body.getRemindType());
        meetingAppointmentRequestBean.setMeetingContent(body.getMeetingContent());
        meetingAppointmentRequestBean.setMeetingEndTime(body.getMeetingEndTime());
        meetingAppointmentRequestBean.setMeetingStartTime(body.getMeetingStartTime());

        meetingAppointmentRequestBean.setMustArriveType(XZ_MUSTARRIVE_TYPE.NORMAL_MSG_MEETINGAPPOINTMENt.getValue());
        newMustArriveCreateBean.setBody(meetingAppointmentRequestBean);
        newMustArriveCreateBean.setImgs(body.getImgs());
        sendAtTime(newMustArriveCreateBean);
    }

    private void sendAtTime(NewMustArriveCreateBean newMustArriveCreateBean) {
        // Posts the create request to mustarrive/create. Success only shows a toast, while a null
        // response, a failure or a send exception are only logged and show nothing to the user.
        String json = GsonUtils.toJson(newMustArriveCreateBean);
        XZPostBuilder builder = new XZPostBuilder();
        Type congfigType = JSONResponseHandler.makeSubEntityType(MeetingAppointReponseBean.class);
        try {
            builder.addRequestURL("mustarrive/create")
                    .addJsonData(newMustArriveCreateBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(congfigType) {
                        @Override
                        public void onResult(boolean success, ReponseBean response) {
                            if (success) {
                                if (response != null) {
                                    String data = GsonUtils.toJson(response.getResultObject());
                                    MeetingAppointReponseBean meetingAppointReponseBean = GsonUtils.parseJson(data, MeetingAppointReponseBean.class);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.showShort("会议预约发送成功");

                                        }
                                    });
                                } else {
                                    XLog.e("MEETINGAPPOINTMENT", "会议预约返回的response为空，请检查");
                                }

                            } else {
                                XLog.e("MEETINGAPPOINTMENT", "会议预约失败");
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
            e.printStackTrace();
        }

    }

    private void joinRequest(String meetingID, String groupID, int status, String reason, String clientID) {
        // Only status 2 (join) and 3 (not join) are handled. Joining sends the confirm at once,
        // while not joining first opens the reason dialog. Any other status does nothing.
        if (status == 2) {
            MeetingAppointmentConfirmReqBean meetingConfirmReqBean = new MeetingAppointmentConfirmReqBean.Builder()
                    .withMeetingID(meetingID).withClientID(clientID).
                            withGroupID(groupID).withReason(reason).
                            withStatus(status).build();
            reqMeetingConfirm(meetingConfirmReqBean, true);
        } else if (status == 3) {

            MeetingAppointmentConfirmReqBean notJoinBean = new MeetingAppointmentConfirmReqBean.Builder()
                    .withMeetingID(meetingID).withClientID(clientID).
                            withGroupID(groupID).withReason(reason).
                            withStatus(status).build();
            // The built bean already has its status and reason set. The dialog then replaces the
            // reason with what the user types before sending.
            initConfirmNotJoinDialog(notJoinBean, true);
        }

    }

    private void reqMeetingConfirm(MeetingAppointmentConfirmReqBean meetingConfirmReqBean, boolean isJoined) {
        // Posts the confirm bean to meeting/confirm. isJoined picks which success or failure text
        // and which value, JOIN or NOTJOIN, is sent to the list screen. It is read inside the
        // callbacks, so it must stay effectively final.
        baseShowProgress("", false);
        XZPostBuilder builder = new XZPostBuilder();
        Type congfigType = JSONResponseHandler.makeSubEntityType(MeetingAppointmentnoParamsRep.class);
        try {
            builder.addRequestURL("meeting/confirm")
                    .addJsonData(meetingConfirmReqBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(congfigType) {
                        @Override
                        public void onResult(boolean success, ReponseBean response) {
                            baseHideProgress();
                            if (success) {
                                // On a non-null success the details are reloaded, the input menu
                                // is shown, the bar and more-actions panel are hidden, and the
                                // list screen is told the new state. A null response counts as a
                                // failure.
                                if (response != null) {
                                    //刷新
                                    request(meetingAppointDetailReqBean);
                                    XLog.i("MEETINGAPPOINTMENT", "...");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            baseHideProgress();
                                            easeChatInputMenu.setVisibility(View.VISIBLE);
                                            // isJoined only picks the toast and the value sent to
                                            // callBackMeetingConfirmData. The request itself
                                            // already carries its own status.
                                            if (isJoined) {
                                                ToastUtils.showShort("确认参加成功");
                                                llReplyJoinorNot.setVisibility(View.GONE);
                                                llMoreAction.setVisibility(View.GONE);
                                                MustArriveNewActivity mustArriveNewActivity =
                                                        MustArriveNewManager.getInstance().getActivity();
                                                if (mustArriveNewActivity != null) {
                                                    mustArriveNewActivity.
                                                            callBackMeetingConfirmData(JOIN, meetingAppointmentDetailRepBean.getMustArriveID());
                                                }
                                            } else {
                                                ToastUtils.showShort("确认不参加成功");
                                                llReplyJoinorNot.setVisibility(View.GONE);
                                                llMoreAction.setVisibility(View.GONE);
                                                MustArriveNewActivity mustArriveNewActivity =
                                                        MustArriveNewManager.getInstance().getActivity();
                                                if (mustArriveNewActivity != null) {
                                                    mustArriveNewActivity.
                                                            callBackMeetingConfirmData(NOTJOIN, meetingAppointmentDetailRepBean.getMustArriveID());
                                                }
                                            }

                                        }
                                    });


                                } else {
                                    XLog.e("MEETINGAPPOINTMENT", "新建会议预约确认参加失败，response为空，请检查");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            baseHideProgress();
                                            if (isJoined) {
                                                ToastUtils.showShort("确认参加失败");
                                            } else {
                                                ToastUtils.showShort("确认不参加失败");
                                            }
                                            llMoreAction.setVisibility(View.GONE);
                                        }
                                    });

                                }

                            } else {
                                XLog.e("MEETINGAPPOINTMENT", "新建会议预约确认参加失败");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        baseHideProgress();
                                        if (isJoined) {
                                            ToastUtils.showShort("确认参加失败");
                                        } else {
                                            ToastUtils.showShort("确认不参加失败");
                                        }
                                        llMoreAction.setVisibility(View.GONE);
                                    }
                                });

                            }
                        }
                    });
        } catch (XZHTTPException e) {
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseHideProgress();
                    if (isJoined) {
                        ToastUtils.showShort("确认参加失败");
                    } else {
                        ToastUtils.showShort("确认不参加失败");
                    }
                    llMoreAction.setVisibility(View.GONE);
                }
            });

            e.printStackTrace();
        }
    }

    /**
     * 用户点击不参加
     *
     * @param meetingConfirmReqBean
     */
    private void initConfirmNotJoinDialog(final MeetingAppointmentConfirmReqBean meetingConfirmReqBean, boolean notJoined) {
        // Shows the reason dialog at 80% of the screen width with a 0.4 dim. OK takes the typed
        // reason, or an empty string when the text is null, and sends the prepared confirm bean.
        // Cancel just closes the dialog.
        final InputDialog inputDialog = new InputDialog(this, R.layout.meetingdetail_dialog_layout);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams layoutParams = inputDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(layoutParams);
        // Width example: a 1080-pixel-wide screen gives 1080 * 0.8 = 864 pixels, cast to int. The
        // height wraps the content.
        int size = ScreenUtils.getScreenWidth(this);
        int x = (int) (size * 0.8);
        inputDialog.getWindow().setLayout(x, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout llyt_prompt = inputDialog.findViewById(R.id.llyt_prompt);
        final EditText et_prompt_context = (EditText) inputDialog.findViewById(R.id.et_prompt_context);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.VISIBLE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Editable text = et_prompt_context.getText();
                inputDialog.dismiss();
                if (text != null) {
                    // The reason is written into the bean that was passed in, so the caller's
                    // status, meeting and client fields go out unchanged. The OK handler always
                    // passes false to reqMeetingConfirm, so the not-join messages are used.
                    meetingConfirmReqBean.setReason(text.toString());
                } else {
                    meetingConfirmReqBean.setReason("");
                }

                //相当于调用接口
                reqMeetingConfirm(meetingConfirmReqBean, false);
            }
        });
    }

    /**
     * Shows meeting images from picList. A view is inflated per call, and each URL gets a fixed
     * query suffix before Glide loads it with a placeholder and center crop.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemGV = View.inflate(MeetingAppointmentDetailActivity.this, R.layout.item_gv_inflate_detail, null);
            ImageView iv_pic = (ImageView) itemGV.findViewById(R.id.iv_pic);
            Glide.with(MeetingAppointmentDetailActivity.this)
                    .load(picList.get(position) + "?imageView/1/w/100/h/100")
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_error)
                            .centerCrop()).into(iv_pic);
            return itemGV;
        }

    }


    /**
     * Shows dynamic entries with time and emoji-converted content. convertView is reused with a
     * DynamicViewHolder tag, but the holder's views are still looked up again on each call.
     */
    private class DynamicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dynamicList.size();
        }

        @Override
        public Object getItem(int position) {
            return dynamicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String fromID = dynamicList.get(position).getPostClientID();
            DynamicViewHolder dynamicViewHolder = null;
            // A recycled view already holds its holder as its tag. A new one is inflated and
            // tagged only when convertView is null.
            if (convertView == null) {
                convertView = View.inflate(MeetingAppointmentDetailActivity.this, R.layout.item_lv_dynamic, null);
                dynamicViewHolder = new DynamicViewHolder();
                convertView.setTag(dynamicViewHolder);
            } else {
                dynamicViewHolder = (DynamicViewHolder) convertView.getTag();
            }
            MeetingAppointmentDetailRepBean.BodyBean.DynamicListBean dynamicListBean = dynamicList.get(position);
            System.out.println("commentListBean" + dynamicListBean);
            dynamicViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_dynamic_time);
            dynamicViewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_dynamic_content);
            String convertToday = ChatTimeHelper.getInstance().convertToday(dynamicListBean.getCreateTime());
            dynamicViewHolder.tvTime.setText(convertToday);
            Spannable span = EaseSmileUtils.getSmiledText(MeetingAppointmentDetailActivity.this, dynamicListBean.getContent());
            // 设置内容
            dynamicViewHolder.tvContent.setText(span, TextView.BufferType.SPANNABLE);
            return convertView;
        }


    }

    /**
     * Shows replies. Each row gets the sender's avatar and name from the user cache, a thumbnail
     * of the first image if any, the formatted time and emoji-converted content.
     */
    private class ReplyAdapter extends BaseAdapter {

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
            // fromID is the sender whose cached avatar and name fill the row. Because rows are
            // recycled, getUserCacheAndsetData tags the name view so a late result for an old row
            // is dropped.
            String fromID = replyList.get(position).getFromID();
            ReplyViewHolder replyViewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(MeetingAppointmentDetailActivity.this, R.layout.item_lv_reply, null);
                replyViewHolder = new ReplyViewHolder();
                convertView.setTag(replyViewHolder);
            } else {
                replyViewHolder = (ReplyViewHolder) convertView.getTag();
            }
            MeetingAppointmentDetailRepBean.BodyBean.CommentListBean commentListBean = replyList.get(position);
            System.out.println("commentListBean" + commentListBean);
            replyViewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_user_name);
            replyViewHolder.iv = (ImageView) convertView.findViewById(R.id.ivImg);
            getUserCacheAndsetData(MeetingAppointmentDetailActivity.this, replyViewHolder.iv, replyViewHolder.tvName, fromID);
            replyViewHolder.ivReplyitem = (ImageView) convertView.findViewById(R.id.iv_imreply);
            // Only the first image is shown as a thumbnail. Tapping it opens PhotoActivity with
            // the whole image list, starting at index 0. Rows without images hide the thumbnail
            // view, which matters because recycled rows may have shown one before.
            final ArrayList<String> imgs = (ArrayList<String>) replyList.get(position).getImgs();
            if (imgs.size() != 0) {
                Glide.with(MeetingAppointmentDetailActivity.this)
                        .load(imgs.get(0) + "?imageView/1/w/100/h/100")
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.default_error)
                                .centerCrop())
                        .into(replyViewHolder.ivReplyitem);
                replyViewHolder.ivReplyitem.setVisibility(View.VISIBLE);
                replyViewHolder.ivReplyitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("list", imgs);
                        intent.putExtra("pos", 0);
                        intent.setClass(MeetingAppointmentDetailActivity.this, PhotoActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                replyViewHolder.ivReplyitem.setVisibility(View.GONE);
            }
            replyViewHolder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            String convertToday = ChatTimeHelper.getInstance().convertToday(replyList.get(position).getCreateTime());
            replyViewHolder.tvTime.setText(convertToday);
            replyViewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            Spannable span = EaseSmileUtils.getSmiledText(MeetingAppointmentDetailActivity.this, replyList.get(position).getContent());
            // 设置内容
            replyViewHolder.tvContent.setText(span, TextView.BufferType.SPANNABLE);
            return convertView;
        }


    }

    /**
     * Click handler for the more-actions panel's buttons. Each case closes the panel or calls the
     * same helpers the action sheet uses; delete goes through meetingDelete and checks an extra
     * time rule for posters.
     */
    private class MoreActionOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancle:
                    llMoreAction.setVisibility(View.GONE);
                    break;
                case R.id.tv_meeting_modifier:
                    modifierMeeting();
                    break;
                case R.id.tv_show_qr:
                    showQrCode();
                    break;
                case R.id.tv_meeting_cancle:
                    initCancleDialog();
                    break;
                case R.id.tv_meeting_delete:
                    // A poster cannot delete a meeting that is still normal (status 1) and whose
                    // end time, measured against now plus aLong, is still ahead. Example: with an
                    // end time of 11:00 and a time of 10:30, a normal meeting shows the toast and
                    // is not deleted; cancelled or ended meetings, and receivers, go straight to
                    // meetingDelete.
                    if (isIsend) {
                        if (body.getMeetingEndTime() > System.currentTimeMillis() + aLong) {
                            if (body.getMeetingStatus() == 1) {
                                ToastUtils.showShort("会议未结束，不能删除");
                                return;
                            }
                        }
                    }
                    meetingDelete(body.getMeetingID());
                    break;
                case R.id.tv_change_join_ornot:
                    changeJoinState();
                    break;
            }
        }
    }

    /**
     * Shows the cancel dialog using the same layout as the not-join dialog, with a reason hint and
     * a title warning that receivers will stop getting reminders. OK closes it and passes the
     * typed text to meetingCancle.
     */
    private void initCancleDialog() {
        final InputDialog inputDialog = new InputDialog(this, R.layout.meetingdetail_dialog_layout);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams layoutParams = inputDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(layoutParams);
        int size = ScreenUtils.getScreenWidth(this);
        int x = (int) (size * 0.8);
        inputDialog.getWindow().setLayout(x, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout llyt_prompt = inputDialog.findViewById(R.id.llyt_prompt);
        final EditText et_prompt_context = (EditText) inputDialog.findViewById(R.id.et_prompt_context);
        et_prompt_context.setHint("原因");
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView title = (TextView) inputDialog.findViewById(R.id.tv_title);
        TextView tv_ok = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.VISIBLE);
        title.setText("取消会议后接收人将不再收到会议提醒");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Editable text = et_prompt_context.getText();
                // The dialog is closed before the request starts, and meetingCancle shows its own
                // progress while it runs.
                inputDialog.dismiss();
                //这里执行会议取消
                meetingCancle(text.toString());
            }
        });
    }

    /**
     * Shows a yes or no confirm with the dialog_has_prompt layout, sized like the other dialogs.
     * Its prompt text is hidden, so only the title question shows. OK sends a join confirm.
     */
    private void initConfirmJoinDialog() {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams layoutParams = inputDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(layoutParams);
        int size = ScreenUtils.getScreenWidth(this);
        int x = (int) (size * 0.8);
        inputDialog.getWindow().setLayout(x, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout llyt_prompt = inputDialog.findViewById(R.id.llyt_prompt);
        TextView tv_context = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView title = (TextView) inputDialog.findViewById(R.id.tv_title);
        TextView tv_cancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.VISIBLE);
        title.setText("确定要参加会议吗？");
        tv_context.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                // Status 2 (JOIN) with an empty group and reason. reqMeetingConfirm is given
                // isJoined set to true through joinRequest.
                joinRequest(body.getMeetingID(), "", 2, "", mCurrentID);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK before the default back handling finishes the activity, the same result
        // the title back button sets.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Row view references for ReplyAdapter, kept as the convertView tag. The fields are set again
     * from findViewById on every getView call.
     */
    static class ReplyViewHolder {
        public TextView tvName;
        public ImageView iv;
        public ImageView ivReplyitem;
        public TextView tvTime;
        public TextView tvContent;
    }

    /**
     * Row view references for DynamicAdapter, used the same way as ReplyViewHolder.
     */
    static class DynamicViewHolder {

        public TextView tvTime;
        public TextView tvContent;
    }

    /**
     * 获取用户缓存并设置头像和名字
     *
     * @param context
     * @param avatar
     * @param name
     * @param clientID
     */
    public static void getUserCacheAndsetData(final Activity context, final ImageView avatar, final TextView name, final String clientID) {
        // Fills an avatar and name for clientID. The contact is looked up from OrgStrCacheManage
        // on the shared IO executor, then applied on the UI thread. Nothing is applied if the
        // activity is finishing or the contact is null, so the views keep whatever they showed
        // before.
        Log.i("WebViewCommonActivity", "getUserCacheAndsetData: " + clientID);
        // The tag marks which client this name view is now waiting for. The UI-thread check
        // compares it by reference, so it passes only while this same String object is still the
        // tag.
        name.setTag(clientID);
        XZTaskExecutor.getInstance().getAllIOExecutor()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        String clientId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                        final UserDetailItem contact = OrgStrCacheManage.
                                getInstance().getContactorDetailInfo(clientID, clientId, false);

                        if (context != null) {

                            // If the activity is finishing by the time the lookup returns, no UI
                            // work is posted, so a page that is closing is not updated.
                            if (context.isFinishing()) {
                                return;
                            }
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A recycled row shows another person by now.
                                    if (name.getTag() != clientID) {
                                        return;
                                    }
                                    // Glide is given the application context, so the load is tied
                                    // to the application rather than this activity. The same fixed
                                    // query suffix is added to the avatar URL, with a default
                                    // avatar as placeholder.
                                    if (contact != null) {
                                        name.setText(contact.getUserName());
                                        Glide.with(UnionApplication.getContext())
                                                .load(contact.getImg() + "?imageView/1/w/100/h/100")
                                                .apply(new RequestOptions()
                                                        .placeholder(R.drawable.ic_user_default_avatar)
                                                        .centerCrop())
                                                .into(avatar);
                                    }
                                }
                            });

                        }
                    }
                });
    }

    /**
     * Handles taps on the input menu's extend items. Only ITEM_PIC is known; any other id is
     * ignored.
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            switch (itemId) {
                case ITEM_PIC:
                    // Starts the image picker with ITEM_PIC as its last argument, which is also
                    // the onActivityResult case that reads the picked paths, and closes the extend
                    // menu at once.
                    ImageSelectorHelper.getInstance(MeetingAppointmentDetailActivity.this).executeMultiImage(1, null, ITEM_PIC);
                    easeChatInputMenu.hideExtendMenuContainer();
                    break;
            }
        }
    }

}
