/*
 * Shows the work-group home page as a Weex page rendered from a bundled script, and falls back to
 * a layout with a create button when no group is set. The current group arrives through
 * setGroupData, and changeGroup pushes its info, then its red-dot counts and red-envelope flags,
 * to the page as global events. Those pushes depend on render state: the group event waits for
 * onRenderSuccess to set isSuccess, and red dots wait until a group event has gone out
 * (isRenderGroupInfo). Lifecycle callbacks are forwarded to the WXSDKInstance, and onDestroy
 * unregisters the broadcast receivers and destroys the instance.
 */
package cn.symedor.brivirel.newsolution.ui.workgroup;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.dialog.InputDialog;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;
import cn.symedor.brivirel.newsolution.base.utils.PermissionHelper;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.main.MainComponent;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.snapshot.SnapShotCameraActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate.WorkGroupCreateActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalRedDotManage;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WeexWorkGroupFragment extends BaseWorkGroupFragment implements WorkGroupContractNew.View, View.OnClickListener, IWXRenderListener {
    @BindView(R.id.iv_redpackets)
    ImageView ivRedpackets;
    @BindView(R.id.linear_no_project)
    RelativeLayout linear_no_project;
    @BindView(R.id.container)
    FrameLayout fl_container;

    private WXSDKInstance mWXSDKInstance;

    private String clientID;
    private String absolutePath;
    private GroupListItem groupListBean;
    private ArrayList<GroupListItem> projectDepartmentList;//项目部门列表
    private int refreshType;

    public static final int ALLGROUPCHAT_HANDLE_MSG_TAG = 0;
    public static final int PROJECT_DEPARTMENT_LIST_MESSAGE = 1;
    /**
     * Set only by onRenderSuccess and never cleared; until it is true, changeGroup sends no group
     * data to the page.
     */
    private boolean isSuccess;
    /**
     * Becomes true after the first changeGroup event is fired. refreshRedPoniter sends nothing
     * before then, so red dots never reach the page before it knows the group.
     */
    private boolean isRenderGroupInfo;

    public static WeexWorkGroupFragment newInstance(){
        return new WeexWorkGroupFragment();
    }

    public static String EXTRA_URL = "WebViewLoadUrl";

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weex_work_group, container, false);
    }

    @Override
    public void initComponent() {
        getComponent(MainComponent.class).inject(this);
        super.initComponent();

        absolutePath = getActivity().getFilesDir().getAbsolutePath();

        //初始化蓝、灰色Span格式
        graySpan = new ForegroundColorSpan(getResources().getColor(R.color.text_project));
        // The spans must exist before settingPermissions runs, because it uses them to colour the
        // permission prompt.
        blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme_blue));
        // Kept as a string for the bundle that createProject passes to the create activity.
        clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        initWeex();
    }


    /**
     * Loads Home.js from files or assets and renders it asynchronously with a placeholder group
     * (empty ID, adminLevel 0) under options.nativeData. The real group is sent later by
     * changeGroup, once rendering has succeeded.
     */
    private void initWeex() {
        String weexJSUrl = "dist/views/Home.js";
        String jsBundleString = WXFileUtils.loadFileOrAsset(weexJSUrl, getContext());
        mWXSDKInstance = new WXSDKInstance(getContext());
        // The listener is registered before render() so that onViewCreated, onRenderSuccess and
        // onException reach this fragment.
        mWXSDKInstance.registerRenderListener(this);
        Map<String, Object> nativeData = new HashMap<>();
        nativeData.put("imageBaseURL", "xcassets://");
        nativeData.put("baseUrl", "http://");

        Map<String, Object> data = new HashMap<>();
        data.put("groupID", "");
        data.put("adminLevel",0);
        data.put("slogan", "");
        data.put("groupIconURL", "");
        data.put("groupBGImage", "");
        nativeData.put("data", data);

        Map<String, Object> options = new HashMap<>();
        options.put("nativeData", nativeData);
        mWXSDKInstance.render(getActivity().getLocalClassName(), jsBundleString, options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    /**
     * The last group payload sent, compared with equals so that an unchanged group is not sent
     * again. It starts empty, so the first real group always differs from it.
     */
    private HashMap weexGroupDataCache = new HashMap();
    /**
     * Maps each group ID to the last red-dot payload sent for it, plus the key lastSelectGroupID
     * for the group sent last; both entries are written together.
     */
    private HashMap weexRedPointCache = new HashMap();

    // push the current group to the weex page, then refresh its red dots and red envelope icons
    private void changeGroup() {
        // With no group, the page is hidden and the empty layout is shown together with the
        // create-group envelope icon. The int from isShowRedPackets is used directly as a View
        // visibility.
        if (groupListBean == null) {
            if (fl_container != null) {
                fl_container.setVisibility(View.GONE);
            }
            if (linear_no_project != null) {
                linear_no_project.setVisibility(View.VISIBLE);
                if (ivRedpackets != null) {
                    ivRedpackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.CREATE_GROUP_PATH, ""));
                }
            }
        } else {
            if (fl_container != null) {
                fl_container.setVisibility(View.VISIBLE);
            }
            if (linear_no_project != null) {
                linear_no_project.setVisibility(View.GONE);
            }
            //changeGroup
            if (mWXSDKInstance == null) {
                // The layout is still switched when the Weex instance is missing; only the pushes
                // to the page are skipped.
                return;
            }
            // An empty slogan is replaced by the fixed default text before it is sent.
            String slogan = groupListBean.getSlogan().length() > 0 ? groupListBean.getSlogan() : "进度是我们的追求，质量是我们的基础";
            HashMap obj = new HashMap();
            obj.put("groupID", groupListBean.getGroupID());
            obj.put("adminLevel", groupListBean.getAdminLevel());
            obj.put("slogan", slogan);
            obj.put("groupIconURL", groupListBean.getGroupImg());
            obj.put("groupBGImage", "");
            HashMap data = new HashMap();
            data.put("data", obj);
            // The event is sent only when the payload differs from the last one and the page has
            // rendered. For example, two onResume calls with the same group send one event. A call
            // made before onRenderSuccess is not queued, so the group goes out on the next
            // changeGroup call (resume, becoming visible, refresh broadcast or setGroupData).
            if (!weexGroupDataCache.equals(data) && isSuccess) {
                mWXSDKInstance.fireGlobalEventCallback("changeGroup", data);
                weexGroupDataCache = data;
                isRenderGroupInfo = true;
            }
            // Red dots and envelope icons are refreshed on every call, even when the group event
            // was skipped, because their own data may have changed independently.
            refreshRedPoniter();
            refreshRedEnvelopeIcon();
        }


    }

    /**
     * 通知红点
     * ***/
    @Override
    public void notifyRedDotNum(){
        super.notifyRedDotNum();
        // Only the red-dot event is refreshed here; the group payload is not sent again.
        refreshRedPoniter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming visible runs changeGroup again, so the page catches up with group or count
        // changes made while the fragment was hidden.
        if (isVisibleToUser) {
            changeGroup();
        }
    }

    /**
     * Reads the unread counts for the current group under seven paths and renames them to the keys
     * the page expects (for example, plan/month becomes monthlyUnread). refreshRedPoint is fired
     * only when something changed.
     */
    private void refreshRedPoniter() {
        if (null == groupListBean) { return; }
        OrganizationalRedDotManage redDotManage = OrganizationalRedDotManage.getInstance();
        int weekUnreadNum = redDotManage.getRedNum(groupListBean.getGroupID(), "plan/week");
        int monthUnreadNum = redDotManage.getRedNum(groupListBean.getGroupID(), "plan/month");
        int quarterUnreadNum = redDotManage.getRedNum(groupListBean.getGroupID(), "plan/quarter");
        int yearUnreadNum = redDotManage.getRedNum(groupListBean.getGroupID(), "plan/year");
        int otherUnreadNum = redDotManage.getRedNum(groupListBean.getGroupID(), "plan/other");
        int qualityUnreadNum = redDotManage.getRedNum(groupListBean.getGroupID(), "quality");
        int safetyUnreadNum = redDotManage.getRedNum(groupListBean.getGroupID(), "safety");
        HashMap redDot = new HashMap();
        redDot.put("weekUnread", weekUnreadNum);
        redDot.put("monthlyUnread", monthUnreadNum);
        redDot.put("quarterUnread", quarterUnreadNum);
        redDot.put("yearUnread", yearUnreadNum);
        redDot.put("otherUnread", otherUnreadNum);
        redDot.put("qualityUnread", qualityUnreadNum);
        redDot.put("safetyUnread", safetyUnreadNum);
        HashMap data = new HashMap();
        data.put("data", redDot);
        HashMap cacheData = (HashMap) weexRedPointCache.get(groupListBean.getGroupID());
        String lastSelectGroupID = (String)weexRedPointCache.get("lastSelectGroupID");
        // Sends when the counts differ from those last sent for this group, or when a different
        // group was sent last. For example, switching from group A to group B with identical
        // counts still sends, because lastSelectGroupID is still A. On a group's first call
        // cacheData is null, so the first condition is already true.
        if (!data.equals(cacheData) || !lastSelectGroupID.equals(groupListBean.getGroupID())) {
            // The cache is updated only after a real send, so counts skipped before
            // isRenderGroupInfo is set are sent on a later call.
            if (isRenderGroupInfo) {
                mWXSDKInstance.fireGlobalEventCallback("refreshRedPoint", data);
                weexRedPointCache.put(groupListBean.getGroupID(), data);
                weexRedPointCache.put("lastSelectGroupID",groupListBean.getGroupID() );
            }
        }
    }


    /**
     * 刷新项目 红包雨显示
     */
    private void refreshRedEnvelopeIcon() {
        if (null == groupListBean) { return; }

        int weekNum = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.WEEK_PLAN_PATH, groupListBean.getGroupID());
        int monthNum = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.MONTHLY_PLAN_PATH, groupListBean.getGroupID());
        int quarterNum = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.QUARTER_PLAN_PATH, groupListBean.getGroupID());
        int yearNum = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.YEAR_PLAN_PATH, groupListBean.getGroupID());
        int otherNum = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.OTHER_PLAN_PATH, groupListBean.getGroupID());
        int qualityNum = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.QUALITY_PATH, groupListBean.getGroupID());
        int safetyNum = RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.SAFETY_PATH, groupListBean.getGroupID());

        // One flag per section, sent on every call with no deduplication. The rule result is the
        // same int used as a View visibility elsewhere, so 0 (View.VISIBLE) becomes 1 (show) and
        // any other value becomes 0. The manage and statistics flags are always 0.
        HashMap envlopeStatus = new HashMap();
        envlopeStatus.put("manage", 0);
        envlopeStatus.put("week", weekNum==0 ? 1 : 0);
        envlopeStatus.put("monthly", monthNum==0 ? 1 : 0);
        envlopeStatus.put("quarter", quarterNum==0 ? 1 : 0);
        envlopeStatus.put("year", yearNum == 0 ? 1 : 0);
        envlopeStatus.put("other", otherNum == 0 ? 1 : 0);
        envlopeStatus.put("statistics", 0);
        envlopeStatus.put("quality", qualityNum == 0 ? 1 : 0);
        envlopeStatus.put("safety", safetyNum == 0 ? 1 : 0);

        HashMap data = new HashMap();
        data.put("data", envlopeStatus);
        mWXSDKInstance.fireGlobalEventCallback("refreshRedEnvelopeIcon", data);
    }

    @Override
    public GroupListItem getGroupData() {
        return groupListBean;
    }

    private BroadcastReceiver mRefreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The refresh receiver is registered before the view exists and stays registered until
        // onDestroy. changeGroup null-checks each view, so it can run while the view is absent.
        registerReceiverWorkGroup();
    }

    private void registerReceiverWorkGroup() {
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("com.union.refresh.workgroup.data")) {
                    changeGroup();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.union.refresh.workgroup.data");
        BroadcastUtil.registerReceiver(mRefreshReceiver, filter);
    }

    // 注册切换红包雨状态通知
    private BroadcastReceiver refreshRedPacketsRuleReceiver;
    private void refreshRegisterReceiver() {
        refreshRedPacketsRuleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                intent.getStringExtra("");
                if (action.equals("com.union.refresh.redpackets.rule")) {
                    refreshRedEnvelopeIcon();
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.union.refresh.redpackets.rule");
        BroadcastUtil.registerReceiver(refreshRedPacketsRuleReceiver, filter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mRefreshReceiver != null) {
            BroadcastUtil.unregisterReceiver(mRefreshReceiver);
        }
        // The null check covers the case where the red-packets receiver was never registered.
        if (refreshRedPacketsRuleReceiver != null) {
            BroadcastUtil.unregisterReceiver(refreshRedPacketsRuleReceiver);
        }

        // The Weex instance is destroyed after both receivers are removed, so no broadcast can
        // push an event to it afterwards.
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityDestroy();
        }
    }

    @Override
    public void refreshWorkGroup() {
        Intent intent = new Intent("com.union.refresh.workgroup.data");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Broadcasts the unread red-dot action on every resume, then resumes Weex and pushes the
        // group state again.
        Intent intent = new Intent("com.union.work.group.un.read.red_num");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityResume();
        }
        changeGroup();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWXSDKInstance != null) {
            mWXSDKInstance.onActivityStop();
        }
    }

    @Override
    public void setGroupData(GroupListItem groupListBean) {
        //当前展示的项目改变时，重置刷新类型
        refreshType = 0;
        this.groupListBean = groupListBean;
        // Passing null makes changeGroup switch to the empty-project layout.
        changeGroup();
    }

    @Override
    public void showProgress(String message, boolean isShowLoading) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setPresenter(WorkGroupContractNew.Presenter presenter) {

    }

    @OnClick(R.id.tv_create)
    void createProject() {// create project
        refreshType = 1;
        Bundle bundle = new Bundle();
        bundle.putInt("operateType", 0);
        bundle.putString("clientID", clientID);
        IntentUtils.showActivity(getActivity(), WorkGroupCreateActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
    }

    private PermissionHelper mPermissionHelper;
    private final int REQUEST_CODE_ASK_PERMISSIONS_CAMERA = 10012;
    private ForegroundColorSpan graySpan, blueSpan;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS_CAMERA:
                //拒绝时是否弹出权限请求
                boolean isShouldShowCamera = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);
                // Only the first result is checked, so the request is expected to carry the camera
                // permission alone. A grant opens the snapshot camera for the current group, which
                // must then be non-null. A denial with no rationale to show, as after "don't ask
                // again", leads to the settings dialog.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) { //允许
                    Intent intent = new Intent();
                    intent.putExtra("groupID", groupListBean.getGroupID());
                    intent.setClass(getActivity(), SnapShotCameraActivity.class);
                    startActivityForResult(intent, Constant.REQUEST_CODE_SNAPSHOT_CAMERA);
                } else if (!isShouldShowCamera) { //禁止不在询问
                    settingPermissions("相机");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * setting permissions
     *
     * @param permissions string of permissions
     */
    private void settingPermissions(String permissions) {
        // The helper is kept in a field so that the OK listener can open the app settings page
        // later.
        mPermissionHelper = new PermissionHelper(getActivity());
        String message = "您已经拒绝" + permissions + "权限申请，\n是否手动设置所需权限的状态？";
        InputDialog mHasPromptDialog = new InputDialog(getActivity(), R.layout.dialog_has_prompt);
        mHasPromptDialog.show();
        LinearLayout llytPrompt = (LinearLayout) mHasPromptDialog.findViewById(R.id.llyt_prompt);
        TextView tv_prompt_context = (TextView) mHasPromptDialog.findViewById(R.id.tv_prompt_context);
        TextView tv_cancel = (TextView) mHasPromptDialog.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) mHasPromptDialog.findViewById(R.id.tv_ok);
        //设置提示框权限状态
        llytPrompt.setVisibility(View.VISIBLE);
        tv_prompt_context.setText(message);
        SpannableStringBuilder spannable = new SpannableStringBuilder(tv_prompt_context.getText().toString());
        // The spans assume the message starts with a fixed five-character prefix: grey covers 0–5,
        // blue covers the permission name and grey covers the rest. For the two-character camera
        // name this gives 0–5, 5–7 and 7 to the end.
        spannable.setSpan(graySpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(blueSpan, 5, permissions.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(graySpan, permissions.length() + 5, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_prompt_context.setText(spannable);
        tv_ok.setText("手动设置");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHasPromptDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHasPromptDialog.dismiss();
                mPermissionHelper.startAppSettings();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. A successful snapshot sets refreshType to 1, as createProject
        // does; any other request code is only logged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Constant.REQUEST_CODE_SNAPSHOT_CAMERA:
                    refreshType = 1;
                    break;
                default:
                    XLog.d("不识别的请求码");
                    break;
            }
        }
    }



    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Weex hands over its root view here, and it is added to fl_container, which changeGroup
        // shows or hides depending on whether a group is set.
        fl_container.addView(view);
        XLog.i("[weex]Loading weex group home page completed");
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        // This lets changeGroup start pushing events, but it does not push the current group
        // itself, so the page keeps its placeholder data until the next changeGroup call.
        isSuccess = true;
        XLog.i("[weex]Loading weex group home page successful");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        XLog.i("[weex]Refresh weex group home page successful");
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // On a render error the host is asked to swap in another work-group fragment; the cast
        // requires the host to be MainActivity.
        if(getActivity()!=null)
            ((MainActivity)getActivity()).changeWorkGroupFrg();
        XLog.e("[weex]Loading weex group home page failed,error info : "+errCode+msg);
    }

    @Override
    public void redPacketsRuleChange() {
        // Sends the section flags to the page again, then shows the empty layout and updates its
        // create-group icon from the same rule source.
        refreshRedEnvelopeIcon();
        if (linear_no_project != null) {
            linear_no_project.setVisibility(View.VISIBLE);
            if (ivRedpackets != null) {
                ivRedpackets.setVisibility(RedPacketsRuleManage.getInstance().isShowRedPackets(RedPacketsRuleManage.CREATE_GROUP_PATH, ""));
            }
        }
    }

    @Override
    public int getRedPacketsPoint() {
        return 0;
    }
}
