/*
 * Defines integer codes in two ranges that do not overlap. The codes 40000 to 40003 choose how a
 * permission request is shown to the user: a forced dialog, an ordinary dialog, a toast or
 * nothing. The codes 50000 to 50025 name individual permission kinds, grouped by category from
 * calendar through storage. Each value is one more than the previous one in its group, and the
 * groups sit 10000 apart, so no alert code can equal a permission code.
 */
package cn.symedor.brivirel.newsolution.base.permission;

/**
 * The class holds only static final int constants. Java inlines compile-time constants like these
 * into the classes that read them. Changing a number here therefore has no effect on
 * already-compiled dependents until they are rebuilt too. To add a permission kind, use the next
 * free number after 50025 so the range stays contiguous. Renumbering an existing entry would
 * change its meaning for any caller that compares against the literal value.
 */
public class PermissionConstant {
    /**
     * 权限申请的弹窗提醒类型--强制弹窗
     */
    public static final int PERMISSION_APPLY_ALERT_TYPE_DIALOG_FORCE = 40000;

    /**
     * 权限申请的弹窗提醒类型--普通弹窗
     */
    public static final int PERMISSION_APPLY_ALERT_TYPE_DIALOG_SOFT = 40001;

    /**
     * 权限申请的弹窗提醒类型--toast提醒
     */
    public static final int PERMISSION_APPLY_ALERT_TYPE_TAOST = 40002;

    /**
     * 权限申请的弹窗提醒类型--无提醒
     */
    public static final int PERMISSION_APPLY_ALERT_TYPE_MUTE = 40003;


    /**
     *
     *
     *
     * 权限申请类型---日历
     */

    /**
     * 权限申请类型----日历---写入权限
     */
    public static final int PERMISSION_APPLY_TYPE_CANLENDAR_WRITE = 50000;
    /**
     * 权限申请类型----日历---读取权限
     */
    public static final int PERMISSION_APPLY_TYPE_CANLENDAR_READ = 50001;

    /**
     *
     *
     * 权限申请类型---摄像
     */

    /**
     * 权限申请类型---摄像--拍照权限
     */
    public static final int PERMISSION_APPLY_TYPE_CAMERA = 50002;

    /**
     *
     * 权限申请类型---通讯录
     */

    /**
     * 权限申请类型---通讯录--读取
     */
    public static final int PERMISSION_APPLY_TYPE_CONTACTS_READ = 50003;

    /**
     * 权限申请类型---通讯录--写入
     */
    public static final int PERMISSION_APPLY_TYPE_CONTACTS_WRITE = 50004;

    /**
     * 权限申请类型---通讯录--获取用户域
     */
    public static final int PERMISSION_APPLY_TYPE_CONTACTS_GETACCOUNTS = 50005;

    /**
     * 权限申请类型---定位--高精度
     */

    public static final int PERMISSION_APPLY_TYPE_LOCATION_FINE = 50006;

    /**
     * 权限申请类型---定位--粗略定位
     */

    public static final int PERMISSION_APPLY_TYPE_LOCATION_COARSE = 50007;

    /**
     * 权限申请类型---麦克风
     */
    public static final int PERMISSION_APPLY_TYPE_MICROPHONE = 50008;

    /**
     * 权限申请类型---手机--手机状态和身份
     */
    public static final int PERMISSION_APPLY_TYPE_PHONE_READ_STATE = 50009;

    /**
     * 权限申请类型---手机--直接拨打
     */
    public static final int PERMISSION_APPLY_TYPE_PHONE_CALL = 50010;

    /**
     * 权限申请类型---手机--编辑通话记录
     */
    public static final int PERMISSION_APPLY_TYPE_PHONE_WRITE_CALL_LOG = 50011;

    /**
     * 权限申请类型---手机--读取通话记录
     */
    public static final int PERMISSION_APPLY_TYPE_PHONE_READ_CALL_LOG = 50012;

    /**
     * 权限申请类型---手机--添加语音邮箱
     */
    public static final int PERMISSION_APPLY_TYPE_PHONE_ADD_VOICEMAIL = 50013;
    /**
     * 权限申请类型---手机--使用SIP
     */
    public static final int PERMISSION_APPLY_TYPE_PHONE_USE_SIP = 50014;

    /**
     * 权限申请类型---手机--处理拨出电话
     */

    public static final int PERMISSION_APPLY_TYPE_PHONE_PROCESS_OUTGOING_CALLS = 50015;
    /**
     * 权限申请类型---手机--读取本机号码
     */
    public static final int PERMISSION_APPLY_TYPE_PHONE_READ_PHONENUMS = 50016;
   /**
    * 权限申请类型---传感器
    */
   public static final int PERMISSION_APPLY_TYPE_SENSORS = 50017;

    /**
     * 权限申请类型---短信--发送短信
     */
    public static final int PERMISSION_APPLY_TYPE_SMS_SEND = 50018;

    /**
     * 权限申请类型---短信--接受短信
     */
    public static final int PERMISSION_APPLY_SMS_RECEIVE = 50019;

    /**
     * 权限申请类型---短信--读取短信
     */
    public static final int PERMISSION_APPLY_TYPE_SMS_READ = 50020;

    /**
     * 权限申请类型---短信--WAP推送
     */
    public static final int PERMISSION_APPLY_TYPE_SMS_RECEIVE_WAP_PUSH = 50021;

    /**
     * 权限申请类型---短信--彩信
     */
    public static final int PERMISSION_APPLY_TYPE_SMS_RECEIVE_MMS = 50022;

    /**
     * 权限申请类型---短信--频道推送
     */
    public static final int PERMISSION_APPLY_TYPE_SMS_READ_CELL_BROADCASTS = 50023;

    /**
     * 权限申请类型---本地存储--本地读取
     */
    public static final int PERMISSION_APPLY_TYPE_STORAGE_READ = 50024;

    /**
     * 权限申请类型---本地存储--本地写入
     */
    public static final int PERMISSION_APPLY_TYPE_STORAGE_WRITE = 50025;


}
