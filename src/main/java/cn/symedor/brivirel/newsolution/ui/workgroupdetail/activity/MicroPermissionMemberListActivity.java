/*
 * Shows the members who hold micro-app permissions in one project department, and opens a detail
 * screen to add or edit one. initBundle reads the client, department and company values from the
 * launch bundle; initComponent then sets up the list, starts the load and wires the add button, in
 * that order. The load runs on an IO thread and hands its response to the main-thread handler,
 * which fills the adapter or shows the empty layout. Tapping a row or the add button opens the
 * detail screen for a result, and a RESULT_OK return reloads the list.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.abs.OnClickItemCallBack;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.micropermission.MicroPermissionDetailActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.adapter.MicroPermissionMemberListAdapter;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.OrganizationalStructureRequestManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean.OrgStrGetProjectDepartmentMemberPermissionResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * @Describe 微应用授权成员列表
 */

public class MicroPermissionMemberListActivity extends BaseExtActivity implements OnClickItemCallBack, View.OnClickListener {

    /**
     * Request code passed to the detail screen; onActivityResult reloads only for results carrying
     * this code.
     */
    public static final int REQUEST_CODE_ACTIVITY = 12114;
    /**
     * The what value the loader posts and the handler matches on.
     */
    public static final int MICRO_PERMISSION_MEMBER_LIST_MESSAGE = 1;

    /**
     * Launch values read in initBundle and forwarded unchanged to the detail screen; with a null
     * bundle the strings stay null and companyType stays 0.
     */
    private String projectDepartmentName;
    private String projectDepartmentID;
    private String currentClientID;
    private int companyType;

    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.tv_add_member)
    Button tvAddMember;
    @BindView(R.id.rlv_micro_member)
    RecyclerView rlvMicroMember;
    @BindView(R.id.llyt_no_set_micro_member)
    LinearLayout llytNoSetMicroMember;

    /**
     * Holds the loaded rows, and row taps index into its data, so a position refers to the list
     * last set.
     */
    private MicroPermissionMemberListAdapter microPermissionMemberListAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_micro_permission_member_list);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            projectDepartmentID = bundle.getString("projectDepartmentID");
            projectDepartmentName = bundle.getString("projectDepartmentName");
            currentClientID = bundle.getString("currentClientID");
            companyType = bundle.getInt("companyType");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initData();
        initViewListener();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rlvMicroMember.setLayoutManager(layoutManager);
        // The orientation is set after the manager is attached; LinearLayoutManager is vertical by
        // default, so the list is vertical either way.
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        // Fixed size tells RecyclerView that adapter changes do not resize the view itself, so it
        // can skip a relayout on updates.
        rlvMicroMember.setHasFixedSize(true);
        rlvMicroMember.setItemAnimator(new DefaultItemAnimator());
        microPermissionMemberListAdapter = new MicroPermissionMemberListAdapter(this);
        // Row taps come back to this activity through onItemClickCallBack.
        microPermissionMemberListAdapter.setOnItemClickListener(this);
        rlvMicroMember.setAdapter(microPermissionMemberListAdapter);
        microPermissionMemberListAdapter.notifyDataSetChanged();
    }

    private void initData() {
        // The handler dismisses this dialog once a response arrives.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                // The request runs on a pooled IO thread, off the main thread, so its result must
                // go through the handler before any view is touched.
                ReponseBean reponseBean = OrganizationalStructureRequestManage.getInstance().getProjectDepartmentLabourPermissionsList(currentClientID, projectDepartmentID);
                // A null response only logs; nothing is posted, so the list keeps whatever it
                // showed before.
                if (reponseBean != null) {
                    if (handler == null) {
                        return;
                    }

                    // Message.obtain reuses a pooled message; the response travels in obj and the
                    // what code selects the handler branch.
                    Message msg = Message.obtain();
                    msg.obj = reponseBean;
                    msg.what = MICRO_PERMISSION_MEMBER_LIST_MESSAGE;
                    handler.sendMessage(msg);

                } else {
                    XLog.e("notSpeakInfo网络请求失败");
                }

            }
        });
    }

    private void setMemberDataToUI(ArrayList<OrgStrGetProjectDepartmentMemberPermissionResponseBean> data) {
        microPermissionMemberListAdapter.setData(data);
    }

    private void initViewListener() {
        tvAddMember.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_add_member:
                // Passes null in place of a member row, unlike a row tap, which passes the tapped
                // row.
                MicroPermissionDetailActivity.callActivity(this, currentClientID, projectDepartmentID, projectDepartmentName, companyType, null, REQUEST_CODE_ACTIVITY);
                break;
        }
    }

    @Override
    public void onItemClickCallBack(int position) {
        ArrayList<OrgStrGetProjectDepartmentMemberPermissionResponseBean> data = microPermissionMemberListAdapter.getData();
        MicroPermissionDetailActivity.callActivity(this, currentClientID, projectDepartmentID, projectDepartmentName, companyType, data.get(position), REQUEST_CODE_ACTIVITY);
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it is bound to the main looper and handleMessage runs where views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MICRO_PERMISSION_MEMBER_LIST_MESSAGE:
                    DialogTool.dismissLoadingDialog();
                    ReponseBean obj = (ReponseBean) msg.obj;

                    int status = obj.getStatus();
                    // status 0 means the request succeeded
                    if (status == 0) {
                        // The result object is cast unchecked to a list of permission beans. For
                        // example, two rows show the list and hide the empty layout, while a null
                        // or empty list does the reverse.
                        ArrayList<OrgStrGetProjectDepartmentMemberPermissionResponseBean> resultObject = (ArrayList<OrgStrGetProjectDepartmentMemberPermissionResponseBean>) obj.getResultObject();
                        if (resultObject != null && resultObject.size() > 0) {
                            rlvMicroMember.setVisibility(View.VISIBLE);
                            llytNoSetMicroMember.setVisibility(View.GONE);
                            setMemberDataToUI(resultObject);
                        } else {
                            rlvMicroMember.setVisibility(View.GONE);
                            llytNoSetMicroMember.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On a nonzero status the list and empty-layout visibility stay as they
                        // were; the status and server info are logged.
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("项目部微应用权限成员列表获取失败，状态码：" + status + "，" + obj.getInfo());
                    }
                    break;
            }
        }
    };

    @Override
    protected View getHeaderView() {
        // No header view is supplied for this screen.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return under this request code triggers a full reload, with a new
        // loading dialog.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ACTIVITY) {
                initData();
            }
        }
    }
}
