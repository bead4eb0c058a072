/*
 * Shows the ten micro-app permission categories for one member in a list, under a header that
 * holds an "all permissions" switch, and returns the chosen permission ids to the calling screen.
 * initBundle reads the incoming ids and member ids. initComponent then builds the header and
 * adapter, loads the ids into the adapter (a lone 0 is expanded into every id), and wires the save
 * button. The switch and the adapter's selection are kept in step both ways: toggling the switch
 * replaces the adapter data, and item callbacks recompute the switch. Saving returns [0] when the
 * switch is on, otherwise the adapter's ids, while background requests report back through a
 * main-thread Handler.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemButtonCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromGroupActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.PermissionItemAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.MicroPermissionCustomizeBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetPersonalAdminPermissionsResponseBean;
import cn.symedor.brivirel.newsolution.widget.AlertDialog;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * @ClassName: MicroPermissionListActivity
 * @PackageName: cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity
 * @Description: 微应用权限列表
 */

public class MicroPermissionListActivity extends BaseExtActivity implements View.OnClickListener, OnClickItemButtonCallBack {
    /**
     * Holds both the fixed rows built by getListData and the currently selected ids; the switch
     * logic, the item dialogs and saving all read from it.
     */
    private PermissionItemAdapter permissionItemAdapter;
    /**
     * Header checkbox; when it is checked on save, the result becomes the single-entry list [0]
     * instead of the individual ids.
     */
    private CheckBox btnSwitchAllPermission;
    private RelativeLayout rlytMicroManagerMember;
    private TextView tvMicroManagerName;
    /**
     * Ids handed in by the caller, possibly null; initData defaults it to an empty list and may
     * replace its contents in place with the full id set.
     */
    private ArrayList<Integer> permissionList;
    private String projectDepartmentID;
    /**
     * Member whose permissions are shown; together with viewUserName, an empty value makes a
     * non-OK result in onActivityResult close the screen.
     */
    private String viewClientID;
    private String viewUserName;
    private String currentClientID;
    @BindView(R.id.tv_save)
    Button tvSave;
    @BindView(R.id.lv_permissions_list)
    ListView lvPermissionsList;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    /**
     * Request code that onActivityResult compares against to recognise the member picker's result.
     */
    public static final int REQUEST_CODE_GET_GROUP_MEMBER = 0x37DE;
    /**
     * Handler message codes: 1 carries the permission fetch result, 2 carries the update result.
     */
    public static final int MICRO_PERMISSION_LIST_MESSAGE = 1;
    public static final int UPDATE_MICRO_PERMISSION_MESSAGE = 2;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * worker threads post a ReponseBean here and all UI work runs on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReponseBean reponseBean;

            switch (msg.what) {
                case MICRO_PERMISSION_LIST_MESSAGE:
                    // The loading dialog is dismissed before the status check, so it closes on
                    // success and failure alike.
                    DialogTool.dismissLoadingDialog();

                    reponseBean = (ReponseBean) msg.obj;

                    int status = reponseBean.getStatus();

                    // Status 0 is success; any other status shows a toast and logs the status with
                    // the server's info text.
                    if (status == 0) {
                        OrgStrGetPersonalAdminPermissionsResponseBean permissionBean = (OrgStrGetPersonalAdminPermissionsResponseBean) reponseBean.getResultObject();

                        // Passes the returned level list into both the switch and the adapter.
                        setMemberDataToUI(permissionBean);
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("当前人员：" + currentClientID + " 微应用权限列表获取失败，" + "状态码：" + String.valueOf(status) + "，" +  reponseBean.getInfo());
                    }

                    break;
                case UPDATE_MICRO_PERMISSION_MESSAGE:
                    DialogTool.dismissLoadingDialog();

                    reponseBean = (ReponseBean) msg.obj;

                    status = reponseBean.getStatus();

                    if (status == 0) {
                        // On a successful update the screen returns RESULT_OK with no data and
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("当前人员：" + currentClientID + " 微应用权限列表获取失败，" + "状态码：" + String.valueOf(status) + "，" +  reponseBean.getInfo());
                    }

                    break;
            }
        }
    };

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_micro_permission_list);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        // With a null bundle every field stays null; initData later treats the missing id list as
        // empty.
        if (bundle != null) {
            currentClientID = bundle.getString("currentClientID");
            projectDepartmentID = bundle.getString("projectDepartmentID");
            viewClientID = bundle.getString("viewClientID");
            viewUserName = bundle.getString("viewUserName");
            // getIntegerArrayList returns null when the key is absent, which initData handles.
            permissionList = bundle.getIntegerArrayList("permissionList");
        }

    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * A null bean and a null or empty level list all end the same way: the switch unchecked and no
     * row selected. A non-empty list both becomes the adapter data and decides the switch.
     */
    private void setMemberDataToUI(OrgStrGetPersonalAdminPermissionsResponseBean permissionBean) {
        ArrayList<Integer> personLevelList;

        if (permissionBean != null) {
            personLevelList = permissionBean.getLevelList();

            if (personLevelList != null && personLevelList.size() > 0) {
                setAllPermissionSwitchButton(personLevelList);
                permissionItemAdapter.setData(personLevelList);
            } else {
                setAllPermissionSwitchButton(new ArrayList<Integer>());
                permissionItemAdapter.setData(new ArrayList<Integer>());
            }

        } else {
            setAllPermissionSwitchButton(new ArrayList<Integer>());
            permissionItemAdapter.setData(new ArrayList<Integer>());
        }
    }


    @Override
    public void initComponent() {
        super.initComponent();

        // Order matters, because initView creates the adapter and header checkbox that initData
        // dereferences, and listeners are attached only after the data is in place.
        initView();
        initData();
        initViewListener();
    }

    private void initView() {
        // The header is inflated without a parent and added before setAdapter, which older
        // ListView versions require, so it scrolls with the rows.
        final View view = View.inflate(this, R.layout.header_micro_permission, null);
        rlytMicroManagerMember = view.findViewById(R.id.rlyt_micro_manager_member);
        tvMicroManagerName = view.findViewById(R.id.tv_micro_manager_name);
        btnSwitchAllPermission = view.findViewById(R.id.btn_switch_all_permission);
        rlytMicroManagerMember.setOnClickListener(this);
        btnSwitchAllPermission.setOnClickListener(this);
        lvPermissionsList.addHeaderView(view);
        ArrayList<MicroPermissionCustomizeBean> listData = getListData();
        permissionItemAdapter = new PermissionItemAdapter(MicroPermissionListActivity.this, listData);
        permissionItemAdapter.setOnItemClickListener(this);
        lvPermissionsList.setAdapter(permissionItemAdapter);
        permissionItemAdapter.notifyDataSetChanged();
        // The member-picker row is hidden, so its branch in onClick runs only if this visibility
        // is changed.
        rlytMicroManagerMember.setVisibility(View.GONE);
    }

    /**
     * Runs at start and again after a member is picked; each run reapplies the current
     * permissionList to the adapter.
     */
    private void initData() {
        if (permissionList == null) {
            permissionList = new ArrayList<>();
        }

        permissionItemAdapter.setData(permissionList);

        // A single 0 entry stands for "all permissions"
        if (permissionList.size() == 1 && permissionList.get(0) == 0) {
            // Example: the caller passes [0]; the switch is checked, the field list is cleared and
            // refilled with [1, 100, 101, 4, 5, 6, 7, 8, 102, 111], and the adapter reloads it.
            // The local variable shadows the field, hence this.permissionList.
            btnSwitchAllPermission.setChecked(true);
            final ArrayList<Integer> permissionList = setAllPermission();
            this.permissionList.clear();
            this.permissionList.addAll(permissionList);
            permissionItemAdapter.setData(this.permissionList);
        }
    }

    private void showNoViewMemberDialog() {
        new AlertDialog(this)
                .builder()
                .setTitle("提示")
                .setMsg("请先选择成员")
                .setPositiveButton("去选择", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectMemberManage.setJumpSelectMemberData(currentClientID, projectDepartmentID, 0, 0, true, true, 3, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
                        IntentUtils.showActivityForResult(MicroPermissionListActivity.this, SelectMemberFromGroupActivity.class, REQUEST_CODE_GET_GROUP_MEMBER);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        })
                .setCancelable(false).show();
    }

    private void getMemberPermissions() {
        DialogTool.showLoadingDialog(MicroPermissionListActivity.this, "加载中...", true);

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().getPersonalAdminPermissions(currentClientID, projectDepartmentID, viewClientID);

                if (reponseBean != null) {
                    if (handler != null) {
                        final Message message = Message.obtain();
                        message.obj = reponseBean;
                        message.what = MICRO_PERMISSION_LIST_MESSAGE;
                        handler.sendMessage(message);
                    } else {
                        return;
                    }
                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }

    private void initViewListener() {
        tvSave.setOnClickListener(this);
    }

    /**
     * One listener serves the header row, the header switch and the save button, dispatched by
     * view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_micro_manager_member:
                //选择人员
                SelectMemberManage.setJumpSelectMemberData(currentClientID, projectDepartmentID, 0, 0, true, true, 3, new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>());
                IntentUtils.showActivityForResult(MicroPermissionListActivity.this, SelectMemberFromGroupActivity.class, REQUEST_CODE_GET_GROUP_MEMBER);
                break;
            case R.id.tv_save:
                //保存
                final ArrayList<Integer> permissionList;
                // With the switch on, all permissions are encoded as [0], the same form initData
                // expands when it reads it back.
                boolean checked = btnSwitchAllPermission.isChecked();

                if (checked) {
                    permissionList = new ArrayList<>();
                    permissionList.add(0);
                } else {
                    // Otherwise the adapter's current id list is put into the result unchanged,
                    // and it may be empty when no row is selected.
                    permissionList = permissionItemAdapter.getData();
                }

                final Intent intent = new Intent();
                // Uses the same "permissionList" key that initBundle reads.
                intent.putExtra("permissionList", permissionList);
                setResult(Activity.RESULT_OK, intent);
                finish();

                break;
            case R.id.btn_switch_all_permission:
                //设置全部权限开关
                final boolean checked1 = btnSwitchAllPermission.isChecked();
                // A fresh list is built each time: turning the switch off clears every row, and
                // turning it on selects all ten.
                final ArrayList<Integer> permissionList1 = new ArrayList<>();

                if (checked1) {
                    permissionList1.addAll(setAllPermission());
                }

                permissionItemAdapter.setData(permissionList1);

                break;
        }
    }

    private void updateMemberAdminLevel(final ArrayList<Integer> levelList) {
        DialogTool.showLoadingDialog(MicroPermissionListActivity.this, "加载中...", true);

        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final ReponseBean resultBean = OrganizationalStructureRequestManage.getInstance().updatePersonalPermissions(currentClientID, projectDepartmentID, levelList, viewClientID);

                if (resultBean != null) {
                    if (handler != null) {
                        final Message message = Message.obtain();
                        message.obj = resultBean;
                        message.what = UPDATE_MICRO_PERMISSION_MESSAGE;
                        handler.sendMessage(message);
                    } else {
                        return;
                    }
                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK together with the picker's request code adopts a member. Any other result
        // code, such as a cancel, closes the screen only when no member has been set yet.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == REQUEST_CODE_GET_GROUP_MEMBER) {
                    // The picked member is read from SelectMemberManage's stored single selection,
                    // not from the returned intent.
                    final OrgStrMemberItemTmp selectSingleData = SelectMemberManage.getSelectSingleData();
                    final String clientID = selectSingleData.getClientID();
                    final String userName = selectSingleData.getUserName();
                    viewClientID = clientID;
                    viewUserName = userName;
                    // Reapplies the caller's permission ids to the adapter; nothing is fetched for
                    // the new member here.
                    initData();
                }
                break;
            default:
                if (TextUtils.isEmpty(viewClientID) || TextUtils.isEmpty(viewUserName)) {
                    finish();
                }

                break;
        }
    }

    @Override
    public void onClickButtonTypeOne(int position) {
        // position indexes the adapter's fixed row list, so it follows getListData's order; for
        // example, position 0 gives type 111.
        MicroPermissionCustomizeBean microPermissionCustomizeBean = permissionItemAdapter.getPermissionListData().get(position);
        int permissionType = microPermissionCustomizeBean.getPermissionType();
        String title = "";
        String msg = "";

        // Each type maps to a dialog title and a string resource. A type with no case leaves both
        // empty, and the dialog is still shown.
        switch (permissionType) {
            case 1:
                title = "工程进度权限管理说明";
                msg = getResources().getString(R.string.project_description);

                break;
            case 4:
                title = "设备权限管理说明";
                msg = getResources().getString(R.string.device_description);

                break;
            case 5:
                title = "施工计划权限管理说明";
                msg = getResources().getString(R.string.plan_description);

                break;
            case 6:
                title = "脉盘管理权限说明";
                msg = getResources().getString(R.string.mcloud_description);

                break;
            case 7:
                title = "签到管理权限说明";
                msg = getResources().getString(R.string.sign_in_description);

                break;
            case 8:
                title = "日志权限管理说明";
                msg = getResources().getString(R.string.log_description);

                break;
            case 100:
                title = "质量权限管理说明";
                msg = getResources().getString(R.string.quality_description);

                break;
            case 101:
                title = "安全权限管理说明";
                msg = getResources().getString(R.string.safety_description);

                break;
            case 102:
                title = "审批权限管理说明";
                msg = getResources().getString(R.string.approval_description);

                break;
            case 111:
                title = "通讯录管理管理说明";
                msg = getString(R.string.address_manager_description);

                break;
        }

        new AlertDialog(this)
                .builder()
                .setTitle(title)
                .setMsg(msg)
                .setPositiveButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }


    @Override
    public void onClickButtonTypeTwo(int position) {
        // Re-derives the all-permissions switch from the adapter's current selection after a row's
        // second button fires.
        setAllPermissionSwitchButton(permissionItemAdapter.getData());
    }

    /**
     * Compares counts only: the switch is checked when the number of ids equals the number of
     * rows. For example, 10 rows and 10 ids gives checked, 9 ids gives unchecked, and a null or
     * empty list gives unchecked.
     */
    private void setAllPermissionSwitchButton(ArrayList<Integer> permissionList) {
        final ArrayList<MicroPermissionCustomizeBean> permissionListData = permissionItemAdapter.getPermissionListData();

        if (permissionList != null && permissionList.size() > 0) {
            if (permissionListData.size() == permissionList.size()) {
                btnSwitchAllPermission.setChecked(true);
            } else {
                btnSwitchAllPermission.setChecked(false);
            }

        } else {
            btnSwitchAllPermission.setChecked(false);
        }
    }

    /**
     * Returns the full set of ten ids, the same types as getListData's rows in a different order.
     * It is used both to expand [0] and when the switch is turned on, and its size has to match
     * the row count for setAllPermissionSwitchButton to check the switch.
     */
    private ArrayList<Integer> setAllPermission() {
        final ArrayList<Integer> permissions = new ArrayList<>();
        permissions.add(1);
        permissions.add(100);
        permissions.add(101);
        permissions.add(4);
        permissions.add(5);
        permissions.add(6);
        permissions.add(7);
        permissions.add(8);
        permissions.add(102);
        permissions.add(111);

        return permissions;
    }

    /**
     * Builds the rows in display order. Each type here also needs a case in onClickButtonTypeOne
     * and an entry in setAllPermission, and every row shares the same introduction text.
     */
    private ArrayList<MicroPermissionCustomizeBean> getListData() {
        ArrayList<MicroPermissionCustomizeBean> listData = new ArrayList<>();
        MicroPermissionCustomizeBean permissionBean = new MicroPermissionCustomizeBean();
        permissionBean.setPermissionText("通讯录管理权限");
        permissionBean.setPermissionIntroduction("权限简介");
        permissionBean.setPermissionType(111);
        listData.add(permissionBean);

        permissionBean = new MicroPermissionCustomizeBean();
        permissionBean.setPermissionText("工程进度管理权限");
        permissionBean.setPermissionIntroduction("权限简介");
        permissionBean.setPermissionType(1);
        listData.add(permissionBean);

        permissionBean = new MicroPermissionCustomizeBean();
        permissionBean.setPermissionText("设备管理权限");
        permissionBean.setPermissionIntroduction("权限简介");
        permissionBean.setPermissionType(4);
        listData.add(permissionBean);

        permissionBean = new MicroPermissionCustomizeBean();
        permissionBean.setPermissionText("施工计划管理权限");
        permissionBean.setPermissionIntroduction("权限简介");
        permissionBean.setPermissionType(5);
        listData.add(permissionBean);

        permissionBean = new MicroPermissionCustomizeBean();
        permissionBean.setPermissionText("脉盘管理权限");
        permissionBean.setPermissionIntroduction("权限简介");
        permissionBean.setPermissionType(6);
        listData.add(permissionBean);

        permissionBean = new MicroPermissionCustomizeBean();
        permissionBean.setPermissionText("签到管理权限");
        permissionBean.setPermissionIntroduction("权限简介");
        permissionBean.setPermissionType(7);
        listData.add(permissionBean);

        permissionBean = new MicroPermissionCustomizeBean();
        permissionBean.setPermissionText("日志管理权限");
        permissionBean.setPermissionIntroduction("权限简介");
        permissionBean.setPermissionType(8);
        listData.add(permissionBean);

        permissionBean = new MicroPermissionCustomizeBean();
        permissionBean.setPermissionText("质量管理权限");
        permissionBean.setPermissionIntroduction("权限简介");
        permissionBean.setPermissionType(100);
        listData.add(permissionBean);

        permissionBean = new MicroPermissionCustomizeBean();
        permissionBean.setPermissionText("安全管理权限");
        permissionBean.setPermissionIntroduction("权限简介");
        permissionBean.setPermissionType(101);
        listData.add(permissionBean);

        permissionBean = new MicroPermissionCustomizeBean();
        permissionBean.setPermissionText("审批管理权限");
        permissionBean.setPermissionIntroduction("权限简介");
        permissionBean.setPermissionType(102);
        listData.add(permissionBean);

        return listData;
    }
}
