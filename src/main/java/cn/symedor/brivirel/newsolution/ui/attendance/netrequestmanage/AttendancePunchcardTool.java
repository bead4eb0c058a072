/*
 * Runs automatic ("fast") punch-ins while the device is on Wi-Fi. attendanceRuleHandle walks the
 * client's attendance rules and keeps those that have fast punch on, whose whitelist is empty or
 * lacks the client, and whose Wi-Fi list holds the connected access point's BSSID. For each of
 * those it picks today's shifts, by weekday or by schedule date. punchcardDataHandle then checks
 * the first shift's time window and a per-day, per-shift flag kept in Remember, and
 * attendancePunchSave posts the punch on an IO thread and reacts to the returned status. The
 * static mActivity set by attendanceRuleHandle is later used for UI-thread callbacks and
 * navigation, and getAttendanceRuleDetail supplies rules from the key-value cache or, failing
 * that, from a server query.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.symedor.brivirel.R;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.attendance.activity.AttendanceMainActivity;
import cn.symedor.brivirel.newsolution.ui.attendance.interfaces.OnActionRefreshList;
import cn.symedor.brivirel.newsolution.ui.attendance.message.TopMessageManager;
import cn.symedor.brivirel.newsolution.ui.attendance.message.TopMessageView;
import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.AttendancePunchSaveRequestBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceRuleDetailResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.ScheduleListBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.ShiftsListBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.WifiListBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.WorkDayListBean;

import com.google.gson.reflect.TypeToken;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.IntentUtils;
import com.alrilin.shinelibrary.utils.NetWorkUtils;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AttendancePunchcardTool {

    /**
     * Called when the server reports that the group's rules changed; while null, that status is
     * ignored and the shift flag stays set.
     */
    private static DataListener dataListener;
    /**
     * Asked to refresh after a successful punch; may be null, in which case only the banner is
     * shown.
     */
    private static OnActionRefreshList onActionRefreshList;
    /**
     * Last activity passed to attendanceRuleHandle, or the top activity from the stack if none; it
     * receives UI work posted after the request returns and is the context for navigation.
     */
    public static Activity mActivity;

    /**
     * Does nothing unless Wi-Fi is connected and connection info is available. The connected SSID
     * is the default Wi-Fi name, the BSSID is what configured access points are matched against,
     * and rules of any other attendance type are only logged.
     */
    public static void attendanceRuleHandle(Activity activity, String clientID, List<AttendanceRuleDetailResponseBean> list) {
        mActivity = activity;
        boolean flag = NetWorkUtils.isWifiConnected(activity);
        if (flag) {
            WifiManager wifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                String wifiSSID = info.getSSID();
                String wifiMap = info.getBSSID();
                String wifiID = "";
                String wifiName = wifiSSID;
                // One timestamp serves for the weekday, the time-window check and the punch time
                // sent to the server.
                long currentTime = AttendanceConstant.getCurrentTime();
                // Midnight of the current day in milliseconds; shift times are offsets added to
                // it, and schedule entries are compared against it exactly.
                long todayTime = DateUtils.getTimeInMillis(DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD) + " 00:00:00:000", DateUtils.FORMAT_FULL);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date(currentTime));
                // Converts Calendar's Sunday=1..Saturday=7 into Monday=1..Sunday=7; for example
                // Wednesday, DAY_OF_WEEK 4, becomes 3, and Sunday, 1, becomes 7.
                int currentWeek = calendar.get(Calendar.DAY_OF_WEEK);
                if (currentWeek != 1) {
                    currentWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                } else {
                    currentWeek = 7;
                }
                for (AttendanceRuleDetailResponseBean bean : list) {
                    if (bean.getFastPunch() == 1) {
                        ArrayList<String> wiList = bean.getWhiteList();
                        // True when the whitelist is empty or does not list the client, so clients
                        // on the list are skipped.
                        boolean limitMember = punchCardMember(wiList, clientID);
                        if (limitMember) {
                            boolean flagWifi = false;
                            int attendanceType = bean.getAttendanceType();
                            List<WifiListBean> wifiList = bean.getWifiList();
                            // Configured BSSIDs are zero-padded before the comparison with the
                            // connected one; if several entries match, the last one supplies the
                            // Wi-Fi ID and name.
                            for (WifiListBean wifilistBean : wifiList) {
                                String ssID = wifilistBean.getWifiName();
                                String bsid = wifiHandle(wifilistBean.getWifiSSID());
                                String id = wifilistBean.getWifiID();
                                if (bsid.equals(wifiMap)) {
                                    flagWifi = true;
                                    wifiID = id;
                                    wifiName = ssID;
                                }
                            }
                            if (flagWifi) {
                                if (attendanceType == AttendanceConstant.ATTENDANCE_TYPE_FIXED) {
                                    List<WorkDayListBean> workDayList = bean.getWorkDayList();
                                    for (WorkDayListBean workDayListBean : workDayList) {
                                        int day = workDayListBean.getWeek();
                                        // The comparison treats workday week values as 0 for
                                        // Monday through 6 for Sunday; on Wednesday currentWeek is
                                        // 3 and matches week 2.
                                        if (((currentWeek - 1) == day)) {
                                            ArrayList<ShiftsListBean> dayShifts = workDayListBean.getDayShiftList();
                                            if (dayShifts != null && dayShifts.size() > 0) {
                                                punchcardDataHandle(clientID, wifiID, wifiName, wifiMap, currentTime, todayTime, bean, dayShifts);
                                            }
                                        }
                                    }
                                } else if (attendanceType == AttendanceConstant.ATTENDANCE_TYPE_SCHEDULE) {
                                    List<ScheduleListBean> scheduleLists = bean.getScheduleList();
                                    for (ScheduleListBean scheduleListBean : scheduleLists) {
                                        long scheDay = scheduleListBean.getScheduleTime();
                                        // A schedule entry applies only when its time equals
                                        // today's midnight exactly; null or empty shift lists are
                                        // skipped.
                                        if ((todayTime == scheDay)) {
                                            ArrayList<ShiftsListBean> shiftLists2 = scheduleListBean.getShiftsList();
                                            if (shiftLists2 != null && shiftLists2.size() > 0) {
                                                punchcardDataHandle(clientID, wifiID, wifiName, wifiMap, currentTime, todayTime, bean, shiftLists2);
                                            }
                                        }
                                    }
                                } else {
                                    XLog.i("attendanceType：");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断人员是否需要极速打卡（白名单为空或不在白名单中）
     */
    public static boolean punchCardMember(ArrayList<String> whiteList, String clientID) {
        boolean limitMember = false;
        if (whiteList == null || whiteList.size() <= 0) {
            limitMember = true;
        } else {
            if (!whiteList.contains(clientID)) {
                limitMember = true;
            }
        }
        return limitMember;
    }

    /**
     * 极速打卡数据处理
     */
    public static void punchcardDataHandle(String clientID, String wifiID, String wifiName,
                                           String wifiMap, long currentTime, long todayTime,
                                           AttendanceRuleDetailResponseBean bean, ArrayList<ShiftsListBean> dayShifts) {
        long startTime, startAround, endTime;
        // Only the first shift of the day is used; its start, tolerance and end are offsets from
        // midnight.
        startTime = dayShifts.get(0).getStartTime();
        startAround = dayShifts.get(0).getStartAround();
        endTime = dayShifts.get(0).getEndTime();
        String shiftsID = dayShifts.get(0).getShiftsID();
        // The window runs from start minus tolerance to end, both ends inclusive; with start
        // 32,400,000 ms (09:00), tolerance 1,800,000 ms and end 64,800,000 ms (18:00), it opens at
        // 08:30 and closes at 18:00.
        if (currentTime <= (todayTime + endTime) && currentTime >= (todayTime + startTime - startAround)) {
            // The key is midnight milliseconds, an underscore and the shift ID, the same key
            // isSavePunchCard writes; 0 or absent means the shift has not been handled today.
            int savePunchCradState = Remember.getInt(todayTime + "_" + shiftsID, 0);
            if (savePunchCradState == 0) {
                // The flag is set before the request is sent, so a failed request is not retried
                // automatically. Status 40003 or a request with no response clears it.
                isSavePunchCard(currentTime, shiftsID, 1);
                String groupID = bean.getGroupID();
                String attendanceGroupID = bean.getAttendanceGroupID();
                String attendanceID = bean.getAttendanceID();
                String attendanceName = bean.getAttendanceName();
                AttendancePunchSaveRequestBean requestBean = new AttendancePunchSaveRequestBean();
                requestBean.setClientID(clientID);
                requestBean.setGroupID(groupID);
                requestBean.setAttendanceGroupID(attendanceGroupID);
                requestBean.setAttendanceID(attendanceID);
                requestBean.setShiftsID(shiftsID);
                requestBean.setPunchType(0);
                requestBean.setPunchTime(currentTime);
                requestBean.setStartTime(startTime);
                // The request carries startAround as zero rather than the shift's tolerance, and
                // the connected BSSID goes into the Wi-Fi SSID field.
                requestBean.setStartAround(0l);
                requestBean.setWifiID(wifiID);
                requestBean.setWifiSSID(wifiMap);
                requestBean.setWifiName(wifiName);
                requestBean.setFastPunch(1);
                attendancePunchSave(requestBean, attendanceName);
            }
        }
    }

    /**
     * 将mac地址中的一位数字段补零
     */
    public static String wifiHandle(String bssid) {
        // Splits on colons, prefixes single-character groups with 0, then drops the trailing
        // colon, so "a:1b:c" becomes "0a:1b:0c"; input without a colon is treated as one group.
        String[] mac = bssid.split(":");
        String str = "";
        for (String aMac : mac) {
            if (aMac.length() == 1) {
                str += "0" + aMac + ":";
            } else {
                str += aMac + ":";
            }
        }
        return str.substring(0, str.length() - 1);
    }

    /**
     * 极速打卡保存
     */
    private static void attendancePunchSave(final AttendancePunchSaveRequestBean punchSaveRequestBean, final String attendanceName) {
        // Falls back to the top activity when attendanceRuleHandle has not set one, since the
        // success and failure handlers post to it.
        if (mActivity == null) {
            mActivity = ActivityStack.getInstance().getCurrentActivity();
        }
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The response is handled on the IO thread; only the banners and the list refresh
                // are posted to the UI thread, while the cache edit and the listener call stay on
                // the IO thread.
                ReponseBean reponseBean = AttendanceNetWorkManage.getInstance().attendancePunchSave(punchSaveRequestBean);
                if (reponseBean != null) {
                    int status = reponseBean.getStatus();
                    final String groupID = punchSaveRequestBean.getGroupID();
                    final String clientID = punchSaveRequestBean.getClientID();
                    // On success the registered list is refreshed and a banner shows the punch
                    // time as hours and minutes; confirming opens the attendance main screen.
                    if (status == AttendanceConstant.REQUEST_SUCC) {
                        XLog.d("punch_card suc : " + groupID);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                long time = punchSaveRequestBean.getPunchTime();
                                if (onActionRefreshList != null) {
                                    onActionRefreshList.onRefresh();
                                }
                                TopMessageManager.showCustom(R.drawable.ic_punch_card_success, "极速打卡成功", DateUtils.getDate(time, DateUtils.FORMAT_HM),
                                        attendanceName, "我知道了", new TopMessageView.ConfirmOrCancelCallback() {
                                            @Override
                                            public void confirmClick(View view) {
                                                jumpActivity(clientID, groupID);
                                            }

                                            @Override
                                            public void cancelClick(View view) {
                                                XLog.i("我知道了");
                                            }
                                        });
                            }
                        });
                    } else if (status == AttendanceConstant.CODE_NO_ATTENDANCE_GROUP) {
                        //在本地移除该考勤组的规则
                        String jsonStr = XZKVStore.getInstance().get("ATTENDANCE_RULE_LIST_" + clientID);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            List<AttendanceRuleDetailResponseBean> list = GsonUtils.parseJsonArray(jsonStr, new TypeToken<ArrayList<AttendanceRuleDetailResponseBean>>() {
                            }.getType());
                            ArrayList<AttendanceRuleDetailResponseBean> saveList = new ArrayList();
                            // Keeps every cached rule whose group ID differs from the punched one;
                            // if none remain the key is deleted, so getAttendanceRuleDetail
                            // queries the server next time.
                            for (AttendanceRuleDetailResponseBean bean : list) {
                                if (!groupID.equals(bean.getGroupID())) {
                                    saveList.add(bean);
                                }
                            }
                            if (saveList != null && saveList.size() > 0) {
                                jsonStr = GsonUtils.toJson(saveList);
                                XZKVStore.getInstance().insertOrUpdate("ATTENDANCE_RULE_LIST_" + clientID, jsonStr);
                            } else {
                                XZKVStore.getInstance().delete("ATTENDANCE_RULE_LIST_" + clientID);
                            }
                        }
                    } else if (status == AttendanceConstant.CODE_ATTENDANCE_GROUP_RULE_CHANGE) {
                        // The shift flag is reset only when a listener is registered, so without
                        // one the shift stays marked and is not retried that day.
                        if (dataListener != null) {
                            isSavePunchCard(punchSaveRequestBean.getPunchTime(), punchSaveRequestBean.getShiftsID(), 0);//重置该班次的标志位
                            dataListener.onDataListener(punchSaveRequestBean);
                        }
                    } else {
                        // Any other status leaves the shift flag set, so no automatic retry
                        // happens that day; both banner buttons lead to the attendance main
                        // screen.
                        XLog.i("-------极速打卡失败啦");
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TopMessageManager.showCustom(R.drawable.ic_punch_card_fail, "极速打卡失败", "", attendanceName, "请进入打卡页面，手动打卡", new TopMessageView.ConfirmOrCancelCallback() {
                                    @Override
                                    public void confirmClick(View view) {
                                        jumpActivity(clientID, groupID);
                                    }

                                    @Override
                                    public void cancelClick(View view) {
                                        jumpActivity(clientID, groupID);
                                    }
                                });
                            }
                        });
                    }
                } else {
                    isSavePunchCard(punchSaveRequestBean.getPunchTime(), punchSaveRequestBean.getShiftsID(), 0);
                }
            }
        });
    }

    /**
     * 班次数据处理完后在内存中保存标志位
     * 1：已处理  0：未处理
     */
    public static void isSavePunchCard(long currentTime, String shiftsID, int state) {
        // Recomputes midnight from the given time, so passing the punch time yields the same key
        // that punchcardDataHandle read.
        String punchTime = DateUtils.getDate(currentTime, DateUtils.FORMAT_YMD);
        long todayTime = DateUtils.getTimeInMillis(punchTime + " 00:00:00:000", DateUtils.FORMAT_FULL);
        Remember.putInt(todayTime + "_" + shiftsID, state);
    }

    /**
     * Opens the attendance main screen with the client and group IDs only when it is not already
     * the top activity, using mActivity as the launching context.
     */
    private static void jumpActivity(String clientID, String groupID) {
        String mainActivityName = ActivityStack.getInstance().getCurrentActivity().getClass().getName();
        String activityName = AttendanceMainActivity.class.getName();
        if (!mainActivityName.equals(activityName)) {
            Bundle bundle = new Bundle();
            bundle.putString("clientID", clientID);
            bundle.putString("groupID", groupID);
            IntentUtils.showActivity(mActivity, AttendanceMainActivity.class, bundle);
        }
    }

    public static void setDataListener(DataListener listener) {
        dataListener = listener;
    }

    public static void setDataRefreshListener(OnActionRefreshList listener) {
        onActionRefreshList = listener;
    }

    /**
     * Receives the original request after the shift flag has been cleared, when the server reports
     * that the group's rules changed.
     */
    public interface DataListener {
        void onDataListener(AttendancePunchSaveRequestBean punchSaveRequestBean);
    }

    /**
     *获取考勤规则接口
     * @param clientID 本地存储规则时使用clientID为key
     */
    public static List<AttendanceRuleDetailResponseBean> getAttendanceRuleDetail(String clientID){
        List<AttendanceRuleDetailResponseBean> list = null;
        ArrayList<String> attendanceGroupIDs = null;
        // Reads the list cached under the client-specific key; an empty value or an empty parse
        // result triggers a server query with an empty group ID list. The fetched list is returned
        // without being cached here, and is null if the query fails.
        String jsonData = XZKVStore.getInstance().get("ATTENDANCE_RULE_LIST_" + clientID);
        if (TextUtils.isEmpty(jsonData)){
            attendanceGroupIDs = new ArrayList<>();
            list = obtainAttendanceRule(clientID,attendanceGroupIDs);
        } else {
            list = GsonUtils.parseJsonArray(jsonData, new TypeToken<ArrayList<AttendanceRuleDetailResponseBean>>() {
            }.getType());
            if (list == null || list.size() <= 0) {
                attendanceGroupIDs = new ArrayList<>();
                list = obtainAttendanceRule(clientID,attendanceGroupIDs);
            }
        }
        return list;
    }
    
    /**
     * 根据考勤组ID查询考勤规则接口
     */
    private static List<AttendanceRuleDetailResponseBean> obtainAttendanceRule(String clientID,ArrayList<String> attendanceGroupIDs) {
        List<AttendanceRuleDetailResponseBean> list = null;
        // Returns null when there is no response or the status is not success; on success the
        // result object is cast to a rule list.
        ReponseBean reponseBean = AttendanceNetWorkManage.getInstance().getAttendanceGroupRuleInfo(clientID,attendanceGroupIDs);
        if (reponseBean != null) {
            int status = reponseBean.getStatus();
            if (status == AttendanceConstant.REQUEST_SUCC) {
                list = (ArrayList<AttendanceRuleDetailResponseBean>) reponseBean.getResultObject();
            }
        }
        return list;
    }

}
