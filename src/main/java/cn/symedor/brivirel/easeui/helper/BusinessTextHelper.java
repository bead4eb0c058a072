package cn.symedor.brivirel.easeui.helper;

import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which kind of message a MessageType code is: the checks the receive pipeline, the conversation list and the
 * chat rows make on a message before they show or route it.
 */
public class BusinessTextHelper {

    /** The types the lite UI decodes (MessageExtBean.fetchLiteContent). */
    private static final Set<XZ_MSG_TYPE> LITE_TYPES = EnumSet.of(
            XZ_MSG_TYPE.ADMIN_APPLY, XZ_MSG_TYPE.ADMIN_APPOINT, XZ_MSG_TYPE.ADMIN_PASS, XZ_MSG_TYPE.ADMIN_REJECT,
            XZ_MSG_TYPE.ADMIN_REVOKE, XZ_MSG_TYPE.ADMIN_TRANSFOR, XZ_MSG_TYPE.APPLY_JOIN_MSG,
            XZ_MSG_TYPE.ASSOCIATE_APPLY_MSG, XZ_MSG_TYPE.CONSCTRUNIONLOG_LOG_REMIND,
            XZ_MSG_TYPE.CONSTRUCTIONPLAN_PLAN, XZ_MSG_TYPE.CONSTRUCTION_PLAN_COMMENT,
            XZ_MSG_TYPE.CONSTRUCTION_PLAN_FORWARD, XZ_MSG_TYPE.CONSTRUCTION_PLAN_ITEM,
            XZ_MSG_TYPE.CONSTRUCTION_PLAN_POST, XZ_MSG_TYPE.CONTACT_APPLY, XZ_MSG_TYPE.CONTACT_PASS,
            XZ_MSG_TYPE.CONTACT_REJECT, XZ_MSG_TYPE.FILE_SEND_MCLOUD, XZ_MSG_TYPE.FILE_SHARE_MCLOUD,
            XZ_MSG_TYPE.FILE_TYPE, XZ_MSG_TYPE.FUTURE, XZ_MSG_TYPE.GROUP_ADD, XZ_MSG_TYPE.GROUP_APPLY,
            XZ_MSG_TYPE.GROUP_CHAT_NOSPEAK, XZ_MSG_TYPE.GROUP_CHAT_NOTICE, XZ_MSG_TYPE.GROUP_CHAT_REMOVE_MSG,
            XZ_MSG_TYPE.GROUP_CHAT_UPDATE, XZ_MSG_TYPE.GROUP_DISSOLVE, XZ_MSG_TYPE.GROUP_DISSOLVE_FAIL,
            XZ_MSG_TYPE.GROUP_DISSOLVE_SUC, XZ_MSG_TYPE.GROUP_EXIT, XZ_MSG_TYPE.GROUP_INVITE_JOIN,
            XZ_MSG_TYPE.GROUP_INVITE_JOIN_BONUS, XZ_MSG_TYPE.GROUP_MANAGER_UPDATE, XZ_MSG_TYPE.GROUP_PULL,
            XZ_MSG_TYPE.GROUP_REJECT, XZ_MSG_TYPE.GROUP_REMOVE, XZ_MSG_TYPE.INTELLIGENCEREPORT,
            XZ_MSG_TYPE.MUSTARRIVE_ALERT_CARD_MEETING, XZ_MSG_TYPE.MUSTARRIVE_ALERT_CARD_MEETING_REMIND,
            XZ_MSG_TYPE.MUSTARRIVE_ALERT_CARD_MEETING_UPDATE, XZ_MSG_TYPE.MUSTARRIVE_ALERT_CARD_TEXT,
            XZ_MSG_TYPE.MUSTARRIVE_ALERT_CARD_VOICE, XZ_MSG_TYPE.MUSTARRVIED_COMMENT, XZ_MSG_TYPE.MUSTARRVIED_POST,
            XZ_MSG_TYPE.MUSTARRVIED_UPDATE, XZ_MSG_TYPE.NORMAL_GIF, XZ_MSG_TYPE.NORMAL_IMAGE,
            XZ_MSG_TYPE.NORMAL_LOCATION, XZ_MSG_TYPE.NORMAL_RECALL, XZ_MSG_TYPE.NORMAL_REPLY,
            XZ_MSG_TYPE.NORMAL_TEXT, XZ_MSG_TYPE.NORMAL_VIDEO, XZ_MSG_TYPE.NORMAL_VOICE,
            XZ_MSG_TYPE.NOT_ACTIVE_NOTICE, XZ_MSG_TYPE.OPERATION_MSG, XZ_MSG_TYPE.RED_PACKETS_NOTICE_MSG,
            XZ_MSG_TYPE.RED_PACKETS_SHARE, XZ_MSG_TYPE.REFUSE_APPLY_JOIN_MSG, XZ_MSG_TYPE.SERVICE_NUMBER,
            XZ_MSG_TYPE.SERVICE_NUMBER_SHARE, XZ_MSG_TYPE.SUBGROUP_EXIT, XZ_MSG_TYPE.SUBGROUP_PULL,
            XZ_MSG_TYPE.SUBGROUP_REMOVE, XZ_MSG_TYPE.SYSTEM_ALERT_MSG, XZ_MSG_TYPE.SYSTEM_ARTICLE_MSG,
            XZ_MSG_TYPE.SYSTEM_TEMPLATE_PERMISSION_MSG, XZ_MSG_TYPE.UPDATA_MSG_SYSTEM, XZ_MSG_TYPE.USER_LOG,
            XZ_MSG_TYPE.VISITING_CARD, XZ_MSG_TYPE.WELCOME_GROUP_ADMIN, XZ_MSG_TYPE.WELCOME_GROUP_USER,
            XZ_MSG_TYPE.WELCOME_MSG);

    /** Module (work) messages of a work group: the cards of its business message list. */
    private static final Set<XZ_MSG_TYPE> GROUP_BIZ_TYPES = EnumSet.of(
            XZ_MSG_TYPE.BAROMETER, XZ_MSG_TYPE.PROJECT_PROGRESS, XZ_MSG_TYPE.ANNOUNCEMENT, XZ_MSG_TYPE.CHECKIN,
            XZ_MSG_TYPE.INTELLIGENCEREPORT, XZ_MSG_TYPE.SYSTEM_ARTICLE_MSG, XZ_MSG_TYPE.AUDIT_SEND,
            XZ_MSG_TYPE.AUDIT_CC, XZ_MSG_TYPE.AUDIT_REJECT, XZ_MSG_TYPE.AUDIT_AGREE, XZ_MSG_TYPE.AUDIT_TRANSFOR,
            XZ_MSG_TYPE.AUDIT_COMMENT, XZ_MSG_TYPE.APPROVAL_NEWSEND, XZ_MSG_TYPE.APPROVAL_NEWCOMMENT,
            XZ_MSG_TYPE.APPROVAL_NEW_TIMING_SEND, XZ_MSG_TYPE.APPROVAL_NEW_INVITE_FILL, XZ_MSG_TYPE.MEMO_CREAT,
            XZ_MSG_TYPE.MEMO_SHARE, XZ_MSG_TYPE.MEME_ALERT, XZ_MSG_TYPE.MEME_SHARE_ALERT,
            XZ_MSG_TYPE.CONSCTRUNIONLOG_POST, XZ_MSG_TYPE.CONSCTRUNIONLOG_COMMENT,
            XZ_MSG_TYPE.CONSCTRUNIONLOG_NEW_POST, XZ_MSG_TYPE.CONSCTRUNIONLOG_NEW_COMMENT,
            XZ_MSG_TYPE.CONSCTRUNIONLOG_DELETE_MODIFICATION, XZ_MSG_TYPE.CONSCTRUNIONLOG_LOG_REMIND,
            XZ_MSG_TYPE.DEVICEMANAGE_POST, XZ_MSG_TYPE.DEVICEMANAGE_COMMENT, XZ_MSG_TYPE.DEVICEMANAGE_REMIND,
            XZ_MSG_TYPE.CONSTRUCTION_PLAN_POST, XZ_MSG_TYPE.CONSTRUCTION_PLAN_ITEM,
            XZ_MSG_TYPE.CONSTRUCTION_PLAN_COMMENT, XZ_MSG_TYPE.CONSTRUCTION_PLAN_FORWARD,
            XZ_MSG_TYPE.CONSTRUCTIONPLAN_PLAN, XZ_MSG_TYPE.QULITY_SEND, XZ_MSG_TYPE.QULITY_SEND_CC,
            XZ_MSG_TYPE.QULITY_REPLY, XZ_MSG_TYPE.QULITY_REJECT, XZ_MSG_TYPE.QULITY_AGREE,
            XZ_MSG_TYPE.QULITY_AGREE_CC, XZ_MSG_TYPE.QULITY_SEND_TO_CHECKER_RECTFY_MSG,
            XZ_MSG_TYPE.QULITY_COPY_TO_RECTFY_PAPER, XZ_MSG_TYPE.QULITY_CHECKE_REPLY,
            XZ_MSG_TYPE.QULITY_RECTFY_TROUBLE_COMMENT, XZ_MSG_TYPE.QULITY_SAFETY_DAILY_REPORT,
            XZ_MSG_TYPE.SAFETY_SEND, XZ_MSG_TYPE.SAFETY_SEND_CC, XZ_MSG_TYPE.SAFETY_REPLY,
            XZ_MSG_TYPE.SAFETY_REJECT, XZ_MSG_TYPE.SAFETY_AGREE, XZ_MSG_TYPE.SAFETY_AGREE_CC,
            XZ_MSG_TYPE.SAFETY_SEND_TO_CHECKER_RECTFY_MSG, XZ_MSG_TYPE.SAFETY_COPY_TO_RECTFY_PAPER,
            XZ_MSG_TYPE.SAFETY_CHECKE_REPLY, XZ_MSG_TYPE.SAFETY_RECTFY_TROUBLE_COMMENT,
            XZ_MSG_TYPE.SAFETY_SAFETY_DAILY_REPORT, XZ_MSG_TYPE.ATTENDANCE_PUNCH_CARD_MSG,
            XZ_MSG_TYPE.ATTENDANCE_REMIND_MSG, XZ_MSG_TYPE.ATTENDANCE_TEAM_STATISTICS_MSG,
            XZ_MSG_TYPE.ATTENDANCE_PEOPLE_MONTH_STATISTICS_MSG);

    private static final Set<XZ_MSG_TYPE> QUALITY_TYPES = EnumSet.of(
            XZ_MSG_TYPE.QULITY_SEND, XZ_MSG_TYPE.QULITY_SEND_CC, XZ_MSG_TYPE.QULITY_REPLY,
            XZ_MSG_TYPE.QULITY_REJECT, XZ_MSG_TYPE.QULITY_AGREE, XZ_MSG_TYPE.QULITY_AGREE_CC,
            XZ_MSG_TYPE.QULITY_SEND_TO_CHECKER_RECTFY_MSG, XZ_MSG_TYPE.QULITY_COPY_TO_RECTFY_PAPER,
            XZ_MSG_TYPE.QULITY_CHECKE_REPLY, XZ_MSG_TYPE.QULITY_RECTFY_TROUBLE_COMMENT,
            XZ_MSG_TYPE.QULITY_SAFETY_DAILY_REPORT);

    /** Notices about members, administrators and contacts, shown as a line of text in the chat. */
    private static final Set<XZ_MSG_TYPE> BUSINESS_TEXT_TYPES = EnumSet.of(
            XZ_MSG_TYPE.GROUP_ADD, XZ_MSG_TYPE.GROUP_PULL, XZ_MSG_TYPE.GROUP_EXIT, XZ_MSG_TYPE.GROUP_REMOVE,
            XZ_MSG_TYPE.GROUP_REJECT, XZ_MSG_TYPE.GROUP_DISSOLVE, XZ_MSG_TYPE.GROUP_APPLY,
            XZ_MSG_TYPE.GROUP_DISSOLVE_SUC, XZ_MSG_TYPE.GROUP_DISSOLVE_FAIL, XZ_MSG_TYPE.GROUP_CHAT_REMOVE_MSG,
            XZ_MSG_TYPE.GROUP_CHAT_UPDATE, XZ_MSG_TYPE.GROUP_MANAGER_UPDATE, XZ_MSG_TYPE.GROUP_CHAT_NOSPEAK,
            XZ_MSG_TYPE.GROUP_CHAT_NOTICE, XZ_MSG_TYPE.SUBGROUP_PULL, XZ_MSG_TYPE.SUBGROUP_EXIT,
            XZ_MSG_TYPE.SUBGROUP_REMOVE, XZ_MSG_TYPE.ADMIN_PASS, XZ_MSG_TYPE.ADMIN_APPOINT,
            XZ_MSG_TYPE.ADMIN_REVOKE, XZ_MSG_TYPE.ADMIN_APPLY, XZ_MSG_TYPE.ADMIN_TRANSFOR,
            XZ_MSG_TYPE.ADMIN_REJECT, XZ_MSG_TYPE.CONTACT_APPLY, XZ_MSG_TYPE.CONTACT_REJECT,
            XZ_MSG_TYPE.CONTACT_PASS, XZ_MSG_TYPE.WELCOME_MSG, XZ_MSG_TYPE.WELCOME_GROUP_ADMIN,
            XZ_MSG_TYPE.WELCOME_GROUP_USER);

    /** Messages between people, whose reading is acknowledged to the sender. */
    private static final Set<XZ_MSG_TYPE> ACK_TYPES = EnumSet.of(
            XZ_MSG_TYPE.NORMAL_TEXT, XZ_MSG_TYPE.NORMAL_VOICE, XZ_MSG_TYPE.NORMAL_IMAGE,
            XZ_MSG_TYPE.NORMAL_LOCATION, XZ_MSG_TYPE.NORMAL_VIDEO, XZ_MSG_TYPE.NORMAL_GIF,
            XZ_MSG_TYPE.NORMAL_REPLY, XZ_MSG_TYPE.FILE_TYPE, XZ_MSG_TYPE.VISITING_CARD,
            XZ_MSG_TYPE.FILE_SEND_MCLOUD, XZ_MSG_TYPE.FILE_SHARE_MCLOUD);

    /** Messages that change what the file assistant's or a group's entry of the conversation list shows. */
    private static final Set<XZ_MSG_TYPE> REFRESH_LIST_TYPES = EnumSet.of(
            XZ_MSG_TYPE.FILE_SEND_MCLOUD, XZ_MSG_TYPE.FILE_SHARE_MCLOUD, XZ_MSG_TYPE.GROUP_EXIT,
            XZ_MSG_TYPE.GROUP_REMOVE, XZ_MSG_TYPE.GROUP_DISSOLVE_SUC, XZ_MSG_TYPE.SUBGROUP_EXIT);

    private static final Set<XZ_MSG_TYPE> MUST_ARRIVE_TYPES = EnumSet.of(
            XZ_MSG_TYPE.MUSTARRVIED_POST, XZ_MSG_TYPE.MUSTARRVIED_UPDATE, XZ_MSG_TYPE.MUSTARRVIED_COMMENT);

    /** System accounts (assistants, secretary, service numbers) have ids from 9970 to 10000. */
    private static final int SYSTEM_ID_MIN = 9970;
    private static final int SYSTEM_ID_MAX = 10000;

    private static boolean in(Set<XZ_MSG_TYPE> set, int messageType) {
        XZ_MSG_TYPE type = XZ_MSG_TYPE.valueOf(messageType);
        return type != null && set.contains(type);
    }

    public static boolean isMsgTypeExist(int messageType) {
        return XZ_MSG_TYPE.valueOf(messageType) != null;
    }

    public static boolean isLiteAppMsgTypeExist(int messageType) {
        return in(LITE_TYPES, messageType);
    }

    public static boolean isNewGroupBizMsg(int messageType) {
        return in(GROUP_BIZ_TYPES, messageType);
    }

    /** Quality messages; the safety ones (and any other type) answer false. */
    public static boolean isQulityByType(int messageType) {
        return in(QUALITY_TYPES, messageType);
    }

    public static boolean isBusinessText(int messageType) {
        return in(BUSINESS_TEXT_TYPES, messageType);
    }

    public static boolean isNeedSendACK(int messageType) {
        return in(ACK_TYPES, messageType);
    }

    public static boolean isNeedRefreshMsgList(int messageType) {
        return in(REFRESH_LIST_TYPES, messageType);
    }

    public static boolean isMustarrviedMsg(int messageType) {
        return in(MUST_ARRIVE_TYPES, messageType);
    }

    /** A message from a system account, or a system alert or article. */
    public static boolean isSystemMsg(String fromID, int messageType) {
        XZ_MSG_TYPE type = XZ_MSG_TYPE.valueOf(messageType);
        if (type == XZ_MSG_TYPE.SYSTEM_ALERT_MSG || type == XZ_MSG_TYPE.SYSTEM_ARTICLE_MSG) {
            return true;
        }
        if (fromID == null || !fromID.matches("\\d{1,9}")) {
            return false;
        }
        int id = Integer.parseInt(fromID);
        return id >= SYSTEM_ID_MIN && id <= SYSTEM_ID_MAX;
    }

    /** The module tag put before a work message in the conversation list, e.g. "[审批]". */
    public static String getSpliceModelStr(int messageType) {
        XZ_MSG_TYPE type = XZ_MSG_TYPE.valueOf(messageType);
        if (type == null) {
            return "";
        }
        switch (type) {
            case AUDIT_SEND:
            case AUDIT_CC:
            case AUDIT_REJECT:
            case AUDIT_AGREE:
            case AUDIT_TRANSFOR:
            case AUDIT_COMMENT:
            case APPROVAL_NEWSEND:
            case APPROVAL_NEWCOMMENT:
            case APPROVAL_NEW_TIMING_SEND:
            case APPROVAL_NEW_INVITE_FILL:
                return "[审批]";
            case CONSCTRUNIONLOG_POST:
            case CONSCTRUNIONLOG_COMMENT:
            case CONSCTRUNIONLOG_NEW_POST:
            case CONSCTRUNIONLOG_NEW_COMMENT:
            case CONSCTRUNIONLOG_DELETE_MODIFICATION:
            case CONSCTRUNIONLOG_LOG_REMIND:
                return "[日志]";
            case DEVICEMANAGE_POST:
            case DEVICEMANAGE_COMMENT:
            case DEVICEMANAGE_REMIND:
                return "[设备]";
            case CONSTRUCTION_PLAN_POST:
            case CONSTRUCTION_PLAN_ITEM:
            case CONSTRUCTION_PLAN_COMMENT:
            case CONSTRUCTION_PLAN_FORWARD:
            case CONSTRUCTIONPLAN_PLAN:
                return "[计划]";
            case ANNOUNCEMENT:
                return "[公告]";
            case PROJECT_PROGRESS:
                return "[进度]";
            case MEMO_CREAT:
            case MEMO_SHARE:
            case MEME_ALERT:
            case MEME_SHARE_ALERT:
                return "[备忘]";
            case ATTENDANCE_PUNCH_CARD_MSG:
            case ATTENDANCE_REMIND_MSG:
            case ATTENDANCE_TEAM_STATISTICS_MSG:
            case ATTENDANCE_PEOPLE_MONTH_STATISTICS_MSG:
                return "[考勤]";
            default:
                if (QUALITY_TYPES.contains(type)) {
                    return "[质量]";
                }
                if (type.name().startsWith("SAFETY_")) {
                    return "[安全]";
                }
                return "";
        }
    }
}
