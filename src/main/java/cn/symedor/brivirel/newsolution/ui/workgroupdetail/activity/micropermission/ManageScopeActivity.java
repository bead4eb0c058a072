/*
 * Shows three manage-scope rows. The first row clicked sends its scope code back to the caller in
 * the "manageScope" extra with RESULT_OK and closes the screen. MicroPermissionDetailActivity
 * starts it with REQUEST_CODE_MANAGER_SCOPE and reads the code in onActivityResult.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.micropermission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

/**
 * @ClassName ManageScopeActivity
 * @Description 管理范围，全公司/本部门以及下级部门/特定部门
 */

public class ManageScopeActivity extends BaseExtActivity {

    public static void callActivity(Activity activity, int code) {
        Intent intent = new Intent(activity, ManageScopeActivity.class);
        activity.startActivityForResult(intent, code);
    }

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_permission_manage_scope);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_all_company, R.id.rl_current_dept, R.id.rl_given_dept})
    void viewClick(View view) {
        int id = view.getId();

        // Codes are 1 for the whole company, 2 for own department and below, and 3 for given
        // departments. An unmatched id keeps 0, which the caller's save check treats as no scope
        // chosen.
        int range = 0;
        switch (id) {
            case R.id.rl_all_company:
                range = 1;
                break;
            case R.id.rl_current_dept:
                range = 2;
                break;
            case R.id.rl_given_dept:
                range = 3;
                break;
        }
        Intent intent = new Intent();
        intent.putExtra("manageScope", range);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
