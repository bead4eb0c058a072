/*
 * Decodes the text of a scanned QR code and sends the user to the matching screen or action.
 * Content that starts with Constant.APP_URL and carries the qrcode tag is fetched with a GET on an
 * IO executor. Other http, https or ftp URLs open in the browser. Anything else is Base64-decoded
 * JSON whose qrcodeID is posted to "qrcode/info". Worker threads hand responses to a static
 * Handler as Messages, which turns status codes into toasts or, on status 0, dispatches on the
 * action type. The entry call stores the activity, JS callback id, device jump type and web-view
 * task bean in static fields that these later steps read.
 */
package cn.symedor.brivirel.newsolution.ui.scanqrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceLocationInfoActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceWifiInfoListActivity;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.ercode.scanit.NewQRCodeRepBean;
import cn.symedor.brivirel.newsolution.ui.ercode.scanit.NewQRCodeReqBean;
import cn.symedor.brivirel.newsolution.ui.login.ScanQRcodeLoginActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingactivity.MeetingQRActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingCheckRepBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.meetingappointment.meetingbean.MeetingCheckReqBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;
import cn.symedor.brivirel.newsolution.ui.webview.bean.AbsWebViewTaskBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.GroupApplyJoinAcitity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrIsmemberResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.anewhttp.XZGetBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless helper with only static members; the state for one scan lives in the static fields set
 * by scanQrCodeDataHandle.
 */
public class ScanQrCodeDataHandleHelper {
    /**
     * Group types read by judgeGroupType; any other value hits its empty default branch and opens
     * nothing.
     */
    public static final int GROUPTYPE_PROJECTDEPARTMENT = 0;   //项目部
    public static final int GROUPTYPE_ALLCHAT = 2;  //所有聊天

    /**
     * Server status codes compared against ReponseBean.getStatus(); a status of 0 is treated as
     * success everywhere in this class.
     */
    public static final int QR_CODE_DEVICE_NO_BELONG_GROUP = 13000; //设备不属于该项目组
    public static final int NO_GROUP_MEMBER_NO_LOOK_TEMPLATE = 21003;   //不是该项目部成员，没有权限查看该模板信息
    public static final int NO_GROUP_MEMBER_NO_LOOK_DETAIL = 21010;    //不是该项目部成员，没有权限查看该cell详情
    public static final int QR_CODE_EXPIRED = 18003;    //二维码过期
    public static final int UPGRADE_VERSION = 5000;    //版本需严格升级

    /**
     * Action types returned by the server. qrCodeInfoDataHandle branches on values 0 to 10; on the
     * qrcodeID path, the handler acts only on the meeting type 4.
     */
    public static final int ACTION_TYPE_CONTACT_DETAIL_QRCODE = 0;  //个人二维码
    public static final int ACTION_TYPE_GROUP_FULLCHAT_QRCODE = 1;  //群二维码
    public static final int ACTION_TYPE_DEVICE_QRCODE = 2;  //设备二维码
    public static final int ACTION_TYPE_LOGIN_WEB_QRCODE = 3;  //登陆二维码
    public static final int ACTION_TYPE_MEETING_QRCODE = 4;  //会议签到二维码
    public static final int ACTION_TYPE_MODEL_PREVEIW_QRCODE = 5;    //模板扫一扫(进入预览模式)
    public static final int ACTION_TYPE_MODEL_DETAIL_QRCODE = 6;    //cell扫一扫(进入详情)
    public static final int ACTION_TYPE_ATTENDANCE_WIFI_LOCATION_QRCODE = 7;    //Wifi、GPS规则数据二维码
    public static final int ACTION_TYPE_BONUS_INFO_QRCODE = 8;    //红包信息二维码
    public static final int ACTION_TYPE_BONUS_ACTIVITY_INFO_QRCODE = 9;    //红包活动信息二维码
    public static final int ACTION_TYPE_MSG_TEMPLATE = 10;    //未来提醒模板信息二维码

    /**
     * Message.what values sent by the worker threads; failed requests send -1 instead, which lands
     * in the handler's default branch.
     */
    public static final int GET_QRCODE_INFO_MESSAGE = 0x01;    //获取二维码数据
    public static final int GET_QRCODE_MEETING_INFO_MESSAGE = 0x02;    //获取会议签到二维码

    /**
     * QR_CODE_TAG must appear in scanned content for the server-fetch path to be taken; EXTRA_URL
     * is the intent key for the local page MainWebViewActivity loads.
     */
    public static String QR_CODE_TAG = "qrcode=";
    public static String EXTRA_URL = "WebViewLoadUrl";

    /**
     * Written on each call to scanQrCodeDataHandle and read later when the response arrives, so
     * they always hold the values of the most recent scan.
     */
    private static String clientID;
    private static Activity mActivity;
    private static String callbackId;
    private static int jumpDeviceType = 0;
    private static AbsWebViewTaskBean taskBeanTmp;


    /**
     * 扫二维码之后的数据处理
     *
     * @param qrCodeContent
     */
    public static void scanQrCodeDataHandle(Activity activity, final String qrCodeContent, String cbiId, int deviceType, AbsWebViewTaskBean absWebViewTaskBean) {
        // The loading dialog is shown before any branch is chosen; each branch that ends the flow
        // here or in the handler is responsible for dismissing it.
        DialogTool.showLoadingDialog(activity, "加载中...", true);
        XLog.i("二维码信息 : " + qrCodeContent);
        XLog.i("Js模块的callbackId : " + cbiId);
        XLog.i("设备跳转类型: " + String.valueOf(deviceType));
        mActivity = activity;
        callbackId = cbiId;                             //Js模块的callbackId
        // Only the value 1 opens the device page in checkDeviceStatus; every other value returns
        // the device status to the JS callback instead.
        jumpDeviceType = deviceType;                    //如果值为1，跳转到设备，否则是被动监测
        taskBeanTmp = absWebViewTaskBean;               //webViewBean对象
        // Cached as a string so it can be compared with the clientID inside a contact QR body and
        // appended to the query.
        clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        // Both tests must pass. For example, APP_URL + "/s?qrcode=abc" takes this branch, but
        // "qrcode=abc" on any other host falls through to the URL regex below.
        if (qrCodeContent.contains(QR_CODE_TAG) && qrCodeContent.startsWith(Constant.APP_URL + "/")) {
            //拼接二维码的参数
            final String qrCodeUrl = qrCodeContent + "&clientID=" + clientID + "&version=38";
            // getQrCodeInfo makes a blocking request, so it runs on the IO executor and passes its
            // result back through the handler.
            XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    ReponseBean reponseBean = getQrCodeInfo(qrCodeUrl);
                    Message message = Message.obtain();
                    if (handler == null) {
                        return;
                    }
                    // A null bean means the request threw or returned nothing; what becomes -1, so
                    // the handler shows the generic failure toast.
                    if (reponseBean != null) {
                        message.what = GET_QRCODE_INFO_MESSAGE;
                        message.obj = reponseBean;
                    } else {
                        message.what = -1;
                        XLog.e("二维码数据请求失败，返回的数据体为空，二维码数据get的Url：" + qrCodeUrl);
                    }
                    handler.sendMessage(message);
                }
            });
        } else if (qrCodeContent.matches("((http|ftp|https)://)(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?")) {
            DialogTool.dismissLoadingDialog();
            IntentUtils.openBrowser(mActivity, qrCodeContent);  //跳转到链接地址
        } else {
            try {
                // Anything that is neither an app URL nor a web URL is treated as Base64 text
                // holding JSON; a parse failure or an IllegalArgumentException ends in the "cannot
                // recognise" toast.
                String decode = Base64Utils.decode(qrCodeContent);
                JSONObject jsonObject = new JSONObject(decode);
                // optString returns an empty string when the key is absent, so the isEmpty check
                // covers both a missing and a blank qrcodeID.
                String qrcodeID = jsonObject.optString("qrcodeID");
                if (!TextUtils.isEmpty(qrcodeID)) {
                    qrcodeInfo(mActivity, clientID, qrcodeID);
                } else {
                    DialogTool.dismissLoadingDialog();
                    ToastUtils.showShort("无法识别此二维码，请刷新后重试");
                }
            } catch (JSONException | IllegalArgumentException e) {
                DialogTool.dismissLoadingDialog();
                ToastUtils.showShort("无法识别此二维码，请刷新后重试");
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts the qrcodeID to the server on the IO executor and forwards the result to the handler
     * as GET_QRCODE_MEETING_INFO_MESSAGE, or -1 when the request failed.
     */
    private static void qrcodeInfo(final Activity mActivity, final String clientID, final String qrcodeID) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean reponseBean = getQrCodeIdData(clientID, qrcodeID);
                Message message = Message.obtain();
                if (handler == null) {
                    return;
                }
                if (reponseBean != null) {
                    message.what = GET_QRCODE_MEETING_INFO_MESSAGE;
                    message.obj = reponseBean;
                } else {
                    message.what = -1;
                    XLog.e("会议扫码签到失败，二维码数据：" + qrcodeID);
                }
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Receives both worker results. msg.obj holds a ReponseBean only for the two named what
     * values, so the casts in those cases are valid, and the default case covers -1.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_QRCODE_INFO_MESSAGE:
                    ReponseBean reponseBean = (ReponseBean) msg.obj;
                    int status = reponseBean.getStatus();
                    if (status == 0) {
                        // The result object has this type because getQrCodeInfo built its response
                        // type from QrCodeCommonReponseBean.
                        QrCodeCommonReponseBean qrCodeData = (QrCodeCommonReponseBean) reponseBean.getResultObject();
                        qrCodeInfoDataHandle(qrCodeData);
                    } else if (status == NO_GROUP_MEMBER_NO_LOOK_TEMPLATE) {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("你不是该项目部成员，不能查看此模板信息");
                    } else if (status == NO_GROUP_MEMBER_NO_LOOK_DETAIL) {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("你不是该项目部成员，不能查看详情信息");
                    } else if (status == QR_CODE_EXPIRED) {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("二维码过期");
                    } else if (status == UPGRADE_VERSION) {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("请升级应用版本");
                    } else if (status == QR_CODE_DEVICE_NO_BELONG_GROUP) {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("抱歉，您不属于此团队，无法查看设备");
                    } else {
                        DialogTool.dismissLoadingDialog();
                        String info = reponseBean.getInfo();
                        String message = "";
                        if (!TextUtils.isEmpty(info)) {
                            ToastUtils.showShort(info);
                            message = "status：" + status + "，info：" + info;
                        } else {
                            ToastUtils.showShort("请求失败,请稍后再试");
                            message = "status：" + status;
                        }
                        XLog.e(message);
                    }
                    break;
                case GET_QRCODE_MEETING_INFO_MESSAGE:
                    ReponseBean repBean = (ReponseBean) msg.obj;
                    int statusCode = repBean.getStatus();
                    if (statusCode == 0) {
                        // The result object has this type because getQrCodeIdData built its
                        // response type from NewQRCodeRepBean.
                        NewQRCodeRepBean newQRCodeRepBean = (NewQRCodeRepBean) repBean.getResultObject();
                        int actionType = newQRCodeRepBean.getActionType();
                        String encode = newQRCodeRepBean.getBody();
                        // The body is Base64 text that decodes to JSON; its fields depend on the
                        // action type.
                        String body = Base64Utils.decode(encode);
                        try {
                            JSONObject JsonObject = new JSONObject(body);
                            switch (actionType) {
                                case ScanQrCodeDataHandleHelper.ACTION_TYPE_MEETING_QRCODE:
                                    // getString throws JSONException when meetingID is missing;
                                    // the catch below then dismisses the dialog.
                                    String meetingID = JsonObject.getString("meetingID");
                                    requestMeetingConfirm(mActivity, meetingID);
                                    break;
                                // Action types other than the meeting one are not handled on the
                                // qrcodeID path; only the dialog is closed.
                                default:
                                    DialogTool.dismissLoadingDialog();
                                    break;
                            }
                        } catch (JSONException e) {
                            DialogTool.dismissLoadingDialog();
                            e.printStackTrace();
                        }
                    } else if (statusCode == QR_CODE_EXPIRED) {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("二维码过期");
                    } else {
                        DialogTool.dismissLoadingDialog();
                        ToastUtils.showShort("请求失败,请稍后再试");
                    }
                    break;
                default:
                    DialogTool.dismissLoadingDialog();
                    ToastUtils.showShort("请求失败,请稍后再试");
                    break;
            }

        }
    };

    /**
     * Dispatches a successful server-fetch result by action type. Each branch opens a screen,
     * starts another request that dismisses the dialog later (group, device, meeting), or passes
     * the data to a router or the browser.
     */
    private static void qrCodeInfoDataHandle(QrCodeCommonReponseBean qrCodeData) {
        int actionType = qrCodeData.getActionType();
        QrCodeCommonReponseBean.QrCodeBody body = qrCodeData.getBody();
        if (actionType == ACTION_TYPE_CONTACT_DETAIL_QRCODE) {
            DialogTool.dismissLoadingDialog();
            String clientId = body.getClientID();
            Bundle bundle = new Bundle();
            // If the QR belongs to the logged-in user (both ids "42"), the own-profile screen
            // opens; otherwise the contact detail opens with both ids.
            if (clientId.equals(clientID)) {
                //当前登录的用户id等于二维码中的id，则为当前登录的人的二维码(跳转到个人资料页)
                bundle.putString("TITLE_TYPE", "个人资料");
                IntentUtils.showActivity(mActivity, CompleteInfoActivity.class, bundle);
            } else {
                //跳转到联系人详情
                bundle.putString("friendID", clientId);
                bundle.putString("clientID", clientID);
                IntentUtils.showActivity(mActivity, NewContactDetailAty.class, bundle);
            }
        } else if (actionType == ACTION_TYPE_GROUP_FULLCHAT_QRCODE) {
            //跳转到群组详情
            String groupID = body.getGroupID();
            int type = body.getType();    //项目部类型
            int isLabour = body.getLabour();
            // Membership must be checked before the join screen is chosen, so the dialog stays up
            // until judgeGroupType's result posts back.
            judgeGroupType(groupID, type, isLabour, mActivity);
        } else if (actionType == ACTION_TYPE_DEVICE_QRCODE) {
            String deviceID = body.getDeviceID();
            String groupID = body.getGroupID();
            //根据二维码携带的数据判断是否跳转到设备，只有跳转设备时才判断设备状态
            checkDeviceStatus(mActivity, clientID, groupID, deviceID, jumpDeviceType, callbackId, taskBeanTmp);
        } else if (actionType == ACTION_TYPE_LOGIN_WEB_QRCODE) {
            //登陆网页版
            DialogTool.dismissLoadingDialog();
            String udid = body.getUDID();
            // The web-login screen needs the UDID from the QR body, so an empty one stops here
            // with a toast.
            if (StringUtils.checkEmpty(udid)) {
                XLog.e("UDID is empty");
                ToastUtils.showShort("UDID 是空的，请检查");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("UDID", udid);
            intent.setClass(mActivity, ScanQRcodeLoginActivity.class);
            mActivity.startActivity(intent);
        } else if (actionType == ACTION_TYPE_MEETING_QRCODE) {
            String meetingID = body.getMeetingID();
            requestMeetingConfirm(mActivity, meetingID);
        } else if (actionType == ACTION_TYPE_MODEL_PREVEIW_QRCODE) {
            DialogTool.dismissLoadingDialog();
            String modelID = body.getModelID();
            int modelType = body.getModelType();
            String groupID = body.getGroupID();
            XLog.d("modelID:" + modelID);
            XLog.d("modelType:" + modelType);
            // Converts the numeric model type to the name the web page expects; unknown numbers
            // give an empty string.
            String JsmodelType = getJsModelType(modelType);
            //跳转到预览模式，传递修改modelID进去
            String rootPath = mActivity.getFilesDir().getAbsolutePath();
            Intent intent = new Intent(mActivity, MainWebViewActivity.class);
            // The preview page is served from a local "dist" folder in app files. If the folder is
            // absent, the activity is still started, but without the page URL or any of these
            // extras.
            File file = new File(rootPath + "/dist");
            if (file.exists()) {
                //store/dist/index.html
                String index = rootPath + "/dist/index.html";
                intent.putExtra(EXTRA_URL, index);
                intent.putExtra("clientID", clientID);
                intent.putExtra("groupID", groupID);
                // The city code is read from the key-value store under a per-group key and passed
                // as "" when none is stored.
                String cityCode = XZKVStore.getInstance().get("group_city_code_" + groupID);
                intent.putExtra("cityCode", TextUtils.isEmpty(cityCode) ? "" : cityCode);
                intent.putExtra("modelType", JsmodelType);
                intent.putExtra("path", "preview");
                intent.putExtra("modelID", modelID);
            }
            mActivity.startActivity(intent);
        } else if (actionType == ACTION_TYPE_MODEL_DETAIL_QRCODE) {
            DialogTool.dismissLoadingDialog();
            String detailID = body.getDetailID();
            int modelType = body.getModelType();
            String groupID = body.getGroupID();
            String JsmodelType = getJsModelType(modelType);
            String rootPath = mActivity.getFilesDir().getAbsolutePath();
            Intent intent = new Intent(mActivity, MainWebViewActivity.class);
            File file = new File(rootPath + "/dist");
            if (file.exists()) {
                //store/dist/index.html
                String index = rootPath + "/dist/index.html";
                intent.putExtra(EXTRA_URL, index);
                intent.putExtra("clientID", clientID);
                intent.putExtra("groupID", groupID);
                String cityCode = XZKVStore.getInstance().get("group_city_code_" + groupID);
                intent.putExtra("cityCode", TextUtils.isEmpty(cityCode) ? "" : cityCode);
                intent.putExtra("modelType", JsmodelType);
                intent.putExtra("path", "detail");
                intent.putExtra("detailID", detailID);
            }
            mActivity.startActivity(intent);
        } else if (actionType == ACTION_TYPE_ATTENDANCE_WIFI_LOCATION_QRCODE) {
            // The body is logged as JSON before use, for tracing attendance rule data.
            String json = GsonUtils.toJson(body);
            XLog.d("==");
            XLog.json(json);
            int attendanceWay = body.getAttendanceWay();
            String wayID = body.getWayID();
            String groupID = body.getGroupID();
            // This local shadows the static field; clientID is the id in the QR, and
            // currentClientID below explicitly reads the logged-in user's static id.
            String clientID = body.getClientID();
            Bundle bundle = new Bundle();
            bundle.putString("wayID", wayID);
            bundle.putInt("attendanceWay", attendanceWay);
            bundle.putString("groupID", groupID);
            bundle.putString("clientID", clientID);
            bundle.putString("currentClientID", ScanQrCodeDataHandleHelper.clientID);
            DialogTool.dismissLoadingDialog();
            // An attendanceWay of 0 means a location rule and opens the location page; any other
            // value opens the WiFi list.
            if (attendanceWay == 0) {
                //跳转到工地考勤信息页
                IntentUtils.showActivity(mActivity, AttendanceLocationInfoActivity.class, bundle);
            } else {
                //跳转到wifi考勤信息列表页
                IntentUtils.showActivity(mActivity, AttendanceWifiInfoListActivity.class, bundle);
            }
        } else if (actionType == ACTION_TYPE_BONUS_INFO_QRCODE) {
            //进入红包信息主体页
            String ruleID = body.getRuleID();
            String bonusID = body.getBonusID();
            int jumpType = body.getJumpType();
            String groupID = body.getGroupID();
            // A missing groupID is replaced with "" so the query never carries the text "null".
            groupID = groupID == null ? "" : groupID;
            // For example ruleID r1, bonusID b2, jumpType 1 and no group give
            // "?ruleID=r1&bonusID=b2&jumpType=1&moduleType=<BONUS value>&groupID=".
            String params = "?ruleID=" + ruleID + "&bonusID=" + bonusID
                    + "&jumpType=" + jumpType + "&moduleType=" + XZ_H5_MODULE_TYPE.BONUS.getValue()+"&groupID="+groupID;
            String jumpActivityUrl = RouteTableConstant.getJumpHTMLAty(params);
            UIRouter.getInstance().openUri(mActivity, jumpActivityUrl, null);
        } else if (actionType == ACTION_TYPE_MSG_TEMPLATE) {
            String msgTemplateId = body.getMsgTemplateId();
            String futureMsgPreviewUrl = RouteTableConstant.getJumpFutureMsgPreviewActivity(msgTemplateId);
            UIRouter.getInstance().openUri(mActivity, futureMsgPreviewUrl, null);
        } else {
            DialogTool.dismissLoadingDialog();
            String json = GsonUtils.toJson(body);
            IntentUtils.openBrowser(mActivity, json);
        }
    }

    /**
     * 判断团队类型
     *
     * @param type
     */
    private static void judgeGroupType(final String groupID, final int type, final int isLabour, final Activity mActivity) {
        // The membership checks call isGroupMember synchronously, so they run on the IO executor
        // and post their UI work back to the main looper.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case GROUPTYPE_PROJECTDEPARTMENT:
                        isProjectDepartmentMember(groupID, isLabour, mActivity);
                        break;
                    case GROUPTYPE_ALLCHAT:
                        isAllGroupChatMember(groupID, isLabour, mActivity);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Chooses what the all-staff chat QR leads to, based on whether the user is in the owning
     * group and in its all-chat. A null response or a finishing activity leaves without any UI
     * action.
     */
    private static void isAllGroupChatMember(final String allChatGroupID, final int isLabour, final Activity mActivity) {
        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        final OrgStrIsmemberResponseBean organizationalStructureIsMember = OrganizationalStructureRequestManage.getInstance().isGroupMember(clientID, allChatGroupID);
        if (mActivity.isFinishing()) {
            return;
        }
        if (organizationalStructureIsMember != null) {
            final int isGroupMember = organizationalStructureIsMember.getIsGroupMember();
            final int isAllChatMember = organizationalStructureIsMember.getIsAllChatMember();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    DialogTool.dismissLoadingDialog();
                    // Three outcomes: already in both shows a toast; in the group but not the chat
                    // opens a join request for the chat; not in the group opens a join request for
                    // the group first.
                    if (isGroupMember == 1) {
                        if (isAllChatMember == 1) {
                            ToastUtils.showShort("您已经加入该全员聊，请勿重复申请！");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("groupID", allChatGroupID);
                            bundle.putInt("groupType", GROUPTYPE_ALLCHAT);
                            bundle.putInt("isLabour", isLabour);
                            IntentUtils.showActivity(mActivity, GroupApplyJoinAcitity.class, bundle);
                        }
                    } else {
                        // The group to join comes from the response, not the scanned chat id, and
                        // isHasPrompt is true only on this path.
                        String groupID = organizationalStructureIsMember.getGroupID();
                        Bundle dataBundle = new Bundle();
                        dataBundle.putString("groupID", groupID);
                        dataBundle.putBoolean("isHasPrompt", true);
                        dataBundle.putInt("groupType", GROUPTYPE_PROJECTDEPARTMENT);
                        dataBundle.putInt("isLabour", isLabour);
                        IntentUtils.showActivity(mActivity, GroupApplyJoinAcitity.class, dataBundle);
                    }
                }
            });
        }
    }

    /**
     * 判断是否是项目部成员
     *
     * @param groupID
     * @param isLabour
     * @param mActivity
     */
    private static void isProjectDepartmentMember(String groupID, final int isLabour, final Activity mActivity) {
        // Same flow as isAllGroupChatMember for a project department: members get a toast,
        // non-members open the join screen with isHasPrompt false.
        String clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        final OrgStrIsmemberResponseBean organizationalStructureIsMember = OrganizationalStructureRequestManage.getInstance().isGroupMember(clientID, groupID);
        if (organizationalStructureIsMember != null) {
            final int isGroupMember = organizationalStructureIsMember.getIsGroupMember();
            int isAllChatMember = organizationalStructureIsMember.getIsAllChatMember();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    DialogTool.dismissLoadingDialog();
                    if (isGroupMember == 1) {
                        ToastUtils.showShort("您已经加入该团队，请勿重复申请！");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("groupID", groupID);
                        bundle.putBoolean("isHasPrompt", false);
                        bundle.putInt("groupType", GROUPTYPE_PROJECTDEPARTMENT);
                        bundle.putInt("isLabour", isLabour);
                        IntentUtils.showActivity(mActivity, GroupApplyJoinAcitity.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Maps model type numbers to page names: 8 gives CONSTRUCTION, 100 QUALITY, 101 SAFETY, 102
     * APPLY; any other number gives "".
     */
    private static String getJsModelType(int modelType) {
        String JsModuleType = "";
        if (modelType == 8) {
            JsModuleType = "CONSTRUCTION";
        } else if (modelType == 100) {
            JsModuleType = "QUALITY";
        } else if (modelType == 101) {
            JsModuleType = "SAFETY";
        } else if (modelType == 102) {
            JsModuleType = "APPLY";
        }
        return JsModuleType;
    }

    /**
     * Fetches the device status on the IO executor, then acts on the UI thread: open the device
     * page, or report the status back to the JS caller, depending on jumpDeviceType.
     */
    private static void checkDeviceStatus(final Activity mActivity, final String clientID, final String groupID, final String deviceID, final int jumpDeviceType, final String callbackId, final AbsWebViewTaskBean taskBeanTmp) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A failure here raises XZMessageException, which the catch below handles by
                    // just dismissing the dialog.
                    ReponseBean responseBean = new CheckDeviceStatusTask(clientID, deviceID).getResultObject();
                    final int statusCode = responseBean.getStatus();
                    final String info = responseBean.getInfo();
                    final DeviceStatusBean deviceStatusBean = (DeviceStatusBean) responseBean.getResultObject();
                    // A finishing activity is not updated, and the dialog is not dismissed on this
                    // path.
                    if (mActivity.isFinishing()) {
                        return;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogTool.dismissLoadingDialog();
                            // Status 13000 shows the server's own info text rather than a fixed
                            // message.
                            if (statusCode == QR_CODE_DEVICE_NO_BELONG_GROUP) {
                                //设备不属于该项目组
                                ToastUtils.showShort(info);
                            } else if (statusCode == 0) {
                                int status = deviceStatusBean.getStatus();
                                if (jumpDeviceType == 1) {
                                    // When either id is empty no page opens; both toasts are shown
                                    // if both ids are empty.
                                    if (groupID.isEmpty() || deviceID.isEmpty()) {
                                        if (deviceID.isEmpty()) {
                                            ToastUtils.showShort("设备ID迷路了...");
                                        }
                                        if (groupID.isEmpty()) {
                                            ToastUtils.showShort("项目ID丢失了...");
                                        }
                                    } else {
                                        String rootPath = mActivity.getFilesDir().getAbsolutePath();
                                        //判断文件是否存在
                                        Intent intent = new Intent(mActivity, MainWebViewActivity.class);
                                        //加载设备页，修改页面并跳转到监测页
                                        File file = new File(rootPath + "/device");
                                        // The device page comes from a local "device" folder;
                                        // without it the activity starts with none of these
                                        // extras.
                                        if (file.exists()) {
                                            //device/index.html
                                            String index = rootPath + "/device/index.html";
                                            intent.putExtra(EXTRA_URL, index);
                                            intent.putExtra("groupID", groupID);
                                            intent.putExtra("clientID", clientID);
                                            intent.putExtra("deviceID", deviceID);
                                            intent.putExtra("status", status);
                                            //标识通过扫描二维码进入到监测页，加载旧的记录数据
                                            intent.putExtra("isLocation", false);
                                        }
                                        mActivity.startActivity(intent);
                                    }
                                } else {
                                    //将状态码传给JS模块
                                    if (callbackId != null) {
                                        if (!callbackId.isEmpty()) {
                                            try {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("deviceID", deviceID);
                                                jsonObject.put("status", status);
                                                taskBeanTmp.callBack(jsonObject);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
                } catch (XZMessageException e) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogTool.dismissLoadingDialog();
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts the meeting check-in and, on status 0, opens the meeting QR screen. It is reached from
     * both the handler and qrCodeInfoDataHandle, and it dismisses the loading dialog on each
     * outcome.
     */
    private static void requestMeetingConfirm(final Activity mActivity, String meetingId) {
        MeetingCheckReqBean checkConfirm = new MeetingCheckReqBean();
        // The client id here comes from InstanceManager's user, not from the static clientID set
        // on the scan.
        checkConfirm.setClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        checkConfirm.setMeetingID(meetingId);

        XZPostBuilder builder = new XZPostBuilder();

        Type type = JSONResponseHandler.makeSubEntityType(MeetingCheckRepBean.class);

        try {
            // Async POST tagged with the activity; the result arrives in onResult, which moves its
            // UI work onto the activity's thread.
            builder.addRequestURL("meeting/qrCode/confirm")
                    .addJsonData(checkConfirm)
                    .addTag(mActivity)
                    .asyncRequest(new JSONResponseHandler(type) {

                        @Override
                        public void onResult(boolean isSuc, final ReponseBean reponseBean) {
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogTool.dismissLoadingDialog();
                                    // When the request did not succeed, only the dialog is
                                    // dismissed and no toast is shown.
                                    if (isSuc) {
                                        String info;
                                        int status = reponseBean.getStatus();
                                        if (status == QR_CODE_EXPIRED) {
                                            info = reponseBean.getInfo();
                                        } else if (status == 0) {
                                            // The result object is passed to MeetingQRActivity as
                                            // a JSON string, with a flag marking it as a check-in
                                            // response.
                                            String jsonBody = GsonUtils.toJson(reponseBean.getResultObject());
                                            Intent intent = new Intent();
                                            intent.putExtra("meetingGetQRCodeRepBean", jsonBody);
                                            intent.putExtra("ismeetingGetQRCodeRepBean", true);
                                            intent.setClass(mActivity, MeetingQRActivity.class);
                                            mActivity.startActivity(intent);
                                            // Returning here skips the toast below, which runs
                                            // only for the expired and failure statuses.
                                            return;
                                        } else {
                                            info = "请求失败,请稍后再试";
                                        }
                                        ToastUtils.showShort(info);
                                    }
                                }
                            });
                        }
                    });
        } catch (XZHTTPException e) {
            // A request that cannot be built or sent throws XZHTTPException, so the dialog is
            // dismissed here instead of in onResult.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogTool.dismissLoadingDialog();
                }
            });
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
            e.printStackTrace();
        }
    }

    /**
     * Blocking POST to "qrcode/info" that returns the parsed response, or null if the request
     * threw.
     */
    private static ReponseBean getQrCodeIdData(String clientID, String qrcodeId) {
        NewQRCodeReqBean bean = new NewQRCodeReqBean();
        bean.setClientID(clientID);
        // The group id is sent as an empty string because the scanned JSON supplies only a
        // qrcodeID.
        bean.setGroupID("");
        bean.setQrcodeID(qrcodeId);
        XLog.d("requsetbean：" + GsonUtils.toJson(bean));
        Type type = JSONResponseHandler.makeSubEntityType(NewQRCodeRepBean.class);
        XZPostBuilder builder = new XZPostBuilder();
        ReponseBean reponseBean = null;
        try {
            reponseBean = builder.addJsonData(bean).addRequestURL("qrcode/info").syncRequest(type);
        } catch (XZHTTPException e) {
            XLog.e("qrcode/info————接口网络请求失败");
            e.printStackTrace();
        }
        return reponseBean;
    }

    /**
     * 请求扫描二维码数据
     *
     * @param url get请求Url
     * @return
     */
    private static ReponseBean getQrCodeInfo(String url) {
        // Blocking GET for the server-fetch path; returns null when XZHTTPException is thrown,
        // which the caller turns into what -1.
        final Type type = JSONResponseHandler.makeSubEntityType(QrCodeCommonReponseBean.class);
        ReponseBean reponseBean = null;
        XZGetBuilder builder = new XZGetBuilder();
        try {
            // The URL is already absolute, starting with Constant.APP_URL, so base-URL splicing is
            // switched off for this request.
            reponseBean = builder.isSpliceBaseUrl(false).addRequestURL(url).addJsonData(new QrCodeCommonReponseBean()).syncRequest(type);
        } catch (XZHTTPException e) {
            XLog.e("扫描二维码的get请求Url:" + url);
            e.printStackTrace();
        }
        return reponseBean;
    }
}
