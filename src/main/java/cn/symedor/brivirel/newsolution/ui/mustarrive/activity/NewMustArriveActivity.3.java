package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.widget.MyGridView;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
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
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProgress;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgWorkReport;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.helper.UploadImageHelper;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.NewMustArriveCreateBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.NormalMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.TextMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.MustArriveMessageBeanProducer;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionPlan;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestDeviceManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileSend;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestFileShare;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgress;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgressBackUp;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestReport;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequsetPosition;

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.xlog.XLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the must-arrive message body for the selected message type, sets the send time and
 * send channel, then uploads any pictures or starts the send.
 */
public class NewMustArriveActivity extends BaseExtActivity implements View.OnClickListener {
    private boolean hasPic, hasVoice;
    private ArrayList<String> newPicList = new ArrayList<>();

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.gv_mustarrive_receiver)
    MyGridView gvMustarriveReceiver;
    @BindView(R.id.type_in_app)
    RadioButton typeInApp;
    @BindView(R.id.type_in_phone)
    RadioButton typeInPhone;
    @BindView(R.id.type_in_sms)
    RadioButton typeInSms;
    @BindView(R.id.type_in_wechat)
    RadioButton typeInWechat;

    private NewMustArriveCreateBean newMustArriveCreateBean;
    private NormalMsg normalMsg;
    private boolean isFromOtherModeActivity;
    private MessageConversationTempBean.ResultObjectBean item;
    private int messageType;
    boolean isFromSignActivity;
    private boolean isFromUnloginActivity;
    private boolean stateMachine_pic_ok;
    public int sendTypeTemp = 0;
    private boolean isFromQualityWebViewActivity;
    private boolean isFromNormalAtyWorkMessage;
    private boolean isFromChatActivity;
    private boolean isNormalMsg;
    private boolean hasRecorder;
    private TextMsg textMsg;
    private Object content;
    private long whenSendTime;
    private String currentClientID;
    private boolean senddelaystate=false;
    private ArrayList<String> memberClientId = new ArrayList<>();
    private long chooseTime;

    private void sendMustArrive() {

       // This check runs before anything else, so a refused creation never builds a bean or
       // contacts the upload helper.
       if (isCanCreatMustArrive() == false) {

            Toast.makeText(NewMustArriveActivity.this, "不能发了，已经发够了", Toast.LENGTH_LONG).show();
            return;
        }
        // A fresh bean is created on every call, so no body, type or images carry over from an
        // earlier attempt.
        newMustArriveCreateBean=new NewMustArriveCreateBean();
        // 必填内容字段无内容
        if ((isFromOtherModeActivity || isFromQualityWebViewActivity || isFromNormalAtyWorkMessage || isFromChatActivity || hasRecorder) == false && TextUtils.isEmpty(etContent.getText()) ) {
            ToastUtils.showShort("发送内容不能为空(必填)");
        } else {

            // An adapter count of exactly 1 is treated as no receiver chosen. The send stops here
            // before any upload.
            if (gvMustarriveReceiver.getAdapter().getCount() == 1) {
                ToastUtils.showShort("请选择接收人");
                return;
            }
            // The voice upload starts before the body is built and before the time checks, so it
            // runs even if a later check returns early.
            upLoadVoiceToQiNiu();

            /**
             * 获取服务器时间与本地时间的误差
             */
            long dTimeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
            // A plain text message, with no recording, becomes a type 1001 body whose alert string
            // is the typed text.
            if (isNormalMsg && !(hasRecorder)) {
                normalMsg = new NormalMsg();
                normalMsg.setAlertStr(etContent.getText().toString());
                this.newMustArriveCreateBean.setBody(normalMsg);
                this.newMustArriveCreateBean.setType(1001);
            } else {
                // Messages forwarded from another module are mapped by their source messageType to
                // a request body and a must-arrive type. The bean's type is always set to the same
                // code as the body's mustArriveType.
                if (isFromOtherModeActivity || isFromNormalAtyWorkMessage) {


                    // Progress 5002 maps to 1006. A layer of "0" is shown as the foundation label
                    // in the show title, and any other value is shown with the layer suffix.
                    if (item.getMessageType() == 5002) {//进度
                        SubMsgRequestProgress subMsgRequestProgress = (SubMsgRequestProgress) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgProgress subMsgProgress = (SubMsgProgress) item.getContent();
                        subMsgRequestProgress.setTitle(((SubMsgProgress) item.getContent()).getContent());
                        subMsgRequestProgress.setTextStr(etContent.getText().toString());
                        subMsgRequestProgress.setBuildingID(subMsgProgress.getBuildingID());
                        String curLayer = subMsgProgress.getLayer();
                        String builLayer = curLayer.equals("0") ? "基础工程" : curLayer + "层";
                        subMsgRequestProgress.setShowTitle(subMsgProgress.getBuildingName()+builLayer+"有一条新进度");
                        subMsgRequestProgress.setBuildingName(subMsgProgress.getBuildingName());
                        subMsgRequestProgress.setLayer(subMsgProgress.getLayer());
                        subMsgRequestProgress.setGroupID(((SubMsgProgress) item.getContent()).getGroupID());
                        subMsgRequestProgress.setMustArriveType(1006);
                        subMsgRequestProgress.setPostClientID(currentClientID);
                        subMsgRequestProgress.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestProgress);
                        newMustArriveCreateBean.setType(1006);
                    } else if (item.getMessageType() == 5003) {//通知
                        SubMsgRequestEvent subMsgRequestEvent = (SubMsgRequestEvent) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgEvent subMsgEvent = (SubMsgEvent) item.getContent();
                        subMsgRequestEvent.setTitle(((SubMsgEvent) item.getContent()).getTitle());
                        subMsgRequestEvent.setTextStr(etContent.getText().toString());
                        subMsgRequestEvent.setContent(subMsgEvent.getContent());
                        subMsgRequestEvent.setNoticeID(subMsgEvent.getNoticeID());
                        subMsgRequestEvent.setShowTitle(subMsgEvent.getTitle());
                        subMsgRequestEvent.setGroupID(((SubMsgEvent) item.getContent()).getGroupID());
                        subMsgRequestEvent.setMustArriveType(1005);
                        subMsgRequestEvent.setPostClientID(currentClientID);
                        subMsgRequestEvent.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestEvent);
                        newMustArriveCreateBean.setType(1005);
                    } else if (item.getMessageType() == 5005) {//备注
                        SubMsgRequestProgressBackUp Up = (SubMsgRequestProgressBackUp) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgBackUp subMsgBackUp = (SubMsgBackUp) item.getContent();
                        Up.setTextStr(etContent.getText().toString());
                        Up.setBuildingName(subMsgBackUp.buildingName);
                        Up.setLayer(subMsgBackUp.layer);
                        Up.setShowTitle(subMsgBackUp.getBuildingName()+subMsgBackUp.getLayer()+"层有一条新备注");
                        Up.setBackupID(subMsgBackUp.backupID);
                        Up.setDetail(subMsgBackUp.detail);
                        Up.setBuildingID(subMsgBackUp.buildingID);
                        Up.setGroupID(((SubMsgBackUp) item.getContent()).getGroupID());
                        Up.setMustArriveType(1007);
                        Up.setPostClientID(currentClientID);
                        Up.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(Up);
                        newMustArriveCreateBean.setType(1007);
                    } else if (item.getMessageType() == 9200) {//工作汇报
                        newMustArriveCreateBean.setType(1009);
                        SubMsgRequestReport subMsgRequestReport = (SubMsgRequestReport) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgWorkReport subMsgWorkReport = (SubMsgWorkReport) item.getContent();
                        subMsgRequestReport.setTitle(((SubMsgWorkReport) item.getContent()).getTitle());
                        subMsgRequestReport.setTextStr(etContent.getText().toString());
                        subMsgRequestReport.setShowTitle(subMsgWorkReport.getTitle());
                        subMsgRequestReport.setCommentDetail(subMsgWorkReport.commentDeatil);
                        // A record takes priority over minutes. With a record, the minutes ID is
                        // empty. With only minutes, the report ID is empty and the report type is
                        // 4. With neither, all three fields are left unset.
                        if(subMsgWorkReport.recordInfo != null){
                            subMsgRequestReport.setReportID(subMsgWorkReport.recordInfo.reportID);
                            subMsgRequestReport.setReportType(subMsgWorkReport.recordInfo.type);
                            subMsgRequestReport.setMinutesID("");
                        }else if(subMsgWorkReport.mintunesInfo != null){
                            subMsgRequestReport.setReportID("");
                            subMsgRequestReport.setReportType(4);
                            subMsgRequestReport.setMinutesID(subMsgWorkReport.mintunesInfo.minutesID);                        }
                        subMsgRequestReport.setGroupID(((SubMsgWorkReport) item.getContent()).getGroupID());
                        subMsgRequestReport.setMustArriveType(1009);
                        subMsgRequestReport.setPostClientID(currentClientID);
                        subMsgRequestReport.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestReport);
                    } else if (item.getMessageType() == 9201) {//工作汇报
                        newMustArriveCreateBean.setType(1009);
                        SubMsgRequestReport subMsgRequestReport = (SubMsgRequestReport) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgWorkReport subMsgWorkReport = (SubMsgWorkReport) item.getContent();
                        subMsgRequestReport.setTitle(((SubMsgWorkReport) item.getContent()).getTitle());
                        subMsgRequestReport.setTextStr(etContent.getText().toString());
                        subMsgRequestReport.setShowTitle(subMsgWorkReport.getTitle());
                        subMsgRequestReport.setCommentDetail(subMsgWorkReport.commentDeatil);
                        if(subMsgWorkReport.recordInfo != null){
                            subMsgRequestReport.setReportID(subMsgWorkReport.recordInfo.reportID);
                            subMsgRequestReport.setReportType(subMsgWorkReport.recordInfo.type);
                            subMsgRequestReport.setMinutesID("");
                        }else if(subMsgWorkReport.mintunesInfo != null){
                            subMsgRequestReport.setReportID("");
                            subMsgRequestReport.setReportType(4);
                            subMsgRequestReport.setMinutesID(subMsgWorkReport.mintunesInfo.minutesID);
                        }
                        subMsgRequestReport.setGroupID(((SubMsgWorkReport) item.getContent()).getGroupID());
                        subMsgRequestReport.setMustArriveType(1009);
                        subMsgRequestReport.setPostClientID(currentClientID);
                        subMsgRequestReport.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestReport);
                    } else if (item.getMessageType() == 9202) {//工作汇报
                        newMustArriveCreateBean.setType(1009);
                        SubMsgRequestReport subMsgRequestReport = (SubMsgRequestReport) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgWorkReport subMsgWorkReport = (SubMsgWorkReport) item.getContent();
                        subMsgRequestReport.setTitle(((SubMsgWorkReport) item.getContent()).getTitle());
                        subMsgRequestReport.setTextStr(etContent.getText().toString());
                        subMsgRequestReport.setShowTitle(subMsgWorkReport.getTitle());
                        subMsgRequestReport.setCommentDetail(subMsgWorkReport.commentDeatil);
                        if(subMsgWorkReport.recordInfo != null){
                            subMsgRequestReport.setReportID(subMsgWorkReport.recordInfo.reportID);
                            subMsgRequestReport.setReportType(subMsgWorkReport.recordInfo.type);
                            subMsgRequestReport.setMinutesID("");
                        }else if(subMsgWorkReport.mintunesInfo != null){
                            subMsgRequestReport.setReportID("");
                            subMsgRequestReport.setReportType(4);
                            subMsgRequestReport.setMinutesID(subMsgWorkReport.mintunesInfo.minutesID);                        }
                        subMsgRequestReport.setGroupID(((SubMsgWorkReport) item.getContent()).getGroupID());
                        subMsgRequestReport.setMustArriveType(1009);
                        subMsgRequestReport.setPostClientID(currentClientID);
                        subMsgRequestReport.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestReport);
                    } else if (item.getMessageType() == 9203) {//工作汇报
                        newMustArriveCreateBean.setType(1009);
                        SubMsgRequestReport subMsgRequestReport = (SubMsgRequestReport) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgWorkReport subMsgWorkReport = (SubMsgWorkReport) item.getContent();
                        subMsgRequestReport.setTitle(((SubMsgWorkReport) item.getContent()).getTitle());
                        subMsgRequestReport.setTextStr(etContent.getText().toString());
                        subMsgRequestReport.setShowTitle(subMsgWorkReport.getTitle());
                        subMsgRequestReport.setCommentDetail(subMsgWorkReport.commentDeatil);
                        if(subMsgWorkReport.recordInfo != null){
                            subMsgRequestReport.setReportID(subMsgWorkReport.recordInfo.reportID);
                            subMsgRequestReport.setReportType(subMsgWorkReport.recordInfo.type);
                            subMsgRequestReport.setMinutesID("");
                        }else if(subMsgWorkReport.mintunesInfo != null){
                            subMsgRequestReport.setReportID("");
                            subMsgRequestReport.setReportType(4);
                            subMsgRequestReport.setMinutesID(subMsgWorkReport.mintunesInfo.minutesID);
                        }
                        subMsgRequestReport.setGroupID(((SubMsgWorkReport) item.getContent()).getGroupID());
                        subMsgRequestReport.setMustArriveType(1009);
                        subMsgRequestReport.setPostClientID(currentClientID);
                        subMsgRequestReport.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestReport);
                    } else if (item.getMessageType() == 9101) {//施工日志
                        newMustArriveCreateBean.setType(1011);
                        SubMsgRequestConstructionLog subMsgRequestConstructionLog = (SubMsgRequestConstructionLog) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgConstructionLog subMsgConstructionLog = (SubMsgConstructionLog) item.getContent();
                        subMsgRequestConstructionLog.setCommentDetail(subMsgConstructionLog.commentDeatil);
                        subMsgRequestConstructionLog.setShowTitle(subMsgConstructionLog.getTitle());
                        subMsgRequestConstructionLog.setConstructionLogID(subMsgConstructionLog.constructionLogID);
                        subMsgRequestConstructionLog.setTitle(((SubMsgConstructionLog) item.getContent()).getTitle());
                        subMsgRequestConstructionLog.setTextStr(etContent.getText().toString());
                        subMsgRequestConstructionLog.setGroupID(((SubMsgConstructionLog) item.getContent()).getGroupID());
                        subMsgRequestConstructionLog.setMustArriveType(1011);
                        subMsgRequestConstructionLog.setPostClientID(currentClientID);
                        subMsgRequestConstructionLog.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestConstructionLog);


                    } else if (item.getMessageType() == 9100) {//施工日志
                        SubMsgRequestConstructionLog subMsgRequestConstructionLog = (SubMsgRequestConstructionLog) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgConstructionLog subMsgConstructionLog = (SubMsgConstructionLog) item.getContent();
                        subMsgRequestConstructionLog.setCommentDetail(subMsgConstructionLog.commentDeatil!=null && !subMsgConstructionLog.commentDeatil.isEmpty()?subMsgConstructionLog.commentDeatil:subMsgConstructionLog.getTitle());
                        subMsgRequestConstructionLog.setShowTitle(subMsgConstructionLog.getTitle());
                        subMsgRequestConstructionLog.setConstructionLogID(subMsgConstructionLog.constructionLogID);
                        subMsgRequestConstructionLog.setTitle(item.getShowDetailStr());
                        subMsgRequestConstructionLog.setTextStr(etContent.getText().toString());
                        subMsgRequestConstructionLog.setGroupID(((SubMsgConstructionLog) item.getContent()).getGroupID());
                        subMsgRequestConstructionLog.setMustArriveType(1011);
                        subMsgRequestConstructionLog.setPostClientID(currentClientID);
                        subMsgRequestConstructionLog.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestConstructionLog);
                        newMustArriveCreateBean.setType(1011);

                    } else if (item.getMessageType() == 9401) {//设备消息
                        newMustArriveCreateBean.setType(1012);
                        SubMsgRequestDeviceManage subMsgRequestDeviceManage = (SubMsgRequestDeviceManage) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgDeviceManage subMsgDeviceManage = (SubMsgDeviceManage) GsonUtils.parseJson(GsonUtils.toJson(item.getContent()),SubMsgDeviceManage.class);
                        subMsgRequestDeviceManage.setCommentDetails(subMsgDeviceManage.getCommentDetails());
                        subMsgRequestDeviceManage.setBreakdownDes("");
                        subMsgRequestDeviceManage.setTextStr(etContent.getText().toString());
                        subMsgRequestDeviceManage.setShowTitle(subMsgDeviceManage.getTitle());
                        subMsgRequestDeviceManage.setTitle(((SubMsgDeviceManage) item.getContent()).getTitle());
                        subMsgRequestDeviceManage.setDeviceID(subMsgDeviceManage.getDeviceID());
                        subMsgRequestDeviceManage.setDeviceInfo(subMsgDeviceManage.getDeviceInfo());
                        subMsgRequestDeviceManage.setDeviceModel(subMsgDeviceManage.getDeviceModel());
                        subMsgRequestDeviceManage.setDeviceName(subMsgDeviceManage.getDeviceName());
                        subMsgRequestDeviceManage.setShowNum(subMsgDeviceManage.getShowNum());
                        subMsgRequestDeviceManage.setStatus(subMsgDeviceManage.getStatus());
                        subMsgRequestDeviceManage.setGroupID(((SubMsgDeviceManage) item.getContent()).getGroupID());
                        subMsgRequestDeviceManage.setMustArriveType(1012);
                        subMsgRequestDeviceManage.setPostClientID(currentClientID);
                        subMsgRequestDeviceManage.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestDeviceManage);
                    } else if (item.getMessageType() == 9400) {//设备
                        SubMsgRequestDeviceManage subMsgRequestDeviceManage = (SubMsgRequestDeviceManage) MustArriveMessageBeanProducer.produce(item.getMessageType());
                        SubMsgDeviceManage subMsgDeviceManage = (SubMsgDeviceManage) item.getContent();
                        subMsgRequestDeviceManage.setBreakdownDes(subMsgDeviceManage.getBreakdownDes());
                        subMsgRequestDeviceManage.setTextStr(etContent.getText().toString());
                        subMsgRequestDeviceManage.setShowTitle(subMsgDeviceManage.getTitle());
                        subMsgRequestDeviceManage.setTitle(((SubMsgDeviceManage) item.getContent()).getTitle());
                        subMsgRequestDeviceManage.setDeviceID(subMsgDeviceManage.getDeviceID());
                        subMsgRequestDeviceManage.setDeviceInfo(subMsgDeviceManage.getDeviceInfo());
                        subMsgRequestDeviceManage.setDeviceModel(subMsgDeviceManage.getDeviceModel());
                        subMsgRequestDeviceManage.setDeviceName(subMsgDeviceManage.getDeviceName());
                        subMsgRequestDeviceManage.setShowNum(subMsgDeviceManage.getShowNum());
                        subMsgRequestDeviceManage.setStatus(subMsgDeviceManage.getStatus());
                        subMsgRequestDeviceManage.setGroupID(((SubMsgDeviceManage) item.getContent()).getGroupID());
                        subMsgRequestDeviceManage.setMustArriveType(1012);
                        subMsgRequestDeviceManage.setPostClientID(currentClientID);
                        subMsgRequestDeviceManage.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestDeviceManage.setCommentDetails("");
                        newMustArriveCreateBean.setBody(subMsgRequestDeviceManage);
                        newMustArriveCreateBean.setType(1012);
                    } else if (item.getMessageType() == 9500) {//计划
                        SubMsgRequestConstructionPlan subMsgRequestConstructionPlan = new SubMsgRequestConstructionPlan();
                        SubMsgConstructionPlan subMsgConstructionPlan = (SubMsgConstructionPlan) item.getContent();
                        subMsgRequestConstructionPlan.setTitle(subMsgConstructionPlan.getTitle());
                        subMsgRequestConstructionPlan.setCommentDetails(subMsgConstructionPlan.getCommentDetails());
                        subMsgRequestConstructionPlan.setGroupID(subMsgConstructionPlan.getGroupID());
                        subMsgRequestConstructionPlan.setItemID(subMsgConstructionPlan.getItemID());
                        subMsgRequestConstructionPlan.setItemName(subMsgConstructionPlan.getItemName());
                        subMsgRequestConstructionPlan.setLocationName(subMsgConstructionPlan.getLocationName());
                        subMsgRequestConstructionPlan.setPlanID(subMsgConstructionPlan.getPlanID());
                        subMsgRequestConstructionPlan.setPlanType(subMsgConstructionPlan.getPlanType());
                        subMsgRequestConstructionPlan.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestConstructionPlan.setShowTitle(StringUtils.checkEmpty(subMsgConstructionPlan.getTitle())?subMsgConstructionPlan.getLocationName()+subMsgConstructionPlan.getItemName(): subMsgConstructionPlan.getTitle());
                        subMsgRequestConstructionPlan.setTextStr(etContent.getText().toString());
                        subMsgRequestConstructionPlan.setPostClientID(currentClientID);
                        subMsgRequestConstructionPlan.setMustArriveType(1013);
                        newMustArriveCreateBean.setBody(subMsgRequestConstructionPlan);
                        newMustArriveCreateBean.setType(1013);

                    } else if (item.getMessageType() == 9502) {//计划
                        SubMsgRequestConstructionPlan subMsgRequestConstructionPlan = new SubMsgRequestConstructionPlan();
                        SubMsgConstructionPlan subMsgConstructionPlan = (SubMsgConstructionPlan) item.getContent();
                        subMsgRequestConstructionPlan.setTitle(subMsgConstructionPlan.getTitle());
                        subMsgRequestConstructionPlan.setCommentDetails(subMsgConstructionPlan.getCommentDetails());
                        subMsgRequestConstructionPlan.setGroupID(subMsgConstructionPlan.getGroupID());
                        subMsgRequestConstructionPlan.setItemID(subMsgConstructionPlan.getItemID());
                        subMsgRequestConstructionPlan.setItemName(subMsgConstructionPlan.getItemName());
                        subMsgRequestConstructionPlan.setLocationName(subMsgConstructionPlan.getLocationName());
                        subMsgRequestConstructionPlan.setPlanID(subMsgConstructionPlan.getPlanID());
                        subMsgRequestConstructionPlan.setPlanType(subMsgConstructionPlan.getPlanType());
                        subMsgRequestConstructionPlan.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestConstructionPlan.setShowTitle(StringUtils.checkEmpty(subMsgConstructionPlan.getTitle())?subMsgConstructionPlan.getLocationName()+subMsgConstructionPlan.getItemName(): subMsgConstructionPlan.getTitle());
                        subMsgRequestConstructionPlan.setTextStr(etContent.getText().toString());
                        subMsgRequestConstructionPlan.setPostClientID(currentClientID);
                        subMsgRequestConstructionPlan.setMustArriveType(1014);
                        newMustArriveCreateBean.setBody(subMsgRequestConstructionPlan);
                        newMustArriveCreateBean.setType(1014);
                    }else if (item.getMessageType() == 9503) {//计划
                        SubMsgRequestConstructionPlan subMsgRequestConstructionPlan = new SubMsgRequestConstructionPlan();
                        SubMsgConstructionPlan subMsgConstructionPlan = (SubMsgConstructionPlan) item.getContent();
                        subMsgRequestConstructionPlan.setTitle(subMsgConstructionPlan.getLocationName()+subMsgConstructionPlan.getItemName());
                        subMsgRequestConstructionPlan.setCommentDetails(subMsgConstructionPlan.getCommentDetails());
                        subMsgRequestConstructionPlan.setGroupID(subMsgConstructionPlan.getGroupID());
                        subMsgRequestConstructionPlan.setItemID(subMsgConstructionPlan.getItemID());
                        subMsgRequestConstructionPlan.setItemName(subMsgConstructionPlan.getItemName());
                        subMsgRequestConstructionPlan.setLocationName(subMsgConstructionPlan.getLocationName());
                        subMsgRequestConstructionPlan.setPlanID(subMsgConstructionPlan.getPlanID());
                        subMsgRequestConstructionPlan.setPlanType(subMsgConstructionPlan.getPlanType());
                        subMsgRequestConstructionPlan.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestConstructionPlan.setShowTitle(StringUtils.checkEmpty(subMsgConstructionPlan.getTitle())?subMsgConstructionPlan.getLocationName()+subMsgConstructionPlan.getItemName(): subMsgConstructionPlan.getTitle());
                        subMsgRequestConstructionPlan.setTextStr(etContent.getText().toString());
                        subMsgRequestConstructionPlan.setPostClientID(currentClientID);
                        subMsgRequestConstructionPlan.setMustArriveType(1014);
                        newMustArriveCreateBean.setBody(subMsgRequestConstructionPlan);
                        newMustArriveCreateBean.setType(1014);
                    }else if (item.getMessageType() == 9501) {//计划
                        SubMsgRequestConstructionPlan subMsgRequestConstructionPlan = new SubMsgRequestConstructionPlan();
                        SubMsgConstructionPlan subMsgConstructionPlan = (SubMsgConstructionPlan) item.getContent();
                        subMsgRequestConstructionPlan.setTitle(subMsgConstructionPlan.getLocationName()+subMsgConstructionPlan.getItemName());
                        subMsgRequestConstructionPlan.setCommentDetails(subMsgConstructionPlan.getCommentDetails());
                        subMsgRequestConstructionPlan.setGroupID(subMsgConstructionPlan.getGroupID());
                        subMsgRequestConstructionPlan.setItemID(subMsgConstructionPlan.getItemID());
                        subMsgRequestConstructionPlan.setItemName(subMsgConstructionPlan.getItemName());
                        subMsgRequestConstructionPlan.setLocationName(subMsgConstructionPlan.getLocationName());
                        subMsgRequestConstructionPlan.setPlanID(subMsgConstructionPlan.getPlanID());
                        subMsgRequestConstructionPlan.setPlanType(subMsgConstructionPlan.getPlanType());
                        subMsgRequestConstructionPlan.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestConstructionPlan.setShowTitle(StringUtils.checkEmpty(subMsgConstructionPlan.getTitle())?subMsgConstructionPlan.getLocationName()+subMsgConstructionPlan.getItemName(): subMsgConstructionPlan.getTitle());
                        subMsgRequestConstructionPlan.setTextStr(etContent.getText().toString());
                        subMsgRequestConstructionPlan.setPostClientID(currentClientID);
                        subMsgRequestConstructionPlan.setMustArriveType(1014);
                        newMustArriveCreateBean.setBody(subMsgRequestConstructionPlan);
                        newMustArriveCreateBean.setType(1014);
                    }
                    else if (item.getMessageType() == 7001 ||
                            item.getMessageType() == 7004 ||
                            item.getMessageType() == 7006 ||
                            item.getMessageType() == 7005 ||
                            item.getMessageType() == 7002 ||
                            item.getMessageType() == 7007 ||
                            item.getMessageType() == 7003) { //审批
                        SubMsgRequestApproval subMsgRequestApproval = new SubMsgRequestApproval();
                        SubMsgAudit subMsgAudit = (SubMsgAudit) item.getContent();
                        subMsgRequestApproval.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestApproval.setApplyID(subMsgAudit.getApplyID());
                        subMsgRequestApproval.setApplyStatus(subMsgAudit.getAuditStatus());
                        subMsgRequestApproval.setApplyType(subMsgAudit.getType());
                        subMsgRequestApproval.setCommentDetails(subMsgAudit.getComments());
                        subMsgRequestApproval.setShowTitle(subMsgAudit.getTitle());
                        subMsgRequestApproval.setTitle(subMsgAudit.getTitle());
                        subMsgRequestApproval.setGroupID(subMsgAudit.getGroupID());
                        subMsgRequestApproval.setMustArriveType(1016);
                        subMsgRequestApproval.setPostClientID(currentClientID);
                        subMsgRequestApproval.setTextStr(etContent.getText().toString());
                        newMustArriveCreateBean.setBody(subMsgRequestApproval);
                        newMustArriveCreateBean.setType(1016);
                    }else if (item.getMessageType() == 15001) {//文件发送
                        SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = (SubMsgFileSendMcloudFile) item.getContent();
                        String suffix = subMsgFileSendMcloudFile.getSuffix();
                        String fileName = StringUtils.checkEmpty(suffix) ?subMsgFileSendMcloudFile.getFileName():subMsgFileSendMcloudFile.getFileName()+"."+suffix;
                        SubMsgRequestFileSend subMsgRequestFileSend = new SubMsgRequestFileSend();
                        subMsgRequestFileSend.setPostClientID(currentClientID);
                        subMsgRequestFileSend.setMustArriveType(1017);
                        subMsgRequestFileSend.setSuffix(suffix);
                        subMsgRequestFileSend.setTextStr(etContent.getText().toString());
                        subMsgRequestFileSend.setFileID(subMsgFileSendMcloudFile.getFileID());
                        subMsgRequestFileSend.setFileSize(subMsgFileSendMcloudFile.getFileSize());
                        subMsgRequestFileSend.setFolderID(subMsgFileSendMcloudFile.getFolderID());
                        subMsgRequestFileSend.setShowTitle(fileName);
                        subMsgRequestFileSend.setBelongGroupID(subMsgFileSendMcloudFile.getBelongGroupID());
                        newMustArriveCreateBean.setBody(subMsgRequestFileSend);
                        newMustArriveCreateBean.setType(1017);
                    } else if (item.getMessageType() == 15002) {//文件分享
                        SubMsgFileOrFolderShareMcloud mcloudShare = (SubMsgFileOrFolderShareMcloud) item.getContent();
                        String suffix = mcloudShare.getSuffix();
                        String fileName = StringUtils.checkEmpty(suffix) ?mcloudShare.getFileName():mcloudShare.getFileName()+"."+suffix;
                        SubMsgRequestFileShare subMsgRequestFileShare = new SubMsgRequestFileShare();
                        subMsgRequestFileShare.setFileID(mcloudShare.getFileID());
                        subMsgRequestFileShare.setFileName(mcloudShare.getFileName());
                        subMsgRequestFileShare.setFileSize(mcloudShare.getFileSize());
                        subMsgRequestFileShare.setShareID(mcloudShare.getShareID());
                        subMsgRequestFileShare.setShareURL(mcloudShare.getShareURL());
                        subMsgRequestFileShare.setCreateClientID(mcloudShare.getCreateClientID());
                        subMsgRequestFileShare.setFolderID(mcloudShare.getFolderID());
                        subMsgRequestFileShare.setFsMetaID(mcloudShare.getFsMetaID());
                        subMsgRequestFileShare.setIsDir(mcloudShare.getIsDir());
                        subMsgRequestFileShare.setMustArriveType(1018);
                        subMsgRequestFileShare.setPostClientID(currentClientID);
                        subMsgRequestFileShare.setShowTitle("我分享了文件");
                        subMsgRequestFileShare.setSuffix(mcloudShare.getSuffix());
                        subMsgRequestFileShare.setTextStr(etContent.getText().toString());
                        subMsgRequestFileShare.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        newMustArriveCreateBean.setBody(subMsgRequestFileShare);
                        newMustArriveCreateBean.setType(1018);
                    }else if(item.getMessageType() == 1004){
                        //位置消息
                        ToastUtils.showShort("位置消息");
                        SubMsgRequsetPosition subMsgRequsetPosition = new SubMsgRequsetPosition();
                        newMustArriveCreateBean.setBody(subMsgRequsetPosition);
                        newMustArriveCreateBean.setType(1033);
                    }else if((item.getMessageType() == 9102) ||
                            (item.getMessageType() == 9103) ||
                            (item.getMessageType() == 9104)){
                        SubMsgNewLog subMsgNewLog = (SubMsgNewLog)item.getContent();
                        SubMsgRequestNewLog subMsgRequestNewLog = new SubMsgRequestNewLog();
                        subMsgRequestNewLog.setGroupID(subMsgNewLog.getGroupID());
                        subMsgRequestNewLog.setPostClientID(currentClientID);
                        subMsgRequestNewLog.setTextStr(etContent.getText().toString());
                        subMsgRequestNewLog.setTimestamp(System.currentTimeMillis() + dTimeStamp);
                        subMsgRequestNewLog.setMustArriveType(1019);
                        subMsgRequestNewLog.setComment(subMsgNewLog.getComment());
                        subMsgRequestNewLog.setFormDataID(subMsgNewLog.getFormDataID());
                        subMsgRequestNewLog.setLogID(subMsgNewLog.getLogID());
                        subMsgRequestNewLog.setModelID(subMsgNewLog.getModelID());
                        subMsgRequestNewLog.setModelName(subMsgNewLog.getModelName());
                        subMsgRequestNewLog.setShowTitle(subMsgNewLog.getTitle());
                        subMsgRequestNewLog.setTitle(subMsgNewLog.getTitle());
                        newMustArriveCreateBean.setBody(subMsgRequestNewLog);
                        newMustArriveCreateBean.setType(1019);
                    }else if(item.getMessageType() == 7010 ||
                            item.getMessageType() == 7011 ||
                            item.getMessageType() == 7013 ||
                            item.getMessageType() == 7012 ){                             //新的审批

                        SubMsgNewApproval subMsgNewApproval = (SubMsgNewApproval)item.getContent();
                        SubMsgRequestNewApproval requestNewApproval = new SubMsgRequestNewApproval.Builder().
                                withGroupID(subMsgNewApproval.getGroupID()).
                                withPostClientID(currentClientID).
                                withModelID(subMsgNewApproval.getModelID()).
                                withCreateTime(subMsgNewApproval.getCreateTime()).
                                withApprovedID(subMsgNewApproval.getApprovedID()).
                                withMustArriveType(1021).
                                withContent(subMsgNewApproval.getContent()).
                                withShowTitle("审批："+subMsgNewApproval.getContent()).
                                withStatus(subMsgNewApproval.getStatus()).
                                withTextStr(etContent.getText().toString()).
                                withTimestamp(System.currentTimeMillis() + dTimeStamp).
                                withTitle(subMsgNewApproval.getTitle()).build();
                        newMustArriveCreateBean.setBody(requestNewApproval);
                        newMustArriveCreateBean.setType(1021);
                    }else if((item.getMessageType() == 10007 ||
                            item.getMessageType() == 10008 ||
                            item.getMessageType() == 10009 ||
                            item.getMessageType() == 10010 ||
                            item.getMessageType() == 10107 ||
                            item.getMessageType() == 10108 ||
                            item.getMessageType() == 10109 ||
                            item.getMessageType() == 10110)
                   && BusinessTextHelper.isQulityByType(item.getMessageType())){
//                        质量巡检日志暂不处理
                    }
                } else if (isFromSignActivity || isFromUnloginActivity) {
                    if (textMsg != null) {
                        String strContent = etContent.getText().toString();
                        if (strContent != null && strContent != "") {
                            textMsg.setTextStr(etContent.getText().toString());
                        }else{
                            textMsg.setTextStr("");
                        }
                        this.newMustArriveCreateBean.setBody(textMsg);
                        this.newMustArriveCreateBean.setType(1002);
                    }

                } else if (isFromChatActivity) {
                    judgeNormalMsgType();
                }else if(isFromQualityWebViewActivity){//从质量巡检界面进必达
                    sendMustArriveFromH5();
                } else if (hasRecorder && !(hasVoice)) {
                    XLog.e("必答语音");
                } else if (hasPic || hasVoice) {

                } else {
                    ToastUtils.showShort("暂未设计改种类型的必达");

                }
            }

            // For a delayed send, both timestamps must be non-zero and chooseTime must not be
            // earlier than whenSendTime. Either failure shows a toast and returns before the send
            // type or images are touched.
            if(senddelaystate){
                if(whenSendTime == 0|| chooseTime == 0){
                    ToastUtils.showShort("选择时间不能空");
                    return;
                }else{
                    // A positive difference means the chosen time is earlier than the post time.
                    // For example, whenSendTime 1000 and chooseTime 900 gives 100, which is
                    // rejected. Equal times pass.
                    if(whenSendTime - chooseTime>0){//当前时间大于选择时间
                      ToastUtils.showShort("选择时间不能小于当前时间");
                      return;

                    }else{
                        this.newMustArriveCreateBean.setPostClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                        this.newMustArriveCreateBean.setReciveList(memberClientId);
                        this.newMustArriveCreateBean.setSendType(sendTypeTemp);
                        this.newMustArriveCreateBean.setPostTime(whenSendTime);
                        this.newMustArriveCreateBean.setSendTime(chooseTime);
                        // The delay flag is 1 only when chooseTime is strictly later than
                        // whenSendTime. For example, 900 and 1000 gives flag 1, while equal times
                        // give 0. The earlier check makes a negative difference impossible here.
                        if((chooseTime - whenSendTime) > 0){
                            this.newMustArriveCreateBean.setTimeDelay(1);
                        }else{
                            this.newMustArriveCreateBean.setTimeDelay(0);
                        }
                    }
                }

            }else{
                // Without a delay, the send time is the local clock shifted by the stored
                // dTimeStamp offset. This is the same server-time correction applied to the
                // message timestamps above.
                whenSendTime = System.currentTimeMillis() + PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp");
                this.newMustArriveCreateBean.setPostClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                this.newMustArriveCreateBean.setReciveList(memberClientId);
                this.newMustArriveCreateBean.setSendType(sendTypeTemp);
                this.newMustArriveCreateBean.setSendTime(whenSendTime);
            }
            // The checked radio button overrides the sendType copied from sendTypeTemp above. The
            // codes are 1 for app, 4 for WeChat, 2 for SMS and 3 for phone. When no button is
            // checked, sendTypeTemp stays in effect.
            if(typeInApp.isChecked()){
                this.newMustArriveCreateBean.setSendType(1);
            }else if(typeInWechat.isChecked()){
                this.newMustArriveCreateBean.setSendType(4);
            }else if(typeInSms.isChecked()){
                this.newMustArriveCreateBean.setSendType(2);
            }else if(typeInPhone.isChecked()){
                this.newMustArriveCreateBean.setSendType(3);
            }

            // Pictures are sent only after they upload. This branch sets hasPic, so the direct
            // send at the end of the method is skipped. The send resumes when the upload callback
            // posts message 0 to handler.
            if(newPicList != null && newPicList.size() > 0){
                /**
                 * 有图片上传图片回调后执行发送
                 */
                hasPic = true;
                baseShowProgress("提交中...", true);
                UploadImageHelper uploadImageHelper = new UploadImageHelper(NewMustArriveActivity.this);
                uploadImageHelper.uploadImage(newPicList, new UploadImageHelper.UploadImageListener() {
                    @Override
                    public void onSuccess(List<String> picUrlList) {
                        // The image list is attached and stateMachine_pic_ok set only when the
                        // upload returns a non-null list. A null result still hides the progress
                        // and posts message 0, so the send continues without images.
                        if (picUrlList != null){
                            newMustArriveCreateBean.setImgs(picUrlList);//图片path
                             stateMachine_pic_ok = true;
                        }
                        baseHideProgress();
                        handler.sendEmptyMessage(0);
                    }

                    // On upload failure nothing is posted to handler, so no send happens. hasPic
                    // stays true from this attempt.
                    @Override
                    public void onFailure() {
                        baseHideProgress();
                        ToastUtils.showShort("提交失败");

                    }
                });

            }else if(ObjectUtils.isNotEmpty(newPicList)){
                hasPic = false;
                ArrayList<String> imgs = new ArrayList<>();
                newMustArriveCreateBean.setImgs(imgs);
                return;
            }
            // This is the direct send path, used only when neither hasPic nor hasVoice is set.
            // When pictures are pending, the send is left to the upload callback instead.
            if(!hasPic && !hasVoice){//无图片无声音
                sendAtTime();
            }
        }
    }

}
