/*
 * Offers a choice between creating a project team and creating a company team, opening
 * WorkGroupCreateActivity or CompanyCreateActivity.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.workgroupcreate;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

import com.alrilin.shinelibrary.utils.IntentUtils;

/**
 * 创建团队
 */
public class TeamCreateActivity extends BaseExtActivity  {


    /**
     * Called from a debounced click listener on the project-team row.
     */
    @OnClick(R.id.rlyt_create_project_team)
    void createProjectTeam(){
        // Both handlers send the same bundle, with operateType set to 0. Only the destination
        // class differs.
        Bundle bundle = new Bundle();
        bundle.putInt("operateType",0);
        IntentUtils.showActivity(this, WorkGroupCreateActivity.class, bundle);
    }
    @OnClick(R.id.rlyt_create_company_team)
    void createCompanyTeam(){
        Bundle bundle = new Bundle();
        bundle.putInt("operateType",0);
        IntentUtils.showActivity(this, CompanyCreateActivity.class, bundle);
    }


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_team_create);
    }


    @Override
    protected View getHeaderView() {
        return null;
    }

}
