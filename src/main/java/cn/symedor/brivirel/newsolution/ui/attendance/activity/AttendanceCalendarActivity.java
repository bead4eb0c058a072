/*
 * Shows one member's attendance as a month calendar, with a list of the selected day's punch
 * records below it. Setup reads the selected time and IDs from the bundle, puts the calendar in
 * the list's header, scrolls it to the selected day and registers this activity for date
 * selection. Each selected date starts two IO-thread requests. One fetches the whole month's
 * statuses, which mark days on the calendar, and the other fetches the day's records, which fill
 * the adapter. Both results come back as Messages to the handler, which updates the views on the
 * UI thread.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.adapter.AttendanceCalendarAdapter;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceNetWorkManage;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceCalendarResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceListBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.CalendarMonthStatusBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.FieldServiceListBean;
import cn.symedor.brivirel.newsolution.widget.DialogTool;
import cn.symedor.brivirel.newsolution.widget.calendarview.Calendar;
import cn.symedor.brivirel.newsolution.widget.calendarview.CalendarView;

import com.blankj.utilcode.util.ObjectUtils;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.ToastUtils;
import com.welvotor.mmlib.beans.organizationbean.OrgStrCacheManage;
import com.welvotor.mmlib.beans.organizationbean.cachebean.UserDetailItem;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.Date;

/**
 * @Description:考勤日历
 */
public class AttendanceCalendarActivity extends BaseExtActivity implements CalendarView.OnDateSelectedListener {
    /**
     * These IDs come from the bundle in initBundle and are passed unchanged to both network
     * requests. clientID and viewClientID also drive the user name lookup.
     */
    private String clientID;
    private String viewClientID;
    private String groupID;
    private String attendanceID;
    //选中的时间
    private long selectTime;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_view)
    TextView tvView;//查看某人的考勤
    /**
     * tvYearMonth and cvCalendar are not bound by ButterKnife. They live in the inflated header
     * layout and are looked up in initComponent.
     */
    private TextView tvYearMonth;
    private CalendarView cvCalendar;
    @BindView(R.id.lv_attendance_calendar_info)
    ListView lvAttendanceCalendarInfo;
    /**
     * Created in initComponent. The handler replaces its data each time a day's result arrives.
     */
    private AttendanceCalendarAdapter attendanceCalendarAdapter;
    @BindView(R.id.rlyt_no_attendance_data)
    RelativeLayout rlytNoAttendanceData;


    //考勤月历查询某个月的考勤状态
    public final static int CODE_ATTENDANCE_PUNCH_STATUS = 0X0001;//考勤打卡状态
    //考勤月历查询某一天的考勤信息
    public final static int CODE_ATTENDANCE_PUNCH_LIST = 0X0002;//考勤打卡List信息


    @Override
    public void setRootView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_attendance_calendar);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    @Override
    public void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // With no bundle, selectTime stays 0 and all the IDs stay null.
        if (bundle != null) {
            //选中的时间
            selectTime = bundle.getLong("selectTime");
            attendanceID = bundle.getString("attendanceID");
            clientID = bundle.getString("clientID");
            viewClientID = bundle.getString("viewClientID");
            groupID = bundle.getString("groupID");
        }

    }

    /**
     * Builds one scheme Calendar per month status entry and hands the whole list to the calendar
     * view in a single setSchemeDate call.
     */
    private void setPunchCardStatus(ArrayList<CalendarMonthStatusBean> calendarMonthStatusBeanArrayList) {
        int status;
        long startTime;
        ArrayList<Calendar> calendarArrayList = new ArrayList<>();
        for (CalendarMonthStatusBean bean : calendarMonthStatusBeanArrayList) {
            //0正常
            status = bean.getStatus();
            //打卡的开始时间
            startTime = bean.getStartTime();
            long punchTime = bean.getPunchTime();


            /**
             * 获取年月日
             */
            int year = Integer.valueOf(DateUtils.getDate(startTime, DateUtils.FORMAT_Y));
            // Like the year, the month and day come from the entry's start time, not its punch
            // time, so the mark lands on the day the attendance period began.
            int month = Integer.valueOf(DateUtils.getDate(startTime, DateUtils.FORMAT_M));
            int day = Integer.valueOf(DateUtils.getDate(startTime, DateUtils.FORMAT_d));


            String str = "";
            int colorResult = -1;
            //正常
            if (status == 0) {
                // A normal entry with a punch time of 0 or less gets no mark at all, because
                // continue skips the add below.
                if (punchTime <= 0) {
                    continue;
                }
                //已考勤
                str = "正";
                // Normal marks use -1 as their color. Only abnormal entries get the orange theme
                // color.
                colorResult = -1;
            } else {
                str = "异";
                colorResult = getResources().getColor(R.color.theme_orange_color);
            }

            // Every non-skipped entry adds exactly one marked day, so a month with 20 entries, 2
            // of them normal without a punch, marks 18 days.
            calendarArrayList.add(getSchemeCalendar(year, month, day, colorResult, str));
        }

        //标记过得日子
        cvCalendar.setSchemeDate(calendarArrayList);
    }

    /**
     * Assumes initBundle has already filled selectTime, which picks the starting day. The order
     * matters: cvCalendar exists only after the header is inflated, so scrolling and registering
     * the listener must come after that.
     */
    @Override
    public void initComponent() {
        super.initComponent();
        setUserName();
        attendanceCalendarAdapter = new AttendanceCalendarAdapter(this);
        lvAttendanceCalendarInfo.setAdapter(attendanceCalendarAdapter);
        attendanceCalendarAdapter.notifyDataSetChanged();
        int year = Integer.valueOf(DateUtils.getDate(selectTime, DateUtils.FORMAT_Y));
        int month = Integer.valueOf(DateUtils.getDate(selectTime, DateUtils.FORMAT_M));
        int day = Integer.valueOf(DateUtils.getDate(selectTime, DateUtils.FORMAT_d));
        // Inflated with no parent and then added as a list header, so the calendar scrolls
        // together with the day's records.
        View headerView = View.inflate(this, R.layout.layout_attendance_calendar, null);
        tvYearMonth = headerView.findViewById(R.id.tv_year_month);
        cvCalendar = headerView.findViewById(R.id.cv_calendar);
        lvAttendanceCalendarInfo.addHeaderView(headerView);

        //滚动到选中的日期
        cvCalendar.scrollToCalendar(year, month, day);

        // From here on, every date the view reports selected calls onDateSelected on this
        // activity.
        cvCalendar.setOnDateSelectedListener(this);
    }

    /**
     * Looks up the viewed member's details off the UI thread, then sets the title on the UI
     * thread. If the lookup returns null, the title and tvView are left unchanged.
     */
    private void setUserName() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final UserDetailItem contactorDetailInfo = OrgStrCacheManage.getInstance().getContactorDetailInfo(viewClientID, clientID, false);
                if (contactorDetailInfo != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String userName = contactorDetailInfo.getUserName();
                            // tvTitle is null after the ViewBinder's unbind, so this check skips
                            // the update once bindings are cleared. tvView is made visible only
                            // together with a found name.
                            if (tvTitle != null) {
                                tvTitle.setText(userName);
                                tvView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the month's status list on an IO thread and posts it to the handler under
     * CODE_ATTENDANCE_PUNCH_STATUS. A null response sends nothing, so the calendar keeps its
     * current marks and no toast appears.
     */
    private void obtainPunchStatus(long startTime, long endTime) {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ReponseBean reponseBean = AttendanceNetWorkManage.getInstance().punchCalendarMonthStatusData(clientID, viewClientID, groupID, attendanceID, startTime, endTime);
                if (reponseBean != null) {
                    if (handler == null) return;
                    Message msg = Message.obtain();
                    msg.obj = reponseBean;
                    msg.what = CODE_ATTENDANCE_PUNCH_STATUS;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The loading dialog is closed by the handler. If the response is null, no message is
     * sent and the dialog is closed on the UI thread with a failure toast.
     */
    private void obtainPunchList(long startTime, long endTime) {
        DialogTool.showLoadingDialog(this, "加载中...", true);
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // startTime and endTime bound a single day, as built in onDateSelected.
                ReponseBean reponseBean = AttendanceNetWorkManage.getInstance().punchCalendarDayListData(clientID, viewClientID, groupID, attendanceID, startTime, endTime);
                if (reponseBean != null) {
                    if (handler == null) return;
                    Message msg = Message.obtain();
                    msg.obj = reponseBean;
                    msg.what = CODE_ATTENDANCE_PUNCH_LIST;
                    handler.sendMessage(msg);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogTool.dismissLoadingDialog();
                            ToastUtils.showShort("请求失败,请稍后再试");
                        }
                    });
                }
            }
        });
    }


    /**
     * Wraps one day, with its mark color and text, into the calendar view's Calendar type, which
     * is the form setSchemeDate takes.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);

        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }


    //日期被点击时
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // Turns the selected day into a millisecond range and queries both its month and the day
        // itself. isClick is not consulted, so every selection the view reports triggers both
        // requests.
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();

        String monthStr = "";
        // Pads to two digits: month 3 becomes "03" and month 11 stays "11". The day is padded the
        // same way below, so year Y, month 3, day 7 yields "Y-03-07".
        if (month > 9) {
            monthStr = String.valueOf(month);
        } else {
            monthStr = "0" + String.valueOf(month);
        }


        String dayStr = "";
        if (day > 9) {
            dayStr = String.valueOf(day);
        } else {
            dayStr = "0" + String.valueOf(day);
        }

        String result = String.valueOf(year) + "-" + monthStr + "-" + dayStr;
        // The day spans 00:00:00:000 to 23:59:59:999. getMonthTime and the export screen use the
        // same text layout, and all of them parse it with FORMAT_FULL.
        String startResult = result + " " + "00:00:00:000";
        String endResult = result + " " + "23:59:59:999";
        long startTime = DateUtils.getTimeInMillis(startResult, DateUtils.FORMAT_FULL);
        long endTime = DateUtils.getTimeInMillis(endResult, DateUtils.FORMAT_FULL);
        // The header label uses the unpadded month, for example 3 rather than 03.
        tvYearMonth.setText(String.valueOf(year) + "年" + String.valueOf(month) + "月");

        //获取某一月的打卡状态
        getMonthTime(startTime);

        //获取某一自然天的打卡数据
        obtainPunchList(startTime, endTime);
    }

    //计算所在月份的起止时间并查询该月的打卡状态
    private void getMonthTime(long time) {
        // Moves the calendar to day 1 and then to the month's actual last day. A day in a 30-day
        // month gives 1 and 30, and February in a leap year gives 1 and 29. Calendar.getInstance
        // uses the default time zone and locale.
        Date date = new Date(time);
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(java.util.Calendar.DATE, 1);
        Date theDate = calendar.getTime();
        calendar.set(java.util.Calendar.DATE, calendar.getActualMaximum(java.util.Calendar.DATE));
        Date lastDate = calendar.getTime();


        String theData = DateUtils.parse(theDate, DateUtils.FORMAT_YMD);
        String lastData = DateUtils.parse(lastDate, DateUtils.FORMAT_YMD);


        // The month range starts at the first millisecond of day 1 and ends at the last
        // millisecond of the last day.
        String startResult = theData + " " + "00:00:00:000";
        String endResult = lastData + " " + "23:59:59:999";

        long startTime = DateUtils.getTimeInMillis(startResult, DateUtils.FORMAT_FULL);
        long endTime = DateUtils.getTimeInMillis(endResult, DateUtils.FORMAT_FULL);
        obtainPunchStatus(startTime, endTime);
    }

    /**
     * Created in a field initializer with no Looper argument, so it is bound to the thread that
     * constructs the activity, the main thread. That is why handleMessage can touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ReponseBean responseBean;
            switch (msg.what) {
                case CODE_ATTENDANCE_PUNCH_LIST://查询某一天的打卡完整记录
                    // Dismissed first, so the loading dialog closes whether the response status is
                    // success or failure.
                    DialogTool.dismissLoadingDialog();
                    responseBean = (ReponseBean) msg.obj;
                    if (responseBean.getStatus() == AttendanceConstant.REQUEST_SUCC) {
                        // The casts assume that a successful day response holds an
                        // AttendanceCalendarResponseBean. Either of its lists may be null or
                        // empty.
                        AttendanceCalendarResponseBean attendanceCalendarResponseBean = (AttendanceCalendarResponseBean) responseBean.getResultObject();
                        ArrayList<AttendanceListBean> attendanceListBeanArrayList = attendanceCalendarResponseBean.getAttendanceList();
                        ArrayList<FieldServiceListBean> filedServiceBeanArrayList = attendanceCalendarResponseBean.getFieldServiceList();
                        // The day counts as having data if either list has entries. Otherwise the
                        // empty placeholder is shown and the adapter is cleared with nulls, so the
                        // previous day's records disappear.
                        if (!ObjectUtils.isEmpty(attendanceListBeanArrayList) || !ObjectUtils.isEmpty(filedServiceBeanArrayList)) {//有某一天的考勤结果
                            rlytNoAttendanceData.setVisibility(View.GONE);
                            attendanceCalendarAdapter.setData(attendanceListBeanArrayList, filedServiceBeanArrayList);
                        } else {
                            rlytNoAttendanceData.setVisibility(View.VISIBLE);
                            attendanceCalendarAdapter.setData(null, null);
                        }
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 考勤月历一天的打卡数据List的网络请求失败 -");
                    }
                    break;
                // There is no dialog to dismiss here, because obtainPunchStatus never shows one. A
                // null or empty month list leaves the existing marks as they are.
                case CODE_ATTENDANCE_PUNCH_STATUS://考勤月份的正常考勤和异常状态
                    responseBean = (ReponseBean) msg.obj;
                    if (responseBean.getStatus() == AttendanceConstant.REQUEST_SUCC) {
                        ArrayList<CalendarMonthStatusBean> calendarMonthStatusBeanArrayList = (ArrayList<CalendarMonthStatusBean>) responseBean.getResultObject();
                        if (calendarMonthStatusBeanArrayList != null && calendarMonthStatusBeanArrayList.size() > 0) {
                            //标记有考勤的日期
                            setPunchCardStatus(calendarMonthStatusBeanArrayList);
                        }
                    } else {
                        ToastUtils.showShort("请求失败,请稍后再试");
                        XLog.e("- 考勤月历一月的打卡状态List请求失败 -");
                    }
                    break;
                default:
                    // Any other what value only dismisses the loading dialog.
                    DialogTool.dismissLoadingDialog();
                    break;
            }
        }
    };
}
