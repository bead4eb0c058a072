/*
 * Runs a background reminder that asks the server to send a sign-in reminder shortly before
 * today's first shift. onCreate caches the logged-in client ID. onStartCommand registers a cyclic
 * job with a 60 s loop on the shared TimerJobService, and onDestroy cancels it by the same ID. On
 * each tick the job loads the attendance rules, skips groups already reminded today or that leave
 * the user out, and picks today's shifts by weekday or by dated schedule. judgeTime then decides
 * whether the reminder window is open.
 */
package cn.symedor.brivirel.newsolution.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceConstant;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendanceNetWorkManage;
import cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage.AttendancePunchcardTool;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.AttendanceRuleDetailResponseBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.ScheduleListBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.ShiftsListBean;
import cn.symedor.brivirel.newsolution.ui.attendance.responsebeans.WorkDayListBean;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.timer.intl.IDelayJob;
import com.welvotor.mmlib.timer.intl.IDelayJobCallBack;
import com.welvotor.mmlib.xlog.Logger;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SignRemindService extends Service {

    private static Logger log = LogConfig.TIMER_LOG;
    /**
     * Width of the reminder window before a shift starts, in minutes; judgeTime converts it to
     * milliseconds.
     */
    private int ADVANCE_TIME = 20;//提前多少分钟提醒 分钟
    private String jobId="signRemind";
    private String clientID;
    @Override
    public void onCreate() {
        super.onCreate();
        // Read once, so a login change after creation is not seen until the service is created
        // again.
        clientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log.i("onStartCommand");
        try {
            // 启动timer
            startTiming();
        } catch (Exception e) {
            e.printStackTrace();
            log.e("start timing exception");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private  void startTiming(){

     TimerJobService timerJobService=TimerJobService.getInstance();
     timerJobService.prepare();
     // Removes any earlier job with this ID before adding the new one, so a repeated start command
     // leaves a single reminder job.
     timerJobService.cancelJob(jobId);

        timerJobService.addDelayJob(new SignRemindJob(jobId), new IDelayJobCallBack() {
            @Override
            public void jobIsTimeToExecute(IDelayJob job) {
                log.i("job 开始执行");
                log.i("current Thread =="+Thread.currentThread());
                //执行签到提醒

                List<AttendanceRuleDetailResponseBean> list= AttendancePunchcardTool.getAttendanceRuleDetail(clientID);
                remindHandler(list);
            }
            @Override
            public void jobIsCancel(IDelayJob job) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TimerJobService timerJobService=TimerJobService.getInstance();
        timerJobService.cancelJob(jobId);

    }
    private void remindHandler(List<AttendanceRuleDetailResponseBean> list){
        for (AttendanceRuleDetailResponseBean item : list) {
            //当前day是否已经签过了, 如果签过了, 无需提醒
           boolean isSign = XZKVStore.getInstance().get(getIsSignKey(item.getAttendanceGroupID()))!= null;
            if (isSign){
                continue;
            }

            //遍历白名单, 判断用户是白名单中的用户
            boolean isPunch = AttendancePunchcardTool.punchCardMember(item.getWhiteList(),clientID);
            if (!isPunch){
                continue;
            }
                //遍历每天对应班次，找到最近一次的班次
                int attendanceType = item.getAttendanceType();
                // Type 0 matches work days by weekday and type 1 matches schedule entries dated
                // today; any other type sends nothing.
                if (attendanceType == 0) {
                    for (WorkDayListBean dayListBean : item.getWorkDayList()) {
                        // getDayOfWeek gives 1 for Monday through 7 for Sunday, so week values
                        // here run from 0 for Monday to 6 for Sunday; on a Wednesday, for example,
                        // day is 2.
                        int day = getDayOfWeek()-1;
                        if (day == dayListBean.getWeek()) {
                            judgeTime(dayListBean.getDayShiftList(),item);
                        }
                    }

                } else if (attendanceType == 1) {
                    for (ScheduleListBean schedule : item.getScheduleList()) {

                        // A schedule entry matches only when its time equals today's midnight to
                        // the exact millisecond.
                        if (schedule.getScheduleTime() == getCurrentStartTime()) {
                            judgeTime(schedule.getShiftsList(),item);
                        }
                    }
                }
        }

    }

    //判断当前时间是否在需要进行提醒的班次,时间内
    private void judgeTime(ArrayList<ShiftsListBean> list,AttendanceRuleDetailResponseBean item) {

        if (list == null || list.size() <= 0) {
            return;
        }

        // Only the first shift in the list is checked; later shifts on the same day never trigger
        // a reminder.
        ShiftsListBean shiftsListBean = list.get(0);
        String shiftsID = shiftsListBean.getShiftsID();

        long advanceTime = TimeUnit.MINUTES.toMillis(this.ADVANCE_TIME);
        // The shift start is an offset from midnight. An offset of 32400000 ms (9 h) with
        // ADVANCE_TIME 20 gives a window from 08:40 to 09:00, with both ends excluded.
        long startTime = (getCurrentStartTime() + shiftsListBean.getStartTime());
        long currentTime = AttendanceConstant.getCurrentTime();

        if (startTime - advanceTime < currentTime && currentTime < startTime) {
            // 判断班次没有提醒中 且没有发过签到消息
            int isRomind = Remember.getInt(getCurrentStartTime()+"_"+shiftsID,0);

            // A nonzero value stored under today's midnight and the shift ID skips sending.
            if (isRomind!=0){
                return;//代表已经签到
            }

            ReponseBean reponseBean = AttendanceNetWorkManage.getInstance().sendTipMsg(clientID,item.getAttendanceGroupID(),startTime);
            // Status 0 counts as success and marks the group for today. On failure nothing is
            // stored, so the next tick inside the window tries again.
            if (reponseBean!=null && reponseBean.getStatus() == 0){
                //提醒发送成功
                XZKVStore.getInstance().insertOrUpdate(getIsSignKey(item.getAttendanceGroupID()),"true");
                log.i("调用签到提醒成功 signDate={}",DateUtils.getDate(startTime,DateUtils.FORMAT_YMDHMS));

            }else {
                log.i("调用签到提醒失败 signDate={}",DateUtils.getDate(startTime,DateUtils.FORMAT_YMDHMS));
            }

        }else {
            log.i("当前时间未在签到提醒范围内 signDate={}",DateUtils.getDate(startTime,DateUtils.FORMAT_YMDHMS));
        }

    }

    /**
     * The key joins the group ID with the current date, so each mark applies only to that day.
     */
    private String getIsSignKey(String attendanceGroupID){
        return  "SIGN_REMIND_"+attendanceGroupID+"_" + DateUtils.getDate(AttendanceConstant.getCurrentTime(), DateUtils.FORMAT_YMD);
    }
    /**
     * Formats the current time as a date, appends midnight as the time of day and parses it back,
     * giving the start of today in milliseconds.
     */
    private long getCurrentStartTime() {//获取当天零点毫秒数
        String startDate = DateUtils.getDate(AttendanceConstant.getCurrentTime(),DateUtils.FORMAT_YMD);
        return  DateUtils.getTimeInMillis(startDate +" 00:00:00:000",DateUtils.FORMAT_FULL);

    }
    private int getDayOfWeek(){
        long time = AttendanceConstant.getCurrentTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        // Maps Calendar's Sunday-first numbering (Sunday 1 to Saturday 7) to Monday 1 through
        // Sunday 7.
        if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)return 7;
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
