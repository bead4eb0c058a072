package cn.symedor.brivirel.newsolution.ui.chat.single;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.easeui.RemindDialogTools;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.RemindTypeBean;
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
import cn.symedor.brivirel.easeui.ui.mustarrive.MustArriveSendManager;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.easeui.widget.chatrow.EaseCustomChatRowProvider;
import cn.symedor.brivirel.msguikit.fragment.XZBaseMessageFragment;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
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
import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.entity.conversion.MessageDraftCache;
import cn.symedor.brivirel.newsolution.ui.album.IdentifyAlbumActivity;
import cn.symedor.brivirel.newsolution.ui.album.itembean.AlbumConstant;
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
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudFileListRepBean;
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
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.LocationListItemBean;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.NewSelectCityActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberBaseActivity;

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
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ScreenUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own chat-fragment helper and forward-prepare listener. setUpView registers both
 * before the base view setup runs, so the base callbacks land in the overrides below.
 */
public class PrivateChatFrt extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, EaseChatFragment.onForwardPrepareListener {

    //聊天扩展菜单按钮定义
    private static final int ITEM_CAMERA = 111; //相机
    private static final int ITEM_PICTURE = 112; //图片
    private static final int ITEM_ADDRESS = 113; //地址
    private static final int ITEM_MUSTARRIVE = 114; //必达
    private static final int ITEM_FILE = 116; //文件
    private static final int ITEM_SHOCK = 115; //名片


    /**
     * ITEM, menuTitles, menuIcons and redVisible are parallel arrays: index i of each describes
     * one extend-menu button, in the order camera, picture, location, must-arrive, card, file.
     * Adding or moving a button means changing all four at the same position.
     */
    private static final int[] ITEM = {ITEM_CAMERA, ITEM_PICTURE, ITEM_ADDRESS, ITEM_MUSTARRIVE, ITEM_SHOCK, ITEM_FILE};
    /**
     * Request code for the member selector opened by forward(); the matching onActivityResult
     * branch forwards contextMenuMessage to the chosen targets.
     */
    private static final int REQUEST_CODE_SELECTOR = 32;
    /**
     * In this single chat this holds the peer's chat username, read from the host activity in
     * setUpView and copied to currentTochatID. Location, sticker and file sends use it as the
     * recipient.
     */
    private String groupId;
    /**
     * Filled by the voice upload callback just before sendVoiceMessage. The VOICE branch of
     * onSetMessageAttributes reads it, so it must be set before a voice message reaches that
     * method.
     */
    private SubMsgVoiceBean subMsgVoiceBean;
    /**
     * Filled by the camera result and by the album upload callback before each sendImageMessage;
     * the IMAGE branch of onSetMessageAttributes takes it as the message content.
     */
    private SubMsgPicBean subMsgPicBean;
    /**
     * The bubble last long-pressed or reply-clicked. sendReplyMsg builds its quote from this
     * message, so it must be set before the user sends a reply.
     */
    private EMMessage operationMsg;
    /**
     * Records which extend-menu button started the pending picker. sdCardPermissionCheck reads it
     * to choose the screen, and onRequestPermissionsResult reads it to resume once permission is
     * granted.
     */
    private int currentType;
    /**
     * Video payload that the VIDEO branch of onSetMessageAttributes attaches. Each album video
     * overwrites it, which is why upLoadVideoShotPic keeps its own copy.
     */
    private SubMsgVideo subMsgVideo;
    /**
     * Image message being doodled. It is kept here until the 10000 result arrives, when the edited
     * image is sent in its place.
     */
    private EMMessage graffiti;
    private String[] menuTitles = {"拍照", "图片", "位置", "必达", "名片", "文件"};
    private int[] menuIcons = new int[]{R.drawable.ic_chat_camera_logo, R.drawable.ic_chat_picture_logo, R.drawable.ic_chat_location_logo, R.drawable.ic_chat_mustarrive_logo, R.drawable.ic_chat_businesscard_logo, R.drawable.ic_chat_file_logo};
    /**
     * One flag per menu button, all 0, passed to the input menu together with the titles and
     * icons.
     */
    private int[] redVisible = new int[]{0, 0, 0, 0, 0, 0};
    /**
     * Static, so every instance and any other class reads the same value. setUpView writes it from
     * the cache, and getMyFolderInfo writes it from the network.
     */
    public static String rootFolderID;
    /**
     * Captured once when the fragment is constructed. It is compared with avatar usernames, used
     * as the sender id in replies and uploads, and prefixes the cloud-drive cache key.
     */
    private String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
    private InputDialog mustArriveInputDialog;
    /**
     * Static and assigned by getInstance, so the storage passed by the most recent getInstance
     * call is the one seen by every instance.
     */
    private static ContactStorage mContactStorage;
    /**
     * Root folder id of the user's cloud drive and the target folder for mobile-file uploads. It
     * is null until setUpView reads the cache or getMyFolderInfo fills it from a worker thread.
     */
    private String folderID;

    /**
     * Builds the fragment with no arguments bundle; the only input, the contact storage, goes into
     * the static field rather than into the instance.
     */
    public static PrivateChatFrt getInstance(ContactStorage contactStorage) {
        PrivateChatFrt fragment = new PrivateChatFrt();
        mContactStorage = contactStorage;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initListener();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initListener() {
    }

    @Override
    protected void sendReplyMsg(String replayStr) {
        SubMsgReplyMsgBean replyMsgBean;
        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(operationMsg);
        if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.REPLY) {
            // Extension content arrives as an untyped object, so it is serialized to JSON and
            // parsed again to obtain a typed bean; the same round trip is used throughout this
            // class.
            SubMsgReplyMsgBean subMsgReplyMsgBean = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgReplyMsgBean.class);
            replyMsgBean = new SubMsgReplyMsgBean();
            replyMsgBean.setReplyAtIDList(new ArrayList<>());
            // When replying to a reply, the quote is rebuilt as plain text holding the earlier
            // reply's own text, with type TXT. The new reply therefore quotes one level only and
            // never nests the older quote.
            SubMsgText subMsgTextBean = new SubMsgText();
            subMsgTextBean.setAtList("");
            subMsgTextBean.setAtType(0);
            subMsgTextBean.setText(subMsgReplyMsgBean.getReplyTextStr());
            replyMsgBean.setReplyContent(GsonUtils.toJson(subMsgTextBean));
            replyMsgBean.setReplyMessageID(operationMsg.getMsgId());
            replyMsgBean.setReplyMessageType(MessageConstant.BasicMSG.TXT);
            // The quoted party is the sender of the earlier reply, taken from that reply's bean
            // rather than from the current peer.
            replyMsgBean.setReplyReceiveID(subMsgReplyMsgBean.getReplySendID());
            replyMsgBean.setReplyReceiveName(messageExtBean.getFromName());
            replyMsgBean.setReplySendID(currentClientID);
            replyMsgBean.setReplyTextStr(replayStr);
            messageExtBean.getShowDetailStr();
            replyMsgBean.setReplyShowTitle(subMsgReplyMsgBean.getReplyTextStr());
            replyMsgBean.setAtType(0);
            // Registers this fragment with the shared forward helper before the send, so the
            // helper has the chat screen in hand while sending.
            MessageForwardHelper.getInstance().setPrivateChatFrt(PrivateChatFrt.this, 0);
            MessageForwardHelper.getInstance().sendReplyCardMessage(replayStr, messageExtBean.getTitle(), "", currentTochatID
                    , EMMessage.ChatType.Chat, MessageConstant.BusinessType.SINGLE, MessageConstant.BasicMSG.REPLY, replyMsgBean, getClientIDStr());
        } else {
            // For any other message type, the original content and type are copied into the quote
            // unchanged, and the peer is the quoted receiver.
            SubMsgReplyMsgBean replyMsgBean1 = new SubMsgReplyMsgBean();
            replyMsgBean1.setReplyAtIDList(new ArrayList<>());
            replyMsgBean1.setReplyContent(GsonUtils.toJson(messageExtBean.getContent()));
            replyMsgBean1.setReplyMessageID(operationMsg.getMsgId());
            replyMsgBean1.setReplyMessageType(messageExtBean.getMessageType());
            replyMsgBean1.setReplyReceiveID(currentTochatID);
            replyMsgBean1.setReplyReceiveName(messageExtBean.getFromName());
            replyMsgBean1.setReplySendID(currentClientID);
            replyMsgBean1.setReplyTextStr(replayStr);
            String showDetail;
            // Text messages quote their raw text; every other type quotes its prepared show-detail
            // string.
            if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.TXT) {
                 showDetail = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgText.class).getText();
            } else {
                showDetail = messageExtBean.getShowDetailStr();
            }
            replyMsgBean1.setReplyShowTitle(showDetail);

            replyMsgBean1.setReplyShowTitle(showDetail);
            replyMsgBean1.setAtType(0);
            MessageForwardHelper.getInstance().setPrivateChatFrt(PrivateChatFrt.this, 0);
            MessageForwardHelper.getInstance().sendReplyCardMessage(replayStr, messageExtBean.getTitle(), "", currentTochatID
                    , EMMessage.ChatType.Chat, MessageConstant.BusinessType.SINGLE, MessageConstant.BasicMSG.REPLY, replyMsgBean1, getClientIDStr());
        }

        // The reply bar is hidden only after the send call has been issued.
        inputMenu.isRlReplyShow(false);
    }

    @Override
    protected void upLoadVoiceFile(final String voicePathStr, final int voiceTimeLength) {
        //取录音文件名的前18位用于生成新的文件名
        final String voiceFileName = voicePathStr.substring(voicePathStr.lastIndexOf('/'), voicePathStr.length())
                .substring(1);

        final File voiceFilePath = new File(voicePathStr);
        final String fileName1 = voiceFileName.substring(0, 18);
        // Skips the character at index 18, which separates the name from the suffix, so the
        // example gives "amr". Names shorter than 19 characters make substring throw before any
        // upload starts.
        final String fileSuffix = voiceFileName.substring(19, voiceFileName.length());
        long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        // New name = MD5 of the 18-character prefix plus (current millis + the stored "dTimeStamp"
        // offset), followed by the original suffix. Two recordings therefore get different names
        // even if their prefixes match.
        final String newFileName = Md5Utils.encode(fileName1 + String.valueOf(System.currentTimeMillis() + timeStamp)) + "." + fileSuffix;

        new UploadVoiceFileHelper(getActivity()).UploadVoiceFile(voiceFilePath, newFileName, new UploadVoiceFileHelper.UploadVoiceFileListener() {
            @Override
            public void onSuccess(String upTokenReturn) {
                Log.e("UploadVoiceFile", "上传成功");
                // The playable URL is the fixed base plus newFileName, so it only resolves if the
                // helper stored the upload under exactly that name.
                String voiceURL = "http://voice-files.example/" + newFileName;
                // The bean is built before sendVoiceMessage because onSetMessageAttributes reads
                // subMsgVoiceBean while the outgoing message is prepared.
                subMsgVoiceBean = new SubMsgVoiceBean();
                subMsgVoiceBean.setVoiceURL(voiceURL);
                subMsgVoiceBean.setVoiceLenth(voiceTimeLength);
                sendVoiceMessage(voicePathStr, voiceTimeLength);

            }

            @Override
            public void onFailure() {
                // On failure, only a toast and a log are produced; no message is sent and the
                // recording stays where it is.
                ToastUtils.showShort("语音发送失败");
                Log.e("UploadVoiceFile", "failed");
            }
        });

    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        SubMsgBaseBean subMsgBaseBean = null;
        // Starts as VIDEO because the video branch never assigns msgType and relies on this
        // default.
        int msgType = MessageConstant.BasicMSG.VIDEO;
        //这里违反面向对象了。
        if (message.getType() == EMMessage.Type.TXT) {
            // Text bean is built fresh from the body, with an empty at-list.
            String textStr = ((EMTextMessageBody) message.getBody()).getMessage();
            SubMsgText subMsgBean = new SubMsgText();
            subMsgBean.setText(textStr);
            subMsgBean.setAtList("");
            subMsgBaseBean = subMsgBean;
            subMsgBaseBean.textStr = "[文字]";
            msgType = MessageConstant.BasicMSG.TXT;
        } else if (message.getType() == EMMessage.Type.VOICE) {
            // Reuses the prepared voice bean and stamps it with this message's id and the
            // single-chat business type.
            subMsgVoiceBean.setMessageID(message.getMsgId());
            subMsgVoiceBean.setBusinessType(MessageConstant.BusinessType.SINGLE);
            subMsgBaseBean = subMsgVoiceBean;
            subMsgBaseBean.textStr = "[语音]";
            msgType = MessageConstant.BasicMSG.VOICE;
        } else if (message.getType() == EMMessage.Type.IMAGE) {
            subMsgBaseBean = subMsgPicBean;
            subMsgBaseBean.textStr = "[图片]";
            msgType = MessageConstant.BasicMSG.PIC;
        } else if (message.getType() == EMMessage.Type.VIDEO) {
            subMsgBaseBean = subMsgVideo;
            subMsgBaseBean.textStr = "[小视频]";
        } else {
            // Only text, voice, image and video messages may pass through this path; any other
            // type throws.
            throw new UnsupportedOperationException("不支持的操作");
        }
        // The recipient id is parsed as an integer, so a non-numeric id throws
        // NumberFormatException. A missing contact leaves the title empty.
        ContactData mMessageContactData = ((BaseExtActivity) getActivity()).getContactStorage().getContact(Integer.valueOf(message.getTo()));
        String nameStr = "";
        if (mMessageContactData != null) {
            nameStr = mMessageContactData.getDisplayName();
        }
        if (subMsgBaseBean == null) XLog.e("subMsgBaseBean is null");
        // One builder call sets title, preview text, content and type (with flag 0), then
        // executes, writing the attributes onto the message.
        AttributeHelper.getInstance(getActivity(), message)
                .setTitle(nameStr).setShowDetailStr(subMsgBaseBean.textStr).setContent(subMsgBaseBean).setAttributes(msgType, 0).execute();
    }

    @Override
    public void onAvatarClick(String username) {
        Bundle bundle = new Bundle();
        if (username.equals(currentClientID)) {
            bundle.putString("TITLE_TYPE", "个人资料");
            IntentUtils.showActivity(getContext(), CompleteInfoActivity.class, bundle);
        } else {
            bundle.putString("friendID", username);
            bundle.putString("clientID",  currentClientID);
            IntentUtils.showActivity(getActivity(), NewContactDetailAty.class, bundle);
        }

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(final EMMessage message) {
        MessageJumpHelper.getInstance(getActivity())
                .jumpTo(message, "");
        return false;
    }

    @Override
    public void onClickSingleUnreadListener(MessageExtBean messageExtBean, final EMMessage message) {
        //仅当该消息可发送必达时，弹出提醒方式选择框
        if (MustArriveSendManager.getInstance().isSendMustArriveWithMessageModel(messageExtBean)) {
            ArrayList<String> toMemberList = new ArrayList<>();


            //必达已读未读点击
            toMemberList.add(messageExtBean.getToID());
            // The key is "fastMustArriveTime" followed by the server message id, or by the local
            // id when the server id is empty. For example, id "123" gives "fastMustArriveTime123".
            String spStr = "fastMustArriveTime" + (!TextUtils.isEmpty(messageExtBean.getMessageID()) ?
                    messageExtBean.getMessageID() : messageExtBean.getLocalID());
            String obsTrueFalse = XZKVStore.getInstance().get(spStr);
            ArrayList<RemindTypeBean> toTypeList = new ArrayList<>();
            // The in-app reminder is offered only when nothing is stored under that key. SMS and
            // phone reminders are always added, so the dialog lists 3 or 2 choices.
            if (TextUtils.isEmpty(obsTrueFalse)) {
                RemindTypeBean sbRemindTypeBean = new RemindTypeBean(1, "应用内提醒");
                toTypeList.add(sbRemindTypeBean);
            }
            RemindTypeBean smsTypeBean = new RemindTypeBean(2, "短信提醒");
            toTypeList.add(smsTypeBean);

            RemindTypeBean voiceTypeBean = new RemindTypeBean(3, "电话提醒");
            toTypeList.add(voiceTypeBean);

            RemindDialogTools.initDialog(getActivity(), messageExtBean, message, toMemberList, toTypeList);
        }

    }

    /**
     * Sends a must-arrive reminder for one message to its single recipient through the shared send
     * manager, using the chosen reminder type.
     */
    private void sendMustArrive(MessageExtBean messageExtBean, EMMessage messageBody, int toTypeInt) {
        ArrayList<String> toIDList = new ArrayList<>();
        toIDList.add(messageExtBean.getToID());
        MustArriveSendManager.getInstance().sendMustArrive(messageExtBean, messageBody, toIDList, toTypeInt);
    }


    @Override
    public void onMessageBubbleLongClick(final EMMessage message) {
        // Stored so that a reply started from this menu can later be quoted by sendReplyMsg.
        operationMsg = message;

        MessageOperationHelper.getInstance().showMsgOperateMenu(getActivity(), null, message, new MessageEventListener() {
            @Override
            public void copy() {
                // Casts the body to a text body, so the copy action is only valid for text
                // messages.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) contextMenuMessage.getBody()).getMessage()));
                ToastUtils.showShort(R.string.copy_success_text);
            }

            @Override
            public void forward() {
                Bundle bundle = new Bundle();
                String forwardString = "";
                MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
                EMMessageBody msgBody = message.getBody();
                messageExtBean.getMessageType();
                int messageType = messageExtBean.getMessageType();
                //脉盘文件消息走单独的分享流程
                if (messageType == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE) {
                    reSendMcloudSendFileMsg();
                    return;
                }
                // Type 2 is used for everything except pictures, which switch to 1 and forward
                // their local file path.
                int forwardType = 2;
                switch (messageType) {
                    case MessageConstant.BasicMSG.TXT:
                        forwardString = ((EMTextMessageBody) msgBody).getMessage();
                        bundle.putInt("forwardType", 2);
                        break;
                    case MessageConstant.BasicMSG.PIC:
                        forwardString = ((EMImageMessageBody) msgBody).getLocalUrl();
                        bundle.putInt("forwardType", 1);
                        forwardType = 1;
                        break;
                    case MessageConstant.BasicMSG.REPLY:
                        // Forwarding a reply sends only the reply's own text, not the quoted part.
                        forwardString = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgReplyMsgBean.class).getReplyTextStr();
                        bundle.putInt("forwardType", 2);
                        break;
                    default:
                        bundle.putInt("forwardType", 2);
                        break;
                }

                // Falls back to the show-detail string when no text was collected. For example, a
                // location message hits the default case, leaves forwardString empty and forwards
                // its preview text instead.
                String finalForwardString = StringUtils.checkEmpty(forwardString) ? messageExtBean.getShowDetailStr() : forwardString;
                SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
                forwardInfo.forwardMsgId = contextMenuMessage.getMsgId();
                forwardInfo.forwardString = finalForwardString;
                forwardInfo.forwardType = forwardType;
                // Open type 1 selects the forward mode of the selector.
                SelectMemberBaseActivity.callActivityForForwardOrShared(getActivity(), currentClientID, 1, forwardInfo, REQUEST_CODE_SELECTOR);
            }

            @Override
            public void delete() {
                EMMessage lastMessage = conversation.getLastMessage();
                boolean lastMsgFlag = false;
                //判断下当前删除消息是否当前聊天窗口的最后一条消息，若是的话，会话列表还要使用消息删除后的最后一条消息来刷新
                if (ObjectUtils.isNotEmpty(lastMessage) && ObjectUtils.isNotEmpty(message)) {
                    if (lastMessage.getMsgId().equals(message.getMsgId())) {
                        lastMsgFlag = true;
                    }
                }
                conversation.removeMessage(contextMenuMessage.getMsgId());
                messageList.refresh();
                if (lastMsgFlag) {
                    //需要刷新一下会话列表信息
                    List<EMMessage> allMessageList = conversation.getAllMessages();
                    if (allMessageList.size() > 0) {
                        // The new last message is the final element of the remaining list; its
                        // converted preview text and time replace the conversation entry.
                        EMMessage newLastMsg = allMessageList.get(allMessageList.size() - 1);
                        MessageExtBean newLastMsgExtBean = MessageExtBean.fetchMsgExtBean(newLastMsg);
                        String showDetailStr = newLastMsgExtBean.fetchConvListShowDetailStr(newLastMsg);
                        // An empty preview leaves the list entry untouched rather than blanking
                        // it.
                        if (!StringUtils.checkEmpty(showDetailStr)) {
                            MessageListManager.getInstance().reviseConversationItem(currentConversationID, newLastMsg.getMsgTime(), showDetailStr);
                        }
                    } else {
                        //如果删除了最后一条信息以后，会话列表将不会显示任何有价值的内容，所以需要删空
                        MessageListManager.getInstance().reviseConversationItem(currentConversationID, 0, "");
                    }
                }
            }

            @Override
            public void editPic() {
                graffiti = message;
                String fileName = ((EMImageMessageBody) message.getBody()).getLocalUrl();
                XLog.d("单聊 编辑 fileName : " + fileName);
                GraffitiParams params = new GraffitiParams();
                params.mImagePath = fileName;
                params.editMsgId = contextMenuMessage.getMsgId();
                params.mAmplifierScale = 0;
                GraffitiActivity.startActivityForResult(getActivity(), params, 10000);
            }

            @Override
            public void mustArrive() {
                NewMustArriveBeanManager.getInstance().setmEMMessage(message);
                Intent intent = new Intent();
                MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
                boolean isFromNormalAtyWorkMessage = false;
                // Work-module, approval, cloud-file, announcement and location messages are
                // flagged, and the flag travels both as an intent extra and inside the route URI.
                if (messageExtBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_COMMENT
                        || messageExtBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_POST
                        || messageExtBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_POST
                        || messageExtBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_COMMENT
                        || messageExtBean.getMessageType() == MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_DELETE_MODIFYCATION
                        || messageExtBean.getMessageType() == MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG
                        || messageExtBean.getMessageType() == MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER
                        || messageExtBean.getMessageType() == MessageConstant.QualityMsg.QULITY_CHECKE_REPLY
                        || messageExtBean.getMessageType() == MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT
                        || messageExtBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG
                        || messageExtBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER
                        || messageExtBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY
                        || messageExtBean.getMessageType() == MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT
                        || messageExtBean.getMessageType() == MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT
                        || messageExtBean.getMessageType() == MessageConstant.WorkReportMsg.MINTUNES_COMMENT
                        || messageExtBean.getMessageType() == MessageConstant.WorkReportMsg.MINTUNES_POST
                        || messageExtBean.getMessageType() == MessageConstant.WorkReportMsg.DADILYRECORD_POST
                        || messageExtBean.getMessageType() == MessageConstant.FunctionMsg.ANNOUNCEMENT
                        || messageExtBean.getMessageType() == MessageConstant.FunctionMsg.BACK_UP
                        || messageExtBean.getMessageType() == MessageConstant.DeviceManagerType.DEVICEMANAGER_POST
                        || messageExtBean.getMessageType() == MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT
                        || messageExtBean.getMessageType() == MessageConstant.FunctionMsg.PROJECT_PROGRESS
                        || messageExtBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT
                        || messageExtBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD
                        || messageExtBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST
                        || messageExtBean.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM
                        || messageExtBean.getMessageType() == MessageConstant.ApprovalMsg.NEW
                        || messageExtBean.getMessageType() == MessageConstant.ApprovalMsg.CARBON_COPY
                        || messageExtBean.getMessageType() == MessageConstant.ApprovalMsg.DISAGREE
                        || messageExtBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE
                        || messageExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_REVOKE
                        || messageExtBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_COMMENT
                        || messageExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEWSEND
                        || messageExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT
                        || messageExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND
                        || messageExtBean.getMessageType() == MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL
                        || messageExtBean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE
                        || messageExtBean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SHARE_TYPE
                        || messageExtBean.getMessageType() == MessageConstant.BasicMSG.LOCATION
                        || messageExtBean.getMessageType() == MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED){
                    isFromNormalAtyWorkMessage = true;
                    intent.putExtra("isFromNormalAtyWorkMessage", true);
                }

                // A cloud file sent in a private chat belongs to no group, so its group id is
                // cleared before the bean is serialized into the route.
                if(messageExtBean.getMessageType() == MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE){
                    SubMsgFileSendMcloudFile file = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgFileSendMcloudFile.class);
                    file.setBelongGroupID("");
                    messageExtBean.setContent(file);
                }
                // Mode 101 passes the full serialized bean; the menu button instead uses mode 0
                // with no bean.
                UIRouter.getInstance().openUri(getContext(), RouteTableConstant.getJumpCreateMustArriveUri(101, GsonUtils.toJson(messageExtBean),isFromNormalAtyWorkMessage),null);
            }

            @Override
            public void saveInMcloud() {
                MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
                SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent())
                        , SubMsgFileSendMcloudFile.class);
                Bundle bundle = new Bundle();
                bundle.putString("groupID", groupId);
                bundle.putInt("chatType", 0);
                bundle.putSerializable("subMsgFileSendMcloudFile", subMsgFileSendMcloudFile);
                IntentUtils.showActivity(getActivity(), SaveInMcloudActivity.class, bundle);
            }

            @Override
            public void reCall() {
                MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
                reCallMsg(message, messageExtBean);
            }

            @Override
            public void reply() {
                PrivateChatFrt.this.reply(message);
            }

            @Override
            public void changeVoicePlayMode(boolean enable) {
                SettingPrefChatUtil.setIsMsgSpeaker(enable);
                ToastUtils.showShort(enable ? R.string.switch_speakeron_text : R.string.switch_ear_text);

            }

            @Override
            public void resend() {
                resendMessage(message);
            }
        });
    }

    /**
     * 回复
     * 判断消息类型，回复的文字是什么？是转发字段，还是显示字段
     * 参考当前版本回复文字为显示字段，
     * 回复非文字消息则使用显示字段
     * 回复文字使用显示文字
     */
    private void reply(EMMessage message) {
        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        boolean isEmoji = false;
        String s;
        Object obj = messageExtBean.getContent();
        boolean isPicOrGif = isPicOrGif(messageExtBean.getMessageType());
        String fromName = messageExtBean.getFromName();
        if (!isPicOrGif) {
            // Replying to a reply quotes only the inner reply text, mirroring sendReplyMsg.
            if(messageExtBean.getMessageType()==MessageConstant.BasicMSG.REPLY){
                SubMsgReplyMsgBean subMsgReplyMsgBean = GsonUtils.parseJson(GsonUtils.toJson(obj), SubMsgReplyMsgBean.class);
                String  son = subMsgReplyMsgBean.getReplyTextStr();
                inputMenu.setReceiverStr(son, false);
            }else{
                if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.TXT) {
                    SubMsgText subMsgText = GsonUtils.parseJson(GsonUtils.toJson(obj), SubMsgText.class);
                    s = subMsgText.getText();
                } else {
                    s = messageExtBean.getShowDetailStr();
                }


                // Business messages recognised by the text helper pass true as the second
                // argument; plain messages pass false.
                if (BusinessTextHelper.isNewGroupBizMsg(messageExtBean.getMessageType())) {
                    inputMenu.setReceiverStr(s, true);
                }else {
                    inputMenu.setReceiverStr(s, false);
                }
            }


        } else {
            String path;
            if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.GIFPIC) {
                isEmoji = true;
                SubMsgEmojiGifBean subMsgEmojiGifBean = GsonUtils.parseJson(GsonUtils.toJson(obj), SubMsgEmojiGifBean.class);
                String emojiPackageName = subMsgEmojiGifBean.getEmojiPackageName();
                String emojiName = subMsgEmojiGifBean.getEmojiName();
                String spellingName = subMsgEmojiGifBean.getSpellingName();
                // The sticker path is built from the package and spelling names. For example,
                // package "p" and spelling "smile" give
                // "/data/data/cn.symedor.brivirel/p/gif/smile.gif".
                path = "/data/data/cn.symedor.brivirel/" + emojiPackageName + "/gif/" + spellingName + ".gif";
            } else {
                EMImageMessageBody iMessageBody = (EMImageMessageBody) message.getBody();
                // Pictures preview from the remote URL, so no local copy is required.
                path = iMessageBody.getRemoteUrl();
            }
            inputMenu.setReplyPicGif(path, isEmoji);
        }

        String fromName1 = UserInstance.getInstance().getNowUserName();
        // The second argument tells the menu whether the quote is an image.
        inputMenu.setSenderName(fromName, isPicOrGif);
        inputMenu.getPrimaryMenu().getEditText().setText("");
        inputMenu.isRlReplyShow(true);
    }

    /**
     * Returns true only for GIF stickers and pictures, which are previewed as images instead of
     * text.
     */
    private boolean isPicOrGif(int messageType) {
        boolean isPicOrGif = false;

        switch (messageType) {
            case MessageConstant.BasicMSG.GIFPIC:
            case MessageConstant.BasicMSG.PIC:
                isPicOrGif = true;
                break;
        }
        return isPicOrGif;
    }

    /**
     * Builds and sends a command message that asks the peer to replace the given message with a
     * recall notice.
     */
    private void reCallMsg(final EMMessage msg, final MessageExtBean messageExtBean) {
        final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setChatType(EMMessage.ChatType.Chat);
        SubMsgRecallMsgBean subMsgRecallMsgBean = new SubMsgRecallMsgBean();
        subMsgRecallMsgBean.setClientID(messageExtBean.getFromID());
        // For single-chat messages, the conversation id is the logged-in user's client id; for
        // other business types, it is the conversation stored in the bean.
        subMsgRecallMsgBean.setConversationID(messageExtBean.getBusinessType() == MessageConstant.BusinessType.SINGLE ? String.valueOf(UserInstance.getInstance().getNowLoginClientID()) : messageExtBean.getConversation());
        subMsgRecallMsgBean.setMessageID(msg.getMsgId());
        subMsgRecallMsgBean.setRecallUserName(UserInstance.getInstance().getNowUserName());
        // The passed bean is changed in place to RECALL with the recall content. The success
        // callback hands this same bean to upDateChatMsgList, which reads the recall bean back
        // out.
        messageExtBean.setMessageType(MessageConstant.BasicMSG.RECALL);
        messageExtBean.setContent(subMsgRecallMsgBean);
        // The command action text carries the recalled message id.
        String action = "撤回的消息ID:" + msg.getMsgId();
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
        message.setReceipt(messageExtBean.getToID());//消息的接收者
        message.addBody(cmdBody);
        // The bean travels Base64-encoded JSON under "messageBody", the attribute key this class
        // uses for every extension payload.
        message.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(messageExtBean)));
        EMClient.getInstance().chatManager().sendMessage(message);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                XLog.e("撤回成功");
                // The UI update is skipped if the fragment has already detached when the callback
                // fires.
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
                XLog.e("撤回失败：" + s);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    /**
     * Rewrites the recalled message locally as a recall notice, refreshes the list and, if needed,
     * the conversation preview.
     */
    private void upDateChatMsgList(MessageExtBean messageExtBean) {
        Object obj = messageExtBean.getContent();
        SubMsgRecallMsgBean subMsgRecallMsgBean = GsonUtils.parseJson(GsonUtils.toJson(obj), SubMsgRecallMsgBean.class);
        // Reloads the original message by the id stored in the recall bean and replaces its
        // payload with the RECALL type and content.
        EMMessage msg = EMClient.getInstance().chatManager().getMessage(subMsgRecallMsgBean.getMessageID());
        MessageExtBean msgBean = MessageExtBean.fetchMsgExtBean(msg);
        msgBean.setMessageType(MessageConstant.BasicMSG.RECALL);
        msgBean.setContent(obj);
        msg.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(msgBean)));

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(msgBean.getToID());
        EMMessage message = conversation.getMessage(subMsgRecallMsgBean.getMessageID(), true);
        // Persists the rewritten attribute before refresh, so the redraw shows the recall notice.
        EMClient.getInstance().chatManager().updateMessage(msg);
        refresh();
        // Any exception here, for example when the conversation has no last message, is only
        // printed, and the preview stays unchanged.
        try{
            if (conversation.getLastMessage().getMsgId().equals(subMsgRecallMsgBean.getMessageID())) {
                MessageListManager.getInstance().recallMsgReviseConvItem(msgBean.getToID(), "你撤回了一条消息", false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the selector in mode 5 with an empty group id. The chosen contacts return under
     * REQUEST_CODE_FILE_SEND_CONTACT, where the cloud file is shared.
     */
    private void reSendMcloudSendFileMsg() {
        SelectMemberManage.ForwardInfo forwardInfo = new SelectMemberManage.ForwardInfo();
        forwardInfo.groupID = "";
        SelectMemberBaseActivity.callActivityForForwardOrShared(getActivity(), currentClientID, 5, forwardInfo, Constant.REQUEST_CODE_FILE_SEND_CONTACT);
    }

    @Override
    public void onBackPressed() {
        if (inputMenu.isFlReplyShowNow()) {
            inputMenu.isRlReplyShow(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case ITEM_CAMERA:
                currentType = ITEM_CAMERA;
                cameraPermissionCheck();
                break;
            case ITEM_PICTURE:
                currentType = ITEM_PICTURE;
                sdCardPermissionCheck();

                break;
            case ITEM_ADDRESS:
                currentType = ITEM_ADDRESS;
                locationPermissionCheck();
                break;
            case ITEM_MUSTARRIVE:
                // One UI configuration goes straight to the create-must-arrive route in mode 0;
                // the other shows the choice dialog.
                if (VersionUIConfig.isLittleUIChange) {
                    UIRouter.getInstance().openUri(getContext(), RouteTableConstant.getJumpCreateMustArriveUri(0, null,false), null);
                } else {
                    initMustArriveDialog();
                }
                break;
            case ITEM_SHOCK:

                // The card sender receives the peer id under "group_id" with chat type 0 for a
                // private chat.
                Bundle bundle = new Bundle();
                bundle.putString("group_id", groupId);
                bundle.putInt("chatType", 0);
                IntentUtils.showActivity(getActivity(), SendPersonCartActivity.class, bundle);
                break;
            case ITEM_FILE:
                currentType = ITEM_FILE;
                sdCardPermissionCheck();
                break;

            // Id 117 opens the chat cloud-drive page for this peer; the forward helper is
            // registered first.
            case ITEM_FILE + 1:
                MessageForwardHelper.getInstance().setPrivateChatFrt(PrivateChatFrt.this, 0);
                Intent intent = new Intent(getActivity(), ChatMcloudActivity.class);
                intent.putExtra("groupID", groupId);
                intent.putExtra("chatType", 0);
                startActivity(intent);
                break;
        }

        return false;
    }

    @TargetApi(23)
    private void cameraPermissionCheck(){
        ArrayList<PERMISSION_TYPE_ENUM> permission_type_enums = new ArrayList<>();
        permission_type_enums.add(PERMISSION_TYPE_ENUM.PERMISSION_CAMERA);
        permission_type_enums.add(PERMISSION_TYPE_ENUM.PERMISSION_MICROPHONE);
        permission_type_enums.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        if (PermissionChecker.getInstance().isNeedApplyPermission()) {
            PermissionChecker.getInstance().checkPermissionBeforeApply(permission_type_enums, getActivity());
        } else {
            Intent intent1 = new Intent(getActivity(), CameraActivity.class);
            intent1.putExtra("isAllowPic", true);
            intent1.putExtra("isAllowVideo", true);
            startActivityForResult(intent1, 6);

        }
    }


    /**
     * Requests coarse location if needed; otherwise it opens the location picker in location mode
     * with request code 5.
     */
    private void locationPermissionCheck(){
        ArrayList<PERMISSION_TYPE_ENUM> permission_type_enums = new ArrayList<>();
        permission_type_enums.add(PERMISSION_TYPE_ENUM.PERMISSION_LOCATION_COARSE);
        permission_type_enums.add(PERMISSION_TYPE_ENUM.PERMISSION_LOCATION_COARSE);
        if (PermissionChecker.getInstance().isNeedApplyPermission()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionChecker.getInstance().checkPermissionBeforeApply(permission_type_enums, getActivity());
            }
        } else {
            Intent intent2 = new Intent(getActivity(), NewSelectCityActivity.class);
            intent2.putExtra("LOCATION", true);
            startActivityForResult(intent2, 5);
        }
    }

    @TargetApi(23)
    private void sdCardPermissionCheck() {
        ArrayList<PERMISSION_TYPE_ENUM> permission_type_enums = new ArrayList<>();
        permission_type_enums.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        permission_type_enums.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_READ);
        if (PermissionChecker.getInstance().isNeedApplyPermission()) {
            PermissionChecker.getInstance().checkPermissionBeforeApply(permission_type_enums, getActivity());
        } else {
            //进入选择本地文件或图片页面
            Intent intent = null;
            int requestCode = 0;
            if (currentType == ITEM_FILE) {
                intent = new Intent(getActivity(), MobileFileActivity.class);
                requestCode = 9998;
            } else if (currentType == ITEM_PICTURE) {
                intent = new Intent(getActivity(), IdentifyAlbumActivity.class);
                requestCode = 4;
            } else {
                return;
            }
            startActivityForResult(intent, requestCode);
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionChecker.getInstance().checkPermissionAfterApply(getActivity(), new IPermissionApplySuccCallBack() {
            @Override
            public void onPermissionApplySucc() {
                Intent intent1;
                Bundle bundleSend;
                switch (currentType) {
                    case ITEM_CAMERA:
                        intent1 = new Intent(getActivity(), CameraActivity.class);
                        intent1.putExtra("isAllowPic", true);
                        intent1.putExtra("isAllowVideo", true);
                        startActivityForResult(intent1, 6);
                        break;
                    case ITEM_PICTURE :
                    Intent intentPicture = new Intent(getActivity(), IdentifyAlbumActivity.class);
                        startActivityForResult(intentPicture, 4);
                        break;
                    case ITEM_FILE:
                        bundleSend = new Bundle();
                        // The file picker is started from the host activity with "chat" = 2 and
                        // the shared mobile-file request code.
                        bundleSend.putInt("chat", 2);
                        IntentUtils.showActivityForResult(getActivity(), MobileFileActivity.class, XZBaseMessageFragment.MOBILE_FILE_REQ_CODE, bundleSend);

                        break;
                    case ITEM_ADDRESS:
                        Intent intent = new Intent(getActivity(), NewSelectCityActivity.class);
                        intent.putExtra("LOCATION", true);
                        startActivityForResult(intent, 5);
                        break;
                }
            }
        });

    }

    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        inputMenu.registerExtendMenuItem(menuTitles, menuIcons, redVisible, ITEM, extendMenuItemClickListener);
    }

    @Override
    protected void setUpView() {
        setChatFragmentListener(this);
        setForwardPrepareListener(this);
        //这个是设置单聊消息监听
        NewMessageHandleManage.setPrivateChatFrt(this);
        super.setUpView();
        groupId = ((PrivateChatAty) getActivity()).getToChatUsername();
        currentTochatID = groupId;
        // 0 marks a single-chat business type, matching the chat type 0 passed to the other pages.
        busnissType = 0;
        groupName = ((PrivateChatAty) getActivity()).userName;
        //读取缓存的脉盘根目录信息，没有缓存时请求Client下第一层的文件，fileID=""
        String sp = XZKVStore.getInstance().get(currentClientID + "-pageFileAndFolderList");
        // A missing cache entry triggers a background fetch; until it completes, folderID stays
        // null.
        if (sp == null) {
            getMyFolderInfo();
        } else {
            try {
                // A cached entry that fails to parse is logged and also falls back to the
                // background fetch.
                McloudFileListRepBean myClientFileRepBean = GsonUtils.parseJson(sp, McloudFileListRepBean.class);
                folderID = myClientFileRepBean.getOwn().getFolderID();
                rootFolderID = folderID;
            } catch (Exception e) {
                XLog.e("解析存储的脉盘群组列表缓存出错了：" + e.getMessage());
                getMyFolderInfo();
                e.printStackTrace();
            }

        }

        //刚进入单聊，就需要根据草稿箱数据来设定草稿数据
        String draftMsg = MessageDraftCache.getInstance()
                .getDraftCache(((PrivateChatAty) getActivity()).getConversationID());
        // Only a non-empty draft is restored, with smiley codes turned into spans and the caret
        // moved to the end of the text.
        if (false == StringUtils.checkEmpty(draftMsg)) {
            inputMenu.getPrimaryMenu().getEditText().setText(EaseSmileUtils.getSmiledText(UnionApplication.getContext(), draftMsg),
                    TextView.BufferType.SPANNABLE);
            inputMenu.getPrimaryMenu().getEditText().setSelection(inputMenu.getPrimaryMenu().getEditText().getText().toString().length());
        }

    }

    @Override
    public void onMustArriveMessageBubbleMustArriveLongClick(EMMessage message) {

    }

    @Override
    public void onMessageBubbleReplyClick(EMMessage message) {
        operationMsg = message;
        reply(message);
    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onJumpTo(MessageExtBean messageExtBean) {

    }


    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    @Override
    public void onSetATMessageAttributes(EMMessage message, String toUserId) {

    }

    @Override
    public void onMsgSendFinished(MessageExtBean messageExtBean) {
        EMMessage detailMessage = EMMessage.createTxtSendMessage("文件小助手消息", "9980");
        detailMessage.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(messageExtBean)));
        ArrayList<EMMessage> emMessageBeanList = new ArrayList<>();
        emMessageBeanList.add(detailMessage);
        MessageListManager.getInstance().updateMsgListWithReceiveMessages(emMessageBeanList);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_SELECTOR) {
                // The forward targets come from the selector's stored open type, and an empty
                // selection sends nothing.
                ArrayList<ForwardBean> forwardBeanList = MessageForwardHelper.getInstance().convertForwardToList(SelectMemberManage.getOpenType());
                if (forwardBeanList.size() > 0) {
                    MessageForwardHelper.getInstance().forwardMessage(contextMenuMessage, null, forwardBeanList);
                }
            } else if (requestCode == 10000) {
                // For a doodle, the edited image path comes from the selector's forward info, and
                // the image is sent in place of the original message.
                ArrayList<ForwardBean> forwardBeanList = MessageForwardHelper.getInstance().convertForwardListToFilter(SelectMemberManage.getOpenType());
                String filePath = SelectMemberManage.getForwardInfo().imagePath;
                if (forwardBeanList.size() > 0) {
                    MessageForwardHelper.getInstance().sendImageMessage(graffiti, filePath, forwardBeanList);
                }
            } else if (requestCode == 5) {
                //地址选完后跳转到发送信息界面
                String screenShotPath = data.getStringExtra("screenShotPath");
                LocationListItemBean locationListItemBean = GsonUtils.parseJson(data.getStringExtra("json"),
                        LocationListItemBean.class);

                final LatLonPoint latLonPoint = locationListItemBean.getLatLonPoint();
                final double latitude = latLonPoint.getLatitude();
                final double longitude = latLonPoint.getLongitude();
                final String locationDetailStr = locationListItemBean.getLocationDetailStr();
                final String locationStr = locationListItemBean.getLocationStr();
                final SubMsgLocation subMsgLocation = new SubMsgLocation();
                subMsgLocation.latitude = latitude;
                subMsgLocation.longitude = longitude;
                subMsgLocation.locationStr = locationStr;
                subMsgLocation.subLocationStr = locationDetailStr;
                new UploadManager();
                // The screenshot upload decides the message text: success uses "[位置]" with the
                // first returned URL, while failure sends the place name with an empty image URL,
                // so a location is sent in both cases.
                new UploadImageHelper(getActivity())
                        .uploadImage(screenShotPath, new UploadImageHelper.UploadImageListener() {
                            @Override
                            public void onSuccess(List<String> upTokenReturn) {
                                if (upTokenReturn != null) {
                                    String screenShotURL = upTokenReturn.get(0);
                                    subMsgLocation.imgURL = screenShotURL;
                                    MessageForwardHelper.getInstance().sendCardMessage("[位置]", currentConversationID, "", groupId, EMMessage.ChatType.Chat, MessageConstant.BusinessType.SINGLE, MessageConstant.BasicMSG.LOCATION, subMsgLocation, PrivateChatFrt.this, null);
                                }
                            }

                            @Override
                            public void onFailure() {
                                XLog.e("定位图片上传七牛失败");
                                subMsgLocation.imgURL = "";
                                MessageForwardHelper.getInstance().sendCardMessage(locationStr, currentConversationID, "", groupId, EMMessage.ChatType.Chat, MessageConstant.BusinessType.SINGLE, MessageConstant.BasicMSG.LOCATION, subMsgLocation, PrivateChatFrt.this, null);
                            }

                        });
            } else if (requestCode == XZBaseMessageFragment.MOBILE_FILE_REQ_CODE) {
                //发送脉盘文件
                MessageForwardHelper.getInstance().setPrivateChatFrt(PrivateChatFrt.this, 0);
                // A null or empty selection returns at once. Otherwise each file becomes its own
                // upload task in the user's root folder.
                final ArrayList<MobileFileBean> mSelectedFileList = (ArrayList<MobileFileBean>) data.getSerializableExtra("mSelectFileList");
                if (mSelectedFileList != null) {
                    if (mSelectedFileList.size() == 0) {
                        return;
                    }
                    XLog.i("mSelectFileList.size:" + mSelectedFileList.size());
                    ArrayList<MobileFileBean> MobileFileBeanList = new ArrayList<>(mSelectedFileList);
                    for (int i = 0; i < MobileFileBeanList.size(); i++) {
                        MobileFileBean mobileFileBean = MobileFileBeanList.get(i);

                        String filePath = mobileFileBean.getFilePath();
                        long length = mobileFileBean.getFileSize();
                        String fileSuffix = MaipanFileNameManage.getInstance().getFileNameSuffix(filePath);

                        // The size is divided by 1000 with integer division, so 2500 gives 2. The
                        // file path also serves as the file name.
                        McloudFileInfo mcloudFileInfo = new McloudFileInfo.Builder()
                                .withFileID("").withFileName(filePath).withFileSize(length / 1000)
                                .withCreateClientID(String.valueOf(currentClientID)).withCreateTime(0)
                                .withFolderID(folderID).withfsMetaID("")
                                .withRootFolderID(folderID).withSortKey("")
                                .withSuffix(fileSuffix).withUpdateTime(0)
                                .withGroupID(groupId)
                                .withPath(filePath)
                                .build();
                        UploadManager uploadManager = MaipanSpaceUDManage.getInstance().getUploadManager();
                        UDUpLoadTask uDUpLoadTask = new UDUpLoadTask(uploadManager, mcloudFileInfo, 1, 1111);
                        // A UDException from addTask is only printed, so that file is skipped
                        // while the loop continues with the rest.
                        try {
                            MaipanSpaceUDManage.getInstance().addTask(uDUpLoadTask);
                        } catch (UDException e) {
                            e.printStackTrace();
                        }
                    }


                }
            } else if (requestCode == Constant.REQUEST_CODE_FILE_SEND_CONTACT) {
                // The activity is captured before leaving the UI thread, because the worker uses
                // it for the request and for posting back.
                final FragmentActivity activity = getActivity();
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // contextMenuMessage still holds the cloud-file message whose forward
                        // started this flow in reSendMcloudSendFileMsg.
                        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(contextMenuMessage);
                        SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()), SubMsgFileSendMcloudFile.class);
                        String fileID = subMsgFileSendMcloudFile.getFileID();
                        // The share request runs in the background. A null result stops the flow,
                        // so no cards are sent and no toast appears.
                        if (McloudRequestManage.getInstance().sendShareFileToSB(activity, currentClientID, fileID) != null) {
                            final ArrayList<ForwardBean> forwardList = MessageForwardHelper.getInstance().convertForwardListToFilter(SelectMemberManage.getOpenType());
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (forwardList.size() > 0) {
                                        // One file card goes to each selected target, followed by
                                        // a single toast.
                                        for (ForwardBean forwardBean : forwardList) {
                                            sendShareFileToSb(subMsgFileSendMcloudFile, forwardBean.getForwardToId(), forwardBean.getForwardtoName(), forwardBean.getForwardingToType());
                                        }
                                        ToastUtils.showShort("已发送");
                                    }
                                }
                            });
                        }
                    }
                });


            } else if (requestCode == 6) {
                //得到路径去装配message发送出去
                boolean isVideo = data.getBooleanExtra("isVideo", false);
                boolean isPic = data.getBooleanExtra("isPic", false);
                // The camera page reports exactly one of isVideo or isPic; any other combination
                // is only logged.
                if (isVideo && (!isPic)) {
                    String fileName = data.getStringExtra("filePath");
                    // The length is divided by 1000 with integer division, so 15300 becomes 15.
                    int length = (int) (data.getLongExtra("videoLength", 0) / 1000);

                    long fileSize = new File(fileName).length();
                    String videoShotPath = data.getStringExtra("videoShotPath");
                    // The thumbnail size is taken from the video screenshot, and the screenshot is
                    // uploaded before the video message is sent.
                    Bitmap bitmap = BitmapFactory.decodeFile(videoShotPath);
                    int videoWidth = bitmap.getWidth();
                    int videoHeight = bitmap.getHeight();
                    subMsgVideo = new SubMsgVideo();
                    subMsgVideo.setThumbnailUrl("");
                    subMsgVideo.setLength(length);
                    subMsgVideo.setThumbnailWidth(videoWidth);
                    subMsgVideo.setThumbnailHeight(videoHeight);
                    subMsgVideo.setVideoSize(fileSize);
                    upLoadVideoShotPic(fileName, length, videoShotPath, MessageConstant.BasicMSG.VIDEO);
                } else if ((!isVideo) && isPic) {
                    String fileName = data.getStringExtra("filePath");

                    // The thumbnail size is taken from the full photo. The photo itself is
                    // uploaded through the screenshot path argument, with a null video path and a
                    // length of 0.
                    Bitmap bitmap = BitmapFactory.decodeFile(fileName);
                    int picWidth = bitmap.getWidth();
                    int picHeight = bitmap.getHeight();
                    subMsgPicBean = new SubMsgPicBean();
                    subMsgPicBean.setThumbnailWidth(picWidth);
                    subMsgPicBean.setThumbnailHeight(picHeight);
                    // Both file names embed the current millis, so repeated photos get distinct
                    // names.
                    subMsgPicBean.setImageFileName("pic_" + System.currentTimeMillis() + ".jpg");
                    subMsgPicBean.setThumbnailFileName("thumbnail_" + System.currentTimeMillis() + ".jpg");
                    upLoadVideoShotPic(null, 0, fileName, MessageConstant.BasicMSG.PIC);
                } else {
                    KLog.e("拍摄出错");
                }
            }
        }
    }

    @Override
    protected void upLoadPicFile(ArrayList<AlbumItemBean> piclist) {
        ArrayList<String> picList = new ArrayList<>();
        ArrayList<AlbumItemBean> videoList = new ArrayList<>();
        for (AlbumItemBean item : piclist) {
            switch (item.getType()) {
                case AlbumConstant.ALBUM_RES_TYPE_PIC:
                    picList.add(item.getResLocalPath());
                    break;
                case AlbumConstant.ALBUM_RES_TYPE_VIDEO:
                    videoList.add(item);
                    break;
            }
        }
        boolean hasImg = ObjectUtils.isNotEmpty(picList);
        boolean hasVideo = ObjectUtils.isNotEmpty(videoList);
        if (hasImg) {
            sendAlbumImageMessage(picList);
        }

        if (hasVideo) {
            sendAlbumVideoMessage(videoList);
        }
    }

    private void sendAlbumVideoMessage(ArrayList<AlbumItemBean> list) {
        // Each video gets a thumbnail extracted from the file, saved to disk and decoded again for
        // its size; a video whose thumbnail cannot be decoded is skipped.
        for (int i = 0; i < list.size(); i++) {
            AlbumItemBean bean = list.get(i);
            String videoShotPath = bean.getResLocalPath();
            Bitmap videoPic = ThumbnailUtils.createVideoThumbnail(videoShotPath, MediaStore.Images.Thumbnails.MINI_KIND);
            String s = FileUtil.saveBitmap("videoThumbail", videoPic);
            Bitmap bitmap = BitmapFactory.decodeFile(s);
            if (bitmap != null) {
                subMsgVideo = new SubMsgVideo();
                subMsgVideo.setThumbnailUrl("");
                subMsgVideo.setLength((int) (bean.getTimeLength() / 1000));
                subMsgVideo.setThumbnailWidth(bitmap.getWidth());
                subMsgVideo.setThumbnailHeight(bitmap.getHeight());
                subMsgVideo.setVideoSize(new File(bean.getResLocalPath()).length());
                // The length is truncated to whole units by the division by 1000, for example 9800
                // gives 9.
                upLoadVideoShotPic(videoShotPath, (int) (bean.getTimeLength() / 1000), s, MessageConstant.BasicMSG.VIDEO);
            }

        }
    }

    private void sendAlbumImageMessage(final ArrayList<String> picList) {
        // Uploads all pictures in one request, then sends one image message per returned URL.
        new UploadImageHelper(getActivity())
                .uploadImage(picList, new UploadImageHelper.UploadImageListener() {
                    @Override
                    public void onSuccess(List<String> upTokenReturn) {
                        if (upTokenReturn != null) {
                            // The i-th returned URL is paired with the i-th local path, so the
                            // helper's results must keep the input order.
                            for (int i = 0; i < upTokenReturn.size(); i++) {
                                String path = picList.get(i);
                                subMsgPicBean = new SubMsgPicBean();
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                int picWidth = bitmap.getWidth();
                                int picHeight = bitmap.getHeight();
                                subMsgPicBean = new SubMsgPicBean();
                                subMsgPicBean.setThumbnailWidth(picWidth);
                                subMsgPicBean.setThumbnailHeight(picHeight);
                                subMsgPicBean.setImageFileName("pic_" + System.currentTimeMillis() + ".jpg");
                                subMsgPicBean.setThumbnailFileName("thumbnail_" + System.currentTimeMillis() + ".jpg");
                                // The thumbnail URL is the same upload with an image-processing
                                // query appended, so no separate thumbnail is uploaded.
                                subMsgPicBean.setRemoteUrl(upTokenReturn.get(i));
                                subMsgPicBean.setThumbnailUrl(upTokenReturn.get(i) + "?imageMogr2/thumbnail/!25p");
                                // subMsgPicBean is replaced for each picture just before its send,
                                // so onSetMessageAttributes picks up the matching bean.
                                sendImageMessage(path);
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
     * Uploads an image (a video screenshot or the photo itself), then sends a video or image
     * message according to type.
     */
    private void upLoadVideoShotPic(final String fileName/*视频路径，若是拍照的时候为null*/
            , final int length/*视频时长，若是拍照的时候为0*/, final String videoShotPath, final int type) {
        // Keeps the bean current at call time, because later album videos overwrite subMsgVideo
        // before this upload finishes; the callback puts this copy back before sending.
        final SubMsgVideo video = subMsgVideo;
        new UploadImageHelper(getActivity())
                .uploadImage(videoShotPath, new UploadImageHelper.UploadImageListener() {
                    @Override
                    public void onSuccess(List<String> upTokenReturn) {
                        if (upTokenReturn != null) {
                            if (type == MessageConstant.BasicMSG.VIDEO) {
                                subMsgVideo = video;
                                subMsgVideo.setThumbnailUrl(upTokenReturn.get(0) + "?imageMogr2/thumbnail/!25p");
                                sendVideoMessage(fileName, videoShotPath, length);
                            } else if (type == MessageConstant.BasicMSG.PIC) {
                                // The picture branch uses subMsgPicBean as it stands when the
                                // callback runs.
                                subMsgPicBean.setRemoteUrl(upTokenReturn.get(0));
                                subMsgPicBean.setThumbnailUrl(upTokenReturn.get(0) + "?imageMogr2/thumbnail/!25p");
                                sendImageMessage(videoShotPath);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        XLog.e("视频截图上传七牛失败");

                    }
                });
    }

    @Override
    public void onForwardBefore(EMMessage message, int type, String forwardString) {
        new ForwardMsgHelper(getActivity()).setAttrsBeforeForward(message, type, forwardString);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        String msg = inputMenu.getPrimaryMenu().getEditText().getText().toString();
        String draftChatId = ((PrivateChatAty) getActivity()).getToChatUsername();
        MessageDraftCache.getInstance().setDraftCache(msg, draftChatId);

        //将该会话的消息全部标记为已读
        MessageListManager.getInstance().readOneChatAllMessageWithConversation(draftChatId);
        super.onPause();
    }

    private void produceAndSendLeaveMessage(ForwardBean forwardBean, EMMessage originMessage) {
        // Sends the selector's leave message as a separate text message to the forward target;
        // nothing happens when the text is empty.
        if (!StringUtils.checkEmpty(forwardBean.getForwardingLeaveMsg())) {
            // The original message's bean is reused and overwritten into a TXT bean with the leave
            // text, a new timestamp and a new local id.
            MessageExtBean originMessageExtBean = MessageExtBean.fetchMsgExtBean(originMessage);
            EMMessage leaveMessage = EMMessage.createTxtSendMessage(forwardBean.getForwardingLeaveMsg(), forwardBean.getForwardToId());
            SubMsgText content = new SubMsgText();
            content.setAtList("");
            content.setAtType(0);
            content.setText(forwardBean.getForwardingLeaveMsg());
            originMessageExtBean.setContent(content);
            originMessageExtBean.setShowDetailStr(forwardBean.getForwardingLeaveMsg());
            originMessageExtBean.setMessageType(MessageConstant.BasicMSG.TXT);
            long timeInMillis = DateUtils.getTimeInMillis();
            originMessageExtBean.setTimestamp(timeInMillis);
            // The local id is the MD5 of the target id, the user's client id and the timestamp, so
            // each leave message gets a fresh id.
            originMessageExtBean.setLocalID(Md5Utils.encode(forwardBean.getForwardToId()
                    + InstanceManager.getInstance().getUser().getClientId() + timeInMillis));
            if (leaveMessage != null) {
                String jJson = Base64Utils.encode(GsonUtils.toJson(originMessageExtBean));
                leaveMessage.setChatType(originMessage.getChatType());

                leaveMessage.setAttribute("messageBody", jJson);
                leaveMessage.setMessageStatusCallback(new EMCallBack() {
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
                // After sending, the message is also pushed into the conversation list so the
                // target's entry shows it.
                EMClient.getInstance().chatManager().sendMessage(leaveMessage);
                ArrayList<EMMessage> messageArrayList = new ArrayList<>();
                messageArrayList.add(leaveMessage);
                MessageListManager.getInstance().updateMsgListWithReceiveMessages(messageArrayList);
            } else {
                XLog.e("LeaveMSG create Failed");
                ToastUtils.showShort("留言消息创建失败，请稍后再试。。。");
            }

        }
    }

    /**
     * Handles the two entries of the must-arrive choice dialog: one opens a new must-arrive page
     * with ISNEW set, the other opens meeting booking.
     */
    private class OnMustArriveDialogItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.tv_photo_video_file:
                    intent.putExtra("ISNEW", true);
                    intent.setClass(getActivity(), NewMustArriveActivity.class);
                    break;
                case R.id.tv_mobile_file:
                    intent.setClass(getActivity(), MeetingAppointmentActivity.class);
                    break;
            }
            // The dialog and the extend menu are closed before the new page starts.
            mustArriveInputDialog.dismiss();
            inputMenu.hideExtendMenuContainer();
            getActivity().startActivity(intent);
        }
    }

    private void initMustArriveDialog() {
        // Shows the must-arrive choice dialog. It reuses a generic two-line text layout, relabels
        // its entries, and lets OnMustArriveDialogItemClickListener handle both.
        mustArriveInputDialog = new InputDialog(getActivity(), R.layout.layout_text_dialog);
        // show() comes first, and the window background, animation, dim and size are adjusted
        // afterwards.
        mustArriveInputDialog.show();
        mustArriveInputDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_view_bg_gallery);
        mustArriveInputDialog.getWindow().setWindowAnimations(R.style.ANIMATIONS_FADE);
        WindowManager.LayoutParams layoutParams = mustArriveInputDialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.4f;
        mustArriveInputDialog.getWindow().setAttributes(layoutParams);
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // The width is 70% of the screen, so a 1080-pixel screen gives 756; the height wraps the
        // content.
        mustArriveInputDialog.getWindow().setLayout((int) (screenWidth * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvFile = (TextView) mustArriveInputDialog.findViewById(R.id.tv_photo_video_file);
        TextView tvMobileFile = (TextView) mustArriveInputDialog.findViewById(R.id.tv_mobile_file);
        tvFile.setText("新建必达");
        tvMobileFile.setText("会议预约");

        OnMustArriveDialogItemClickListener onMustArriveDialogItemClickListener = new OnMustArriveDialogItemClickListener();
        tvFile.setOnClickListener(onMustArriveDialogItemClickListener);
        tvMobileFile.setOnClickListener(onMustArriveDialogItemClickListener);

    }

    private void sendShareFileToSb(SubMsgFileSendMcloudFile subMsgFileSendMcloudFile, final String forwardID,
                                   String forwardToName, final int type) {
        XLog.i(forwardID + "...+" + forwardToName + ",,," + type);

        int tochatType = 0;
        EMMessage.ChatType chatType = null;
        if (type == 0) {
            chatType = EMMessage.ChatType.Chat;
            tochatType = 0;
        } else if (type == 1) {
            chatType = EMMessage.ChatType.GroupChat;
            tochatType = 1;
        } else if (type == 2) {
            chatType = EMMessage.ChatType.GroupChat;
            tochatType = 2;
        }
        subMsgFileSendMcloudFile.setBelongGroupID("");
        // The card text joins the name and suffix, so "report" and "pdf" give "[文件]report.pdf".
        String textStr = "[文件]" + subMsgFileSendMcloudFile.getFileName() + "." + subMsgFileSendMcloudFile.getSuffix();
        MessageForwardHelper.getInstance().sendCardMessage(textStr, forwardToName,
                "", forwardID, chatType, tochatType,
                MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE, subMsgFileSendMcloudFile,
                PrivateChatFrt.this, null);
    }


    /**
     * Redraws the message list if the view has been created; recall handling calls it after
     * updating a message.
     */
    public void refresh() {
        if (null != messageList) {
            messageList.refresh();
        }
    }

    @Override
    public void sendGifPic(EaseEmojicon mEaseEmojicon) {
        MessageForwardHelper.getInstance().setPrivateChatFrt(PrivateChatFrt.this, 0);
        String spellName = mEaseEmojicon.getEmojiText();


        String categoryName = mEaseEmojicon.getGifPath();
        String textStr = "[" + spellName + "]";
        SubMsgEmojiGifBean subMsgEmojiGifBean = new SubMsgEmojiGifBean();
        subMsgEmojiGifBean.setEmojiName(spellName);
        subMsgEmojiGifBean.setEmojiPackageName(mEaseEmojicon.getPackageName());
        subMsgEmojiGifBean.setShowName(textStr);
        subMsgEmojiGifBean.setSpellingName(mEaseEmojicon.getSpellName());
        MessageForwardHelper.getInstance().sendGifPicMessage(textStr, groupName,
                "", groupId, EMMessage.ChatType.Chat, MessageConstant.BusinessType.SINGLE,
                MessageConstant.BasicMSG.GIFPIC, subMsgEmojiGifBean,
                PrivateChatFrt.this, categoryName);
    }

    @Override
    public void onDestroy() {
        //这个是设置单聊消息监听
        NewMessageHandleManage.setPrivateChatFrt(null);
        clearStaticFileds();
        super.onDestroy();
    }

    /**
     * Fetches the user's cloud-drive root on an IO thread and caches the response under the same
     * key that setUpView reads.
     */
    private void getMyFolderInfo() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> folderIDList = new ArrayList<>();
                // A single empty folder id requests the top level of the user's drive.
                folderIDList.add("");
                McloudFileListRepBean mediaFileListRepBean = McloudRequestManage.getInstance()
                        .getPageFileAndFolderList(getActivity(), folderIDList, String.valueOf(currentClientID));

                boolean biaoshi = ObjectUtils.isEmpty(mediaFileListRepBean);

                // An empty response returns silently and leaves folderID unchanged.
                if (biaoshi) {
                    return;
                }

                McloudFileListRepBean.OwnBean own = mediaFileListRepBean.getOwn();
                // These fields are written from the worker thread, so UI-thread readers may see
                // null until the request completes.
                folderID = own.getFolderID();
                rootFolderID = folderID;
                String jsonObject = GsonUtils.toJson(mediaFileListRepBean);
                XZKVStore.getInstance().insertOrUpdate(currentClientID + "-pageFileAndFolderList", jsonObject);
            }
        });
    }
}
