/*
 * Screen for managing a work group's administrators: one row opens sub-manager permission setup
 * through a routed URI, the other transfers the main administrator role. The department ID, client
 * ID, admin level and company type come from the saved-instance bundle and feed every action. The
 * transfer starts a member picker, or a description page first, and reads the chosen member in
 * onActivityResult from SelectMemberManage's static selection. It then sends the change request on
 * an IO thread and hands success back to the main thread through handler, which toasts, broadcasts
 * two refresh intents and leaves the screen.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrResponseBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.constant.RouteTableConstant;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * 管理权设置
 */

public class ManagerSetActivity extends BaseExtActivity implements View.OnClickListener {
    /**
     * Request code shared by both activities the transfer row can start, so either one's result
     * reaches the same branch of onActivityResult.
     */
    public static final int REQUEST_CODE_GET_GROUP_MEMBER = 13202; //获取群组成员Code
    /**
     * Message.what value the background request uses to tell handler the transfer succeeded.
     */
    public static final int CHANGE_GROUP_ADMIN_MESSAGE = 1;//消息
    /**
     * 上个页面传递过来的数据
     */
    private String projectDepartmentID;
    private String currentClientID;
    /**
     * Checked in onClick: only the value 20 may transfer the main administrator role.
     */
    private int adminLevel;
    private int companyType;


    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.rlyt_set_sub_manager)
    RelativeLayout rlytSetSubManager;
    @BindView(R.id.rlyt_change_main_manager)
    RelativeLayout rlytChangeMainManager;
    @BindView(R.id.iv_benefit_redpackets)
    ImageView ivRedPackets;//福利红包图标

    // 帮助系统按钮
    @BindView(R.id.ibtn_help_system)
    ImageButton ibtnHelpSystem;

    @OnClick(R.id.ibtn_help_system)
    void jumpHelpSystem() {
        // Opens the help page for the manager-settings module, scoped by the current client and
        // department IDs.
        JumpJsWebViewHelper.jumpHelpSystem(this, currentClientID, projectDepartmentID, "", "classifyDetail",
                JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_MANAGER_SET.getValue(), "");
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_manager_set);
    }


    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Here the four fields come only from saved state; with a null bundle they keep Java
        // defaults, null for the strings and 0 for the ints, so adminLevel would not equal 20.
        if (savedInstanceState != null) {
            projectDepartmentID = savedInstanceState.getString("projectDepartmentID");
            currentClientID = savedInstanceState.getString("currentClientID");
            adminLevel = savedInstanceState.getInt("adminLevel");
            companyType = savedInstanceState.getInt("companyType");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initData();
        initViewListener();

        // The icon's visibility is taken straight from the red packet rules for the sub-manager
        // path and this department.
        if (ivRedPackets != null) {
            ivRedPackets.setVisibility(
                RedPacketsRuleManage.getInstance().isShowRedPackets(
                    RedPacketsRuleManage.SET_SUBMANAGER_PATH,
                    projectDepartmentID
                )
            );
        }
    }


    private void initView() {
        // Global flag; when help is off the button is GONE, so it also takes no layout space.
        if (!VersionUIConfig.isUseHelp) {
            ibtnHelpSystem.setVisibility(View.GONE);
        }
    }

    private void initData() {
    }


    private void initViewListener() {
        // Both rows go to this activity's onClick, which switches on the view ID.
        rlytSetSubManager.setOnClickListener(this);
        rlytChangeMainManager.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Only the description-page branch fills this bundle.
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.rlyt_change_main_manager://转让主管理员
                // Any level other than 20 gets the refusal dialog instead of the transfer flow.
                if (adminLevel == 20) {
                    // Flag per department and client: department "D1" with client "C9" reads key
                    // "LookDesc_allManager_D1_C9". When it is unset, the default false sends the
                    // user to the description page first.
                    if (Remember.getBoolean("LookDesc_allManager_" + projectDepartmentID + "_" + currentClientID, false)) {
                        // The picker is set up through SelectMemberManage's static state, so these
                        // calls must come before callActivity starts it.
                        SelectMemberManage.setJumpSelectMemberData(currentClientID, projectDepartmentID, projectDepartmentID, 0, 0, 0,
                                true, true, false, 0, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
                        SelectMemberManage.setCompanyType(companyType);
                        SelectMemberManage.setPromptDialogInfo("", "是否确定将主管理员身份转让给此成员？", "确定", "取消");
                        SelectProjectTeamBranchActivity.callActivity(this, REQUEST_CODE_GET_GROUP_MEMBER);
                    } else {
                        // Uses the same request code, so a RESULT_OK from the description page
                        // also leads into the transfer branch.
                        bundle.putInt("LookDescType", 4);
                        bundle.putString("projectDepartmentID", projectDepartmentID);
                        bundle.putString("currentClientID", currentClientID);
                        bundle.putInt("companyType", companyType);
                        IntentUtils.showActivityForResult(this, GroupDescriptionActivity.class, REQUEST_CODE_GET_GROUP_MEMBER, bundle);
                    }
                } else {
                    showPromptDialog();
                }
                break;
            case R.id.rlyt_set_sub_manager://设置副管理员
                // Builds a routed URI from department, level and company type and lets UIRouter
                // open it; no result returns here.
                String url = RouteTableConstant.getJumpSubManagerPermissionAty(projectDepartmentID, adminLevel, companyType);
                UIRouter.getInstance().openUri(this, url, null);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The member is read from SelectMemberManage's static single selection, not from data; an
        // empty client ID skips the transfer.
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_GET_GROUP_MEMBER == requestCode) {
                final String newAdminID = SelectMemberManage.getSelectSingleData().getClientID();
                if (!TextUtils.isEmpty(newAdminID)) {
                    //转让主管理员
                    changeWorkGroupAdmin(newAdminID);
                }
            }
        }
    }


    /**
     * 转让主管理员
     */
    private void changeWorkGroupAdmin(final String clientID) {
        // 显示加载动画
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // The network call runs on the IO executor, off the main thread; success is posted to
        // handler so the UI work runs on the main thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OrgStrResponseBean notSpeakInfo = OrganizationalStructureRequestManage.getInstance().changeWorkGroupAdmin(currentClientID, projectDepartmentID, clientID);
                // The response rides along as message.obj, though handleMessage does not read it.
                if (notSpeakInfo != null) {
                    if (handler == null)
                        return;
                    Message message = Message.obtain();
                    message.obj = notSpeakInfo;
                    message.what = CHANGE_GROUP_ADMIN_MESSAGE;
                    handler.sendMessage(message);
                } else {
                    // On a null response the loading dialog is dismissed right here and the error
                    // is logged; no message is sent.
                    DialogTool.dismissLoadingDialog();
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }


    /**
     * 弹出提示框
     */
    private void showPromptDialog() {
        // Shown to any user whose level is not 20; the positive button's listener adds no action
        // of its own.
        new AlertDialog(this).builder()
            .setTitle("提示")
            .setMsg("您是子管理员，没有更换主管理员的权限，请谅解。")
            .setPositiveButton("好的", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
    }


    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it handles messages on the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_GROUP_ADMIN_MESSAGE:
                    // The two refresh broadcasts go out before the screen is left, so receivers
                    // can reload contact and work group data.
                    DialogTool.dismissLoadingDialog();
                    ToastUtils.showShort("更换主管理员成功");
                    LocalBroadcastManager.getInstance(ManagerSetActivity.this).sendBroadcast(new Intent("com.union.refresh.contact.data"));
                    LocalBroadcastManager.getInstance(ManagerSetActivity.this).sendBroadcast(new Intent("com.union.refresh.workgroup.data"));
                    onBackToMainClick(null);
                    break;
            }
        }
    };
}
