/*
 * Shows the attendance admins of a group and lets a top or sub admin change them. initComponent
 * builds the grid adapter and starts a background fetch. Its response reaches handleMessage, which
 * records the server's admin list, works out isAdmin from the current client id, and shows the
 * delete hint and submit button only to admins. Tapping a grid item opens member selection, and
 * its result replaces the adapter data. Submit compares that data with the loaded list and sends
 * only the removed and added ids, closing the screen on success or when nothing changed.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.adapter.AuthorizationSetAdapter;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnClickItemListener;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceNetWorkManage;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.ModelManageInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectProjectTeamBranchActivity;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.MyGridView;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

public class AttendanceAuthorizationSetActivity extends BaseExtActivity implements View.OnClickListener, OnClickItemListener {

    @BindView(R.id.tv_delete_info)
    TextView tvDeleteInfo;
    @BindView(R.id.gv_attendance_manager)
    MyGridView gvAttendanceManager;
    @BindView(R.id.btn_set_submit)
    Button btnSetSubmit;

    /**
     * Request code passed to the member picker and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER = 0x38b0;
    /**
     * Stays false until a fetch succeeds, so grid taps are ignored before then.
     */
    private boolean isAdmin = false;
    private String clientID;
    private String groupID;
    private int companyType;
    /**
     * Copy of the server's admin ids from the last successful fetch, and the baseline onClick
     * compares against; null until then.
     */
    private ArrayList<String> modelAdminList;
    /**
     * Message codes the background tasks use to route their ReponseBean to the matching branch of
     * the handler.
     */
    public static final int CODE_GET_ATTENDANCE_GROUP_INFO = 1;
    public static final int CODE_SET_ATTENDANCE_GROUP_MANAGE = 2;
    private AuthorizationSetAdapter authorizationSetAdapter;
    /**
     * Receives the results of the two background requests, so view changes happen on the handler's
     * thread instead of the IO thread. Each branch dismisses the loading dialog first, whatever
     * the status.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_GET_ATTENDANCE_GROUP_INFO:
                    DialogTool.dismissLoadingDialog();
                    ReponseBean responseManageInfo = (ReponseBean) msg.obj;
                    if (responseManageInfo.getStatus() == AttendanceConstant.REQUEST_SUCC) {
                        ModelManageInfoResponseBean resultObject = (ModelManageInfoResponseBean) responseManageInfo.getResultObject();
                        ArrayList<String> modelManageTopAdminList = resultObject.getTopAdmin();
                        ArrayList<String> modelManageSubAdminList = resultObject.getSubAdmin();
                        // modelAdminList gets its own copy while the adapter receives adminList
                        // itself; the copy is the baseline for the submit comparison.
                        modelAdminList = new ArrayList<>();
                        ArrayList<String> adminList = resultObject.getModelAdmin();
                        modelAdminList.addAll(adminList);
                        // Admin rights come from the top or sub admin list containing the current
                        // client id; the model admins only decide what the grid shows.
                        if (modelManageTopAdminList.contains(clientID) ||
                                modelManageSubAdminList.contains(clientID)) {
                            isAdmin = true;
                        } else {
                            isAdmin = false;
                        }
                        authorizationSetAdapter.setData(isAdmin, adminList);
                        if (isAdmin) {
                            tvDeleteInfo.setVisibility(View.VISIBLE);
                            btnSetSubmit.setVisibility(View.VISIBLE);
                            // The click listener is attached only here, for admins, so non-admins
                            // cannot submit, and onClick can rely on modelAdminList being set.
                            btnSetSubmit.setOnClickListener(AttendanceAuthorizationSetActivity.this);
                        } else {
                            tvDeleteInfo.setVisibility(View.GONE);
                            btnSetSubmit.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 获取权限管理员信息的网络请求失败 -");
                    }
                    break;
                case CODE_SET_ATTENDANCE_GROUP_MANAGE:
                    DialogTool.dismissLoadingDialog();
                    ReponseBean responseSetInfo = (ReponseBean) msg.obj;
                    // On success the screen closes with no result set; on failure it stays open
                    // with the edited data so the user can submit again.
                    if (responseSetInfo.getStatus() == AttendanceConstant.REQUEST_SUCC) {
                        //完成设置
                        finish();
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 设置权限管理员的网络请求失败 -");
                    }
                    break;
                default:
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendance_authorization_set);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            clientID = bundle.getString("clientID");
            groupID = bundle.getString("groupID");
            companyType = bundle.getInt("companyType");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initData();
    }

    private void initView() {
        // The adapter gets clientID here, but the admin flag and ids only arrive later through
        // setData.
        authorizationSetAdapter = new AuthorizationSetAdapter(this, clientID);
        authorizationSetAdapter.setItemOnClickListener(this);
        gvAttendanceManager.setAdapter(authorizationSetAdapter);
        authorizationSetAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // The dialog shown here is dismissed by whichever handler branch receives the fetch
        // result.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        attendanceManageInfo();
    }

    @Override
    public void onClickItemListener(int position) {
        // position is not used, so any item opens the same picker, and only for admins.
        if (!isAdmin) {
            return;
        }
        // The current grid ids are copied and set on SelectMemberManage together with the company
        // type before callActivity starts the picker; the chosen ids are later read back from
        // SelectMemberManage, not from the result Intent.
        ArrayList<String> curAdminMember = new ArrayList<>();
        curAdminMember.addAll(authorizationSetAdapter.getData());
        SelectMemberManage.setJumpSelectMemberData(clientID, groupID,
                groupID, 0, 1, 1,
                false, true, false, 6,
                curAdminMember, new ArrayList<String>(), new ArrayList<String>());
        SelectMemberManage.setCompanyType(companyType);
        SelectProjectTeamBranchActivity.callActivity(this, REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GET_GROUP_NO_ADMIN_MEMBER:
                    //设置权限管理员返回逻辑
                    //重新设置权限管理员
                    ArrayList<String> selectedIDList = SelectMemberManage.getMemberSelectedIDList();
                    authorizationSetAdapter.setData(isAdmin, selectedIDList);
                    break;
            }
        }
    }

    private void setAttendanceManageInfo(final ArrayList<String> cancelAdmin,
                                         final ArrayList<String> addAdmin) {
        // Runs the update on an IO thread and hands the response to the handler; a null response
        // sends no message.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 7: attendance model tag
                ReponseBean reponseBean = AttendanceNetWorkManage.getInstance()
                        .setAttendanceManage(clientID, groupID, AttendanceConstant.MODEL_TYPE_ATTENDANCE
                                , cancelAdmin, addAdmin);
                if (reponseBean != null) {
                    if (handler == null) {
                        return;
                    }
                    // Message.obtain takes a message from the pool, and what selects the handler
                    // branch.
                    Message message = Message.obtain();
                    message.obj = reponseBean;
                    message.what = CODE_SET_ATTENDANCE_GROUP_MANAGE;
                    handler.sendMessage(message);
                }
            }
        });
    }

    private void attendanceManageInfo() {
        // Same pattern as setAttendanceManageInfo, but with CODE_GET_ATTENDANCE_GROUP_INFO, so the
        // handler refreshes the admin state.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 7: attendance model tag
                ReponseBean reponseBean = AttendanceNetWorkManage.getInstance().getAttendanceManageInfo(clientID,
                        groupID, AttendanceConstant.MODEL_TYPE_ATTENDANCE);
                if (reponseBean != null) {
                    if (handler == null) {
                        return;
                    }
                    Message message = Message.obtain();
                    message.obj = reponseBean;
                    message.what = CODE_GET_ATTENDANCE_GROUP_INFO;
                    handler.sendMessage(message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set_submit:
                // Diff of the grid against the loaded admins, e.g. loaded [a, b] and grid [b, c]
                // give cancelAdmin [a] and addAdmin [c].
                final ArrayList<String> data = authorizationSetAdapter.getData();
                final ArrayList<String> cancelAdmin = new ArrayList<>();
                final ArrayList<String> addAdmin = new ArrayList<>();
                if (data != null && data.size() > 0) {
                    for (String admin : modelAdminList) {
                        if (!data.contains(admin)) {
                            cancelAdmin.add(admin);
                        }
                    }
                    for (String admin : data) {
                        if (!modelAdminList.contains(admin)) {
                            addAdmin.add(admin);
                        }
                    }
                } else {
                    // An empty grid removes every loaded admin; if there were none to begin with,
                    // a toast asks for an admin to be set and nothing is sent.
                    if (modelAdminList != null && modelAdminList.size() > 0) {
                        cancelAdmin.addAll(modelAdminList);
                    } else {
                        ToastUtils.showShort("请设置考勤签到的管理员");
                        return;
                    }
                }
                // When nothing differs, e.g. loaded [a, b] and grid [b, a], both lists are empty
                // and the screen closes without a request.
                if (cancelAdmin.size() > 0 || addAdmin.size() > 0) {
                    DialogTool.showLoadingDialog(this, "加载中...", true);
                    setAttendanceManageInfo(cancelAdmin, addAdmin);
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

}
