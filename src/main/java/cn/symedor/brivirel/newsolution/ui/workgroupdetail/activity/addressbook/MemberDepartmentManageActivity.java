/*
 * A screen that only sets activity_member_department_manage as its content and supplies no header
 * view; it adds no other behavior to BaseExtActivity.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.addressbook;

import android.os.Bundle;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

public class MemberDepartmentManageActivity extends BaseExtActivity {

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_department_manage);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
