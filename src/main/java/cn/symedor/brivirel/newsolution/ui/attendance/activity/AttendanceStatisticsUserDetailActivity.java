/*
 * Shows one person's attendance statistics in an expandable list, under a header with avatar, name
 * and attendance group. initComponent builds the adapter and the header, then starts two
 * background tasks. The first looks up the contact details for the header. The second fetches the
 * statistics, which come back to the main thread through the handler as a message, or through
 * runOnUiThread when the response is null. The header's calendar row, and adapter item actions
 * through onTime, both open AttendanceCalendarActivity with a selected time and the same IDs.
 * Expanding one group collapses every other group, so at most one is open at a time.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.base.helper.ImageSizeConvertHelper;
import cn.symedor.brivirel.newsolution.base.utils.imageloader.ImageLoaderHelper;
import cn.symedor.brivirel.newsolution.ui.attendance.adapter.StatisticsUserDetailAdapter;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnItemAction;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceNetWorkManage;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.PunchcardStatisticsPeopleResponseBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.alrilin.shinelibrary.widget.RoundedImageView;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

/**
 * 描述：考勤人员统计详情Activity
 */
public class AttendanceStatisticsUserDetailActivity extends BaseExtActivity implements View.OnClickListener, OnItemAction {
    /**
     * Message code that the worker thread sets and that the handler's switch matches on.
     */
    public static final int CODE_ATTENDANCE_STATISTICS_PEOPLE_DETAIL = 0x01;

    @BindView(R.id.iv_select_date_last)
    ImageView ivSelectDateLast;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.iv_select_date_mark)
    ImageView ivSelectDateMark;
    @BindView(R.id.rlyt_select_date)
    RelativeLayout rlytSelectDate;
    @BindView(R.id.iv_select_date_next)
    ImageView ivSelectDateNext;
    @BindView(R.id.elv_statistics_user_detail)
    ExpandableListView elvStatisticsUserDetail;

    /**
     * Filter values read in initBundle. onClick may later replace startTime with the start of
     * today.
     */
    private String clientID;
    private String viewClientID;
    private String groupID;
    private String attendanceID;
    private int timeType;
    private long startTime;
    private long endTime;

    private StatisticsUserDetailAdapter statisticsUserDetailAdapter;
    /**
     * These header views are found in initView before either background task starts, because both
     * the handler and setUserInfo write into them.
     */
    private RoundedImageView rivUserImg;
    private TextView tvUserName;
    private TextView tvAttendanceGroup;
    private TextView tvAttendanceMineName;

    /**
     * The no-argument Handler attaches to the looper of the thread that creates the activity,
     * which is the main thread, so handleMessage can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_ATTENDANCE_STATISTICS_PEOPLE_DETAIL:
                    DialogTool.dismissLoadingDialog();
                    // The only sender, punchPeopleStatistics, posts a non-null ReponseBean here.
                    ReponseBean response = (ReponseBean) msg.obj;
                    // Any status other than REQUEST_SUCC counts as failure. The list is left
                    // unchanged and a toast is shown.
                    if (response.getStatus() == AttendanceConstant.REQUEST_SUCC) {
                        PunchcardStatisticsPeopleResponseBean resultObject = (PunchcardStatisticsPeopleResponseBean) response.getResultObject();
                        String attendanceName = resultObject.getAttendanceName();
                        // When the attendance name is null or empty, the group label is hidden and
                        // the name text is cleared, so no stale label shows.
                        if (TextUtils.isEmpty(attendanceName)) {
                            tvAttendanceGroup.setVisibility(View.GONE);
                            tvAttendanceMineName.setText("");
                        }else {
                            tvAttendanceGroup.setVisibility(View.VISIBLE);
                            tvAttendanceMineName.setText(attendanceName);
                        }
                        statisticsUserDetailAdapter.setData(resultObject);
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 考勤人员统计的网络请求失败 -");
                    }

                    break;
            }
        }
    };

    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendance_statistics_user_detail);
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With a null bundle, IDs stay null and the times and timeType stay 0.
        if (bundle != null) {
            clientID = bundle.getString("clientID");
            viewClientID = bundle.getString("viewClientID");
            groupID = bundle.getString("groupID");
            attendanceID = bundle.getString("attendanceID");
            startTime = bundle.getLong("startTime");
            endTime = bundle.getLong("endTime");
            timeType = bundle.getInt("timeType");
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        initView();
        initData();
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    private void initView() {
        statisticsUserDetailAdapter = new StatisticsUserDetailAdapter(this);
        // The activity acts as the adapter's OnItemAction, so item actions arrive in onTime.
        statisticsUserDetailAdapter.setOnItemAction(this);
        elvStatisticsUserDetail.setAdapter(statisticsUserDetailAdapter);
        statisticsUserDetailAdapter.notifyDataSetChanged();

        // The header is inflated with no parent, and its calendar row routes clicks to this
        // activity's onClick.
        View headView = View.inflate(this, R.layout.layout_attendance_statistics_mine_head, null);
        headView.findViewById(R.id.rlyt_punchcard_calendar).setOnClickListener(this);
        rivUserImg = (RoundedImageView) headView.findViewById(R.id.riv_user_img);
        tvUserName = (TextView) headView.findViewById(R.id.tv_user_name);
        tvAttendanceGroup = (TextView) headView.findViewById(R.id.tv_attendance_group);
        tvAttendanceMineName = (TextView) headView.findViewById(R.id.tv_attendance_mine_name);

        elvStatisticsUserDetail.addHeaderView(headView);
        // Passing null removes the default expand and collapse indicator from group rows.
        elvStatisticsUserDetail.setGroupIndicator(null);
        // 展开一组时收起其他组
        elvStatisticsUserDetail.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // For example, with 3 groups, expanding group 1 collapses groups 0 and 2.
                // Collapsing a group that is already closed has no effect.
                int groupCount = statisticsUserDetailAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (groupPosition != i) {
                        elvStatisticsUserDetail.collapseGroup(i);
                    }
                }
            }
        });
        setUserInfo();
    }

    private void initData() {
        punchPeopleStatistics();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlyt_punchcard_calendar:
            // The replacement is stored back in startTime. For example, a screen opened with no
            // startTime keeps today's start for later clicks and for onTime with cheakState 1.
            if (startTime == 0) { // 如果为0则设置为当前天
                startTime = getCurrentStartTime();
            }
            Bundle bundle = new Bundle();
            bundle.putLong("selectTime", startTime);
            bundle.putString("attendanceID", attendanceID);
            bundle.putString("clientID", clientID);
            bundle.putString("viewClientID", viewClientID);
            bundle.putString("groupID", groupID);

            IntentUtils.showActivity(this, AttendanceCalendarActivity.class, bundle);
                break;
        }
    }

    /**
     * When cheakState is 1, the time argument is ignored and the activity's startTime is sent
     * instead. Any other value sends the given time.
     */
    @Override
    public void onTime(long time, int cheakState) {
        Bundle bundle = new Bundle();
        if (cheakState == 1) {// 表示由日历传输来的时间为起始时间
            bundle.putLong("selectTime", startTime);
        } else {
            bundle.putLong("selectTime", time);
        }
        bundle.putString("attendanceID", attendanceID);
        bundle.putString("clientID", clientID);
        bundle.putString("viewClientID", viewClientID);
        bundle.putString("groupID", groupID);

        IntentUtils.showActivity(this, AttendanceCalendarActivity.class, bundle);
    }

    /**
     * 获取当前时间所在日的起始时间
     */
    private long getCurrentStartTime() {

        // Today's date is formatted with FORMAT_YMD, a zero time of day is appended, and the
        // string is parsed back with FORMAT_FULL. The result is the millisecond value of the start
        // of the current day as those formats define it.
        long currentTime = com.alrilin.shinelibrary.utils.DateUtils.getTimeInMillis(DateUtils.getDate(AttendanceConstant.getCurrentTime(), DateUtils.FORMAT_YMD) + " 00:00:00:000", DateUtils.FORMAT_FULL);
        return currentTime;
    }

    // 获取考勤人员统计请求
    private void punchPeopleStatistics() {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        // The network call runs on the IO executor so the main thread is not blocked. Its results
        // reach the views only through the handler or runOnUiThread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean response = AttendanceNetWorkManage.getInstance().punchPeopleStatistics(clientID,
                        viewClientID,
                        groupID,
                        attendanceID,
                        startTime,
                        endTime,
                        timeType);
                // A null response closes the loading dialog and shows the failure toast.
                if (response != null) {
                    if (handler == null)
                        return;
                    // Message.obtain takes a message from the shared pool instead of allocating a
                    // new one.
                    Message message = Message.obtain();
                    message.obj = response;
                    message.what = CODE_ATTENDANCE_STATISTICS_PEOPLE_DETAIL;
                    handler.sendMessage(message);
                } else {
                    AttendanceStatisticsUserDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogTool.dismissLoadingDialog();
                            ToastUtils.showShort("请求失败,请稍后再试");
                            XLog.e("- 考勤人员统计的网络请求失败 -");
                        }
                    });
                }
            }
        });
    }

    /**
     * 给头像设置数据
     */
    private void setUserInfo() {
        // The contact lookup runs on the IO executor, and its result is applied on the main
        // thread.
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(viewClientID, clientID, false);
                // If no contact details are found, the header keeps its layout defaults and no
                // error is shown.
                if (contactorDetailInfo == null) {
                    return;
                }
                AttendanceStatisticsUserDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String img = contactorDetailInfo.getImg();
                        String userName = contactorDetailInfo.getUserName();

                        if (rivUserImg != null) {
                            // The image URL comes from ImageSizeConvertHelper. The two drawables
                            // passed to getRoundDefaultOptions serve as the loader's placeholder
                            // images.
                            ImageLoaderHelper.loadImage(rivUserImg.getContext(), ImageSizeConvertHelper.getAvatarImageUrl(img), rivUserImg,
                                    ImageLoaderHelper.getRoundDefaultOptions(
                                            R.drawable.ic_user_default_avatar,
                                            R.drawable.bg_image_loading));
                        }

                        // The header views are checked for null before use, just like the avatar
                        // view above.
                        if (tvUserName != null) {
                            tvUserName.setText(userName);
                        }

                    }
                });
            }
        });
    }
}
