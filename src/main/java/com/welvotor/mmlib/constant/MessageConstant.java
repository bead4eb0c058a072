/*
 * Groups the integer and string codes that tell message kinds, device kinds, chat kinds and
 * approval details apart, with one nested class per family. Every member is a public static final
 * compile-time constant, so Java copies its value into any code that reads it, and that code must
 * be recompiled if a value changes. The nested classes are inner rather than static, but their
 * constants are still read through the class name alone, as in MessageConstant.BasicMSG.TXT, with
 * no instance needed. Several names repeat across families with different values, so a bare name
 * is not enough to identify a code; the family qualifier is.
 */
package com.welvotor.mmlib.constant;

/**
 * Holds no state and no methods; it serves only as a namespace for the nested families below.
 */
public class MessageConstant {

    /**
     * Basic content codes sit in the 1000s: 1001 to 1007 run one after another, and RECALL stands
     * apart at 1100, so 1008 to 1099 are unassigned in this family.
     */
    public class BasicMSG {
        public final static int TXT = 1001; //文字
        public final static int VOICE = 1002; //语音
        public final static int PIC = 1003; //图片
        public final static int LOCATION = 1004; //地理位置
        public final static int VIDEO = 1005; //视频
        public final static int GIFPIC = 1006; //gif图片
        public final static int REPLY = 1007; //回复消息

        public final static int RECALL = 1100;
    }

    /**
     * Device codes are small values that overlap BusinessType and the approval families, so they
     * mean something only in a field known to hold a device kind; 4 is unassigned and the last
     * entry is 5.
     */
    public class DeviceType {
        public final static int IOS = 0;
        public final static int ADNROID = 1;
        public final static int PC = 2;
        public final static int WEB = 3;
        public final static int UNKOWN = 5;
    }

    /**
     * Chat kinds run from 0 to 3. Because DeviceType uses the same numbers, a value of 1 means
     * GROUP here but ADNROID there.
     */
    public class BusinessType {
        public final static int SINGLE = 0; //私聊
        public final static int GROUP = 1; //群聊
        public final static int SELECTOR = 2; //监工聊天
        public final static int SYSTEM = 3; //系统消息
    }


    /**
     * Administrator events occupy 4001 to 4006. AGREE here is 4001, unlike ApprovalMsg.AGREE,
     * which is 7004.
     */
    public class AdminMsg {
        public final static int AGREE = 4001;
        public final static int ASSIGN_ADMIN = 4002;
        public final static int CANCEL_ADMIN_PERM = 4003;
        public final static int APPLY_ADMIN = 4004;
        public final static int TRANS_ADMIN = 4005;
        public final static int APPLY_ADMIN_FAIL = 4006;

    }

    /**
     * Function messages mix two ranges: 5001 to 5005, and 8002, 8003 and 8008. The second range
     * interleaves with the MemoMsg and WorkGroupMSG codes in the 8000s.
     */
    public class FunctionMsg {
        public final static int BAROMETER = 5001;
        public final static int PROJECT_PROGRESS = 5002;
        public final static int ANNOUNCEMENT = 5003;
        public final static int SIGN_IN = 5004;
        public final static int BACK_UP = 5005;
        public final static int WELCOME_MSG = 8008;
        public final static int BUSINESS_CARD = 8003;
        public final static int ACTIVITY = 8002;
    }

    /**
     * Memo codes take 8001, 8004, 8005 and 8006 from the shared 8000s range. Between 8001 and
     * 8010, every value except 8007 is claimed by MemoMsg, FunctionMsg or WorkGroupMSG, so a new
     * code there must avoid the taken ones.
     */
    public class MemoMsg {
        public final static int CREATE = 8001;
        public final static int ALERT = 8005;
        public final static int SHARE = 8004;
        public final static int SHARE_ALERT = 8006;
    }

    /**
     * Work group events mostly use 2001 to 2011, but the two welcome codes sit at 8009 and 8010.
     * PULL, QUIT, KICKED and APPLY reuse names found in SelectorChatMsg and FriendMsg, but not
     * their values.
     */
    public class WorkGroupMSG {
        public final static int JOIN = 2001;
        public final static int PULL = 2002;
        public final static int QUIT = 2003;
        public final static int KICKED = 2004;
        public final static int REFUSED = 2005;
        public final static int DISBAND = 2006;
        public final static int APPLY = 2007;
        /**
         * Failure is declared before success, yet success keeps 2008 and failure 2009; only the
         * number matters to any comparison.
         */
        public final static int GROUP_DISSOLVE_FAIL = 2009;
        public final static int GROUP_DISSOLVE_SUC = 2008;
        public final static int WELCOME_GROUP_USER = 8010;
        public final static int WELCOME_GROUP_ADMIN = 8009;
        public final static int GROUP_MEMBER_INVITE = 2010; //机器人邀请入组通知
        public final static int GROUP_INVITE_JOIN_BONUS = 2011; //入组收益
    }

    /**
     * Organization structure events take 2100 to 2106, just above the 2001 to 2011 block of
     * WorkGroupMSG.
     */
    public class OrgStrMsg {
        public final static int GROUP_CHAT_UPDATE = 2100;
        public final static int GROUP_CHAT_NOTICE = 2101;
        public final static int GROUP_CHAT_NOSPEAK = 2102;
        public final static int LOGIN_MSG = 2103;
        public final static int APPLY_TO_JOIN_GROUPCHAT = 2104;
        public final static int REFUSE_TO_JOIN_GROUPCHAT = 2105;
        public final static int REMOVE_FROM_GROUPCHAT = 2106;
    }

    /**
     * Selector chat codes run from 3001 to 3003. PULL, QUIT and KICKED here differ from
     * WorkGroupMSG's 2002, 2003 and 2004.
     */
    public class SelectorChatMsg {
        public final static int PULL = 3001;
        public final static int QUIT = 3002;
        public final static int KICKED = 3003;
    }

    //审批消息
    public class ApprovalMsg {
        /**
         * Approval codes run from 7001 to 7007, then resume at 7010 to 7013; 7008 and 7009 are not
         * assigned in this family.
         */
        public final static int NEW = 7001;//新发审批
        public final static int CARBON_COPY = 7002;//抄送审批
        public final static int DISAGREE = 7003;//不同意
        public final static int AGREE = 7004;//同意
        public final static int AGREE_AND_FORWARDED = 7005;//批准转发
        public final static int AGREE_AND_COMMENT = 7006;//批准批注
        public final static int APPROVAL_REVOKE = 7007;//审批撤销
        public final static int APPROVAL_NEWSEND = 7010;//收到新的依赖审批单
        public final static int APPROVAL_NEWCOMMENT = 7011;//收到某人的审批批注
        public final static int APPROVAL_NEW_TIMING_SEND = 7012;//定时审批
        public final static int APPROVAL_NEW_INVITE_FILL = 7013;//邀请填写审批
    }

    /**
     * Friend events run from 9003 to 9006. APPLY here is 9003, not the 2007 used by WorkGroupMSG.
     */
    public class FriendMsg {
        public final static int APPLY = 9003;//好友申请
        public final static int REFUSE = 9004;//拒绝
        public final static int PASS = 9005;//同意
        public final static int NEW_GOOD_FRIENDS = 9006;//成为你的新好友
    }

    /**
     * These codes are Strings, not ints, so they must be compared with equals. Comparing with ==
     * tests identity and can fail for an equal string built at run time.
     */
    public class SystemMsg {
        public final static String SYSTEM_FRIEND = "9990";//新的朋友
        public final static String FILEASSISTANT_MESSAGE = "9980";//文件传输助手
        public final static String CONSCTRUNIONLOG_MESSAGE = "9989";//施工日志小助手
        public final static String SYSTEM_HELPER_MESSAGE = "9979";//系统小助手
        public final static String VERIFY_MESSAGE = "9999";//验证消息
        public final static String SYSTEM_MESSAGE = "10000";//系统消息
        public final static String SYSTEM_PERMISSION_APPLY_MESSAGE = "9973";//人脉边界拓展申请
        public final static String SYSTEM_BENEFITS_MESSAGE = "9972";//第一次获得红包隧道，临界拓展人脉边界
        public final static String SYSTEM_INVITE_MEMBER = "9971";//邀请成员入组收益
        public final static String SYSTEM_MUSTARRIVE_MESSAGE = "9986";//必达收益
        public final static String SYSTEM_GROUP_APPLY_MESSAGE = "9977";//入群申请
        public final static String SYSTEM_GROUP_CHAT_PPLY_MESSAGE = "9976";//申请加入群聊通知
        public final static String SYSTEM_FEED_BACK_MESSAGE = "9975";//反馈通知消息
    }

    /***质检***/
    public class QualityMsg {
        /**
         * Quality inspection codes 10007 to 10011 match SafetyMsg one for one: each safety value
         * is the quality value plus 100, as with 10007 and 10107.
         */
        public final static int QULITY_SEND_TO_CHECKER_RECTFY_MSG = 10007;//通知整改人
        public final static int QULITY_COPY_TO_RECTFY_PAPER = 10008;//通知整改负责人
        public final static int QULITY_CHECKE_REPLY = 10009;//质检单回复
        public final static int QULITY_RECTFY_TROUBLE_COMMENT = 10010;//提交整改回复
        public final static int QULITY_SAFETY_DAILY_REPORT = 10011;//每日报告
    }

    /***安检***/
    public class SafetyMsg {
        /**
         * This family has the same layout as QualityMsg shifted by 100. A code's family therefore
         * follows from whether it lies in 10007 to 10011 or in 10107 to 10111.
         */
        public final static int SAFETY_SEND_TO_CHECKER_RECTFY_MSG = 10107;//通知整改人
        public final static int SAFETY_COPY_TO_RECTFY_PAPER = 10108;//通知整改负责人
        public final static int SAFETY_CHECKE_REPLY = 10109;//质检单回复
        public final static int SAFETY_RECTFY_TROUBLE_COMMENT = 10110;//提交整改回复
        public final static int SAFETY_SAFETY_DAILY_REPORT = 10111;//每日报告
    }

    //工作报告消息
    public class WorkReportMsg {
        /**
         * Work report codes 9200 to 9203 alternate between a post and its comment, with the
         * comment code equal to the post code plus one.
         */
        public final static int DADILYRECORD_POST = 9200; //【工作报告】工作日志
        public final static int DADILYRECORD_COMMENT = 9201; //【工作报告】工作日志评论
        public final static int MINTUNES_POST = 9202; //【工作报告】会议记录
        public final static int MINTUNES_COMMENT = 9203; //【工作报告】会议记录评论
    }

    //必达消息
    public class MustarrviedMsg {
        /**
         * Must-arrive codes use two ranges: 9300 to 9302 for posts, progress and comments, and
         * 12001 to 12005 for alert cards. The meeting card is 12001 even though it is declared
         * after 12002 and 12003.
         */
        public final static int MUSTARRVIED_POST = 9300; //【必达】
        public final static int MUSTARRVIED_UPDATE = 9301; //【必达】回复进度
        public final static int MUSTARRVIED_COMMENT = 9302; //【必达】评论
        public final static int MUSTARRIVE_ALERT_CARD_VOICE = 12002; //【必达】语音会卡片
        public final static int MUSTARRIVE_ALERT_CARD_TEXT = 12003; //【必达】文字会卡片
        public final static int MUSTARRIVE_ALERT_CARD_MEETING = 12001; //【必达】会议卡片
        public final static int MUSTARRIVE_ALERT_CARD_MEETING_REMIND = 12004; //【必达】会议卡片通知
        public final static int MUSTARRIVE_ALERT_CARD_MEETING_UPDATE = 12005; //【必达】会议卡片更新
    }

    //建筑日志
    public class ConstructionLogMsg {
        public final static int CONSTRUCTIONLOG_POST = 9100; //[建筑日志]
        public final static int CONSTRUCTIONLOG_COMMENT = 9101; //[建筑日志]评论
        public final static int CONSTRUCTIONLOG_NEW_POST = 9102; //[建筑日志]有新的建筑日志
        public final static int CONSTRUCTIONLOG_NEW_COMMENT = 9103; //[建筑日志]有新的评论
        public final static int CONSTRUCTIONLOG_DELETE_MODIFYCATION = 9104; //[建筑日志]删除更改
        public final static int CONSTRUCTIONLOG_LOG_REMIND = 9105; //[建筑日志]连击提醒
    }

    //建筑计划
    public class ConstructionPlanType {
        /**
         * Construction plan codes fill 9500 to 9504. The 9x00 hundreds blocks are split the same
         * way among ConstructionLogMsg at 9100, WorkReportMsg at 9200, MustarrviedMsg at 9300 and
         * DeviceManagerType at 9400.
         */
        public final static int CONSTRUCTIONPLAN_POST = 9500; //[建筑计划] 建筑计划
        public final static int CONSTRUCTIONPLAN_ITEM = 9501; //[建筑计划] 子项通知
        public final static int CONSTRUCTIONPLAN_COMMENT = 9502; //[建筑计划] 评论
        public final static int CONSTRUCTIONPLAN_FORWARD = 9503; //[建筑计划] 签收/转发
        public final static int CONSTRUCTIONPLAN_PLAN = 9504; //[建筑计划] 计划
    }

    //设备管理
    public class DeviceManagerType {
        public final static int DEVICEMANAGER_POST = 9400; //[设备管理]
        public final static int DEVICEMANAGER_COMMENT = 9401; //评论
        public final static int DEVICEMANAGER_REMIND = 9402; //[设备管理]
    }

    //审批类型
    public class ApprovalType {
        /**
         * Approval kinds run from 0 to 3. Like ApprovalDetailType and ApprovalSendType below,
         * these start at 0 and overlap each other, so each is read only in its own field.
         */
        public final static int PURCHASE = 0;
        public final static int SEND_GOODS = 1;
        public final static int COMMON = 2;
        public final static int PAYMENT = 3;
    }

    public class ApprovalDetailType {
        public final static int DETAIL_TYPE = 0;    //数据显示为文字
        public final static int PIC_TYPE = 1;   //显示为图片类型
    }

    public class ApprovalSendType {
        //审批发送方式
        public final static int SEND_TYPE_OWN = 0;//发起人
        public final static int SEND_TYPE_APPROVER = 1;//审批人
        public final static int SEND_TYPE_CARBONCOPY = 2;//抄送人
    }

    //文件消息
    public class FilesType{
         //发送文件消息
         public final static int MSG_FILES_TYPE = 15000;
         //mcloud发送文件消息
         public final static int MSG_MCLOUD_FILES_SEND_TYPE = 15001;
         //分享给好友
         public final static int MSG_MCLOUD_FILES_SHARE_TYPE = 15002;
    }

    public class UpdateGroupSubGroupProjectType{
        /**
         * A single server-push code, 13001, which is the only value in the 13000s in this class.
         */
        public final static int UPDATEMSG_FROM_SERVER = 13001; //服务器推送


    }

    //消息提示音和震动类型
    public class NotActiveNoticeType {
        /**
         * 16013 sits in the 16000s alongside ArticleOrAlertType and ServiceNumberMsg, but does not
         * collide with their values 16000 to 16003.
         */
        public final static int XZ_MSG_TYPE_NOT_ACTIVE_NOTICE = 16013; //消息提示音和震动通知
    }

    //文章与公告消息
    public class ArticleOrAlertType {
        /**
         * Codes 16000 to 16002 come just before ServiceNumberMsg's 16003, while the operation
         * notice jumps to 16100.
         */
        public final static int ARTICLE_ALERT_TYPE_ALERT = 16000; //公告
        public final static int ARTICLE_ALERT_TYPE_ARTICLE = 16001; //文章
        public final static int XZ_MSG_TYPE_TEMPLATE_PERMISSION = 16002; //消息模板权限变更
        public final static int XZ_MSG_TYPE_USER_LOG = 16100; //操作通告
    }
    //用户等级消息
    public class UserLevelMsg {
        public final static int USER_LEVEL = 16200; //用户等级
    }
    //服务号消息
    public class ServiceNumberMsg {
        /**
         * The two service number codes are far apart: 16003 is in the 16000s block, and 17300 is
         * in the 17000s block with HelpSystemMsg 17200, OperationMsg 17100 and IntelligenceReport
         * 17000.
         */
        public final static int SERVICE_NUMBER_MSG = 16003; //服务号（智能播报中使用）
        public final static int SERVICE_NUMBER_SHARE_MSG = 17300; //服务
    }

    //帮助系统消息
    public class HelpSystemMsg {
        public final static int HELP_SYSTEM = 17200; //帮助系统
    }

    //消息操作相关
    public class OperationMsg {
        public final static int OPERATIONMSG = 17100; //操作数据
    }
    //智能播报
    public class IntelligenceReport {
        public final static int INTELLIGENCEREPORT = 17000; //智能播报扫描数据
    }

    //项目群升级为业务群消息
    public class AssociateApplyMsg {
        public final static int ASSOCIATE_APPLY_MSG = 19000; //项目群升级为业务群通知
    }

    //建筑红包
    public class ConstructionBonusMsg {
        /**
         * Red packet codes 20000 to 20004 are consecutive, and the share code stands apart at
         * 20010.
         */
        public final static int RED_PACKETS_RULE_CHANGE = 20000;//红包规则变更
        public final static int RECORDED_RED_PACKETS = 20001;//到账的红包流水
        public final static int RED_PACKETS_RULE_ADD = 20002;//新加入的规则通知语
        public final static int RED_PACKETS_NOTICE_MSG = 20003;//红包快到达退回提醒语
        public final static int UPDATE_BENEFIT_LIST_MSG = 20004;//更新收益界面消息
        public final static int RED_PACKETS_SHARE = 20010;//红包二级分享
    }

    //未来订阅
    public class CustomMsg{
        public final static int FUTURE = 21000; //（订阅消息）
    }

    //考勤消息
    public class AttendanceMsg{
        /**
         * Attendance codes run from 18000 to 18003 and form the only family in the 18000s.
         */
        public final static int ATTENDANCE_PUNCH_CARD_MSG = 18000; //打卡
        public final static int ATTENDANCE_REMIND_MSG = 18001; //打卡提醒
        public final static int ATTENDANCE_PEOPLE_MONTH_STATISTICS_MSG = 18002; //个人月统计
        public final static int ATTENDANCE_TEAM_STATISTICS_MSG = 18003; //团队统计
    }
}
