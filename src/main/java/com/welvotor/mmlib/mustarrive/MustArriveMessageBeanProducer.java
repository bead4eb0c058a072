/*
 * Maps numeric message sub-type codes to fresh request bean instances, and holds numeric constants
 * for message categories and delivery channels. produce switches on a single code and returns a
 * new, empty subclass of BaseMustArriveRequsetBean; the caller fills its fields afterwards. The
 * MUSTARRVIED_REQUEST constants (1005 to 1033) and the codes produce accepts (5002 to 15002) are
 * separate number ranges, and no constant declared here appears as a case in produce.
 */
package com.welvotor.mmlib.mustarrive;

import com.welvotor.mmlib.mustarrive.bean.BaseMustArriveRequsetBean;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestApproval;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestConstructionLog;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestConstructionPlan;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestDeviceManage;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestEvent;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestFileSend;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestFileShare;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestNewApproval;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestNewQuality;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestProgress;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestProgressBackUp;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestReport;

/**
 * All members are static constants or a static method, so no instance is needed; with no declared
 * constructor, the default public one still exists.
 */
public class MustArriveMessageBeanProducer {

    /**
     * 项目日志
     */
    public static final int MUSTARRVIED_REQUEST_EVENT = 1005;
    /**
     * 施工日志
     */
    public static final int MUSTARRVIED_REQUEST_PROGRESS = 1006;
    /**
     * 施工日志回复
     */
    public static final int MUSTARRVIED_REQUEST_PROGRESSBACK = 1007;
    /**
     * 质检
     */
    public static final int MUSTARRVIED_REQUEST_QUELITY = 1008;
    /**
     * 上报
     */
    public static final int MUSTARRVIED_REQUEST_REPORT = 1009;
    /**
     * 【已经过时的接口】以前施工蓝图使用的消息类型
     */
    public static final int MUSTARRVIED_REQUEST_CONSTRUCTIONLOG = 1011;
    /**
     * 设备报错
     */
    public static final int MUSTARRVIED_REQUEST_DEVICE = 1012;
    /**
     * 施工蓝图
     */
    public static final int MUSTARRVIED_REQUEST_CONPLAN = 1013;
    /**
     * 施工蓝图待办
     */
    public static final int MUSTARRVIED_REQUEST_CONPLANITEM = 1014;
    /**
     * 会议预约
     */
    public static final int MUSTARRVIED_REQUEST_MEETINGAPPOINTMENT = 1015;
    /**
     * 审批
     */
    public static final int MUSTARRVIED_REQUEST_APPROVAL = 1016;
    /**
     * 文件音传
     */
    public static final int MUSTARRVIED_REQUEST_FILE_SEND = 1017;
    /**
     * 文件分享
     */
    public static final int MUSTARRVIED_REQUEST_FILE_SHARE = 1018;
    /**
     * 新日志模块
     */
    public static final int MUSTARRVIED_REQUEST_NEWLOG = 1019;
    /**
     * 质检3.0 巡检和走访
     */
    public static final int MUSTARRVIED_REQUEST_NEW_QUALITY = 1020;
    /**
     * 项目新审批
     */
    public static final int MUSTARRVIED_REQUEST_NEW_APPROVAL = 1021;

    /**
     * 群组等级变化
     */
    public static final int MUSTARRVIED_REQUEST_GROUP_LEVEL = 1023;

    /**
     * 群组功能变化
     */
    public static final int MUSTARRVIED_REQUEST_GROUP_FUNCTION = 1024;
    /**
     * Values 1010, 1022 and 1025 through 1032 are not taken by any constant here, so a new
     * constant placed in those gaps would not clash with one in this class.
     */
    public static final int MUSTARRVIED_REQUEST_POSITION = 1033;


    /**
     * MustArriveSendType is a non-static inner class, so creating an instance needs an outer
     * instance; its int constants are compile-time constants and can be read as
     * MustArriveMessageBeanProducer.MustArriveSendType.APP without one.
     */
    public class MustArriveSendType {
        /**
         * 应用内强到
         */
        public static final int APP = 1;
        /**
         * 短信
         */
        public static final int SMS = 2;
        /**
         * 打电话，微信语音电话
         */
        public static final int PHONE = 3;
        /**
         * 微信消息
         */
        public static final int WECHAT = 4;

    }

    // 按消息子类型码创建对应的请求实体，未知类型返回null
    public static BaseMustArriveRequsetBean produce(int mustArriveType) {
        // Any code without a case keeps this null; for example produce(1005) returns null, because
        // the switch uses sub-type codes rather than the category constants above.
        BaseMustArriveRequsetBean result = null;
        switch (mustArriveType) {
            // 5004 has no case, so produce(5004) returns null while produce(5003) and
            // produce(5005) return beans.
            case 5002:
                result = new SubMsgRequestProgress();
                break;
            case 5003:
                result = new SubMsgRequestEvent();
                break;
            case 5005:
                result = new SubMsgRequestProgressBackUp();
                break;
            // Codes 7001 to 7007 fall through to one constructor call, so the bean does not record
            // which code it came from; the caller sets that with setMustArriveType.
            case 7001:
            case 7002:
            case 7003:
            case 7004:
            case 7005:
            case 7006:
            case 7007:
                result = new SubMsgRequestApproval();
                break;
            // 7008 and 7009 have no case, so they return null even though they lie between the two
            // approval ranges.
            case 7010:
            case 7011:
            case 7012:
            case 7013:
                result = new SubMsgRequestNewApproval();
                break;
            case 9100:
            case 9101:
                result = new SubMsgRequestConstructionLog();
                break;
            case 9200:
            case 9201:
            case 9202:
            case 9203:
                result = new SubMsgRequestReport();
                break;
            case 9400:
            case 9401:
                result = new SubMsgRequestDeviceManage();
                break;
            case 9500:
            case 9501:
            case 9502:
            case 9503:
                result = new SubMsgRequestConstructionPlan();
                break;
            // Two runs of four codes, 10007 to 10010 and 10107 to 10110, map to the same quality
            // bean; codes 10011 to 10106 match nothing.
            case 10007:
            case 10008:
            case 10009:
            case 10010:
            case 10107:
            case 10108:
            case 10109:
            case 10110:
                result = new SubMsgRequestNewQuality();
                break;
            // Each file code has its own class: 15001 yields SubMsgRequestFileSend and 15002
            // yields SubMsgRequestFileShare.
            case 15001:
                result = new SubMsgRequestFileSend();
                break;
            case 15002:
                result = new SubMsgRequestFileShare();
                break;
        }
        return result;
    }
}
