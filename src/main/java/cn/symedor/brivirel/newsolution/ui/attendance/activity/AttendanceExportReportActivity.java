/*
 * Lets the user choose a start date, an end date and a set of members for an attendance report
 * export. The initial range and IDs come from the bundle. The two date fields open a bottom
 * year-month-day dialog, and a pick there rewrites startTime or endTime. The member field opens
 * the organization member picker, whose result is read back in onActivityResult, and the export
 * button checks the range. A picked start is stored at 00:00:00:000 and a picked end at
 * 23:59:59:999 of its day.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.common.ui.dialog.ChangeYMDDialog;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.organization.orgstrmanager.SelectMemberManage;
import cn.symedor.brivirel.newsolution.ui.workgroupdetail.activity.selectmember.SelectMemberFromOrganizationActivity;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;

import java.util.ArrayList;

//导出考勤报表
public class AttendanceExportReportActivity extends BaseExtActivity {

    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.tv_select_member_num)
    TextView tvSelectMemberNum;
    @BindView(R.id.btn_export_report)
    Button btnExportReport;

    private String clientID;
    private String groupID;
    private ArrayList<String> attendanceIDList;
    /**
     * Starts empty in initData and is replaced by the picker's result in onActivityResult. An
     * empty list is shown as all members.
     */
    private ArrayList<String> selectClientIDList;
    /**
     * Identifies the member picker's result in onActivityResult.
     */
    public final static int REQUEST_CODE_SELECT_GROUP_MEMBER = 11012;


    /**
     * Millisecond bounds of the report range, compared in exportReport.
     */
    private long startTime;
    private long endTime;


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendance_export_report);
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
            //选择的要查询考勤的群的ID
            attendanceIDList = bundle.getStringArrayList("attendanceIDList");
            startTime = bundle.getLong("startTime");
            endTime = bundle.getLong("endTime");
        }
    }


    @Override
    public void initComponent() {
        super.initComponent();
        initData();

    }

    private void initData() {
        // Shows the bundle times as year-month-day text. The member label starts at "all" because
        // the selection starts empty.
        String start = DateUtils.getDate(startTime, DateUtils.FORMAT_YMD);
        String end = DateUtils.getDate(endTime, DateUtils.FORMAT_YMD);

        //开始日期
        tvStartDate.setText(start);
        //结束日期
        tvEndDate.setText(end);


        //选择的成员的ClientID
        selectClientIDList = new ArrayList<>();

        //选择的人员数
        tvSelectMemberNum.setText("全部");


    }


    @OnClick(R.id.tv_start_date)
    void startDateSet() {
        // The dialog opens on the current start date and the listener is attached after it is
        // shown. A pick sets startTime to the first millisecond of the picked day.
        ChangeYMDDialog changeYMDDialog = selectDateDialog(startTime);
        changeYMDDialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                // month and day are joined exactly as the dialog passes them, so both the label
                // and the parsed time depend on the dialog's formatting.
                String result = year + "-" + month + "-" + day;
                String resultStart = result + " " + "00:00:00:000";
                startTime = DateUtils.getTimeInMillis(resultStart, DateUtils.FORMAT_FULL);
                tvStartDate.setText(result);
            }
        });
    }

    @OnClick(R.id.tv_end_date)
    void endDateSet() {
        // Same flow as the start date, except the time is set to the last millisecond of the
        // picked day.
        ChangeYMDDialog changeYMDDialog = selectDateDialog(endTime);
        changeYMDDialog.setBirthdayListener(new ChangeYMDDialog.OnBirthListener() {
            @Override
            public void onClick(String year, String month, String day) {
                String result = year + "-" + month + "-" + day;
                String resultStart = result + " " + "23:59:59:999";
                endTime = DateUtils.getTimeInMillis(resultStart, DateUtils.FORMAT_FULL);
                tvEndDate.setText(result);
            }
        });
    }

    //选择人员
    @OnClick(R.id.tv_select_member_num)
    void selectMemberNum() {
        // Passes the current selection, along with two new empty lists, to the shared
        // SelectMemberManage state before starting the picker. The result returns under
        // REQUEST_CODE_SELECT_GROUP_MEMBER.
        ArrayList<String> disableSelectClientIDList = new ArrayList<>();
        ArrayList<String> leaveOrTransferClientList = new ArrayList<>();
        SelectMemberManage.setJumpSelectMemberData(clientID, groupID, groupID, 0, 1, 1, true, false, false, 0, selectClientIDList, disableSelectClientIDList, leaveOrTransferClientList);
        IntentUtils.showActivityForResult(this, SelectMemberFromOrganizationActivity.class, REQUEST_CODE_SELECT_GROUP_MEMBER);
    }


    @OnClick(R.id.btn_export_report)
    void exportReport() {
        // Equal times also fail. The limit 2678400000 ms is 31 × 86,400,000 ms. A start of day 1
        // at 00:00:00:000 and an end of day 31 at 23:59:59:999 differ by 2678399999 and pass,
        // while ending on day 32 fails.
        if (endTime <= startTime) {
            ToastUtils.showShort("开始时间应小于结束时间");
        } else if (endTime - startTime >= 2678400000L) {//31天
            ToastUtils.showShort("开始时间和结束时间的最大跨度为31天");
        } else {
            ToastUtils.showShort("调考勤报表接口");
        }
    }


    /**
     * Builds, positions and shows the date dialog, preset to the given time's year, month and day.
     * It returns the dialog so callers can attach a listener afterwards.
     */
    private ChangeYMDDialog selectDateDialog(long milliSeconds) {
        ChangeYMDDialog changeYMDDialog = new ChangeYMDDialog(this);
        Window dialogWindow = changeYMDDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialog_bottom_style);
        changeYMDDialog.setLimitType("");

        String y = DateUtils.getDate(milliSeconds, DateUtils.FORMAT_Y);
        String m = DateUtils.getDate(milliSeconds, DateUtils.FORMAT_M);
        String d = DateUtils.getDate(milliSeconds, DateUtils.FORMAT_d);
        changeYMDDialog.setDate(y, m, d);
        changeYMDDialog.show();
        return changeYMDDialog;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the picker keeps the previous selection and
        // label.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_SELECT_GROUP_MEMBER://选择群成员
                        //选择的人员
                        selectClientIDList = SelectMemberManage.getMemberSelectedIDList();
                        // Three selected IDs show 3 followed by the person suffix. A null or empty
                        // list resets the label to "all".
                        if (selectClientIDList != null && selectClientIDList.size() > 0) {
                            tvSelectMemberNum.setText(selectClientIDList.size() + "人");
                        } else {
                            tvSelectMemberNum.setText("全部");
                        }
                        break;
                }
                break;
        }
    }
}
