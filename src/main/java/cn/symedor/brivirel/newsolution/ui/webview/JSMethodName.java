/*
 * Constants shared between the web view page and native code: the action names that scripts send
 * to the native side, the callbackId key, Android request codes for started pages and permissions,
 * module type and route path strings, header icon types and group grade integers. The nested enum
 * pairs each help-system module with an integer code. It also keeps a static map so that an
 * integer received from outside can be turned back into a constant. Apart from that map, which is
 * filled once when the enum loads, the class holds only static final values, so it has no state to
 * manage.
 */
package cn.symedor.brivirel.newsolution.ui.webview;

import java.util.HashMap;
import java.util.Map;

/**
 * JS调用android名称常量
 */
public class JSMethodName {
    public final static String CALL_BACK_ID = "callbackId"; // CallBack id

    public final static String JS_HEADER_CONTROL = "headerControl"; // 添加右上角按钮

    public final static String JS_TIMER = "timer"; // 定时器
    public final static String JS_ACTION_SHEET = "actionSheet"; // 底部弹出菜单
    public final static String JS_GET_POSITION = "getPosition"; // 定位

    public final static String JS_MEMBER = "member"; // 跳转到选择朋友的页面
    public final static String JS_SELECTBOX = "selectBox"; // 跳转到选择框操作页面
    public final static String JS_CALENDAR = "calendar"; // 日历
    public final static String JS_RUN_TOAST = "runToast"; // toast
    public final static String JS_PREVIEW = "preview"; // 预览
    public final static String JS_ALBUM = "album"; // 相册
    public final static String JS_GET_PICTURE = "getPicture";// 图片
    public final static String JS_CONTACT_DETAIL = "contactDetail";// 联系人详情
    public final static String JS_BASIC_DATA = "basicData";// 获取登录信息
    public final static int RECTIFY_MEMBER = 1005;  // 返回 H5 时带的固定请求码
    public final static String RIGHT_SHOW_TYPE_ICON = "ICON";  // 右上显示图片
    public final static String RIGHT_SHOW_TYPE_STRING = "STRING";  // 右上显示文字
    public final static String JS_QRCODE = "qrCode"; // 跳转到扫码页面
    public final static String JS_GO_TO_BACK = "gotoBack"; // 返回
    public final static String JS_CONTACT_SIGNATURE = "signature";// 联系人签名
    public final static String JS_APPR_AGREE = "apprAgree"; // 工作圈高级请求审批通过
    public final static String JS_APPR_DISAGREE = "apprDisAgree"; // 工作圈高级请求审批不通过
    public final static String JS_SET_JUMP_BACK = "setJumpBack"; // 设置是否回退设置
    public final static String JS_APPROVAL_LATER_WRITE = "laterWrite"; // 自定义审批稍后填写
    public final static String JS_SET_PEOPLE_DETAILS = "setPeopleDetails"; // 签到中设置详情
    public final static String JS_ADD_NEW_MEMBER = "addMember"; // 新的添加联系人:用于添加成员(设置审批人等用到)
    public final static String JS_IN_ACTIVATION_MEMBER = "inactivation"; // 软禁联系人
    public final static String JS_LOOK_NO_LOGIN_MEMBER = "notLogged"; // 查看未登录
    public final static String JS_JUMP_HELP_SYSTEM = "jumpHelpSystem"; // 跳转到帮助系统
    public final static String JS_WILL_ARRIVE = "willArrive"; // 特殊存在的号码，跳转到拨打电话界面
    public final static String JS_LOAD = "load"; // H5 的跳转方式
    public final static String JS_GET_LOCATION = "getLocation"; // 获取H5开启定位权限
    public final static String JS_OPEN_WECHAT = "openWeChat"; // 打开微信
    public final static String JS_SHARE = "share"; // 分享信息
    public final static String JS_SHARE_USER_LEVEL = "userLevel"; //分享用户等级跳转
    public final static String JS_SHARE_HELP_SYSTEM = "helpSystem"; //分享帮助系统跳转
    public final static String JS_SHARE_SERVICE_NUMBER = "serviceNumber"; //分享服务号跳转
    public final static String JS_GET_DEVICE_PHOTO = "getDevicePhoto"; // 获取设备信息 跳转媒体
    public final static String JS_SET_DEVICE_PHOTO_VIEW = "setDevicePhotoView"; // H5 返回媒体信息(图片)
    public final static String JS_DEL_PICTURE = "delPicture"; // 删除图片
    public final static String JS_DATE_SELECT = "dateSelect"; // H5 筛选日期
    public final static String JS_DELALBUM = "delAlbum"; // 相册删除
    public final static String JS_GET_CALENDER = "getCalender"; // H5 获取日历
    public final static String JS_GET_DATE_ROLLER = "getDateRoller"; // H5 获取日期滚轮(日期获取日时)
    public final static String JS_CREATE_ANNOUNCEMENT = "createAnnouncement"; // 发布通知公告
    public final static String JS_PROMPT_WINDOW = "promptWindow "; // 弹窗
    public final static String JS_GET_CORE_ID = "getCoreID"; // 回传id
    public final static String JS_GET_MATERIAL_LIST = "getMaterialList"; // H5 添加设备供材料列表调用
    public final static String JS_GET_NOW_TIME = "getNowTime"; // H5 获取当前时间
    public final static String JS_SAVE_IMAGE = "saveImage"; // H5 保存图片
    public final static String JS_SAVE = "save"; // H5 保存按钮
    public final static String JS_SCAN = "scan"; // 扫描二维码


    /**
     * Request codes in this block, together with RECTIFY_MEMBER (1005), all have different values,
     * so each activity result can be matched to the page that was started. A new code should avoid
     * all of them and stay below 65536, because Android support activities only accept request
     * codes that fit in 16 bits.
     */
    public final static int COPY_MEMBER = 1;          // 复制联系人 跳转到好友选择器
    public final static int SELECT_MEMBER = 2;          // 选择联系人 跳转到好友选择器
    public final static String SELECT_TYPE = "only";

    public final static int SELECT_DATE_REQUEST_CODE = 3; // 选择日期/时间 跳转到选择器
    public final static int MATERIAL_CODE = 4;          // 添加材料
    public final static int IMAGE_SELECT_CODE = 14787;  // 图片选择2
    public final static int IMAGE_ONLY_SELECT_CODE = 14123;  // 图片选择
    public final static int IMAGE_GET_PICTURE_CODE = 14788;  //获取图片
    public final static int REQUEST_CODE_SIGNATURE = 14128;  // 签名
    public final static int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 10012;  // 相机权限
    public final static int REQUEST_CODE_SCAN_QRCODE = 14212;             // 扫描二维码
    public final static int REQUEST_CODE_NOTICE_PUBLISH = 14228;             // 发布通知公告
    public final static int REQUEST_CODE_FOLLOWPHOTOGRAPH_GALLERY = 14332;             // 跟进照片选择
    public final static int SELECT_MEMBER_NEW = 1112;           // 选择下一审批人

    /**
     * JumpJsWebViewHelper passes JS_MODEL_TYPE_HELP_SYSTEM as the modelType extra when it opens
     * the local help pages.
     */
    public final static String JS_MODEL_TYPE_HELP_SYSTEM = "HELPSYSTEM"; // 帮助系统跳转
    public final static String JS_MODEL_TYPE_ORGANIZATION = "ORGANIZATION"; // 业务班组跳转
    public final static String JS_MODEL_TYPE_GROUP_LEVEL = "USERLEVEL"; // 业务班组等级跳转
    public final static String JS_MODEL_TYPE_CONSTRUCTION = "CONSTRUCTION"; // 施工方案跳转
    public final static String JS_MODEL_TYPE_SERVICE_NUMBER = "SERVICENUMBER"; // 服务号跳转
    public final static String JS_MODEL_TYPE_QUALITY = "QUALITY"; // 质量巡检跳转
    public final static String JS_MODEL_TYPE_SAFETY = "SAFETY"; // 安全巡检跳转
    public final static String JS_MODEL_TYPE_SMARTREPORT = "SMARTREPORT"; // 智能报表跳转
    /**
     * Holds the same text, "home", as JS_MODULE_FEATURES_PATH_HOME, so a comparison by value
     * cannot tell these two constants apart.
     */
    public final static String JS_MODEL_TYPE_SMARTREPORT_HOME = "home"; // 智能报表跳转首页
    public final static String JS_MODEL_TYPE_APPLY = "APPLY"; // 自定义审批跳转

    public final static String JS_MODULE_FEATURES_PATH_HOME = "home"; // 根据路由跳转
    public final static String JS_MODULE_FEATURES_PATH_CLASSIFY_DETAIL = "classifyDetail"; // 根据路由跳转
    public final static String JS_MODULE_FEATURES_PATH_CREATE = "create"; // 根据路由跳转
    public final static String JS_MODULE_FEATURES_PATH_LIST = "list"; // 根据路由跳转
    public final static String JS_MODULE_FEATURES_PATH_STATISTICS = "statistics"; // 根据路由跳转
    public final static String JS_MODULE_FEATURES_PATH_TROUBLE_DETAIL = "troubleDetail"; // 根据路由跳转
    public final static String JS_MODULE_FEATURES_PATH_DETAIL = "detail"; // 根据路由跳转
    /**
     * Holds the same text, "preview", as JS_PREVIEW, so a string received from the page cannot
     * show which of the two was meant.
     */
    public final static String JS_MODULE_FEATURES_PATH_PREVEIW = "preview"; // 根据路由跳转
    public final static String JS_MODULE_FEATURES_PATH_APPLY_WAITLIST = "waitingMeApplyList"; // 加载代办审批列表

    public final static String JS_TYPE_ICON_H5_MORE = "H5_MORE"; // 右上点击更多
    public final static String JS_TYPE_ICON_H5_SWITCH = "H5_SWITCH"; // 右上点击自定义文字
    public final static String JS_TYPE_ICON_H5_HELP_SYSTEM = "H5_HELP_SYSTEM"; // 右上点击帮助系统

    /**
     * 帮助系统模块index
     */
    public enum  HELP_SYSTEM_MODULE_INDEX {
        /**
         * Codes are grouped by hundreds for each area, e.g. 500 to 504. Each number must stay
         * distinct, because the lookup map keeps only the last constant put under a given key.
         */
        INDEX_CREATE_GROUP(100), INDEX_INVITE_GROUP_MEMBER(101), INDEX_GROUP_MANAGE(102), INDEX_MANAGER_SET(103), INDEX_MICRO_PERMISSION_SET(104), INDEX_GROUP_LEGALIZE(105),
        INDEX_CHAT_MESSAGE(200), INDEX_MUST_ARRIVE(201),
        INDEX_ATTENDANCE(300),
        INDEX_CONSTRUCTION_PLAN(400),
        INDEX_QUALITY(500), INDEX_SAFETY(501), INDEX_SMART_REPORT(502), INDEX_LOG(503), INDEX_APPROVAL(504),
        INDEX_PROJECT_PROGRESS(600),
        INDEX_BAROMETER(700),
        INDEX_BRIVIREL_PLATE(800),
        INDEX_PUBLIC_NOTICE(900),
        INDEX_FOLLOW_PHOTOGRAPH(1000),
        INDEX_DEVICE_MANAGE(1100);


        /**
         * Every constructor call sets this field, so the 0 initializer is never seen from outside.
         */
        private int value = 0;

        HELP_SYSTEM_MODULE_INDEX(int value) {    //    必须是 private 的，否则编译错误
            this.value = value;
        }

        /**
         * Overloads the compiler-generated valueOf(String). Passing an int selects this lookup,
         * which reads the map filled by the static block, e.g. 502 gives INDEX_SMART_REPORT.
         */
        public static HELP_SYSTEM_MODULE_INDEX valueOf(int value) {    //    从int到enum的转换函数，未知值返回 null
            return (HELP_SYSTEM_MODULE_INDEX) map.get(value);
        }

        /**
         * 当带有 int 构造的enum类型中有取值时，一定要定义在此句之前，否则编译错误
         */
        private static Map map = new HashMap<>();

        static {
            // Runs once when the enum class initializes, after all constants exist, so values() is
            // complete here and every constant is entered under its own number.
            for (HELP_SYSTEM_MODULE_INDEX i : HELP_SYSTEM_MODULE_INDEX.values()) {
                map.put(i.value, i);
            }
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * Grade levels are plain ints, not an enum. Values 0 to 4 run from the free edition to the
     * custom edition, and 100 stands apart as the normal state.
     */
    public final static int XZ_Group_Grade_TYPE_FREE = 0;         //免费版
    public final static int XZ_Group_Grade_TYPE_ATTESTATION = 1;            //认证版
    public final static int XZ_Group_Grade_TYPE_NORM = 2;            //标准版
    public final static int XZ_Group_Grade_TYPE_INTERMEDIATE = 3;           //专业版
    public final static int XZ_Group_Grade_TYPE_NORM_SPECIALTY = 4;           //定制版
    public final static int XZ_Group_Grade_TYPE_NORM_NORMAL = 100;           //正常
}
