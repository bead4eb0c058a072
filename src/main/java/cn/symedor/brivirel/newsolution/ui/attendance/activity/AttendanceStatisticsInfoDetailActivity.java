/*
 * Lists the people who fall into one attendance status for one statistics period, using the
 * serialized itemDataList from the launch bundle. initData picks the layout from the span endTime
 * − startTime. A span under one day uses adapter mode 0 with no header. Longer spans add a header
 * with the date range or month, the status name and the head count, and use mode 1. The adapter
 * calls back into onItemDetail, which opens AttendanceStatisticsUserDetailActivity for one person
 * and one period.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.adapter.StatisticsInfoDetailAdapter;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnItemDetailAction;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.StatisticsProjectBean;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;

import java.util.ArrayList;

// 统计每条数据的详情信息
public class AttendanceStatisticsInfoDetailActivity extends BaseExtActivity implements OnItemDetailAction {

    // data start
    private String clientID;
    private String groupID;
    private long startTime; // 该条数据统计的起始时间
    private long endTime; // 该条数据统计的结束时间
    private int timeType; // 时间类型
    private int position; // 考勤状态
    private ArrayList<StatisticsProjectBean> itemDataList; // 该考勤状态的数据
    // data end

    @BindView(R.id.lv_statistics_date_list)
    ListView lvStatisticsDateList; // 统计打卡记录数据的列表
    private View mineHeaderView;
    private StatisticsInfoDetailAdapter statisticsInfoDetailAdapter;

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendance_statistics_info_detail);
    }

    /**
     * Missing keys leave the longs and ints at 0 and the strings null; itemDataList is an
     * unchecked cast of the serialized extra and is null when that extra is absent.
     */
    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);

        if (bundle != null) {
            clientID = bundle.getString("clientID");
            groupID = bundle.getString("groupID");
            startTime = bundle.getLong("startTime");
            endTime = bundle.getLong("endTime");
            timeType = bundle.getInt("timeType");
            position = bundle.getInt("position");
            itemDataList = (ArrayList<StatisticsProjectBean>) bundle.getSerializable("itemDataList");
        }
    }

    /**
     * Keeps this screen's clientID, groupID, time window and timeType, and adds the attendanceID
     * and viewClientID of the chosen item for the next screen.
     */
    @Override
    public void onItemDetail(String attendanceID, String viewClientID) {

        Bundle timeBundle = new Bundle();
        timeBundle.putString("clientID", clientID);
        timeBundle.putString("viewClientID", viewClientID);
        timeBundle.putString("groupID", groupID);
        timeBundle.putString("attendanceID", attendanceID);
        timeBundle.putLong("startTime", startTime);
        timeBundle.putLong("endTime", endTime);
        timeBundle.putInt("timeType", timeType);

        IntentUtils.showActivity(AttendanceStatisticsInfoDetailActivity.this, AttendanceStatisticsUserDetailActivity.class, timeBundle);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initData();
    }


    // 初始化数据
    private void initData() {

        // position is the attendance status code, passed with clientID so the adapter can render
        // the rows for that status.
        statisticsInfoDetailAdapter = new StatisticsInfoDetailAdapter(this, clientID, position);
        statisticsInfoDetailAdapter.setOnItemDetailAction(this);
        lvStatisticsDateList.setAdapter(statisticsInfoDetailAdapter);
        statisticsInfoDetailAdapter.notifyDataSetChanged();

        // Thresholds are in milliseconds. A span of 86,399,999 uses the day layout, while exactly
        // 86,400,000 adds the header. The week limit is 604,800,000, so a 6-day span (518,400,000)
        // shows a start–end range, and 7 days or more shows only the start month. Both products
        // fit in an int.
        long timeDistance = endTime - startTime;
        if (timeDistance < 24 * 60 * 60 * 1000) // 日
        {
            statisticsInfoDetailAdapter.setData(itemDataList, 0);
        } else {
            // headerView
            mineHeaderView = View.inflate(this, R.layout.layout_statistics_info_detail, null);
            TextView tvPunchcardCalendar = (TextView) mineHeaderView.findViewById(R.id.tv_punchcard_calendar);
            // The header is part of the list for both the week and month layouts; only its text
            // differs.
            lvStatisticsDateList.addHeaderView(mineHeaderView);

            if (timeDistance < 7 * 24 * 60 * 60 * 1000) // 周
            {
                String startTimeStr = DateUtils.getDate(startTime, DateUtils.FORMAT_YMD_CN_SINGLE);
                String endTimeStr = DateUtils.getDate(endTime, DateUtils.FORMAT_YMD_CN_SINGLE);

                // The header text is set only when the list has entries; an empty or null list
                // leaves the layout's default text.
                if (itemDataList != null && itemDataList.size() > 0)
                    tvPunchcardCalendar.setText(startTimeStr + "-" + endTimeStr + " — — " + AttendanceConstant.getAttendanceStatusStr(position) + String.valueOf(itemDataList.size()) + "人");

            } else { // 月
                String startTimeStr = DateUtils.getDate(startTime, DateUtils.FORMAT_YM_CN_SINGLE);
                if (itemDataList != null && itemDataList.size() > 0)
                    tvPunchcardCalendar.setText(startTimeStr + " — — " + AttendanceConstant.getAttendanceStatusStr(position) + String.valueOf(itemDataList.size()) + "人");
            }

            // Mode 1 is used for both week and month spans; only the day span uses mode 0.
            statisticsInfoDetailAdapter.setData(itemDataList, 1);
        }
    }

}
