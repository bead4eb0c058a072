/*
 * Runs the group chat screen on top of EaseChatFragment. It fills the base64 JSON "messageBody"
 * extension of outgoing text, voice, picture and video messages, and it builds reply, recall,
 * forward, location and cloud-file card messages through MessageForwardHelper. Extend-menu taps
 * store currentType and then go through a permission check. The camera, album, file, location,
 * @-picker and editor screens they open report back in onActivityResult. Media beans are kept in
 * fields that onSetMessageAttributes reads, so each must be filled before its matching send call.
 * setUpView reads the host GroupChatAty, restores the draft and pending @ IDs, then fetches mute
 * state; onPause writes the draft and @ state back per conversation.
 */
package cn.symedor.brivirel.newsolution.ui.chat.group;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBaseBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEmojiGifBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgLocation;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgRecallMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgVideo;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgVoiceBean;
import cn.symedor.brivirel.easeui.controller.AlbumItemBean;
import cn.symedor.brivirel.easeui.domain.EaseEmojicon;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.easeui.ui.EaseChatFragment;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseCustomChatRowProvider;
import cn.symedor.brivirel.msguikit.fragment.XZBaseMessageFragment;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.chatextension.helper.MessageEventListener;
import cn.symedor.brivirel.newsolution.base.chatextension.helper.MessageOperationHelper;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.NewMessageHandleManage;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.base.helper.UploadVoiceFileHelper;
import cn.symedor.brivirel.newsolution.base.permission.IPermissionApplySuccCallBack;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionChecker;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefChatUtil;
import cn.symedor.brivirel.newsolution.entity.conversion.MessageDraftCache;
import cn.symedor.brivirel.newsolution.ui.album.IdentifyAlbumActivity;
import cn.symedor.brivirel.newsolution.ui.album.itembean.AlbumConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceMainActivity;
import cn.symedor.brivirel.newsolution.ui.chat.AtSelectorActivity;
import cn.symedor.brivirel.newsolution.ui.chat.ChatFragmentConstant;
import cn.symedor.brivirel.newsolution.ui.chat.MessageJumpHelper;
import cn.symedor.brivirel.newsolution.ui.chat.forward.ForwardBean;
import cn.symedor.brivirel.newsolution.ui.chat.forward.MessageForwardHelper;
import cn.symedor.brivirel.newsolution.ui.chat.helper.AttributeHelper;
import cn.symedor.brivirel.newsolution.ui.chat.selector.ForwardMsgHelper;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contact.SendPersonCartActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiActivity;
import cn.symedor.brivirel.newsolution.ui.graffiti.GraffitiParams;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.MobileFileActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.SaveInMcloudActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.bean.MobileFileBean;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.chatmcloud.ChatMcloudActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudFileInfo;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudProjectGroupFileAndFolderListRepBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanSpaceUDManage;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.request.UDUpLoadTask;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface.UDException;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.NewMustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.NewMustArriveBeanManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingAppointmentActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.activity.CameraActivity;
import cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.cameralibrary.util.FileUtil;
import cn.symedor.brivirel.newsolution.ui.projectprogress.buildinglist.ProjectProgressBuildingListActivity;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.LocationListItemBean;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.NewSelectCityActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotCameraActivity;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.WaterMarkProduceManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetNoSpeakStateResponseBean;

import com.amap.api.services.core.LatLonPoint;
import com.blankj.utilcode.util.ObjectUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.qiniu.android.storage.UploadManager;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.FileUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GroupChatFrt extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, EaseChatFragment.onForwardPrepareListener {

    /**
     * Request code for AtSelectorActivity; onActivityResult matches it to read the picked members
     * back through aitManager.
     */
    private static final int REQUEST_CODE_SELECT_AT_USER = 37;
    private static final int REQUEST_CAMERA = 100;
    public String clientIDStr;
    private String currentClientID;
    /**
     * Static and shared by every instance. setGroupChatDetailInfo sets it to "1" when the group's
     * getSyncDataToMCloud() is 0, and to "0" otherwise.
     */
    public static String isSyc;
    //当前选择的扩展菜单类型
    private int currentType;
    //是否允许@所有人
    private boolean isCanAtAll;
    /**
     * Compared with getAdminAtOnly() of the group detail; when they are equal, isCanAtAll becomes
     * true and the @ picker is told it may offer "everyone".
     */
    public static final int ADMIN_AT_ONLY = 0;

    /**
     * Set by setGroupChatDetailInfo. The text watcher reads getGroupAdminID() from it as soon as
     * "@" opens the picker, so it must be set before the user can type.
     */
    private AllGroupChatItem groupChatDetailInfo;

    //项目部信息
    private ProjectDepartmentItem projectDepartmentDetailInfo;

    /**
     * The host activity, cast in setUpView. updateWaterMark draws on its ivWaterMark view and
     * setupWaterMark checks isAlive() on it.
     */
    private GroupChatAty groupChatAty;

    //发送照片，语音，视频存储所需的变量
    private SubMsgPicBean subMsgPicBean;
    /**
     * Built in the voice upload success callback with the remote URL and length.
     * onSetMessageAttributes then stamps it with the message ID and uses it as the VOICE content.
     */
    private SubMsgVoiceBean subMsgVoiceBean;
    /**
     * The most recently prepared video bean. upLoadVideoShotPic snapshots it before uploading
     * because several album videos can be in flight at once.
     */
    private SubMsgVideo subMsgVideo;
    //扩展菜单项
    private String[] menuNames = {"拍照", "图片", "位置", "必达", "名片", "文件"};
    /**
     * Parallel arrays: index i of menuNames, menuIcons, ITEM and redVisible together describe one
     * extend-menu entry, so entries must be added or removed in all four at the same index.
     */
    private int[] menuIcons = {R.drawable.ic_chat_camera_logo, R.drawable.ic_chat_picture_logo, R.drawable.ic_chat_location_logo, R.drawable.ic_chat_mustarrive_logo, R.drawable.ic_chat_businesscard_logo, R.drawable.ic_chat_file_logo};
    private static final int[] ITEM = {ChatFragmentConstant.ITEM_CAMERA, ChatFragmentConstant.ITEM_PICTURE, ChatFragmentConstant.ITEM_LOCATION, ChatFragmentConstant.ITEM_MUSTARRIVE, ChatFragmentConstant.ITEM_BUSINESS_CARD, ChatFragmentConstant.ITEM_FILE};
    /**
     * One flag per menu entry, all zero here, passed along with the other three arrays to
     * registerExtendMenuItem.
     */
    private int[] redVisible = {0, 0, 0, 0, 0, 0};
    /**
     * The message a reply is built against. It is set by a bubble long click or a reply click, and
     * sendReplyMsg reads it without a null check, so one of those must run first.
     */
    private EMMessage operationMsg;

    /**
     * The picture message chosen for editing; when the editor returns under request 10000 it is
     * re-sent with the edited image path.
     */
    private EMMessage graffiti;

    // 键盘上delete key UP时，要删除的部分
    private int toDelKeyUpIndex = -1;
    /**
     * checkBlank compares the word after the last "@" with getUserName() of these members to
     * decide whether one DEL removes the whole mention; with an empty list no mention is ever
     * removed as a unit.
     */
    private ArrayList<OrgStrMemberItem> allGroupChatMemberList = new ArrayList<>();

    // 输入框为空时输入@才跳转选择成员
    private boolean shouldJump;

    /**
     * Choice dialog for "new must-arrive" or "meeting appointment", created in
     * initMustArriveDialog and dismissed by OnMustArriveDialogItemClickListener.
     */
    private InputDialog mInputDialog;
    //用户被禁言信息
    private OrgStrGetNoSpeakStateResponseBean userNotSpeakInfo;
    //倒计时相关
    public static final int NOSPEAK = 1;
    /**
     * Group conversation ID taken from the host activity. It keys the draft, saved @ IDs, the
     * at-type pref, the mute lookup, the folder match in getFolderID and conversation-list
     * updates.
     */
    private String conversationID;
    /**
     * City code of the project department, passed as "cityCode" to the web-view screens.
     */
    private String cityCode;

    //本地文件目录
    private String absolutePath;
    //群组id
    private String groupID = "";
    /**
     * Static copy of folderID written by getFolderID, so it holds the last folder resolved by any
     * instance.
     */
    public static String rootFolderID;

    /**
     * Temp file created by showCameraAction; it is only checked for existence before the snapshot
     * camera opens.
     */
    private File mTmpFile;
    //项目群组列表缓存
    private McloudProjectGroupFileAndFolderListRepBean projectGroupFileAndFolderList;
    //当前窗口的folderID
    private String folderID;
    //选择转发对象
    private static final int REQUEST_CODE_SELECTOR = 32;
    /**
     * Group avatar used as the reply card image; sendReplyMsg resets it to "" and then fills it
     * from the sync-group cache when an entry exists.
     */
    private String img;
    /**
     * Exposes the mute-state handler so other code can post redraws to it.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Redraws the input bar's mute state on the thread that built the fragment. A group admin can
     * always speak. A timed mute shows a countdown and re-posts itself every 1000 ms. A group-wide
     * mute without white-list membership shows a fixed label, and otherwise speaking is enabled.
     * userNotSpeakInfo must be set before any message is posted; getGroupBanInfo posts only after
     * a non-null result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The admin check comes first, so an admin is never shown as muted even if the mute
            // flags are set.
            if (userNotSpeakInfo.getIsGroupAdmin() == 1) {
                inputMenu.getPrimaryMenu().setIsNoSpeakTime(false);
                inputMenu.getPrimaryMenu().noSpeakTime("可以发言");
            } else {
                int notAllowSpeak = userNotSpeakInfo.getNotAllowSpeak();
                int allNotSpeak = userNotSpeakInfo.getAllNotSpeak();
                int isWhiteList = userNotSpeakInfo.getIsWhiteList();

                // A timed mute hides the extend menu and the reply bar, and schedules the next
                // tick one second later. The loop ends when getCounDownStr sees the end time pass
                // and resets notAllowSpeak to 0.
                if (notAllowSpeak == 1) {
                    long timestamp = userNotSpeakInfo.getTimestamp();
                    String counDownStr = getCounDownStr(timestamp);
                    inputMenu.getPrimaryMenu().setIsNoSpeakTime(true);
                    inputMenu.getPrimaryMenu().noSpeakTime(counDownStr);
                    inputMenu.hideExtendMenuContainer();
                    inputMenu.isRlReplyShow(false);
                    //控制刷新
                    handler.sendEmptyMessageDelayed(0, 1000);
                } else if (allNotSpeak == 1 && isWhiteList == 0) {
                    // Group-wide mute applies only when the user is not on the white list
                    // (isWhiteList 0). No end time is known here, so nothing is re-posted.
                    inputMenu.getPrimaryMenu().setIsNoSpeakTime(true);
                    inputMenu.getPrimaryMenu().noSpeakTime("禁言中");
                    inputMenu.hideExtendMenuContainer();
                    inputMenu.isRlReplyShow(false);
                } else {
                    // Neither mute applies: the input is enabled and labelled as able to speak.
                    inputMenu.getPrimaryMenu().setIsNoSpeakTime(false);
                    inputMenu.getPrimaryMenu().noSpeakTime("可以发言");
                }
            }
        }
    };

    public static String EXTRA_URL = "WebViewLoadUrl";

    private boolean isFirstTime;

    /* 计算禁言倒计时文本
     * @param congJianceTime 禁言截止时间
     * @return 如"禁言中，约3分钟之后解除"；已到期或时间过长时返回空串
     */
    private String getCounDownStr(long congJianceTime) {
        // Returns "" unless a bucket below matches, so the label shown can be empty.
        String disturbTimeStr = "";
        // "dTimeStamp" holds the offset from the device clock to server time, read here with -1 as
        // its default. Adding it to currentTimeMillis gives serverTime, e.g. device 1,000,000 ms +
        // offset 5,000 = 1,005,000.
        long localTime = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", -1L);
        long currentTimeMillis = System.currentTimeMillis();
        // 服务器时间
        long serverTime = currentTimeMillis + localTime;
        // Worked example: end time 1,125,000 and serverTime 1,005,000 give a difference of 120,000
        // ms, which falls under 3,600,000 and reads "about 2 minutes". Integer division truncates,
        // so 119,999 ms shows 1 minute and 59,999 ms shows 59 seconds.
        if (serverTime <= congJianceTime) {
            // 禁言截止时间与服务器时间的差值
            long timeDiff = congJianceTime - serverTime;
            if (timeDiff < 60000) {
                disturbTimeStr = "禁言中，约" + (int) (timeDiff / 1000) + "秒之后解除";
            } else if (timeDiff < 3600000) {
                disturbTimeStr = "禁言中，约" + (int) (timeDiff / (1000 * 60)) + "分钟之后解除";
            } else if (timeDiff < 86399999) {
                disturbTimeStr = "禁言中，约" + (int) (timeDiff / (1000 * 60 * 60)) + "小时之后解除";
            } else if (timeDiff < 30 * (24 * 60 * 60 * 1000l)) {
                disturbTimeStr = "禁言中，约" + (int) (timeDiff / (24 * 60 * 60 * 1000)) + "天之后解除";
            } else {
                // A mute of 30 days or more only logs and returns "", leaving the label blank.
                XLog.e("从未见过如此长的禁言时间，还不如把我踢了算了");
            }
        } else {
            // The end time has passed, so notAllowSpeak is cleared and a redraw is posted at
            // uptime 0, which runs as soon as possible and makes the handler take a non-timed
            // branch.
            userNotSpeakInfo.setNotAllowSpeak(0);
            handler.removeCallbacksAndMessages(0);
            handler.sendEmptyMessageAtTime(0, 0L);
        }
        return disturbTimeStr;
    }

    public OrgStrGetNoSpeakStateResponseBean getUserNotSpeakInfo() {
        return userNotSpeakInfo;
    }

    public void setUserNotSpeakInfo(OrgStrGetNoSpeakStateResponseBean userNotSpeakInfo) {
        // Replaces the mute state the handler reads; it posts no redraw, so the bar changes only
        // on the next handler message.
        this.userNotSpeakInfo = userNotSpeakInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initListener();
        // App-private files directory. The web-view menu entries look for the "/dist" bundle under
        // it; it is set before super.onCreateView so it is ready once the menu exists.
        absolutePath = getActivity().getFilesDir().getAbsolutePath();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 发送修改后的回复消息
     *
     * @param content
     */
    @Override
    protected void sendReplyMsg(String content) {
        // img is cleared first so a group missing from the sync cache sends with an empty card
        // image rather than an earlier value.
        GroupChatFrt.this.img = "";
        String currentTochatId = currentTochatID;
        final ProjectDepartmentItem syncGroupCacheMaybeNull = XZSystemCache.getInstance().getSyncGroupCacheMaybeNull(currentTochatId);
        if (syncGroupCacheMaybeNull != null) {
            GroupChatFrt.this.img = syncGroupCacheMaybeNull.getGroupImg();
        }
        // The ext bean of operationMsg decides the branch: replying to a reply rebuilds the quoted
        // part as plain text, while any other type quotes the original content as it is.
        MessageExtBean fetchMsgExtBean = MessageExtBean.fetchMsgExtBean(GroupChatFrt.this.operationMsg);
        int messageType1 = fetchMsgExtBean.getMessageType();
        if (messageType1 == MessageConstant.BasicMSG.REPLY) {
            // Earlier reply's payload, round-tripped through JSON so the map-shaped content
            // becomes a typed bean.
            SubMsgReplyMsgBean subMsgReplyMsgBeans = GsonUtils.parseJson(GsonUtils.toJson(fetchMsgExtBean.getContent()), SubMsgReplyMsgBean.class);
            //要发送的回复体
            final SubMsgReplyMsgBean subMsgReplyMsgBean = new SubMsgReplyMsgBean();
            //要回复的人的clientID(一个回复完内容之后，要通知相关人)
            ArrayList<String> clientIDList = getClientIDList(fetchMsgExtBean, content);
            // Mentioned IDs come from aitManager only; content is not parsed here.
            subMsgReplyMsgBean.setReplyAtIDList(clientIDList);
            //存储refer属性 发送的属性数据
            SubMsgText subMsgText = new SubMsgText();
            subMsgText.setAtList("");
            subMsgText.setAtType(0);
            subMsgText.setText(subMsgReplyMsgBeans.getReplyTextStr());
            subMsgReplyMsgBean.setReplyContent(GsonUtils.toJson(subMsgText));
            subMsgReplyMsgBean.setReplyMessageID(GroupChatFrt.this.operationMsg.getMsgId());
            subMsgReplyMsgBean.setReplyMessageType(MessageConstant.BasicMSG.TXT);
            subMsgReplyMsgBean.setReplyReceiveName(fetchMsgExtBean.getFromName());
            subMsgReplyMsgBean.setReplyReceiveID(fetchMsgExtBean.getFromID());
            // When someone is @-mentioned, the display name of the first mentioned ID is looked up
            // on an IO thread, and the send happens on the main thread afterwards. If the lookup
            // returns null, the reply is sent without the ack target and name; if the fragment is
            // detached, nothing is sent.
            if (clientIDList.size() > 0) {
                // This at-type is overwritten by getFromType() inside replySendMsg before sending.
                // With mentions, this branch goes through replySendMsg, whose quoted title comes
                // from the ext bean rather than from the earlier reply's text.
                subMsgReplyMsgBean.setAtType(1);
                final String ackReplyClientId = clientIDList.get(0);
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(ackReplyClientId, currentClientID, true);
                        if (contactorDetailInfo != null) {
                            final String userName = contactorDetailInfo.getUserName();
                            subMsgReplyMsgBean.setAckReplyShowName(userName);
                            subMsgReplyMsgBean.setAckReplyClientID(ackReplyClientId);
                        }
                        if (getActivity() != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    replySendMsg(content, img, fetchMsgExtBean, subMsgReplyMsgBean);
                                }
                            });
                        }
                    }
                });

            } else {
                //优先检查是否被@所有人
                if (content.contains("@所有人")) {
                    // Type 2 marks "@everyone" text when no member ID was picked; reReplyMsg later
                    // overwrites it with getFromType().
                    subMsgReplyMsgBean.setAtType(2);
                } else {
                    subMsgReplyMsgBean.setAtType(0);
                }
                subMsgReplyMsgBean.setAckReplyClientID("");
                subMsgReplyMsgBean.setAckReplyShowName("");
                // Without mentions the send happens at once on this thread, using the earlier
                // reply's text as the quoted title.
                reReplyMsg(content, img, fetchMsgExtBean, subMsgReplyMsgBeans, subMsgReplyMsgBean);
            }
        } else {
            //要发送的回复体
            final SubMsgReplyMsgBean subMsgReplyMsgBean = new SubMsgReplyMsgBean();
            //要回复的人的clientID(一个回复完内容之后，要通知相关人)
            ArrayList<String> clientIDList = getClientIDList(fetchMsgExtBean, content);
            subMsgReplyMsgBean.setReplyAtIDList(clientIDList);
            //存储refer属性 发送的属性数据
            subMsgReplyMsgBean.setReplyContent(GsonUtils.toJson(fetchMsgExtBean.getContent()));
            subMsgReplyMsgBean.setReplyMessageID(GroupChatFrt.this.operationMsg.getMsgId());
            subMsgReplyMsgBean.setReplyMessageType(fetchMsgExtBean.getMessageType());
            subMsgReplyMsgBean.setReplyReceiveName(fetchMsgExtBean.getFromName());
            subMsgReplyMsgBean.setReplyReceiveID(fetchMsgExtBean.getFromID());
            // Same pattern as the reply-of-reply branch: the first mentioned member's name is
            // looked up off the main thread, then the send is posted back to the main looper.
            if (clientIDList.size() > 0) {
                final String ackReplyClientID = clientIDList.get(0);
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(ackReplyClientID, currentClientID, true);
                        if (contactorDetailInfo != null) {
                            final String userName = contactorDetailInfo.getUserName();
                            subMsgReplyMsgBean.setAckReplyShowName(userName);
                            subMsgReplyMsgBean.setAckReplyClientID(ackReplyClientID);
                        }
                        if (getActivity() != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    replySendMsg(content, img, fetchMsgExtBean, subMsgReplyMsgBean);
                                }
                            });
                        }
                    }
                });

            } else {
                // No mentions: ack fields are left empty and the reply is sent at once.
                subMsgReplyMsgBean.setAckReplyClientID("");
                subMsgReplyMsgBean.setAckReplyShowName("");
                replySendMsg(content, img, fetchMsgExtBean, subMsgReplyMsgBean);
            }
        }
        // The reply bar closes immediately, even while a lookup-then-send is still pending on the
        // IO thread.
        inputMenu.isRlReplyShow(false);
    }


    /***
     * 被回复的消息本身是一条被回复的消息
     * @param content
     * @param img
     * @param fetchMsgExtBean
     * @param subMsgReplyMsgBeans
     * @param subMsgReplyMsgBean
     */
    private void reReplyMsg(final String content, String img, MessageExtBean fetchMsgExtBean,
                            SubMsgReplyMsgBean subMsgReplyMsgBeans, final SubMsgReplyMsgBean subMsgReplyMsgBean) {
        // Completes the reply bean and sends it as a group REPLY card: sender is the current user,
        // the text is the new input, and the quoted title is the earlier reply's text.
        subMsgReplyMsgBean.setReplySendID(currentClientID);
        subMsgReplyMsgBean.setReplyTextStr(content);
        String showDetailStr = fetchMsgExtBean.getShowDetailStr();
        subMsgReplyMsgBean.setReplyShowTitle(subMsgReplyMsgBeans.getReplyTextStr());

        // The final at-type comes from getFromType(): 1 after a reply click or member pick, 2
        // after an "@all" pick. It replaces whatever the caller set.
        int fromType = getFromType();
        subMsgReplyMsgBean.setAtType(fromType);

        // The fragment is registered with MessageForwardHelper before every card send in this
        // class, mode 1 here, so the helper reports back to this group fragment.
        MessageForwardHelper.getInstance().setGroupChatFrt(this, 1);
        MessageForwardHelper.getInstance().sendReplyCardMessage(content, fetchMsgExtBean.getTitle(), img, currentTochatID,
                EMMessage.ChatType.GroupChat, MessageConstant.BusinessType.GROUP, MessageConstant.BasicMSG.REPLY, subMsgReplyMsgBean, getClientIDStr());
    }

    /**
     * 根据回复消息的bean组装回复消息发送出去
     *
     * @param fetchMsgExtBean
     * @param content
     * @param img
     * @param subMsgReplyMsgBean
     */
    private void replySendMsg(final String content, String img, MessageExtBean fetchMsgExtBean, final SubMsgReplyMsgBean subMsgReplyMsgBean) {
        // Same send as reReplyMsg, but the quoted title depends on the original message type.
        subMsgReplyMsgBean.setReplySendID(currentClientID);
        subMsgReplyMsgBean.setReplyTextStr(content);
        // A text original is quoted by its own text; any other type is quoted by the ext bean's
        // summary string (getShowDetailStr).
        if (fetchMsgExtBean.getMessageType() == MessageConstant.BasicMSG.TXT) {
            SubMsgText fetchSubMsgTextBean = GsonUtils.parseJson(GsonUtils.toJson(fetchMsgExtBean.getContent()), SubMsgText.class);
            subMsgReplyMsgBean.setReplyShowTitle(fetchSubMsgTextBean.getText());
        } else {
            subMsgReplyMsgBean.setReplyShowTitle(fetchMsgExtBean.getShowDetailStr());
        }

        int fromType = getFromType();
        subMsgReplyMsgBean.setAtType(fromType);

        MessageForwardHelper.getInstance().setGroupChatFrt(this, 1);
        MessageForwardHelper.getInstance().sendReplyCardMessage(content, fetchMsgExtBean.getTitle(), img, currentTochatID,
                EMMessage.ChatType.GroupChat, MessageConstant.BusinessType.GROUP, MessageConstant.BasicMSG.REPLY, subMsgReplyMsgBean, getClientIDStr());
    }

    /***
     * 根据回复消息的bean来获取要回复的人的clientID
     *
     * @param fetchMsgExtBean
     * @param content         整个要发送的消息的text
     * @return
     */
    private ArrayList<String> getClientIDList(MessageExtBean fetchMsgExtBean, String content) {
        //要回复的人的信息
        ArrayList<String> clientIDList = new ArrayList<>();

        // Both parameters are ignored; the result is aitManager's current member list cast to
        // ArrayList. Any exception, a failed cast included, leaves the empty list, so callers
        // always get a non-null list.
        try {
            ArrayList<String> aitTeamMember = (ArrayList<String>) aitManager.getAitTeamMember();
            clientIDList = aitTeamMember;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientIDList;
    }

    /**
     * 发送语音消息的回调
     *
     * @param VoiceFilePath
     * @param voiceTimeLength
     */
    @Override
    protected void upLoadVoiceFile(final String VoiceFilePath, final int voiceTimeLength) {
        // Takes the file name after the last '/'. It then splits it into the first 18 characters
        // and everything after index 19, skipping index 18. Example: "123456789012345678.amr"
        // gives "123456789012345678" and "amr". Names shorter than 19 characters throw.
        String VoiceFileName = VoiceFilePath.substring(VoiceFilePath.lastIndexOf('/'), VoiceFilePath.length()).substring(1);
        File file = new File(VoiceFilePath);
        String s = VoiceFileName.substring(0, 18);
        String substring = VoiceFileName.substring(19, VoiceFileName.length());
        // The same server-time offset as getCounDownStr, here read without an explicit default.
        long timeDifference = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        long now1 = System.currentTimeMillis();
        long now = now1 + timeDifference;
        // The remote name is the MD5 of the name prefix plus server time, followed by the original
        // extension, e.g. md5(prefix + now) + ".amr", so recordings with the same prefix get
        // different names.
        final String s1 = Md5Utils.encode(s + String.valueOf(now));
        final String remoteName = s1 + "." + substring;
        UploadVoiceFileHelper uploadVoiceFileHelper = new UploadVoiceFileHelper(getActivity());
        uploadVoiceFileHelper.UploadVoiceFile(file, remoteName, new UploadVoiceFileHelper.UploadVoiceFileListener() {
            @Override
            public void onSuccess(String uploadVoicePath) {
                Log.e("UploadVoiceFile", "上传成功");
                //组装进bean
                String remoteUrl = "http://media-dev.example/" + remoteName;
                subMsgVoiceBean = new SubMsgVoiceBean();
                subMsgVoiceBean.setVoiceURL(remoteUrl);
                subMsgVoiceBean.setVoiceLenth(voiceTimeLength);
                // The bean is filled before sendVoiceMessage because onSetMessageAttributes reads
                // subMsgVoiceBean while the voice message is being set up.
                sendVoiceMessage(VoiceFilePath, voiceTimeLength);
            }

            @Override
            public void onFailure() {
                // Failure only shows a toast and logs; no voice message is sent and the local file
                // is kept.
                ToastUtils.showShort("语音发送失败");
                Log.e("UploadVoiceFile", "failed");
            }
        });
    }

    /**
     * 文字消息、语音消息、图片消息、视频消息消息回调
     *
     * @param emMessage
     */
    @Override
    public void onSetMessageAttributes(EMMessage emMessage) {
        // Chooses the content bean by body type. Text builds a fresh bean from the body. Voice,
        // image and video reuse the field prepared before the send, so those fields must not be
        // replaced between preparation and send.
        SubMsgBaseBean subMsgText = null;
        // VIDEO is the starting type because the video branch never assigns msgtype; every other
        // branch overrides it.
        int msgtype = MessageConstant.BasicMSG.VIDEO;
        if (emMessage.getType() == EMMessage.Type.TXT) {
            String text = ((EMTextMessageBody) emMessage.getBody()).getMessage();
            //存储refer属性 发送的属性数据
            subMsgText = new SubMsgText();
            ((SubMsgText) subMsgText).setText(text);
            ((SubMsgText) subMsgText).setAtList("");
            subMsgText.textStr = "[文字]";
            msgtype = MessageConstant.BasicMSG.TXT;
        } else if (emMessage.getType() == EMMessage.Type.VOICE) {
            // Voice beans are stamped with the outgoing message ID and the group business type
            // here, since neither is known when the upload finishes.
            subMsgVoiceBean.setMessageID(emMessage.getMsgId());
            subMsgVoiceBean.setBusinessType(MessageConstant.BusinessType.GROUP);
            subMsgText = subMsgVoiceBean;
            subMsgText.textStr = "[语音]";
            msgtype = MessageConstant.BasicMSG.VOICE;
        } else if (emMessage.getType() == EMMessage.Type.IMAGE) {
            subMsgText = subMsgPicBean;
            subMsgText.textStr = "[图片]";
            msgtype = MessageConstant.BasicMSG.PIC;
        } else if (emMessage.getType() == EMMessage.Type.VIDEO) {
            subMsgText = subMsgVideo;
            subMsgText.textStr = "[小视频]";
        } else {
            // Any other body type throws, so only these four kinds may reach this callback.
            throw new UnsupportedOperationException("不支持的操作");
        }

        // Null is only logged; the summary text below is read from the same bean.
        if (subMsgText == null) {
            XLog.e("subMsgText is null");
        }
        //自定义属性
        AttributeHelper.getInstance(getActivity(), emMessage)
                .setContent(subMsgText)
                .setTitle(groupName)
                .setShowDetailStr(subMsgText.textStr)
                .setAttributes(msgtype, 1)
                .execute();

    }

    /**
     * 用户点击@所触发的
     *
     * @param emMessage
     * @param nameStr
     */
    @Override
    public void onSetATMessageAttributes(EMMessage emMessage, String nameStr) {
        // Builds content only for text messages: text, the mention names and the at-type from
        // aitManager. Voice and image keep content null and only set the type.
        SubMsgText subMsgText = null;
        // PIC is the starting type so the empty IMAGE branch keeps it; text and voice override it.
        int msgexttype = MessageConstant.BasicMSG.PIC;
        if (emMessage.getType() == EMMessage.Type.TXT) {
            String text = ((EMTextMessageBody) emMessage.getBody()).getMessage();
            //存储refer属性 发送的属性数据
            subMsgText = new SubMsgText();
            subMsgText.setText(text);
            subMsgText.setAtList(nameStr);
            subMsgText.setAtType(aitManager.getAtType().getValue());
            msgexttype = MessageConstant.BasicMSG.TXT;
        } else if (emMessage.getType() == EMMessage.Type.VOICE) {
            msgexttype = MessageConstant.BasicMSG.VOICE;
        } else if (emMessage.getType() == EMMessage.Type.IMAGE) {
            // 图片沿用默认类型
        } else {
            throw new UnsupportedOperationException("不支持的操作");
        }
        //自定义属性
        AttributeHelper.getInstance(getActivity(), emMessage)
                .setContent(subMsgText)
                .setAttributes(msgexttype, 1)
                .execute();
    }

    /**
     * 头像点击事件
     *
     * @param userId
     */
    @Override
    public void onAvatarClick(String userId) {
        Bundle bundle = new Bundle();
        // Tapping your own avatar opens the profile screen; any other avatar opens contact detail
        // with the tapped ID and the current client ID.
        if (userId.equals(currentClientID)) {
            bundle.putString("TITLE_TYPE", "个人资料");
            IntentUtils.showActivity(getContext(), CompleteInfoActivity.class, bundle);
        } else {
            bundle.putString("friendID", userId);
            bundle.putString("clientID", currentClientID);
            IntentUtils.showActivity(getActivity(), NewContactDetailAty.class, bundle);
        }
    }

    /**
     * 头像长按事件
     *
     * @param userid
     */
    @Override
    public void onAvatarLongClick(final String userid) {
        // The member's name is read from the organisation cache off the main thread.
        // inputAtUsername then inserts an @ mention on the UI thread. Nothing happens if the
        // lookup returns null or the fragment has detached.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(userid, currentClientID, true);
                if (contactorDetailInfo != null && getActivity() != null) {
                    final String userName = contactorDetailInfo.getUserName();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inputAtUsername(userid, userName, true);
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * 消息气泡点击事件
     *
     * @param message
     * @return
     */
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Navigation is delegated to MessageJumpHelper with this group's ID; returning false
        // leaves the base class's own click handling in place.
        MessageJumpHelper.getInstance(getActivity()).jumpTo(message, groupID);
        return false;
    }

    /**
     * 消息气泡长按事件
     *
     * @param message
     */
    @Override
    public void onMessageBubbleLongClick(final EMMessage message) {
        // Stored first so that choosing "reply" from the menu builds the reply against this
        // message.
        operationMsg = message;
        MessageOperationHelper.getInstance().showMsgOperateMenu(getActivity(), null, message,
                new MessageEventListener() {
                    /**
                     * 转发
                     */
                    @Override
                    public void forward() {
                        Bundle args = new Bundle();
                        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
                        EMMessageBody body = message.getBody();
                        // Forward type 2 covers text-like content and 1 covers pictures. Other
                        // message types keep 2 and fall back to the summary string below.
                        int type = 2;
                        String contentStr = "";
                        switch (messageExtBean.getMessageType()) {
                            case MessageConstant.BasicMSG.TXT:
                                contentStr = ((EMTextMessageBody) body).getMessage();
                                args.putInt("forwardType", 2);
                                type = 2;
                                break;
                            case MessageConstant.BasicMSG.PIC:
                                contentStr = ((EMImageMessageBody) body).getLocalUrl();
                                args.putInt("forwardType", 1);
                                type = 1;
                                break;
                            case MessageConstant.BasicMSG.REPLY:
                                SubMsgReplyMsgBean subMsgReplyMsgBean = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgReplyMsgBean.class);
                                contentStr = subMsgReplyMsgBean.getReplyTextStr();
                                args.putInt("forwardType", 2);
                                type = 2;
                                break;
                            // Cloud-file messages use their own picker flow and skip the normal
                            // forward picker entirely.
                            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE:
                                reSendMcloudSendFileMsg();
                                return;
                            default:
                                args.putInt("forwardType", 2);
                                break;
                        }
                        // An empty extracted text, e.g. a card with no body text, is replaced by
                        // the ext bean's summary so the picker always has something to show.
                        if (StringUtils.checkEmpty(contentStr)) {
                            contentStr = messageExtBean.getShowDetailStr();
                        }
                        SelectMemberManage.ForwardInfo info = new SelectMemberManage.ForwardInfo();
                        // The ID comes from the base class's contextMenuMessage; onActivityResult
                        // for REQUEST_CODE_SELECTOR forwards that same field.
                        info.forwardMsgId = contextMenuMessage.getMsgId();
                        info.forwardString = contentStr;
                        info.forwardType = type;
                        SelectMemberBaseActivity.callActivityForForwardOrShared(getActivity(), currentClientID, 1, info, REQUEST_CODE_SELECTOR);
                    }

                    /**
                     * 复制
                     */
                    @Override
                    public void copy() {
                        // The body is cast to a text body, so copy is only valid for text
                        // messages.
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                        ToastUtils.showShort(R.string.copy_success_text);
                    }

                    /**
                     * 删除
                     */
                    @Override
                    public void delete() {
                        //修改群聊消息时间显示
                        EMMessage lastMessage = conversation.getLastMessage();
                        // Whether the deleted message is the conversation's last is checked before
                        // removal, because getLastMessage changes once it is gone.
                        boolean isLastMessage;
                        if (ObjectUtils.isNotEmpty(lastMessage)&&ObjectUtils.isNotEmpty(message)){
                            isLastMessage = lastMessage.getMsgId().equals(message.getMsgId());
                        }else{
                            isLastMessage=false;
                        }
                        conversation.removeMessage(contextMenuMessage.getMsgId());
                        messageList.refresh();
                        if (isLastMessage) {
                            List<EMMessage> allMessages = conversation.getAllMessages();
                            // When the last message was deleted, the conversation list item takes
                            // the new last message's time and summary. If the conversation is now
                            // empty it is reset to time 0 and an empty summary.
                            if (allMessages.size() > 0) {
                                EMMessage emMessage = allMessages.get(allMessages.size() - 1);
                                String convShowStr = MessageExtBean.fetchMsgExtBean(emMessage).fetchConvListShowDetailStr(emMessage);
                                if (!StringUtils.checkEmpty(convShowStr)) {
                                    MessageListManager.getInstance().reviseConversationItem(conversationID, emMessage.getMsgTime(), convShowStr);
                                }
                            } else {
                                MessageListManager.getInstance().reviseConversationItem(conversationID, 0, "");
                            }
                        }
                    }

                    /**
                     * 编辑
                     */
                    @Override
                    public void editPic() {
                        // Remembered for the editor result, which onActivityResult handles under
                        // request code 10000.
                        graffiti = message;
                        final String fileName;
                        fileName = ((EMImageMessageBody) message.getBody()).getLocalUrl();
                        GraffitiParams params = new GraffitiParams();
                        params.mImagePath = fileName;
                        params.editMsgId = contextMenuMessage.getMsgId();
                        params.mAmplifierScale = 0f;
                        GraffitiActivity.startActivityForResult(getActivity(), params, 10000);

                        XLog.d("全员聊 编辑 fileName : " + fileName);
                    }

                    /**
                     * 必达
                     */
                    @Override
                    public void mustArrive() {
                        // The message is stored in the must-arrive manager first, then the route
                        // is opened.
                        NewMustArriveBeanManager.getInstance().setmEMMessage(message);
                        Intent intent = new Intent();
                        //判断是正常的消息还是工作的消息
                        boolean isFromNormalAtyWorkMessage = false;
                        MessageExtBean fetchMsgExtBean = MessageExtBean.fetchMsgExtBean(message);
                        // These business and card types are flagged as work messages, both on the
                        // intent and in the route URI, so the must-arrive screen treats them
                        // differently from plain chat.
                        if (fetchMsgExtBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_COMMENT
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_POST
                                || fetchMsgExtBean.getMessageType() == MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG
                                || fetchMsgExtBean.getMessageType() == MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER
                                || fetchMsgExtBean.getMessageType() == MessageConstant.QualityMsg.QULITY_CHECKE_REPLY
                                || fetchMsgExtBean.getMessageType() == MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT
                                || fetchMsgExtBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG
                                || fetchMsgExtBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER
                                || fetchMsgExtBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY
                                || fetchMsgExtBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT
                                || fetchMsgExtBean.getMessageType() == MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT
                                || fetchMsgExtBean.getMessageType() == MessageConstant.WorkReportMsg.MINTUNES_COMMENT
                                || fetchMsgExtBean.getMessageType() == MessageConstant.WorkReportMsg.MINTUNES_POST
                                || fetchMsgExtBean.getMessageType() == MessageConstant.WorkReportMsg.DADILYRECORD_POST
                                || fetchMsgExtBean.getMessageType() == MessageConstant.FunctionMsg.ANNOUNCEMENT
                                || fetchMsgExtBean.getMessageType() == MessageConstant.FunctionMsg.BACK_UP
                                || fetchMsgExtBean.getMessageType() == MessageConstant.DeviceManagerType.DEVICEMANAGER_POST
                                || fetchMsgExtBean.getMessageType() == MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT
                                || fetchMsgExtBean.getMessageType() == MessageConstant.FunctionMsg.PROJECT_PROGRESS
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ApprovalMsg.NEW
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ApprovalMsg.CARBON_COPY
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ApprovalMsg.DISAGREE
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_REVOKE
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_COMMENT
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEWSEND
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL
                                || fetchMsgExtBean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE
                                || fetchMsgExtBean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SHARE_TYPE
                                || fetchMsgExtBean.getMessageType() == MessageConstant.BasicMSG.LOCATION
                                || fetchMsgExtBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED
                        ) {
                            isFromNormalAtyWorkMessage = true;
                            intent.putExtra("isFromNormalAtyWorkMessage", true);
                        }

                        //如果是转发云盘文件的消息
                        if (fetchMsgExtBean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE) {
                            SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = GsonUtils.parseJson(GsonUtils.toJson(fetchMsgExtBean.getContent()), SubMsgFileSendMcloudFile.class);
                            subMsgFileSendMcloudFile.setBelongGroupID(groupID);
                            fetchMsgExtBean.setContent(subMsgFileSendMcloudFile);
                        }

                        // The route URI carries the whole ext bean as JSON plus the work-message
                        // flag.
                        String url = RouteTableConstant.getJumpCreateMustArriveUri(101, GsonUtils.toJson(fetchMsgExtBean), isFromNormalAtyWorkMessage);
                        UIRouter.getInstance().openUri(getContext(), url, null);
                    }

                    /**
                     * 保存到云盘
                     */
                    @Override
                    public void saveInMcloud() {
                        // The cloud-file payload is parsed from the message and passed with
                        // groupID and chatType 1 to the save screen.
                        MessageExtBean fetchMsgExtBean = MessageExtBean.fetchMsgExtBean(message);
                        SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = GsonUtils.parseJson(GsonUtils.toJson(fetchMsgExtBean.getContent()), SubMsgFileSendMcloudFile.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("groupID", groupID);
                        bundle.putInt("chatType", 1);
                        bundle.putSerializable("subMsgFileSendMcloudFile", subMsgFileSendMcloudFile);
                        IntentUtils.showActivity(getActivity(), SaveInMcloudActivity.class, bundle);
                    }

                    /**
                     * 语音播放模式切换事件
                     */
                    @Override
                    public void changeVoicePlayMode(boolean isSpeaker) {
                        // The speaker preference is saved before the toast, so the next playback
                        // uses the new mode.
                        SettingPrefChatUtil.setIsMsgSpeaker(isSpeaker);
                        if (isSpeaker) {
                            ToastUtils.showShort(R.string.switch_speakeron_text);
                        } else {
                            ToastUtils.showShort(R.string.switch_ear_text);
                        }
                    }

                    /**
                     * 重发
                     */
                    @Override
                    public void resend() {
                        resendMessage(message);
                    }

                    /**
                     * 回复
                     */
                    @Override
                    public void reply() {
                        GroupChatFrt.this.reply(message);
                    }

                    @Override
                    public void reCall() {
                        // Recalls the message using a fresh ext bean that reCallMsg will change in
                        // place.
                        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
                        reCallMsg(message, messageExtBean);
                    }
                });
    }

    /***
     * 回复消息，在输入框上方显示被回复的内容
     * @param message
     */
    private void reply(EMMessage message) {
        // Fills the reply bar above the input. Pictures and GIFs show a preview, replies show the
        // earlier reply's text, and other types show their text or summary.
        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        Object content = messageExtBean.getContent();
        boolean picGifBoolean = isPicOrGif(messageExtBean.getMessageType());
        String replyName = messageExtBean.getFromName();
        String replyID = messageExtBean.getFromID();
        if (picGifBoolean) {//图片 或动图
            picGifReply(message, messageExtBean, content);
        } else {
            String replyTextStr;
            // For a reply message the bar shows the earlier reply's text, never in the framed
            // style.
            if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.REPLY) {    //回复消息的内容
                SubMsgReplyMsgBean subMsgReplyMsgBean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgReplyMsgBean.class);
                replyTextStr = subMsgReplyMsgBean.getReplyTextStr();
                inputMenu.setReceiverStr(replyTextStr, false);
            } else {
                if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.TXT) {                               //文本消息的内容
                    SubMsgText subMsgText = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgText.class);
                    replyTextStr = subMsgText.getText();
                } else {                                                             //别的消息的内容
                    replyTextStr = messageExtBean.getShowDetailStr();
                }
                //判断如果是新聊(框框里面为谁谁谁的那种)显示不同效果
                if (BusinessTextHelper.isNewGroupBizMsg(messageExtBean.getMessageType())) {
                    inputMenu.setReceiverStr(replyTextStr, true);
                } else {
                    inputMenu.setReceiverStr(replyTextStr, false);
                }
            }
        }
        String nowLoginName = UserInstance.getInstance().getNowUserName();
        inputMenu.setSenderName(replyName, picGifBoolean);
        //在@的状态下toClientID已经设置过了, 此处评判是为了在回复消息内点击回复的时候还是设置成发送消息的人的ID
        if (!messageExtBean.getFromID().equals(currentClientID)) {
            inputMenu.getPrimaryMenu().getEditText().setSelection(inputMenu.getPrimaryMenu().getEditText().getText().toString().length());
            clientIDStr = messageExtBean.getFromID();
            setClientIDStr(clientIDStr);
        }
        inputMenu.isRlReplyShow(true);
        // aitManager receives the sender's ID and name so the reply notifies them.
        aitManager.handleReplyMessageAitInfo(replyID, replyName);
    }

    /**
     * 回复图片或动图消息时，把预览路径交给输入框
     *
     * @param message
     * @param messageExtBean
     * @param content
     */
    private void picGifReply(EMMessage message, MessageExtBean messageExtBean, Object content) {
        //这个是用来给InputMenu做依据的 用来表明是图片还是动图
        boolean picOrGif;
        String replyPath;
        String replyUrl;

        // A GIF preview is built as a local path from the emoji package and spelling name, e.g.
        // package "p" and name "smile" give ".../p/gif/smile.gif". A picture uses its remote URL.
        if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.GIFPIC) {//表情包
            SubMsgEmojiGifBean subMsgEmojiGifBean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgEmojiGifBean.class);
            String emojiPackageName = subMsgEmojiGifBean.getEmojiPackageName();
            String showName = subMsgEmojiGifBean.getEmojiName();
            replyUrl = "/data/data/cn.symedor.brivirel/" + emojiPackageName + "/gif/" + subMsgEmojiGifBean.getSpellingName() + ".gif";
            replyPath = replyUrl;
            picOrGif = true;
        } else {//图片
            SubMsgPicBean subMsgPicBean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgPicBean.class);
            replyUrl = subMsgPicBean.getRemoteUrl();
            replyPath = replyUrl;
            picOrGif = false;
        }
        //把图片路径传过去
        inputMenu.setReplyPicGif(replyPath, picOrGif);
    }


    /**
     * 回复点击事件
     * @param operationMsg
     */
    @Override
    public void onMessageBubbleReplyClick(EMMessage operationMsg) {
        // operationMsg is set before reply() because sendReplyMsg later reads it; from-type 1
        // marks a targeted reply.
        this.operationMsg = operationMsg;
        reply(operationMsg);
        setFromType(1);
    }

    /**
     * 撤回消息
     *
     * @param message
     * @param messageExtBean
     */
    private void reCallMsg(EMMessage message, MessageExtBean messageExtBean) {
        // Builds a CMD message whose "messageBody" attribute is the base64 JSON of the original
        // ext bean, changed to type RECALL with recall content. The caller's bean is changed in
        // place.
        EMMessage cmdMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMessage.setChatType(EMMessage.ChatType.GroupChat);

        SubMsgRecallMsgBean subMsgRecallMsgBean = new SubMsgRecallMsgBean();
        // The recall names the original sender, and the recall user name is the current user.
        subMsgRecallMsgBean.setClientID(messageExtBean.getFromID());
        String conversationID;
        // For a single chat the conversation ID becomes the current user's login client ID, so the
        // receiver files the recall under the sender. Groups use the ext bean's own conversation
        // ID.
        if (messageExtBean.getBusinessType() == MessageConstant.BusinessType.SINGLE) {
            conversationID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        } else {
            conversationID = messageExtBean.getConversation();
        }
        subMsgRecallMsgBean.setConversationID(conversationID);

        //直接拿id就完事
        subMsgRecallMsgBean.setMessageID(message.getMsgId());
        subMsgRecallMsgBean.setRecallUserName(UserInstance.getInstance().getNowUserName());
        //修改类型和标题
        messageExtBean.setMessageType(MessageConstant.BasicMSG.RECALL);
        messageExtBean.setContent(subMsgRecallMsgBean);

        String recallNoteText = "撤回的消息ID:" + message.getMsgId();
        EMCmdMessageBody cmdMessageBody = new EMCmdMessageBody(recallNoteText);
        // The receipt is the conversation from the ext bean.
        cmdMessage.setReceipt(messageExtBean.getConversation());
        cmdMessage.addBody(cmdMessageBody);
        String content = GsonUtils.toJson(messageExtBean);
        String encode = cn.symedor.brivirel.easeui.utils.Base64Utils.encode(content);
        cmdMessage.setAttribute("messageBody", encode);
        EMClient.getInstance().chatManager().sendMessage(cmdMessage);
        cmdMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // On success the local copy is rewritten on the UI thread. This is skipped when
                // the fragment has detached.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upDateChatMsgList(messageExtBean);
                        }
                    });
                }
            }

            @Override
            public void onError(int i, String s) {
                // Failure is only logged; the local message stays unchanged.
                XLog.e("撤回失败：" + s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * 撤回完毕后，更新列表
     *
     * @param messageExtBean
     */
    private void upDateChatMsgList(MessageExtBean messageExtBean) {
        MessageExtBean recallBean = messageExtBean;

        Object content = recallBean.getContent();
        // The recalled message ID is read back from the recall content by round-tripping it
        // through JSON.
        SubMsgRecallMsgBean subMsgRecallMsgBean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgRecallMsgBean.class);
        String messageID = subMsgRecallMsgBean.getMessageID();

        //根据消息messageID取出Message
        EMMessage message = EMClient.getInstance().chatManager().getMessage(messageID);
        // The local message's ext bean is switched to RECALL with the same recall content, written
        // back as base64 JSON, and saved with updateMessage before the list refreshes.
        MessageExtBean fetchMsgExtBean = MessageExtBean.fetchMsgExtBean(message);
        fetchMsgExtBean.setMessageType(MessageConstant.BasicMSG.RECALL);
        fetchMsgExtBean.setContent(content);
        message.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(fetchMsgExtBean)));

        //更新消息
        EMConversation conversation1 = EMClient.getInstance().chatManager().getConversation(fetchMsgExtBean.getConversation());
        conversation1.getMessage(messageID, true);
        EMClient.getInstance().chatManager().updateMessage(message);
        refresh();

        //更新消息列表id为conversationID的那条消息
        try {
            // When the recalled message is the conversation's last, its list item shows the recall
            // notice. Any exception, for example no last message, is swallowed.
            if (conversation1.getLastMessage().getMsgId().equals(messageID)) {
                MessageListManager.getInstance().recallMsgReviseConvItem(subMsgRecallMsgBean.getConversationID(), "你撤回了一条消息", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 把云盘消息转发到别人的消息
     */
    private void reSendMcloudSendFileMsg() {
        // Opens the member picker in mode 5 with this group's ID. The choice returns under
        // REQUEST_CODE_FILE_SEND_CONTACT and is sent by sendShareFileToSb.
        SelectMemberManage.ForwardInfo info = new SelectMemberManage.ForwardInfo();
        info.groupID = groupID;
        SelectMemberBaseActivity.callActivityForForwardOrShared(getActivity(), currentClientID, 5, info, Constant.REQUEST_CODE_FILE_SEND_CONTACT);
    }

    /**
     * +号按钮点击事件
     *
     * @param itemId
     * @param view
     * @return
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Entries that need a permission store currentType first, because
        // onRequestPermissionsResult uses it to open the right screen after a grant. Every path
        // returns false.
        Intent intent;
        switch (itemId) {
            case ChatFragmentConstant.ITEM_CAMERA:                    //拍照
                currentType = ChatFragmentConstant.ITEM_CAMERA;
                cameraPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_PICTURE:                    //图片
                currentType = ChatFragmentConstant.ITEM_PICTURE;
                sdCardPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_LOCATION:                   //位置
                currentType = ChatFragmentConstant.ITEM_LOCATION;
                locationPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_MUSTARRIVE:                   //必达
                // With the little-UI flag the must-arrive creation route opens directly; otherwise
                // a dialog asks for must-arrive or meeting.
                if (VersionUIConfig.isLittleUIChange) {
                    String uri = RouteTableConstant.getJumpCreateMustArriveUri(101, null, false);
                    UIRouter.getInstance().openUri(getContext(), uri, null);
                } else {
                    initMustArriveDialog();
                }
                break;
            case ChatFragmentConstant.ITEM_BUSINESS_CARD:                   //名片
                Bundle bundle = new Bundle();
                // The business-card screen gets the conversation ID as "group_id" and chatType 1.
                bundle.putString("group_id", conversationID);
                bundle.putInt("chatType", 1);
                IntentUtils.showActivity(getActivity(), SendPersonCartActivity.class, bundle);
                break;
            case ChatFragmentConstant.ITEM_FILE:                    //文件
                currentType = ChatFragmentConstant.ITEM_FILE;
                sdCardPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_MCLOUD:                    //云盘文件
                // The fragment is registered with the forward helper before the cloud picker
                // opens, so files chosen there are sent as this group's cards.
                MessageForwardHelper.getInstance().setGroupChatFrt(this, 1);
                intent = new Intent(getActivity(), ChatMcloudActivity.class);
                intent.putExtra("groupID", groupID);
                intent.putExtra("chatType", 1);
                startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_SNAPSHOT:                    //快拍
                currentType = ChatFragmentConstant.ITEM_SNAPSHOT;
                showCameraAction();
                break;
            case ChatFragmentConstant.ITEM_APPROVAL:                    //审批
                intent = new Intent(getActivity(), MainWebViewActivity.class);
                // Approval, quality, safety and construction share the local "/dist" bundle and
                // differ only by "modelType" and a few empty IDs. When the folder is missing, the
                // web view still starts but without a URL.
                File file = new File(absolutePath + "/dist");
                if (file.exists()) {
                    String approveUrl = absolutePath + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, approveUrl);
                    intent.putExtra("clientID", currentClientID);
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("modelType", "APPLY");
                    intent.putExtra("path", "");
                    intent.putExtra("approvedID", "");
                    intent.putExtra("modelID", "");
                }
                startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_CONS_PLAN:                    //计划
                // The plan page needs project info; without it a toast shows and nothing opens.
                if (projectDepartmentDetailInfo == null) {
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return false;
                }
                String planningFilesPath = getActivity().getFilesDir().getAbsolutePath();
                intent = new Intent(getActivity(), MainWebViewActivity.class);
                // The plan page uses its own "/planning" folder under the same files directory; a
                // missing folder again starts the web view without a URL.
                File planningFile = new File(planningFilesPath + "/planning");
                if (planningFile.exists()) {
                    String planningUrl = planningFilesPath + "/planning/index.html";
                    intent.putExtra(EXTRA_URL, planningUrl);
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("clientID",
                            String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    intent.putExtra("planID", "");
                    intent.putExtra("itemID", "");
                    intent.putExtra("isLocation", false);
                }
                getActivity().startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_DEVICE_MANAGE:                  //设备
                String deviceFilesPath = getActivity().getFilesDir().getAbsolutePath();
                intent = new Intent(getActivity(), MainWebViewActivity.class);
                // The device page uses the "/device" folder in the same way as the plan page.
                File deviceFile = new File(deviceFilesPath + "/device");
                if (deviceFile.exists()) {
                    String deviceUrl = deviceFilesPath + "/device/index.html";
                    intent.putExtra(EXTRA_URL, deviceUrl);
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("clientID",
                            String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    intent.putExtra("deviceID", "");
                    intent.putExtra("isLocation", false);
                }
                getActivity().startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_QUALATY:                  //质量
                intent = new Intent(getActivity(), MainWebViewActivity.class);
                File qualityFile = new File(absolutePath + "/dist");
                if (qualityFile.exists()) {
                    String qualityUrl = absolutePath + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, qualityUrl);
                    intent.putExtra("clientID", currentClientID);
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("modelType", "QUALITY");
                    intent.putExtra("path", "");
                    intent.putExtra("troubleType", 0);
                    intent.putExtra("qualityID", "");
                    intent.putExtra("troubleID", "");
                    intent.putExtra("modelID", "");
                }
                startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_SAFE:                  //安全
                intent = new Intent(getActivity(), MainWebViewActivity.class);
                File safeFile = new File(absolutePath + "/dist");
                if (safeFile.exists()) {
                    String safetyUrl = absolutePath + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, safetyUrl);
                    intent.putExtra("clientID", currentClientID);
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("modelType", "SAFETY");
                    intent.putExtra("path", "");
                    intent.putExtra("troubleType", 0);
                    intent.putExtra("qualityID", "");
                    intent.putExtra("troubleID", "");
                    intent.putExtra("modelID", "");
                }
                startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_PROJECT_PROGRESS:                  //进度
                Bundle bundle1 = new Bundle();
                // Project progress is a native screen opened with the group and client IDs.
                bundle1.putString("groupId", groupID);
                bundle1.putString("clientId", currentClientID);
                IntentUtils.showActivity(getContext(), ProjectProgressBuildingListActivity.class, bundle1);
                break;
            case ChatFragmentConstant.ITEM_CONS_LOG:                  //施工
                intent = new Intent(getActivity(), MainWebViewActivity.class);
                File faceFile = new File(absolutePath + "/dist");
                if (faceFile.exists()) {
                    String constructionUrl = absolutePath + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, constructionUrl);
                    intent.putExtra("clientID", currentClientID);
                    intent.putExtra("groupID", groupID);
                    intent.putExtra("cityCode", cityCode);
                    intent.putExtra("modelType", "CONSTRUCTION");
                    intent.putExtra("path", "");
                    intent.putExtra("logID", "");
                    intent.putExtra("modelID", "");
                }
                startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_SIGN:                  //定位位置
                // The sign entry shares the location permission check. When no permission request
                // is needed, locationPermissionCheck opens the location picker (request 5); only
                // the permission-grant callback opens the attendance screen for this type.
                currentType = ChatFragmentConstant.ITEM_SIGN;
                locationPermissionCheck();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     *定位
     */
    private void locationPermissionCheck() {
        ArrayList<PERMISSION_TYPE_ENUM> permissionList = new ArrayList<>();
        permissionList.add(PERMISSION_TYPE_ENUM.PERMISSION_LOCATION_COARSE);
        permissionList.add(PERMISSION_TYPE_ENUM.PERMISSION_LOCATION_COARSE);
        // When permissions must be asked, the request is made on Android M and later and the
        // method returns; the result arrives in onRequestPermissionsResult. Otherwise the location
        // picker opens with request code 5.
        if (PermissionChecker.getInstance().isNeedApplyPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionChecker.getInstance().checkPermissionBeforeApply(permissionList, getActivity());
            }
        } else {
            Intent intent = new Intent(getActivity(), NewSelectCityActivity.class);
            intent.putExtra("LOCATION", true);
            startActivityForResult(intent, 5);
        }
    }

    /**
     * 图集
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void sdCardPermissionCheck() {
        ArrayList<PERMISSION_TYPE_ENUM> permissionList = new ArrayList<>();
        permissionList.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        permissionList.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_READ);
        // Only the file and picture types open anything. Files use MOBILE_FILE_REQ_CODE without
        // the "chat" extra that the permission callback adds, and pictures open the album with
        // request code 4.
        if (PermissionChecker.getInstance().isNeedApplyPermission()) {
            PermissionChecker.getInstance().checkPermissionBeforeApply(permissionList, getActivity());
        } else {
            if (currentType == ChatFragmentConstant.ITEM_FILE) {
                Intent intent = new Intent(getActivity(), MobileFileActivity.class);
                startActivityForResult(intent, XZBaseMessageFragment.MOBILE_FILE_REQ_CODE);
            } else if (currentType == ChatFragmentConstant.ITEM_PICTURE) {
                Intent intent = new Intent(getActivity(), IdentifyAlbumActivity.class);
                startActivityForResult(intent, 4);
            }
        }
    }

    /**
     * 拍摄
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void cameraPermissionCheck() {
        ArrayList<PERMISSION_TYPE_ENUM> permissionList = new ArrayList<>();
        permissionList.add(PERMISSION_TYPE_ENUM.PERMISSION_MICROPHONE);
        permissionList.add(PERMISSION_TYPE_ENUM.PERMISSION_CAMERA);
        permissionList.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        // Without a pending permission request, the camera opens allowing both photo and video;
        // its result returns under request code 6.
        if (PermissionChecker.getInstance().isNeedApplyPermission()) {
            PermissionChecker.getInstance().checkPermissionBeforeApply(permissionList, getActivity());
        } else {
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            intent.putExtra("isAllowPic", true);
            intent.putExtra("isAllowVideo", true);
            startActivityForResult(intent, 6);
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限申请结果
        if (requestCode == PERMISSION_TYPE_ENUM.PERMISSION_APPLY_REQUESTCODE) {
            PermissionChecker.getInstance().checkPermissionAfterApply(getActivity(), new IPermissionApplySuccCallBack() {
                @Override
                public void onPermissionApplySucc() {
                    Intent intent;
                    switch (currentType) {
                        case ChatFragmentConstant.ITEM_LOCATION:                       //定位
                            intent = new Intent(getActivity(), NewSelectCityActivity.class);
                            intent.putExtra("LOCATION", true);
                            startActivityForResult(intent, 5);
                            break;
                        case ChatFragmentConstant.ITEM_CAMERA:
                            intent = new Intent(getActivity(), CameraActivity.class);
                            intent.putExtra("isAllowPic", true);
                            intent.putExtra("isAllowVideo", true);
                            startActivityForResult(intent, 6);
                            break;
                        case ChatFragmentConstant.ITEM_PICTURE:       //图片
                            intent = new Intent(getActivity(), IdentifyAlbumActivity.class);
                            startActivityForResult(intent, 4);
                            break;
                        case ChatFragmentConstant.ITEM_FILE:                       //文件
                            Bundle bundle = new Bundle();
                            bundle.putInt("chat", 2);
                            IntentUtils.showActivityForResult(getActivity(), MobileFileActivity.class, XZBaseMessageFragment.MOBILE_FILE_REQ_CODE, bundle);
                            break;
                        case ChatFragmentConstant.ITEM_SNAPSHOT:                       //快拍
                            // The snapshot type opens the snapshot camera directly, without the
                            // capture-intent and temp-file checks in showCameraAction.
                            startActivity(new Intent(getActivity(), SnapShotCameraActivity.class).putExtra("groupID", groupID));
                            break;
                        case ChatFragmentConstant.ITEM_SIGN:                       //考勤
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("clientID", currentClientID);
                            bundle1.putString("groupID", groupID);
                            IntentUtils.showActivity(getActivity(), AttendanceMainActivity.class, bundle1);
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void setUpView() {
         /*
        实现本类需要实现的接口
         */
        setChatFragmentListener(this);
        // Both listeners are registered before super.setUpView(). The static registration in
        // NewMessageHandleManage is cleared again in onDestroy.
        setForwardPrepareListener(this);
        NewMessageHandleManage.setGroupChatFrt(this);

        super.setUpView();
        // Attaches the @ and DEL handling to the input, so it needs inputMenu to exist.
        initTextWatcher();
        // The host must be a GroupChatAty; the cast throws for any other activity.
        groupChatAty = (GroupChatAty) getActivity();

        conversationID = ((GroupChatAty) getActivity()).getConversationID();
        currentClientID = ((GroupChatAty) getActivity()).getCurrentClientID();
        currentTochatID = conversationID;
        // The target ID is the group conversation and the business type is group (1) for every
        // send from this screen.
        busnissType = 1;
        groupName = groupChatAty.title;

        // Pending @ IDs saved by onPause are restored into the base class through setClientIDStr,
        // then the local copy is cleared.
        clientIDStr = PreferencesUtils.getString(getContext(), conversationID + "clientIDStr");
        if (!StringUtils.checkEmpty(clientIDStr)) {
            setClientIDStr(clientIDStr);
            clientIDStr = "";
        }
        // A saved draft is restored with emoji spans rebuilt and the cursor placed at its end.
        String drafts = MessageDraftCache.getInstance().getDraftCache(conversationID);
        if (!StringUtils.checkEmpty(drafts)) {
            Spannable smiledText = EaseSmileUtils.getSmiledText(UnionApplication.getContext(), drafts);
            inputMenu.getPrimaryMenu().getEditText().setText(smiledText, TextView.BufferType.SPANNABLE);
            inputMenu.getPrimaryMenu().getEditText().setSelection(inputMenu.getPrimaryMenu().getEditText().getText().toString().length());
        }

        // The mute state is fetched last, after the input exists for the handler to update.
        getGroupBanInfo();
    }

    public void setGroupChatDetailInfo(AllGroupChatItem groupChatDetailInfo) {
        this.groupChatDetailInfo = groupChatDetailInfo;
        //根据详情信息设置必要的信息
        groupName = groupChatDetailInfo.getGroupChatName();
        // The sync flag is inverted (0 becomes "1") and also stored under conversationID +
        // "_SycToMcloud". conversationID must already be set by setUpView or the key starts with
        // "null". The @all permission comes from getAdminAtOnly() matching ADMIN_AT_ONLY.
        String sycStr = groupChatDetailInfo.getSyncDataToMCloud() == 0 ? "1" : "0";
        isSyc = sycStr;
        XZKVStore.getInstance().insertOrUpdate(conversationID+"_SycToMcloud",sycStr);
        //设置是否可以@所有人
        isCanAtAll = groupChatDetailInfo.getAdminAtOnly() == ADMIN_AT_ONLY;
    }

    public void setProjectDepartmentDetailInfo(ProjectDepartmentItem projectDepartmentDetailInfo) {
        this.projectDepartmentDetailInfo = projectDepartmentDetailInfo;
        // Null input leaves cityCode, groupID and the folder data unchanged.
        if (this.projectDepartmentDetailInfo != null) {
            cityCode = this.projectDepartmentDetailInfo.getCityCode();
            groupID = projectDepartmentDetailInfo.getGroupID();
            // The cloud folder list is cached as JSON under groupID +
            // "-projectGroupFileAndFolderList". A hit resolves folderID at once; a miss or a parse
            // failure fetches the list from the network instead.
            String projectGroupFileAndFolderListStr = XZKVStore.getInstance().get(this.projectDepartmentDetailInfo.getGroupID() + "-projectGroupFileAndFolderList");
            if (projectGroupFileAndFolderListStr == null) {
                //获取脉盘群组列表
                getGroupFolderList(this.projectDepartmentDetailInfo.getGroupID());
            } else {
                try {
                    McloudProjectGroupFileAndFolderListRepBean mcloudProjectGroupFileAndFolderListRepBean = GsonUtils.parseJson(projectGroupFileAndFolderListStr, McloudProjectGroupFileAndFolderListRepBean.class);
                    projectGroupFileAndFolderList = mcloudProjectGroupFileAndFolderListRepBean;
                    getFolderID();
                } catch (Exception e) {
                    XLog.e("解析存储的脉盘群组列表缓存出错了："+e.getMessage());
                    //获取脉盘群组列表
                    getGroupFolderList(this.projectDepartmentDetailInfo.getGroupID());
                    e.printStackTrace();
                }
            }
        }
    }

    public void setupWaterMark() {
        // The watermark stays hidden (0) when no project info is known, and nothing is drawn
        // unless the host activity is alive.
        int isOpen = 0;
        if (projectDepartmentDetailInfo != null) {
            isOpen = projectDepartmentDetailInfo.getGroupWaterMark();
        }
        isFirstTime = true;
        if (groupChatAty != null && groupChatAty.isAlive()) {
            updateWaterMark(isOpen, isFirstTime);
        }
    }

    private void updateWaterMark(int isOpen, boolean isFirstTime) {
        if (isOpen == 1) {
            String houniurenName = UserInstance.getInstance().getNowUserName();
            String indiaphone = UserInstance.getInstance().getNowLoginName();
            String positionName = projectDepartmentDetailInfo.getGroupName();
            // The second watermark line is the user name plus the last four characters of the
            // login name, e.g. "user1234" gives "1234"; a login name shorter than four characters
            // throws.
            String indiaStr = indiaphone.substring(indiaphone.length() - 4, indiaphone.length());
            WaterMarkProduceManage.getInstance().setWaterMarkTextBg(groupChatAty.ivWaterMark, getActivity(), "脉门  " + positionName, houniurenName + " " + indiaStr);
            groupChatAty.ivWaterMark.setVisibility(View.VISIBLE);
        } else {
            groupChatAty.ivWaterMark.setVisibility(View.GONE);
        }
    }

    //获取群组限制禁言中数据
    public void getGroupBanInfo() {
        // The network lookup runs on an IO thread and writes the field from there. Only a non-null
        // result posts an immediate redraw; a failure is logged and the bar keeps its current
        // state.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                //获取禁言信息
                userNotSpeakInfo = OrganizationalStructureRequestManage.getInstance().getUserNotSpeakInfo(currentClientID, conversationID);
                if (userNotSpeakInfo != null) {
                    if (handler == null) {
                        return;
                    }
                    handler.sendEmptyMessageAtTime(0, 0);
                } else {
                    KLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }


    private void initTextWatcher() {
        inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Opens the @ picker when the text ends with "@" and shouldJump is set. The key
                // listener sets shouldJump only while the field is empty, so an "@" typed into an
                // empty field opens the picker but "a@" does not.
                if (s.toString().endsWith("@") && shouldJump) {
                    Bundle b = new Bundle();
                    b.putBoolean("EXTRA_ALLGROUPCHAT", true);
                    b.putBoolean("isCanAtAll", isCanAtAll);
                    b.putString("inputStr", s.toString());
                    // Reads the admin ID from the group detail, so setGroupChatDetailInfo must
                    // have run before "@" is typed.
                    b.putString("groupAdminID", groupChatDetailInfo.getGroupAdminID());
                    if (!StringUtils.checkEmpty(clientIDStr)) {
                        b.putString("clientIDStr", clientIDStr);
                    }
                    b.putString("EXTRA_ID", currentConversationID);
                    b.putString("groupName", groupName);
                    IntentUtils.showActivityForResult(getActivity(), AtSelectorActivity.class, REQUEST_CODE_SELECT_AT_USER, b);
                } else {
                    // Clearing the input to blank also drops any picked @ IDs.
                    if (StringUtils.checkEmpty(s.toString().trim())) {
                        clientIDStr = "";
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        inputMenu.getPrimaryMenu().getEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On DEL down, checkBlank records where a whole mention starts. On DEL up,
                // everything from there to the cursor is removed and the marker resets to -1.
                // Example: "hi @Ann" with a member named "Ann": the mark is 3, the key removes
                // "n", and delete(3, 6) leaves "hi ".
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    // 判断删除@
                    if (KeyEvent.ACTION_DOWN == event.getAction()) {
                        checkBlank();
                    }
                    if (KeyEvent.ACTION_UP == event.getAction()) {
                        if (toDelKeyUpIndex >= 0) {
                            int selectionStart = inputMenu.getPrimaryMenu().getEditText().getSelectionStart();
                            inputMenu.getPrimaryMenu().getEditText().getText().delete(toDelKeyUpIndex, selectionStart);
                            inputMenu.getPrimaryMenu().getEditText().setSelection(toDelKeyUpIndex);
                        }
                        toDelKeyUpIndex = -1;
                    }
                }


                // shouldJump is refreshed after every key event from the current text, so only an
                // empty field allows the next "@" to open the picker.
                String inputStr = inputMenu.getPrimaryMenu().getEditText().getText().toString();
                if (inputStr.equals("")) {
                    shouldJump = true;
                } else {
                    shouldJump = false;
                }
                return false;
            }
        });

    }

    private void checkBlank() {
        String inputText = inputMenu.getPrimaryMenu().getEditText().getText().toString();
        int start = inputMenu.getPrimaryMenu().getEditText().getSelectionStart();
        // A cursor at 0 or 1 leaves no room for "@name", so nothing is marked.
        if (start <= 1) {
            return;
        }
        // The search for "@" stops one character before the cursor, and the name runs from just
        // after that "@" to the cursor. With no "@", lastIndexOf is -1 and the name starts at 0.
        String substring = inputText.substring(0, start - 1);
        int lastIndexOf = substring.lastIndexOf("@");
        String mentionName = inputText.substring(lastIndexOf + 1, start);
        for (OrgStrMemberItem item : allGroupChatMemberList) {
            String showName = item.getUserName();
            if (mentionName.equals(showName)) {
                toDelKeyUpIndex = lastIndexOf;
            }
        }
    }

    /**
     * register menu item
     */
    @Override
    protected void registerExtendMenuItem() {
        // The base items are registered first, then the six entries from the parallel arrays.
        super.registerExtendMenuItem();
        inputMenu.registerExtendMenuItem(menuNames, menuIcons, redVisible, ITEM, extendMenuItemClickListener);
    }

    /**
     * 快拍
     */
    private void showCameraAction() {
        // 判断是否有相机
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Requires an app that handles image capture and a temp file that was actually created;
        // otherwise only a toast shows. The capture intent itself is never launched, and the
        // snapshot camera opens in its place.
        if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                mTmpFile = FileUtils.createTmpFile(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                initCAMERA(captureIntent);
            } else {
                Toast.makeText(getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    private void initCAMERA(Intent intent) {
        ArrayList<PERMISSION_TYPE_ENUM> permissionList = new ArrayList<>();
        permissionList.add(PERMISSION_TYPE_ENUM.PERMISSION_CAMERA);
        permissionList.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        // Asks for camera and write permissions when needed, and on a grant the callback opens the
        // snapshot camera. Otherwise the snapshot camera opens now with the group ID.
        if (PermissionChecker.getInstance().isNeedApplyPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionChecker.getInstance().checkPermissionBeforeApply(permissionList, getActivity());
            }
        } else {
            startActivity(new Intent(getActivity(), SnapShotCameraActivity.class).putExtra("groupID",groupID));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECTOR) {         //选择成员或群聊
                // Forward targets come from the picker's state in SelectMemberManage;
                // contextMenuMessage is forwarded only if at least one target was chosen.
                ArrayList<ForwardBean> arrayList1s = MessageForwardHelper.getInstance().convertForwardToList(SelectMemberManage.getOpenType());
                if (arrayList1s.size() > 0) {
                    MessageForwardHelper.getInstance().forwardMessage(contextMenuMessage, null, arrayList1s);
                }

            } else if (requestCode == REQUEST_CODE_SELECT_AT_USER) {
                //@回调
                if (data.getExtras() == null) {
                    // A result without extras is only logged and nothing changes.
                    XLog.e("@user数据返回为空");
                    return;
                }
                // The picker returns RESULT_ATLIST and RESULT_ATTYPE, read by the ait manager: it puts
                // "@name " after the typed "@" and holds the members (type 1) or everyone (type 2,
                // sent with no IDs).
                aitManager.onActivityResult(AtSelectorActivity.REQUEST_CODE, resultCode, data);
                // The IDs are rebuilt from aitManager after it has processed the result. An "@all"
                // pick (type "2") clears them and sets from-type 2; a member pick passes them on
                // with from-type 1.
                clientIDStr = TextUtils.join(",", aitManager.getAitTeamMember());
                boolean isAtAll = "2".equals(data.getStringExtra(AtSelectorActivity.RESULT_ATTYPE));
                if (isAtAll) {
                    setFromType(2);
                    setClientIDStr("");
                    clientIDStr = "";
                } else {
                    setFromType(1);
                    setClientIDStr(clientIDStr);
                }

                // Cleared so the "@" just completed does not reopen the picker; only an empty
                // field sets it again.
                shouldJump = false;

            } else if (requestCode == 10000) {  // 图片编辑返回
                // The edited image path is read from the picker's forward info, and graffiti is
                // sent with it to each filtered target.
                ArrayList<ForwardBean> arrayList1s = MessageForwardHelper.getInstance().convertForwardListToFilter(SelectMemberManage.getOpenType());

                String results = SelectMemberManage.getForwardInfo().imagePath;
                if (arrayList1s.size() > 0) {
                    // 转发图片
                    MessageForwardHelper.getInstance().sendImageMessage(graffiti, results, arrayList1s);
                }

            } else if (requestCode == 5) {
                // The location card is sent in both upload outcomes: with the uploaded map
                // screenshot URL on success, with an empty image URL on failure. A null URL list
                // on success sends nothing.
                String screenShotPath = data.getStringExtra("screenShotPath");
                LocationListItemBean explodeItemBean = GsonUtils.parseJson(data.getStringExtra("json"), LocationListItemBean.class);
                LatLonPoint latLonPoint = explodeItemBean.getLatLonPoint();
                double lat = latLonPoint.getLatitude();
                double lon = latLonPoint.getLongitude();
                final String detailLocationStr = explodeItemBean.getLocationDetailStr();
                final String locationTitle = explodeItemBean.getLocationStr();

                final SubMsgLocation subMsgLocation = new SubMsgLocation();
                subMsgLocation.latitude = lat;
                subMsgLocation.longitude = lon;
                subMsgLocation.locationStr = locationTitle;
                subMsgLocation.subLocationStr = detailLocationStr;

                final UploadManager uploadManager = new UploadManager();
                UploadImageHelper uploadImageHelper = new UploadImageHelper(getActivity());
                uploadImageHelper.uploadImage(screenShotPath, new UploadImageHelper.UploadImageListener() {
                    @Override
                    public void onSuccess(List<String> uploadImgPath) {
                        if (uploadImgPath != null) {
                            subMsgLocation.imgURL = uploadImgPath.get(0);
                            MessageForwardHelper.getInstance().sendCardMessage(locationTitle, ((GroupChatAty) getActivity()).title, "", conversationID, EMMessage.ChatType.GroupChat, MessageConstant.BusinessType.GROUP, MessageConstant.BasicMSG.LOCATION, subMsgLocation, GroupChatFrt.this, null);
                        }
                    }

                    @Override
                    public void onFailure() {
                        XLog.e("定位图片上传七牛失败");
                        subMsgLocation.imgURL = "";
                        MessageForwardHelper.getInstance().sendCardMessage(locationTitle, ((GroupChatAty) getActivity()).title, "", conversationID, EMMessage.ChatType.GroupChat, MessageConstant.BusinessType.GROUP, MessageConstant.BasicMSG.LOCATION, subMsgLocation, GroupChatFrt.this, null);
                    }
                });
            } else if (requestCode == XZBaseMessageFragment.MOBILE_FILE_REQ_CODE) {//手机文件返回
                // Each picked file becomes an upload task into this group's cloud folder. Size is
                // divided by 1000, e.g. 2,500,000 becomes 2500. folderID must already be resolved.
                // A failed task is only printed and the loop continues.
                MessageForwardHelper.getInstance().setGroupChatFrt(this, 1);
                ArrayList<MobileFileBean> mSelectFileList;
                mSelectFileList = (ArrayList<MobileFileBean>) data.getSerializableExtra("mSelectFileList");
                if (mSelectFileList != null) {
                    if (mSelectFileList.size() == 0) {
                        return;
                    }
                    XLog.i("mSelectFileList.size:" + mSelectFileList.size());
                    ArrayList<MobileFileBean> tempList = new ArrayList<>(mSelectFileList);
                    for (int i = 0; i < tempList.size(); i++) {
                        MobileFileBean mobileFileBean = tempList.get(i);
                        String path = mobileFileBean.getFilePath();
                        long size = mobileFileBean.getFileSize();
                        String suffix = MaipanFileNameManage.getInstance().getFileNameSuffix(path);
                        McloudFileInfo mCurrentFileBean = new McloudFileInfo.Builder()
                                .withFileID("")             //文件ID
                                .withFileName(path)         //文件名
                                .withFileSize(size / 1000)  //文件大小
                                .withCreateClientID(String.valueOf(mCurrentClientId))   //客户ID
                                .withCreateTime(0)          //文件创建时间
                                .withFolderID(folderID) //文件夹ID
                                .withfsMetaID("")           //文件镜像ID
                                .withRootFolderID(folderID) //文件存储的根目录
                                .withSortKey("")            //排序键 暂时没有用
                                .withSuffix(suffix)         //文件后缀
                                .withUpdateTime(0)          //文件更新时间
                                .withGroupID(groupID)         //群组ID
                                .withPath(path)             //路径
                                .build();

                        UploadManager uploadManager = MaipanSpaceUDManage.getInstance().getUploadManager();
                        UDUpLoadTask upLoadTask = new UDUpLoadTask(uploadManager, mCurrentFileBean, 3, 1111);
                        try {
                            MaipanSpaceUDManage.getInstance().addTask(upLoadTask);
                        } catch (UDException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestCode == Constant.REQUEST_CODE_FILE_SEND_CONTACT) {
                //云盘文件转发给选中的对象
                final FragmentActivity activity = getActivity();
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = GsonUtils.parseJson(GsonUtils.toJson(MessageExtBean.fetchMsgExtBean(contextMenuMessage).getContent()), SubMsgFileSendMcloudFile.class);
                        String fileID = subMsgFileSendMcloudFile.getFileID();
                        if (McloudRequestManage.getInstance().sendShareFileToSB(activity, currentClientID, fileID) != null) {
                            ArrayList<ForwardBean> previousFowardList = MessageForwardHelper.getInstance().convertForwardListToFilter(SelectMemberManage.getOpenType());
                            activity.runOnUiThread(() -> {
                                if (previousFowardList.size() > 0) {
                                    for (ForwardBean forwardBean :
                                            previousFowardList) {
                                        sendShareFileToSb(subMsgFileSendMcloudFile, forwardBean.getForwardToId(), forwardBean.getForwardtoName(), forwardBean.getForwardingToType());
                                    }
                                    ToastUtils.showShort("已发送");
                                }
                            });
                        }
                    }
                });
            } else if (requestCode == 6) {                          //拍摄界面返回  需要将拍攝的圖片发送出去
                // Exactly one of video or picture must be flagged; both or neither only logs an
                // error.
                boolean isVideo = data.getBooleanExtra("isVideo", false);
                boolean isPic = data.getBooleanExtra("isPic", false);
                if (isVideo && !isPic) {
                    String filePath = data.getStringExtra("filePath");
                    // Video length arrives in milliseconds and is stored in whole seconds, e.g.
                    // 12,345 gives 12.
                    int timeLength = (int) (data.getLongExtra("videoLength", 0) / 1000);
                    long videoSize = new File(filePath).length();
                    //视频封面的路径
                    String fileThumbInPath = data.getStringExtra("videoShotPath");
                    //拿到本地文件的宽高 //添加bean
                    Bitmap fileThumbInBitmap = BitmapFactory.decodeFile(fileThumbInPath);
                    int fileThumbInWidth = fileThumbInBitmap.getWidth();
                    int fileThumbInHeight = fileThumbInBitmap.getHeight();

                    subMsgVideo = new SubMsgVideo();
                    subMsgVideo.setThumbnailUrl("");
                    subMsgVideo.setLength(timeLength);
                    subMsgVideo.setThumbnailWidth(fileThumbInWidth);
                    subMsgVideo.setThumbnailHeight(fileThumbInHeight);
                    subMsgVideo.setVideoSize(videoSize);

                    upLoadVideoShotPic(filePath, timeLength, fileThumbInPath, MessageConstant.BasicMSG.VIDEO);

                } else if (!isVideo && isPic) {
                    String filePath = data.getStringExtra("filePath");
                    subMsgPicBean = new SubMsgPicBean();
                    // The photo's dimensions are read from the decoded file, and the file names
                    // are built from the current time.
                    Bitmap picLocationShotBitmap = BitmapFactory.decodeFile(filePath);
                    int width = picLocationShotBitmap.getWidth();
                    int height = picLocationShotBitmap.getHeight();

                    subMsgPicBean = new SubMsgPicBean();
                    subMsgPicBean.setThumbnailWidth(width);
                    subMsgPicBean.setThumbnailHeight(height);
                    subMsgPicBean.setImageFileName("pic_" + System.currentTimeMillis() + ".jpg");
                    subMsgPicBean.setThumbnailFileName("thumbnail_" + System.currentTimeMillis() + ".jpg");

                    // For a picture the photo itself is uploaded; no video path or length applies.
                    upLoadVideoShotPic(null, 0, filePath, MessageConstant.BasicMSG.PIC);
                } else {
                    KLog.e("拍摄出错");
                }
            }
        }
    }

    /**
     * 图集的回调
     *
     * @param picList
     */

    @Override
    protected void  upLoadPicFile(ArrayList<AlbumItemBean> picList) {
        /*
        先提取图片集和视频集
         */
        ArrayList<String> realPicUrl = new ArrayList<>();
        // Album items are split by type: pictures as local paths and videos as whole items. Each
        // group is sent only when non-empty, and other types are dropped.
        ArrayList<AlbumItemBean> albumList = new ArrayList<>();
        for (AlbumItemBean albumItemBean : picList) {
            int picOrVideo = albumItemBean.getType();
            switch (picOrVideo) {
                case AlbumConstant.ALBUM_RES_TYPE_PIC:
                    realPicUrl.add(albumItemBean.getResLocalPath());
                    break;
                case AlbumConstant.ALBUM_RES_TYPE_VIDEO:
                    albumList.add(albumItemBean);
                    break;
            }
        }


        boolean xuyaosendpic = ObjectUtils.isNotEmpty(realPicUrl);
        boolean xuyaosendvideo = ObjectUtils.isNotEmpty(albumList);
        if (xuyaosendpic) {
            sendAlbumImageMessage(realPicUrl);
        }
        if (xuyaosendvideo) {
            sendAlbumVideoMessage(albumList);
        }
    }

    /**
     * @param picList 发送图集视频信息
     */
    private void sendAlbumVideoMessage(ArrayList<AlbumItemBean> picList) {
        for (int i = 0; i < picList.size(); i++) {
            AlbumItemBean filePath1 = picList.get(i);
            String resLocalPath = filePath1.getResLocalPath();
            // Each video gets a mini-kind thumbnail saved to a file and decoded back. A video
            // whose thumbnail does not decode is skipped without a message.
            Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(resLocalPath, MediaStore.Images.Thumbnails.MINI_KIND);
            String initImagePath = FileUtil.saveBitmap("videoThumbail", videoThumbnail);
            Bitmap picLocationShotBitmap = BitmapFactory.decodeFile(initImagePath);
            if (picLocationShotBitmap != null) {
                subMsgVideo = new SubMsgVideo();
                subMsgVideo.setThumbnailUrl("");
                subMsgVideo.setLength((int) (filePath1.getTimeLength() / 1000));
                subMsgVideo.setThumbnailWidth(picLocationShotBitmap.getWidth());
                subMsgVideo.setThumbnailHeight(picLocationShotBitmap.getHeight());
                subMsgVideo.setVideoSize(new File(filePath1.getResLocalPath()).length());

                // The item's length is converted from milliseconds to seconds, the same as for
                // camera videos.
                upLoadVideoShotPic(resLocalPath, (int) (filePath1.getTimeLength() / 1000), initImagePath, MessageConstant.BasicMSG.VIDEO);
            }
        }
    }

    /**
     * @param picList 发送图集图片信息
     */
    private void sendAlbumImageMessage(ArrayList<String> picList) {
        UploadImageHelper uploadImageHelper = new UploadImageHelper(getActivity());
        // All pictures go up in one upload. urlList index i is paired with picList index i, so the
        // helper must return URLs in input order.
        uploadImageHelper.uploadImage(picList, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> urlList) {
                if (urlList != null) {
                    for (int i = 0; i < urlList.size(); i++) {
                        String filePath1 = picList.get(i);
                        // subMsgPicBean is rebuilt for each picture right before sendImageMessage,
                        // because onSetMessageAttributes reads the field during that send.
                        subMsgPicBean = new SubMsgPicBean();
                        Bitmap picLocationShotBitmap = BitmapFactory.decodeFile(filePath1);
                        int width = picLocationShotBitmap.getWidth();
                        int height = picLocationShotBitmap.getHeight();

                        subMsgPicBean = new SubMsgPicBean();
                        subMsgPicBean.setThumbnailWidth(width);
                        subMsgPicBean.setThumbnailHeight(height);
                        subMsgPicBean.setImageFileName("pic_" + System.currentTimeMillis() + ".jpg");
                        subMsgPicBean.setThumbnailFileName("thumbnail_" + System.currentTimeMillis() + ".jpg");
                        subMsgPicBean.setRemoteUrl(urlList.get(i));
                        // The thumbnail URL is the remote URL with a fixed query suffix appended;
                        // the same suffix is used for camera pictures and video covers.
                        subMsgPicBean.setThumbnailUrl(urlList.get(i) + "?imageMogr2/thumbnail/!25p");
                        sendImageMessage(filePath1);
                    }
                }
            }

            @Override
            public void onFailure() {
                // Failure is only logged; none of the pictures are sent.
                XLog.e("图片上传七牛失败");
            }
        });
    }

    /**
     * @param videoFileLocalPath 视频文件
     * @param videoTimeLength    视频时长
     * @param videoShotPath      视频截图
     */
    private void upLoadVideoShotPic(final String videoFileLocalPath, final int videoTimeLength, String videoShotPath, final int type) {
        // Snapshots the current video bean so that, when several videos upload at once, each
        // callback puts back its own bean before sendVideoMessage reads the field.
        final SubMsgVideo pendingVideo = subMsgVideo;
        UploadImageHelper uploadImageHelper = new UploadImageHelper(getActivity());
        uploadImageHelper.uploadImage(videoShotPath, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> uploadImgPath) {
                if (uploadImgPath != null) {
                    if (type == MessageConstant.BasicMSG.VIDEO) {
                        subMsgVideo = pendingVideo;
                        subMsgVideo.setThumbnailUrl(uploadImgPath.get(0) + "?imageMogr2/thumbnail/!25p");
                        sendVideoMessage(videoFileLocalPath, videoShotPath, videoTimeLength);
                    } else if (type == MessageConstant.BasicMSG.PIC) {
                        subMsgPicBean.setRemoteUrl(uploadImgPath.get(0));
                        subMsgPicBean.setThumbnailUrl(uploadImgPath.get(0) + "?imageMogr2/thumbnail/!25p");
                        sendImageMessage(videoShotPath);
                    }
                }
            }

            @Override
            public void onFailure() {
                // Failure only logs; the video or picture is not sent.
                XLog.e("视频截图上传七牛失败");
            }
        });


    }

    /**
     * @param subMsgFileSendMcloudFile 转发的文件属性
     * @param toId                     目标对象Id
     * @param toName                   目标对象Name
     * @param toType                   目标对象类型
     */
    private void sendShareFileToSb(SubMsgFileSendMcloudFile subMsgFileSendMcloudFile, String toId, String toName, int toType) {
        XLog.d(toId + "...+" + toName + ",,," + toType);
        EMMessage.ChatType chatType = null;
        int type = 0;
        // Target type 0 sends as a single chat; 1 and 2 both send as group chats, and the same
        // number is passed as the business type. Any other value leaves chatType null.
        if (toType == 0) {
            type = 0;
            chatType = EMMessage.ChatType.Chat;
        } else if (toType == 1) {
            type = 1;
            chatType = EMMessage.ChatType.GroupChat;
        } else if (toType == 2) {
            type = 2;
            chatType = EMMessage.ChatType.GroupChat;
        }
        subMsgFileSendMcloudFile.setBelongGroupID(groupID);
        // The card title is "[文件]" + name + "." + suffix, e.g. "plan" and "pdf" give
        // "[文件]plan.pdf". This group's ID is written into the payload first.
        MessageForwardHelper.getInstance().sendCardMessage
                ("[文件]" + subMsgFileSendMcloudFile.getFileName() + "." + subMsgFileSendMcloudFile.getSuffix(), toName, "", toId, chatType, type, MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE, subMsgFileSendMcloudFile, GroupChatFrt.this, null);
    }

    /**
     * Lets ForwardMsgHelper set the message attributes for the receiver and chat type before the
     * base class forwards the message.
     */
    @Override
    public void onForwardBefore(EMMessage emMessage, int chatType, String receiver) {
        // 预先处理转发消息的属性操作

        new ForwardMsgHelper(getActivity()).setAttrsBeforeForward(emMessage, chatType, receiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        //会话草稿 暂存
        String currentInputStr = inputMenu.getPrimaryMenu().getEditText().getText().toString();
        // Non-blank input saves the draft, the picked @ IDs and getFromType(). Blank input still
        // saves the draft text but clears the IDs and stores at-type 0.
        boolean clientIDStrTypeNull = currentInputStr != null && !StringUtils.checkEmpty(currentInputStr.trim());
        int atTpye = 0;
        if (clientIDStrTypeNull) {
            GroupChatAty activity = (GroupChatAty) getActivity();
            MessageDraftCache.getInstance().setDraftCache(currentInputStr, conversationID);
            PreferencesUtils.putString(getContext(), conversationID + "clientIDStr", clientIDStr);
            atTpye = getFromType();
        } else {
            GroupChatAty activity = (GroupChatAty) getActivity();
            MessageDraftCache.getInstance().setDraftCache(currentInputStr, conversationID);
            PreferencesUtils.putString(getContext(), conversationID + "clientIDStr", "");
        }
        PreferencesUtils.putInt(getContext(), conversationID + "atType", atTpye);
        // The conversation is marked read in the list manager on every pause.
        MessageListManager.getInstance().readOneChatAllMessageWithConversation(conversationID);
        super.onPause();
    }

    private void produceAndSendLeaveMessage(final ForwardBean forwardBean, final EMMessage forwardMessageTemp) {
        // Runs only when the forward carries a leave message. The forwarded message's ext bean
        // becomes a text payload holding that message, with a new timestamp and a local ID made
        // from the MD5 of the target, own client ID and send time.
        if (!StringUtils.checkEmpty(forwardBean.getForwardingLeaveMsg())) {
            MessageExtBean forwardMsgExtBean = MessageExtBean.fetchMsgExtBean(forwardMessageTemp);
            EMMessage emMessage = EMMessage.createTxtSendMessage(forwardBean.getForwardingLeaveMsg(), forwardBean.getForwardToId());
            SubMsgText subMsgText = new SubMsgText();
            subMsgText.setAtList("");
            subMsgText.setAtType(0);
            subMsgText.setText(forwardBean.getForwardingLeaveMsg());

            forwardMsgExtBean.setContent(subMsgText);
            forwardMsgExtBean.setShowDetailStr(forwardBean.getForwardingLeaveMsg());
            forwardMsgExtBean.setMessageType(MessageConstant.BasicMSG.TXT);
            long sendTime = DateUtils.getTimeInMillis();

            forwardMsgExtBean.setTimestamp(sendTime);
            forwardMsgExtBean.setLocalID(Md5Utils.encode(forwardBean.getForwardToId() + InstanceManager.getInstance().getUser().getClientId() + sendTime));

            // When the message is created it is sent, and it is added to the message list right
            // away instead of waiting for the status callback. Otherwise a toast is shown.
            if (emMessage != null) {
                String attrBody = Base64Utils.encode(GsonUtils.toJson(forwardMsgExtBean));
                emMessage.setChatType(forwardMessageTemp.getChatType());
                emMessage.setAttribute("messageBody", attrBody);
                emMessage.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        XLog.e("涂鸦留言消息发送成功");
                    }

                    @Override
                    public void onError(int i, String s) {
                        XLog.e("涂鸦留言消息发送失败");
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
                EMClient.getInstance().chatManager().sendMessage(emMessage);

                final ArrayList<EMMessage> emMessageList = new ArrayList<>();
                emMessageList.add(emMessage);
                MessageListManager.getInstance().updateMsgListWithReceiveMessages(emMessageList);
            } else {
                XLog.e("LeaveMSG create Failed");
                ToastUtils.showShort("留言消息创建失败，请稍后再试。。。");
            }
        }
    }

    private void initMustArriveDialog() {

        // The dialog is shown before its window is styled. Its width is 70% of the screen, e.g.
        // 1080 px gives 756.
        mInputDialog = new InputDialog(getActivity(), R.layout.layout_text_dialog);
        mInputDialog.show();

        mInputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mInputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams windowLayoutParams = mInputDialog.getWindow().getAttributes();
        windowLayoutParams.dimAmount = 0.4f;
        mInputDialog.getWindow().setAttributes(windowLayoutParams);

        int screenWith = ScreenUtils.getScreenWidth(getActivity());
        mInputDialog.getWindow().setLayout((int) (screenWith * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);

        // Two text views from a shared layout are relabelled; their IDs decide the action in
        // OnMustArriveDialogItemClickListener.
        TextView tvNewMustArrive = (TextView) mInputDialog.findViewById(R.id.tv_photo_video_file);
        TextView tvMustArriveMeeting = (TextView) mInputDialog.findViewById(R.id.tv_mobile_file);
        tvNewMustArrive.setText("新建必达");
        tvMustArriveMeeting.setText("会议预约");

        OnMustArriveDialogItemClickListener ml = new OnMustArriveDialogItemClickListener();
        tvNewMustArrive.setOnClickListener(ml);
        tvMustArriveMeeting.setOnClickListener(ml);
    }

    /**
     * This helper callback and the next three are left empty, so these events do nothing on this
     * screen.
     */
    @Override
    public void onClickSingleUnreadListener(MessageExtBean messageExtBean, EMMessage clickMessage) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    /**
     * @param messageExtBean 点击必达的跳转事件
     */
    @Override
    public void onJumpTo(MessageExtBean messageExtBean ) {

    }

    @Override
    public void onMustArriveMessageBubbleMustArriveLongClick(EMMessage message) {

    }

    /**
     * Returning null means this fragment adds no custom chat-row provider of its own.
     */
    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    /**
     * 必达和会议预约选择弹窗条目事件
     */
    private class OnMustArriveDialogItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            // The dialog is dismissed if showing, and the target screen is chosen by the clicked
            // view's ID. The extend menu is then hidden and the intent started.
            switch (view.getId()) {
                case R.id.tv_mobile_file://会议预约
                    if (mInputDialog.isShowing()) {
                        mInputDialog.dismiss();
                    }
                    intent.setClass(getActivity(), MeetingAppointmentActivity.class);
                    break;
                case R.id.tv_photo_video_file://新建必达

                    if (mInputDialog.isShowing()) {
                        mInputDialog.dismiss();
                    }
                    intent.putExtra("ISNEW", true);
                    intent.setClass(getActivity(), NewMustArriveActivity.class);
                    break;
                default:
                    break;
            }
            inputMenu.hideExtendMenuContainer();
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onMsgSendFinished(MessageExtBean messageExtBean) {
        //去更新消息列表，群聊也可以用
        EMMessage thirdPartyMessage = EMMessage.createTxtSendMessage("文件小助手消息", "9980");
        thirdPartyMessage.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(messageExtBean)));
        final ArrayList<EMMessage> emMessageList = new ArrayList<>();
        emMessageList.add(thirdPartyMessage);
        MessageListManager.getInstance().updateMsgListWithReceiveMessages(emMessageList);

        // The chat list refreshes on the UI thread, and only while the fragment is attached.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageList.refresh();
                }
            });
        }

    }

    /**
     * 获取项目群组的脉盘文件夹列表
     *
     * @param projectGroupID
     */
    private void getGroupFolderList(final String projectGroupID) {
        // Runs the folder-list request on an IO thread. Success resolves folderID and caches the
        // JSON under the key setProjectDepartmentDetailInfo reads. Failure only logs, so folderID
        // keeps its previous value.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                projectGroupFileAndFolderList = McloudRequestManage.getInstance().getProjectGroupFileAndFolderList(getActivity(), currentClientID, projectGroupID);
                if (projectGroupFileAndFolderList == null) {
                    XLog.i("请求脉盘群组缓存出错");
                } else {
                    getFolderID();
                    XZKVStore.getInstance().insertOrUpdate(groupID + "-projectGroupFileAndFolderList", GsonUtils.toJson(projectGroupFileAndFolderList));
                }
            }
        });
    }

    /**
     * 查找当前会话对应的脉盘文件夹ID
     */
    private void getFolderID() {
        ArrayList<McloudProjectGroupFileAndFolderListRepBean.GourpInfoListBean> gourpInfoList = projectGroupFileAndFolderList.getGourpInfoList();
        XLog.i("folderID", "gourpInfoList.size=" + gourpInfoList.size());
        // A linear scan in which the last entry whose groupID equals conversationID wins. No match
        // leaves folderID and rootFolderID unchanged, and the list must be non-null when this
        // runs.
        for (int j = 0; j < gourpInfoList.size(); j++) {//查找出conversationID在gourpInfoList中groupID下的folderID
            McloudProjectGroupFileAndFolderListRepBean.GourpInfoListBean gourpInfo = gourpInfoList.get(j);
            String groupIDTemp = gourpInfo.getGroupID();
            XLog.i("folderID", "groupIDTemp=" + groupIDTemp);
            if (groupIDTemp.equals(conversationID)) {
                folderID = gourpInfo.getFolderID();
                rootFolderID = folderID;
                XLog.i("folderID", "folderID=" + folderID);
            }
        }
    }

    public void refresh() {
        // Skipped before the message list exists, so it may be called before setup.
        if (messageList != null) {
            messageList.refresh();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the static registration made in setUpView so the manager no longer reaches this
        // fragment, then clears the base class's static fields.
        NewMessageHandleManage.setGroupChatFrt(null);
        clearStaticFileds();
        super.onDestroy();
    }

    /**
     * 全员聊天发送动图消息
     */
    @Override
    public void sendGifPic(EaseEmojicon easeEmojicon) {
        // The GIF is sent with an empty remote URL and its local path; the shown name wraps the
        // emoji text in brackets, e.g. "smile" gives "[smile]".
        MessageForwardHelper.getInstance().setGroupChatFrt(this, 1);
        String easeEmojiconContent = easeEmojicon.getEmojiText();
        String realLocalUrl = easeEmojicon.getGifPath();
        String emptyRemoteUrl = "";
        String showName = "[" + easeEmojiconContent + "]";
        SubMsgEmojiGifBean subMsgEmojiGifBean = new SubMsgEmojiGifBean();
        subMsgEmojiGifBean.setEmojiName(easeEmojiconContent);
        subMsgEmojiGifBean.setEmojiPackageName(easeEmojicon.getPackageName());
        subMsgEmojiGifBean.setShowName(showName);
        subMsgEmojiGifBean.setSpellingName(easeEmojicon.getSpellName());
        MessageForwardHelper.getInstance().sendGifPicMessage(showName, groupName, emptyRemoteUrl, conversationID, EMMessage.ChatType.GroupChat, MessageConstant.BusinessType.GROUP, MessageConstant.BasicMSG.GIFPIC, subMsgEmojiGifBean, GroupChatFrt.this, realLocalUrl);
    }

    private void initListener() {
    }

    private boolean isPicOrGif(int messageType) {
        boolean picGifBoolean;
        // GIF stickers and pictures count as picture replies; all other types use the text reply
        // bar.
        switch (messageType) {
            case MessageConstant.BasicMSG.GIFPIC:          //表情包
            case MessageConstant.BasicMSG.PIC:                //图片
                picGifBoolean = true;
                break;
            default:
                picGifBoolean = false;
                break;
        }
        return picGifBoolean;
    }
}
