/*
 * Turns a tapped must-arrive message into navigation. jumpTo reads the message type, takes the
 * content as the bean that type expects, and then does one of four things: starts
 * MainWebViewActivity on a local HTML bundle under the app files directory, opens a router URI,
 * opens a file screen, or shows a toast. getInstance overwrites the static Activity and
 * ContactStorage fields on each call, so getInstance(activity) must run before jumpTo, and later
 * calls use whichever Activity was passed last. Some types first check group membership or admin
 * level asynchronously through isGroupAdmin, JumpCheckManage or jumpToCreateApproval, and navigate
 * only from the resulting callback. Types 1001 to 1003 and any type without its own case do
 * nothing.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import cn.symedor.brivirel.easeui.bean.MessageConversationTempBean;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.components.storage.ContactStorage;
import cn.symedor.brivirel.newsolution.ui.jumpcheckmanage.JumpCheckManage;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.FileDetailActivity;
import cn.symedor.brivirel.newsolution.ui.maipan.activity.FileShareReceiveActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgFunLevelList;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgGroupFunction;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgGroupLevel;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgMustArriveFuture;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestConstructionPlan;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestDeviceManage;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestEvent;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewApproval;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewLog;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestNewQuality;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgress;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestProgressBackUp;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestQuality;
import cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils.basemustarriverequsetbeanutils.impl.SubMsgRequestReport;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.remarkfloor.RemarkFloorDetailActivity;
import cn.symedor.brivirel.newsolution.ui.projectprogress.worksprogramme.projectstatus.FloorStatusAty;
import cn.symedor.brivirel.newsolution.ui.webview.MainWebViewActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.GetH5ModelAdminResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupList;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.XZRouterManage;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzenum.XZ_FUTURE_MSG_JUMP_TYPE;
import com.welvotor.mmlib.xzenum.XZ_FUTURE_MSG_PUSH_WAY;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_PAGE_TYPE;
import com.welvotor.mmlib.xzenum.XZ_H5_MODULE_TYPE;

import java.io.File;
import java.util.ArrayList;

/**
 * The class is a lazily created singleton whose instance has no fields of its own; all state lives
 * in the static fields below.
 */
public class MustArriveJumpHelper {

    /**
     * Every startActivity, files-directory lookup, dialog and router call uses this Activity. It
     * is static and replaced on each getInstance call, so it always refers to the Activity that
     * asked last.
     */
    static Activity mActivity;
    /**
     * Created on the first getInstance call and returned unchanged after that.
     */
    public static MustArriveJumpHelper mInstance;

    /**
     * Returns the shared instance after pointing the static Activity and ContactStorage at the
     * given activity. The activity must be a BaseExtActivity; any other Activity makes the cast
     * throw ClassCastException, and by then mActivity has already been replaced.
     */
    public static MustArriveJumpHelper getInstance(Activity activity) {
        if (mInstance == null) {
            mInstance = new MustArriveJumpHelper();
        }
        mActivity = activity;
        mContactStorage = ((BaseExtActivity) activity).getContactStorage();
        return mInstance;
    }

    /**
     * Intent extra key under which each web branch passes the absolute path of the local
     * index.html that MainWebViewActivity loads.
     */
    public static String EXTRA_URL = "WebViewLoadUrl";

    /**
     * 新审批的模板类型
     */
    public static final int MODEL_TYPE_NEW_APPROVAL = 102;

    /**
     * 联系人列表操作对象
     */
    private static ContactStorage mContactStorage;

    /**
     * Dispatches on getMessageType, then casts or converts getContent to the bean that type
     * expects. A direct cast throws ClassCastException if the content is another class. The Gson
     * branches (1016, 1019, 1020, 1021) instead serialize the content to JSON and parse it into
     * the target class, so any object with matching field names is accepted.
     */
    public void jumpTo(@NonNull MessageConversationTempBean.ResultObjectBean resultObjectBean) {
        switch (resultObjectBean.getMessageType()) {
            // Types 1001, 1002 and 1003 are consumed here with no navigation; every other value
            // falls through to the inner switch.
            case 1001:
            case 1002:
            case 1003:
                break;
            default:
                // Switches on the same message type again; values with no case reach the inner
                // default and nothing happens.
                switch (resultObjectBean.getMessageType()) {
                    // Announcement message: opens the local announcement bundle for the notice
                    // carried in the content.
                    case 1005:
                        Intent intent2;
                        //跳转至公告页面
                        SubMsgRequestEvent subMsgRequestEvent1 = (SubMsgRequestEvent) resultObjectBean.getContent();

                        // This branch and 1008, 1009, 1011, 1012, 1016, 1019 and the 1021 detail
                        // path share one pattern. They build a path under the app-private files
                        // directory and add the index.html path and parameters only if the module
                        // folder exists. When the folder is absent the Intent is still started,
                        // with no extras at all.
                        String filesDir = mActivity.getFilesDir().getAbsolutePath();
                        intent2 = new Intent(mActivity, MainWebViewActivity.class);

                        // With the files directory F, the folder checked is F/announcement and the
                        // value put under EXTRA_URL is F/announcement/index.html.
                        File fileCache1 = new File(filesDir + "/announcement");
                        if (fileCache1.exists()) {
                            filesDir = filesDir + "/announcement/index.html";

                            intent2.putExtra(EXTRA_URL, filesDir);
                            intent2.putExtra("groupID", subMsgRequestEvent1.groupID);
                            // The client ID here comes from InstanceManager's user, while the
                            // other branches take it from UserInstance.
                            intent2.putExtra("clientID", String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
                            intent2.putExtra("noticeID", subMsgRequestEvent1.getNoticeID());
                            intent2.putExtra("isLocation", false);
                        }
                        // Started whether or not the folder check above passed.
                        mActivity.startActivity(intent2);
                        break;
                    // Project progress message: opens FloorStatusAty for one building, passing its
                    // above-ground and underground floor counts.
                    case 1006:
                        SubMsgRequestProgress requestProgress = (SubMsgRequestProgress) resultObjectBean.getContent();
                        int layerNum = 0;
                        Bundle bundle = new Bundle();
                        bundle.putString("clientId", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
                        bundle.putString("groupId", requestProgress.groupID);
                        bundle.putString("buildingId", requestProgress.buildingID);
                        bundle.putString("buildName", requestProgress.buildingName);
                        // layer arrives as text. Integer.valueOf throws NumberFormatException if
                        // it is null or not a whole number; "5" gives 5, but "5F" aborts the jump
                        // before any screen opens.
                        layerNum = Integer.valueOf(requestProgress.layer);
                        bundle.putInt("layerNum", layerNum);
                        bundle.putInt("landFloors", requestProgress.groundNumber);
                        bundle.putInt("undergroundFloors", requestProgress.undergroundNumber);
                        IntentUtils.showActivity(mActivity, FloorStatusAty.class, bundle);
                        break;
                    // Progress backup message: opens RemarkFloorDetailActivity for one backup ID.
                    // layer is parsed as in 1006 and fails the same way on non-numeric text.
                    case 1007:
                        SubMsgRequestProgressBackUp requestProgressBackUp = (SubMsgRequestProgressBackUp) resultObjectBean.getContent();
                        int layer = 0;
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("clientId", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
                        bundle2.putString("groupId", requestProgressBackUp.groupID);
                        bundle2.putString("backupId", requestProgressBackUp.backupID);
                        layer = Integer.valueOf(requestProgressBackUp.layer);
                        bundle2.putInt("layer", layer);
                        IntentUtils.showActivity(mActivity, RemarkFloorDetailActivity.class, bundle2);

                        break;
                    // Quality message, served from the safety bundle; the record is identified by
                    // rectifyID.
                    case 1008:
                        Intent intent;
                        SubMsgRequestQuality content = (SubMsgRequestQuality) resultObjectBean.getContent();
                        String filesDir1 = mActivity.getFilesDir().getAbsolutePath();
                        intent = new Intent(mActivity, MainWebViewActivity.class);
                        File fileCache = new File(filesDir1 + "/safety");
                        if (fileCache.exists()) {
                            filesDir1 = filesDir1 + "/safety/index.html";
                            intent.putExtra(EXTRA_URL, filesDir1);
                            intent.putExtra("groupID", content.getGroupID());
                            intent.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
                            intent.putExtra("rectifyID", content.getRectifyID());
                            intent.putExtra("isLocation", false);
                        }
                        mActivity.startActivity(intent);
                        break;
                    // Report message: opens the report bundle, pointed either at a report or at
                    // minutes.
                    case 1009:
                        Intent intent3;
                        SubMsgRequestReport requestReport = (SubMsgRequestReport) resultObjectBean.getContent();
                        String filesDir2 = mActivity.getFilesDir().getAbsolutePath();
                        intent3 = new Intent(mActivity, MainWebViewActivity.class);

                        File fileCache3 = new File(filesDir2 + "/report");
                        if (fileCache3.exists()) {
                            filesDir2 = filesDir2 + "/report/index.html";
                            intent3.putExtra(EXTRA_URL, filesDir2);
                            intent3.putExtra("groupID", requestReport.groupID);
                            intent3.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
                            // A null or empty reportID means the message refers to minutes:
                            // reportID is sent empty, reportIDType is 0 and minutesID is set.
                            // Otherwise reportID and its reportType are sent and minutesID is
                            // empty.
                            if (requestReport.reportID == null || "".equals(requestReport.reportID)) {
                                intent3.putExtra("reportID", "");
                                intent3.putExtra("reportIDType", 0);
                                intent3.putExtra("minutesID", requestReport.minutesID);
                            } else {
                                intent3.putExtra("reportID", requestReport.reportID);
                                intent3.putExtra("reportIDType", requestReport.reportType);
                                intent3.putExtra("minutesID", "");
                            }
                            intent3.putExtra("isLocation", false);
                        }
                        mActivity.startActivity(intent3);
                        break;
                    // Construction log message; cityCode is always sent as an empty string.
                    case 1011:
                        Intent intent4;
                        SubMsgRequestConstructionLog requestConstructionLog = (SubMsgRequestConstructionLog) resultObjectBean.getContent();
                        String filesDir3 = mActivity.getFilesDir().getAbsolutePath();
                        intent4 = new Intent(mActivity, MainWebViewActivity.class);

                        File fileCache4 = new File(filesDir3 + "/construction");
                        if (fileCache4.exists()) {
                            filesDir3 = filesDir3 + "/construction/index.html";
                            intent4.putExtra(EXTRA_URL, filesDir3);
                            intent4.putExtra("groupID", requestConstructionLog.groupID);
                            intent4.putExtra("cityCode", "");
                            intent4.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
                            intent4.putExtra("constructionLogID", requestConstructionLog.constructionLogID);
                            intent4.putExtra("isLocation", false);
                        }
                        mActivity.startActivity(intent4);
                        break;
                    // Device message: opens the device bundle with the device ID and its numeric
                    // status.
                    case 1012: {
                        String groupID;
                        String deviceID;
                        int status;
                        try {
                            SubMsgRequestDeviceManage tempRequestDeviceManage = (SubMsgRequestDeviceManage) resultObjectBean.getContent();
                            groupID = tempRequestDeviceManage.getGroupID();
                            deviceID = tempRequestDeviceManage.getDeviceID();
                            status = tempRequestDeviceManage.getStatus();
                        } catch (Exception e) {
                            SubMsgRequestDeviceManage requestDeviceManage = (SubMsgRequestDeviceManage) resultObjectBean.getContent();
                            groupID = requestDeviceManage.getGroupID();
                            deviceID = requestDeviceManage.getDeviceID();
                            status = requestDeviceManage.getStatus();
                        }
                        String filesDir6 = mActivity.getFilesDir().getAbsolutePath();
                        Intent intent6 = new Intent(mActivity, MainWebViewActivity.class);

                        File fileCache6 = new File(filesDir6 + "/device");
                        if (fileCache6.exists()) {
                            filesDir6 = filesDir6 + "/device/index.html";
                            intent6.putExtra(EXTRA_URL, filesDir6);
                            intent6.putExtra("groupID", groupID);
                            intent6.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
                            intent6.putExtra("deviceID", deviceID);
                            intent6.putExtra("isLocation", false);
                            intent6.putExtra("status", status);
                        }
                        mActivity.startActivity(intent6);

                        break;
                    }
                    // Plan messages share one branch. The page opened depends on the content's
                    // getMustArriveType, not on the outer message type.
                    case 1013:
                    case 1014:
                    case 1022: {
                        String groupID = "";
                        String planID = "";
                        String itemID = "";
                        String subItemID = "";
                        // Null IDs become empty strings, so the length checks below never
                        // dereference null and the URL never contains the text null for them.
                        SubMsgRequestConstructionPlan requestConstructionPlan = (SubMsgRequestConstructionPlan) resultObjectBean.getContent();
                        if (requestConstructionPlan.getGroupID() != null) {
                            groupID = requestConstructionPlan.getGroupID();
                        }
                        if (requestConstructionPlan.getPlanID() != null) {
                            planID = requestConstructionPlan.getPlanID();
                        }
                        if (requestConstructionPlan.getItemID() != null) {
                            itemID = requestConstructionPlan.getItemID();
                        }
                        if (requestConstructionPlan.getSubItemID() != null) {
                            subItemID = requestConstructionPlan.getSubItemID();
                        }
                        String path = mActivity.getFilesDir().getAbsolutePath();
                        Intent intent7 = new Intent(mActivity, MainWebViewActivity.class);

                        // Unlike the Intent branches, a missing planning folder shows a toast and
                        // opens nothing.
                        File fileCache9 = new File(path + "/planning");
                        if (fileCache9.exists()) {
                            String url = "BriviRel://app//XZJSBridgeWebViewAty?groupID="
                                    + groupID + "&moduleType=" + XZ_H5_MODULE_TYPE.PLAN.getValue()
                                    + "&planType=" + requestConstructionPlan.getPlanType();
                            // Stays empty if getMustArriveType is none of 1013, 1014 or 1022, and
                            // that empty string is still passed to openUri.
                            String result = "";

                            // For 1013, a plan ID opens that plan. Without one, a list page opens,
                            // filtered by timeType and the start and end times.
                            if (requestConstructionPlan.getMustArriveType() == 1013) {
                                if (planID.length() > 0) {
                                    result = url + "&planID=" + planID + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.Plan.getValue();
                                } else {
                                    result = url + "&timeType=" + requestConstructionPlan.getTimeType()
                                            + "&startTime=" + requestConstructionPlan.getStartTime()
                                            + "&endTime=" + requestConstructionPlan.getEndTime()
                                            + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.List.getValue();
                                }
                            } else if (requestConstructionPlan.getMustArriveType() == 1014) {
                                // 1014 uses the most specific ID present, checking plan, then
                                // item, then sub-item. For example, planID "" and itemID "7" give
                                // url + "&itemID=7&pageType=" + the Item value. With all three
                                // empty, the sub-item page opens with an empty subItemID.
                                if (planID.length() > 0) {
                                    result = url + "&planID=" + planID + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.Plan.getValue();
                                } else if (itemID.length() > 0) {
                                    result = url + "&itemID=" + itemID + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.Item.getValue();
                                } else {
                                    result = url + "&subItemID=" + subItemID + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.SubItem.getValue();
                                }
                                // Every 1014 page is opened with isComment=1 and the location
                                // taken from the message.
                                result = result + "&isComment=1&location=" + requestConstructionPlan.getLocation();
                            } else if (requestConstructionPlan.getMustArriveType() == 1022) {
                                // 1022 opens the create page with only the group, module type and
                                // plan type.
                                result = url + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.Creat.getValue();
                            }
                            // Parameter values are concatenated as they are, with no URL encoding.
                            UIRouter.getInstance().openUri(mActivity, result, null);
                        } else {
                            ToastUtils.showShort("资源文件正在下载中，请稍后重试...");
                        }
                        break;
                    }
                    // Approval message: opens the approval bundle, with the content's applyID sent
                    // under the key approveID.
                    case 1016: {
                        SubMsgRequestApproval requestApproval = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgRequestApproval.class);
                        String groupID = requestApproval.getGroupID();
                        String postClientID = requestApproval.getPostClientID();
                        String applyID = requestApproval.getApplyID();
                        String path = mActivity.getFilesDir().getAbsolutePath();
                        Intent intent8 = new Intent(mActivity, MainWebViewActivity.class);

                        File fileCache8 = new File(path + "/approval");
                        if (fileCache8.exists()) {
                            path = path + "/approval/index.html";
                            intent8.putExtra(EXTRA_URL, path);
                            intent8.putExtra("groupID", groupID);
                            intent8.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
                            intent8.putExtra("approveID", applyID);
                            intent8.putExtra("isLocation", false);
                        }
                        mActivity.startActivity(intent8);
                        break;
                    }
                    // Shared file message: the whole content is handed to FileDetailActivity as
                    // JSON, and fromMustArrive marks where the screen was opened from.
                    case 1017: {
                        String jsonMsg = GsonUtils.toJson(resultObjectBean.getContent());
                        Intent shareFileIntent = new Intent(mActivity, FileDetailActivity.class);
                        shareFileIntent.putExtra("json", jsonMsg);
                        shareFileIntent.putExtra("fromMustArrive", true);
                        mActivity.startActivity(shareFileIntent);
                        break;
                    }
                    // File share receive message: the same JSON hand-off, without the
                    // fromMustArrive flag.
                    case 1018: {
                        String jsonMsg = GsonUtils.toJson(resultObjectBean.getContent());
                        Intent shareReceiveIntent2 = new Intent(mActivity, FileShareReceiveActivity.class);
                        shareReceiveIntent2.putExtra("json", jsonMsg);
                        mActivity.startActivity(shareReceiveIntent2);
                        break;
                    }
                    // New log message, opened in the dist bundle that it shares with new
                    // approvals.
                    case 1019: {
                        SubMsgRequestNewLog requestNewLog = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgRequestNewLog.class);
                        // getIsDelMsg equal to 1 means the log was deleted; only a toast is shown
                        // and no page opens.
                        if (requestNewLog.getIsDelMsg() == 1) {
                            ToastUtils.showShort("日志已被删除");
                        } else {
                            Intent newLogIntent = new Intent(mActivity, MainWebViewActivity.class);
                            String newLogPath = mActivity.getFilesDir().getAbsolutePath();
                            File fileCacheNewLog = new File(newLogPath + "/dist");
                            if (fileCacheNewLog.exists()) {
                                newLogPath = newLogPath + "/dist/index.html";
                                newLogIntent.putExtra(EXTRA_URL, newLogPath);
                                // clientID here is the message's postClientID, not the logged-in
                                // client used by the other branches. modelType CONSTRUCTION and
                                // path detail tell the shared dist bundle what to show.
                                newLogIntent.putExtra("clientID", requestNewLog.getPostClientID());
                                newLogIntent.putExtra("groupID", requestNewLog.getGroupID());
                                newLogIntent.putExtra("cityCode", "");
                                newLogIntent.putExtra("modelType", "CONSTRUCTION");
                                newLogIntent.putExtra("path", "detail");
                                newLogIntent.putExtra("detailID", requestNewLog.getLogID());
                                newLogIntent.putExtra("modelID", requestNewLog.getModelID());
                            }
                            mActivity.startActivity(newLogIntent);
                        }
                        break;
                    }
                    // New quality or safety message, opened through the router only after a group
                    // membership check.
                    case 1020: {
                        SubMsgRequestNewQuality qualityMsg = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgRequestNewQuality.class);
                        String safetyPath = mActivity.getFilesDir().getAbsolutePath();
                        File fileCacheSafetyPath = new File(safetyPath + "/quality");
                        if (fileCacheSafetyPath.exists()) {
                            int moduleType = 0;
                            // quaType 1 selects the quality module; any other value, including 0,
                            // selects safety.
                            if (qualityMsg.getQuaType() == 1) {
                                moduleType = XZ_H5_MODULE_TYPE.QUALITY.getValue();
                            } else {
                                moduleType = XZ_H5_MODULE_TYPE.SAFETY.getValue();
                            }
                            // url is effectively final, which lets the anonymous callback below
                            // read it.
                            String url = "BriviRel://app//XZJSBridgeWebViewAty?groupID="
                                    + qualityMsg.getGroupID() + "&moduleType=" + moduleType
                                    + "&path=" + qualityMsg.getPath()
                                    + "&type=" + qualityMsg.getType()
                                    + "&listId=" + qualityMsg.getListId()
                                    + "&troubleIndex=" + qualityMsg.getTroubleIndex()
                                    + "&itemIndex=" + qualityMsg.getItemIndex()
                                    + "&checkedIndex=" + qualityMsg.getCheckedIndex();
                            // Navigation happens only inside the callback, so it runs whenever
                            // JumpCheckManage reports back; non-members get a toast instead.
                            JumpCheckManage.getInstance().checkGroupMember(qualityMsg.getGroupID(), new JumpCheckManage.CheckCallBack() {
                                @Override
                                public void CkeckRelust(boolean isMember) {
                                    if (isMember) {
                                        UIRouter.getInstance().openUri(mActivity, url, null);
                                    } else {
                                        ToastUtils.showShort("请先加入该团队");
                                    }
                                }
                            });
                        } else {
                            ToastUtils.showShort("资源文件正在下载中，请稍后重试...");
                        }
                        break;
                    }
                    // New approval message: status -1 starts the create flow, and any other status
                    // opens the existing approval's detail page.
                    case 1021: {
                        final SubMsgRequestNewApproval subMsgNewApproval = GsonUtils.parseJson(GsonUtils.toJson(resultObjectBean.getContent()), SubMsgRequestNewApproval.class);
                        String approvalPath = mActivity.getFilesDir().getAbsolutePath();
                        Intent approvalIntent = new Intent(mActivity, MainWebViewActivity.class);
                        // The folder is checked only in the detail path; jumpToCreateApproval
                        // makes its own check.
                        File fileCacheApproval = new File(approvalPath + "/dist");
                        // The create flow is asynchronous; this case breaks out before any page
                        // opens, and the page opens later from the background task.
                        if (subMsgNewApproval.getStatus() == -1) {
                            jumpToCreateApproval(subMsgNewApproval);
                        } else {
                            if (fileCacheApproval.exists()) {
                                approvalPath = approvalPath + "/dist/index.html";
                                approvalIntent.putExtra(EXTRA_URL, approvalPath);
                                approvalIntent.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
                                approvalIntent.putExtra("groupID", subMsgNewApproval.getGroupID());
                                approvalIntent.putExtra("cityCode", "");
                                approvalIntent.putExtra("modelType", "APPLY");
                                approvalIntent.putExtra("path", "detail");
                                // detailID carries getApprovedID, the same value the create flow
                                // sends as approvedID.
                                approvalIntent.putExtra("detailID", subMsgNewApproval.getApprovedID());
                                approvalIntent.putExtra("modelID", subMsgNewApproval.getModelID());
                            }
                            mActivity.startActivity(approvalIntent);
                        }
                        break;
                    }
                    // Group level message: opens only if isGroupAdmin finds the user is an admin
                    // of the group.
                    case 1023: {
                        SubMsgGroupLevel subMsgGroupLevel = (SubMsgGroupLevel) resultObjectBean.getContent();
                        String groupID = "";
                        if (subMsgGroupLevel.getGroupID() != null) {
                            groupID = subMsgGroupLevel.getGroupID();
                        }
                        // Copied into a final local so that the anonymous callback can capture it.
                        final String finalGroupID = groupID;
                        JudgeGroupMember judgeGroupMemberLevel = new JudgeGroupMember() {
                            @Override
                            public void groupMember(boolean member) {
                                if (member) {
                                    // For group G this builds "?moduleType=" + LEVEL value +
                                    // "&pageType=" + GroupLevel value + "&groupID=G", which is
                                    // passed through getJumpHTMLAty before openUri.
                                    String url = "?moduleType=" + XZ_H5_MODULE_TYPE.LEVEL.getValue() + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.GroupLevel.getValue() + "&groupID=" + finalGroupID;
                                    UIRouter.getInstance().openUri(mActivity, RouteTableConstant.getJumpHTMLAty(url), null);
                                } else {
                                    ToastUtils.showShort("您没有操作权限");
                                }
                            }
                        };
                        // groupID may be empty here; then no list entry matches unless one has an
                        // empty ID, and isGroupAdmin shows a toast instead of calling back.
                        isGroupAdmin(groupID, judgeGroupMemberLevel);
                        break;
                    }
                    // Function level message: same admin check, opening the function level
                    // description page with levelId and the message title as moduleName.
                    case 1024: {
                        SubMsgGroupFunction subMsgGroupFunction = (SubMsgGroupFunction) resultObjectBean.getContent();
                        String groupID = "";
                        String levelID = "";
                        String moduleName = "";
                        if (subMsgGroupFunction.getGroupID() != null) {
                            groupID = subMsgGroupFunction.getGroupID();
                        }
                        if (subMsgGroupFunction.getLevelID() != null) {
                            levelID = subMsgGroupFunction.getLevelID();
                        }
                        if (subMsgGroupFunction.getShowTitle() != null) {
                            moduleName = subMsgGroupFunction.getShowTitle();
                        }
                        final String finalGroupID = groupID;
                        final String finalLevelID = levelID;
                        final String finalModuleName = moduleName;
                        JudgeGroupMember judgeGroupMemberFunc = new JudgeGroupMember() {
                            @Override
                            public void groupMember(boolean member) {
                                if (member) {
                                    String url = "?moduleType=" + XZ_H5_MODULE_TYPE.LEVEL.getValue() + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.FunLevelDes.getValue() + "&groupID=" + finalGroupID + "&levelId=" + finalLevelID + "&moduleName=" + finalModuleName;
                                    UIRouter.getInstance().openUri(mActivity, RouteTableConstant.getJumpHTMLAty(url), null);
                                } else {
                                    ToastUtils.showShort("您没有操作权限");
                                }
                            }
                        };
                        isGroupAdmin(groupID, judgeGroupMemberFunc);
                        break;
                    }
                    // Function level list message: same admin check, opening the list page for one
                    // module name and code.
                    case 1025: {
                        SubMsgFunLevelList subMsgFunLevelList = (SubMsgFunLevelList) resultObjectBean.getContent();
                        String groupID = "";
                        String moduleName = "";
                        String moduleCode = "";
                        if (subMsgFunLevelList.getGroupID() != null) {
                            groupID = subMsgFunLevelList.getGroupID();
                        }
                        if (subMsgFunLevelList.getModuleName() != null) {
                            moduleName = subMsgFunLevelList.getModuleName();
                        }
                        if (subMsgFunLevelList.getModuleCode() != null) {
                            moduleCode = subMsgFunLevelList.getModuleCode();
                        }
                        final String finalGroupID = groupID;
                        final String finalModuleName = moduleName;
                        final String finalModuleCode = moduleCode;
                        JudgeGroupMember judgeGroupMemberFunc = new JudgeGroupMember() {
                            @Override
                            public void groupMember(boolean member) {
                                if (member) {
                                    String url = "?moduleType=" + XZ_H5_MODULE_TYPE.LEVEL.getValue() + "&pageType=" + XZ_H5_MODULE_PAGE_TYPE.FunLevelList.getValue() + "&groupID=" + finalGroupID + "&moduleName=" + finalModuleName + "&moduleCode=" + finalModuleCode;
                                    UIRouter.getInstance().openUri(mActivity, RouteTableConstant.getJumpHTMLAty(url), null);
                                } else {
                                    ToastUtils.showShort("您没有操作权限");
                                }
                            }
                        };
                        isGroupAdmin(groupID, judgeGroupMemberFunc);

                        break;
                    }
                    // Type 1033 only writes a log line; no page opens.
                    case 1033:
                        XLog.i("跳转至高德地图定位页面");
                        break;
                    // Configurable message: the content itself names the target, either a URL or a
                    // page name with a parameter map.
                    case 1026: {
                        final SubMsgMustArriveFuture subMsgFuture = (SubMsgMustArriveFuture) resultObjectBean.getContent();
                        // Jump type NONE leaves the tap with no effect.
                        if (subMsgFuture.getJumpType() != XZ_FUTURE_MSG_JUMP_TYPE.NONE.getValue()) {
                            // The membership check runs only when jumpCheck is 1 and a parameter
                            // map exists; otherwise the target opens at once.
                            if (subMsgFuture.getJumpCheck() == 1 && subMsgFuture.getJumpParam() != null) {
                                // The groupID parameter is cast to String. A non-String value
                                // throws ClassCastException, and a missing key passes null to
                                // checkGroupMember.
                                final String groupID = (String) subMsgFuture.getJumpParam().get("groupID");
                                JumpCheckManage.getInstance().checkGroupMember(groupID, new JumpCheckManage.CheckCallBack() {
                                    @Override
                                    public void CkeckRelust(boolean isMember) {
                                        if (isMember) {
                                            // Push way URL opens getJumpUrl as a URL. Any other
                                            // value treats getJumpUrl as a page name and forwards
                                            // the parameter map to it.
                                            if (subMsgFuture.getJumpDetailType() == XZ_FUTURE_MSG_PUSH_WAY.URL.getValue()) {
                                                XZRouterManage.getInstance().openUrl(mActivity, subMsgFuture.getJumpUrl());
                                            } else {
                                                XZRouterManage.getInstance().openPageName(subMsgFuture.getJumpUrl(), subMsgFuture.getJumpParam());
                                            }
                                        } else {
                                            ToastUtils.showShort("请先加入该团队");
                                        }
                                    }
                                });
                            } else {
                                // The same choice between URL and page name as inside the
                                // callback, without the membership check.
                                if (subMsgFuture.getJumpDetailType() == XZ_FUTURE_MSG_PUSH_WAY.URL.getValue()) {
                                    XZRouterManage.getInstance().openUrl(mActivity, subMsgFuture.getJumpUrl());
                                } else {
                                    XZRouterManage.getInstance().openPageName(subMsgFuture.getJumpUrl(), subMsgFuture.getJumpParam());
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
        }
    }

    /**
     * Result callback for isGroupAdmin: true means the user has a non-zero admin level in the
     * group, false means a member with level 0.
     */
    public interface JudgeGroupMember {
        void groupMember(boolean member);
    }

    //通用点击group类型推送消息，判断是否还是group成员，是否有权限
    private void isGroupAdmin(String groupId, final JudgeGroupMember judgeGroupMember) {
        // Shows a loading dialog, loads the current client's group list asynchronously and
        // dismisses the dialog when the list arrives. The callback runs only when the group is in
        // the list. A null list or a missing group produces a toast and no callback, so callers
        // must not wait on it.
        DialogTool.showLoadingDialog(mActivity, "加载中...", true);
        String currentClientId = UserInstance.getInstance().getNowLoginClientIDStr();
        XZSystemCache.getInstance().getAsyncGroupListCache(currentClientId, true, new XZSysCacheHandler<GroupList>() {
            @Override
            public void onResult(GroupList groupList) {
                DialogTool.dismissLoadingDialog();
                String toastMsg = "无法获取项目部信息，请稍后重试";
                if (groupList != null && groupList.getGroupList() != null) {
                    boolean isGroupMember = false;
                    int adminLevelTemp = 0;
                    // The search stops at the first item whose group ID equals groupId; a later
                    // duplicate ID is ignored.
                    for (GroupListItem groupListItem : groupList.getGroupList()) {
                        // equals is called on the item's ID, so an item with a null ID throws
                        // here.
                        if (groupListItem.getGroupID().equals(groupId)) {
                            adminLevelTemp = groupListItem.getAdminLevel();
                            isGroupMember = true;
                            break;
                        }
                    }
                    if (isGroupMember) {
                        // Any non-zero admin level counts as admin: 1 or 2 give true, and 0 gives
                        // false.
                        if (adminLevelTemp != 0) {
                            //是管理员
                            if (judgeGroupMember != null) {
                                judgeGroupMember.groupMember(true);
                            }
                        } else {
                            //不是管理员
                            if (judgeGroupMember != null) {
                                judgeGroupMember.groupMember(false);
                            }
                        }
                        // Returning here skips the toast below, which is reached only for a
                        // missing list or a non-member.
                        return;
                    } else {
                        toastMsg = "您不是该项目部成员";
                    }
                }
                // Shows the fetch-failure text unless the list loaded and the group was absent
                // from it.
                ToastUtils.showShort(toastMsg);
            }
        });
    }

    /**
     * 跳转至到新建审批页面
     */
    private void jumpToCreateApproval(final SubMsgRequestNewApproval subMsgNewApproval) {
        // Runs both checks on an IO thread and returns immediately. The loading dialog is
        // dismissed on the main thread in both the non-member path and the finished path.
        DialogTool.showLoadingDialog(mActivity, "加载中...");
        // Captured once as a string, so the background code and the UI runnables compare against
        // the same value.
        final String currentClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                int isGroupMember = 0;
                //获取部门成员
                ArrayList<OrgStrMemberItem> list = OrgStrCacheManage.getInstance().getDepartmentProjectMemberList(subMsgNewApproval.getGroupID(), currentClientID, true);
                // A null or empty member list leaves isGroupMember at 0, which is treated the same
                // as not finding the user.
                if (ObjectUtils.isNotEmpty(list)) {
                    for (OrgStrMemberItem item : list) {
                        // Membership means the logged-in client ID appears in the group's
                        // department project member list.
                        if (item.getClientID().equals(currentClientID)) {
                            //是项目部成员
                            isGroupMember = 1;
                            break;
                        }
                    }
                }
                // The toast and the dialog dismissal must run on the main thread, so they are
                // posted to the main Looper before the task returns.
                if (isGroupMember == 0) {
                    //不是项目部成员
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            DialogTool.dismissLoadingDialog();
                            ToastUtils.showShort("您不是该项目部成员");
                        }
                    });
                    return;
                }
                // This request runs synchronously on the IO thread and is made only after the
                // membership check passed.
                final GetH5ModelAdminResponseBean h5ModelAdminList = OrganizationalStructureRequestManage.getInstance().getH5ModelAdminList(currentClientID, subMsgNewApproval.getGroupID(), MODEL_TYPE_NEW_APPROVAL, subMsgNewApproval.getModelID());
                // Returns to the UI thread through mActivity, which is read when this line runs
                // and may be a different Activity from the one that started the task.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogTool.dismissLoadingDialog();
                        // A null response only dismisses the dialog and does nothing else.
                        if (h5ModelAdminList != null) {
                            ArrayList<String> seeUserList = h5ModelAdminList.getSeeUserList();
                            // A null or empty seeUserList means no restriction; otherwise the user
                            // must be listed. A list of A and B with client C gives the toast,
                            // while an empty list lets C through.
                            if (ObjectUtils.isNotEmpty(seeUserList) && !seeUserList.contains(currentClientID)) {
                                //没有模板使用权限
                                ToastUtils.showShort("您没有模板使用权限");
                            } else {
                                // Uses the same dist bundle as the detail view in jumpTo, but with
                                // path create, and passes approvedID instead of detailID.
                                String path = mActivity.getFilesDir().getAbsolutePath();
                                Intent intent = new Intent(mActivity, MainWebViewActivity.class);
                                File fileCache = new File(path + "/dist");
                                if (fileCache.exists()) {
                                    path = path + "/dist/index.html";
                                    intent.putExtra(EXTRA_URL, path);
                                    intent.putExtra("clientID", String.valueOf(UserInstance.getInstance().getNowLoginClientID()));
                                    intent.putExtra("groupID", subMsgNewApproval.getGroupID());
                                    intent.putExtra("cityCode", "");
                                    intent.putExtra("modelType", "APPLY");
                                    intent.putExtra("path", "create");
                                    intent.putExtra("approvedID", subMsgNewApproval.getApprovedID());
                                    intent.putExtra("modelID", subMsgNewApproval.getModelID());
                                }
                                // Started even if the dist folder is missing, and then it carries
                                // no extras.
                                mActivity.startActivity(intent);
                            }
                        }
                    }
                });
            }
        });
    }
}
