/*
 * Turns the Base64 JSON envelope carried in a chat message's "messageBody" attribute into a
 * MessageExtBean whose Content is re-typed to a payload class picked by MessageType, and builds
 * the conversation-list preview line from it. fetchMsgExtBean reads and decodes the attribute.
 * decodeFromStr parses the envelope and converts Content either in its own switch or, when
 * VersionUIConfig.isLittleUIChange is set, in the smaller table of fetchLiteContent; both do it by
 * a JSON round trip through getStringContent. fetchConvListShowDetailStr reads the typed Content
 * back and passes its text to setupShowDetail, which adds the sender name for group and system
 * messages.
 */
package cn.symedor.brivirel.easeui.bean;

import cn.symedor.brivirel.easeui.bean.messagecontent.BusinessCard;
import cn.symedor.brivirel.easeui.bean.submsgbean.SubMsgDeviceManage;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubBonusNoticeMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubBonusShareBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubFutureMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMeetingCardBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAssociateApplyBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAttendanceBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAudit;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBaromber;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgCard;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgCheckIn;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgDeviceManageComment;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEmojiGifBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEvent;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFile;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileOrFolderShareMcloud;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgGroupAdmin;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgHelpSystem;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgIntelligenceReport;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgLocation;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgMemo;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgMustArrive;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewApproval;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewQuality;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOperationBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrProjectDepartmentBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProgress;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProjectSys;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgQuality;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgRecallMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSubGroup;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSystemAlert;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSystemArticle;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgUpdateCache;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgUser;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgUserLevel;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgVideo;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgVoiceBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubNotActiveNoticeMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubPowerUpdateBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.systemlogmsg.SubMsgSystemLoggerChange;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.newsolution.entity.sharebean.SubMsgModelUsePermission;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.beans.jsmsgbean.MsgServiceNumBean;
import com.welvotor.mmlib.beans.msgbean.ConstructionPlanItemBean;
import com.welvotor.mmlib.beans.msgbean.ServiceNumMsgBean;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.xlog.XLog;

import java.util.Map;

/**
 * Mutable envelope shared by the decode, encode and preview methods below. Setters store values
 * with no validation, so a null or an unknown code is accepted here and only the later switches
 * decide what it means.
 */
public class MessageExtBean {

    private int Version;                          //业务版本号
    private int BusinessType;                     //消息Business Type 单聊("0"),群聊("1")，系统消息("2")
    private int MessageType;                      //消息类型对照表 MessageType
    private String FromID;                        //消息发送者客户ID
    private String FromName;                      //消息发送者显示名 (如果为空用客户ID来显示)
    private String ToID;                          //消息接收者客户ID
    private String Conversation;                  //会话ID，根据BusinessType所代表的含义和From/ToID以及AT ID来构建
    private String MessageID;                     //消息ID (Server生成-32UUID)
    private String LocalID;                       //消息ID (Client生成-36UUID)
    private long Timestamp;                       //时间戳
    private int ClientType;                       //消息发送端 PC("0"),MOBILE("1"),BROWSER("2")
    private String Title;                         //显示标题 (如 输入框用户名@信息 等)
    private String IconImg;                       //显示图标 (如 输入框体头像 等)
    /**
     * fetchMsgExtBean overwrites this for BusinessType 0 from the SDK ack state, while other
     * business types keep the value read from the JSON.
     */
    private int isRead;                           //未读0已读1
    /**
     * Right after parsing this holds the generic value the JSON parser built for the nested
     * object. decodeFromStr and fetchLiteContent replace it with the typed payload bean, or with
     * null when the message type has no branch.
     */
    private Object Content;                       //Json对象
    /**
     * Preview text for the conversation list, kept as sent in the JSON. fetchConvListShowDetailStr
     * checks it for tags such as [转发] and falls back to it when no branch builds its own text.
     */
    private String ShowDetailStr;


    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public int getBusinessType() {
        return BusinessType;
    }

    public void setBusinessType(int businessType) {
        BusinessType = businessType;
    }

    public int getMessageType() {
        return MessageType;
    }

    public void setMessageType(int messageType) {
        MessageType = messageType;
    }

    public String getFromID() {
        return FromID;
    }

    public void setFromID(String fromId) {
        FromID = fromId;
    }

    public String getFromName() {
        return FromName;
    }

    public void setFromName(String fromName) {
        FromName = fromName;
    }

    public String getToID() {
        return ToID;
    }

    public void setToID(String toId) {
        ToID = toId;
    }

    public String getConversation() {
        return Conversation;
    }

    /**
     * Setting this directly skips the rewrite from the logged-in client ID to FromID that both
     * decode methods apply.
     */
    public void setConversation(String conversation) {
        Conversation = conversation;
    }

    public String getMessageID() {
        return MessageID;
    }

    public void setMessageID(String messageId) {
        MessageID = messageId;
    }

    public String getLocalID() {
        return LocalID;
    }

    public void setLocalID(String localId) {
        LocalID = localId;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public int getClientType() {
        return ClientType;
    }

    public void setClientType(int clientType) {
        ClientType = clientType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIconImg() {
        return IconImg;
    }

    public void setIconImg(String iconImg) {
        IconImg = iconImg;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public Object getContent() {
        return Content;
    }

    /**
     * Stores the value as given, with no re-typing. The preview code serializes Content and parses
     * it again, so either a Map or an already-typed bean works here.
     */
    public void setContent(Object content) {
        Content = content;
    }

    public String getShowDetailStr() {
        return ShowDetailStr;
    }

    public void setShowDetailStr(String showDetailStr) {
        ShowDetailStr = showDetailStr;
    }

    /**
     * Parses one envelope JSON string and replaces Content with the payload bean matching
     * MessageType. Empty or null input returns a fresh bean with default fields (MessageType 0,
     * Conversation null, Content null) and skips both the re-typing and the Conversation rewrite.
     */
    public static MessageExtBean decodeFromStr(String data) {

        if (StringUtils.isEmpty(data)) {
            return new MessageExtBean();
        }

        // The first pass fills the envelope fields, but Content is still the generic value for the
        // nested object, which is why every branch below goes through getStringContent.
        MessageExtBean messageExtBean = GsonUtils.parseJson(data, MessageExtBean.class);
        // With the reduced UI flag set, the smaller type table in fetchLiteContent is used
        // instead. It performs the Conversation rewrite itself, so its result is returned
        // unchanged.
        if(VersionUIConfig.isLittleUIChange){
            return fetchLiteContent(messageExtBean);
        }

        Object bean = null;

        // The integer code picks the enum constant that drives the switch. Several codes share one
        // bean class where their payloads are read the same way.
        XZ_MSG_TYPE msgType = XZ_MSG_TYPE.valueOf(messageExtBean.getMessageType());

        switch (msgType){


            // Each branch takes the same two steps: getStringContent turns Content back into a
            // JSON string, and GsonUtils.parseJson builds the named class from it. Only the target
            // class differs from branch to branch.
            case NORMAL_TEXT:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgText.class);
                break;

            case NORMAL_VOICE:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgVoiceBean.class);
                break;
            case NORMAL_IMAGE: {
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgPicBean.class);
            }
            break;
            case NORMAL_LOCATION:

                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgLocation.class);
                break;
            case NORMAL_VIDEO:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgVideo.class);
                break;
            case NORMAL_RECALL:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgRecallMsgBean.class);
                break;
            case NORMAL_REPLY:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgReplyMsgBean.class);
                break;
            case NORMAL_GIF:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgEmojiGifBean.class);
                break;
            case SYSTEM_ALERT_MSG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgSystemAlert.class);
                break;
            case SYSTEM_ARTICLE_MSG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgSystemArticle.class);
                break;
            case FILE_TYPE://小文件
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgFile.class);
                break;
            case FILE_SEND_MCLOUD://发送文件云文件
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgFileSendMcloudFile.class);
                break;
            case FILE_SHARE_MCLOUD://分享文件云文件或文件夹
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgFileOrFolderShareMcloud.class);
                break;
            // Both invitation codes, with and without the bonus, share the department-style
            // payload class.
            case GROUP_INVITE_JOIN:
            case GROUP_INVITE_JOIN_BONUS://邀請加入紅包
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgOrgStrProjectDepartmentBean.class);
                break;
            // Group membership, dissolution and welcome events all parse into the same system
            // payload. A new code with this payload needs a case here and also in
            // fetchLiteContent, or the reduced table leaves its Content null.
            case APPLY_JOIN_MSG:
            case REFUSE_APPLY_JOIN_MSG:
            case GROUP_CHAT_REMOVE_MSG:
            case GROUP_ADD:
            case GROUP_PULL:
            case GROUP_EXIT:
            case GROUP_REMOVE:
            case GROUP_REJECT:
            case GROUP_DISSOLVE:
            case GROUP_APPLY:
            case WELCOME_GROUP_ADMIN:
            case WELCOME_MSG:
            case WELCOME_GROUP_USER:
            case GROUP_DISSOLVE_SUC:
            case GROUP_DISSOLVE_FAIL:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgProjectSys.class);
                break;
            // Sub-group events use their own payload class, separate from the group events above.
            case SUBGROUP_PULL:
            case SUBGROUP_EXIT:
            case SUBGROUP_REMOVE:

                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgSubGroup.class);
                break;
            // All six admin codes (pass, appoint, revoke, reject, apply, transfer) share
            // SubMsgGroupAdmin.
            case ADMIN_PASS:
            case ADMIN_APPOINT:
            case ADMIN_REVOKE:
            case ADMIN_REJECT:
            case ADMIN_APPLY:
            case ADMIN_TRANSFOR:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgGroupAdmin.class);
                break;
            case BAROMETER:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgBaromber.class);
                break;
            case PROJECT_PROGRESS:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgProgress.class);

                break;
            case ANNOUNCEMENT:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgEvent.class);
                break;
            case CHECKIN:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgCheckIn.class);
                break;
            case AUDIT_SEND:
            case AUDIT_CC:
            case AUDIT_REJECT:
            case AUDIT_AGREE:
            case AUDIT_TRANSFOR:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgAudit.class);

                break;
            case APPROVAL_NEWSEND:
            case APPROVAL_NEWCOMMENT:
            case APPROVAL_NEW_TIMING_SEND:
            case APPROVAL_NEW_INVITE_FILL:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgNewApproval.class);

                break;
            // The newer send-to-checker, copy, reply, comment and daily-report codes use
            // SubMsgNewQuality. Quality and safety variants of each share the class.
            case QULITY_SEND_TO_CHECKER_RECTFY_MSG://质量 安全将问题单发给检查人
            case QULITY_COPY_TO_RECTFY_PAPER://质量安全将问题单抄送给整改人
            case QULITY_CHECKE_REPLY://质量安全检查人回复问题单
            case QULITY_RECTFY_TROUBLE_COMMENT://质量安全整改评论问题单
            case QULITY_SAFETY_DAILY_REPORT://安全日报
            case SAFETY_CHECKE_REPLY:
            case SAFETY_RECTFY_TROUBLE_COMMENT:
            case SAFETY_SAFETY_DAILY_REPORT:
            case SAFETY_SEND_TO_CHECKER_RECTFY_MSG://质量 安全将问题单发给检查人
            case SAFETY_COPY_TO_RECTFY_PAPER://质量安全将问题单抄送给整改人
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgNewQuality.class);

                break;
            // The older send, cc, reply, reject and agree codes use SubMsgQuality instead, again
            // shared by the quality and safety variants.
            case QULITY_SEND:
            case QULITY_SEND_CC:
            case QULITY_REPLY:
            case QULITY_REJECT:
            case QULITY_AGREE:
            case QULITY_AGREE_CC:

            case SAFETY_SEND:
            case SAFETY_SEND_CC:
            case SAFETY_REPLY:
            case SAFETY_REJECT:
            case SAFETY_AGREE:
            case SAFETY_AGREE_CC:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgQuality.class);
                break;
            // Business cards parse as BusinessCard here, while fetchConvListShowDetailStr reads
            // the same Content as SubMsgCard.
            case VISITING_CARD:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), BusinessCard.class);
                break;
            case MEMO_CREAT:
            case MEMO_SHARE:
            case MEME_ALERT:
            case MEME_SHARE_ALERT:
                bean =GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgMemo.class);
                break;
            case CONTACT_APPLY:
            case CONTACT_REJECT:
            case CONTACT_PASS:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgUser.class);
                break;
            case DEVICEMANAGE_POST:
            case DEVICEMANAGE_REMIND:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgDeviceManage.class);
                break;
            case DEVICEMANAGE_COMMENT:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgDeviceManageComment.class);
                break;
            case CONSTRUCTION_PLAN_COMMENT:
            case CONSTRUCTION_PLAN_FORWARD:
            case CONSTRUCTION_PLAN_ITEM:
            case CONSTRUCTION_PLAN_POST:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgConstructionPlan.class);
                break;
            // These two codes are parsed directly into the library's ConstructionPlanItemBean
            // rather than into a SubMsg class.
            case CONSTRUCTIONPLAN_PLAN:
            case  CONSCTRUNIONLOG_LOG_REMIND:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), ConstructionPlanItemBean.class);
                break;
            case CONSCTRUNIONLOG_POST:
            case CONSCTRUNIONLOG_COMMENT:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgConstructionLog.class);
                break;
            case CONSCTRUNIONLOG_NEW_POST:
            case CONSCTRUNIONLOG_NEW_COMMENT:
            case CONSCTRUNIONLOG_DELETE_MODIFICATION:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgNewLog.class);
                break;
            case USER_LEVEL:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgUserLevel.class);
                break;
            case HELP_SYSTEM:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgHelpSystem.class);
                break;
            // The service-number message and its share form use two library bean classes rather
            // than local SubMsg types.
            case SERVICE_NUMBER:///服务号 新
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), ServiceNumMsgBean.class);
                break;
            case SERVICE_NUMBER_SHARE://服务号  分享
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), MsgServiceNumBean.class);
                break;

            case MUSTARRVIED_POST:
            case MUSTARRVIED_UPDATE:
            case MUSTARRVIED_COMMENT:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgMustArrive.class);
                break;
            // All five alert-card codes (meeting, voice, meeting remind, meeting update, text)
            // share SubMeetingCardBean.
            case MUSTARRIVE_ALERT_CARD_MEETING:
            case MUSTARRIVE_ALERT_CARD_VOICE:
            case MUSTARRIVE_ALERT_CARD_MEETING_REMIND:
            case MUSTARRIVE_ALERT_CARD_MEETING_UPDATE:
            case MUSTARRIVE_ALERT_CARD_TEXT:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMeetingCardBean.class);
                break;
            case INTELLIGENCEREPORT:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgIntelligenceReport.class);
                break;
            case GROUP_CHAT_UPDATE:
            case GROUP_CHAT_NOTICE:
            case GROUP_CHAT_NOSPEAK:
            // The login notice shares the group chat update payload. fetchLiteContent has no case
            // for it, so with the reduced UI flag its Content ends up null.
            case LOGIN_MSG://自己的登录提示信息
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgOrgStrBean.class);
                break;
            case SYSTEM_TEMPLATE_PERMISSION_MSG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgModelUsePermission.class);
                break;
            case OPERATION_MSG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgOperationBean.class);
                break;
            case ATTENDANCE_PUNCH_CARD_MSG:
            case ATTENDANCE_REMIND_MSG:
            case ATTENDANCE_PEOPLE_MONTH_STATISTICS_MSG:
            case ATTENDANCE_TEAM_STATISTICS_MSG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgAttendanceBean.class);
                break;
            case  ASSOCIATE_APPLY_MSG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgAssociateApplyBean.class);
                break;
            case   UPDATA_MSG_SYSTEM:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgUpdateCache.class);
                break;
            case   USER_LOG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgSystemLoggerChange.class);
                break;
            case RED_PACKETS_SHARE:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubBonusShareBean.class);
                break;
            case RED_PACKETS_NOTICE_MSG:
                bean =GsonUtils.parseJson(getStringContent(messageExtBean), SubBonusNoticeMsgBean.class);
                break;
            case NOT_ACTIVE_NOTICE:
                bean =GsonUtils.parseJson(getStringContent(messageExtBean), SubNotActiveNoticeMsgBean.class);
                break;
            case FUTURE://未来
                bean =GsonUtils.parseJson(getStringContent(messageExtBean), SubFutureMsgBean.class);
                break;
            case GROUP_MANAGER_UPDATE://修改 群成员管理 状态
                bean =GsonUtils.parseJson(getStringContent(messageExtBean), SubPowerUpdateBean.class);
                break;
            // Unknown codes are only logged. bean stays null and is still written to Content
            // below, so the generic payload that was parsed is dropped.
            default:
                XLog.e("未找到相应的消息类型解析器："+messageExtBean.getMessageType());
                break;
        }
        // Overwrites the generic Content with the typed bean, or with null when the default branch
        // ran.
        messageExtBean.setContent(bean);
        // When Conversation equals the logged-in client ID, it becomes FromID, so the conversation
        // is keyed by the sender. For example, Conversation "1001" with current client "1001" and
        // FromID "1002" ends as "1002". equals is called on Conversation itself, so the parsed
        // JSON needs that field present.
        if (messageExtBean.Conversation.equals(UserInstance.getInstance().getNowLoginClientIDStr())) {
            messageExtBean.Conversation = messageExtBean.FromID;
        }
        return messageExtBean;
    }

    /**
     * Reduced-table counterpart of the switch in decodeFromStr, used when
     * VersionUIConfig.isLittleUIChange is set. Types handled there but not here reach the default
     * branch and end with Content null. These include BAROMETER, ANNOUNCEMENT, CHECKIN, the AUDIT,
     * APPROVAL, MEMO and ATTENDANCE codes, and LOGIN_MSG.
     */
    private static MessageExtBean fetchLiteContent(MessageExtBean messageExtBean) {
        Object bean = null;

        XZ_MSG_TYPE msgType = XZ_MSG_TYPE.valueOf(messageExtBean.getMessageType());

        switch (msgType){


            case NORMAL_TEXT:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgText.class);
                break;

            case NORMAL_VOICE:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgVoiceBean.class);
                break;
            case NORMAL_IMAGE: {
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgPicBean.class);
            }
            break;
            case NORMAL_LOCATION:

                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgLocation.class);
                break;
            case NORMAL_VIDEO:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgVideo.class);
                break;
            case NORMAL_RECALL:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgRecallMsgBean.class);
                break;
            case NORMAL_REPLY:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgReplyMsgBean.class);
                break;
            case NORMAL_GIF:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgEmojiGifBean.class);
                break;
            case SYSTEM_ALERT_MSG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgSystemAlert.class);
                break;
            case SYSTEM_ARTICLE_MSG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgSystemArticle.class);
                break;
            case FILE_TYPE://小文件
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgFile.class);
                break;
            case FILE_SEND_MCLOUD://发送文件云文件
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgFileSendMcloudFile.class);
                break;
            case FILE_SHARE_MCLOUD://分享文件云文件或文件夹
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgFileOrFolderShareMcloud.class);
                break;
            case GROUP_INVITE_JOIN:
            case GROUP_INVITE_JOIN_BONUS://邀請加入紅包
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgOrgStrProjectDepartmentBean.class);
                break;
            case APPLY_JOIN_MSG:
            case REFUSE_APPLY_JOIN_MSG:
            case GROUP_CHAT_REMOVE_MSG:
            case GROUP_ADD:
            case GROUP_PULL:
            case GROUP_EXIT:
            case GROUP_REMOVE:
            case GROUP_REJECT:
            case GROUP_DISSOLVE:
            case GROUP_APPLY:
            case WELCOME_GROUP_ADMIN:
            case WELCOME_MSG:
            case WELCOME_GROUP_USER:
            case GROUP_DISSOLVE_SUC:
            case GROUP_DISSOLVE_FAIL:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgProjectSys.class);
                break;
            case SUBGROUP_PULL:
            case SUBGROUP_EXIT:
            case SUBGROUP_REMOVE:

                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgSubGroup.class);
                break;
            case ADMIN_PASS:
            case ADMIN_APPOINT:
            case ADMIN_REVOKE:
            case ADMIN_REJECT:
            case ADMIN_APPLY:
            case ADMIN_TRANSFOR:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgGroupAdmin.class);
                break;
            case VISITING_CARD:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), BusinessCard.class);
                break;
            case CONTACT_APPLY:
            case CONTACT_REJECT:
            case CONTACT_PASS:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgUser.class);
                break;
            // Only the two safety send-to-checker and copy codes keep the new quality payload in
            // this table; the other quality and safety codes fall to default.
            case SAFETY_SEND_TO_CHECKER_RECTFY_MSG://质量 安全将问题单发给检查人
            case SAFETY_COPY_TO_RECTFY_PAPER://质量安全将问题单抄送给整改人
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgNewQuality.class);
                break;

            case CONSTRUCTION_PLAN_COMMENT:
            case CONSTRUCTION_PLAN_FORWARD:
            case CONSTRUCTION_PLAN_ITEM:
            case CONSTRUCTION_PLAN_POST:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgConstructionPlan.class);
                break;
            case CONSTRUCTIONPLAN_PLAN:
            case  CONSCTRUNIONLOG_LOG_REMIND:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), ConstructionPlanItemBean.class);
                break;

            case HELP_SYSTEM:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgHelpSystem.class);
                break;
            case SERVICE_NUMBER:///服务号 新
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), ServiceNumMsgBean.class);
                break;
            case SERVICE_NUMBER_SHARE://服务号  分享
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), MsgServiceNumBean.class);
                break;

            case MUSTARRVIED_POST:
            case MUSTARRVIED_UPDATE:
            case MUSTARRVIED_COMMENT:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgMustArrive.class);
                break;
            case MUSTARRIVE_ALERT_CARD_MEETING:
            case MUSTARRIVE_ALERT_CARD_VOICE:
            case MUSTARRIVE_ALERT_CARD_MEETING_REMIND:
            case MUSTARRIVE_ALERT_CARD_MEETING_UPDATE:
            case MUSTARRIVE_ALERT_CARD_TEXT:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMeetingCardBean.class);
                break;
            case INTELLIGENCEREPORT:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgIntelligenceReport.class);
                break;
            // LOGIN_MSG is absent from this group, unlike in decodeFromStr.
            case GROUP_CHAT_UPDATE:
            case GROUP_CHAT_NOTICE:
            case GROUP_CHAT_NOSPEAK:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgOrgStrBean.class);
                break;
            case SYSTEM_TEMPLATE_PERMISSION_MSG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgModelUsePermission.class);
                break;
            case OPERATION_MSG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgOperationBean.class);
                break;
            case  ASSOCIATE_APPLY_MSG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgAssociateApplyBean.class);
                break;
            case   UPDATA_MSG_SYSTEM:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgUpdateCache.class);
                break;
            case   USER_LOG:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubMsgSystemLoggerChange.class);
                break;
            case RED_PACKETS_SHARE:
                bean = GsonUtils.parseJson(getStringContent(messageExtBean), SubBonusShareBean.class);
                break;
            case RED_PACKETS_NOTICE_MSG:
                bean =GsonUtils.parseJson(getStringContent(messageExtBean), SubBonusNoticeMsgBean.class);
                break;
            case NOT_ACTIVE_NOTICE:
                bean =GsonUtils.parseJson(getStringContent(messageExtBean), SubNotActiveNoticeMsgBean.class);
                break;
            case FUTURE://未来
                bean =GsonUtils.parseJson(getStringContent(messageExtBean), SubFutureMsgBean.class);
                break;
            case GROUP_MANAGER_UPDATE://修改 群成员管理 状态
                bean =GsonUtils.parseJson(getStringContent(messageExtBean), SubPowerUpdateBean.class);
                break;
            // As in decodeFromStr, an unmatched code is logged and leaves Content null.
            default:
                XLog.e("未找到相应的消息类型解析器："+messageExtBean.getMessageType());
                break;
        }
        messageExtBean.setContent(bean);
        // Same rewrite from the logged-in client ID to FromID as the full path, so both paths key
        // conversations alike.
        if (messageExtBean.Conversation.equals(UserInstance.getInstance().getNowLoginClientIDStr())) {
            messageExtBean.Conversation = messageExtBean.FromID;
        }
        return messageExtBean;
    }

    /**
     * Serializes Content back to a JSON string so it can be parsed again as a typed class. The Map
     * cast succeeds when Content is still the parser's generic object, and a null Content also
     * passes it. Any other runtime type throws ClassCastException, which is printed; the same
     * object is then serialized without the cast, so both paths hand GsonUtils.toJson the same
     * value.
     */
    public static String getStringContent(MessageExtBean messageExtBean) {

        try {
            return GsonUtils.toJson((Map) messageExtBean.getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return GsonUtils.toJson(messageExtBean.getContent());
    }


    /**
     * Serializes every field, with Content in whatever form it currently holds. Feeding the result
     * back into decodeFromStr re-types Content again and repeats the Conversation rewrite.
     */
    public String enCodeExtBean() {
        return GsonUtils.toJson(this);
    }


    /**
     * Copies each of the sixteen fields one to one from a conversation-list record. Content is
     * taken as is, without the MessageType-based re-typing, and Conversation is not rewritten, so
     * callers get the record's values unchanged.
     */
    public static MessageExtBean groupBizBean2MessageExtBean(MessageConversationTempBean.ResultObjectBean resultObjectBean) {
        MessageExtBean messageExtBean = new MessageExtBean();
        messageExtBean.setShowDetailStr(resultObjectBean.getShowDetailStr());
        messageExtBean.setTitle(resultObjectBean.getTitle());
        messageExtBean.setConversation(resultObjectBean.getConversation());
        messageExtBean.setIsRead(resultObjectBean.getIsRead());
        messageExtBean.setMessageType(resultObjectBean.getMessageType());
        messageExtBean.setClientType(resultObjectBean.getClientType());
        messageExtBean.setBusinessType(resultObjectBean.getBusinessType());
        messageExtBean.setContent(resultObjectBean.getContent());
        messageExtBean.setFromID(resultObjectBean.getFromID());
        messageExtBean.setFromName(resultObjectBean.getFromName());
        messageExtBean.setIconImg(resultObjectBean.getIconImg());
        messageExtBean.setLocalID(resultObjectBean.getLocalID());
        messageExtBean.setMessageID(resultObjectBean.getMessageID());
        messageExtBean.setTimestamp(resultObjectBean.getTimestamp());
        messageExtBean.setToID(resultObjectBean.getToID());
        messageExtBean.setVersion(resultObjectBean.getVersion());


        return messageExtBean;
    }

    /**
     * Reads the envelope from a Hyphenate message. An empty "messageBody" value returns null. A
     * HyphenateException from the attribute read is logged and leaves msgBody empty, so
     * decodeFromStr then returns a default bean instead of null. Callers must handle both
     * outcomes.
     */
    public static MessageExtBean fetchMsgExtBean(EMMessage message) {
        String msgBody = "";
        try {
            String oriMsgBody = message.getStringAttribute("messageBody");
            XLog.d("ori msgBoyd is == " + oriMsgBody);
            if (StringUtils.isEmpty(oriMsgBody)) {
                XLog.e("recive msg is empty");
                return null;
            }

             // The attribute holds Base64 text, and the decoded string is the envelope JSON handed
             // to decodeFromStr.
             msgBody = Base64Utils.decode(oriMsgBody);

        } catch (HyphenateException e) {
            e.printStackTrace();
            XLog.e("parise msg error" + e.getMessage());
        }

        MessageExtBean extBean = MessageExtBean.decodeFromStr(msgBody);
        // Only BusinessType 0 takes its read flag from the SDK: acked gives 1, otherwise 0. The
        // default bean from the exception path also has BusinessType 0, so it gets this treatment
        // too.
        if(extBean.getBusinessType() == 0)
            extBean.setIsRead(message == null || message.isAcked() ? 1 : 0);//是否已读


        return extBean;
    }

    /**
     * Builds the conversation-list preview from MessageType, the typed Content and ShowDetailStr,
     * then lets setupShowDetail add a sender prefix. Each branch reads Content by serializing it
     * and parsing it as the expected class, so it works whether Content is a typed bean or a Map.
     */
    public String fetchConvListShowDetailStr(EMMessage message) {

        // This null-safe copy is used only for the tag checks. The fallback returns still pass
        // getShowDetailStr() itself.
        String str = getShowDetailStr() != null ? getShowDetailStr() : "";

        XZ_MSG_TYPE xzMsgType = XZ_MSG_TYPE.valueOf(getMessageType());

        switch (xzMsgType) {

            // SUBGROUP_PULL breaks out to the final fallback, which uses ShowDetailStr as sent.
            case SUBGROUP_PULL:

                break;

            // Only these four codes build their text through fetchNormalMsgShowDetailStr.
            // NORMAL_VIDEO and the other normal codes reach the final fallback.
            case NORMAL_TEXT:
            case NORMAL_VOICE:
            case NORMAL_IMAGE:
            case NORMAL_LOCATION: {
                return setupShowDetail(this, fetchNormalMsgShowDetailStr());
            }

            case FILE_SEND_MCLOUD: {
                // The preview joins the file name and suffix with a dot. For example, name "plan"
                // and suffix "pdf" give "[文件]plan.pdf".
                SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = GsonUtils.parseJson(GsonUtils.toJson(getContent()), SubMsgFileSendMcloudFile.class);

                return setupShowDetail(this, "[文件]" + subMsgFileSendMcloudFile.getFileName() + "." + subMsgFileSendMcloudFile.getSuffix());

            }

            case FILE_SHARE_MCLOUD: {
                SubMsgFileOrFolderShareMcloud subMsgFileOrFolderShareMcloud = GsonUtils.parseJson(GsonUtils.toJson(getContent()), SubMsgFileOrFolderShareMcloud.class);
                // A value of 1 shows the name alone; any other value appends a dot and the suffix.
                if (subMsgFileOrFolderShareMcloud.getIsDir() == 1) {
                    return setupShowDetail(this, "[分享]分享了文件 " + subMsgFileOrFolderShareMcloud.getFileName());

                } else {
                    return setupShowDetail(this, "[分享]分享了文件 " + subMsgFileOrFolderShareMcloud.getFileName() + "." + subMsgFileOrFolderShareMcloud.getSuffix());
                }
            }

            // APPROVAL_NEW_INVITE_FILL is not in this group and reaches the fallback. A
            // ShowDetailStr already tagged [转发], [分享] or [审批] is used as sent. Otherwise the
            // approval content is used, carrying the [审批] tag once: "请假" becomes "[审批]请假", content
            // already containing the tag is kept, and a null content concatenates to "[审批]null".
            case APPROVAL_NEWSEND:
            case APPROVAL_NEWCOMMENT:
            case APPROVAL_NEW_TIMING_SEND:

                SubMsgNewApproval subMsgApproval = GsonUtils.parseJson(GsonUtils.toJson(getContent()), SubMsgNewApproval.class);
                if (str.contains("[转发]")) {
                    return setupShowDetail(this, getShowDetailStr());
                }
                if (str.contains("[分享]")) {
                    return setupShowDetail(this, getShowDetailStr());
                }
                if (str.contains("[审批]")) {
                    return setupShowDetail(this, getShowDetailStr());
                }

                if (subMsgApproval.getContent() != null && subMsgApproval.getContent().contains("[审批]")) {
                    return setupShowDetail(this, subMsgApproval.getContent());
                }
                return setupShowDetail(this, "[审批]" + subMsgApproval.getContent());

            case QULITY_SEND_TO_CHECKER_RECTFY_MSG://质量 安全将问题单发给检查人
            case QULITY_COPY_TO_RECTFY_PAPER://质量安全将问题单抄送给整改人
            case QULITY_CHECKE_REPLY://质量安全检查人回复问题单
            case QULITY_RECTFY_TROUBLE_COMMENT://质量安全整改评论问题单
            case QULITY_SAFETY_DAILY_REPORT://安全日报
            case SAFETY_CHECKE_REPLY:
            case SAFETY_RECTFY_TROUBLE_COMMENT:
            case SAFETY_SAFETY_DAILY_REPORT:

            case SAFETY_SEND_TO_CHECKER_RECTFY_MSG://质量 安全将问题单发给检查人
            case SAFETY_COPY_TO_RECTFY_PAPER://质量安全将问题单抄送给整改人

                // Forwarded or shared previews keep their text before the type tag is considered.
                SubMsgNewQuality subMsgQuality = GsonUtils.parseJson(GsonUtils.toJson(getContent()), SubMsgNewQuality.class);
                if (str.contains("[转发]")) {
                    return setupShowDetail(this, getShowDetailStr());
                }
                if (str.contains("[分享]")) {
                    return setupShowDetail(this, getShowDetailStr());
                }

                // QuaType picks the tag: 0 puts [质量] in front of str and 1 puts [安全] in front,
                // unless the tag already appears anywhere in it. Any other value keeps
                // ShowDetailStr unchanged. For example, QuaType 1 with str "整改单" gives "[安全]整改单".
                switch (subMsgQuality.getQuaType()) {
                    case 0://质量
                        if (str.contains("[质量]")) {
                            return setupShowDetail(this, getShowDetailStr());
                        } else {
                            return setupShowDetail(this, "[质量]" + str);
                        }

                    case 1://安全
                        if (str.contains("[安全]")) {
                            return setupShowDetail(this, getShowDetailStr());
                        } else {
                            return setupShowDetail(this, "[安全]" + str);
                        }


                }
                return setupShowDetail(this, getShowDetailStr());

            // Business card previews skip setupShowDetail. BusinessType 0 gives "发送了Kai的名片" for
            // nickName "Kai". Any other type puts FromName in front with no colon, even when the
            // current user sent the card. Content is read as SubMsgCard here, not as the
            // BusinessCard used during decoding.
            case VISITING_CARD:
                SubMsgCard subMsgCard = GsonUtils.parseJson(GsonUtils.toJson(getContent()), SubMsgCard.class);
                if (getBusinessType() == 0) {
                    return "发送了" + subMsgCard.nickName + "的名片";
                } else {
                    return getFromName() + "发送了" + subMsgCard.nickName + "的名片";
                }


        }
        // Fallback for every other code: ShowDetailStr as sent, passed through the sender-prefix
        // rule.
        return setupShowDetail(this, getShowDetailStr());
    }

    /**
     * Short label for the basic message codes: the message text for text messages, a fixed bracket
     * tag for voice, image and location, a fixed sentence for video, and an empty string for any
     * other code.
     */
    private String fetchNormalMsgShowDetailStr() {
        XZ_MSG_TYPE xzMsgType = XZ_MSG_TYPE.valueOf(getMessageType());
        switch (xzMsgType) {
            case NORMAL_TEXT:
                SubMsgText subMsgText = GsonUtils.parseJson(GsonUtils.toJson(getContent()), SubMsgText.class);
                return subMsgText.getText();
            case NORMAL_VOICE:
                return "[语音]";
            case NORMAL_IMAGE:
                return "[图片]";
            case NORMAL_LOCATION:
                return "[位置]";
            case NORMAL_VIDEO:
                return "对方发了一段视频";
            default:
                return "";
        }
    }

    /**
     * Adds the sender name for business types 1 and 2. The current user's ID comes from
     * ConstantManager and is compared as a string with FromID. Messages that user sent, and the
     * group events listed below, return detailStr without a prefix.
     */
    private String setupShowDetail(MessageExtBean messageExtBean, String detailStr) {

        String userId = String.valueOf(ConstantManager.getInstance().getCurrentID());
        switch (getBusinessType()) {

            case 1:
            case 2:
                // Example: FromID "1002", current ID 1001, FromName "Kai" and detail "[图片]" give
                // "Kai:[图片]", while FromID "1001" gives "[图片]". equals is called on FromID, so it
                // must be non-null for these business types.
                String showStr = (messageExtBean.getFromID().equals(userId)) ? detailStr : messageExtBean.getFromName() + ":" + detailStr;

                XZ_MSG_TYPE msgType = XZ_MSG_TYPE.valueOf(getMessageType());
                switch (msgType) {
                    // These group, sub-group and group chat events return the bare text whoever
                    // sent them, so showStr is discarded for them.
                    case GROUP_ADD:
                    case GROUP_PULL:
                    case GROUP_EXIT:
                    case GROUP_REMOVE:
                    case WELCOME_GROUP_ADMIN:
                    case WELCOME_GROUP_USER:
                    case SUBGROUP_PULL:
                    case SUBGROUP_EXIT:
                    case SUBGROUP_REMOVE:
                    case GROUP_CHAT_UPDATE:
                    case GROUP_CHAT_NOTICE:
                    case GROUP_CHAT_NOSPEAK:
                        return detailStr;
                }

                return showStr;
            // Single chat and business type 3 never get a prefix, and any other business type
            // yields an empty preview.
            case 0:
                return detailStr;
            case 3:
                return detailStr;
            default:
                return "";
        }
    }
}
