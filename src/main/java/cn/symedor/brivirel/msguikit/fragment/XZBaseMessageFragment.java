package cn.symedor.brivirel.msguikit.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.easeui.aitmanage.AitManager;
import cn.symedor.brivirel.easeui.aitmanage.XZ_MSG_AT_TYPE;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.messagecontent.BusinessCard;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEmojiGifBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgLocation;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgVideo;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgVoiceBean;
import cn.symedor.brivirel.easeui.controller.AlbumEditeManage;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.easeui.domain.EaseEmojicon;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.easeui.messagemanger.IXZConvMsgHandlerCallBack;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.easeui.ui.EaseChatFragment;
import cn.symedor.brivirel.easeui.unreadack.AckHostSideService;
import cn.symedor.brivirel.easeui.unreadack.AckWatchSideService;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.easeui.widget.EaseChatExtendMenu;
import cn.symedor.brivirel.easeui.widget.EaseChatInputMenu;
import cn.symedor.brivirel.easeui.widget.EaseVoiceRecorderView;
import cn.symedor.brivirel.msguikit.api.session.SessionCustomization;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.helper.XZMessageForWardHelper;
import cn.symedor.brivirel.msguikit.helper.XZMsgVoiceHelper;
import cn.symedor.brivirel.msguikit.helper.XZSendMsgHelper;
import cn.symedor.brivirel.msguikit.helper.XZVoiceMsgPlayChangeManage;
import cn.symedor.brivirel.msguikit.helper.listener.IReceiveRecallMessageListener;
import cn.symedor.brivirel.msguikit.helper.listener.IXZMessageForwardListener;
import cn.symedor.brivirel.msguikit.module.Container;
import cn.symedor.brivirel.msguikit.module.ModuleProxy;
import cn.symedor.brivirel.msguikit.module.list.MessageListPanelEx;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadVoiceFileHelper;
import cn.symedor.brivirel.newsolution.base.permission.IPermissionApplySuccCallBack;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionChecker;
import cn.symedor.brivirel.newsolution.entity.conversion.MessageDraftCache;
import cn.symedor.brivirel.newsolution.ui.album.IdentifyAlbumActivity;
import cn.symedor.brivirel.newsolution.ui.chat.ChatFragmentConstant;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.contact.SendPersonCartActivity;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiActivity;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiParams;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.MobileFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.bean.MobileFileBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudFileInfo;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanSpaceUDManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDUpLoadTask;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface.UDException;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.CreateMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.NewMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.NewMustArriveBeanManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.activity.CameraActivity;
import cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.cameralibrary.util.FileUtil;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.LocationListItemBean;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.NewSelectCityActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;

import com.amap.api.services.core.LatLonPoint;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.common.base.Joiner;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.qiniu.android.storage.UploadManager;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces so the list panel, the conversation handler, the forward and
 * share helpers and the ack service can all call back into this one fragment; subclasses extend it
 * through registerExtendMenuItem and the protected send and permission methods.
 */
public class XZBaseMessageFragment extends TFragment implements ModuleProxy, SensorEventListener, MessageListPanelEx.MenuClickListener
        , IXZConvMsgHandlerCallBack, IXZMessageForwardListener, MessageForwardHelper.IXZMessageShareListener, AckHostSideService.AckHostSideViewUpdate
        , IReceiveRecallMessageListener {

    protected static final String TAG = "MessageActivity";

    // 聊天对象id
    protected String sessionId;

    // 聊天对象类型
    protected XZ_MSG_BTYPE sessionType;

    // 聊天会话
    protected XZSession session;

    /**
     * Created once in parseIntent and reused through reload when parseIntent runs again; onPause,
     * onResume, onDestroy and onActivityResult all dereference it, so it must exist before those
     * lifecycle callbacks run.
     */
    protected MessageListPanelEx messageListPanel;

    /**
     * Built when the fragment instance is constructed; incoming messages, recalls and delayed
     * image sends are posted through it so the list panel is touched on that thread.
     */
    protected Handler mUiHandler = new Handler();

    protected InputMethodManager inputManager;

    private SessionCustomization customization;

    // 录音view
    protected EaseVoiceRecorderView voiceRecorderView;
    // 输入menu
    protected EaseChatInputMenu inputMenu;


    /**
     * Built in onActivityCreated; every extend-menu click goes through it to
     * easeChatExtendMenuItemClick, so a subclass override of that method receives them all.
     */
    protected MyItemClickListener extendMenuItemClickListener;

    /**
     * Request codes for startActivityForResult; onActivityResult matches REQUEST_IMAGE,
     * REQUEST_LOCATION, REQUEST_NEWCAMERA and REQUEST_BUSINESS_CARD from this group, plus
     * REQUEST_CODE_SELECTOR, MOBILE_FILE_REQ_CODE and the literal 10000 used for the graffiti
     * editor.
     */
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_IMAGE = 4;
    protected static final int REQUEST_LOCATION = 5;
    protected static final int REQUEST_NEWCAMERA = 6;
    //选择名片
    protected static final int REQUEST_BUSINESS_CARD = 7;
    // 选择转发对象
    private static final int REQUEST_CODE_SELECTOR = 32;
    /**
     * Replaced each time initMustArriveDialog runs; the dialog click listener reads it to dismiss
     * the dialog before opening the chosen screen.
     */
    private InputDialog mInputDialog;

    /**
     * Only created for group and subgroup sessions in initAitManager, so it stays null in
     * one-to-one chats; sendTextMessage's mention branch is reachable only when it is non-null,
     * because the at type defaults to Normal without it.
     */
    protected AitManager aitManager; //Ait管理类

    private View rootView;
    /**
     * Refreshed from XZVoiceMsgPlayChangeManage on every proximity event, so it always points at
     * whichever voice message is currently attached to the shared manager.
     */
    private XZMsgVoiceHelper voiceHelper;
    public SensorManager sensorManager;// 传感器对象；
    public Sensor mProximiny;// 红外线传感器对象；
    /**
     * Last proximity reading; onSensorChanged compares it with mProximiny.getMaximumRange() to
     * pick speaker or earpiece routing.
     */
    public float f_proximiny;// 传感器变量
    /**
     * These five views are looked up through getActivity() rather than this fragment's view, so
     * the hosting activity's layout must contain the matching ids.
     */
    public RelativeLayout rlErrorBar;// 顶部提示条
    public RelativeLayout rlEarPiece;// 听筒模式提示
    public RelativeLayout rlSpeaker;// 扬声器模式提示
    public ImageView ivEarPiece;
    public ImageView ivSpeaker;

    /**
     * Evaluated once when the fragment object is created; used as the creator id for file
     * messages, the member selector for forwarding and the upload file info.
     */
    protected String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());


    /**
     * Remembers which extend-menu item started a picker flow, so that after a permission prompt
     * onRequestPermissionsResult can open the right screen; the must-arrive and business-card
     * items do not set it.
     */
    protected int currentCilckItemType;
    protected static String rootFolderID;
    /**
     * Read from the "msgUnreadNum" argument; getInt yields 0 when the key is absent.
     */
    protected int msgUnreadNum;

    /**
     * Passed as both the folder ID and the root folder ID of every file upload built in
     * onActivityResult.
     */
    protected String folderID;
    /**
     * Stamped onto shared-file content and the forward info, and used as the upload group ID for
     * non-single sessions.
     */
    protected String belongGroupID;

    /**
     * Passed unchanged to every UDUpLoadTask created for picked files.
     */
    public static final int uploadType = 1111;
    /**
     * Overwritten for each uploaded image in sendAlbumImageMessage; the delayed send captures its
     * own final reference so later iterations do not change an earlier image's data.
     */
    private SubMsgPicBean subMsgPicBean;
    /**
     * The message last chosen from a bubble or long-press menu; sendTextMessage reads it to build
     * reply content and onActivityResult reads it to forward, so it must be set before those flows
     * finish.
     */
    protected XZMessage messageForMenu;
    /**
     * Maps an extend-menu item to its flow: camera, picture, file and location record
     * currentCilckItemType and then run a permission check that either opens the picker now or
     * defers to onRequestPermissionsResult; the business card opens its picker without any check.
     */
    protected void easeChatExtendMenuItemClick(int id, View view) {
        switch (id) {
            case ChatFragmentConstant.ITEM_CAMERA:
                currentCilckItemType = ChatFragmentConstant.ITEM_CAMERA;
                /**
                 * 调用自己的拍照录像功能
                 */
                cameraPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_PICTURE:
                currentCilckItemType = ChatFragmentConstant.ITEM_PICTURE;
                sdCardPermissionCheck();
                /**
                 *从相册选择
                 */
                break;
            case ChatFragmentConstant.ITEM_LOCATION:   //位置
                currentCilckItemType = ChatFragmentConstant.ITEM_LOCATION;
                locationPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_MUSTARRIVE:
                // The UI flag picks the flow: routed straight to the create-must-arrive page with
                // no prefilled message, or shown a two-option dialog instead.
                if (VersionUIConfig.isLittleUIChange) {
                    UIRouter.getInstance().openUri(getContext(), RouteTableConstant.getJumpCreateMustArriveUri(CreateMustArriveActivity.FROM_TYPE_CHAT, null, false), null);

                } else
                    initMustArriveDialog();
                break;
            case ChatFragmentConstant.ITEM_BUSINESS_CARD:

                // The picked contact comes back through onActivityResult under
                // REQUEST_BUSINESS_CARD.
                Intent intent = new Intent(getActivity(), SendPersonCartActivity.class);
                startActivityForResult(intent, REQUEST_BUSINESS_CARD);
                break;
            case ChatFragmentConstant.ITEM_FILE:
                currentCilckItemType = ChatFragmentConstant.ITEM_FILE;
                sdCardPermissionCheck();
                break;
        }
    }



    public static final int MOBILE_FILE_REQ_CODE = 9998;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false and kept in rootView because parseIntent hands it to
        // MessageListPanelEx before getView is otherwise used.
        rootView = inflater.inflate(R.layout.nim_message_fragment, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters below: parseIntent must run before initInputMenu, which reads sessionId
        // and sessionType, and initAitManager needs the input menu to exist.
        super.onActivityCreated(savedInstanceState);
        // 加速度传感器
        sensorManager = (SensorManager) getActivity().getSystemService(
                Context.SENSOR_SERVICE);
        // 获取距离感应器
        mProximiny = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        // 注册传感器
        sensorManager.registerListener(this, mProximiny,
                SensorManager.SENSOR_DELAY_NORMAL);
        // The recorder view gets a back-reference to this fragment; the input listener later
        // delegates press-to-speak touches to it.
        voiceRecorderView = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);
        voiceRecorderView.setMsgFragment(this);
        // These views belong to the activity layout; both close buttons hide the whole error bar
        // rather than only their own hint.
        rlEarPiece = (RelativeLayout) getActivity().findViewById(R.id.earpeice);
        rlErrorBar = (RelativeLayout) getActivity().findViewById(R.id.error_bar);
        rlSpeaker = (RelativeLayout) getActivity().findViewById(R.id.speaker);
        ivEarPiece = (ImageView) getActivity().findViewById(R.id.iv_close_earpiece);
        ivSpeaker = (ImageView) getActivity().findViewById(R.id.iv_close_speaker);
        ivEarPiece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlErrorBar.setVisibility(View.GONE);
            }
        });
        ivSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlErrorBar.setVisibility(View.GONE);
            }
        });
        extendMenuItemClickListener = new MyItemClickListener();
        // Registering with these singletons routes new, recalled, forwarded and shared messages to
        // this fragment's callbacks further down.
        XZConversationMsgHandler.getInstance().setConvMsgHandlerCallBack(this);
        XZConversationMsgHandler.getInstance().setRecallListener(this);
        XZMessageForWardHelper.getInstance().setForwardListener(this);
        MessageForwardHelper.getInstance().setShareListener(this);
        // Fills session, sessionId and sessionType, which every following call relies on.
        parseIntent();
        initInputMenu();
        // Only group-type chats track read acknowledgements and @ mentions; a single chat never
        // touches the ack services or creates an AitManager.
        if (sessionType != XZ_MSG_BTYPE.Single) {
            AckHostSideService.getInstance().setCurrentConversionID(sessionId);
            AckHostSideService.getInstance().setAckHostSideViewUpdateCallBack(this);
            initAitManager();
        }
    }





    @Override
    public void onPause() {
        // The current input text is saved as the session's draft before pausing, and initInputMenu
        // restores it next time; all messages in the conversation are then marked read.
        String content = inputMenu.getPrimaryMenu().getEditText().getText().toString();
        MessageDraftCache.getInstance().setDraftCache(content, session.getSessionId());
        MessageListManager.getInstance().readOneChatAllMessageWithConversation(session.getSessionId());
        super.onPause();
        messageListPanel.onPause();
    }

    @Override
    public void onResume() {
        // Volume keys are bound to the voice-call stream so earpiece playback of voice messages
        // follows the hardware volume buttons.
        super.onResume();
        messageListPanel.onResume();
        // 音量键控制通话音频流
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    public void onDestroy() {
        // Teardown order: list panel, mention state saved then reset, group ack services told the
        // conversation is being left, sensor listener removed, then any voice playback stopped and
        // released.
        super.onDestroy();
        messageListPanel.onDestroy();
        registerObservers(false);
        if (aitManager != null) {
            aitManager.saveAitInfo();
            aitManager.reset();
        }
        if (sessionType != XZ_MSG_BTYPE.Single) {
            AckHostSideService.getInstance().willLeaveConversion(sessionId);
            AckWatchSideService.getInstance().willLeaveConversion(sessionId);
            AckHostSideService.getInstance().setCurrentConversionID(null);
        }
        //听筒听歌 传感器关掉
        sensorManager.unregisterListener(this);
        // When a voice message is still attached to the shared play manager, its playing flag and
        // animation are stopped and its player released so audio does not outlive the screen.
        if (XZVoiceMsgPlayChangeManage.getInstance().getVoiceHelper() != null) {
            MediaPlayer player = XZVoiceMsgPlayChangeManage.getInstance().getVoiceHelper().getMediaPlayer();
            XZVoiceMsgPlayChangeManage.getInstance().getVoiceHelper().isPlaying = false;
            AnimationDrawable animationDrawable = XZVoiceMsgPlayChangeManage.getInstance().getVoiceHelper().getAnimationDrawable();
            if (animationDrawable != null)
                animationDrawable.stop();

            try {
                player.release();
            } catch (Exception e) {
                player = new MediaPlayer();
                player.release();
            }
        }
        // Clearing the shared helper keeps a later screen's sensor callback from picking up this
        // screen's released player.
        XZVoiceMsgPlayChangeManage.getInstance().setXZMsgVoiceHelper(null);

    }

    /**
     * The returned value comes from the list panel, which decides whether the back press was
     * consumed.
     */
    public boolean onBackPressed() {
        mUiHandler.removeCallbacks(null);
        inputMenu.onBackPressed();
        return messageListPanel.onBackPressed();
    }

    public void refreshMessageList() {
        messageListPanel.refreshMessageList();
    }

    // ////////////////////////// 设置 /////////////////////////////

    private void parseIntent() {
        // The arguments must carry a Serializable "session"; "anchor" is an optional message the
        // list positions itself on and may be null.
        session = (XZSession) getArguments().getSerializable("session");
        msgUnreadNum = getArguments().getInt("msgUnreadNum");
        XZMessage anchor = (XZMessage) getArguments().getSerializable("anchor");
        sessionId = session.getSessionId();
        sessionType = session.getSessionType();
        Container container = new Container(getActivity(), sessionId, sessionType, this);
        // The first call creates the panel and wires menu clicks to this fragment; later calls
        // keep the same panel and only reload it with a new container and anchor.
        if (messageListPanel == null) {
            messageListPanel = new MessageListPanelEx(container, rootView, anchor, false, false);
            messageListPanel.setMenuClickListener(this);
        } else {
            messageListPanel.reload(container, anchor);
        }
        registerObservers(true);
    }

    private void initAitManager() {
        // Links are two-way: the manager watches input text to detect @ mentions, and reports text
        // changes back to the input menu.
        aitManager = new AitManager(getContext(), sessionId, true);
        inputMenu.addAitTextWatcher(aitManager);
        aitManager.setTextChangeListener(inputMenu);
    }

    private void initInputMenu() {

        // The extend-menu hook runs before inputMenu.init, so subclass items are registered before
        // the menu is initialised with its container.
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);
        registerExtendMenuItem();
        Container container = new Container(getActivity(), sessionId, sessionType, this);
        inputMenu.init(container, null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                // Trimming only happens for non-null content; null is passed on to sendTextMessage
                // unchanged.
                if (content != null) content = content.trim();
                // Business type 3 suppresses sending: text, finished voice recordings and big
                // expressions are all dropped in that mode.
                if (EaseChatFragment.busnissType == 3) {
                    return;
                }
                sendTextMessage(content);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Without record permission the touch is not consumed and a runtime request
                // starts; the granted callback does nothing, so the user has to press again; if
                // the permission is permanently denied, a dialog offers the app settings page.
                if (!AndPermission.hasPermissions(getContext(), Manifest.permission.RECORD_AUDIO)) {

                    AndPermission.with(getContext())
                            .runtime()
                            .permission(Manifest.permission.RECORD_AUDIO)
                            .onGranted(permissions -> {

                            }).onDenied(permissions -> {
                        if (AndPermission.hasAlwaysDeniedPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
                            new AlertDialog(getContext()).builder()
                                    .setMsg("发送语音需要录音权限,请在设置界面打开录音权限")
                                    .setPositiveButton("确定", (view) -> {
                                        PermissionUtils.launchAppDetailsSettings();
                                    }).setNegativeButton("取消", null).show();

                        }
                    }).start();
                    return false;
                }
                // The recording flag is raised before the touch is handed to the recorder and
                // cleared when a recording completes; isLongClickEnabled reads it to block message
                // long-presses meanwhile.
                inputMenu.setRecording(true);
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        inputMenu.setRecording(false);
                        if (EaseChatFragment.busnissType == 3) {
                            return;
                        }
                        upLoadVoiceFile(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                if (EaseChatFragment.busnissType == 3) {
                    return;
                }
                // Only GIF-type big expressions are sent; any other emoji type is ignored here.
                if (emojicon.getType() == EaseEmojicon.Type.GIF) {
                    sendGifPic(emojicon);
                }
            }
        });

        // A saved draft is restored with the caret moved to the end of the restored text; an empty
        // draft leaves the input untouched.
        String draft = MessageDraftCache.getInstance().getDraftCache(sessionId);
        if (!StringUtils.checkEmpty(draft)) {
            EaseSmileUtils.getSmiledText(UnionApplication.getContext(), draft);
            inputMenu.getPrimaryMenu().getEditText().setText(draft);
            inputMenu.getPrimaryMenu().getEditText().setSelection(inputMenu.getPrimaryMenu().getEditText().getText().toString().length());
        }
        inputMenu.initTextWatcher();
    }

    private void appendTeamMemberPush(XZMessage messageBean) {

    }

    private void appendPushConfig(XZMessage message) {

    }

    // ////////////////////////// 配置 /////////////////////////////

    // 子类可重写以注册扩展菜单项
    protected void registerExtendMenuItem() {
    }

    /**************************** IModuleProxy ***********************************/

    @Override
    public boolean sendMessage(XZMessage messageBean) {
        return false;
    }

    /**
     * Delegates the send decision to the session customization object.
     */
    protected boolean isAllowSendMessage(XZMessage messageBean) {
        return customization.isAllowSendMessage(messageBean);
    }

    /********************* implements ModuleProxy ******************/

    protected void sendTextMessage(String content) {
        // 构建文本消息
        // 发送文本消息
        EMMessage textEm = EMMessage.createTxtSendMessage(content, session.getSessionId());
        // The chat-library body carries the plain text while the extension model carries the
        // structured content; both are filled before willSendMessage joins them.
        MessageExtBean bean = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(session, XZ_MSG_TYPE.NORMAL_TEXT, null);
        bean.setShowDetailStr(content);
        SubMsgText subMsgText = null;
        //如果是回复消息的话，组建回复消息的数据
        if (inputMenu.isFlReplyShowNow()) {
            // When the reply bar is showing, the message becomes a reply built from messageForMenu
            // and the typed text, and the reply bar is hidden; mention data for replies goes
            // through the same aitManager argument.
            bean.setMessageType(XZ_MSG_TYPE.NORMAL_REPLY.getValue());
            bean.setContent(XZSendMsgHelper.getInstance().configReplyMsgContentWithMessageType(messageForMenu, content,aitManager));
            inputMenu.isRlReplyShow(false);
        } else {
            // Outside a reply, content depends on the session type: a single chat always sends an
            // empty mention list.
            switch (session.getSessionType()) {
                case Single:
                    subMsgText = new SubMsgText();
                    subMsgText.setText(content);
                    subMsgText.setAtList("");
                    bean.setContent(subMsgText);
                    break;
                case Group:
                case SubGroup:
                    // Group messages default to a plain message; only an AitManager can switch the
                    // at type to a mention variant.
                    XZ_MSG_AT_TYPE atType = XZ_MSG_AT_TYPE.XZ_MSG_AT_TYPE_Normal;
                    if (aitManager != null) {
                        atType = aitManager.getAtType();
                    }
                    subMsgText = new SubMsgText();
                    switch (atType) {
                        case XZ_MSG_AT_TYPE_Normal://普通消息类型
                            subMsgText.setText(content);
                            subMsgText.setAtList("");
                            bean.setContent(subMsgText);
                            break;
                        default:
                            // Mentioned member IDs are joined with commas, for example ["12",
                            // "34"] becomes "12,34", and stored with the at type's value.
                            List<String> temps = aitManager.getAitTeamMember();
                            String ids = Joiner.on(",").join(temps);
                            subMsgText.setText(content);
                            subMsgText.setAtList(ids);
                            subMsgText.setAtType(atType.getValue());
                            bean.setContent(subMsgText);
                            break;
                    }
                    break;
            }
        }
        // The draft is cleared after sending so the sent text is not restored as a draft.
        willSendMessage(textEm, bean);
        // 清除上次草稿
        MessageDraftCache.getInstance().setDraftCache("", session.getSessionId());
    }





    /**
     * The bracketed name is both the text body and the display string, for example emoji "smile"
     * becomes "[smile]"; package and spelling name travel in the extension bean.
     */
    public void sendGifPic(EaseEmojicon emojicon) {
        String emojiName = emojicon.getEmojiText();
        String showName = "[" + emojiName + "]";

        SubMsgEmojiGifBean bean = new SubMsgEmojiGifBean();
        bean.setEmojiName(emojiName);
        bean.setEmojiPackageName(emojicon.getPackageName());
        bean.setShowName(showName);
        bean.setSpellingName(emojicon.getSpellName());


        EMMessage textEm = EMMessage.createTxtSendMessage(showName, session.getSessionId());
        MessageExtBean b = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(session, XZ_MSG_TYPE.NORMAL_GIF, bean);
        b.setShowDetailStr(showName);

        willSendMessage(textEm, b);
    }

    /**
     * The image body is built from the local file while picBean carries the uploaded remote and
     * thumbnail URLs.
     */
    private void sendImageMessage(String imagePath,SubMsgPicBean picBean) {
        XLog.e("qingqing --- resLocalPath222 + "+imagePath);
        EMMessage emMessage = EMMessage.createImageSendMessage(imagePath, false, session.getSessionId());
        MessageExtBean b = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(session, XZ_MSG_TYPE.NORMAL_IMAGE,picBean);
        b.setShowDetailStr("[图片]");
        willSendMessage(emMessage, b);
    }

    /**
     * Callers in this class pass the local video path as the first argument and the local
     * thumbnail path as the second; length is in seconds.
     */
    private void sendVideoMessage(String remoteVideoFileUrl,String resLocalVideoShot,int videoLenth,SubMsgVideo msgVideo,String showDetailStr) {
        EMMessage emMessage = EMMessage.createVideoSendMessage(remoteVideoFileUrl,resLocalVideoShot,videoLenth,session.getSessionId());
        MessageExtBean bean = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(session, XZ_MSG_TYPE.NORMAL_VIDEO,msgVideo);
        bean.setShowDetailStr(showDetailStr);
        willSendMessage(emMessage,bean);
    }

    private void sendLocationMessage(SubMsgLocation subMsgLocation) {

        // The text body is only a placeholder; coordinates, address strings and the map image URL
        // travel in the extension model.
        EMMessage em = EMMessage.createTxtSendMessage("[位置]", session.getSessionId());
        MessageExtBean bean = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(session, XZ_MSG_TYPE.NORMAL_LOCATION, subMsgLocation);

        bean.setShowDetailStr("[位置]");
        willSendMessage(em, bean);
    }

    private void sendVoiceMessage(SubMsgVoiceBean bean,String filePath,int lenth) {
        // Uses the sessionId field where other builders use session.getSessionId(); parseIntent
        // sets both to the same value.
        EMMessage voiceEm = EMMessage.createVoiceSendMessage(filePath, lenth, sessionId);
        MessageExtBean b = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(session, XZ_MSG_TYPE.NORMAL_VOICE, bean);
        b.setShowDetailStr("[语音]");

        willSendMessage(voiceEm, b);
    }

    //共享网盘文件
    private void sendShareFile(SubMsgFileSendMcloudFile messageBean, XZSession session) {
        // The display string appends the file name, for example "a.pdf" gives "[文件]a.pdf".
        messageBean.setBelongGroupID(belongGroupID);
        EMMessage em = EMMessage.createTxtSendMessage("[文件]", session.getSessionId());
        MessageExtBean bean = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(session, XZ_MSG_TYPE.FILE_SEND_MCLOUD, messageBean);
        bean.setShowDetailStr("[文件]" + messageBean.getFileName());
        willSendMessage(em, bean);
    }

    /**
     * 发送个人名片msg(分享了一个名片)
     *
     * @param personnelItemBean
     */
    private void sendBusinessCardMsgWithInfo(BusinessCard personnelItemBean) {
        // The display string embeds the card's nickname between fixed words.
        EMMessage em = EMMessage.createTxtSendMessage("[名片]", session.getSessionId());
        MessageExtBean b = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(session, XZ_MSG_TYPE.VISITING_CARD, personnelItemBean);
        b.setShowDetailStr("发送了" + personnelItemBean.getNickName() + "名片");

        willSendMessage(em, b);
    }

    /**
     * Shared final step for every outgoing message: a null message shows a toast and is dropped;
     * otherwise the extension model is JSON-serialised, Base64-encoded and attached under
     * "messageBody".
     */
    private void willSendMessage(EMMessage em, MessageExtBean xzMsgModel) {
        if(em == null){
            ToastUtils.showShort("发送消息失败");
            XLog.e("Send message fail:"+"构建环信消息失败");
            return;
        }
        em.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(xzMsgModel)));
        // Single chats become Chat and group or subgroup chats become GroupChat, which also
        // creates ack-tracking info for the message; any other session type leaves the chat type
        // unchanged.
        switch (session.getSessionType()) {
            case Single:
                em.setChatType(EMMessage.ChatType.Chat);
                break;
            case Group:
            case SubGroup:
                em.setChatType(EMMessage.ChatType.GroupChat);
                AckHostSideService.getInstance().loadOrMakeAckHostSideInfo(xzMsgModel);
                break;
        }
        realSendMessage(em);

        // Mention state is reset after each send so the next message starts with no @ targets.
        if (aitManager != null) {
            aitManager.reset();
        }
    }

    /**
     * The message is stored in the shared message list before being marked INPROGRESS, then
     * wrapped as an XZMessage and handed to the panel's onMsgSend.
     */
    private void realSendMessage(EMMessage em) {
        ArrayList<EMMessage> gg = new ArrayList<>();
        gg.add(em);
        //发送之前先存储一下
        MessageListManager.getInstance().updateMsgListWithReceiveMessages(gg);
        em.setStatus(EMMessage.Status.INPROGRESS);
        XZMessage xzMessage = new XZMessage(em);
        messageListPanel.onMsgSend(xzMessage);
    }



    private void sendFailWithBlackList(int code, XZMessage messageBean) {

    }


    @Override
    public void onInputPanelExpand() {
        // Keeps the newest messages visible when the input panel grows.
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        // Collapsing closes the keyboard, the extend menu and any reply preview together.
        inputMenu.hideKeyboard();
        inputMenu.hideExtendMenuContainer();
        inputMenu.hiddenReplyView();

    }

    @Override
    public boolean isLongClickEnabled() {
        // Message long-press is disabled while a voice recording is in progress.
        return !isRecording();
    }

    @Override
    public void onItemFooterClick(XZMessage message) {
    }

    /**
     * ************************* 消息收发 **********************************
     */


    @Override
    public void didReceiveNewMsg(ArrayList<XZMessage> parsedMsgList) {
        // The callback may arrive on another thread, so list updates and read receipts for the
        // same batch are posted together to the UI handler.
        final ArrayList<XZMessage> newMsgList = parsedMsgList;
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                messageListPanel.onIncomingMessage(newMsgList);
                messageListPanel.sendReceipt(newMsgList);
            }
        });
    }

    @Override
    public void didReceiveMessagesRead(ArrayList<XZMessage> mList) {
        // Unlike new messages, read receipts are passed to the panel directly on the calling
        // thread.
        messageListPanel.receiveReceipt(mList);
    }

    @Override
    public void receiveRecallMessage(final XZMessage message) {
        // Like new messages, a recall may arrive off the main thread; its row is redrawn as the recall notice.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                messageListPanel.messageStatusChange(message);
            }
        });
    }

    /**
     * ****************************** Observer **********************************
     */

    private void registerObservers(boolean register) {
    }

    public boolean isRecording() {
        // Recording state is kept by the input menu, not by this fragment.
        return inputMenu.isRecording();
    }

    public void setRecording(boolean recording) {
        inputMenu.setRecording(recording);
    }


    @Override
    public void onMessageBubbleReplyClick(XZMessage msgBean) {
        // A bubble's reply action behaves like the long-press reply menu: it records the target
        // and fills the reply bar.
        messageForMenu = msgBean;
        handleReplyMessage(msgBean);
    }

    @Override
    public void onClickCheckOriginalMessage(XZMessage msgBean) {
        messageListPanel.didSelectedCheckOriginalMessage(msgBean);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The fragment attaches itself to the current voice helper on each event so the helper can
        // update this screen's hints.
        voiceHelper = XZVoiceMsgPlayChangeManage.getInstance().getVoiceHelper();
        if (voiceHelper != null)
            voiceHelper.setChatFragment(this);
        // For a proximity sensor the first value is the distance reading.
        f_proximiny = event.values[0]; // 获取距离
        if (voiceHelper != null) {
            AudioManager audioManager = voiceHelper.getAudioManager();
            MediaPlayer player = voiceHelper.getMediaPlayer();
            if (player == null) {
                player = new MediaPlayer();
            }
            try {
                boolean isPlaying = player.isPlaying();
            } catch (Exception e) {
                player = new MediaPlayer();
                boolean isPlaying = player.isPlaying();
            }
            // check播放声音是否已停止
            boolean spState = voiceHelper.getPlayState();
            // With an audio manager the speaker hint is shown by default; if a voice message is
            // playing, playback is restarted on the route chosen by distance.
            if (audioManager != null) {
                rlErrorBar.setVisibility(View.VISIBLE); //扬声器模式
                rlSpeaker.setVisibility(View.VISIBLE);
                rlEarPiece.setVisibility(View.GONE);
                if (spState) {
                    // The playing file's path comes from the shared manager; if it no longer
                    // exists the method returns and leaves the hint shown.
                    String remoteUrl = XZVoiceMsgPlayChangeManage.getInstance().getFilepath();
                    File file = new File(remoteUrl);
                    if (!file.exists()) {
                        return;
                    }
                    // reset returns the player to its idle state, which MediaPlayer requires
                    // before setDataSource can be called again.
                    player.reset();
                    try {
                        // A reading at the sensor's maximum range means nothing is near, so sound
                        // goes to the speaker; for example a sensor with range 5.0 reporting 5.0
                        // plays aloud, while a covered sensor reporting 0.0 switches to the
                        // earpiece.
                        if (f_proximiny >= mProximiny.getMaximumRange()) {
                            rlErrorBar.setVisibility(View.VISIBLE); //扬声器模式
                            rlSpeaker.setVisibility(View.VISIBLE);
                            rlEarPiece.setVisibility(View.GONE);
                            voiceHelper.setAudioManagerMode(1);// 扬声器状态
                            player.setAudioStreamType(AudioManager.STREAM_MUSIC); //播放路线
                            audioManager.setSpeakerphoneOn(true);
                            player.setDataSource(remoteUrl);
                            // 播放
                            player.prepareAsync();//准备
                        } else {
                            //听筒模式
                            voiceHelper.setAudioManagerMode(AudioManager.MODE_IN_CALL);
                            player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                            rlErrorBar.setVisibility(View.VISIBLE); //听筒模式
                            rlSpeaker.setVisibility(View.GONE);
                            rlEarPiece.setVisibility(View.VISIBLE);
                            audioManager.setSpeakerphoneOn(false);// 关闭扬声器
                            player.setDataSource(remoteUrl);
                            // 播放
                            player.prepareAsync();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Nothing is playing, so the speaker and earpiece hints and the bar are
                    // hidden.
                    rlErrorBar.setVisibility(View.GONE);
                    rlSpeaker.setVisibility(View.GONE);
                    rlEarPiece.setVisibility(View.GONE);
                }
            } else {
                // With no audio manager the hints are hidden; when no helper exists at all, the
                // views are left as they are.
                rlErrorBar.setVisibility(View.GONE);
                rlSpeaker.setVisibility(View.GONE);
                rlEarPiece.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Null checks allow calls before onActivityCreated has looked up the views; the error bar
     * itself is left as is.
     */
    public void hideStateBar() {
        if (rlEarPiece != null)
            rlEarPiece.setVisibility(View.GONE);
        if (rlSpeaker != null)
            rlSpeaker.setVisibility(View.GONE);
    }

    /**
     * Playback starts on the speaker route, so only the speaker hint is shown.
     */
    public void startPlayRLUI() {
        if (rlEarPiece != null)
            rlEarPiece.setVisibility(View.GONE);
        if (rlSpeaker != null)
            rlSpeaker.setVisibility(View.VISIBLE);
    }


    /**
     * ***************************** 扩展操作面板 *******************************
     */

    @Override
    public void clickReplyMenu(XZMessage msgBean) {
        messageForMenu = msgBean;
        handleReplyMessage(msgBean);
    }

    @Override
    public void clickForwardMenu(XZMessage msgBean) {
        // The member selector's result returns under REQUEST_CODE_SELECTOR, where the stored
        // message is forwarded according to its type.
        messageForMenu = msgBean;
        SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
        forwardInfo.groupID = belongGroupID;
        SelectMemberBaseActivity.callActivityForForwardOrShared(getActivity(), currentClientID, 1, forwardInfo, REQUEST_CODE_SELECTOR);
    }

    @Override
    public void clickEditMenu(XZMessage msgBean) {
        // The body is cast to an image body, so this menu must only be offered for image messages;
        // the graffiti result returns under request code 10000.
        messageForMenu = msgBean;
        EMImageMessageBody imageMessageBody = (EMImageMessageBody) msgBean.getEmMsgBean().getBody();
        String imagePath = imageMessageBody.getLocalUrl();
        GraffitiParams mGraffitiParams = new GraffitiParams();
        mGraffitiParams.mImagePath = imagePath;
        mGraffitiParams.editMsgId = msgBean.getEmMsgBean().getMsgId();
        mGraffitiParams.mAmplifierScale = 0;

        GraffitiActivity.startActivityForResult(getActivity(), mGraffitiParams, 10000);
    }

    @Override
    public void clickMustArriveMenu(XZMessage xzMessage) {
        // The raw message is stored on the must-arrive manager for the next screen, and the
        // extension model is sent in the route URI as JSON.
        EMMessage emMessage = xzMessage.getEmMsgBean();
        MessageExtBean bean = xzMessage.getXzMsgBean();
        NewMustArriveBeanManager.getInstance().setmEMMessage(emMessage);
        // A JSON round trip turns whatever object getContent holds into a typed cloud-file bean so
        // the group ID can be set before the model is serialised.
        if (bean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE) {
            String jsonStr = GsonUtils.toJson(bean.getContent());
            SubMsgFileSendMcloudFile msg = GsonUtils.parseJson(jsonStr, SubMsgFileSendMcloudFile.class);
            msg.setBelongGroupID(belongGroupID);
            bean.setContent(msg);
        }
        UIRouter.getInstance().openUri(getContext(), RouteTableConstant.getJumpCreateMustArriveUri(CreateMustArriveActivity.FROM_TYPE_CHAT, GsonUtils.toJson(bean), true), null);
    }

    /**
     * ****************************** implements xzmessageforwardlister **********************************
     */
    @Override
    public void messageForwardResult(boolean success, XZMessage msg, int index) {
        // Only forwards into the conversation shown here are appended; results for other sessions
        // are ignored.
        String sessionID = msg.getSessionId();
        if (sessionID.equals(sessionId)) {
            // notify chat fragment
            messageListPanel.appendData(msg);
        }
    }

    @Override
    public void messageForwardProgress(XZMessage msg, int total, String percent) {
        // Progress for a message in this conversation redraws that message's status.
        String sessionID = msg.getSessionId();
        if (sessionID.equals(sessionId)) {
            // notify chat fragment
            messageListPanel.messageStatusChange(msg);
        }
    }

    @Override
    public void messageShareResult(boolean success, XZMessage xzMessage, int index) {
        // Same rule as forwarding: shared messages are appended only when they target this
        // conversation.
        String sessionID = xzMessage.getSessionId();
        if (sessionID.equals(sessionId)) {
            // notify chat fragment
            messageListPanel.appendData(xzMessage);
        }
    }

    @Override
    public void messageShareProgress(XZMessage msg, int total, String percent) {
        String sessionID = msg.getSessionId();
        if (sessionID.equals(sessionId)) {
            // notify chat fragment
            messageListPanel.messageStatusChange(msg);
        }
    }

    @Override
    public void updateAckMsgView(String conversationId, String messageId) {
        // An ack change for this conversation refreshes the whole list rather than one row.
        if (conversationId.equals(sessionId)) {
            messageListPanel.refreshMessageList();
        }
    }

    /**
     * 请求拍照Permission
     */
    @TargetApi(23)
    private void cameraPermissionCheck() {
        // Camera capture needs microphone, camera and storage write; when permissions must be
        // requested, the camera is opened later from onRequestPermissionsResult using
        // currentCilckItemType.
        ArrayList<PERMISSION_TYPE_ENUM> permissionTypeEnums = new ArrayList<>();
        permissionTypeEnums.add(PERMISSION_TYPE_ENUM.PERMISSION_MICROPHONE);
        permissionTypeEnums.add(PERMISSION_TYPE_ENUM.PERMISSION_CAMERA);
        permissionTypeEnums.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        if(PermissionChecker.getInstance().isNeedApplyPermission()){
            PermissionChecker.getInstance().checkPermissionBeforeApply(permissionTypeEnums,getActivity());
        }else{
            Intent intent=new Intent(getActivity(),CameraActivity.class);
            intent.putExtra("isAllowPic",true);
            intent.putExtra("isAllowVideo",true);
            startActivityForResult(intent,REQUEST_NEWCAMERA);
        }
    }

    /**
     * 请求SDCard Permission
     */
    @TargetApi(23)
    private void sdCardPermissionCheck() {
        // Picker choice depends on currentCilckItemType: ITEM_FILE opens the file picker and
        // ITEM_PICTURE opens the album; any other value opens nothing.
        ArrayList<PERMISSION_TYPE_ENUM> permissionTypeEnums = new ArrayList<>();
        permissionTypeEnums.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        permissionTypeEnums.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_READ);
        if(PermissionChecker.getInstance().isNeedApplyPermission()){
            PermissionChecker.getInstance().checkPermissionBeforeApply(permissionTypeEnums,getActivity());
        }else{
            if (currentCilckItemType == ChatFragmentConstant.ITEM_FILE) {
                Intent intent = new Intent(getActivity(), MobileFileActivity.class);
                startActivityForResult(intent, MOBILE_FILE_REQ_CODE);

            } else if (currentCilckItemType == ChatFragmentConstant.ITEM_PICTURE) {
                Intent intentAlbum = new Intent(getActivity(), IdentifyAlbumActivity.class);
                startActivityForResult(intentAlbum, REQUEST_IMAGE);
            }

        }
    }
    /**
     * When permissions must be requested, the request is only made on API level M or higher;
     * otherwise the location picker opens at once with "LOCATION" set.
     */
    protected void locationPermissionCheck(){
        ArrayList<PERMISSION_TYPE_ENUM> permission=new ArrayList<>();
        permission.add(PERMISSION_TYPE_ENUM.PERMISSION_LOCATION_COARSE);
        permission.add(PERMISSION_TYPE_ENUM.PERMISSION_LOCATION_COARSE);
        if(PermissionChecker.getInstance().isNeedApplyPermission()){
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
                PermissionChecker.getInstance().checkPermissionBeforeApply(permission, getActivity());
            }
        }else{
            Intent intent = new Intent(getActivity(), NewSelectCityActivity.class);
            intent.putExtra("LOCATION", true);
            startActivityForResult(intent, REQUEST_LOCATION);
        }
    }
    private void initMustArriveDialog() {
        // A generic two-item dialog layout is reused and relabelled; width is 70% of the screen,
        // for example 1080 px gives 756 px, and the background is dimmed to 0.4.
        mInputDialog = new InputDialog(getActivity(), R.layout.layout_text_dialog);
        mInputDialog.show();
        mInputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mInputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = mInputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        mInputDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        mInputDialog.getWindow().setLayout((int) (screenWidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_new_mustarrive = (TextView) mInputDialog.findViewById(R.id.tv_photo_video_file);
        TextView tv_mustarrive_listing = (TextView) mInputDialog.findViewById(R.id.tv_mobile_file);
        tv_new_mustarrive.setText("新建催办");
        tv_mustarrive_listing.setText("会议预约");
        OnMustArriveDialogItemClickListener listener = new OnMustArriveDialogItemClickListener();
        tv_new_mustarrive.setOnClickListener(listener);
        tv_mustarrive_listing.setOnClickListener(listener);
    }
    /**
     * Both options dismiss the dialog if it is showing and then start their screen from the
     * activity.
     */
    private class OnMustArriveDialogItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.tv_photo_video_file:
                    if (mInputDialog.isShowing())
                        mInputDialog.dismiss();
                    intent.putExtra("ISNEW", true);
                    intent.setClass(getActivity(), NewMustArriveActivity.class);
                    break;
                case R.id.tv_mobile_file:
                    if (mInputDialog.isShowing())
                        mInputDialog.dismiss();
                    intent.setClass(getActivity(), MeetingAppointmentActivity.class);
                    break;
                default:

                    break;
            }
            // The extend menu is closed before the chosen screen opens.
            inputMenu.hideExtendMenuContainer();
            getActivity().startActivity(intent);
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the shared permission request code is handled; on success the callback reopens the
        // picker recorded in currentCilckItemType.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_TYPE_ENUM.PERMISSION_APPLY_REQUESTCODE:
                PermissionChecker.getInstance().checkPermissionAfterApply(getActivity(), new IPermissionApplySuccCallBack() {
                    @Override
                    public void onPermissionApplySucc() {
                        Intent intent;
                        switch (currentCilckItemType) {
                            case ChatFragmentConstant.ITEM_CAMERA:
                                intent=new Intent(getActivity(),CameraActivity.class);
                                intent.putExtra("isAllowPic",true);
                                intent.putExtra("isAllowVideo",true);
                                startActivityForResult(intent,REQUEST_NEWCAMERA);
                                break;
                            case ChatFragmentConstant.ITEM_PICTURE:
                                intent = new Intent(getActivity(), IdentifyAlbumActivity.class);
                                startActivityForResult(intent, REQUEST_IMAGE);
                                break;
                            case ChatFragmentConstant.ITEM_FILE:
                                // Unlike the direct path in sdCardPermissionCheck, this path
                                // passes a "chat" value of 2 to the file picker.
                                Bundle bundle = new Bundle();
                                bundle.putInt("chat", 2);
                                IntentUtils.showActivityForResult(getActivity(), MobileFileActivity.class, MOBILE_FILE_REQ_CODE, bundle);
                                break;
                            case ChatFragmentConstant.ITEM_LOCATION:
                                intent = new Intent(getActivity(), NewSelectCityActivity.class);
                                intent.putExtra("LOCATION", true);
                                startActivityForResult(intent, REQUEST_LOCATION);
                                break;

                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * A GIF reply previews the bundled GIF file under the app's data directory, for example
     * package "p1" and spelling "xiao" give ".../p1/gif/xiao.gif"; a picture reply previews its
     * remote URL.
     */
    private void picGifReply(EMMessage emMsgBean, MessageExtBean xzMsgBean, Object content) {
        boolean isGif = false;
        String imagePath = "";
        if (xzMsgBean.getMessageType() == MessageConstant.BasicMSG.GIFPIC) {
            isGif = true;
            SubMsgEmojiGifBean gifBean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgEmojiGifBean.class);
            String packageName = gifBean.getEmojiPackageName();
            String emojiName = gifBean.getEmojiName();
            imagePath = "/data/data/cn.symedor.brivirel/" + packageName + "/gif/" + gifBean.getSpellingName() + ".gif";
        } else {
            SubMsgPicBean picBean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgPicBean.class);
            imagePath = picBean.getRemoteUrl();
        }
        inputMenu.setReplyPicGif(imagePath, isGif);
    }



    /**
     * Adapter that hands the extend menu's item clicks to the overridable
     * easeChatExtendMenuItemClick.
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            easeChatExtendMenuItemClick(itemId, view);
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The mention manager and the list panel receive every result first, whatever the result
        // code; the branches below only run for RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (aitManager != null)
            aitManager.onActivityResult(requestCode, resultCode, data);
        messageListPanel.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Graffiti result: the edited image path stored in the forward info is sent to every
            // selected target, and nothing is sent when the selection is empty.
            if (requestCode == 10000) {
                // 转发涂鸦
                ArrayList<ForwardBean> sharechat = MessageForwardHelper.getInstance().convertForwardListToFilter(SelectMemberManage.getOpenType());
                String imagePath = SelectMemberManage.getForwardInfo().imagePath;
                ArrayList<String> pathList = new ArrayList<>();
                pathList.add(imagePath);
                if (sharechat.size() > 0) {
                    XZMessageForWardHelper.getInstance().sendEditImageMessage(pathList, sharechat, getActivity());
                }
            } else if (requestCode == REQUEST_CODE_SELECTOR) {
                // 创建转发会话
                ArrayList<ForwardBean> sharechat = MessageForwardHelper.getInstance().convertForwardToList(SelectMemberManage.getOpenType());
                // Text, image, video and reply messages take the normal forward path; every other
                // type is forwarded through the card path.
                if (sharechat.size() > 0) {
                    int msgType = messageForMenu.getXzMsgBean().getMessageType();
                    switch (XZ_MSG_TYPE.valueOf(msgType)) {
                        case NORMAL_TEXT:
                        case NORMAL_IMAGE:
                        case NORMAL_VIDEO:
                        case NORMAL_REPLY:
                            // 正常消息转发
                            XZMessageForWardHelper.getInstance().forwardNormalMessage(messageForMenu, sharechat);
                            break;
                        default:
                            // 名片消息
                            XZMessageForWardHelper.getInstance().forwardCardMessage(messageForMenu, sharechat);
                            break;
                    }
                }
            } else if (requestCode == REQUEST_IMAGE) {
                // The album screen leaves its selection in AlbumEditeManage rather than in the
                // result intent.
                List<AlbumItemBean> picList = AlbumEditeManage.getInstance().getSendList();
                upLoadPicFile(((ArrayList<AlbumItemBean>) picList));
            } else if (requestCode == REQUEST_NEWCAMERA) {
                // The camera result must flag exactly one of video or picture; both or neither
                // only logs an error.
                boolean isVideo = data.getBooleanExtra("isVideo", false);
                boolean isPic = data.getBooleanExtra("isPic", false);
                if (isVideo && !isPic) {

                    String resLocalPath = data.getStringExtra("filePath");
                    long time_lth = data.getLongExtra("videoLength", 0);   //毫秒为单位
                    // Milliseconds become whole seconds by truncation, for example 12,750 ms
                    // becomes 12.
                    time_lth = time_lth / 1000;
                    int lenth = (int) time_lth;
                    long fileSize = new File(resLocalPath).length();    //bytes为单位
                    String resLocalVideoShotUrl = data.getStringExtra("videoShotPath");
                    // The thumbnail is decoded only to read its width and height for the video
                    // bean.
                    Bitmap bitmap = BitmapFactory.decodeFile(resLocalVideoShotUrl);
                    int videoWidth = bitmap.getWidth();
                    int videoHeight = bitmap.getHeight();
                    SubMsgVideo msgVideo = new SubMsgVideo();
                    msgVideo.setThumbnailUrl("");
                    msgVideo.setLength(lenth);      //s为单位
                    msgVideo.setThumbnailWidth(videoWidth);
                    msgVideo.setThumbnailHeight(videoHeight);
                    msgVideo.setVideoSize(fileSize);
                    upLoadVideoShotPic(resLocalPath,lenth,resLocalVideoShotUrl,msgVideo,"[小视频]");
                } else if (!isVideo && isPic) {
                    String resLocalPath = data.getStringExtra("filePath");
                    ArrayList<String> picList = new ArrayList<>();
                    picList.add(resLocalPath);
                    sendAlbumImageMessage(picList);
                } else {
                    KLog.e("拍摄出错");
                }
            } else if (requestCode == REQUEST_LOCATION) {
                // The map screenshot is uploaded first; on success the first URL becomes the image
                // URL, and on failure the location is still sent with an empty image URL.
                String resLocalPath = data.getStringExtra("screenShotPath");
                LocationListItemBean bean = GsonUtils.parseJson(data.getStringExtra("json"), LocationListItemBean.class);
                LatLonPoint point = bean.getLatLonPoint();
                double mLat = point.getLatitude();
                double mLng = point.getLongitude();
                String mSubLoc = bean.getLocationDetailStr();
                String mLoc = bean.getLocationStr();
                SubMsgLocation subMsgLocation = new SubMsgLocation();
                subMsgLocation.latitude = mLat;
                subMsgLocation.longitude = mLng;
                subMsgLocation.locationStr = mLoc;
                subMsgLocation.subLocationStr = mSubLoc;
                new UploadImageHelper(getActivity()).uploadImage(resLocalPath, new UploadImageHelper.UploadImageListener() {
                    @Override
                    public void onSuccess(List<String> urlList) {
                        if(urlList != null){
                            subMsgLocation.imgURL = urlList.get(0);
                            sendLocationMessage(subMsgLocation);
                        }
                    }

                    @Override
                    public void onFailure() {
                        XLog.e("定位图片上传七牛失败");
                        subMsgLocation.imgURL = "";
                        sendLocationMessage(subMsgLocation);
                    }
                });
            } else if (requestCode == REQUEST_BUSINESS_CARD) {
                // The card's client code is left empty; avatar, ID and name come from the picked
                // contact.
                ContactorItem personnelItemBean = (ContactorItem) data.getSerializableExtra("contactorItem");
                BusinessCard msgBean = new BusinessCard();
                msgBean.setAvatarImg(personnelItemBean.getImg());
                msgBean.setClientCode("");
                msgBean.setClientID(personnelItemBean.getClientID());
                msgBean.setNickName(personnelItemBean.getUserName());
                sendBusinessCardMsgWithInfo(msgBean);

            } else if (requestCode == MOBILE_FILE_REQ_CODE) {
                // A null or empty selection sends nothing; each file appears in the list at once
                // as in progress, then is uploaded, and only a successful upload is sent through
                // willSendMessage.
                ArrayList<MobileFileBean> list = (ArrayList<MobileFileBean>) data.getSerializableExtra("mSelectFileList");
                if (list != null) {
                    if (list.size() == 0) {
                        return;
                    }
                    XLog.i("mSelectFileList.size:" + list.size());
                    ArrayList<MobileFileBean> selectFile = new ArrayList<>(list);
                    for (int i = 0; i < selectFile.size(); i++) {
                        MobileFileBean item = selectFile.get(i);
                        EMMessage eMMessage = configFileMessage(item);
                        XZMessage xzMessage = new XZMessage(eMMessage);
                        messageListPanel.appendData(xzMessage);
                        String fileLocalPath = item.getFilePath();
                        long fileSize = item.getFileSize();
                        String suffix = MaipanFileNameManage.getInstance().getFileNameSuffix(fileLocalPath);
                        // Single chats upload under the session ID with send type 1; group chats
                        // use belongGroupID with send type 3.
                        String vgroupID = sessionType == XZ_MSG_BTYPE.Single ? sessionId : belongGroupID;
                        int sendType = sessionType == XZ_MSG_BTYPE.Single ? 1 : 3;  //1是给单聊使用的3是给群聊使用的
                        // The size is divided by 1000 with integer division, for example 2,500,000
                        // bytes gives 2500; the local path doubles as the file name, and create
                        // and update times are 0.
                        McloudFileInfo fileInfo = new McloudFileInfo.Builder()
                                .withFileID("")
                                .withFileName(fileLocalPath)
                                .withFileSize(fileSize/1000)
                                .withCreateClientID(String.valueOf(currentClientID))
                                .withCreateTime(0)
                                .withFolderID(folderID)
                                .withfsMetaID("")
                                .withRootFolderID(folderID)
                                .withSortKey("")
                                .withSuffix(suffix)
                                .withUpdateTime(0)
                                .withGroupID(vgroupID)
                                .withPath(fileLocalPath)
                                .build();

                        UploadManager uploadManager = MaipanSpaceUDManage.getInstance().getUploadManager();
                        UDUpLoadTask udUpLoadTask  = new UDUpLoadTask(uploadManager, fileInfo, sendType, uploadType);
                        udUpLoadTask.setFileMessage(xzMessage);
                        udUpLoadTask.setListener(new UDUpLoadTask.IUDUpLoadListener() {
                            @Override
                            public void upLoadResult(boolean success, XZMessage xzMessage) {
                                // The task hands back the message it was given, and
                                // willSendMessage re-encodes its extension model before sending.
                                if (success && xzMessage != null) {
                                    willSendMessage(xzMessage.getEmMsgBean(), xzMessage.getXzMsgBean());
                                } else {
                                    ToastUtils.showShort("发送文件失败");
                                }
                            }
                        });

                        // A task that cannot be queued is only logged; its in-progress row stays
                        // in the list.
                        try {
                            MaipanSpaceUDManage.getInstance().addTask(udUpLoadTask);

                        } catch (UDException e) {
                            e.printStackTrace();
                        }

                    }
                }


            }

        }
    }//end ActivityResultCallback


    /**
     * Each album item is sent separately: type 0 as an image, type 1 as a video, and other types
     * are skipped.
     */
    protected void upLoadPicFile(ArrayList<AlbumItemBean> picList){
        for(AlbumItemBean itemBean : picList){
            switch (itemBean.getType()){
                case 0: // 图片
                    ArrayList<String> picpath = new ArrayList<>();
                    picpath.add(itemBean.getResLocalPath());
                    sendAlbumImageMessage(picpath);
                    break;
                case 1: // 视频
                    ArrayList<AlbumItemBean> tempPic = new ArrayList<>();
                    tempPic.add(itemBean);
                    sendAlbumVideoMessage(tempPic,"[视频]");
                    break;
                default:
                    break;
            }
        }

    }


    private void sendAlbumImageMessage(ArrayList<String> picList){
        // All paths go up in one upload; the callback pairs URLs and paths by index, so urlList is
        // expected in the same order as picList.
        new UploadImageHelper(getActivity()).uploadImage(picList, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> urlList) {
                if(urlList != null){
                    for(int i = 0 ;i < urlList.size() ; i++){
                        String resLocalPath = picList.get(i);
                        subMsgPicBean = new SubMsgPicBean();
                        Bitmap bitmap = BitmapFactory.decodeFile(resLocalPath);
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        subMsgPicBean.setThumbnailWidth(w);
                        subMsgPicBean.setThumbnailHeight(h);
                        // File names are built from the current time in milliseconds; the
                        // thumbnail URL is the remote URL with a fixed suffix appended.
                        subMsgPicBean.setImageFileName("pic_" + System.currentTimeMillis() + ".jpg");        //文件名自定义后期
                        subMsgPicBean.setThumbnailFileName("thumbnail_" + System.currentTimeMillis() + ".jpg");//缩略图文件名自定义后期
                        subMsgPicBean.setRemoteUrl(urlList.get(i));
                        subMsgPicBean.setThumbnailUrl(urlList.get(i)+"?imageMogr2/thumbnail/!25p");
                        // 延迟发送时使用本张图片自己的数据
                        final SubMsgPicBean picBean = subMsgPicBean;
                        // Each send is posted 100 ms after its own iteration, so the images go out
                        // in upload order shortly after the callback.
                        mUiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendImageMessage(resLocalPath,picBean);
                            }
                        },100);

                    }

                }
            }

            @Override
            public void onFailure() {
                XLog.e("图片上传七牛失败");
            }
        });
    }
    /**
     * The thumbnail is generated from the video, saved to a file and decoded again; an item whose
     * saved thumbnail cannot be decoded is skipped without a message.
     */
    private void sendAlbumVideoMessage(ArrayList<AlbumItemBean> videoList,String showDetailStr){
        for(int i = 0 ; i < videoList.size() ; i++){
            AlbumItemBean item = videoList.get(i);
            String resLocalPath = item.getResLocalPath();
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(resLocalPath,MediaStore.Video.Thumbnails.MINI_KIND);
            String resLocalVideoShotUrl = FileUtil.saveBitmap("videoThumbail", bitmap);
            Bitmap b = BitmapFactory.decodeFile(resLocalVideoShotUrl);

            if(b != null){
                SubMsgVideo msgVideo = new SubMsgVideo();
                msgVideo.setThumbnailUrl("");
                msgVideo.setLength((int)(item.getTimeLength()/1000));      //s为单位
                msgVideo.setThumbnailWidth(b.getWidth());
                msgVideo.setThumbnailHeight(b.getHeight());
                msgVideo.setVideoSize(new File(item.getResLocalPath()).length());
                upLoadVideoShotPic(resLocalPath,(int)(item.getTimeLength()/1000),resLocalVideoShotUrl,msgVideo,showDetailStr);

            }
        }
    }
    /**
     * Only the thumbnail is uploaded here; on success its URL plus a fixed suffix is stored and
     * the video message is sent with the local video path, and on failure nothing is sent.
     */
    private void upLoadVideoShotPic(String videoFileLocalPath,int videoTimeLength,String videoShotPath,SubMsgVideo subMsgVideo,String showDetailStr){
        new UploadImageHelper(getActivity()).uploadImage(videoShotPath, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> urlList) {
                if(urlList != null){
                    subMsgVideo.setThumbnailUrl(urlList.get(0)+"?imageMogr2/thumbnail/!25p");
                    sendVideoMessage(videoFileLocalPath,videoShotPath,videoTimeLength,subMsgVideo,showDetailStr);
                }
            }

            @Override
            public void onFailure() {
                XLog.e("视频截图上传七牛失败");
            }
        });
    }


    /**
     * The file name is taken after the last "/", split into its first 18 characters and everything
     * after index 18; for example "abcdefghijklmnopqr.amr" gives head "abcdefghijklmnopqr" and
     * tail "amr", so the name must have at least 19 characters.
     */
    protected void upLoadVoiceFile(String voiceFilePath, int voiceTimeLength) {
        String lastSearchStr = "/";
        int lastLocation = voiceFilePath.lastIndexOf(lastSearchStr);
        String voiceName = voiceFilePath.substring(lastLocation, voiceFilePath.length());
        voiceName = voiceName.substring(1);
        File resFile = new File(voiceFilePath);
        String head = voiceName.substring(0, 18);
        String tail = voiceName.substring(19, voiceName.length());
        // The stored time offset is added to the local clock; the head plus that time string is
        // MD5-hashed, and the upload name is the hash, a dot and the tail.
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        long Time = System.currentTimeMillis() + dTimeStamp;
        String nowTime = String.valueOf(Time);
        String enCodeStr = head + nowTime;
        String imgencodeMD5 = Md5Utils.encode(enCodeStr);
        String voiceFileName = imgencodeMD5 + "." + tail;
        new UploadVoiceFileHelper(getActivity()).UploadVoiceFile(resFile, voiceFileName, new UploadVoiceFileHelper.UploadVoiceFileListener() {
            @Override
            public void onSuccess(String json) {
                Log.e("UploadVoiceFile", "上传成功");

                // On success the remote URL is a fixed host prefix plus the generated name, and
                // the message still carries the local file path for the chat-library body.
                String remoteFilePath =  "http://img-dev.example/" + voiceFileName;
                SubMsgVoiceBean bean = new SubMsgVoiceBean();
                bean.setVoiceURL(remoteFilePath);
                bean.setVoiceLenth(voiceTimeLength);
                sendVoiceMessage(bean,voiceFilePath,voiceTimeLength);
            }

            @Override
            public void onFailure() {
                ToastUtils.showShort("语音发送失败");
                Log.e("UploadVoiceFile", "failed");
            }
        });
    }

    /**
     * Builds the in-progress file message shown before upload: IDs, folder and MD5 are empty, and
     * the extension body is attached here because this message skips willSendMessage until the
     * upload succeeds.
     */
    private EMMessage configFileMessage(MobileFileBean item) {
        SubMsgFileSendMcloudFile messageBean = new SubMsgFileSendMcloudFile.Builder().withCreateClientID(currentClientID)
                .withCreateTime(item.getFileTime())
                .withFileName(item.getFileName())
                .withFileID("")
                .withFileSize(item.getFileSize())
                .withFolderID("")
                .withFsMetaID("")
                .withMd5("")
                .withPath(item.getFilePath())
                .withSortKey("")
                .withSuffix(item.getSuffix())
                .withUpdateTime(item.getFileTime()).build();
        messageBean.setBelongGroupID(belongGroupID);
        EMMessage em = EMMessage.createTxtSendMessage("[文件]", session.getSessionId());
        MessageExtBean bean = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(session, XZ_MSG_TYPE.FILE_SEND_MCLOUD, messageBean);
        bean.setShowDetailStr("[文件]" + messageBean.getFileName());
        em.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(bean)));

        em.setStatus(EMMessage.Status.INPROGRESS);
        return em;
    }

    /**
     * Fills the reply bar for a message: quoted text for text-like messages or an image preview
     * for pictures and GIFs, then the sender's name, then the mention of that sender.
     */
    private void handleReplyMessage(XZMessage msgBean) {
        MessageExtBean xzMsgModel = msgBean.getXzMsgBean();
        Object content = xzMsgModel.getContent();
        boolean isPicOrGif = isPicOrGif(xzMsgModel.getMessageType());
        String fromUserName = xzMsgModel.getFromName();
        // 设置回复了消息，@回复消息中目标人
        String fromUserId = xzMsgModel.getFromID();
        if (!isPicOrGif) {
            String replyTxt = "";
            // Replying to a reply quotes the earlier reply's text rather than its whole content.
            if (xzMsgModel.getMessageType() == MessageConstant.BasicMSG.REPLY) {
                SubMsgReplyMsgBean bean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgReplyMsgBean.class);
                replyTxt = bean.getReplyTextStr();
                inputMenu.setReceiverStr(replyTxt,false);
            } else {
                // Plain text quotes the message text; any other type quotes its display string,
                // with group business messages flagged to the input menu.
                switch (xzMsgModel.getMessageType()) {
                    case MessageConstant.BasicMSG.TXT:
                        SubMsgText subMsgText = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgText.class);
                        replyTxt = subMsgText.getText();
                        break;
                    default:
                        replyTxt = xzMsgModel.getShowDetailStr();
                        break;
                }
                if (BusinessTextHelper.isNewGroupBizMsg(xzMsgModel.getMessageType())) {
                    inputMenu.setReceiverStr(replyTxt, true);
                } else {
                    inputMenu.setReceiverStr(replyTxt,false);
                }
            }
        } else {
            picGifReply(msgBean.getEmMsgBean(), xzMsgModel, content);
        }
        // A local copy of the client ID is read again here; when the quoted message comes from
        // another user, the caret moves to the end of the input.
        String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        inputMenu.setSenderName(fromUserName, isPicOrGif);
        if (!xzMsgModel.getFromID().equals(currentClientID)) {
            EditText editText = inputMenu.getPrimaryMenu().getEditText();
            int length = editText.getText().toString().length();
            editText.setSelection(length);
        }

        inputMenu.isRlReplyShow(true);

        if (aitManager != null) {
            aitManager.handleReplyMessageAitInfo(fromUserId, fromUserName);
        }
    }

    /**
     * Only picture and GIF-picture types count; every other type gets a text quote.
     */
    private boolean isPicOrGif(int msgType) {
        switch (msgType) {
            case MessageConstant.BasicMSG.PIC:
            case MessageConstant.BasicMSG.GIFPIC:
                return true;
            default:
                return false;
        }
    }


}
