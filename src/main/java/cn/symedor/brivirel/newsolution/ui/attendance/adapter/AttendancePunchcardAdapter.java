/*
 * Renders one list row per scheduled shift of the selected day, each with a clock-in and a
 * clock-out section. Depending on the time and on the recorded punches, each section shows either
 * a punch button or the punch details and a status badge. The adapter also listens for AMap
 * location fixes that start in the constructor; every fix or failure updates the current position
 * and triggers a full rebind, so range checks are redone against the newest position. setData
 * supplies the rule, the day start and the shift list that getView reads. Clicking a punch or
 * update control builds an AttendancePunchSaveRequestBean and passes it to the listener registered
 * through setOnClickPunchCradListener. The clock widgets report ticks to notifyPunchList, which
 * rebinds the list only when the reported phase changes.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.LookLocationRangeActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.LookWifiRangeActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnClickAttendanceUiButtonListener;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.PunchcardManage;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.AttendancePunchSaveRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceInfoResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceRuleDetailResponseBean;
import cn.symedor.brivirel.newsolution.widget.AttendanceDigitalClock;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as both the ListView adapter and the location callback. State on the instance persists
 * between getView calls: the last position, the active shift index and the last clock phase.
 */
public class AttendancePunchcardAdapter extends BaseAdapter implements AMapLocationListener {
    /**
     * Serves several purposes: it is the context for the inflater and the location client, it
     * supplies the colour resources, it is passed to range judging and it launches the
     * range-detail screens.
     */
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Applies to every row. Its attendance type picks free mode or schedule mode, and its default
     * start offset is used only in free mode.
     */
    private AttendanceRuleDetailResponseBean attendanceRuleDetailBean;
    /**
     * Held by reference. getData returns this same instance, so changes made outside appear on the
     * next rebind.
     */
    private ArrayList<AttendanceInfoResponseBean> attendanceInfoBeenList;
    /**
     * Millisecond timestamp for the start of the selected day. Shift times such as startTime and
     * endTime are offsets added to it; for example, the day start plus an offset of 32,400,000 ms
     * is 09:00 that day.
     */
    private long currentDayStartTime;
    /**
     * Copied into every punch request bean, together with groupID below.
     */
    private String clientID;
    private String groupID;

    /**
     * Set only from a successful fix and passed to PunchcardManage.punchcardRangeJudge. A failed
     * fix does not reset it, so range checks keep the last good coordinates.
     */
    private double currentLongitude;//当前经度
    private double currentLatitude;//当前纬度
    private String currentAddress;//当前地址

    /**
     * Recomputed in getView for every row that has no punches. It is then read by other rows to
     * decide whether their update link shows. The value -1 means no shift is open for punching.
     */
    private int showPosition = -1;//当前可打卡的排班位置
    /**
     * Last phase code reported by any clock widget. Start clocks report 1, 2 or 3 and end clocks
     * report 5 or 6; the initial -1 makes the first report always trigger a refresh.
     */
    private int isNotify = -1;//上次通知的打卡状态，状态变化时才刷新列表

    /**
     * May stay null. The click handlers check it at click time, so clicks then do nothing.
     */
    private OnClickAttendanceUiButtonListener onClickAttendanceUiButtonListener;

    /**
     * Stores the IDs, prepares the inflater and starts continuous location updates that call back
     * into onLocationChanged.
     */
    public AttendancePunchcardAdapter(Activity activity, String clientID, String groupID) {
        this.activity = activity;
        this.clientID = clientID;
        this.groupID = groupID;
        inflater = LayoutInflater.from(this.activity);

        // Held only in a local variable. Its listener is this adapter, so callbacks keep arriving
        // after the constructor returns.
        AMapLocationClient locationClient = new AMapLocationClient(activity);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // With the 10-second interval set below, the callback fires repeatedly. Each callback
        // rebinds the whole list.
        locationOption.setOnceLocationLatest(true);
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位参数
        locationOption.setNeedAddress(true);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(10 * 1000);
        locationClient.setLocationOption(locationOption);
        // Starts delivery of fixes to onLocationChanged; nothing is shown as located until the
        // first callback arrives.
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // In AMap an error code of 0 marks a usable fix. Only then are the coordinates and the
        // address copied into the fields and into PunchcardManage.
        if (location.getErrorCode() == 0) {
            currentLongitude = location.getLongitude();//获取经度
            currentLatitude = location.getLatitude();//获取纬度
            currentAddress = location.getAddress();
            //保存全局变量
            PunchcardManage.setCurrentAddress(currentAddress);
            PunchcardManage.setCurrentLatitude(currentLatitude);
            PunchcardManage.setCurrentLongitude(currentLongitude);
            XLog.i("当前经度" + location.getLongitude() + "\n当前纬度：" + location.getLatitude() +
                    "\n当前城市：" + location.getProvince() +
                    location.getCity() + location.getAddress());
        } else {
            //清除全局变量
            PunchcardManage.setCurrentAddress("");
            PunchcardManage.setCurrentLatitude(0.0);
            PunchcardManage.setCurrentLongitude(0.0);
            PunchcardManage.setLocaltionID("");
            //定位失败
            XLog.e(location.getErrorCode() + location.getErrorInfo());
        }
        XLog.d("=定位=");
        // Runs on success and on failure alike, so every visible row re-judges its range and
        // rebuilds its request beans with a fresh punch time.
        notifyDataSetChanged();
    }

    /**
     * Replaces all three inputs together and rebinds. getView reads the rule bean without a null
     * check, so a non-empty list needs a rule as well.
     */
    public void setData(AttendanceRuleDetailResponseBean attendanceRuleDetailBean, long currentDayStartTime, ArrayList<AttendanceInfoResponseBean> attendanceInfoBeenList) {
        this.attendanceRuleDetailBean = attendanceRuleDetailBean;
        this.currentDayStartTime = currentDayStartTime;
        this.attendanceInfoBeenList = attendanceInfoBeenList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<AttendanceInfoResponseBean> getData() {
        return attendanceInfoBeenList;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows, so getView is never asked for a row before setData
        // provides data.
        return (attendanceInfoBeenList != null && attendanceInfoBeenList.size() > 0) ? attendanceInfoBeenList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No null or bounds check; ListView asks only for positions below getCount.
        return attendanceInfoBeenList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id; ids change when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // View-holder reuse: a recycled view keeps the visibility, clickable flag and texts set
        // while it showed another row. Every branch therefore sets the widgets it relies on, and
        // the later visibility checks read what the branch just set.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_attendance_punchcard, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hides the connector line under the last row; with 3 rows, rows 0 and 1 show it and row 2
        // does not. A single row never shows it.
        if (getCount() > 0) {
            if (getCount() == 1) {//当只有一条数据时
                holder.vLineSoftware.setVisibility(View.GONE);
            } else {//有多条数据
                if (position != getCount() - 1) {
                    holder.vLineSoftware.setVisibility(View.VISIBLE);
                } else {
                    holder.vLineSoftware.setVisibility(View.GONE);
                }
            }
        }

        // The rule-level IDs and type are the same for every row and are copied into each request
        // bean.
        String attendanceGroupID = attendanceRuleDetailBean.getAttendanceGroupID();
        String attendanceID = attendanceRuleDetailBean.getAttendanceID();
        int attendanceType = attendanceRuleDetailBean.getAttendanceType();
        // An offset from the day start, used only in free mode; schedule mode uses each shift's
        // own startTime below.
        long startTime = attendanceRuleDetailBean.getStartTime();//规则默认上班打卡时间
        // The per-shift fields below are offsets from currentDayStartTime, except the punch times,
        // which are absolute timestamps where 0 means not punched.
        long freeStartTime = attendanceInfoBeenList.get(position).getStartTime();//该排班上班时间
        long startAround = attendanceInfoBeenList.get(position).getStartAround();//该排班上班打卡提前范围
        long punchStartTime = attendanceInfoBeenList.get(position).getPunchStartTime();//上班打卡时间
        // The status codes used by setWorkStatus: 0 normal, 1 late or early, 2 absent, 3 missing
        // punch.
        int startStatus = attendanceInfoBeenList.get(position).getStartStatus();//0正常，1迟到/早退，2旷工，3缺卡
        String startWifiName = attendanceInfoBeenList.get(position).getStartWifiName();
        String startLocationName = attendanceInfoBeenList.get(position).getStartLocationName();
        long endTime = attendanceInfoBeenList.get(position).getEndTime();//该排班下班时间
        long endAround = attendanceInfoBeenList.get(position).getEndAround();//该排班下班打卡滞后范围
        long punchEndTime = attendanceInfoBeenList.get(position).getPunchEndTime();//下班打卡时间
        int endStatus = attendanceInfoBeenList.get(position).getEndStatus();//0正常，1迟到/早退，2旷工，3缺卡
        String endWifiName = attendanceInfoBeenList.get(position).getEndWifiName();
        String endLocationName = attendanceInfoBeenList.get(position).getEndLocationName();
        String shiftID = attendanceInfoBeenList.get(position).getShiftsID();//排班id
        // One snapshot of the current time is used for every comparison in this pass. The
        // schedule-mode request beans also carry it as the punch time.
        long currentTime = AttendanceConstant.getCurrentTime();//当前时间

        // Free mode has no start or end windows; only the rule's default start offset and the
        // punch records decide what shows.
        if (attendanceType == AttendanceConstant.ATTENDANCE_TYPE_FREE) {
            //按规则默认上班时间打卡
            if (punchStartTime == 0) {//上班未打卡
                // Before the rule's start time on the selected day. For a future date the whole
                // row is hidden; otherwise the start button is offered early.
                if (currentTime < currentDayStartTime + startTime) {//未到上班时间
                    // Today's midnight, obtained by formatting the current time as year-month-day
                    // and parsing it back. A selected day start later than this means a future
                    // date.
                    long currentDayStart = DateUtils.getTimeInMillis(DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD), DateUtils.FORMAT_YMD);
                    if (currentDayStartTime > currentDayStart) {//所选日期晚于当天，不显示打卡
                        holder.rlytStartPunch.setVisibility(View.GONE);//上下班打卡控件
                        holder.llytPunchStartInfo.setVisibility(View.GONE);
                        holder.ivPointStart.setImageResource(R.drawable.bg_attendance_gray_point);
                        holder.rlytEndPunch.setVisibility(View.GONE);
                        holder.llytPunchEndInfo.setVisibility(View.GONE);
                        holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_gray_point);
                    } else {
                        // Today or a past day before start time: the start section shows a button
                        // whose colour and clickable flag come from the range check.
                        holder.rlytStartPunch.setVisibility(View.VISIBLE);//上下班打卡控件
                        holder.llytPunchStartInfo.setVisibility(View.GONE);
                        punchcardStartFreeRange(holder);
                        holder.ivPointStart.setImageResource(R.drawable.bg_attendance_blue_point);
                        holder.rlytEndPunch.setVisibility(View.GONE);
                        holder.llytPunchEndInfo.setVisibility(View.GONE);
                        holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_gray_point);
                    }
                } else if (startStatus == 3) {//缺卡
                    holder.rlytStartPunch.setVisibility(View.GONE);//上下班打卡控件
                    holder.llytPunchStartInfo.setVisibility(View.VISIBLE);
                    holder.ivPointStart.setImageResource(R.drawable.bg_attendance_gray_point);
                    holder.llytPunchStartTime.setVisibility(View.VISIBLE);//上班打卡时间
                    holder.tvPunchStartTime.setVisibility(View.GONE);
                    holder.tvStartStatus.setVisibility(View.VISIBLE);
                    holder.tvStartStatus.setText("缺卡");
                    holder.tvStartStatus.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
                    holder.tvStartStatus.setBackgroundResource(R.drawable.shape_orange_box_bg);
                    holder.rlytWifiStart.setVisibility(View.GONE);
                    holder.rlytLocationStart.setVisibility(View.GONE);
                    holder.tvUpdatePunchcardStart.setVisibility(View.GONE);

                    // The clock-out section mirrors the missing state, because a shift without a
                    // clock-in is shown as fully missed here.
                    holder.rlytEndPunch.setVisibility(View.GONE);
                    holder.llytPunchEndInfo.setVisibility(View.VISIBLE);
                    holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_gray_point);
                    holder.llytPunchEndTime.setVisibility(View.VISIBLE);
                    holder.tvPunchEndTime.setVisibility(View.GONE);
                    holder.tvEndStatus.setVisibility(View.VISIBLE);
                    holder.tvEndStatus.setText("缺卡");
                    holder.tvEndStatus.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
                    holder.tvEndStatus.setBackgroundResource(R.drawable.shape_orange_box_bg);
                    holder.rlytWifiEnd.setVisibility(View.GONE);
                    holder.rlytLocationEnd.setVisibility(View.GONE);
                    holder.tvUpdatePunchcardEnd.setVisibility(View.GONE);
                } else {
                    // Past start time without a punch and not yet marked missing: the start button
                    // is still offered, and the free variant never labels it late.
                    holder.rlytStartPunch.setVisibility(View.VISIBLE);//上下班打卡控件
                    holder.llytPunchStartInfo.setVisibility(View.GONE);
                    punchcardStartFreeRange(holder);
                    holder.ivPointStart.setImageResource(R.drawable.bg_attendance_blue_point);
                    holder.rlytEndPunch.setVisibility(View.GONE);
                    holder.llytPunchEndInfo.setVisibility(View.GONE);
                    holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_gray_point);
                }
            } else {//上班已经打卡
                // Clocked in: shows the punch time as HH:mm and hides the status badge, since free
                // mode has no late state.
                holder.rlytStartPunch.setVisibility(View.GONE);//上下班打卡控件
                holder.llytPunchStartInfo.setVisibility(View.VISIBLE);
                holder.llytPunchStartTime.setVisibility(View.VISIBLE);//上班打卡时间
                String punchStartStr = DateUtils.getDate(punchStartTime, DateUtils.FORMAT_HM);
                holder.tvPunchStartTime.setVisibility(View.VISIBLE);
                holder.tvPunchStartTime.setText("打卡时间 " + punchStartStr);
                holder.tvStartStatus.setVisibility(View.GONE);
                holder.ivPointStart.setImageResource(R.drawable.bg_attendance_gray_point);
                // The Wi-Fi name takes priority over the location name; when both are empty,
                // neither line shows.
                if (TextUtils.isEmpty(startWifiName)) {
                    //wifi名称
                    holder.rlytWifiStart.setVisibility(View.GONE);
                    //地址名称
                    if (TextUtils.isEmpty(startLocationName)) {
                        holder.rlytLocationStart.setVisibility(View.GONE);
                    } else {
                        holder.rlytLocationStart.setVisibility(View.VISIBLE);
                        holder.tvLocationNameStart.setText(startLocationName);
                    }
                } else {
                    holder.rlytWifiStart.setVisibility(View.VISIBLE);
                    holder.rlytLocationStart.setVisibility(View.GONE);
                    holder.tvWifiNameStart.setText(startWifiName);
                }

                // Clocked out as well: the end section shows the same time and place details as
                // the start.
                if (punchEndTime != 0) {//下班已经打卡
                    holder.rlytEndPunch.setVisibility(View.GONE);
                    holder.llytPunchEndInfo.setVisibility(View.VISIBLE);
                    holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_gray_point);
                    holder.llytPunchEndTime.setVisibility(View.VISIBLE);
                    String punchEndStr = DateUtils.getDate(punchEndTime, DateUtils.FORMAT_HM);
                    holder.tvPunchEndTime.setVisibility(View.VISIBLE);
                    holder.tvPunchEndTime.setText("打卡时间 " + punchEndStr);
                    holder.tvEndStatus.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(endWifiName)) {
                        //wifi名称
                        holder.rlytWifiEnd.setVisibility(View.GONE);
                        //地址名称
                        if (TextUtils.isEmpty(endLocationName)) {
                            holder.rlytLocationEnd.setVisibility(View.GONE);
                        } else {
                            holder.rlytLocationEnd.setVisibility(View.VISIBLE);
                            holder.tvLocationNameEnd.setText(endLocationName);
                        }
                    } else {
                        holder.rlytWifiEnd.setVisibility(View.VISIBLE);
                        holder.rlytLocationEnd.setVisibility(View.GONE);
                        holder.tvWifiNameEnd.setText(endWifiName);
                    }
                } else if (startStatus != 3) {
                    // Clocked in but not out, and not marked missing: the end button is offered,
                    // with its state from the range check.
                    holder.rlytEndPunch.setVisibility(View.VISIBLE);
                    holder.llytPunchEndInfo.setVisibility(View.GONE);
                    punchcardEndFreeRange(holder);
                    holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_blue_point);
                } else {
                    // Clocked in but the start status is 3: the end section shows the missing
                    // badge instead of a button.
                    holder.rlytEndPunch.setVisibility(View.GONE);
                    holder.llytPunchEndInfo.setVisibility(View.VISIBLE);
                    holder.llytPunchEndTime.setVisibility(View.VISIBLE);
                    holder.tvPunchEndTime.setVisibility(View.GONE);
                    holder.tvEndStatus.setVisibility(View.VISIBLE);
                    holder.tvEndStatus.setText("缺卡");
                    holder.tvEndStatus.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
                    holder.tvEndStatus.setBackgroundResource(R.drawable.shape_orange_box_bg);
                    holder.rlytWifiEnd.setVisibility(View.GONE);
                    holder.rlytLocationEnd.setVisibility(View.GONE);
                    holder.tvUpdatePunchcardEnd.setVisibility(View.GONE);
                    holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_gray_point);
                }
            }
            //上班打卡
            if (holder.btnStartPunch.getVisibility() == View.VISIBLE && holder.btnStartPunch.isClickable()) {
                // Built at bind time, so its punch time is the time of this bind. Each location
                // callback rebinds and rebuilds it.
                final AttendancePunchSaveRequestBean punchSaveRequestBean = new AttendancePunchSaveRequestBean();
                punchSaveRequestBean.setClientID(clientID);
                punchSaveRequestBean.setGroupID(groupID);
                punchSaveRequestBean.setAttendanceID(attendanceID);
                punchSaveRequestBean.setAttendanceGroupID(attendanceGroupID);
                punchSaveRequestBean.setPunchTime(AttendanceConstant.getCurrentTime());
                // Free mode sends the rule's default start offset instead of a shift ID or shift
                // times.
                punchSaveRequestBean.setFreeTime(startTime);
                // Punch type 0 is clock-in and 1 is clock-out, matching the bean built for the end
                // button below.
                punchSaveRequestBean.setPunchType(0);
                // Reads PunchcardManage's range-type map, not the result of this row's range
                // check.
                HashMap<Integer, Integer> rangeTypeMap = PunchcardManage.getRangeTypeMap();
                // Wi-Fi is tested first, so if the map holds both types only the Wi-Fi fields are
                // sent. If it holds neither, no place data is set.
                if (rangeTypeMap.containsKey(PunchcardManage.RANGE_TYPE_WIFI)) {
                    String wifiID = PunchcardManage.getWifiID();
                    String wifiName = PunchcardManage.getWifiName();
                    String wifiSSID = PunchcardManage.getWifiSSID();
                    punchSaveRequestBean.setWifiID(wifiID);
                    punchSaveRequestBean.setWifiName(wifiName);
                    punchSaveRequestBean.setWifiSSID(wifiSSID);
                } else if (rangeTypeMap.containsKey(PunchcardManage.RANGE_TYPE_LOCATION)) {
                    double locationLatitude = PunchcardManage.getCurrentLatitude();
                    double locationLongitude = PunchcardManage.getCurrentLongitude();
                    String locationName = PunchcardManage.getCurrentAddress();
                    punchSaveRequestBean.setLocaltionID(PunchcardManage.getLocaltionID());
                    punchSaveRequestBean.setLocationName(locationName);
                    punchSaveRequestBean.setLongitude(locationLongitude);
                    punchSaveRequestBean.setLatitude(locationLatitude);
                }
                // Replaces any listener left from an earlier bind. The listener field is read at
                // click time, so a listener registered later still receives the click.
                holder.btnStartPunch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickAttendanceUiButtonListener != null) {
                            onClickAttendanceUiButtonListener.onClickAttendanceButtonListener(punchSaveRequestBean);
                        }
                    }
                });
            }
            //下班打卡
            if (holder.btnEndPunch.getVisibility() == View.VISIBLE && holder.btnEndPunch.isClickable()) {
                final AttendancePunchSaveRequestBean punchSaveRequestBean1 = new AttendancePunchSaveRequestBean();
                punchSaveRequestBean1.setClientID(clientID);
                punchSaveRequestBean1.setGroupID(groupID);
                punchSaveRequestBean1.setAttendanceID(attendanceID);
                punchSaveRequestBean1.setAttendanceGroupID(attendanceGroupID);
                punchSaveRequestBean1.setPunchTime(AttendanceConstant.getCurrentTime());
                // The end punch also carries the rule's start offset as its free time.
                punchSaveRequestBean1.setFreeTime(startTime);
                punchSaveRequestBean1.setPunchType(1);
                HashMap<Integer, Integer> rangeTypeMap = PunchcardManage.getRangeTypeMap();
                if (rangeTypeMap.containsKey(PunchcardManage.RANGE_TYPE_WIFI)) {
                    String wifiID = PunchcardManage.getWifiID();
                    String wifiName = PunchcardManage.getWifiName();
                    String wifiSSID = PunchcardManage.getWifiSSID();
                    punchSaveRequestBean1.setWifiID(wifiID);
                    punchSaveRequestBean1.setWifiName(wifiName);
                    punchSaveRequestBean1.setWifiSSID(wifiSSID);
                } else if (rangeTypeMap.containsKey(PunchcardManage.RANGE_TYPE_LOCATION)) {
                    double locationLatitude = PunchcardManage.getCurrentLatitude();
                    double locationLongitude = PunchcardManage.getCurrentLongitude();
                    String locationName = PunchcardManage.getCurrentAddress();
                    punchSaveRequestBean1.setLocaltionID(PunchcardManage.getLocaltionID());
                    punchSaveRequestBean1.setLocationName(locationName);
                    punchSaveRequestBean1.setLongitude(locationLongitude);
                    punchSaveRequestBean1.setLatitude(locationLatitude);
                }
                holder.btnEndPunch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickAttendanceUiButtonListener != null) {
                            onClickAttendanceUiButtonListener.onClickAttendanceButtonListener(punchSaveRequestBean1);
                        }
                    }
                });
            }
        } else {
            //按排班时间打卡
            //考勤时间
            String start = DateUtils.getDate(currentDayStartTime + freeStartTime, DateUtils.FORMAT_HM);//上班时间
            // Shows the scheduled start and end as HH:mm by adding the shift offsets to the
            // selected day start.
            holder.tvStartTime.setText("上班时间 " + start);
            String end = DateUtils.getDate(currentDayStartTime + endTime, DateUtils.FORMAT_HM);//下班时间
            holder.tvEndTime.setText("下班时间 " + end);

            //提前和滞后范围为0时，根据相邻排班计算
            if (startAround == 0 && position > 0) {
                long pretvEndTime = attendanceInfoBeenList.get(position - 1).getEndTime();//上一排班下班时间
                long preEndAround = attendanceInfoBeenList.get(position - 1).getEndAround();//上一排班下班打卡滞后范围
                if (preEndAround > 0) {//上一排班下班滞后打卡有间隔
                    startAround = freeStartTime - pretvEndTime - preEndAround;//当前排班打卡提前范围等于当前排班开始时间-上一排班的结束时间-上一排班下班滞后范围
                } else {//上一排班下班滞后打卡没有间隔
                    long prevPunchEndTime = attendanceInfoBeenList.get(position - 1).getPunchEndTime();//上一排班下班打卡时间
                    if (prevPunchEndTime > 0) {//上一排班已下班打卡，提前范围从其下班打卡时间开始
                        // The previous clock-out time is absolute, so the day start is subtracted
                        // to get an offset. For a clock-out at 12:10 and a 13:00 start, the window
                        // is 50 min.
                        startAround = freeStartTime - (prevPunchEndTime - currentDayStartTime);//当前排班打卡提前范围等于当前排班开始时间-下班打卡时间
                    } else {
                        // With no lag and no clock-out on the previous shift, the window spans the
                        // whole gap; for 12:00 to 13:00 it is 60 min.
                        startAround = freeStartTime - pretvEndTime;
                    }
                }
            }

            // A zero clock-out lag is derived from the next shift; the last row keeps 0. It uses
            // the next shift's stored window, not a derived one.
            if (endAround == 0 && position < attendanceInfoBeenList.size() - 1 && position >= 0) {
                long nextStartTime = attendanceInfoBeenList.get(position + 1).getStartTime();//下一排班上班时间
                long nextStartAround = attendanceInfoBeenList.get(position + 1).getStartAround();
                if (nextStartAround > 0) {//下一排班上班提前时间有间隔时间
                    // For example, with the next start at 13:00, a next window of 20 min and this
                    // end at 12:00, the lag is 40 min.
                    endAround = nextStartTime - nextStartAround - endTime;//当前排班下班滞后时间等于下一排班开始上班时间-下一排班上班提前时间-结束时间
                } else {
                    // With no next window, the lag runs until the next shift starts; for 12:00 to
                    // 13:00 it is 60 min.
                    endAround = nextStartTime - endTime;//当前排班下班滞后时间等于下一排班开始上班时间-结束时间
                }
            }
            // This shift has no punches, so it is either the shift currently open for punching or
            // a row showing missed or future state.
            if (punchStartTime == 0 && punchEndTime == 0) {//当前排班没有打卡信息的展示规则
                //倒序遍历，最终得到最早一个仍在打卡范围内且未下班打卡的排班
                for (int i = attendanceInfoBeenList.size() - 1; i >= 0; i--) {
                    long endTime1 = attendanceInfoBeenList.get(i).getEndTime();//下班时间
                    long endAround1 = attendanceInfoBeenList.get(i).getEndAround();//下班打卡滞后范围
                    long punchStartTime1 = attendanceInfoBeenList.get(i).getPunchStartTime();//上班打卡时间
                    long punchEndTime1 = attendanceInfoBeenList.get(i).getPunchEndTime();//下班打卡时间
                    // Repeats the lag derivation for row i, since the lag of every row is needed
                    // and not only the one being bound.
                    if (endAround1 == 0 && i < attendanceInfoBeenList.size() - 1 && i >= 0) {
                        long nextStartTime = attendanceInfoBeenList.get(i + 1).getStartTime();//下一排班上班时间
                        long nextStartAround = attendanceInfoBeenList.get(i + 1).getStartAround();
                        if (nextStartAround > 0) {//下一排班上班提前时间有间隔时间
                            endAround1 = nextStartTime - nextStartAround - endTime1;//当前排班下班滞后时间等于下一排班开始上班时间-下一排班上班提前时间-结束时间
                        } else {
                            endAround1 = nextStartTime - endTime1;//当前排班下班滞后时间等于下一排班开始上班时间-结束时间
                        }
                    }

                    // Row i qualifies while the current time is at or before its end plus lag and
                    // it has no clock-out.
                    if (currentTime <= (currentDayStartTime + endTime1 + endAround1)
                            && punchEndTime1 == 0) {
                        showPosition = i;
                    } else {
                        if (i == attendanceInfoBeenList.size() - 1) {
                            showPosition = -1;
                        }
                    }
                }

                // A row with no punches has nothing to update, so both update links are hidden.
                holder.tvUpdatePunchcardStart.setVisibility(View.GONE);
                holder.tvUpdatePunchcardEnd.setVisibility(View.GONE);
                // The active shift: it shows a live start or end button depending on the time.
                if (position == showPosition) {//当前排班时间
                    // Up to the scheduled end, the clock-in section is active and clock-out stays
                    // hidden.
                    if (currentTime <= (currentDayStartTime + endTime)) {
                        holder.rlytStartPunch.setVisibility(View.VISIBLE);//上下班打卡控件
                        holder.llytPunchStartInfo.setVisibility(View.GONE);
                        // Before the clock-in window opens. On a future date everything is hidden;
                        // otherwise a gray, disabled button explains when punching opens.
                        if (currentTime < (currentDayStartTime + freeStartTime - startAround)) {//当前时间<排班上班时间-提前打卡时间
                            // Today's midnight, derived the same way as in free mode.
                            long currentDayStart = DateUtils.getTimeInMillis(DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD), DateUtils.FORMAT_YMD);
                            if (currentDayStartTime > currentDayStart) {//当前排班晚于当天，不显示打卡
                                holder.rlytStartPunch.setVisibility(View.GONE);//上下班打卡控件
                                holder.llytPunchStartInfo.setVisibility(View.GONE);
                                holder.ivPointStart.setImageResource(R.drawable.bg_attendance_gray_point);
                            } else {//当前排班不晚于当天，提示未到打卡时间
                                // Disabling the click here makes the checks further down skip
                                // building a clock-in request for this row.
                                holder.btnStartPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                                holder.btnStartPunch.setClickable(false);
                                holder.tvStartPunchStr.setText("不在打卡时间");
                                // The minutes come from the possibly derived window; 1,800,000 ms
                                // shows as 30.
                                holder.tvPromptStrStart.setText("管理员允许上班前" + timeMinuteConvert(startAround) + "分钟开始打卡!");
                                holder.ivPromptIconStart.setVisibility(View.GONE);
                                holder.tvPromptLookStart.setVisibility(View.GONE);
                                holder.ivPointStart.setImageResource(R.drawable.bg_attendance_blue_point);
                            }
                        } else if (currentTime >= (currentDayStartTime + freeStartTime - startAround) && currentTime <= (currentDayStartTime + freeStartTime)) {//当前时间大于排班前提前打卡时间，且小于等于排班上班时间
                            // Inside the window, from start minus window up to the start
                            // inclusive: the normal clock-in state.
                            holder.ivPointStart.setImageResource(R.drawable.bg_attendance_blue_point);
                            punchcardStartRange(holder, 0);
                        } else {//当前时间大于当前排班上班时间，且小于等于下班打卡时间
                            // After the scheduled start but not after the end, because of the
                            // outer check: the button is labelled late.
                            holder.ivPointStart.setImageResource(R.drawable.bg_attendance_blue_point);
                            punchcardStartRange(holder, 1);
                        }

                        holder.rlytEndPunch.setVisibility(View.GONE);//上下班打卡控件
                        holder.llytPunchEndInfo.setVisibility(View.GONE);
                        holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_gray_point);
                    } else {
                        // After the end but still within the lag, since showPosition requires
                        // that. The start section shows a status badge; with no punch time and
                        // status 0, it reads missing.
                        holder.llytPunchStartInfo.setVisibility(View.VISIBLE);
                        holder.rlytStartPunch.setVisibility(View.GONE);//上下班打卡控件
                        holder.llytPunchStartTime.setVisibility(View.VISIBLE);//上班打卡时间
                        holder.tvPunchStartTime.setVisibility(View.GONE);
                        holder.tvStartStatus.setVisibility(View.VISIBLE);
                        // The punch time passed is 0 here, so a status of 0 shows the missing
                        // badge rather than normal.
                        setWorkStatus(holder.tvStartStatus, startStatus, 0, punchStartTime);
                        holder.ivPointStart.setImageResource(R.drawable.bg_attendance_gray_point);
                        holder.rlytWifiStart.setVisibility(View.GONE);
                        holder.rlytLocationStart.setVisibility(View.GONE);

                        holder.llytPunchEndInfo.setVisibility(View.GONE);
                        // The end button uses state 0 because the time is already past the
                        // scheduled end.
                        holder.rlytEndPunch.setVisibility(View.VISIBLE);//上下班打卡控件
                        punchcardEndRange(holder, 0);
                        holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_blue_point);
                    }
                } else {
                    // A row that is not the active shift and has no punches never shows a button.
                    holder.rlytStartPunch.setVisibility(View.GONE);//上下班打卡控件
                    holder.rlytEndPunch.setVisibility(View.GONE);//上下班打卡控件
                    // The end plus lag has passed: both sections show status badges.
                    if (currentTime > (currentDayStartTime + endTime + endAround)) {//当前时间大于下班时间+滞后范围，展现缺卡
                        holder.llytPunchStartInfo.setVisibility(View.VISIBLE);
                        holder.llytPunchEndInfo.setVisibility(View.VISIBLE);

                        holder.llytPunchStartTime.setVisibility(View.VISIBLE);
                        holder.tvPunchStartTime.setVisibility(View.GONE);
                        holder.tvStartStatus.setVisibility(View.VISIBLE);
                        setWorkStatus(holder.tvStartStatus, startStatus, 0, punchStartTime);
                        holder.rlytWifiStart.setVisibility(View.GONE);
                        holder.rlytLocationStart.setVisibility(View.GONE);

                        holder.llytPunchEndTime.setVisibility(View.VISIBLE);
                        holder.tvPunchEndTime.setVisibility(View.GONE);
                        holder.tvEndStatus.setVisibility(View.VISIBLE);
                        setWorkStatus(holder.tvEndStatus, startStatus, 1, punchEndTime);
                        holder.rlytWifiEnd.setVisibility(View.GONE);
                        holder.rlytLocationEnd.setVisibility(View.GONE);
                    } else if (currentTime <= (currentDayStartTime + freeStartTime - startAround)) {//当前时间小于该排班上班时间-提前打卡时间,不显示
                        // The clock-in window is still in the future: both detail sections are
                        // hidden.
                        holder.llytPunchStartInfo.setVisibility(View.GONE);
                        holder.llytPunchEndInfo.setVisibility(View.GONE);
                    }

                    // Both dots are gray because this row is not the active shift.
                    holder.ivPointStart.setImageResource(R.drawable.bg_attendance_gray_point);
                    holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_gray_point);
                }
            } else {//已经有打卡记录
                if (punchStartTime > 0 && punchEndTime == 0) {//已经上班打卡，下班未打卡
                    // Clocked in only: start details are shown, and the end section depends on
                    // where the current time falls.
                    holder.llytPunchStartInfo.setVisibility(View.VISIBLE);
                    holder.rlytStartPunch.setVisibility(View.GONE);//上下班打卡控件

                    holder.llytPunchStartTime.setVisibility(View.VISIBLE);
                    String punchStartStr = DateUtils.getDate(punchStartTime, DateUtils.FORMAT_HM);
                    holder.tvPunchStartTime.setVisibility(View.VISIBLE);
                    holder.tvPunchStartTime.setText("打卡时间 " + punchStartStr);
                    holder.tvStartStatus.setVisibility(View.VISIBLE);
                    setWorkStatus(holder.tvStartStatus, startStatus, 0, punchStartTime);
                    //wifi名称
                    if (TextUtils.isEmpty(startWifiName)) {
                        holder.rlytWifiStart.setVisibility(View.GONE);
                        //地址名称
                        if (TextUtils.isEmpty(startLocationName)) {
                            holder.rlytLocationStart.setVisibility(View.GONE);
                        } else {
                            holder.rlytLocationStart.setVisibility(View.VISIBLE);
                            holder.tvLocationNameStart.setText(startLocationName);
                        }
                    } else {
                        holder.rlytWifiStart.setVisibility(View.VISIBLE);
                        holder.rlytLocationStart.setVisibility(View.GONE);
                        holder.tvWifiNameStart.setText(startWifiName);
                    }

                    // Before the scheduled end, the clock-out button is labelled early.
                    if (currentTime <= (currentDayStartTime + endTime)) {//当前时间小于排班的下班时间
                        holder.llytPunchEndInfo.setVisibility(View.GONE);
                        holder.rlytEndPunch.setVisibility(View.VISIBLE);
                        punchcardEndRange(holder, 1);
                        holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_blue_point);
                    } else if (currentTime >= (currentDayStartTime + endTime) && currentTime <= ((currentDayStartTime + endTime) + endAround)) {
                        // Between the end and the end plus lag, a normal clock-out is offered.
                        holder.llytPunchEndInfo.setVisibility(View.GONE);
                        holder.rlytEndPunch.setVisibility(View.VISIBLE);
                        punchcardEndRange(holder, 0);
                        holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_blue_point);
                    } else {
                        // The lag has passed: the end section shows its recorded status instead of
                        // a button.
                        holder.llytPunchEndInfo.setVisibility(View.VISIBLE);
                        holder.rlytEndPunch.setVisibility(View.GONE);
                        holder.llytPunchEndTime.setVisibility(View.VISIBLE);
                        holder.tvPunchEndTime.setVisibility(View.GONE);
                        holder.tvEndStatus.setVisibility(View.VISIBLE);
                        setWorkStatus(holder.tvEndStatus, endStatus, 1, punchEndTime);
                        holder.rlytWifiEnd.setVisibility(View.GONE);
                        holder.rlytLocationEnd.setVisibility(View.GONE);
                        holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_gray_point);
                    }
                    holder.ivPointStart.setImageResource(R.drawable.bg_attendance_gray_point);

                    // The start punch can be redone from the window opening until the scheduled
                    // end. For a 09:00 start, a 30-min window and an 18:00 end, the link shows
                    // from 08:30 to 18:00 inclusive.
                    if (currentTime <= (currentDayStartTime + endTime)
                            && currentTime >= (currentDayStartTime + freeStartTime - startAround)) {
                        holder.tvUpdatePunchcardStart.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvUpdatePunchcardStart.setVisibility(View.GONE);
                    }
                    holder.tvUpdatePunchcardEnd.setVisibility(View.GONE);
                } else if (punchStartTime == 0 && punchEndTime > 0) {//上班没有打卡，下班已经打卡
                    // Clocked out but not in: the start badge comes from startStatus with no punch
                    // time.
                    holder.llytPunchStartInfo.setVisibility(View.VISIBLE);
                    holder.rlytStartPunch.setVisibility(View.GONE);//上下班打卡控件

                    holder.llytPunchStartTime.setVisibility(View.VISIBLE);
                    holder.tvPunchStartTime.setVisibility(View.GONE);
                    holder.tvStartStatus.setVisibility(View.VISIBLE);
                    // The punch time is 0, so a startStatus of 0 renders as missing.
                    setWorkStatus(holder.tvStartStatus, startStatus, 0, punchStartTime);
                    holder.rlytWifiStart.setVisibility(View.GONE);
                    holder.rlytLocationStart.setVisibility(View.GONE);
                    holder.ivPointStart.setImageResource(R.drawable.bg_attendance_gray_point);

                    holder.llytPunchEndInfo.setVisibility(View.VISIBLE);
                    holder.rlytEndPunch.setVisibility(View.GONE);
                    holder.llytPunchEndTime.setVisibility(View.VISIBLE);
                    String punchEndStr = DateUtils.getDate(punchEndTime, DateUtils.FORMAT_HM);
                    holder.tvPunchEndTime.setVisibility(View.VISIBLE);
                    holder.tvPunchEndTime.setText("打卡时间 " + punchEndStr);
                    holder.tvEndStatus.setVisibility(View.VISIBLE);
                    setWorkStatus(holder.tvEndStatus, endStatus, 1, punchEndTime);
                    //wifi名称
                    if (TextUtils.isEmpty(endWifiName)) {
                        holder.rlytWifiEnd.setVisibility(View.GONE);
                        //地址名称
                        if (TextUtils.isEmpty(endLocationName)) {
                            holder.rlytLocationEnd.setVisibility(View.GONE);
                        } else {
                            holder.rlytLocationEnd.setVisibility(View.VISIBLE);
                            holder.tvLocationNameEnd.setText(endLocationName);
                        }
                    } else {
                        holder.rlytWifiEnd.setVisibility(View.VISIBLE);
                        holder.rlytLocationEnd.setVisibility(View.GONE);
                        holder.tvWifiNameEnd.setText(endWifiName);
                    }
                    holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_gray_point);
                    holder.tvUpdatePunchcardStart.setVisibility(View.GONE);

                    // The end punch can be redone from the scheduled start until the end plus lag.
                    if (currentTime <= (currentDayStartTime + endTime + endAround)
                            && currentTime >= (currentDayStartTime + freeStartTime)) {
                        // The last row shows the link whenever the time is inside that window.
                        if (position >= attendanceInfoBeenList.size() - 1) {//当循环到了最后一条
                            holder.tvUpdatePunchcardEnd.setVisibility(View.VISIBLE);
                        } else {//不是最后一条
                            // Other rows show it only when an active shift exists after row 0 and
                            // this row is directly before it. For showPosition 2, only row 1
                            // qualifies.
                            if (showPosition > 0) {
                                if (position == showPosition - 1) {
                                    holder.tvUpdatePunchcardEnd.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvUpdatePunchcardEnd.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        holder.tvUpdatePunchcardEnd.setVisibility(View.GONE);
                    }
                } else {//上下班都打卡的情况
                    // Both punches exist: both sections show time, status and place.
                    holder.llytPunchStartInfo.setVisibility(View.VISIBLE);
                    holder.rlytStartPunch.setVisibility(View.GONE);//上下班打卡控件

                    holder.llytPunchStartTime.setVisibility(View.VISIBLE);
                    String punchStartStr1 = DateUtils.getDate(punchStartTime, DateUtils.FORMAT_HM);
                    holder.tvPunchStartTime.setVisibility(View.VISIBLE);
                    holder.tvPunchStartTime.setText("打卡时间 " + punchStartStr1);
                    holder.tvStartStatus.setVisibility(View.VISIBLE);
                    setWorkStatus(holder.tvStartStatus, startStatus, 0, punchStartTime);
                    holder.ivPointStart.setImageResource(R.drawable.bg_attendance_gray_point);
                    //wifi名称
                    if (TextUtils.isEmpty(startWifiName)) {
                        holder.rlytWifiStart.setVisibility(View.GONE);
                        //地址名称
                        if (TextUtils.isEmpty(startLocationName)) {
                            holder.rlytLocationStart.setVisibility(View.GONE);
                        } else {
                            holder.rlytLocationStart.setVisibility(View.VISIBLE);
                            holder.tvLocationNameStart.setText(startLocationName);
                        }
                    } else {
                        holder.rlytWifiStart.setVisibility(View.VISIBLE);
                        holder.rlytLocationStart.setVisibility(View.GONE);
                        holder.tvWifiNameStart.setText(startWifiName);
                    }

                    holder.llytPunchEndInfo.setVisibility(View.VISIBLE);
                    holder.rlytEndPunch.setVisibility(View.GONE);
                    holder.llytPunchEndTime.setVisibility(View.VISIBLE);
                    String punchEndStr1 = DateUtils.getDate(punchEndTime, DateUtils.FORMAT_HM);
                    holder.tvPunchEndTime.setVisibility(View.VISIBLE);
                    holder.tvPunchEndTime.setText("打卡时间 " + punchEndStr1);
                    holder.tvEndStatus.setVisibility(View.VISIBLE);
                    setWorkStatus(holder.tvEndStatus, endStatus, 1, punchEndTime);
                    holder.ivPointEnd.setImageResource(R.drawable.bg_attendance_gray_point);
                    if (TextUtils.isEmpty(endWifiName)) {
                        holder.rlytWifiEnd.setVisibility(View.GONE);
                        //地址名称
                        if (TextUtils.isEmpty(endLocationName)) {
                            holder.rlytLocationEnd.setVisibility(View.GONE);
                        } else {
                            holder.rlytLocationEnd.setVisibility(View.VISIBLE);
                            holder.tvLocationNameEnd.setText(endLocationName);
                        }
                    } else {
                        holder.rlytWifiEnd.setVisibility(View.VISIBLE);
                        holder.rlytLocationEnd.setVisibility(View.GONE);
                        holder.tvWifiNameEnd.setText(endWifiName);
                    }

                    holder.tvUpdatePunchcardStart.setVisibility(View.GONE);
                    // Here the redo window for clock-out runs from the clock-in window opening to
                    // the end plus lag; outside it the link is hidden.
                    if (currentTime > (currentDayStartTime + endTime + endAround)
                            || currentTime < (currentDayStartTime + freeStartTime - startAround)) {
                        holder.tvUpdatePunchcardEnd.setVisibility(View.GONE);
                    } else {
                        // The last row shows the link inside that window.
                        if (position >= attendanceInfoBeenList.size() - 1) {//当循环到了最后一条
                            holder.tvUpdatePunchcardEnd.setVisibility(View.VISIBLE);
                        } else {
                            // Otherwise the link is shown only on the row directly before the
                            // active shift, and only while that shift has no clock-in.
                            if (showPosition > 0) {
                                if (position == showPosition - 1) {
                                    long startTime1 = attendanceInfoBeenList.get(showPosition).getPunchStartTime();//下一排班上班打卡时间
                                    int performStatus = attendanceInfoBeenList.get(showPosition).getStartStatus();//下一排班上班执行状态
                                    if (startTime1 > 0) {
                                        holder.tvUpdatePunchcardEnd.setVisibility(View.GONE);
                                    } else {
                                        // Status 0 shows the link and status 3 hides it; any other
                                        // status leaves the visibility as it was.
                                        if (performStatus == 0) {
                                            holder.tvUpdatePunchcardEnd.setVisibility(View.VISIBLE);
                                        } else if (performStatus == 3) {
                                            holder.tvUpdatePunchcardEnd.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    holder.tvUpdatePunchcardEnd.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
            //上班倒计时范围准备
            if (holder.btnStartPunch.getVisibility() == View.VISIBLE) {
                // A final copy is needed for the anonymous listener; it holds the window after the
                // neighbour derivation above.
                final long finalStartAround1 = startAround;
                // Each tick is mapped to a phase: 1 before the window, 2 inside it, 3 late up to
                // the end. notifyPunchList rebinds only when the phase changes, so the button is
                // restyled at each boundary. After the end, no phase is reported.
                holder.tvStartPunchTime.onChangedListener(new AttendanceDigitalClock.OnChangedListener() {
                    @Override
                    public void onChangedTime(long time) {
                        XLog.d("***");
                        if (time < (currentDayStartTime + freeStartTime - finalStartAround1)) {//不在打卡时间
                            notifyPunchList(1);
                        } else if (time >= (currentDayStartTime + freeStartTime - finalStartAround1) && time <= (currentDayStartTime + freeStartTime)) {//正常打卡
                            notifyPunchList(2);
                        } else if (time > (currentDayStartTime + freeStartTime) && time <= (currentDayStartTime + endTime)) {//迟到打卡
                            notifyPunchList(3);
                        }
                    }
                });

                // Only a clickable button, one that is in range and in time, gets a request. The
                // bean carries the shift ID and scheduled start instead of free mode's rule
                // offset.
                if (holder.btnStartPunch.isClickable()) {
                    final AttendancePunchSaveRequestBean punchSaveRequestBean4 = new AttendancePunchSaveRequestBean();
                    punchSaveRequestBean4.setClientID(clientID);
                    punchSaveRequestBean4.setGroupID(groupID);
                    punchSaveRequestBean4.setAttendanceID(attendanceID);
                    punchSaveRequestBean4.setAttendanceGroupID(attendanceGroupID);
                    punchSaveRequestBean4.setShiftsID(shiftID);
                    // Uses the snapshot taken at the top of this bind, not the time of the click.
                    punchSaveRequestBean4.setPunchTime(currentTime);
                    punchSaveRequestBean4.setPunchType(0);
                    punchSaveRequestBean4.setStartTime(freeStartTime);
                    // The window sent is 0, not the derived value.
                    punchSaveRequestBean4.setStartAround(0);
                    // Place data comes from PunchcardManage, with Wi-Fi taking priority, as in
                    // free mode.
                    HashMap<Integer, Integer> rangeTypeMap1 = PunchcardManage.getRangeTypeMap();
                    if (rangeTypeMap1.containsKey(PunchcardManage.RANGE_TYPE_WIFI)) {
                        String wifiID = PunchcardManage.getWifiID();
                        String wifiName = PunchcardManage.getWifiName();
                        String wifiSSID = PunchcardManage.getWifiSSID();
                        punchSaveRequestBean4.setWifiID(wifiID);
                        punchSaveRequestBean4.setWifiName(wifiName);
                        punchSaveRequestBean4.setWifiSSID(wifiSSID);
                    } else if (rangeTypeMap1.containsKey(PunchcardManage.RANGE_TYPE_LOCATION)) {
                        double locationLatitude = PunchcardManage.getCurrentLatitude();
                        double locationLongitude = PunchcardManage.getCurrentLongitude();
                        String locationName = PunchcardManage.getCurrentAddress();
                        punchSaveRequestBean4.setLocaltionID(PunchcardManage.getLocaltionID());
                        punchSaveRequestBean4.setLocationName(locationName);
                        punchSaveRequestBean4.setLongitude(locationLongitude);
                        punchSaveRequestBean4.setLatitude(locationLatitude);
                    }
                    holder.btnStartPunch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onClickAttendanceUiButtonListener != null) {
                                onClickAttendanceUiButtonListener.onClickAttendanceButtonListener(punchSaveRequestBean4);
                            }
                        }
                    });
                }
            }
            //下班倒计时范围准备
            if (holder.btnEndPunch.getVisibility() == View.VISIBLE) {
                // The end button likewise gets a clock listener, with the derived lag captured.
                final long finalEndAround1 = endAround;
                // Phase 5 is reported before the scheduled end and 6 from the end through the end
                // plus lag; later ticks report nothing.
                holder.tvEndPunchTime.onChangedListener(new AttendanceDigitalClock.OnChangedListener() {
                    @Override
                    public void onChangedTime(long time) {
                        XLog.d("***");
                        // These codes differ from the start codes, but they share the isNotify
                        // field. Two visible clocks reporting different codes therefore each count
                        // as a change.
                        if (time < (currentDayStartTime + endTime)) {//早退打卡
                            notifyPunchList(5);
                        } else if (time >= (currentDayStartTime + endTime) && time <= (currentDayStartTime + endTime + finalEndAround1)) {//正常打卡
                            notifyPunchList(6);
                        }
                    }
                });

                // The end request carries the scheduled end and a lag of 0.
                if (holder.btnEndPunch.isClickable()) {
                    final AttendancePunchSaveRequestBean punchSaveRequestBean6 = new AttendancePunchSaveRequestBean();
                    punchSaveRequestBean6.setClientID(clientID);
                    punchSaveRequestBean6.setGroupID(groupID);
                    punchSaveRequestBean6.setAttendanceID(attendanceID);
                    punchSaveRequestBean6.setAttendanceGroupID(attendanceGroupID);
                    punchSaveRequestBean6.setShiftsID(shiftID);
                    punchSaveRequestBean6.setPunchTime(currentTime);
                    punchSaveRequestBean6.setPunchType(1);
                    punchSaveRequestBean6.setEndTime(endTime);
                    punchSaveRequestBean6.setEndAround(0);
                    HashMap<Integer, Integer> rangeTypeMap6 = PunchcardManage.getRangeTypeMap();
                    if (rangeTypeMap6.containsKey(PunchcardManage.RANGE_TYPE_WIFI)) {
                        String wifiID = PunchcardManage.getWifiID();
                        String wifiName = PunchcardManage.getWifiName();
                        String wifiSSID = PunchcardManage.getWifiSSID();
                        punchSaveRequestBean6.setWifiID(wifiID);
                        punchSaveRequestBean6.setWifiName(wifiName);
                        punchSaveRequestBean6.setWifiSSID(wifiSSID);
                    } else if (rangeTypeMap6.containsKey(PunchcardManage.RANGE_TYPE_LOCATION)) {
                        double locationLatitude = PunchcardManage.getCurrentLatitude();
                        double locationLongitude = PunchcardManage.getCurrentLongitude();
                        String locationName = PunchcardManage.getCurrentAddress();
                        punchSaveRequestBean6.setLocaltionID(PunchcardManage.getLocaltionID());
                        punchSaveRequestBean6.setLocationName(locationName);
                        punchSaveRequestBean6.setLongitude(locationLongitude);
                        punchSaveRequestBean6.setLatitude(locationLatitude);
                    }
                    holder.btnEndPunch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onClickAttendanceUiButtonListener != null) {
                                onClickAttendanceUiButtonListener.onClickAttendanceButtonListener(punchSaveRequestBean6);
                            }
                        }
                    });
                }
            }
            //更新上班打卡
            if (holder.tvUpdatePunchcardStart.getVisibility() == View.VISIBLE) {
                // Redo requests are built only where the update link was left visible. The punch
                // time is taken when the row is bound.
                final AttendancePunchSaveRequestBean punchSaveRequestBean5 = new AttendancePunchSaveRequestBean();
                punchSaveRequestBean5.setClientID(clientID);
                punchSaveRequestBean5.setGroupID(groupID);
                punchSaveRequestBean5.setAttendanceID(attendanceID);
                punchSaveRequestBean5.setAttendanceGroupID(attendanceGroupID);
                punchSaveRequestBean5.setShiftsID(shiftID);
                punchSaveRequestBean5.setPunchTime(AttendanceConstant.getCurrentTime());
                punchSaveRequestBean5.setPunchType(0);
                punchSaveRequestBean5.setStartTime(freeStartTime);
                punchSaveRequestBean5.setStartAround(0);
                // The range judgment is computed at bind time from the adapter's coordinate fields
                // and handed to the update callback with the bean.
                final HashMap hashMap5 = PunchcardManage.punchcardRangeJudge(activity, attendanceRuleDetailBean, currentLongitude, currentLatitude, currentAddress);
                holder.tvUpdatePunchcardStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickAttendanceUiButtonListener != null) {
                            onClickAttendanceUiButtonListener.onClickUpdateAttendanceButtonListener(punchSaveRequestBean5, hashMap5);
                        }
                    }
                });
            }
            //更新下班打卡
            if (holder.tvUpdatePunchcardEnd.getVisibility() == View.VISIBLE) {
                final AttendancePunchSaveRequestBean punchSaveRequestBean7 = new AttendancePunchSaveRequestBean();
                punchSaveRequestBean7.setClientID(clientID);
                punchSaveRequestBean7.setGroupID(groupID);
                punchSaveRequestBean7.setAttendanceID(attendanceID);
                punchSaveRequestBean7.setAttendanceGroupID(attendanceGroupID);
                punchSaveRequestBean7.setShiftsID(shiftID);
                punchSaveRequestBean7.setPunchTime(AttendanceConstant.getCurrentTime());
                punchSaveRequestBean7.setPunchType(1);
                punchSaveRequestBean7.setEndTime(endTime);//下班时间
                punchSaveRequestBean7.setEndAround(0);//下班打卡滞后范围
                // Same bind-time range judgment for the clock-out redo.
                final HashMap hashMap7 = PunchcardManage.punchcardRangeJudge(activity, attendanceRuleDetailBean, currentLongitude, currentLatitude, currentAddress);
                holder.tvUpdatePunchcardEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickAttendanceUiButtonListener != null) {
                            onClickAttendanceUiButtonListener.onClickUpdateAttendanceButtonListener(punchSaveRequestBean7, hashMap7);
                        }
                    }
                });
            }
        }

        // The range prompt link, set up by the range helpers, opens the range details in both
        // modes.
        if (holder.tvPromptLookStart.getVisibility() == View.VISIBLE) {
            holder.tvPromptLookStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lookPunchCardRange();
                }
            });
        }

        // Same for the clock-out prompt link.
        if (holder.tvPromptLookEnd.getVisibility() == View.VISIBLE) {
            holder.tvPromptLookEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lookPunchCardRange();
                }
            });
        }
        return convertView;
    }

    /**
     * Judges the range again from the current fields. A Wi-Fi result opens the Wi-Fi range screen
     * with the stored SSID, and a location result opens the map range screen with
     * PunchcardManage's coordinates and address; any other result only logs.
     */
    private void lookPunchCardRange() {
        //根据当前位置判断打卡范围
        Bundle bundle = new Bundle();
        // The rule is passed to both detail screens as a Serializable.
        bundle.putSerializable("attendanceRuleDetailBean", attendanceRuleDetailBean);
        HashMap<Integer, Integer> hashMap = PunchcardManage.punchcardRangeJudge(activity, attendanceRuleDetailBean, currentLongitude, currentLatitude, currentAddress);
        // Wi-Fi is checked before location, matching the order used when building requests.
        if (hashMap.containsKey(PunchcardManage.RANGE_TYPE_WIFI)) {
            bundle.putString("wifiSSID", PunchcardManage.getWifiSSID());
            IntentUtils.showActivity(activity, LookWifiRangeActivity.class, bundle);
        } else if (hashMap.containsKey(PunchcardManage.RANGE_TYPE_LOCATION)) {
            double locationLatitude = PunchcardManage.getCurrentLatitude();
            double locationLongitude = PunchcardManage.getCurrentLongitude();
            String locationName = PunchcardManage.getCurrentAddress();
            bundle.putDouble("currentLatitude", locationLatitude);
            bundle.putDouble("currentLongitude", locationLongitude);
            bundle.putString("currentAddress", locationName);
            IntentUtils.showActivity(activity, LookLocationRangeActivity.class, bundle);
        } else {
            // Neither range type was returned, so no screen opens.
            XLog.d("查看范围详情，不识别的打卡范围");
        }
    }

    /**
     * 按打卡范围设置上班打卡按钮（不区分迟到）
     *
     * @param holder
     */
    private void punchcardStartFreeRange(ViewHolder holder) {
        // The result maps a range type key to an in-range, out-of-range or other value. Wi-Fi is
        // tested before location. If neither key is present, only a log line is written, and the
        // button keeps the state the recycled view had.
        HashMap<Integer, Integer> hashMap =
                PunchcardManage.punchcardRangeJudge(activity, attendanceRuleDetailBean, currentLongitude, currentLatitude, currentAddress);
        if (hashMap.containsKey(PunchcardManage.RANGE_TYPE_WIFI)) {
            int wifiRangeType = hashMap.get(PunchcardManage.RANGE_TYPE_WIFI);
            // In range: blue, clickable and labelled as a normal clock-in. The free variant has no
            // late label.
            if (wifiRangeType == PunchcardManage.WIFI_RANGE) {//状态正常
                holder.ivPromptIconStart.setVisibility(View.VISIBLE);
                holder.ivPromptIconStart.setImageResource(R.drawable.ic_blue_checked);
                holder.tvPromptStrStart.setText("已经入考勤范围");
                holder.tvPromptLookStart.setVisibility(View.VISIBLE);

                holder.btnStartPunch.setBackgroundResource(R.drawable.selceter_punchcard_blue);
                holder.btnStartPunch.setClickable(true);//上班打卡
                holder.tvStartPunchStr.setText("上班打卡");
            } else if (wifiRangeType == PunchcardManage.WIFI_RANGE_NO) {//未在WIFI范围内
                // Out of Wi-Fi range: gray and unclickable, so getView attaches no punch request.
                holder.btnStartPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnStartPunch.setClickable(false);//上班打卡
                holder.tvStartPunchStr.setText("不在打卡范围");
                holder.ivPromptIconStart.setVisibility(View.VISIBLE);
                holder.ivPromptIconStart.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrStart.setText("未在办公WIFI覆盖范围内");
                holder.tvPromptLookStart.setVisibility(View.VISIBLE);
            } else {
                // Any other Wi-Fi value is shown as an abnormal Wi-Fi state, also disabled.
                holder.btnStartPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnStartPunch.setClickable(false);//上班打卡
                holder.tvStartPunchStr.setText("不在打卡范围");
                holder.ivPromptIconStart.setVisibility(View.VISIBLE);
                holder.ivPromptIconStart.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrStart.setText("当前WIFI异常");
                holder.tvPromptLookStart.setVisibility(View.VISIBLE);
            }
        } else if (hashMap.containsKey(PunchcardManage.RANGE_TYPE_LOCATION)) {
            // The same three-way split for location ranges, with location-specific prompts.
            int locationtype = hashMap.get(PunchcardManage.RANGE_TYPE_LOCATION);
            if (locationtype == PunchcardManage.LOCATION_RANGE) {//状态正常
                holder.ivPromptIconStart.setVisibility(View.VISIBLE);
                holder.ivPromptIconStart.setImageResource(R.drawable.ic_blue_checked);
                holder.tvPromptStrStart.setText("已经入考勤范围");
                holder.tvPromptLookStart.setVisibility(View.VISIBLE);

                holder.btnStartPunch.setBackgroundResource(R.drawable.selceter_punchcard_blue);
                holder.btnStartPunch.setClickable(true);//上班打卡
                holder.tvStartPunchStr.setText("上班打卡");
            } else if (locationtype == PunchcardManage.LOCATION_RANGE_NO) {//未在地址内
                holder.btnStartPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnStartPunch.setClickable(false);//上班打卡
                holder.tvStartPunchStr.setText("不在打卡范围");
                holder.ivPromptIconStart.setVisibility(View.VISIBLE);
                holder.ivPromptIconStart.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrStart.setText("位置不在办公范围内");
                holder.tvPromptLookStart.setVisibility(View.VISIBLE);
            } else {
                holder.btnStartPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnStartPunch.setClickable(false);//上班打卡
                holder.tvStartPunchStr.setText("不在打卡范围");
                holder.ivPromptIconStart.setVisibility(View.VISIBLE);
                holder.ivPromptIconStart.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrStart.setText("当前位置异常");
                holder.tvPromptLookStart.setVisibility(View.VISIBLE);
            }
        } else {
            XLog.d("不识别的打卡范围");
        }
    }

    /**
     * Mirror of punchcardStartFreeRange for the clock-out controls, with no early-leave label.
     */
    private void punchcardEndFreeRange(ViewHolder holder) {
        // The range is judged again for each call, so one bind can evaluate it several times.
        HashMap<Integer, Integer> hashMap =
                PunchcardManage.punchcardRangeJudge(activity, attendanceRuleDetailBean, currentLongitude, currentLatitude, currentAddress);
        if (hashMap.containsKey(PunchcardManage.RANGE_TYPE_WIFI)) {
            int wifiRangeType = hashMap.get(PunchcardManage.RANGE_TYPE_WIFI);
            if (wifiRangeType == PunchcardManage.WIFI_RANGE) {//状态正常
                holder.ivPromptIconEnd.setVisibility(View.VISIBLE);
                holder.ivPromptIconEnd.setImageResource(R.drawable.ic_blue_checked);
                holder.tvPromptStrEnd.setText("已经入考勤范围");
                holder.tvPromptLookEnd.setVisibility(View.VISIBLE);

                holder.btnEndPunch.setBackgroundResource(R.drawable.selceter_punchcard_blue);
                holder.btnEndPunch.setClickable(true);//下班打卡
                holder.tvEndPunchStr.setText("下班打卡");
            } else if (wifiRangeType == PunchcardManage.WIFI_RANGE_NO) {//未在WIFI范围内
                holder.btnEndPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnEndPunch.setClickable(false);//下班打卡
                holder.tvEndPunchStr.setText("不在打卡范围");
                holder.ivPromptIconEnd.setVisibility(View.VISIBLE);
                holder.ivPromptIconEnd.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrEnd.setText("未在办公WIFI覆盖范围内");
                holder.tvPromptLookEnd.setVisibility(View.VISIBLE);
            } else {
                holder.btnEndPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnEndPunch.setClickable(false);//下班打卡
                holder.tvEndPunchStr.setText("不在打卡范围");
                holder.ivPromptIconEnd.setVisibility(View.VISIBLE);
                holder.ivPromptIconEnd.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrEnd.setText("当前WIFI异常");
                holder.tvPromptLookEnd.setVisibility(View.VISIBLE);
            }
        } else if (hashMap.containsKey(PunchcardManage.RANGE_TYPE_LOCATION)) {
            int locationtype = hashMap.get(PunchcardManage.RANGE_TYPE_LOCATION);
            if (locationtype == PunchcardManage.LOCATION_RANGE) {//状态正常
                holder.ivPromptIconEnd.setVisibility(View.VISIBLE);
                holder.ivPromptIconEnd.setImageResource(R.drawable.ic_blue_checked);
                holder.tvPromptStrEnd.setText("已经入考勤范围");
                holder.tvPromptLookEnd.setVisibility(View.VISIBLE);

                holder.btnEndPunch.setBackgroundResource(R.drawable.selceter_punchcard_blue);
                holder.btnEndPunch.setClickable(true);//下班打卡
                holder.tvEndPunchStr.setText("下班打卡");
            } else if (locationtype == PunchcardManage.LOCATION_RANGE_NO) {//未在地址内
                holder.btnEndPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnEndPunch.setClickable(false);//下班打卡
                holder.tvEndPunchStr.setText("不在打卡范围");
                holder.ivPromptIconEnd.setVisibility(View.VISIBLE);
                holder.ivPromptIconEnd.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrEnd.setText("位置不在办公范围内");
                holder.tvPromptLookEnd.setVisibility(View.VISIBLE);
            } else {
                holder.btnEndPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnEndPunch.setClickable(false);//下班打卡
                holder.tvEndPunchStr.setText("不在打卡范围");
                holder.ivPromptIconEnd.setVisibility(View.VISIBLE);
                holder.ivPromptIconEnd.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrEnd.setText("当前位置异常");
                holder.tvPromptLookEnd.setVisibility(View.VISIBLE);
            }
        } else {
            XLog.d("不识别的打卡范围");
        }
    }

    /**
     * 按打卡范围设置上班打卡按钮
     *
     * @param holder
     * @param state  0 正常打卡 1 迟到打卡
     */
    private void punchcardStartRange(ViewHolder holder, int state) {
        // Like punchcardStartFreeRange, but when in range, state picks between the normal and the
        // late label and colour.
        HashMap<Integer, Integer> hashMap =
                PunchcardManage.punchcardRangeJudge(activity, attendanceRuleDetailBean, currentLongitude, currentLatitude, currentAddress);
        if (hashMap.containsKey(PunchcardManage.RANGE_TYPE_WIFI)) {
            int wifiRangeType = hashMap.get(PunchcardManage.RANGE_TYPE_WIFI);
            if (wifiRangeType == PunchcardManage.WIFI_RANGE) {//状态正常
                holder.ivPromptIconStart.setVisibility(View.VISIBLE);
                holder.ivPromptIconStart.setImageResource(R.drawable.ic_blue_checked);
                holder.tvPromptStrStart.setText("已经入考勤范围");
                holder.tvPromptLookStart.setVisibility(View.VISIBLE);

                // Any nonzero state gives the orange late button; getView passes 0 inside the
                // window and 1 after the scheduled start.
                if (state != 0) {
                    holder.btnStartPunch.setBackgroundResource(R.drawable.selceter_punchcard_orange);
                    holder.btnStartPunch.setClickable(true);//上班打卡
                    holder.tvStartPunchStr.setText("迟到打卡");
                } else {
                    holder.btnStartPunch.setBackgroundResource(R.drawable.selceter_punchcard_blue);
                    holder.btnStartPunch.setClickable(true);//上班打卡
                    holder.tvStartPunchStr.setText("上班打卡");
                }
            } else if (wifiRangeType == PunchcardManage.WIFI_RANGE_NO) {//未在WIFI范围内
                holder.btnStartPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnStartPunch.setClickable(false);//上班打卡
                holder.tvStartPunchStr.setText("不在打卡范围");
                holder.ivPromptIconStart.setVisibility(View.VISIBLE);
                holder.ivPromptIconStart.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrStart.setText("未在办公WIFI覆盖范围内");
                holder.tvPromptLookStart.setVisibility(View.VISIBLE);
            } else {
                holder.btnStartPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnStartPunch.setClickable(false);//上班打卡
                holder.tvStartPunchStr.setText("不在打卡范围");
                holder.ivPromptIconStart.setVisibility(View.VISIBLE);
                holder.ivPromptIconStart.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrStart.setText("当前WIFI异常");
                holder.tvPromptLookStart.setVisibility(View.VISIBLE);
            }
        } else if (hashMap.containsKey(PunchcardManage.RANGE_TYPE_LOCATION)) {
            int locationtype = hashMap.get(PunchcardManage.RANGE_TYPE_LOCATION);
            if (locationtype == PunchcardManage.LOCATION_RANGE) {//状态正常
                holder.ivPromptIconStart.setVisibility(View.VISIBLE);
                holder.ivPromptIconStart.setImageResource(R.drawable.ic_blue_checked);
                holder.tvPromptStrStart.setText("已经入考勤范围");
                holder.tvPromptLookStart.setVisibility(View.VISIBLE);

                // The same state split for an in-range location.
                if (state != 0) {
                    holder.btnStartPunch.setBackgroundResource(R.drawable.selceter_punchcard_orange);
                    holder.btnStartPunch.setClickable(true);//上班打卡
                    holder.tvStartPunchStr.setText("迟到打卡");
                } else {
                    holder.btnStartPunch.setBackgroundResource(R.drawable.selceter_punchcard_blue);
                    holder.btnStartPunch.setClickable(true);//上班打卡
                    holder.tvStartPunchStr.setText("上班打卡");
                }
            } else if (locationtype == PunchcardManage.LOCATION_RANGE_NO) {//未在地址内
                holder.btnStartPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnStartPunch.setClickable(false);//上班打卡
                holder.tvStartPunchStr.setText("不在打卡范围");
                holder.ivPromptIconStart.setVisibility(View.VISIBLE);
                holder.ivPromptIconStart.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrStart.setText("位置不在办公范围内");
                holder.tvPromptLookStart.setVisibility(View.VISIBLE);
            } else {
                holder.btnStartPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnStartPunch.setClickable(false);//上班打卡
                holder.tvStartPunchStr.setText("不在打卡范围");
                holder.ivPromptIconStart.setVisibility(View.VISIBLE);
                holder.ivPromptIconStart.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrStart.setText("当前位置异常");
                holder.tvPromptLookStart.setVisibility(View.VISIBLE);
            }
        } else {
            // Unknown range type: the button is left untouched.
            XLog.d("不识别的打卡范围");
        }
    }

    /**
     * 按打卡范围设置下班打卡按钮
     *
     * @param holder
     * @param state  0 正常打卡 1 早退打卡
     */
    private void punchcardEndRange(ViewHolder holder, int state) {
        // Clock-out version of punchcardStartRange, where a nonzero state means the early-leave
        // label.
        HashMap<Integer, Integer> hashMap =
                PunchcardManage.punchcardRangeJudge(activity, attendanceRuleDetailBean, currentLongitude, currentLatitude, currentAddress);
        if (hashMap.containsKey(PunchcardManage.RANGE_TYPE_WIFI)) {
            int wifiRangeType = hashMap.get(PunchcardManage.RANGE_TYPE_WIFI);
            if (wifiRangeType == PunchcardManage.WIFI_RANGE) {//状态正常
                holder.ivPromptIconEnd.setVisibility(View.VISIBLE);
                holder.ivPromptIconEnd.setImageResource(R.drawable.ic_blue_checked);
                holder.tvPromptStrEnd.setText("已经入考勤范围");
                holder.tvPromptLookEnd.setVisibility(View.VISIBLE);

                // getView passes 1 before the scheduled end and 0 from the end through the lag.
                if (state != 0) {
                    holder.btnEndPunch.setBackgroundResource(R.drawable.selceter_punchcard_orange);
                    holder.btnEndPunch.setClickable(true);//下班打卡
                    holder.tvEndPunchStr.setText("早退打卡");
                } else {
                    holder.btnEndPunch.setBackgroundResource(R.drawable.selceter_punchcard_blue);
                    holder.btnEndPunch.setClickable(true);//下班打卡
                    holder.tvEndPunchStr.setText("下班打卡");
                }
            } else if (wifiRangeType == PunchcardManage.WIFI_RANGE_NO) {//未在WIFI范围内
                holder.btnEndPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnEndPunch.setClickable(false);//下班打卡
                holder.tvEndPunchStr.setText("不在打卡范围");
                holder.ivPromptIconEnd.setVisibility(View.VISIBLE);
                holder.ivPromptIconEnd.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrEnd.setText("未在办公WIFI覆盖范围内");
                holder.tvPromptLookEnd.setVisibility(View.VISIBLE);
            } else {
                holder.btnEndPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnEndPunch.setClickable(false);//下班打卡
                holder.tvEndPunchStr.setText("不在打卡范围");
                holder.ivPromptIconEnd.setVisibility(View.VISIBLE);
                holder.ivPromptIconEnd.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrEnd.setText("当前WIFI异常");
                holder.tvPromptLookEnd.setVisibility(View.VISIBLE);
            }
        } else if (hashMap.containsKey(PunchcardManage.RANGE_TYPE_LOCATION)) {
            int locationtype = hashMap.get(PunchcardManage.RANGE_TYPE_LOCATION);
            if (locationtype == PunchcardManage.LOCATION_RANGE) {//状态正常
                holder.ivPromptIconEnd.setVisibility(View.VISIBLE);
                holder.ivPromptIconEnd.setImageResource(R.drawable.ic_blue_checked);
                holder.tvPromptStrEnd.setText("已经入考勤范围");
                holder.tvPromptLookEnd.setVisibility(View.VISIBLE);

                // The same early or normal split for an in-range location.
                if (state != 0) {
                    holder.btnEndPunch.setBackgroundResource(R.drawable.selceter_punchcard_orange);
                    holder.btnEndPunch.setClickable(true);//下班打卡
                    holder.tvEndPunchStr.setText("早退打卡");
                } else {
                    holder.btnEndPunch.setBackgroundResource(R.drawable.selceter_punchcard_blue);
                    holder.btnEndPunch.setClickable(true);//下班打卡
                    holder.tvEndPunchStr.setText("下班打卡");
                }
            } else if (locationtype == PunchcardManage.LOCATION_RANGE_NO) {//未在地址内
                holder.btnEndPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnEndPunch.setClickable(false);//下班打卡
                holder.tvEndPunchStr.setText("不在打卡范围");
                holder.ivPromptIconEnd.setVisibility(View.VISIBLE);
                holder.ivPromptIconEnd.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrEnd.setText("位置不在办公范围内");
                holder.tvPromptLookEnd.setVisibility(View.VISIBLE);
            } else {
                holder.btnEndPunch.setBackgroundResource(R.drawable.ic_btn_bg_punchcard_gray_normal);
                holder.btnEndPunch.setClickable(false);//下班打卡
                holder.tvEndPunchStr.setText("不在打卡范围");
                holder.ivPromptIconEnd.setVisibility(View.VISIBLE);
                holder.ivPromptIconEnd.setImageResource(R.drawable.ic_orange_warning);
                holder.tvPromptStrEnd.setText("当前位置异常");
                holder.tvPromptLookEnd.setVisibility(View.VISIBLE);
            }
        } else {
            XLog.d("不识别的打卡范围");
        }
    }

    /**
     * @param startAround 单位毫秒
     * @return 返回分钟
     */
    private int timeMinuteConvert(long startAround) {
        // Integer division truncates toward zero: 90,000 ms gives 1 and 59,999 ms gives 0.
        return (int) (startAround / (60 * 1000));
    }

    /**
     * 打卡状态变化时通知列表进行更新
     *
     * @param isNotify
     */
    private void notifyPunchList(int isNotify) {
        // Swaps in the new code and rebinds only when it differs. Clock ticks 1, 1, 2 cause two
        // rebinds: from -1 to 1, then from 1 to 2.
        int tempIsNotify = this.isNotify;
        this.isNotify = isNotify;
        if (tempIsNotify != this.isNotify) {
            notifyDataSetChanged();
        }
    }

    /**
     * 设置考勤状态
     *
     * @param tvStatus  状态控件
     * @param status    0 正常(无打卡时间为缺卡) 1 迟到/早退 2 旷工 3 缺卡
     * @param type      0 上班，1 下班
     * @param punchTime 打卡时间
     */
    private void setWorkStatus(TextView tvStatus, int status, int type, long punchTime) {
        // Values outside 0 to 3 match no case and leave the text view as it was, including on
        // recycled views.
        switch (status) {
            case 0:
                // Status 0 counts as normal only if a punch exists; with a punch time of 0 it
                // shows missing. Callers pass 0 for unpunched sections.
                if (punchTime > 0) {
                    tvStatus.setText("正常");
                    tvStatus.setTextColor(activity.getResources().getColor(R.color.theme_blue_color));
                    tvStatus.setBackgroundResource(R.drawable.shape_blue_box_bg);
                } else {
                    tvStatus.setText("缺卡");
                    tvStatus.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
                    tvStatus.setBackgroundResource(R.drawable.shape_orange_box_bg);
                }
                break;
            case 1:
                // The type matters only for status 1: type 0 reads late and type 1 reads early
                // leave.
                tvStatus.setText((type == 0) ? "迟到" : "早退");
                tvStatus.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
                tvStatus.setBackgroundResource(R.drawable.shape_orange_box_bg);
                break;
            case 2:
                tvStatus.setText("旷工");
                tvStatus.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
                tvStatus.setBackgroundResource(R.drawable.shape_orange_box_bg);
                break;
            case 3:
                tvStatus.setText("缺卡");
                tvStatus.setTextColor(activity.getResources().getColor(R.color.theme_orange_color));
                tvStatus.setBackgroundResource(R.drawable.shape_orange_box_bg);
                break;
        }
    }

    /**
     * 设置打卡监听
     *
     * @param onClickAttendanceUiButtonListener
     */
    public void setOnClickPunchCradListener(OnClickAttendanceUiButtonListener onClickAttendanceUiButtonListener) {
        // Can be called before or after rows are bound, because the click handlers read this field
        // when clicked.
        this.onClickAttendanceUiButtonListener = onClickAttendanceUiButtonListener;
    }

    /**
     * Holds the row widgets bound by ButterKnife from item_attendance_punchcard. One instance is
     * stored as each row view's tag.
     */
    public static class ViewHolder {
        @BindView(R.id.llyt_punch_start_info)
        LinearLayout llytPunchStartInfo;
        @BindView(R.id.llyt_punch_end_info)
        LinearLayout llytPunchEndInfo;

        @BindView(R.id.llyt_punch_start_time)
        RelativeLayout llytPunchStartTime;
        @BindView(R.id.tv_punch_start_time)
        TextView tvPunchStartTime;
        @BindView(R.id.tv_start_status)
        TextView tvStartStatus;
        @BindView(R.id.iv_wifi_start)
        ImageView ivWifiStart;
        @BindView(R.id.tv_wifi_name_start)
        TextView tvWifiNameStart;
        @BindView(R.id.rlyt_wifi_start)
        RelativeLayout rlytWifiStart;
        @BindView(R.id.iv_location_start)
        ImageView ivLocationStart;
        @BindView(R.id.tv_location_name_start)
        TextView tvLocationNameStart;
        @BindView(R.id.rlyt_location_start)
        RelativeLayout rlytLocationStart;
        @BindView(R.id.tv_update_punchcard_start)
        TextView tvUpdatePunchcardStart;
        /**
         * A layout used as the clock-in button. Its visibility and clickable flag, set by the
         * range helpers, are what getView checks before attaching listeners.
         */
        @BindView(R.id.btn_start_punch)
        RelativeLayout btnStartPunch;
        @BindView(R.id.tv_start_punch_str)
        TextView tvStartPunchStr;
        /**
         * A clock widget whose change listener drives the phase-based refresh.
         */
        @BindView(R.id.tv_start_punch_time)
        AttendanceDigitalClock tvStartPunchTime;
        @BindView(R.id.iv_prompt_icon_start)
        ImageView ivPromptIconStart;
        @BindView(R.id.tv_prompt_str_start)
        TextView tvPromptStrStart;
        @BindView(R.id.tv_prompt_look_start)
        TextView tvPromptLookStart;
        @BindView(R.id.rlyt_start_punch)
        RelativeLayout rlytStartPunch;
        @BindView(R.id.rlyt_punch_start)
        RelativeLayout rlytPunchStart;
        @BindView(R.id.fl_punch_start)
        FrameLayout flPunchStart;

        @BindView(R.id.llyt_punch_end_time)
        RelativeLayout llytPunchEndTime;
        @BindView(R.id.tv_punch_end_time)
        TextView tvPunchEndTime;
        @BindView(R.id.tv_end_status)
        TextView tvEndStatus;
        @BindView(R.id.iv_wifi_end)
        ImageView ivWifiEnd;
        @BindView(R.id.tv_wifi_name_end)
        TextView tvWifiNameEnd;
        @BindView(R.id.rlyt_wifi_end)
        RelativeLayout rlytWifiEnd;
        @BindView(R.id.iv_location_end)
        ImageView ivLocationEnd;
        @BindView(R.id.tv_location_name_end)
        TextView tvLocationNameEnd;
        @BindView(R.id.rlyt_location_end)
        RelativeLayout rlytLocationEnd;
        @BindView(R.id.tv_update_punchcard_end)
        TextView tvUpdatePunchcardEnd;
        @BindView(R.id.btn_end_punch)
        RelativeLayout btnEndPunch;
        @BindView(R.id.tv_end_punch_str)
        TextView tvEndPunchStr;
        @BindView(R.id.tv_end_punch_time)
        AttendanceDigitalClock tvEndPunchTime;
        @BindView(R.id.iv_prompt_icon_end)
        ImageView ivPromptIconEnd;
        @BindView(R.id.tv_prompt_str_end)
        TextView tvPromptStrEnd;
        @BindView(R.id.tv_prompt_look_end)
        TextView tvPromptLookEnd;
        @BindView(R.id.rlyt_end_punch)
        RelativeLayout rlytEndPunch;
        @BindView(R.id.rlyt_punch_end)
        RelativeLayout rlytPunchEnd;
        @BindView(R.id.fl_punch_end)
        FrameLayout flPunchEnd;

        @BindView(R.id.tv_start_time)
        TextView tvStartTime;//上班时间

        @BindView(R.id.tv_end_time)
        TextView tvEndTime;//下班时间

        @BindView(R.id.iv_point_start)
        ImageView ivPointStart;
        @BindView(R.id.iv_point_end)
        ImageView ivPointEnd;

        /**
         * The connector line between rows, hidden on the last row.
         */
        @BindView(R.id.v_line_software)
        View vLineSoftware;

        /**
         * Binds every annotated field to its view inside the inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
