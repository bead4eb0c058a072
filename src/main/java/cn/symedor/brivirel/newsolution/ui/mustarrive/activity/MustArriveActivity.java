/*
 * Shows the signed-in user's must-arrive items in a pull-to-refresh list, where the user can
 * filter them into all, received or sent, confirm receipt, answer meeting invitations, delete
 * items and open the detail, search, reply and compose screens. request() loads the first page of
 * ten from the server. handleData() then splits it into allList, iSent and iReceived by comparing
 * each poster's ID with mCurrentID, and copies into mList, which the adapter reads, the list that
 * matches tvTitle's tag. getGroupMessageList() adds later pages through appendPageItems() using
 * the same tag rule. Confirm, meeting-confirm and delete calls patch mList in place and adjust
 * MustArriveManager.allUnReadnum and the most-recent item cached by SettingPrefChatUtil. On back,
 * the first row of mList is written into the conversation item, when one was passed in.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.ui.widget.XListView;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgLocation;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgMettingAppointment;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgMustArrive;
import cn.symedor.brivirel.easeui.controller.EaseUI;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefChatUtil;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.network.contacterapi.SymeDorZuesApi;
import cn.symedor.brivirel.newsolution.ui.chat.helper.ChatTimeHelper;
import cn.symedor.brivirel.newsolution.ui.mustarrive.RequestInterfaceUtils;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedListItem;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.ConfirmBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.MustArriveDeleteBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgVoiceBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.requset.MustArriveRequestOneBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.callback.MustArrivedCallBack;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentDetailActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingJoinListActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointDetailReqBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointmentConfirmReqBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointmentnoParamsRep;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.MustArriveJumpHelper;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.NormalMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.PicturesMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.TextMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.VoiceMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.BaseMustArriveRequsetBean;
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

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import okhttp3.Response;

public class MustArriveActivity extends BaseExtActivity implements View.OnClickListener, RequestInterfaceUtils.MyCallback {

    /**
     * Holds the same text that startActivity2MeetingJoinListAty puts as the
     * "RECEIVERTYPE_MEETSELF" extra for a meeting the user sent.
     */
    public static final String RECEIVERTYPE_MEETSELF = "meetself";
    @Inject
    SymeDorZuesApi mSymeDorZuesApi;
    /**
     * Activity-level, but written and read within a single getView call for a meeting row. The
     * meeting-status branch sets it, and the background choice later in the same bind reads it.
     */
    private boolean hasNotReacted;// 这条必达是否为参加确认的消息,默认为false不需要点击参加确认
    /**
     * Set by judgeIsSelfSend right before startActivity2MeetingJoinListAty reads it, so the two
     * calls must stay in that order.
     */
    private boolean isIsend;//是否发送自己,
    private boolean isDeleting;//是否正在删除数据
    /**
     * Mirrors the resume state: true between onResume and onPause. Other code can query it through
     * getState.
     */
    private boolean isShow;
    /**
     * Sum of getCommentUnread over the items from the last first-page load. A non-zero sum is
     * shown on tvReply as "N个回复".
     */
    private int allCommentNUm;
    /**
     * Filter dropdown built once by setPopUpWindow and shown under tvTitle by onTitleClick. Its
     * three options swap the contents of mList.
     */
    private PopupWindow mPopupWindow;
    private MustArriveBaseAdapter baseAdapter;
    private XListView lvMustArrive;
    private RelativeLayout rlParent;
    private TextView tvAll;
    private TextView tvTitle;
    private TextView tvEmpty;
    private TextView tvReply;
    private TextView tvReceived;
    private TextView tvSent;
    /**
     * Guards against starting a second list request while one is pending. Set before request() or
     * getGroupMessageList() runs and cleared only in onLoad.
     */
    private boolean isLoading;
    /**
     * Reset to true by request(). Turned false by getGroupMessageList once a page returns fewer
     * than 10 items, which blocks further load-more calls.
     */
    private boolean haveMoreData = true;
    /**
     * Page number for load-more. request() resets it to 1 but fetches with page argument 0.
     * getGroupMessageList sends the current value and increments it after each non-empty page.
     */
    private int mCurPage = 1;
    /**
     * The rows the adapter shows. It is always refilled from one of the three lists below, chosen
     * by tvTitle's tag ("all", "received" or "sent").
     */
    private ArrayList<MustArrivedListItem> mList = new ArrayList<MustArrivedListItem>();
    /**
     * Every loaded item, in server order. handleData rebuilds it on each first-page load, and
     * appendPageItems extends it.
     */
    private ArrayList<MustArrivedListItem> allList = new ArrayList<MustArrivedListItem>();
    /**
     * Items whose poster ID equals mCurrentID.
     */
    private ArrayList<MustArrivedListItem> iSent = new ArrayList<MustArrivedListItem>();
    /**
     * Items posted by anyone other than the current user.
     */
    private ArrayList<MustArrivedListItem> iReceived = new ArrayList<MustArrivedListItem>();
    /**
     * Current user's client ID as a string. Every sent/received split, every confirm and delete
     * request and the meeting join check compare against or send this value.
     */
    private String mCurrentID;
    /**
     * Created in initData on the main thread, so runnables posted to it (delayed page appends,
     * delayed finish) run on the UI thread.
     */
    private Handler mHandler;
    /**
     * Three empty-state pages inflated once in initData. The pager adapter hands out these same
     * view objects each time.
     */
    private ArrayList<View> views = new ArrayList<>();
    private int[] resVpEmpty = new int[]{R.drawable.mustarrive_empty1, R.drawable.mustarrive_empty2, R.drawable.mustarrive_empty3};

    /**
     * Shown instead of the list when a first-page load returns no items.
     */
    private ViewPager vpEmpty;

    /**
     * Read from the launch bundle in initBundle.
     */
    private String conversationID;
    /**
     * Parsed from the JSON text in the launch bundle. The back paths sync the latest row into it
     * only when it is non-null.
     */
    private ConversationItem conversationItem;
    /**
     * Fetched in the voice branch of getView. playVoice switches speakerphone and audio mode
     * through it.
     */
    private AudioManager audioManager;
    /**
     * One player shared by all voice rows. It is created lazily in getView and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Animation taken from the tapped voice icon. The completion listener stops it.
     */
    private AnimationDrawable voiceAnimation;
    /**
     * Set true when a voice bubble is tapped and false when playback completes.
     */
    private boolean isPlayingVoiceMessag;

    /**
     * 是否为会议预约的必达
     */
    private boolean isMeetingAppoint;

    /**
     * Keyed by adapter position. The voice bubble click reads the URL from here for its position.
     */
    private HashMap<Integer, VoiceMsg> map = new HashMap<>();//VoiceMsg对象map
    private HashMap<Integer, View> viewMap = new HashMap<>();//BUBBLE的map
    private HashMap<Integer, View> mViewMap = new HashMap<>();//确认区域的map
    /**
     * ivMap is read by the player's completion listener to reset the icon of a voice row. viewMap
     * and mViewMap are only filled.
     */
    private HashMap<Integer, View> ivMap = new HashMap<>();//语音图标的map
    private int times = 0;

    /**
     * Milliseconds in a day: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    public static final long dayMillions = 24 * 60 * 60 * 1000;

    private RelativeLayout rlytHeader;
    private ImageButton imageButton;
    private RelativeLayout belowpopupwindow;
    private TextView all;
    private TextView reveiced;
    private TextView sent;
    private PopupWindow pWindow;
    private ExecutorService executorService = Executors.newFixedThreadPool(5);

    /**
     * Scratch value computed in getView for ordinary rows (one of the three tags below) and then
     * stored per confirm label in hashMap. Meeting rows leave it unchanged, but their confirm area
     * is hidden.
     */
    private int MYTAG = 0;

    /**
     * The confirm click uses these three tags to choose between sending a confirmation and opening
     * the member list. UNCONFIRMTAG also matches the meeting participant status 1, meaning
     * pending.
     */
    public static final int UNCONFIRMTAG = 1;
    public static final int OTHERSNOTCONFRIM = 2;
    public static final int ALLCONFIRMEDTAG = 3;
    /**
     * Maps each row's confirm label view to its current tag. Row views are recycled, so each bind
     * overwrites the entry for that label and the lookup always gets the tag of the row last bound
     * to it.
     */
    private HashMap<TextView, Integer> hashMap = new HashMap();
    /**
     * Sent as the "selectList" extra when the user opens the join list of a meeting they sent.
     */
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<>();
    /**
     * Status values sent in a meeting confirm request. They match the participant statuses written
     * in reqMeetingConfirm: 2 for joining and 3 for not joining.
     */
    public static final int JOIN = 2;
    public static final int NOTJOIN = 3;
    /**
     * Log tag for the meeting confirm request.
     */
    private static final String TAG = "MEETINGAPPOINTMENT";

    /**
     * Runs before initComponent, so conversationID and conversationItem are ready when initData
     * and the back handlers use them.
     */
    public void initBundle(Bundle bundle)
    {
        super.initBundle(bundle);
        conversationID = bundle.getString("conversationID");
        conversationItem = GsonUtils.parseJson(bundle.getString("conversationItem"), ConversationItem.class);
    }

    /**
     * Dagger injection has to run before super.initComponent() and initData(). Otherwise
     * mSymeDorZuesApi would still be null when they use it.
     */
    @Override
    public void initComponent()
    {
        DaggerMustArriveComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);

        super.initComponent();

        initData();
    }

    /**
     * 初始化界面控件与必达列表
     */
    private void initData() {
        // Must be set before the first request(), because handleData compares every poster ID with
        // it.
        mCurrentID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        rlytHeader = (RelativeLayout) findViewById(R.id.rlyt_header);
        findViewById(R.id.iv_new).setOnClickListener(this);
        findViewById(R.id.rl_search).setOnClickListener(this);

        // The three empty-state pages are inflated once and kept in views. The adapter adds and
        // removes these same objects rather than inflating new ones.
        View view1 = View.inflate(this, R.layout.mustarrive_emptyview1, null);
        View view2 = View.inflate(this, R.layout.mustarrive_emptyview2, null);
        View view3 = View.inflate(this, R.layout.mustarrive_emptyview3, null);
        views.add(view1);
        views.add(view2);
        views.add(view3);
        vpEmpty = (ViewPager) findViewById(R.id.vp_empty);
        // Three-page adapter over the fixed views list. Each page's view is its own key, so
        // isViewFromObject is a plain identity check.
        vpEmpty.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page view passed in, whatever its index among the children.
                container.removeView((View) object);
            }

            // Adds the stored view for this position and returns that same view as the page key.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        tvReply = (TextView) findViewById(R.id.tv_reply);
        imageButton = (ImageButton) findViewById(R.id.ibtn_back);
        tvEmpty=(TextView) findViewById(R.id.tv_empty);
        tvReply.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setOnClickListener(this);
        // Starting filter. handleData and appendPageItems switch on this tag, so it must always be
        // one of "all", "received" or "sent".
        tvTitle.setTag("all");
        belowpopupwindow = (RelativeLayout) findViewById(R.id.belowpopupwindow);
        lvMustArrive = (XListView) findViewById(R.id.lv_mustarrive);
        // Pull-to-refresh is on from the start. Load-more stays off until onLoad or handleData
        // turn it on based on the row count.
        lvMustArrive.setClickable(false);
        lvMustArrive.setVisibility(View.VISIBLE);
        lvMustArrive.setPullRefreshEnable(true);
        mHandler = new Handler();
        lvMustArrive.setPullLoadEnable(false);
        baseAdapter = new MustArriveBaseAdapter();
        lvMustArrive.setAdapter(baseAdapter);
        // Must run before any tvTitle click, because onTitleClick and the filter cases in onClick
        // use mPopupWindow without a null check.
        setPopUpWindow();

        // Opens the detail screen of the tapped item with request code 219. onActivityResult
        // reloads the list when that screen returns RESULT_OK.
        lvMustArrive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The code treats list position 0 as the list header, so position i maps to mList
                // index i - 1. Tapping the first row gives i = 1 and mList.get(0). The check also
                // skips positions past the last row.
                if (i > 0 && i <= mList.size()) {
                    Intent intent = null;
                    // Type 1015 rows open the meeting detail screen with the meeting ID, poster ID
                    // and relation ID. Every other type opens the must-arrive detail screen with
                    // the item ID and poster ID.
                    if (mList.get(i - 1).getType() == 1015) {
                        //会议预约
                        intent = new Intent();
                        MeetingAppointDetailReqBean bean = new MeetingAppointDetailReqBean();
                        // getBody() is a generic object. Converting it to JSON and back yields the
                        // typed meeting bean.
                        SubMsgMettingAppointment bodyData = GsonUtils.parseJson(GsonUtils.toJson(mList.get(i - 1).getBody()), SubMsgMettingAppointment.class);
                        bean.setMeetingID(bodyData.getMeetingID());
                        bean.setClientID(bodyData.getPostClientID());
                        bean.setGroupID("");
                        intent.putExtra("MeetingAppointRequestOneBeanJson", GsonUtils.toJson(bean));
                        intent.putExtra("relationId", mList.get(i - 1).getRelationID());
                        intent.setClass(MustArriveActivity.this, MeetingAppointmentDetailActivity.class);
                        startActivityForResult(intent, 219);
                    }
                    else {
                        intent = new Intent();
                        MustArriveRequestOneBean bean = new MustArriveRequestOneBean();
                        bean.setMustArriveID(mList.get(i - 1).getMustArriveID());
                        bean.setClientID(mList.get(i - 1).getPostClientID());
                        intent.putExtra("mustArriveRequestOneBeanJson", GsonUtils.toJson(bean));
                        intent.setClass(MustArriveActivity.this, MustArriveDetailActivity.class);
                        startActivityForResult(intent, 219);
                    }
                }
            }
        });

        // Pull-down reloads page one through request(). Pull-up appends the next page through
        // getGroupMessageList.
        lvMustArrive.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off while a refresh runs. onLoad and handleData turn it
                // back on afterwards.
                lvMustArrive.setPullLoadEnable(false);
                // If a load is already pending, no second request is made. The refresh animation
                // is simply stopped with a toast.
                if (!isLoading) {
                    isLoading = true;
                    request();
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onLoad();
                            ToastUtils.showShort("没有更多数据啦。。。");
                        }
                    });
                }
            }

            @Override
            public void onLoadMore() {
                // Needs both more pages and no pending load. Otherwise it shows a toast and
                // switches load-more off.
                if (haveMoreData && !isLoading) {
                    isLoading = true;
                    // getGroupMessageList reads mCurPage itself, so the argument here only mirrors
                    // that field. false selects the load-more branch.
                    getGroupMessageList(mCurPage, false);
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("没有更多数据啦。。。");
                            lvMustArrive.setPullLoadEnable(false);
                        }
                    });
                }
            }
        });

        // Asks for confirmation before deleting the pressed item. It always returns true, so the
        // press does not also count as a click.
        lvMustArrive.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Same header offset as the click handler: position i is mList index i - 1.
                if (i > 0 && i - 1 < mList.size()) {
                    // Prompt dialog styled like the meeting confirm dialogs: faded in, 40% dim
                    // behind, and 80% of the screen width (a 1080 px screen gives 864 px).
                    final InputDialog inputDialog = new InputDialog(MustArriveActivity.this, R.layout.dialog_has_prompt);
                    inputDialog.show();
                    inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
                    inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
                    android.view.WindowManager.LayoutParams params = inputDialog.getWindow().getAttributes();
                    params.dimAmount = 0.4f;
                    inputDialog.getWindow().setAttributes(params);
                    int width = ScreenUtils.getScreenWidth(MustArriveActivity.this);
                    inputDialog.getWindow().setLayout((int) (width * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);

                    LinearLayout llyt_prompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
                    TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
                    TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
                    TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
                    llyt_prompt.setVisibility(View.VISIBLE);
                    tvPromptContext.setText("是否删除该条必达消息？");
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            inputDialog.dismiss();
                        }
                    });
                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            inputDialog.dismiss();
                            isDeleting = false;
                            if (!isDeleting) {
                                isDeleting = true;
                            } else {
                                ToastUtils.showShort("网络延迟，正在响应您的操作，请稍等");
                                return;
                            }
                            // Catches exceptions from parsing a meeting body or starting the
                            // delete request. It then restores load-more using a threshold of 5
                            // rows and logs the error.
                            try {
                                MustArrivedListItem mustArrivedListItem = mList.get(i - 1);
                                // A meeting the user posted cannot be deleted while its meeting
                                // status is 1 (in progress). The method returns before any request
                                // is sent.
                                if (mustArrivedListItem.getType() == 1015) {   //会议预约
                                    SubMsgMettingAppointment bodyData = GsonUtils.parseJson(GsonUtils.toJson(mustArrivedListItem.getBody()), SubMsgMettingAppointment.class);
                                    if (bodyData.getPostClientID().equals(mCurrentID)) {//自己发起的
                                        if (bodyData.getMeetingStatus() == 1) {//进行状态中
                                            ToastUtils.showShort("会议未结束，不能删除");
                                            return;
                                        }
                                    }
                                }
                                // Passes the mList index. deleteMustArrive reads the relation ID
                                // from that index when it builds the request.
                                deleteMustArrive(i - 1);
                            } catch (Exception e) {
                                if (mList.size() >= 5) {
                                    lvMustArrive.setPullLoadEnable(true);
                                } else {
                                    lvMustArrive.setPullLoadEnable(false);
                                }
                                XLog.e("删除必达出错");
                                e.printStackTrace();
                            }
                        }
                    });
                }
                return true;
            }
        });
        // Empty view the list shows while it has no rows.
        View view = View.inflate(this, R.layout.layout_empty_mustarrivelist, null);
        lvMustArrive.setEmptyView(view);

        // The progress dialog stays up until request()'s callback calls baseHideProgress.
        baseShowProgress("数据加载中...", true);
        request();
    }

    /**
     * 右上角点击事件
     */
    private void initPopWindow() {
        // Builds a new popup on every call, so none of its state carries over between uses. Its
        // two entries open the new must-arrive and new meeting screens with request code 219, so a
        // successful return reloads the list.
        View contentView = LayoutInflater.from(this).inflate(R.layout.mustarrive_righttop_new_pop, null);
        final PopupWindow pWindow;
        //调整宽度
        int width = Constant.WIDTH;
        // Falls back to the display width when Constant.WIDTH is 0. The popup is half of that
        // width: a 1080 px width gives 540 px.
        if (width == 0)
            width = getResources().getDisplayMetrics().widthPixels;
        pWindow = new PopupWindow(contentView, width / 2, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Gives the focusable popup a non-null background, which PopupWindow needs in order to
        // close on outside touches and the back key.
        pWindow.setBackgroundDrawable(new BitmapDrawable());
        pWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        TextView mustarrive_new = (TextView) contentView.findViewById(R.id.mustarrive_new);
        TextView meeting_appointment = (TextView) contentView.findViewById(R.id.meeting_appointment);
        //必达
        mustarrive_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pWindow.dismiss();
                Intent intent = new Intent(MustArriveActivity.this, NewMustArriveActivity.class);
                intent.putExtra("ISNEW", true);
                startActivityForResult(intent, 219);
            }
        });
        //会议预约
        meeting_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pWindow.dismiss();
                Intent intent = new Intent(MustArriveActivity.this, MeetingAppointmentActivity.class);
                startActivityForResult(intent, 219);
            }
        });
        //获取header控件坐标
        int[] location = new int[2];
        rlytHeader.getLocationOnScreen(location);
        //右侧偏移量
        int yOffset = (int) getResources().getDimension(R.dimen.spacing_small);
        // Anchored to the top right of the window. yOffset is passed as the x offset from the
        // right edge, and the y position is the screen bottom of the header (its top on screen
        // plus its height).
        pWindow.showAtLocation(rlytHeader, Gravity.RIGHT | Gravity.TOP, yOffset, location[1] + rlytHeader.getHeight());
    }

    @Override
    protected void onDestroy()
    {
        // Releases the shared player that getView created for voice rows.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Ends both pull animations and clears isLoading, so the next refresh or load-more can start.
     * Every list request path calls it.
     */
    public void onLoad() {
        lvMustArrive.stopRefresh();
        lvMustArrive.stopLoadMore();
        lvMustArrive.setRefreshTime("刚刚");
        // Load-more is enabled only once a full page of 10 rows is shown: 9 rows disable it and 10
        // enable it.
        if (mList.size() < 10) {
            lvMustArrive.setPullLoadEnable(false);
        } else {
            lvMustArrive.setPullLoadEnable(true);
        }
        isLoading = false;

    }

    /**
     * Fetches page mCurPage with 10 items per page and appends the results after a 2000 ms delay
     * on mHandler. mCurPage is incremented when the callback arrives, before the delayed append
     * runs. isLoading stays true until the delayed onLoad call.
     */
    private void getGroupMessageList(int curPage, final boolean isPullToRefresh) {
        MustArriveManager.getInstance().getListInfoFromServer("mustarrive/list", 0, mCurPage, 10, "", mCurrentID, new MustArrivedCallBack() {
            @Override
            public void listItemCallBack(final ArrayList<MustArrivedListItem> listItems) {
                // A page with fewer than 10 items is the last one. For example, 7 items set
                // haveMoreData to false, and all 7 are still appended.
                if (listItems != null && listItems.size() > 0) {
                    if (listItems.size() < 10) {
                        haveMoreData = false;
                    }
                    // Pull-to-refresh branch: load-more is first set with a 5-row threshold, then
                    // onLoad resets it with its 10-row rule, so onLoad's rule wins. With 7 rows
                    // the first step enables load-more and onLoad disables it again.
                    if (isPullToRefresh) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appendPageItems(listItems);
                                if (mList.size() < 5) {
                                    lvMustArrive.setPullLoadEnable(false);
                                } else {
                                    lvMustArrive.setPullLoadEnable(true);
                                }
                                baseAdapter.notifyDataSetChanged();
                                onLoad();
                                // Position 1 is the first row after the list header.
                                lvMustArrive.smoothScrollToPosition(1);
                            }

                        }, 2000);
                    } else {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appendPageItems(listItems);
                                // Load-more is switched off first. onLoad then re-enables it when
                                // at least 10 rows are shown.
                                lvMustArrive.setPullLoadEnable(false);
                                baseAdapter.notifyDataSetChanged();
                                onLoad();
                            }
                        }, 2000);
                    }
                    mCurPage++;
                } else {    //没有更多数据
                    // A null or empty page ends paging for now. After the same 2000 ms delay,
                    // load-more is switched off with a toast.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onLoad();
                            lvMustArrive.setPullLoadEnable(false);
                            ToastUtils.showShort("没有更多数据啦。。。");
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * Adds one page to the three lists, and adds to mList only the items that match the current
     * filter, so the visible list stays consistent with the filter. For example, with tag "sent",
     * an item posted by someone else goes to iReceived and allList but not to mList.
     */
    private void appendPageItems(ArrayList<MustArrivedListItem> listItems) {
        String tag = (String) tvTitle.getTag();
        for (MustArrivedListItem item : listItems) {
            boolean sent = item.getPostClientID().equals(mCurrentID);
            if (sent) {
                iSent.add(item);
            } else {
                iReceived.add(item);
            }
            allList.add(item);
            // A tag other than the three known strings adds nothing to mList.
            if ("all".equals(tag) || ("sent".equals(tag) && sent) || ("received".equals(tag) && !sent)) {
                mList.add(item);
            }
        }
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        // Also caches the root layout in rlParent.
        setContentView(R.layout.activity_must_arrive);
        rlParent = (RelativeLayout) findViewById(R.id.rl_parent);
    }

    /**
     * Asks the server to delete the item at this mList index, using its relation ID. On success it
     * removes the same object from all four lists. It then either updates the list locally (15 or
     * more rows left) or reloads page one, and finally updates the unread counter and the cache of
     * the most recent item on the UI thread.
     */
    private void deleteMustArrive(final int position) {
        MustArriveDeleteBean bean = new MustArriveDeleteBean();
        bean.setClientID(mCurrentID);
        bean.setRelationID(mList.get(position).getRelationID());
        System.out.println(bean);
        RequestInterfaceUtils.requestData(bean, "mustarrive/del", new RequestInterfaceUtils.MyCallback() {
            @Override
            public void onResponseSuccess(Response response) {
                // The size check keeps the code from throwing if mList has shrunk below this index
                // since the dialog was shown. deletedItem is captured before removal so the cache
                // step below can still read its ID.
                final MustArrivedListItem deletedItem = mList.size() > position ? mList.get(position) : null;
                if (deletedItem != null) {
                    mList.remove(position);
                    // These are removals by object, so each side list drops the same item that
                    // mList dropped.
                    allList.remove(deletedItem);
                    iSent.remove(deletedItem);
                    iReceived.remove(deletedItem);
                }
                isDeleting = false;
                // With at least 15 rows left, only the views are refreshed. Otherwise page one is
                // fetched again. For example, 20 rows leave 19 and a local update that keeps
                // load-more on, while 10 rows leave 9 and trigger request().
                if (mList.size() >= 15) {   //一定大于14，否则不拉取新数据
                    MustArriveActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mList.size() >= 14) {
                                lvMustArrive.setPullLoadEnable(true);
                            } else {
                                lvMustArrive.setPullLoadEnable(false);
                            }
                            if (mList.size() == 0) {
                                vpEmpty.setVisibility(View.VISIBLE);
                                lvMustArrive.setVisibility(View.GONE);
                            } else {
                                lvMustArrive.setVisibility(View.VISIBLE);
                                vpEmpty.setVisibility(View.GONE);
                            }
                            baseAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    request();//删除之后重新拉取一下
                }
                runOnUiThread(new Runnable() {  //删除一个数据也需要更新一遍reasentlyCache，因为删除的可能就是当前较新的数据
                    @Override
                    public void run() {
                        ToastUtils.showShort("删除成功");
                        // Decremented on every successful delete, whether or not the item was
                        // unread.
                        MustArriveManager.allUnReadnum--;
                        //更新SettingPrefChatUtil的缓存中最新的一条数据
                        SettingPrefChatUtil.setOneResentlyMustArriveCache(null);
                        if (deletedItem != null) {
                            //移除该位置数据在缓存中的记录
                            SettingPrefChatUtil.removeOneResentlyMustArriveCache(deletedItem.getMustArriveID());
                            // Only deleting the first row changes the most recent item. After the
                            // removal, index 0 holds the row that used to be second, so
                            // mList.get(position) is the new first row.
                            if (position == 0) { //更换最近接受数据
                                final SettingPrefChatUtil.OneResentlyMustArriveCache oneResentlyMustArriveCache = new SettingPrefChatUtil.OneResentlyMustArriveCache();
                                //用后一条消息更新最近必达缓存
                                if (mList.size() > 0) {
                                    final MustArrivedListItem nextItem = mList.get(position);
                                    // The contact lookup runs on the IO executor. The cache is
                                    // rewritten with the sender's name and send time only when the
                                    // lookup returns a user.
                                    XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            String clientId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                                            String cliengID = nextItem.getPostClientID();
                                            UserDetailItem detailItem = OrgStrCacheManage.getInstance().getContactorDetailInfo(cliengID, clientId, false);
                                            if (oneResentlyMustArriveCache != null && detailItem != null) {
                                                oneResentlyMustArriveCache.setContent(detailItem.getUserName() + ":" + "给您发来催办请查看");
                                                oneResentlyMustArriveCache.setSendTime(nextItem.getSendTime());
                                                SettingPrefChatUtil.setOneResentlyMustArriveCache(oneResentlyMustArriveCache);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponseFailed(String err) {
                ToastUtils.showShort("删除失败");
            }
        });
    }


    /**
     * Builds the filter dropdown once. Its three labels route to onClick, and the popup fills the
     * width, takes focus and closes on outside touches.
     */
    private void setPopUpWindow() {
        View view = getLayoutInflater().inflate(R.layout.mustarrive_dialog_layout, null);
        tvAll = (TextView) view.findViewById(R.id.tv_all);
        tvAll.setOnClickListener(this);
        tvReceived = (TextView) view.findViewById(R.id.tv_received);
        tvReceived.setOnClickListener(this);
        tvSent = (TextView) view.findViewById(R.id.tv_sent);
        tvSent.setOnClickListener(this);

        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty drawable background, so the outside-touch setting takes effect.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // Clears the title's selected state however the popup closes, including outside touches.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvTitle.setSelected(false);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        setState(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        setState(false);
    }


    /**
     * Resets paging, then fetches the first page of 10 (page argument 0). The callback hides the
     * progress dialog, calls onLoad and rebuilds the lists, all on the UI thread. Delete, confirm,
     * pull-down and successful returns from the 219 screens all call it.
     */
    public void request() {
        mCurPage = 1;
        haveMoreData = true;
        MustArriveManager.getInstance().getListInfoFromServer("mustarrive/list", 0, 0, 10, "", mCurrentID, new MustArrivedCallBack() {
            @Override
            public void listItemCallBack(ArrayList<MustArrivedListItem> listItems) {
                MustArriveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseHideProgress();
                        // onLoad runs before handleData, so its 10-row check sees the old mList
                        // size. handleData then sets load-more again with its own 5-row threshold.
                        onLoad();
                        handleData(listItems);
                    }
                });
            }
        });
    }

    /**
     * Rebuilds allList, iSent and iReceived from this first page and totals the unread comments.
     * It then either shows the empty pager or fills mList from the list chosen by tvTitle's tag.
     */
    private void handleData(final ArrayList<MustArrivedListItem> listItems) {
        allList.clear();
        iSent.clear();
        iReceived.clear();
        allCommentNUm = 0;

        // A null result returns after the side lists have been cleared. mList is left as it was.
        if (listItems == null) {
            XLog.e("ListItems is null!");
            return;
        }
        for (int i = 0; i < listItems.size(); i++) {
            MustArrivedListItem item = listItems.get(i);
            // Adds up each item's unread comment count. For example, counts 2, 0 and 1 give 3 and
            // the label "3个回复".
            allCommentNUm += item.getCommentUnread();
            if (item.getPostClientID().equals(mCurrentID)) {
                iSent.add(item);
            } else {
                iReceived.add(item);
            }
            allList.add(item);
        }

        // With no items, only visibility changes: the empty pager is shown and the list hidden.
        if (allList.size() == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vpEmpty.setVisibility(View.VISIBLE);
                    lvMustArrive.setVisibility(View.GONE);
                }
            });

        } else {
            String tag = (String) tvTitle.getTag();

            // tvTitle's tag is set in initData and by the three filter clicks, so it is one of
            // these cases.
            switch (tag) {
                case "all":
                    mList.clear();
                    mList.addAll(allList);
                    break;
                case "received":
                    mList.clear();
                    mList.addAll(iReceived);
                    break;
                case "sent":
                    mList.clear();
                    mList.addAll(iSent);
                    break;
            }
            // On the UI thread, runOnUiThread runs the block at once, so it completes before
            // handleData returns when called from request().
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vpEmpty.setVisibility(View.GONE);
                    lvMustArrive.setVisibility(View.VISIBLE);
                    if (allCommentNUm == 0) {
                        tvReply.setVisibility(View.GONE);
                    } else {
                        tvReply.setText(allCommentNUm + "个回复");
                        tvReply.setVisibility(View.VISIBLE);
                    }
                    // Load-more is enabled from 5 rows up. Below that it stays off.
                    if (mList.size() < 5) {
                        lvMustArrive.setPullLoadEnable(false);
                    } else {
                        lvMustArrive.setPullLoadEnable(true);
                    }
                    baseAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Syncs the latest row into the conversation item, then finishes after 500 ms on
            // mHandler. The inner runOnUiThread runs at once, since the handler already posts to
            // the main thread.
            case R.id.ibtn_back:
                if (conversationItem != null) {
                    setLastMustArriveItemToConversationItem();
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                }, 500);
                break;
            case R.id.iv_new:
                initPopWindow();
                break;
            // The search screen is opened without a request code, so returning from it does not
            // reload this list.
            case R.id.rl_search:
                //跳转到搜索界面
                Intent intent = new Intent(this, MustArriveSearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_title:
                onTitleClick(view);
                break;
            // Request code 220: onActivityResult hides the reply badge when the reply screen
            // returns RESULT_OK.
            case R.id.tv_reply:
                Intent intent1 = new Intent(this, MustArriveReplyActivity.class);
                startActivityForResult(intent1, 220);
                break;
            // Each filter option acts only while the dropdown is showing. It copies the matching
            // list into mList, updates the label and sets tvTitle's tag, so that later loads and
            // appends apply the same filter.
            case R.id.tv_all:
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    tvAll.setSelected(true);
                    tvReceived.setSelected(false);
                    tvSent.setSelected(false);
                    mList.clear();
                    mList.addAll(allList);
                    baseAdapter.notifyDataSetChanged();
                    tvTitle.setText("全部");
                    tvTitle.setTag("all");
                }
                break;
            case R.id.tv_received:
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    tvAll.setSelected(false);
                    tvReceived.setSelected(true);
                    tvSent.setSelected(false);
                    mList.clear();
                    mList.addAll(iReceived);
                    baseAdapter.notifyDataSetChanged();
                    tvTitle.setText("收到的");
                    tvTitle.setTag("received");
                }
                break;
            case R.id.tv_sent:
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    tvAll.setSelected(false);
                    tvReceived.setSelected(false);
                    tvSent.setSelected(true);
                    mList.clear();
                    mList.addAll(iSent);
                    baseAdapter.notifyDataSetChanged();
                    tvTitle.setText("发出的");
                    tvTitle.setTag("sent");
                }
                break;
        }
    }

    /**
     * 退出必达界面时，将最新的一条必达消息同步到会话条目中
     */
    private void setLastMustArriveItemToConversationItem() {
        //根据当前列表的第一条数据来构造conversationItem，然后存入缓存
        if (mList.size() != 0) {
            // The first row's poster becomes the conversation's latest sender. The update runs on
            // the IO executor, so it can complete after the activity has finished.
            final String postClientID = mList.get(0).getPostClientID();
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String clientId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                    // The contact lookup by poster ID supplies the display name. If it returns
                    // nothing, the conversation item is left unchanged and an error is logged.
                    UserDetailItem detailItem = OrgStrCacheManage.getInstance().getContactorDetailInfo(postClientID, clientId, false);
                    if (detailItem != null) {
                        MessageExtBean messageExtBean = conversationItem.getMsgModel();
                        //修改聊天列表中的最后一天必达消息
                        messageExtBean.setFromID(postClientID);
                        messageExtBean.setFromName(detailItem.getUserName());
                        messageExtBean.setShowDetailStr(detailItem.getUserName() + ":给您发来一条必答");
                        if (conversationItem.getMsgModel().getContent() != null) {
                            SubMsgMustArrive subMsgMustArrive = GsonUtils.parseJson(GsonUtils.toJson(conversationItem.getMsgModel().getContent()), SubMsgMustArrive.class);
                            subMsgMustArrive.setTitleStr(detailItem.getUserName() + ":给您发来一条必答");
                        }
                        conversationItem.setMsgModel(messageExtBean);
                        conversationItem.setLastestMessage(detailItem.getUserName() + ":给您发来一条必答");
                        // Hands the updated conversation item to the manager.
                        MustArriveManager.getInstance().setConversationItem(conversationItem);
                    } else {
                        XLog.e("MESSAGE", "获取缓存失败");
                    }
                }
            });
        } else {  //列表为空时显示默认文案
            // With an empty list, the conversation shows the fixed default text. This branch runs
            // synchronously on the caller's thread.
            MessageExtBean messageExtBean = conversationItem.getMsgModel();
            //修改聊天列表中的最后一天必达消息
            messageExtBean.setShowDetailStr("接收汇报，随时跟踪督促，让使命必达");
            if (conversationItem.getMsgModel().getContent() != null) {
                SubMsgMustArrive subMsgMustArrive = GsonUtils.parseJson(GsonUtils.toJson(conversationItem.getMsgModel().getContent()), SubMsgMustArrive.class);
                subMsgMustArrive.setTitleStr("接收汇报，随时跟踪督促，让使命必达");
            }
            conversationItem.setMsgModel(messageExtBean);
            conversationItem.setLastestMessage("接收汇报，随时跟踪督促，让使命必达");
        }
    }

    /**
     * Toggles the dropdown. The title is marked selected while the dropdown is open, and the
     * dismiss listener clears it.
     */
    private void onTitleClick(View v) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            tvTitle.setSelected(true);
            mPopupWindow.showAsDropDown(v);
        }
    }


    /**
     * Records whether the given poster is the current user. The join-list launch reads the result.
     */
    private void judgeIsSelfSend(String postClientID) {
        isIsend = postClientID.equals(mCurrentID) ? true : false;
    }

    /**
     * 跳转到会议参加列表界面
     *
     * @param meetingID
     * @param mustArriveID
     * @param sendType
     */
    private void startActivity2MeetingJoinListAty(String meetingID, String mustArriveID, int sendType) {
        // judgeIsSelfSend must run first, because isIsend decides which extras are added. The
        // meeting ID, send type and item ID are always passed.
        Intent intent = new Intent(this, MeetingJoinListActivity.class);
        intent.putExtra("isIsend", isIsend);
        //如果是自己发送
        if (isIsend) {
            // A meeting the user sent also gets selection type 5, the "meetself" marker, the
            // contact list and a flag naming this screen as the caller.
            Bundle bundle = new Bundle();
            bundle.putInt("selectType", 5);
            intent.putExtra("RECEIVERTYPE_MEETSELF", "meetself");
            bundle.putSerializable("selectList", checkContactList);
            intent.putExtra("isFromMustArriveActivity", true);
            intent.putExtras(bundle);
        }
        intent.putExtra("meetingID", meetingID);
        intent.putExtra("sendType", sendType);
        intent.putExtra("mustArriveID", mustArriveID);
        startActivity(intent);
    }

    private void initMediaPlayer(ImageView iv) {
    }

    /**
     * Shows the voice length in seconds with a trailing double quote: 12 becomes 12". A length of
     * 0 or less makes the label invisible, which keeps its space in the layout.
     */
    private void onSetUpView(TextView voiceLengthView, ImageView voiceImageView, RelativeLayout mEaseChatRowVoiceRL, VoiceMsg voiceMsg) {
        int voice_lenth = voiceMsg.getVoiceLenth();
        String voice_url = voiceMsg.getVoiceURL();
        if (voice_lenth > 0) {
            voiceLengthView.setText(voice_lenth + "\"");
            voiceLengthView.setVisibility(View.VISIBLE);
        } else {
            voiceLengthView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 播放音效
     *
     * @param filePath
     */
    private void playVoice(String filePath) {
        // Reset returns the reused player to the idle state, since MediaPlayer accepts a new data
        // source only when idle. mediaPlayer and audioManager are set in getView's voice branch,
        // which also installs the click that calls this method.
        mediaPlayer.reset();
        // With the speaker setting on, playback uses normal mode with speakerphone on. Otherwise
        // speakerphone is turned off, the mode is in-call and the stream is the voice-call stream.
        if (EaseUI.getInstance().getSettingsProvider().isSpeakerOpened()) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        } else {
            audioManager.setSpeakerphoneOn(false);//关闭扬声器
            // 把运行模式设置为通话模式
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
        }
        try {
            mediaPlayer.setDataSource(filePath);
            // Prepares asynchronously. The prepared listener set in getView starts playback.
            // Errors from a bad source are only printed.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width of a voice bubble in dp, by length: 1 or less gives 66, more than 20 gives 166,
     * anything else gives 66 + 5 * length. A length of 10 gives 116, and 20 gives 166, which meets
     * the cap without a jump.
     */
    private void setContentBgLength(int length, RelativeLayout mEaseChatRowVoiceRL) {
        int minValue = 66;
        int currentValue = minValue;
        if (length <= 1) {
            currentValue = minValue;
        } else if (length > 20) {
            currentValue = 166;
        } else {
            currentValue = minValue + 5 * length;
        }
        ViewGroup.LayoutParams layoutParams = mEaseChatRowVoiceRL.getLayoutParams();
        layoutParams.width = ScreenUtils.dp2px(this, currentValue);
    }

    /**
     * Gives the base activity no header view.
     */
    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Opens the list of members who have or have not confirmed the item. The request JSON carries
     * the sender's ID and the item ID.
     */
    private void skipToConfirmListActivity(final MustArrivedListItem listBean, String senderID) {
        Intent intent = new Intent();
        MustArriveRequestOneBean bean = new MustArriveRequestOneBean();
        bean.setClientID(senderID);
        bean.setMustArriveID(listBean.getMustArriveID());
        intent.putExtra("mustArriveRequestOneBeanJson", GsonUtils.toJson(bean));
        intent.setClass(MustArriveActivity.this, MustArriveShowConfirmMemberActivity.class);
        startActivity(intent);
    }

    /**
     * Confirms receipt for the current user. On success it reloads page one through request() and
     * also patches this row right away. The progress dialog was shown by the click in getView and
     * is hidden in both outcomes.
     */
    private void sendConfirmMsgToServer(final MustArrivedListItem listBean, final int position, final View finalConvertView, final ImageView iv, final TextView bt_confirm) {
        ConfirmBean confirmBean = new ConfirmBean();
        confirmBean.setClientID(mCurrentID);
        confirmBean.setMustArriveID(listBean.getMustArriveID());

        RequestInterfaceUtils.requestData(confirmBean, "mustarrive/confirm", new RequestInterfaceUtils.MyCallback() {
            @Override
            public void onResponseSuccess(Response response) {
                request();
                Log.e("confirm response", "success");
                MustArriveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("确认成功");
                        listBean.setStatus(1);
                        // Lowers the count of members still to confirm by one, never below zero: 5
                        // becomes 4, 1 becomes 0, and 0 stays 0.
                        int unconfirmNumber = listBean.getUnconfirmNumber();
                        if (unconfirmNumber == 1) {
                            listBean.setUnconfirmNumber(0);
                        } else if (unconfirmNumber > 1) {
                            listBean.setUnconfirmNumber(unconfirmNumber - 1);
                        }
                        // Removing and re-adding the same object at the same index keeps the list
                        // order unchanged.
                        mList.remove(position);
                        mList.add(position, listBean);
                        // The white background and the visible check icon match how getView draws
                        // a confirmed row.
                        finalConvertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_white);//更新确认前需要更改这个控件的背景色
                        finalConvertView.setSelected(true);
                        iv.setVisibility(View.VISIBLE);
                        bt_confirm.setTextColor(getResources().getColor(R.color.text_black));
                        baseHideProgress();

                        //当前未读条数-1
                        MustArriveManager.allUnReadnum--;

                        // The cached most-recent item is updated only when one exists. Its text
                        // gets the sender's name and this item's title.
                        final SettingPrefChatUtil.OneResentlyMustArriveCache oneResentlyMustArriveCache = SettingPrefChatUtil.getOneResentlyMustArriveCache();
                        if (oneResentlyMustArriveCache != null) {
                            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    //修改聊天列表中的最后一天必达消息
                                    String clientId = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                                    if (listBean != null) {
                                        UserDetailItem detailItem = OrgStrCacheManage.getInstance().getContactorDetailInfo(listBean.getPostClientID(), clientId, false);
                                        if (detailItem != null) {
                                            String userName = detailItem.getUserName();
                                            oneResentlyMustArriveCache.setContent(userName + ":" + listBean.getTitle());
                                            int mustArriveUnreadCount = oneResentlyMustArriveCache.getMustArriveUnreadCount();
                                            // One unread item fewer: a cached count of 3 becomes
                                            // 2.
                                            oneResentlyMustArriveCache.setMustArriveUnreadCount(mustArriveUnreadCount - 1);
                                            SettingPrefChatUtil.setOneResentlyMustArriveCache(oneResentlyMustArriveCache);
                                        } else {
                                            XLog.e("获取缓存失败");
                                        }
                                    }
                                }
                            });
                        }
                        // Also drops this item's own entry from the cache.
                        if (listBean != null && listBean.getMustArriveID() != null) {
                            SettingPrefChatUtil.removeOneResentlyMustArriveCache(listBean.getMustArriveID());
                        }
                    }
                });
            }

            @Override
            public void onResponseFailed(String err) {
                Log.e("confirm response", "error");
                // On failure, only the progress dialog and a toast change. The row keeps its
                // unconfirmed look.
                MustArriveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseHideProgress();
                        ToastUtils.showShort("确认失败");
                    }
                });

            }
        });
    }

    /**
     * Called with true from onResume and with false from onPause.
     */
    public void setState(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean getState() {
        return this.isShow;
    }

    /**
     * The activity-level MyCallback methods. Every request in this class passes its own anonymous
     * callback instead.
     */
    @Override
    public void onResponseSuccess(Response response) {

    }

    @Override
    public void onResponseFailed(String err) {
        System.out.println("");
    }

    /**
     * Only RESULT_OK results are handled. Request code 219 comes from the detail, compose and
     * meeting screens and reloads page one. Request code 220 comes from the reply screen and hides
     * the reply badge.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK)
            return;

        if (requestCode == 219) {
            //返回后刷新必达数据
            request();
        } else if (requestCode == 220) {
            tvReply.setVisibility(View.GONE);
        }
    }

    /**
     * Syncs the conversation like the back button, but finishes immediately instead of after a
     * delay.
     */
    @Override
    public void onBackPressed() {
        if (conversationItem != null) {
            setLastMustArriveItemToConversationItem();
        }
        super.onBackPressed();
    }

    /**
     * Builds the meeting confirm request. HOSTCLIENTID becomes the client ID, and the callers fill
     * it with mCurrentID. itemID becomes the group ID, and the callers pass "". A JOIN or NOTJOIN
     * status opens the matching confirmation dialog; any other status does nothing.
     */
    private void joinRequest(final TextView buttonl, final TextView buttonr, String meetingID, String itemID, final int joinStatus, String reason, String HOSTCLIENTID, final ImageView ivMeetingStatus, final View finalConvertView, final int position) {
        MeetingAppointmentConfirmReqBean bean = new MeetingAppointmentConfirmReqBean.Builder()
                .withMeetingID(meetingID)
                .withClientID(HOSTCLIENTID)
                .withGroupID(itemID)
                .withReason(reason)
                .withStatus(joinStatus)
                .build();

        if (joinStatus == JOIN) {
            initConfirmJoinDialog(buttonl, buttonr, bean, true, ivMeetingStatus, finalConvertView, position);//当前状态为参加
        } else if (joinStatus == NOTJOIN) {
            initConfirmNotJoinDialog(buttonl, buttonr, bean, true, ivMeetingStatus, finalConvertView, position);//当前状态为不参加
        }

    }

    /**
     * Posts the request as JSON to "meeting/confirm". On a successful non-null reply, the row at
     * this position is updated on the UI thread: participant status 2 or 3, read status 1 and one
     * fewer unread. Every failure path hides the progress dialog and shows a toast worded for
     * joining or not joining.
     */
    private void reqMeetingConfirm(final TextView buttonl, final TextView buttonr, final MeetingAppointmentConfirmReqBean meetingAppointmentConfirmReqBean, final boolean isJoin, final ImageView ivMeetingStatus, final View finalConvertView, final int position) {
        baseShowProgress("", false);
        XZPostBuilder xzPostBuilder = new XZPostBuilder();
        // The reply is parsed into the library's response wrapper around the given bean type.
        Type xzhttpRequestEntityType = JSONResponseHandler.makeSubEntityType(MeetingAppointmentnoParamsRep.class);
        try {
            xzPostBuilder.addRequestURL("meeting/confirm").
                    addJsonData(meetingAppointmentConfirmReqBean).
                    addTag(MustArriveActivity.this).asyncRequest(new JSONResponseHandler(xzhttpRequestEntityType) {
                @Override
                public void onResult(final boolean b, final ReponseBean result) {
                    baseHideProgress();
                    if (b) {
                        if (result != null) {
                            XLog.i(TAG, "...");
                            MustArriveActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    baseHideProgress();
                                    // Reads the row at the position captured when the row was
                                    // bound, so this assumes mList has not been reordered since
                                    // then.
                                    MustArrivedListItem item = mList.get(position);
                                    // Converts the body into the typed meeting bean. setBody below
                                    // stores that typed bean as the item's body.
                                    SubMsgMettingAppointment subMsgMeetingAppointment = GsonUtils.parseJson(GsonUtils.toJson(item.getBody()), SubMsgMettingAppointment.class);
                                    if (isJoin) {
                                        ToastUtils.showShort("确认参加成功");
                                        ivMeetingStatus.setVisibility(View.VISIBLE);
                                        ivMeetingStatus.setImageResource(R.drawable.iv_join);
                                        finalConvertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_white);//更新确认前需要更改这个控件的背景色
                                        finalConvertView.setSelected(true);
                                        subMsgMeetingAppointment.setStatus(2);//会议预约参加者的状态,1待确认，2参加，3不参加
                                        // Adds the current user to the join list. After the row's
                                        // status becomes 2, getView takes its last branch and
                                        // shows joined/total, so 2/5参加 becomes 3/5参加.
                                        List<String> joinClientList = subMsgMeetingAppointment.getJoinClientList();
                                        joinClientList.add(mCurrentID);
                                        subMsgMeetingAppointment.setJoinClientList(joinClientList);
                                    } else {
                                        ToastUtils.showShort("确认不参加成功");
                                        ivMeetingStatus.setVisibility(View.VISIBLE);
                                        ivMeetingStatus.setImageResource(R.drawable.iv_notjoin);
                                        finalConvertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_white);//更新确认前需要更改这个控件的背景色
                                        finalConvertView.setSelected(true);
                                        subMsgMeetingAppointment.setStatus(3);
                                    }
                                    item.setBody(subMsgMeetingAppointment);
                                    // Each successful answer lowers the global unread count by
                                    // one.
                                    MustArriveManager.allUnReadnum--;
                                    item.setStatus(1);//1为已读
                                    // Same object at the same index, so the row keeps its place.
                                    // notifyDataSetChanged then redraws it.
                                    mList.remove(position);
                                    mList.add(position, item);
                                    baseAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            XLog.e(TAG, "新建会议预约确认参加失败，response为空，请检查");
                            MustArriveActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    baseHideProgress();
                                    ToastUtils.showShort(isJoin ? "确认参加失败" : "确认不参加失败");
                                }
                            });
                        }
                    } else {
                        XLog.e(TAG, "新建会议预约确认参加失败");
                        MustArriveActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                baseHideProgress();
                                ToastUtils.showShort(isJoin ? "确认参加失败" : "确认不参加失败");
                            }
                        });
                    }
                }
            });
        } catch (XZHTTPException e) {
            // An exception while building or sending the request is logged with its code and
            // message, and handled like a failed reply.
            XLog.e(TAG, e.getErrCode() + e.getErrMsg());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    baseHideProgress();
                    ToastUtils.showShort(isJoin ? "确认参加失败" : "确认不参加失败");
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Asks the user to confirm declining. OK closes the dialog and sends the request with isJoin
     * false. Cancel only closes it.
     */
    private void initConfirmNotJoinDialog(final TextView buttonl, final TextView buttonr, final MeetingAppointmentConfirmReqBean meetingAppointmentConfirmReqBean, boolean z, final ImageView ivMeetingStatus, final View finalView, final int position) {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        android.view.WindowManager.LayoutParams params = inputDialog.getWindow().getAttributes();
        params.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(params);
        int width = ScreenUtils.getScreenWidth(this);
        // Same style as the delete prompt: 40% dim and 80% of the screen width.
        inputDialog.getWindow().setLayout((int) (width * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout llyt_prompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);
        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.VISIBLE);
        tvPromptContext.setText("是否确认不参加该会议");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
                reqMeetingConfirm(buttonl, buttonr, meetingAppointmentConfirmReqBean, false, ivMeetingStatus, finalView, position);
            }
        });

    }

    /**
     * Asks the user to confirm joining. The question goes in the dialog's title and the prompt
     * line is hidden. OK sends the request with isJoin true.
     */
    private void initConfirmJoinDialog(final TextView buttonl, final TextView buttonr, final MeetingAppointmentConfirmReqBean meetingAppointmentConfirmReqBean, boolean b, final ImageView ivMeetingStatus, final View finalView, final int position) {
        final InputDialog inputDialog = new InputDialog(this, R.layout.dialog_has_prompt);
        inputDialog.show();
        inputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg);
        inputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        android.view.WindowManager.LayoutParams params = inputDialog.getWindow().getAttributes();
        params.dimAmount = 0.4f;
        inputDialog.getWindow().setAttributes(params);
        int width = ScreenUtils.getScreenWidth(this);
        inputDialog.getWindow().setLayout((int) (width * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout llyt_prompt = (LinearLayout) inputDialog.findViewById(R.id.llyt_prompt);

        TextView tvPromptContext = (TextView) inputDialog.findViewById(R.id.tv_prompt_context);
        TextView title = (TextView) inputDialog.findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) inputDialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) inputDialog.findViewById(R.id.tv_ok);
        llyt_prompt.setVisibility(View.VISIBLE);
        title.setText("确定要参加会议吗？");
        tvPromptContext.setVisibility(View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputDialog.dismiss();
                reqMeetingConfirm(buttonl, buttonr, meetingAppointmentConfirmReqBean, true, ivMeetingStatus, finalView, position);
            }
        });
    }

    /**
     * Formats a meeting's time range. Month and day are compared as numbers. A later end month, or
     * a later end day, gives the full form: start month, "月", day, "日", start time, "~", end
     * month, "月", day, "日", end time. Otherwise the compact form is used: start month, "月", day,
     * "日", weekday, start time, "~", end time.
     */
    @NonNull
    private String getStringTimeFromLong(long meetingStartTime, long meetingEndTime) {
        String meetingstartMonth = DateUtils.getDate(meetingStartTime, DateUtils.FORMAT_M);
        String meetingstartDays = DateUtils.getDate(meetingStartTime, DateUtils.FORMAT_d);
        String meetingstartTime = DateUtils.getDate(meetingStartTime, DateUtils.FORMAT_HM);
        String meetingEndMonth = DateUtils.getDate(meetingEndTime, DateUtils.FORMAT_M);
        String meetingEndDays = DateUtils.getDate(meetingEndTime, DateUtils.FORMAT_d);
        String meetingEndTimes = DateUtils.getDate(meetingEndTime, DateUtils.FORMAT_HM);
        // Integer.valueOf needs FORMAT_M and FORMAT_d to produce plain digits; any other text
        // throws NumberFormatException.
        int startMonth = Integer.valueOf(meetingstartMonth);
        int endMonth = Integer.valueOf(meetingEndMonth);
        int startDay = Integer.valueOf(meetingstartDays);
        int endDay = Integer.valueOf(meetingEndDays);
        String weekDate = DateUtils.getWeekOfDate(meetingStartTime);
        StringBuilder builder = null;
        // Example: from 3月30日 to 4月2日, 3 < 4 gives the full form with both dates.
        if (startMonth < endMonth) {
            builder = new StringBuilder();
            builder.append(meetingstartMonth).append("月").append(meetingstartDays).append("日").append(meetingstartTime)
                    .append("~").append(meetingEndMonth).append("月").append(meetingEndDays).append("日").append(meetingEndTimes);
            return builder.toString();
        } else {
            // Example: a meeting on 3月5日 from morning to noon has equal days, so it falls to the
            // compact form with the weekday after the date.
            if (startDay < endDay) {
                builder = new StringBuilder();
                builder.append(meetingstartMonth).append("月").append(meetingstartDays).append("日").append(meetingstartTime)
                        .append("~").append(meetingEndMonth).append("月").append(meetingEndDays).append("日").append(meetingEndTimes);
                return builder.toString();
            } else {
                builder = new StringBuilder();
                builder.append(meetingstartMonth).append("月").append(meetingstartDays).append("日").append(weekDate).append(meetingstartTime)
                        .append("~").append(meetingEndTimes);
                return builder.toString();
            }
        }
    }

    /**
     * Binds each row of mList. It reuses a holder stored in the row's tag, fills the type-specific
     * area from the parsed body, then sets the confirm state, sender, voice, content, counts and
     * time, and wires the click handlers.
     */
    public class MustArriveBaseAdapter extends BaseAdapter {

        private NormalMsg nomaleMsg;
        private TextMsg textMsg;
        private VoiceMsg voiceMsg;
        private PicturesMsg picturesMsg;
        /**
         * Shadows the activity field of the same name. getView resets it to false at the start of
         * every bind and sets it only for type 1015.
         */
        private boolean isMeetingAppoint;//是否为会议预约的必达

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row's index doubles as its ID.
            return i;
        }

        /**
         * Row views are recycled, so every section's visibility and text must be set on each bind,
         * or values from an earlier row would show. The final visibility pass below does this for
         * the meeting and ordinary layouts.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            MustArriveViewHolder holder;
            View finalConvertView;
            // Either way finalConvertView is the row view. It is a separate final variable so that
            // the click listeners can capture it.
            if (convertView == null) {
                convertView = View.inflate(MustArriveActivity.this, R.layout.item_mustarrive_inflate, null);
                holder = new MustArriveViewHolder(convertView);
                convertView.setTag(holder);
                finalConvertView = convertView;
            } else {
                holder = (MustArriveViewHolder) convertView.getTag();
                finalConvertView = convertView;
            }
            final MustArrivedListItem listBean = mList.get(position);

            // A zero timeDelay hides the timer icon and text. Otherwise the send time is shown in
            // the format from convertToday.
            if (listBean.getTimeDelay() == 0) {
                holder.timer.setVisibility(View.GONE);
                holder.timerTime.setVisibility(View.GONE);
            } else {
                holder.timer.setVisibility(View.VISIBLE);
                holder.timerTime.setVisibility(View.VISIBLE);
                String convertToday = ChatTimeHelper.getInstance().convertToday(listBean.getSendTime());
                holder.timerTime.setText(convertToday);
            }

            String mustArriveID = listBean.getMustArriveID();
            int sendType = listBean.getSendType();
            Object body = listBean.getBody();
            // Reset on every bind, because the adapter field is reused across rows.
            isMeetingAppoint = false;
            int type = listBean.getType();
            String content = "";
            // Message bean handed to the jump helper when the type area is tapped. Its content and
            // type are filled after the switch.
            final MessageConversationTempBean.ResultObjectBean item = new MessageConversationTempBean.ResultObjectBean();
            // True for the item types with a type area (icon, label and subtitle). The meeting
            // case and the default case set it to false.
            boolean showMode = true;//是否显示左下角图标和标题
            // Typed body passed to the jump helper as the message content. It stays null for the
            // location case and for unlisted types.
            BaseMustArriveRequsetBean objectBaseResponse = null;
            String imgName = "";
            String showTitle = "";
            // Each case turns the body into its typed bean through a JSON round trip and then sets
            // the type icon, label, text and subtitle. The cases from 1005 through 1016 also copy
            // the poster ID into the bean; the later cases do not.
            switch (type) {
                case 1005:    //公告
                    holder.ivMode.setImageResource(R.drawable.ic_notice_logo);
                    imgName = "公告";
                    SubMsgRequestEvent subMsgRequestEvent = GsonUtils.parseJson(GsonUtils.toJson(body), SubMsgRequestEvent.class);
                    subMsgRequestEvent.setPostClientID(listBean.getPostClientID());
                    objectBaseResponse = subMsgRequestEvent;
                    content = subMsgRequestEvent.getTextStr();
                    showTitle = subMsgRequestEvent.getTitle();
                    holder.tvContentMode.setText(showTitle);

                    break;
                case 1006:   //工程进度
                    holder.ivMode.setImageResource(R.drawable.ic_project_progress_logo);
                    imgName = "工程进度";
                    SubMsgRequestProgress subMsgRequestProgress = GsonUtils.parseJson(GsonUtils.toJson(body), SubMsgRequestProgress.class);
                    subMsgRequestProgress.setPostClientID(listBean.getPostClientID());
                    objectBaseResponse = subMsgRequestProgress;
                    content = subMsgRequestProgress.getTextStr();
                    showTitle = subMsgRequestProgress.getShowTitle();
                    // The subtitle joins the building name, the layer and fixed text. Building "A"
                    // and layer "3" give "A3层有一条新进度".
                    holder.tvContentMode.setText(subMsgRequestProgress.getBuildingName() + subMsgRequestProgress.getLayer() + "层有一条新进度");

                    break;
                case 1007:  //工程进度备忘
                    holder.ivMode.setImageResource(R.drawable.ic_project_progress_logo);
                    imgName = "工程进度备忘";
                    SubMsgRequestProgressBackUp subMsgRequestProBack = GsonUtils.parseJson(GsonUtils.toJson(body), SubMsgRequestProgressBackUp.class);
                    subMsgRequestProBack.setPostClientID(listBean.getPostClientID());
                    objectBaseResponse = subMsgRequestProBack;
                    content = subMsgRequestProBack.getTextStr();
                    item.setMessageType(5005);

                    holder.tvContentMode.setText(subMsgRequestProBack.getBuildingName() + subMsgRequestProBack.getLayer() + "层有一条新的备注");
                    showTitle = subMsgRequestProBack.getDetail();
                    break;
                case 1008:  //质量安全
                    holder.ivMode.setImageResource(R.drawable.ic_safety_logo);
                    imgName = "质量安全";
                    SubMsgRequestQuality subMsgRequestQuality = GsonUtils.parseJson(GsonUtils.toJson(body), SubMsgRequestQuality.class);
                    subMsgRequestQuality.setPostClientID(listBean.getPostClientID());
                    objectBaseResponse = subMsgRequestQuality;
                    content = subMsgRequestQuality.getTextStr();
                    showTitle = subMsgRequestQuality.getShowTitle();
                    holder.tvContentMode.setText(showTitle);

                    break;
                case 1009:  //工作汇报
                    holder.ivMode.setImageResource(R.drawable.ic_workreport_logo);
                    imgName = "工作汇报";
                    SubMsgRequestReport subMsgRequestReport = GsonUtils.parseJson(GsonUtils.toJson(body), SubMsgRequestReport.class);
                    subMsgRequestReport.setPostClientID(listBean.getPostClientID());
                    objectBaseResponse = subMsgRequestReport;
                    content = subMsgRequestReport.getTextStr();
                    showTitle = subMsgRequestReport.getTitle();
                    holder.tvContentMode.setText(showTitle);

                    break;
                case 1011:  //施工日志
                    holder.ivMode.setImageResource(R.drawable.ic_construction_logo);
                    imgName = "施工日志";
                    SubMsgRequestConstructionLog subMsgRequestConstructionLog = GsonUtils.parseJson(GsonUtils.toJson(body), SubMsgRequestConstructionLog.class);
                    subMsgRequestConstructionLog.setPostClientID(listBean.getPostClientID());
                    objectBaseResponse = subMsgRequestConstructionLog;
                    content = subMsgRequestConstructionLog.getTextStr();
                    showTitle = subMsgRequestConstructionLog.getTitle();
                    // The prefix "[转发][施工日志]" is 10 characters long, so substring(10) strips it:
                    // "[转发][施工日志]周报" becomes "周报".
                    if (showTitle != null && showTitle.startsWith("[转发][施工日志]")) {
                        showTitle = showTitle.substring(10, showTitle.length());
                    }
                    holder.tvContentMode.setText(showTitle);

                    break;
                case 1012:  //设备管理
                    holder.ivMode.setImageResource(R.drawable.ic_device_manage_logo);
                    imgName = "设备管理";
                    SubMsgRequestDeviceManage subMsgRequestDeviceManage = GsonUtils.parseJson(GsonUtils.toJson(body), SubMsgRequestDeviceManage.class);
                    subMsgRequestDeviceManage.setPostClientID(listBean.getPostClientID());
                    objectBaseResponse = subMsgRequestDeviceManage;
                    content = subMsgRequestDeviceManage.getTextStr();
                    showTitle = subMsgRequestDeviceManage.getTitle();
                    holder.tvContentMode.setText(showTitle);

                    break;
                case 1013://施工计划
                case 1022://施工计划
                case 1014://施工计划
                    holder.ivMode.setImageResource(R.drawable.ic_construction_plan_logo);
                    imgName = "施工计划";
                    // The body can arrive as a JSON string that wraps escaped JSON. In that case
                    // the outer string is decoded back to the inner JSON before parsing. For example
                    // "\"{\\\"a\\\":1}\"" becomes {"a":1}.
                    String bodyStr = GsonUtils.toJson(body);
                    if (bodyStr.startsWith("\"") && bodyStr.endsWith("\"")) {
                        bodyStr = GsonUtils.parseJson(bodyStr, String.class);
                    }
                    SubMsgRequestConstructionPlan subMsgRequestCnstPlan = GsonUtils.parseJson(bodyStr, SubMsgRequestConstructionPlan.class);
                    subMsgRequestCnstPlan.setPostClientID(listBean.getPostClientID());
                    objectBaseResponse = subMsgRequestCnstPlan;
                    content = subMsgRequestCnstPlan.getTextStr();
                    showTitle = subMsgRequestCnstPlan.getTitle();
                    holder.tvContentMode.setText(showTitle);
                    break;
                case 1016://审批
                    holder.ivMode.setImageResource(R.drawable.ic_approval_logo);
                    imgName = "审批";
                    // Same handling of a body wrapped in an extra layer of JSON string as in the
                    // plan case.
                    String bodyStr3 = GsonUtils.toJson(body);
                    if (bodyStr3.startsWith("\"") && bodyStr3.endsWith("\"")) {
                        bodyStr3 = GsonUtils.parseJson(bodyStr3, String.class);
                    }
                    SubMsgRequestApproval subMsgRequestApproval = GsonUtils.parseJson(bodyStr3, SubMsgRequestApproval.class);
                    subMsgRequestApproval.setPostClientID(listBean.getPostClientID());
                    objectBaseResponse = subMsgRequestApproval;
                    content = subMsgRequestApproval.getTextStr();
                    showTitle = subMsgRequestApproval.getTitle();
                    holder.tvContentMode.setText(showTitle);
                    break;
                case 1021://审批新
                    holder.ivMode.setImageResource(R.drawable.ic_approval_logo);
                    imgName = "审批";
                    SubMsgRequestNewApproval subMsgRequestNewApproval = GsonUtils.parseJson(GsonUtils.toJson(body), SubMsgRequestNewApproval.class);
                    objectBaseResponse = subMsgRequestNewApproval;
                    content = subMsgRequestNewApproval.getTextStr();
                    showTitle = subMsgRequestNewApproval.getShowTitle();
                    // "[转发]" is 4 characters, so substring(4) leaves the rest of the title.
                    if (showTitle != null && showTitle.startsWith("[转发]")) {
                        showTitle = showTitle.substring(4, showTitle.length());
                    }
                    holder.tvContentMode.setText(showTitle);
                    break;
                case 1020: //质量新
                    holder.ivMode.setImageResource(R.drawable.ic_quality_logo);
                    imgName = "质量";
                    SubMsgRequestNewQuality subMsgRequestNewQuality = GsonUtils.parseJson(GsonUtils.toJson(body), SubMsgRequestNewQuality.class);
                    objectBaseResponse = subMsgRequestNewQuality;
                    content = subMsgRequestNewQuality.getTextStr();
                    showTitle = subMsgRequestNewQuality.getShowTitle();
                    if (showTitle != null && showTitle.startsWith("[转发]")) {
                        showTitle = showTitle.substring(4, showTitle.length());
                    }
                    holder.tvContentMode.setText(showTitle);
                    break;
                case 1019://日志新
                    holder.ivMode.setImageResource(R.drawable.ic_construction_logo);
                    imgName = "日志";
                    SubMsgRequestNewLog subMsgRequestNewLog = GsonUtils.parseJson(GsonUtils.toJson(body), SubMsgRequestNewLog.class);
                    objectBaseResponse = subMsgRequestNewLog;
                    content = subMsgRequestNewLog.getTextStr();
                    showTitle = subMsgRequestNewLog.getTitle();
                    if (showTitle != null && showTitle.startsWith("[转发]")) {
                        showTitle = showTitle.substring(4, showTitle.length());
                    }

                    holder.tvContentMode.setText(showTitle);
                    break;
                case 1017://文件接收
                    // For a received file, the label is the item's own title rather than fixed
                    // text.
                    imgName = listBean.getTitle();
                    String bodyStr1 = GsonUtils.toJson(body);
                    if (bodyStr1.startsWith("\"") && bodyStr1.endsWith("\"")) {
                        bodyStr1 = GsonUtils.parseJson(bodyStr1, String.class);
                    }
                    SubMsgRequestFileSend subMsgRequestFileSend = GsonUtils.parseJson(bodyStr1, SubMsgRequestFileSend.class);
                    objectBaseResponse = subMsgRequestFileSend;
                    content = subMsgRequestFileSend.getTextStr();
                    String suffix = subMsgRequestFileSend.getSuffix();
                    // The file-type code from the suffix picks the icon. The document code then
                    // checks a detail type against 12 to 15 to pick among the document icons.
                    // Other detail types fall back to the plain text icon, and codes not listed
                    // get the unknown-file icon.
                    int fileType1 = McloudFileTypeManage.getInstance().getFileType(suffix);
                    switch (fileType1) {
                        case 3://图片
                            holder.ivMode.setImageResource(R.drawable.ic_maipan_file_picture);
                            break;
                        case 4://视频
                            holder.ivMode.setImageResource(R.drawable.ic_maipan_file_video);
                            break;

                        case 5://音频
                            holder.ivMode.setImageResource(R.drawable.ic_maipan_file_music);
                            break;

                        case 1://文档
                            int subType = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(suffix);
                            if (subType == 12) {
                                holder.ivMode.setImageResource(R.drawable.ic_wordfile_smalllogo);
                            } else if (subType == 13) {
                                holder.ivMode.setImageResource(R.drawable.ic_pptfile_smalllogo);
                            } else if (subType == 14) {
                                holder.ivMode.setImageResource(R.drawable.ic_excel_logo);
                            } else if (subType == 15) {
                                holder.ivMode.setImageResource(R.drawable.ic_pdf_smalllogo);
                            } else {
                                holder.ivMode.setImageResource(R.drawable.ic_maipan_file_txt);
                            }
                            break;
                        case 2://压缩
                            holder.ivMode.setImageResource(R.drawable.ic_maipan_file_zip);
                            break;
                        case 6://安装包
                            holder.ivMode.setImageResource(R.drawable.ic_maipan_file_apk);
                            break;
                        default:
                            holder.ivMode.setImageResource(R.drawable.ic_maipan_file_unknown);
                            break;
                    }
                    // The size is multiplied by 1000 before formatting, so a value of 2.5 is
                    // formatted as 2500 bytes.
                    double fileSize = subMsgRequestFileSend.getFileSize();
                    //転換位元組，使用konb參數
                    String stringSize = Formatter.formatFileSize(UnionApplication.getContext(), (long) (fileSize * 1000));
                    holder.tvContentMode.setText(stringSize);
                    break;
                case 1018://文件分享
                    // The shared-file case uses the same icon choice as the received-file case,
                    // and its subtitle shows the file name.
                    imgName = "我分享了文件";
                    String bodyStr2 = GsonUtils.toJson(body);
                    if (bodyStr2.startsWith("\"") && bodyStr2.endsWith("\"")) {
                        bodyStr2 = GsonUtils.parseJson(bodyStr2, String.class);
                    }
                    SubMsgRequestFileShare subMsgRequestFileShare = GsonUtils.parseJson(bodyStr2, SubMsgRequestFileShare.class);
                    objectBaseResponse = subMsgRequestFileShare;
                    content = subMsgRequestFileShare.getTextStr();
                    String suffix1 = subMsgRequestFileShare.getSuffix();
                    String fileName = subMsgRequestFileShare.getFileName();
                    // Adds the suffix only when it is present: "report" with "pdf" gives
                    // "report.pdf", and an empty suffix leaves "report".
                    if (!StringUtils.checkEmpty(suffix1)) {
                        fileName = fileName + "." + suffix1;
                    }
                    int fileType = McloudFileTypeManage.getInstance().getFileType(suffix1);
                    switch (fileType) {
                        case 3://图片
                            holder.ivMode.setImageResource(R.drawable.ic_maipan_file_picture);
                            break;
                        case 4://视频
                            holder.ivMode.setImageResource(R.drawable.ic_maipan_file_video);
                            break;

                        case 5://音频
                            holder.ivMode.setImageResource(R.drawable.ic_maipan_file_music);
                            break;

                        case 1://文档
                            int subType = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(suffix1);
                            if (subType == 12) {
                                holder.ivMode.setImageResource(R.drawable.ic_wordfile_smalllogo);
                            } else if (subType == 13) {
                                holder.ivMode.setImageResource(R.drawable.ic_pptfile_smalllogo);
                            } else if (subType == 14) {
                                holder.ivMode.setImageResource(R.drawable.ic_excel_logo);
                            } else if (subType == 15) {
                                holder.ivMode.setImageResource(R.drawable.ic_pdf_smalllogo);
                            } else {
                                holder.ivMode.setImageResource(R.drawable.ic_maipan_file_txt);
                            }
                            break;
                        case 2://压缩
                            holder.ivMode.setImageResource(R.drawable.ic_maipan_file_zip);
                            break;
                        case 6://安装包
                            holder.ivMode.setImageResource(R.drawable.ic_maipan_file_apk);
                            break;
                        default:
                            holder.ivMode.setImageResource(R.drawable.ic_maipan_file_unknown);
                            break;
                    }
                    holder.tvContentMode.setText(fileName);
                    break;

                case 1033://定位消息
                    // Location rows show the location text as the subtitle. objectBaseResponse is
                    // null, so the jump helper gets no content.
                    holder.ivMode.setImageResource(R.drawable.default_error);
                    imgName = "定位消息";
                    String bodyStr4 = GsonUtils.toJson(body);
                    if (bodyStr4.startsWith("\"") && bodyStr4.endsWith("\"")) {
                        bodyStr4 = GsonUtils.parseJson(bodyStr4, String.class);
                    }
                    SubMsgLocation subMsgLocation = GsonUtils.parseJson(bodyStr4, SubMsgLocation.class);
                    holder.tvContentMode.setText(subMsgLocation.locationStr);
                    objectBaseResponse = null;
                    break;

                case 1015:  //会议预约返回的必达

                    // Meeting rows hide the voice and type areas and show the meeting area.
                    // hasNotReacted starts false and becomes true only for an invitation that is
                    // still pending.
                    isMeetingAppoint = true;
                    hasNotReacted = false;
                    holder.ivIsMeeting.setVisibility(View.VISIBLE);
                    final SubMsgMettingAppointment subMsgMettingAppointment = GsonUtils.parseJson(GsonUtils.toJson(body), SubMsgMettingAppointment.class);
                    final String meetingID = subMsgMettingAppointment.getMeetingID();
                    holder.mEaseChatRowVoiceRL.setVisibility(View.GONE);
                    holder.othermodeRL.setVisibility(View.GONE);
                    holder.llMeetingAppointment.setVisibility(View.VISIBLE);
                    // With meeting status 1 there are three branches: a pending invitation sent by
                    // someone else gets the join and decline buttons; a pending meeting the user
                    // sent shows joined/total counts; any other status shows its join or decline
                    // icon with the counts. A meeting status other than 1 shows the cancelled or
                    // finished icon.
                    List<String> reciversIdList = subMsgMettingAppointment.getReciveList();
                    //根据过后状态值判断状态图标的显示与否
                    if (subMsgMettingAppointment.getMeetingStatus() == 1) {        //status：null；01：已发,未开始、进行中；02：已取消；03：已完成
                        //判断是否是自己发送
                        if (subMsgMettingAppointment.getStatus() == UNCONFIRMTAG && !subMsgMettingAppointment.getPostClientID().equals(mCurrentID)) { //未确认状态 ,收到会议预约
                            hasNotReacted = true;
                            holder.ivMeetingStatus.setVisibility(View.GONE);
                            holder.buttonl.setText("参加");
                            holder.buttonl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Both buttons send the current user as client ID with a blank
                                    // group ID, and pass this row's views and position so the
                                    // reply can update them.
                                    joinRequest(holder.buttonl, holder.buttonr, meetingID, "", JOIN, "", mCurrentID, holder.ivMeetingStatus, finalConvertView, position);
                                }
                            });
                            holder.buttonr.setText("不参加");
                            holder.buttonr.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    joinRequest(holder.buttonl, holder.buttonr, meetingID, "", NOTJOIN, "", mCurrentID, holder.ivMeetingStatus, finalConvertView, position);
                                }
                            });
                            holder.buttonr.setVisibility(View.VISIBLE);

                        } else if (subMsgMettingAppointment.getStatus() == UNCONFIRMTAG && subMsgMettingAppointment.getPostClientID().equals(mCurrentID)) {  //未确认状态的当前组人数 ,自己发起的会议
                            hasNotReacted = false;
                            List<String> reciversIdListTemp = subMsgMettingAppointment.getReciveList();
                            // For a meeting the user sent, the status icon shows only when the
                            // user is also in the receiver list.
                            if (reciversIdListTemp != null && reciversIdListTemp.size() > 0) {
                                if (reciversIdListTemp.contains(mCurrentID)) {
                                    holder.ivMeetingStatus.setVisibility(View.VISIBLE);
                                } else {
                                    holder.ivMeetingStatus.setVisibility(View.GONE);
                                }
                            }
                            finalConvertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_white);
                            finalConvertView.setSelected(true);
                            int joinUserNum = subMsgMettingAppointment.getReciveList().size();
                            int joinedNUm = subMsgMettingAppointment.getJoinClientList().size();
                            // Joined count over receiver count: 2 of 5 shows "2/5参加". The button
                            // opens the join list.
                            holder.buttonl.setText(joinedNUm + "/" + joinUserNum + "参加");
                            holder.buttonl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String postClientID = subMsgMettingAppointment.getPostClientID();
                                    judgeIsSelfSend(postClientID);
                                    startActivity2MeetingJoinListAty(meetingID, mustArriveID, sendType);
                                }
                            });
                            holder.buttonr.setVisibility(View.GONE);


                        } else {//已确认状态的状态图标判断
                            hasNotReacted = false;
                            // Participant status 2 shows the join icon and 3 the decline icon.
                            if (subMsgMettingAppointment.getStatus() == 2) { //收到的（是否是参加）
                                holder.ivMeetingStatus.setImageResource(R.drawable.iv_join);
                            } else if (subMsgMettingAppointment.getStatus() == 3) {
                                holder.ivMeetingStatus.setImageResource(R.drawable.iv_notjoin);
                            }
                            finalConvertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_white);
                            finalConvertView.setSelected(true);

                            holder.ivMeetingStatus.setVisibility(View.VISIBLE);
                            finalConvertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_white);
                            finalConvertView.setSelected(true);

                            int joinUserNum = subMsgMettingAppointment.getReciveList().size();
                            int joinedNUm = subMsgMettingAppointment.getJoinClientList().size();
                            holder.buttonl.setText(joinedNUm + "/" + joinUserNum + "参加");
                            holder.buttonl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String postClientID = subMsgMettingAppointment.getPostClientID();
                                    judgeIsSelfSend(postClientID);
                                    startActivity2MeetingJoinListAty(meetingID, mustArriveID, sendType);
                                }
                            });
                            holder.buttonr.setVisibility(View.GONE);
                        }
                    } else {//会议取消或会议完成的状态
                        // Meeting status 2 shows the cancelled icon and 3 the finished icon. The
                        // counts button still opens the join list.
                        hasNotReacted = false;
                        holder.ivMeetingStatus.setVisibility(View.VISIBLE);
                        if (subMsgMettingAppointment.getMeetingStatus() == 2) { //会议取消
                            holder.ivMeetingStatus.setImageResource(R.drawable.iv_cancled);
                        } else if (subMsgMettingAppointment.getMeetingStatus() == 3) {//会议完成
                            holder.ivMeetingStatus.setImageResource(R.drawable.iv_finished);
                        }
                        finalConvertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_white);
                        finalConvertView.setSelected(true);

                        int joinUserNum = subMsgMettingAppointment.getReciveList().size();
                        int joinedNUm = subMsgMettingAppointment.getJoinClientList().size();
                        holder.buttonl.setText(joinedNUm + "/" + joinUserNum + "参加");
                        holder.buttonl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String postClientID = subMsgMettingAppointment.getPostClientID();
                                judgeIsSelfSend(postClientID);
                                startActivity2MeetingJoinListAty(meetingID, mustArriveID, sendType);
                            }
                        });
                        holder.buttonr.setVisibility(View.GONE);
                    }
                    // The meeting content goes straight into tvContent. The generic content step
                    // later in the bind is skipped for meetings, so it does not overwrite this
                    // text.
                    String content1 = subMsgMettingAppointment.getMeetingContent();
                    String address = subMsgMettingAppointment.getMeetingAddress();
                    holder.tvContent.setText("会议内容：" + content1);
                    long meetingStartTime = subMsgMettingAppointment.getMeetingStartTime();
                    long meetingEndTime = subMsgMettingAppointment.getMeetingEndTime();

                    // Start and end time formatted by getStringTimeFromLong.
                    String timeFromLong = getStringTimeFromLong(meetingStartTime, meetingEndTime);
                    holder.tvMettingTime.setText("会议时间：" + timeFromLong);
                    // The address line shows only when the address is not empty.
                    if (!StringUtils.checkEmpty(address)) {
                        holder.tvAddress.setVisibility(View.VISIBLE);
                        holder.tvAddress.setText("会议地点：" + address);
                    } else {
                        holder.tvAddress.setVisibility(View.GONE);
                    }


                    showMode = false;
                    break;

                // Types with no case of their own (including 1001 to 1004) show no type area and
                // fall back to the item title as content.
                default:
                    showMode = false;
                    break;
            }
            // Fills the jump bean after the switch. The message type is always the item's own
            // type.
            item.setMessageID("");
            item.setContent(objectBaseResponse);
            item.setMessageType(listBean.getType());
            // With a type area, tapping it opens the item through the jump helper with the bean
            // built above.
            if (showMode) {
                holder.othermodeRL.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MustArriveJumpHelper.getInstance(MustArriveActivity.this).jumpTo(item);
                    }
                });
                holder.titleMode.setText(imgName);
                holder.othermodeRL.setVisibility(View.VISIBLE);
            } else {

                // Without a type area, the content text is the item's title.
                content = listBean.getTitle();
                holder.othermodeRL.setVisibility(View.GONE);
            }

            // Ordinary rows: status 1 means this user has confirmed, and status 0 means not yet
            // confirmed. The result is stored in MYTAG for the confirm click.
            if (!isMeetingAppoint) {  //普通必达
                //0表示未确认，1表示已确认
                if (listBean.getStatus() == 1) {
                    // Confirmed: no one left gives "已全部确认" with the check icon. Otherwise the
                    // label shows the count: 3 gives "3人未确认". Both open the member list when
                    // clicked.
                    finalConvertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_white);
                    if (listBean.getUnconfirmNumber() <= 0) {
                        holder.bt_confirm.setText("已全部确认");
                        MYTAG = ALLCONFIRMEDTAG;
                        holder.iv.setVisibility(View.VISIBLE);
                    } else {
                        holder.iv.setVisibility(View.GONE);
                        holder.bt_confirm.setText(listBean.getUnconfirmNumber() + "人未确认");
                        MYTAG = OTHERSNOTCONFRIM;
                    }
                    holder.bt_confirm.setTextColor(getResources().getColor(R.color.text_black));
                } else if (listBean.getStatus() == 0) {
                    // Unconfirmed: green "点击确认收到" on a yellow background. A click sends the
                    // confirmation.
                    holder.bt_confirm.setTextColor(getResources().getColor(R.color.theme_green));
                    holder.bt_confirm.setText("点击确认收到");
                    finalConvertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_yellow_shallow);
                    holder.iv.setVisibility(View.GONE);
                    MYTAG = UNCONFIRMTAG;
                }

            } else if (isMeetingAppoint) {  //是会议预约的必达
                // Meeting rows are yellow only when the invitation is still waiting for this
                // user's answer.
                if (hasNotReacted) {
                    //背景需要变色
                    finalConvertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_yellow_shallow);
                } else {
                    finalConvertView.setBackgroundResource(R.drawable.shape_rouncorner_ranct_white);
                }
            }


            String senderID = mList.get(position).getPostClientID();
            // Loads the sender's avatar and name from the cache by the sender's ID.
            MeetingAppointmentDetailActivity.getUserCacheAndsetData(MustArriveActivity.this, holder.tvIcon, holder.tvName, senderID);
            // Stores this row's tag against its confirm label. The click below reads it back.
            hashMap.put(holder.bt_confirm, MYTAG);

            // Resets the content and voice areas before the type-specific step, since the row may
            // be recycled.
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.mEaseChatRowVoiceRL.setVisibility(View.GONE);
            switch (listBean.getType()) {   //controller的类型
                case 1001://文本
                case 1002://图片
                case 1003://视频
                    holder.mEaseChatRowVoiceRL.setVisibility(View.GONE);
                    content = listBean.getTitle();
                    break;
                case 1004://语音
                    // Unlike the other types, the body is cast directly, so for type 1004 it must
                    // already be a SubMsgVoiceBean instance.
                    SubMsgVoiceBean subMsgVoiceBean = (SubMsgVoiceBean) listBean.getBody();
                    holder.voiceLengthView.setText(subMsgVoiceBean.getVoiceLenth() + "\"");
                    // A VoiceMsg is stored per position, so that the bubble click can look up the
                    // URL.
                    voiceMsg = new VoiceMsg();
                    holder.mEaseChatRowVoiceRL.setVisibility(View.VISIBLE);
                    voiceMsg.setVoiceLenth(subMsgVoiceBean.getVoiceLenth());
                    voiceMsg.setVoiceURL(subMsgVoiceBean.getVoiceURL());
                    map.put(position, voiceMsg);
                    final ImageView voiceImageView = holder.voiceImageView;
                    // The first bind of a voice row creates the shared MediaPlayer. Later binds
                    // reuse it and replace its listeners, and playVoice resets it before each play.
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    // Stored for playVoice, which is reached only through the bubble click set
                    // below.
                    audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    // Each voice bind replaces both listeners, so the completion listener refers
                    // to the position of the voice row bound last.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                    });
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            voiceAnimation.stop();
                            isPlayingVoiceMessag = false;
                            ((ImageView) ivMap.get(position)).setImageResource(R.drawable.voice_playing);
                            // Redraws the list after playback so the rows show their idle state
                            // again.
                            MustArriveActivity.this.baseAdapter.notifyDataSetChanged();
                        }
                    });
                    onSetUpView(holder.voiceLengthView, voiceImageView, holder.bubble, voiceMsg);

                    // Records this row's voice icon and bubble by position.
                    ivMap.put(position, holder.voiceImageView);
                    viewMap.put(position, holder.bubble);

                    final MustArriveViewHolder finalHolder = holder;
                    holder.bubble.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks playback as running, switches the icon to the animated
                            // drawable, starts the animation and plays the URL stored for this
                            // position.
                            isPlayingVoiceMessag = true;
                            finalHolder.voiceImageView.setImageResource(R.drawable.voice_from_icon);
                            voiceAnimation = (AnimationDrawable) voiceImageView.getDrawable();
                            voiceAnimation.start();
                            //播放语音聊天
                            playVoice(map.get(position).getVoiceURL());
                        }
                    });

                    // The fixed default title for voice items is not repeated as content text.
                    if (listBean.getTitle() != null && listBean.getTitle().equals("给您发送了一段必达语音")) {
                        content = "";
                    }
                    break;
            }
            // Meeting rows skip the generic content text, so the meeting content set above stays
            // in tvContent.
            if (isMeetingAppoint) {
                content="";
            }

            // Non-empty content is shown with emoji turned into spans. Empty content hides the
            // line for ordinary rows but keeps it visible for meetings.
            if (!StringUtils.checkEmpty(content)) {
                holder.tvContent.setText(EaseSmileUtils.getSmiledText(MustArriveActivity.this, content), TextView.BufferType.SPANNABLE);
                holder.tvContent.setVisibility(View.VISIBLE);
            } else {
                if (!isMeetingAppoint) {
                    holder.tvContent.setVisibility(View.GONE);
                } else {
                    holder.tvContent.setVisibility(View.VISIBLE);
                }
            }

            // Final visibility pass. Meeting rows show the meeting area and hide the type and
            // confirm areas; ordinary rows do the reverse and hide every meeting-only view.
            if (isMeetingAppoint) {
                holder.llMeetingAppointment.setVisibility(View.VISIBLE);
                holder.ivIsMeeting.setVisibility(View.VISIBLE);
                holder.mEaseChatRowVoiceRL.setVisibility(View.GONE);
                holder.othermodeRL.setVisibility(View.GONE);
                holder.rlConfirm.setVisibility(View.GONE);
                holder.tvMettingTime.setVisibility(View.VISIBLE);
            } else {
                holder.rlConfirm.setVisibility(View.VISIBLE);
                holder.llMeetingAppointment.setVisibility(View.GONE);
                holder.ivIsMeeting.setVisibility(View.GONE);
                holder.ivMeetingStatus.setVisibility(View.GONE);
                holder.tvMettingTime.setVisibility(View.GONE);
                holder.tvAddress.setVisibility(View.GONE);
            }

            //图片数
            boolean visiblity = true;
            // The image count shows only when the item has images: 3 images show "3".
            if (listBean.getImgs() == null || listBean.getImgs().size() == 0) {
                visiblity = false;
            } else {
                holder.tvPic.setText(listBean.getImgs().size() + "");
            }
            holder.tvPic.setVisibility(visiblity ? View.VISIBLE : View.GONE);
            //回复数
            if (listBean.getCommentNum() != 0) {
                // The reply count shows only when it is non-zero: 2 gives "2条回复".
                holder.tvReplyCount.setVisibility(View.VISIBLE);
                holder.tvReplyCount.setText(listBean.getCommentNum() + "条回复");
            } else {
                holder.tvReplyCount.setVisibility(View.GONE);
            }
            // The row time uses the post time, while the timer line above uses the send time.
            String convertToday = ChatTimeHelper.getInstance().convertToday(listBean.getPostTime());
            holder.tvTime.setText(convertToday);
            final MustArriveViewHolder finalHolder1 = holder;
            // Chooses the action from the tag stored in hashMap for this confirm label. An
            // unconfirmed item sends a confirmation; any other listed tag opens the member list.
            holder.rlConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // hashMap always has an entry for this label, since it was put earlier in the
                    // same bind. A value not listed, such as MYTAG's starting 0, does nothing.
                    switch (hashMap.get(finalHolder1.bt_confirm)) {
                        case UNCONFIRMTAG:
                            baseShowProgress("", false);
                            // Shows the progress dialog; the confirm callbacks hide it in both
                            // outcomes.
                            sendConfirmMsgToServer(listBean, position, finalConvertView, finalHolder1.iv, finalHolder1.bt_confirm);
                            break;
                        case OTHERSNOTCONFRIM:
                        case ALLCONFIRMEDTAG:
                            // Opens the member list with the sender's ID and resets the label
                            // colour to black.
                            skipToConfirmListActivity(listBean, listBean.getPostClientID());
                            finalHolder1.bt_confirm.setTextColor(getResources().getColor(R.color.text_black));
                            break;
                    }
                }
            });

            mViewMap.put(position, holder.rlConfirm);

            return convertView;
        }

    }

    /**
     * Caches the child views of one row layout, so each recycled row is searched only once. The
     * fields cover the shared row, the voice bubble, the meeting area and the type area.
     */
    static class MustArriveViewHolder {
        public TextView tvPic;
        public ImageView timer;
        public TextView timerTime;

        public ImageView voiceImageView;
        public TextView voiceLengthView;
        public RelativeLayout bubble;
        /**
         * Looks up every child view once, when the row is inflated. getView then reuses the holder
         * through the row's tag.
         */
        public MustArriveViewHolder(View convertView) {
            tvPic = (TextView) convertView.findViewById(R.id.tv_pic);
            timer = (ImageView) convertView.findViewById(R.id.timer);
            timer = (ImageView) convertView.findViewById(R.id.timer);
            timerTime = (TextView) convertView.findViewById(R.id.timertime);
            bt_confirm = (TextView) convertView.findViewById(R.id.bt_confirm);
            mEaseChatRowVoiceRL = (RelativeLayout) convertView.findViewById(R.id.easeChatRowVoice);
            rlConfirm = (RelativeLayout) convertView.findViewById(R.id.rl_confirm);
            llMeetingAppointment = (LinearLayout) convertView.findViewById(R.id.ll_meetingappointment);
            buttonl = (TextView) convertView.findViewById(R.id.buttonleft);
            buttonr = (TextView) convertView.findViewById(R.id.buttonright);
            ivMeetingStatus = (ImageView) convertView.findViewById(R.id.iv_meetingstatu);
            ivIsMeeting = (ImageView) convertView.findViewById(R.id.iv_ismeeting);

            tvIcon = (RoundedImageView) convertView.findViewById(R.id.iv_icon);
            iv = (ImageView) convertView.findViewById(R.id.iv);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            tvMettingTime = (TextView) convertView.findViewById(R.id.tv_meetingtime);
            tvReplyCount = (TextView) convertView.findViewById(R.id.tv_replycount);
            voiceImageView = (ImageView) convertView.findViewById(R.id.iv_voice);
            voiceLengthView = (TextView) convertView.findViewById(R.id.tv_length);
            bubble = (RelativeLayout) convertView.findViewById(R.id.bubble);
            othermodeRL = (RelativeLayout) convertView.findViewById(R.id.rl_othermode);
            ivMode = (ImageView) convertView.findViewById(R.id.ivImg);
            titleMode = (TextView) convertView.findViewById(R.id.tv_user_name);
            tvContentMode = (TextView) convertView.findViewById(R.id.content);
        }

        public ImageView readStatusView;

        public RoundedImageView tvIcon;
        public TextView tvName;
        public TextView tvTime;
        public TextView tvContent;
        public ImageView iv;

        public TextView bt_confirm;

        public RelativeLayout mEaseChatRowVoiceRL, rlConfirm;

        public TextView tvAddress;
        public TextView tvMettingTime;
        public TextView tvReplyCount;

        //会议预约
        private TextView buttonl;

        private TextView buttonr;

        private ImageView ivMeetingStatus;

        private ImageView ivIsMeeting;
        private LinearLayout llMeetingAppointment;
        //其他子消息类型区域
        private ImageView ivMode;
        private TextView titleMode;
        private TextView tvContentMode;
        private RelativeLayout othermodeRL;
    }
}
