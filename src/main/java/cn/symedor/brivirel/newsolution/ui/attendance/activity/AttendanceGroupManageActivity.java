/*
 * Activity that only sets the attendance group maintenance layout and supplies no header view.
 * Everything else comes from BaseExtActivity.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;

//群考勤组维护
public class AttendanceGroupManageActivity extends BaseExtActivity {
    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendance_group_manage);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }
}
