/*
 * Screen for creating a meeting appointment, or for editing one whose detail arrives as a JSON
 * string in the intent extra "meetingAppointmentDetailRepBean". In create mode the user fills in
 * content, address, start and end time, reminder, delivery channel, receivers and pictures.
 * sendMeetingApointment then validates these, builds a NewMustArriveCreateBean, and either posts
 * it to "mustarrive/create" through sendAtTime or first uploads the pictures and lets the handler
 * call sendAtTime. In edit mode initAllData fills in and locks most fields, and the send button
 * goes to modifierMeeting instead. That method compares address, times and pictures with the
 * loaded body, uploads new pictures through the same handler if there are any, and posts to
 * "meeting/update". Pictures and receivers come back from other screens through onActivityResult,
 * picCallBack and an EventBus event, and the two grids read resPicList and checkContactList
 * directly.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.beans.PicItem;
import cn.symedor.brivirel.common.ui.dialog.ChangeAllTimeDialog;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.ImageSelectorHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.comment.enumeration.XZ_MUSTARRIVE_TYPE;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.ChooseReceiverActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.MustArriveNewActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.ChooseReceiverMessageEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.NewMustArriveCreateBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.ReceiverMemberBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.response.CreateNewMustArriveResponseBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointReponseBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointmentDetailRepBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingAppointmentRequestBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingDeleteRep;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingModifierReqBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.snapshot.IrrelevantDBManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapPhotoChooseManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotException;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotModulePicChooseActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SNAPSHOT_ENUM;
import cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean.SnapShotPicItemBean;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingAppointmentActivity extends BaseExtActivity implements View.OnClickListener {

    /**
     * Default reminder label shown before the reminder screen returns anything; it pairs with
     * remindTime = FIFTEENMINSLONG and selected = 2, which onCreate sets together.
     */
    public static final String CONS_FIFTEEN_MINS = "提前15分钟应用内";
    /**
     * Event type matched in onMessageEvent, and the value passed to the receiver chooser under the
     * key "RECEIVERTYPE_MEETSELF".
     */
    public static final String RECEIVERTYPE_MEETSELF = "meetself";
    /**
     * Bundle and intent keys used both when launching MeetingRemindActivity and when reading its
     * result, so both sides must use the same strings.
     */
    public static final String REMIND_TIME = "remindTime";
    public static final String SELECTED = "selected";
    public static final String REMIND_TYPE = "remindType";
    private MyGridView gvPic;
    private MyGridView gvReceiver;
    /**
     * Reminder channel code: onActivityResult labels 2 as SMS, 3 as phone, 4 as WeChat, and
     * anything else, including the default 1, as in-app.
     */
    private int remindType = 1;
    /**
     * Delivery channel code set by the radio group: 1 app, 2 SMS, 3 phone, 4 WeChat.
     */
    private int sendType = 1;
    private RadioGroup rgType;
    private RadioButton rbApp;
    private RadioButton rbWechat;
    private RadioButton rbPhone;
    private RadioButton rbSms;
    private EditText etContent;
    private EditText etAddress;
    private LinearLayout llStartTime;
    private LinearLayout llEndTime;
    private TextView midl;
    private TextView bottoml;
    private TextView midr;
    private TextView bottomr;
    private RelativeLayout rlSendType;
    private RelativeLayout rlPic;
    private RelativeLayout rlReceiver;
    private PicAdapter picAdapter;
    /**
     * Set to true by picCallBack when the pictures come from the snapshot result list.
     */
    private boolean picFromSSL;

    private RelativeLayout rlMeetingRemind;
    /**
     * Index into MeetingRemindActivity.arr used to build the reminder label; -1 makes the label
     * EMPTYSTR.
     */
    private int selected = 2;
    private Button tvSend;
    private ReceiverAdapter receiverAdapter;
    private String mCurrentID;
    /**
     * Untyped list whose element type depends on fromMeetingDetailActivity: String URLs when an
     * existing meeting is loaded or after an edit-mode upload, PicItem objects after a local pick.
     * PicAdapter casts according to that flag.
     */
    private ArrayList resPicList = new ArrayList<>();// 先转换 item 再回显
    /**
     * Local file paths still to be uploaded; both pickers replace or refill it, and a non-empty
     * list is what triggers an upload on send.
     */
    private ArrayList<String> newPicList = new ArrayList<>();// 从选择图片后获取图片路径
    /**
     * Tells the handler which flow finished uploading: true for create, false for edit.
     */
    private boolean hasPic = false;
    /**
     * Receivers shown in the grid. Taps remove the same index here and in memberClientId, so both
     * lists are expected to grow in the same order.
     */
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<>();// 接收人集合
    /**
     * Client IDs sent as the receiver list of a new appointment; duplicates are kept out by
     * contains checks.
     */
    private ArrayList<String> memberClientId = new ArrayList<>();
    private ArrayList<ReceiverMemberBean> receiverPicList = new ArrayList<>();
    private ArrayList<CreateNewMustArriveResponseBean> newItemList = new ArrayList<>();// 新建会议预约返回结果
    /**
     * Recreated each time the time dialog opens, so the dialog starts at the device's current
     * time.
     */
    private Calendar mCalendar;
    private TextView timeOK;

    /**
     * Set by initAllData when a detail JSON is supplied; it routes the send button to
     * modifierMeeting.
     */
    private boolean isModifier;// 是否属于修改
    /**
     * Meeting start and end in milliseconds. onCreate seeds them, initAllData overwrites them in
     * edit mode, and chooseSendTime updates them.
     */
    private long startTime = 0;
    private long endTime = 0;

    private MeetingAppointmentDetailRepBean meetingAppointmentDetailRepBean;
    private MeetingAppointmentDetailRepBean.BodyBean body;
    /**
     * Set only when the edit-mode upload returns a list; the handler checks it before sending the
     * update.
     */
    private boolean modifierPicOk;
    /**
     * Created during field initialisation on the main thread, so messages are handled there. Both
     * upload callbacks post message 0 here once the upload ends and the progress dialog has been
     * hidden.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the upload returned null, the matching flag stays false and this message does
            // nothing, so no request goes out.
            if (hasPic) {
                if (stateMachine_pic_ok) {
                    sendAtTime();
                }
            } else {
                if (modifierPicOk) {
                    // 图片上传完成后提交修改
                    modifierMeetingAtTime();
                }
            }
        }
    };
    private String remindStr;
    private long remindTime;
    private boolean stateMachine_pic_ok;
    /**
     * Clock correction stored under "dTimeStamp", added to System.currentTimeMillis wherever a
     * server-aligned time is needed.
     */
    private long timeStampOffset;
    /**
     * Built in sendMeetingApointment and kept as a field so that sendAtTime can post it after an
     * asynchronous upload has filled in its images.
     */
    private NewMustArriveCreateBean newMustArriveCreateBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_appointment);
        // Null or empty means create mode; otherwise the JSON of a MeetingAppointmentDetailRepBean
        // to edit.
        String meetingAppointmentDetailRepBean = getIntent().getStringExtra("meetingAppointmentDetailRepBean");
        mCurrentID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        tvSend = findViewById(R.id.tv_send);
        tvSend.setOnClickListener(this);
        findViewById(R.id.ibtn_back).setOnClickListener(this);

        rlMeetingRemind = findViewById(R.id.rl_meetingremind);
        rlSendType = findViewById(R.id.send_type);
        findViewById(R.id.rl_meetingremind).setOnClickListener(this);

        // Read before the start time is computed below, which depends on it.
        timeStampOffset = PreferencesUtils.getLong(this, "dTimeStamp");

        // Reminder defaults for a new appointment; the reminder screen receives these values and
        // may return new ones.
        remindTime = MeetingRemindActivity.FIFTEENMINSLONG;
        remindStr = CONS_FIFTEEN_MINS;
        selected = 2;
        timeOK = findViewById(R.id.time_ok);
        timeOK.setText(remindStr);

        etContent = findViewById(R.id.et_content);
        etAddress = findViewById(R.id.et_address);
        llStartTime = findViewById(R.id.ll_startTime);
        llEndTime = findViewById(R.id.ll_endTime);
        llStartTime.setOnClickListener(this);
        llEndTime.setOnClickListener(this);

        // 初始化起始时间：当前整点后一小时
        String currentTime = DateUtils.getDate(System.currentTimeMillis() + timeStampOffset, DateUtils.FORMAT_YMDH_CN);
        // Formatting to an hour-level pattern and parsing back drops minutes and seconds, then one
        // hour is added. Example: a corrected time of 14:37 parses back as 14:00, so the start is
        // 15:00 and the end is 15:00 plus ONEHOUR.
        long startDate = DateUtils.parse(currentTime, DateUtils.FORMAT_YMDH_CN).getTime() + 3600000L;
        startTime = startDate;
        long endDate = startDate + MeetingRemindActivity.ONEHOUR;
        endTime = endDate;
        String startYMD = DateUtils.getDate(startDate, DateUtils.FORMAT_YMD);
        String startHM = DateUtils.getDate(startDate, DateUtils.FORMAT_HM);
        String endYMD = DateUtils.getDate(endDate, DateUtils.FORMAT_YMD);
        String endHM = DateUtils.getDate(endDate, DateUtils.FORMAT_HM);
        midl = findViewById(R.id.midl);
        bottoml = findViewById(R.id.bottoml);
        midl.setText(startYMD);
        bottoml.setText(startHM);

        midr = findViewById(R.id.midr);
        bottomr = findViewById(R.id.bottomr);
        midr.setText(endYMD);
        bottomr.setText(endHM);
        // 初始化图片选择
        rlPic = findViewById(R.id.rl_pic);
        rlPic.setOnClickListener(this);
        gvPic = findViewById(R.id.gv_pic);
        picAdapter = new PicAdapter();
        gvPic.setAdapter(picAdapter);
        // 图片删除
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes the tapped index from each list only when that index exists, because the
                // lists can differ in length. In edit mode newPicList is empty, and resPicList is
                // capped at 9, so a picture may exist in only one of them.
                if (newPicList.size() > position) {
                    newPicList.remove(position);
                }
                if (resPicList.size() > position) {
                    resPicList.remove(position);
                }
                picAdapter.notifyDataSetChanged();
            }
        });

        // 初始化接收人选择
        rlReceiver = findViewById(R.id.receiver_avatar);
        rlReceiver.setOnClickListener(this);
        gvReceiver = findViewById(R.id.gv_receiver);
        receiverAdapter = new ReceiverAdapter();
        gvReceiver.setAdapter(receiverAdapter);
        // 接收人删除监听
        gvReceiver.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The trailing add cell sets its own click listener, so taps that reach here are
                // on real receivers. In edit mode the grid is disabled, so no receiver can be
                // removed.
                checkContactList.remove(position);
                memberClientId.remove(position);
                receiverAdapter.notifyDataSetChanged();

                // The send button's selected state only reflects whether any receiver is present;
                // it does not block sending.
                if (checkContactList != null && checkContactList.size() > 0) {
                    tvSend.setSelected(true);
                } else {
                    tvSend.setSelected(false);
                }
            }
        });

        rgType = findViewById(R.id.rg_type);
        rbApp = findViewById(R.id.type_in_app);
        rbWechat = findViewById(R.id.type_in_wechat);
        rbPhone = findViewById(R.id.type_in_phone);
        rbSms = findViewById(R.id.type_in_sms);
        // New appointments default to in-app delivery; the listener below keeps sendType in step
        // with the checked button.
        sendType = 1;
        rbApp.isChecked();
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.type_in_app:
                        sendType = 1;
                        break;
                    case R.id.type_in_sms:
                        sendType = 2;
                        break;
                    case R.id.type_in_phone:
                        sendType = 3;
                        break;
                    case R.id.type_in_wechat:
                        sendType = 4;
                        break;
                }
            }
        });
        // Registered before initAllData and unregistered in onDestroy, so the self-as-receiver
        // event is delivered for as long as the screen exists.
        EventBus.getDefault().register(this);
        // 初始化数据
        initAllData(meetingAppointmentDetailRepBean);

    }

    /**
     * 选择自己为接收人
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChooseReceiverMessageEvent event) {
        // Adds the current user as a receiver once. The duplicate check compares the user's client
        // ID string against memberClientId, and a repeat only shows a toast.
        if (event.type.equals(MeetingAppointmentActivity.RECEIVERTYPE_MEETSELF)) {
            if (!memberClientId.contains(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))) {
                ContacterListBean contacterListBean = new ContacterListBean();
                contacterListBean.setUserName(UserInstance.getInstance().getNowUserName());
                contacterListBean.setClientID(UserInstance.getInstance().getNowLoginClientID() + "");
                checkContactList.add(contacterListBean);
                memberClientId.add(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));


                receiverAdapter.notifyDataSetChanged();
                if (memberClientId != null && memberClientId.size() > 0) {
                    tvSend.setSelected(true);
                } else {
                    tvSend.setSelected(false);
                }
            } else {
                ToastUtils.showShort("请勿重复添加");
            }

        }

    }

    /**
     * Unregisters from EventBus here so the bus holds no reference to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static final String EMPTYSTR = "无";
    private boolean fromMeetingDetailActivity;

    /**
     * Runs only when edit JSON is present. It loads the existing meeting into the form and
     * disables every field except address, times and pictures, which are the three things
     * modifierMeeting checks.
     */
    private void initAllData(String meetingAppointmentDetailRepBean) {
        if (!TextUtils.isEmpty(meetingAppointmentDetailRepBean)) {
            // 是修改后发送
            fromMeetingDetailActivity = true;
            isModifier = true;
            // A parse error or a null result returns early, leaving the form as onCreate built it.
            try {
                // 解析详情Bean
                this.meetingAppointmentDetailRepBean = GsonUtils.parseJson(meetingAppointmentDetailRepBean, MeetingAppointmentDetailRepBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (this.meetingAppointmentDetailRepBean == null) {
                return;
            }
            // Kept as a field because the change checks and the update request all compare against
            // or read from it.
            body = this.meetingAppointmentDetailRepBean.getBody();
            // 初始化内容
            etContent.setText(body.getMeetingContent());
            // Content is shown but cannot be edited, and the update request does not send it.
            etContent.setEnabled(false);
            // 初始化地址
            String meetingAddress = body.getMeetingAddress() != null ? body.getMeetingAddress() : "";
            // A null address becomes an empty field; isAddressHasChanged treats an empty stored
            // address and an empty field as equal.
            etAddress.setText(meetingAddress);

            // 初始化会议时间
            String startYMD = DateUtils.getDate(body.getMeetingStartTime(), DateUtils.FORMAT_YMD);
            // The stored millisecond values are formatted directly, without the clock offset used
            // for new appointments.
            String startHM = DateUtils.getDate(body.getMeetingStartTime(), DateUtils.FORMAT_HM);
            String endYMD = DateUtils.getDate(body.getMeetingEndTime(), DateUtils.FORMAT_YMD);
            String endHM = DateUtils.getDate(body.getMeetingEndTime(), DateUtils.FORMAT_HM);
            midl.setText(startYMD);
            bottoml.setText(startHM);
            midr.setText(endYMD);
            bottomr.setText(endHM);

            // Seeding these from the body makes isTimeHasChanged return false until the user picks
            // a different time.
            startTime = body.getMeetingStartTime();
            endTime = body.getMeetingEndTime();

            // 初始化会议现场文件
            resPicList.clear();
            // Existing images are URL strings, and fromMeetingDetailActivity, set above, makes
            // PicAdapter treat them that way.
            resPicList.addAll(body.getImgs());
            // 禁用了重复添加
            rlReceiver.setClickable(false);
            // rlReceiver was made unclickable just before this, so the chooser cannot be opened in
            // edit mode.
            picAdapter.notifyDataSetChanged();
            // 初始化接收者
            checkContactList.clear();
            // Only client IDs are known here. ReceiverAdapter looks up names and avatars per ID,
            // and memberClientId stays empty because the update request sends no receivers.
            List<String> reciveList = body.getReciveList();
            for (int i = 0; i < reciveList.size(); i++) {
                ContacterListBean contacterListBean = new ContacterListBean();
                contacterListBean.setClientID(reciveList.get(i));
                checkContactList.add(contacterListBean);
            }
            receiverAdapter.notifyDataSetChanged();
            // 接收人禁用 点击和重复添加
            gvReceiver.setEnabled(false);
            // The add cell checks gvReceiver.isClickable, so this also stops it from opening the
            // chooser.
            gvReceiver.setClickable(false);

            // 初始化发送途径
            sendType = this.meetingAppointmentDetailRepBean.getSendType();

            //设置提醒时间样式
            timeOK.setText(body.getAdvanceRemindStr());
            // 初始化提醒方式 remindType
            remindType = body.getRemindType();

            // 单选框初始化
            if (sendType == 1) {
                // Checks the radio button that matches the stored channel; an unknown code leaves
                // all four unchecked.
                rbApp.setChecked(true);
                rbSms.setChecked(false);
                rbPhone.setChecked(false);
                rbWechat.setChecked(false);
            } else if (sendType == 2) {
                rbApp.setChecked(false);
                rbSms.setChecked(true);
                rbPhone.setChecked(false);
                rbWechat.setChecked(false);
            } else if (sendType == 3) {
                rbApp.setChecked(false);
                rbSms.setChecked(false);
                rbPhone.setChecked(true);
                rbWechat.setChecked(false);
            } else if (sendType == 4) {
                rbApp.setChecked(false);
                rbPhone.setChecked(false);
                rbSms.setChecked(false);
                rbWechat.setChecked(true);
            } else {
                rbApp.setChecked(false);
                rbPhone.setChecked(false);
                rbSms.setChecked(false);
                rbWechat.setChecked(false);
            }
            // 新建是蓝色字 可用的， 修改是置灰色，不可用的。
            rbApp.setClickable(false);
            // All channel buttons and the reminder row are locked, since channel and reminder
            // cannot be changed after creation.
            rbPhone.setClickable(false);
            rbSms.setClickable(false);
            rbWechat.setClickable(false);

            rlMeetingRemind.setEnabled(false);

            rlSendType.setBackgroundColor(Color.parseColor("#fafafa"));
            rlMeetingRemind.setBackgroundColor(Color.parseColor("#fafafa"));

            rlReceiver.setBackgroundColor(Color.parseColor("#fafafa"));
            gvReceiver.setBackgroundColor(Color.parseColor("#fafafa"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the shared snapshot selection lists on leaving, so they do not carry over
            // into the next screen that uses SnapPhotoChooseManage.
            case R.id.ibtn_back:
                setResult(RESULT_OK);
                SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
                SnapPhotoChooseManage.getSendHashMap().clear();
                SnapPhotoChooseManage.getReSultDeletePIcItemList().clear();
                finish();
                break;
            case R.id.rl_pic:
                choosePic();
                break;
            case R.id.receiver_avatar:
                chooseReceiver();
                break;
            case R.id.ll_startTime:
                chooseSendTime(true);
                break;
            case R.id.ll_endTime:
                chooseSendTime(false);
                break;
            // Opens the reminder screen with the current type, index and time; the result comes
            // back under the same request code 0x000DD.
            case R.id.rl_meetingremind:
                Bundle bundle = new Bundle();
                bundle.putInt(REMIND_TYPE, remindType);
                bundle.putInt(SELECTED, selected);
                bundle.putLong(REMIND_TIME, remindTime);
                IntentUtils.showActivityForResult(this, MeetingRemindActivity.class, 0x000DD, bundle);
                break;
            case R.id.tv_send:
                // 修改最后发送
                if (isModifier) {
                    // In edit mode the button never reaches the create path.
                    modifierMeeting();
                    return;
                }
                sendMeetingApointment();
                break;
        }
    }

    /**
     * 修改会议预约，图片有变化时先上传图片
     */
    private void modifierMeeting() {
        // Each check compares the form with the loaded body; with no differences the user gets a
        // toast and nothing is sent.
        boolean timeHasChange = isTimeHasChanged();
        boolean addressHasChanged = isAddressHasChanged();
        boolean picHasChanged = isPicHasChanged();

        if (!addressHasChanged && !timeHasChange && !picHasChanged) {
            ToastUtils.showShort("您未修改任何内容");
            return;
        }

        // Uploads only when new local pictures exist. If pictures were only removed, resPicList
        // already holds the remaining URL strings and is sent as it is.
        if (picHasChanged && !newPicList.isEmpty()) {
            baseShowProgress("提交中...", true);

            UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
            uploadImageHelper.uploadImage(newPicList, new UploadImageHelper.UploadImageListener() {
                @Override
                public void onSuccess(List<String> picList) {
                    // Both pickers clear resPicList before filling newPicList, so the uploaded
                    // URLs replace the original image set rather than being added to it.
                    if (picList != null) {
                        MeetingAppointmentActivity.this.resPicList.clear();
                        MeetingAppointmentActivity.this.resPicList.addAll(picList);
                        modifierPicOk = true;
                    }
                    baseHideProgress();
                    // hasPic is still false in edit mode, so the handler takes the modifierPicOk
                    // branch.
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onFailure() {
                    // Upload failure leaves the send button enabled, so the user can retry.
                    baseHideProgress();
                    ToastUtils.showShort("提交失败");
                }
            });


        } else {
            // 图片不需要修改，可直接设置
            modifierMeetingAtTime();
        }


    }

    /**
     * 需要修改才调用
     */
    private void modifierMeetingAtTime() {
        // Disabled to block a second submit; each outcome of the request below re-enables it or
        // finishes the activity.
        tvSend.setEnabled(false);
        XZPostBuilder xzPostBuilder = new XZPostBuilder();
        // The request carries the meeting ID, times, address and resPicList, plus an empty group
        // ID; content, receivers and channel are not sent.
        MeetingModifierReqBean build = new MeetingModifierReqBean.Builder().withGroupID("").withImgs(resPicList).
                withMeetingAddress(etAddress.getText() == null ? "" : etAddress.getText().toString()).
                withMeetingEndTime(endTime).withPostClientID(mCurrentID).withMeetingID(body.getMeetingID()).withMeetingStartTime(startTime).build();
        XLog.e("MEETINGAPPOINTMENT", GsonUtils.toJson(build));
        // The envelope is parsed with MeetingDeleteRep as its sub-entity type. Only isSuccess and
        // a non-null response decide the outcome; the parsed result object is not used further.
        Type type = JSONResponseHandler.makeSubEntityType(MeetingDeleteRep.class);
        try {
            // All UI work in the callback goes through runOnUiThread, so the callback does not
            // assume it runs on the main thread.
            xzPostBuilder.addRequestURL("meeting/update").addJsonData(build).addTag(this).asyncRequest(new JSONResponseHandler(type) {
                @Override
                public void onResult(boolean isSuccess, ReponseBean response) {
                    if (isSuccess) {
                        if (response != null) {
                            String s = GsonUtils.toJson(response.getResultObject());
                            MeetingAppointReponseBean meetingAppointReponseBean = GsonUtils.parseJson(s, MeetingAppointReponseBean.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("会议预约修改发送成功");
                                    tvSend.setEnabled(true);
                                    MeetingAppointmentActivity.this.finish();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvSend.setEnabled(true);
                                }
                            });
                            XLog.e("MEETINGAPPOINTMENT", "会议预约修改发送失败，请检查");
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvSend.setEnabled(true);
                            }
                        });
                        XLog.e("MEETINGAPPOINTMENT", "会议预约修改发送失败");
                    }
                }
            });

        } catch (XZHTTPException e) {
            // A request that cannot be built fails here, before any callback, so the button is
            // re-enabled directly.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvSend.setEnabled(true);
                }
            });
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
            e.printStackTrace();
        }
    }


    private boolean isAddressHasChanged() {
        String meetingAddress = body.getMeetingAddress();
        Editable text = etAddress.getText();
        // When checkEmpty reports the stored address as empty, an empty field means unchanged;
        // otherwise the text must match exactly, with no trimming. Example: stored "Room 3"
        // against "Room 3 " counts as changed.
        if (!StringUtils.checkEmpty(meetingAddress)) {
            if (text != null && text.toString().equals(meetingAddress)) {
                return false;
            }
        } else {
            if (text.toString().equals("")) {
                return false;
            }
        }
        return true;
    }

    private boolean isTimeHasChanged() {
        // Exact millisecond comparison; choosing the same minute again gives the same values and
        // counts as unchanged.
        long meetingStartTime = body.getMeetingStartTime();
        long meetingEndTime = body.getMeetingEndTime();
        return startTime != meetingStartTime || endTime != meetingEndTime;
    }

    /**
     * @return 有新选择的图片或图片个数与原来不同时返回true， 否则为false
     */
    private boolean isPicHasChanged() {
        // Example: a meeting loaded with 3 images, one of them deleted in the grid, leaves
        // resPicList at 2, so the method returns true even though newPicList is empty.
        List<String> imgs = body.getImgs();
        // Any newly picked image counts as a change; otherwise only a removal of existing
        // images, seen as a different count, does.
        if (newPicList.isEmpty() && resPicList.size() == imgs.size()) {
            return false;
        }
        return true;
    }

    /**
     * @return 返回日期选择器
     */
    private ChangeAllTimeDialog initChangeAllTimeDialog() {
        // Uses the device clock for the preset date, while the node time below adds the stored
        // offset.
        mCalendar = Calendar.getInstance();// 日历类
        ChangeAllTimeDialog dialog = new ChangeAllTimeDialog(MeetingAppointmentActivity.this);

        Window window = dialog.getWindow();

        window.setGravity(Gravity.CENTER);
        // The limit type is passed as the string "false", not a boolean.
        dialog.setLimitType("false");// 设置限制为true false 不设限
        dialog.setNodeTime(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") +
                System.currentTimeMillis());
        window.setWindowAnimations(R.style.dialog_bottom_style);

        // 设置选择日期
        dialog.setDate(mCalendar.get(Calendar.YEAR) + "", (mCalendar.get(Calendar.MONTH) + 1) + "",
                mCalendar.get(Calendar.DAY_OF_MONTH) + "", mCalendar.get(Calendar.HOUR_OF_DAY) + "",
                mCalendar.get(Calendar.MINUTE) + "");
        // The dialog is shown before the caller attaches its listener; the listener is only used
        // when the user confirms.
        dialog.show();
        return dialog;
    }

    /**
     * 选择预约时间
     *
     * @param isStart 是否选取开始时间， 否则为false，选取结束时间
     */
    private void chooseSendTime(boolean isStart) {
        // The dialog returns separate year, month, day, hour and minute strings; they are joined
        // into a timestamp with seconds fixed at 00.
        initChangeAllTimeDialog().setBirthdayListener(new ChangeAllTimeDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day, String hour, String minute) {
                String s = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
                long timeStamp = DateUtils.parse(s).getTime();
                // Choosing a start also resets the end to start plus ONEHOUR, discarding any end
                // picked before.
                long oneHour = timeStamp + MeetingRemindActivity.ONEHOUR;
                if (isStart) {
                    String YMD = DateUtils.getDate(timeStamp, DateUtils.FORMAT_YMD);
                    String HM = DateUtils.getDate(timeStamp, DateUtils.FORMAT_HM);
                    String YMD1 = DateUtils.getDate(oneHour, DateUtils.FORMAT_YMD);
                    String HM1 = DateUtils.getDate(oneHour, DateUtils.FORMAT_HM);
                    midl.setText(YMD);
                    bottoml.setText(HM);
                    midr.setText(YMD1);
                    bottomr.setText(HM1);
                    startTime = timeStamp;
                    endTime = oneHour;
                    return;
                }
                // The end must be strictly after the start, so an end equal to the start is
                // rejected too. The start itself is not checked against the current time.
                if (timeStamp <= startTime) {
                    ToastUtils.showShort("会议结束时间不能早于会议开始时间");
                    return;
                }
                String YMD1 = DateUtils.getDate(timeStamp, DateUtils.FORMAT_YMD);
                String HM1 = DateUtils.getDate(timeStamp, DateUtils.FORMAT_HM);
                midr.setText(YMD1);
                bottomr.setText(HM1);
                endTime = timeStamp;
            }
        });
    }

    /**
     * 选择图片
     */
    private void choosePic() {
        /**
         * 这里使用选择框
         */
        InputDialog inputDialog = new InputDialog(this, R.layout.add_linkman_dailog);
        // Reuses a contact-dialog layout and relabels its four text views: a title, the snapshot
        // option, the camera/album option and cancel.
        inputDialog.show();
        TextView btn_team_person = inputDialog.findViewById(R.id.tv_team_person);
        TextView btn_linkman = inputDialog.findViewById(R.id.tv_linkman);
        TextView btn_contacts = inputDialog.findViewById(R.id.tv_contacts);
        TextView btn_manual_input = inputDialog.findViewById(R.id.tv_manual_input);

        btn_team_person.setText("图片路径选择");
        // Only the label depends on this flag; the snapshot click listener below is attached in
        // every case.
        if (VersionUIConfig.isLittleUIChange) {
            btn_linkman.setText("从随手拍选择");
        }
        btn_contacts.setText("拍照或系统相册选择");
        btn_manual_input.setText("取消");
        /**
         * 响应
         */
        btn_linkman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                //从随手拍选择
                Intent intent = new Intent();
                // Opens the snapshot chooser with the must-arrive module type and a fixed group
                // ID. Its result code 11117 only clears fromMeetingDetailActivity, and the picture
                // list itself is rebuilt in picCallBack.
                intent.putExtra("moduleType", SNAPSHOT_ENUM.MUSTARRIVE.getValue());
                intent.putExtra("groupID", "9986");
                intent.setClass(MeetingAppointmentActivity.this, SnapShotModulePicChooseActivity.class);
                MeetingAppointmentActivity.this.startActivityForResult(intent, 11117);
            }
        });
        btn_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
                //拍照或系统相册选择
                ImageSelectorHelper imageSelectorHelper = ImageSelectorHelper.getInstance(MeetingAppointmentActivity.this);
                // Allows up to 9 images and passes the current paths; this 9 matches the cap
                // applied to resPicList.
                imageSelectorHelper.executeMultiImage(9, newPicList);
            }
        });

        btn_manual_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.dismiss();
            }
        });
    }

    /**
     * 选择接收者
     */
    private void chooseReceiver() {
        Bundle bundle = new Bundle();
        // Passes the current selection under "selectList"; the chosen list returns under
        // "mCheckList" with request code 11116.
        bundle.putInt("selectType", 5);
        bundle.putString("RECEIVERTYPE_MEETSELF", MeetingAppointmentActivity.RECEIVERTYPE_MEETSELF);
        bundle.putSerializable("selectList", checkContactList);
        IntentUtils.showActivityForResult(this, ChooseReceiverActivity.class, 11116, bundle);
    }

    /**
     * 发送会议预约
     */
    private void sendMeetingApointment() {
        // Builds the must-arrive envelope first; its body is filled in only after validation
        // passes.
        newMustArriveCreateBean = new NewMustArriveCreateBean();
        MeetingAppointmentRequestBean bean = new MeetingAppointmentRequestBean();
        newMustArriveCreateBean.setType(XZ_MUSTARRIVE_TYPE.NORMAL_MSG_MEETINGAPPOINTMENt.getValue());
        newMustArriveCreateBean.setPostClientID(mCurrentID);
        // Send and post times use the offset-corrected clock; a time delay of 0 is set.
        newMustArriveCreateBean.setSendTime(System.currentTimeMillis() + timeStampOffset);
        newMustArriveCreateBean.setPostTime(System.currentTimeMillis() + timeStampOffset);
        newMustArriveCreateBean.setReciveList(memberClientId);
        newMustArriveCreateBean.setSendType(sendType);
        newMustArriveCreateBean.setTimeDelay(0L);

        String alertMsg = "";
        // The receiver grid always has one extra add cell, so a count of 1 means no receivers.
        // Example: two receivers make the count 3, which passes.
        if (TextUtils.isEmpty(etContent.getText())) {
            alertMsg = "请输入会议内容";
        } else if (gvReceiver.getAdapter().getCount() == 1) {
            alertMsg = "请选择接收人";
        } else {
            // Stores the reminder label exactly as shown on screen, next to the millisecond
            // reminder time.
            bean.setAdvanceRemindStr(timeOK.getText().toString());
            bean.setAdvanceRemindTime(remindTime);
            bean.setMeetingAddress(etAddress.getText() != null ? etAddress.getText().toString().trim() : "");
            bean.setMeetingContent(etContent.getText().toString().trim());
            bean.setMeetingEndTime(endTime);
            bean.setMeetingStartTime(startTime);
            bean.setRemindType(remindType);// 提醒的类型 短信 应用内等
            bean.setMustArriveType(XZ_MUSTARRIVE_TYPE.NORMAL_MSG_MEETINGAPPOINTMENt.getValue());
            newMustArriveCreateBean.setBody(bean);
            if (newPicList != null && newPicList.size() > 0) {// 有图片,先上传图片
                // Marks the create flow for the handler, which calls sendAtTime only after
                // stateMachine_pic_ok is set.
                hasPic = true;
                baseShowProgress("提交中...", true);

                UploadImageHelper uploadImageHelper = new UploadImageHelper(this);
                uploadImageHelper.uploadImage(newPicList, new UploadImageHelper.UploadImageListener() {
                    @Override
                    public void onSuccess(List<String> picList) {
                        if (picList != null) {
                            newMustArriveCreateBean.setImgs(picList);
                            stateMachine_pic_ok = true;
                        }
                        baseHideProgress();
                        // The upload helper has finished at this point; the handler does the
                        // actual send.
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFailure() {
                        baseHideProgress();
                        ToastUtils.showShort("提交失败");
                    }
                });
                // Returns without the toast below; sending continues from the handler.
                return;
            } else { // 没有图片，直接发送
                if (!ObjectUtils.isNotEmpty(newPicList)) { // 如果用户没有添加图片
                    // With no pictures an empty image list is set and the appointment is sent at
                    // once.
                    hasPic = false;
                    ArrayList<String> meeting = new ArrayList<>();
                    newMustArriveCreateBean.setImgs(meeting);
                    sendAtTime();
                }
            }

            return;
        }
        // Reached only when a validation check failed, because both send paths return above.
        ToastUtils.showShort(alertMsg);
    }

    /**
     * 创建会议预约
     */
    private void sendAtTime() {
        // Disabled until the request callback re-enables it or the activity finishes.
        tvSend.setEnabled(false);
        GsonUtils.toJson(newMustArriveCreateBean);
        XZPostBuilder xzPostBuilder = new XZPostBuilder();
        Type type = JSONResponseHandler.makeSubEntityType(MeetingAppointReponseBean.class);
        try {
            // The result is typed as MeetingAppointReponseBean through makeSubEntityType; only
            // success and a non-null response decide what happens.
            xzPostBuilder.addRequestURL("mustarrive/create").addJsonData(newMustArriveCreateBean).addTag(this).asyncRequest(new JSONResponseHandler(type) {
                @Override
                public void onResult(boolean isSuccess, ReponseBean response) {
                    if (isSuccess) {
                        if (response != null) {
                            String s = GsonUtils.toJson(response.getResultObject());
                            MeetingAppointReponseBean meetingAppointReponseBean = GsonUtils.parseJson(s, MeetingAppointReponseBean.class);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("新建会议预约发送成功");
                                    // Asks the must-arrive list screen, if it is currently
                                    // registered with MustArriveNewManager, to insert the new
                                    // item.
                                    MustArriveNewActivity mustArriveActivity = MustArriveNewManager.getInstance().getActivity();
                                    if (mustArriveActivity != null) {
                                        mustArriveActivity.insertCreateMustArrive();
                                    }
                                    tvSend.setEnabled(true);
                                    MeetingAppointmentActivity.this.setResult(RESULT_OK);
                                    // File and database cleanup of the sent snapshot pictures runs
                                    // on the IO executor, while finish is called right away on the
                                    // UI thread.
                                    XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            deleteSnapShotSendList();
                                        }
                                    });
                                    MeetingAppointmentActivity.this.finish();
                                }
                            });
                        } else {// 没有返回结果
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvSend.setEnabled(true);
                                }
                            });
                            XLog.e("MEETINGAPPOINTMENT", "新建会议预约返回的response为空，请检查");
                        }
                    } else {// isSuccess = False
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvSend.setEnabled(true);
                            }
                        });
                        XLog.e("MEETINGAPPOINTMENT", "新建会议预约失败");
                    }
                }
            });

        } catch (XZHTTPException e) {
            // A request that cannot be built is logged and the button is re-enabled.
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvSend.setEnabled(true);
                }
            });
            e.printStackTrace();
        }

    }

    /**
     * 删除快照的待发送列表中的数据和文件
     */
    private void deleteSnapShotSendList() {
        // Removes the sent snapshot pictures from the snapshot database, then deletes each local
        // file that still exists.
        ArrayList<SnapShotPicItemBean> reSultSendPIcItemList = SnapPhotoChooseManage.getReSultSendPIcItemList();
        try {
            // A SnapShotException from this call skips the file loop, but the shared lists below
            // are still cleared.
            IrrelevantDBManage.getInstance().deletePicList(reSultSendPIcItemList);
            for (int i = 0; i < reSultSendPIcItemList.size(); i++) {
                String localPath = reSultSendPIcItemList.get(i).getLocalPath();
                File file = new File(localPath);
                if (file.exists()) {//如果文件存在
                    file.delete();
                }
            }
        } catch (SnapShotException e) {
            XLog.e("新建必达删除图片失败" + e.getMessage());
            e.printStackTrace();
        }


        // Clearing the shared lists keeps the next snapshot selection from starting with these
        // pictures.
        SnapPhotoChooseManage.getReSultSendPIcItemList().clear();
        SnapPhotoChooseManage.getSendHashMap().clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and for those the extras bundle is read at once.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // 0x000DD is the reminder screen, REQUEST_SELECT_IMAGE the system picker and 11116 the
            // receiver chooser; 11117, from the snapshot chooser, only clears the detail-image
            // flag.
            if (requestCode == 0x000DD) {
                // Missing extras fall back to the same defaults onCreate uses: index 2, in-app,
                // fifteen minutes.
                selected = data.getIntExtra(SELECTED, 2);
                remindType = data.getIntExtra(REMIND_TYPE, 1);
                remindTime = data.getLongExtra(REMIND_TIME, MeetingRemindActivity.FIFTEENMINSLONG);


                // The channel code becomes a label that is appended to the chosen interval text.
                // Example: selected 0 with remindType 3 shows arr[0] followed by "电话".
                String str = "应用内";
                if (remindType == 4) {
                    str = "微信";
                } else if (remindType == 2) {
                    str = "短信";
                } else if (remindType == 3) {
                    str = "电话";
                } else {
                    str = "应用内";
                }
                remindStr = selected == -1 ? EMPTYSTR : MeetingRemindActivity.arr[selected] + str;
                timeOK.setText(remindStr);
            } else if (requestCode == Constant.REQUEST_SELECT_IMAGE) {
                // Clearing the flag makes PicAdapter cast entries to PicItem, which matches what
                // this branch adds.
                fromMeetingDetailActivity = false;
                // 系统图库选择图片
                resPicList.clear();
                // The picker's full result replaces newPicList, so earlier picks that were not
                // reselected are dropped.
                newPicList = bundle.getStringArrayList("select_result");
                if (newPicList == null) {
                    return;
                }
                long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");// 获取时间戳

                // 转化为item
                for (String s : newPicList) {
                    if (s == null) {
                        continue;
                    }
                    // Each PicItem gets the offset-corrected current time as its first argument
                    // and the path as both of the others.
                    PicItem picItem = new PicItem(System.currentTimeMillis() +
                            timeStamp, s, s);
                    // resPicList is capped at 9 items, matching the 9-image limit passed to
                    // executeMultiImage. Items are appended so the display order matches
                    // newPicList.
                    if (resPicList.size() < 9) {
                        resPicList.add(picItem);
                    }
                }
                picAdapter.notifyDataSetChanged();
            } else if (requestCode == 11117) {
                // 随手拍选择
                fromMeetingDetailActivity = false;
            } else if (requestCode == 11116) {
                // Merges the chooser's result into the existing receivers without removing any.
                // mCheckString holds the IDs present before the merge. Example: existing [A] and
                // result [A, B] give [A, B] in both lists.
                ArrayList<ContacterListBean> mCheckList = (ArrayList<ContacterListBean>) bundle.getSerializable("mCheckList");
                ArrayList<String> mCheckString = new ArrayList<>();
                for (ContacterListBean contacterListBea : checkContactList) {
                    mCheckString.add(contacterListBea.getClientID());
                }
                // 回显的接收人
                this.receiverPicList.clear();
                for (int i = 0; i < mCheckList.size(); i++) {
                    ContacterListBean bean = mCheckList.get(i);
                    // 处理上传的数据
                    if (!memberClientId.contains(bean.getClientID()))
                        memberClientId.add(bean.getClientID());
                    if (!mCheckString.contains(bean.getClientID())) {
                        checkContactList.add(bean);
                    }


                }
                // The send button's selected state follows whether any receiver IDs exist.
                if (memberClientId != null && memberClientId.size() > 0) {
                    tvSend.setSelected(true);
                } else {
                    tvSend.setSelected(false);
                }
                receiverAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back press also reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
    }

    public void picCallBack() {
        // Rebuilds newPicList from the snapshot manager's result list after map2ArrayList, keeping
        // only the first copy of each local path.
        SnapPhotoChooseManage.getInstance().map2ArrayList();
        newPicList.clear();

        ArrayList<SnapShotPicItemBean> reSultSendPIcItemList = SnapPhotoChooseManage.getReSultSendPIcItemList();
        for (SnapShotPicItemBean s : reSultSendPIcItemList) {
            String localPath = s.getLocalPath();
            if (!newPicList.contains(localPath)) {
                newPicList.add(localPath);
            }
        }

        long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");// 获取时间戳
        // Local picks replace everything shown, so the flag is cleared to match the PicItem
        // entries added below.
        resPicList.clear();
        fromMeetingDetailActivity = false;
        // 转化为item
        for (String s : newPicList) {
            if (s == null) {
                continue;
            }

            PicItem picItem = new PicItem(System.currentTimeMillis() +
                    timeStamp, s, s);
            // Same 9-item cap as the system picker path; extra paths stay in newPicList but are
            // not shown.
            if (resPicList.size() < 9) {
                resPicList.add(picItem);
            }
        }

        picFromSSL = true; // 从快照选择了照片

        picAdapter.notifyDataSetChanged();
    }

    /**
     * 图片adapter
     */
    class PicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null or empty list gives 0 cells.
            int size = 0;
            if (MeetingAppointmentActivity.this.resPicList != null &&
                    MeetingAppointmentActivity.this.resPicList.size() > 0) {
                size = MeetingAppointmentActivity.this.resPicList.size();
            }
            return size;
        }

        @Override
        public Object getItem(int position) {
            return MeetingAppointmentActivity.this.resPicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh cell is inflated for every position; convertView is not reused.
            View inflate = View.inflate(MeetingAppointmentActivity.this, R.layout.item_gv_pic, null);
            ImageView imageView = inflate.findViewById(R.id.iv_pic);

            // fromMeetingDetailActivity must match what resPicList holds, String URLs when true
            // and PicItem objects when false; otherwise the cast in this method throws.
            if (fromMeetingDetailActivity) {
                // 从会议详情进入，加载网络图片的缩略图
                String s = (String) getItem(position);
                // Remote images are loaded with a size suffix appended, center-cropped, with
                // default_error as the placeholder.
                Glide.with(MeetingAppointmentActivity.this).load(s + "?imageView/1/w/100/h/100").
                        apply(new RequestOptions().placeholder(R.drawable.default_error).centerCrop()).into(imageView);
            } else {
                PicItem item = (PicItem) getItem(position);
                String bitmap = item.getBitmap();
                if (resPicList.size() > 0)
                    // 加载本地选择的图片
                    Glide.with(MeetingAppointmentActivity.this).load("file:///" + bitmap + "?imageView/1/w/100/h/100").
                            apply(new RequestOptions().placeholder(R.drawable.default_error).centerCrop()).into(imageView);
            }

            return inflate;
        }

    }

    /**
     * 联系人adapter
     */
    class ReceiverAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra cell is counted for the add button, which always sits at the last
            // position.
            int count = 1;
            if (MeetingAppointmentActivity.this.checkContactList != null &&
                    MeetingAppointmentActivity.this.checkContactList.size() > 0) {
                count = count + MeetingAppointmentActivity.this.checkContactList.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return MeetingAppointmentActivity.this.checkContactList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The last position is the add button; every earlier position maps to the same index
            // in checkContactList.
            if (position == getCount() - 1) {
                // 最后一个显示 增加按钮
                View add = View.inflate(MeetingAppointmentActivity.this, R.layout.item_gv_receiver, null);
                // 获取Icon
                ImageView iv_avatar = add.findViewById(R.id.iv_avatar);
                // 获取名称
                TextView tv_name = add.findViewById(R.id.tv_name);
                // The add cell opens the chooser only while gvReceiver is clickable, which
                // initAllData turns off in edit mode.
                iv_avatar.setImageResource(R.drawable.add_receiver);
                tv_name.setText("");
                // 添加监听
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 接收人列表可点击时才能选择接收人
                        if (gvReceiver.isClickable())
                            chooseReceiver();
                    }
                });
                return add;
            } else {
                // 先显示默认图片
                View icon = View.inflate(MeetingAppointmentActivity.this, R.layout.item_gv_receiver, null);
                // 获取Icon
                ImageView iv_avatar = icon.findViewById(R.id.iv_avatar);
                // 获取名称
                TextView tv_name = icon.findViewById(R.id.tv_name);
                if (MeetingAppointmentActivity.this.checkContactList.size() > 0) {
                    // Name and avatar are resolved from the client ID through
                    // MeetingAppointmentDetailActivity.getUserCacheAndsetData, so entries that
                    // hold only an ID still show something.
                    ContacterListBean contacterListBean = MeetingAppointmentActivity.this.checkContactList.get(position);
                    if (contacterListBean != null) {
                        String clientID = contacterListBean.getClientID();
                        MeetingAppointmentDetailActivity.getUserCacheAndsetData(MeetingAppointmentActivity.this,
                                iv_avatar, tv_name, clientID);
                        tv_name.setVisibility(View.VISIBLE);
                    }
                }

                return icon;
            }
        }
    }
}
