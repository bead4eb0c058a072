/*
 * Adds or edits one micro-app administrator record from members, a manage scope, optional specific
 * departments and permission codes, then saves or deletes it on a background executor. A "data"
 * bean in the starting intent means editing; initComponent copies its values into fields, and
 * initView draws every row from those fields. Each row click starts a picker with its own request
 * code. onActivityResult writes the picked values back into the same fields and calls initView
 * again. Request results come back through handler on the main thread, which finishes with
 * RESULT_OK or shows a failure toast.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.micropermission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.MicroPermissionListActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.BatchBranchChooseActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.SubDepListBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetProjectDepartmentMemberPermissionResponseBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @ClassName MicroPermissionDetailActivity
 * @Description 新增、编辑微应用管理员
 */

public class MicroPermissionDetailActivity extends BaseExtActivity {

    /**
     * Request codes let onActivityResult tell which picker returned; each picker is started with
     * exactly one of them.
     */
    public static final int REQUEST_CODE_CHOOSE_MEMBER = 1001;
    public static final int REQUEST_CODE_CHOOSE_DEPT = 1002;
    public static final int REQUEST_CODE_MANAGER_SCOPE = 1003;
    public static final int REQUEST_CODE_ALLO_PERMISSION = 1004;

    /**
     * Message.what values posted from the worker threads to handler.
     */
    public static final int MICRO_PREMISSION_HANDLER_SUCCESS = 0;
    public static final int MICRO_PREMISSION_HANDLER_FAILD = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.tv_member_right)
    TextView tvMemberRight;
    @BindView(R.id.tv_range_right)
    TextView tvRangeRight;
    @BindView(R.id.tv_given_dept)
    TextView tvGivenDept;
    @BindView(R.id.tv_allo_permission)
    TextView tvAlloPermission;

    @BindView(R.id.rl_given_dept)
    RelativeLayout rlGivenDept;

    @BindView(R.id.btn_delete)
    Button btnDelete;

    private String currentClientID;
    private String projectDepartmentName;
    private String projectDepartmentID;
    private int companyType;

    //微应用管理员
    private OrgStrGetProjectDepartmentMemberPermissionResponseBean permissionBean;

    //管理员列表
    private ArrayList<String> clientIDList;
    private String clentNamesStr;
    /**
     * Stays 0 when no bean was passed; save then sends 0 both as the record id and as the last
     * argument, otherwise 1.
     */
    private int recordId;
    //管理部门列表
    private int manageScope;
    /**
     * IDs of the specific departments. Save requires them only when manageScope is 3, but passes
     * them to the request in every case.
     */
    private ArrayList<String> deptList;
    private String deptNamesStr;
    /**
     * Selected departments keyed by ID; handed to the department picker and replaced by the map it
     * returns.
     */
    private HashMap<String, SubDepListBean> chooseBranchMap;

    //权限列表
    private ArrayList<Integer> permissionList;

    /**
     * Pass null data to add a new record. A non-null bean opens the screen in edit mode and also
     * sends its permission list as a separate extra, which is read back with
     * getIntegerArrayListExtra.
     */
    public static void callActivity(Activity context, String currentClientID, String projectDepartmentID, String projectDepartmentName, int companyType, OrgStrGetProjectDepartmentMemberPermissionResponseBean data, int requestCode) {
        Intent intent = new Intent(context, MicroPermissionDetailActivity.class);
        intent.putExtra("currentClientID", currentClientID);
        intent.putExtra("projectDepartmentID", projectDepartmentID);
        intent.putExtra("projectDepartmentName", projectDepartmentName);
        intent.putExtra("companyType", companyType);
        if (data != null) {
            intent.putExtra("data", data);
            intent.putExtra("permissionList", data.getPermissionList());
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_micro_permission);
        ButterKnife.bind(this);
    }

    /**
     * Intent extras are read before initView, since initView draws straight from these fields.
     */
    @Override
    public void initComponent() {
        super.initComponent();

        if (getIntent().hasExtra("data")) {
            permissionBean = getIntent().getParcelableExtra("data");
            if (permissionBean != null) {
                recordId = permissionBean.getRecordID();
                clientIDList = permissionBean.getClientIDList();

                manageScope = permissionBean.getManageScope();
                // The permission list comes from its own extra rather than from the bean.
                permissionList = getIntent().getIntegerArrayListExtra("permissionList");
                deptList = permissionBean.getDeptList();

                clentNamesStr = permissionBean.getNameStr();
                deptNamesStr = permissionBean.getDepNameStr();

                // When editing with departments, an empty map is created so the department picker
                // gets a map instead of null; the map is not filled from deptList.
                if (deptList != null && deptList.size() > 0) {
                    if (chooseBranchMap == null) {
                        chooseBranchMap = new HashMap<>();
                    }
                }
            }
        }

        currentClientID = getIntent().getStringExtra("currentClientID");
        projectDepartmentID = getIntent().getStringExtra("projectDepartmentID");
        projectDepartmentName = getIntent().getStringExtra("projectDepartmentName");
        companyType = getIntent().getIntExtra("companyType", 0);

        initView();
    }

    /**
     * Redraws the whole form from the current fields, so it is called again after every picker
     * result.
     */
    private void initView() {
        // The delete button is visible only for an existing record, which keeps
        // deletePermissionManger from running with a null permissionBean.
        if (permissionBean != null) {
            tvTitle.setText("编辑微应用管理员");
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            btnDelete.setVisibility(View.GONE);
            tvTitle.setText("添加微应用管理员");
        }

        tvMemberRight.setText(clentNamesStr);

        ((View)tvGivenDept.getParent()).setVisibility(View.GONE);

        // Scope 1, 2 or 3 picks the label, and the specific-department row (tvGivenDept's parent,
        // hidden just above) reappears only for 3. Any other value leaves the label null, which a
        // TextView shows as empty.
        String manageScopeStr = null;
        if (manageScope == 1) {//管理范围
            manageScopeStr = "全公司";
        } else if (manageScope == 2) {
            manageScopeStr = "所在部门以及下级部门";
        } else if (manageScope == 3) {
            manageScopeStr = "特定部门";
            ((View)tvGivenDept.getParent()).setVisibility(View.VISIBLE);
        }

        tvRangeRight.setText(manageScopeStr);
        tvGivenDept.setText(deptNamesStr);

        // Each label is prefixed with a full-width comma and the first character is dropped: [1,
        // 4] builds "，工程进度，设备管理", shown as "工程进度，设备管理". An unknown code adds an empty label and so
        // leaves a bare separator.
        String pessmissionNameStr = "";
        if (permissionList != null && permissionList.size() > 0) {
            StringBuilder strBuild = new StringBuilder();
            for (int permission : permissionList) {
                strBuild.append("，" + ConvertPermissionType.transformLevel(permission));
            }
            String nameStr = strBuild.toString();
            pessmissionNameStr = nameStr.substring(1, nameStr.length());
        }
        tvAlloPermission.setText(pessmissionNameStr);
    }

    /**
     * The selection settings must be stored in SelectMemberManage before the member picker starts;
     * the result is later read from that same class, not from the returned intent.
     */
    @OnClick(R.id.rl_add_member)
    void addMemberClick() {
        //跳转到组织结构视图
        SelectMemberManage.setJumpSelectMemberData(currentClientID, projectDepartmentID, projectDepartmentID, 0, 1, 1,
                true, false, false, 3, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
        SelectMemberManage.setCompanyType(companyType);
        SelectProjectTeamBranchActivity.callActivity(this, REQUEST_CODE_CHOOSE_MEMBER);
    }

    @OnClick(R.id.rl_manager_range)
    void manageScopeClick() {
        //选择管理范围
        ManageScopeActivity.callActivity(this, REQUEST_CODE_MANAGER_SCOPE);
    }

    /**
     * Opens the department picker with the current chooseBranchMap; the result arrives under
     * REQUEST_CODE_CHOOSE_DEPT with the new map in the "data" extra.
     */
    @OnClick(R.id.rl_given_dept)
    void givenDeptClick() {
        //跳转到组织结构视图
        BatchBranchChooseActivity.callActivity(this, chooseBranchMap, projectDepartmentName, projectDepartmentID,
                currentClientID, "", -1, -1, companyType, 1, false, true, REQUEST_CODE_CHOOSE_DEPT);
    }

    /**
     * Passes the current permission codes in the bundle; onActivityResult reads the new list from
     * the "permissionList" extra.
     */
    @OnClick(R.id.rl_allo_permission)
    void alloPermissionClick() {
        //选择分配的权限
        Bundle bundle = new Bundle();
        bundle.putString("projectDepartmentID", projectDepartmentID);
        bundle.putString("currentClientID", currentClientID);
        bundle.putString("viewClientID", "");
        bundle.putString("viewUserName", "");
        bundle.putIntegerArrayList("permissionList", permissionList);

        IntentUtils.showActivityForResult(this, MicroPermissionListActivity.class, REQUEST_CODE_ALLO_PERMISSION, bundle);
    }

    @OnClick(R.id.tv_save)
    void savePermissionClick() {
        permissonAddOrUpdate();
    }

    /**
     * Asks for confirmation first; only the positive button runs the delete request, and the
     * negative one does nothing.
     */
    @OnClick(R.id.btn_delete)
    void deletePermissionClick() {

        //删除
        new AlertDialog(this).builder().setTitle("是否确定删除该微应用管理员")
                .setPositiveButton("确认", v -> {
                    deletePermissionManger();

                }).setNegativeButton("取消", v -> {}).show();
    }


    /**
     * 处理请求结果
     */
    private Handler handler = new Handler() {
        // Created on the main thread without a Looper argument, so handleMessage runs on the main
        // thread and may touch views and finish the activity. Both outcomes dismiss the loading
        // dialog shown before the request.
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            //提交完成
            DialogTool.dismissLoadingDialog();
            // Any non-null response counts as success; its content is not inspected.
            if (msg.what == MicroPermissionDetailActivity.MICRO_PREMISSION_HANDLER_SUCCESS) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (msg.what == MicroPermissionDetailActivity.MICRO_PREMISSION_HANDLER_FAILD) {
                ToastUtils.showShort((String) msg.obj);
            }
        }
    };

    private void deletePermissionManger() {

        DialogTool.showLoadingDialog(this, "加载中...", true);

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(() -> {
            ReponseBean bean = OrganizationalStructureRequestManage.getInstance().deleteMicroPermissions(currentClientID, projectDepartmentID, permissionBean.getRecordID());

            Message msg = Message.obtain();
            // A null response from the request manager is treated as a network failure, and the
            // toast text goes in msg.obj.
            if (bean != null) {
                msg.obj = bean;
                msg.what = MICRO_PREMISSION_HANDLER_SUCCESS;
            } else {
                XLog.e("notSpeakInfo网络请求失败");
                msg.what = MICRO_PREMISSION_HANDLER_FAILD;
                msg.obj = "网络请求失败";
            }

            // Inside the lambda, this is the activity, so the message is posted only when the
            // activity's isAlive() returns true.
            if (handler != null && this.isAlive()) {
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 提交修改
     */
    private void permissonAddOrUpdate() {

        // Checks run in order and only the first failure is shown: with no members and no scope,
        // only the member prompt appears.
        String toastContent = null;
        if (clientIDList == null || clientIDList.size() == 0) {
            toastContent = "请选择人员";
        } else if (manageScope == 0) {
            toastContent = "请选择管理范围";
        } else if (manageScope == 3 && (deptList == null || deptList.size() == 0)) {
            toastContent = "请选择特定部门";
        } else if (permissionList == null || permissionList.size() == 0) {
            toastContent = "请选择分配的权限";
        }

        if (toastContent != null) {
            ToastUtils.showShort(toastContent);
            return;
        }


        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(() -> {
            // The last argument is 0 when recordId is 0 and 1 otherwise, so the same call serves
            // both adding and editing.
            ReponseBean bean = OrganizationalStructureRequestManage.getInstance().settingMicroPermissions(
                    currentClientID, projectDepartmentID, recordId, clientIDList, manageScope, permissionList, deptList, recordId == 0 ? 0 : 1);

            Message msg = Message.obtain();
            if (bean != null) {
                msg.obj = bean;
                msg.what = MICRO_PREMISSION_HANDLER_SUCCESS;
            } else {
                XLog.e("notSpeakInfo网络请求失败");
                msg.what = MICRO_PREMISSION_HANDLER_FAILD;
                msg.obj = "网络请求失败";
            }

            if (handler != null && this.isAlive()) {
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves all fields unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE_MEMBER) {
                //选择框人员

                ArrayList<OrgStrMemberItemTmp> memberBeanArrayList = SelectMemberManage.getFilterSelectMemberList();
                // An empty or null selection keeps the previous members; otherwise the list is
                // reused and cleared before refilling.
                if (memberBeanArrayList != null && memberBeanArrayList.size() > 0) {
                    if (clientIDList == null) {
                        clientIDList = new ArrayList<>();
                    } else {
                        clientIDList.clear();
                    }

                    StringBuilder strBuild = new StringBuilder();
                    for (OrgStrMemberItemTmp item : memberBeanArrayList) {
                        clientIDList.add(item.getClientID());

                        strBuild.append(",");
                        strBuild.append(item.getUserName());
                    }

                    // Names are joined with an ASCII comma and the leading one is cut off. One
                    // member with an empty name leaves length 1, so the label and view are not
                    // refreshed even though clientIDList was already replaced.
                    if (strBuild.length() > 1) {
                        clentNamesStr = strBuild.substring(1, strBuild.length());
                        //刷新显示
                        initView();
                    }
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE_DEPT) {
                //特殊部门
                chooseBranchMap = (HashMap<String, SubDepListBean>) data.getSerializableExtra("data");

                if (deptList == null) {
                    deptList = new ArrayList<>();
                } else {
                    deptList.clear();
                }
                StringBuilder strBuild = new StringBuilder();
                // HashMap keeps no fixed order, so department IDs and names follow the map's
                // iteration order.
                for (String subDepID : chooseBranchMap.keySet()) {
                    deptList.add(subDepID);

                    strBuild.append(",");
                    String depName;
                    // The project department itself is labelled with projectDepartmentName instead
                    // of its map entry's getDepName().
                    if (subDepID.equals(projectDepartmentID)) {
                        depName = projectDepartmentName;
                    } else {
                        depName = chooseBranchMap.get(subDepID).getDepName();
                    }
                    strBuild.append(depName);
                }

                if (strBuild.length() > 1) {
                    deptNamesStr = strBuild.substring(1, strBuild.length());
                    //刷新显示
                    initView();
                }
            } else if (requestCode == REQUEST_CODE_MANAGER_SCOPE) {
                //管理范围
                manageScope = data.getIntExtra("manageScope", 0);
                // A code of 0 (no row matched) resets the scope, so save asks for it again.
                initView();

            } else if (requestCode == REQUEST_CODE_ALLO_PERMISSION) {
                //微应用权限
                permissionList = data.getIntegerArrayListExtra("permissionList");
                // The returned list replaces the old one outright; if it is null, initView shows
                // an empty permission label and save asks for permissions again.
                initView();
            }
        }
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
