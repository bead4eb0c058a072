package cn.symedor.brivirel.newsolution.ui.mustarrive.activity;

import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.SubMsgDeviceManage;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAudit;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBackUp;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBaseBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEvent;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileOrFolderShareMcloud;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewApproval;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewQuality;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProgress;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgWorkReport;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.easeui.ui.ReadorUnreadShowAtyBean;
import cn.symedor.brivirel.easeui.utils.EaseSmileUtils;
import cn.symedor.brivirel.easeui.utils.McloudFileTypeManage;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.NewMustArriveBeanManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.TextMsg;
import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import java.util.ArrayList;

public class NewMustArriveActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.rl_othermode)
    RelativeLayout rlOthermode;
    @BindView(R.id.easeChatRowVoice)
    RelativeLayout easeChatRowVoice;
    @BindView(R.id.et_content)
    EditText etContent;

    private ArrayList<String> memberClientId = new ArrayList<>();
    private TextView titleMode;
    private ImageView aivMode;
    private TextView tvContentMode;
    private View otherModeView;
    private EMMessage emMessage;
    private ArrayList<ContacterListBean> checkContactList = new ArrayList<>();
    /**
     * 接收人列表
     */
    private ReceiverAdapter receiverAdapter;
    private TextMsg textMsg;
    private Object content;
    private int messageType;
    private MessageConversationTempBean.ResultObjectBean item;
    //---------------接收数据---------------
    private String currentClientID;
    private ArrayList<ReadorUnreadShowAtyBean> unSignMemberClientIDList;
    private boolean isFromOtherModeActivity;
    private boolean isFromNormalAtyWorkMessage;
    boolean isFromSignActivity;
    private boolean isFromUnloginActivity;

    /**
     * 按来源页面填充消息预览或文本内容
     */
    private void setData(String data) {
        if (isFromOtherModeActivity) {
            if (data != null) {
                item = GsonUtils.parseJson(data, MessageConversationTempBean.ResultObjectBean.class);
                content = item.getContent();
                easeChatRowVoice.setVisibility(View.GONE);
                rlOthermode.setVisibility(View.VISIBLE);
                rlOthermode.addView(otherModeView);
                messageType = item.getMessageType();
                SubMsgBaseBean bean = null;
                switch (messageType) {
                    case 1004:
                        // 位置
                        titleMode.setText("位置");
                        aivMode.setImageResource(R.drawable.default_error);
                        tvContentMode.setText("位置必达");
                        break;
                    case 5002: {
                        titleMode.setText("工程进度");
                        aivMode.setImageResource(R.drawable.ic_project_progress_logo);
                        String json = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(json, SubMsgProgress.class);
                        String layer = GsonUtils.parseJson(json, SubMsgProgress.class).getLayer();
                        String layerContent = layer.equals("0") ? "基础工程" : (layer + "层");
                        tvContentMode.setText(GsonUtils.parseJson(json, SubMsgProgress.class).getBuildingName() + layerContent + "有一条新的进度");
                        break;
                    }
                    case 5003: {
                        titleMode.setText("公告");
                        aivMode.setImageResource(R.drawable.ic_notice_logo);
                        String eventString = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(eventString, SubMsgEvent.class);
                        tvContentMode.setText(GsonUtils.parseJson(eventString, SubMsgEvent.class).getTitle());
                        break;
                    }
                    case 5005: {
                        titleMode.setText("工程进度备注");
                        aivMode.setImageResource(R.drawable.ic_project_progress_logo);
                        String backupJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(backupJson, SubMsgBackUp.class);
                        tvContentMode.setText(GsonUtils.parseJson(backupJson, SubMsgBackUp.class).getBuildingName() + GsonUtils.parseJson(backupJson, SubMsgBackUp.class).getLayer() + "层有一条新的备注");
                        break;
                    }
                    case 7001:
                    case 7002:
                    case 7003:
                    case 7004:
                    case 7005:
                    case 7006:
                    case 7007: {
                        titleMode.setText("审批");
                        aivMode.setImageResource(R.drawable.ic_approval_logo);
                        String auditJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(auditJson, SubMsgAudit.class);
                        tvContentMode.setText(GsonUtils.parseJson(auditJson, SubMsgAudit.class).getTitle());
                        break;
                    }
                    case 7010:
                    case 7011:
                    case 7012:
                    case 7013: {
                        aivMode.setImageResource(R.drawable.ic_approval_logo);
                        SubMsgNewApproval subMsgNewApproval = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewApproval.class);
                        bean = subMsgNewApproval;
                        tvContentMode.setText(subMsgNewApproval.getContent());
                        titleMode.setText("审批");
                        break;
                    }
                    case 9100: {
                        titleMode.setText("施工日志");
                        aivMode.setImageResource(R.drawable.ic_construction_logo);
                        String logJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(logJson, SubMsgConstructionLog.class);
                        tvContentMode.setText(GsonUtils.parseJson(logJson, SubMsgConstructionLog.class).title);
                        break;
                    }
                    case 9101: {
                        titleMode.setText("施工日志");
                        aivMode.setImageResource(R.drawable.ic_construction_logo);
                        String logCommentJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(logCommentJson, SubMsgConstructionLog.class);
                        tvContentMode.setText(GsonUtils.parseJson(logCommentJson, SubMsgConstructionLog.class).title);
                        break;
                    }
                    case 9102:
                    case 9103:
                    case 9104: {
                        titleMode.setText("日志");
                        aivMode.setImageResource(R.drawable.ic_construction_logo);
                        String newLogJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(newLogJson, SubMsgNewLog.class);
                        tvContentMode.setText(GsonUtils.parseJson(newLogJson, SubMsgNewLog.class).getTitle());
                        break;
                    }
                    case 9200: {
                        titleMode.setText("工作汇报");
                        aivMode.setImageResource(R.drawable.ic_workreport_logo);
                        String reportLogJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(reportLogJson, SubMsgWorkReport.class);
                        tvContentMode.setText(GsonUtils.parseJson(reportLogJson, SubMsgWorkReport.class).getTitle());
                        break;
                    }
                    case 9201: {
                        titleMode.setText("工作汇报");
                        aivMode.setImageResource(R.drawable.ic_workreport_logo);
                        String reportCommentLogJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(reportCommentLogJson, SubMsgWorkReport.class);
                        tvContentMode.setText(GsonUtils.parseJson(reportCommentLogJson, SubMsgWorkReport.class).getTitle());
                        break;
                    }
                    case 9202: {
                        titleMode.setText("工作汇报");
                        aivMode.setImageResource(R.drawable.ic_workreport_logo);
                        String reportJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(reportJson, SubMsgWorkReport.class);
                        tvContentMode.setText(GsonUtils.parseJson(reportJson, SubMsgWorkReport.class).getTitle());
                        break;
                    }
                    case 9203: {
                        titleMode.setText("工作汇报");
                        aivMode.setImageResource(R.drawable.ic_workreport_logo);
                        String reportCommentJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(reportCommentJson, SubMsgWorkReport.class);
                        tvContentMode.setText(GsonUtils.parseJson(reportCommentJson, SubMsgWorkReport.class).getTitle());
                        break;
                    }
                    case 9400: {
                        titleMode.setText("设备管理");
                        aivMode.setImageResource(R.drawable.ic_device_manage_logo);
                        String deviceManageJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(deviceManageJson, SubMsgDeviceManage.class);
                        tvContentMode.setText(GsonUtils.parseJson(deviceManageJson, SubMsgDeviceManage.class).getTitle());
                        break;
                    }
                    case 9401: {
                        titleMode.setText("设备管理");
                        aivMode.setImageResource(R.drawable.ic_device_manage_logo);
                        String deviceManageAtActivityJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(deviceManageAtActivityJson, SubMsgDeviceManage.class);
                        tvContentMode.setText(GsonUtils.parseJson(deviceManageAtActivityJson, SubMsgDeviceManage.class).getTitle());
                        break;
                    }
                    case 9500:
                    case 9502: {
                        titleMode.setText("施工计划");
                        aivMode.setImageResource(R.drawable.ic_construction_plan_logo);
                        String planJson = GsonUtils.toJson(content);
                        // 内容被序列化成带转义的字符串时，先去掉转义和外层引号
                        if (planJson.startsWith("\"") && planJson.endsWith("\"")) {
                            planJson = planJson.replace("\\", "");
                            planJson = planJson.substring(1, planJson.length() - 1);
                        }
                        bean = GsonUtils.parseJson(planJson, SubMsgConstructionPlan.class);
                        tvContentMode.setText(GsonUtils.parseJson(planJson, SubMsgConstructionPlan.class).getTitle());
                        break;
                    }
                    case 9501:
                    case 9503: {
                        titleMode.setText("施工计划");
                        aivMode.setImageResource(R.drawable.ic_construction_plan_logo);
                        String planCommentJson = GsonUtils.toJson(content);
                        if (planCommentJson.startsWith("\"") && planCommentJson.endsWith("\"")) {
                            planCommentJson = planCommentJson.replace("\\", "");
                            planCommentJson = planCommentJson.substring(1, planCommentJson.length() - 1);
                        }
                        bean = GsonUtils.parseJson(planCommentJson, SubMsgConstructionPlan.class);
                        tvContentMode.setText(GsonUtils.parseJson(planCommentJson, SubMsgConstructionPlan.class).getLocationName() + GsonUtils.parseJson(planCommentJson, SubMsgConstructionPlan.class).getItemName());
                        break;
                    }
                    // 质量/安全
                    case 10007:
                    case 10008:
                    case 10009:
                    case 10010:
                    case 10107:
                    case 10108:
                    case 10109:
                    case 10110: {
                        SubMsgNewQuality subMsgNewQuality = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewQuality.class);
                        bean = subMsgNewQuality;
                        tvContentMode.setText(subMsgNewQuality.getContentTitle());
                        if (BusinessTextHelper.isQulityByType(messageType)) {
                            aivMode.setImageResource(R.drawable.ic_quality_logo);
                            titleMode.setText("质量");
                        } else {
                            aivMode.setImageResource(R.drawable.ic_safety_logo);
                            titleMode.setText("安全");
                        }
                        break;
                    }
                    case 15001: {
                        String mcloudFileJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(mcloudFileJson, SubMsgFileSendMcloudFile.class);
                        SubMsgFileSendMcloudFile fileContent = GsonUtils.parseJson(mcloudFileJson, SubMsgFileSendMcloudFile.class);
                        String suffix = fileContent.getSuffix();
                        String fileName;
                        if (StringUtils.checkEmpty(suffix)) {
                            fileName = fileContent.getFileName();
                        } else {
                            fileName = fileContent.getFileName() + "." + suffix;
                        }
                        titleMode.setText(fileName);
                        switch (McloudFileTypeManage.getInstance().getFileType(suffix)) {
                            case 1:
                                // 文本类文件
                                int fileType = McloudFileTypeManage.getInstance().getFileDetailType(fileContent.getPath());
                                if (fileType == 12) {
                                    aivMode.setImageResource(R.drawable.ic_wordfile_smalllogo);
                                } else if (fileType == 13) {
                                    aivMode.setImageResource(R.drawable.ic_pptfile_smalllogo);
                                } else if (fileType == 14) {
                                    aivMode.setImageResource(R.drawable.ic_excel_logo);
                                } else if (fileType == 15) {
                                    aivMode.setImageResource(R.drawable.ic_pdf_smalllogo);
                                } else {
                                    aivMode.setImageResource(R.drawable.ic_maipan_file_txt);
                                }
                                break;
                            case 2:
                                //压缩包
                                aivMode.setImageResource(R.drawable.ic_maipan_file_zip);
                                break;
                            case 3:
                                //图片
                                aivMode.setImageResource(R.drawable.ic_maipan_file_picture);
                                break;
                            case 4:
                                //视频
                                aivMode.setImageResource(R.drawable.ic_maipan_file_video);
                                break;
                            case 5:
                                //音乐
                                aivMode.setImageResource(R.drawable.ic_maipan_file_music);
                                break;
                            case 6:
                                //apk
                                aivMode.setImageResource(R.drawable.ic_maipan_file_apk);
                                break;
                            default:
                                //未知
                                aivMode.setImageResource(R.drawable.ic_maipan_file_unknown);
                                break;
                        }

                        double fileSize = fileContent.getFileSize();
                        String size = Formatter.formatFileSize(UnionApplication.getContext(), (long) (fileSize * 1000.0));
                        tvContentMode.setText(size);
                        break;
                    }
                    case 15002: {
                        String mcloudShareFileJson = GsonUtils.toJson(content);
                        bean = GsonUtils.parseJson(mcloudShareFileJson, SubMsgFileOrFolderShareMcloud.class);
                        SubMsgFileOrFolderShareMcloud fileOrFolderShareMcloud = GsonUtils.parseJson(mcloudShareFileJson, SubMsgFileOrFolderShareMcloud.class);
                        titleMode.setText("我共享了文件");
                        String suffixS = fileOrFolderShareMcloud.getSuffix();
                        String fileNameS;
                        if (StringUtils.checkEmpty(suffixS)) {
                            fileNameS = fileOrFolderShareMcloud.getFileName();
                        } else {
                            fileNameS = fileOrFolderShareMcloud.getFileName() + "." + suffixS;
                        }

                        switch (McloudFileTypeManage.getInstance().getFileType(suffixS)) {
                            case 1:
                                // 文本类文件
                                int fileType = McloudFileTypeManage.getInstance().getFileDetailTypeBySuffix(suffixS);
                                if (fileType == 12) {
                                    aivMode.setImageResource(R.drawable.ic_wordfile_smalllogo);
                                } else if (fileType == 13) {
                                    aivMode.setImageResource(R.drawable.ic_pptfile_smalllogo);
                                } else if (fileType == 14) {
                                    aivMode.setImageResource(R.drawable.ic_excel_logo);
                                } else if (fileType == 15) {
                                    aivMode.setImageResource(R.drawable.ic_pdf_smalllogo);
                                } else {
                                    aivMode.setImageResource(R.drawable.ic_maipan_file_txt);
                                }
                                break;
                            case 2:
                                //压缩包
                                aivMode.setImageResource(R.drawable.ic_maipan_file_zip);
                                break;
                            case 3:
                                //图片
                                aivMode.setImageResource(R.drawable.ic_maipan_file_picture);
                                break;
                            case 4:
                                //视频
                                aivMode.setImageResource(R.drawable.ic_maipan_file_video);
                                break;
                            case 5:
                                //音乐
                                aivMode.setImageResource(R.drawable.ic_maipan_file_music);
                                break;
                            case 6:
                                //apk
                                aivMode.setImageResource(R.drawable.ic_maipan_file_apk);
                                break;
                            default:
                                //未知
                                aivMode.setImageResource(R.drawable.ic_maipan_file_unknown);
                                break;
                        }
                        tvContentMode.setText(fileNameS);
                        break;
                    }
                    default:
                        break;
                }
                item.setContent(bean);
                return;
            }
        } else if (!isFromNormalAtyWorkMessage) {
            if (!isFromSignActivity && !isFromUnloginActivity) {
                MessageExtBean messageExtBean = GsonUtils.parseJson(data, MessageExtBean.class);
                emMessage = NewMustArriveBeanManager.getInstance().getmEMMessage();
                judgeBisnessType(messageExtBean);
                setReceiversFromData(messageExtBean);
                return;
            }
            long timeStampOffset = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
            etContent.setText(EaseSmileUtils.getSmiledText(this, data), TextView.BufferType.SPANNABLE);
            easeChatRowVoice.setVisibility(View.GONE);
            textMsg = new TextMsg();
            textMsg.setMessageID(String.valueOf(timeStampOffset + System.currentTimeMillis()));
            textMsg.setBusinessType(0);
            textMsg.setFromID(currentClientID);
            textMsg.setTextStr(data);
            if (unSignMemberClientIDList != null) {
                for (int i = 0; i < unSignMemberClientIDList.size(); i++) {
                    ReadorUnreadShowAtyBean member = unSignMemberClientIDList.get(i);
                    ContacterListBean contact = new ContacterListBean();
                    contact.setUserName(member.name);
                    contact.setImg(member.avatar);
                    contact.setClientID(member.clientId);
                    checkContactList.add(contact);
                    memberClientId.add(member.clientId);
                }
                receiverAdapter.notifyDataSetChanged();
            }
            return;
        } else if (data != null) {
            MessageExtBean messageExtBean = GsonUtils.parseJson(data, MessageExtBean.class);
            content = messageExtBean.getContent();
            easeChatRowVoice.setVisibility(View.GONE);
            rlOthermode.setVisibility(View.VISIBLE);
            rlOthermode.addView(otherModeView);
            messageType = messageExtBean.getMessageType();
            SubMsgBaseBean parsedContent;
            switch (messageType) {
                case 5002: {
                    titleMode.setText("工程进度");
                    aivMode.setImageResource(R.drawable.ic_project_progress_logo);
                    String json = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(json, SubMsgProgress.class);
                    tvContentMode.setText(GsonUtils.parseJson(json, SubMsgProgress.class).getBuildingName() + GsonUtils.parseJson(json, SubMsgProgress.class).getLayer() + "层有一条新的信息");
                    break;
                }
                case 5003: {
                    titleMode.setText("公告");
                    aivMode.setImageResource(R.drawable.ic_notice_logo);
                    String eventString = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(eventString, SubMsgEvent.class);
                    tvContentMode.setText(GsonUtils.parseJson(eventString, SubMsgEvent.class).getTitle());
                    break;
                }
                case 5005: {
                    titleMode.setText("工程进度备注");
                    aivMode.setImageResource(R.drawable.ic_project_progress_logo);
                    String backupJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(backupJson, SubMsgBackUp.class);
                    tvContentMode.setText(GsonUtils.parseJson(backupJson, SubMsgBackUp.class).getBuildingName() + GsonUtils.parseJson(backupJson, SubMsgBackUp.class).getLayer() + "层有一条新的备注");
                    break;
                }
                case 7001:
                case 7002:
                case 7003:
                case 7004:
                case 7005:
                case 7006:
                case 7007: {
                    titleMode.setText("申请/审批");
                    aivMode.setImageResource(R.drawable.ic_construction_plan_logo);
                    String auditJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(auditJson, SubMsgAudit.class);
                    tvContentMode.setText(GsonUtils.parseJson(auditJson, SubMsgAudit.class).getTitle());
                    break;
                }
                case 7010:
                case 7011:
                case 7012:
                case 7013: {
                    aivMode.setImageResource(R.drawable.ic_approval_logo);
                    SubMsgNewApproval subMsgNewApproval = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewApproval.class);
                    tvContentMode.setText(subMsgNewApproval.getContent());
                    titleMode.setText("审批");
                    break;
                }
                case 9100: {
                    titleMode.setText("施工日志");
                    aivMode.setImageResource(R.drawable.ic_construction_logo);
                    String logJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(logJson, SubMsgConstructionLog.class);
                    tvContentMode.setText(GsonUtils.parseJson(logJson, SubMsgConstructionLog.class).title);
                    break;
                }
                case 9101: {
                    titleMode.setText("施工日志");
                    aivMode.setImageResource(R.drawable.ic_construction_logo);
                    String logCommentJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(logCommentJson, SubMsgConstructionLog.class);
                    tvContentMode.setText(GsonUtils.parseJson(logCommentJson, SubMsgConstructionLog.class).title);
                    break;
                }
                case 9102:
                case 9103:
                case 9104: {
                    titleMode.setText("日志");
                    aivMode.setImageResource(R.drawable.ic_construction_logo);
                    String newLogJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(newLogJson, SubMsgNewLog.class);
                    tvContentMode.setText(GsonUtils.parseJson(newLogJson, SubMsgNewLog.class).getTitle());
                    break;
                }
                case 9200: {
                    titleMode.setText("工作汇报");
                    aivMode.setImageResource(R.drawable.ic_workreport_logo);
                    String reportLogJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(reportLogJson, SubMsgWorkReport.class);
                    tvContentMode.setText(GsonUtils.parseJson(reportLogJson, SubMsgWorkReport.class).getTitle());
                    break;
                }
                case 9201: {
                    titleMode.setText("工作汇报");
                    aivMode.setImageResource(R.drawable.ic_workreport_logo);
                    String reportCommentLogJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(reportCommentLogJson, SubMsgWorkReport.class);
                    tvContentMode.setText(GsonUtils.parseJson(reportCommentLogJson, SubMsgWorkReport.class).getTitle());
                    break;
                }
                case 9202: {
                    titleMode.setText("工作汇报");
                    aivMode.setImageResource(R.drawable.ic_workreport_logo);
                    String reportJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(reportJson, SubMsgWorkReport.class);
                    tvContentMode.setText(GsonUtils.parseJson(reportJson, SubMsgWorkReport.class).getTitle());
                    break;
                }
                case 9203: {
                    titleMode.setText("工作汇报");
                    aivMode.setImageResource(R.drawable.ic_workreport_logo);
                    String reportCommentJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(reportCommentJson, SubMsgWorkReport.class);
                    tvContentMode.setText(GsonUtils.parseJson(reportCommentJson, SubMsgWorkReport.class).getTitle());
                    break;
                }
                case 9400: {
                    titleMode.setText("设备管理");
                    aivMode.setImageResource(R.drawable.ic_device_manage_logo);
                    String deviceManageJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(deviceManageJson, SubMsgDeviceManage.class);
                    tvContentMode.setText(GsonUtils.parseJson(deviceManageJson, SubMsgDeviceManage.class).getTitle());
                    break;
                }
                case 9401: {
                    titleMode.setText("设备管理");
                    aivMode.setImageResource(R.drawable.ic_device_manage_logo);
                    String deviceManageAtActivityJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(deviceManageAtActivityJson, SubMsgDeviceManage.class);
                    tvContentMode.setText(GsonUtils.parseJson(deviceManageAtActivityJson, SubMsgDeviceManage.class).getTitle());
                    break;
                }
                case 9500:
                case 9501:
                case 9502:
                case 9503: {
                    titleMode.setText("施工计划");
                    aivMode.setImageResource(R.drawable.ic_construction_plan_logo);
                    String planJson = GsonUtils.toJson(content);
                    if (planJson.startsWith("\"") && planJson.endsWith("\"")) {
                        planJson = planJson.replace("\\", "");
                        planJson = planJson.substring(1, planJson.length() - 1);
                    }
                    parsedContent = GsonUtils.parseJson(planJson, SubMsgConstructionPlan.class);
                    tvContentMode.setText(GsonUtils.parseJson(planJson, SubMsgConstructionPlan.class).getTitle());
                    break;
                }
                // 质量/安全
                case 10007:
                case 10008:
                case 10009:
                case 10010:
                case 10107:
                case 10108:
                case 10109:
                case 10110: {
                    SubMsgNewQuality subMsgNewQuality = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewQuality.class);
                    tvContentMode.setText(subMsgNewQuality.getContentTitle());
                    if (BusinessTextHelper.isQulityByType(messageType)) {
                        aivMode.setImageResource(R.drawable.ic_quality_logo);
                        titleMode.setText("质量");
                    } else {
                        aivMode.setImageResource(R.drawable.ic_safety_logo);
                        titleMode.setText("安全");
                    }
                    break;
                }
                case 15001: {
                    String mcloudFileJson = GsonUtils.toJson(content);
                    parsedContent = GsonUtils.parseJson(mcloudFileJson, SubMsgFileSendMcloudFile.class);
                    SubMsgFileSendMcloudFile fileContent = GsonUtils.parseJson(mcloudFileJson, SubMsgFileSendMcloudFile.class);
                    String suffix = fileContent.getSuffix();
                    String fileName;
                    if (StringUtils.checkEmpty(suffix)) {
                        fileName = fileContent.getFileName();
                    } else {
                        fileName = fileContent.getFileName() + "." + suffix;
                    }
                    titleMode.setText(fileName);
                    switch (McloudFileTypeManage.getInstance().getFileType(suffix)) {
                        case 1:
                            // 文本类文件
                            int fileType = McloudFileTypeManage.getInstance().getFileDetailType(fileContent.getPath());
                            if (fileType == 12) {
                                aivMode.setImageResource(R.drawable.ic_wordfile_smalllogo);
                            } else if (fileType == 13) {
                                aivMode.setImageResource(R.drawable.ic_pptfile_smalllogo);
                            } else if (fileType == 14) {
                                aivMode.setImageResource(R.drawable.ic_excel_logo);
                            } else if (fileType == 15) {
                                aivMode.setImageResource(R.drawable.ic_pdf_smalllogo);
                            } else {
                                aivMode.setImageResource(R.drawable.ic_maipan_file_txt);
                            }
                            break;
                        case 2:
                            //压缩包
                            aivMode.setImageResource(R.drawable.ic_maipan_file_zip);
                            break;
                        case 3:
                            //图片
                            aivMode.setImageResource(R.drawable.ic_maipan_file_picture);
                            break;
                        case 4:
                            //视频
                            aivMode.setImageResource(R.drawable.ic_maipan_file_video);
                            break;
                        case 5:
                            //音乐
                            aivMode.setImageResource(R.drawable.ic_maipan_file_music);
                            break;
                        case 6:
                            //apk
                            aivMode.setImageResource(R.drawable.ic_maipan_file_apk);
                            break;
                        default:
                            //未知
                            aivMode.setImageResource(R.drawable.ic_maipan_file_unknown);
                            break;
                    }

                    double fileSize = fileContent.getFileSize();
                    String size = Formatter.formatFileSize(UnionApplication.getContext(), (long) (fileSize * 1000.0));
                    tvContentMode.setText(size);
                    break;
                }
                default:
                    return;
            }
            return;
        }
        Log.e("NewMustarriveAty", "resultObjectBean is null");
    }
}
