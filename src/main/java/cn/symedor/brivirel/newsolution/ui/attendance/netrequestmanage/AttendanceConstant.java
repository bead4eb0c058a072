/*
 * Holds shared values for the attendance screens: request result codes, relative endpoint paths
 * for attendance, sign-in and work-circle admin requests, server and request codes, and
 * attendance-type and data-model codes. It also has three helpers. getCurrentTime corrects the
 * device clock by an offset read from preferences under the key "dTimeStamp". Two switch lookups
 * turn integer codes into Chinese display labels. The saved offset is the only state read, and no
 * method depends on another being called first.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage;

import cn.symedor.brivirel.UnionApplication;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;

/**
 * Every member is static, so callers reach the paths, codes and helpers through the class name.
 */
public class AttendanceConstant {
    /**
     * 考勤接口请求结果 -1:失败 0:成功
     */
    private static final int REQUEST_FAILED = -1;
    /**
     * A response result is compared against this value; 0 marks success and -1 marks failure.
     */
    public static final int REQUEST_SUCC = 0;


    /**
     * /attendance/list	考勤组列表
     */
    public static final String ATTENDANCE_LIST = "attendance/list";

    /**
     * /attendance/group/info	考勤信息
     */
    public static final String ATTENDANCE_GROUP_INFO = "attendance/group/info";

    /**
     * /attendance/punch/save	生成或修改考勤
     */
    public static final String ATTENDANCE_PUNCH_SAVE = "attendance/punch/save";

    /**
     * /attendance/qrcode/save	签退
     */
    public static final String ATTENDANCE_QRCODE_SAVE = "attendance/qrcode/save";

    /**
     * /signin/signed	考勤打卡或打卡回复
     */
    public static final String ATTENDANCE_SIGNIN_SIGNED = "signin/signed";

    /**
     * /signin/group/setting/update	随手拍工作圈开启/关闭
     */
    public static final String ATTENDANCE_SIGNIN_GROUP_SETTING_UPDATE = "signin/group/setting/update";

    /**
     * /signin/group/setting	获取随手拍工作圈设置信息
     */
    public static final String ATTENDANCE_SIGNIN_GROUP_SETTING = "signin/group/setting";

    /**
     * /signin/day/count	企业获取当天签到打卡人数
     */
    public static final String ATTENDANCE_SIGNIN_SIGNED_COUNT = "signin/day/count";

    /**
     * /attendance/punch/statistics	项目统计
     */
    public static final String ATTENDANCE_PUNCH_STATISTICS_PROJECT = "attendance/punch/statistics";

    /**
     * /attendance/punch/statistics/people	个人统计
     */
    public static final String ATTENDANCE_PUNCH_STATISTICS_PEOPLE = "attendance/punch/statistics/people";

    /**
     * /attendance/punch/data	考勤月历状态接口
     */
    public static final String ATTENDANCE_PUNCH_MONTH_CALENDAR_STATUS = "attendance/punch/data";

    /**
     * /attendance/punch/oneday	考勤日历日期详情接口
     */
    public static final String ATTENDANCE_PUNCH_MONTH_CALENDAR_DATE = "attendance/punch/oneday";

    /**
     * /attendance/punch/list	考勤记录(所有任务)
     */
    public static final String ATTENDANCE_PUNCH_LIST = "attendance/punch/list";

    /**
     * /attendance/send/tipMsg	发送通知人工作通知
     */
    public static final String ATTENDANCE_SEND_TIPMSG = "attendance/send/tipMsg";

    /**
     * /group/admin	获取工作圈管理员权限信息
     */
    public static final String GROUP_ADMIN = "group/admin";

    /**
     * /group/adminlevel	设置工作圈管理员权限信息
     */
    public static final String GROUP_ADMIN_LEVEL = "group/adminlevel";

    /**
     * /group/set/admin	转让工作圈群主
     */
    public static final String GROUP_SET_ADMIN = "group/set/admin";

    /**
     * 线程异常监控
     */
    public static final int ATTENDANCE_THREAD_ERROR = 1006;

    /**
     * 当前设备无有效的考勤组！
     */
    public static final int CODE_NO_ATTENDANCE_GROUP = 40002;

    /**
     * 外勤考勤设置
     */
    public static final int REQUEST_CODE_FIELD_ATTENDANCE_SET = 10102;

    /**
     * 考勤规则发生改变
     */
    public static final int CODE_ATTENDANCE_GROUP_RULE_CHANGE = 40003;

    /**
     * 获取当前时间
     * @return 当前时间（毫秒）
     */
    public static long getCurrentTime(){
        // 获取时间戳恢复到时间所需偏移量
       long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0);
        // 获取用户的当前时间戳（毫秒形式）
        long timeInMillis = DateUtils.getTimeInMillis();

        // The offset defaults to 0 when no value has been saved, so the result is then plain
        // device time. With an offset of 5000 and a device time of 1,000,000 ms, the method
        // returns 1,005,000 ms. A negative offset moves the result earlier.
        return dTimeStamp + timeInMillis;
    }

    /**
     * 考勤类型：固定班制
     */
    public static final int ATTENDANCE_TYPE_FIXED = 0;

    /**
     * 考勤类型：排班制
     */
    public static final int ATTENDANCE_TYPE_SCHEDULE = 1;

    /**
     * 考勤类型：自由工时制
     */
    public static final int ATTENDANCE_TYPE_FREE = 2;

    /**
     * 数据模块类型
     * 7:考勤月历
     */
    public static final int MODEL_TYPE_ATTENDANCE = 7;

    /**
     * 考勤状态字符串
     */
    public static String getAttendanceStatusStr(int i){
        // Starting from the empty string means any code outside 0 to 4, including negatives,
        // returns "" instead of throwing.
        String res = "";
        // Status codes run late, early leave, absent, field work, missing punch. They are not the
        // same as the numbering in getAttendanceTypeStr: for example, "late" is 0 here but 3
        // there, so callers must pick the lookup that matches the source of the code.
        switch (i){
            case 0:
                res = "迟到";
                break;
            case 1:
                res = "早退";
                break;
            case 2:
                res = "旷工";
                break;
            case 3:
                res = "外勤";
                break;
            case 4:
                res = "缺卡";
                break;
        }
        return res;
    }

    /**
     * 考勤类型字符串
     */
    public static String getAttendanceTypeStr(int i){
        // As with the status lookup, unknown codes fall through the switch and give the empty
        // string.
        String res = "";
        // Codes 0 to 2 label counts (attendance days, attendance shifts, rest days). Codes 3 to 7
        // label exceptions in the order late, early leave, missing punch, absent, field work. For
        // example, code 5 gives "缺卡" here, while the status lookup uses 4 for that label.
        switch (i){
            case 0:
                res = "出勤天数";
                break;
            case 1:
                res = "出勤班次";
                break;
            case 2:
                res = "休息天数";
                break;
            case 3:
                res = "迟到";
                break;
            case 4:
                res = "早退";
                break;
            case 5:
                res = "缺卡";
                break;
            case 6:
                res = "旷工";
                break;
            case 7:
                res = "外勤";
                break;
        }
        return res;
    }
}
