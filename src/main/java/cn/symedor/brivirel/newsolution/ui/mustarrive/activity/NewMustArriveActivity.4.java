package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.H5MustArriveBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean.NewMustArriveCreateBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.PicturesMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.TextMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.VoiceMsg;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionPlan;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestDeviceManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgressBackUp;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestQuality;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestReport;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class NewMustArriveActivity extends BaseExtActivity implements View.OnClickListener  {

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_send)
    Button tvSend;

    private TextMsg textMsg;
    private PicturesMsg picturesMsg;
    private VoiceMsg voiceMsg;
    private int createdNum = 0;
    private int voiceLength;
    private String voicelocalPath;

    //用来记录是否从快速通行 选择的图片消息
    private boolean picFromSSL;

    private boolean hasVoice;

    private String currentClientID;

    private H5MustArriveBean h5MustArriveBean;
    private NewMustArriveCreateBean newMustArriveCreateBean;

    private boolean hasRecorder;

    private boolean isSending;//用来记录是否在发送消息


    /**
     * Builds the request body for a message started from an H5 page, picking the body class by
     * must-arrive type. Only the types listed here set a body and type; any other value leaves
     * newMustArriveCreateBean as it was.
     */
    private void sendMustArriveFromH5() {
        int curType = h5MustArriveBean.getMustArriveType();
        // Type 1006 returns before any body is set, so the create bean keeps whatever body and
        // type it already held.
        if (curType == 1006) {
            return;
        }

        // The send time is the stored "dTimeStamp" offset plus the local clock, so every body
        // carries the adjusted time. For example, an offset of 1500 ms and a local time of
        // 1,000,000 ms give 1,001,500.
        long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        timeStamp += System.currentTimeMillis();
        if (curType == 1005) {
            SubMsgRequestEvent subMsgRequestEvent = new SubMsgRequestEvent();
            subMsgRequestEvent.setTitle(h5MustArriveBean.getTitle());
            subMsgRequestEvent.setTextStr(etContent.getText().toString());
            subMsgRequestEvent.setContent(h5MustArriveBean.getContent());
            subMsgRequestEvent.setNoticeID(h5MustArriveBean.getNoticeID());
            subMsgRequestEvent.setShowTitle(h5MustArriveBean.getTitle());
            subMsgRequestEvent.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestEvent.setMustArriveType(curType);
            subMsgRequestEvent.setPostClientID(currentClientID);
            subMsgRequestEvent.setTimestamp(timeStamp);
            newMustArriveCreateBean.setBody(subMsgRequestEvent);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1007) {
            SubMsgRequestProgressBackUp subMsgRequestSite = new SubMsgRequestProgressBackUp();
            subMsgRequestSite.setTextStr(etContent.getText().toString());
            subMsgRequestSite.setBuildingName(h5MustArriveBean.getBuildingName());
            subMsgRequestSite.setLayer(h5MustArriveBean.getLayer());
            subMsgRequestSite.setBackupID(h5MustArriveBean.getBackupID());
            subMsgRequestSite.setDetail(h5MustArriveBean.getDetail());
            subMsgRequestSite.setBuildingID(h5MustArriveBean.getBuildingID());
            subMsgRequestSite.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestSite.setMustArriveType(curType);
            subMsgRequestSite.setPostClientID(currentClientID);
            subMsgRequestSite.setTimestamp(timeStamp);
            newMustArriveCreateBean.setBody(subMsgRequestSite);
            newMustArriveCreateBean.setType(curType);
        }  else if (curType == 1008) {
            SubMsgRequestQuality subMsgRequestQuality = new SubMsgRequestQuality();
            subMsgRequestQuality.setQulityStatus(h5MustArriveBean.getQulityStatus());
            subMsgRequestQuality.setShowTitle(h5MustArriveBean.getShowTitle());
            subMsgRequestQuality.setTextStr(etContent.getText().toString());
            subMsgRequestQuality.setQulityType(h5MustArriveBean.getQulityType());
            subMsgRequestQuality.setRectifyID(h5MustArriveBean.getRectifyID());
            subMsgRequestQuality.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestQuality.setMustArriveType(curType);
            subMsgRequestQuality.setPostClientID(currentClientID);
            subMsgRequestQuality.setTimestamp(timeStamp);
            newMustArriveCreateBean.setType(curType);
            newMustArriveCreateBean.setBody(subMsgRequestQuality);
        } else if (curType == 1009) {

            SubMsgRequestReport subMsgRequestReport = new SubMsgRequestReport();
            subMsgRequestReport.setTitle(h5MustArriveBean.getTitle());
            subMsgRequestReport.setTextStr(etContent.getText().toString());
            subMsgRequestReport.setShowTitle(h5MustArriveBean.getTitle());
            subMsgRequestReport.setCommentDetail(h5MustArriveBean.getCommentDetail());
            // A report is sent either by report or by minutes, never both. With no minutesID, the
            // report ID and type come from the H5 bean and minutesID is sent as "". With a
            // minutesID, reportID is "" and the report type is always 4.
            if (h5MustArriveBean.getMinutesID() == null || h5MustArriveBean.getMinutesID().isEmpty()) {
                subMsgRequestReport.setReportID(h5MustArriveBean.reportID);
                subMsgRequestReport.setReportType(h5MustArriveBean.reportType);
                subMsgRequestReport.setMinutesID("");
            } else {
                subMsgRequestReport.setReportID("");
                subMsgRequestReport.setReportType(4);
                subMsgRequestReport.setMinutesID(h5MustArriveBean.minutesID);
            }
            subMsgRequestReport.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestReport.setMustArriveType(curType);
            subMsgRequestReport.setPostClientID(currentClientID);
            subMsgRequestReport.setTimestamp(timeStamp);
            newMustArriveCreateBean.setBody(subMsgRequestReport);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1011) {

            SubMsgRequestConstructionLog subMsgRequestConstructionLog = new SubMsgRequestConstructionLog();
            // The comment detail falls back to the title when it is null or empty, so this field
            // is never left blank while a title exists.
            subMsgRequestConstructionLog.setCommentDetail(h5MustArriveBean.getCommentDetail() != null && !h5MustArriveBean.getCommentDetail().isEmpty() ? h5MustArriveBean.getCommentDetail() : h5MustArriveBean.getTitle());
            subMsgRequestConstructionLog.setShowTitle(h5MustArriveBean.getTitle());
            subMsgRequestConstructionLog.setConstructionLogID(h5MustArriveBean.constructionLogID);
            subMsgRequestConstructionLog.setTitle(h5MustArriveBean.getTitle());
            subMsgRequestConstructionLog.setTextStr(etContent.getText().toString());

            subMsgRequestConstructionLog.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestConstructionLog.setMustArriveType(curType);
            subMsgRequestConstructionLog.setPostClientID(currentClientID);
            subMsgRequestConstructionLog.setTimestamp(timeStamp);
            newMustArriveCreateBean.setBody(subMsgRequestConstructionLog);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1012) {
            // For 1012 the type is set before the body is built. The body's own mustArriveType is
            // the same fixed 1012.
            newMustArriveCreateBean.setType(1012);
            //首先组装一个
            SubMsgRequestDeviceManage subMsgRequestDeviceManage = new SubMsgRequestDeviceManage();
            subMsgRequestDeviceManage.setBreakdownDes(h5MustArriveBean.getBreakdownDes());
            subMsgRequestDeviceManage.setShowTitle(h5MustArriveBean.getTitle());
            // This is the only branch that guards against a null getText() and sends "" in that
            // case.
            subMsgRequestDeviceManage.setTextStr(etContent.getText() == null ? "" : etContent.getText().toString());
            subMsgRequestDeviceManage.setTitle(h5MustArriveBean.getTitle());
            subMsgRequestDeviceManage.setDeviceID(h5MustArriveBean.getDeviceID());
            subMsgRequestDeviceManage.setDeviceInfo(h5MustArriveBean.getDeviceInfo());
            subMsgRequestDeviceManage.setDeviceModel(h5MustArriveBean.getDeviceModel());
            subMsgRequestDeviceManage.setDeviceName(h5MustArriveBean.getDeviceName());
            subMsgRequestDeviceManage.setShowNum(h5MustArriveBean.getShowNum());
            subMsgRequestDeviceManage.setStatus(h5MustArriveBean.getStatus());
            subMsgRequestDeviceManage.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestDeviceManage.setMustArriveType(1012);
            subMsgRequestDeviceManage.setPostClientID(currentClientID);
            subMsgRequestDeviceManage.setTimestamp(timeStamp);
            subMsgRequestDeviceManage.setCommentDetails(h5MustArriveBean.getCommentDetails());

            newMustArriveCreateBean.setBody(subMsgRequestDeviceManage);
        } else if (curType == 1013) {
            new ArrayList<>();
            SubMsgRequestConstructionPlan constructionPlan = new SubMsgRequestConstructionPlan();
            constructionPlan.setTitle(h5MustArriveBean.getTitle());
            constructionPlan.setCommentDetails(h5MustArriveBean.getCommentDetails());
            constructionPlan.setGroupID(h5MustArriveBean.getGroupID());
            constructionPlan.setItemID(h5MustArriveBean.getItemID());
            constructionPlan.setItemName(h5MustArriveBean.getItemName());
            constructionPlan.setLocationName(h5MustArriveBean.getLocationName());
            constructionPlan.setPlanID(h5MustArriveBean.getPlanID());
            constructionPlan.setPlanType(h5MustArriveBean.getPlanType());
            constructionPlan.setTimestamp(timeStamp);
            // When the title is empty, the shown title is location name followed by item name. For
            // example, "3F" and "Beam" give "3F" + "Beam" = "3FBeam". Branch 1014 builds the same
            // body the same way and differs only in the type passed through curType.
            constructionPlan.setShowTitle(StringUtils.checkEmpty(h5MustArriveBean.getTitle()) ? h5MustArriveBean.getLocationName() + h5MustArriveBean.getItemName() : h5MustArriveBean.getTitle());
            constructionPlan.setTextStr(etContent.getText().toString());
            constructionPlan.setPostClientID(currentClientID);
            constructionPlan.setMustArriveType(curType);
            newMustArriveCreateBean.setBody(constructionPlan);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1014) {
            new ArrayList<>();
            SubMsgRequestConstructionPlan constructionPlan = new SubMsgRequestConstructionPlan();
            constructionPlan.setTitle(h5MustArriveBean.getTitle());
            constructionPlan.setCommentDetails(h5MustArriveBean.getCommentDetails());
            constructionPlan.setGroupID(h5MustArriveBean.getGroupID());
            constructionPlan.setItemID(h5MustArriveBean.getItemID());
            constructionPlan.setItemName(h5MustArriveBean.getItemName());
            constructionPlan.setLocationName(h5MustArriveBean.getLocationName());
            constructionPlan.setPlanID(h5MustArriveBean.getPlanID());
            constructionPlan.setPlanType(h5MustArriveBean.getPlanType());
            constructionPlan.setTimestamp(timeStamp);
            constructionPlan.setShowTitle(StringUtils.checkEmpty(h5MustArriveBean.getTitle()) ? h5MustArriveBean.getLocationName() + h5MustArriveBean.getItemName() : h5MustArriveBean.getTitle());
            constructionPlan.setTextStr(etContent.getText().toString());
            constructionPlan.setPostClientID(currentClientID);
            constructionPlan.setMustArriveType(curType);
            newMustArriveCreateBean.setBody(constructionPlan);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1016) {
            SubMsgRequestApproval subMsgRequestApproval = new SubMsgRequestApproval();
            subMsgRequestApproval.setTimestamp(timeStamp);
            subMsgRequestApproval.setApplyID(h5MustArriveBean.getApplyID());
            // The approval status comes from getAuditStatus, and the apply type comes from the H5
            // bean's getType, not from curType.
            subMsgRequestApproval.setApplyStatus(h5MustArriveBean.getAuditStatus());
            subMsgRequestApproval.setApplyType(h5MustArriveBean.getType());
            // The approval body takes its comment details from getComments, unlike the other
            // branches, which use getCommentDetails.
            subMsgRequestApproval.setCommentDetails(h5MustArriveBean.getComments());
            subMsgRequestApproval.setShowTitle(h5MustArriveBean.getShowTitle());
            subMsgRequestApproval.setTitle(h5MustArriveBean.getTitle());
            subMsgRequestApproval.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestApproval.setMustArriveType(1016);
            subMsgRequestApproval.setPostClientID(currentClientID);
            subMsgRequestApproval.setTextStr(etContent.getText().toString());
            newMustArriveCreateBean.setBody(subMsgRequestApproval);
            newMustArriveCreateBean.setType(curType);
        }  else if (curType == 1019) {
            SubMsgRequestNewLog subMsgRequestNewLog = new SubMsgRequestNewLog();

            subMsgRequestNewLog.setGroupID(h5MustArriveBean.getGroupID());
            subMsgRequestNewLog.setPostClientID(currentClientID);
            subMsgRequestNewLog.setTextStr(etContent.getText().toString());
            subMsgRequestNewLog.setTimestamp(timeStamp);
            subMsgRequestNewLog.setMustArriveType(1019);
            subMsgRequestNewLog.setComment(h5MustArriveBean.getComment());
            subMsgRequestNewLog.setFormDataID(h5MustArriveBean.getFormDataID());
            subMsgRequestNewLog.setLogID(h5MustArriveBean.getLogID());
            subMsgRequestNewLog.setModelID(h5MustArriveBean.getModelID());
            subMsgRequestNewLog.setModelName(h5MustArriveBean.getModelName());
            subMsgRequestNewLog.setShowTitle(h5MustArriveBean.getShowTitle());
            subMsgRequestNewLog.setTitle(h5MustArriveBean.getTitle());
            newMustArriveCreateBean.setBody(subMsgRequestNewLog);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1021) {
            SubMsgRequestNewApproval newApproval = new SubMsgRequestNewApproval.Builder()
                    .withGroupID(h5MustArriveBean.getGroupID())
                    .withPostClientID(currentClientID)
                    .withCreateTime(h5MustArriveBean.getCreateTime())
                    .withApprovedID(h5MustArriveBean.getApprovedID())
                    .withModelID(h5MustArriveBean.getModelID())
                    .withMustArriveType(1021)
                    .withContent(h5MustArriveBean.getContent())
                    .withShowTitle("审批：" + h5MustArriveBean.getShowTitle())
                    .withStatus(h5MustArriveBean.getStatus())
                    .withTextStr(etContent.getText().toString())
                    .withTimestamp(timeStamp)
                    .withTitle(h5MustArriveBean.getTitle())
                    .build();
            newMustArriveCreateBean.setBody(newApproval);
            newMustArriveCreateBean.setType(curType);
        } else if (curType == 1020) {
            // For 1020, both quaType 0 and any other value leave the create bean unchanged,
            // because nothing follows this check in the branch.
            int quaType = h5MustArriveBean.getQuaType();
            if (quaType == 0) {
                //走猛戳原逻辑 直接返回
                return;
            }
        }
    }


    /**
     * 组装普通消息的消息类型
     */
    private void judgeNormalMsgType() {
        // Only one plain message kind is sent. Pictures win over text, and text wins over voice,
        // with types 1003, 1002 and 1004. If all three are null, the bean is left unchanged.
        if (picturesMsg != null) {
            String content = etContent.getText().toString();
            // An empty input box sends "" as the text of the chosen message.
            if (content != null && content != "") {
                picturesMsg.setTextStr(content);
            } else {
                picturesMsg.setTextStr("");
            }
            newMustArriveCreateBean.setBody(picturesMsg);
            newMustArriveCreateBean.setType(1003);
        } else if (textMsg != null) {
            String content = etContent.getText().toString();
            if (content != null && content != "") {
                textMsg.setTextStr(content);
            } else {
                textMsg.setTextStr("");
            }
            newMustArriveCreateBean.setBody(textMsg);
            newMustArriveCreateBean.setType(1002);
        } else if (voiceMsg != null) {
            String content = etContent.getText().toString();
            if (content != null && content != "") {
                voiceMsg.setTextStr(content);
            } else {
                voiceMsg.setTextStr("");
            }
            newMustArriveCreateBean.setBody(voiceMsg);
            newMustArriveCreateBean.setType(1004);
        }
    }

    /**
     * 按照type 发送各种类型消息
     */
    private void sendAtTime() {
        // Sending is disabled and the progress dialog shown before the request, so a second tap
        // cannot start a duplicate create while this one is running.
        tvSend.setEnabled(false);
        baseShowProgress("", false);
        // The callback may arrive off the UI thread. Every view change below is therefore posted
        // through runOnUiThread or handler.
        MustArriveNewManager.getInstance().createMustArrive(newMustArriveCreateBean, new MustArriveNewManager.MustArriveReqCallBack() {
            @Override
            public void onResult(boolean obj, Object result) {
                if (obj) {
                    try {
                        // The list screen, if it is still alive, is told to insert the new item
                        // before this screen closes.
                        MustArriveNewActivity mustArriveActivity = MustArriveNewManager.getInstance().getActivity();
                        if (mustArriveActivity != null) {
                            mustArriveActivity.insertCreateMustArrive();
                        }
                        // Snapshots picked from quick access are deleted only after a successful
                        // send. The deletion runs on the IO executor so it does not block the UI
                        // thread.
                        if (picFromSSL) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            deleteSnapShotSendList();
                                        }
                                    });
                                }
                            });
                        }

                        // isSending is cleared before the UI work is posted, so the flag is
                        // already false when the screen finishes.
                        isSending = false;

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A failure while restoring the button or hiding progress is only
                                // logged, so the success toast, result and finish still happen.
                                try {
                                    tvSend.setEnabled(true);
                                    baseHideProgress();
                                } catch (Exception e) {
                                    XLog.e("隐藏进度条出错" + e.getMessage());
                                    e.printStackTrace();
                                }
                                // Only messages with a sendType other than 1 are counted. The
                                // stored value is JSON like {"createdNum":"1","timeStr":"<date>"},
                                // saved under "CreatMustArriveNum". The date uses the same
                                // offset-adjusted clock, with an offset of 0 when none is stored.
                                if (newMustArriveCreateBean.getSendType() != 1) {//只有自己创建的才统计次数
                                    // createdNum starts at 0 for each activity instance, and each
                                    // success overwrites the stored JSON with this instance's
                                    // count.
                                    createdNum += 1;
                                    long timeStamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", 0L);
                                    timeStamp += DateUtils.getTimeInMillis();
                                    String timeStr = DateUtils.getDate(timeStamp, DateUtils.FORMAT_YMD);
                                    HashMap map = new HashMap();
                                    map.put("createdNum", Integer.toString(createdNum));
                                    map.put("timeStr", timeStr);
                                    String json = GsonUtils.toJson(map);
                                    XZKVStore.getInstance().insertOrUpdate("CreatMustArriveNum", json);
                                }
                                ToastUtils.showShort("发送成功");
                                // RESULT_OK is set before finish so the calling screen receives
                                // it.
                                NewMustArriveActivity.this.setResult(RESULT_OK);
                                NewMustArriveActivity.this.finish();
                            }
                        });

                    } catch (Exception e) {
                        // If the success handling throws, the progress dialog is hidden and the
                        // send button enabled again so the user can retry. No success toast is
                        // shown.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                baseHideProgress();
                                tvSend.setEnabled(true);
                            }
                        });
                        e.printStackTrace();
                    }
                } else {
                    // A failed request hides the progress dialog, shows "发送失败" and clears
                    // isSending.
                    XLog.e("RequestCreateMustArrive net failed");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            baseHideProgress();
                            ToastUtils.showShort("发送失败");
                        }
                    });
                    isSending = false;
                }
            }
        });
    }

    /**
     * 上传录音
     */
    private void upLoadVoiceToQiNiu() {
        // Three cases are handled. A voiceMsg without the recorder uploads its existing URL. The
        // recorder without a voiceMsg builds a VoiceMsg from the local file. Both present uploads
        // the voiceMsg URL. With neither, nothing happens and hasVoice keeps its value.
        if (voiceMsg != null && hasRecorder == false) {
            //如果用户直接录音的
            hasVoice = true;
            upload2QINiu(voiceMsg.getVoiceURL());
        } else if (voiceMsg == null && hasRecorder) {
            //走录音也通过 组装一个 然后执行刚才逻辑
            hasVoice = true;
            // hasVoice is set even when the recorded file does not exist; in that case no VoiceMsg
            // is built and nothing is uploaded.
            File file = new File(voicelocalPath);
            if (file.exists()) {
                voiceMsg = new VoiceMsg();
                String content = etContent.getText().toString();
                if (content != null && content != "") {
                    voiceMsg.setTextStr(content);
                } else {
                    voiceMsg.setTextStr("");
                }
                // A newly built voice message has an empty message ID, business type 0 and the
                // current client as sender. Its URL is the local path, and that same path is what
                // gets uploaded.
                voiceMsg.setMessageID("");
                voiceMsg.setBusinessType(0);
                voiceMsg.setFromID(currentClientID);
                // The recorded length comes from voiceLength, which was captured when the
                // recording was made.
                voiceMsg.setVoiceLenth(voiceLength);
                voiceMsg.setVoiceURL(voicelocalPath);
                upload2QINiu(voicelocalPath);
            }
        } else if (voiceMsg != null && hasRecorder) {
            //如果走导航录音录音 两个全有
            hasVoice = true;
            upload2QINiu(voiceMsg.getVoiceURL());
        }
    }

}
