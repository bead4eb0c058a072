/*
 * Routes jump requests and invitation shares for the red-packet module. A lazily created singleton
 * fills a static list of planning paths and a static map from each one to a web-view deep link.
 * jumpToActivity first normalizes the requested path to the first listed planning path it
 * contains, then picks a branch: it opens a native screen, checks group permissions through the
 * async group cache before opening one, or builds a deep link and opens it through UIRouter.
 * jumpToInviteMemberAddGroup loads the group, then either stores static selection data and opens
 * the member picker, or fetches an invite link and shares it through WeChat, QQ or an SMS draft.
 * The tables are filled only inside getInstance, so callers must get the object there and not
 * through the default constructor, or no planning path ever matches.
 */
package cn.symedor.brivirel.newsolution.ui.redpackets.manage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.contact.contactitem.AddFriendsAty;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.bean.responsebean.InviteLinkRepBean;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.SubManagerSetListActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.operate.OrganizationOperateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromContactActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate.WorkGroupCreateActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 红包模块跳转页面逻辑层
 */

public class RedPacketsJumpManage {
    private Activity mActivity;
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile reference read twice in getInstance, once without the lock and once inside it, so
     * only one thread builds the object.
     */
    private static volatile RedPacketsJumpManage instance = null;

    public static void clearSingleTon() {
        // Only drops the reference; the static list and map keep their contents, and the next
        // getInstance call creates a fresh object and runs handleData again.
        instance = null;
    }

    public static RedPacketsJumpManage getInstance() {
        if (instance == null) {
            synchronized (RedPacketsJumpManage.class) {
                if (instance == null) {
                    instance = new RedPacketsJumpManage();
                    // handleData runs once per newly created instance, still inside the lock.
                    handleData();
                }
            }
        }
        return instance;
    }

    /**
     * Raw map keyed by planning path; each value is a deep link without groupID, which
     * jumpToActivity casts back to String and appends groupID to.
     */
    private static HashMap paramMap = new HashMap();
    /**
     * Order matters: jumpToActivity takes the first entry, in list order, that the requested path
     * contains.
     */
    private static ArrayList<String> modulePathList = new ArrayList<>();

    /**
     * 处理跳转数据
     */
    private static void handleData() {
        //管理——二级模块
        modulePathList.add("/work/planning/1/0");//按日制定修改计划（周）
        modulePathList.add("/work/planning/1/1");//按日录入周计划执行情况
        modulePathList.add("/work/planning/1/2");//按日查看周计划
        modulePathList.add("/work/planning/1/3");//按日查看周计划跟踪
        modulePathList.add("/work/planning/1/urge");//按日催办
        modulePathList.add("/work/planning/1/createPlan");//按日创建机构计划（周）
        modulePathList.add("/work/planning/2/0");//按周制定修改计划（周）
        modulePathList.add("/work/planning/2/1");//按周录入周计划执行情况
        modulePathList.add("/work/planning/2/2");//按周查看周计划
        modulePathList.add("/work/planning/2/3");//按周查看周计划跟踪
        modulePathList.add("/work/planning/2/urge");//按周催办
        modulePathList.add("/work/planning/2/createPlan");//按周创建机构计划（周）
        // Plan types 3 to 5 list time types 1 to 3 only, so a path such as "/work/planning/3/0"
        // matches no entry and no map key, and jumpToActivity opens nothing for it.
        modulePathList.add("/work/planning/3/1");
        modulePathList.add("/work/planning/3/2");
        modulePathList.add("/work/planning/3/3");
        modulePathList.add("/work/planning/3/urge");
        modulePathList.add("/work/planning/3/createPlan");
        modulePathList.add("/work/planning/4/1");
        modulePathList.add("/work/planning/4/2");
        modulePathList.add("/work/planning/4/3");
        modulePathList.add("/work/planning/4/urge");
        modulePathList.add("/work/planning/4/createPlan");
        modulePathList.add("/work/planning/5/1");
        modulePathList.add("/work/planning/5/2");
        modulePathList.add("/work/planning/5/3");
        modulePathList.add("/work/planning/5/urge");
        modulePathList.add("/work/planning/5/createPlan");

        for (String modulePath : modulePathList) {
            // "/work/planning/" is 15 characters, so index 15 is the single plan-type digit; for
            // "/work/planning/2/3" this gives "2".
            String planType = modulePath.substring(15, 16);
            String timeType;
            String keyUrl;
            // Urge and createPlan entries have a word, not a number, after the second slash, so
            // they take no time type from the path and get a fixed "1".
            if (!modulePath.contains("/urge") && !modulePath.contains("/createPlan")) {
                // Index 17 skips the plan digit and its slash, giving "3" for
                // "/work/planning/2/3".
                timeType = modulePath.substring(17);
                // The Integer round trip rewrites the digit in plain decimal form; every listed
                // entry has digits at these positions, so parsing succeeds.
                planType = String.valueOf(Integer.valueOf(planType));
                timeType = String.valueOf(Integer.valueOf(timeType));
                keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                        + "?" + "planType=" + planType
                        + "&moduleType=" + "6"
                        + "&pageType=" + "8"
                        + "&timeType=" + timeType;
                paramMap.put(modulePath, keyUrl);
            } else {
                planType = String.valueOf(Integer.valueOf(planType));
                // Example: "/work/planning/4/urge" maps to the same link form with planType=4 and
                // timeType=1.
                keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                        + "?" + "planType=" + planType
                        + "&moduleType=" + "6"
                        + "&pageType=" + "8"
                        + "&timeType=" + "1";
                paramMap.put(modulePath, keyUrl);
            }
        }


    }

    /**
     * 跳转到相关页面
     */
    public void jumpToActivity(final Activity activity, String groupID, String path, boolean isFinishActivity) {
        // Normalization: a path such as "/work/planning/2/1?from=msg" contains
        // "/work/planning/2/1" and becomes exactly that map key; a path with no match is kept as
        // given.
        String modulePath = "";
        for (String str : modulePathList) {
            if (path.contains(str)) {
                modulePath = str;
                break;
            }
        }
        if (modulePath.length() != 0) {
            path = modulePath;
        }

        // Null or empty groupID becomes "", so the links built below never contain the text
        // "null".
        if (ObjectUtils.isEmpty(groupID)) {
            groupID = "";
        }

        // Only this branch tests with contains rather than equals, so any path that includes this
        // constant is handled here before any later check.
        if (path.contains(RedPacketsRuleManage.ADD_CONTACT_PATH)) {
            //添加联系人或者加群
            IntentUtils.showActivity(activity, AddFriendsAty.class);

        } else if (path.equals(RedPacketsRuleManage.SET_SUBMANAGER_PATH)) {
            //设置子管理员
            DialogTool.showLoadingDialog(activity, "加载中...", true);
            // The loading dialog is opened just before this request and closed first in the
            // callback, whatever the result. A null group closes it without any message.
            XZSystemCache.getInstance().getAsyncGroupCache(groupID, true, new XZSysCacheHandler<ProjectDepartmentItem>() {
                @Override
                public void onResult(ProjectDepartmentItem projectDepartmentItem) {
                    DialogTool.dismissLoadingDialog();
                    if (projectDepartmentItem != null) {
                        // Needs an admin level of exactly 20; any other level only shows the
                        // no-permission toast.
                        if (projectDepartmentItem.getAdminLevel() == 20) {
                            Bundle bundle = new Bundle();
                            bundle.putString("projectDepartmentID", projectDepartmentItem.getGroupID());
                            bundle.putString("currentClientID", UserInstance.getInstance().getNowLoginClientIDStr());
                            bundle.putInt("adminLevel", projectDepartmentItem.getAdminLevel());
                            bundle.putInt("companyType", projectDepartmentItem.getCompanyType());
                            IntentUtils.showActivity(activity, SubManagerSetListActivity.class, bundle);
                            // Finishing happens only after the new screen is started and only when
                            // permission passed, so a denied user stays on the current screen.
                            if (isFinishActivity) {
                                activity.finish();
                            }
                        } else {
                            ToastUtils.showShort("您没有权限操作");
                        }
                    }
                }
            });

        } else if (path.equals(RedPacketsRuleManage.ADD_MEMBER_PATH)) {
            //录入成员
            DialogTool.showLoadingDialog(activity, "加载中...", true);
            // Unlike the sub-manager branch, any admin level above 0 is enough here.
            XZSystemCache.getInstance().getAsyncGroupCache(groupID, false, new XZSysCacheHandler<ProjectDepartmentItem>() {
                @Override
                public void onResult(ProjectDepartmentItem projectDepartmentItem) {
                    DialogTool.dismissLoadingDialog();
                    if (projectDepartmentItem != null) {
                        if (projectDepartmentItem.getAdminLevel() > 0) {
                            Bundle bunde = new Bundle();
                            bunde.putString("currentClientID", UserInstance.getInstance().getNowLoginClientIDStr());

                            bunde.putString("projectDepartmentID", projectDepartmentItem.getGroupID());
                            bunde.putInt("adminLevel", projectDepartmentItem.getAdminLevel());
                            ArrayList<String> branchAllNameList = new ArrayList<>();
                            // A one-entry branch path made of the group name alone.
                            branchAllNameList.add(projectDepartmentItem.getGroupName());
                            bunde.putSerializable("branchAllNameList", branchAllNameList);
                            bunde.putString("projectDepartmentName", projectDepartmentItem.getGroupName());
                            bunde.putInt("labour", 0);
                            bunde.putInt("companyType", projectDepartmentItem.getCompanyType());
                            bunde.putInt("addressAdminLevel", projectDepartmentItem.getAdminLevel());
                            // Started for result with request code 11212, so the outcome returns
                            // to the calling activity's onActivityResult under that code.
                            IntentUtils.showActivityForResult(activity, OrganizationOperateActivity.class, 11212, bunde);
                            if (isFinishActivity) {
                                activity.finish();
                            }
                        } else {
                            ToastUtils.showShort("您没有权限操作");
                        }
                    }
                }
            });

        } else if (path.equals(RedPacketsRuleManage.CREATE_GROUP_PATH)) {
            //新建群聊或者项目
            Bundle b = new Bundle();
            // operateType 0 is the only extra; this branch is synchronous and can finish straight
            // after the launch.
            b.putInt("operateType", 0);
            IntentUtils.showActivity(activity, WorkGroupCreateActivity.class, b);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.contains("/urge") || path.contains("/createPlan")) {
            //管理二级模块三级页面
            String keyUrl = (String) paramMap.get(path);
            // After normalization a listed urge or createPlan path equals its map key; a path that
            // contains "/urge" or "/createPlan" but is not listed looks up null, opens nothing and
            // does not finish the activity.
            if (keyUrl != null) {
                if (ObjectUtils.isEmpty(groupID)) {
                    // groupID is already "" when it was null or empty, so this gives for example
                    // "...&timeType=1&groupID=" for "/work/planning/1/urge".
                    UIRouter.getInstance().openUri(activity, keyUrl + "&groupID=", null);
                } else {
                    UIRouter.getInstance().openUri(activity, keyUrl + "&groupID=" + groupID, null);
                }
                if (isFinishActivity) {
                    activity.finish();
                }
            }

        } else if (path.equals(RedPacketsRuleManage.ACTIVE_MEMBER_PATH)) {
            //激活成员
            String urlStr = RouteTableConstant.getJumpActivationMemberActivity(groupID, 0);
            // The route string comes from RouteTableConstant, built from groupID and 0.
            UIRouter.getInstance().openUri(activity, urlStr, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals(RedPacketsRuleManage.WECHAT_CONNECT_SAVE_PATH)) {
            //微信连接并保存值班表
            JumpJsWebViewHelper.jumpServiceNumber(activity, UserInstance.getInstance().getNowLoginClientIDStr(), "");
            // Opens the service-number web page for the current client ID, with an empty string as
            // the last argument.
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals("/work/quality/addRandom")) {
            //实测实量的快速加随机
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "1"
                    + "&path=" + "addRandom";
            // In these hand-built links quality paths use moduleType 1, safety paths 2 and the
            // planning settings 6; groupID is appended exactly as given.
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals("/work/safety/addRandom")) {
            //安全巡检中的快速加随机
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "2"
                    + "&path=" + "addRandom";
            // Same link as the quality version except for moduleType 2.
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals("/work/quality/addSubItem")) {
            //实测实量的快速加子项
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "1"
                    + "&path=" + "addSubItem";
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals("/work/safety/addSubItem")) {
            //安全巡检的快速加子项
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "2"
                    + "&path=" + "addSubItem";
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals("/work/quality/amendReply")) {
            //实测实量中的整改
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "1"
                    + "&path=" + "amendList"
                    + "&type=" + "1";
            // Amend links point at amendList with type=1, while the review branches below use
            // reviewList with type=3.
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals("/work/safety/amendReply")) {
            //安全巡检中的整改
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "2"
                    + "&path=" + "amendList"
                    + "&type=" + "1";
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals("/work/quality/reviewReply")) {
            //实测实量的复查
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "1"
                    + "&path=" + "reviewList"
                    + "&type=" + "3";
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals("/work/safety/reviewReply")) {
            //安全巡检的复查
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "2"
                    + "&path=" + "reviewList"
                    + "&type=" + "3";
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals("/work/quality/setOperate") || path.equals("/work/quality/setLook")) {
            //实测实量的模块设置
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "1"
                    + "&path=" + "setting";
            // The operate and look paths both open the same settings page.
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals("/work/safety/setOperate") || path.equals("/work/safety/setLook")) {
            //安全巡检的模块设置
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "2"
                    + "&path=" + "setting";
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals("/work/planning/set/setCreatePlan")) {
            //计划看板的模块设置
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "6"
                    + "&path=" + "set";
            // Planning settings send path=set with moduleType 6 and no planType or timeType.
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals(RedPacketsRuleManage.QUALITY_ADD_WEEK_MONTH_PATH)) {
            //实测实量的周月计划抽查
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "1"
                    + "&path=" + "weekMonthList";
            // Opens the week and month plan list for quality, moduleType 1.
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else if (path.equals(RedPacketsRuleManage.SAFETY_ADD_WEEK_MONTH_PATH)) {
            //安全巡检的周月计划抽查
            String keyUrl = "BriviRel" + "://" + "app" + "/" + "XZJSBridgeWebViewAty"
                    + "?" + "groupID=" + groupID
                    + "&moduleType=" + "2"
                    + "&path=" + "weekMonthList";
            // Same week and month list for safety, moduleType 2.
            UIRouter.getInstance().openUri(activity, keyUrl, null);
            if (isFinishActivity) {
                activity.finish();
            }

        } else {
            //管理二级模块三级以上页面
            String keyUrl = (String) paramMap.get(path);
            // Reached by listed planning paths that are not urge or createPlan, and by any
            // unrecognized path; the latter looks up null and nothing happens.
            if (keyUrl != null) {
                if (ObjectUtils.isEmpty(groupID)) {
                    UIRouter.getInstance().openUri(activity, keyUrl + "&groupID=", null);
                } else {
                    UIRouter.getInstance().openUri(activity, keyUrl + "&groupID=" + groupID, null);
                }
                if (isFinishActivity) {
                    activity.finish();
                }
            }
        }
    }


    /**
     * 邀请成员加项目类型
     *
     * @param activity   目标Activity
     * @param groupID    该群组ID
     * @param modulePath 邀请方式对应的路径
     */
    public void jumpToInviteMemberAddGroup(final Activity activity, final String groupID, final String modulePath, final UMShareListener umShareListener) {
        //先获取到该群组信息
        XZSystemCache.getInstance().getAsyncGroupCache(groupID, true, new XZSysCacheHandler<ProjectDepartmentItem>() {
            // The group is looked up first because every channel needs its name or needs to know
            // that it exists.
            @Override
            public void onResult(ProjectDepartmentItem projectDepartmentItem) {
                // Closes the loading dialog first, whatever the result; this method does not
                // itself open one before the group lookup.
                DialogTool.dismissLoadingDialog();
                if (projectDepartmentItem != null) {
                    if (modulePath.equals(RedPacketsRuleManage.APP_INVITE_ADD_GROUP_PATH)) {
                        //APP邀请加群
                        ArrayList<String> selectedContactList = new ArrayList<>();
                        // The current user is preselected in the picker.
                        selectedContactList.add(UserInstance.getInstance().getNowLoginClientIDStr());
                        // The picker settings are stored statically before the launch below, so
                        // this call must come first for the picker to read them.
                        SelectMemberManage.setJumpSelectMemberData(UserInstance.getInstance().getNowLoginClientIDStr(),
                                "",
                                1,
                                1,
                                true,
                                false,
                                0,
                                new ArrayList<String>(),
                                new ArrayList<String>(),
                                selectedContactList);
                        // Request code 12301 brings the picked members back to the calling
                        // activity's onActivityResult.
                        IntentUtils.showActivityForResult(activity, SelectMemberFromContactActivity.class, 12301);

                    } else if (modulePath.equals(RedPacketsRuleManage.WECHAT_INVITE_ADD_GROUP_PATH)) {
                        //微信邀请加群
                        DialogTool.showLoadingDialog(activity, "加载中...", true);
                        // The second argument differs per channel (2 here, 1 for QQ, 3 for SMS)
                        // and the third is always 2. The dialog opened above is closed when the
                        // callback arrives.
                        RedPacketsManage.getInstance().fetchInviteLink(groupID, 2, 2, (isSuccess, bean) -> {
                            DialogTool.dismissLoadingDialog();
                            // Holds the link used as the share target URL, not an image; this
                            // fixed address stays when the request fails or returns no bean.
                            String thumb = "https://www.share-portal.example";
                            if (isSuccess && bean != null) {
                                thumb = bean.getInviteLink();
                            }
                            String userName = UserInstance.getInstance().getNowUserName();

                            // A flag of 0 selects the red-packet wording and bonus icon; any other
                            // value selects the generic wording and launcher icon.
                            int flag = RedPacketsRuleManage.getInstance().isShowRedPackets(
                                    RedPacketsRuleManage.WECHAT_INVITE_ADD_GROUP_PATH, groupID);
                            if (flag == 0) {
                                // umShareListener from the caller receives the share outcome.
                                new ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .setCallback(umShareListener)
                                        .withText(userName + "邀请你加入" + projectDepartmentItem.getGroupName() + "领红包")
                                        .withTitle(userName + "邀请你进项目领红包")
                                        .withTargetUrl(thumb)
                                        .withMedia(new UMImage(activity, R.drawable.icon_bonus_msg))
                                        .share();
                            } else {
                                new ShareAction(activity)
                                        .setPlatform(SHARE_MEDIA.WEIXIN)
                                        .setCallback(umShareListener)
                                        .withText("我们都在用脉门，沟通找人都非常的方便，赶紧用起来")
                                        .withTitle(userName + "邀请你加入" + projectDepartmentItem.getGroupName())
                                        .withTargetUrl(thumb)
                                        .withMedia(new UMImage(activity, R.drawable.ic_launcher))
                                        .share();
                            }
                        });

                    } else if (modulePath.equals(RedPacketsRuleManage.QQ_INVITE_ADD_GROUP_PATH)) {
                        //QQ邀请加群
                        DialogTool.showLoadingDialog(activity, "加载中...", true);
                        // Same flow as the WeChat branch except for the QQ platform and the "项目部"
                        // title wording.
                        RedPacketsManage.getInstance().fetchInviteLink(groupID, 1, 2, new RedPacketsManage
                                .RedPacketsReqCallBack<InviteLinkRepBean>() {
                            @Override
                            public void onResult(boolean isSuccess, InviteLinkRepBean bean) {
                                DialogTool.dismissLoadingDialog();
                                String thumb = "https://www.share-portal.example";
                                if (isSuccess && bean != null) {
                                    thumb = bean.getInviteLink();
                                }
                                String userName = UserInstance.getInstance().getNowUserName();

                                int flag = RedPacketsRuleManage.getInstance().isShowRedPackets(
                                        RedPacketsRuleManage.QQ_INVITE_ADD_GROUP_PATH, groupID);
                                // Same red-packet choice as in WeChat, checked against the QQ
                                // path.
                                if (flag == 0) {
                                    new ShareAction(activity)
                                            .setPlatform(SHARE_MEDIA.QQ)
                                            .setCallback(umShareListener)
                                            .withText(userName + "邀请你加入" + projectDepartmentItem.getGroupName() + "领红包")
                                            .withTitle(userName + "邀请你进项目部领红包")
                                            .withTargetUrl(thumb)
                                            .withMedia(new UMImage(activity, R.drawable.icon_bonus_msg))
                                            .share();
                                } else {
                                    new ShareAction(activity)
                                            .setPlatform(SHARE_MEDIA.QQ)
                                            .setCallback(umShareListener)
                                            .withText("我们都在用脉门，沟通找人都非常的方便，赶紧用起来")
                                            .withTitle(userName + "邀请你加入" + projectDepartmentItem.getGroupName())
                                            .withTargetUrl(thumb)
                                            .withMedia(new UMImage(activity, R.drawable.ic_launcher))
                                            .share();
                                }
                            }
                        });

                    } else if (modulePath.equals(RedPacketsRuleManage.SMS_INVITE_ADD_GROUP_PATH)) {
                        //短信邀请加群
                        RedPacketsManage.getInstance().fetchInviteLink(groupID, 3, 2, new RedPacketsManage
                                .RedPacketsReqCallBack<InviteLinkRepBean>() {
                            @Override
                            public void onResult(boolean isSuccess, InviteLinkRepBean bean) {
                                DialogTool.dismissLoadingDialog();
                                String thumb = "https://www.share-portal.example";
                                if (isSuccess && bean != null) {
                                    thumb = bean.getInviteLink();
                                }
                                String userName = UserInstance.getInstance().getNowUserName();

                                //模拟跳至到短信列表
                                Uri uri = Uri.parse("smsto:");
                                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

                                // Checked against the SMS path, so the red-packet wording can
                                // differ from the other channels for the same group.
                                int flag = RedPacketsRuleManage.getInstance().isShowRedPackets(
                                        RedPacketsRuleManage.SMS_INVITE_ADD_GROUP_PATH, groupID);
                                if (flag == 0) {
                                    // Example body: "<user name>邀请你加入<group name>领红包", a newline,
                                    // then the link.
                                    intent.putExtra("sms_body", userName + "邀请你加入" + projectDepartmentItem.getGroupName() + "领红包" + "\n" + thumb);
                                } else {
                                    intent.putExtra("sms_body", userName + "邀请你加入" + projectDepartmentItem.getGroupName() + "\n" + thumb);
                                }
                                // Started directly rather than for result, so nothing reports back
                                // whether the message was sent.
                                activity.startActivity(intent);

                            }
                        });

                    }
                } else {
                    // A null group means the lookup failed, so no channel runs and only this toast
                    // is shown.
                    ToastUtils.showShort("网络请求失败，请稍后重试");
                }
            }
        });
    }
}
