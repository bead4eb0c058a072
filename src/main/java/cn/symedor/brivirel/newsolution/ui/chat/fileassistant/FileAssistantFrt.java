/*
 * Runs the chat screen of the file assistant conversation. It loads a paged history over HTTP and
 * offers an extend menu for camera, album, location, cloud-drive files, business cards and
 * must-arrive entries, plus long-press actions on each message. Outgoing content goes through
 * sendFileAssistantMessage, which uploads a picture, location screenshot or audio file first when
 * needed and then passes a filled MessageExtBean to sendFileAssistantMsgToServer, which adds it to
 * the list and posts it base64-encoded. Child screens report back through onActivityResult by
 * request code, and permission prompts resume in onRequestPermissionsResult using the menu item
 * stored in currentType. A long press copies the pressed message into filedMessage, the shared
 * state that later menu actions and result branches read. Proximity events switch voice playback
 * between speaker and earpiece, and drafts are saved on pause and restored on resume per
 * conversation ID.
 */
package cn.symedor.brivirel.newsolution.ui.chat.fileassistant;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorEvent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.PicListBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantBussinessCardMsg;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantLocationMsg;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantMcloudFileMsg;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantPicMsg;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantTextMsg;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantVideoMsg;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantVoiceMsg;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEmojiGifBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.controller.AlbumEditeManage;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.easeui.domain.EaseEmojicon;
import cn.symedor.brivirel.easeui.ui.EaseChatFragment;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseCustomChatRowProvider;
import cn.symedor.brivirel.msguikit.fragment.XZBaseMessageFragment;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.chatextension.helper.MessageEventListener;
import cn.symedor.brivirel.newsolution.base.chatextension.helper.MessageOperationHelper;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadVoiceFileHelper;
import cn.symedor.brivirel.newsolution.base.permission.IPermissionApplySuccCallBack;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionChecker;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefChatUtil;
import cn.symedor.brivirel.newsolution.entity.MsgSendEntity;
import cn.symedor.brivirel.newsolution.entity.conversion.MessageDraftCache;
import cn.symedor.brivirel.newsolution.ui.album.IdentifyAlbumActivity;
import cn.symedor.brivirel.newsolution.ui.album.itembean.AlbumConstant;
import cn.symedor.brivirel.newsolution.ui.chat.ChatFragmentConstant;
import cn.symedor.brivirel.newsolution.ui.chat.MessageJumpHelper;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow.FileAssistantVoicePlayer;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.chat.selector.ForwardMsgHelper;
import cn.symedor.brivirel.newsolution.ui.contact.SendPersonCartActivity;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiActivity;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiParams;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.MobileFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.SaveInMcloudActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.chatmcloud.ChatFileChooseToSendManage;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.chatmcloud.ChatMcloudActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileListRepBean;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.NewMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgVoiceBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.activity.CameraActivity;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.LocationListItemBean;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.NewSelectCityActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;

import com.amap.api.services.core.LatLonPoint;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own EaseChatFragmentHelper and onForwardPrepareListener; setUpView registers
 * both through setChatFragmentListener and setForwardPrepareListener, so several helper callbacks
 * below have empty bodies and only onForwardBefore does real work.
 */
public class FileAssistantFrt extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, EaseChatFragment.onForwardPrepareListener {
    private final int GET_PERMISSION_REQUEST = 100;
    /**
     * Ties the system capture intent started in initCAMERA to the first branch of
     * onActivityResult; both places must use the same code for the photo to be sent.
     */
    private static final int REQUEST_CAMERA = 100;
    /**
     * Request code given to ActivityCompat.requestPermissions in initCAMERA when the camera
     * permission has not been granted yet.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 111;
    /**
     * Number of messages asked for in each history request built in getFileAssistantMessageList;
     * every pull-to-refresh asks for one more page of this size.
     */
    public static final int PAGE_CONUT = 12;
    /**
     * Code under which forward() and startDownLoad open the member selector; onActivityResult maps
     * it to the branch that forwards filedMessage to the chosen targets.
     */
    private static final int REQUEST_CODE_SELECTOR = 32;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;

    /**
     * Zero-based index of the next history page to request; the response handler in
     * getFileAssistantMessageList increments it after every reply, whether the page held messages
     * or not.
     */
    public int currentPage = 0;
    /**
     * Type filter sent with every history request; nothing in this class changes it from 0.
     */
    public int msgType = 0;
    public int i = 0;


    /**
     * One entry per extend-menu button, in the same order as ITEM; all six start at 0 and are
     * handed unchanged to registerExtendMenuItem.
     */
    private int[] redVisible = new int[]{0, 0, 0, 0, 0, 0};
    /**
     * Read once when the fragment object is constructed, so a later login change does not update
     * it. It prefixes the two XZKVStore cache keys, is the toID of every sent message, and
     * identifies the user to the cloud-drive and selector calls.
     */
    private String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
    /**
     * ITEM, menuTexts and menuIcons are parallel arrays of six entries each: index k of every
     * array describes the same extend-menu button, and the switch in onExtendMenuItemClick handles
     * exactly these six constants. Reordering one array without the others mislabels the buttons.
     */
    private static final int ITEM[] = new int[]{ChatFragmentConstant.ITEM_CAMERA
            , ChatFragmentConstant.ITEM_PICTURE, ChatFragmentConstant.ITEM_LOCATION, ChatFragmentConstant.ITEM_MUSTARRIVE,ChatFragmentConstant.ITEM_BUSINESS_CARD,ChatFragmentConstant.ITEM_MCLOUD
    };

    private String[] menuTexts = new String[]{"拍照", "图片", "位置", "必达", "名片"
            , "脉盘",};
    private int[] menuIcons = new int[]{R.drawable.ic_chat_camera_logo
            , R.drawable.ic_chat_picture_logo
            , R.drawable.ic_chat_location_logo
            , R.drawable.ic_chat_mustarrive_logo
            , R.drawable.ic_chat_businesscard_logo
            , R.drawable.ic_chat_mcloud_logo, };


    /**
     * Set before a history request is queued and cleared when the reply arrives or the request
     * cannot be sent; the refresh listener loads nothing while it is true, so two requests for the
     * same page are not in flight at once.
     */
    private boolean isLoading;
    /**
     * Becomes false once a history reply is empty or differs in size from pagesize; no code in
     * this class sets it back to true, so from then on pulling down only shows the
     * no-more-messages toast.
     */
    private boolean haveMoreData = true;
    /**
     * Remembers which permission-guarded menu item was tapped, because onRequestPermissionsResult
     * arrives later without that context and has to reopen the matching screen.
     */
    private int currentType;
    /**
     * Passed as the message argument to sendImageMessage in the graffiti result branch, request
     * code 10000, of onActivityResult.
     */
    private EMMessage graffiti;
    /**
     * Root folder ID of the user's cloud drive, filled either from the cached file listing in
     * setUpView or by getMyFolderInfo on a worker thread.
     */
    private String folderID;
    private InputDialog mInputDialog;
    /**
     * Holds the rows shown in listView; created in setUpView, appended to by history loads and
     * sends, and read by the delete action to find the newest message.
     */
    private FileAssistantMsgListAdapter fileAssistantMsgListAdapter;
    private MyFileAssistantMessageListItemClickListener myFileAssistantMessageListItemClickListener;
    /**
     * Local picture paths for the next PicListBean; the album and camera result branches clear it
     * before filling it, so a new selection never carries paths from the previous one.
     */
    private ArrayList<String> resultList = new ArrayList<>();
    /**
     * Set by showCameraAction from getTempImage and used by initCAMERA as the capture target; the
     * REQUEST_CAMERA result branch calls getTempImage again, which returns the same fixed path.
     */
    private File mTmpFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initListener has an empty body; it runs before the superclass inflates and returns the
        // chat view.
        initListener();
        View messageFragmentView = super.onCreateView(inflater, container, savedInstanceState);

        return messageFragmentView;
    }


    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // Passes the field filedMessage, not the EMMessage argument, to the adapter listener's
        // onBubbleClick; filedMessage holds whatever onBubbleLongClick stored last, and
        // onBubbleClick opens it through MessageJumpHelper.
        myFileAssistantMessageListItemClickListener.onBubbleClick(filedMessage);
    }

    /**
     * Sent as the group ID to the business card, cloud-drive, save-in-cloud and share-forward
     * screens.
     */
    private String groupId;

    /**
     * 脉盘转发消息
     */
    private void reSendMcloudSendFileMsg() {
        // Opens the member selector in mode 5 under REQUEST_CODE_FILE_SEND_CONTACT; the matching
        // branch of onActivityResult then shares the cloud file held in filedMessage with each
        // chosen target.
        SelectMemberManage.ForwardInfo forWardInfo = new SelectMemberManage.ForwardInfo();
        forWardInfo.groupID = groupId;
        SelectMemberBaseActivity.callActivityForForwardOrShared(getActivity(), currentClientID, 5, forWardInfo, Constant.REQUEST_CODE_FILE_SEND_CONTACT);

    }


    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Camera, picture and location store currentType and go through a permission check first,
        // because granting may finish later in onRequestPermissionsResult; the other items open
        // their screens directly.
        switch (itemId) {
            case ChatFragmentConstant.ITEM_CAMERA:
                currentType = ChatFragmentConstant.ITEM_CAMERA;
                cameraPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_PICTURE:
                currentType = ChatFragmentConstant.ITEM_PICTURE;
                sdCardPermissionCheck();

                break;
            case ChatFragmentConstant.ITEM_LOCATION:
                currentType = ChatFragmentConstant.ITEM_LOCATION;
                locationPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_MUSTARRIVE:
                initMustArriveDialog();
                break;

            case ChatFragmentConstant.ITEM_BUSINESS_CARD://名片
                // The host activity gets this fragment before SendPersonCartActivity starts, and
                // the bundle carries chat type 3, the same value setUpView writes to
                // EaseChatFragment.busnissType.
                FileAssistantAty activity = (FileAssistantAty) getActivity();
                if (activity != null) {
                    activity.setFragmentInstance(this);
                }
                Bundle bundle = new Bundle();
                bundle.putString("group_id", groupId);
                bundle.putInt("chatType", 3);
                IntentUtils.showActivity(getActivity(), SendPersonCartActivity.class, bundle);
                break;
            case ChatFragmentConstant.ITEM_MCLOUD:
                //脉盘
                ChatFileChooseToSendManage.getInstance().setFromFileAssistantActivity(true);
                // Together with the flag set on ChatFileChooseToSendManage just above, the
                // fragment handed to the host prepares the cloud-drive picker; the cloud-file
                // branch of sendFileAssistantMessage later reads the selection from the same
                // manager's fileAssistantSendList.
                FileAssistantAty instance = (FileAssistantAty) getActivity();
                if (instance != null) {
                    instance.setFragmentInstance(this);
                }
                Intent intent1 = new Intent(getActivity(), ChatMcloudActivity.class);
                intent1.putExtra("groupID", groupId);
                intent1.putExtra("chatType", 3);
                startActivity(intent1);
                break;
            default:
                break;
        }
        //关闭聊天扩展栏输入框
        hideKeyboard();
        // Every item, handled or not, ends with the keyboard and the extend panel closed, and the
        // method always returns false.
        inputMenu.hideExtendMenuContainer();
        return false;
    }

    /**
     * Requests location permission when the checker says it is still needed, otherwise opens
     * NewSelectCityActivity in location mode under request code 5, whose result onActivityResult
     * turns into a location message. When permissions are still needed, the request is only made
     * on API 23 and above, and nothing is started from here on lower levels.
     */
    private void locationPermissionCheck() {
        ArrayList<PERMISSION_TYPE_ENUM> applyPermissionlist = new ArrayList<>();
        applyPermissionlist.add(PERMISSION_TYPE_ENUM.PERMISSION_LOCATION_COARSE);
        applyPermissionlist.add(PERMISSION_TYPE_ENUM.PERMISSION_LOCATION_COARSE);

        if (PermissionChecker.getInstance().isNeedApplyPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionChecker.getInstance().checkPermissionBeforeApply(applyPermissionlist, getActivity());
            }
        } else {
            Intent intentSelectCity = new Intent(getActivity(), NewSelectCityActivity.class);
            intentSelectCity.putExtra("LOCATION", true);
            startActivityForResult(intentSelectCity, 5);
        }
    }

    /**
     * Requests storage read and write access when still needed, otherwise opens
     * IdentifyAlbumActivity under request code 4; that result branch reads the picked items from
     * the AlbumEditeManage singleton rather than from the returned intent.
     */
    @TargetApi(23)
    private void sdCardPermissionCheck() {
        ArrayList<PERMISSION_TYPE_ENUM> applyPermissionlist = new ArrayList<>();
        applyPermissionlist.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        applyPermissionlist.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_READ);

        if (PermissionChecker.getInstance().isNeedApplyPermission()) {
            PermissionChecker.getInstance().checkPermissionBeforeApply(applyPermissionlist, getActivity());
        } else {
            Intent intent = new Intent(getActivity(), IdentifyAlbumActivity.class);
            startActivityForResult(intent, 4);
        }
    }

    /**
     * Needs camera, microphone and storage write access; CameraActivity is opened for pictures
     * only, with isAllowPic true and isAllowVideo false, under request code 6.
     */
    @TargetApi(23)
    private void cameraPermissionCheck() {
        ArrayList<PERMISSION_TYPE_ENUM> applyPermissionlist = new ArrayList<>();
        applyPermissionlist.add(PERMISSION_TYPE_ENUM.PERMISSION_CAMERA);
        applyPermissionlist.add(PERMISSION_TYPE_ENUM.PERMISSION_MICROPHONE);
        applyPermissionlist.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);

        if (PermissionChecker.getInstance().isNeedApplyPermission()) {
            PermissionChecker.getInstance().checkPermissionBeforeApply(applyPermissionlist, getActivity());
        } else {
            Intent intentCamera = new Intent(getActivity(), CameraActivity.class);
            intentCamera.putExtra("isAllowPic", true);
            intentCamera.putExtra("isAllowVideo", false);
            startActivityForResult(intentCamera, 6);
        }
    }


    /**
     * After super, PermissionChecker decides whether everything was granted and only then runs the
     * callback. The switch relaunches the same screen with the same request code and extras as the
     * direct path in the matching check method, so a change to either launch must be mirrored in
     * the other.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionChecker.getInstance().checkPermissionAfterApply(getActivity(), new IPermissionApplySuccCallBack() {
            @Override
            public void onPermissionApplySucc() {
                switch (currentType) {
                    case ChatFragmentConstant.ITEM_PICTURE: {
                        Intent intent = new Intent(getActivity(), IdentifyAlbumActivity.class);
                        startActivityForResult(intent, 4);
                        break;

                    }
                    case ChatFragmentConstant.ITEM_LOCATION: {
                        Intent intentSelectCity = new Intent(getActivity(), NewSelectCityActivity.class);
                        intentSelectCity.putExtra("LOCATION", true);
                        startActivityForResult(intentSelectCity, 5);
                        break;
                    }

                    case ChatFragmentConstant.ITEM_FILE: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("chat", 2);
                        IntentUtils.showActivityForResult(getActivity(), MobileFileActivity.class, XZBaseMessageFragment.MOBILE_FILE_REQ_CODE, bundle);
                        break;
                    }
                    case ChatFragmentConstant.ITEM_CAMERA: {
                        Intent intentCamera = new Intent(getActivity(), CameraActivity.class);
                        intentCamera.putExtra("isAllowPic", true);
                        intentCamera.putExtra("isAllowVideo", false);
                        startActivityForResult(intentCamera, 6);
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void registerExtendMenuItem() {
        //为扩展栏添加item
        super.registerExtendMenuItem();
        // The superclass registers its base items first; these six are appended afterwards with
        // the inherited extendMenuItemClickListener.
        inputMenu.registerExtendMenuItem(menuTexts, menuIcons, redVisible, ITEM, extendMenuItemClickListener);

    }

    @Override
    protected void setUpView() {
        // Touching the list closes the keyboard and the extend panel; returning false leaves the
        // touch unconsumed, so the list still scrolls.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //关闭键盘
                hideKeyboard();
                //关闭扩展栏
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        // The voice player is a shared singleton; binding it to this fragment and initialising its
        // MediaPlayer here is what onSensorChanged and onDestroy later read back.
        FileAssistantVoicePlayer.getVoicePlayer().setFileAssitantFrt(this);
        FileAssistantVoicePlayer.getVoicePlayer().initMediaPlayer(getActivity());
        this.uploadImageHelper = new UploadImageHelper(getActivity());
        // The adapter has to exist before setOnItemClickListener runs a few lines below, because
        // that method installs the bubble listener on it.
        fileAssistantMsgListAdapter = new FileAssistantMsgListAdapter(getActivity(), currentClientID, listView);
        listView.setAdapter(fileAssistantMsgListAdapter);
        setChatFragmentListener(this);
        setForwardPrepareListener(this);
        setOnItemClickListener();

        // Both are static fields of EaseChatFragment, so they are shared with every other chat
        // fragment; here they mark the file assistant conversation and business type 3 as current.
        EaseChatFragment.currentTochatID = FileAssistantAty.conversationID;
        EaseChatFragment.busnissType = 3;
        // The cached cloud-drive listing, stored by getMyFolderInfo under the client ID plus
        // "-pageFileAndFolderList", decides whether a network fetch is needed. On a cache hit the
        // root folder ID is read from it and saved again under "-MyFileRootFolderID"; a parse
        // error is only logged and leaves folderID unset.
        String json = XZKVStore.getInstance().get(currentClientID + "-pageFileAndFolderList");
        if (json == null) {
            getMyFolderInfo();
        } else {
            try {
                McloudFileListRepBean mcloudFileListRepBean = GsonUtils.parseJson(json, McloudFileListRepBean.class);
                folderID = mcloudFileListRepBean.getOwn().getFolderID();
                XZKVStore.getInstance().insertOrUpdate(currentClientID + "-MyFileRootFolderID", folderID);
            } catch (Exception e) {
                XLog.e("解析存储的脉盘群组列表缓存出错了：" + e.getMessage());
                e.printStackTrace();
            }
        }
        setRefreshLayoutListener();
        // The first history page, index 0, loads right after the refresh listener is installed;
        // later pages are fetched only by pulling down.
        getFileAssistantMessageList(currentPage, msgType);

        rlUnreadShow.setVisibility(View.GONE);
    }

    @Override
    protected void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The 600 ms delay runs before loading starts. getFileAssistantMessageList only
                // queues work and returns, so setRefreshing(false) stops the spinner before the
                // reply arrives; if the call throws, the spinner is stopped and the rest is
                // skipped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLoading && haveMoreData) {
                            try {
                                getFileAssistantMessageList(currentPage, msgType);
                            } catch (Exception e) {
                                swipeRefreshLayout.setRefreshing(false);
                                return;
                            }
                        } else {
                            ToastUtils.showShort("没有更多消息了");
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 600);
            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The proximity reading goes into the inherited f_proximiny. The MediaPlayer comes from
        // the voice player and is swapped for a new local instance when it is null or isPlaying
        // throws, so the reset and setDataSource calls below always have an object to act on.
        f_proximiny = event.values[0];
        AudioManager audioManager = FileAssistantVoicePlayer.getVoicePlayer().getAudioManager();
        MediaPlayer mMediaPlayer = FileAssistantVoicePlayer.getVoicePlayer().getMediaPlayer();
        if (null == mMediaPlayer) {
            mMediaPlayer = new MediaPlayer();
        }
        try {
            mMediaPlayer.isPlaying();
        } catch (Exception e) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.isPlaying();
        }
        // Playback state comes from the voice player's own flag, not from the MediaPlayer. With no
        // AudioManager, or with nothing playing, all three indicator bars are hidden.
        boolean isPlaying = FileAssistantVoicePlayer.getVoicePlayer().getPlayState();
        if (null != audioManager) {
            rlErrorBar.setVisibility(View.VISIBLE);
            rlSpeaker.setVisibility(View.VISIBLE);
            rlEarPiece.setVisibility(View.GONE);
            if (isPlaying) {
                String mCurrentPlayingFilePath = FileAssistantVoicePlayer.getVoicePlayer().getCurrentPlayingFilePath();
                File mediaFile = new File(mCurrentPlayingFilePath);
                // If the file being played no longer exists, the method returns with the speaker
                // bar shown and audio routing unchanged.
                if (!mediaFile.exists()) {
                    XLog.e("资源为空");
                    return;
                }
                // reset clears the player so the same file can be set again and prepared on the
                // stream chosen below; prepareAsync returns at once and preparation completes
                // later.
                mMediaPlayer.reset();
                // A reading at or above the sensor's maximum range means nothing is close, so
                // audio goes to the loudspeaker on STREAM_MUSIC with the speaker bar shown; a
                // lower reading switches to MODE_IN_CALL and STREAM_VOICE_CALL with the
                // speakerphone off and the earpiece bar shown.
                if (f_proximiny >= mProximiny.getMaximumRange()) {
                    rlSpeaker.setVisibility(View.VISIBLE);
                    rlEarPiece.setVisibility(View.GONE);
                    rlErrorBar.setVisibility(View.VISIBLE);
                    FileAssistantVoicePlayer.getVoicePlayer().setAudioManagerMode(1);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    audioManager.setSpeakerphoneOn(true);
                    try {
                        mMediaPlayer.setDataSource(mCurrentPlayingFilePath);
                        mMediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    FileAssistantVoicePlayer.getVoicePlayer().setAudioManagerMode(AudioManager.MODE_IN_CALL);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                    rlErrorBar.setVisibility(View.VISIBLE);
                    rlSpeaker.setVisibility(View.GONE);
                    rlEarPiece.setVisibility(View.VISIBLE);
                    audioManager.setSpeakerphoneOn(false);
                    try {
                        mMediaPlayer.setDataSource(mCurrentPlayingFilePath);
                        mMediaPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                rlErrorBar.setVisibility(View.GONE);
                rlSpeaker.setVisibility(View.GONE);
                rlEarPiece.setVisibility(View.GONE);
            }
        } else {
            rlErrorBar.setVisibility(View.GONE);
            rlSpeaker.setVisibility(View.GONE);
            rlEarPiece.setVisibility(View.GONE);
        }

    }

    @Override
    public void sendGifPic(EaseEmojicon emojicon) {
        String emojiText = emojicon.getEmojiText();
        emojicon.getGifPath();
        // The bracketed emoji text becomes the preview, so emoji text "smile" gives "[smile]". The
        // bean is serialized here and parsed back by the GIFPIC branch of
        // sendFileAssistantMessage.
        String showName = "[" + emojiText + "]";
        SubMsgEmojiGifBean subMsgEmojiGifBean = new SubMsgEmojiGifBean();
        subMsgEmojiGifBean.setEmojiName(emojiText);
        subMsgEmojiGifBean.setEmojiPackageName(emojicon.getPackageName());
        subMsgEmojiGifBean.setShowName(showName);
        subMsgEmojiGifBean.setSpellingName(emojicon.getSpellName());
        sendFileAssistantMessage(GsonUtils.toJson(subMsgEmojiGifBean), 0, MessageConstant.BasicMSG.GIFPIC);
    }

    private void getFileAssistantMessageList(final int curPage, final int type) {
        // isLoading is set on the calling thread before the work is queued, so a second refresh
        // arriving before the worker starts already sees it.
        isLoading = true;
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                FileAssistantHistoryMsgListReqBean.Builder builder = new FileAssistantHistoryMsgListReqBean.Builder();
                // Asks for PAGE_CONUT messages of the given page and type in the file assistant
                // conversation, with an empty token.
                FileAssistantHistoryMsgListReqBean fileAssistantHistoryMsgListReqBean = builder.withConversations(FileAssistantAty.conversationID).withCount(PAGE_CONUT).withPage(curPage).withToken("").withType(type).build();
                Type responseType = JSONResponseHandler.makeListSubEntityTypeWithClass(MessageExtBean.class);
                try {
                    XZPostBuilder postBuilder = new XZPostBuilder();
                    // The reply is parsed as a list of MessageExtBean using the type built just
                    // above.
                    postBuilder.addTag(FileAssistantFrt.this).addJsonData(fileAssistantHistoryMsgListReqBean).addRequestURL("message/conversation/get").asyncRequest(new JSONResponseHandler(responseType) {
                        @Override
                        public void onResult(boolean isSuccss, ReponseBean retObj) {
                            // The success flag is not checked, and a null result is treated like
                            // an empty page, which ends paging through haveMoreData. A non-empty
                            // page is appended and the list jumps to its last row. A page whose
                            // size differs from pagesize also ends paging: if pagesize were 12, a
                            // reply of 7 messages would be the last one loaded.
                            ArrayList<MessageExtBean> list = (ArrayList<MessageExtBean>) retObj.getResultObject();
                            ArrayList<MessageExtBean> returnList = new ArrayList<>();
                            if (list != null) {
                                returnList.addAll(list);
                            }
                            if (returnList.size() > 0) {
                                fileAssistantMsgListAdapter.addListMessages(returnList);
                                listView.setSelection(fileAssistantMsgListAdapter.getDataSet().size() - 1);
                                if (returnList.size() != pagesize) {
                                    haveMoreData = false;
                                }
                            } else {
                                haveMoreData = false;
                            }
                            // currentPage advances after every reply, so the next pull asks for
                            // the following page; isLoading is cleared last, after the adapter
                            // update.
                            currentPage++;
                            isLoading = false;
                        }
                    });
                } catch (XZHTTPException e1) {
                    XLog.e("请求文件小助手的历史消息网络请求出错");
                    e1.printStackTrace();
                    isLoading = false;
                    return;
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // filePath ends up as either a plain path or a PicListBean JSON string; the PIC branch of
        // sendFileAssistantMessage passes both to upLoadPicToQIniu, which tells them apart by
        // surrounding braces. Results other than RESULT_OK are ignored.
        String filePath = "";
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // getTempImage returns the fixed temp.jpg in external storage, the same file
                // initCAMERA gave the capture app, or null when storage is not mounted. The photo
                // is added to the gallery and a media-scan broadcast is sent before the path goes
                // out as a picture.
                File mTmpFile = getTempImage();
                if (mTmpFile != null && mTmpFile.exists()){
                    try {
                        MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), mTmpFile.getAbsolutePath(), mTmpFile.getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mTmpFile.getAbsolutePath())));
                    BitmapFactory.decodeFile(mTmpFile.getAbsolutePath());
                    filePath = mTmpFile.getAbsolutePath();
                }else {
                    XLog.e("mTmpFile is null");
                    return;
                }
                sendFileAssistantMessage(filePath, 0, MessageConstant.BasicMSG.PIC);
            } else if (requestCode == 5) {
                // Request 5 comes from NewSelectCityActivity, which returns the local screenshot
                // path and the chosen place as LocationListItemBean JSON. The bean built here
                // still carries the local screenshot as imgURL; the LOCATION branch of
                // sendFileAssistantMessage uploads that file and sends a new bean with the remote
                // URL.
                FileAssistantLocationMsg fileAssistantLocationMsg;
                double latitude;
                double longitude;
                String locationShot = data.getStringExtra("screenShotPath");
                String locationJson = data.getStringExtra("json");
                LocationListItemBean locationBean = GsonUtils.parseJson(locationJson, LocationListItemBean.class);
                LatLonPoint latLonPoint = locationBean.getLatLonPoint();
                latitude = latLonPoint.getLatitude();
                longitude = latLonPoint.getLongitude();
                String subLocationStr = locationBean.getLocationDetailStr();
                String locationStr = locationBean.getLocationStr();
                fileAssistantLocationMsg = new FileAssistantLocationMsg.Builder()
                        .withSubLocationStr(subLocationStr)
                        .withLocationStr(locationStr)
                        .withImgURL(locationShot)
                        .withLatitude(latitude)
                        .withLongitude(longitude).build();
                sendFileAssistantMessage(GsonUtils.toJson(fileAssistantLocationMsg), 0, MessageConstant.BasicMSG.LOCATION);
            } else if (requestCode == 4) {
                // Request 4 comes from IdentifyAlbumActivity, but the picks are read from the
                // AlbumEditeManage singleton. A single video anywhere in the selection rejects the
                // whole batch with a toast before any picture is sent.
                ArrayList<AlbumItemBean> sendList = AlbumEditeManage.getInstance().getSendList();
                for (AlbumItemBean bean : sendList) {
                    if (bean.getType() == AlbumConstant.ALBUM_RES_TYPE_VIDEO) {
                        ToastUtils.showShort("文件小助手暂时不能发送小视频");
                        return;
                    }
                }
                // All picked paths are wrapped in one PicListBean JSON, so two picked photos are
                // uploaded in one call and upLoadPicToQIniu then sends them as two separate
                // messages.
                resultList.clear();
                for (AlbumItemBean bean : sendList) {
                    String resLocalPath = bean.getResLocalPath();
                    resultList.add(resLocalPath);
                }
                PicListBean picListBean = new PicListBean();
                picListBean.setPicUrlList(this.resultList);
                filePath = GsonUtils.toJson(picListBean);
                sendFileAssistantMessage(filePath, 0, MessageConstant.BasicMSG.PIC);
            } else if (requestCode == REQUEST_CODE_SELECTOR) {
                // The member selector opened by forward() or startDownLoad returns here; targets
                // are read from SelectMemberManage's static state, and an empty selection ends the
                // branch.
                ArrayList<ForwardBean> openType = MessageForwardHelper.getInstance().convertForwardToList(SelectMemberManage.getOpenType());
                if (openType.size() == 0) {
                    return;
                }
                Object content;
                // The content of filedMessage is adjusted for the forward helper: text is
                // re-parsed as SubMsgText through a JSON round trip, and voice becomes a
                // SubMsgVoiceBean with its length truncated to int and its remote URL. The other
                // handled types keep their content and type.
                if (filedMessage.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE) {
                    content = filedMessage.getContent();
                    filedMessage.setContent(content);
                    filedMessage.setMessageType(MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE);
                } else if (filedMessage.getMessageType() == MessageConstant.BasicMSG.TXT) {
                    String json = GsonUtils.toJson(filedMessage.getContent());
                    SubMsgText subMsgText = GsonUtils.parseJson(json, SubMsgText.class);
                    filedMessage.setContent(subMsgText);
                    filedMessage.setMessageType(MessageConstant.BasicMSG.TXT);
                } else if (filedMessage.getMessageType() == MessageConstant.BasicMSG.PIC) {
                    content = filedMessage.getContent();
                    filedMessage.setContent(content);
                    filedMessage.setMessageType(MessageConstant.BasicMSG.PIC);
                } else if (filedMessage.getMessageType() == MessageConstant.BasicMSG.LOCATION) {
                    content = filedMessage.getContent();
                    filedMessage.setContent(content);
                    filedMessage.setMessageType(MessageConstant.BasicMSG.LOCATION);
                } else if (filedMessage.getMessageType() == MessageConstant.BasicMSG.VOICE) {
                    String json = GsonUtils.toJson(filedMessage.getContent());
                    FileAssistantVoiceMsg fileAssistantVoiceMsg = GsonUtils.parseJson(json, FileAssistantVoiceMsg.class);
                    SubMsgVoiceBean subMsgVoiceBean = new SubMsgVoiceBean();
                    subMsgVoiceBean.setVoiceLenth((int) fileAssistantVoiceMsg.getLength());
                    subMsgVoiceBean.setVoiceURL(fileAssistantVoiceMsg.getRemoteUrl());
                    filedMessage.setContent(subMsgVoiceBean);
                    filedMessage.setMessageType(MessageConstant.BasicMSG.VOICE);
                } else if (filedMessage.getMessageType() == MessageConstant.FunctionMsg.BUSINESS_CARD) {
                    content = filedMessage.getContent();
                    filedMessage.setContent(content);
                    filedMessage.setMessageType(MessageConstant.FunctionMsg.BUSINESS_CARD);
                }
                // The helper's activity is set on the UI thread, then forWardFileAssistantMessage
                // runs on an IO worker with filedMessage and the targets read above.
                MessageForwardHelper.getInstance().setActivity(getActivity());
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        MessageForwardHelper.getInstance().forWardFileAssistantMessage(filedMessage, openType);
                    }
                });
            } else if (requestCode == 10000) {//转发图片

                // Request 10000 is the code editPic passes to GraffitiActivity; the edited image
                // path and the filtered targets are read back from SelectMemberManage, and the
                // image is sent only when at least one target remains.
                ArrayList<ForwardBean> forwardBeanList = MessageForwardHelper.getInstance().convertForwardListToFilter(SelectMemberManage.getOpenType());

                String filePath1 = SelectMemberManage.getForwardInfo().imagePath;
                if (forwardBeanList.size() > 0) {
                    MessageForwardHelper.getInstance().sendImageMessage(graffiti, filePath1, forwardBeanList);
                }
            } else if (requestCode == Constant.REQUEST_CODE_FILE_SEND_CONTACT) {
                // The activity is captured before moving to a worker thread. The file ID comes
                // from filedMessage as stored by the last long press; sendShareFileToSB is called
                // on the worker, and only a non-null result leads to the per-target sends and the
                // toast, which run on the UI thread.
                final Activity activity = getActivity();
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        final SubMsgFileSendMcloudFile subFileBean = GsonUtils.parseJson(GsonUtils.toJson(filedMessage.getContent()), SubMsgFileSendMcloudFile.class);

                        String fileID = subFileBean.getFileID();
                        if (null != McloudRequestManage.getInstance().sendShareFileToSB(activity, currentClientID, fileID)) {

                            final ArrayList<ForwardBean> forwardBeanList = MessageForwardHelper.getInstance().convertForwardListToFilter(SelectMemberManage.getOpenType());

                            activity.runOnUiThread(() -> {

                                if (forwardBeanList.size() > 0) {
                                    for (ForwardBean forwardBean : forwardBeanList) {
                                        sendShareFileToSb(subFileBean, forwardBean.getForwardToId(), forwardBean.getForwardtoName(), forwardBean.getForwardingToType());
                                    }
                                    ToastUtils.showShort("已发送");
                                }
                            });
                        }
                    }
                });

            } else if (requestCode == 6) {
                // Request 6 comes from CameraActivity. A video-only result is rejected with a
                // toast, a picture-only result is wrapped as a one-item PicListBean, and any other
                // combination of the two flags is logged and dropped.
                boolean isVideo = data.getBooleanExtra("isVideo", false);
                boolean isPic = data.getBooleanExtra("isPic", false);
                if (isVideo && !isPic) {
                    ToastUtils.showShort("暂不支持发送视频文件");
                    return;
                } else if (!isVideo && isPic) {
                    resultList.clear();
                    String picurl = data.getStringExtra("filePath");
                    resultList.add(picurl);
                    PicListBean picListBean = new PicListBean();
                    picListBean.setPicUrlList(this.resultList);
                    filePath = GsonUtils.toJson(picListBean);
                } else {
                    KLog.e("拍摄出错");
                    return;
                }
                sendFileAssistantMessage(filePath, 0, MessageConstant.BasicMSG.PIC);
            }
        }
    }

    //发送脉盘文件消息
    private void sendShareFileToSb(SubMsgFileSendMcloudFile subFileBean, String toID, String toname, int forwardingToType) {
        // Maps the target kind from the forward list to a chat type and business type: 0 gives
        // Chat and 0, 1 gives GroupChat and 1, 2 gives GroupChat and 2; any other kind gets a null
        // chat type and type 0.
        EMMessage.ChatType chatType;
        int type = 0;
        XLog.e(toID + "...+" + toname + ",,," + forwardingToType);

        if (forwardingToType == 0) {//好友
            chatType = EMMessage.ChatType.Chat;
            type = 0;
        } else if (forwardingToType == 1) {//讨论组
            chatType = EMMessage.ChatType.GroupChat;
            type = 1;
        } else if (forwardingToType == 2) {//工作群
            chatType = EMMessage.ChatType.GroupChat;
            type = 2;
        } else {
            chatType = null;
        }
        // The belonging group is cleared before sending, and the preview joins name and suffix, so
        // name "report" with suffix "pdf" gives "[文件]report.pdf".
        subFileBean.setBelongGroupID("");
        String showDetailStr = "[文件]" + subFileBean.getFileName() + "." + subFileBean.getSuffix();

        MessageForwardHelper.getInstance().sendCardMessage(showDetailStr, toname, "", toID, chatType, type, MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE, subFileBean, this, null);
    }

    @Override
    public void onForwardBefore(EMMessage message, int forward_type, String to) {
        // Attribute setup before a forward is delegated to a new ForwardMsgHelper created for each
        // call.
        ForwardMsgHelper forwardMsgHelper = new ForwardMsgHelper(getActivity());
        forwardMsgHelper.setAttrsBeforeForward(message, forward_type, to);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drafts are keyed by the file assistant conversation ID. A stored draft is turned into
        // smiley-aware spannable text by EaseSmileUtils; an empty one leaves the input box as it
        // is.
        FileAssistantAty fileAssistantAty = (FileAssistantAty) getActivity();
        String Tochatid = fileAssistantAty.conversationID;
        String draft = MessageDraftCache.getInstance().getDraftCache(Tochatid);
        if (!StringUtils.checkEmpty(draft)) {
            inputMenu.getPrimaryMenu().getEditText().setText(EaseSmileUtils.getSmiledText(UnionApplication.getContext(), draft), TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public void onPause() {
        // The text is saved before super.onPause, under the same key onResume reads. An empty box
        // is saved too and replaces any earlier draft.
        String content = inputMenu.getPrimaryMenu().getEditText().getText().toString();
        FileAssistantAty fileAssistantAty = (FileAssistantAty) getActivity();
        String chatid = fileAssistantAty.conversationID;
        MessageDraftCache.getInstance().setDraftCache(content, chatid);
        super.onPause();
    }


    /**
     * 产生留言消息到目标对话框
     */
    private void produceAndSendLeaveMessage(ForwardBean bean, EMMessage originMessage) {
        // Does nothing unless the target has a leave message. The ext bean of originMessage is
        // reused with its content replaced by plain text, its type set to TXT, a fresh timestamp,
        // and a local ID that is the MD5 of target ID, own client ID and that timestamp.
        if (!StringUtils.checkEmpty(bean.getForwardingLeaveMsg())) {
            MessageExtBean msgExtBean = MessageExtBean.fetchMsgExtBean(originMessage);

            EMMessage leaveMesage = EMMessage.createTxtSendMessage(bean.getForwardingLeaveMsg(), bean.getForwardToId());
            SubMsgText txtBean = new SubMsgText();
            txtBean.setAtList("");
            txtBean.setAtType(0);
            txtBean.setText(bean.getForwardingLeaveMsg());
            msgExtBean.setContent(txtBean);
            msgExtBean.setShowDetailStr(bean.getForwardingLeaveMsg());
            msgExtBean.setMessageType(MessageConstant.BasicMSG.TXT);
            long timestamp = DateUtils.getTimeInMillis();
            msgExtBean.setTimestamp(timestamp);
            msgExtBean.setLocalID(Md5Utils.encode(bean.getForwardToId() + InstanceManager.getInstance().getUser().getClientId() + timestamp));

            if (leaveMesage != null) {
                String ext = GsonUtils.toJson(msgExtBean);
                String base64Ext = Base64Utils.encode(ext);
                //设置这条消息的类型（群聊或是点对点通讯）
                leaveMesage.setChatType(originMessage.getChatType());
                // The base64-encoded ext JSON travels as the messageBody attribute, and the text
                // message takes the chat type of originMessage, so it goes out as a group or
                // one-to-one message to match.
                leaveMesage.setAttribute("messageBody", base64Ext);
                leaveMesage.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        XLog.e("涂鸦留言消息发送成功");
                    }

                    @Override
                    public void onError(int code, String error) {
                        XLog.e("涂鸦留言消息发送失败");
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
                //发送消息
                EMClient.getInstance().chatManager().sendMessage(leaveMesage);
                // After the send call, the conversation list entry is updated from the leave
                // message's own ext, so it shows the leave text and its time.
                MessageExtBean msgBean = MessageExtBean.fetchMsgExtBean(leaveMesage);
                MessageListManager.getInstance().reviseConversationItem(msgBean.getConversation(), msgBean.getTimestamp(), msgBean.getShowDetailStr());
            } else {
                XLog.e("LeaveMSG create Failed");
                ToastUtils.showShort("留言消息创建失败，请稍后再试。。。");
            }
        }
    }

    private void showCameraAction() {
        // Checks that some app can handle ACTION_IMAGE_CAPTURE before preparing the target file; a
        // missing or uncreatable temp file shows an error toast instead of launching.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有可用的相机应用
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                mTmpFile = getTempImage();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                initCAMERA(intent);
            } else {
                Toast.makeText(getActivity(), R.string.error_image_not_exist, Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    private void initCAMERA(Intent intent) {
        // Without the camera permission, the request is made under REQUEST_CAMERA_PERMISSION and
        // the method returns without starting the capture.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        if (Build.VERSION.SDK_INT < 24) {
            // 从文件中创建uri
            Uri uri = Uri.fromFile(mTmpFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            //兼容android7.0 使用共享文件的形式
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mTmpFile.getAbsolutePath());
            Uri uri = getActivity().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            getActivity().grantUriPermission("cn.symedor.brivirel", uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void initMustArriveDialog() {
        // The dialog is shown before its window is adjusted: background, fade animation, 0.4 dim
        // and a width of 70% of the screen, so a 1080-pixel-wide screen gives a 756-pixel dialog.
        // The two text views of the reused layout get new labels for the must-arrive and meeting
        // booking entries.
        final InputDialog mInputDialog = new InputDialog(getActivity(), R.layout.layout_text_dialog);
        mInputDialog.show();
        mInputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mInputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams lp = mInputDialog.getWindow().getAttributes();
        lp.dimAmount = 0.4f;
        mInputDialog.getWindow().setAttributes(lp);
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        mInputDialog.getWindow().setLayout((int) (screenWidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_must_arrive = (TextView) mInputDialog.findViewById(R.id.tv_photo_video_file);
        TextView tv_meeting_appointment = (TextView) mInputDialog.findViewById(R.id.tv_mobile_file);

        tv_must_arrive.setText("新建必达");
        tv_meeting_appointment.setText("会议预约");

        OnMustArriveDialogItemClickListener onMustArriveDialogItemClickListener = new OnMustArriveDialogItemClickListener();
        tv_must_arrive.setOnClickListener(onMustArriveDialogItemClickListener);
        tv_meeting_appointment.setOnClickListener(onMustArriveDialogItemClickListener);
    }

    private class OnMustArriveDialogItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The view IDs come from the reused layout: tv_photo_video_file opens
            // NewMustArriveActivity with ISNEW true, and tv_mobile_file opens
            // MeetingAppointmentActivity.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.tv_photo_video_file:
                    //新建必达
                    intent.putExtra("ISNEW", true);
                    intent.setClass(getActivity(), NewMustArriveActivity.class);
                    break;
                case R.id.tv_mobile_file:
                    //会议预约
                    intent.setClass(getActivity(), MeetingAppointmentActivity.class);
                    break;

                default:
                    break;
            }
            getActivity().startActivity(intent);
        }
    }

    //获取我的脉盘根目录信息并缓存
    private void getMyFolderInfo() {
        // Runs on an IO worker and asks the cloud service for the listing of a one-element ID list
        // holding an empty string, with the current client ID. A null reply or a missing
        // own-folder bean is only logged. On success the root folder ID and the whole listing are
        // cached under the client ID prefix, the pair of keys setUpView reads on the next start.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> fileIds = new ArrayList<String>();
                fileIds.add("");

                McloudFileListRepBean pageFileAndFolderListMsg = McloudRequestManage.getInstance().getPageFileAndFolderList(getActivity(), fileIds, String.valueOf(currentClientID));
                if (pageFileAndFolderListMsg == null) {
                    XLog.e("获取的McloudFileListRepBean为null,请求失败");
                    return;
                } else {
                    McloudFileListRepBean.OwnBean ownBean = pageFileAndFolderListMsg.getOwn();
                    if (ownBean != null) {
                        folderID = ownBean.getFolderID();
                        XZKVStore.getInstance().insertOrUpdate(currentClientID + "-MyFileRootFolderID", folderID);

                        String json = GsonUtils.toJson(pageFileAndFolderListMsg);
                        XZKVStore.getInstance().insertOrUpdate(currentClientID + "-pageFileAndFolderList", json);
                    } else {
                        XLog.e("McloudFileListRepBean.OwnBean is null");
                    }
                }
            }
        });
    }

    //EaseChatFragment.EaseChatFragmentHelper
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Returns null, so no custom chat row provider is supplied. The helper and listener
        // callbacks that follow, down to onClickSingleUnreadListener, have empty bodies; taps on
        // rows are handled by the adapter listener installed in setOnItemClickListener.
        return null;
    }

    @Override
    public void onEnterToChatDetails() {

    }


    @Override
    public void onJumpTo(MessageExtBean bean) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {

        return false;
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onSetATMessageAttributes(EMMessage message, String toChatUsername) {

    }

    //转发需要实现的接口
    @Override
    public void onMustArriveMessageBubbleMustArriveLongClick(EMMessage message) {
    }

    @Override
    public void onMessageBubbleReplyClick(EMMessage message) {
    }

    @Override
    public void onClickSingleUnreadListener(MessageExtBean bean, EMMessage emMessage) {
    }

    private void setOnItemClickListener() {

        // Called from setUpView after the adapter exists; the adapter is given this single
        // listener for bubble, avatar, jump and resend events.
        this.myFileAssistantMessageListItemClickListener = new MyFileAssistantMessageListItemClickListener();
        this.fileAssistantMsgListAdapter.setItemClickListener(myFileAssistantMessageListItemClickListener);
    }

    /**
     * 文件assistant ，聊天列表点击事件接口
     */
    public interface FileAssistantMessageListItemClickListener {
        /**
         * 对于具体业务类型数据的bubble单击事件
         */
        boolean onBubbleClick(MessageExtBean subMsgFileSendMcloudFileMessage);

        /**
         * 对于具体业务类型数据的bubble长按事件
         */
        void onBubbleLongClick(MessageExtBean message);

        /**
         * 用户头像处单击事件（发送或者接受）
         */
        void onUserAvatarClick(String userId);

        /**
         * 用户头像处长按事件（发送或者接受）
         */
        void onUserAvatarLongClick(String username);

        /**
         * 跳转接口
         */
        void onJumpTo(MessageExtBean message);

        /**
         * 被点击进行消息重发
         */
        void onResendClick(MessageExtBean message);

    }

    /**
     * Handles row events from the adapter: a tap opens the message through MessageJumpHelper, and
     * a long press copies the message and shows the operation menu, whose copy, forward, edit and
     * delete actions act on that copy. The avatar, jump and resend callbacks have empty bodies.
     */
    private class MyFileAssistantMessageListItemClickListener implements FileAssistantMessageListItemClickListener {

        @Override
        public boolean onBubbleClick(MessageExtBean message) {
            // The tap goes to MessageJumpHelper with an empty string and null as the other two
            // arguments, and the method returns false.
            MessageJumpHelper messageJumpHelper = MessageJumpHelper.getInstance(getActivity());
            messageJumpHelper.jumpTo(message, "", null);
            return false;
        }

        @Override
        public void onBubbleLongClick(MessageExtBean message) {
            // A new bean receives the pressed message's fields one by one and becomes
            // filedMessage. The menu actions and the REQUEST_CODE_SELECTOR and
            // REQUEST_CODE_FILE_SEND_CONTACT branches of onActivityResult read this field later,
            // so another long press before a result returns changes what is forwarded.
            filedMessage = new MessageExtBean();
            filedMessage.setMessageType(message.getMessageType());
            filedMessage.setContent(message.getContent());
            filedMessage.setClientType(message.getClientType());
            filedMessage.setConversation(message.getConversation());
            filedMessage.setShowDetailStr(message.getShowDetailStr());

            filedMessage.setBusinessType(message.getBusinessType());
            filedMessage.setFromID(message.getFromID());
            filedMessage.setFromName(message.getFromName());
            filedMessage.setIconImg(message.getIconImg());
            filedMessage.setIsRead(message.getIsRead());
            filedMessage.setLocalID(message.getLocalID());
            filedMessage.setMessageID(message.getMessageID());
            filedMessage.setTimestamp(message.getTimestamp());
            filedMessage.setTitle(message.getTitle());
            filedMessage.setToID(message.getToID());
            filedMessage.setVersion(message.getVersion());
            MessageOperationHelper.getInstance().showMsgOperateMenu(getActivity(), message, null, new MessageEventListener() {
                @Override
                public void copy() {

                    // Copy puts the JSON of the whole copied bean on the inherited clipboard, not
                    // only its visible text.
                    ClipData clip = ClipData.newPlainText(null, GsonUtils.toJson(filedMessage));
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showShort(R.string.copy_success_text);

                }

                @Override
                public void forward() {
                    // Cloud-drive file messages leave at once for the share flow in
                    // reSendMcloudSendFileMsg. Text uses the FileAssistantTextMsg string; a
                    // picture whose local file still exists is forwarded as type 4, and one whose
                    // file is gone is downloaded first by startDownLoad, which opens the selector
                    // itself. Other types are forwarded as type 2.
                    String forwardString = "";
                    int type = 2;
                    Bundle bundle = new Bundle();
                    int messageType = filedMessage.getMessageType();
                    if (filedMessage.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE) {
                        // 脉盘文件消息走分享文件流程
                        reSendMcloudSendFileMsg();
                        return;
                    } else {
                        switch (messageType) {
                            case MessageConstant.BasicMSG.TXT:
                                FileAssistantTextMsg fileAssistantTextMsg = GsonUtils.parseJson(GsonUtils.toJson(filedMessage.getContent()), FileAssistantTextMsg.class);
                                forwardString = fileAssistantTextMsg.getTextStr();
                                bundle.putInt("forwardType", 2);
                                break;
                            case MessageConstant.BasicMSG.PIC:
                                FileAssistantPicMsg fileAssistantPicMsg = GsonUtils.parseJson(GsonUtils.toJson(filedMessage.getContent()), FileAssistantPicMsg.class);
                                String fileName = fileAssistantPicMsg.getImageFileName();
                                type = 4;
                                File file = new File(fileName);
                                if (file.exists()) {
                                    bundle.putString("forwardFileImg", fileName);
                                    bundle.putInt("forwardType", 4);
                                } else {
                                    startDownLoad(fileAssistantPicMsg, bundle);
                                    return;
                                }
                                break;
                            default:
                                bundle.putInt("forwardType", 2);
                                break;
                        }
                    }
                    // An empty forward string falls back to the message preview, so a location
                    // message is forwarded with its preview text. The selector then opens in mode
                    // 1 under REQUEST_CODE_SELECTOR, whose result branch forwards filedMessage.
                    forwardString = StringUtils.checkEmpty(forwardString) ? filedMessage.getShowDetailStr() : forwardString;
                    SelectMemberManage.ForwardInfo forWardInfo = new SelectMemberManage.ForwardInfo();
                    forWardInfo.forwardMsgId = filedMessage.getMessageID();
                    forWardInfo.forwardString = forwardString;
                    forWardInfo.forwardType = type;
                    SelectMemberBaseActivity.callActivityForForwardOrShared(getActivity(), currentClientID, 1, forWardInfo, REQUEST_CODE_SELECTOR);
                }

                @Override
                public void editPic() {
                    // The picture content is re-parsed as FileAssistantPicMsg through JSON; its
                    // local image path and the message ID go to GraffitiActivity with amplifier
                    // scale 0 under request 10000, the code onActivityResult uses to send the
                    // edited image.
                    FileAssistantPicMsg textBean = GsonUtils.parseJson(GsonUtils.toJson(filedMessage.getContent()), FileAssistantPicMsg.class);
                    String imageFileName = textBean.getImageFileName();
                    XLog.d("单聊 编辑 fileName : " + imageFileName);
                    GraffitiParams params = new GraffitiParams();
                    params.mImagePath = imageFileName;
                    params.editMsgId = filedMessage.getMessageID();
                    params.mAmplifierScale = 0;
                    GraffitiActivity.startActivityForResult(getActivity(), params, 10000);
                }

                @Override
                public void reCall() {

                }

                @Override
                public void delete() {
                    // Whether the deleted message is the newest one is decided by message ID
                    // before it is removed, because afterwards it is no longer in the data set.
                    ArrayList<MessageExtBean> dataSet = fileAssistantMsgListAdapter.getDataSet();
                    boolean isLastMsg = false;
                    if (dataSet.size() > 0) {
                        MessageExtBean lastExtBean = dataSet.get(dataSet.size() - 1);
                        String lastMesaageID = lastExtBean.getMessageID();
                        isLastMsg = lastMesaageID.equals(filedMessage.getMessageID());
                    }

                    fileAssistantMsgListAdapter.deleteMessages(filedMessage);

                    // When the newest message was removed, the conversation list entry falls back
                    // to the new last message: deleting C from A, B, C shows B's time and preview.
                    // An emptied list or a blank preview leaves the entry unchanged.
                    if (isLastMsg) {
                        //刷新会话信息
                        List<MessageExtBean> allExtBeans = fileAssistantMsgListAdapter.getDataSet();
                        if (allExtBeans.size() > 0) {
                            MessageExtBean checkprelastExtBean = allExtBeans.get(allExtBeans.size() - 1);
                            String showDetailStr = checkprelastExtBean.getShowDetailStr();
                            if (!StringUtils.checkEmpty(showDetailStr)) {
                                MessageListManager.getInstance().reviseConversationItem(checkprelastExtBean.getConversation(), checkprelastExtBean.getTimestamp(), showDetailStr);
                            }

                        }

                    }
                }

                @Override
                public void mustArrive() {
                    ToastUtils.showShort("文件小助手消息暂不支持必达");
                }

                @Override
                public void saveInMcloud() {
                    // This action reads the pressed message directly rather than filedMessage,
                    // re-parses its content as SubMsgFileSendMcloudFile, and hands it to
                    // SaveInMcloudActivity with chat type 3.
                    SubMsgFileSendMcloudFile mcloundMsg = GsonUtils.parseJson(GsonUtils.toJson(message.getContent()), SubMsgFileSendMcloudFile.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("groupID", groupId);
                    bundle.putInt("chatType", 3);
                    bundle.putSerializable("subMsgFileSendMcloudFile", mcloundMsg);
                    IntentUtils.showActivity(getActivity(), SaveInMcloudActivity.class, bundle);
                }

                @Override
                public void reply() {
                    // Reply only shows the reply bar; sendReplyMsg has an empty body in this
                    // class.
                    inputMenu.isRlReplyShow(true);
                }

                @Override
                public void resend() {
                }

                @Override
                public void changeVoicePlayMode(boolean isSpeakerOn) {
                    // The speaker choice is stored in the chat settings and confirmed with a toast
                    // naming the new mode.
                    SettingPrefChatUtil.setIsMsgSpeaker(isSpeakerOn);
                    if (isSpeakerOn)
                        ToastUtils.showShort(R.string.switch_speakeron_text);
                    else
                        ToastUtils.showShort(R.string.switch_ear_text);
                }
            });
        }

        @Override
        public void onUserAvatarClick(String username) {

        }

        @Override
        public void onUserAvatarLongClick(String username) {

        }

        @Override
        public void onJumpTo(MessageExtBean message) {

        }

        @Override
        public void onResendClick(MessageExtBean message) {

        }

    }


    @Override
    protected void sendReplyMsg(String replyText) {

    }

    /**
     * Refreshes the inherited messageList when it exists; the file assistant rows themselves are
     * held by fileAssistantMsgListAdapter.
     */
    public void refresh() {
        if (messageList != null) {
            messageList.refresh();
        }
    }

    @Override
    protected void upLoadPicFile(ArrayList<AlbumItemBean> urlBeenList) {

    }

    @Override
    protected void upLoadVoiceFile(String filePath, int time) {

    }

    /**
     * Copy of the last long-pressed message, written by onBubbleLongClick and read by the menu
     * actions, onMessageBubbleLongClick and the forwarding branches of onActivityResult; it is
     * null until the first long press.
     */
    private MessageExtBean filedMessage;

    /**
     * 发送我方信息给小助手
     *
     * @param subMsgBeanJson
     * @param msgType
     */
    @Override
    public void sendFileAssistantMessage(String subMsgBeanJson, int msgType, int sendMsgType) {
        // Chooses by sendMsgType how the payload becomes a message: text, emoji and business card
        // go straight to sendFileAssistantMsgToServer; picture and location upload an image first;
        // voice and video upload the media file through upload2QINiu; cloud-drive files use a
        // marker string instead of JSON. Other types are ignored, and msgType is not read.
        switch (sendMsgType) {
            case MessageConstant.BasicMSG.TXT: //大文本消息
                MessageExtBean extBeanText = new MessageExtBean();
                extBeanText.setMessageType(sendMsgType);
                SubMsgText subMsgText = new SubMsgText();
                // The text serves as both the content and the conversation preview, so the preview
                // holds the full text.
                subMsgText.setText(subMsgBeanJson);
                subMsgText.setAtType(0);
                extBeanText.setContent(subMsgText);
                extBeanText.setShowDetailStr(subMsgBeanJson);
                // 发送消息到公共业务库
                sendFileAssistantMsgToServer(extBeanText);
                break;
            case MessageConstant.BasicMSG.PIC: //大图片消息
                // No bean is passed for pictures, because upLoadPicToQIniu builds one bean per
                // uploaded picture after the upload succeeds.
                upLoadPicToQIniu(subMsgBeanJson, null, MessageConstant.BasicMSG.PIC, null);
                break;
            case MessageConstant.BasicMSG.GIFPIC: //  表情

                MessageExtBean extBeanGif = new MessageExtBean();
                extBeanGif.setMessageType(sendMsgType);
                // The payload is the JSON built by sendGifPic, and the preview is its bracketed
                // showName.
                SubMsgEmojiGifBean subMsgEmojiGifBean = GsonUtils.parseJson(subMsgBeanJson, SubMsgEmojiGifBean.class);
                extBeanGif.setContent(subMsgEmojiGifBean);
                extBeanGif.setShowDetailStr(subMsgEmojiGifBean.getShowName());
                sendFileAssistantMsgToServer(extBeanGif);
                break;
            case MessageConstant.BasicMSG.VOICE: //大音频消息
                MessageExtBean extBeanVoice = new MessageExtBean();
                extBeanVoice.setMessageType(sendMsgType);
                // The parsed voice bean has no remote URL yet; upload2QINiu sets it once the file
                // upload succeeds and only then sends the message.
                FileAssistantVoiceMsg fileAssistantVoiceMsg = GsonUtils.parseJson(subMsgBeanJson, FileAssistantVoiceMsg.class);

                upload2QINiu(fileAssistantVoiceMsg, null, extBeanVoice);
                break;
            case MessageConstant.BasicMSG.VIDEO: //大视频消息
                MessageExtBean extBeanVideo = new MessageExtBean();
                extBeanVideo.setMessageType(sendMsgType);
                FileAssistantVideoMsg fileAssistantVideoMsg = GsonUtils.parseJson(subMsgBeanJson, FileAssistantVideoMsg.class);
                upload2QINiu(null, fileAssistantVideoMsg, extBeanVideo);

                break;
            case MessageConstant.BasicMSG.LOCATION: //图文位置消息

                MessageExtBean extBeanLocation = new MessageExtBean();
                extBeanLocation.setMessageType(sendMsgType);
                FileAssistantLocationMsg fileAssistantLocationMsg = GsonUtils.parseJson(subMsgBeanJson, FileAssistantLocationMsg.class);
                // At this point imgURL still holds the local screenshot path from
                // onActivityResult; that path is uploaded and the parsed bean supplies the text
                // and coordinates of the final message.
                upLoadPicToQIniu(fileAssistantLocationMsg.getImgURL(), extBeanLocation, MessageConstant.BasicMSG.LOCATION, fileAssistantLocationMsg);
                break;
            case MessageConstant.FunctionMsg.BUSINESS_CARD: //名片消息
                MessageExtBean extBeanCard = new MessageExtBean();
                extBeanCard.setMessageType(sendMsgType);
                // The card payload becomes the content as it is, with a fixed preview text.
                FileAssistantBussinessCardMsg FileAssitantCardBean = GsonUtils.parseJson(subMsgBeanJson, FileAssistantBussinessCardMsg.class);
                extBeanCard.setContent(FileAssitantCardBean);
                extBeanCard.setShowDetailStr("名片消息");
                sendFileAssistantMsgToServer(extBeanCard);
                break;
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE:
                // The payload has to equal this marker; the real selection is read from
                // ChatFileChooseToSendManage.fileAssistantSendList, and each entry of type 1
                // becomes its own message, so three chosen files produce three sends. Entries of
                // another type, an empty list or any other payload are only logged.
                String trueData = "fileListReadyToSend";
                if (subMsgBeanJson.equals(trueData)) {
                    ArrayList<ListAdapterItemBean> fileAssistantSendList = ChatFileChooseToSendManage.getInstance().fileAssistantSendList;
                    if (fileAssistantSendList.size() > 0) {
                        for (ListAdapterItemBean ListAdapterItemBean : fileAssistantSendList) {
                            MessageExtBean extBeanMcloudFile = new MessageExtBean();
                            extBeanMcloudFile.setMessageType(sendMsgType);
                            int type = ListAdapterItemBean.getType();
                            if (type == 1) {
                                // The builder copies the FileInfoBean fields one by one, with the
                                // belonging group ID set to an empty string.
                                FileInfoBean fileInfoBean = ListAdapterItemBean.getFileInfoBean();
                                FileAssistantMcloudFileMsg subMsgFileSendMcloudFile = new FileAssistantMcloudFileMsg.Builder()
                                        .withFileID(fileInfoBean.getFileID())
                                        .withFileName(fileInfoBean.getFileName())
                                        .withFileSize(fileInfoBean.getFileSize())
                                        .withBelongGroupID("")
                                        .withCreateClientID(fileInfoBean.getCreateClientID())
                                        .withCreateTime(fileInfoBean.getCreateTime())
                                        .withFolderID(fileInfoBean.getFolderID())
                                        .withFsMetaID(fileInfoBean.getFsMetaID())
                                        .withMd5(fileInfoBean.getMd5())
                                        .withPath(fileInfoBean.getPath())
                                        .withSortKey(fileInfoBean.getSortKey())
                                        .withSuffix(fileInfoBean.getSuffix())
                                        .withUpdateTime(fileInfoBean.getUpdateTime())
                                        .build();

                                extBeanMcloudFile.setContent(subMsgFileSendMcloudFile);
                                extBeanMcloudFile.setShowDetailStr("脉盘文件消息");
                                sendFileAssistantMsgToServer(extBeanMcloudFile);
                            } else {

                                XLog.e("怎么可能选中了文件夹");
                            }
                        }
                    } else {
                        XLog.e("不应该什么文件都没有选中");
                        return;
                    }

                } else {
                    XLog.e("向小助手发送从脉盘中后选择的文件错误");
                    return;
                }
                break;
        }
    }

    //向服务器发送消息
    private void sendFileAssistantMsgToServer(final MessageExtBean messageExtBean) {
        // Fills the fields every outgoing message needs. The offset stored under "dTimeStamp", 0
        // when absent, is added to the local clock: with clock 1000 and offset 250 the message ID
        // is "1250". The timestamp is read again afterwards through DateUtils, so it can differ
        // from the ID by a few milliseconds.
        messageExtBean.setVersion(0);
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L);//如果本地没有这个保存，默认为0
        messageExtBean.setBusinessType(MessageConstant.BusinessType.SYSTEM);//文件小助手消息

        messageExtBean.setMessageID((System.currentTimeMillis() + dTimeStamp) + "");
        //固定值
        messageExtBean.setFromID("9980");
        messageExtBean.setFromName("文件小助手");
        messageExtBean.setToID(currentClientID);
        XLog.e("开始发送小助手消息");
        //时间戳
        long timestamp = dTimeStamp + DateUtils.getTimeInMillis();
        messageExtBean.setConversation(FileAssistantAty.conversationID);
        // The local ID is the MD5 of conversation ID, own client ID and timestamp, the same recipe
        // produceAndSendLeaveMessage uses with the target ID.
        messageExtBean.setLocalID(Md5Utils.encode(FileAssistantAty.conversationID + InstanceManager.getInstance().getUser().getClientId() + timestamp));
        messageExtBean.setTimestamp(timestamp);
        messageExtBean.setClientType(1);
        messageExtBean.setTitle("文件小助手");
        messageExtBean.setIconImg("");

        // The message is added to the list before the request goes out, so it appears at once
        // whether or not the server accepts it.
        fileAssistantMsgListAdapter.addMessages(messageExtBean);

        // The complete bean is serialized to JSON, base64-encoded and wrapped in MsgSendEntity for
        // "message/send". The reply's success flag is not checked, so the conversation preview is
        // updated on any reply.
        String ext = GsonUtils.toJson(messageExtBean);
        String base64Ext = Base64Utils.encode(ext);
        Type type = JSONResponseHandler.makeSubEntityType(Object.class);

        MsgSendEntity sendEntity = new MsgSendEntity(base64Ext);
        try {
            new XZPostBuilder()
                    .addRequestURL("message/send")
                    .addJsonData(sendEntity)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean isSuccess, ReponseBean retObj) {
                            //调用到会话中修改条目的文本内容
                            MessageListManager.getInstance().reviseConversationItem(messageExtBean.getConversation(), messageExtBean.getTimestamp(), messageExtBean.getShowDetailStr());
                        }
                    });
        } catch (XZHTTPException e1) {
            // A send error is only logged, and the message stays in the list.
            XLog.e("MEETINGAPPOINTMENT", e1.getErrCode() + e1.getErrMsg());
        }

    }

    private UploadImageHelper uploadImageHelper;
    private ArrayList<String> pathList;

    /**
     * pathList is a field. A second call before the first upload finishes replaces it, so the
     * asynchronous onSuccess indexes into its own reference, uploadPaths.
     */
    private void upLoadPicToQIniu(String imageFileName, final MessageExtBean extBeanPic, final int fileassistantTypePic, final FileAssistantLocationMsg mLocationBean) {
        pathList = new ArrayList<>();
        // A payload wrapped in braces is read as PicListBean JSON, as built by the album and
        // camera result branches; anything else is treated as a single file path, as from
        // REQUEST_CAMERA or the location screenshot.
        if (imageFileName.startsWith("{") && imageFileName.endsWith("}")) {
            PicListBean picListBean = GsonUtils.parseJson(imageFileName, PicListBean.class);
            pathList = picListBean.getPicUrlList();
            for (String picPath : pathList) {
                Bitmap bitmap = BitmapFactory.decodeFile(new File(picPath).getAbsolutePath());
            }
        } else {
            pathList.add(imageFileName);
        }

        final ArrayList<String> uploadPaths = pathList;
        uploadImageHelper.uploadImage(pathList, new UploadImageHelper.UploadImageListener() {

            @Override
            public void onSuccess(List<String> imgUrlList) {
                XLog.e("上传图片成功");
                if (imgUrlList != null) {
                    if (fileassistantTypePic == MessageConstant.BasicMSG.PIC) {
                        // The index i pairs each returned URL with uploadPaths.get(i). This relies on
                        // uploadImage returning URLs in the same order and count as uploadPaths. One
                        // 1003 message is sent per picture.
                        for (int i = 0; i < imgUrlList.size(); i++) {
                            MessageExtBean extBeanPic = new MessageExtBean();
                            extBeanPic.setMessageType(fileassistantTypePic);
                            // Each local file is decoded at full size only to read its width and
                            // height for the thumbnail fields; the local path serves as both image
                            // and thumbnail file name, and the returned URL as both remote and
                            // thumbnail URL.
                            Bitmap bitmap = BitmapFactory.decodeFile(uploadPaths.get(i));
                            FileAssistantPicMsg fileAssistantPicMsg = new FileAssistantPicMsg.Builder()
                                    .withImageFileName(uploadPaths.get(i))
                                    .withRemoteUrl(imgUrlList.get(i))
                                    .withThumbnailFileName(uploadPaths.get(i))
                                    .withThumbnailUrl(imgUrlList.get(i))
                                    .withThumbnailHeight(bitmap.getHeight())
                                    .withThumbnailWidth(bitmap.getWidth())
                                    .build();
                            extBeanPic.setContent(fileAssistantPicMsg);
                            extBeanPic.setShowDetailStr("图片消息");
                            sendFileAssistantMsgToServer(extBeanPic);
                        }
                    } else if (fileassistantTypePic == MessageConstant.BasicMSG.LOCATION) {
                        // Location uploads always carry one path, so only the first URL is used;
                        // the new bean keeps the text and coordinates of mLocationBean and
                        // replaces the local screenshot with the remote URL.
                        String remoteUrl = imgUrlList.get(0);
                        MessageExtBean extBeanLocation = new MessageExtBean();
                        extBeanLocation.setMessageType(fileassistantTypePic);
                        FileAssistantLocationMsg fileAssistantLocationMsg = new FileAssistantLocationMsg.Builder()
                                .withLocationStr(mLocationBean.getLocationStr())
                                .withSubLocationStr(mLocationBean.getSubLocationStr())
                                .withImgURL(remoteUrl)
                                .withLatitude(mLocationBean.getLatitude())
                                .withLongitude(mLocationBean.getLongitude())
                                .build();
                        extBeanLocation.setContent(fileAssistantLocationMsg);
                        extBeanLocation.setShowDetailStr("定位消息");
                        sendFileAssistantMsgToServer(extBeanLocation);
                    }
                }
            }

            @Override
            public void onFailure() {
                XLog.e("图片上传七牛失败");
                // The failure toast is posted to the UI thread, and skipped when the fragment is
                // no longer attached to an activity.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("图片发送失败");
                        }
                    });
                }
            }
        });
    }

    /**
     * 上传音频数据
     */
    private void upload2QINiu(FileAssistantVoiceMsg fileAssistantVoiceMsg, FileAssistantVideoMsg fileAssistantVideoMsg, final MessageExtBean extBean) {
        // One of the two beans is expected; with both null nothing is uploaded, and if both are
        // given the voice bean is used.
        String filepath = "";
        if (fileAssistantVoiceMsg != null) {
            filepath = fileAssistantVoiceMsg.getVoiceFileName();
        } else if (fileAssistantVideoMsg != null) {
            filepath = fileAssistantVideoMsg.getVedioFileName();
        } else {
            XLog.e("no suck aristantmsg");
            return;
        }
        // The file name is taken after the last slash; its first 18 characters form oldname and
        // everything from index 19 on is the suffix, so "abcdefghijklmnopqr.amr" gives
        // "abcdefghijklmnopqr" and "amr". Names shorter than 19 characters, or a path without any
        // slash, make substring throw StringIndexOutOfBoundsException.
        final String fileName = filepath.substring(filepath.lastIndexOf("/"), filepath.length()).substring(1);
        File filePath = new File(filepath);
        String oldname = fileName.substring(0, 18);
        String suffixName = fileName.substring(19, fileName.length());
        // The uploaded name is the MD5 of oldname joined with the offset plus the current time,
        // followed by the original suffix, so each upload gets a new name.
        final String newName = Md5Utils.encode(oldname + String.valueOf(PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + System.currentTimeMillis())) + "." + suffixName;
        UploadVoiceFileHelper uploadVoiceFileHelper = new UploadVoiceFileHelper(getActivity());
        uploadVoiceFileHelper.UploadVoiceFile(filePath, newName, new UploadVoiceFileHelper.UploadVoiceFileListener() {
            @Override
            public void onSuccess(String reponseInfo) {
                Log.e("UploadVoiceFile", "上传成功");
                // The remote URL is built from a fixed base and newName rather than from
                // reponseInfo; a voice bean then receives it and goes to
                // sendFileAssistantMsgToServer with the voice preview text.
                String remoteUrl = "http://media-files.example/" + newName;
                if (fileAssistantVoiceMsg != null) {
                    fileAssistantVoiceMsg.setRemoteUrl(remoteUrl);
                    extBean.setContent(fileAssistantVoiceMsg);
                    extBean.setShowDetailStr("语音消息");
                    // 发送音件消息到公共业务库
                    sendFileAssistantMsgToServer(extBean);
                } else if (fileAssistantVideoMsg != null) {
                    fileAssistantVideoMsg.setRemoteUrl(remoteUrl);
                    extBean.setContent(fileAssistantVideoMsg);
                    extBean.setShowDetailStr("视频消息");

                }
            }

            @Override
            public void onFailure() {
                ToastUtils.showShort("语音发送失败");
                Log.e("UploadVoiceFile", "failed");
            }
        });
    }

    private void upLoadVideoShotPic(String path) {
        UploadImageHelper uploadImageHelper = new UploadImageHelper(getActivity());
        uploadImageHelper.uploadImage(path, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> imgUrlList) {

            }

            @Override
            public void onFailure() {
                XLog.e("视频截图上传七牛失败");
            }
        });
    }

    /**
     * Always the same file, temp.jpg at the external storage root, created when missing, so each
     * capture overwrites the previous one. Returns null when storage is not mounted; if creation
     * fails the exception is logged and a File that may not exist is returned, which is why
     * callers check exists().
     */
    public File getTempImage() {
        String state = Environment.getExternalStorageState();
        File tmpDir;
        File mTmpFile = null;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            tmpDir = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
            mTmpFile = tmpDir;
            try {
                if (!tmpDir.exists()) {
                    tmpDir.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mTmpFile;
    }

    /**
     * 开始下载图片
     */
    private void startDownLoad(FileAssistantPicMsg fileAssistantPicMsg, Bundle bundle) {
        // Runs on an IO worker: the remote picture is read in 1 KB chunks into MyDownLoad/<current
        // millis>.jpg under external storage, creating the folder when needed. On success the
        // member selector opens on the UI thread with forward type 4, the remote URL as image and
        // the message's local file name as forward string, under REQUEST_CODE_SELECTOR; any
        // exception shows a toast instead.
        final String forwardString = fileAssistantPicMsg.getImageFileName();

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                InputStream is = null;
                FileOutputStream os = null;
                try {
                    URLConnection con = new URL(fileAssistantPicMsg.getRemoteUrl()).openConnection();
                    is = con.getInputStream();
                    XLog.e("EaseChatFragment", "contentLength = " + con.getContentLength());
                    //根据时间戳创建文件
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    String myDownLoad_dir = sdpath + "MyDownLoad/";
                    File file1 = new File(myDownLoad_dir);
                    if (!file1.exists()) {
                        file1.mkdir();
                    }
                    File file = new File(myDownLoad_dir + System.currentTimeMillis() + ".jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                    os = new FileOutputStream(file);
                    //读取大文件
                    byte[] buffer = new byte[1024];
                    int len = 0;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);// 写入读取到的数据
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SelectMemberManage.ForwardInfo forWardInfo = new SelectMemberManage.ForwardInfo();
                            forWardInfo.forwardMsgId = contextMenuMessage.getMsgId();
                            forWardInfo.forwardString = forwardString;
                            forWardInfo.forwardType = 4;
                            forWardInfo.forwardFileImg = fileAssistantPicMsg.getRemoteUrl();
                            SelectMemberBaseActivity.callActivityForForwardOrShared(getActivity(), currentClientID, 1, forWardInfo, REQUEST_CODE_SELECTOR);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("图片资源下载失败，无法转发");
                        }
                    });
                } finally {
                    // Both streams are closed in finally, output first, each in its own try so a
                    // failing close does not skip the other.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });
    }

    private void initListener() {

    }

    @Override
    public void onDestroy() {
        // Static fields are cleared before super.onDestroy; then the sensor listener is removed so
        // onSensorChanged stops firing, the voice player's flag and animation are stopped, and its
        // MediaPlayer is released. If that player is null or release throws, the catch creates and
        // releases a throwaway player.
        clearStaticFileds();
        super.onDestroy();
        // 解绑传感器监听
        sensorManager.unregisterListener(this);
        MediaPlayer mediaPlayer = FileAssistantVoicePlayer.getVoicePlayer().getMediaPlayer();
        FileAssistantVoicePlayer.getVoicePlayer().isPlaying = false;
        AnimationDrawable voiceAnimation = FileAssistantVoicePlayer.getVoicePlayer().getVoiceAnimation();
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        try {
            mediaPlayer.release();
        } catch (Exception e) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.release();
        }
    }
}
