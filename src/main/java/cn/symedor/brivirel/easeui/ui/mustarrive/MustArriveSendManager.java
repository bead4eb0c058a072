/*
 * Builds a "must arrive" reminder from a chat message and posts it to the server, after a
 * permission check and within a five-minute limit per message. sendMustArrive switches on the
 * message type, converts the stored content into a typed sub-message with getObjectWithMsgBean,
 * and wraps it in a NewMustArriveCreateBean whose type tells the server how to read the body. It
 * then shows a loading dialog and asks GroupLevelManage whether the operation is allowed; only
 * after approval does createMustArrive add the sender, recipients, send type and server-adjusted
 * times and post the request. A successful post stores the send time in XZKVStore under a
 * per-message key, and isSendMustArriveWithMessageModel reads that key to refuse another reminder
 * within 300000 ms. Outcomes reach the one registered SendMustArriveRequestListener, and every
 * dialog uses the caller-assigned mActivity.
 */
package cn.symedor.brivirel.easeui.ui.mustarrive;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.SubMsgDeviceManage;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAudit;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBackUp;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEvent;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileOrFolderShareMcloud;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewApproval;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewQuality;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProgress;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgWorkReport;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.easeui.utils.EaseImageUtils;
import cn.symedor.brivirel.newsolution.ui.grouplevelmanage.GroupLevelManage;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mustarrive.MustArriveMessageBeanProducer;
import com.welvotor.mmlib.mustarrive.bean.NewMustArriveCreateBean;
import com.welvotor.mmlib.mustarrive.bean.PicturesMsg;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestApproval;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestConstructionLog;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestConstructionPlan;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestDeviceManage;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestEvent;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestFileSend;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestFileShare;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestNewApproval;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestNewLog;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestNewQuality;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestProgress;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestProgressBackUp;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequestReport;
import com.welvotor.mmlib.mustarrive.bean.SubMsgRequsetPosition;
import com.welvotor.mmlib.mustarrive.bean.TextMsg;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Process-wide singleton whose only state is the activity used for dialogs and one listener, so
 * the most recently set values apply to every later send from any caller.
 */
public class MustArriveSendManager {

    /**
     * These values are compared against both message types and request types: TEXT and PICTURES
     * are written as the request type by the text and picture branches, PICTURES is checked again
     * in createMustArrive, NORMAL and PICTURES are accepted by the rate check, and VOICE is used
     * as a message-type case label in sendMustArrive.
     */
    public static final int NEWMUSTARRIVE_TYPE_NORMAL = 1001;      //普通的型必达类型,不需要单独去取值
    public static final int NEWMUSTARRIVE_TYPE_TEXT = 1002;        //文本型
    public static final int NEWMUSTARRIVE_TYPE_PICTURES = 1003;    //图片型
    public static final int NEWMUSTARRIVE_TYPE_VOICE = 1004;       //语音型

    /**
     * volatile is what lets the double-checked locking in getInstance hand other threads a fully
     * constructed manager rather than a partly initialised one.
     */
    private volatile static MustArriveSendManager instance;

    /**
     * Host activity for the loading dialog and both alert dialogs. Nothing in this class assigns
     * it, so a caller must set it before sendMustArrive, and the singleton keeps referring to it
     * until it is replaced.
     */
    public Activity mActivity;

    /**
     * Single listener, notified from createMustArrive after the server answers or after the
     * request throws. The denied branch of the permission check never reaches createMustArrive, so
     * no callback comes from that path.
     */
    private SendMustArriveRequestListener sendMustArriveListener;

    /**
     * Replaces any earlier listener. Both places that call it check for null first, so passing
     * null simply stops callbacks.
     */
    public void setSendMustArriveRequestListener(SendMustArriveRequestListener listener) {
        this.sendMustArriveListener = listener;
    }


    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private MustArriveSendManager() {

    }

    /**
     * Lazy creation with double-checked locking: the first, unlocked test skips the lock once the
     * instance exists, and the second test inside the lock stops two threads that both saw null
     * from each creating a manager.
     */
    public static MustArriveSendManager getInstance() {
        if (instance == null) {
            synchronized (MustArriveSendManager.class) {
                if (instance == null) {
                    instance = new MustArriveSendManager();
                }
            }
        }
        // Every call after the first returns the same object, so the fields above are shared by
        // all callers.
        return instance;
    }

    /**
     * 根据消息类型创建必达消息体并发送
     *
     * @param messageBean 消息MessageBean
     * @param emMessage   会话Message
     * @param reciveList  接收人列表
     */
    public void sendMustArrive(final MessageExtBean messageBean, EMMessage emMessage, final ArrayList<String> reciveList, final int sendType) {
        // Sender ID and clock offset are read once per call. The offset stored under dTimeStamp is
        // added to System.currentTimeMillis to stamp each body; for example an offset of 2000 with
        // a device clock of 1000000 gives a timestamp of 1002000.
        final String postClientID = String.valueOf(ConstantManager.getInstance().getCurrentID());
        final long serviceDelay = PreferencesUtils.getLong(ConstantManager.getInstance().getContext(), "dTimeStamp");//与服务器的时间差
        // This bean carries only a type and a body; createMustArrive copies both into a fresh
        // request bean and fills the rest. A message type that matches no case leaves both unset,
        // and the flow below still runs.
        final NewMustArriveCreateBean newMustArriveCreateBean = new NewMustArriveCreateBean();
        // Several cases use bare numbers (9100 to 9104, 9200 to 9203, 9500 to 9503), so these must
        // equal the message types exactly as the sender stores them.
        int messageBeanType = messageBean.getMessageType();
        switch (messageBeanType) {
            case MessageConstant.BasicMSG.TXT:
            case MessageConstant.BasicMSG.REPLY:
                // 字符串型
                String message;
                // Without a live EMMessage the text comes from the stored content parsed as
                // SubMsgText; with one, it is read from the message body, which the cast below
                // expects to be a text body.
                if (emMessage == null) {
                    message = ((SubMsgText) getObjectWithMsgBean(messageBean, SubMsgText.class)).getText();
                } else {
                    EMTextMessageBody emTextMessageBody = (EMTextMessageBody) emMessage.getBody();
                    message = emTextMessageBody.getMessage();
                }
                // Unlike the business cases further down, the text and picture bodies carry the
                // message ID, business type and sender, not a postClientID or timestamp, and use
                // this class's own request types.
                TextMsg textMsg = new TextMsg();
                textMsg.setMessageID(messageBean.getMessageID());
                textMsg.setBusinessType(messageBean.getBusinessType());
                textMsg.setFromID(messageBean.getFromID());
                textMsg.setTextStr(message);
                // The request type here is NEWMUSTARRIVE_TYPE_TEXT, which createMustArrive passes
                // through without extra handling.
                newMustArriveCreateBean.setType(MustArriveSendManager.NEWMUSTARRIVE_TYPE_TEXT);
                newMustArriveCreateBean.setBody(textMsg);
                break;
            case MessageConstant.BasicMSG.PIC:
                String imgURl = "";
                // Without a live message the remote URL comes from the parsed SubMsgPicBean; with
                // one, the thumbnail's local path is checked on disk.
                if (emMessage == null) {
                    SubMsgPicBean subMsgPicBean = (SubMsgPicBean) getObjectWithMsgBean(messageBean, SubMsgPicBean.class);
                    imgURl = subMsgPicBean.getRemoteUrl();
                } else {
                    EMImageMessageBody emImageMessageBody = (EMImageMessageBody) emMessage.getBody();
                    String thumbnailLocalPath = emImageMessageBody.thumbnailLocalPath();
                    // When the thumbnail file is missing, a thumbnail path is derived from the
                    // full image's local URL; when it exists, imgURl keeps its empty starting
                    // value.
                    if (!new File(thumbnailLocalPath).exists()) {
                        imgURl = EaseImageUtils.getThumbnailImagePath(emImageMessageBody.getLocalUrl());
                    }
                }
                // The picture body starts with empty text and an empty image URL; createMustArrive
                // fills the text with the current user's name and sets the URL only from a
                // non-empty image list.
                PicturesMsg picturesMsg = new PicturesMsg();
                picturesMsg.setMessageID(messageBean.getMessageID());
                picturesMsg.setBusinessType(messageBean.getBusinessType());
                picturesMsg.setFromID(messageBean.getFromID());
                picturesMsg.setTextStr("");
                picturesMsg.setImgURL("");
                // NEWMUSTARRIVE_TYPE_PICTURES is the value createMustArrive tests to find picture
                // requests, so changing it here changes that later handling.
                newMustArriveCreateBean.setType(MustArriveSendManager.NEWMUSTARRIVE_TYPE_PICTURES);
                newMustArriveCreateBean.setBody(picturesMsg);
                break;

            case MessageConstant.FunctionMsg.PROJECT_PROGRESS:
                // produce is given the message type and its result is cast to the request class,
                // so the producer must return a SubMsgRequestProgress for this type or the cast
                // throws ClassCastException.
                SubMsgRequestProgress subMsgRequestProgress = (SubMsgRequestProgress) MustArriveMessageBeanProducer.produce(messageBeanType);
                SubMsgProgress subMsgProgress = (SubMsgProgress) getObjectWithMsgBean(messageBean, SubMsgProgress.class);

                subMsgRequestProgress.setTitle(subMsgProgress.getContent());
                subMsgRequestProgress.setTextStr("");
                subMsgRequestProgress.setBuildingID(subMsgProgress.getBuildingID());
                // Layer "0" is shown as 基础工程; any other value gets 层 appended. So building A with
                // layer "3" shows A3层有一条新进度, and with layer "0" shows A基础工程有一条新进度.
                String layer = subMsgProgress.getLayer();
                if (layer.equals("0")) {
                    layer = "基础工程";
                } else {
                    layer += "层";
                }
                subMsgRequestProgress.setShowTitle(subMsgProgress.getBuildingName() + layer + "有一条新进度");
                subMsgRequestProgress.setBuildingName(subMsgProgress.getBuildingName());
                // The raw layer value is sent, not the display text built above.
                subMsgRequestProgress.setLayer(subMsgProgress.getLayer());
                subMsgRequestProgress.setGroupID(subMsgProgress.getGroupID());
                subMsgRequestProgress.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_PROGRESS);
                subMsgRequestProgress.setPostClientID(postClientID);
                // Server-adjusted timestamp; every business case below computes it the same way
                // from the offset read at the top.
                subMsgRequestProgress.setTimestamp(System.currentTimeMillis() + serviceDelay);
                newMustArriveCreateBean.setBody(subMsgRequestProgress);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_PROGRESS);
                break;

            //通知
            case MessageConstant.FunctionMsg.ANNOUNCEMENT:
                // Announcement: the title serves as both title and display title, and the content
                // and notice ID are copied as they are.
                SubMsgRequestEvent subMsgRequestEvent = (SubMsgRequestEvent) MustArriveMessageBeanProducer.produce(messageBeanType);
                SubMsgEvent subMsgEvent = (SubMsgEvent) getObjectWithMsgBean(messageBean, SubMsgEvent.class);
                subMsgRequestEvent.setTitle(subMsgEvent.getTitle());
                subMsgRequestEvent.setTextStr("");
                subMsgRequestEvent.setContent(subMsgEvent.getContent());
                subMsgRequestEvent.setNoticeID(subMsgEvent.getNoticeID());
                subMsgRequestEvent.setShowTitle(subMsgEvent.getTitle());
                subMsgRequestEvent.setGroupID(subMsgEvent.getGroupID());
                subMsgRequestEvent.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_EVENT);
                subMsgRequestEvent.setPostClientID(postClientID);
                subMsgRequestEvent.setTimestamp(System.currentTimeMillis() + serviceDelay);
                newMustArriveCreateBean.setBody(subMsgRequestEvent);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_EVENT);
                break;

            case MessageConstant.FunctionMsg.BACK_UP://进度备注
                SubMsgRequestProgressBackUp subMsgRequestProgressBackUp = (SubMsgRequestProgressBackUp)
                        MustArriveMessageBeanProducer.produce(messageBeanType);
                // Progress note: unlike the progress case, the layer always gets 层 appended, so
                // layer "0" on building A shows A0层有一条新备注. Some fields are read through getters
                // and some directly from public fields of the parsed copy.
                SubMsgBackUp subMsgBackUp = (SubMsgBackUp) getObjectWithMsgBean(messageBean, SubMsgBackUp.class);
                subMsgRequestProgressBackUp.setTextStr("");
                subMsgRequestProgressBackUp.setBuildingName(subMsgBackUp.buildingName);
                subMsgRequestProgressBackUp.setLayer(subMsgBackUp.layer);
                subMsgRequestProgressBackUp.setShowTitle(subMsgBackUp.getBuildingName() + subMsgBackUp.getLayer() + "层有一条新备注");
                subMsgRequestProgressBackUp.setBackupID(subMsgBackUp.backupID);
                subMsgRequestProgressBackUp.setDetail(subMsgBackUp.detail);
                subMsgRequestProgressBackUp.setBuildingID(subMsgBackUp.buildingID);
                subMsgRequestProgressBackUp.setGroupID(subMsgBackUp.getGroupID());
                subMsgRequestProgressBackUp.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_PROGRESSBACK);
                subMsgRequestProgressBackUp.setPostClientID(postClientID);
                subMsgRequestProgressBackUp.setTimestamp(System.currentTimeMillis() + serviceDelay);
                newMustArriveCreateBean.setBody(subMsgRequestProgressBackUp);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_PROGRESSBACK);
                break;

            case 9200://微日报

                // Daily, weekly, warning and minutes reports (9200 to 9203) all build a
                // SubMsgRequestReport with the REPORT request type; the cases differ only in where
                // the group ID is read from.
                SubMsgRequestReport subMsgRequestReport = (SubMsgRequestReport)
                        MustArriveMessageBeanProducer.produce(messageBeanType);
                SubMsgWorkReport subMsgWorkReport = (SubMsgWorkReport) getObjectWithMsgBean(messageBean, SubMsgWorkReport.class);
                subMsgRequestReport.setTitle(subMsgWorkReport.getTitle());
                subMsgRequestReport.setTextStr("");
                subMsgRequestReport.setShowTitle(subMsgWorkReport.getTitle());
                subMsgRequestReport.setCommentDetail(subMsgWorkReport.commentDeatil);
                // A record reference takes precedence over minutes: with recordInfo present its
                // report ID and type are used and the minutes ID is emptied; with only
                // mintunesInfo the report ID is emptied and the type is set to 4. If both are
                // null, these three fields keep whatever produce gave them.
                if (subMsgWorkReport.recordInfo != null) {
                    subMsgRequestReport.setReportID(subMsgWorkReport.recordInfo.reportID);
                    subMsgRequestReport.setReportType(subMsgWorkReport.recordInfo.type);
                    subMsgRequestReport.setMinutesID("");
                } else if (subMsgWorkReport.mintunesInfo != null) {
                    subMsgRequestReport.setReportID("");
                    subMsgRequestReport.setReportType(4);
                    subMsgRequestReport.setMinutesID(subMsgWorkReport.mintunesInfo.minutesID);
                }
                // The group ID is read by casting the raw content rather than the parsed copy, so
                // this line requires getContent to already be a SubMsgWorkReport instance.
                subMsgRequestReport.setGroupID(((SubMsgWorkReport) messageBean.getContent()).getGroupID());
                subMsgRequestReport.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_REPORT);
                subMsgRequestReport.setPostClientID(postClientID);
                subMsgRequestReport.setTimestamp(System.currentTimeMillis() + serviceDelay);
                newMustArriveCreateBean.setBody(subMsgRequestReport);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_REPORT);
                break;

            case 9201://微周报
                // Weekly report: the same mapping as the daily case, including the group ID read
                // from the raw content.
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_REPORT);
                SubMsgRequestReport subMsgRequestReport1 = (SubMsgRequestReport)
                        MustArriveMessageBeanProducer.produce(messageBeanType);
                SubMsgWorkReport subMsgWorkReport1 = (SubMsgWorkReport) getObjectWithMsgBean(messageBean, SubMsgWorkReport.class);
                subMsgRequestReport1.setTitle(subMsgWorkReport1.getTitle());
                subMsgRequestReport1.setTextStr("");
                subMsgRequestReport1.setShowTitle(subMsgWorkReport1.getTitle());
                subMsgRequestReport1.setCommentDetail(subMsgWorkReport1.commentDeatil);
                if (subMsgWorkReport1.recordInfo != null) {
                    subMsgRequestReport1.setReportID(subMsgWorkReport1.recordInfo.reportID);
                    subMsgRequestReport1.setReportType(subMsgWorkReport1.recordInfo.type);
                    subMsgRequestReport1.setMinutesID("");
                } else if (subMsgWorkReport1.mintunesInfo != null) {
                    subMsgRequestReport1.setReportID("");
                    subMsgRequestReport1.setReportType(4);
                    subMsgRequestReport1.setMinutesID(subMsgWorkReport1.mintunesInfo.minutesID);
                }
                subMsgRequestReport1.setGroupID(((SubMsgWorkReport) messageBean.getContent()).getGroupID());
                subMsgRequestReport1.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_REPORT);
                subMsgRequestReport1.setPostClientID(postClientID);
                subMsgRequestReport1.setTimestamp(System.currentTimeMillis() + serviceDelay);
                newMustArriveCreateBean.setBody(subMsgRequestReport1);
                break;
            case 9202://微告警

                // Warning report: the same mapping, except that the group ID comes from the parsed
                // copy, so the raw content may be any object GsonUtils can map.
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_REPORT);
                SubMsgRequestReport subMsgRequestReport2 = (SubMsgRequestReport)
                        MustArriveMessageBeanProducer.produce(messageBeanType);
                SubMsgWorkReport subMsgWorkReport2 = (SubMsgWorkReport) getObjectWithMsgBean(messageBean, SubMsgWorkReport.class);
                subMsgRequestReport2.setTitle(subMsgWorkReport2.getTitle());
                subMsgRequestReport2.setTextStr("");
                subMsgRequestReport2.setShowTitle(subMsgWorkReport2.getTitle());
                subMsgRequestReport2.setCommentDetail(subMsgWorkReport2.commentDeatil);
                if (subMsgWorkReport2.recordInfo != null) {
                    subMsgRequestReport2.setReportID(subMsgWorkReport2.recordInfo.reportID);
                    subMsgRequestReport2.setReportType(subMsgWorkReport2.recordInfo.type);
                    subMsgRequestReport2.setMinutesID("");
                } else if (subMsgWorkReport2.mintunesInfo != null) {
                    subMsgRequestReport2.setReportID("");
                    subMsgRequestReport2.setReportType(4);
                    subMsgRequestReport2.setMinutesID(subMsgWorkReport2.mintunesInfo.minutesID);
                }
                subMsgRequestReport2.setGroupID((subMsgWorkReport2.getGroupID()));
                subMsgRequestReport2.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_REPORT);
                subMsgRequestReport2.setPostClientID(postClientID);
                subMsgRequestReport2.setTimestamp(System.currentTimeMillis() + serviceDelay);
                newMustArriveCreateBean.setBody(subMsgRequestReport2);
                break;

            case 9203://微纪要
                // Minutes report: every field is set exactly as in the warning case, group ID
                // included.
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_REPORT);
                SubMsgRequestReport subMsgRequestReport3 = (SubMsgRequestReport)
                        MustArriveMessageBeanProducer.produce(messageBeanType);
                SubMsgWorkReport subMsgWorkReport3 = (SubMsgWorkReport) getObjectWithMsgBean(messageBean, SubMsgWorkReport.class);
                subMsgRequestReport3.setTitle(subMsgWorkReport3.getTitle());
                subMsgRequestReport3.setTextStr("");
                subMsgRequestReport3.setShowTitle(subMsgWorkReport3.getTitle());
                subMsgRequestReport3.setCommentDetail(subMsgWorkReport3.commentDeatil);
                if (subMsgWorkReport3.recordInfo != null) {
                    subMsgRequestReport3.setReportID(subMsgWorkReport3.recordInfo.reportID);
                    subMsgRequestReport3.setReportType(subMsgWorkReport3.recordInfo.type);
                    subMsgRequestReport3.setMinutesID("");
                } else if (subMsgWorkReport3.mintunesInfo != null) {
                    subMsgRequestReport3.setReportID("");
                    subMsgRequestReport3.setReportType(4);
                    subMsgRequestReport3.setMinutesID(subMsgWorkReport3.mintunesInfo.minutesID);
                }
                subMsgRequestReport3.setGroupID(subMsgWorkReport3.getGroupID());
                subMsgRequestReport3.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_REPORT);
                subMsgRequestReport3.setPostClientID(postClientID);
                subMsgRequestReport3.setTimestamp(System.currentTimeMillis() + serviceDelay);
                newMustArriveCreateBean.setBody(subMsgRequestReport3);
                break;

            case 9101://施工日志工点日志

                // Site construction log: the log title is both title and display title, and the
                // comment detail is passed on unchanged even if empty.
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_CONSTRUCTIONLOG);
                SubMsgRequestConstructionLog subMsgRequestConstructionLog =
                        (SubMsgRequestConstructionLog) MustArriveMessageBeanProducer.produce(messageBeanType);
                SubMsgConstructionLog subMsgConstructionLog = (SubMsgConstructionLog) getObjectWithMsgBean(messageBean, SubMsgConstructionLog.class);
                subMsgRequestConstructionLog.setCommentDetail(subMsgConstructionLog.commentDeatil);
                subMsgRequestConstructionLog.setShowTitle(subMsgConstructionLog.getTitle());
                subMsgRequestConstructionLog.setConstructionLogID(subMsgConstructionLog.constructionLogID);
                subMsgRequestConstructionLog.setTitle(subMsgConstructionLog.getTitle());
                subMsgRequestConstructionLog.setTextStr("");
                subMsgRequestConstructionLog.setGroupID(subMsgConstructionLog.getGroupID());
                subMsgRequestConstructionLog.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_CONSTRUCTIONLOG);
                subMsgRequestConstructionLog.setPostClientID(postClientID);
                subMsgRequestConstructionLog.setTimestamp(System.currentTimeMillis() + serviceDelay);
                newMustArriveCreateBean.setBody(subMsgRequestConstructionLog);

                break;

            case 9100://工程师日志、监测日志
                // Engineer and monitoring logs share the construction log request type with case
                // 9101 but fill some fields differently.
                SubMsgRequestConstructionLog subMsgRequestConstructionLog1 = (SubMsgRequestConstructionLog)
                        MustArriveMessageBeanProducer.produce(messageBeanType);
                SubMsgConstructionLog subMsgConstructionLog1 = (SubMsgConstructionLog) getObjectWithMsgBean(messageBean, SubMsgConstructionLog.class);
                // A null or empty comment detail falls back to the title, so a log with comment ""
                // and title T sends T as its comment detail.
                subMsgRequestConstructionLog1.setCommentDetail(subMsgConstructionLog1.commentDeatil != null && !subMsgConstructionLog1.commentDeatil.isEmpty() ? subMsgConstructionLog1.commentDeatil : subMsgConstructionLog1.getTitle());
                subMsgRequestConstructionLog1.setShowTitle(subMsgConstructionLog1.getTitle());
                subMsgRequestConstructionLog1.setConstructionLogID(subMsgConstructionLog1.constructionLogID);
                // The request title is the message's display string, not the log title used in
                // case 9101.
                subMsgRequestConstructionLog1.setTitle(messageBean.getShowDetailStr());
                subMsgRequestConstructionLog1.setTextStr("");
                subMsgRequestConstructionLog1.setGroupID(subMsgConstructionLog1.getGroupID());
                subMsgRequestConstructionLog1.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_CONSTRUCTIONLOG);
                subMsgRequestConstructionLog1.setPostClientID(postClientID);
                subMsgRequestConstructionLog1.setTimestamp(System.currentTimeMillis() + serviceDelay);
                newMustArriveCreateBean.setBody(subMsgRequestConstructionLog1);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_CONSTRUCTIONLOG);

                break;

            case MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT:
                // Device comment: comment details are copied and the breakdown description is sent
                // empty. The breakdown case below copies the same device fields but does the
                // reverse with these two.
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_DEVICE);
                SubMsgRequestDeviceManage subMsgRequestDeviceManage =
                        (SubMsgRequestDeviceManage) MustArriveMessageBeanProducer.produce(messageBeanType);
                SubMsgDeviceManage subMsgDeviceManage = (SubMsgDeviceManage) getObjectWithMsgBean(messageBean, SubMsgDeviceManage.class);
                subMsgRequestDeviceManage.setCommentDetails(subMsgDeviceManage.getCommentDetails());
                subMsgRequestDeviceManage.setBreakdownDes("");
                subMsgRequestDeviceManage.setTextStr("");
                subMsgRequestDeviceManage.setShowTitle(subMsgDeviceManage.getTitle());
                subMsgRequestDeviceManage.setTitle(subMsgDeviceManage.getTitle());
                subMsgRequestDeviceManage.setDeviceID(subMsgDeviceManage.getDeviceID());
                subMsgRequestDeviceManage.setDeviceInfo(subMsgDeviceManage.getDeviceInfo());
                subMsgRequestDeviceManage.setDeviceModel(subMsgDeviceManage.getDeviceModel());
                subMsgRequestDeviceManage.setDeviceName(subMsgDeviceManage.getDeviceName());
                subMsgRequestDeviceManage.setShowNum(subMsgDeviceManage.getShowNum());
                subMsgRequestDeviceManage.setStatus(subMsgDeviceManage.getStatus());
                subMsgRequestDeviceManage.setGroupID(subMsgDeviceManage.getGroupID());
                subMsgRequestDeviceManage.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_DEVICE);
                subMsgRequestDeviceManage.setPostClientID(postClientID);
                subMsgRequestDeviceManage.setTimestamp(System.currentTimeMillis() + serviceDelay);
                newMustArriveCreateBean.setBody(subMsgRequestDeviceManage);
                break;

            case MessageConstant.DeviceManagerType.DEVICEMANAGER_POST:
                SubMsgRequestDeviceManage subMsgRequestBreakDownDeviceManage =
                        (SubMsgRequestDeviceManage) MustArriveMessageBeanProducer.produce(messageBeanType);
                SubMsgDeviceManage subMsgBreakDownDeviceManage = (SubMsgDeviceManage) getObjectWithMsgBean(messageBean, SubMsgDeviceManage.class);
                // Device breakdown: the breakdown description is copied and the comment details
                // are emptied further down, mirroring the comment case.
                subMsgRequestBreakDownDeviceManage.setBreakdownDes(subMsgBreakDownDeviceManage.getBreakdownDes());
                subMsgRequestBreakDownDeviceManage.setTextStr("");
                subMsgRequestBreakDownDeviceManage.setShowTitle(subMsgBreakDownDeviceManage.getTitle());
                subMsgRequestBreakDownDeviceManage.setTitle(subMsgBreakDownDeviceManage.getTitle());
                subMsgRequestBreakDownDeviceManage.setDeviceID(subMsgBreakDownDeviceManage.getDeviceID());
                subMsgRequestBreakDownDeviceManage.setDeviceInfo(subMsgBreakDownDeviceManage.getDeviceInfo());
                subMsgRequestBreakDownDeviceManage.setDeviceModel(subMsgBreakDownDeviceManage.getDeviceModel());
                subMsgRequestBreakDownDeviceManage.setDeviceName(subMsgBreakDownDeviceManage.getDeviceName());
                subMsgRequestBreakDownDeviceManage.setShowNum(subMsgBreakDownDeviceManage.getShowNum());
                subMsgRequestBreakDownDeviceManage.setStatus(subMsgBreakDownDeviceManage.getStatus());
                subMsgRequestBreakDownDeviceManage.setGroupID(subMsgBreakDownDeviceManage.getGroupID());
                subMsgRequestBreakDownDeviceManage.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_DEVICE);
                subMsgRequestBreakDownDeviceManage.setPostClientID(postClientID);
                subMsgRequestBreakDownDeviceManage.setTimestamp(System.currentTimeMillis() + serviceDelay);
                subMsgRequestBreakDownDeviceManage.setCommentDetails("");
                newMustArriveCreateBean.setBody(subMsgRequestBreakDownDeviceManage);
                // The DEVICE request type is set here after the body; the comment case sets the
                // same type before building its body.
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_DEVICE);
                break;

            case 9500: //施工方案
                // Plan cases build the request directly rather than through the producer. 9500
                // uses the CONPLAN request type; 9501, 9502 and 9503 use CONPLANITEM.
                SubMsgRequestConstructionPlan subMsgRequestConstructionPlan = new SubMsgRequestConstructionPlan();
                SubMsgConstructionPlan subMsgConstructionPlan = (SubMsgConstructionPlan) getObjectWithMsgBean(messageBean, SubMsgConstructionPlan.class);
                subMsgRequestConstructionPlan.setTitle(subMsgConstructionPlan.getTitle());
                subMsgRequestConstructionPlan.setCommentDetails(subMsgConstructionPlan.getCommentDetails());
                subMsgRequestConstructionPlan.setGroupID(subMsgConstructionPlan.getGroupID());
                subMsgRequestConstructionPlan.setItemID(subMsgConstructionPlan.getItemID());
                subMsgRequestConstructionPlan.setItemName(subMsgConstructionPlan.getItemName());
                subMsgRequestConstructionPlan.setLocationName(subMsgConstructionPlan.getLocationName());
                subMsgRequestConstructionPlan.setPlanID(subMsgConstructionPlan.getPlanID());
                subMsgRequestConstructionPlan.setPlanType(subMsgConstructionPlan.getPlanType());
                subMsgRequestConstructionPlan.setTimestamp(serviceDelay + System.currentTimeMillis());
                subMsgRequestConstructionPlan.setShowTitle(StringUtils.checkEmpty(subMsgConstructionPlan.getTitle()) ? subMsgConstructionPlan.getLocationName() + subMsgConstructionPlan.getItemName() : subMsgConstructionPlan.getTitle());
                subMsgRequestConstructionPlan.setTextStr("");
                subMsgRequestConstructionPlan.setPostClientID(postClientID);
                subMsgRequestConstructionPlan.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_CONPLAN);
                newMustArriveCreateBean.setBody(subMsgRequestConstructionPlan);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_CONPLAN);
                break;

            case 9502: //施工方案审批
                SubMsgRequestConstructionPlan subMsgRequestConstructionPlan2 = new SubMsgRequestConstructionPlan();
                // Plan approval maps every field exactly as case 9500 and differs only in its
                // request type.
                SubMsgConstructionPlan subMsgConstructionPlan2 = (SubMsgConstructionPlan) getObjectWithMsgBean(messageBean, SubMsgConstructionPlan.class);
                subMsgRequestConstructionPlan2.setTitle(subMsgConstructionPlan2.getTitle());
                subMsgRequestConstructionPlan2.setCommentDetails(subMsgConstructionPlan2.getCommentDetails());
                subMsgRequestConstructionPlan2.setGroupID(subMsgConstructionPlan2.getGroupID());
                subMsgRequestConstructionPlan2.setItemID(subMsgConstructionPlan2.getItemID());
                subMsgRequestConstructionPlan2.setItemName(subMsgConstructionPlan2.getItemName());
                subMsgRequestConstructionPlan2.setLocationName(subMsgConstructionPlan2.getLocationName());
                subMsgRequestConstructionPlan2.setPlanID(subMsgConstructionPlan2.getPlanID());
                subMsgRequestConstructionPlan2.setPlanType(subMsgConstructionPlan2.getPlanType());
                subMsgRequestConstructionPlan2.setTimestamp(serviceDelay + System.currentTimeMillis());
                subMsgRequestConstructionPlan2.setShowTitle(StringUtils.checkEmpty(subMsgConstructionPlan2.getTitle()) ? subMsgConstructionPlan2.getLocationName() + subMsgConstructionPlan2.getItemName() : subMsgConstructionPlan2.getTitle());
                subMsgRequestConstructionPlan2.setTextStr("");
                subMsgRequestConstructionPlan2.setPostClientID(postClientID);
                subMsgRequestConstructionPlan2.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_CONPLANITEM);
                newMustArriveCreateBean.setBody(subMsgRequestConstructionPlan2);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_CONPLANITEM);
                break;

            case 9503://专项方案

                SubMsgRequestConstructionPlan subMsgRequestConstructionPlan3 = new SubMsgRequestConstructionPlan();
                SubMsgConstructionPlan subMsgConstructionPlan3 = (SubMsgConstructionPlan) getObjectWithMsgBean(messageBean, SubMsgConstructionPlan.class);
                // For this case the title itself is location plus item name, while the display
                // title still prefers the plan's own title when checkEmpty does not flag it.
                subMsgRequestConstructionPlan3.setTitle(subMsgConstructionPlan3.getLocationName() + subMsgConstructionPlan3.getItemName());
                subMsgRequestConstructionPlan3.setCommentDetails(subMsgConstructionPlan3.getCommentDetails());
                subMsgRequestConstructionPlan3.setGroupID(subMsgConstructionPlan3.getGroupID());
                subMsgRequestConstructionPlan3.setItemID(subMsgConstructionPlan3.getItemID());
                subMsgRequestConstructionPlan3.setItemName(subMsgConstructionPlan3.getItemName());
                subMsgRequestConstructionPlan3.setLocationName(subMsgConstructionPlan3.getLocationName());
                subMsgRequestConstructionPlan3.setPlanID(subMsgConstructionPlan3.getPlanID());
                subMsgRequestConstructionPlan3.setPlanType(subMsgConstructionPlan3.getPlanType());
                subMsgRequestConstructionPlan3.setTimestamp(serviceDelay + System.currentTimeMillis());
                subMsgRequestConstructionPlan3.setShowTitle(StringUtils.checkEmpty(subMsgConstructionPlan3.getTitle()) ? subMsgConstructionPlan3.getLocationName() + subMsgConstructionPlan3.getItemName() : subMsgConstructionPlan3.getTitle());
                subMsgRequestConstructionPlan3.setTextStr("");
                subMsgRequestConstructionPlan3.setPostClientID(postClientID);
                subMsgRequestConstructionPlan3.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_CONPLANITEM);
                newMustArriveCreateBean.setBody(subMsgRequestConstructionPlan3);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_CONPLANITEM);
                break;
            case 9501://项目方案

                // Project plan uses the same title rule, field mapping and request type as the
                // special plan case above.
                SubMsgRequestConstructionPlan subMsgRequestProjectPlan3 = new SubMsgRequestConstructionPlan();
                SubMsgConstructionPlan subMsgProjectPlan3 = (SubMsgConstructionPlan) getObjectWithMsgBean(messageBean, SubMsgConstructionPlan.class);
                subMsgRequestProjectPlan3.setTitle(subMsgProjectPlan3.getLocationName() + subMsgProjectPlan3.getItemName());
                subMsgRequestProjectPlan3.setCommentDetails(subMsgProjectPlan3.getCommentDetails());
                subMsgRequestProjectPlan3.setGroupID(subMsgProjectPlan3.getGroupID());
                subMsgRequestProjectPlan3.setItemID(subMsgProjectPlan3.getItemID());
                subMsgRequestProjectPlan3.setItemName(subMsgProjectPlan3.getItemName());
                subMsgRequestProjectPlan3.setLocationName(subMsgProjectPlan3.getLocationName());
                subMsgRequestProjectPlan3.setPlanID(subMsgProjectPlan3.getPlanID());
                subMsgRequestProjectPlan3.setPlanType(subMsgProjectPlan3.getPlanType());
                subMsgRequestProjectPlan3.setTimestamp(serviceDelay + System.currentTimeMillis());
                subMsgRequestProjectPlan3.setShowTitle(StringUtils.checkEmpty(subMsgProjectPlan3.getTitle()) ? subMsgProjectPlan3.getLocationName() + subMsgProjectPlan3.getItemName() : subMsgProjectPlan3.getTitle());
                subMsgRequestProjectPlan3.setTextStr("");
                subMsgRequestProjectPlan3.setPostClientID(postClientID);
                subMsgRequestProjectPlan3.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_CONPLANITEM);
                newMustArriveCreateBean.setBody(subMsgRequestProjectPlan3);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_CONPLANITEM);
                break;
            case MessageConstant.ApprovalMsg.NEW:
            case MessageConstant.ApprovalMsg.AGREE:
            case MessageConstant.ApprovalMsg.AGREE_AND_COMMENT:
            case MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED:
            case MessageConstant.ApprovalMsg.CARBON_COPY:
            case MessageConstant.ApprovalMsg.APPROVAL_REVOKE:
            case MessageConstant.ApprovalMsg.DISAGREE:
                SubMsgRequestApproval subMsgRequestApproval = new SubMsgRequestApproval();
                // All seven older approval outcomes share this mapping; the audit status becomes
                // applyStatus and the audit type becomes applyType, so the body tells them apart
                // by those values rather than by the message type.
                SubMsgAudit subMsgAudit = (SubMsgAudit) getObjectWithMsgBean(messageBean, SubMsgAudit.class);
                subMsgRequestApproval.setTimestamp(System.currentTimeMillis() + serviceDelay);
                subMsgRequestApproval.setApplyID(subMsgAudit.getApplyID());
                subMsgRequestApproval.setApplyStatus(subMsgAudit.getAuditStatus());
                subMsgRequestApproval.setApplyType(subMsgAudit.getType());
                subMsgRequestApproval.setCommentDetails(subMsgAudit.getComments());
                // The audit title serves as both display title and title, and the audit comments
                // become the comment details.
                subMsgRequestApproval.setShowTitle(subMsgAudit.getTitle());
                subMsgRequestApproval.setTitle(subMsgAudit.getTitle());
                subMsgRequestApproval.setGroupID(subMsgAudit.getGroupID());
                subMsgRequestApproval.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_APPROVAL);
                subMsgRequestApproval.setPostClientID(postClientID);
                subMsgRequestApproval.setTextStr("");
                newMustArriveCreateBean.setBody(subMsgRequestApproval);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_APPROVAL);
                break;

            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE://发送企业云盘文件
                SubMsgFileSendMcloudFile subMsgFileMcloudFile = (SubMsgFileSendMcloudFile) getObjectWithMsgBean(messageBean, SubMsgFileSendMcloudFile.class);
                String unSUffix = subMsgFileMcloudFile.getSuffix();
                // The file name gets a dot and the suffix when a suffix is present, so report with
                // pdf shows report.pdf; a suffix that checkEmpty flags leaves the bare name.
                String showTitle = StringUtils.checkEmpty(unSUffix) ? subMsgFileMcloudFile.getFileName() : subMsgFileMcloudFile.getFileName() + "." + unSUffix;
                SubMsgRequestFileSend subMsgRequestFileSend = new SubMsgRequestFileSend();
                subMsgRequestFileSend.setPostClientID(postClientID);
                subMsgRequestFileSend.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_FILE_SEND);
                subMsgRequestFileSend.setSuffix(unSUffix);
                subMsgRequestFileSend.setTextStr("");
                subMsgRequestFileSend.setFileID(subMsgFileMcloudFile.getFileID());
                subMsgRequestFileSend.setFileSize(subMsgFileMcloudFile.getFileSize());
                subMsgRequestFileSend.setFolderID(subMsgFileMcloudFile.getFolderID());
                subMsgRequestFileSend.setShowTitle(showTitle);
                // The file's owning group is sent as belongGroupID; this body sets no groupID
                // field.
                subMsgRequestFileSend.setBelongGroupID(subMsgFileMcloudFile.getBelongGroupID());
                newMustArriveCreateBean.setBody(subMsgRequestFileSend);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_FILE_SEND);
                break;

            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SHARE_TYPE://分享企业云盘文件
                // Sharing a file or folder: name, suffix, share ID, URL, folder, creator and the
                // isDir flag are copied from the parsed share content.
                SubMsgFileOrFolderShareMcloud subMsgFileOrFolderShareMcloud = (SubMsgFileOrFolderShareMcloud) getObjectWithMsgBean(messageBean, SubMsgFileOrFolderShareMcloud.class);
                String fileName = "";
                String fileSuffix = subMsgFileOrFolderShareMcloud.getSuffix();
                if (StringUtils.checkEmpty(fileSuffix)) {
                    fileName = subMsgFileOrFolderShareMcloud.getFileName();
                } else {
                    fileName = subMsgFileOrFolderShareMcloud.getFileName() + "." + fileSuffix;
                }
                SubMsgRequestFileShare subMsgRequestFileShare = new SubMsgRequestFileShare();
                subMsgRequestFileShare.setFileID(subMsgFileOrFolderShareMcloud.getFileID());
                subMsgRequestFileShare.setFileName(subMsgFileOrFolderShareMcloud.getFileName());
                subMsgRequestFileShare.setFileSize(subMsgFileOrFolderShareMcloud.getFileSize());
                subMsgRequestFileShare.setShareID(subMsgFileOrFolderShareMcloud.getShareID());
                subMsgRequestFileShare.setShareURL(subMsgFileOrFolderShareMcloud.getShareURL());
                subMsgRequestFileShare.setCreateClientID(subMsgFileOrFolderShareMcloud.getCreateClientID());
                subMsgRequestFileShare.setFolderID(subMsgFileOrFolderShareMcloud.getFolderID());
                subMsgRequestFileShare.setFsMetaID(subMsgFileOrFolderShareMcloud.getFsMetaID());
                subMsgRequestFileShare.setIsDir(subMsgFileOrFolderShareMcloud.getIsDir());
                subMsgRequestFileShare.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_FILE_SHARE);
                subMsgRequestFileShare.setPostClientID(postClientID);
                // The display title is fixed text rather than the file name.
                subMsgRequestFileShare.setShowTitle("我分享了文件");
                subMsgRequestFileShare.setSuffix(subMsgFileOrFolderShareMcloud.getSuffix());
                subMsgRequestFileShare.setTextStr("");
                subMsgRequestFileShare.setTimestamp(System.currentTimeMillis() + serviceDelay);
                newMustArriveCreateBean.setBody(subMsgRequestFileShare);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_FILE_SHARE);
                break;

            case NEWMUSTARRIVE_TYPE_VOICE:
                // Matches a message whose type equals NEWMUSTARRIVE_TYPE_VOICE: after a toast it
                // sends a newly constructed SubMsgRequsetPosition with no fields set and the
                // POSITION request type.
                ToastUtils.showShort("位置消息");
                newMustArriveCreateBean.setBody(new SubMsgRequsetPosition());
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_POSITION);
                break;

            case 9102://工程师、技术联系单
            case 9103:
            case 9104:
                // Engineer log and technical contact forms (9102 to 9104) share one mapping to
                // SubMsgRequestNewLog, with the form's title as both title and display title.
                SubMsgNewLog subMsgNewLog = (SubMsgNewLog) getObjectWithMsgBean(messageBean, SubMsgNewLog.class);
                SubMsgRequestNewLog subMsgNewLog1 = new SubMsgRequestNewLog();
                subMsgNewLog1.setGroupID(subMsgNewLog.getGroupID());
                subMsgNewLog1.setPostClientID(postClientID);
                subMsgNewLog1.setTextStr("");
                subMsgNewLog1.setTimestamp(System.currentTimeMillis() + serviceDelay);
                subMsgNewLog1.setMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_NEWLOG);
                // Comment, form data ID, log ID and model ID and name are copied so the body
                // identifies the exact form entry.
                subMsgNewLog1.setComment(subMsgNewLog.getComment());
                subMsgNewLog1.setFormDataID(subMsgNewLog.getFormDataID());
                subMsgNewLog1.setLogID(subMsgNewLog.getLogID());
                subMsgNewLog1.setModelID(subMsgNewLog.getModelID());
                subMsgNewLog1.setModelName(subMsgNewLog.getModelName());
                subMsgNewLog1.setShowTitle(subMsgNewLog.getTitle());
                subMsgNewLog1.setTitle(subMsgNewLog.getTitle());
                newMustArriveCreateBean.setBody(subMsgNewLog1);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_NEWLOG);
                break;

            case MessageConstant.ApprovalMsg.APPROVAL_NEWSEND:
            case MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND:
                SubMsgNewApproval subMsgNewApproval = (SubMsgNewApproval) getObjectWithMsgBean(messageBean, SubMsgNewApproval.class);
                // Built through the request's Builder; the display title puts 审批： before the
                // content, so content C shows as 审批：C.
                SubMsgRequestNewApproval subMsgRequestNewApproval = new SubMsgRequestNewApproval.Builder()
                        .withGroupID(subMsgNewApproval.getGroupID())
                        .withPostClientID(postClientID)
                        .withModelID(subMsgNewApproval.getModelID())
                        .withCreateTime(subMsgNewApproval.getCreateTime())
                        .withApprovedID(subMsgNewApproval.getApprovedID())
                        .withMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_NEW_APPROVAL)
                        .withContent(subMsgNewApproval.getContent())
                        .withShowTitle("审批：" + subMsgNewApproval.getContent())
                        .withStatus(subMsgNewApproval.getStatus())
                        .withTextStr("")
                        .withTimestamp(System.currentTimeMillis() + serviceDelay)
                        .withTitle(subMsgNewApproval.getTitle())
                        .build();
                newMustArriveCreateBean.setBody(subMsgRequestNewApproval);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_NEW_APPROVAL);
                break;
            case MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.QualityMsg.QULITY_CHECKE_REPLY:
            case MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT:
            case MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY:
            case MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT:
                // isQulityByType chooses the prefix: quality types get 质量 and safety types get 安全
                // before the content title, so a quality message titled X shows 质量X. Both families
                // share the NEW_QUALITY request type.
                String messageTypeString = BusinessTextHelper.isQulityByType(messageBeanType) ? "质量" : "安全";
                SubMsgNewQuality subMsgNewQuality = (SubMsgNewQuality) getObjectWithMsgBean(messageBean, SubMsgNewQuality.class);
                SubMsgRequestNewQuality subMsgRequestNewQuality = new SubMsgRequestNewQuality.Builder()
                        .withGroupID(subMsgNewQuality.getGroupID())
                        .withPostClientID(postClientID)
                        .withCreateTime(subMsgNewQuality.getCreateTime())
                        .withQualityID(subMsgNewQuality.getQualityID())
                        .withMustArriveType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_NEW_QUALITY)
                        .withContentTitle(subMsgNewQuality.getContentTitle())
                        .withQualityTitle(subMsgNewQuality.getQualityTitle())
                        .withQuaType(subMsgNewQuality.getQuaType())
                        .withShowTitle(messageTypeString + subMsgNewQuality.getContentTitle())
                        .withStatus(subMsgNewQuality.getStatus())
                        .withTextStr("")
                        .withTimestamp(System.currentTimeMillis() + serviceDelay)
                        .withTroubleID(subMsgNewQuality.getTroubleID())
                        .build();
                newMustArriveCreateBean.setBody(subMsgRequestNewQuality);
                newMustArriveCreateBean.setType(MustArriveMessageBeanProducer.MUSTARRVIED_REQUEST_NEW_QUALITY);
                break;

            default:
                // An unlisted type leaves the create bean without type or body; the permission
                // check still runs and, if allowed, that bean is posted.
                break;
        }
        // The loading dialog is shown before the permission check. Every path after this point
        // must dismiss it: the illegal branch dismisses it here, and the legal branch dismisses it
        // in onResult, or in createMustArrive's catch when the request cannot be sent.
        DialogTool.showLoadingDialog(mActivity, "加载中...", false);
        // Final local handed to the anonymous callback, which runs only after the asynchronous
        // check answers.
        final MessageExtBean mb = messageBean;
        // Permission check for the /createMustArrive operation; its callback alone decides whether
        // createMustArrive runs.
        GroupLevelManage.getInstance().asyncCheckOperationIsLegal(
                "/createMustArrive", "", new GroupLevelManage.CheckCallBack() {
                    @Override
                    public void checkResult(boolean isLegal, String message) {
                        if (isLegal) {
                            // A new empty image list is passed, so in createMustArrive imgs.size()
                            // is 0 and a picture body keeps the empty URL set earlier.
                            createMustArrive(mb, new ArrayList<String>(), newMustArriveCreateBean, reciveList, sendType);
                        } else {
                            // Denied: the loading dialog is closed and the message from the check
                            // is shown in an alert; the listener is not called on this path.
                            DialogTool.dismissLoadingDialog();
                            // The button's click handler does nothing itself.
                            new AlertDialog(mActivity).builder().setMsg(message)
                                    .setNegativeButton("我知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    }).show();
                        }
                    }
                });

    }


    /**
     * 创建必达
     */
    private void createMustArrive(final MessageExtBean messageBean, ArrayList<String> imgs, final NewMustArriveCreateBean newMustArriveCreateBean, final ArrayList<String> reciverList, final int type) {
        // Sender ID and offset are read again here, so the post uses the offset stored when the
        // permission check answers, not the one from when sendMustArrive started.
        final String postClientID = String.valueOf(ConstantManager.getInstance().getCurrentID());
        final long serviceDelay = PreferencesUtils.getLong(ConstantManager.getInstance().getContext(), "dTimeStamp");//与服务器的时间差
        // One server-adjusted instant is used as both post time and send time below.
        long sendTime = System.currentTimeMillis() + serviceDelay;
        // A fresh request bean takes the prepared type and body; every other request field is
        // filled in this method.
        NewMustArriveCreateBean requestNewMustArriveCreateBean = new NewMustArriveCreateBean();
        requestNewMustArriveCreateBean.setType(newMustArriveCreateBean.getType());
        requestNewMustArriveCreateBean.setBody(newMustArriveCreateBean.getBody());

        // Only picture requests get extra handling: the first image, if any, becomes the image
        // URL, and the text becomes the current user's name followed by 提醒你尽快查看消息.
        if (newMustArriveCreateBean.getType() == MustArriveSendManager.NEWMUSTARRIVE_TYPE_PICTURES) {
            PicturesMsg picturesMsg = (PicturesMsg) requestNewMustArriveCreateBean.getBody();
            if (imgs.size() > 0) {
                picturesMsg.setImgURL(imgs.get(0));
            }

            picturesMsg.setTextStr(ConstantManager.getInstance().getCurrentUserName() + "提醒你尽快查看消息");

        }

        requestNewMustArriveCreateBean.setPostClientID(postClientID);
        // For an empty list a new empty list is sent; a non-empty list is sent as passed.
        if (imgs.size() <= 0) {
            imgs = new ArrayList<>();
        }
        requestNewMustArriveCreateBean.setImgs(imgs);
        // Recipients and send type are taken unchanged from the sendMustArrive call.
        requestNewMustArriveCreateBean.setReciveList(reciverList);
        requestNewMustArriveCreateBean.setSendType(type);
        requestNewMustArriveCreateBean.setPostTime(sendTime);
        requestNewMustArriveCreateBean.setSendTime(sendTime);
        // Delay is fixed at 0 while post and send time are the same value.
        requestNewMustArriveCreateBean.setTimeDelay(0L);
        // The response data is declared as plain Object because only the success flag, status and
        // info are used.
        final Type objectType = JSONResponseHandler.makeSubEntityType(Object.class);
        try {
            // Posts the request as JSON to mustarrive/create, tagged with this manager; an
            // XZHTTPException raised while issuing it is handled in the catch below.
            new XZPostBuilder()
                    .addRequestURL("mustarrive/create")
                    .addJsonData(requestNewMustArriveCreateBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(objectType) {
                        @Override
                        public void onResult(boolean success, ReponseBean response) {
                            // The dialog shown in sendMustArrive is closed first, before either
                            // outcome is handled.
                            DialogTool.dismissLoadingDialog();
                            if (success) {
                                // The time is recomputed from the current offset and clock, then
                                // stored under fastMustArriveTime plus the message ID, or plus the
                                // local ID when the message ID is empty;
                                // isSendMustArriveWithMessageModel reads the same key for its
                                // five-minute rule.
                                long nowTime = PreferencesUtils.getLong(ConstantManager.getInstance().getContext(), "dTimeStamp") + System.currentTimeMillis();
                                String key = "fastMustArriveTime" + (TextUtils.isEmpty(messageBean.getMessageID()) ? messageBean.getLocalID() : messageBean.getMessageID());
                                String value = String.valueOf(nowTime);
                                XZKVStore.getInstance().insertOrUpdate(key, value);
                                ToastUtils.showShort("已发送提醒");
                            } else {
                                // On failure only the group-level permission error shows an alert,
                                // with the server's info; any other failure is reported only
                                // through the listener.
                                if (response.getStatus() == GroupLevelManage.GROUP_LEVEL_ERR_CODE) {
                                    new AlertDialog(mActivity).builder().setMsg(response.getInfo())
                                            .setNegativeButton("我知道了", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            }).show();
                                }
                            }
                            // Runs after both success and failure, once the dialog and any alert
                            // are handled.
                            if (sendMustArriveListener != null) {
                                sendMustArriveListener.sendMustArriveRequestCallBack(success);
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // The request could not be issued: the dialog is closed and the listener is told
            // false.
            DialogTool.dismissLoadingDialog();
            if (sendMustArriveListener != null) {
                sendMustArriveListener.sendMustArriveRequestCallBack(false);
            }
            // Logged under the MEETINGAPPOINTMENT tag as the error code followed by the message.
            XLog.e("MEETINGAPPOINTMENT", e.getErrCode() + e.getErrMsg());
        }


    }

    /**
     * 判断目前的消息类型是否能用 fastMustArrive，并限制提醒间隔
     */
    public boolean isSendMustArriveWithMessageModel(MessageExtBean messageBean) {
        // Two stages: the message type must appear in the list below, then the per-message
        // five-minute rule is applied.
        boolean isSuccess = false;
        switch (messageBean.getMessageType()) {
            // Supported types; a new must-arrive type needs a case here as well as in
            // sendMustArrive, or this check will reject it with the unsupported toast.
            case MustArriveSendManager.NEWMUSTARRIVE_TYPE_NORMAL:
            case MustArriveSendManager.NEWMUSTARRIVE_TYPE_PICTURES:
            case MessageConstant.BasicMSG.REPLY:
            case MessageConstant.FunctionMsg.PROJECT_PROGRESS:
            case MessageConstant.FunctionMsg.ANNOUNCEMENT:
            case MessageConstant.FunctionMsg.BACK_UP:
            case MessageConstant.ApprovalMsg.NEW:
            case MessageConstant.ApprovalMsg.CARBON_COPY:
            case MessageConstant.ApprovalMsg.DISAGREE:
            case MessageConstant.ApprovalMsg.AGREE:
            case MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED:
            case MessageConstant.ApprovalMsg.AGREE_AND_COMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_REVOKE:
            case MessageConstant.ApprovalMsg.APPROVAL_NEWSEND:
            case MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL:
            case 9100:
            case 9101:
            case 9102:
            case 9103:
            case 9104:
            case 9200:
            case 9201:
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_POST:
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT:
            case 9500:
            case 9501:
            case 9502:
            case 9503:

            case MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.QualityMsg.QULITY_CHECKE_REPLY:
            case MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT:

            case MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY:
            case MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT:
                isSuccess = true;
                break;
        }

        if (isSuccess) {
            // Current server-adjusted time, computed the same way as the value stored after a
            // successful send.
            long nowTime = PreferencesUtils.getLong(ConstantManager.getInstance().getContext(), "dTimeStamp") + System.currentTimeMillis();
            String key = "fastMustArriveTime" + (TextUtils.isEmpty(messageBean.getMessageID()) ? messageBean.getLocalID() : messageBean.getMessageID());
            // Looks up the time of the last successful reminder for this message, by message ID or
            // by local ID when the message ID is empty.
            String value = XZKVStore.getInstance().get(key);
            if (TextUtils.isEmpty(value)) {
                // No stored time means no reminder has succeeded for this message yet, so it is
                // allowed.
                return true;
            } else {
                // 300000 ms is five minutes: with a stored 1000000 and now 1200000 the gap of
                // 200000 blocks the reminder; at 1300000 the gap equals 300000 and it is allowed.
                // A stored value that is not a number makes parseLong throw NumberFormatException.
                if ((nowTime - Long.parseLong(value)) < 300000) {
                    ToastUtils.showShort("为了避免提醒过于频繁，每次提醒需间隔5分钟");
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            // Unsupported type: the user is told, false is returned, and the store is not read.
            ToastUtils.showShort("该消息不支持必达");
            return false;
        }
    }

    /**
     * Converts the content to the target class by a JSON round trip: GsonUtils writes whatever
     * object getContent holds and reads it back as clazz, so fields are matched by JSON name and
     * the target class need not be the content's own class.
     */
    private Object getObjectWithMsgBean(MessageExtBean messageBean, Class clazz) {
        String objectString = GsonUtils.toJson(messageBean.getContent());
        return GsonUtils.parseJson(objectString, clazz);
    }


    //请求发送必达是否成功的监听器。
    public interface SendMustArriveRequestListener {
        /**
         * Receives the outcome of each create request that createMustArrive tried to send: true
         * only when the server reported success.
         */
        void sendMustArriveRequestCallBack(boolean success);
    }


}
