/*
 * Runs a group chat screen on top of XZBaseMessageFragment, adding group-only input-menu items, a
 * mute state for the input bar, a watermark background and a lookup of the group's cloud-drive
 * folder. The host passes group data in through setGroupInfo, setAllChatInfo and setSubGroupInfo;
 * setGroupInfo uses a folder list cached in XZKVStore or fetches one on an IO thread, and
 * getFolderID then picks this session's folder from it. Each onResume of a group session fetches
 * the user's mute status in the background and posts setupBanUI to the UI handler. Menu actions
 * that need permissions record the clicked item in currentCilckItemType so that
 * onRequestPermissionsResult can start the matching screen once access is granted.
 */
package cn.symedor.brivirel.msguikit.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.utils.OnMsgSentCallback;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.business.actions.activity.GroupMessageActivity;
import cn.symedor.brivirel.newsolution.base.permission.IPermissionApplySuccCallBack;
import cn.symedor.brivirel.newsolution.base.permission.PERMISSION_TYPE_ENUM;
import cn.symedor.brivirel.newsolution.base.permission.PermissionChecker;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceMainActivity;
import cn.symedor.brivirel.newsolution.ui.chat.ChatFragmentConstant;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.McloudRequestManage;
import cn.symedor.brivirel.newsolution.ui.maipan.mcloudinterfacemanage.mcloudresponsebean.McloudProjectGroupFileAndFolderListRepBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.projectprogress.buildinglist.ProjectProgressBuildingListActivity;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotCameraActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetNoSpeakStateResponseBean;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.FileUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.AllGroupChatItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.SubGroupChatItem;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 描述: 聊天详情
 */
public class XZGroupMessageFragment extends XZBaseMessageFragment implements OnMsgSentCallback {

    private static final int REQUEST_CODE_SELECT_AT_USER = 0x25;
    public static final int ADMIN_AT_ONLY = 0;
    public static final int NOSPEAK=1;

    /**
     * Item ids registered as the extend menu; ITEM, menuTitles, menuIcons and redVisible are
     * parallel arrays read by index, so all four must keep the same length (six) and order when an
     * item is added or moved.
     */
    private static final int[] ITEM = {ChatFragmentConstant.ITEM_CAMERA, ChatFragmentConstant.ITEM_PICTURE, ChatFragmentConstant.ITEM_LOCATION, ChatFragmentConstant.ITEM_MUSTARRIVE, ChatFragmentConstant.ITEM_BUSINESS_CARD, ChatFragmentConstant.ITEM_FILE};

    /**
     * Titles in ITEM order: take photo, picture, location, reminder, business card, file.
     */
    private String[] menuTitles = {"拍照", "图片", "位置", "催办", "名片", "文件"};
    private int[] menuIcons = {R.drawable.ic_chat_camera_logo,
            R.drawable.ic_chat_picture_logo,
            R.drawable.ic_chat_location_logo,
            R.drawable.ic_chat_mustarrive_logo,
            R.drawable.ic_chat_businesscard_logo,
            R.drawable.ic_chat_file_logo};

    /**
     * Per-item values passed with the other arrays to registerExtendMenuItem; all six start at 0.
     */
    private int[] redVisible = {0, 0, 0, 0, 0, 0};


    private File mTmpFile;
    private ProjectDepartmentItem groupInfo;
    private AllGroupChatItem allChatInfo;
    private SubGroupChatItem subGroupInfo;

    private boolean isCanAtAll;
    /**
     * Static, so the last value written by any instance is shared by all of them. It holds "1"
     * when the chat's getSyncDataToMCloud() is 0 and "0" otherwise.
     */
    public static String isSyc;
    /**
     * Static copy of the folder id that getFolderID found for this session, readable without a
     * fragment instance.
     */
    public static String rootFolderID;
    private OrgStrGetNoSpeakStateResponseBean userNotSpeakInfo;

    private McloudProjectGroupFileAndFolderListRepBean projectGroupFileAndFolderList;


    @Override
    public void onResume() {
        super.onResume();
        // Only group sessions fetch mute state, and they do it on every resume, so a mute change
        // made while the screen was in the background shows up when the user returns.
        switch (sessionType) {
            case Group:
                getGroupBanInfo();
                break;
        }

    }

    //获取群组详情信息
    public void setGroupInfo(ProjectDepartmentItem info) {
        // A null group is ignored and leaves the earlier groupInfo and belongGroupID in place.
        if (info == null) {
            return;
        }
        groupInfo = info;
        this.belongGroupID = groupInfo.getGroupID();
        if (null != groupInfo) {

            // The folder list is cached per group under "<groupID>-projectGroupFileAndFolderList".
            // A cache miss fetches it on an IO thread, and a cached string that fails to parse
            // falls back to the same network fetch.
            String gourpListString = XZKVStore.getInstance().get(this.groupInfo.getGroupID() + "-projectGroupFileAndFolderList");
            if (gourpListString == null) {
                getGroupFolderList(groupInfo.getGroupID());
            } else {
                try {
                    projectGroupFileAndFolderList = GsonUtils.parseJson(gourpListString, McloudProjectGroupFileAndFolderListRepBean.class);
                    getFolderID();
                } catch (Exception ce) {
                    XLog.e("解析存储的脉盘群组列表缓存出错了："+ce.getMessage());
                    getGroupFolderList(groupInfo.getGroupID());
                    ce.printStackTrace();
                }
            }
        }
    }

    //获取工作群详情信息
    public void setAllChatInfo(AllGroupChatItem info) {
        allChatInfo = info;
        // The mapping is inverted: a sync flag of 0 becomes "1" and any other value becomes "0".
        // The result is persisted under "<sessionId>_SycToMcloud".
        isSyc = String.valueOf((info.getSyncDataToMCloud() == 0) ? 1 : 0);
        XZKVStore.getInstance().insertOrUpdate(sessionId + "_SycToMcloud", isSyc);
        // @-all is allowed only when getAdminAtOnly() equals ADMIN_AT_ONLY (0).
        isCanAtAll = info.getAdminAtOnly() == ADMIN_AT_ONLY;
    }

    //获取子部门
    public void setSubGroupInfo(SubGroupChatItem info) {
        subGroupInfo = info;
        isSyc = XZKVStore.getInstance().get(sessionId + "_SycToMcloud");
        // The value read on the line above is replaced straight away. A null sub-group counts as
        // flag 0 and so gives "1", as does a flag of 0.
        isSyc = String.valueOf(((info != null ? info.getSyncDataToMCloud() : 0) == 0 ? 1 : 0));
    }

    private void getGroupFolderList(String projectGroupID) {
        // Runs on the shared IO executor because McloudRequestManage makes a blocking request.
        // getFolderID and the cache write then run on that worker thread, not the UI thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                projectGroupFileAndFolderList = McloudRequestManage.getInstance().getProjectGroupFileAndFolderList(getActivity(), currentClientID, projectGroupID);
                // A failed request leaves folderID unchanged and writes nothing, so the next
                // setGroupInfo tries the network again.
                if (projectGroupFileAndFolderList == null) {
                    XLog.i("请求脉盘群组缓存出错");
                } else {
                    getFolderID();
                    XZKVStore.getInstance().insertOrUpdate(groupInfo.getGroupID() + "-projectGroupFileAndFolderList", GsonUtils.toJson(projectGroupFileAndFolderList));
                }
            }
        });
    }

    private void getFolderID() {
        // Scans every group entry and keeps the folder of the entry whose group id equals
        // sessionId. If several entries match, the last one wins. If none matches, folderID and
        // rootFolderID keep their earlier values.
        ArrayList<McloudProjectGroupFileAndFolderListRepBean.GourpInfoListBean> gourpInfoList = projectGroupFileAndFolderList.getGourpInfoList();
        for (int i = 0; i < gourpInfoList.size(); i++) {
            if (gourpInfoList.get(i).getGroupID().equals(sessionId)) {
                folderID = gourpInfoList.get(i).getFolderID();
                rootFolderID = folderID;
            }
        }
    }

    @Override
    public boolean isAllowSendMessage(XZMessage message) {
        return super.isAllowSendMessage(message);
    }

    public void getGroupBanInfo() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The session id comes from session, not from groupInfo, so this works before
                // setGroupInfo has been called.
                userNotSpeakInfo = OrganizationalStructureRequestManage.getInstance().getUserNotSpeakInfo(currentClientID, session.getSessionId());
                // A null response posts nothing, and the input bar keeps whatever mute state it
                // showed before.
                if (userNotSpeakInfo != null) {
                    mUiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            setupBanUI();
                        }
                    });
                }
            }
        });
    }

    public void setupBanUI() {
        // A group admin (value 1) can always speak. For anyone else, a personal mute is checked
        // before the group-wide mute, so a whitelisted user who is muted personally still gets the
        // countdown.
        if (userNotSpeakInfo.getIsGroupAdmin() != 1) {
            // 判断自己群权限  0：群成员   1：群主
            //其它情况下可以参考 如下状态组合：
            //isAllNotSpeak ：0    isWhiteList：0                   输入框正常显示
            //isAllNotSpeak ：0    isWhiteList：1                   输入框正常显示
            //isAllNotSpeak ：1    isWhiteList：0                   输入框隐藏：全员禁言中
            //isAllNotSpeak ：1    isWhiteList：1                   输入框正常显示
            //简言之：全员禁言且自己不在白名单内，输入框消失。
            int isNotAllowSpeak = userNotSpeakInfo.getNotAllowSpeak();
            // All three flags are read here in a single pass. Only isNotAllowSpeak is re-read
            // after getCounDownStr, because that call can clear it.
            int isAllNotSpeak = userNotSpeakInfo.getAllNotSpeak();
            int isWhiteList = userNotSpeakInfo.getIsWhiteList();
            if (isNotAllowSpeak == 1) {
                // If the mute has already expired, getCounDownStr sets NotAllowSpeak to 0 and
                // calls setupBanUI again, and that nested call draws the unmuted or group-muted
                // state. The check below then sees 0 and returns, so this outer call doesn't
                // overwrite what the nested call drew.
                String noSpeakTime = getCounDownStr(userNotSpeakInfo.getTimestamp());
                if (userNotSpeakInfo.getNotAllowSpeak() != 1) {
                    //禁言已到期，界面已重置
                    return;
                }
                // While muted, the extend menu is closed and the reply bar is hidden, so neither
                // can be used to send.
                inputMenu.getPrimaryMenu().setIsNoSpeakTime(true);
                inputMenu.getPrimaryMenu().noSpeakTime(noSpeakTime);
                inputMenu.hideExtendMenuContainer();
                inputMenu.isRlReplyShow(false);
                return;
            } else if (isAllNotSpeak == 1 && isWhiteList == 0) {
                inputMenu.getPrimaryMenu().setIsNoSpeakTime(true);
                inputMenu.getPrimaryMenu().noSpeakTime("禁言中");
                inputMenu.hideExtendMenuContainer();
                inputMenu.isRlReplyShow(false);
                return;
            }
            inputMenu.getPrimaryMenu().setIsNoSpeakTime(false);
        } else {
            inputMenu.getPrimaryMenu().setIsNoSpeakTime(false);
        }
        // Reached by admins and by non-admins who are neither muted personally nor caught by a
        // group-wide mute without a whitelist entry.
        inputMenu.getPrimaryMenu().noSpeakTime("可以发言");
    }

    public void setupWaterMark() {
        // Without groupInfo the watermark level stays 0, and updateWaterMark then draws nothing.
        int waterMark = 0;
        if (groupInfo != null) {
            waterMark = groupInfo.getGroupWaterMark();
        }
        GroupMessageActivity activity = (GroupMessageActivity) getActivity();
        // Skips the update once the hosting activity is no longer alive.
        if (activity != null && activity.isAlive()) {
            updateWaterMark(waterMark);
        }
    }

    private void updateWaterMark(int waterMark) {
        try {
            // Only level 1 draws a watermark. The text is "脉门  " plus the group name, followed by
            // the user's name and the last four characters of the login name (for example
            // "13800001234" gives "1234").
            if (waterMark == 1) {
                String nowUserName = UserInstance.getInstance().getNowUserName();
                String nowLoginName = UserInstance.getInstance().getNowLoginName();
                String substring = nowLoginName.substring(nowLoginName.length() - 4, nowLoginName.length());
                messageListPanel.setChattingBackground("脉门  " + groupInfo.getGroupName(), nowUserName + " " + substring);
            }
        } catch (Exception exce) {
            exce.printStackTrace();
        }
    }

// ************************    以下部分是extendMenuItem  ***************************************


    // 注册菜单
    @Override
    protected void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        // The items added here are handled by the default branch of easeChatExtendMenuItemClick,
        // which passes them to the superclass.
        inputMenu.registerExtendMenuItem(menuTitles, menuIcons, redVisible, ITEM, extendMenuItemClickListener);
    }

    //处理菜单点击事件
    @Override
    protected void easeChatExtendMenuItemClick(int itemId, View view) {
        // Every branch except ITEM_MCLOUD and ITEM_APPROVAL needs groupInfo. Without it a toast is
        // shown and nothing else happens, because the group id is needed for navigation.
        switch (itemId) {
            case ChatFragmentConstant.ITEM_SIGN:
                //考勤
                if (groupInfo == null) {
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return;
                }
                // Recorded before the permission check so that onRequestPermissionsResult knows to
                // open attendance once location access is granted.
                currentCilckItemType=ChatFragmentConstant.ITEM_SIGN;
                locationPermissionCheck();
                break;
            case ChatFragmentConstant.ITEM_MCLOUD:
                break;
            case ChatFragmentConstant.ITEM_SNAPSHOT:
                //拍照
                if (groupInfo == null) {
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return;
                }
                currentCilckItemType=ChatFragmentConstant.ITEM_SNAPSHOT;
                showCameraAction();
                break;
            case ChatFragmentConstant.ITEM_APPROVAL:
                break;
            case ChatFragmentConstant.ITEM_CONS_PLAN:
                if (groupInfo == null) {
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return;
                }
                // Opens the router's web page for this group with planType=0. The quality item
                // below uses the same page with moduleType=11.
                UIRouter.getInstance().openUri(getContext(), "BriviRel://app/MainWebViewActivity?groupID=" + groupInfo.getGroupID() + "&planType=0", null);
                break;
            case ChatFragmentConstant.ITEM_QUALATY:
                if (groupInfo == null) {
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return;
                }
                UIRouter.getInstance().openUri(getContext(), "BriviRel://app/MainWebViewActivity?groupID=" + groupInfo.getGroupID() + "&moduleType=11", null);
                break;
            case ChatFragmentConstant.ITEM_SAFE:
                if (groupInfo == null) {
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return;
                }
                break;
            case ChatFragmentConstant.ITEM_PROJECT_PROGRESS:
                if (groupInfo == null) {
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return;
                }
                // The progress screen receives the group id and the current client id under the
                // keys "groupId" and "clientId".
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupInfo.getGroupID());
                bundle.putString("clientId", currentClientID);
                IntentUtils.showActivity(getContext(), ProjectProgressBuildingListActivity.class, bundle);
                break;
            case ChatFragmentConstant.ITEM_CONS_LOG:
                if (groupInfo == null) {
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return;
                }
                break;
            case ChatFragmentConstant.ITEM_DEVICE_MANAGE:
                if (groupInfo == null) {
                    ToastUtils.showShort("数据异常，请稍后重试");
                    return;
                }
                break;
            default:
                super.easeChatExtendMenuItemClick(itemId, view);
                break;
        }
    }

    //对照片权限和相机权限检测
    private void showCameraAction() {
        // Define action of the Media Capture
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Stops with a toast when no installed app can handle an image-capture intent.
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), R.string.mis_msg_no_camera, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        try {
            // A failed creation leaves mTmpFile as it was. The exists() check below then decides
            // between starting the camera and showing the error toast.
            mTmpFile = FileUtils.createTmpFile(getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mTmpFile != null && mTmpFile.exists()) {
            initCAMERA(cameraIntent);
        } else {
            Toast.makeText(getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    //选取相机
    private void initCAMERA(Intent cameraIntent) {
        ArrayList<PERMISSION_TYPE_ENUM> permissionList = new ArrayList<>();
        permissionList.add(PERMISSION_TYPE_ENUM.PERMISSION_CAMERA);
        permissionList.add(PERMISSION_TYPE_ENUM.PERMISSION_STORAGE_WRITE);
        // When permissions still have to be applied for, the request goes out only on API 23 and
        // above, and the camera is started later from onRequestPermissionsResult. Otherwise
        // SnapShotCameraActivity opens at once with the group id.
        if (PermissionChecker.getInstance().isNeedApplyPermission()) {
            if (Build.VERSION.SDK_INT >= 23)
                PermissionChecker.getInstance().checkPermissionBeforeApply(permissionList, getActivity());
        } else {
            startActivity(new Intent(getActivity(), SnapShotCameraActivity.class).putExtra("groupID", groupInfo.getGroupID()));
        }
    }


    //权限检测的回调
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Only results carrying the checker's request code are handled. checkPermissionAfterApply
        // runs the callback once the needed access is confirmed.
        if (requestCode == PERMISSION_TYPE_ENUM.PERMISSION_APPLY_REQUESTCODE) {
            PermissionChecker.getInstance().checkPermissionAfterApply(getActivity(), new IPermissionApplySuccCallBack() {
                @Override
                public void onPermissionApplySucc() {
                    Bundle bundle;
                    // Routes on the item the user last clicked. Items not handled here are passed
                    // to the superclass's permission handling with the original arguments.
                    switch (currentCilckItemType){
                        case ChatFragmentConstant.ITEM_SNAPSHOT:
                            startActivity(new Intent(getActivity(), SnapShotCameraActivity.class).putExtra("groupID", groupInfo.getGroupID()));
                            break;
                        case ChatFragmentConstant.ITEM_SIGN:
                            bundle = new Bundle();
                            bundle.putString("clientID", currentClientID);
                            bundle.putString("groupID", groupInfo.getGroupID());
                            IntentUtils.showActivity(getActivity(), AttendanceMainActivity.class, bundle);
                            break;
                        default:
                            XZGroupMessageFragment.super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                            break;
                    }
                }
            });
        }
    }


    //选择到相机或者文件之后的回掉
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMsgSendFinished(MessageExtBean messageExtBean) {
    }

    //将毫秒转换成倒计时的字符串
    private String getCounDownStr(long timeStamp) {
        // Estimates server time as local time plus the offset stored in preferences under
        // "dTimeStamp" (-1 when that key has never been stored). The countdown is measured against
        // this estimate.
        long serviceTimeSamp = System.currentTimeMillis() + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp", -1);
        if (serviceTimeSamp <= timeStamp) {
            long timeLeftSamp = timeStamp - serviceTimeSamp;
            // Each tier divides and rounds down. For example, 59,999 ms gives 59 seconds, and
            // 90,000 ms falls in the hour tier and gives 1 minute.
            if (timeLeftSamp < 1000 * 60) {//一分钟内
                int temp = (int) (timeLeftSamp / 1000);
                return "禁言中，约" + temp + "秒之后解除";
            } else if (timeLeftSamp < 1000 * 60 * 60) {//一小时内
                int temp = (int) (timeLeftSamp / (1000 * 60));
                return "禁言中，约" + temp + "分钟之后解除";
            } else if (timeLeftSamp < 1000 * 60 * 60 * 24 - 1) {//一天内
                int temp = (int) (timeLeftSamp / (1000 * 60 * 60));
                return "禁言中，约" + temp + "小时之后解除";
            } else if (timeLeftSamp < (long) 1000 * 60 * 60 * 24 * 30) {//一个月内
                int temp = (int) (timeLeftSamp / (1000 * 60 * 60 * 24));
                return "禁言中，约" + temp + "天之后解除";
            } else {
                //禁言一个月以上
                XLog.e("从未见过如此长的禁言时间，还不如把我踢了算了");
                // A mute of 30 days or more is logged and shown with empty countdown text.
                return "";
            }
        } else {
            // The mute has ended according to the estimated server time, so the flag is cleared
            // and the input bar is redrawn. The caller sees the cleared flag and returns without
            // drawing a countdown.
            userNotSpeakInfo.setNotAllowSpeak(0);
            setupBanUI();
            return "";
        }
    }
}
