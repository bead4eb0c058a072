/*
 * Shows one project department's name above two rows, project and labour service. Each row reopens
 * OrganizationShowActivity with the launch extras plus a labour flag of 0 or 1. callActivity is
 * the entry point: it builds the extras and either opens this screen or goes straight to
 * OrganizationShowActivity. initComponent writes to groupNameTv, so it relies on setRootView
 * having already bound the views.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;

import java.util.ArrayList;

public class OrganizationBranchShowActivity extends BaseExtActivity {
    @BindView(R.id.tv_group_name)
    TextView groupNameTv;

    public static void callActivity(Activity activity, String currentClientID, String projectDepartmentID, String projectDepartmentName, int adminLevel, int companyType) {
        Intent intent = new Intent();
        // Only companyType 0 with VersionUIConfig.isUseLabour on lands here. For example,
        // companyType 1, or the flag off, opens OrganizationShowActivity directly with the same
        // extras.
        intent.setClass(activity, companyType == 0 && VersionUIConfig.isUseLabour ? OrganizationBranchShowActivity.class : OrganizationShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("currentClientID", currentClientID);
        bundle.putString("projectDepartmentID", projectDepartmentID);
        bundle.putInt("adminLevel", adminLevel);

        // The name list starts with the department's own name as its single entry.
        ArrayList<String> branchAllNameList = new ArrayList<>();
        branchAllNameList.add(projectDepartmentName);

        bundle.putSerializable("branchAllNameList", branchAllNameList);
        bundle.putString("projectDepartmentName", projectDepartmentName);
        //0：工程单位   1：劳务单位
        bundle.putInt("companyType", companyType);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orgstr_show_branch);
        ButterKnife.bind(this);
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Relies on the projectDepartmentName extra that callActivity puts into the launch bundle.
        String projectDepartmentName = getIntent().getExtras().getString("projectDepartmentName");
        groupNameTv.setText(projectDepartmentName);
    }

    @OnClick(R.id.rlyt_project)
    void projectClick(){
        // Forwards every launch extra plus labour=0 so the next screen knows which row was picked;
        // labourClick does the same with 1.
        Bundle bundle = getIntent().getExtras();
        bundle.putInt("labour",0);
        IntentUtils.showActivity(this, OrganizationShowActivity.class, bundle);
    }

    @OnClick(R.id.rlyt_labour_service)
    void labourClick(){
        Bundle bundle = getIntent().getExtras();
        bundle.putInt("labour",1);
        IntentUtils.showActivity(this, OrganizationShowActivity.class, bundle);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
