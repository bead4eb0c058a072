/*
 * Buffers usage statistics records in memory and writes them to the statistics database in
 * batches, while a second timer asks the upload manager to send stored records. The buffer is
 * flushed when it passes 100 records, every minute from the save timer, when the app leaves the
 * foreground, and when the singleton is cleared. start must run first; until then the foreground
 * and background hooks do nothing. Both hooks act only when the current activity is the JS bridge
 * web view. There they insert a copy of the last stored record with a new start time and a handle
 * flag of 1 on leaving or 0 on returning.
 */
package cn.symedor.brivirel.newsolution.ui.xzuserdatastatisticsmanage;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.jsbridge.XZJSBridgeWebViewAty;
import cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB.XZDataStatisticsDBException;
import cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB.XZDataStatisticsDBManage;
import cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB.XZDataStatisticsModel;

import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 业务管理类
 */
public class XZUserDataStatisticsManage {

    private Timer scanUploadTimer ;
    private Timer scanSaveTimer ;
    /**
     * In-memory buffer, written to from the caller's thread and the save timer's thread while
     * holding this instance's lock.
     */
    private ArrayList<XZDataStatisticsModel> saveDataArray = new ArrayList<>();

    /**
     * Both intervals are in milliseconds: 60 s between saves and 5 s between upload checks; the
     * upload manager applies its own longer throttle on top.
     */
    private static int ScanSaveDuration = 60*1000 ;//扫描存储时间间隔
    private static int ScanUploadDuration = 5*1000 ;//扫描上传时间间隔

    /**
     * Set at the end of start; the lifecycle hooks return early while it is false.
     */
    private boolean started = false ;

    //------------------单例创建
    private static volatile XZUserDataStatisticsManage instance = null ;
    public static XZUserDataStatisticsManage getInstance(){
        if (instance == null){
            synchronized (XZUserDataStatisticsManage.class){
                if (instance == null){
                    instance = new XZUserDataStatisticsManage() ;
                }
            }
        }
        return instance ;
    }

    /**
     * Timers are cancelled before the final flush so no further scheduled task starts, and
     * buffered records reach the database before the reference is cleared.
     */
    public static void clearSingleTon(){
        if (instance != null){
            instance.stopTimer();
            instance.scanSaveDataAction();
            instance = null ;
        }
    }

    //开启存储与上传功能
    public void start(){
        XZDataStatisticsDBManage.getInstance().start();
        initTimer();
        try {
            XZDataStatisticsDBManage.getInstance().deleteUploadData();
        } catch (XZDataStatisticsDBException e) {
            e.printStackTrace();
        }
        // Sends pending records at once through doUploadData, skipping the five-minute throttle in
        // uploadUserData.
        XZUserDataUploadManage.getInstance().doUploadData();
        started = true ;
    }

    //存储用户数据
    public synchronized void saveUserData(XZDataStatisticsModel saveData){
        saveDataArray.add(saveData) ;
        // The check is strictly greater, so the flush happens when the 101st record is added.
        if (saveDataArray.size() > 100){ //大于100，就存储
            scanSaveDataAction();
        }
    }

    //获取内存中的用户数据
    public ArrayList<XZDataStatisticsModel> fetchUserDataFromMemony(){
        return saveDataArray ;
    }

    //计算离开页面的时间
    public void appWillResignActive(){

        if (!started){
            return;
        }

        scanSaveDataAction();
        // Flushing before stopping the timers writes every buffered record before the app goes to
        // the background.
        stopTimer();

        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof XZJSBridgeWebViewAty)){
            return ;
        }
        //发出最后一条记录的修改
        try {
            XZDataStatisticsModel data = XZDataStatisticsDBManage.getInstance().fetchLastData();
            if (data == null){
                return ;
            }
            // The time used is the device clock plus the long stored under "dTimeStamp", the same
            // sum the upload manager uses.
            long endTimeStamp = DateUtils.getTimeInMillis() + PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp");
            data.setHandleFlag(1);
            data.setStartTime(endTimeStamp);
            ArrayList<XZDataStatisticsModel> saveList = new ArrayList<>();
            saveList.add(data);
            XZDataStatisticsDBManage.getInstance().insertDataStatisticsList(saveList);
        } catch (XZDataStatisticsDBException e) {
            e.printStackTrace();
        }
    }

    //计算进入页面的时间
    public void appDidBecomeActive(){

        if (!started){
            return;
        }
        // Timers are recreated on each return to the foreground, since appWillResignActive cancels
        // them.
        initTimer();
        if (!(ActivityStack.getInstance().getCurrentActivity() instanceof XZJSBridgeWebViewAty)){
            return ;
        }

        try {
            XZDataStatisticsModel data = XZDataStatisticsDBManage.getInstance().fetchLastData();
            if (data == null){
                return ;
            }
            long endTimeStamp = DateUtils.getTimeInMillis() + PreferencesUtils.getLong(UnionApplication.getContext(),"dTimeStamp");
            data.setHandleFlag(0);
            data.setStartTime(endTimeStamp);
            ArrayList<XZDataStatisticsModel> saveList = new ArrayList<>();
            saveList.add(data);
            XZDataStatisticsDBManage.getInstance().insertDataStatisticsList(saveList);
        } catch (XZDataStatisticsDBException e) {
            e.printStackTrace();
        }
    }


    //初始化定时器
    private void initTimer(){
        //创建扫描上传定时器
        scanUploadTimer = new Timer() ;
        // Each timer first fires one second after scheduling, then repeats at its interval on its
        // own background thread.
        scanUploadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //先去上传用户数据
                XZUserDataUploadManage.getInstance().uploadUserData();
            }
        }, 1000, ScanUploadDuration);


        //创建存储定时器
        scanSaveTimer = new Timer() ;
        scanSaveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //存储内存中的用户数据
                scanSaveDataAction();
            }
        }, 1000, ScanSaveDuration);
    }

    /**
     * Shares the instance lock with saveUserData, so the timer thread and callers never add and
     * flush at once; the buffer is cleared only after a successful insert, so on a database error
     * the records stay for the next attempt.
     */
    private synchronized void scanSaveDataAction(){
        try {
            if (saveDataArray.size() > 0){
                XZDataStatisticsDBManage.getInstance().insertDataStatisticsList(saveDataArray);
                saveDataArray.clear();
            }
        } catch (XZDataStatisticsDBException e) {
            e.printStackTrace();
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why both are nulled here and rebuilt
     * by initTimer.
     */
    private void stopTimer(){
        if (scanUploadTimer != null){
            scanUploadTimer.cancel();
            scanUploadTimer = null ;
        }
        if (scanSaveTimer != null){
            scanSaveTimer.cancel();
            scanSaveTimer = null ;
        }
    }
}
