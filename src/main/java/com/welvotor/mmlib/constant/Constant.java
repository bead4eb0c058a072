/*
 * Holds the app's shared static values in one place: request codes, intent extra keys, broadcast
 * actions, level and type codes, Chinese UI messages, cipher settings and server endpoint URLs.
 * Most are compile-time constants. The two server base addresses are computed once, when the class
 * is first initialized: getBaseUrl and getBaseUrlMsg ask ConstantManager for a context and a
 * release flag and, for non-release builds, read overrides through NetSettingUtils. Every endpoint
 * string built from those addresses is fixed at that moment, so ConstantManager must be ready
 * before any code first touches Constant. Several public static fields are non-final and start
 * empty or zero; runtime code fills them in, and other code reads them as shared global state.
 */
package com.welvotor.mmlib.constant;

import android.content.Context;

import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.NetSettingUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Constant {
    /**
     * Request codes are plain ints that tell returned results apart by value, so a new code should
     * take a number not already listed in this class.
     */
    public static final int REQUEST_SELECT_CITY = 10001;
    public static final int REQUEST_SELECT_IMAGE = 10002;
    /**
     * Unlike most action strings further down, these broadcast actions are not final, so a sender
     * and a receiver agree only if both read the field after any reassignment.
     */
    public static String RECEIVER_BROADCAST_MAIN = "com.alrilin.symedor.update_main";
    public static String RECEIVER_BROADCAST_MESSAGE = "com.alrilin.symedor.update_main_message";
    public static String RECEIVER_BROADCAST_VERIFY = "com.alrilin.symedor.update_main_verify";
    public static String RECEIVER_BROADCAST_DATA_SYNC = "com.alrilin.symedor.data_sync";
    public static String EXTRA_UPDATE_MAIN_TIP = "extra_update_main_tip";
    /**
     * These path fields start as empty strings and hold no usable directory until runtime code
     * assigns them. A path built from one before then is just the appended suffix.
     */
    public static String APP_NAME = "";
    public static String BASE_PATH = "";
    public static String USER_AVATAR_PATH = "";
    public static String WORK_GROUP_AVATAR_PATH = "";
    public static String IMAGE_CACHE_PATH = "";
    public static String FILES_PATH = "";                                         // 文件
    public static String CACHE_PATH = "";
    public static String DB_PATH = "";
    public static String EXTERNAL_BASE_PATH = "";
    public static String EXTERNAL_FILE_PATH = "";
    public static String CROP_IMAGE_PATH = "";
    public static String CROP_CACHE_IMAGE = "";
    public static String UPLOAD_CACHE_IMAGE = "";
    /**
     * The value has no leading separator, so joining it onto a directory needs one placed between
     * them.
     */
    public static final String IMAGE_SAVE_PATH_STR = "xiezhu/image";
    /**
     * Primitive statics default to 0 until assigned. Dividing by WIDTH or HEIGHT before then
     * throws ArithmeticException, while dividing by DENSITY yields Infinity or NaN.
     */
    public static float DENSITY;
    public static int WIDTH;
    public static int HEIGHT;
    public static float STATUS_BAR_HEIGHT;
    public static float DEFAULT_BAR_HEIGHT;
    public static float DEFAULT_BAR_HEIGHT_CHAT;
    public static String RETRIEVE_ARROW = "↑"; // 收回的箭头
    public static final String GROUPID = "groupId";
    public static final int TAKE_PHOTO_REQUEST_CODE = 1;
    public static final int SELECT_CARBON_COPY_REQUEST_CODE = 10005;
    public static final int SELECT_CITY_REQUEST_CODE = 10003;
    public static final int SELECT_APPROVER_REQUEST_CODE = 10004;
    public static final int SELECT_CALENDAR_REQUEST_CODE = 10004;
    public static final int SELECT_PROJECT_TYPE = 10006;
    /**
     * Non-final, so the key-value store name can be reassigned at runtime; code opening the store
     * sees whatever value the field holds at that moment.
     */
    public static String KV_DB_NAME = "XZKVDB";
    public static final String CONTACTADD = "com.union.contactadd";
    public static final String CONTACTDELETE = "com.union.contactdelete";
    public static final String APK_UPDATE_CONTENT = "updateMessage";
    public static final String APK_DOWNLOAD_URL = "url";
    public static final String APK_DOWNLOAD_NAME = "app_name";
    public static final String APK_IS_NOTIFICATION = "is_notification";
    /**
     * These member limits are non-final ints and can be changed at runtime for every reader at
     * once.
     */
    public static int MEMBER_NUM_LIMIT_FOUR = 4;
    public static int MEMBER_NUM_LIMIT_THREE = 3;
    public static int MEMBER_NUM_LIMIT_FIVE = 5;
    public static final String BUILDING_MSG = "创建中...";
    public static final String DELETE_MSG = "删除中...";
    public static final String CHECK_MSG = "检查中...";
    public static final String LOADING_MSG = "加载中...";
    public static final String LOGIN_MSG = "登陆中...";
    public static final String OPERATE_MSG = "操作中...";
    public static final String PUBLISH_MSG = "发布中...";
    public static final String SAVING_MSG = "保存中...";
    public static final String SUBMIT_MSG = "提交中...";
    public static final String SAVE_ERROR_MSG = "保存失败";
    public static final String SEND_VERIFICATION_CODE_MSG = "验证码已发送,请注意查收!";
    public static final int SIZE = 10;
    /**
     * Permission type codes are not contiguous: 0, 1, then 3 to 8, then 100 to 102 and 110 to 112.
     * Code that walks over them needs the explicit values, not a loop bound.
     */
    public static final int PERMISSION_TYPE_ALL = 0;
    public static final int PERMISSION_TYPE_PROJECT_PROGRESS = 1;
    public static final int PERMISSION_TYPE_NOTICE = 3;
    public static final int PERMISSION_TYPE_DEVICE_MANAGE = 4;
    public static final int PERMISSION_TYPE_CONSTRUCTION_PLAN = 5;
    public static final int PERMISSION_TYPE_BRIVIREL_PLATE = 6;
    public static final int PERMISSION_TYPE_SIGN_IN = 7;
    public static final int PERMISSION_TYPE_LOG = 8;
    public static final int PERMISSION_TYPE_QUALITY = 100;
    public static final int PERMISSION_TYPE_SAFETY = 101;
    public static final int PERMISSION_TYPE_APPROVAL = 102;
    public static final int PERMISSION_TYPE_PROJECT_ADDRESS = 111;
    public static final int PERMISSION_TYPE_LABOUR_ADDRESS = 112;
    public static final int PERMISSION_TYPE_SMART_REPORT = 110;
    /**
     * Numerically, ADDRESS_ADMIN_LEVEL_ALL (3) equals ADDRESS_ADMIN_LEVEL_PROJECT |
     * ADDRESS_ADMIN_LEVEL_LABOUR (1 | 2).
     */
    public static final int ADDRESS_ADMIN_LEVEL_NONE = 0;
    public static final int ADDRESS_ADMIN_LEVEL_PROJECT = 1;
    public static final int ADDRESS_ADMIN_LEVEL_LABOUR = 2;
    public static final int ADDRESS_ADMIN_LEVEL_ALL = 3;
    /**
     * The values rise with rank, member 0 < sub 10 < general 20, leaving gaps between them.
     */
    public static final int ADMIN_LEVEL_MEMBER = 0;
    public static final int ADMIN_LEVEL_SUB = 10;
    public static final int ADMIN_LEVEL_GENERAL = 20;
    public static final int DESCRIPTION_TYPE_MAIN_ADMIN = 4;
    public static final int DESCRIPTION_TYPE_SUB_ADMIN = 5;
    public static final int REMOVE_ADMIN_TYPE = 6; //移除管理员
    /**
     * NO_ADMIN_TYPE_ALL (3) equals NO_ADMIN_TYPE_MAIN | NO_ADMIN_TYPE_SUB (1 | 2). LORD (4) and
     * NO_MEMBER_TYPE (5) follow as plain sequential values.
     */
    public static final int NO_ADMIN_TYPE_MAIN = 1;
    public static final int NO_ADMIN_TYPE_SUB = 2;
    public static final int NO_ADMIN_TYPE_ALL = 3;
    public static final int NO_ADMIN_TYPE_LORD = 4;
    public static final int NO_MEMBER_TYPE = 5;
    public static final int MEMBER_TYPE_ALL = 0;
    /**
     * CODE_SUC and CODE_FAIL are 0 and -1. CODE_TOKEN_OUT reuses 401, the HTTP status for
     * Unauthorized.
     */
    public static final int CODE_SUC = 0;
    public static final int CODE_FAIL = -1;
    public static final int CODE_TOKEN_OUT = 401;
    /**
     * MEMBER_LEVEL_LORD (15) sits between sub admin (10) and main admin (20). The combined
     * main-admin-and-lord level is 30, not 20 + 15 = 35, so it is its own value and not a sum or
     * bit mix of the other two.
     */
    public static final int MEMBER_LEVEL_MAIN_ADMIN_AND_LORD = 30;
    public static final int MEMBER_LEVEL_MAIN_ADMIN = 20;
    public static final int MEMBER_LEVEL_SUB_ADMIN = 10;
    public static final int MEMBER_LEVEL_LORD = 15;
    public static final int MEMBER_LEVEL_ORDINARY = 0;
    /**
     * User levels run contiguously from 0 (free) to 4 (special).
     */
    public static final int USER_LEVEL_FREE = 0;
    public static final int USER_LEVEL_LEGALIZE = 1;
    public static final int USER_LEVEL_STANDARD = 2;
    public static final int USER_LEVEL_MIDDLE = 3;
    public static final int USER_LEVEL_SPECIAL = 4;
    public static final int CHOICE_TYPE_SINGLE = 0;
    public static final int CHOICE_TYPE_MULTIPLE = 1;
    public static final int PROVISION_SERVICE = 1;
    public static final int PROVISION_SECRECY = 2;
    public static final int PROVISION_BRIVIREL_PLATE_LIMIT_DESCRIPTION = 3;
    public static final String MANAGER = "manager";
    public static final String GLOBAL_DATA_INDUSTRY = "global_data_industry";
    public static final String USER = "user";
    public static final String REFRESH_MINE_RED_POINT = "com.union.refresh.mine.redpoint";
    public static final String ITEM_FILE_ATTRIBUTES = "文件属性";
    public static final String ITEM_ATTRIBUTES = "文件属性";
    public static final String ITEM_RENAME = "重命名";
    public static final String ITEM_MOVE = "移动";
    public static final String ITEM_DELETE = "删除";
    public static final String ITEM_LINKS_SHARE = "链接分享";
    public static final String ITEM_SEND_FILE_ASSISTANT = "发送到文件小助手";
    public static final String ITEM_SEND_CONTACT = "发送给联系人";
    public static final String ITEM_SAVE_IN_MCLOUD = "保存到脉盘";
    /**
     * Folder operations are numbered 1 to 3, and folder kinds 1 to 5 in the block below; 0 is used
     * by neither set.
     */
    public static final int FOLDER_RENAME = 1;
    public static final int FOLDER_CREATE = 2;
    public static final int FOLDER_SHARE_CREATE = 3;
    public static final int FOLDER_TYPE_MYFILE_FOLDER = 1;
    public static final int FOLDER_TYPE_SHAREFILE_FOLDER = 2;
    public static final int FOLDER_TYPE_PROJECTFILE_FODLER = 3;
    public static final int FOLDER_TYPE_SELECTFILE_FODLER = 4;
    public static final int FOLDER_TYPE_PUBLICFILE_FODLER = 5;
    public static final int ATTRIBUTES_TYPE_MANAGE = 1;
    public static final int ATTRIBUTES_TYPE_LOOK_UPLOAD = 2;
    public static final int ATTRIBUTES_TYPE_LOOK = 3;
    /**
     * These request codes are grouped in numeric blocks by feature, such as 123xx for file
     * sending, 145xx for folders and 165xx for sign-in.
     */
    public static final int REQUEST_CODE_FILE_SHARE_CONTACT = 12301;
    public static final int REQUEST_CODE_FILE_SEND_CONTACT = 12302;
    public static final int REQUEST_CODE_FOLDER_CREATE = 14513;
    public static final int REQUEST_CODE_FOLDER_SHARE_CREATE = 14514;
    public static final int REQUEST_CODE_FOLDER_NAME_MODIFY = 14515;
    public static final int REQUEST_CODE_FOLDER_MANAGE = 14516;
    public static final int REQUEST_CODE_FOLDER_LOOK_UPLOAD = 14517;
    public static final int REQUEST_CODE_FOLDER_LOOK = 14518;
    public static final int REQUEST_CODE_MEMBER_LIMIT_SET = 11418;
    public static final int REQUEST_CODE_SIGN_IN_PUBLISH = 16512;
    public static final int REQUEST_CODE_SIGN_IN_SETTING = 16513;
    public static final int REQUEST_CODE_SNAPSHOT_CAMERA = 19219;
    public static final String REQUEST_ERROR_MSG = "请求失败,请稍后再试";
    public static final String NETWORK_UNAVIALABLE = "网络不可用，请检查";
    /**
     * The REFRESH_ and NOTIFY_ action strings are final, so senders and receivers always compare
     * against the same text.
     */
    public static final String REFRESH_PROJECTGROUP_LIMITSMANAGE_DATA = "com.union.refresh.projectgroup.limitsmanage";
    public static final String REFRESH_FLOOR_REMAKE_DATA = "com.union.refresh.floor.remake";
    public static final String REFRESH_REDPACKETS_RULE_DATA = "com.union.refresh.redpackets.rule";
    public static final String REFRESH_BUILDING_LIST_DATA = "com.union.refresh.building.list";
    public static final String REFRESH_FLOOR_STATUS_DATA = "com.union.refresh.floor.status";
    public static final String REFRESH_FLOOR_REMAKE_SHARE_DATA = "com.union.refresh.floor.remake.share";
    public static final String REFRESH_WORKGROUP_DATA = "com.union.refresh.workgroup.data";
    public static final String REFRESH_CONTACT_DATA = "com.union.refresh.contact.data";
    public static final String REFRESH_SELECT_PERSON_OPEN_CHAT_LIST_DATA = "com.union.refresh.select.person.open_chat.list.data";
    public static final String REFRESH_WORK_GROUP_DETAIL_DATA = "com.union.refresh.work.group.detail.data";
    public static final String REFRESH_IS_HAS_NET = "com.union.is.has.net.data";
    public static final String NOTIFY_CAMERA_THUMBNAIL = "com.union.camera_thumbnail_notify";
    public static final String NOTIFY_GALLERY_ALL_NOTIFY = "com.union.gallery_all_list_notify";
    /**
     * These relative paths carry no leading slash, so they join directly onto a base that already
     * ends in one, like BASE_URL.
     */
    public static final String URL_GROUP_REQ_ONE = "group/one";
    public static final String URL_GROUP_MEM_DISORDER_REQ = "group/member/list/disorder";
    public static final String URL_SUBGROUP_REQ_ONE = "subgroup/one";
    public static final String URL_CONTACTOR_REQ_ONE = "contacter/one";
    public static final String H5_BONUS_ADD_USER_RESULT = "com.union.bouns.add.user.result";
    public static final String H5_SHARE_MESSAGE_RESULT = "com.union.share.message.result";
    public static final String WORK_GROUP_START_IMG_DATA = "com.union.work.group.start.img";
    public static final String WORK_GROUP_UN_READ_RED_NUM_DATA = "com.union.work.group.un.read.red_num";
    public static final String REFRESH_VERIFY_TIP = "refresh_verify_tip";
    public static final int CREATE_WORK_GROUP_CONTACTS_SELECT_REQUEST_CODE = 11013;
    public static final int CREATE_WORK_GROUP_PHONE_BOOK_SELECT_REQUEST_CODE = 11014;
    public static final String DELETE_MESSAGE_TIP = "delete_message_tip";
    public static final String MINE_TIP = "mine_tip";
    public static final String WORK_GROUP_TIP = "work_group_tip";
    public static final String MESSAGE_TIP = "message_tip";
    public static final String CONTACT_TIP = "contact_tip";
    public static final String SELECTOR_CHAT_TIP = "selector_chat_tip";
    public static final String REFRESH_MSG_TITLE_TIP = "refresh_msg_title_tip";
    public static final String NOTIFY_SET_TOP = "com.union.refresh.notify.set.top";
    public static final String NEW_MICRO_APP_DATA_REFRESH_NOTIFY = "com.union.micro_app_data_refresh_notify";
    public static final String NEW_CONTACT_NOTIFY = "com.union.new_contact_notify";
    public static final String NEW_CONTACT_DATA_REFRESH_NOTIFY = "com.union.new_contact_data_refresh_notify";
    public static final String NEW_CONTACT_REFRESH = "com.union.new_contact_refresh";
    public static final int REQUEST_CAMERA = 10022;
    /**
     * Image source modes run 0 to 2.
     */
    public static final int IMG_TYPE_ONLY_NO = 0;
    public static final int IMG_TYPE_ONLY_CAMERA = 1;
    public static final int IMG_TYPE_ONLY_All = 2;
    public static final int SIGN_IN_SELECT_STATUS = 1;
    public static final int UN_SIGN_IN_SELECT_STATUS = 0;
    public static final String TRANS_WORK_GROUP_PAGE_VALUE = "work_group_page";
    public static final String TRANS_WORK_GROUP_PUSH_VALUE = "work_group_push";
    /**
     * This holds the same text as GROUPID ("groupId"), so an extra stored under one field is read
     * back under the other.
     */
    public static final String EXTRA_TRANS_GROUP_ID = "groupId";
    public static final String EXTRA_TRANS_CHAT_GROUP_ID = "chatgroupId";
    /**
     * 仅操作自己所在的项目群和我关注又被邀请过的部门群
     */
    public static final int MICRO_PERMISSION_MANAGER_SCOPE_ALL = 1;
    /**
     * 我只能操作自己所在的项目群
     */
    public static final int MICRO_PERMISSION_MANAGER_SCOPE_CURRENT = 2;
    /**
     * 我能操作自己所在的项目群和我特别设置有权限的群
     */
    public static final int MICRO_PERMISSION_MANAGER_SCOPE_SPE = 3;
    public static final int RESPONSE_CODE_MODEL_DELETE_CODE = 19002;
    /**
     * applyId用于处理Apply中的applyId
     */
    public static final String APPLYID = "applyId";
    public static final String BRIVIREL_PHONE = "010000000000";
    public static final int REQUEST_CODE_GROUP_LEGALIZE = 12144;
    /**
     * The key text is "contactd" exactly as written, so a reader must use this field rather than
     * retyping the key.
     */
    public static final String CONTACTID = "contactd";
    public static final String APPLY_TYPE = "applyType";
    public static final int REQUEST_CODE_SET_MEM_POSITION = 12121;
    public static final String MARKEDWORDS = "请您输入以下信息，平台客服将于48小时内联系您并完成手机号码的修改，或者您可以直客服电话：010-00000000";
    public static final String MARKEDWORDS_TIP = "您的修改手机号码申请我们已经收到并正在受理中。 我们会及时审核处理，请您耐心等待！如有疑问请致电：010-00000000";
    /**
     * The default avatar addresses are non-final and can be replaced at runtime for every later
     * reader.
     */
    public static String GROUP_DEFAULT_AVATAR = "http://img.example/image/4d2faa377a44eb17be9734e0e970d9af.jpg";
    /**
     * The selected city, county and nickname start empty and are shared mutable state, overwritten
     * by whichever code sets them last.
     */
    public static String SELECT_CITY_VALUE = "";
    public static String SELECT_COUNTY_VALUE = "";
    public static String currentNickName = "";
    public static final String EXTRA_FRIEND_LIST = "extra_friend_list";
    /**
     * "group_id" differs from EXTRA_TRANS_GROUP_ID's "groupId", so the two keys point to different
     * intent extras and are not interchangeable.
     */
    public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_MSG_ID = "extra_msg_id";
    public static final String EXTRA_FORWARD_TO_TITLE = "extra_forwardto_title";
    public static final String EXTRA_FORWARD_TO_ID = "extra_forwardto_id";
    public static final String EXTRA_FORWARD_TO_TYPE = "extra_forwardto_type";
    public static final String EXTRA_SERVICE_ID = "extra_service_id";
    public static final String EXTRA_SERVICE_NAME = "extra_service_name";
    public static final String EXTRA_SERVICE_DESC = "extra_service_desc";
    public static final String EXTRA_SERVICE_LOGO_RESID = "extra_service_logo_resid";
    /**
     * The SELECT_MEMBER_OPERATE_TYPE codes below run 0 to 5, with 0 as the default.
     * OPERATE_TYPE_ZERO to OPERATE_TYPE_TWO are a separate 0 to 2 set.
     */
    public static final int OPERATE_TYPE_ZERO = 0;
    public static final int OPERATE_TYPE_ONE = 1;
    public static final int OPERATE_TYPE_TWO = 2;
    public static final int SELECT_MEMBER_OPERATE_TYPE_DEFAULT = 0;
    public static final int SELECT_MEMBER_OPERATE_TYPE_MSG = 1;
    public static final int SELECT_MEMBER_OPERATE_TYPE_SHARE = 2;
    public static final int SELECT_MEMBER_OPERATE_TYPE_IMAGE = 3;
    public static final int SELECT_MEMBER_OPERATE_TYPE_LINK_SHARE = 4;
    public static final int SELECT_MEMBER_OPERATE_TYPE_FILE = 5;
    public static final String EXTRA_OPERATE_TYPE = "operate_type";
    public static final String EXTRA_SELECTOR = "extra_selector";
    public static String EXTRA_URL = "WebViewLoadUrl";
    public static String USER_DEFAULT_AVATAR = "http://img.example/image/455ba09a85fddb600ce683276b1bcefd.jpg";
    public static final String IMAGE_USER_DEFAULT_AVATAR = "http://img.example/image/83c91d666dae6352a2f2d26267aa8fcf.jpg?imageView/1/w/100/h/100";
    public static final String IMAGE_SELECT_PERSON_CHAT_DEFAULT_AVATAR = "http://img.example/image/5b2bc26e18160337515cce9295b250b6.jpg?imageView/1/w/100/h/100";
    /**
     * General file kinds use 0 to 6 and document subtypes use 12 to 16. Nothing is defined for 7
     * to 11.
     */
    public static final int FILE_TYPE_UNKNOWN = 0;
    public static final int FILE_TYPE_WORD = 1;
    public static final int FILE_TYPE_ZIP = 2;
    public static final int FILE_TYPE_PIC = 3;
    public static final int FILE_TYPE_VIDEO = 4;
    public static final int FILE_TYPE_MUSIC = 5;
    public static final int FILE_TYPE_APK = 6;
    public static final int FILE_TYPE_DOCUMENT_WORD = 12;
    public static final int FILE_TYPE_DOCUMENT_PPT = 13;
    public static final int FILE_TYPE_DOCUMENT_EXCEL = 14;
    public static final int FILE_TYPE_DOCUMENT_PDF = 15;
    public static final int FILE_TYPE_DOCUMENT_TXT = 16;
    public static final String PIC_THUMNAIL_SUFFIX = "?imageMogr2/thumbnail/!25p";
    /**
     * DES in CBC mode needs an 8-byte initialization vector, which matches the length of this
     * array. The final modifier fixes only the reference, so writing into the array changes the IV
     * for every later user.
     */
    public static final byte[] DES_IV = new byte[]{0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08};

    /**
     * The pattern yields a 17-digit string with no separators: 4-digit year, then month, day,
     * 24-hour hour, minute and second at 2 digits each, then 3 digits of milliseconds. Because it
     * is built from numeric fields only, the locale does not change the digits.
     */
    public static SimpleDateFormat DateFormat = new SimpleDateFormat(
            "yyyyMMddHHmmssSSS", Locale.CHINESE);
    public static final String NEW_GROUP_MSG = "com.union.newgroupmsg";

    public static final String MSGBROADCAST = "com.union.msg";
    public static final String LOGINSTATUS = "login";
    /**
     * DES takes an 8-byte key, and this string is 8 characters long. It is meant to be used with
     * DES_IV and DES_TRANSFORMATION.
     */
    public static final String DES_KEY = "CHANGEME";
    /**
     * The standard JCE transformation selects DES, CBC chaining and PKCS5 padding. Padding always
     * rounds up to a multiple of 8 bytes and adds a full block when the input is already aligned.
     * For example, 13 bytes of input become 16 bytes of ciphertext, and 16 bytes become 24.
     */
    public static final String DES_TRANSFORMATION = "DES/CBC/PKCS5Padding";

    /**
     * These strings name keys under which timestamp values are stored and looked up.
     */
    public static final String GETDTIMESTAMP = "getDTimeStamp";
    public static final String DTIMESTAMP = "dTimeStamp";
    public static final String SYSTEM_TIME_CHANGED_TIMESTAMP = "systemTimeChangedlong";

    // 最新分享的地址
    public static final String SHARE_URL_NEW = "http://download.example/";

    /**
     * Each prefix ends in an underscore, so a suffix appended to it stays separated from the
     * prefix text.
     */
    public static final String SYSTEM_MSG_SETTOP_TIME_PREFIX = "set_top_time_sysmsg_";
    public static final String SYSTEM_MSG_TOP_PREFIX = "is_top_sysmsg_";
    public static final String SYSTEM_MSG_MUTE_PREFIX = "is_mute_sysmsg_";
    public static final String SYSTEM_MSG_MUTE_MUST = "is_mute_must_";
    public static final String SYSTEM_MSG_MUTE_TIME_MUST = "set_top_time_must_";
    public static final String SHARETITLE = "脉门网";
    public static final String SHARE_URL_XIEZHU = "https://www.portal.example";
    public static final String SHARETARGET = "http://fir.im/j6yd";
    public static final String SHARECONTENT = "我在使用脉门APP应用：协作筑建精品 建筑业的专属应用";

    /**
     * Static fields initialize in textual order, so these two calls run as soon as the class is
     * first used, before any endpoint string below. If either call throws, class initialization
     * fails with ExceptionInInitializerError, and every later access to Constant throws
     * NoClassDefFoundError.
     */
    public static String APP_URL = getBaseUrl();
    public static String APP_URL_MSG = getBaseUrlMsg();
    /**
     * These endpoints depend on the non-final APP_URL, so they are not compile-time constants and
     * are built once during class initialization. They must stay below APP_URL: a qualified
     * forward reference still compiles but reads null, which would produce
     * "null/gouliaoweb-1.0/...". Reassigning APP_URL later does not rebuild them.
     */
    public static final String BASE_URL_OLD = Constant.APP_URL + "/gouliaoweb-1.0/app/appActions/";
    public static final String BASE_URL = Constant.APP_URL + "/gouliaoweb-1.0/app/";
    /**
     * This base uses APP_URL_MSG, so it follows the separately configurable message-server address
     * instead of APP_URL.
     */
    public static final String BASE_URL_ZUES = Constant.APP_URL_MSG + "/zues/";
    public static final String BASE_ADDNOTICE = BASE_URL_OLD + "addNotice";
    // 提交建议/故障反馈
    public static final String BASE_ADDOPINION = BASE_URL_OLD + "addOpinion";
    /**
     * This builds the same string as BASE_URL.
     */
    public static final String BASE_Server_URL = Constant.APP_URL + "/gouliaoweb-1.0/app/";
    public static final String BASE_ADDSIGNINFO = BASE_URL_OLD + "addSignInfo";


    /**
     * Each endpoint is BASE_URL_OLD, which ends in a slash, followed directly by the action name.
     */
    public static final String ADD_AUTHENTICATION = BASE_URL_OLD + "addAuthentication";
    // 找回密码
    public static final String FINDCLIENTPAW = BASE_URL_OLD + "findClientPaw";
    public static final String UPDATE_GROUP_MSG = BASE_URL_OLD + "updateGroupMsg";
    // 帮助文档(用户协议)
    public static final String ABOUT_URL = BASE_URL_OLD + "viewReadMe";
    // 添加备忘提醒
    public static final String ADDMEMO = BASE_URL_OLD + "addMemo";
    // 更新备忘提醒
    public static final String UPDATE_MEMO = BASE_URL_OLD + "updateMemo";
    // 添加工程层类型
    public static final String ADDLAYERTYPE = BASE_URL_OLD + "addLayerType";
    // 添加工程阶段类型
    public static final String ADDPROJECTTYPE = BASE_URL_OLD + "addProjectType";
    // 拷贝工程类型信息
    public static final String UPDATEPROJECTTYPECLONE = BASE_URL_OLD + "updateProjectTypeClone";

    /**
     * The URL ends with "opinionId=", so callers append the id directly; an id of 42 gives
     * "...viewHot?opinionId=42".
     */
    public static final String FEEDBACK_URL = BASE_URL_OLD + "viewHot?opinionId=";
    public static final String SHARE_URL = BASE_URL_OLD + "/shareLink";

    /**
     * The private constructor stops instantiation, since the class only exposes static members.
     */
    private Constant() {
        // do nothing.
    }

    // 正式包固定使用默认地址，否则读取网络设置中的地址
    private static String getBaseUrl() {
        // The context is fetched before the release check, so ConstantManager.getInstance() runs
        // in both branches. This happens inside Constant's static initialization.
        Context context = ConstantManager.getInstance().getContext();
        // In a release package the stored setting is never consulted, and the base address is
        // always the fixed default.
        if (ConstantManager.getInstance().getIsReleasePackege()) {
            return "https://app.service.example";
        }
        // The fallback is the same address as the release branch, so a non-release build with no
        // saved "AppUrl" value resolves to the same base as a release build.
        return NetSettingUtils.getString(context, "AppUrl", "https://app.service.example");
    }

    // 正式包固定使用默认地址，否则读取网络设置中的消息服务地址
    private static String getBaseUrlMsg() {
        // This follows the same sequence as getBaseUrl, also during class initialization, but
        // reads its own setting key.
        Context context = ConstantManager.getInstance().getContext();
        if (ConstantManager.getInstance().getIsReleasePackege()) {
            return "https://app.service.example";
        }
        // "AppUrlMsg" is a separate key from "AppUrl", so in non-release builds the message server
        // can be redirected without moving the main server address.
        return NetSettingUtils.getString(context, "AppUrlMsg", "https://app.service.example");
    }
}
