/*
 * Shows attendance statistics grouped by project for the filter it is launched with, and offers an
 * export screen for the same filter. initBundle copies the filter out of the incoming bundle.
 * initComponent then builds the list adapter and sends the statistics request. The request is
 * posted asynchronously, and its callback hands the parsed result to the adapter together with the
 * time range and time type. Every failure ends in a toast. exportReport opens
 * AttendanceExportReportActivity with the same IDs and range.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.tools.NetworkUtils;
import cn.symedor.brivirel.newsolution.ui.attendance.adapter.StatisticsProjectAdapter;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.PunchcardStatisticsProjectRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.PunchcardStatisticsProjectResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 描述：统计项目统计详情界面
 */
public class AttendanceStatisticsProjectDetailActivity extends BaseExtActivity {

    @BindView(R.id.lv_punch_statistics_project)
    ListView lvPunchStatisticsProject;
    @BindView(R.id.btn_export_report)
    Button btnExportReport;

    /**
     * These filter fields are filled only in initBundle and are sent unchanged with the request.
     * If the bundle was null, the strings and the list stay null and the numbers stay 0.
     */
    private String groupID;
    private String clientID;
    private ArrayList<String> attendanceIDList;
    private int timeType;
    private long startTime;
    private long endTime;

    /**
     * Created in initView before the request starts, because the async callback writes the result
     * straight into it.
     */
    private StatisticsProjectAdapter statisticsProjectAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendance_statistics_project_detail);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            clientID = bundle.getString("clientID");
            groupID = bundle.getString("groupID");
            attendanceIDList = bundle.getStringArrayList("attendanceIDList");
            startTime = bundle.getLong("startTime");
            endTime = bundle.getLong("endTime");
            timeType = bundle.getInt("timeType");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // initView must run first, because getProjectStatisticsData's callback uses
        // statisticsProjectAdapter, and the adapter is null until initView creates it.
        initView();
        initData();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    private void initView() {
        // The adapter gets clientID and groupID up front. It holds no rows until setData is called
        // from the request callback.
        statisticsProjectAdapter = new StatisticsProjectAdapter(this, clientID, groupID);
        lvPunchStatisticsProject.setAdapter(statisticsProjectAdapter);
        statisticsProjectAdapter.notifyDataSetChanged();
    }

    private void initData() {
        getProjectStatisticsData();
    }

    @OnClick(R.id.btn_export_report)
    void exportReport() {
        Bundle bundle = new Bundle();
        bundle.putString("clientID", clientID);
        bundle.putString("groupID", groupID);
        bundle.putStringArrayList("attendanceIDList", attendanceIDList);
        bundle.putLong("startTime", startTime);
        // The export screen gets endTime minus one millisecond. For example, an endTime of
        // 86400000 is sent as 86399999, while startTime goes through unchanged. timeType is not
        // forwarded.
        bundle.putLong("endTime", endTime-1);
        IntentUtils.showActivity(this, AttendanceExportReportActivity.class, bundle);
    }

    // 获取本项目考勤统计请求
    private void getProjectStatisticsData() {
        // With no network the method returns before the loading dialog is shown, so there is
        // nothing to dismiss and the list stays empty.
        if (!NetworkUtils.isNetworkAvailable(UnionApplication.getContext())) {
            ToastUtils.showShort("网络不可用，请检查");
            return;
        }
        // Each path that follows dismisses this dialog: both branches of onResult and the catch
        // block.
        DialogTool.showLoadingDialog(this, "加载中...", true);
        PunchcardStatisticsProjectRequestBean requestBean = new PunchcardStatisticsProjectRequestBean
                .Builder()
                .withClientID(clientID)
                .withGroupID(groupID)
                .withAttendanceIDList(attendanceIDList)
                .withStartTime(startTime)
                .withEndTime(endTime)
                .withTimeType(timeType)
                .build();
        // The response handler parses the result object as a
        // PunchcardStatisticsProjectResponseBean, which is why onResult can cast it.
        Type type = JSONResponseHandler.makeSubEntityType(PunchcardStatisticsProjectResponseBean.class);
        XZPostBuilder builder = new XZPostBuilder();

        try {
            builder.addRequestURL("attendance/punch/statistics")
                    .addJsonData(requestBean)
                    .addTag(this)
                    .asyncRequest(new JSONResponseHandler(type) {
                        @Override
                        public void onResult(boolean success, ReponseBean response) {
                            DialogTool.dismissLoadingDialog();
                            if (success) {
                                PunchcardStatisticsProjectResponseBean resultObject = (PunchcardStatisticsProjectResponseBean) response.getResultObject();
                                // The adapter receives the time range and timeType along with the
                                // result, the same values that were sent in the request.
                                statisticsProjectAdapter.setData(resultObject, startTime, endTime, timeType);
                            } else {
                                ToastUtils.showShort("请求失败,请稍后再试");
                            }
                        }
                    });
        } catch (XZHTTPException e) {
            // This handles an XZHTTPException thrown while the request is being set up or
            // dispatched. The log joins the error code and the message with no separator.
            ToastUtils.showShort("请求失败,请稍后再试");
            DialogTool.dismissLoadingDialog();
            XLog.e("获取考勤项目统计接口异常", e.getErrCode() + e.getErrMsg());
        }
    }
}
