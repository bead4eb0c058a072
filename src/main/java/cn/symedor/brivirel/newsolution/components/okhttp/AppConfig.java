/*
 * Collects the backend's endpoint paths as constant strings, grouped loosely by feature: client
 * account, contacts, conversations, must-arrive messages, groups and subgroups, organization
 * applications, file cloud, meetings, QR codes, attendance, weather and red packets. A caller
 * passes one of these paths to Rest.API.post or Rest.API.get, which appends it to
 * Constant.BASE_URL and sends the request. Each value is a compile-time constant, so javac copies
 * it into every class that reads it, and changing a path means recompiling those classes. Some
 * names share one path string, so editing one of them leaves the other unchanged.
 */
package cn.symedor.brivirel.newsolution.components.okhttp;

public class AppConfig {

    /**
     * None of the paths starts with a slash: Rest joins Constant.BASE_URL and the path by plain
     * string concatenation, so the separating slash has to come at the end of BASE_URL.
     */
    public static final String URL_CLIENT_UPDATE = "client/update";//发送修改昵称，修改等级，性别。
    public static final String URL_CLIENT_FORGET = "client/forget";//发送忘记密码的信息。
    public static final String URL_CLIENT_CHANGE = "client/change";//发送修改密码信息。
    public static final String URL_CLIENT_REGISTER = "client/register";//注册接口
    public static final String URL_CLIENT_EXIST = "client/exist";//查询手机号是否注册
    public static final String URL_CLIENT_LOGIN = "client/login";//登录的接口
    public static final String URL_CLIENT_PHONE_CHANGE = "client/phone/change";//更换手机号
    /**
     * Works with URL_SETTING_PHONECODE on the next line, which sends the code; this path verifies
     * the code the user entered, and both sit under setting/ although they serve client account
     * flows such as register and phone change.
     */
    public static final String URL_CHECK_PHONE_CODE = "setting/phonecode/check";//校验验证码的正确性
    public static final String URL_SETTING_PHONECODE = "setting/phonecode";//发送验证码进行注册或者更换手机号等等。
    public static final String URL_SETTING_SYSTEM_INFO = "setting/system/info";//系统设置信息
    public static final String URL_CLIENT_LOGIN_RETRY = "client/login/retry ";//登录的替换接口
    public static final String URL_CLIENT_AUTOLOGIN = "client/autologin";//自动登录接口
    public static final String URL_LOCALSERVER_LOGIN = "contacter/login";//本地服务登录
    public static final String URL_UPLOAD_DEVICEINFO = "system/upload/device/info";//上传设备昵称
    /**
     * The name says ACKSEND but the path is the heartbeat endpoint; the related check of whether
     * the other side has removed this user is URL_CONTACTER_ACKSEND_JUDGESTATES, which uses
     * contacter/status.
     */
    public static final String URL_CONTACTER_ACKSEND = "contacter/heartbeat";//发送心跳包
    public static final String URL_CONTACTER_REMOVE = "contacter/remove";//删除联系人
    public static final String URL_CONTACTER_SOME = "contacter/some";//联系人请求
    public static final String URL_CLIENT_APPLY_REQUEST = "client/apply/request";//申请人请求
    /**
     * Differs from URL_CLIENT_APPLY_REQUEST only in its first segment, contacter/ instead of
     * client/, so the two names reach separate endpoints and are easy to confuse.
     */
    public static final String URL_ADD_CONTACT = "contacter/apply/request";//申请添加联系人


    public static final String URL_MESSAGE_MESSAGE_CONTACT_LASTER = "message/contact/laster";//消息最后的那一条
    public static final String URL_MESSAGE_List_CONVERSATION_REQUEST = "message/latestlist";//消息会话列表
    /**
     * Whatever path is used, the response class given to Rest.post or Rest.get needs a public
     * getStatus() returning an int and a public getInfo() returning a String, otherwise the
     * request ends in the generic failure callback.
     */
    public static final String URL_MESSAGE_SEND = "message/send";
    /**
     * Same path string as URL_SYSASSISTANT_GPAS_LIST two lines below, so both names reach one
     * endpoint; a change to one must be repeated on the other to keep them together.
     */
    public static final String URL_MESSAGE_List_CONVERSATION_MUTEORTOP_REQUEST = "sysassistant/gpas/list";//获取置顶保存等等接口
    /**
     * Same path as URL_GROUP_SETTING_UPDATE, so updating mute or pin settings and that group
     * setting update go to one endpoint.
     */
    public static final String URL_MESSAGE_List_CONVERSATION_UPDATE_MUTEORTOP_REQUEST = "sysassistant/gpas/setting/update";
    public static final String URL_SYSASSISTANT_GPAS_LIST = "sysassistant/gpas/list";
    /**
     * Single-item counterpart of sysassistant/gpas/list, following the /one suffix also used by
     * group/one, subgroup/one and meeting/one for the details of one item.
     */
    public static final String URL_SYSASSISTANT_GPAS_ONE = "sysassistant/gpas/one";
    /**
     * Despite the name, this is the sysassistant/gpas/setting/update path, not
     * group/setting/update; that one is URL_SETTING_UPDATE.
     */
    public static final String URL_GROUP_SETTING_UPDATE = "sysassistant/gpas/setting/update";
    public static final String URL_MESSAGE_List_CONVERSATION_FILEASSISTANT_REQUEST = "message/system/conversation";//拉取系统助手的消息
    /**
     * Identical to URL_MESSAGE_SYS_MSG_LIST on the next line; since the path is the same, any
     * difference between file-assistant history and system messages has to come from the request
     * body.
     */
    public static final String URL_FILEASSISTANT_HISTORYMSG_LIST_REQ= "message/conversation/get";
    public static final String URL_MESSAGE_SYS_MSG_LIST = "message/conversation/get";
    public static final String URL_MESSAGE_GROUP_MSG_LIST = "message/conversation/get/type";
    public static final String URL_MESSAGE_List_CONVERSATION_DELETE_REQUEST = "message/del";//删除会话的某一项
    public static final String URL_MESSAGE_List_CONVERSATION_SET_AS_READ_REQUEST = "message/read";//设置为已读


    public static final String URL_MUSTARRIVE_LISTDATA = "mustarrive/list";//必达消息列表
    public static final String URL_MUSTARRIVE_REPLY_REQUEST = "mustarrive/unreadcomment/list";//请求必达消息的评论列表数据
    public static final String URL_MUSTARRIVE_REPLY_SHOW_REQUEST= "mustarrive/comment/add";//添加必达消息评论
    public static final String URL_MUSTARRIVE_CONVERSATIONITEM_REQUEST = "mustarrive/front/info";//请求显示对应的评论必达消息的外观(字段不统一)
    /**
     * Not the same as mustarrive/front/info on the previous line: both return how a must-arrive
     * message looks, but they are separate endpoints and, per that line's comment, their fields
     * are not aligned.
     */
    public static final String URL_MUSTARRIVE_ONE = "mustarrive/info";//获取对应必达消息的frontObj
    public static final String URL_MUSTARRIVE_DELETE = "mustarrive/del";//必达消息删除
    public static final String URL_MUSTARRIVE_SEARCH = "mustarrive/search";//必达消息搜索
    public static final String URL_MUSTARRIVE_RESEND = "mustarrive/retry";//必达消息重新发送
    public static final String URL_NEWMUSTARRIVE_CREATE_REQUEST = "mustarrive/create";//创建必达消息
    public static final String URL_MUST_ARRIVE_RECENT_PEOPLE = "mustarrive/recent/people";//最近常用(获取最新的要发送给的同事)
    /**
     * Pairs with URL_MUSTARRIVE_REPLY_REQUEST under the same mustarrive/unreadcomment/ prefix:
     * that path lists the unread comments, this one clears them.
     */
    public static final String URL_MUSTARRIVE_CLEAN_REPLY = "mustarrive/unreadcomment/clean";//已读必达消息最新条评论
    /**
     * Same path as URL_NEWMUSTARRIVE_CREATE_REQUEST, so sending an urgent message and creating a
     * must-arrive message hit one endpoint.
     */
    public static final String URL_MUSTARRIVE_CREATE = "mustarrive/create";//发送紧急消息
    public static final String URL_MUSTARRIVE_ATTENTION_REQUEST = "mustarrive/attention";//订阅必达消息
    public static final String URL_MUSTARRIVE_ATTENTION_CANCEL_REQUEST = "mustarrive/attention/cancel";//取消订阅
    public static final String URL_MUSTARRIVE_CONFIRM = "mustarrive/confirm";//确认完成
    /**
     * Shares its comment with URL_MUSTARRIVE_LISTDATA but uses mustarrive/new/list rather than
     * mustarrive/list, so the two are separate endpoints.
     */
    public static final String URL_MUSTARRIVE_NEW_LISTDATA = "mustarrive/new/list";//必达消息列表

    public static final String URL_GROUP_CREATE = "group/create";//创建群组接口
    public static final String URL_GROUP_LIST = "group/new/list";//群组列表
    public static final String URL_GROUP_LIST_BASIC ="group/list/basic";//群组列表简略数据
    public static final String URL_GROUP_NEARBY = "group/nearby";//附近的群组
    public static final String URL_GROUP_ONE = "group/one";//获取群组详细
    public static final String URL_GROUP_SLOGAN = "group/slogan/list";//群组标语
    public static final String URL_GROUP_INVITE = "group/member/invite";//邀请进群
    public static final String URL_GROUP_AGREE_INVITE_GET = "group/agree/invite/get";//获取邀请进群设置
    public static final String URL_GROUP_AGREE_INVITE_SET = "group/agree/invite/set";//设置邀请进群设置
    /**
     * Same path as URL_CONTACTER_SELECTPERSONCHAT_GROUPLIST in the subgroup section; the disorder
     * variant on the next line is a different endpoint.
     */
    public static final String URL_GROUP_MEMBER = "group/member/list";//群聊 成员
    public static final String URL_GROUP_MEMBER_LIST = "group/member/list/disorder";//群聊列表
    public static final String URL_GROUP_PERMISSION = "group/permission/list";//群组权限列表
    public static final String URL_GROUP_APPLY_LIST = "group/apply/member/list";//群组申请列表
    public static final String URL_PERMISSION_ADD = "group/permission/add";//权限添加
    public static final String URL_PERMISSION_REMOVE = "group/permission/remove";//权限移除
    public static final String URL_PERMISSION_APPLY = "group/permission/apply";//权限申请
    public static final String URL_GROUP_PERMISS_AGREE = "group/apply/premission/agree";//同意权限申请
    public static final String URL_GROUP_MEMBER_AGREE = "group/apply/member/agree";//同意入群申请
    public static final String URL_GROUP_PERMISS_LIST = "group/apply/permission/list";//权限申请列表
    public static final String URL_GROUP_PERMISS_DISAGRESS = "group/apply/premission/disagree";//权限申请不同意
    public static final String URL_GROUP_DISAGRESS = "group/apply/member/disagree";//不同意申请加群
    /**
     * Batch form of URL_GROUP_MEMBER_AGREE; with URL_GROUP_DISAGRESS and
     * URL_GROUP_APPLY_MEMBER_REMOVE it makes up the actions on entries of the group join
     * application list.
     */
    public static final String URL_GROUP_MEMBER_BATCH_AGREE = "group/apply/member/batch/agree";//批量同意申请加群
    public static final String URL_GROUP_PERMISS_BATCH_AGREE = "group/apply/premission/batch/agree";//批量同意权限申请
    public static final String URL_INVITE_ADD= "group/invite/add";//添加邀请
    /**
     * Dismissal has follow-up endpoints further down, URL_GROUP_DISMISS_AGREE,
     * URL_GROUP_DISMISS_REJECT and URL_GROUP_DISMISS_INFO, all under group/dismiss/.
     */
    public static final String URL_DISSMISS= "group/dismiss";//解散群组
    public static final String URL_GROUP_QUIT= "group/quit";//退出群组
    public static final String URL_GROUP_REMOVE= "group/member/remove";//移除群成员
    public static final String URL_ADMIN_APPLY= "group/admin/apply";//管理员申请
    public static final String URL_ADMIN_FORWARD= "group/admin/forward";
    public static final String URL_CERT_APPLY = "group/cert/apply";//认证申请
    /**
     * Despite its name this path is group/position/update; the plain group/update path is
     * URL_GROUP_UPDATE_CREATE.
     */
    public static final String URL_GROUP_UPDATE= "group/position/update";//更新群组标签
    public static final String URL_SMS= "group/invite/sms";//短信邀请


    /**
     * Subgroup endpoints below share the subgroup/ prefix, except three group/ paths listed with
     * them: URL_CONTACTER_SELECTPERSONCHAT_GROUPLIST, URL_SETTING_UPDATE and URL_UPDATE_VERIFI.
     */
    public static final String URL_SELECT_PERSON_CHAT_CREATE = "subgroup/create";//创建专题群
    public static final String URL_SELECT_PERSON_CHAT_LIST = "subgroup/list";//专题群列表
    public static final String URL_SELECT_PERSON_CHAT_DETAIL = "subgroup/one";//专题群信息
    public static final String URL_SELECT_PERSON_CHAT_UPDATE = "subgroup/update";//更新专题群信息
    public static final String URL_SELECT_PERSON_CHAT_QUIT = "subgroup/quit";//退出专题群
    public static final String URL_CONTACTER_SELECTPERSONCHAT_GROUPLIST = "group/member/list";//群列表里面的成员
    /**
     * Nested under subgroup/update and mixing upper and lower case; URL paths are case-sensitive,
     * so the string must keep this exact case.
     */
    public static final String URL_SELECT_PERSON_CHAT_UPDATE_SYNCDATATOMCLOUD = "subgroup/update/syncDataToMCloud";//同步群聊文件到公司云
    public static final String URL_SETTING_UPDATE = "group/setting/update";//请求更新会话的安全设置，谁是管理员等等
    public static final String URL_UPDATE_VERIFI = "group/update/addIsFreeVerifi";//更新群聊邀请进群设置信息



    /**
     * First of the organization/belong/ apply lists for group, template and admin applications;
     * the chat application list, URL_GROUP_CHAT_APPLY_LIST, uses the same prefix further down.
     */
    public static final String URL_INTO_GROUP_APPLY_LIST = "organization/belong/group/apply";//在线申请  进群申请
    public static final String URL_MODULE_APPLY_LIST = "organization/belong/template/apply";//入模申请
    public static final String URL_ADMIN_APPLY_LIST = "organization/belong/admin/apply";//管理员申请列表
    public static final String URL_GROUP_JOIN_APPLY = "organization/groupchat/apply";//创群申请
    /**
     * Module application removal and handling live under quality/model/apply/, while the module
     * application list, URL_MODULE_APPLY_LIST, is under organization/belong/template/apply.
     */
    public static final String URL_GROUP_MODULE_APPLY_DELETE = "quality/model/apply/remove";//模块删除
    public static final String URL_GROUP_MODULE_APPLY_HANDLE = "quality/model/apply/handle";//模块同意拒绝
    public static final String URL_GROUP_SECTION_APPLY_HANDLE = "organization/group/admin/apply/handle";//用户同意拒绝
    public static final String URL_CONTACTER_REPORT = "contacter/report";//住户举报
    public static final String URL_GROUP_ADMIN_LIST = "group/apply/adminlevel/list";//群组管理员申请列表
    public static final String URL_GROUP_ADMIN_AGREE = "group/apply/adminlevel/agree";//群组管理员同意
    public static final String URL_GROUP_ADMIN_DISAGRESS = "group/apply/adminlevel/disagree";//群组管理员拒绝
    public static final String URL_GROUP_ADMIN_APPLY_DELETE = "organization/admin/apply/remove";//群组管理员删除
    public static final String URL_GROUP_ADMIN_BATCH_AGREE = "group/apply/adminlevel/batch/agree";//批量同意
    /**
     * Shares its comment with URL_GROUP_ADMIN_APPLY_DELETE but uses group/apply/admin/remove
     * instead of organization/admin/apply/remove, so the two names reach different endpoints.
     */
    public static final String URL_GROUP_APPLY_ADMIN_REMOVE = "group/apply/admin/remove";//群组管理员删除
    public static final String URL_GROUP_APPLY_MEMBER_REMOVE = "group/apply/member/remove";//成员申请删除
    public static final String URL_GROUP_UPDATE_CREATE= "group/update";//群信息
    /**
     * Part of the group/adminlevel family: this bare path answers whether the user is an admin,
     * while /add and /remove below set and clear group admins.
     */
    public static final String URL_GROUP_ADMINLEVEL_JUDGE= "group/adminlevel";//是不是管理员
    public static final String URL_GROUP_ADMIN_INFO= "group/admin/info";//管理员信息

    public static final String URL_GROUP_ADD_ADMIN = "group/adminlevel/add";//设定组内管理员
    public static final String URL_GROUP_ADMIN_REMOVE = "group/adminlevel/remove";//删除组内管理员
    public static final String URL_COMPANY_RELATION_AGREE= "company/relation/agree";//公海管理同意  邀请同事
    public static final String URL_GROUP_CHAT_APPLY_LIST= "organization/belong/chat/apply";

    public static final String URL_CONTACTER_ADDRESSBOOK_UPDATE = "contacter/addressbook/update";//更新通讯录，然后返回最新的列表


    public static final String URL_FRIEND_APPLY_LIST = "contacter/list/apply";//好友申请列表
    public static final String URL_FRIEND_APPLY_AGREE = "contacter/apply/agree";//通过好友申请

    public static final String URL_FRIEND_APPLY_DELETE = "contacter/apply/batch/remove";//删除好友申请


    public static final String URL_SERVICE_INFO = "sysassistant/mute/info";//请求系统助手+勿扰的获取接口
    /**
     * Pairs with URL_SERVICE_INFO: that reads the system assistant and do-not-disturb state, this
     * one updates it; URL_NOTDISTURB_UPDATE_SETTING on the next line is a separate contacter/
     * endpoint.
     */
    public static final String URL_SERVICE_UPDATE_DISTURB= "sysassistant/mute/update";//请求系统助手+勿扰 设置勿扰
    public static final String URL_NOTDISTURB_UPDATE_SETTING = "contacter/client/update/setting";//更新勿扰设置

    public static final String URL_CONTACTER_DEVICE_UPDATE = "contacter/device/update";//更新推送状态和勿扰状态
    public static final String URL_CONTACTER_ACKSEND_JUDGESTATES = "contacter/status";//判断判断自己是否被对方删除
    public static final String URL_BUILDING_LIST = "building/list";//楼栋列表
    public static final String URL_CONTACTER_INVITE_JOIN_GROUP = "contacter/invite/join/group";//单选好友邀请进群
    public static final String URL_TIME_VERTIFY_REQUEST = "setting/currentTime";//校验时间请求接口
/**************************************************文件云***************************************************************/
    public static final String URL_MCLOUD_CREATE_SHARE_FOLDER = "mclound/share/create/folder";//创建临时文件夹
    public static final String URL_MCLOUD_VIEW_FOLDER = "mclound/folder/list";//查看其下文件夹列表
    public static final String URL_MCLOUD_LIST_INFO = "mclound/info";//云盘使用指数
    public static final String URL_MCLOUD_CREATE_FOLDER = "mclound/folder/create";//创建文件夹
    public static final String URL_MCLOUD_RENAME_FOLDER = "mclound/folder/rename";//重命名文件夹
    public static final String URL_MCLOUD_RENAME_FILE = "mclound/file/rename";//重命名文件
    public static final String URL_MCLOUD_MOVE_FOLDER_OR_FILE = "mclound/move";//移动文件或者文件夹
    public static final String URL_MCLOUD_DELETE_FOLDER= "mclound/del";//删除文件或文件夹
    public static final String URL_QINIU_GET_TOKEN = "mclound/token";//获取七牛token
    /**
     * share/create here and share/create/folder in URL_MCLOUD_CREATE_SHARE_FOLDER are separate
     * paths, one sharing an existing file or folder and one creating a temporary folder.
     */
    public static final String URL_MCLOUD_FILE_OR_FOLDER_SHARE = "mclound/share/create";//文件或者文件夹的分享
    public static final String URL_MCLOUD_SHARE_FOLDER_DELETE = "mclound/share/del";//删除文件或者文件夹的分享
    public static final String URL_MCLOUD_CREATE_FILE = "mclound/file/create";//创建文件
    public static final String URL_MCLOUD_IS_FILE_EXIST = "mclound/file/find";//查询文件是否存在
    public static final String URL_MCLOUD_FILE_DETAILE = "mclound/file/info";//查询文件的详情
    public static final String URL_MCLOUD_PROJECT_FILE_AND_FOLDER_LIST = "mclound/group/list";//项目文件夹列表
    public static final String URL_MCLOUD_GROUP_ALL_LIST = "mclound/group/all/list";//所有的案列列表
    public static final String URL_MCLOUD_PROJECT_PERMISSION_UPDATE = "mclound/group/permission/update";//项目权限设置更改

    public static final String URL_MCLOUD_SHARE_INFO = "mclound/share/info";//某文件是否分享
    public static final String URL_MCLOUD_SHARE_SAVE = "mclound/share/save";//保存分享文件到项目文件夹
    public static final String URL_MCLOUD_SHARE_PERMISSION = "mclound/share/permission/info";//查看分享设置权限值
    public static final String URL_MCLOUD_SHARE_PERMISSION_UPDATE = "mclound/share/permission/update";//更新分享权限
    public static final String URL_MCLOUD_SEND_SHARE_FILE_TO_SB = "mclound/share/send/file";//分享云文件给别人
    public static final String URL_MCLOUD_SHARE_LIST = "mclound/share/list";//获取项目文件夹下的分享列表
    public static final String URL_MCLOUD_FILE_PREVIEW = "mclound/file/preview";//文件预览地址
    public static final String URL_MCLOUD_FILE_DOWNLOAD_URL= "mclound/file/download";//文件下载地址
    public static final String URL_MCLOUD_FILE_UPDATE = "mclound/file/update";//更新文件




    public static final String URL_MEETINGAPPOINTMENT_CHECKLISTREQ = "meeting/check/list";//审核列表
    public static final String URL_MEETINGAPPOINTMENT_CONFIRMREQ = "meeting/confirm";//确认会议
    public static final String URL_MEETINGAPPOINTMENT_DELETEREQ = "meeting/remove";//删除会议
    public static final String URL_MEETINGAPPOINTMENT_CANCLEREQ = "meeting/cancel";//撤销会议
    public static final String URL_MEETINGAPPOINTMENT_DETAILREQ = "meeting/one";//会议详情
    public static final String URL_MEETINGAPPOINTMENT_JOINLISTREQ = "meeting/join/list";//会议列表
    public static final String URL_MEETINGAPPOINTMENT_MODIFIERREQ = "meeting/update";//修改会议
    /**
     * Pairs with URL_MEETINGAPPOINTMENT_MEETINGCONFIRMREQ on the next line: this fetches the
     * check-in QR code for a meeting, that one confirms it to sign in; both keep the camel-case
     * qrCode segment.
     */
    public static final String URL_MEETINGAPPOINTMENT_GETQRCODEREQ = "meeting/qrCode";//获取参加会议的二维码
    public static final String URL_MEETINGAPPOINTMENT_MEETINGCONFIRMREQ = "meeting/qrCode/confirm";//会议签到
    public static final String URL_MEETINGAPPOINTMENT_MEETING_REMIND="meeting/remind/again";//会议提醒

    public static final String URL_SCAN_NEW_QRCODE = "qrcode/info";//扫描二维码的接口
    /**
     * Shares its comment with URL_SCAN_NEW_QRCODE, but this path confirms a QR-code login under
     * contacter/login, while that one reads qrcode/info.
     */
    public static final String URL_SCAN_QRCODE_Login = "contacter/login/qrcode/confirm";//扫描二维码的接口
    public static final String URL_QRCODE_ISBIND_WX = "qrcode/isBind/wx";//二维码绑定微信
    public static final String URL_NOTICE_CREATE = "notice/create";//创建公告
    public static final String URL_ORGANIZATION_GROUP_LIST = "organization/group/list";//组织群组列表
    public static final String URL_SYSTEM_HYDRA_INFO = "system/hydra/info";//查询用户的网络环境
    public static final String URL_UPLOAD_SYSTEM_LOG_INFO = "logger/upload";//上传系统日志
    /**
     * Follow-up actions for URL_DISSMISS: agree and reject answer a dismissal, and info reads its
     * state.
     */
    public static final String URL_GROUP_DISMISS_AGREE = "group/dismiss/agree";//同意解散群组
    public static final String URL_GROUP_DISMISS_REJECT = "group/dismiss/reject";//拒绝解散群组
    public static final String URL_GROUP_DISMISS_INFO = "group/dismiss/info";//解散群组信息

    public static final String URL_DESK_WIDGET_SYSTEM_GET_CONVERSATION = "system/get/conversation";//查询桌面最新消息
/**************************************************考勤***************************************************************/
    public static final String URL_SIGNIN_SIGNED = "signin/signed";//判断用户是否签到
    public static final String URL_SIGNIN_FOOTPRINT_INFO = "signin/footprint/info";//申话足迹
    public static final String URL_SIGNIN_DAY_COUNT = "signin/day/count";//考勤日视图
    public static final String URL_SIGNIN_FOOTPRINT = "signin/footprint";//考勤签到
    public static final String URL_SIGNIN_GROUP_FOOTPRINT_MONTH= "signin/group/footprint/month";//考勤足迹月视图
    public static final String URL_SIGNIN_GROUP_FOOTPRINT= "signin/group/footprint";//考勤足迹日视图
    public static final String URL_SIGNIN_GROUP_SETTING= "signin/group/setting";//考勤设置信息
    public static final String URL_SIGNIN_GROUP_SETTING_UPDATE= "signin/group/setting/update";//修改考勤设置信息
    public static final String URL_WEATHER_MONTH = "weather/month";//当前月份的天气
    public static final String URL_WEATHER_DAY = "weather/day";//当前天气
    public static final String URL_CITY_CODE = "weather/citycode";//获取城市
/**************************************************红包***************************************************************/
    public static final String URL_RED_PACKETS_GET = "bonus/get/give";//发红包
    public static final String URL_RED_PACKETS_RULES = "bonus/global/rules";//获取当前群红包规则设置
    public static final String URL_RED_PACKETS_ALL_GROUP_RULES = "bonus/global/rules/batch";//获取所有群红包信息
    public static final String URL_RED_PACKETS_CHOOSE_GROUP = "bonus/boon/opearte/choose/group";//选择群组
    public static final String URL_RED_PACKETS_OPEN = "bonus/open/get";//开红包
    public static final String URL_RED_PACKETS_CUMULATION = "bonus/account/cumulation";//个人当前总金额累计(余额）
    public static final String URL_RED_PACKETS_ACCOUNT = "bonus/account/view";//查询账户信息(收益和余额）
    public static final String URL_BENEFIT_LIST = "bonus/boon/list/current";//当前期红包
    public static final String URL_BENEFIT_HISTORY_LIST = "bonus/boon/list/history";//历史期红包
    /**
     * Reports whether the red packet feature is on; URL_BONUS_MSG_CNT on the next line shares the
     * bonus/boon/ prefix and counts new red packet messages.
     */
    public static final String URL_BONUS_BOON_STATUS= "bonus/boon/status";//判断红包业务是否开启
    public static final String URL_BONUS_MSG_CNT= "bonus/boon/msg/cnt";//最新红包消息条数
    public static final String URL_RED_PACKETS_CHECK= "bonus/check";//红包口令校验
    public static final String URL_BENEFIT_INFO= "bonus/transformation/path2rule";//红包信息更新路径规则

    public static final String URL_APPACTIONS_FIND_ABOUTUS_LIST= "appActions/findAboutusList";
    public static final String URL_RED_PACKETS_INVITE_LINK= "bonus/invite/link";//红包邀请链接
    public static final String URL_FILE_DOWNLOAD= "file/one";//下载图片
    public static final String URL_ACCOUNT_EXCHANGE= "bonus/account/exchange";//兑换
    /**
     * Pairs with URL_ACCOUNT_EXCHANGE: both are under bonus/account/exchange, this one with /check
     * for validating an exchange.
     */
    public static final String URL_ACCOUNT_EXCHANGE_CHECK= "bonus/account/exchange/check";//兑换校验
    public static final String URL_ACCOUNT_RECORD= "bonus/account/record";//账户收益明细
    public static final String URL_ACCOUNT_ACCUMULATION= "bonus/account/accumulation/list";//账户累积可得列表
    public static final String URL_ACCOUNT_ACCUMULATION_GIVE= "bonus/account/accumulation/give";//账户累积可得转入
    /**
     * Withdrawal records are read from bonus/account/exchange/list, under the same prefix as
     * URL_ACCOUNT_EXCHANGE and URL_ACCOUNT_EXCHANGE_CHECK.
     */
    public static final String URL_WITHDRAWAL_RECORD_LIST= "bonus/account/exchange/list";//提现记录
    public static final String URL_DEVICE_STATUS= "device/status";
}
