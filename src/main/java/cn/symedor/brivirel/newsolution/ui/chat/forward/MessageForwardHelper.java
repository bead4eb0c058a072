/*
 * Builds and sends outgoing chat messages that forward an existing chat message, re-share a work
 * item given as JSON, or send cards and images to one or more ForwardBean targets. Each path fills
 * a MessageExtBean with sender, target, conversation, business type and timestamp-derived IDs,
 * turns it into JSON, Base64-encodes it, and stores it in the EMMessage "messageBody" attribute.
 * The forward and share paths then go through sendEmMessage, which registers status callbacks,
 * sends through EMClient, records group ack data, updates the local message list and sends any
 * leave message. The singleton also holds the open chat fragments and a static type that
 * refreshMsgList uses to pick which screen to refresh, the Activity used for UI-thread toasts, an
 * optional share listener, and a moduleType that turns on a local broadcast of the next send
 * result. The convert methods turn SelectMemberManage's current selection into the ForwardBean
 * list that the send paths consume.
 */
package cn.symedor.brivirel.newsolution.ui.chat.forward;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.common.beans.AllGroupDataResultBean;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubBonusShareBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubHelpSystem;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewApproval;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewQuality;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgVideo;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubUserLevel;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.easeui.unreadack.AckHostSideService;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.easeui.utils.OnMsgSentCallback;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.helper.XZSendMsgHelper;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.entity.sharebean.ConstructionPlanShareBean;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantFrt;
import cn.symedor.brivirel.newsolution.ui.chat.group.GroupChatFrt;
import cn.symedor.brivirel.newsolution.ui.chat.selector.SelectPersonFrt;
import cn.symedor.brivirel.newsolution.ui.chat.single.PrivateChatFrt;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.cameralibrary.util.FileUtil;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;

import com.blankj.utilcode.util.ObjectUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.jsmsgbean.MsgServiceNumBean;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageForwardHelper {
    public static final int DOWNLOAD_PIC = 2;
    public static final int DOWNLOAD_VIDEO = 1;
    /**
     * Forward target kinds carried in ForwardBean.forwardingToType: 0 is a single user sent as
     * Chat, while 1 (group) and 2 (selector) are both sent as GroupChat. Any other value makes the
     * send methods log and return without sending.
     */
    private static final int FORWARDTYPE_GROUP = 1;
    private static final int FORWARDTYPE_SELECT = 2;
    private static final int FORWARDTYPE_SINGLE = 0;
    /**
     * Toast texts passed as the text argument of the share methods. sendEmMessage shows a
     * non-empty one after a successful send, and shareNewApprovalMessage picks the share or invite
     * text by approval type.
     */
    public static final String TOAST_MSG_SEND = "发送成功";
    public static final String TOAST_MSG_SHARE = "分享成功";
    public static final String TOAST_MSG_INVITE = "邀请成功";
    public static final String TOAST_MSG_FORWARD = "转发成功";
    public static final String TOAST_MSG_SENDING = "已发送";

    /**
     * When non-empty, this icon overrides the per-call default icon in sendH5ShareMessage,
     * forwardWorkMessage and forWardFileAssistantMessage.
     */
    private String iconImg = "";

    /**
     * Private, so the eager instance behind getInstance is the only one; the fragment references,
     * activity, listener and moduleType all live on it.
     */
    private MessageForwardHelper() {
    }




    /**
     * Open chat screens registered by their fragments. refreshMsgList and sendGifPicMessage
     * refresh whichever one matches, and only log while the field is null.
     */
    private  SelectPersonFrt selectPersonFrt;//选人聊天界面
    private  PrivateChatFrt  privateChatFrt;//单聊界面
    private  GroupChatFrt  groupChatFrt;//群聊界面
    private FileAssistantFrt fileAssistantFrt;

    /**
     * This listener is told of the progress and final result of each send made through
     * sendEmMessage; the card, GIF, reply and image send methods don't call it.
     */
    public void setShareListener(IXZMessageShareListener shareListener) {
        this.shareListener = shareListener;
    }

    private IXZMessageShareListener shareListener;
    public SelectPersonFrt getSelectPersonFrt() {
        return selectPersonFrt;
    }

    /**
     * Every fragment setter also writes the static type that refreshMsgList switches on (2
     * selector, 0 single, 1 group, 3 file assistant there), so the most recent setter call decides
     * which screen is refreshed.
     */
    public void setSelectPersonFrt(SelectPersonFrt selectPersonFrt,int type) {
        this.type = type;
        this.selectPersonFrt = selectPersonFrt;
    }

    public FileAssistantFrt getFileAssistantFrt() {
        return fileAssistantFrt;
    }

    public void setFileAssistantFrt(FileAssistantFrt fileAssistantFrt,int type) {
        this.type = type;
        this.fileAssistantFrt = fileAssistantFrt;
    }

    public PrivateChatFrt getPrivateChatFrt() {
        return privateChatFrt;
    }

    public void setPrivateChatFrt(PrivateChatFrt privateChatFrt,int type) {
        this.type = type;
        this.privateChatFrt = privateChatFrt;
    }

    public GroupChatFrt getGroupChatFrt() {
        return groupChatFrt;
    }

    public void setGroupChatFrt(GroupChatFrt groupChatFrt,int type) {
        this.type = type;
        this.groupChatFrt = groupChatFrt;
    }

    /**
     * Static, though each instance setter writes it. It stays -1 until a fragment setter runs, and
     * refreshMsgList refreshes nothing for a value outside 0 to 3.
     */
    private static int type =-1;

    /**
     * Created eagerly at class load, so getInstance never returns null.
     */
    private static MessageForwardHelper instance = new MessageForwardHelper();
    public static MessageForwardHelper getInstance() {
        return instance;
    }

    /**
     * Used only to post toasts and callbacks to the UI thread. When none was set, getActivity
     * falls back to ActivityStack's current activity.
     */
    private Activity activity;
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        // The fallback is cached, so later calls return the same Activity until setActivity
        // replaces it. A null result makes callers skip their UI work.
        if (activity==null)
        {
            activity = ActivityStack.getInstance().getCurrentActivity();
        }
        return activity;
    }
    /**
     * 转发信息
     */
    public void forwardMessage(final EMMessage message, final MessageConversationTempBean.ResultObjectBean groupMessage, final ArrayList<ForwardBean> forwardList) {
        // The whole batch runs as one task on the IO executor, so targets are forwarded one after
        // another. The summary toast is posted to the UI thread only after every target has been
        // handed to forwardChatMessage or forwardWorkMessage, which does not mean the sends have
        // finished.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (ForwardBean forwardBean : forwardList) {
                    // A chat message takes priority; the work-conversation row is used only when
                    // message is null. With both null, every target is skipped without any log.
                    if (message != null) {
                        forwardChatMessage(message, forwardBean);
                    } else if (groupMessage != null) {
                        forwardWorkMessage(groupMessage, forwardBean);
                    }
                }
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> ToastUtils.showShort("已发送"));
                }
            }
        });
    }

    /**
     * Single-target variant on the IO executor. Unlike the list version it shows no summary toast,
     * leaving feedback to sendEmMessage's callbacks.
     */
    public void forwardMessage(final EMMessage message, final MessageConversationTempBean.ResultObjectBean groupMessage, final ForwardBean forwardBean) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    forwardChatMessage(message, forwardBean);
                } else if (groupMessage != null) {
                    forwardWorkMessage(groupMessage, forwardBean);
                }
            }
        });
    }

    /**
     * Rebuilds the source message's ext bean for one target. The sender becomes the logged-in
     * user, the target and conversation become the forward target, and the IDs are regenerated. A
     * new EMMessage of the matching body kind is then created and passed to sendEmMessage, or to
     * downloadVideo when the video file is not on disk.
     */
    private void forwardChatMessage(EMMessage message, ForwardBean forwardBean) {
        String myClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        // The bean is decoded from the source message, so the edits below shape the outgoing copy.
        // A null detail string is set to empty so the startsWith checks further down can run.
        MessageExtBean msg = MessageExtBean.fetchMsgExtBean(message);
        if (msg.getShowDetailStr() == null) {
            msg.setShowDetailStr("");
        }
        // Captured before any change, so the switch below still sees the source type. A
        // construction plan item becomes CONSTRUCTIONPLAN_FORWARD in the bean, but it is still
        // sent by the item case.
        int currentMsgType = msg.getMessageType();
        msg.setVersion(0);

        // Every path that reaches a send replaces this value in the forward-type branches below;
        // the else branch returns instead.
        msg.setBusinessType(forwardBean.getForwardingToType());
        msg.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        msg.setFromName(InstanceManager.getInstance().getUser().getUserName());
        msg.setToID(forwardBean.getForwardToId());
        // 0, 1 and 2 select the single, group and selector business types. Any other value logs
        // and returns before anything is encoded or sent.
        int forwardType = forwardBean.getForwardingToType();
        EMMessage.ChatType chatType;
        if (forwardType == FORWARDTYPE_SINGLE) {
            msg.setConversation(forwardBean.getForwardToId());
            msg.setBusinessType(MessageConstant.BusinessType.SINGLE);
            chatType = EMMessage.ChatType.Chat;
        } else if (forwardType == FORWARDTYPE_GROUP) {
            msg.setBusinessType(MessageConstant.BusinessType.GROUP);
            msg.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else if (forwardType == FORWARDTYPE_SELECT) {
            msg.setBusinessType(MessageConstant.BusinessType.SELECTOR);
            msg.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else {
            Log.e("forwardError", "No such message found which you want to be sent");
            return;
        }
        // Sets the chat type on the source message. sendEmMessage sets it again on the new message
        // it actually sends.
        message.setChatType(chatType);
        // 从服务器获取时间戳
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        // The timestamp is the stored dTimeStamp offset plus local time in ms; for example, offset
        // -2000 with local 10000 gives 8000. The local ID is the MD5 of target ID, sender client
        // ID and that timestamp joined as text, so "g1", 42 and 8000 hash "g1428000". The message
        // ID is the timestamp text, "8000".
        msg.setLocalID(Md5Utils.encode(forwardBean.getForwardToId() + InstanceManager.getInstance().getUser().getClientId() + dTimeStamp));
        msg.setMessageID(dTimeStamp + "");// 转发消息，新的
        msg.setTimestamp(dTimeStamp);
        msg.setClientType(1);
        msg.setTitle("");
        msg.setIconImg("");
        //消息分类型,添加转发标识
        if (BusinessTextHelper.isNewGroupBizMsg(msg.getMessageType())) {
            if (!msg.getShowDetailStr().startsWith("[转发]")) {
                msg.setShowDetailStr("[转发]" + msg.getShowDetailStr());
            }
        }
        // A plan item is turned into a forward card: the content is re-parsed as
        // SubMsgConstructionPlan and given a title, and the type switches to
        // CONSTRUCTIONPLAN_FORWARD with its own detail text.
        if (currentMsgType == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM) {
            String contentJson = GsonUtils.toJson(msg.getContent());
            // Content stored as a JSON string serialises to a quoted, escaped string. Decoding
            // that literal turns it back into an object JSON that can be parsed.
            if (contentJson.startsWith("\"") && contentJson.endsWith("\"")) {
                contentJson = GsonUtils.parseJson(contentJson, String.class);
            }
            SubMsgConstructionPlan subGroupConstructionPlan = GsonUtils.parseJson(contentJson, SubMsgConstructionPlan.class);
            //转发时改为新的施工计划卡片类型
            String strTitle = "";
            if (!TextUtils.isEmpty(subGroupConstructionPlan.getLocationName())) {
                strTitle = subGroupConstructionPlan.getLocationName();
            }
            if (!TextUtils.isEmpty(subGroupConstructionPlan.getItemName())) {
                strTitle = strTitle + subGroupConstructionPlan.getItemName();
            }
            subGroupConstructionPlan.setTitle(strTitle);
            msg.setContent(subGroupConstructionPlan);
            msg.setMessageType(MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD);
            // Replaces any prefix added above, so the item's detail text is always the fixed
            // forward wording built from the location name.
            msg.setShowDetailStr("[转发]施工计划：" + ((SubMsgConstructionPlan) msg.getContent()).getLocationName() + "分部分项的[施工计划]");
        } else {
            msg.setMessageType(currentMsgType);
        }
        // Encoded once here for every case except REPLY, which changes the bean and encodes again.
        // The video download path ignores this value and re-encodes msg when the download ends.
        String encode = Base64Utils.encode(GsonUtils.toJson(msg));
        switch (currentMsgType) {
            case MessageConstant.BasicMSG.TXT:
                // Text forwards keep the source body text; the ext bean travels in the messageBody
                // attribute that sendEmMessage sets.
                String text = ((EMTextMessageBody) message.getBody()).getMessage();
                EMMessage msgtext = EMMessage.createTxtSendMessage(text, forwardBean.getForwardToId());
                sendEmMessage(msgtext, forwardBean, encode, null);
                break;
            case MessageConstant.BasicMSG.PIC: {
                EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
                String filePath = imageBody.getLocalUrl();
                // A received image may have no original on disk yet. When its stored local path is
                // set but the file doesn't exist, the thumbnail path is sent instead; a null path
                // is passed on unchanged.
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    String originPath = imageBody.getLocalUrl();
                    if (originPath != null && !new File(originPath).exists()) {
                        filePath = imageBody.thumbnailLocalPath();
                    }
                }
                EMMessage msgImage = EMMessage.createImageSendMessage(filePath, true, forwardBean.getForwardToId());
                sendEmMessage(msgImage, forwardBean, encode, null);
                break;
            }
            case MessageConstant.BasicMSG.VIDEO: {
                //带缩略图的video消息
                EMVideoMessageBody emimageBody = (EMVideoMessageBody) message.getBody();
                String filePath = emimageBody.getLocalUrl();
                String videothumPath = emimageBody.getLocalThumb();
                File file = new File(filePath);
                Map<String, String> header = new HashMap<>();
                // When the video has a thumbnail secret, it is passed to the download request as
                // the share-secret header.
                if (!TextUtils.isEmpty(emimageBody.getThumbnailSecret())) {
                    header.put("share-secret", emimageBody.getThumbnailSecret());
                }
                // When the local video doesn't exist, the send is deferred to downloadVideo's
                // callback. This target then completes later, or ends with a failure toast.
                if (!file.exists()) {
                    // down original video from server
                    downloadVideo(emimageBody.getRemoteUrl(), header, forwardBean, msg, videothumPath);
                } else {
                    // The duration comes from the ext content's length, round-tripped through JSON
                    // into SubMsgVideo and truncated to int.
                    SubMsgVideo videoBean = GsonUtils.parseJson(GsonUtils.toJson(msg.getContent()), SubMsgVideo.class);
                    int duration = (int) videoBean.getLength();
                    EMMessage vedioMessage = EMMessage.createVideoSendMessage(filePath, videothumPath, duration, forwardBean.getForwardToId());
                    sendEmMessage(vedioMessage, forwardBean, encode, null);
                }
                break;
            }
            // These card types are not re-created as their own kind. Each goes out as a text
            // message whose body is the prefixed detail string, and the card data travels only in
            // the messageBody ext.
            case MessageConstant.BasicMSG.GIFPIC:
            case MessageConstant.FunctionMsg.PROJECT_PROGRESS:
            case MessageConstant.FunctionMsg.ANNOUNCEMENT:
            case MessageConstant.FunctionMsg.BACK_UP:
            case MessageConstant.ApprovalMsg.NEW:
            case MessageConstant.ApprovalMsg.CARBON_COPY:
            case MessageConstant.ApprovalMsg.DISAGREE:
            case MessageConstant.ApprovalMsg.AGREE:
            case MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED:
            case MessageConstant.ApprovalMsg.AGREE_AND_COMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_REVOKE:
            case MessageConstant.ApprovalMsg.APPROVAL_NEWSEND:
            case MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_COMMENT:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_COMMENT:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_DELETE_MODIFYCATION:
            case MessageConstant.WorkReportMsg.DADILYRECORD_POST:
            case MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT:
            case MessageConstant.WorkReportMsg.MINTUNES_POST:
            case MessageConstant.WorkReportMsg.MINTUNES_COMMENT:
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_POST:
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD:
            case MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.QualityMsg.QULITY_CHECKE_REPLY:
            case MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT:
            case MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY:
            case MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT:
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE:
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SHARE_TYPE:
            case MessageConstant.ServiceNumberMsg.SERVICE_NUMBER_SHARE_MSG:
                // Adds the prefix for types not covered by isNewGroupBizMsg; text that already has
                // it is left alone.
                if (!msg.getShowDetailStr().startsWith("[转发]")) {
                    msg.setShowDetailStr("[转发]" + msg.getShowDetailStr());
                }
                EMMessage msglocation = EMMessage.createTxtSendMessage(msg.getShowDetailStr(), forwardBean.getForwardToId());
                sendEmMessage(msglocation, forwardBean, encode, null);
                break;
            case MessageConstant.BasicMSG.REPLY:
                // A reply is forwarded as plain text of the reply only. The content becomes a
                // SubMsgText with no @ list, the type becomes TXT, and encode is rebuilt because
                // the earlier encoding still held the reply bean.
                String replyTextStr = GsonUtils.parseJson(GsonUtils.toJson(msg.getContent()), SubMsgReplyMsgBean.class).getReplyTextStr();
                SubMsgText textBean = new SubMsgText();
                textBean.setText(replyTextStr);
                textBean.setAtType(0);
                textBean.setAtList("");
                msg.setContent(textBean);
                msg.setMessageType(MessageConstant.BasicMSG.TXT);
                encode = Base64Utils.encode(GsonUtils.toJson(msg));
                EMMessage msgtext2 = EMMessage.createTxtSendMessage(replyTextStr, forwardBean.getForwardToId());
                sendEmMessage(msgtext2, forwardBean, encode, null);
                break;
            // Unsupported types show a toast and send nothing, not even a leave message.
            default:
                ToastUtils.showShort("暂不支持其他类型消息的转发。。。");
                break;
        }
    }

    /**
     * Holds the path of the most recently started download. Each download's callback sends the
     * path it was started with.
     */
    private String newDownLoadVideoPath;

    // 本地视频文件不存在时，先下载原视频再转发
    private void downloadVideo(String remoteUrl, Map<String, String> headers, final ForwardBean forwardBean, final MessageExtBean msg, final String localThumb) {
        // The millisecond timestamp in the name keeps downloads started in different milliseconds
        // apart, e.g. video_1234.mp4 inside FileUtil.DST_FOLDER_NAME on external storage.
        long currentTimeMillis = System.currentTimeMillis();
        final String videoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + FileUtil.DST_FOLDER_NAME + File.separator + "video_" + currentTimeMillis + ".mp4";
        newDownLoadVideoPath = videoPath;
        // The callback captures videoPath, forwardBean and msg, so each download sends its own
        // file to its own target even if another download starts in the meantime.
        EMCallBack callback = new EMCallBack() {
            @Override
            public void onSuccess() {
                // The duration is read from msg's content as in the local-file case. msg is
                // encoded here, so the message carries the bean as it stands when the download
                // finishes.
                SubMsgVideo videoBean = GsonUtils.parseJson(GsonUtils.toJson(msg.getContent()), SubMsgVideo.class);
                KLog.e("newDownLoadVideoPath:" + new File(videoPath).length());

                KLog.e("forwardBean.getForwardToId():" + forwardBean.getForwardToId());

                int duration = (int) videoBean.getLength();
                EMMessage vedioMessage = EMMessage.createVideoSendMessage(videoPath, localThumb, duration, forwardBean.getForwardToId());
                String encode2 = Base64Utils.encode(GsonUtils.toJson(msg));
                sendEmMessage(vedioMessage, forwardBean, encode2, null);
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("ease", "video progress:" + progress);
            }

            // A failed download forwards nothing for this target and only shows a toast; no leave
            // message is sent.
            @Override
            public void onError(int error, String msg) {
                Log.e("###", "offline file transfer error:" + msg);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("转发失败");
                        }
                    });
                }
            }
        };
        // Starts the download through EMClient's chat manager; the send happens later, in the
        // success callback.
        EMClient.getInstance().chatManager().downloadFile(remoteUrl, videoPath, headers, callback);
    }

    /**
     * @param forwardBean    转发消息实体
     * @param forwardMessage 转发hyphenateMessage
     */
    private void produceAndSendLeaveMessage(final ForwardBean forwardBean, final EMMessage forwardMessage) {
        if (!StringUtils.checkEmpty(forwardBean.getForwardingLeaveMsg())) {
            // Starts from the forwarded message's ext bean so sender, target, conversation and
            // business type match. Content, detail, type, timestamp and local ID are then
            // replaced, while the message ID is kept from that bean.
            final MessageExtBean forwardExt = MessageExtBean.fetchMsgExtBean(forwardMessage);
            EMMessage msglocation = EMMessage.createTxtSendMessage(forwardBean.getForwardingLeaveMsg(), forwardBean.getForwardToId());
            SubMsgText textBean = new SubMsgText();
            textBean.setAtList("");
            textBean.setText(forwardBean.getForwardingLeaveMsg());
            forwardExt.setContent(textBean);
            forwardExt.setShowDetailStr(forwardBean.getForwardingLeaveMsg());
            forwardExt.setMessageType(MessageConstant.BasicMSG.TXT);
            // Fresh timestamp and local ID, derived the same way as for the forwarded message.
            long dTimeStamp1 = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
            forwardExt.setTimestamp(dTimeStamp1);
            forwardExt.setLocalID(Md5Utils.encode(forwardBean.getForwardToId() + InstanceManager.getInstance().getUser().getClientId() + dTimeStamp1));
            if (msglocation != null) {
                String encode = Base64Utils.encode(GsonUtils.toJson(forwardExt));
                msglocation.setChatType(forwardMessage.getChatType());
                // Uses the same messageBody convention as every other send here.
                msglocation.setAttribute("messageBody", encode);
                msglocation.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("留言消息"+MessageForwardHelper.TOAST_MSG_SEND);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(final int code, final String error) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("留言消息发送失败： status:" + code + " message:" + error);
                                    Log.e("forwardError", "message which you wanted to be sent send failed");
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
                // Sent and added to the message list directly, without the group ack handling that
                // sendEmMessage applies.
                EMClient.getInstance().chatManager().sendMessage(msglocation);
                ArrayList<EMMessage> temp = new ArrayList<>();
                temp.add(msglocation);
                MessageListManager.getInstance().updateMsgListWithReceiveMessages(temp);
            } else {
                XLog.e("LeaveMSG create Failed");
                ToastUtils.showShort("留言消息创建失败，请稍后再试。。。");
            }

        }
    }

    /**
     * @param bet       BEAN
     * @param type      类型
     * @param forwardBeans 集合
     */
    public void shareList(String bet, String type, ArrayList<ForwardBean> forwardBeans) {
        // Dispatches one share per target by module name; unknown names do nothing. Unlike
        // h5Shared, it leaves moduleType alone, uses each method's default toast and has no bonus
        // case.
        for (ForwardBean forwardBean : forwardBeans) {
            switch (type) {
                case "planning":
                    getInstance().shareMessage(bet, forwardBean);
                    break;
                case "log":
                    getInstance().shareNewLogMessage(bet, forwardBean);
                    break;
                case "quality":
                    getInstance().shareNewQualityMessage(bet, forwardBean);
                    break;
                case "apply":
                    getInstance().shareNewApprovalMessage(bet, forwardBean);
                    break;
                case "helpSystem":
                    getInstance().shareHelpSystemMessage(bet, forwardBean);
                    break;
                case "serviceNumber":
                    getInstance().shareServiceNumberMessage(bet, forwardBean);
                    break;
                default:
                    break;
            }
        }
    }

    public void shareMessage(String planMsg, ForwardBean forwardBean) {
        // The default toast is TOAST_MSG_SHARE.
        shareMessage(planMsg, forwardBean, TOAST_MSG_SHARE);
    }

    /**
     * ---------施工的方法------------
     */
    public void shareMessage(String planMsg, ForwardBean forwardBean, String toastMsg) {
        // Turns ConstructionPlanShareBean JSON into a construction-plan card and sends it. The
        // message type, title and detail text depend on the plan's type, and type 1 finishes
        // asynchronously after a user lookup.
        ArrayList<String> noticeList = new ArrayList<>();

        final ConstructionPlanShareBean constructionPlanShareBean = GsonUtils.parseJson(planMsg, ConstructionPlanShareBean.class);
        final SubMsgConstructionPlan shareSubGroupConstructionPlanBean = new SubMsgConstructionPlan();

        // The notice text goes to noticeStr, while noticeList gets the empty list created above.
        shareSubGroupConstructionPlanBean.setNoticeStr(constructionPlanShareBean.getNoticeList());

        shareSubGroupConstructionPlanBean.setGroupID(constructionPlanShareBean.getGroupID());
        shareSubGroupConstructionPlanBean.setItemEndTime(constructionPlanShareBean.getItemEndTime());
        shareSubGroupConstructionPlanBean.setItemID(constructionPlanShareBean.getItemID());
        shareSubGroupConstructionPlanBean.setItemName(constructionPlanShareBean.getItemName());
        shareSubGroupConstructionPlanBean.setSubItemID(constructionPlanShareBean.getSubItemID());
        shareSubGroupConstructionPlanBean.setSubItemName(constructionPlanShareBean.getSubItemName());
        shareSubGroupConstructionPlanBean.setItemStartTime(constructionPlanShareBean.getItemStartTime());
        shareSubGroupConstructionPlanBean.setLocationName(constructionPlanShareBean.getLocationName());

        shareSubGroupConstructionPlanBean.setNoticeList(noticeList);
        shareSubGroupConstructionPlanBean.setAllTaskNum(constructionPlanShareBean.getAllTaskNum());
        shareSubGroupConstructionPlanBean.setPlanName(constructionPlanShareBean.getPlanName());
        shareSubGroupConstructionPlanBean.setPlanType(constructionPlanShareBean.getPlanType());
        shareSubGroupConstructionPlanBean.setProgress(constructionPlanShareBean.getProgress());
        shareSubGroupConstructionPlanBean.setStartTime(constructionPlanShareBean.getStartTime());
        shareSubGroupConstructionPlanBean.setEndTime(constructionPlanShareBean.getEndTime());
        shareSubGroupConstructionPlanBean.setType(constructionPlanShareBean.getType());
        shareSubGroupConstructionPlanBean.setPlanID(constructionPlanShareBean.getPlanID());
        // The text body is built before any title is assigned in the branches below.
        EMMessage eMessage = EMMessage.createTxtSendMessage("[转发]" + shareSubGroupConstructionPlanBean.getTitle(), forwardBean.getForwardToId());
        final MessageExtBean messageExtBean = new MessageExtBean();

        messageExtBean.setVersion(0);
        messageExtBean.setBusinessType(forwardBean.getForwardingToType());
        // Plan types 0 and 2 become item cards and type 1 a post card; any other type leaves the
        // message type unset.
        if (shareSubGroupConstructionPlanBean.getType() == 0 || shareSubGroupConstructionPlanBean.getType() == 2) {
            messageExtBean.setMessageType(MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM);
        } else if (shareSubGroupConstructionPlanBean.getType() == 1) {
            messageExtBean.setMessageType(MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST);
        }
        messageExtBean.setFromID(UserInstance.getInstance().getNowLoginClientIDStr());
        messageExtBean.setFromName(UserInstance.getInstance().getNowUserName());
        messageExtBean.setToID(forwardBean.getForwardToId());

        int forwardType = forwardBean.getForwardingToType();
        EMMessage.ChatType chatType;
        if (forwardType == FORWARDTYPE_SINGLE) {
            messageExtBean.setConversation(forwardBean.getForwardToId());
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SINGLE);
            chatType = EMMessage.ChatType.Chat;
        } else if (forwardType == FORWARDTYPE_GROUP) {
            messageExtBean.setConversation(forwardBean.forwardToId);
            messageExtBean.setBusinessType(MessageConstant.BusinessType.GROUP);
            chatType = EMMessage.ChatType.GroupChat;
        } else if (forwardType == FORWARDTYPE_SELECT) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SELECTOR);
            messageExtBean.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else {
            Log.e("forwardError", "No such message found which you want to be sent");
            return;
        }
        eMessage.setChatType(chatType);
        // 从服务器获取时间戳
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        // Same timestamp, local ID and message ID scheme as forwardChatMessage.
        messageExtBean.setLocalID(Md5Utils.encode(forwardBean.getForwardToId() + InstanceManager.getInstance().getUser().getClientId() + dTimeStamp));
        messageExtBean.setMessageID(dTimeStamp + "");
        messageExtBean.setTimestamp(dTimeStamp);
        messageExtBean.setClientType(1);
        messageExtBean.setTitle("");

        //施工计划 type==1 时需先查询发布人信息
        if (constructionPlanShareBean.getType() == 1) {
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    String itemUserId = constructionPlanShareBean.getPostClientID();
                    String myClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                    UserDetailItem userDetailItem = XZSystemCache.getInstance().getSyncUserCache(itemUserId, false);
                    if (userDetailItem != null) {
                        String uName = userDetailItem.getUserName();
                        // The title is the poster's name followed by the plan's own title, e.g.
                        // "U" + "T" gives "UT", and the detail text adds the plan tag in front.
                        shareSubGroupConstructionPlanBean.setTitle(uName + constructionPlanShareBean.getTitle());
                        messageExtBean.setShowDetailStr("[施工计划]" + shareSubGroupConstructionPlanBean.getTitle());
                        messageExtBean.setContent(shareSubGroupConstructionPlanBean);
                        sendH5ShareMessage(forwardBean, eMessage, "", messageExtBean, toastMsg);
                    } else {
                        XLog.e("施工计划转发获取人员详情信息失败");
                    }
                }
            });

        } else if (constructionPlanShareBean.getType() == 2) {
            // Type 2 builds the title from location plus sub-item name; every other type except 1
            // uses location plus item name.
            messageExtBean.setShowDetailStr("[施工计划]" + constructionPlanShareBean.getLocationName() + constructionPlanShareBean.getSubItemName());
            shareSubGroupConstructionPlanBean.setTitle(constructionPlanShareBean.getLocationName() + constructionPlanShareBean.getSubItemName());
            messageExtBean.setContent(shareSubGroupConstructionPlanBean);
            sendH5ShareMessage(forwardBean, eMessage, "", messageExtBean, toastMsg);
        } else {
            messageExtBean.setShowDetailStr("[施工计划]" + constructionPlanShareBean.getLocationName() + constructionPlanShareBean.getItemName());
            shareSubGroupConstructionPlanBean.setTitle(constructionPlanShareBean.getLocationName() + constructionPlanShareBean.getItemName());
            messageExtBean.setContent(shareSubGroupConstructionPlanBean);
            sendH5ShareMessage(forwardBean, eMessage, "", messageExtBean, toastMsg);
        }

    }

    /**
     * Sends a user-level invite card to single targets only; group and selector targets log and
     * return.
     */
    public void shareUserLevelMessage(String infoMsg, ForwardBean forwardBean) {
        SubUserLevel subUserLevel = GsonUtils.parseJson(infoMsg, SubUserLevel.class);
        EMMessage eMessage = EMMessage.createTxtSendMessage(subUserLevel.getTitle(), forwardBean.getForwardToId());
        String defIconImg = "";
        final MessageExtBean messageExtBean = new MessageExtBean();

        messageExtBean.setVersion(0);
        messageExtBean.setBusinessType(forwardBean.getForwardingToType());
        messageExtBean.setMessageType(MessageConstant.UserLevelMsg.USER_LEVEL);
        messageExtBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        messageExtBean.setFromName(InstanceManager.getInstance().getUser().getUserName());
        messageExtBean.setToID(forwardBean.getForwardToId());
        int forwardType = forwardBean.getForwardingToType();
        if (forwardType == FORWARDTYPE_SINGLE) {
            messageExtBean.setConversation(forwardBean.getForwardToId());
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SINGLE);
            eMessage.setChatType(EMMessage.ChatType.Chat);
        } else {
            Log.e("forwardError", "No such message found which you want to be sent");
            return;
        }
        // 从服务器获取时间戳
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        messageExtBean.setLocalID(Md5Utils.encode(forwardBean.getForwardToId() + InstanceManager.getInstance().getUser().getClientId() + dTimeStamp));
        messageExtBean.setMessageID(dTimeStamp + "");// 转发消息，新的
        messageExtBean.setTimestamp(dTimeStamp);
        // The detail text uses the invite prefix rather than the forward prefix.
        messageExtBean.setShowDetailStr("[邀请]" + subUserLevel.getTitle());
        messageExtBean.setContent(subUserLevel);
        messageExtBean.setClientType(1);
        messageExtBean.setTitle(TextUtils.isEmpty("") ? forwardBean.getForwardtoName() : "");

        // Shows TOAST_MSG_SEND after a successful send.
        sendH5ShareMessage(forwardBean, eMessage, defIconImg, messageExtBean, TOAST_MSG_SEND);
    }

    public void shareNewLogMessage(String wlogMsg, ForwardBean forwardBean) {
        shareNewLogMessage(wlogMsg, forwardBean, TOAST_MSG_SHARE);
    }

    /**
     * ---------新日志的方法------------
     */
    public void shareNewLogMessage(String wlogMsg, ForwardBean forwardBean, String text) {
        // Wraps SubMsgNewLog JSON as a CONSTRUCTIONLOG_NEW_POST card; text is the success toast,
        // with null or empty meaning no toast.
        SubMsgNewLog subMsgNewLog = GsonUtils.parseJson(wlogMsg, SubMsgNewLog.class);
        EMMessage eMessage = EMMessage.createTxtSendMessage("[转发]" + subMsgNewLog.getTitle(), forwardBean.getForwardToId());
        String defIconImg = "";
        final MessageExtBean messageExtBean = new MessageExtBean();

        messageExtBean.setVersion(0);
        messageExtBean.setBusinessType(forwardBean.getForwardingToType());
        messageExtBean.setMessageType(MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_POST);
        messageExtBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        messageExtBean.setFromName(InstanceManager.getInstance().getUser().getUserName());
        messageExtBean.setToID(forwardBean.getForwardToId());

        int forwardType = forwardBean.getForwardingToType();
        EMMessage.ChatType chatType;
        if (forwardType == FORWARDTYPE_SINGLE) {
            messageExtBean.setConversation(forwardBean.getForwardToId());
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SINGLE);
            chatType = EMMessage.ChatType.Chat;
        } else if (forwardType == FORWARDTYPE_GROUP) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.GROUP);
            messageExtBean.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else if (forwardType == FORWARDTYPE_SELECT) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SELECTOR);
            messageExtBean.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else {
            Log.e("forwardError", "No such message found which you want to be sent");
            return;
        }
        eMessage.setChatType(chatType);
        // 从服务器获取时间戳
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        messageExtBean.setLocalID(Md5Utils.encode(forwardBean.getForwardToId() + InstanceManager.getInstance().getUser().getClientId() + dTimeStamp));
        messageExtBean.setMessageID(dTimeStamp + "");// 转发消息，新的
        messageExtBean.setTimestamp(dTimeStamp);
        messageExtBean.setShowDetailStr("[日志]" + subMsgNewLog.getTitle());
        messageExtBean.setContent(subMsgNewLog);
        messageExtBean.setClientType(1);
        messageExtBean.setTitle(TextUtils.isEmpty("") ? forwardBean.getForwardtoName() : "");

        sendH5ShareMessage(forwardBean, eMessage, defIconImg, messageExtBean, text);
    }

    public void shareNewQualityMessage(String wlogMsg, ForwardBean forwardBean) {
        shareNewQualityMessage(wlogMsg, forwardBean, TOAST_MSG_SHARE);
    }

    /**
     * ----------质量安全-------------
     */
    public void shareNewQualityMessage(String qualityMsg, ForwardBean forwardBean, String text) {
        // Quality and safety share one JSON shape: quaType 0 means quality and anything else means
        // safety. Within each, type 0 selects the copy-to type and type 1 the send-to-checker
        // type, and other types leave the message type unset.
        SubMsgNewQuality newQualityBean = GsonUtils.parseJson(qualityMsg, SubMsgNewQuality.class);
        EMMessage eMessage = EMMessage.createTxtSendMessage("[转发]" + newQualityBean.getContentTitle(), forwardBean.getForwardToId());
        String defIconImg = "";
        final MessageExtBean messageExtBean = new MessageExtBean();

        messageExtBean.setVersion(0);
        messageExtBean.setBusinessType(forwardBean.getForwardingToType());
        // The tag becomes the bracketed prefix of the detail text, e.g. "[质量]" followed by the
        // content title.
        String tag = "质量";
        if (newQualityBean.getQuaType() == 0) {
            tag = "质量";
            if (newQualityBean.getType() == 0) {
                messageExtBean.setMessageType(MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER);
            } else if (newQualityBean.getType() == 1) {
                messageExtBean.setMessageType(MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG);
            }
        } else {
            tag = "安全";
            if (newQualityBean.getType() == 0) {
                messageExtBean.setMessageType(MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER);
            } else if (newQualityBean.getType() == 1) {
                messageExtBean.setMessageType(MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG);
            }
        }
        messageExtBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        messageExtBean.setFromName(InstanceManager.getInstance().getUser().getUserName());
        messageExtBean.setToID(forwardBean.getForwardToId());
        int forwardType = forwardBean.getForwardingToType();
        EMMessage.ChatType chatType;
        if (forwardType == FORWARDTYPE_SINGLE) {
            messageExtBean.setConversation(forwardBean.getForwardToId());
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SINGLE);
            chatType = EMMessage.ChatType.Chat;
        } else if (forwardType == FORWARDTYPE_GROUP) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.GROUP);
            messageExtBean.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else if (forwardType == FORWARDTYPE_SELECT) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SELECTOR);
            messageExtBean.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else {
            Log.e("forwardError", "No such message found which you want to be sent");
            return;
        }
        eMessage.setChatType(chatType);
        // 从服务器获取时间戳
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        // The local ID here uses UserInstance's client ID rather than InstanceManager's user; the
        // approval and work-message forwards do the same.
        messageExtBean.setLocalID(Md5Utils.encode(forwardBean.getForwardToId() + UserInstance.getInstance().getNowLoginClientID() + dTimeStamp));
        messageExtBean.setMessageID(dTimeStamp + "");
        messageExtBean.setTimestamp(dTimeStamp);
        messageExtBean.setShowDetailStr("[" + tag + "]" + newQualityBean.getContentTitle());
        messageExtBean.setContent(newQualityBean);
        messageExtBean.setClientType(1);
        messageExtBean.setTitle(TextUtils.isEmpty("") ? forwardBean.getForwardtoName() : "");

        sendH5ShareMessage(forwardBean, eMessage, defIconImg, messageExtBean, text);
    }

    public void shareHelpSystemMessage(String subHelpStr, ForwardBean forwardBean) {
        shareHelpSystemMessage(subHelpStr, forwardBean, TOAST_MSG_SHARE);
    }
    //帮助系统
    public void shareHelpSystemMessage(String subHelpStr, ForwardBean forwardBean, String text) {
        // Help-system share: both the text body and the detail text carry the share prefix and the
        // title.
        SubHelpSystem subHelpSystem = GsonUtils.parseJson(subHelpStr, SubHelpSystem.class);
        EMMessage eMessage = EMMessage.createTxtSendMessage("[分享]" + subHelpSystem.getTitle(), forwardBean.getForwardToId());
        String defIconImg = "";
        final MessageExtBean messageExtBean = new MessageExtBean();

        messageExtBean.setVersion(0);
        messageExtBean.setBusinessType(forwardBean.getForwardingToType());
        messageExtBean.setMessageType(MessageConstant.HelpSystemMsg.HELP_SYSTEM);
        messageExtBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        messageExtBean.setFromName(InstanceManager.getInstance().getUser().getUserName());
        messageExtBean.setToID(forwardBean.getForwardToId());
        int forwardType = forwardBean.getForwardingToType();
        EMMessage.ChatType chatType;
        if (forwardType == FORWARDTYPE_SINGLE) {
            messageExtBean.setConversation(forwardBean.getForwardToId());
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SINGLE);
            chatType = EMMessage.ChatType.Chat;
        } else if (forwardType == FORWARDTYPE_GROUP) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.GROUP);
            messageExtBean.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else if (forwardType == FORWARDTYPE_SELECT) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SELECTOR);
            messageExtBean.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else {
            Log.e("forwardError", "No such message found which you want to be sent");
            return;
        }
        eMessage.setChatType(chatType);
        // 从服务器获取时间戳
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        messageExtBean.setLocalID(Md5Utils.encode(forwardBean.getForwardToId() + InstanceManager.getInstance().getUser().getClientId() + dTimeStamp));
        messageExtBean.setMessageID(dTimeStamp + "");// 转发消息，新的
        messageExtBean.setTimestamp(dTimeStamp);
        messageExtBean.setShowDetailStr("[分享]" + subHelpSystem.getTitle());
        messageExtBean.setContent(subHelpSystem);
        messageExtBean.setClientType(1);
        messageExtBean.setTitle(TextUtils.isEmpty("") ? forwardBean.getForwardtoName() : "");

        sendH5ShareMessage(forwardBean, eMessage, defIconImg, messageExtBean, text);
    }

    public void shareServiceNumberMessage(String subHelpStr, ForwardBean forwardBean) {
        shareServiceNumberMessage(subHelpStr, forwardBean, TOAST_MSG_SHARE);
    }

    //福利系统
    public void shareServiceNumberMessage(String subHelpStr, ForwardBean forwardBean, String text) {
        // Service-number share: the text body uses the friend-share prefix, while the detail text
        // uses the plain share prefix.
        MsgServiceNumBean msgServiceNumBean = GsonUtils.parseJson(subHelpStr, MsgServiceNumBean.class);
        EMMessage eMessage = EMMessage.createTxtSendMessage("[好友分享]" + msgServiceNumBean.getTitle(), forwardBean.getForwardToId());
        String defIconImg = "";
        final MessageExtBean messageExtBean = new MessageExtBean();

        messageExtBean.setVersion(0);
        messageExtBean.setBusinessType(forwardBean.getForwardingToType());
        messageExtBean.setMessageType(MessageConstant.ServiceNumberMsg.SERVICE_NUMBER_SHARE_MSG);
        messageExtBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        messageExtBean.setFromName(InstanceManager.getInstance().getUser().getUserName());
        messageExtBean.setToID(forwardBean.getForwardToId());
        int forwardType = forwardBean.getForwardingToType();
        EMMessage.ChatType chatType;
        if (forwardType == FORWARDTYPE_SINGLE) {
            messageExtBean.setConversation(forwardBean.getForwardToId());
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SINGLE);
            chatType = EMMessage.ChatType.Chat;
        } else if (forwardType == FORWARDTYPE_GROUP) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.GROUP);
            messageExtBean.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else if (forwardType == FORWARDTYPE_SELECT) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SELECTOR);
            messageExtBean.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else {
            Log.e("forwardError", "No such message found which you want to be sent");
            return;
        }
        eMessage.setChatType(chatType);
        // 从服务器获取时间戳
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        messageExtBean.setLocalID(Md5Utils.encode(forwardBean.getForwardToId() + InstanceManager.getInstance().getUser().getClientId() + dTimeStamp));
        messageExtBean.setMessageID(dTimeStamp + "");// 转发消息，新的
        messageExtBean.setTimestamp(dTimeStamp);
        messageExtBean.setShowDetailStr("[分享]" + msgServiceNumBean.getTitle());
        messageExtBean.setContent(msgServiceNumBean);
        messageExtBean.setClientType(1);
        messageExtBean.setTitle(TextUtils.isEmpty("") ? forwardBean.getForwardtoName() : "");

        sendH5ShareMessage(forwardBean, eMessage, defIconImg, messageExtBean, text);
    }

    public void shareBonusMessage(String subBonusStr, ForwardBean forwardBean) {
        shareBonusMessage(subBonusStr, forwardBean, TOAST_MSG_SHARE);
    }

    //红包
    public void shareBonusMessage(String subBonusStr, ForwardBean forwardBean, String text) {
        // Unlike the other share methods, the bean is built by XZSendMsgHelper from an XZSession
        // of the target ID and business type, so the forward-type branches and ID setup are not
        // repeated here.
        SubBonusShareBean subBonusShareBean = GsonUtils.parseJson(subBonusStr, SubBonusShareBean.class);
        XZSession session = new XZSession(forwardBean.getForwardToId(), XZ_MSG_BTYPE.valueOf(forwardBean.getForwardingToType()));
        MessageExtBean messageExtBean = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(session, XZ_MSG_TYPE.RED_PACKETS_SHARE, subBonusShareBean);
        messageExtBean.setShowDetailStr("[分享]" + subBonusShareBean.getTitle());
        String encode = Base64Utils.encode(GsonUtils.toJson(messageExtBean));
        EMMessage eMessage = EMMessage.createTxtSendMessage("[分享]" + subBonusShareBean.getTitle(), forwardBean.getForwardToId());
        // sendEmMessage sets messageBody again from the bean after sendH5ShareMessage applies the
        // icon, replacing this value.
        eMessage.setAttribute("messageBody", encode);

        sendH5ShareMessage(forwardBean, eMessage, "", messageExtBean, text);
    }

    public void shareNewApprovalMessage(String wapprovalMsg, ArrayList<ForwardBean> forwardBeans) {
        // Shares the same approval to each target with the default toast.
        for (ForwardBean forwardBean : forwardBeans) {
            shareNewApprovalMessage(wapprovalMsg, forwardBean);
        }
    }

    public void shareNewApprovalMessage(String wapprovalMsg, ForwardBean forwardBean) {
        // Passing true shows the share or invite toast after a successful send.
        shareNewApprovalMessage(wapprovalMsg, forwardBean, true);
    }

    public void shareNewApprovalMessage(String wapprovalMsg, ForwardBean forwardBean, boolean showMessage) {
        SubMsgNewApproval subMsgNewApproval = GsonUtils.parseJson(wapprovalMsg, SubMsgNewApproval.class);
        String defIconImg = "";
        final MessageExtBean messageExtBean = new MessageExtBean();
        messageExtBean.setVersion(0);
        messageExtBean.setBusinessType(forwardBean.getForwardingToType());
        String resultStr = "分享";
        // Type 0 is a share and type 1 an invitation to fill in; any other value is treated as a
        // share. The chosen text becomes the success toast.
        if (subMsgNewApproval.getType() == 0) {
            messageExtBean.setMessageType(MessageConstant.ApprovalMsg.APPROVAL_NEWSEND);
            resultStr = TOAST_MSG_SHARE;
        } else if (subMsgNewApproval.getType() == 1) {
            messageExtBean.setMessageType(MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL);
            resultStr = TOAST_MSG_INVITE;
        } else {
            //默认分享
            messageExtBean.setMessageType(MessageConstant.ApprovalMsg.APPROVAL_NEWSEND);
            resultStr = TOAST_MSG_SHARE;
        }
        // The text body uses the approval title, while the detail text uses its content.
        EMMessage eMessage = EMMessage.createTxtSendMessage("[分享]" + subMsgNewApproval.getTitle(), forwardBean.getForwardToId());
        messageExtBean.setShowDetailStr("[分享]" + subMsgNewApproval.getContent());
        messageExtBean.setFromID(String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
        messageExtBean.setFromName(InstanceManager.getInstance().getUser().getUserName());
        messageExtBean.setToID(forwardBean.getForwardToId());

        int forwardType = forwardBean.getForwardingToType();
        EMMessage.ChatType chatType;
        if (forwardType == FORWARDTYPE_SINGLE) {
            messageExtBean.setConversation(forwardBean.getForwardToId());
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SINGLE);
            chatType = EMMessage.ChatType.Chat;
        } else if (forwardType == FORWARDTYPE_GROUP) {
            messageExtBean.setConversation(forwardBean.forwardToId);
            messageExtBean.setBusinessType(MessageConstant.BusinessType.GROUP);
            chatType = EMMessage.ChatType.GroupChat;
        } else if (forwardType == FORWARDTYPE_SELECT) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SELECTOR);
            messageExtBean.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else {
            Log.e("forwardError", "No such message found which you want to be sent");
            return;
        }
        eMessage.setChatType(chatType);
        // 从服务器获取时间戳
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        messageExtBean.setLocalID(Md5Utils.encode(forwardBean.getForwardToId() + UserInstance.getInstance().getNowLoginClientID() + dTimeStamp));
        messageExtBean.setMessageID(dTimeStamp + "");// 转发消息，新的
        messageExtBean.setTimestamp(dTimeStamp);
        messageExtBean.setContent(subMsgNewApproval);
        messageExtBean.setClientType(1);
        messageExtBean.setTitle(TextUtils.isEmpty("") ? forwardBean.getForwardtoName() : "");

        // With showMessage false the toast text is null, so sendEmMessage shows no toast.
        sendH5ShareMessage(forwardBean, eMessage, defIconImg, messageExtBean, showMessage ? resultStr : null);
    }

    /**
     * Final step of every share method: applies the icon, encodes the bean and sends. Encoding
     * comes after the icon so that the icon is included.
     */
    private void sendH5ShareMessage(ForwardBean forwardBean, EMMessage eMessage,
                                    String defIconImg, MessageExtBean messageExtBean,
                                    String text) {
        messageExtBean.setIconImg(!TextUtils.isEmpty(iconImg) ? iconImg : defIconImg);

        String encode = Base64Utils.encode(GsonUtils.toJson(messageExtBean));
        sendEmMessage(eMessage, forwardBean, encode, text);
    }

    /**
     * Non-empty only from h5Shared until the next send callback, which broadcasts the result and
     * clears it. In a batch, only the first callback to arrive broadcasts, and it reports that one
     * message's outcome.
     */
    private String moduleType; //模块类型
    //列表分享
    public void sharedH5Message(ArrayList<ForwardBean> forwardBeans, String bean, String type) {
        // Shares to each target in turn, then posts the summary toast at once without waiting for
        // any send to finish. h5Shared passes null toast texts to all but the bonus share, so
        // per-target toasts are mostly off.
        for (ForwardBean forwardBean : forwardBeans) {
            h5Shared(forwardBean, bean, type);
        }
        getActivity().runOnUiThread(() -> ToastUtils.showShort("已发送"));
    }

    private void h5Shared(ForwardBean forwardBean, String bean, String type) {
        // Set before dispatch so that sendEmMessage's callback broadcasts the share result. The
        // apply case passes false to suppress its toast.
        this.moduleType = type;
        switch (type) {
            case "planning"://计划信息
                getInstance().shareMessage(bean, forwardBean, null);
                break;
            case "log"://日志信息
                getInstance().shareNewLogMessage(bean, forwardBean, null);
                break;
            case "quality"://质量信息
                getInstance().shareNewQualityMessage(bean, forwardBean, null);
                break;
            case "apply"://审批信息
                getInstance().shareNewApprovalMessage(bean, forwardBean, false);
                break;
            case "helpSystem"://帮助系统
                getInstance().shareHelpSystemMessage(bean, forwardBean, null);
                break;
            case "serviceNumber"://福利系统
                getInstance().shareServiceNumberMessage(bean, forwardBean, null);
                break;
            case "bonus":
                getInstance().shareBonusMessage(bean, forwardBean);
                break;
            default:
                break;
        }
    }

    /**
     * Forwards a work-conversation row. The detail string becomes a text body with a single
     * forward prefix, the row's type and content go into a new ext bean, and sendEmMessage sends
     * it.
     */
    private void forwardWorkMessage(MessageConversationTempBean.ResultObjectBean groupMessage, ForwardBean forwardBean) {
        // A null detail becomes empty, so such a row still sends "[转发]" on its own.
        String showDetailStr = groupMessage.getShowDetailStr() != null ? groupMessage.getShowDetailStr() : "";
        EMMessage message = EMMessage.createTxtSendMessage(showDetailStr.startsWith("[转发]") ? showDetailStr : "[转发]" + showDetailStr, forwardBean.getForwardToId());
        String defIconImg = "";
        final MessageExtBean messageExtBean = new MessageExtBean();

        messageExtBean.setVersion(0);
        messageExtBean.setBusinessType(forwardBean.getForwardingToType());
        messageExtBean.setMessageType(groupMessage.getMessageType());
        messageExtBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        messageExtBean.setFromName(InstanceManager.getInstance().getUser().getUserName());
        messageExtBean.setToID(forwardBean.getForwardToId());

        int forwardType = forwardBean.getForwardingToType();
        EMMessage.ChatType chatType;
        if (forwardType == FORWARDTYPE_SINGLE) {
            messageExtBean.setConversation(forwardBean.getForwardToId());
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SINGLE);
            chatType = EMMessage.ChatType.Chat;
        } else if (forwardType == FORWARDTYPE_GROUP) {
            messageExtBean.setConversation(forwardBean.forwardToId);
            messageExtBean.setBusinessType(MessageConstant.BusinessType.GROUP);
            chatType = EMMessage.ChatType.GroupChat;
        } else if (forwardType == FORWARDTYPE_SELECT) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SELECTOR);
            messageExtBean.setConversation(forwardBean.forwardToId);
            chatType = EMMessage.ChatType.GroupChat;
        } else {
            Log.e("forwardError", "No such message found which you want to be sent");
            return;
        }
        message.setChatType(chatType);
        // 从服务器获取时间戳
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        messageExtBean.setLocalID(Md5Utils.encode(forwardBean.getForwardToId() + UserInstance.getInstance().getNowLoginClientID() + dTimeStamp));
        messageExtBean.setMessageID(dTimeStamp + "");
        messageExtBean.setTimestamp(dTimeStamp);
        messageExtBean.setClientType(1);
        messageExtBean.setTitle(TextUtils.isEmpty("") ? forwardBean.getForwardtoName() : defIconImg);

        // All four plan types may hold their content as a JSON string. It is unwrapped and parsed
        // into SubMsgConstructionPlan so the bean carries an object; other types pass the content
        // through as stored.
        if (groupMessage.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM
                || groupMessage.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD
                || groupMessage.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST
                || groupMessage.getMessageType() == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT) {
            String contentJson = GsonUtils.toJson(groupMessage.getContent());
            if (contentJson.startsWith("\"") && contentJson.endsWith("\"")) {
                contentJson = GsonUtils.parseJson(contentJson, String.class);
            }
            SubMsgConstructionPlan subGroupConstructionPlan = GsonUtils.parseJson(contentJson, SubMsgConstructionPlan.class);
            messageExtBean.setContent(subGroupConstructionPlan);
        } else {
            messageExtBean.setContent(groupMessage.getContent());
        }
        // Same single-prefix rule as the text body: "abc" becomes "[转发]abc", while "[转发]abc" stays
        // as it is.
        messageExtBean.setShowDetailStr(showDetailStr.startsWith("[转发]") ? showDetailStr : "[转发]" + showDetailStr);
        messageExtBean.setIconImg(!TextUtils.isEmpty(iconImg) ? iconImg : defIconImg);
        String encode = Base64Utils.encode(GsonUtils.toJson(messageExtBean));
        sendEmMessage(message, forwardBean, encode, null);
    }

    /**
     * Common send step: sets the chat type from the forward type, attaches the encoded ext,
     * registers callbacks, sends, records ack data for group kinds, adds the message to the local
     * list, then sends any leave message.
     */
    private void sendEmMessage(EMMessage message, final ForwardBean forwardBean, String encodeMsg, String text) {
        // A null message logs and returns, so no list update or leave message happens.
        if (message == null) {
            Log.e("forwardError", "No such message found which you want to be sent. it is empty or null");
            return;
        }
        // An unknown forward type leaves whatever chat type the caller set.
        if (forwardBean.getForwardingToType() == FORWARDTYPE_GROUP || forwardBean.getForwardingToType() == FORWARDTYPE_SELECT) {
            EMMessage.ChatType chatType = EMMessage.ChatType.GroupChat;
            message.setChatType(chatType);
        } else if (forwardBean.getForwardingToType() == FORWARDTYPE_SINGLE) {
            EMMessage.ChatType chatType = EMMessage.ChatType.Chat;
            message.setChatType(chatType);
        }
        message.setAttribute("messageBody", encodeMsg);

        // The callbacks read moduleType, shareListener and the activity when they fire, not when
        // the message was sent.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty text means no per-message toast.
                            if (!TextUtils.isEmpty(text)) {
                                ToastUtils.showShort(text);
                            }
                            // Broadcasts the share result locally with success 1 and clears
                            // moduleType, so later callbacks in the same batch don't broadcast
                            // again.
                            if (ObjectUtils.isNotEmpty(moduleType)){
                                Intent intent = new Intent("com.union.share.message.result");
                                intent.putExtra("info","分享成功");
                                intent.putExtra("success",1);
                                LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(intent);
                                moduleType = "";
                            }
                            if (shareListener != null){
                                // Wraps the sent EMMessage in an XZMessage for the listener; code
                                // 0 marks success.
                                XZMessage xzMessage = new XZMessage(message);
                                shareListener.messageShareResult(true, xzMessage, 0);
                            }

                        }
                    });
                }
            }

            @Override
            public void onError(final int code, final String error) {
                // With no activity to post to, nothing is reported on failure: no broadcast, no
                // listener call and no log.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The failure broadcast carries success 0 and also clears moduleType.
                            if (ObjectUtils.isNotEmpty(moduleType)){
                                Intent intent = new Intent("com.union.share.message.result");
                                intent.putExtra("info","分享失败");
                                intent.putExtra("success",0);
                                LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(intent);
                                moduleType = "";
                            }
                            if (shareListener != null){
                                XZMessage xzMessage = new XZMessage(message);
                                shareListener.messageShareResult(false, xzMessage, code);
                            }
                            Log.e("forwardError", "message which you wanted to be sent send failed");
                        }
                    });
                }
            }

            @Override
            public void onProgress(int progress, String status) {
                // Progress is reported on the callback's own thread, not posted to the UI thread.
                if (shareListener != null){
                    XZMessage xzMessage = new XZMessage(message);
                    shareListener.messageShareProgress(xzMessage, progress, status);
                }
            }
        });
        // The steps below run right after the send call, before any callback, so the message
        // appears in the local list whatever the outcome.
        EMClient.getInstance().chatManager().sendMessage(message);
        // Read back from the message so the business type matches what was attached.
        MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(message);
        // The local list update and ack bookkeeping always run for the forwarded copy. A non-empty
        // leave message is then sent separately by produceAndSendLeaveMessage.
        {
            int businessType = messageExtBean.getBusinessType();
            // Only SubGroup and Group business types get ack host-side info; other types skip it.
            if (businessType == XZ_MSG_BTYPE.SubGroup.getValue()
                    || businessType == XZ_MSG_BTYPE.Group.getValue()) {
                // 回执整理逻辑　转发类型群聊或者群聊
                AckHostSideService.getInstance().loadOrMakeAckHostSideInfo(messageExtBean);
            }
            ArrayList<EMMessage> temp = new ArrayList<>();
            temp.add(message);
            MessageListManager.getInstance().updateMsgListWithReceiveMessages(temp);
        }
        // Runs after the forwarded message is sent so the leave message follows it. It is sent
        // even if the forwarded one later fails.
        produceAndSendLeaveMessage(forwardBean, message);
    }

    /**
     * 发送名片
     */
    public void sendCardMessage(final String showDetail, final ArrayList<ForwardBean> forwardBeans, final String iconImg, final EMMessage.ChatType chatType, final int businessType, final int messageType, final Object content, final OnMsgSentCallback resultListener, final String leaveMsg) {
        // Sends the same card to each target, using its name as the title and its ID as the
        // recipient. Chat and business type come from the caller, not from each target's forward
        // type.
        for (ForwardBean forwardBean : forwardBeans) {
            sendCardMessage(showDetail, forwardBean.forwardtoName, iconImg, forwardBean.forwardToId, chatType, businessType, messageType, content, resultListener, leaveMsg);
        }
    }

    /**
     * Sends one card as a text message carrying the ext bean, with the recipient ID as the
     * conversation. Success is reported to resultListener with the decoded ext, failure is only
     * logged, and the screen chosen by refreshMsgList is refreshed.
     */
    public void sendCardMessage(final String showDetail, final String title, final String iconImg, final String toUserID, final EMMessage.ChatType chatType, final int businessType, final int messageType, final Object content, final OnMsgSentCallback resultListener, final String leaveMsg) {
        EMMessage message = EMMessage.createTxtSendMessage(showDetail, toUserID);
        String defIconImg = "";
        final MessageExtBean messageExtBean = new MessageExtBean();
        messageExtBean.setVersion(0);
        messageExtBean.setBusinessType(businessType);
        messageExtBean.setMessageType(messageType);
        messageExtBean.setFromID(String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
        messageExtBean.setFromName(UserInstance.getInstance().getNowUserName());
        messageExtBean.setToID(toUserID);
        // Timestamp-based message ID and local ID, as in the forward paths.
        final long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        messageExtBean.setConversation(toUserID);
        messageExtBean.setMessageID(dTimeStamp + "");
        messageExtBean.setLocalID(Md5Utils.encode(toUserID + UserInstance.getInstance().getNowLoginClientID() + dTimeStamp));
        messageExtBean.setTimestamp(dTimeStamp);
        messageExtBean.setClientType(1);
        messageExtBean.setTitle(TextUtils.isEmpty("") ? title : defIconImg);
        messageExtBean.setContent(content);
        messageExtBean.setShowDetailStr(showDetail);
        messageExtBean.setIconImg(!TextUtils.isEmpty(iconImg) ? iconImg : defIconImg);

        String encode = Base64Utils.encode(GsonUtils.toJson(messageExtBean));
        message.setChatType(chatType);
        message.setAttribute("messageBody", encode);

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                XLog.i("消息发送成功");
                if (resultListener != null) {
                    MessageExtBean extBean = MessageExtBean.fetchMsgExtBean(message);
                    resultListener.onMsgSendFinished(extBean);
                }
            }

            @Override
            public void onError(final int code, final String error) {
                XLog.e("消息发送失败+" + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });

        EMClient.getInstance().chatManager().sendMessage(message);
        // The refresh is requested right after the send call, before any callback.
        refreshMsgList();
        // 将回执信息入库
        if (StringUtils.checkEmpty(leaveMsg)) {
            try {
                int businessType1 = messageExtBean.getBusinessType();
                if (businessType1 == XZ_MSG_BTYPE.SubGroup.getValue()
                        || businessType1 == XZ_MSG_BTYPE.Group.getValue()) {
                    AckHostSideService.getInstance().loadOrMakeAckHostSideInfo(messageExtBean);
                }
                ArrayList<EMMessage> temp = new ArrayList<>();
                temp.add(message);
                MessageListManager.getInstance().updateMsgListWithReceiveMessages(temp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 刷新界面
     */
    private void refreshMsgList() {
        // MainActivity must be in ActivityStack to post to its UI thread; without it only a log
        // line is written.
        Activity activity2 = ActivityStack.getInstance().getActivityByClass(MainActivity.class);
        if (activity2 != null) {
            activity2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String strMsg;
                    // Picks the screen by the static type last written by a fragment setter.
                    if (type == 2) {
                        strMsg = "选人聊刷新成功";
                        XLog.i(strMsg);
                        if (getSelectPersonFrt()!=null)
                        {
                            getSelectPersonFrt().refreshList();
                        }
                        else
                        {
                            XLog.i("当前未进入聊天界面");
                        }
                    }
                    else if (type == 0) {
                        strMsg = "单聊刷新成功";
                        XLog.i(strMsg);
                        if (getPrivateChatFrt()!=null)
                        {
                            getPrivateChatFrt().refresh();
                        }
                        else
                        {
                            XLog.i("当前未进入聊天界面");
                        }
                    }
                    else if (type == 1) {
                        if (getGroupChatFrt()!=null)
                        {
                            getGroupChatFrt().refresh();
                            strMsg = "全员聊刷新成功";
                        }
                        else
                        {
                            strMsg = "当前未进入聊天界面";
                        }
                        XLog.i(strMsg);
                    }else if (type == 3)
                    {
                        if (getFileAssistantFrt()!=null)
                        {
                            getFileAssistantFrt().refresh();
                            strMsg = "文件小助手刷新成功";
                        }
                        else
                        {
                            strMsg = "当前未进入文件小助手界面";
                        }
                        XLog.i(strMsg);
                    }
                }
            });
        } else {
            XLog.i("刷新失败");
        }
    }

    public void forWardFileAssistantMessage(MessageExtBean file, ArrayList<ForwardBean> forwardBeans){
        // Forwards the file-assistant bean to each target, then shows the summary toast at once.
        for (ForwardBean forwardBean : forwardBeans) {
            forWardFileAssistantMessage(file,forwardBean);
        }
        getActivity().runOnUiThread(() -> ToastUtils.showShort("已发送"));
    }

    /**
     * 转发文件助手消息
     */
    public void forWardFileAssistantMessage(MessageExtBean file, ForwardBean forwardBean) {
        // Captured before the bean is edited. It picks the body kind and is written back as the
        // message type just before encoding.
        int currentMsgType = file.getMessageType();
        String defIconImg = "";
        // An alias, not a copy: every setter below changes the caller's bean. The list overload
        // passes that same bean to each target in turn, so each target starts from the previous
        // target's edits before they are overwritten.
        final MessageExtBean messageExtBean = file;
        if (file.getShowDetailStr() == null) {
            file.setShowDetailStr("");
        }

        messageExtBean.setVersion(0);
        messageExtBean.setBusinessType(forwardBean.getForwardingToType());
        messageExtBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        messageExtBean.setFromName(InstanceManager.getInstance().getUser().getUserName());
        messageExtBean.setToID(forwardBean.getForwardToId());
        int forwardType = forwardBean.getForwardingToType();
        EMMessage message = null;
        switch (currentMsgType) {
            case MessageConstant.BasicMSG.TXT:
                String json = GsonUtils.toJson(file.getContent());
                SubMsgText msgText = GsonUtils.parseJson(json, SubMsgText.class);
                String str = msgText.getText();
                // The text body is read from the SubMsgText content.
                message = EMMessage.createTxtSendMessage(str, forwardBean.getForwardToId());
                break;
            case MessageConstant.BasicMSG.PIC: {
                String contentJson = GsonUtils.toJson(file.getContent());
                SubMsgPicBean subMsgPicBean = GsonUtils.parseJson(contentJson, SubMsgPicBean.class);
                String imagePath = subMsgPicBean.getImageFileName();
                // The image is re-sent from the bean's image file name, with the flag false where
                // forwardChatMessage passes true.
                message = EMMessage.createImageSendMessage(imagePath, false, forwardBean.getForwardToId());
                break;
            }
            case MessageConstant.FunctionMsg.PROJECT_PROGRESS:
            case MessageConstant.FunctionMsg.ANNOUNCEMENT:
            case MessageConstant.FunctionMsg.BACK_UP:
            case MessageConstant.ApprovalMsg.NEW:
            case MessageConstant.ApprovalMsg.CARBON_COPY:
            case MessageConstant.ApprovalMsg.DISAGREE:
            case MessageConstant.ApprovalMsg.AGREE:
            case MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED:
            case MessageConstant.ApprovalMsg.AGREE_AND_COMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_REVOKE:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_COMMENT:
            case MessageConstant.WorkReportMsg.DADILYRECORD_POST:
            case MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT:
            case MessageConstant.WorkReportMsg.MINTUNES_POST:
            case MessageConstant.WorkReportMsg.MINTUNES_COMMENT:
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_POST:
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD:
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE:
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SHARE_TYPE:
                // Card types go out as text with one forward prefix. This list holds fewer types
                // than the one in forwardChatMessage.
                String text = file.getShowDetailStr().startsWith("[转发]") ? file.getShowDetailStr() : "[转发]" + file.getShowDetailStr();
                message = EMMessage.createTxtSendMessage(text, forwardBean.getForwardToId());
                break;
            // For an unsupported type this toast shows, message stays null, and the check below
            // shows a second toast and returns.
            default:
                ToastUtils.showShort("暂不支持其他类型消息的转发。。。");
                break;
        }
        // Null means the type was unsupported, so nothing is sent.
        if (message == null) {
            XLog.e("生成eMessage失败，请检查");
            ToastUtils.showShort("源文件找不到。转发失败");
            return;
        }
        EMMessage.ChatType chatType;
        if (forwardType == FORWARDTYPE_SINGLE) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SINGLE);
            chatType = EMMessage.ChatType.Chat;
        } else if (forwardType == FORWARDTYPE_GROUP) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.GROUP);
            chatType = EMMessage.ChatType.GroupChat;
        } else if (forwardType == FORWARDTYPE_SELECT) {
            messageExtBean.setBusinessType(MessageConstant.BusinessType.SELECTOR);
            chatType = EMMessage.ChatType.GroupChat;
        } else {
            Log.e("forwardError", "No such message found which you want to be sent");
            return;
        }
        message.setChatType(chatType);
        messageExtBean.setConversation(forwardBean.forwardToId);
        // Unlike the other forward paths, the message ID comes from the ForwardBean rather than
        // from the timestamp.
        messageExtBean.setMessageID(forwardBean.forwardMsgId);
        // 从服务器获取时间戳
        long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        messageExtBean.setLocalID(Md5Utils.encode(forwardBean.getForwardToId() + InstanceManager.getInstance().getUser().getClientId() + dTimeStamp));
        messageExtBean.setTimestamp(dTimeStamp);
        messageExtBean.setClientType(1);
        messageExtBean.setTitle(TextUtils.isEmpty("") ? forwardBean.getForwardtoName() : defIconImg);
        messageExtBean.setIconImg(!TextUtils.isEmpty(iconImg) ? iconImg : defIconImg);
        messageExtBean.setMessageType(currentMsgType);
        String encode = Base64Utils.encode(GsonUtils.toJson(messageExtBean));
        sendEmMessage(message, forwardBean, encode, null);
    }


    /**
     * 发送单点信息
     *
     * @param showDetail
     * @param title1
     * @param iconImg
     * @param toUserID
     * @param chatType
     * @param businessType
     * @param messageType
     * @param content
     * @param resultListener
     */
    public void sendGifPicMessage(final String showDetail, final String title1,
                                  final String iconImg, final String toUserID,
                                  final EMMessage.ChatType chatType,
                                  final int businessType, final int messageType,
                                  final Object content,
                                  final OnMsgSentCallback resultListener,
                                  final String leaveMsg) {
        // Sends one message the way sendCardMessage does, but it takes the message ID from the
        // EMMessage, refreshes the screen chosen by businessType rather than the static type, and
        // always records ack data and updates the list.
        EMMessage message = EMMessage.createTxtSendMessage(showDetail, toUserID);
        XLog.i("发送0000000");

        String defIconImg = "";
        final MessageExtBean messageExtBean = new MessageExtBean();
        messageExtBean.setVersion(0);
        messageExtBean.setBusinessType(businessType);
        messageExtBean.setMessageID(message.getMsgId());
        messageExtBean.setMessageType(messageType);
        messageExtBean.setFromID(String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
        messageExtBean.setFromName(UserInstance.getInstance().getNowUserName());
        messageExtBean.setToID(toUserID);
        final long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        messageExtBean.setConversation(toUserID);
        messageExtBean.setLocalID(Md5Utils.encode(toUserID + InstanceManager.getInstance().getUser().getClientId() + dTimeStamp));
        messageExtBean.setTimestamp(dTimeStamp);

        messageExtBean.setClientType(1);
        messageExtBean.setTitle(!TextUtils.isEmpty("") ? "" : title1);
        messageExtBean.setContent(content);
        messageExtBean.setShowDetailStr(showDetail);
        messageExtBean.setIconImg(!TextUtils.isEmpty(iconImg) ? iconImg : defIconImg);
        String encode = Base64Utils.encode(GsonUtils.toJson(messageExtBean));

        message.setChatType(chatType);
        message.setAttribute("messageBody", encode);

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                XLog.i("消息发送成功");
                if (resultListener != null) {
                    MessageExtBean extBean = MessageExtBean.fetchMsgExtBean(message);
                    resultListener.onMsgSendFinished(extBean);
                }

            }

            @Override
            public void onError(final int code, final String error) {
                XLog.e("消息发送失败+" + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        Activity activity2 = ActivityStack.getInstance().getActivityByClass(MainActivity.class);
        if (activity2 != null) {
            activity2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String strMsg;
                    // The screen is chosen by the MessageConstant business type passed in; SYSTEM
                    // maps to the file assistant.
                    if (businessType == MessageConstant.BusinessType.SELECTOR) {
                        strMsg = "选人聊刷新成功";
                        XLog.i(strMsg);
                        if (getSelectPersonFrt()!=null)
                        {
                            getSelectPersonFrt().refreshList();
                        }
                        else
                        {
                            XLog.i("当前未进入聊天界面");
                        }
                    }
                    else if (businessType == MessageConstant.BusinessType.SINGLE) {
                        strMsg = "单聊刷新成功";
                        XLog.i(strMsg);
                        if (getPrivateChatFrt()!=null)
                        {
                            getPrivateChatFrt().refresh();
                        }
                        else
                        {
                            XLog.i("当前未进入聊天界面");
                        }

                    }
                    else if (businessType == MessageConstant.BusinessType.GROUP) {
                        if (getGroupChatFrt()!=null)
                        {
                            getGroupChatFrt().refresh();
                            strMsg = "全员聊刷新成功";
                        }
                        else
                        {
                            strMsg = "当前未进入聊天界面";
                        }
                        XLog.i(strMsg);
                    }else if (businessType == MessageConstant.BusinessType.SYSTEM)
                    {
                        if (getFileAssistantFrt()!=null)
                        {
                            getFileAssistantFrt().refresh();
                            strMsg = "文件小助手刷新成功";
                        }
                        else
                        {
                            strMsg = "当前未进入文件小助手界面";
                        }
                        XLog.i(strMsg);
                    }
                }
            });
        } else {
            XLog.i("刷新失败");
        }

        // 将回执信息入库
    {
        // Group kinds record ack info before the list update.
        int businessType1 = messageExtBean.getBusinessType();
        if (businessType1 == XZ_MSG_BTYPE.SubGroup.getValue()
                || businessType1 == XZ_MSG_BTYPE.Group.getValue()) {
            // 群聊转发类型，本地群组回执数据更新
            AckHostSideService.getInstance().loadOrMakeAckHostSideInfo(messageExtBean);
        }
        ArrayList<EMMessage> temp = new ArrayList<>();
        temp.add(message);
        MessageListManager.getInstance().updateMsgListWithReceiveMessages(temp);
    }

    }

    /**
     * 发送名片
     */
    public void sendReplyCardMessage(final String showDetail, final String title, final String iconImg, final String toUserID, final EMMessage.ChatType chatType, final int businessType, final int messageType, final Object content, final String leaveMsg) {
        // Reply card: built like sendCardMessage but with no result listener. The send outcome is
        // only logged, and ack data and the list update always run.
        EMMessage message = EMMessage.createTxtSendMessage(showDetail, toUserID);
        String defIconImg = "";
        final MessageExtBean messageExtBean = new MessageExtBean();
        messageExtBean.setVersion(0);
        messageExtBean.setBusinessType(businessType);
        messageExtBean.setMessageType(messageType);
        messageExtBean.setFromID(String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
        messageExtBean.setFromName(UserInstance.getInstance().getNowUserName());
        messageExtBean.setToID(toUserID);

        final long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L) + DateUtils.getTimeInMillis();
        messageExtBean.setConversation(toUserID);
        messageExtBean.setLocalID(Md5Utils.encode(toUserID + InstanceManager.getInstance().getUser().getClientId() + dTimeStamp));
        messageExtBean.setMessageID(dTimeStamp + "");
        messageExtBean.setTimestamp(dTimeStamp);
        messageExtBean.setClientType(1);
        messageExtBean.setTitle(!TextUtils.isEmpty("") ? "" : title);
        messageExtBean.setContent(content);
        messageExtBean.setShowDetailStr(showDetail);
        messageExtBean.setIconImg(!TextUtils.isEmpty(iconImg) ? iconImg : defIconImg);

        String encode = Base64Utils.encode(GsonUtils.toJson(messageExtBean));
        message.setChatType(chatType);
        message.setAttribute("messageBody", encode);

        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                XLog.i("消息发送成功");
            }

            @Override
            public void onError(final int code, final String error) {
                XLog.e("消息发送失败+" + error);

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMsgList();
        // 将回执信息入库
    {
        MessageExtBean extBean = MessageExtBean.fetchMsgExtBean(message);
        int businessType1 = messageExtBean.getBusinessType();
        if (businessType1 == XZ_MSG_BTYPE.SubGroup.getValue()
                || businessType1 == XZ_MSG_BTYPE.Group.getValue()) {
            // 群聊转发类型，本地群组回执数据更新
            AckHostSideService.getInstance().loadOrMakeAckHostSideInfo(messageExtBean);
        }
        ArrayList<EMMessage> temp = new ArrayList<>();
        temp.add(message);
        MessageListManager.getInstance().updateMsgListWithReceiveMessages(temp);
    }

    }

    /**
     * Sends one image file to each target. The ext bean is decoded from msg on each pass, or
     * created when msg is null, so its remaining fields come from the source.
     */
    public void sendImageMessage(EMMessage msg, String path, ArrayList<ForwardBean> forwardBeans) {
        for (ForwardBean forwardBean : forwardBeans) {

            EMMessage message = EMMessage.createImageSendMessage(path, true, forwardBean.forwardToId);
            MessageExtBean extBean = null;
            if (msg != null) {
                extBean = MessageExtBean.fetchMsgExtBean(msg);
            } else {
                extBean = new MessageExtBean();
            }
            extBean.setVersion(0);
            EMMessage.ChatType chatType;
            // Same 0/1/2 mapping as the FORWARDTYPE constants. Any other value returns from the
            // whole method, so later targets are skipped and the final toast isn't shown.
            if (forwardBean.forwardingToType == 0) {
                extBean.setBusinessType(MessageConstant.BusinessType.SINGLE);
                chatType = EMMessage.ChatType.Chat;

            } else if (forwardBean.forwardingToType == 1) {
                extBean.setBusinessType(MessageConstant.BusinessType.GROUP);
                chatType = EMMessage.ChatType.GroupChat;

            } else if (forwardBean.forwardingToType == 2) {
                extBean.setBusinessType(MessageConstant.BusinessType.SELECTOR);
                chatType = EMMessage.ChatType.GroupChat;

            } else {
                XLog.e("涂鸦转发回传的chatType有误");
                return;

            }
            message.setChatType(chatType);
            extBean.setTitle(forwardBean.forwardtoName);
            extBean.setFromID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
            extBean.setFromName(InstanceManager.getInstance().getUser().getUserName());
            extBean.setToID(forwardBean.forwardToId);
            extBean.setConversation(forwardBean.forwardToId);
            // 从服务器获取时间戳
            long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis();
            // The timestamp is read without an explicit default, unlike the other paths, and the
            // local ID follows the usual MD5 scheme. No message ID is set here, so it keeps
            // whatever msg's ext held.
            extBean.setLocalID(Md5Utils.encode(forwardBean.forwardToId + InstanceManager.getInstance().getUser().getClientId() + dTimeStamp));
            extBean.setTimestamp(dTimeStamp);
            String encode = Base64Utils.encode(GsonUtils.toJson(extBean));
            message.setAttribute("messageBody", encode);
            // No status callback is set, so results aren't reported.
            EMClient.getInstance().chatManager().sendMessage(message);
            ArrayList<EMMessage> temp = new ArrayList<>();
            temp.add(message);

            MessageListManager.getInstance().updateMsgListWithReceiveMessages(temp);
        }
        // The toast is shown on the calling thread once all sends have been started.
        ToastUtils.showShort("已发送");
    }



    /**
     * 在 IO 线程中准备转发框数据
     *
     * @param type 转发框类型
     * @param listener 数据准备完毕之后通知对象
     */
    public void convertForwardListToFilterAsy(final int type,  final ForwardFilterCallBack listener) {
        // Builds the list on the IO executor and calls the listener on that worker thread; with a
        // null listener no work is done.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(()->{
                if (listener != null) {
                    ArrayList<ForwardBean> list = convertForwardListToFilter(type);
                    listener.onFilterData(list);
                }
            });
    }

    /**
     * 生成转发列表
     * @param type 5 为工作组群成员转发框，只保留属于该工作组的成员、该群及其子群
     */
    public ArrayList<ForwardBean> convertForwardListToFilter(int type) {
        // Type 5 narrows the full list to the work group in SelectMemberManage's forward info.
        // With no forward info or an empty group ID, the unfiltered list is returned.
        ArrayList<ForwardBean>  list = convertForwardToList(type);
        ArrayList<ForwardBean> mm = new ArrayList<>();
        String groupIDFilter = null;
        SelectMemberManage.ForwardInfo forwardInfo =SelectMemberManage.getForwardInfo();
        if (forwardInfo!=null)
        {
            groupIDFilter  = SelectMemberManage.getForwardInfo().groupID;
        }

        if (type == 5){ // 工作组群成员转发框
            if (TextUtils.isEmpty(groupIDFilter)){
                return list;
            }
            String myClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

            // The member list and sub-group list are each loaded lazily at most once per call. The
            // loaded flags stop repeat fetches even when a fetch returned null or a non-zero
            // status.
            ArrayList<OrgStrMemberItem> ms  = null;
            boolean isDepartMembersLoaded = false;
            ReponseBean responseBean =  null;
            ArrayList<SubGroupChatItem> resultObject = null;
            boolean isSubGroupLoaded = false;
            for (ForwardBean forwardBean : list){
                boolean isAdd  = false;
                if (forwardBean.getForwardingToType() == FORWARDTYPE_SINGLE){  // 组织架构成员
                    if ( ms == null && !isDepartMembersLoaded){
                        ms = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(groupIDFilter, myClientID,false);
                        isDepartMembersLoaded = true;
                    }
                    if (ms !=null){
                        for (int i = 0; i < ms.size(); i++) {
                            OrgStrMemberItem memberItem = ms.get(i);
                            // Single targets are kept only if their ID appears in the group's
                            // department project member list.
                            if (memberItem.getClientID().equals(forwardBean.getForwardToId())){
                                isAdd = true;
                                break;
                            }
                        }
                    }
                }else if(forwardBean.getForwardingToType() == FORWARDTYPE_GROUP){// 群聊
                    // Group targets are kept only when their ID equals the group ID exactly.
                    if (forwardBean.getForwardToId().equals(groupIDFilter)){
                        isAdd = true;
                    }
                }else if(forwardBean.getForwardingToType() == FORWARDTYPE_SELECT){// 子群
                    if ( resultObject == null && !isSubGroupLoaded){
                        responseBean = OrganizationalStructureRequestManage.getInstance().getSubGroupList(myClientID, groupIDFilter);
                        // Status 0 counts as success; any other status leaves resultObject null,
                        // which drops every selector target.
                        if (responseBean!=null && responseBean.getStatus() == 0) {
                            resultObject = (ArrayList<SubGroupChatItem>)responseBean.getResultObject();
                        }
                        isSubGroupLoaded = true;
                    }
                    if (resultObject!=null){
                        for (SubGroupChatItem resultObjectBean : resultObject){
                            // Sub-groups match by substring: a sub-group ID "g12" contains target
                            // "g1", so "g1" is kept.
                            if (resultObjectBean.getGroupID().contains(forwardBean.forwardToId)){
                                isAdd = true;
                                break;
                            }
                        }
                    }
                }
                if (isAdd){
                    mm.add(forwardBean);
                }
            }
            return mm;
        }else {
            return list;
        }
    }


    /**
     * Builds ForwardBeans from SelectMemberManage's current selection: first the selected IDs as
     * single targets with empty names, then sub-department members not among those IDs, then group
     * chats. Type 1 copies forwardInfo's message ID and text into each bean, so forwardInfo is
     * read for that type.
     */
    public ArrayList<ForwardBean> convertForwardToList(int type) {
        HashMap<String, ArrayList<OrgStrMemberItemTmp>> nowSubDepMemberMap = SelectMemberManage.getSubDepMemberMap();
        HashMap<String, AllGroupDataResultBean.ResultObjectBean> nowGroupChatMap = SelectMemberManage.getGroupChatMap();
        ArrayList<String> notNeedForward = SelectMemberManage.getSelectedIDList();
        SelectMemberManage.ForwardInfo forwardInfo =SelectMemberManage.getForwardInfo();
        ArrayList<ForwardBean> list = new ArrayList<>();
        if (notNeedForward!=null &&notNeedForward.size()>0)
        {
            for (String str: notNeedForward) {
                if (type == 1){
                    list.add(memberConvertForwardMessage(0,forwardInfo.forwardMsgId,forwardInfo.forwardString,str,""));
                }else {
                    list.add(memberConvertForward(0, str, ""));
                }
            }
        }
        if (nowSubDepMemberMap!=null &&nowSubDepMemberMap.size()>0) {
            for (Map.Entry<String, ArrayList<OrgStrMemberItemTmp>> entry : nowSubDepMemberMap.entrySet()) {
                if (entry.getValue() != null) {
                    for (OrgStrMemberItemTmp member : entry.getValue()) {
                        boolean isNotAdd = false;
                        // Only the selected-ID list is checked, so a member listed under two
                        // departments yields two entries.
                        if (notNeedForward!=null &&notNeedForward.size()>0){
                            for (String str: notNeedForward) {
                                if (str.equals(member.getClientID())){
                                    isNotAdd = true;
                                    break;
                                }
                            }
                        }
                        if (isNotAdd){
                            continue;
                        }
                        if (type == 1){
                            list.add(memberConvertForwardMessage(0,forwardInfo.forwardMsgId,forwardInfo.forwardString,member.getClientID(),member.getUserName()));
                        }else {
                            list.add(memberConvertForward(0, member.getClientID(), member.getUserName()));
                        }
                    }
                }
            }
        }

        if (nowGroupChatMap!=null && nowGroupChatMap.size()>0 ) {
            for (Map.Entry<String, AllGroupDataResultBean.ResultObjectBean> entry : nowGroupChatMap.entrySet()) {
                AllGroupDataResultBean.ResultObjectBean chatItem = entry.getValue();
                // Group chat type 2 becomes forward type 1 (group); any other chat type becomes 2
                // (selector).
                int forwardType = 1;
                if (chatItem.getType() == 2){
                    forwardType = 1;
                }else {
                    forwardType = 2;
                }
                if (type == 1){
                    list.add(memberConvertForwardMessage(forwardType, forwardInfo.forwardMsgId,forwardInfo.forwardString, chatItem.getGroupID(), chatItem.getGroupName()));
                }else {
                    list.add(memberConvertForward(forwardType, chatItem.getGroupID(), chatItem.getGroupName()));
                }
            }
        }
        return list;
    }
    /**
     * Bean for type 1 lists: it carries the forwarded message's ID and text, and the leave message
     * starts empty.
     */
    private ForwardBean memberConvertForwardMessage(int type,String   forwardMsgId,String forwardString,String forwardToId ,String forwardToName) {

        ForwardBean fb = new ForwardBean();
        fb.setForwardingLeaveMsg("");
        fb.setForwardMsgId(forwardMsgId);
        fb.setForwardString(forwardString);
        fb.setForwardToId(forwardToId);
        fb.setForwardingToType(type);  // 0 个人 1 群聊 2 子群
        fb.setForwardtoName(forwardToName);
        return fb;
    }

    /**
     * Bean for the other lists: the message ID, text and leave message are empty.
     */
    private ForwardBean memberConvertForward(int type, String forwardToId, String forwardToName) {

        ForwardBean fb = new ForwardBean();
        fb.setForwardtoName(forwardToName);
        fb.setForwardToId(forwardToId);
        fb.setForwardingLeaveMsg("");
        fb.setForwardString("");
        fb.setForwardMsgId("");
        fb.setForwardingToType(type);  // 0 个人 1 群聊 2 子群
        return fb;
    }
    /**
     * Set through setShareListener. sendEmMessage reports each progress update and the final
     * result, with code 0 on success and the error code on failure.
     */
    public  interface  IXZMessageShareListener
    {
        void messageShareProgress(XZMessage message,int progress,String s);
        void messageShareResult(boolean isSuccess, XZMessage message, int code);
    }
}
