/*
 * Shows the attendance management screen as three rows, each opening a different settings
 * activity. onAttach reads clientID, groupID and companyType from the fragment arguments.
 * onCreateView inflates the layout once and binds the rows, and onActivityCreated makes the
 * fragment their click handler. onClick packs the three values into a Bundle for the target
 * activity, and onDestroyView releases the bindings.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceAuthorizationSetActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceGroupManageActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.FieldAttendanceSetActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.xlog.XLog;

/**
 * @Description: 管理界面
 */
public class AttendanceManageFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.rlyt_attendance_group_manage)
    RelativeLayout rlytAttendanceGroupManage;
    @BindView(R.id.rlyt_field_attendance_set)
    RelativeLayout rlytFieldAttendanceSet;
    @BindView(R.id.rlyt_attendance_authorization_set)
    RelativeLayout rlytAttendanceAuthorizationSet;
    Unbinder unbinder;
    private View view;
    private Activity activity;
    private String clientID;
    private String groupID;//企业id
    private int companyType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity and kept for starting activities, so attaching to a
        // non-Activity context throws ClassCastException.
        activity = (Activity) context;

        // Arguments must be set before the fragment is attached, since a null getArguments()
        // throws here. Missing keys give null strings and 0 for companyType.
        clientID = getArguments().getString("clientID");
        groupID = getArguments().getString("groupID");
        companyType = getArguments().getInt("companyType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so a later onCreateView reuses it and
        // only binds the fields again.
        if (view == null){
            view = inflater.inflate(R.layout.layout_attendance_manage,container,false);
        }

        unbinder = ButterKnife.bind(AttendanceManageFragment.this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the bound row fields are already filled when listeners
        // are attached.
        rlytAttendanceGroupManage.setOnClickListener(AttendanceManageFragment.this);
        rlytFieldAttendanceSet.setOnClickListener(AttendanceManageFragment.this);
        rlytAttendanceAuthorizationSet.setOnClickListener(AttendanceManageFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        XLog.i("AttendanceManageFragment is ：" + String.valueOf(hidden));
    }

    @Override
    public void onClick(View view) {
        // The Bundle is built before the switch on every click, but the group-manage branch starts
        // its activity without it.
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);
        bundle.putString("groupID", groupID);
        bundle.putInt("companyType", companyType);

        switch (view.getId()) {
            case R.id.rlyt_attendance_group_manage://考勤组管理
                IntentUtils.showActivity(activity, AttendanceGroupManageActivity.class);
                break;
            case R.id.rlyt_field_attendance_set://外勤设置
                // Only this row starts its activity for a result, identified by
                // REQUEST_CODE_FIELD_ATTENDANCE_SET.
                IntentUtils.showActivityForResult(activity, FieldAttendanceSetActivity.class,AttendanceConstant.REQUEST_CODE_FIELD_ATTENDANCE_SET,bundle);
                break;
            case R.id.rlyt_attendance_authorization_set://考勤授权
                IntentUtils.showActivity(activity, AttendanceAuthorizationSetActivity.class,bundle);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound row fields while the cached view survives, and the next onCreateView
        // binds it again.
        unbinder.unbind();
    }
}
