/*
 * Screen for one project group, offering a project entry and a labour-service entry. Each entry
 * opens SelectMemberFromOrganizationActivity with the matching labour flag. The group IDs and
 * choice type are copied from SelectMemberManage's shared state in initBundle. The group itself is
 * loaded from XZSystemCache on a lifecycle-bound XZAsyncTask, and its name fills the title. The
 * bottom bar shows how many members and departments are selected, and a RESULT_OK from the child
 * screen is passed on to the caller before this screen closes.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItemTmp;
import com.welvotor.mmlib.beans.organizationbean.cachebean.ProjectDepartmentItem;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.mmutils.cache.XZSystemCache;
import com.welvotor.mmlib.mmutils.cache.handle.XZSysCacheHandler;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class SelectProjectTeamBranchActivity extends BaseExtActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.rlyt_project)
    RelativeLayout rlytProject;
    @BindView(R.id.rlyt_labour_service)
    RelativeLayout rlytLabourService;
    @BindView(R.id.rlyt_select)
    RelativeLayout rlytSelect;
    @BindView(R.id.tv_select_num)
    TextView tvSelectNum;
    @BindView(R.id.tv_ok)
    Button tvOk;


    public static final int REQUEST_CODE_ORGANIZATION_MEMBER    = 14506;

    private String depID;
    private String groupID;
    private String clientID;
    private int selectType;             //选择类型
    private ProjectDepartmentItem projectDepartmentItem;             // 项目、部门项

    /**
     * Starts SelectMemberFromOrganizationActivity for a result on behalf of mActivity, so
     * requestCode comes back to mActivity's onActivityResult.
     */
    public static void callActivity(Activity mActivity,int requestCode){
        if(SelectMemberManage.getCompanyType() == 0){
        }
        IntentUtils.showActivityForResult(mActivity, SelectMemberFromOrganizationActivity.class,requestCode);
    }
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_project_team_branch);
    }


    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        clientID = SelectMemberManage.getCurrentClientID();
        groupID = SelectMemberManage.getProjectDepartmentID();
        depID = SelectMemberManage.getDepartmentID();
        // selectType is read once here. Both initData and onResume use it to decide whether the
        // selection bar is shown.
        selectType = SelectMemberManage.getGroupMemberchoiceType();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initData();
    }

    private void initView() {
        rlytProject.setOnClickListener(this);
        rlytLabourService.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        // When the labour feature flag is off, only the project entry stays visible.
        if (!VersionUIConfig.isUseLabour) {
            rlytLabourService.setVisibility(View.GONE);
        }

    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    private void initData() {
        if (selectType == 0) {
            rlytSelect.setVisibility(View.GONE);
        } else {
            rlytSelect.setVisibility(View.VISIBLE);
            setViewStatus();
        }
        // A non-zero company type forwards straight to the member picker and finishes this screen.
        if(SelectMemberManage.getCompanyType() != 0){
            IntentUtils.showActivityForResult(this, SelectMemberFromOrganizationActivity.class, REQUEST_CODE_ORGANIZATION_MEMBER);
            finish();
        }

        new XZAsyncTask.Builder<ProjectDepartmentItem>(getLifecycle(), new OnTaskListener<ProjectDepartmentItem>() {
            @Override
            public ProjectDepartmentItem doInBackground() {
                // The callback cannot assign a local variable, so it writes into this one-slot
                // array instead. The slot stays null if no result arrives.
                ProjectDepartmentItem[] arr = new ProjectDepartmentItem[]{null};
                CountDownLatch countDownLatch = new CountDownLatch(1);
                try {
                    // wait for the asynchronous cache lookup to deliver its result
                    XZSystemCache.getInstance().getAsyncGroupCache(groupID, true, new XZSysCacheHandler<ProjectDepartmentItem>() {
                        @Override
                        public void onResult(ProjectDepartmentItem projectDepartmentItem) {
                            arr[0] = projectDepartmentItem;
                            countDownLatch.countDown();
                        }
                    });
                    // Blocks this background thread until onResult counts the latch down once. An
                    // interruption or other exception is caught, and a null result is returned.
                    countDownLatch.await();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return arr[0];
            }

            @Override
            public void onPostResult(ProjectDepartmentItem projectDepartmentItem) {
                // On null the field stays unset, which makes the project and labour clicks in
                // onClick return early.
                if (projectDepartmentItem != null){
                    SelectProjectTeamBranchActivity.this.projectDepartmentItem = projectDepartmentItem;
                    String groupName = projectDepartmentItem.getGroupName();
                    tvTitle.setText(groupName);
                    tvGroupName.setText(groupName);
                }else{
                    ToastUtils.showShort("获取数据失败");
                }
            }
        }).start();

    }

    @Override
    public void onClick(View v) {
        // Runs for every click, including OK, so the department ID always equals the
        // project-department ID before the child screen opens.
        SelectMemberManage.setDepartmentID(SelectMemberManage.getProjectDepartmentID());
        int requestCode;
        Bundle bundle = null;
        switch (v.getId()){
            case R.id.rlyt_project:
                if (projectDepartmentItem == null) {
                    return;
                }

                // Labour 0 marks the project branch and labour 1 the labour-service branch. The
                // child screen reads this from SelectMemberManage.
                SelectMemberManage.setLabour(0);
                bundle = new Bundle();
                bundle.putString("groupName", getString(R.string.text_team_project));

                requestCode = REQUEST_CODE_ORGANIZATION_MEMBER;

                break;
            case R.id.rlyt_labour_service:
                if (projectDepartmentItem == null) {
                    return;
                }

                SelectMemberManage.setLabour(1);
                bundle = new Bundle();
                bundle.putString("groupName", getString(R.string.text_team_labour));

                requestCode = REQUEST_CODE_ORGANIZATION_MEMBER;
                break;
            // OK returns RESULT_OK without opening anything. An unknown view id returns before the
            // start call.
            case R.id.tv_ok:
                setResult(Activity.RESULT_OK);
                finish();
                return;
            default:
                return;
        }
        IntentUtils.showActivityForResult(this, SelectMemberFromOrganizationActivity.class,requestCode,bundle);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the summary after a child screen closes, because selections are kept in
        // SelectMemberManage rather than passed back in the Intent.
        if (selectType != 0) {
            rlytSelect.setVisibility(View.VISIBLE);
            setViewStatus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }


    private void setViewStatus() {
        ArrayList selectGroupMemberList = SelectMemberManage.getSelectedIDList();
        ArrayList<String> saveDepID = SelectMemberManage.getSubDepIdList();
        int memberCount = 0;

        // memberCount adds the sizes of all non-empty member lists in the sub-department map. Null
        // or empty lists add nothing.
        for (Map.Entry<String, ArrayList<OrgStrMemberItemTmp>> stringArrayListEntry : SelectMemberManage.getSubDepMemberMap().entrySet()) {
            ArrayList<OrgStrMemberItemTmp> arrayList = stringArrayListEntry.getValue();
            if (arrayList != null && arrayList.size() > 0) {

                memberCount += arrayList.size();
            }
        }
        // size is the number of saved sub-department IDs, or 0 when that list is null.
        int size = 0;
        if (saveDepID == null) {
            size = 0;
        } else {

            size = saveDepID.size();
        }

        // With no members and no departments, OK is greyed out and made unclickable. Any selection
        // makes it green and clickable again.
        if (selectGroupMemberList == null || selectGroupMemberList.size() <= 0) {
            if (size == 0) {
                tvSelectNum.setText("");
                tvOk.setClickable(false);
                tvOk.setBackgroundResource(R.drawable.bg_button_gray);
            } else {
                tvSelectNum.setText(String.valueOf(memberCount) + "人（部门" + String.valueOf(size) + "个）");
                tvOk.setClickable(true);
                tvOk.setOnClickListener(this);
                tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);
            }
        } else {

            if (size == 0) {
                tvSelectNum.setText(String.valueOf(selectGroupMemberList.size()) + "人");
                tvOk.setClickable(true);
                tvOk.setOnClickListener(SelectProjectTeamBranchActivity.this);
                tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);
            } else {
                // Example: 3 selected members and two departments holding 4 and 1 members give
                // memberCount 5 and size 2, so the label shows 8 people and 2 departments.
                tvSelectNum.setText(String.valueOf(selectGroupMemberList.size() + memberCount) + "人（部门" + String.valueOf(size) + "个）");
                tvOk.setClickable(true);
                tvOk.setOnClickListener(SelectProjectTeamBranchActivity.this);
                tvOk.setBackgroundResource(R.drawable.select_shape_bg_green);
            }
        }
    }
}
