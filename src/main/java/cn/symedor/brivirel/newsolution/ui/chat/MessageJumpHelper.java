/*
 * Routes a tap on a chat message card, a stored message record, or a conversation-list row to the
 * screen that shows it. getInstance stores the calling Activity in a static field, and every jump
 * method starts activities, posts to the UI thread and shows dialogs through it, so getInstance
 * must be called with the current activity before any jumpTo. The chat-message path decodes the
 * message extension, resolves a group ID through the async group caches, then switches on the
 * message type. Most business cards first pass a membership check on a background thread, which
 * reads the shared json and title fields and then opens either the detail or a no-access page.
 * Detail screens are mostly a bundled web page opened in MainWebViewActivity with IDs as intent
 * extras, or router URIs opened through UIRouter.
 */
package cn.symedor.brivirel.newsolution.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.messagecontent.BusinessCard;
import cn.symedor.brivirel.easeui.bean.messagecontent.SelectorChatMessage;
import cn.symedor.brivirel.easeui.bean.submsgbean.SubMsgDeviceManage;
import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantPicMsg;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubBonusNoticeMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubBonusShareBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubFutureMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAttendanceBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgAudit;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBackUp;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBaromber;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgConstructionPlan;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgEvent;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileOrFolderShareMcloud;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgFileSendMcloudFile;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgGroupDismiss;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgHelpSystem;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgIntelligenceReport;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgLocation;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgMemo;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewApproval;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewLog;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgNewQuality;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOperationBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgOrgStrProjectDepartmentBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgPicBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgProgress;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgQuality;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgSystemArticle;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgUserLevel;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgWorkReport;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.easeui.helper.MessageConverter;
import cn.symedor.brivirel.msguikit.helper.XZSessionHelper;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefChatUtil;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.base.utils.Utils;
import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.entity.sharebean.SubMsgModelUsePermission;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceCalendarActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceMainActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceStatisticsProjectDetailActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceStatisticsUserDetailActivity;
import cn.symedor.brivirel.newsolution.ui.barometer.BarometerAty;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantAty;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.fileassistantchatrow.FileAssistantPicDetailActivity;
import cn.symedor.brivirel.newsolution.ui.chat.selector.SelectPersonAty;
import cn.symedor.brivirel.newsolution.ui.chat.selector.SelectorCacheHelper;
import cn.symedor.brivirel.newsolution.ui.completeinfo.CompleteInfoActivity;
import cn.symedor.brivirel.newsolution.ui.contactdetail.NewContactDetailAty;
import cn.symedor.brivirel.newsolution.ui.filesmessage.ExcleDownLoadActivity;
import cn.symedor.brivirel.newsolution.ui.filesmessage.FilePreviewActivity;
import cn.symedor.brivirel.newsolution.ui.groupmsg.GroupBizMsgActivity;
import cn.symedor.brivirel.newsolution.ui.jumpcheckmanage.JumpCheckManage;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.FileDetailActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.FileShareReceiveActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.PicDetailActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.maipanadapter.ListAdapterItemBean;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.FileInfoBean;
import cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.MaipanFileNameManage;
import cn.symedor.brivirel.newsolution.ui.memo.MemoDetailActivity;
import cn.symedor.brivirel.newsolution.ui.message.MembersApplyAty;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.AssistMessageAty;
import cn.symedor.brivirel.newsolution.ui.message.assistmsg.NewAssistMsgAty;
import cn.symedor.brivirel.newsolution.ui.messageapply.activity.FriendsApplyActivity;
import cn.symedor.brivirel.newsolution.ui.messageapply.activity.NewApplyMsgListActivity;
import cn.symedor.brivirel.newsolution.ui.messageapply.activity.PermissionApplyActivity;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.MustArriveNewActivity;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.newvideorecorder.newpack.activity.ChatVideoShowActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor.RemarkFloorDetailActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus.FloorStatusAty;
import cn.symedor.brivirel.newsolution.ui.redpackets.activity.ChooseGroupAty;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsOpenManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.Gps;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.LocationListItemBean;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.LocationMsgShowActivity;
import cn.symedor.brivirel.newsolution.ui.selectcity.newselectcity.PositionUtil;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.GroupApplyJoinAcitity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.UnloginDetailActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook.ApplyMemberListActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.GetH5ModelAdminResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.amap.api.services.core.LatLonPoint;
import com.blankj.utilcode.util.ObjectUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.util.EMLog;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.orhanobut.logger.Logger;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.jsmsgbean.MsgServiceNumBean;
import com.welvotor.mmlib.beans.msgbean.ConstructionPlanItemBean;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.XZRouterManage;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzenum.XZ_FUTURE_MSG_JUMP_TYPE;
import com.welvotor.mmlib.xzenum.XZ_FUTURE_MSG_PUSH_WAY;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_PAGE_TYPE;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Per-jump state lives in instance fields (messageType, json, title, isGroupMember) rather than
 * parameters. The delayed membership path and the plan helper read those fields after the
 * dispatching method has returned, so whatever the most recent jumpTo wrote is what they see.
 */
public class MessageJumpHelper {

    /**
     * 单例
     */
    public static MessageJumpHelper mInstance;
    /**
     * 用于保存目标Activity
     */
    private static Activity mActivity;

    /**
     * WebView 加载地址的 Intent 键
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    private static ContactStorage mContactStorage;

    /**
     * 获取实例
     *
     * @param activity 当前 Activity
     * @return 跳转的单例
     */
    public static MessageJumpHelper getInstance(Activity activity) {
        // The instance is built once on first use; later calls skip this and return the same
        // object with only the activity swapped.
        if (null == mInstance) {
            mInstance = new MessageJumpHelper();
        }

        // Assigned on every call, even when the instance already exists, so each jump starts its
        // screens from the caller that asked for it.
        mActivity = activity;

        // The cast makes BaseExtActivity a precondition: passing any other Activity subclass
        // throws ClassCastException here, before the instance is returned.
        BaseExtActivity baseExtActivity = (BaseExtActivity) activity;
        if (null != baseExtActivity) {
            mContactStorage = baseExtActivity.getContactStorage();
        }

        return mInstance;
    }

    /**
     * 根据环信消息跳转
     *
     * @param messages EMMessage
     * @param groupID  GroupID
     */
    public void jumpTo(final EMMessage messages, String groupID) {
        // Decodes the business extension carried by the chat message. Without it there is no
        // business or message type to switch on, so the tap is logged and nothing opens.
        final MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(messages);

        if (null == messageExtBean) {
            Logger.e("MessageExtBean is null");
            return;
        }
        // valueOf maps the numeric business type onto XZ_MSG_BTYPE; the resulting constant only
        // decides whether a group lookup must happen before the real dispatch.
        XZ_MSG_BTYPE valueOfExtBean = XZ_MSG_BTYPE.valueOf(messageExtBean.getBusinessType());
        switch (valueOfExtBean) {
            case Group:
                // Project-group messages look up the conversation in the group cache (second
                // argument false) and continue in the callback, so the screen opens asynchronously
                // after this method has already returned.
                XZSystemCache.getInstance().getAsyncGroupCache(messageExtBean.getConversation(), false, new XZSysCacheHandler<ProjectDepartmentItem>() {
                    @Override
                    public void onResult(ProjectDepartmentItem cache) {
                        // The cached item's group ID, not the conversation ID, becomes the groupID
                        // handed to the dispatch; it only reaches the mcloud send-file and reply
                        // branches.
                        jumpTo(messageExtBean, cache.getGroupID(), messages);
                    }
                });
                break;
            case SubGroup:
                // Sub-group chats resolve through the sub-group cache instead, and the fork group
                // ID from that item is what gets passed on as groupID.
                XZSystemCache.getInstance().getAsyncSubGroupCache(messageExtBean.getConversation(), false, new XZSysCacheHandler<SubGroupChatItem>() {
                    @Override
                    public void onResult(SubGroupChatItem cache) {
                        jumpTo(messageExtBean, cache.getForkGroupID(), messages);
                    }
                });
                break;
            default:
                // Every other business type carries no group here, so an empty groupID is passed
                // and the dispatch runs synchronously on the caller's thread.
                jumpTo(messageExtBean, "", messages);
                break;
        }
    }

    /**
     * Type of the message being dispatched. jumpTo and the construction-plan record branch write
     * it, and jumpToConstaructionPlan reads it to detect that the outer message was a reply.
     */
    private int messageType;
    /**
     * Message content re-serialized as JSON. The membership check reads this field after its
     * background lookup returns, and the construction-plan branches may rewrite it after
     * unwrapping a quoted string.
     */
    private String json;
    /**
     * Heading handed to CardMsgNoAccessAty when the user turns out not to be a group member; each
     * card branch sets it just before calling jumpToNoAccessActivity.
     */
    private String title;
    /**
     * Outcome of the latest membership scan: reset to false at the start of each check and set
     * true on the first member whose client ID matches the logged-in user.
     */
    private boolean isGroupMember;

    /**
     * Main dispatch for a decoded chat message: stores the type and JSON content in the fields,
     * then picks a screen by messageType. Types without a case return without opening anything.
     */
    public void jumpTo(@NonNull MessageExtBean messageExtBean, String groupID, EMMessage message) {
        // One bundle shared by the invite, mcloud send-file and business-card branches; branches
        // that start activities by Intent or URI build their own extras instead.
        Bundle bundle = new Bundle();
        messageType = messageExtBean.getMessageType();
        // Content is serialized once here because every card branch re-parses it into its own bean
        // class, and the delayed membership path needs the same text later through the field.
        json = GsonUtils.toJson(messageExtBean.getContent());
        switch (messageType) {
            case MessageConstant.BasicMSG.VIDEO:
                // Video ignores the extension content and plays from the raw EMMessage body
                // instead.
                jumpToVideo(message);
                break;
            case MessageConstant.BasicMSG.REPLY:
                // Replies are unpacked from the json field and dispatched on the type of the
                // quoted message, using the groupID resolved above for file replies.
                replyJumpJudge(groupID);
                break;
            case MessageConstant.WorkGroupMSG.GROUP_MEMBER_INVITE:
                // The content is round-tripped through JSON so it parses whether it arrived as a
                // typed bean or as a generic map.
                SubMsgOrgStrProjectDepartmentBean model = GsonUtils
                        .parseJson(GsonUtils.toJson(messageExtBean.getContent()),
                                SubMsgOrgStrProjectDepartmentBean.class);

                int nowLoginClientID = UserInstance.getInstance().getNowLoginClientID();
                // The sender's ID is compared with the logged-in client ID as strings, e.g. fromID
                // "42" against 42 matches. An invite the user sent themself only shows a toast;
                // anyone else's opens the join request screen for the invited group.
                if (!messageExtBean.getFromID().equals(String.valueOf(nowLoginClientID))) {
                    Intent intent = new Intent(mActivity, GroupApplyJoinAcitity.class);
                    bundle.putString("groupID", model.getGroupID());
                    // groupType 0 and isHasPrompt false are fixed values for the join screen on
                    // this path.
                    bundle.putInt("groupType", 0);
                    bundle.putBoolean("isHasPrompt", false);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                } else {
                    ToastUtils.showShort("你已在项目部中，无法再次申请");
                }
                break;
            case MessageConstant.WorkGroupMSG.GROUP_INVITE_JOIN_BONUS:
                // Here the content is cast directly, so for this type it must already be a
                // SubMsgOrgStrProjectDepartmentBean instance, not a map; the invite branch above
                // re-parses instead.
                SubMsgOrgStrProjectDepartmentBean subMsgOrgStrProjectDepartmentBean = (SubMsgOrgStrProjectDepartmentBean) messageExtBean.getContent();

                String myClientID = UserInstance.getInstance().getNowLoginClientIDStr();

                // Same own-message check as the invite branch, but against the string form of the
                // client ID, and it returns straight away rather than breaking.
                if (messageExtBean.getFromID().equals(myClientID)) {
                    ToastUtils.showShort("你已在项目部中，无法再次申请");
                    return;
                }

                // The separator depends on whether the share URL already has a query: "a" becomes
                // "a?clientID=42", while "a?b=1" becomes "a?b=1&clientID=42".
                String separateStr = "?";

                //分享链接已带参数时用 & 拼接
                if (subMsgOrgStrProjectDepartmentBean.getShareURL().contains("?")) {
                    separateStr = "&";
                }

                String bannerUrl = subMsgOrgStrProjectDepartmentBean.getShareURL() + separateStr + "clientID=" + myClientID;

                // The finished URL is wrapped into the router URI for the common web view and
                // opened with no extra bundle.
                String jumpCommonWebViewActivity = RouteTableConstant.getJumpCommonWebViewActivity(bannerUrl);
                UIRouter.getInstance().openUri(mActivity, jumpCommonWebViewActivity, null);

                break;
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE:
                // The resolved groupID is attached to the file bean so the picture or file detail
                // screen knows which group the file belongs to.
                jumpToMcloudSendFile(groupID, bundle, GsonUtils.toJson(messageExtBean.getContent()));
                break;
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SHARE_TYPE:
                // Shared mcloud files or folders go to the share-receive screen without a
                // membership check.
                jumpToMcloudFileShare(GsonUtils.toJson(messageExtBean.getContent()));
                break;
            case MessageConstant.BasicMSG.LOCATION:
                // Location cards convert the coordinates and open the map screen; see
                // jumpToLocation.
                jumpToLocation(GsonUtils.toJson(messageExtBean.getContent()));
                break;
            case MessageConstant.FunctionMsg.BAROMETER:
                Utils.isFastDoubleClick();
                break;
            case MessageConstant.FunctionMsg.PROJECT_PROGRESS:
                // Cards tied to a project group go through jumpToNoAccessActivity, which checks
                // membership in the card's group before opening the detail; title is what the
                // no-access page shows if the check fails.
                SubMsgProgress subMsgProgress = GsonUtils.parseJson(json, SubMsgProgress.class);
                title = "工程进度";
                jumpToNoAccessActivity(subMsgProgress.getGroupID(), MessageConstant.FunctionMsg.PROJECT_PROGRESS);
                break;
            case MessageConstant.FunctionMsg.ANNOUNCEMENT:
                SubMsgEvent subMsgEvent = GsonUtils.parseJson(json, SubMsgEvent.class);
                title = "公告";
                jumpToNoAccessActivity(subMsgEvent.getGroupID(), MessageConstant.FunctionMsg.ANNOUNCEMENT);
                break;
            case MessageConstant.FunctionMsg.BACK_UP:
                SubMsgBackUp subMsgBackUp = GsonUtils.parseJson(json, SubMsgBackUp.class);
                title = "工程进度";
                jumpToNoAccessActivity(subMsgBackUp.getGroupID(), MessageConstant.FunctionMsg.BACK_UP);
                break;
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_COMMENT:
                SubMsgConstructionLog subMsgConstructionLog = GsonUtils.parseJson(json, SubMsgConstructionLog.class);
                title = "施工日志";
                // The actual message type is forwarded so jumpByMessageType can tell posts from
                // comments, unlike progress, announcement and backup which pass their fixed
                // constant.
                jumpToNoAccessActivity(subMsgConstructionLog.getGroupID(), messageType);
                break;
            case MessageConstant.ApprovalMsg.NEW:
            case MessageConstant.ApprovalMsg.CARBON_COPY:
            case MessageConstant.ApprovalMsg.DISAGREE:
            case MessageConstant.ApprovalMsg.AGREE:
            case MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED:
            case MessageConstant.ApprovalMsg.AGREE_AND_COMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_REVOKE:
                title = "审批";
                SubMsgAudit subMsgAudit = GsonUtils.parseJson(json, SubMsgAudit.class);
                // Every legacy approval variant is forwarded as ApprovalMsg.NEW; jumpByMessageType
                // sends all of these types to the same jumpToApproval call, so the variant makes
                // no difference downstream.
                jumpToNoAccessActivity(subMsgAudit.getGroupID(), MessageConstant.ApprovalMsg.NEW);
                break;
            case MessageConstant.ApprovalMsg.APPROVAL_NEWSEND:
            case MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL:
                title = "审批";
                SubMsgNewApproval subMsgNewApproval = GsonUtils.parseJson(json, SubMsgNewApproval.class);
                // New-style approvals keep their own type because jumpToNewApproval chooses the
                // page path from it and APPROVAL_NEW_INVITE_FILL gets an extra template-permission
                // check.
                jumpToNoAccessActivity(subMsgNewApproval.getGroupID(), messageType);
                break;
            case MessageConstant.FunctionMsg.BUSINESS_CARD:
                jumpToBussinessCard(messageExtBean, bundle);
                break;
            case MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.QualityMsg.QULITY_CHECKE_REPLY:
            case MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT:
            case MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY:
            case MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT:
                SubMsgNewQuality subMsgNewQuality = GsonUtils.parseJson(json, SubMsgNewQuality.class);
                // One bean covers both families; BusinessTextHelper decides from the type whether
                // the no-access heading names quality or safety, and the same type later picks
                // QUALITY or SAFETY as the web module.
                title = BusinessTextHelper.isQulityByType(messageType) ? "质量" : "安全";
                jumpToNoAccessActivity(subMsgNewQuality.getGroupID(), messageType);
                break;
            case MessageConstant.WorkReportMsg.DADILYRECORD_POST:
            case MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT:
            case MessageConstant.WorkReportMsg.MINTUNES_POST:
            case MessageConstant.WorkReportMsg.MINTUNES_COMMENT:
                SubMsgWorkReport subMsgWorkReport = GsonUtils.parseJson(json, SubMsgWorkReport.class);
                title = "工作汇报";
                jumpToNoAccessActivity(subMsgWorkReport.getGroupID(), messageType);
                break;
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_COMMENT:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_DELETE_MODIFYCATION:
                SubMsgNewLog subMsgNewLog = GsonUtils.parseJson(json, SubMsgNewLog.class);
                // New-style log posts, comments and delete-modification notices share one bean and
                // heading; jumpByMessageType later checks isDelMsg only for comments.
                title = "日志";
                jumpToNoAccessActivity(subMsgNewLog.getGroupID(), messageType);
                break;
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD:
                //处理发卡片时多个引号的问题
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = GsonUtils.parseJson(json, String.class);
                }
                SubMsgConstructionPlan subMsgConstructionPlan = GsonUtils.parseJson(json, SubMsgConstructionPlan.class);
                title = "施工计划";
                jumpToNoAccessActivity(subMsgConstructionPlan.getGroupID(), messageType);
                break;
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_POST:
                // Device posts pass their fixed constant so jumpByMessageType opens the device
                // detail with jumpToDeviceManage.
                SubMsgDeviceManage subMsgDeviceManage = GsonUtils.parseJson(json, SubMsgDeviceManage.class);
                title = "设备管理";
                jumpToNoAccessActivity(subMsgDeviceManage.getGroupID(), MessageConstant.DeviceManagerType.DEVICEMANAGER_POST);
                break;
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT:
                SubMsgDeviceManage subMsgDeviceManage2 = GsonUtils.parseJson(json, SubMsgDeviceManage.class);
                // A comment whose content parses to null ends here without a membership check or
                // any screen.
                if (subMsgDeviceManage2 == null) {
                    break;
                }
                title = "设备管理";
                jumpToNoAccessActivity(subMsgDeviceManage2.getGroupID(), MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT);
                break;
            case MessageConstant.ServiceNumberMsg.SERVICE_NUMBER_SHARE_MSG:
                MsgServiceNumBean msgServiceNumBean = GsonUtils
                        .parseJson(json, MsgServiceNumBean.class);
                // Service-number shares skip the membership check and open the service-number web
                // view for the card's group.
                jumpToServiceNum(msgServiceNumBean);
                break;
            case MessageConstant.HelpSystemMsg.HELP_SYSTEM:
                SubMsgHelpSystem subMsgHelpSystem = GsonUtils.parseJson(json, SubMsgHelpSystem.class);
                // Help-system cards carry their own routing fields and open the help web view
                // directly, with no membership check.
                jumpToHelpSystemGroupUpdate(subMsgHelpSystem);
                break;
            case MessageConstant.UserLevelMsg.USER_LEVEL:
                SubMsgUserLevel subMsgUserLevel = GsonUtils.parseJson(json, SubMsgUserLevel.class);
                // Only the group ID is taken from the card; the user-level page opens only when
                // the bundled web folder is present.
                jumpToUserLevelGroupUpdate(subMsgUserLevel.getGroupID());
                break;
            case MessageConstant.ConstructionBonusMsg.RED_PACKETS_SHARE:
                SubBonusShareBean redPacketsShareBean = GsonUtils.parseJson(json, SubBonusShareBean.class);
                // All share fields are packed into one red-packets event URI by RouteTableConstant
                // and opened through UIRouter; no membership check applies.
                String jumpRedPacketsAty = RouteTableConstant.getJumpRedPacketsEventAty(redPacketsShareBean.getShareURL(), redPacketsShareBean.getModulePath(), redPacketsShareBean.getRuleID(), redPacketsShareBean.getTitle(), redPacketsShareBean.getContent(), redPacketsShareBean.getJumpType(), redPacketsShareBean.getGiveTarget(), redPacketsShareBean.getContent());

                UIRouter.getInstance().openUri(mActivity, jumpRedPacketsAty, null);
                break;
            default:
                // Unlisted types do nothing on tap, which is why the method returns rather than
                // falling through to a default screen.
                return;
        }
    }

    /**
     * The client ID here comes from InstanceManager's user rather than UserInstance; together with
     * the card's group it selects the service-number page.
     */
    private void jumpToServiceNum(MsgServiceNumBean msgServiceNumBean) {
        String clientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        String groupID = msgServiceNumBean.getGroupID();
        JumpJsWebViewHelper.jumpServiceNumber(mActivity, clientID, groupID);
    }

    /**
     * Copies every routing field of the help card (group, city code, path, module index and
     * problem ID) into the help web view call, alongside the current client ID.
     */
    private void jumpToHelpSystemGroupUpdate(SubMsgHelpSystem subMsgHelpSystem) {
        String clientID = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        String groupID = subMsgHelpSystem.getGroupID();
        String cityCode = subMsgHelpSystem.getCityCode();
        String path = subMsgHelpSystem.getPath();
        int moduleType = subMsgHelpSystem.getModuleIndex();
        String questionID = subMsgHelpSystem.getProblemID();

        JumpJsWebViewHelper.jumpHelpSystem(mActivity, clientID, groupID, cityCode, path, moduleType, questionID);
    }

    /**
     * Opens the bundled web page in user-level mode. The start call sits inside the folder check,
     * so when the dist folder is missing nothing opens and no message is shown.
     */
    private void jumpToUserLevelGroupUpdate(String groupID) {
        Intent intent = new Intent(mActivity, MainWebViewActivity.class);
        String filesDir = mActivity.getFilesDir().getAbsolutePath();
        String url;

        if (new File(filesDir + "/dist").exists()) {
            url = filesDir + "/dist/index.html";
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
            intent.putExtra("groupID", groupID);
            intent.putExtra("cityCode", "");
            // modelType and path both carry USERLEVEL, and the city code is passed empty because
            // the card provides none.
            intent.putExtra("modelType", "USERLEVEL");
            intent.putExtra("upgradeProject", 100);
            intent.putExtra("path", "USERLEVEL");
            mActivity.startActivity(intent);
        }
    }

    private void jumpToMcloudFileShare(String mcloudShareFile) {
        // The content is parsed and serialized again, so FileShareReceiveActivity receives the
        // JSON in the field layout of SubMsgFileOrFolderShareMcloud.
        SubMsgFileOrFolderShareMcloud subMsgFileOrFolderShareMcloud = GsonUtils.parseJson(mcloudShareFile, SubMsgFileOrFolderShareMcloud.class);
        Intent intent = new Intent(mActivity, FileShareReceiveActivity.class);
        intent.putExtra("json", GsonUtils.toJson(subMsgFileOrFolderShareMcloud));
        mActivity.startActivity(intent);
    }

    /**
     * Picture files open the image viewer with a one-entry map; any other suffix opens the file
     * detail page with the bean as JSON. Both the card path and the reply path arrive here.
     */
    private void jumpToMcloudSendFile(String groupID, Bundle bundle, String mcloudSendFile) {
        SubMsgFileSendMcloudFile subMsgFileSendMcloudFile = GsonUtils.parseJson(mcloudSendFile, SubMsgFileSendMcloudFile.class);
        // The group resolved from the message is stamped on the bean before either screen sees it;
        // for single chats it is the empty string.
        subMsgFileSendMcloudFile.setBelongGroupID(groupID);

        String suffix = subMsgFileSendMcloudFile.getSuffix();
        // MaipanFileNameManage decides from the suffix alone whether the file counts as a picture.
        if (MaipanFileNameManage.getInstance().isPicFile(suffix)) {
            //以更新时间作为点开图片的 key
            bundle.putLong("key", subMsgFileSendMcloudFile.getUpdateTime());
            // The viewer works on FileInfoBean items, so each send-file field is copied across by
            // hand; a field added to the message bean reaches the viewer only if it is also copied
            // here.
            FileInfoBean fileInfoBean = new FileInfoBean();
            fileInfoBean.setMd5(subMsgFileSendMcloudFile.getMd5());
            fileInfoBean.setFsMetaID(subMsgFileSendMcloudFile.getFsMetaID());
            fileInfoBean.setFolderID(subMsgFileSendMcloudFile.getFolderID());
            fileInfoBean.setFileSize(subMsgFileSendMcloudFile.getFileSize());
            fileInfoBean.setCreateClientID(subMsgFileSendMcloudFile.getCreateClientID());
            fileInfoBean.setCreateTime(subMsgFileSendMcloudFile.getCreateTime());
            fileInfoBean.setFileID(subMsgFileSendMcloudFile.getFileID());
            fileInfoBean.setFileName(subMsgFileSendMcloudFile.getFileName());
            fileInfoBean.setPath(subMsgFileSendMcloudFile.getPath());
            fileInfoBean.setSortKey(subMsgFileSendMcloudFile.getSortKey());
            fileInfoBean.setSuffix(subMsgFileSendMcloudFile.getSuffix());
            fileInfoBean.setUpdateTime(subMsgFileSendMcloudFile.getUpdateTime());
            // Type 1 with no folder bean and an empty root folder ID builds a single file entry
            // named after the file and stamped with its update time.
            ListAdapterItemBean listAdapterItemBean = new ListAdapterItemBean.Builder().withFolderInfoBean(null)
                    .withType(1)
                    .withFileInfoBean(fileInfoBean)
                    .withName(fileInfoBean.getFileName())
                    .withTimeStamp(fileInfoBean.getUpdateTime())
                    .withRootFolderID("")
                    .build();
            HashMap<Object, Object> picLists = new HashMap<>();
            // The map key is the item's timestamp, which equals the update time already put under
            // "key", so the opened picture and its entry share the same value, e.g. update time
            // 1700 maps to the one item.
            picLists.put(listAdapterItemBean.getTimeStamp(), listAdapterItemBean);
            bundle.putSerializable("picMap", picLists);
            IntentUtils.showActivity(mActivity, PicDetailActivity.class, bundle);
        } else {
            Intent intent = new Intent(mActivity, FileDetailActivity.class);
            intent.putExtra("json", GsonUtils.toJson(subMsgFileSendMcloudFile));
            // "chat" is passed as the type so the file detail page is told it was opened from a
            // chat message.
            intent.putExtra("type", "chat");
            mActivity.startActivity(intent);
        }
    }

    private void jumpToLocation(String location) {
        SubMsgLocation msgLocation = GsonUtils.parseJson(location, SubMsgLocation.class);
        //网络坐标转换成高德的84转02
        Gps gps = PositionUtil.gps84_To_Gcj02(msgLocation.latitude, msgLocation.longitude);

        // The converted latitude and longitude become the single point the location screen shows.
        LatLonPoint latLonPoint = new LatLonPoint(gps.getWgLat(), gps.getWgLon());
        //往这个地址跳转
        LocationListItemBean model = new LocationListItemBean.Builder()
                .withLocationDetailStr("")
                .withLocationStr("")
                .withAdName("")
                .withCity("")
                .withIsFirst(false)
                .withLatLonPoint(latLonPoint)
                .withProvince("")
                .build();
        Intent intent = new Intent(mActivity, LocationMsgShowActivity.class);
        // The item travels as JSON under "json" rather than as a parcelable extra.
        intent.putExtra("json", GsonUtils.toJson(model));
        mActivity.startActivity(intent);
    }

    private void replyJumpJudge(String groupID) {
        // Reads the reply wrapper from the json field set by jumpTo, so this must run after that
        // field is assigned for the current message.
        SubMsgReplyMsgBean subMsgReplyMsgBean = GsonUtils.parseJson(json, SubMsgReplyMsgBean.class);
        String replyContent = subMsgReplyMsgBean.getReplyContent();
        //处理发卡片时多个引号的问题
        if (replyContent.startsWith("\"") && replyContent.endsWith("\"")) {
            replyContent = GsonUtils.parseJson(replyContent, String.class);
        }
        // The switch runs on the quoted message's type; most cases open their detail directly from
        // the quoted content without the membership check used for direct cards.
        int replyMessageType = subMsgReplyMsgBean.getReplyMessageType();
        switch (replyMessageType) {
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SEND_TYPE:
                SubMsgFileSendMcloudFile fileSendMcloudFile = GsonUtils.parseJson(replyContent, SubMsgFileSendMcloudFile.class);
                String suffix = fileSendMcloudFile.getSuffix();
                String fileName;
                if (StringUtils.checkEmpty(suffix)) {
                    fileName = fileSendMcloudFile.getFileName();
                } else {
                    fileName = fileSendMcloudFile.getFileName() + "." + suffix;
                }
                // A fresh bundle is used because the reply path has none, while the caller's
                // groupID is still attached to the quoted file.
                jumpToMcloudSendFile(groupID, new Bundle(), replyContent);

                break;
            case MessageConstant.FilesType.MSG_MCLOUD_FILES_SHARE_TYPE:
                SubMsgFileOrFolderShareMcloud subMsgFileOrFolderShareMcloud = GsonUtils.parseJson(replyContent, SubMsgFileOrFolderShareMcloud.class);

                // The quoted share content is handed over as-is; jumpToMcloudFileShare parses and
                // serializes it itself.
                jumpToMcloudFileShare(replyContent);
                break;
            case MessageConstant.FunctionMsg.PROJECT_PROGRESS:
                SubMsgProgress subMsgProgress = GsonUtils.parseJson(replyContent, SubMsgProgress.class);
                // Progress, announcement, backup, log and legacy approval replies open their
                // screens straight from the quoted content.
                jumpToProgress(replyContent);
                break;
            case MessageConstant.FunctionMsg.ANNOUNCEMENT:
                SubMsgEvent subMsgEvent = GsonUtils.parseJson(replyContent, SubMsgEvent.class);
                jumpToAnnuncement(replyContent);
                break;
            case MessageConstant.FunctionMsg.BACK_UP:
                SubMsgBackUp subMsgBackUp = GsonUtils.parseJson(replyContent, SubMsgBackUp.class);
                jumpToBack(replyContent);
                break;
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_COMMENT:
                SubMsgConstructionLog subMsgConstructionLog = GsonUtils.parseJson(replyContent, SubMsgConstructionLog.class);
                jumpToConstructionLog(replyContent);
                break;
            case MessageConstant.ApprovalMsg.NEW:
            case MessageConstant.ApprovalMsg.CARBON_COPY:
            case MessageConstant.ApprovalMsg.DISAGREE:
            case MessageConstant.ApprovalMsg.AGREE:
            case MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED:
            case MessageConstant.ApprovalMsg.AGREE_AND_COMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_REVOKE:
                SubMsgAudit subMsgAudit = GsonUtils.parseJson(replyContent, SubMsgAudit.class);
                jumpToApproval(replyContent);
                break;
            case MessageConstant.ApprovalMsg.APPROVAL_NEWSEND:
            case MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL:
                jumpToNewApproval(replyContent, replyMessageType);
                break;
            case MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.QualityMsg.QULITY_CHECKE_REPLY:
            case MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT:
            // The reply path also covers the quality and safety daily-report types, which go to
            // jumpToNewQuality with the quoted type like the other quality and safety messages.
            case MessageConstant.QualityMsg.QULITY_SAFETY_DAILY_REPORT:
            case MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY:
            case MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT:
            case MessageConstant.SafetyMsg.SAFETY_SAFETY_DAILY_REPORT:
                jumpToNewQuality(replyContent, replyMessageType);
                break;
            case MessageConstant.WorkReportMsg.DADILYRECORD_POST:
            case MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT:
            case MessageConstant.WorkReportMsg.MINTUNES_POST:
            case MessageConstant.WorkReportMsg.MINTUNES_COMMENT:
                // Work report replies pass the quoted type so jumpToWorkReport can choose between
                // daily-record and minutes IDs.
                jumpToWorkReport(replyMessageType, replyContent);
                break;
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_POST:
                SubMsgDeviceManage subMsgDeviceManage = GsonUtils.parseJson(replyContent, SubMsgDeviceManage.class);
                jumpToDeviceManage(replyContent);
                break;
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT:
                jumpToDeviceManageComment(replyContent);
                break;
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD:
                //处理发卡片时多个引号的问题
                if (json.startsWith("\"") && json.endsWith("\"")) {
                    json = GsonUtils.parseJson(json, String.class);
                }
                // Quoted plan cards still go through the membership check. jumpByMessageType then
                // hands jumpToConstaructionPlan the json field, which holds the whole reply, and
                // that method detects it through messageType == REPLY and re-parses the plan from
                // the reply content.
                SubMsgConstructionPlan subMsgConstructionPlan = GsonUtils.parseJson(replyContent, SubMsgConstructionPlan.class);
                title = "施工计划";
                jumpToNoAccessActivity(subMsgConstructionPlan.getGroupID(), replyMessageType);
                break;
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_COMMENT:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_DELETE_MODIFYCATION:
                // Quoted new-style logs open directly, without the isDelMsg check applied to
                // direct comment cards.
                jumpToNewLog(replyContent);
                break;
            case MessageConstant.ServiceNumberMsg.SERVICE_NUMBER_SHARE_MSG:
                MsgServiceNumBean msgServiceNumBean = GsonUtils
                        .parseJson(replyContent, MsgServiceNumBean.class);
                jumpToServiceNum(msgServiceNumBean);
                break;
            case MessageConstant.BasicMSG.TXT:
                SubMsgText subMsgText = GsonUtils.parseJson(replyContent, SubMsgText.class);
                // A quoted plain text message has nothing to open, so the method returns.
                return;
            case MessageConstant.BasicMSG.PIC:
                SubMsgPicBean subMsgPicBean = GsonUtils.parseJson(replyContent, SubMsgPicBean.class);
                ArrayList<FileAssistantPicMsg> picMessageList = new ArrayList<>();
                // The picture viewer receives a one-element list parsed from the quoted content as
                // FileAssistantPicMsg and starts at position 0.
                picMessageList.add(GsonUtils.parseJson(replyContent, FileAssistantPicMsg.class));

                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_photo_info_list", picMessageList);
                bundle.putSerializable("extra_cur_position", 0);
                IntentUtils.showActivity(mActivity, FileAssistantPicDetailActivity.class, bundle);
                return;
            case MessageConstant.BasicMSG.REPLY:
                SubMsgReplyMsgBean subMsgReplyMsgBean1 = GsonUtils.parseJson(replyContent, SubMsgReplyMsgBean.class);
                // A reply that quotes another reply opens nothing; nested replies are not
                // followed.
                return;
            default:
                break;
        }

    }

    /**
     * 名片消息点击
     *
     * @param messageExtBean 消息model
     * @param bundle
     */
    private void jumpToBussinessCard(@NonNull MessageExtBean messageExtBean, Bundle bundle) {
        // Both the card owner's ID and the logged-in user's ID are turned into strings and
        // compared, e.g. card 42 and user 42 both give "42".
        String friendIDStr = String.valueOf(GsonUtils.parseJson(json, BusinessCard.class).getClientID());
        String myIDStr = String.valueOf(InstanceManager.getInstance().getUser().getClientId());
        // Your own card opens the profile-completion screen titled as personal data; anyone else's
        // opens contact detail.
        if (myIDStr.equals(friendIDStr)) {
            bundle.putString("TITLE_TYPE", "个人资料");
            IntentUtils.showActivity(mActivity, CompleteInfoActivity.class, bundle);
        } else {
            // clientID carries the viewer and friendID the card owner.
            bundle.putString("clientID", myIDStr);
            bundle.putString("friendID", friendIDStr);
            IntentUtils.showActivity(mActivity, NewContactDetailAty.class, bundle);
        }
    }


    /**
     * 播放视频
     *
     * @param message
     */
    private void jumpToVideo(EMMessage message) {
        // The body is cast, so any message dispatched as VIDEO must carry an EMVideoMessageBody;
        // its local path, secret and remote URL all go to the player.
        EMVideoMessageBody videoBody = (EMVideoMessageBody) message.getBody();
        EMLog.d("video", "video view is on click");
        Intent intent = new Intent(mActivity, ChatVideoShowActivity.class);
        intent.putExtra("localpath", videoBody.getLocalUrl());
        intent.putExtra("secret", videoBody.getSecret());
        intent.putExtra("remotepath", videoBody.getRemoteUrl());
        // A read receipt is sent only for an unacknowledged one-to-one message received from
        // someone else; if sending fails the error is printed and the player still opens.
        if (message != null && message.direct() == EMMessage.Direct.RECEIVE && !message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
            try {
                EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mActivity.startActivity(intent);
    }


    /**
     * 根据会话消息跳转
     *
     * @param messageModel
     */
    public void jumpTo(@NonNull MessageConversationTempBean.ResultObjectBean messageModel) {
        // Variant for stored message records. The content may be a typed bean or a map, so some
        // branches cast it directly and others round-trip it through JSON before building their
        // own extras.
        String myClientIDStr = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        Bundle bundle = new Bundle();

        // This local variable shadows the field; the field is left untouched except in the
        // construction-plan branch, which copies it over explicitly.
        int messageType = messageModel.getMessageType();
        Object content = messageModel.getContent();
        switch (messageType) {
            case MessageConstant.BasicMSG.TXT:
            case MessageConstant.BasicMSG.VOICE:
            case MessageConstant.BasicMSG.PIC:
                // Plain text, voice and picture records open nothing from here.
                break;
            case MessageConstant.WorkGroupMSG.DISBAND:
                SubMsgGroupDismiss dissModel = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgGroupDismiss.class);
                // Dismiss votes open by router URI built from the group, message, dismiss and
                // request IDs.
                String jumpVoteDismissActivity = RouteTableConstant.getJumpVoteDismissActivity(dissModel.groupID,
                        messageModel.getMessageID(), dissModel.dismissID, dissModel.requestID);
                UIRouter.getInstance().openUri(mActivity, jumpVoteDismissActivity, null);
                break;
            case MessageConstant.WorkGroupMSG.APPLY:
                SubMsgOrgStrProjectDepartmentBean model1 = GsonUtils
                        .parseJson(GsonUtils.toJson(content),
                                SubMsgOrgStrProjectDepartmentBean.class);
                Bundle bundle5 = new Bundle();
                bundle5.putString("currentClientID", myClientIDStr);
                bundle5.putString("projectDepartmentID", model1.getGroupID());
                // ApplyMemberListActivity is shared by several record types and told apart by
                // applyType: 0 for member applications here, 3 for admin applications and 4 for
                // template permission below.
                bundle5.putInt("applyType", 0);
                IntentUtils.showActivity(mActivity, ApplyMemberListActivity.class, bundle5);
                break;
            case MessageConstant.OrgStrMsg.LOGIN_MSG:
                SubMsgOrgStrBean orgStrBean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgOrgStrBean.class);
                Bundle bundleUnlogin = new Bundle();
                bundleUnlogin.putString("currentClientID", myClientIDStr);
                bundleUnlogin.putString("projectDepartmentID", orgStrBean.getGroupID());
                // The record's timestamp is passed as startTime to the not-logged-in detail
                // screen.
                bundleUnlogin.putLong("startTime", orgStrBean.getTimestamp());
                IntentUtils.showActivity(mActivity, UnloginDetailActivity.class, bundleUnlogin);
                break;
            case MessageConstant.SelectorChatMsg.PULL:
            case MessageConstant.SelectorChatMsg.QUIT:
            case MessageConstant.SelectorChatMsg.KICKED:
                // MessageConverter turns the content into a SelectorChatMessage for this type, and
                // the cached selector group for its group ID supplies the name and ID prefilled in
                // the person picker.
                SelectorChatMessage selectorChatMessage = (SelectorChatMessage) MessageConverter.getInstance()
                        .convertContentToJson(content, messageType);
                SettingPrefChatUtil.SelectorCache selectorCache = SelectorCacheHelper.getSelectorCache(selectorChatMessage.getGroupID(), mActivity);
                Bundle bundleSelector = new Bundle();
                bundleSelector.putString("groupName", selectorCache.getGroupName());
                // chatType is fixed at 1 and current_id carries the logged-in client ID as an int,
                // while groupId repeats the message's own group ID.
                bundleSelector.putInt("chatType", 1);
                bundleSelector.putInt("current_id", UserInstance.getInstance().getNowLoginClientID());
                bundleSelector.putString("client_id", selectorCache.getGroupId());
                bundleSelector.putString("groupId", selectorChatMessage.getGroupID());
                IntentUtils.showActivity(mActivity, SelectPersonAty.class, bundleSelector);
                break;
            case MessageConstant.AdminMsg.APPLY_ADMIN:
                SubMsgOrgStrProjectDepartmentBean projectDepartmentBeanInvite = GsonUtils
                        .parseJson(GsonUtils.toJson(content),
                                SubMsgOrgStrProjectDepartmentBean.class);
                Bundle bundleInvite = new Bundle();
                bundleInvite.putString("currentClientID", myClientIDStr);
                bundleInvite.putString("projectDepartmentID", projectDepartmentBeanInvite.getGroupID());
                bundleInvite.putInt("applyType", 3);
                IntentUtils.showActivity(mActivity, ApplyMemberListActivity.class, bundleInvite);
                break;
            case MessageConstant.FunctionMsg.BAROMETER:
                // When Utils.isFastDoubleClick reports true the tap is dropped and no barometer
                // screen opens.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent intentBarometer = new Intent(mActivity, BarometerAty.class);
                // Content is cast, so barometer records must already hold a SubMsgBaromber bean;
                // group, city code and timestamp are passed as separate extras.
                SubMsgBaromber subMsgBaromber = (SubMsgBaromber) content;
                intentBarometer.putExtra("groupId", subMsgBaromber.groupID);
                intentBarometer.putExtra("cityCode", subMsgBaromber.cityCode);
                intentBarometer.putExtra("timestamp", subMsgBaromber.timestamp);
                mActivity.startActivity(intentBarometer);
                break;
            case MessageConstant.FunctionMsg.PROJECT_PROGRESS:
                // Progress, backup, memo and work report records are cast to their bean class, so
                // these types must arrive already typed rather than as maps.
                SubMsgProgress msgProgress = (SubMsgProgress) messageModel.getContent();
                Bundle bundle1 = new Bundle();
                bundle1.putString("clientId", myClientIDStr);
                bundle1.putString("groupId", msgProgress.groupID);
                bundle1.putString("buildingId", msgProgress.buildingID);
                bundle1.putString("buildName", msgProgress.buildingName);
                bundle1.putInt("layerNum", Integer.valueOf(msgProgress.layer));
                bundle1.putInt("landFloors", msgProgress.groundNumber);
                bundle1.putInt("undergroundFloors", msgProgress.undergroundNumber);
                IntentUtils.showActivity(mActivity, FloorStatusAty.class, bundle1);
                break;
            case MessageConstant.FunctionMsg.ANNOUNCEMENT:
                SubMsgEvent subMsgEvent = (SubMsgEvent) messageModel.getContent();
                String fileDirStringAnnouncement = mActivity.getFilesDir().getAbsolutePath();
                Intent intentAnnouncement = new Intent(mActivity, MainWebViewActivity.class);
                String urlAnnouncement;
                // Extras are attached only when the announcement bundle folder exists, while the
                // start call sits outside the check, so the web view activity opens in both cases.
                if (new File(fileDirStringAnnouncement + "/announcement").exists()) {
                    urlAnnouncement = fileDirStringAnnouncement + "/announcement/index.html";

                    intentAnnouncement.putExtra(EXTRA_URL, urlAnnouncement);
                    intentAnnouncement.putExtra("groupID", subMsgEvent.groupID);
                    intentAnnouncement.putExtra("clientID", myClientIDStr);
                    intentAnnouncement.putExtra("noticeID", subMsgEvent.noticeID);
                    intentAnnouncement.putExtra("isLocation", false);
                }
                mActivity.startActivity(intentAnnouncement);
                break;
            case MessageConstant.FunctionMsg.BACK_UP:
                SubMsgBackUp subMsgBackUp = (SubMsgBackUp) messageModel.getContent();
                Bundle bundle2 = new Bundle();
                bundle2.putString("clientId", myClientIDStr);
                bundle2.putString("groupId", subMsgBackUp.groupID);
                bundle2.putString("backupId", subMsgBackUp.backupID);
                bundle2.putInt("layer", Integer.valueOf(subMsgBackUp.layer));
                IntentUtils.showActivity(mActivity, RemarkFloorDetailActivity.class, bundle2);
                break;
            case MessageConstant.ApprovalMsg.NEW:
            case MessageConstant.ApprovalMsg.CARBON_COPY:
            case MessageConstant.ApprovalMsg.DISAGREE:
            case MessageConstant.ApprovalMsg.AGREE:
            case MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED:
            case MessageConstant.ApprovalMsg.AGREE_AND_COMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_REVOKE:
                // Legacy approvals reuse jumpToApproval with no membership check on this path.
                jumpToApproval(GsonUtils.toJson(content));
                break;
            case MessageConstant.ApprovalMsg.APPROVAL_NEWSEND:
            case MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL:
                title = "审批";
                SubMsgNewApproval subMsgNewApproval = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewApproval.class);
                String fileDirString = mActivity.getFilesDir().getAbsolutePath();
                Intent intent = new Intent(mActivity, MainWebViewActivity.class);
                String url;

                // Send, comment and invite-fill types all open the detail path with the approval
                // ID as detailID, here without the template-permission check used for cards.
                if (new File(fileDirString + "/dist").exists()) {
                    url = fileDirString + "/dist/index.html";

                    intent.putExtra(EXTRA_URL, url);
                    intent.putExtra("clientID", myClientIDStr);
                    intent.putExtra("groupID", subMsgNewApproval.getGroupID());
                    intent.putExtra("cityCode", "");
                    intent.putExtra("modelType", "APPLY");
                    intent.putExtra("path", "detail");
                    intent.putExtra("detailID", subMsgNewApproval.getApprovedID());
                    intent.putExtra("modelID", subMsgNewApproval.getModelID());
                }
                mActivity.startActivity(intent);
                break;
            // Timing-send records open the waiting-for-me list and pass the approval ID as
            // approvedID, while the branch above passes it as detailID with path detail.
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND:
                title = "审批";
                SubMsgNewApproval subMsgNewApprovalToDo = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewApproval.class);
                String fileDirStringToDo = mActivity.getFilesDir().getAbsolutePath();
                Intent intentToDo = new Intent(mActivity, MainWebViewActivity.class);
                String urlToDo;

                if (new File(fileDirStringToDo + "/dist").exists()) {
                    urlToDo = fileDirStringToDo + "/dist/index.html";

                    intentToDo.putExtra(EXTRA_URL, urlToDo);
                    intentToDo.putExtra("clientID", myClientIDStr);
                    intentToDo.putExtra("groupID", subMsgNewApprovalToDo.getGroupID());
                    intentToDo.putExtra("cityCode", "");
                    intentToDo.putExtra("modelType", "APPLY");
                    intentToDo.putExtra("path", "waitingMeApplyList");
                    intentToDo.putExtra("approvedID", subMsgNewApprovalToDo.getApprovedID());
                    intentToDo.putExtra("modelID", subMsgNewApprovalToDo.getModelID());
                }
                mActivity.startActivity(intentToDo);
                break;
            case MessageConstant.MemoMsg.CREATE:
            case MessageConstant.MemoMsg.SHARE:
            case MessageConstant.MemoMsg.ALERT:
            case MessageConstant.MemoMsg.SHARE_ALERT:
                // Memo creation, sharing and alerts all open the same memo detail for the group
                // and memo IDs.
                SubMsgMemo subMsgMemo = (SubMsgMemo) messageModel.getContent();
                Bundle bundle4 = new Bundle();
                bundle4.putString("groupId", subMsgMemo.groupID);
                bundle4.putString("memoId", subMsgMemo.memoID);
                IntentUtils.showActivity(mActivity, MemoDetailActivity.class, bundle4);
                break;
            case MessageConstant.FunctionMsg.BUSINESS_CARD:
                // The content is cast to Map before serializing, so business-card records must
                // arrive as maps; the comparison then works as in jumpToBussinessCard.
                String friendID = String.valueOf(GsonUtils.parseJson(GsonUtils.toJson((Map) content), BusinessCard.class).getClientID());
                if (myClientIDStr.equals(friendID)) {
                    bundle.putString("TITLE_TYPE", "个人资料");
                    IntentUtils.showActivity(mActivity, CompleteInfoActivity.class, bundle);
                } else {
                    bundle.putString("clientID", myClientIDStr);
                    bundle.putString("friendID", friendID);
                    IntentUtils.showActivity(mActivity, NewContactDetailAty.class, bundle);
                }
                break;
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_COMMENT:
                SubMsgConstructionLog subMsgConstructionLog = (SubMsgConstructionLog) messageModel.getContent();

                String fileDirStringConstructionLog = mActivity.getFilesDir().getAbsolutePath();
                Intent intentConstructionLog = new Intent(mActivity, MainWebViewActivity.class);
                String urlConstructionLog;

                // The legacy construction log uses its own bundle folder, and as with the
                // announcement the activity opens whether or not the folder exists.
                if (new File(fileDirStringConstructionLog + "/construction").exists()) {
                    urlConstructionLog = fileDirStringConstructionLog + "/construction/index.html";

                    intentConstructionLog.putExtra(EXTRA_URL, urlConstructionLog);
                    intentConstructionLog.putExtra("groupID", subMsgConstructionLog.groupID);
                    intentConstructionLog.putExtra("cityCode", "");
                    intentConstructionLog.putExtra("clientID", myClientIDStr);
                    intentConstructionLog.putExtra("constructionLogID", subMsgConstructionLog.constructionLogID);
                    intentConstructionLog.putExtra("isLocation", false);
                }
                mActivity.startActivity(intentConstructionLog);
                break;
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_COMMENT:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_DELETE_MODIFYCATION:
                SubMsgNewLog subMsgNewLog = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewLog.class);

                // isDelMsg 0 opens the log; any other value only shows a toast that the log was
                // deleted.
                if (subMsgNewLog.getIsDelMsg() == 0) {
                    jumpToNewLog(GsonUtils.toJson(content));
                } else {
                    ToastUtils.showShort("日志已被删除");
                }
                break;
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_LOG_REMIND:
                // Log reminders are parsed as ConstructionPlanItemBean only for the group ID and
                // open the construction module with empty path and IDs; without the dist folder
                // nothing opens.
                ConstructionPlanItemBean itemBean = GsonUtils.parseJson(GsonUtils.toJson(content), ConstructionPlanItemBean.class);
                String fileDirPlan = mActivity.getFilesDir().getAbsolutePath();
                Intent intentPlan = new Intent(mActivity, MainWebViewActivity.class);
                String urlPlan;

                if (new File(fileDirPlan + "/dist").exists()) {
                    urlPlan = fileDirPlan + "/dist/index.html";

                    intentPlan.putExtra(EXTRA_URL, urlPlan);
                    intentPlan.putExtra("clientID", myClientIDStr);
                    intentPlan.putExtra("groupID", itemBean.getGroupID());
                    intentPlan.putExtra("cityCode", "");
                    intentPlan.putExtra("modelType", "CONSTRUCTION");
                    intentPlan.putExtra("path", "");
                    intentPlan.putExtra("detailID", "");
                    intentPlan.putExtra("modelID", "");
                    mActivity.startActivity(intentPlan);
                }
                break;
            case MessageConstant.WorkReportMsg.DADILYRECORD_POST:
            case MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT:
            case MessageConstant.WorkReportMsg.MINTUNES_POST:
            case MessageConstant.WorkReportMsg.MINTUNES_COMMENT:
                SubMsgWorkReport subMsgWorkReport = (SubMsgWorkReport) messageModel.getContent();

                String fileDirStringWorkReport = mActivity.getFilesDir().getAbsolutePath();
                Intent intentWorkReport = new Intent(mActivity, MainWebViewActivity.class);
                String urlWorkReport;

                if (new File(fileDirStringWorkReport + "/report").exists()) {
                    urlWorkReport = fileDirStringWorkReport + "/report/index.html";

                    intentWorkReport.putExtra(EXTRA_URL, urlWorkReport);
                    intentWorkReport.putExtra("groupID", subMsgWorkReport.groupID);
                    intentWorkReport.putExtra("clientID", myClientIDStr);
                    // Minutes types pass minutesID with an empty reportID and reportIDType 0;
                    // daily records pass reportID and its type with an empty minutesID.
                    if (messageType != MessageConstant.WorkReportMsg.DADILYRECORD_POST && messageType != MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT) {
                        intentWorkReport.putExtra("reportID", "");
                        intentWorkReport.putExtra("reportIDType", 0);
                        intentWorkReport.putExtra("minutesID", subMsgWorkReport.mintunesInfo.minutesID);
                    } else {
                        intentWorkReport.putExtra("reportID", subMsgWorkReport.recordInfo.reportID);
                        intentWorkReport.putExtra("reportIDType", subMsgWorkReport.recordInfo.type);
                        intentWorkReport.putExtra("minutesID", "");
                    }
                    intentWorkReport.putExtra("isLocation", false);
                }
                mActivity.startActivity(intentWorkReport);
                break;
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_POST:
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_REMIND:
                // Device posts and reminders pass status and queryType; the comment branch below
                // passes status but no queryType.
                SubMsgDeviceManage subMsgDeviceManage = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgDeviceManage.class);

                String fileDirDevice = mActivity.getFilesDir().getAbsolutePath();
                Intent intentDevice = new Intent(mActivity, MainWebViewActivity.class);
                String urlDevice;

                if (new File(fileDirDevice + "/device").exists()) {
                    urlDevice = fileDirDevice + "/device/index.html";

                    intentDevice.putExtra(EXTRA_URL, urlDevice);
                    intentDevice.putExtra("groupID", subMsgDeviceManage.getGroupID());
                    intentDevice.putExtra("clientID", myClientIDStr);
                    intentDevice.putExtra("deviceID", subMsgDeviceManage.getDeviceID());
                    intentDevice.putExtra("status", subMsgDeviceManage.getStatus());
                    intentDevice.putExtra("queryType", subMsgDeviceManage.getQueryType());
                    intentDevice.putExtra("isLocation", false);
                }
                mActivity.startActivity(intentDevice);
                break;
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT:
                SubMsgDeviceManage subMsgDeviceManage2 = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgDeviceManage.class);
                // A comment record that parses to null opens nothing.
                if (subMsgDeviceManage2 == null) {
                    break;
                }

                String fileDirDevice2 = mActivity.getFilesDir().getAbsolutePath();
                Intent intentDevice2 = new Intent(mActivity, MainWebViewActivity.class);
                String urlDevice2;

                if (new File(fileDirDevice2 + "/device").exists()) {
                    urlDevice2 = fileDirDevice2 + "/device/index.html";

                    intentDevice2.putExtra(EXTRA_URL, urlDevice2);
                    intentDevice2.putExtra("groupID", subMsgDeviceManage2.getGroupID());
                    intentDevice2.putExtra("clientID", myClientIDStr);
                    intentDevice2.putExtra("deviceID", subMsgDeviceManage2.getDeviceID());
                    intentDevice2.putExtra("isLocation", false);
                    intentDevice2.putExtra("status", subMsgDeviceManage2.getStatus());
                }
                mActivity.startActivity(intentDevice2);
                break;
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD:
                String contentJson = GsonUtils.toJson(messageModel.getContent());
                // The field is updated so jumpToConstaructionPlan does not mistake this record for
                // a reply left behind by an earlier chat-card jump.
                this.messageType = messageType;

                jumpToConstaructionPlan(messageType, contentJson);
                break;
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_PLAN:
                ConstructionPlanItemBean planItemBean = GsonUtils.parseJson(GsonUtils.toJson(content), ConstructionPlanItemBean.class);
                String fileDirPlanning = mActivity.getFilesDir().getAbsolutePath();
                if (new File(fileDirPlanning + "/planning").exists()) {
                    // Plan records open a router URI for the JS bridge web view rather than a file
                    // path; the planning folder only gates whether it opens at all.
                    String urlPlanning = "BriviRel://app//XZJSBridgeWebViewAty?groupID=" + planItemBean.getGroupID()
                            + "&moduleType=" + XZ_H5_MODULE_TYPE.PLAN.getValue() + "&planType=" + planItemBean.getPlanType();
                    // jump2PlanDetail 1 opens the single plan with its planID and location; any
                    // other value opens the list page with location fixed at 2.
                    String jumpPlanUri = planItemBean.getJump2PlanDetail() == 1
                            ? urlPlanning + "&planID=" + planItemBean.getPlanID() + "&pageType="
                            + XZ_H5_MODULE_PAGE_TYPE.Plan.getValue() + "&location=" + planItemBean.getLocation()
                            : urlPlanning + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.List.getValue() + "&location=2";
                    UIRouter.getInstance().openUri(mActivity, jumpPlanUri, null);
                } else {
                    ToastUtils.showShort("资源文件正在下载中，请稍后重试...");
                }
                break;
            case MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.QualityMsg.QULITY_CHECKE_REPLY:
            case MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT:
            case MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY:
            case MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT:
                String fileDirQuality = mActivity.getFilesDir().getAbsolutePath();
                SubMsgNewQuality subMsgNewQuality = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewQuality.class);
                // An empty troubleID opens the record detail path, a non-empty one the trouble
                // detail path; the message type chooses the QUALITY or SAFETY module.
                String path = StringUtils.checkEmpty(subMsgNewQuality.getTroubleID()) ? "detail" : "troubleDetail";
                String modelType = BusinessTextHelper.isQulityByType(messageType) ? "QUALITY" : "SAFETY";
                Intent intentQuality = new Intent(mActivity, MainWebViewActivity.class);
                String urlQuality;

                if (new File(fileDirQuality + "/dist").exists()) {
                    urlQuality = fileDirQuality + "/dist/index.html";

                    intentQuality.putExtra(EXTRA_URL, urlQuality);
                    intentQuality.putExtra("clientID", myClientIDStr);
                    intentQuality.putExtra("groupID", subMsgNewQuality.getGroupID());
                    intentQuality.putExtra("cityCode", "");
                    intentQuality.putExtra("modelType", modelType);
                    intentQuality.putExtra("path", path);
                    intentQuality.putExtra("troubleType", subMsgNewQuality.getStatus());
                    intentQuality.putExtra("detailID", subMsgNewQuality.getQualityID());
                    intentQuality.putExtra("troubleID", subMsgNewQuality.getTroubleID());
                    intentQuality.putExtra("modelID", "");
                }
                mActivity.startActivity(intentQuality);
                break;
            case MessageConstant.QualityMsg.QULITY_SAFETY_DAILY_REPORT:
            case MessageConstant.SafetyMsg.SAFETY_SAFETY_DAILY_REPORT:
                SubMsgNewQuality subMsgNewQuality1 = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgNewQuality.class);

                subMsgNewQuality1.getQuaType();
                // The report's jumpType becomes listType for the list page, and troubleType is
                // fixed at 0 on this path.
                int listType = subMsgNewQuality1.getJumpType();
                String modelType1;
                // title is set here although this branch starts the web view directly and never
                // shows the no-access page.
                if (BusinessTextHelper.isQulityByType(messageType)) {
                    title = "质量";
                    modelType1 = "QUALITY";
                } else {
                    title = "安全";
                    modelType1 = "SAFETY";
                }
                String fileDirQuality1 = mActivity.getFilesDir().getAbsolutePath();
                Intent intentQuality1 = new Intent(mActivity, MainWebViewActivity.class);
                String urlQuality1;

                if (new File(fileDirQuality1 + "/dist").exists()) {
                    urlQuality1 = fileDirQuality1 + "/dist/index.html";

                    intentQuality1.putExtra(EXTRA_URL, urlQuality1);
                    intentQuality1.putExtra("path", "list");
                    intentQuality1.putExtra("qualityID", subMsgNewQuality1.getQualityID());
                    intentQuality1.putExtra("modelID", "");
                    intentQuality1.putExtra("troubleID", subMsgNewQuality1.getTroubleID());
                    intentQuality1.putExtra("troubleType", 0);
                    intentQuality1.putExtra("clientID", myClientIDStr);
                    intentQuality1.putExtra("groupID", subMsgNewQuality1.getGroupID());
                    intentQuality1.putExtra("cityCode", "");
                    intentQuality1.putExtra("modelType", modelType1);
                    intentQuality1.putExtra("listType", listType);
                    intentQuality1.putExtra("startTime", subMsgNewQuality1.getStartTime());
                    intentQuality1.putExtra("endTime", subMsgNewQuality1.getEndTime());
                    intentQuality1.putExtra("statisticsType", subMsgNewQuality1.getStatisticsType());
                    intentQuality1.putExtra("timeType", subMsgNewQuality1.getTimeType());

                }
                mActivity.startActivity(intentQuality1);
                break;
            case MessageConstant.FilesType.MSG_FILES_TYPE:
                // Plain file records hand the raw content JSON to the download screen.
                Intent intentExcel = new Intent();
                intentExcel.putExtra("json", GsonUtils.toJson(content));
                intentExcel.setClass(mActivity, ExcleDownLoadActivity.class);
                mActivity.startActivity(intentExcel);
                break;
            case MessageConstant.ArticleOrAlertType.ARTICLE_ALERT_TYPE_ARTICLE:
                // Articles must already hold SubMsgSystemArticle; only the redirect URL is passed
                // to FilePreviewActivity.
                SubMsgSystemArticle subMsgSystemArticle = (SubMsgSystemArticle) messageModel.getContent();
                //this is js file preview methods
                Intent intentArticle = new Intent();
                intentArticle.putExtra("url", subMsgSystemArticle.getRedirectURL());
                intentArticle.setClass(mActivity, FilePreviewActivity.class);
                mActivity.startActivity(intentArticle);
                break;
            case MessageConstant.ArticleOrAlertType.XZ_MSG_TYPE_TEMPLATE_PERMISSION:
                SubMsgModelUsePermission modelUsePermission = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgModelUsePermission.class);
                Bundle bundlePermission = new Bundle();
                bundlePermission.putString("currentClientID", myClientIDStr);
                bundlePermission.putString("projectDepartmentID", modelUsePermission.getGroupID());
                bundlePermission.putInt("applyType", 4);
                IntentUtils.showActivity(mActivity, ApplyMemberListActivity.class, bundlePermission);
                break;
            case MessageConstant.ServiceNumberMsg.SERVICE_NUMBER_MSG:
                // Service-number notices open the service-number page with an empty group ID.
                JumpJsWebViewHelper.jumpServiceNumber(mActivity, myClientIDStr, "");
                break;
            case MessageConstant.IntelligenceReport.INTELLIGENCEREPORT:
                SubMsgIntelligenceReport intelligenceReport = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgIntelligenceReport.class);
                Intent intentReport = new Intent(mActivity, MainWebViewActivity.class);
                String fileDirReport = mActivity.getFilesDir().getAbsolutePath();
                // Smart reports start only inside the folder check, so nothing opens when the dist
                // folder is missing.
                if (new File(fileDirReport + "/dist").exists()) {
                    String urlReport = fileDirReport + "/dist/index.html";
                    intentReport.putExtra(EXTRA_URL, urlReport);
                    intentReport.putExtra("clientID", myClientIDStr);
                    intentReport.putExtra("groupID", intelligenceReport.getGroupID());
                    intentReport.putExtra("cityCode", "");
                    intentReport.putExtra("modelType", "SMARTREPORT");
                    intentReport.putExtra("path", "home");
                    intentReport.putExtra("startTime", intelligenceReport.getStartTime());
                    intentReport.putExtra("endTime", intelligenceReport.getEndTime());
                    intentReport.putExtra("timeType", intelligenceReport.getTimeType());
                    mActivity.startActivity(intentReport);
                }
                break;
            case MessageConstant.OperationMsg.OPERATIONMSG:
                SubMsgOperationBean operationBean = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgOperationBean.class);
                // Only pushType 1 jumps: pushWay 2 goes to the bonus page through
                // RedPacketsManage, any other way opens the push URL in the common web view. Other
                // push types open nothing.
                if (operationBean.getPushType() == 1) {
                    if (operationBean.getPushWay() == 2) {
                        RedPacketsManage.getInstance().pushBonusAty(operationBean.getPushURL(), mActivity);
                        return;
                    }
                    String jumpCommonWebView = RouteTableConstant.getJumpCommonWebViewActivity(operationBean.getPushURL());
                    UIRouter.getInstance().openUri(mActivity, jumpCommonWebView, null);
                }
                break;
            case MessageConstant.AttendanceMsg.ATTENDANCE_PUNCH_CARD_MSG:
                SubMsgAttendanceBean attendanceCalendar = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgAttendanceBean.class);
                Bundle bundleCalendar = new Bundle();
                // The punch time selects the calendar day, and clientID and viewClientID are both
                // the current user.
                bundleCalendar.putLong("selectTime", attendanceCalendar.getPunchTime());
                bundleCalendar.putString("attendanceID", attendanceCalendar.getAttendanceID());
                bundleCalendar.putString("clientID", myClientIDStr);
                bundleCalendar.putString("viewClientID", myClientIDStr);
                bundleCalendar.putString("groupID", attendanceCalendar.getGroupID());
                IntentUtils.showActivity(mActivity, AttendanceCalendarActivity.class, bundleCalendar);
                break;
            case MessageConstant.AttendanceMsg.ATTENDANCE_REMIND_MSG:
                SubMsgAttendanceBean attendanceMain = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgAttendanceBean.class);
                Bundle bundleAttendance = new Bundle();
                bundleAttendance.putString("clientID", myClientIDStr);
                bundleAttendance.putString("groupID", attendanceMain.getGroupID());
                IntentUtils.showActivity(mActivity, AttendanceMainActivity.class, bundleAttendance);
                break;
            case MessageConstant.AttendanceMsg.ATTENDANCE_PEOPLE_MONTH_STATISTICS_MSG:
                SubMsgAttendanceBean attendanceUser = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgAttendanceBean.class);
                Bundle bundleUserDetail = new Bundle();
                bundleUserDetail.putString("clientID", myClientIDStr);
                bundleUserDetail.putString("viewClientID", myClientIDStr);
                bundleUserDetail.putString("groupID", attendanceUser.getGroupID());
                bundleUserDetail.putString("attendanceID", attendanceUser.getAttendanceID());
                bundleUserDetail.putLong("startTime", attendanceUser.getStartTime());
                bundleUserDetail.putLong("endTime", attendanceUser.getEndTime());
                bundleUserDetail.putInt("timeType", attendanceUser.getTimeType());
                IntentUtils.showActivity(mActivity, AttendanceStatisticsUserDetailActivity.class, bundleUserDetail);
                break;
            case MessageConstant.AttendanceMsg.ATTENDANCE_TEAM_STATISTICS_MSG:
                SubMsgAttendanceBean attendanceProject = GsonUtils.parseJson(GsonUtils.toJson(content), SubMsgAttendanceBean.class);
                ArrayList<String> attendanceIDList = attendanceProject.getAttendanceIDList();
                // Team statistics need at least one attendance ID; a null or empty list shows a
                // toast about the attendance group instead.
                if (attendanceIDList != null && attendanceIDList.size() > 0) {
                    Bundle bundleProjectDetail = new Bundle();
                    bundleProjectDetail.putString("clientID", myClientIDStr);
                    bundleProjectDetail.putString("groupID", attendanceProject.getGroupID());
                    bundleProjectDetail.putStringArrayList("attendanceIDList", attendanceProject.getAttendanceIDList());
                    bundleProjectDetail.putLong("startTime", attendanceProject.getStartTime());
                    bundleProjectDetail.putLong("endTime", attendanceProject.getEndTime());
                    bundleProjectDetail.putInt("timeType", attendanceProject.getTimeType());
                    IntentUtils.showActivity(mActivity, AttendanceStatisticsProjectDetailActivity.class, bundleProjectDetail);
                } else {
                    ToastUtils.showShort("当前考勤组异常");
                }
                break;
            case MessageConstant.ConstructionBonusMsg.RED_PACKETS_NOTICE_MSG:
                SubBonusNoticeMsgBean bonusNoticeMsgBean = GsonUtils.parseJson(GsonUtils.toJson(content), SubBonusNoticeMsgBean.class);
                if (bonusNoticeMsgBean != null) {
                    // resolveType 1 does nothing, 2 opens the service number page, 3 runs the
                    // red-packet rule and open handlers; other values and a null bean fall through
                    // to break.
                    if (bonusNoticeMsgBean.getResolveType() == 1) {
                        return;
                    }
                    if (bonusNoticeMsgBean.getResolveType() == 2) {
                        JumpJsWebViewHelper.jumpServiceNumber(mActivity, myClientIDStr, "");
                        return;
                    }
                    if (bonusNoticeMsgBean.getResolveType() == 3) {
                        RedPacketsRuleManage.getInstance().handleRedPacketsData("AssistMessageAty/selfBindWeChat", "");
                        RedPacketsOpenManage.getInstance().handleRedPacketsData();
                        return;
                    }
                }
                break;
            case MessageConstant.CustomMsg.FUTURE:
                final SubFutureMsgBean futureMsgBean = GsonUtils.parseJson(GsonUtils.toJson(content), SubFutureMsgBean.class);
                // Only the overall jump type is handled; every other jump type opens nothing.
                if (futureMsgBean.getJumpType() == XZ_FUTURE_MSG_JUMP_TYPE.OVERALL.getValue()) {
                    // When jumpCheck is 1 and parameters exist, membership in the groupID
                    // parameter is checked first; the jump then continues in the callback and this
                    // method returns at once.
                    if (futureMsgBean.getWholeJump().getJumpCheck() == 1 && futureMsgBean.getJumpParam() != null) {
                        String checkGroupID = (String) futureMsgBean.getJumpParam().get("groupID");
                        JumpCheckManage.getInstance().checkGroupMember(checkGroupID, new JumpCheckManage.CheckCallBack() {
                            @Override
                            public void CkeckRelust(boolean isMember) {
                                if (isMember) {
                                    // A URL detail type opens the jump URL; any other detail type
                                    // opens it as a page name with the jump parameters.
                                    // Non-members only get a toast asking them to join the team.
                                    if (futureMsgBean.getWholeJump().getJumpDetailType() == XZ_FUTURE_MSG_PUSH_WAY.URL.getValue()) {
                                        XZRouterManage.getInstance().openUrl(mActivity, futureMsgBean.getWholeJump().getJumpUrl());
                                        return;
                                    }
                                    XZRouterManage.getInstance().openPageName(futureMsgBean.getWholeJump().getJumpUrl(), futureMsgBean.getJumpParam());
                                    return;
                                }
                                ToastUtils.showShort("请先加入该团队");
                            }
                        });
                        return;
                    }
                    // Without the check, the same URL-or-page choice runs immediately.
                    if (futureMsgBean.getWholeJump().getJumpDetailType() == XZ_FUTURE_MSG_PUSH_WAY.URL.getValue()) {
                        XZRouterManage.getInstance().openUrl(mActivity, futureMsgBean.getWholeJump().getJumpUrl());
                        return;
                    }
                    XZRouterManage.getInstance().openPageName(futureMsgBean.getWholeJump().getJumpUrl(), futureMsgBean.getJumpParam());
                }
                break;
            default:
                break;
        }
    }


    /**
     * 会话列表点击跳转
     *
     * @param conversationItem 会话
     * @param context          当前页面
     */
    public void jumpTo(@NonNull ConversationItem conversationItem, BaseExtActivity context) {
        // Conversation-list tap: single, group and selector conversations open their chat
        // sessions; every other business type picks a screen from the conversation ID or from the
        // sender ID of the latest message.
        Bundle bundle = new Bundle();
        MessageExtBean messageModelExt = conversationItem.getMsgModel();
        // The type comes from the conversation's latest message model, but only businessType
        // decides the three session branches.
        int messageType = Integer.valueOf(messageModelExt.getMessageType());
        int businessType = messageModelExt.getBusinessType();
        String myClientIDStr = String.valueOf(UserInstance.getInstance().getNowLoginClientID());

        if (businessType == MessageConstant.BusinessType.SINGLE) {
            XZSessionHelper.startSingleSession(context, conversationItem.getConversationID());
        } else if (businessType == MessageConstant.BusinessType.GROUP) {
            XZSessionHelper.startGroupSession(context, conversationItem.getConversationID(), XZ_MSG_BTYPE.Group);
        } else if (businessType == MessageConstant.BusinessType.SELECTOR) {
            XZSessionHelper.startGroupSession(context, conversationItem.getConversationID(), XZ_MSG_BTYPE.SubGroup);
        } else {
            // The stored conversation ID is read under a key built from the client ID, e.g. client
            // 42 gives "42_clientID_9980"; a match opens FileAssistantAty before any other check.
            String fileAssistantConversationID = XZKVStore.getInstance().get(String.valueOf(UserInstance.getInstance().getNowLoginClientID()) + "_clientID_9980");

            if (conversationItem.getConversationID().equals(fileAssistantConversationID)) {
                // Most branches call baseHideProgress right before starting their screen so the
                // caller's progress indicator ends with the tap.
                context.baseHideProgress();
                bundle.putString("conversationID", conversationItem.getConversationID());
                bundle.putString("conversation_id", conversationItem.getConversationID());
                IntentUtils.showActivity(mActivity, FileAssistantAty.class, bundle);
            } else if (messageModelExt.getFromID().startsWith("GPAS") && BusinessTextHelper.isNewGroupBizMsg(messageType)) {
                bundle.putString("conversation_id", conversationItem.getConversationID());
                bundle.putString("group_name", messageModelExt.getTitle());
                bundle.putString("group_id", messageModelExt.getFromID());
                bundle.putString("group_icon", messageModelExt.getIconImg());
                context.baseHideProgress();
                IntentUtils.showActivity(mActivity, GroupBizMsgActivity.class, bundle);
            } else if (businessType == MessageConstant.BusinessType.SYSTEM && BusinessTextHelper.isMustarrviedMsg(messageType)) {
                // Post, update and comment open MustArriveNewActivity with the whole conversation
                // serialized; other must-arrive types only hide the progress indicator.
                switch (messageType) {
                    case MessageConstant.MustarrviedMsg.MUSTARRVIED_POST:
                    case MessageConstant.MustarrviedMsg.MUSTARRVIED_UPDATE:
                    case MessageConstant.MustarrviedMsg.MUSTARRVIED_COMMENT:
                        bundle.putString("conversationID", conversationItem.getConversationID());
                        bundle.putString("conversationItem", GsonUtils.toJson(conversationItem));
                        context.baseHideProgress();
                        IntentUtils.showActivity(mActivity, MustArriveNewActivity.class, bundle);
                        break;
                    default:
                        context.baseHideProgress();
                        break;
                }
            } else if (businessType == MessageConstant.BusinessType.SYSTEM && messageModelExt.getFromID().equals("9980")) {
                bundle.putString("conversationID", conversationItem.getConversationID());
                bundle.putString("conversation_id", conversationItem.getConversationID());
                context.baseHideProgress();
                IntentUtils.showActivity(mActivity, FileAssistantAty.class, bundle);
            } else if (businessType == MessageConstant.BusinessType.SYSTEM) {
                //新版通知界面跳转
                String conversationID = messageModelExt.getFromID();
                // The remaining system conversations switch on the sender ID string; an unlisted
                // ID opens nothing and leaves the progress indicator as it is.
                switch (conversationID) {
                    case "10000":
                        bundle.putString("conversation_id", conversationItem.getConversationID());
                        context.baseHideProgress();
                        // These assist screens and the verify screen start through
                        // showActivityWithFlag; the other cases use showActivity.
                        IntentUtils.showActivityWithFlag(mActivity, AssistMessageAty.class, bundle);
                        break;
                    case "9979":
                        bundle.putString("conversation_id", conversationItem.getConversationID());
                        context.baseHideProgress();
                        IntentUtils.showActivityWithFlag(mActivity, NewAssistMsgAty.class, bundle);
                        break;
                    case "9999":
                        context.baseHideProgress();
                        // jumpToVerify decides from the message type whether the member-apply
                        // screen also gets operate_type.
                        jumpToVerify(messageType, conversationItem.getConversationID());
                        break;
                    case "9990":
                        //处理好友申请和回应
                        String messageID = messageModelExt.getMessageID();
                        String cID = conversationItem.getConversationID();

                        Bundle bundle1 = new Bundle();
                        bundle1.putString("messageID", messageID);
                        bundle1.putString("conversationID", cID);
                        context.baseHideProgress();
                        IntentUtils.showActivity(mActivity, FriendsApplyActivity.class, bundle1);
                        break;
                    case "9973":
                        String cidPermission = conversationItem.getConversationID();
                        bundle = new Bundle();
                        bundle.putString("conversationID", cidPermission);
                        context.baseHideProgress();
                        IntentUtils.showActivity(mActivity, PermissionApplyActivity.class, bundle);
                        break;
                    case "9977":
                        String cidAdd = conversationItem.getConversationID();
                        bundle = new Bundle();
                        bundle.putString("conversationID", cidAdd);
                        // applyType 0 here and 2 in the next case open the same list screen with
                        // different lists.
                        bundle.putInt("applyType", 0);

                        context.baseHideProgress();
                        IntentUtils.showActivity(mActivity, NewApplyMsgListActivity.class, bundle);
                        break;
                    case "9976":
                        String cidInvite = conversationItem.getConversationID();
                        bundle = new Bundle();
                        bundle.putString("conversationID", cidInvite);
                        bundle.putInt("applyType", 2);

                        context.baseHideProgress();
                        IntentUtils.showActivity(mActivity, NewApplyMsgListActivity.class, bundle);
                        break;
                    case "9972":
                        // Opens the benefit screen by URI with argument 0; this case does not hide
                        // the progress indicator.
                        UIRouter.getInstance().openUri(mActivity, RouteTableConstant.getJumpBenefitAtyUri(0), null);
                        break;
                    case "9971":
                        String cid = UserInstance.getInstance().getNowLoginClientIDStr();
                        // A loading dialog covers the asynchronous group-list fetch (flag true);
                        // the callback dismisses it before deciding where to go.
                        DialogTool.showLoadingDialog(context, "加载中...");
                        XZSystemCache.getInstance().getAsyncGroupListCache(cid, true, new XZSysCacheHandler<GroupList>() {
                            @Override
                            public void onResult(GroupList cache) {
                                DialogTool.dismissLoadingDialog();
                                // With no groups, the unread count of the "9971" conversation is
                                // reset through MessageListManager and a toast asks the user to
                                // join a team first.
                                if (null == cache || cache.getGroupList().size() <= 0) {
                                    MessageListManager.getInstance().reviseConversationUnreadNumber(null, "9971", 0, 0L);
                                    ToastUtils.showShort("您还未加入任何团队，请先加入团队");
                                    return;
                                }
                                // Exactly one group jumps straight to the invite screen for it;
                                // two or more open ChooseGroupAty with an empty list and fromType
                                // 1.
                                if (cache.getGroupList().size() == 1) {
                                    String groupID = cache.getGroupList().get(0).getGroupID();
                                    String uriStr = RouteTableConstant.getJumpInviteMemberAddGroupAty(groupID);
                                    UIRouter.getInstance().openUri(context, uriStr, null);
                                    return;
                                }
                                DialogTool.dismissLoadingDialog();
                                ChooseGroupAty.ofNev()
                                        .setGroupList(new ArrayList<>())
                                        .setFromType(1)
                                        .start(context);
                            }
                        });
                        break;
                    default:
                        break;
                }
            } else {
                // Any business type not covered above throws, so callers must only pass
                // conversations of the listed kinds.
                throw new UnsupportedOperationException("未知消息");
            }
        }
    }

    /**
     * Friend apply, refuse and pass types add operate_type 1; every other type opens
     * MembersApplyAty with only the conversation ID.
     */
    private void jumpToVerify(int msgType, String conversationID) {
        Bundle bundle = new Bundle();
        bundle.putString("conversation_id", conversationID);
        switch (msgType) {
            case MessageConstant.FriendMsg.APPLY:
            case MessageConstant.FriendMsg.REFUSE:
            case MessageConstant.FriendMsg.PASS:
                bundle.putInt("operate_type", 1);
                break;
            default:
                break;
        }
        IntentUtils.showActivityWithFlag(mActivity, MembersApplyAty.class, bundle);
    }

    /**
     * Opens the legacy approval page from the bundled approval folder; the card's applyID goes out
     * as approveID with an empty detailTitle, and the viewer's ID comes from InstanceManager.
     */
    public void jumpToApproval(String json) {
        SubMsgAudit subMsgAudit = GsonUtils.parseJson(json, SubMsgAudit.class);

        String groupID = subMsgAudit.groupID;
        String clientID = subMsgAudit.clientID;
        String applyID = subMsgAudit.applyID;

        String fileDirStringAudit = mActivity.getFilesDir().getAbsolutePath();
        Intent intentAudit = new Intent(mActivity, MainWebViewActivity.class);
        String urlAudit;

        // Extras depend on the approval folder, but the activity starts after the check either
        // way.
        if (new File(fileDirStringAudit + "/approval").exists()) {
            urlAudit = fileDirStringAudit + "/approval/index.html";

            intentAudit.putExtra(EXTRA_URL, urlAudit);
            intentAudit.putExtra("groupID", groupID);
            intentAudit.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
            intentAudit.putExtra("approveID", applyID);
            intentAudit.putExtra("detailTitle", "");
            intentAudit.putExtra("isLocation", false);
        }
        mActivity.startActivity(intentAudit);
    }

    //判断是不是用户在这个群，如果在这个群则跳转到相应详情页，如果不在这个群直接展示暂无权限页
    private void jumpToNoAccessActivity(String groupID, int msgType) {
        // The membership check runs off the main thread: the group's member list is fetched on the
        // IO executor, scanned for the current client ID, and the outcome is applied on the UI
        // thread. The detail opened afterwards reads the json and title fields, not parameters.
        String nowLoginClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        // Reset before the scan so a true result from an earlier check cannot let a non-member
        // through.
        isGroupMember = false;

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                ArrayList<OrgStrMemberItem> orgStrMemberItemArrayList = OrgStrCacheManage
                        .getInstance()
                        .getDepartmentProjectMemberList(groupID, nowLoginClientID, true);

                // A null member list or a null activity logs the failure and stops; the user then
                // sees neither the detail nor the no-access page.
                if (null == orgStrMemberItemArrayList || null == mActivity) {
                    XLog.e("卡片消息跳转获取群组成员列表请求失败");
                    return;
                }

                for (OrgStrMemberItem orgStrMemberItem : orgStrMemberItemArrayList) {

                    // IDs compare as strings, e.g. member "42" matches the logged-in user 42 once
                    // turned into "42"; the loop stops at the first match.
                    if (orgStrMemberItem.getClientID().equals(nowLoginClientID)) {
                        isGroupMember = true;
                        break;
                    }
                }

                // Activities must start on the UI thread, so the decision is posted back through
                // the stored activity.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        /*
                        用户在项目部群组内，跳转至相应详情页
                        */
                        if (isGroupMember) {
                            jumpByMessageType(msgType, groupID);
                        } else {
                            /*
                            用户不在项目部内，展示暂无权限页
                            */
                            Intent intentAudit = new Intent(mActivity, CardMsgNoAccessAty.class);
                            // title was set by the card branch before the check began and is the
                            // only extra the no-access page receives.
                            intentAudit.putExtra("title", title);
                            mActivity.startActivity(intentAudit);
                        }
                    }
                });
            }
        });
    }

    //根据messageType跳转相应详情页
    private void jumpByMessageType(int msgType, String groupID) {
        // Maps each card type to its detail helper using the json field; types without a case do
        // nothing. Reached only after the membership check succeeded.
        switch (msgType) {
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_COMMENT:
                jumpToConstructionLog(json);
                break;
            case MessageConstant.FunctionMsg.PROJECT_PROGRESS:
                jumpToProgress(json);
                break;
            case MessageConstant.FunctionMsg.ANNOUNCEMENT:
                jumpToAnnuncement(json);
                break;
            case MessageConstant.FunctionMsg.BACK_UP:
                jumpToBack(json);
                break;
            case MessageConstant.ApprovalMsg.NEW:
            case MessageConstant.ApprovalMsg.CARBON_COPY:
            case MessageConstant.ApprovalMsg.DISAGREE:
            case MessageConstant.ApprovalMsg.AGREE:
            case MessageConstant.ApprovalMsg.AGREE_AND_FORWARDED:
            case MessageConstant.ApprovalMsg.AGREE_AND_COMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_REVOKE:
                jumpToApproval(json);
                break;
            case MessageConstant.ApprovalMsg.APPROVAL_NEWSEND:
            case MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT:
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND:
                jumpToNewApproval(json, msgType);
                break;
            case MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL:
                // Invite-to-fill approvals need a template-permission check: a loading dialog
                // shows, the template admin list is fetched on the IO executor for the card's
                // model, and the result is handled on the UI thread.
                DialogTool.showLoadingDialog(mActivity, "加载中...");
                SubMsgNewApproval subMsgNewApprovalCreate = GsonUtils.parseJson(json, SubMsgNewApproval.class);
                String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
                XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        GetH5ModelAdminResponseBean getH5ModelAdminResponseBean = OrganizationalStructureRequestManage
                                .getInstance()
                                .getH5ModelAdminList(currentClientID, groupID, 102, subMsgNewApprovalCreate.getModelID());

                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogTool.dismissLoadingDialog();
                                if (getH5ModelAdminResponseBean != null) {
                                    ArrayList<String> seeUserList = getH5ModelAdminResponseBean.getSeeUserList();
                                    // A non-empty see-user list without the current user shows a
                                    // toast; an empty list or one containing the user opens the
                                    // create page, and a null response opens nothing.
                                    if (ObjectUtils.isNotEmpty(seeUserList) && !seeUserList.contains(currentClientID)) {
                                        ToastUtils.showShort("您没有模板权限");
                                        return;
                                    }
                                    jumpToNewApproval(json, msgType);
                                }
                            }
                        });


                    }
                });
                break;
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_POST:
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_DELETE_MODIFYCATION:
                jumpToNewLog(json);
                break;
            // Only comments check isDelMsg; posts and delete-modification notices open the log
            // directly.
            case MessageConstant.ConstructionLogMsg.CONSTRUCTIONLOG_NEW_COMMENT:
                SubMsgNewLog subMsgNewLog = GsonUtils.parseJson(json, SubMsgNewLog.class);

                if (subMsgNewLog.getIsDelMsg() == 0) {
                    jumpToNewLog(json);
                } else {
                    ToastUtils.showShort("日志已被删除");
                }
                break;
            case MessageConstant.WorkReportMsg.DADILYRECORD_POST:
            case MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT:
            case MessageConstant.WorkReportMsg.MINTUNES_POST:
            case MessageConstant.WorkReportMsg.MINTUNES_COMMENT:
                jumpToWorkReport(msgType, json);
                break;
            case MessageConstant.QualityMsg.QULITY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.QualityMsg.QULITY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.QualityMsg.QULITY_CHECKE_REPLY:
            case MessageConstant.QualityMsg.QULITY_RECTFY_TROUBLE_COMMENT:
            case MessageConstant.SafetyMsg.SAFETY_SEND_TO_CHECKER_RECTFY_MSG:
            case MessageConstant.SafetyMsg.SAFETY_COPY_TO_RECTFY_PAPER:
            case MessageConstant.SafetyMsg.SAFETY_CHECKE_REPLY:
            case MessageConstant.SafetyMsg.SAFETY_RECTFY_TROUBLE_COMMENT:
                jumpToNewQuality(json, msgType);
                break;
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT:
            case MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD:
                jumpToConstaructionPlan(msgType, json);
                break;
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_POST:
                jumpToDeviceManage(json);
                break;
            case MessageConstant.DeviceManagerType.DEVICEMANAGER_COMMENT:
                jumpToDeviceManageComment(json);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the page path from the type: send and comment give detail, timing send gives
     * waitingMeApplyList, invite fill gives create, and any other type an empty path.
     */
    private void jumpToNewApproval(String json, int msgType) {
        SubMsgNewApproval subMsgNewApproval = GsonUtils.parseJson(json, SubMsgNewApproval.class);

        String fileDirStringNewApproval = mActivity.getFilesDir().getAbsolutePath();
        Intent intentNewApproval = new Intent(mActivity, MainWebViewActivity.class);
        String urlNewApproval;
        String path = "";
        if (msgType == MessageConstant.ApprovalMsg.APPROVAL_NEWSEND) {
            path = "detail";
        } else if (msgType == MessageConstant.ApprovalMsg.APPROVAL_NEWCOMMENT) {
            path = "detail";

        } else if (msgType == MessageConstant.ApprovalMsg.APPROVAL_NEW_TIMING_SEND) {
            path = "waitingMeApplyList";
        } else if (msgType == MessageConstant.ApprovalMsg.APPROVAL_NEW_INVITE_FILL) {
            path = "create";
        }

        // On this path the approval ID always goes out as detailID, including for timing send,
        // which the record branch passes as approvedID instead.
        if (new File(fileDirStringNewApproval + "/dist").exists()) {
            urlNewApproval = fileDirStringNewApproval + "/dist/index.html";

            intentNewApproval.putExtra(EXTRA_URL, urlNewApproval);
            intentNewApproval.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            intentNewApproval.putExtra("groupID", subMsgNewApproval.getGroupID());
            intentNewApproval.putExtra("cityCode", "");
            intentNewApproval.putExtra("modelType", "APPLY");
            intentNewApproval.putExtra("path", path);
            intentNewApproval.putExtra("detailID", subMsgNewApproval.getApprovedID());
            intentNewApproval.putExtra("modelID", subMsgNewApproval.getModelID());

        }
        mActivity.startActivity(intentNewApproval);
    }

    /**
     * Same extras as the record branch for quality and safety: an empty troubleID picks detail,
     * otherwise troubleDetail, and the message type picks the QUALITY or SAFETY module.
     */
    private void jumpToNewQuality(String json, int msgType) {
        String fileDirQuality = mActivity.getFilesDir().getAbsolutePath();
        SubMsgNewQuality subMsgNewQuality = GsonUtils.parseJson(json, SubMsgNewQuality.class);
        String path = StringUtils.checkEmpty(subMsgNewQuality.getTroubleID()) ? "detail" : "troubleDetail";
        String modelType = BusinessTextHelper.isQulityByType(msgType) ? "QUALITY" : "SAFETY";
        Intent intentQuality = new Intent(mActivity, MainWebViewActivity.class);
        String urlQuality;

        if (new File(fileDirQuality + "/dist").exists()) {
            urlQuality = fileDirQuality + "/dist/index.html";

            intentQuality.putExtra(EXTRA_URL, urlQuality);
            intentQuality.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            intentQuality.putExtra("groupID", subMsgNewQuality.getGroupID());
            intentQuality.putExtra("cityCode", "");
            intentQuality.putExtra("modelType", modelType);
            intentQuality.putExtra("path", path);
            intentQuality.putExtra("troubleType", subMsgNewQuality.getStatus());
            intentQuality.putExtra("detailID", subMsgNewQuality.getQualityID());
            intentQuality.putExtra("troubleID", subMsgNewQuality.getTroubleID());
            intentQuality.putExtra("modelID", "");
        }
        mActivity.startActivity(intentQuality);
    }

    //新版日志用 webview 跳转
    private void jumpToNewLog(String json) {
        // Opens the construction module of the dist bundle on the detail path, passing the log ID
        // as detailID and the card's model ID.
        SubMsgNewLog subMsgNewLog = GsonUtils.parseJson(json, SubMsgNewLog.class);

        Intent intentNewLog = new Intent(mActivity, MainWebViewActivity.class);
        String fileDirStringConstructionLog = mActivity.getFilesDir().getAbsolutePath();
        String urlNewLog;

        if (new File(fileDirStringConstructionLog + "/dist").exists()) {
            urlNewLog = fileDirStringConstructionLog + "/dist/index.html";

            intentNewLog.putExtra(EXTRA_URL, urlNewLog);
            intentNewLog.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            intentNewLog.putExtra("groupID", subMsgNewLog.getGroupID());
            intentNewLog.putExtra("cityCode", "");
            intentNewLog.putExtra("modelType", "CONSTRUCTION");
            intentNewLog.putExtra("path", "detail");
            intentNewLog.putExtra("detailID", subMsgNewLog.getLogID());
            intentNewLog.putExtra("modelID", subMsgNewLog.getModelID());

        }
        mActivity.startActivity(intentNewLog);
    }

    private void jumpToQuality(String json) {
        SubMsgQuality subMsgQuality = GsonUtils.parseJson(json, SubMsgQuality.class);
        String fileDirQuality = mActivity.getFilesDir().getAbsolutePath();
        Intent intentQuality = new Intent(mActivity, MainWebViewActivity.class);
        String urlQuality;

        if (new File(fileDirQuality + "/safety").exists()) {
            urlQuality = fileDirQuality + "/safety/index.html";

            intentQuality.putExtra(EXTRA_URL, urlQuality);
            intentQuality.putExtra("groupID", subMsgQuality.getGroupID());
            intentQuality.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            intentQuality.putExtra("rectifyID", subMsgQuality.getRectifyID());
            intentQuality.putExtra("isLocation", false);
        }
        mActivity.startActivity(intentQuality);
    }

    /**
     * Builds the plan module URI from the card's IDs and opens it through UIRouter when the
     * planning folder exists; the page depends on msgtype and on which IDs are present.
     */
    private void jumpToConstaructionPlan(int msgtype, String json) {
        //处理发卡片时多个引号的问题
        if (json.startsWith("\"") && json.endsWith("\"")) {
            // Unwraps a JSON string literal once, the same way the card branch does, so the plan
            // parse below sees an object.
            json = GsonUtils.parseJson(json, String.class);
        }

        SubMsgConstructionPlan subMsgConstructionPlan = GsonUtils.parseJson(json, SubMsgConstructionPlan.class);
        //回复消息时从回复内容中取计划
        if (messageType == MessageConstant.BasicMSG.REPLY) {
            // This tests the field messageType, not msgtype, so it applies when the outer message
            // was a reply; json then holds the reply wrapper and the plan is re-parsed from its
            // replyContent.
            SubMsgReplyMsgBean subMsgReplyMsgBean = GsonUtils.parseJson(json, SubMsgReplyMsgBean.class);
            subMsgConstructionPlan = GsonUtils.parseJson(subMsgReplyMsgBean.getReplyContent(), SubMsgConstructionPlan.class);
        }
        // A null plan from either parse opens nothing.
        if (null == subMsgConstructionPlan) {
            return;
        }

        // Null IDs become empty strings so the length checks below can choose the page and the URI
        // never carries the text null.
        String groupID = "";
        String planID = "";
        String itemID = "";
        String subItemID = "";
        if (null !=  subMsgConstructionPlan.getGroupID()) {
            groupID = subMsgConstructionPlan.getGroupID();
        }
        if (null != subMsgConstructionPlan.getPlanID()) {
            planID = subMsgConstructionPlan.getPlanID();
        }
        if (null != subMsgConstructionPlan.getItemID()) {
            itemID = subMsgConstructionPlan.getItemID();
        }
        if (null != subMsgConstructionPlan.getSubItemID()) {
            subItemID = subMsgConstructionPlan.getSubItemID();
        }

        String fileDirPlan = mActivity.getFilesDir().getAbsolutePath();
        String urlPlan = "";
        if (new File(fileDirPlan + "/planning").exists()) {
            String basePlan = "BriviRel://app//XZJSBridgeWebViewAty?groupID=" + groupID + "&moduleType=" + XZ_H5_MODULE_TYPE.PLAN.getValue() + "&planType=" + subMsgConstructionPlan.getPlanType();
            // Post: a planID opens that plan, e.g. planID "p1" appends planID=p1 with the Plan
            // page type; without one the list page opens, filtered by time type, start and end
            // time.
            if (msgtype == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_POST) {
                if (planID.length() > 0) {
                    urlPlan = basePlan + "&planID=" + planID + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.Plan.getValue();
                } else {
                    urlPlan = basePlan + "&timeType=" + subMsgConstructionPlan.getTimeType() + "&startTime=" + subMsgConstructionPlan.getStartTime() + "&endTime=" + subMsgConstructionPlan.getEndTime() + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.List.getValue();
                }
            } else if (msgtype == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_ITEM || msgtype == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_FORWARD) {
                if (itemID.length() > 0) {
                    urlPlan = basePlan + "&itemID=" + itemID + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.Item.getValue();
                } else {
                    urlPlan = basePlan + "&subItemID=" + subItemID + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.SubItem.getValue();
                }
            } else if (msgtype == MessageConstant.ConstructionPlanType.CONSTRUCTIONPLAN_COMMENT) {
                if (planID.length() > 0) {
                    urlPlan = basePlan + "&planID=" + planID + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.Plan.getValue();
                } else if (itemID.length() > 0) {
                    urlPlan = basePlan + "&itemID=" + itemID + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.Item.getValue();
                } else {
                    urlPlan = basePlan + "&subItemID=" + subItemID + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.SubItem.getValue();
                }
                urlPlan = urlPlan + "&isComment=" + 1 + "&location=" + subMsgConstructionPlan.getLocation();
            }
            //跳新界面
            UIRouter.getInstance().openUri(mActivity, urlPlan, null);
        } else {
            // Without the planning folder only a toast about resources still downloading shows; no
            // fallback page opens.
            ToastUtils.showShort("资源文件正在下载中，请稍后重试...");
        }

    }

    /**
     * Device comments pass group, client and device IDs but, unlike the record branch, no status.
     */
    private void jumpToDeviceManageComment(String json) {
        SubMsgDeviceManage subMsgDeviceManage = GsonUtils.parseJson(json, SubMsgDeviceManage.class);

        String fileDirDeviceAnnouncement = mActivity.getFilesDir().getAbsolutePath();
        Intent intentDeviceAnnouncement = new Intent(mActivity, MainWebViewActivity.class);
        String urlDeviceAnnouncement;

        if (new File(fileDirDeviceAnnouncement + "/device").exists()) {
            urlDeviceAnnouncement = fileDirDeviceAnnouncement + "/device/index.html";

            intentDeviceAnnouncement.putExtra(EXTRA_URL, urlDeviceAnnouncement);
            intentDeviceAnnouncement.putExtra("groupID", subMsgDeviceManage.getGroupID());
            intentDeviceAnnouncement.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            intentDeviceAnnouncement.putExtra("deviceID", subMsgDeviceManage.getDeviceID());
            intentDeviceAnnouncement.putExtra("isLocation", false);
        }
        mActivity.startActivity(intentDeviceAnnouncement);
    }

    /**
     * Device posts open the device page with the same extras as comments on this path, again
     * without status or queryType.
     */
    private void jumpToDeviceManage(String json) {
        SubMsgDeviceManage subMsgDeviceManage = GsonUtils.parseJson(json, SubMsgDeviceManage.class);

        String fileDirStringAnnouncement = mActivity.getFilesDir().getAbsolutePath();
        Intent intentAnnouncement = new Intent(mActivity, MainWebViewActivity.class);
        String urlAnnouncement;

        if (new File(fileDirStringAnnouncement + "/device").exists()) {
            urlAnnouncement = fileDirStringAnnouncement + "/device/index.html";

            intentAnnouncement.putExtra(EXTRA_URL, urlAnnouncement);
            intentAnnouncement.putExtra("groupID", subMsgDeviceManage.getGroupID());
            intentAnnouncement.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            intentAnnouncement.putExtra("deviceID", subMsgDeviceManage.getDeviceID());
            intentAnnouncement.putExtra("isLocation", false);
        }
        mActivity.startActivity(intentAnnouncement);
    }

    /**
     * Daily records pass reportID and its type; minutes pass minutesID with an empty reportID and
     * type 0, the same split as the record branch but tested the other way round.
     */
    private void jumpToWorkReport(int msgType, String json) {
        SubMsgWorkReport subMsgWorkReport = GsonUtils.parseJson(json, SubMsgWorkReport.class);

        String fileDirWorkReport = mActivity.getFilesDir().getAbsolutePath();
        Intent intentWorkReport = new Intent(mActivity, MainWebViewActivity.class);
        String urlWorkReport;

        if (new File(fileDirWorkReport + "/report").exists()) {
            urlWorkReport = fileDirWorkReport + "/report/index.html";


            intentWorkReport.putExtra(EXTRA_URL, urlWorkReport);
            intentWorkReport.putExtra("groupID", subMsgWorkReport.groupID);
            // The client ID here comes from InstanceManager's user, while most other helpers use
            // UserInstance.
            intentWorkReport.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
            if (msgType == MessageConstant.WorkReportMsg.DADILYRECORD_POST || msgType == MessageConstant.WorkReportMsg.DADILYRECORD_COMMENT) {
                intentWorkReport.putExtra("reportID", subMsgWorkReport.recordInfo.reportID);
                intentWorkReport.putExtra("reportIDType", subMsgWorkReport.recordInfo.type);
                intentWorkReport.putExtra("minutesID", "");
            } else {
                intentWorkReport.putExtra("reportID", "");
                intentWorkReport.putExtra("reportIDType", 0);
                intentWorkReport.putExtra("minutesID", subMsgWorkReport.mintunesInfo.minutesID);
            }
            intentWorkReport.putExtra("isLocation", false);

        }
        mActivity.startActivity(intentWorkReport);
    }

    /**
     * Opens the legacy construction log from its own bundle folder with the card's
     * constructionLogID.
     */
    private void jumpToConstructionLog(String json) {
        SubMsgConstructionLog subMsgConstructionLog = GsonUtils.parseJson(json, SubMsgConstructionLog.class);

        String fileDirStringConstructionLog = mActivity.getFilesDir().getAbsolutePath();
        Intent intentConstructionLog = new Intent(mActivity, MainWebViewActivity.class);
        String urlConstructionLog;

        if (new File(fileDirStringConstructionLog + "/construction").exists()) {
            urlConstructionLog = fileDirStringConstructionLog + "/construction/index.html";

            intentConstructionLog.putExtra(EXTRA_URL, urlConstructionLog);
            intentConstructionLog.putExtra("groupID", subMsgConstructionLog.groupID);
            intentConstructionLog.putExtra("cityCode", "");
            intentConstructionLog.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            intentConstructionLog.putExtra("constructionLogID", subMsgConstructionLog.constructionLogID);
            intentConstructionLog.putExtra("isLocation", false);
        }
        mActivity.startActivity(intentConstructionLog);
    }

    /**
     * The client ID comes from SettingPrefUtil on this path; building, layer and floor counts go
     * to the floor status screen as separate extras.
     */
    private void jumpToProgress(String json) {
        SubMsgProgress subMsgProgress = GsonUtils.parseJson(json, SubMsgProgress.class);
        Bundle bundleStatusUpdata = new Bundle();
        bundleStatusUpdata.putString("clientId", String.valueOf(SettingPrefUtil.getClientId()));
        bundleStatusUpdata.putString("groupId", subMsgProgress.getGroupID());
        bundleStatusUpdata.putString("buildingId", subMsgProgress.getBuildingID());
        bundleStatusUpdata.putString("buildName", subMsgProgress.getBuildingName());
        // The layer is converted with Integer.valueOf before it goes in as layerNum.
        bundleStatusUpdata.putInt("layerNum", Integer.valueOf(subMsgProgress.getLayer()));
        bundleStatusUpdata.putInt("landFloors", subMsgProgress.getGroundNumber());
        bundleStatusUpdata.putInt("undergroundFloors", subMsgProgress.getUndergroundNumber());

        IntentUtils.showActivity(mActivity, FloorStatusAty.class, bundleStatusUpdata);
    }

    /**
     * Backup cards open the floor remark detail with the backup ID and layer.
     */
    private void jumpToBack(String json) {
        SubMsgBackUp subMsgBackUp = GsonUtils.parseJson(json, SubMsgBackUp.class);
        Bundle bundleBack = new Bundle();
        bundleBack.putString("clientId", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
        bundleBack.putString("groupId", subMsgBackUp.groupID);
        bundleBack.putString("backupId", subMsgBackUp.backupID);
        bundleBack.putInt("layer", Integer.valueOf(subMsgBackUp.layer));

        IntentUtils.showActivity(mActivity, RemarkFloorDetailActivity.class, bundleBack);
    }

    /**
     * Announcement cards open the bundled announcement page with the notice ID; as elsewhere,
     * extras depend on the folder while the activity opens regardless.
     */
    private void jumpToAnnuncement(String json) {
        SubMsgEvent subMsgEvent = GsonUtils.parseJson(json, SubMsgEvent.class);

        String fileDirStringAnnouncement = mActivity.getFilesDir().getAbsolutePath();
        Intent intentAnnouncement = new Intent(mActivity, MainWebViewActivity.class);
        String urlAnnouncement;

        if (new File(fileDirStringAnnouncement + "/announcement").exists()) {
            urlAnnouncement = fileDirStringAnnouncement + "/announcement/index.html";

            intentAnnouncement.putExtra(EXTRA_URL, urlAnnouncement);
            intentAnnouncement.putExtra("groupID", subMsgEvent.groupID);
            intentAnnouncement.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
            intentAnnouncement.putExtra("noticeID", subMsgEvent.noticeID);
            intentAnnouncement.putExtra("isLocation", false);
        }
        mActivity.startActivity(intentAnnouncement);
    }

}
