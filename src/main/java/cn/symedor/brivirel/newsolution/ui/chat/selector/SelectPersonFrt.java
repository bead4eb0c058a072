/*
 * Runs the group chat screen for a selector conversation on top of EaseChatFragment, acting as its
 * helper, forward listener and extend-menu handler. setUpView registers the fragment's callbacks,
 * reads the conversation ID from the hosting SelectPersonAty, and restores the saved draft and @
 * targets. The host then supplies the sub-group and department items, which set the sync flag,
 * start a background lookup of the group's cloud folder and provide the watermark data. Media is
 * uploaded first and its payload bean is stored in a field; the base class then builds the message
 * and calls onSetMessageAttributes, which reads that field. The long-press menu, the pickers
 * launched by request code and onPause (draft saving) complete the flow.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selector;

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
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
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
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.common.beans.GroupMemberListResultBean;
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
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefChatUtil;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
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
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选人聊天页面，实现聊天界面相关回调
 */
public class SelectPersonFrt extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, EaseChatFragment.onForwardPrepareListener {
    /**
     * Static flag shared by every instance. setSubGroupItem sets it to "1" when the group's
     * sync-to-cloud value is 0 or the item is null, and to "0" for any other value.
     */
    public static String isSyc;
    /**
     * Static group name set by setSubGroupname or getInstance before the fragment is created.
     * setUpView copies it into EaseChatFragment.groupName, and it is the title on gif and location
     * cards. Because it is static, the last caller's name wins for all instances.
     */
    private static String mSelectorName;
    /**
     * Request code for AtSelectorActivity, which the text watcher opens when "@" is typed.
     * onActivityResult turns the result into the @ target list and the at-type.
     */
    private static final int REQUEST_CODE_SELECT_AT_USER = 38;
    /**
     * Request code for the member picker opened by the forward menu action. onActivityResult then
     * forwards contextMenuMessage to the members that were picked.
     */
    private static final int REQUEST_CODE_SELECTOR = 32;
    /**
     * Hosting activity, cast in setUpView. It stays null until then, so setupWaterMark checks for
     * null before it touches the watermark view.
     */
    private SelectPersonAty selectPersonAty;
    /**
     * Comma-joined client IDs of the current @ targets. onPause saves it per conversation,
     * setUpView restores it, and it is cleared when the input becomes blank.
     */
    public String clientIDStr;
    private String conversationID;
    private int toDelKeyUpIndex = -1;
    /**
     * Dialog built in initMustArriveDialog. The dialog's click listener dismisses it, so it must
     * be created before any of its items can be clicked.
     */
    private InputDialog mustArriveInputDialog;
    /**
     * Group avatar URL taken from the sync cache in sendReplyMsg. If the cache misses, the value
     * from an earlier reply is kept, or null if there was none.
     */
    private String img;
    /**
     * Intent extra key that carries the local index.html path to MainWebViewActivity for the
     * web-based menu modules.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    private static final int REQUEST_CAMERA = 100;
    /**
     * Temporary file created by showCameraAction. Only its existence is checked, to decide whether
     * the snapshot flow may continue.
     */
    private File mTmpFile;

    /**
     * 扩展菜单项 ID
     */
    private static final int[] ITEM = {ChatFragmentConstant.ITEM_CAMERA, ChatFragmentConstant.ITEM_PICTURE, ChatFragmentConstant.ITEM_LOCATION, ChatFragmentConstant.ITEM_MUSTARRIVE,
            ChatFragmentConstant.ITEM_BUSINESS_CARD, ChatFragmentConstant.ITEM_FILE, ChatFragmentConstant.ITEM_MCLOUD, ChatFragmentConstant.ITEM_SNAPSHOT,
            ChatFragmentConstant.ITEM_APPROVAL, ChatFragmentConstant.ITEM_CONS_PLAN, ChatFragmentConstant.ITEM_QUALATY, ChatFragmentConstant.ITEM_SAFE,
            ChatFragmentConstant.ITEM_PROJECT_PROGRESS, ChatFragmentConstant.ITEM_CONS_LOG, ChatFragmentConstant.ITEM_DEVICE_MANAGE, ChatFragmentConstant.ITEM_SIGN};
    /**
     * Parallel to ITEM, menuIcons and redVisible. Index i in each array describes the same
     * extend-menu entry, and each array has 16 entries, so adding or removing an item means
     * editing all four arrays in the same order.
     */
    private String[] menuTitles = {"拍照", "图片", "位置", "必达", "名片",
            "文件", "脉盘", "随手拍", "审批", "施工计划",
            "质量", "安全", "工程进度", "日志", "设备管理",
            "签到"};
    private int[] menuIcons = {R.drawable.ic_chat_camera_logo, R.drawable.ic_chat_picture_logo,
            R.drawable.ic_chat_location_logo, R.drawable.ic_chat_mustarrive_logo, R.drawable.ic_chat_businesscard_logo,
            R.drawable.ic_chat_file_logo, R.drawable.ic_chat_mcloud_logo, R.drawable.ic_chat_snapshot_logo,
            R.drawable.ic_chat_approval_logo, R.drawable.ic_chat_consplan_logo, R.drawable.ic_chat_quality_logo,
            R.drawable.ic_chat_safequality_logo, R.drawable.ic_chat_projectprogress_logo, R.drawable.ic_chat_log_logo,
            R.drawable.ic_chat_devicemanage_logo, R.drawable.ic_chat_sign_logo};
    /**
     * One badge flag per menu entry, all 0, passed with the titles and icons to
     * inputMenu.registerExtendMenuItem.
     */
    private int[] redVisible = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * App files directory, captured in onCreateView. The approval, quality, announcement and log
     * entries test for web bundle folders under it.
     */
    private String absolutePath;
    /**
     * Remembers which menu item asked for permissions, so onRequestPermissionsResult can resume
     * that item once the checker reports success.
     */
    private int currentType;
    /**
     * Message that the next reply targets. Both the long-press menu and the reply-bubble click set
     * it, and sendReplyMsg decodes it, so it must be set before a reply is sent.
     */
    private EMMessage operationMsg;
    /**
     * True only when the edit text was empty at the last key event. This lets an "@" typed as the
     * first character open the member picker.
     */
    private boolean shouldJump;
    private boolean isFirstTime = true;
    /**
     * Logged-in client ID as a string, captured when the fragment is constructed. It is used as
     * the sender ID, the picker caller and the cache-lookup owner.
     */
    private String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

    /**
     * 设置 群名 参数，为方法工厂做准备
     * @param name 传入群名
     */
    public static void setSubGroupname(String name) {
        // Only stores the name in the static field; nothing is refreshed on an existing fragment.
        mSelectorName = name;
    }

    /**
     * 获取 当前对象 方法工厂
     * @param groupName 群名
     * @return 当前对象
     */
    public static SelectPersonFrt getInstance(String groupName) {
        // The name is stored statically before the new fragment exists, so the fragment's
        // setUpView picks it up when it runs.
        mSelectorName = groupName;
        return new SelectPersonFrt();
    }

    /**
     * Image message being edited with the graffiti tool. It is kept so that the result for request
     * code 10000 can send the edited image against it.
     */
    private EMMessage graffiti;


    /**
     * （本地上）项目根目录下分组的文件夹ID
     */
    private String folderID;

    /**
     * 脉云空间目录根目录ID。
     */
    public static String rootFolderID;

    /**
     * 脉云空间群组上一级的groupID
     */
    public static String parentGroupId;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initListener();
        // Reads the activity's files directory before the base view is built. The menu items that
        // open web pages later look for web bundles under this path.
        absolutePath = this.getActivity().getFilesDir().getAbsolutePath();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }



    /**  回复消息发送功能的实现
     * @param content
     */
    @Override
    protected void sendReplyMsg(final String content) {
        // Loads the group avatar for the reply card from the sync cache, keyed by the static
        // currentTochatID that setUpView set to this conversation.
        ProjectDepartmentItem syncGroupCacheMaybeNull = XZSystemCache.getInstance().getSyncGroupCacheMaybeNull(currentTochatID);
        if (null != syncGroupCacheMaybeNull) {
            img = syncGroupCacheMaybeNull.getGroupImg();
        }
        // Decodes the stored long-pressed message. operationMsg must not be null here, or the
        // decode and the later getMsgId calls would fail.
        final MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(operationMsg);
        final SubMsgReplyMsgBean subMsgReplyMsgBean;
        // When the quoted message is itself a reply, only its reply text is quoted, as a plain TXT
        // payload with no @ data. Reply chains therefore stay one level deep.
        if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.REPLY) {

            // The content is an untyped Object, so it is serialised to JSON and parsed back to get
            // a typed reply bean.
            SubMsgReplyMsgBean temBean = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgReplyMsgBean.class);
            subMsgReplyMsgBean = new SubMsgReplyMsgBean();
            // The @ targets are taken from the ait manager's current members, not parsed from the
            // typed content.
            final ArrayList<String> clientIDList3 = getClientIDList(messageExtBean, content);
            subMsgReplyMsgBean.setReplyAtIDList(clientIDList3);

            SubMsgText subMsgTextChild = new SubMsgText();
            subMsgTextChild.setAtList("");
            subMsgTextChild.setAtType(0);
            subMsgTextChild.setText(temBean.getReplyTextStr());

            subMsgReplyMsgBean.setReplyContent(GsonUtils.toJson(subMsgTextChild));
            subMsgReplyMsgBean.setReplyMessageID(operationMsg.getMsgId());
            subMsgReplyMsgBean.setReplyMessageType(MessageConstant.BasicMSG.TXT);
            subMsgReplyMsgBean.setReplyReceiveName(messageExtBean.getFromName());
            subMsgReplyMsgBean.setReplyReceiveID(messageExtBean.getFromID());

            // When an @ target exists, the send waits for a background name lookup and then
            // returns to the main thread. If the lookup returns null, the reply is sent without
            // the ack target and name.
            if (clientIDList3.size() > 0) {
                // Only the first @ target becomes the ack target. For example, with targets [A,
                // B], A's name is looked up and recorded as the ack name, and B is only in the @
                // list.
                final String ackReplyClientID = clientIDList3.get(0);
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        //获取到 ackReplyClientID 执行从 姓名缓存管理器 获取缓存记录
                        UserDetailItem contactDetailItem = OrgStrCacheManage.getInstance().getContactorDetailInfo(ackReplyClientID,currentClientID,true);
                        if (null != contactDetailItem) {
                            subMsgReplyMsgBean.setAckReplyShowName(contactDetailItem.getUserName());
                            subMsgReplyMsgBean.setAckReplyClientID(ackReplyClientID);
                        }
                        //切回主线程发送回复
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                replySendMsg(content, img, messageExtBean, subMsgReplyMsgBean);
                            }
                        });
                    }
                });
            }else {
                // Without @ targets, this branch blanks the receive ID and the ack name before
                // sending on the calling thread.
                subMsgReplyMsgBean.setReplyReceiveID("");
                subMsgReplyMsgBean.setAckReplyShowName("");
                replySendMsg(content, img, messageExtBean, subMsgReplyMsgBean);
            }
        } else {
            // Any other quoted message keeps its own content JSON and type, so the receiver can
            // render the original payload inside the reply.
            subMsgReplyMsgBean = new SubMsgReplyMsgBean();
            ArrayList<String> clientIDList = getClientIDList(messageExtBean, content);
            subMsgReplyMsgBean.setReplyAtIDList(clientIDList);
            subMsgReplyMsgBean.setReplyContent(GsonUtils.toJson(messageExtBean.getContent()));
            subMsgReplyMsgBean.setReplyMessageID(operationMsg.getMsgId());
            subMsgReplyMsgBean.setReplyMessageType(messageExtBean.getMessageType());
            subMsgReplyMsgBean.setReplyReceiveName(messageExtBean.getFromName());
            subMsgReplyMsgBean.setReplyReceiveID(messageExtBean.getFromID());
            // As in the branch above, the first @ target's name is looked up on the I/O executor,
            // and the send is posted back to the main looper.
            if (clientIDList.size() > 0) {
                final String ackReplyClientID = clientIDList.get(0);
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        //获取到 ackReplyClientID 执行从 姓名缓存管理器 获取缓存记录
                        UserDetailItem contactDetailItem = OrgStrCacheManage.getInstance().getContactorDetailInfo(ackReplyClientID,currentClientID, true);
                        if (null != contactDetailItem) {
                            subMsgReplyMsgBean.setAckReplyShowName(contactDetailItem.getUserName());
                            subMsgReplyMsgBean.setAckReplyClientID(ackReplyClientID);
                        }
                        //切回主线程发送回复
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                replySendMsg(content, img, messageExtBean, subMsgReplyMsgBean);
                            }
                        });
                    }
                });
            } else {
                // Without @ targets, this branch blanks the receive ID and the receive name, then
                // sends right away.
                subMsgReplyMsgBean.setReplyReceiveID("");
                subMsgReplyMsgBean.setReplyReceiveName("");
                replySendMsg(content, img, messageExtBean, subMsgReplyMsgBean);
            }
        }

        //回复完毕后，关闭回复框
        inputMenu.isRlReplyShow(false);
    }

    //回复方法抽取
    private void replySendMsg(final String content, String img, MessageExtBean messageExtBean, SubMsgReplyMsgBean subMsgReplyMsgBean) {
        // Shared final step for every reply path. It stamps the sender and the typed text, builds
        // the preview title and hands the card to the forward helper.
        subMsgReplyMsgBean.setReplySendID(currentClientID);
        subMsgReplyMsgBean.setReplyTextStr(content);
        String replyShowTitle = "" ;
        // The preview title is the raw text for a quoted TXT message and the stored summary string
        // for every other type.
        if(messageExtBean.getMessageType()==MessageConstant.BasicMSG.TXT){
            SubMsgText subMsgText = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgText.class);
            replyShowTitle =  subMsgText.getText();
        }else {
            replyShowTitle = messageExtBean.getShowDetailStr();
        }

        subMsgReplyMsgBean.setReplyShowTitle(replyShowTitle);
        subMsgReplyMsgBean.setReplyShowTitle(replyShowTitle);
        // At-type comes from the base's from-type. reply() sets it to 1 for other people's
        // messages, and the @ picker result sets it to 1 or 2.
        subMsgReplyMsgBean.setAtType(getFromType());
        // Registers this fragment with the forward helper with the value 2 before sending, the
        // same value setUpView stores as the base's business type.
        MessageForwardHelper.getInstance().setSelectPersonFrt(this, 2);
        MessageForwardHelper.getInstance().sendReplyCardMessage(content, messageExtBean.getTitle()
                , img, currentTochatID, EMMessage.ChatType.GroupChat, MessageConstant.BusinessType.SELECTOR, MessageConstant.BasicMSG.REPLY, subMsgReplyMsgBean, getClientIDStr());
    }

    //获取 用户在回复消息时，输入框当前 @过的人的 id 集合
    private ArrayList<String> getClientIDList(MessageExtBean messageExtBean, String content) {
        // Starts with an empty list. If reading the ait manager's members throws, for example on
        // the cast, the empty list is returned and callers take the no-@ path.
        ArrayList<String> clientIDList = new ArrayList<>();
        try {
            clientIDList = (ArrayList<String>) aitManager.getAitTeamMember();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientIDList;
    }


    /**
     * 发送语音消息 实现重写
     * @param filePath
     * @param length
     */
    @Override
    protected void upLoadVoiceFile(String filePath, final int length) {

        // Takes the part after the last '/' as the file name. For "dir/x.amr" that gives "x.amr".
        String voiceFileName = filePath.substring(filePath.lastIndexOf('/'), filePath.length()).substring(1);
        File file = new File(filePath);
        // Assumes the name is at least 19 characters long: an 18-character stem, a separator at
        // index 18 and the extension from index 19. For "abcdefghijklmnopqr.amr", ss is the first
        // 18 characters and ext is "amr". A shorter name throws StringIndexOutOfBoundsException.
        String ss = voiceFileName.substring(0, 18);
        String ext = voiceFileName.substring(19, voiceFileName.length());
        // The new name is the MD5 of the stem followed by the current time plus the stored
        // "dTimeStamp" offset. The two longs are added before they become text. For example, now
        // 1000 with offset 5 appends "1005". The original extension is kept.
        final String newVoiceFileName = Md5Utils.encode(ss + String.valueOf(System.currentTimeMillis() + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp"))) + "." + ext;
        UploadVoiceFileHelper voiceFileHelper = new UploadVoiceFileHelper(getActivity());
        voiceFileHelper.UploadVoiceFile(file, newVoiceFileName, new UploadVoiceFileHelper.UploadVoiceFileListener() {
            @Override
            public void onSuccess(String url) {
                Log.e("UploadVoiceFile", "上传成功");

                // The voice URL is built from a fixed host prefix and the renamed file. The url
                // passed to the callback is not used.
                String httpUrl = "http://media.example/" + newVoiceFileName;
                // The voice bean must exist before sendVoiceMessage, because the base builds the
                // voice message and calls onSetMessageAttributes. That method reads this field and
                // sets its message ID.
                subMsgVoiceBean = new SubMsgVoiceBean();
                subMsgVoiceBean.setVoiceURL(httpUrl);
                subMsgVoiceBean.setVoiceLenth(length);
                sendVoiceMessage(filePath, length);
            }

            @Override
            public void onFailure() {
                // If the upload fails, a toast is shown and a log line is written; no voice
                // message is built or sent.
                ToastUtils.showShort("语音发送失败");
                Log.e("UploadVoiceFile", "failed");
            }
        });
    }


    /**
     * 1.选人聊天页面发送gif表情分类回调
     * @param emojicon
     */
    @Override
    public void sendGifPic(EaseEmojicon emojicon) {
        // Registers this fragment with the forward helper with the value 2 before sending, as the
        // other send paths in this class do.
        MessageForwardHelper.getInstance().setSelectPersonFrt(this, 2);
        String emojiCode = emojicon.getEmojiText();
        String gifPath = emojicon.getGifPath();
        // The visible name wraps the emoji code in brackets. For example, code "smile" gives
        // "[smile]", which is used as both the message text and the bean's show name.
        String emojiShowName = "[" + emojiCode + "]";
        SubMsgEmojiGifBean subMsgEmojiGifBean = new SubMsgEmojiGifBean();
        subMsgEmojiGifBean.setEmojiName(emojiCode);
        subMsgEmojiGifBean.setEmojiPackageName(emojicon.getPackageName());
        subMsgEmojiGifBean.setShowName(emojiShowName);
        subMsgEmojiGifBean.setSpellingName(emojicon.getSpellName());
        // Sent to this conversation as a group chat with the SELECTOR business type. The local gif
        // path goes along so the sent message can be displayed.
        MessageForwardHelper.getInstance().sendGifPicMessage(emojiShowName, mSelectorName, "", this.conversationID
                , EMMessage.ChatType.GroupChat, MessageConstant.BusinessType.SELECTOR, MessageConstant.BasicMSG.GIFPIC, subMsgEmojiGifBean, this, gifPath);
    }

    /**
     *2.发送消息前对 eMMessage 设置消息属性
     * @param eMMessage 当前发送的消息
     */
    @Override
    public void onSetMessageAttributes(EMMessage eMMessage) {
        // Called by the base before each send. TXT builds a fresh text bean. VOICE, IMAGE and
        // VIDEO reuse the field beans prepared by the upload callbacks, so those fields must be
        // set for the matching type. Any other type throws UnsupportedOperationException.
        SubMsgBaseBean subMsgBaseBean = null;
        int messageType = 0;
        if (eMMessage.getType() == EMMessage.Type.TXT) {
            //2.1对环信 eMMessage 文字消息
            String str = ((EMTextMessageBody) eMMessage.getBody()).getMessage();
            SubMsgText subMsgText = new SubMsgText();
            subMsgText.setText(str);
            subMsgText.setAtList("");
            subMsgBaseBean = subMsgText;
            // The bracketed placeholder becomes the message's show-detail string. The conversation
            // list shows it as the summary.
            subMsgBaseBean.textStr = "[文字]";
            messageType = MessageConstant.BasicMSG.TXT;

        } else if (eMMessage.getType() == EMMessage.Type.VOICE) {
            //2.2当前 eMMessage 为语音消息
            subMsgVoiceBean.setMessageID(eMMessage.getMsgId());
            subMsgVoiceBean.setBusinessType(MessageConstant.BusinessType.SELECTOR);
            subMsgBaseBean = subMsgVoiceBean;
            subMsgBaseBean.textStr = "[语音]";
            messageType = MessageConstant.BasicMSG.VOICE;

        } else if (eMMessage.getType() == EMMessage.Type.IMAGE) {
            //2.3当前 eMMessage 为 图片消息
            subMsgBaseBean = subMsgPicBean;
            subMsgBaseBean.textStr = "[图片]";
            messageType = MessageConstant.BasicMSG.PIC;

        } else if (eMMessage.getType() == EMMessage.Type.VIDEO) {
            //2.4当前 eMMessage 为 视频消息
            subMsgBaseBean = subMsgVideo;
            subMsgBaseBean.textStr = "[小视频]";
            messageType = MessageConstant.BasicMSG.VIDEO;
        } else {
            throw new UnsupportedOperationException("不支持的操作");
        }

        // After this check, the bean, the sub-group name as title and the placeholder are set on
        // AttributeHelper with setAttributes(messageType, 2), and execute applies them.
        // setSubGroupItem must therefore have run with a non-null item.
        if(subMsgBaseBean==null)
            XLog.e("subMsgText is null");
        //进行 划分 业务类型 回调
        AttributeHelper.getInstance(getActivity(), eMMessage).setContent(subMsgBaseBean)
                .setTitle(subGroupItem.getGroupChatName())
                .setShowDetailStr(subMsgBaseBean.textStr)
                .setAttributes(messageType, 2)
                .execute();

    }

    // 3.针对 发送 文本 图片 语音  @人的时候 针对不同类型进行处理 图片 @人无效
    @Override
    public void onSetATMessageAttributes(EMMessage eMMessage, String userNames) {
        // Variant for messages that carry @ targets. Only TXT gets a content bean holding the @
        // list and the at-type. VOICE and IMAGE pass null content with their type, and other types
        // throw.
        SubMsgText subMsgText = null;
        int messageType = 0;
        //文本
        if (eMMessage.getType() == EMMessage.Type.TXT) {
            String str = ((EMTextMessageBody) eMMessage.getBody()).getMessage();
            subMsgText = new SubMsgText();
            subMsgText.setText(str);
            //获取在编辑当中 @过的人
            subMsgText.setAtList(userNames);
            // The at-type comes from the ait manager's current state, so it reflects the picker
            // result for this input.
            subMsgText.setAtType(aitManager.getAtType().getValue());
            messageType = MessageConstant.BasicMSG.TXT;
        }
        //语音
        else if (eMMessage.getType() == EMMessage.Type.VOICE) {
            messageType = MessageConstant.BasicMSG.VOICE;
        }
        //图片
        else if (eMMessage.getType() == EMMessage.Type.IMAGE) {
            messageType = MessageConstant.BasicMSG.PIC;
        }
        //对其他类型的处理
        else {
            throw new UnsupportedOperationException("不支持的操作");
        }
        // Content may be null here for voice or image messages, so AttributeHelper has to handle
        // null content in that case.
        AttributeHelper.getInstance(getActivity(), eMMessage).setContent(subMsgText)
                .setAttributes(messageType, 2).execute();

    }

    /**
     * 4.选人聊天当中实现重写 消息列表 头像点击事件的实现
     * @param accountItem
     */
    @Override
    public void onAvatarClick(String accountItem) {
        // Looks the contact up in the ACache entry keyed "clientID_" plus the account. If the
        // entry is missing, only an error is logged and nothing opens.
        ContacterListBean cacheItem = (ContacterListBean)ACache.get(getActivity()).getAsObject("clientID_" + accountItem);
        if (cacheItem != null) {
            Bundle bundle = new Bundle();
            //用户点击自己的头像
            if (String.valueOf(cacheItem.getClientID()).equals(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))
            ) {
                bundle.putString("TITLE_TYPE", "个人资料");

                IntentUtils.showActivity(getContext(), CompleteInfoActivity.class, bundle);

            } else {
                bundle.putString("friendID", String.valueOf(cacheItem.getClientID()));
                bundle.putString("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                IntentUtils.showActivity(getActivity(), NewContactDetailAty.class, bundle);
            }
        } else {
            XLog.e("该用户缓存获取失败");
        }

    }

    /**
     * 5.聊天消息列表当中消息头像 长按事件的实现
     * @param clientID
     */
    @Override
    public void onAvatarLongClick(String clientID) {
        // Long-pressing an avatar inserts an @mention, but only for contacts that are in the
        // cache. Integer.parseInt throws if the ID is not numeric.
        ContacterListBean cacheItem = (ContacterListBean)ACache.get(getActivity()).getAsObject("clientID_" + clientID);
        if (cacheItem != null) {
            // Your own avatar is ignored, so you cannot @ yourself.
            if(InstanceManager.getInstance().isMe(Integer.parseInt(clientID)))
                return;
            // Adds the contact's cached user name to the input as an @mention.
            inputAtUsername(clientID,cacheItem.getUserName(), true);

        }

    }

    /**
     * 6.聊天消息列表当中消息  单点击的回掉
     * @param message 当前消息
     */
    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // All bubble clicks go to MessageJumpHelper with the department's group ID, so
        // setProjectDepartmentDetailInfo must have been given a non-null item. The method returns
        // false.
        MessageJumpHelper.getInstance(getActivity()).jumpTo(message,projectDepartmentDetailInfo.getGroupID());

        return false;
    }

    /**
     * 7.消息长按菜单：复制、转发、编辑、删除、必达、存脉云、切换听筒、撤回、回复
     * @param message
     */
    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        // Stores the pressed message so that a reply started from this menu quotes it. The other
        // actions use the base's contextMenuMessage or the captured message.
        operationMsg = message;
        MessageOperationHelper.getInstance().showMsgOperateMenu(getActivity(), null, message, new MessageEventListener() {
            @Override
            public void copy() {
                // Copies the text body of contextMenuMessage. This assumes the menu offers copy
                // only for text messages, since the cast fails for other bodies.
                clipboard.setPrimaryClip(ClipData.newPlainText(null,
                        ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                ToastUtils.showShort(R.string.copy_success_text);

            }

            @Override
            public void forward() {
                Bundle bundle = new Bundle();
                MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
                EMMessageBody body = message.getBody();
                int messageType = messageExtBean.getMessageType();
                //脉云文件消息走重新分享流程
                if (messageType == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE) {
                    // Cloud file messages are not forwarded as-is; the member picker is reopened
                    // in share mode instead.
                    reSendMcloudSendFileMsg();
                    return;
                }
                // Picks the forward payload. PIC forwards the local image path with type 1. TXT
                // and REPLY forward their text with type 2. Other types use type 2 with an empty
                // string, which is then replaced by the summary below.
                int type = 0;
                String str = "";
                switch (messageType) {
                    case MessageConstant.BasicMSG.TXT:
                        EMTextMessageBody textMessageBody = (EMTextMessageBody) body;
                        str = textMessageBody.getMessage();
                        type = 2;
                        bundle.putInt("forwardType", 2);
                        break;
                    case MessageConstant.BasicMSG.PIC:
                        EMImageMessageBody imageMessageBody = (EMImageMessageBody) body;
                        str = imageMessageBody.getLocalUrl();
                        type = 1;
                        bundle.putInt("forwardType", 1);
                        break;
                    case MessageConstant.BasicMSG.REPLY:
                        SubMsgReplyMsgBean subMsgReplyMsgBean = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgReplyMsgBean.class);
                        str = subMsgReplyMsgBean.getReplyTextStr();
                        type = 2;
                        bundle.putInt("forwardType", 2);
                        break;
                    default:
                        type = 2;
                        bundle.putInt("forwardType", 2);
                        break;
                }
                //内容为空时使用消息的展示文字
                if (StringUtils.checkEmpty(str)) {
                    str = messageExtBean.getShowDetailStr();
                }
                // The picker's result returns with REQUEST_CODE_SELECTOR. onActivityResult then
                // forwards contextMenuMessage to the members picked, using the state kept in
                // SelectMemberManage.
                SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
                forwardInfo.forwardMsgId = contextMenuMessage.getMsgId();
                forwardInfo.forwardString = str;
                forwardInfo.forwardType = type;
                //下一步
                SelectMemberBaseActivity.callActivityForForwardOrShared(getActivity(), currentClientID, 1,
                        forwardInfo, REQUEST_CODE_SELECTOR);
            }

            @Override
            public void editPic() {
                //记录相关 INFO 用于 返回时 发送图片消息
                graffiti = message;
                //在这里进入 编辑
                String imagePath = ((EMImageMessageBody) (message.getBody())).getLocalUrl();
                XLog.d("选人聊 编辑 fileName : " + imagePath);
                GraffitiParams params = new GraffitiParams();
                // Edits the locally cached copy of the image, tagged with the original message ID.
                params.mImagePath = imagePath;
                params.editMsgId = contextMenuMessage.getMsgId();
                params.mAmplifierScale = 0f;

                // The editor is started from the activity with request code 10000. The result
                // branch reads the edited path from SelectMemberManage and sends it with graffiti.
                GraffitiActivity.startActivityForResult(getActivity(), params, 10000);
            }

            @Override
            public void delete() {
                // Checks before removal whether the deleted message is the conversation's last
                // one, because getLastMessage returns a different message afterwards.
                EMMessage conLastMessage = conversation.getLastMessage();
                //下方更新最新消息使用
                boolean isLastUpDate = false;
                if (ObjectUtils.isNotEmpty(conLastMessage) && ObjectUtils.isNotEmpty(message) && conLastMessage.getMsgId().equals(message.getMsgId())) {
                    isLastUpDate = true;
                }
                //正常删除消息
                conversation.removeMessage(contextMenuMessage.getMsgId());
                messageList.refresh();
                //更新消息列表逻辑实现
                if (isLastUpDate) {
                    // The conversation list entry is updated only when the deleted message was the
                    // last one. It shows the new last message's time and summary, or time 0 and
                    // empty text when the conversation is now empty.
                    List<EMMessage> allMessages = conversation.getAllMessages();
                    if (allMessages.size() > 0) {
                        EMMessage newEmMessage = allMessages.get(allMessages.size() - 1);
                        MessageExtBean newMessageExtBean = MessageExtBean.fetchMsgExtBean(newEmMessage);
                        String showStrForConvItem = newMessageExtBean.fetchConvListShowDetailStr(newEmMessage);
                        if (!StringUtils.checkEmpty(showStrForConvItem)) {
                            MessageListManager.getInstance().reviseConversationItem(conversationID, newEmMessage.getMsgTime(), showStrForConvItem);
                        }
                    } else {
                        MessageListManager.getInstance().reviseConversationItem(conversationID, 0L, "");
                    }
                }

            }

            @Override
            public void mustArrive() {
                // The message is handed to the must-arrive manager singleton before the activity
                // starts, for that screen to use.
                NewMustArriveBeanManager.getInstance().setmEMMessage(message);
                Intent intent = new Intent();
                //是否由群组消息页进入设置值
                MessageExtBean sendmessageExtBean = MessageExtBean.fetchMsgExtBean(message);
                // Any of these business, file or location types marks the must-arrive screen as
                // opened from a work message; other types leave the extra unset.
                if (sendmessageExtBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_COMMENT ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_POST ||
                        sendmessageExtBean.getMessageType() == MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG ||
                        sendmessageExtBean.getMessageType() == MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER ||
                        sendmessageExtBean.getMessageType() == MessageConstant.QualityMsg.QULITY_CHECKE_REPLY ||
                        sendmessageExtBean.getMessageType() == MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT ||
                        sendmessageExtBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG ||
                        sendmessageExtBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER ||
                        sendmessageExtBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY ||
                        sendmessageExtBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT ||
                        sendmessageExtBean.getMessageType() == MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT ||
                        sendmessageExtBean.getMessageType() == MessageConstant.WorkReportMsg.MINTUNES_COMMENT ||
                        sendmessageExtBean.getMessageType() == MessageConstant.WorkReportMsg.MINTUNES_POST ||
                        sendmessageExtBean.getMessageType() == MessageConstant.WorkReportMsg.DADILYRECORD_POST ||
                        sendmessageExtBean.getMessageType() == MessageConstant.FunctionMsg.ANNOUNCEMENT ||
                        sendmessageExtBean.getMessageType() == MessageConstant.FunctionMsg.BACK_UP ||
                        sendmessageExtBean.getMessageType() == MessageConstant.DeviceManagerType.DEVICEMANAGER_POST ||
                        sendmessageExtBean.getMessageType() == MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT ||
                        sendmessageExtBean.getMessageType() == MessageConstant.FunctionMsg.PROJECT_PROGRESS ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ApprovalMsg.NEW ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ApprovalMsg.CARBON_COPY ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ApprovalMsg.DISAGREE ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_REVOKE ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_COMMENT ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEWSEND ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND ||
                        sendmessageExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL ||
                        sendmessageExtBean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE ||
                        sendmessageExtBean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SHARE_TYPE ||
                        sendmessageExtBean.getMessageType() == MessageConstant.BasicMSG.LOCATION) {
                    intent.putExtra("isFromNormalAtyWorkMessage", true);
                }

                // For cloud file messages, the static parentGroupId is written into the file bean
                // before serialising, so the must-arrive screen gets the owning group.
                if(sendmessageExtBean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE){
                    SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = GsonUtils.parseJson(GsonUtils.toJson((sendmessageExtBean.getContent())),SubMsgFileSendMcloudFile.class);
                    subMsgFileSendMcloudFile.setBelongGroupID(parentGroupId);
                    sendmessageExtBean.setContent(subMsgFileSendMcloudFile);
                }
                String jsonExtBean = GsonUtils.toJson(sendmessageExtBean);
                // The whole extension bean travels as one JSON string extra.
                intent.putExtra("newMustArriveMsg", jsonExtBean);
                intent.setClass(getActivity(), NewMustArriveActivity.class);
                startActivity(intent);
            }

            //分享到脉云
            @Override
            public void saveInMcloud() {
                MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
                // Assumes the message content is a cloud file bean. It is re-parsed through JSON
                // and passed with the group ID and chat type 2.
                SubMsgFileSendMcloudFile mSubMsgFileSendMcloudFile = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgFileSendMcloudFile.class);
                Bundle bundle = new Bundle();
                bundle.putString("groupID",projectDepartmentDetailInfo.getGroupID());
                bundle.putInt("chatType",2);
                bundle.putSerializable("subMsgFileSendMcloudFile",mSubMsgFileSendMcloudFile);
                IntentUtils.showActivity(getActivity(),SaveInMcloudActivity.class,bundle);
            }

            @Override
            public void changeVoicePlayMode(boolean changeVoiceToSpeaker) {
                // Stores the playback route in chat preferences and shows a toast naming the new
                // mode.
                if (changeVoiceToSpeaker) {
                    //设置模式为 扬声器 模式
                    SettingPrefChatUtil.setIsMsgSpeaker(true);
                    ToastUtils.showShort(R.string.switch_speakeron_text);
                } else {
                    //设置模式为 听筒 模式
                    SettingPrefChatUtil.setIsMsgSpeaker(false);
                    ToastUtils.showShort(R.string.switch_ear_text);
                }
            }

            @Override
            public void resend() {

            }

            @Override
            public void reCall() {
                MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
                ToastUtils.showShort("撤回");
                // Shows a toast, then sends the recall command. The local copy is only replaced if
                // the send succeeds.
                reCallMsg(message,messageExtBean);
            }

            @Override
            public void reply() {
                // The call is qualified with the outer class because this listener has its own
                // reply() method, which would otherwise call itself.
                SelectPersonFrt.this.reply(message);
            }
        });
    }

    /**
     * Fills the reply bar for a message. Pictures and gifs show an image preview; other types show
     * a text preview. When the message is from someone else, the sender also becomes the @ target.
     */
    private void reply(EMMessage message){
        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        Object content = messageExtBean.getContent();
        boolean isGifOrPic = isPicOrGif(messageExtBean.getMessageType());
        String fromName = messageExtBean.getFromName();
        String fromID = messageExtBean.getFromID();
        if (!isGifOrPic) {
            //数据类型处理
            String showDetailStr = "";
            // Replying to a reply shows only that reply's text, matching what sendReplyMsg quotes.
            if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.REPLY) {
                SubMsgReplyMsgBean totleContent = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgReplyMsgBean.class);
                showDetailStr = totleContent.getReplyTextStr();
                inputMenu.setReceiverStr(showDetailStr, false);
            }else{
                if(messageExtBean.getMessageType() == MessageConstant.BasicMSG.TXT){
                    SubMsgText subMsgText = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgText.class);
                    showDetailStr = subMsgText.getText();
                }else {
                    showDetailStr = messageExtBean.getShowDetailStr();
                }
                // New group business messages are previewed with the flag set to true; other
                // messages use false.
                if(BusinessTextHelper.isNewGroupBizMsg(messageExtBean.getMessageType())){
                    inputMenu.setReceiverStr(showDetailStr,true);
                }else {
                    inputMenu.setReceiverStr(showDetailStr, false);
                }
            }

        } else {
            String gifPicLocalPath = "";
            boolean isGif = false;
            //区分 gif 表情与普通图片
            if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.GIFPIC) {
                isGif = true;
                SubMsgEmojiGifBean subMsgEmojiGifBean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgEmojiGifBean.class);
                String packageName = subMsgEmojiGifBean.getEmojiPackageName();
                subMsgEmojiGifBean.getEmojiName();
                //获取本地 gif 路径
                gifPicLocalPath = "/data/data/cn.symedor.brivirel/" + packageName + "/gif/" + subMsgEmojiGifBean.getSpellingName() + ".gif";
            } else {
                //普通的 图片内容
                EMImageMessageBody emMBody = (EMImageMessageBody) message.getBody();
                gifPicLocalPath = emMBody.getRemoteUrl();
            }
            inputMenu.setReplyPicGif(gifPicLocalPath, isGif);
        }
        UserInstance.getInstance().getNowUserName();
        inputMenu.setSenderName(fromName, isGifOrPic);

        // Only for someone else's message: the cursor moves to the end, the sender becomes the
        // stored @ target and from-type is set to 1. Replying to your own message leaves these
        // unchanged.
        if (!messageExtBean.getFromID().equals(currentClientID)) {
            EditText editText = inputMenu.getPrimaryMenu().getEditText();
            int length = editText.getText().toString().length();
            editText.setSelection(length);
            clientIDStr = messageExtBean.getFromID();
            setClientIDStr(clientIDStr);
            setFromType(1);
        }
        inputMenu.isRlReplyShow(true);
        // Passes the sender to the ait manager, so sendReplyMsg later finds them among the @
        // members.
        aitManager.handleReplyMessageAitInfo(fromID, fromName);
    }

    @Override
    public void onMessageBubbleReplyClick(final EMMessage emMessage) {
        // Sets operationMsg before building the reply bar, like the long-press path, so
        // sendReplyMsg quotes this message.
        operationMsg = emMessage;
        reply(emMessage);
    }


    /**
     * 撤回消息
     *
     * @param tempMsg
     */
    private void reCallMsg(final EMMessage tempMsg, final MessageExtBean messageExtBeanTotle) {
        //构建消息体内容 发送撤回消息

        final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        // A recall is a group-chat CMD message. Its text body holds the recalled ID, and the
        // attribute holds the full Base64-encoded extension bean.
        message.setChatType(EMMessage.ChatType.GroupChat);
        SubMsgRecallMsgBean recallMsgBean = new SubMsgRecallMsgBean();
        recallMsgBean.setClientID(messageExtBeanTotle.getFromID());
        //业务类型为 0 时使用当前登录人自己的 id
        if (messageExtBeanTotle.getBusinessType() == MessageConstant.BusinessType.SINGLE) {
            recallMsgBean.setConversationID(String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
        } else {
            recallMsgBean.setConversationID(messageExtBeanTotle.getConversation());
        }

        recallMsgBean.setMessageID(tempMsg.getMsgId());
        recallMsgBean.setRecallUserName(UserInstance.getInstance().getNowUserName());
        // Changes the caller's extension bean in place. Its type becomes RECALL and its content
        // the recall bean, and upDateChatMsgList reads that same bean on success.
        messageExtBeanTotle.setMessageType(MessageConstant.BasicMSG.RECALL);
        messageExtBeanTotle.setContent(recallMsgBean);
        String msgBodyShowStr = "撤回的消息ID:" + tempMsg.getMsgId();
        EMCmdMessageBody cmdMsgBody = new EMCmdMessageBody(msgBodyShowStr);
        // Sets the message receipt to the original conversation ID.
        message.setReceipt(messageExtBeanTotle.getConversation());
        message.addBody(cmdMsgBody);
        String msgBodyJson = GsonUtils.toJson(messageExtBeanTotle);
        //对消息体使用base64 编码封装
        String encodedBody = Base64Utils.encode(msgBodyJson);
        message.setAttribute("messageBody", encodedBody);
        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                //更新 原始消息 对UI 进行刷新
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            upDateChatMsgList(messageExtBeanTotle);
                        }
                    });
                }
            }

            @Override
            public void onError(int code, String error) {
                // On failure, only a log line is written; the original message stays as it was.
                XLog.e("撤回失败：" + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }


    /**
     * 在本地替换被撤回的原始消息
     */
    private void upDateChatMsgList(MessageExtBean messageExtBean) {
        //获取到撤回的 消息id 对本地 原始消息列表进行处理
        Object content = messageExtBean.getContent();
        // Gets the recalled message ID back from the recall content with a JSON round trip, then
        // loads the stored original from the chat manager.
        String temStr = GsonUtils.toJson(content);
        SubMsgRecallMsgBean subMsgRecallMsgBean = GsonUtils.parseJson(temStr, SubMsgRecallMsgBean.class);
        EMMessage recallEMMessage = EMClient.getInstance().chatManager().getMessage(subMsgRecallMsgBean.getMessageID());
        //先对原始消息 进行处理
        MessageExtBean extBean = MessageExtBean.fetchMsgExtBean(recallEMMessage);
        //处理消息实体信息
        extBean.setMessageType(MessageConstant.BasicMSG.RECALL);
        extBean.setContent(content);
        String extBeanJson = GsonUtils.toJson(extBean);
        //对消息体重新赋值
        recallEMMessage.setAttribute("messageBody", Base64Utils.encode(extBeanJson));
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(extBean.getConversation());
        // Loads the message through the conversation with markAsRead set to true, then saves the
        // changed message with updateMessage.
        conversation.getMessage(subMsgRecallMsgBean.getMessageID(), true);
        EMClient.getInstance().chatManager().updateMessage(recallEMMessage);
        //刷新聊天页面
        refreshList();
        // If the recalled message was the conversation's last one, the conversation list summary
        // becomes the recall notice. Any exception, such as a null last message, is caught and
        // printed.
        try {
            EMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage.getMsgId().equals(subMsgRecallMsgBean.getMessageID())) {
                MessageListManager.getInstance().recallMsgReviseConvItem(subMsgRecallMsgBean.getConversationID(),
                        "你撤回了一条消息", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 群文件 再次把脉云文件选取发送
     */
    private void reSendMcloudSendFileMsg() {
        // Opens the member picker in mode 5 with this department's group ID, passing 12302 as the
        // request code.
        SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
        forwardInfo.groupID = projectDepartmentDetailInfo.getGroupID();
        int typeToSelect = 5;
        SelectMemberBaseActivity.callActivityForForwardOrShared(getActivity(), currentClientID, typeToSelect,
                forwardInfo, 12302);

    }

    /*
    * 点击扩展按钮功能
    * */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // currentType is set only for the items that ask for permissions or use the camera, so
        // onRequestPermissionsResult can resume them. The method returns false for every item.
        Intent intent;
        Bundle bundle;
        boolean returnFlag = false;
        switch (itemId) {
            case ChatFragmentConstant.ITEM_CAMERA:
                //拍照
                currentType = ChatFragmentConstant.ITEM_CAMERA;
                cameraPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_PICTURE:
                //照片
                currentType = ChatFragmentConstant.ITEM_PICTURE;
                sdCardPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_LOCATION:
                //位置
                currentType = ChatFragmentConstant.ITEM_LOCATION;
                locationPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_MUSTARRIVE:
                //必达
                initMustArriveDialog();
                break;
            case ChatFragmentConstant.ITEM_BUSINESS_CARD:
                //名片
                bundle = new Bundle();
                // The business card screen gets this conversation's ID as the group and chat type
                // 2.
                bundle.putString("group_id", conversationID);
                bundle.putInt("chatType", 2);
                IntentUtils.showActivity(getActivity(), SendPersonCartActivity.class, bundle);
                break;
            case ChatFragmentConstant.ITEM_FILE:
                //文件
                currentType = ChatFragmentConstant.ITEM_FILE;
                sdCardPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_MCLOUD:
                //脉云
                MessageForwardHelper.getInstance().setSelectPersonFrt(this, 2);
                intent = new Intent(getActivity(), ChatMcloudActivity.class);
                intent.putExtra("groupID", projectDepartmentDetailInfo.getGroupID());
                intent.putExtra("chatType", 2);
                startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_SNAPSHOT:
                //随手拍
                currentType = ChatFragmentConstant.ITEM_SNAPSHOT;
                showCameraAction();
                break;
            case ChatFragmentConstant.ITEM_APPROVAL:
                //审批
                intent = new Intent(getActivity(), MainWebViewActivity.class);
                // The web modules load a local bundle from the files directory. If the folder is
                // missing, the web view still starts, but without a URL or any module extras.
                if (new File(absolutePath + "/dist").exists()) {
                    String extraUrl = absolutePath + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, extraUrl);
                    intent.putExtra("clientID", currentClientID);
                    intent.putExtra("groupID", projectDepartmentDetailInfo.getGroupID());
                    intent.putExtra("cityCode", "");
                    intent.putExtra("modelType", "APPLY");
                    intent.putExtra("path", "");
                    intent.putExtra("approvedID", "");
                    intent.putExtra("modelID", "");
                }
                startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_CONS_PLAN:
                //施工计划
                String filePath = getActivity().getFilesDir().getAbsolutePath();
                intent = new Intent(getActivity(), MainWebViewActivity.class);
                if (new File(filePath + "/planning").exists()) {
                    String extraUrl = filePath + "/planning/index.html";
                    intent.putExtra(EXTRA_URL, extraUrl);
                    intent.putExtra("groupID", projectDepartmentDetailInfo.getGroupID());
                    intent.putExtra("clientID", currentClientID);
                    intent.putExtra("planID", "");
                    intent.putExtra("itemID", "");
                    intent.putExtra("isLocation", false);
                }
                getActivity().startActivity(intent);

                break;
            case ChatFragmentConstant.ITEM_QUALATY:
                //质量

                intent = new Intent(getActivity(), MainWebViewActivity.class);
                if (new File(absolutePath + "/dist").exists()) {
                    String cacheForlder = absolutePath + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, cacheForlder);
                    intent.putExtra("clientID", currentClientID);
                    intent.putExtra("groupID", projectDepartmentDetailInfo.getGroupID());
                    intent.putExtra("cityCode", "");
                    intent.putExtra("modelType", "QUALITY");
                    intent.putExtra("path", "");
                    intent.putExtra("troubleType", 0);
                    intent.putExtra("qualityID", "");
                    intent.putExtra("troubleID", "");
                    intent.putExtra("modelID", "");
                }
                startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_SAFE:
                //公告
                intent = new Intent(getActivity(), MainWebViewActivity.class);
                if (new File(absolutePath + "/announcement").exists()) {
                    String addressDistAndHtml = absolutePath + "/announcement/index.html";
                    intent.putExtra(EXTRA_URL, addressDistAndHtml);
                    intent.putExtra("groupID", projectDepartmentDetailInfo.getGroupID());
                    intent.putExtra("clientID", currentClientID);
                    intent.putExtra("noticeID", "");
                }
                startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_PROJECT_PROGRESS:
                //工程进度
                bundle = new Bundle();
                bundle.putString("groupId", projectDepartmentDetailInfo.getGroupID());
                // The client ID here comes from SettingPrefUtil and is turned into a string by
                // concatenation.
                bundle.putString("clientId", SettingPrefUtil.getClientId() + "");
                IntentUtils.showActivity(getContext(), ProjectProgressBuildingListActivity.class, bundle);
                break;
            case ChatFragmentConstant.ITEM_CONS_LOG:
                //施工日志
                intent = new Intent(getActivity(), MainWebViewActivity.class);
                if (new File(absolutePath + "/dist").exists()) {
                    String addressDirHulml = absolutePath + "/dist/index.html";
                    intent.putExtra(EXTRA_URL, addressDirHulml);
                    intent.putExtra("clientID", currentClientID);
                    intent.putExtra("groupID", projectDepartmentDetailInfo.getGroupID());
                    intent.putExtra("cityCode", "");
                    intent.putExtra("modelType", "CONSTRUCTION");
                    intent.putExtra("path", "");
                    intent.putExtra("logID", "");
                    intent.putExtra("modelID", "");
                }
                startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_DEVICE_MANAGE:
                //设备管理
                filePath = getActivity().getFilesDir().getAbsolutePath();
                intent = new Intent(getActivity(), MainWebViewActivity.class);
                if (new File(filePath + "/device").exists()) {
                    String extraUrl = filePath + "/device/index.html";
                    intent.putExtra(EXTRA_URL, extraUrl);
                    intent.putExtra("groupID", projectDepartmentDetailInfo.getGroupID());
                    // The device module gets the client ID from InstanceManager's user.
                    intent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                    intent.putExtra("deviceID", "");
                    intent.putExtra("isLocation", false);
                }
                getActivity().startActivity(intent);
                break;
            case ChatFragmentConstant.ITEM_SIGN:
                //签到
                currentType = ChatFragmentConstant.ITEM_SIGN;
                // Sign-in shares the location permission path; with currentType set to ITEM_SIGN,
                // onRequestPermissionsResult opens attendance.
                locationPermissionCheck();

                break;
            default:
                break;
        }
        return returnFlag;
    }

    /**
     * 存储权限
     */
    @TargetApi(23)
    private void sdCardPermissionCheck() {
        // If permissions must be requested, the checker asks, and the flow continues in
        // onRequestPermissionsResult. Otherwise the picker for currentType opens right away: files
        // use MOBILE_FILE_REQ_CODE and pictures use the album with request code 4.
        ArrayList<PERMISSION_TYPE_ENUM> permissionWritenTypeList = new ArrayList<PERMISSION_TYPE_ENUM>();
        permissionWritenTypeList.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        permissionWritenTypeList.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_READ);

        if(PermissionChecker.getInstance().isNeedApplyPermission()){
            PermissionChecker.getInstance().checkPermissionBeforeApply( permissionWritenTypeList, getActivity());
        }else {
            if (currentType == ChatFragmentConstant.ITEM_FILE) {
                Intent intent = new Intent(getActivity(), MobileFileActivity.class);
                startActivityForResult(intent, XZBaseMessageFragment.MOBILE_FILE_REQ_CODE);
            }else if(currentType == ChatFragmentConstant.ITEM_PICTURE){
                Intent intent = new Intent(getActivity(), IdentifyAlbumActivity.class);
                startActivityForResult(intent, 4);
            }
        }
    }

    /**
     * 相机权限
     */
    @TargetApi(23)
    private void cameraPermissionCheck() {
        // Camera capture needs camera, microphone and storage-write permission, because the
        // capture screen allows both photos and video. Its result returns with request code 6.
        ArrayList<PERMISSION_TYPE_ENUM> permission = new ArrayList<PERMISSION_TYPE_ENUM>();
        permission.add(PERMISSION_TYPE_ENUM.PERMISSION_CAMERA);
        permission.add(PERMISSION_TYPE_ENUM.PERMISSION_MICROPHONE);
        permission.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        if(PermissionChecker.getInstance().isNeedApplyPermission()){
            PermissionChecker.getInstance().checkPermissionBeforeApply(permission, getActivity());
        }else {
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            intent.putExtra("isAllowPic", true);
            intent.putExtra("isAllowVideo", true);
            startActivityForResult(intent, 6);
        }
    }

    /**
     * 定位权限
     */
    private void locationPermissionCheck() {

        // Requests coarse location before opening the city or location picker, whose result
        // returns with request code 5.
        ArrayList<PERMISSION_TYPE_ENUM> permissionCoarseLocationTypeList = new ArrayList<PERMISSION_TYPE_ENUM>();
        permissionCoarseLocationTypeList.add(PERMISSION_TYPE_ENUM.PERMISSION_LOCATION_COARSE);
        permissionCoarseLocationTypeList.add(PERMISSION_TYPE_ENUM.PERMISSION_LOCATION_COARSE);

        if(PermissionChecker.getInstance().isNeedApplyPermission()){
            // When the checker says permissions are needed but the SDK is below 23, nothing is
            // launched.
            if (Build.VERSION.SDK_INT >= 23) {
                PermissionChecker.getInstance().checkPermissionBeforeApply(permissionCoarseLocationTypeList, getActivity());
            }
        }else {
            Intent intent = new Intent(getActivity(), NewSelectCityActivity.class);
            intent.putExtra("LOCATION", true);
            startActivityForResult(intent, 5);
        }
    }
    
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // After the base handles the result, the checker confirms the grant, and the action
        // recorded in currentType is started.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionChecker.getInstance().checkPermissionAfterApply(getActivity(), new IPermissionApplySuccCallBack() {
            @Override
            public void onPermissionApplySucc() {
                switch (currentType){
                    case ChatFragmentConstant.ITEM_CAMERA:
                        {
                        Intent intent = new Intent(getActivity(), CameraActivity.class);
                        intent.putExtra("isAllowPic", true);
                        intent.putExtra("isAllowVideo", true);
                        startActivityForResult(intent, 6);
                        }
                        break;
                    case ChatFragmentConstant.ITEM_PICTURE:
                        Intent intent = new Intent(getActivity(), IdentifyAlbumActivity.class);
                        startActivityForResult(intent, 4);
                        break;
                    case ChatFragmentConstant.ITEM_LOCATION:
                        Intent intent1 = new Intent(getActivity(), NewSelectCityActivity.class);
                        intent1.putExtra("LOCATION", true);
                        startActivityForResult(intent1, 5);
                        break;
                    case ChatFragmentConstant.ITEM_FILE:
                        Bundle bundle = new Bundle();
                        // The resumed file picker gets "chat"=2 and is started from the activity,
                        // unlike the direct path in sdCardPermissionCheck.
                        bundle.putInt("chat", 2);
                        //选择本地文件
                        IntentUtils.showActivityForResult(getActivity(), MobileFileActivity.class, XZBaseMessageFragment.MOBILE_FILE_REQ_CODE, bundle);
                        break;
                    case ChatFragmentConstant.ITEM_SNAPSHOT:
                        startActivity(new Intent(getActivity(), SnapShotCameraActivity.class).putExtra("groupID", projectDepartmentDetailInfo.getGroupID()));
                        break;
                    case ChatFragmentConstant.ITEM_SIGN:
                        Bundle signBundle = new Bundle();
                        signBundle.putString("clientID", currentClientID);
                        signBundle.putString("groupID", projectDepartmentDetailInfo.getGroupID());
                        IntentUtils.showActivity(getActivity(),AttendanceMainActivity.class,signBundle);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 注册扩展菜单项
     */
    @Override
    protected void registerExtendMenuItem() {
        // The base registers its items first; then the four parallel arrays add this screen's
        // items, routed through the base's listener to onExtendMenuItemClick.
        super.registerExtendMenuItem();
        inputMenu.registerExtendMenuItem(menuTitles, menuIcons, redVisible, ITEM, extendMenuItemClickListener);
    }


    @Override
    protected void setUpView() {
        // Listeners are installed before super.setUpView so the base setup already has them. The
        // static registration is removed in onDestroy.
        setChatFragmentListener(this);
        setForwardPrepareListener(this);
        NewMessageHandleManage.setSelectPersonFrt(this);
        super.setUpView();
        // The host must be a SelectPersonAty; any other activity causes a ClassCastException here.
        conversationID = ((SelectPersonAty) getActivity()).getConversationID();
        initTextWatcher();
        selectPersonAty = (SelectPersonAty)getActivity();
        // Restores the @ IDs that onPause saved under the conversation ID plus "clientIDStr",
        // passes them to the base, and then clears the local copy.
        clientIDStr = PreferencesUtils.getString(getContext(),conversationID + "clientIDStr");
        if (!StringUtils.checkEmpty(clientIDStr)) {
            setClientIDStr(clientIDStr);
            clientIDStr = "";
        }
        // These static base fields make the shared send paths target this conversation as business
        // type 2 with this group name.
        EaseChatFragment.currentTochatID = conversationID;
        EaseChatFragment.busnissType = 2;
        EaseChatFragment.groupName = mSelectorName;
        // Restores the saved draft with emoji spans and moves the cursor to the end.
        String draftCache = MessageDraftCache.getInstance().getDraftCache(conversationID);
        if (!StringUtils.checkEmpty(draftCache)) {
            inputMenu.getPrimaryMenu().getEditText().setText(EaseSmileUtils.getSmiledText(UnionApplication.getContext(), draftCache), TextView.BufferType.SPANNABLE);
            inputMenu.getPrimaryMenu().getEditText().setSelection(inputMenu.getPrimaryMenu().getEditText().getText().toString().length());
        }
    }


    /**
     * Sub-group settings supplied by the host. onSetMessageAttributes reads its chat name as the
     * message title, so it must be set before sending media or text.
     */
    private SubGroupChatItem subGroupItem;
    /**
     * Pending payload beans. The upload callbacks fill them, and onSetMessageAttributes reads them
     * when the base builds the matching message, so each new upload replaces the previous value.
     */
    private SubMsgPicBean subMsgPicBean;
    private SubMsgVoiceBean subMsgVoiceBean;
    private SubMsgVideo subMsgVideo;

    public void setSubGroupItem(SubGroupChatItem subGroupItem) {
        this.subGroupItem = subGroupItem;
        isSyc = XZKVStore.getInstance().get(conversationID + "_SycToMcloud");
        int sy = 0;
        //根据群配置判断是否同步到脉云空间
        if (null != subGroupItem) {
            sy = subGroupItem.getSyncDataToMCloud();
        }
        // Inverts the group's sync flag. Sync value 0 or a null item gives "1"; any other value
        // gives "0". The key-value read above is overwritten by this line.
        isSyc = String.valueOf(sy == 0?1:0);
    }
    private ProjectDepartmentItem projectDepartmentDetailInfo;
    private String cityCode;
    public void setProjectDepartmentDetailInfo(ProjectDepartmentItem departmentInfoItem) {
        this.projectDepartmentDetailInfo = departmentInfoItem;
        // A null item is stored as is and skips the city code and folder lookup. The lookup runs
        // on a background thread and fills folderID later.
        if(null != projectDepartmentDetailInfo) {
            cityCode = departmentInfoItem.getCityCode();
            getGroupFolderList(departmentInfoItem.getGroupID());
        }
    }

    public void setupWaterMark(){
        // Watermark value 1 shows the watermark; 0 is used when no department info is set. The
        // view is updated only while the host activity is alive.
        int waterValue = 0;
        if(projectDepartmentDetailInfo != null){
            waterValue = projectDepartmentDetailInfo.getSubGroupWaterMark();
        }
        isFirstTime = true;
        if(selectPersonAty != null && selectPersonAty.isAlive()){
            updateWaterMark(waterValue);
        }
    }

    private void updateWaterMark(int waterMat){

        // The watermark shows the group name and the user's name followed by the last four
        // characters of the login name. For example, "user5678" gives "5678". A login name shorter
        // than four characters throws.
        if(waterMat == 1){
            String currentName = UserInstance.getInstance().getNowUserName();
            String userNameString = UserInstance.getInstance().getNowLoginName();
            String subPhoneStr = userNameString.substring(userNameString.length() - 4, userNameString.length());
            WaterMarkProduceManage.getInstance().setWaterMarkTextBg(selectPersonAty.ivWaterMark,getActivity(),"脉门  " + projectDepartmentDetailInfo.getGroupName(),currentName + " " + subPhoneStr);
            selectPersonAty.ivWaterMark.setVisibility(View.VISIBLE);
        }else{
            selectPersonAty.ivWaterMark.setVisibility(View.GONE);
        }
    }


    private void initTextWatcher() {
        // The watcher opens the @ picker, and the key listener deletes a whole @name with one
        // backspace. Both read and write clientIDStr, shouldJump and toDelKeyUpIndex.
        inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入@且允许跳转时打开选人页面
                if (s.toString().endsWith("@") && shouldJump) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("EXTRA_ALLGROUPCHAT", false);
                    bundle.putBoolean("isCanAtAll", true);
                    bundle.putString("inputStr", s.toString());
                    if (!StringUtils.checkEmpty(clientIDStr)) {
                        bundle.putString("clientIDStr", clientIDStr);
                    }
                    bundle.putString("groupName", EaseChatFragment.groupName);
                    bundle.putString("EXTRA_ID", currentConversationID);
                    IntentUtils.showActivityForResult(getActivity(), AtSelectorActivity.class, REQUEST_CODE_SELECT_AT_USER, bundle);
                } else if (StringUtils.checkEmpty(s.toString().trim())) {
                    clientIDStr = "";
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        inputMenu.getPrimaryMenu().getEditText().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //删除键：按下时检查光标前是否为 @的人名，抬起时整体删除
                if (event.getKeyCode() == KeyEvent.KEYCODE_DEL) {

                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        checkBlank();
                    }
                    if (KeyEvent.ACTION_UP == event.getAction()) {
                        // The key-down pass has already removed one character. Key-up deletes from
                        // the saved '@' to the cursor. For "hi @Tom" with the cursor at 7,
                        // key-down saves 3, the default delete leaves "hi @To" with the cursor at
                        // 6, and key-up deletes 3 to 6, leaving "hi ".
                        if (toDelKeyUpIndex >= 0) {
                            int selectionStart = inputMenu.getPrimaryMenu().getEditText().getSelectionStart();
                            inputMenu.getPrimaryMenu().getEditText().getText().delete(toDelKeyUpIndex, selectionStart);
                            inputMenu.getPrimaryMenu().getEditText().setSelection(toDelKeyUpIndex);
                        }
                        toDelKeyUpIndex = -1;
                    }
                }
                //输入框为空时才允许输入@跳转选人
                if (inputMenu.getPrimaryMenu().getEditText().getText().toString().equals("")) {
                    shouldJump = true;
                } else {
                    shouldJump = false;
                }
                return false;
            }
        });

    }

    /**
     * With the cursor at 0 or 1 there is nothing to check.
     */
    private void checkBlank() {
        String allStr = inputMenu.getPrimaryMenu().getEditText().getText().toString();
        int selectionStart = inputMenu.getPrimaryMenu().getEditText().getSelectionStart();
        if (selectionStart <= 1) {
            return;
        }
        // Finds the last '@' before the character behind the cursor and compares the text from
        // there up to the cursor with the cached group member names. For "hi @Tom" with the cursor
        // at 7, it compares "Tom". With no '@', indexTem is -1, so even a match leaves nothing to
        // delete.
        String strTem = allStr.substring(0, selectionStart - 1);
        int indexTem = strTem.lastIndexOf("@");
        String substring = allStr.substring(indexTem + 1, selectionStart);
        GroupMemberListResultBean.ResultObjectBean.GroupBean asObject = (GroupMemberListResultBean.ResultObjectBean.GroupBean) ACache.get(getActivity()).getAsObject("groupID_" + conversationID);
        if (null != asObject) {
            if (null != asObject.getGroupMemList()) {
                int size = asObject.getGroupMemList().size();
                for (int i = 0; i < size; i++) {
                    if (substring.equals(asObject.getGroupMemList().get(i).getUserName())) {
                        toDelKeyUpIndex = indexTem;
                    }
                }
            }
        }

    }

    private void showCameraAction() {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Continues only if some activity can handle the capture intent and a temporary file could
        // be created; otherwise a toast explains the failure.
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // 创建临时文件
            try {
                mTmpFile = FileUtils.createTmpFile(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (mTmpFile != null && mTmpFile.exists()) {
                initCAMERA(cameraIntent);
            } else {
                Toast.makeText(getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(getActivity(), R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    private void initCAMERA(Intent cameraIntent) {
        // Needs camera and storage-write permission. Without a pending request, it opens the
        // snapshot camera with the department's group ID; otherwise the resumed ITEM_SNAPSHOT case
        // does the same.
        ArrayList<PERMISSION_TYPE_ENUM> permission = new ArrayList<PERMISSION_TYPE_ENUM>();
        permission.add(PERMISSION_TYPE_ENUM.PERMISSION_CAMERA);
        permission.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        if(PermissionChecker.getInstance().isNeedApplyPermission())
            PermissionChecker.getInstance().checkPermissionBeforeApply(permission,getActivity());
        else{
            startActivity(new Intent(getActivity(), SnapShotCameraActivity.class).putExtra("groupID", projectDepartmentDetailInfo.getGroupID()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handles every result first; then any result other than RESULT_OK is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == REQUEST_CODE_SELECTOR) {
            // Builds the forward targets from the picker state kept in SelectMemberManage. Nothing
            // is sent when the list is empty.
            ArrayList<ForwardBean> mForwardBeanList = MessageForwardHelper.getInstance().convertForwardToList(SelectMemberManage.getOpenType());
            if (mForwardBeanList.size() > 0) {
                MessageForwardHelper.getInstance().forwardMessage(contextMenuMessage, null, mForwardBeanList);
            }
        } else if (requestCode == REQUEST_CODE_SELECT_AT_USER) {
            // The @ picker must return extras, or only an error is logged.
            if (data.getExtras() == null) {
                XLog.e("@user数据返回为空");
                return;
            }
            inputMenu.getPrimaryMenu().getEditText().getText();
            // The picker returns RESULT_ATLIST and RESULT_ATTYPE, read by the ait manager as in a
            // group chat: it puts "@name " after the typed "@" and holds the members (type 1) or
            // everyone (type 2, sent with no IDs).
            aitManager.onActivityResult(AtSelectorActivity.REQUEST_CODE, resultCode, data);
            // The ait manager's members become the comma-joined ID string that onPause saves.
            clientIDStr = TextUtils.join(",", aitManager.getAitTeamMember());
            // At-type "2" means everyone: from-type becomes 2 and the IDs are cleared. Any other
            // value means named members, with from-type 1.
            boolean isAtAll = "2".equals(data.getStringExtra(AtSelectorActivity.RESULT_ATTYPE));
            if (isAtAll) {
                setFromType(2);
                setClientIDStr("");
                clientIDStr = "";
            } else {
                setFromType(1);
                setClientIDStr(clientIDStr);
            }
            // Stops the watcher from reopening the picker until the field is empty again.
            shouldJump = false;

        } else if (requestCode == 10000) {
            //涂鸦编辑返回
            ArrayList<ForwardBean> forwardBeenIO = MessageForwardHelper.getInstance().convertForwardListToFilter(SelectMemberManage.getOpenType());
            String filePath = SelectMemberManage.getForwardInfo().imagePath;
            if (forwardBeenIO.size() > 0) {
                MessageForwardHelper.getInstance().sendImageMessage(graffiti, filePath, forwardBeenIO);
            }
        } else if (requestCode == 5) {// 位置
            // The location picker returns a screenshot path and a JSON LocationListItemBean with
            // coordinates and place names.
            final String shotPic = data.getStringExtra("screenShotPath");
            String json = data.getStringExtra("json");
            LocationListItemBean mLocationListItemBean = GsonUtils.parseJson(json, LocationListItemBean.class);
            LatLonPoint latLonPoint = mLocationListItemBean.getLatLonPoint();
            double latitude = latLonPoint.getLatitude();
            double longitude = latLonPoint.getLongitude();
            String locationDetailStr = mLocationListItemBean.getLocationDetailStr();
            String locationStr = mLocationListItemBean.getLocationStr();
            final SubMsgLocation subMsgLocation = new SubMsgLocation();

            subMsgLocation.latitude = latitude;
            subMsgLocation.longitude = longitude;
            subMsgLocation.locationStr = locationStr;
            subMsgLocation.subLocationStr = locationDetailStr;
            new UploadManager();
            UploadImageHelper uploadImageHelper = new UploadImageHelper(getActivity());
            // Uploads the screenshot. On success only the first URL is used; on failure the card
            // is still sent, with an empty image URL. A success with a null list sends nothing.
            uploadImageHelper.uploadImage(shotPic, new UploadImageHelper.UploadImageListener() {
                @Override
                public void onSuccess(List<String> list) {
                    if (null != list) {

                        subMsgLocation.imgURL = list.get(0);
                        MessageForwardHelper.getInstance().sendCardMessage(locationStr, mSelectorName, ""
                                , conversationID, EMMessage.ChatType.GroupChat, MessageConstant.BusinessType.SELECTOR
                                , MessageConstant.BasicMSG.LOCATION, subMsgLocation, SelectPersonFrt.this, null);
                    }
                }

                @Override
                public void onFailure() {
                    XLog.e("定位图片上传七牛失败");
                    subMsgLocation.imgURL = "";
                    MessageForwardHelper.getInstance().sendCardMessage(locationStr, mSelectorName, ""
                            , conversationID, EMMessage.ChatType.GroupChat, MessageConstant.BusinessType.SELECTOR
                            , MessageConstant.BasicMSG.LOCATION, subMsgLocation, SelectPersonFrt.this, null);
                }
            });
        } else if (requestCode == XZBaseMessageFragment.MOBILE_FILE_REQ_CODE) {
            //在群文件使用模式
            MessageForwardHelper.getInstance().setSelectPersonFrt(this, 2);
            ArrayList<MobileFileBean> mMoblieFileList_SELECTED = (ArrayList<MobileFileBean>) data.getSerializableExtra("mSelectFileList");
            if (null != mMoblieFileList_SELECTED) {
                // An empty selection returns early; a null list skips the upload loop.
                if (mMoblieFileList_SELECTED.size() == 0) {
                    return;
                }
                XLog.i("mSelectFileList.size:" + mMoblieFileList_SELECTED.size());
                ArrayList<MobileFileBean> mSendSuccessfulFileCollection = new ArrayList<>(mMoblieFileList_SELECTED);
                for (int mobileFileBeanLoop = 0; mobileFileBeanLoop < mSendSuccessfulFileCollection.size(); mobileFileBeanLoop++) {
                    MobileFileBean mobileFileBean = mSendSuccessfulFileCollection.get(mobileFileBeanLoop);
                    String localPath = mobileFileBean.getFilePath();
                    long fileSize = mobileFileBean.getFileSize();
                    String fileExt = MaipanFileNameManage.getInstance().getFileNameSuffix(localPath);

                    // Each file becomes a cloud upload task in this group's folder, with its size
                    // divided by 1000; 2,500,000 bytes gives 2500. folderID stays null until the
                    // background folder lookup finds this conversation's group.
                    McloudFileInfo upLoadMcloudFileInfo = new McloudFileInfo.Builder()
                            .withFileID("")
                            .withFileName(localPath)
                            .withFileSize(fileSize / 1000)
                            .withCreateClientID(currentClientID)
                            .withCreateTime(0)
                            .withFolderID(folderID)
                            .withfsMetaID("")
                            .withRootFolderID(folderID)
                            .withSortKey("")
                            .withSuffix(fileExt)
                            .withUpdateTime(0)
                            .withGroupID(conversationID)
                            .withPath(localPath)
                            .build();

                    UploadManager uploadManager = MaipanSpaceUDManage.getInstance().getUploadManager();
                    // Each task is queued with the shared upload manager. If adding a task throws
                    // UDException, it is printed and the loop continues with the next file.
                    UDUpLoadTask baseTask = new UDUpLoadTask(uploadManager, upLoadMcloudFileInfo, 4, 1111);
                    try {
                        MaipanSpaceUDManage.getInstance().addTask(baseTask);
                    } catch (UDException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        //拷贝 脉云 文件 到 选择的会话
        else if (requestCode == Constant.REQUEST_CODE_FILE_SEND_CONTACT) {
            final FragmentActivity activity = getActivity();
            // Runs on the I/O executor. contextMenuMessage must be a cloud file message, because
            // its content is parsed as a file bean to get the file ID.
            final Runnable task = new Runnable() {
                @Override
                public void run() {
                    EMMessage message = contextMenuMessage;
                    MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
                    Object content = messageExtBean.getContent();
                    final SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgFileSendMcloudFile.class);
                    //获取要转发的脉云文件ID
                    String fileID = subMsgFileSendMcloudFile.getFileID();
                    // Only when the share request returns a non-null response are the picked
                    // targets read and sent a file card on the UI thread, followed by one toast.
                    if (null != McloudRequestManage.getInstance().sendShareFileToSB(activity, currentClientID, fileID)) {
                        final ArrayList<ForwardBean> forwardBeanList = MessageForwardHelper.getInstance().convertForwardListToFilter(SelectMemberManage.getOpenType());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (forwardBeanList.size() > 0) {
                                    for (int loop = 0; loop < forwardBeanList.size(); loop++) {
                                        ForwardBean forwardBean = forwardBeanList.get(loop);
                                        String toID = forwardBean.getForwardToId();
                                        String toName = forwardBean.getForwardtoName();
                                        int type = forwardBean.getForwardingToType();
                                        sendShareFileToSb(subMsgFileSendMcloudFile, toID, toName, type);
                                    }
                                    ToastUtils.showShort("已发送");
                                }
                            }
                        });
                    }
                }
            };
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(task);
        } else if (requestCode == 6) {
            // Exactly one of the video and picture flags must be set; otherwise only an error is
            // logged.
            boolean isVideo = data.getBooleanExtra("isVideo", false);
            boolean isPic = data.getBooleanExtra("isPic", false);
            if (isVideo && !isPic) {
                //视频
                String videoPath = data.getStringExtra("filePath");
                //组件端 视频时长 单位毫秒
                int length = (int) (data.getLongExtra("videoLength", 0) / 1000);

                long videoSize = new File(videoPath).length();
                String shotPic = data.getStringExtra("videoShotPath");
                // The thumbnail is decoded only for its width and height. A file that cannot be
                // decoded gives a null bitmap, and the next line throws.
                Bitmap bitmap = BitmapFactory.decodeFile(shotPic);

                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // subMsgVideo must be filled before the upload, because upLoadVideoShotPic takes a
                // copy of the field when it starts.
                subMsgVideo = new SubMsgVideo();
                subMsgVideo.setThumbnailUrl("");
                subMsgVideo.setLength(length);
                subMsgVideo.setThumbnailWidth(width);
                subMsgVideo.setThumbnailHeight(height);
                subMsgVideo.setVideoSize(videoSize);
                upLoadVideoShotPic(videoPath, length, shotPic, MessageConstant.BasicMSG.VIDEO);
            } else if (!isVideo && isPic) {
                //图片
                final String picPath = data.getStringExtra("filePath");
                subMsgPicBean = new SubMsgPicBean();
                Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                subMsgPicBean = new SubMsgPicBean();
                subMsgPicBean.setThumbnailWidth(width);
                subMsgPicBean.setThumbnailHeight(height);
                // The picture and thumbnail file names use the current millisecond time as their
                // suffix.
                subMsgPicBean.setImageFileName("pic_" + System.currentTimeMillis() + ".jpg");
                subMsgPicBean.setThumbnailFileName("thumbnail_" + System.currentTimeMillis() + ".jpg");
                upLoadVideoShotPic(null, 0, picPath, MessageConstant.BasicMSG.PIC);
            } else {
                KLog.e("拍摄出错");
            }
        }

    }

    /**
     * 相册选择结果按图片和视频分组后分别上传发送
     * @param picList 传入图片列表
     */
    @Override
    protected void upLoadPicFile(ArrayList<AlbumItemBean> picList) {
        //分组
        ArrayList<String> pictureList = new ArrayList<>();
        // Splits the album selection by type. Pictures are uploaded together in one batch, and
        // each video is handled separately with its own thumbnail.
        ArrayList<AlbumItemBean> videoList = new ArrayList<>();
        for (AlbumItemBean itemBeanT :
                picList) {
            switch (itemBeanT.getType()) {
                case AlbumConstant.ALBUM_RES_TYPE_PIC://类型判断 0图片 1视频
                    pictureList.add(itemBeanT.getResLocalPath());
                    break;
                case AlbumConstant.ALBUM_RES_TYPE_VIDEO:
                    videoList.add(itemBeanT);
                    break;
                default:
                    break;
            }
        }

        boolean noEmptyPictureList = ObjectUtils.isNotEmpty(pictureList);
        boolean noEmptiVideoList = ObjectUtils.isNotEmpty(videoList);
        if (noEmptyPictureList) {
            sendAlbumImageMessage(pictureList);
        }

        if (noEmptiVideoList) {
            //处理相册视频
            sendAlbumVideoMessage(videoList);
        }
    }

    private void sendAlbumVideoMessage(ArrayList<AlbumItemBean> videoList) {
        for (int i = 0; i < videoList.size(); i++) {
            AlbumItemBean mAlbumItemBean = videoList.get(i);
            String videoPath = mAlbumItemBean.getResLocalPath();
            // Generates and saves a thumbnail for each video. If the saved file cannot be decoded,
            // that video is skipped without any message.
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            String thumbnailPath = FileUtil.saveBitmap("videoThumbail", bitmap);
            Bitmap bitmapTP = BitmapFactory.decodeFile(thumbnailPath);
            if (null != bitmapTP) {
                subMsgVideo = new SubMsgVideo();
                subMsgVideo.setThumbnailUrl("");
                //组件端 视频时长 单位毫秒
                subMsgVideo.setLength((int) (mAlbumItemBean.getTimeLength() / 1000));
                subMsgVideo.setThumbnailWidth(bitmapTP.getWidth());
                subMsgVideo.setThumbnailHeight(bitmapTP.getHeight());
                subMsgVideo.setVideoSize(new File(mAlbumItemBean.getResLocalPath()).length());
                // The length is converted from milliseconds to seconds, as in the camera branch,
                // before the thumbnail is uploaded.
                upLoadVideoShotPic(videoPath, (int) (mAlbumItemBean.getTimeLength() / 1000), thumbnailPath, MessageConstant.BasicMSG.VIDEO);
            }
        }

    }

    private void sendAlbumImageMessage(final ArrayList<String> picList) {
        UploadImageHelper uploadImageHelper = new UploadImageHelper(getActivity());
        // Assumes the returned URLs are in the same order as picList. For each one, the bean is
        // rebuilt just before sendImageMessage, which makes onSetMessageAttributes read the bean
        // for that picture.
        uploadImageHelper.uploadImage(picList, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> list) {
                if (null != list) {
                    for (int i = 0; i < list.size(); i++) {
                        String picPath = picList.get(i);
                        subMsgPicBean = new SubMsgPicBean();
                        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        subMsgPicBean = new SubMsgPicBean();
                        subMsgPicBean.setThumbnailWidth(width);
                        subMsgPicBean.setThumbnailHeight(height);
                        subMsgPicBean.setImageFileName("pic_" + System.currentTimeMillis() + ".jpg");
                        subMsgPicBean.setThumbnailFileName("thumbnail_" + System.currentTimeMillis() + ".jpg");
                        subMsgPicBean.setRemoteUrl(list.get(i));
                        // The thumbnail URL is the upload URL with an image-processing query
                        // appended for a smaller version.
                        subMsgPicBean.setThumbnailUrl(list.get(i) + "?imageMogr2/thumbnail/!25p");
                        sendImageMessage(picPath);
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
     * @param shotPic
     * @param type    1005 视频 1003 图片
     */
    private void upLoadVideoShotPic(final String videoPath, final int videoLength, final String shotPic, final int type) {
        // Copies the video bean at call time. Each video upload in the album loop then sends its
        // own bean, even if later iterations overwrite the field.
        final SubMsgVideo videoBean = subMsgVideo;
        UploadImageHelper uploadImageHelper = new UploadImageHelper(getActivity());
        uploadImageHelper.uploadImage(shotPic, new UploadImageHelper.UploadImageListener() {
            @Override
            public void onSuccess(List<String> list) {
                if (null != list) {
                    //拍摄视频
                    if (type == MessageConstant.BasicMSG.VIDEO) {
                        // Puts this upload's bean back into the field just before
                        // sendVideoMessage, which reads it through onSetMessageAttributes.
                        subMsgVideo = videoBean;
                        subMsgVideo.setThumbnailUrl(list.get(0) + "?" + "imageMogr2/thumbnail/!25p");
                        sendVideoMessage(videoPath, shotPic, videoLength);
                    }
                    //发送图片
                    else if (type == MessageConstant.BasicMSG.PIC) {
                        // The picture path uses subMsgPicBean as it is when the callback runs, not
                        // a copy taken when the upload started.
                        subMsgPicBean.setRemoteUrl(list.get(0));
                        subMsgPicBean.setThumbnailUrl(list.get(0) + "?" + "imageMogr2/thumbnail/!25p");
                        sendImageMessage(shotPic);
                    }
                }
            }

            @Override
            public void onFailure() {
                // When the thumbnail upload fails, only a log line is written; no video or picture
                // message is sent.
                XLog.e("视频截图上传七牛失败");
            }
        });

    }


    /**
     * 拷贝群组文件 到 选择的会话当中
     * @param bean 当前文件属性
     * @param toID 群id 好友Id
     * @param name 群 昵称
     * @param type 会话类型
     */
    private void sendShareFileToSb(SubMsgFileSendMcloudFile bean, String toID, String name, int type) {
        // Forward type 0 maps to a single chat with value 0, 1 to a group chat with value 1, and 2
        // to a group chat with value 2. Any other type leaves the chat type null with value 0.
        EMMessage.ChatType chatType = null;
        int chatTypeValue = 0;
        XLog.i(toID + "...+" + name + ",,," + type);
        if (type == 0) {
            chatType = EMMessage.ChatType.Chat;
            chatTypeValue = 0;
        } else if (type == 1) {
            chatType = EMMessage.ChatType.GroupChat;
            chatTypeValue = 1;
        } else if (type == 2) {
            chatType = EMMessage.ChatType.GroupChat;
            chatTypeValue = 2;
        }

        // Stamps the static parentGroupId as the owning group before sending.
        bean.setBelongGroupID(parentGroupId);
        // The card summary is the file prefix, the file name and the suffix. For example, "report"
        // and "pdf" give the prefix followed by "report.pdf".
        MessageForwardHelper.getInstance().sendCardMessage("[文件]" + bean.getFileName() + "." + bean.getSuffix(), name, ""
                , toID, chatType, chatTypeValue
                , MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE, bean, this, null);
    }


    /**
     * 转发消息准备 关键属性设置
     *
     * @param emMessage 环信转发对象msg
     * @param type      转发到类型
     * @param toId      转发的业务id
     */
    @Override
    public void onForwardBefore(EMMessage emMessage, int type, String toId) {
        // Creates a new ForwardMsgHelper for each forward and lets it set the attributes on the
        // message before it goes to the target.
        ForwardMsgHelper forwardHelper = new ForwardMsgHelper(getActivity());
        forwardHelper.setAttrsBeforeForward(emMessage, type, toId);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        // The draft is saved in both branches. A blank input also clears the saved @ IDs and sets
        // atType to 0; otherwise the current IDs and from-type are saved per conversation.
        String toBeSend = inputMenu.getPrimaryMenu().getEditText().getText().toString();
        //判断内容是否为空 存储草稿 存储群聊中 @的人
        if (toBeSend == null || StringUtils.checkEmpty(toBeSend.trim())) {
            MessageDraftCache.getInstance().setDraftCache(toBeSend, conversationID);
            PreferencesUtils.putString(getContext(), conversationID + "clientIDStr", "");
            PreferencesUtils.putInt(getContext(),conversationID + "atType",0);
        } else {
            MessageDraftCache.getInstance().setDraftCache(toBeSend, conversationID);
            PreferencesUtils.putString(getContext(), conversationID + "clientIDStr", clientIDStr);
            PreferencesUtils.putInt(getContext(),conversationID + "atType",getFromType());
        }

        //离开立即清除聊天信息未读数量
        MessageListManager.getInstance().readOneChatAllMessageWithConversation(conversationID);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the static reference held by NewMessageHandleManage so it no longer points at a
        // destroyed fragment, then clears the base's static fields.
        NewMessageHandleManage.setSelectPersonFrt(null);
        //清除选人聊天页面的静态字段信息
        clearStaticFileds();
        super.onDestroy();
    }


    /**
     * 对留言 消息进行添加
     *
     * @param forwardOrShareBean
     */
    private void produceAndSendLeaveMessage(ForwardBean forwardOrShareBean, EMMessage needToForwardMessage) {
        // Runs only when the forward target has a non-empty leave message. A text message is built
        // from a copy of the forwarded message's extension bean.
        final String forwardingLeaveMsg;
        if (!StringUtils.checkEmpty(forwardOrShareBean.getForwardingLeaveMsg())) {
            forwardingLeaveMsg = forwardOrShareBean.getForwardingLeaveMsg();
            MessageExtBean originExtBean = MessageExtBean.fetchMsgExtBean(needToForwardMessage);
            EMMessage message = EMMessage.createTxtSendMessage(forwardingLeaveMsg, forwardOrShareBean.getForwardToId());
            SubMsgText subMsgText = new SubMsgText();
            subMsgText.setAtList("");
            subMsgText.setAtType(0);
            subMsgText.setText(forwardingLeaveMsg);
            originExtBean.setContent(subMsgText);
            originExtBean.setShowDetailStr(forwardingLeaveMsg);
            originExtBean.setMessageType(MessageConstant.BasicMSG.TXT);
            long timeInMillis = DateUtils.getTimeInMillis();
            originExtBean.setTimestamp(timeInMillis);
            // The local ID is the MD5 of the target ID, your client ID and the timestamp,
            // concatenated as text.
            String localID = Md5Utils.encode(forwardOrShareBean.getForwardToId() +
                    InstanceManager.getInstance().getUser().getClientId() + timeInMillis);
            originExtBean.setLocalID(localID);

            if (message != null) {
                String bodyJson = GsonUtils.toJson(originExtBean);
                String encodedBody = Base64Utils.encode(bodyJson);
                // The leave message uses the same chat type as the forwarded message, and its
                // status callback is attached before sending.
                message.setChatType(needToForwardMessage.getChatType());
                message.setAttribute("messageBody", encodedBody);
                message.setMessageStatusCallback(new EMCallBack() {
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
                EMClient.getInstance().chatManager().sendMessage(message);
                ArrayList<EMMessage> emMessages = new ArrayList<EMMessage>();
                emMessages.add(message);
                // Also feeds the sent message to the message list manager, so the conversation
                // list shows it right away.
                MessageListManager.getInstance().updateMsgListWithReceiveMessages(emMessages);
            } else {
                XLog.e("LeaveMSG create Failed");
                ToastUtils.showShort("留言消息创建失败，请稍后再试。。。");
            }

        }
    }

    /**
     * Handles the two entries in the must-arrive dialog: a new must-arrive message or a meeting
     * appointment. It closes the dialog and the extend menu before starting the screen.
     */
    private class OnMustArriveDialogItemClickListener implements View.OnClickListener {


        public OnMustArriveDialogItemClickListener() {
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                //新建必达
                case R.id.tv_photo_video_file:
                    intent.putExtra("ISNEW", true);
                    intent.setClass(getActivity(), NewMustArriveActivity.class);
                    break;

                case R.id.tv_mobile_file://会议预约
                    intent.setClass(getActivity(), MeetingAppointmentActivity.class);
                    break;
            }

            // The dialog and extend menu are closed before the chosen screen starts.
            mustArriveInputDialog.dismiss();
            inputMenu.hideExtendMenuContainer();
            getActivity().startActivity(intent);
        }
    }

    private void initMustArriveDialog() {
        // The dialog is shown before its window is styled, because the window attributes are
        // adjusted on the live dialog.
        mustArriveInputDialog = new InputDialog(getActivity(), R.layout.layout_text_dialog);
        mustArriveInputDialog.show();
        mustArriveInputDialog.getWindow().setBackgroundDrawableResource(R.drawable
                .dialog_view_bg_gallery);
        //设置淡入淡出动画
        mustArriveInputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);

        WindowManager.LayoutParams wl = mustArriveInputDialog.getWindow().getAttributes();
        wl.dimAmount = .4f;
        mustArriveInputDialog.getWindow().setAttributes(wl);
        //宽度
        int width = ScreenUtils.getScreenWidth(getActivity());
        // The width is 70 percent of the screen, cut to an int. For example, 1080 px gives 756.
        mustArriveInputDialog.getWindow().setLayout((int) (width * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvPhotoVideoFile = (TextView) mustArriveInputDialog.findViewById(R.id.tv_photo_video_file);
        TextView tvMobileFile = (TextView) mustArriveInputDialog.findViewById(R.id.tv_mobile_file);
        tvPhotoVideoFile.setText("新建必达");
        tvMobileFile.setText("会议预约");


        OnMustArriveDialogItemClickListener onMustArriveDialogItemClickListener = new OnMustArriveDialogItemClickListener();
        tvPhotoVideoFile.setOnClickListener(onMustArriveDialogItemClickListener);
        tvMobileFile.setOnClickListener(onMustArriveDialogItemClickListener);
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Returns null, so this screen adds no custom chat row provider.
        return null;
    }

    @Override
    public void onEnterToChatDetails() {

    }


    @Override
    public void onMsgSendFinished(MessageExtBean messageExtBean) {
        // Builds a text message that is never sent, addressed to "9980" and carrying the encoded
        // extension bean. The message list manager treats it as received, and the chat list
        // refreshes on the UI thread.
        String fristLineStr = "文件小助手消息";
        EMMessage message = EMMessage.createTxtSendMessage(fristLineStr, "9980");
        message.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(messageExtBean)));
        ArrayList<EMMessage> emMessages = new ArrayList<EMMessage>();
        emMessages.add(message);
        MessageListManager.getInstance().updateMsgListWithReceiveMessages(emMessages);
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


    @Override
    public void onClickSingleUnreadListener(MessageExtBean ackMsg, EMMessage emMessage) {

    }

    @Override
    public void onMustArriveMessageBubbleMustArriveLongClick(EMMessage emMessage) {

    }


    /**
     * 刷新选人聊数据接口
     */
    public void refreshList(){
        // Checks messageList for null, so recall updates or external callers can call it before
        // the view exists.
        if(null != messageList){
            messageList.refresh();
        }
    }


    private void getGroupFolderList(String groupID) {
        String finalGroupID = groupID;
        // Loads the department's cloud folder list on the I/O executor. On success it resolves
        // folderID there and caches the JSON under the group ID plus a fixed suffix; on failure it
        // only logs.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                projectGroupFileAndFolderList = OrganizationalStructureRequestManage.getInstance().getProjectDepartmentMcloudFolderList(currentClientID, finalGroupID);
                if (null == projectGroupFileAndFolderList) {
                    XLog.e("请求脉盘群组缓存出错");
                } else {
                    getFolderID();
                    XZKVStore.getInstance().insertOrUpdate(finalGroupID + "-projectGroupFileAndFolderList",GsonUtils.toJson(projectGroupFileAndFolderList));
                }
            }
        });
    }

    private McloudProjectGroupFileAndFolderListRepBean projectGroupFileAndFolderList;

    private void getFolderID() {
        // Scans the group entries for the one whose group ID equals this conversation. If several
        // match, the last one wins, and it sets both folderID and the static rootFolderID.
        ArrayList<McloudProjectGroupFileAndFolderListRepBean.GourpInfoListBean> gourpInfoList = projectGroupFileAndFolderList.getGourpInfoList();
        XLog.i("folderID", "gourpInfoList.size=" + gourpInfoList.size());
        for (int i = 0; i < gourpInfoList.size(); i++) {
            McloudProjectGroupFileAndFolderListRepBean.GourpInfoListBean gourpInfoListBean = gourpInfoList.get(i);
            String groupIDTemp = gourpInfoListBean.getGroupID();
            XLog.i("folderID", "groupIDTemp=" + groupIDTemp);
            if (groupIDTemp.equals(conversationID)) {
                folderID = gourpInfoListBean.getFolderID();
                rootFolderID = folderID;
                XLog.i("folderID", "folderID=" + folderID);
            }
        }
    }

    private void initListener() {
    }

    /**
     * 用户判断当前对象 是否是 pic 或者 gif
     * @param messageType
     * @return
     */
    private boolean isPicOrGif(int messageType) {
        // Returns true only for picture and gif messages; every other type returns false.
        boolean res = true;
        switch (messageType) {
            case MessageConstant.BasicMSG.PIC:
            case MessageConstant.BasicMSG.GIFPIC:
                res = true;
                break;
            default:
                res = false;
                break;
        }
        return res;

    }

    @Override
    public void onJumpTo(MessageExtBean mustExtBean) {
    }
}
