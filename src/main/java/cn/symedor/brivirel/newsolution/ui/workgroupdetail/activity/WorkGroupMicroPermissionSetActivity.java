/*
 * Runs the micro-permission settings screen for one project department. It reads the client ID,
 * department ID and name, and company type from the launch bundle. On every resume it fetches the
 * admin's count of unhandled applications on an IO thread and posts the result to a main-thread
 * Handler, which shows or hides the new-applications badge. Two rows open the apply-member list or
 * the micro-permission member list and forward those bundle values. The help button opens a help
 * web page and is hidden when VersionUIConfig.isUseHelp is false.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook.ApplyMemberListActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.requestbean.OrgStrAdminApplyNumResponseBean;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

/**
 * 微权限设置
 */
public class WorkGroupMicroPermissionSetActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_permission_apply_new)
    TextView tvPermissionApplyNew;
    @BindView(R.id.rlyt_permission_apply_look)
    RelativeLayout rlytPermissionApplyLook;
    @BindView(R.id.rlyt_permission_set)
    RelativeLayout rlytPermissionSet;
    @BindView(R.id.ibtn_help_system)
    ImageButton ibtnHelpSystem;
    private String currentClientID;
    private String projectDepartmentID;
    private String projectDepartmentName;
    private int companyType;
    /**
     * Marks a Message carrying an OrgStrAdminApplyNumResponseBean; the handler ignores every other
     * what value.
     */
    public static final int ADMIN_APPLY_NUM_MESSAGE = 1;

    /**
     * Created with no Looper argument, the Handler runs on the thread that builds the activity,
     * the main thread, so handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ADMIN_APPLY_NUM_MESSAGE:
                    OrgStrAdminApplyNumResponseBean responseBean = (OrgStrAdminApplyNumResponseBean) msg.obj;
                    int unHandleNum = responseBean.getUnHandleNum();

                    // For example, an unHandleNum of 3 shows "3人新申请". A count of 0 or less sets
                    // the badge to GONE, so it takes no layout space.
                    if (unHandleNum > 0) {
                        tvPermissionApplyNew.setVisibility(View.VISIBLE);
                        tvPermissionApplyNew.setText(String.valueOf(unHandleNum) + "人新申请");
                    } else {
                        tvPermissionApplyNew.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workgroup_micro_permissions_set);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With a null bundle all three strings stay null and companyType stays 0. Both the request
        // and the click handlers then send those values.
        if (bundle != null) {
            projectDepartmentID = bundle.getString("projectDepartmentID");
            projectDepartmentName = bundle.getString("projectDepartmentName");
            currentClientID= bundle.getString("currentClientID");
            // getInt returns 0 when the key is absent.
            companyType = bundle.getInt("companyType");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initViewListener();
        if (!VersionUIConfig.isUseHelp) {
            ibtnHelpSystem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than once at creation refreshes the badge each time the user
        // returns, for example from the apply list.
        initData();
    }

    /**
     * 获取管理员的审核数量
     */
    private void initData() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                OrgStrAdminApplyNumResponseBean bean = OrganizationalStructureRequestManage
                        .getInstance()
                        .getAdminApplyNum(currentClientID,projectDepartmentID);
                // A null bean counts as a failed request. It is only logged, and the badge keeps
                // whatever state it had before.
                if (bean != null) {
                    if (handler == null) {
                        return;
                    }
                    Message msg = Message.obtain();
                    msg.obj = bean;
                    msg.what = ADMIN_APPLY_NUM_MESSAGE;
                    handler.sendMessage(msg);
                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }

    /**
     * Both rows share this activity as their listener, so onClick tells them apart by view id.
     */
    private void initViewListener() {
        rlytPermissionApplyLook.setOnClickListener(this);
        rlytPermissionSet.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // clazz stays null only on the default branch, which returns before showActivity is
        // called.
        Class clazz = null;
        switch (view.getId()) {
            case R.id.rlyt_permission_apply_look:
                bundle.putString("currentClientID", currentClientID);
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putInt("applyType", 3);
                clazz = ApplyMemberListActivity.class;
                break;
            case R.id.rlyt_permission_set:
                bundle.putString("projectDepartmentID", projectDepartmentID);
                bundle.putString("currentClientID", currentClientID);
                bundle.putInt("companyType", companyType);
                bundle.putString("projectDepartmentName", projectDepartmentName);
                clazz = MicroPermissionMemberListActivity.class;
                break;
            default:
                return;
        }
        // Starts the chosen screen with a bundle built fresh for each click.
        IntentUtils.showActivity(this, clazz, bundle);
    }

    /**
     * This click reaches the method through the view binder's debouncing listener, not through
     * onClick, which handles only the two rows.
     */
    @OnClick(R.id.ibtn_help_system)
    void jumpHelpSystem() {
        // Passes empty strings in the two unused text slots, and selects the micro-permission
        // entry of the help index.
        JumpJsWebViewHelper.jumpHelpSystem(this, currentClientID, projectDepartmentID, "",
                "classifyDetail",
                JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_MICRO_PERMISSION_SET.getValue(), "");
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
