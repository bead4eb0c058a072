/*
 * Turns a view-type code into a new, empty request bean of the subclass that handles that kind of
 * must-arrive message, returned as the base type. It also publishes a set of integer request-type
 * constants. produce builds one object per call through each subclass's no-arg constructor, so
 * callers share no state. It returns null for any code without a case, so the caller must check
 * the result before using it.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils;

import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionPlan;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestDeviceManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileSend;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileShare;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewQuality;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgress;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgressBackUp;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestReport;

public class MustArriveMessageBeanProducer {
    /**
     * These request-type codes lie in the 1005–1033 range; produce matches on a separate set of
     * view-type codes such as 5002 or 9200, not on these.
     */
    public static final int MUSTARRVIED_REQUEST_EVENT = 1005;
    public static final int MUSTARRVIED_REQUEST_PROGRESS = 1006;
    public static final int MUSTARRVIED_REQUEST_PROGRESSBACK = 1007;
    public static final int MUSTARRVIED_REQUEST_QUELITY = 1008;
    public static final int MUSTARRVIED_REQUEST_REPORT = 1009;
    /**
     * The values are not in numeric order: 1026 appears here and 1033 comes last, so scan the
     * whole list before picking a new code to avoid a clash.
     */
    public static final int MUSTARRVIED_REQUEST_FUTURE = 1026;
    public static final int MUSTARRVIED_REQUEST_CONSTRUCTIONLOG = 1011;
    public static final int MUSTARRVIED_REQUEST_DEVICE = 1012;
    public static final int MUSTARRVIED_REQUEST_CONPLAN = 1013;
    public static final int MUSTARRVIED_REQUEST_CONPLANITEM = 1014;
    public static final int MUSTARRVIED_REQUEST_MEETINGAPPOINTMENT = 1015;
    public static final int MUSTARRVIED_REQUEST_APPROVAL = 1016;
    public static final int MUSTARRVIED_REQUEST_FILE_SEND = 1017;
    public static final int MUSTARRVIED_REQUEST_FILE_SHARE = 1018;
    public static final int MUSTARRVIED_REQUEST_NEWLOG = 1019;
    public static final int MUSTARRVIED_REQUEST_NEW_QUALITY = 1020;
    public static final int MUSTARRVIED_REQUEST_NEW_APPROVAL = 1021;
    public static final int MUSTARRVIED_REQUEST_CONPLANCREATE = 1022;
    public static final int MUSTARRVIED_REQUEST_GROUP_LEVEL = 1023;
    public static final int MUSTARRVIED_REQUEST_GROUP_FUNCTION = 1024;
    public static final int MUSTARRVIED_REQUEST_FUN_LEVEL_LIST = 1025;
    public static final int MUSTARRVIED_REQUEST_POSITION = 1033;

    //获取一个初始化，但是颗粒度细化的必达消息bean，未知类型返回null
    public static BaseMustArriveRequsetBean produce(int viewType) {
        // Starting at null means any code that reaches the default branch comes back as null.
        BaseMustArriveRequsetBean sonMsgBean = null;
        // Several case labels stack on one branch, and each group ends in break, so a new label
        // placed inside a group takes that group's subclass.
        switch (viewType) {
            case 5002:
                sonMsgBean = new SubMsgRequestProgress();
                break;
            case 5003:
                sonMsgBean = new SubMsgRequestEvent();
                break;
            case 5005:
                sonMsgBean = new SubMsgRequestProgressBackUp();
                break;
            // Codes 7001 to 7007 all yield SubMsgRequestApproval; produce(7004), for example,
            // falls through these labels to the same creation.
            case 7001:
            case 7002:
            case 7003:
            case 7004:
            case 7005:
            case 7006:
            case 7007:
                sonMsgBean = new SubMsgRequestApproval();
                break;
            case 7010:
            case 7011:
            case 7012:
            case 7013:
                sonMsgBean = new SubMsgRequestNewApproval();
                break;
            case 9100:
            case 9101:
                sonMsgBean = new SubMsgRequestConstructionLog();
                break;
            case 9200:
            case 9201:
            case 9202:
            case 9203:
                sonMsgBean = new SubMsgRequestReport();
                break;
            case 9400:
            case 9401:
                sonMsgBean = new SubMsgRequestDeviceManage();
                break;
            case 9500:
            case 9501:
            case 9502:
            case 9503:
                sonMsgBean = new SubMsgRequestConstructionPlan();
                break;
            // Two separate runs, 10007–10010 and 10107–10110, share SubMsgRequestNewQuality;
            // produce(10108) matches here, while produce(10100) goes to default.
            case 10007:
            case 10008:
            case 10009:
            case 10010:
            case 10107:
            case 10108:
            case 10109:
            case 10110:
                sonMsgBean = new SubMsgRequestNewQuality();
                break;
            // The file codes get separate subclasses: 15001 gives SubMsgRequestFileSend and 15002
            // gives SubMsgRequestFileShare.
            case 15001:
                sonMsgBean = new SubMsgRequestFileSend();
                break;
            case 15002:
                sonMsgBean = new SubMsgRequestFileShare();
                break;
            // An unlisted code, such as 5004 between the 5003 and 5005 cases, leaves the bean
            // null.
            default:
                break;
        }
        // Each matching call returns a fresh object, so two calls with the same code give two
        // distinct instances.
        return sonMsgBean;
    }

}
