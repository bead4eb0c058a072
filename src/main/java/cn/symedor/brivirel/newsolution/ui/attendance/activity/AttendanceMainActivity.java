/*
 * Hosts the attendance screen, where three tab fragments (punch card, statistics, manage) share
 * one FrameLayout and a RadioGroup switches between them. Each fragment is created on first use
 * and is then hidden or shown, not replaced. initComponent runs initView and then initData.
 * initData starts two background requests, an admin check and a group-rule fetch, whose results
 * return on the main thread through handler. There the rule is stored and passed to the punch-card
 * fragment, and the manage tab is hidden for non-admins. onActivityResult passes results only to
 * fragments that are not hidden.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.fragment.AttendanceManageFragment;
import cn.symedor.brivirel.newsolution.ui.attendance.fragment.AttendancePunchcardFragment;
import cn.symedor.brivirel.newsolution.ui.attendance.fragment.AttendanceStatisticsFragment;
import cn.symedor.brivirel.newsolution.ui.attendance.message.TopMessageManager;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceNetWorkManage;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.FieldServiceSetBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.JudgeModelManageResponseBean;
import cn.symedor.brivirel.newsolution.ui.webview.JSMethodName;
import cn.symedor.brivirel.newsolution.ui.webview.JumpJsWebViewHelper;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.VersionUIConfig;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * 考勤入口界面 activity***/
public class AttendanceMainActivity extends BaseExtActivity{

    /**
     * Message.what codes read by handler: 1 carries the group-rule response and 2 carries the
     * admin-check response.
     */
    public static final int CODE_GET_ATTENDANCE_RULE = 1;
    public static final int CODE_GET_ATTENDANCE_MANAGE = 2;

    @BindView(R.id.tv_title)
    TextView tvTitle;                               // title标题
    @BindView(R.id.btn_export_report)
    Button btnExportReport;                        // 导出报表
    @BindView(R.id.fl_attendance)
    FrameLayout flAttendance;                       // R.fl_attendance
    @BindView(R.id.rg_attendance)
    RadioGroup rgAttendance;                        // radioGroup
    @BindView(R.id.rb_attendance_punchcard)
    RadioButton rbAttendancePunchcard;              // 打卡
    @BindView(R.id.rb_attendance_statistics)
    RadioButton rbAttendanceStatistics;             // 统计
    @BindView(R.id.rb_attendance_manage)
    RadioButton rbAttendanceManage;                 // 管理
    @BindView(R.id.ibtn_help_system)
    ImageButton ibtnHelpSystem;                     // 帮助系统
    /**
     * Each fragment reference is null until the fragment is created or found by tag; hideFrament
     * and onActivityResult skip the null ones.
     */
    private AttendancePunchcardFragment attendancePunchcardFragment;                  // 打卡Fragment
    private AttendanceStatisticsFragment attendanceStatisticsFragment;                  // 统计Fragment
    private AttendanceManageFragment attendanceManageFragment;                        // 管理Fragment
    /**
     * Built once in initView from the launch ids and given as arguments to every tab fragment.
     */
    private Bundle bundle;
    /**
     * Reassigned with a fresh transaction on each tab change, because a committed transaction
     * cannot be committed again.
     */
    private FragmentTransaction transaction;
    private FragmentManager manager;

    /**
     * 是不是管理员***/
    private int isAdmin;

    // data
    private int companyType;
    /**
     * clientID and groupID are set by initBundle and stay null when the launch bundle is absent;
     * every network request and the help jump use them.
     */
    private String clientID;
    private String groupID;

    // 考勤规则
    private ReponseBean attendanceRuleReponseBean;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendance_main);
    }


    /**
     * Stays 0 until an admin-check response with success status is handled; it also stays 0 if the
     * request returns null.
     */
    public int getIsAdmin() {
        return isAdmin;
    }


    public TextView getTitleView() {
        return tvTitle;
    }

    public Button getExportReport() {
        return btnExportReport;
    }


    /**
     * Null until the rule response arrives; only non-null responses are posted to handler, so a
     * failed request leaves it null.
     */
    public ReponseBean getAttendanceRuleReponseBean() {
        return attendanceRuleReponseBean;
    }

    /**
     * getInt returns 0 for a missing key, so companyType is 0 when it is absent; a null bundle
     * leaves all three fields at their defaults.
     */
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
    protected View getHeaderView() {
        return null;
    }

    /**
     * initView runs before initData, so the punch-card fragment normally exists by the time the
     * rule response reaches the handler.
     */
    @Override
    public void initComponent() {

        super.initComponent();
        initView();
        initData();
    }


    /**
     * description:初始化视图***/
    private void initView() {

        // Copies the three launch values into one bundle so every tab fragment starts with the
        // same ids.
        bundle = new Bundle();
        bundle.putString("clientID", clientID);
        bundle.putString("groupID", groupID);
        bundle.putInt("companyType", companyType);

        // After the activity is recreated, the FragmentManager restores added fragments, and
        // looking them up by tag stops each tab from being added a second time under the same tag.
        manager = getSupportFragmentManager();
        attendancePunchcardFragment = (AttendancePunchcardFragment) manager.findFragmentByTag("punchcard");
        attendanceStatisticsFragment = (AttendanceStatisticsFragment) manager.findFragmentByTag("statistics");
        attendanceManageFragment = (AttendanceManageFragment) manager.findFragmentByTag("manage");
        // The punch-card tab is added up front, unless restored with the activity, without waiting
        // for a radio click; hideFrament hides any other restored fragment.
        if (attendancePunchcardFragment == null) {
            transaction = manager.beginTransaction();
            hideFrament(transaction);
            attendancePunchcardFragment = new AttendancePunchcardFragment();
            attendancePunchcardFragment.setArguments(bundle);
            transaction.add(R.id.fl_attendance, attendancePunchcardFragment, "punchcard");
            transaction.commit();
        }

        // 设置选中改变监听
        rgAttendance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int index) {
                transaction = manager.beginTransaction(); // must be new FragmentTransaction
                // Hides every existing fragment first, so only the chosen tab is visible once the
                // transaction commits.
                hideFrament(transaction);
                // index is the id of the checked button. Each case shows its fragment if it
                // already exists; otherwise it creates the fragment with the shared bundle and
                // adds it under the same tag initView searches for. The punch-card and manage
                // cases hide the export button, and the statistics and manage cases set the title.
                switch (index) {
                    case R.id.rb_attendance_punchcard:
                        btnExportReport.setVisibility(View.GONE);
                        if (attendancePunchcardFragment == null){
                            attendancePunchcardFragment = new AttendancePunchcardFragment();
                            attendancePunchcardFragment.setArguments(bundle);
                            transaction.add(R.id.fl_attendance, attendancePunchcardFragment, "punchcard");
                        }else{
                            transaction.show(attendancePunchcardFragment);
                        }
                        break;
                    case R.id.rb_attendance_statistics:
                        tvTitle.setText("统计");
                        if (attendanceStatisticsFragment == null){
                            attendanceStatisticsFragment = new AttendanceStatisticsFragment();
                            attendanceStatisticsFragment.setArguments(bundle);
                            transaction.add(R.id.fl_attendance, attendanceStatisticsFragment, "statistics");
                        }else {
                            transaction.show(attendanceStatisticsFragment);
                        }
                        break;
                    case R.id.rb_attendance_manage:
                        tvTitle.setText("管理");
                        btnExportReport.setVisibility(View.GONE);
                        if (attendanceManageFragment == null){
                            attendanceManageFragment = new AttendanceManageFragment();
                            attendanceManageFragment.setArguments(bundle);
                            transaction.add(R.id.fl_attendance, attendanceManageFragment, "manage");
                        }else{
                            transaction.show(attendanceManageFragment);
                        }
                        break;
                }
                // One commit applies the hide, show, and add steps together.
                transaction.commit();
            }
        });

        // 帮助系统的UI
        if (!VersionUIConfig.isUseHelp)
            ibtnHelpSystem.setVisibility(View.GONE);
    }

    /**
     * Called from the debounced click listener set in the ViewBinder; it passes the ids and the
     * attendance module index to the help web view.
     */
    @OnClick(R.id.ibtn_help_system)
    void jumpHelpSystem() {
        // 跳转到帮助系统
        JumpJsWebViewHelper.jumpHelpSystem(this, clientID, groupID, "", "classifyDetail", JSMethodName.HELP_SYSTEM_MODULE_INDEX.INDEX_ATTENDANCE.getValue(), "");
    }


    /**
     * Only queues hide operations for the fragments that exist; the caller must commit the
     * transaction.
     */
    private void hideFrament(FragmentTransaction transaction) {

        if (attendancePunchcardFragment != null)
            transaction.hide(attendancePunchcardFragment);

        if (attendanceStatisticsFragment != null)
            transaction.hide(attendanceStatisticsFragment);

        if (attendanceManageFragment != null)
            transaction.hide(attendanceManageFragment);
    }

    /**
     * Results are sent only to fragments that are currently shown; since tab switches hide the
     * rest, usually one fragment receives each result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if(attendancePunchcardFragment != null) {
            if (!attendancePunchcardFragment.isHidden())
                attendancePunchcardFragment.onActivityResult(requestCode, resultCode, data);
            else
                XLog.i("AttendancePunchcardFragment is hidden");
        }
        if(attendanceStatisticsFragment != null) {
            if (!attendanceStatisticsFragment.isHidden())
                attendanceStatisticsFragment.onActivityResult(requestCode, resultCode, data);
            else
                XLog.i("AttendanceStatisticsFragment is hidden");
        }

        if(attendanceManageFragment != null) {
            if (!attendanceManageFragment.isHidden())
            {
                // 新的外勤地点
                if(resultCode == RESULT_OK && requestCode == AttendanceConstant.REQUEST_CODE_FIELD_ATTENDANCE_SET)
                {
                    // When the manage tab is visible and a field-attendance setting returns
                    // RESULT_OK, the FieldServiceSetBean from the "fieldServiceSetBean" extra goes
                    // to the punch-card fragment, and the manage fragment is skipped; any other
                    // result goes to the manage fragment.
                    FieldServiceSetBean fieldServiceSetBean = (FieldServiceSetBean) data.getSerializableExtra("fieldServiceSetBean");
                    if(attendancePunchcardFragment != null)
                    {
                        attendancePunchcardFragment.setDieldServiceSetData(fieldServiceSetBean);
                    }
                }
                else
                    attendanceManageFragment.onActivityResult(requestCode, resultCode, data);
            }
            else
                XLog.i("AttendanceManageFragment is hidden");
        }

        // Only logs for this request code and changes no state.
        if(requestCode == AttendanceConstant.REQUEST_CODE_FIELD_ATTENDANCE_SET)
        {
            // 新的外勤地点
            XLog.d("===========");
        }

    }


    /**
     * Both requests start one after the other without waiting, so their responses can reach
     * handler in either order.
     */
    private void initData()
    {
        // 关闭弹出框
        TopMessageManager.dismissCustom();

        // 获取是不是管理员
        getIsAttendanceManager();

        // 获取考勤规则
        getAttendanceRule();
    }

    // 先查询下是不是管理员
    private void getIsAttendanceManager()
    {
        // The network call runs on the shared IO executor off the main thread; a null response
        // sends nothing, so isAdmin stays 0 and the manage button keeps its current visibility.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                ReponseBean originBean = AttendanceNetWorkManage.getInstance().isAttendanceManager(clientID, groupID, AttendanceConstant.MODEL_TYPE_ATTENDANCE);
                if(originBean != null)
                {
                    if(handler == null)
                        return;

                    // Message.obtain takes a message from the system pool; the response travels in
                    // obj and the code in what.
                    Message msg = Message.obtain();
                    msg.obj = originBean;
                    msg.what = CODE_GET_ATTENDANCE_MANAGE;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    // 获取考勤规则
    private void getAttendanceRule()
    {
        // The dialog opened here is closed by handler when a response arrives, or by the posted
        // runnable when the request returns null.
        DialogTool.showLoadingDialog(this,"加载中...",true);
        // The rule request accepts a list of group ids; here the list holds only the current
        // groupID.
        final ArrayList<String> groupIDList = new ArrayList<>();
        groupIDList.add(groupID);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {

                ReponseBean originBean = AttendanceNetWorkManage.getInstance().getAttendanceGroupRuleInfo(clientID, groupIDList);
                if(originBean != null)
                {
                    if(handler == null)
                        return;

                    Message msg = Message.obtain();
                    msg.obj = originBean;
                    msg.what = CODE_GET_ATTENDANCE_RULE;
                    handler.sendMessage(msg);
                }
                else if(handler != null)
                {
                    // On a null response the dismissal is posted to handler, so the dialog is
                    // closed on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogTool.dismissLoadingDialog();
                        }
                    });
                }
            }
        });
    }

    /**
     * Created with no Looper argument during activity construction, so it runs on the thread that
     * builds the activity, the main thread; the background runnables use it to return results
     * there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what)
            {
                case CODE_GET_ATTENDANCE_RULE:
                {
                    // The response is stored without checking its status and passed to the
                    // punch-card fragment if that exists; fragments can read it later through
                    // getAttendanceRuleReponseBean.
                    attendanceRuleReponseBean = (ReponseBean) msg.obj;
                    DialogTool.dismissLoadingDialog();
                    if(attendancePunchcardFragment != null)
                        attendancePunchcardFragment.setAttendanceRuleData(attendanceRuleReponseBean);
                }
                break;
                case CODE_GET_ATTENDANCE_MANAGE:
                {
                    ReponseBean originBean = (ReponseBean) msg.obj;
                    // Only a success status is read further; the result object is then cast to
                    // JudgeModelManageResponseBean and logged as JSON.
                    if (originBean.getStatus() == AttendanceConstant.REQUEST_SUCC)
                    {
                        JudgeModelManageResponseBean responseBean = (JudgeModelManageResponseBean) originBean.getResultObject();
                        String content = GsonUtils.toJson(responseBean);

                        XLog.i("- GET_ATTENDANCE_MANAGE -");
                        XLog.json(content);

                        // A value of 0 hides the manage button and any other value shows it; for
                        // example, isAdmin = 1 makes rbAttendanceManage VISIBLE.
                        isAdmin = responseBean.getIsAdmin();
                        if(isAdmin == 0)
                        {
                            // 不是管理员 需要隐藏管理的按钮
                            if(rbAttendanceManage != null)
                                rbAttendanceManage.setVisibility(View.GONE);
                        }
                        else
                        {
                            // 管理员 显示管理按钮
                            if(rbAttendanceManage != null)
                                rbAttendanceManage.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // 网络请求失败 error
                        XLog.e("- 管理员判断的网络请求失败 -");
                    }

                }
                break;
                // Unknown message codes reach this branch and also dismiss the loading dialog.
                default:
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };
}
