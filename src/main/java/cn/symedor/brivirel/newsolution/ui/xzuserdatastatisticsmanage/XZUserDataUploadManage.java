/*
 * Sends statistics records that the database holds as not yet uploaded to the server, one batch
 * per request. uploadUserData, called by the statistics manager's five-second timer, throttles by
 * isUploading and by the time of the last success stored per client in preferences; doUploadData
 * skips both checks. After a successful request it records the success time and calls doUploadData
 * again, so records saved during the request go out next. The loop ends when the database has none
 * left.
 */
package cn.symedor.brivirel.newsolution.ui.xzuserdatastatisticsmanage;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB.XZDataStatisticsDBException;
import cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB.XZDataStatisticsDBManage;
import cn.symedor.brivirel.newsolution.db.XZDataStatisticsDB.XZDataStatisticsModel;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 上传管理类
 */
public class XZUserDataUploadManage {

    //------------------单例创建
    private static volatile XZUserDataUploadManage instance = null;
    /**
     * True from the moment a non-empty batch is fetched until the request finishes or fails; while
     * set, uploadUserData returns at once.
     */
    private boolean isUploading = false;

    public static XZUserDataUploadManage getInstance() {
        if (instance == null) {
            synchronized (XZUserDataUploadManage.class) {
                if (instance == null) {
                    instance = new XZUserDataUploadManage();
                }
            }
        }
        return instance;
    }

    /**
     * Only drops the reference; the next getInstance creates a fresh instance whose isUploading
     * starts false.
     */
    public static void clearSingleTon() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * 5 × 60 × 1000 = 300,000 ms, so five minutes must pass after a successful upload before
     * uploadUserData sends again.
     */
    private static long Upload_Duration = 5 * 60 * 1000;//上传时间间隔 毫秒

    /**
     * Appended to the logged-in client ID, so each account keeps its own last-success time.
     */
    private static String lastSaveTimeKey = "_userDataSaveTime";

    //上传用户数据
    public void uploadUserData() {

        if (isUploading) {
            return;
        }

        long nowTime = DateUtils.getTimeInMillis() + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
        UserInstance instance = UserInstance.getInstance();
        String clientID = instance.getNowLoginClientIDStr();
        long lastSaveTime = PreferencesUtils.getLong(UnionApplication.getContext(), clientID + lastSaveTimeKey);

        // A stored time of 0 or less skips the throttle. With lastSaveTime 1,000,000 and nowTime
        // 1,200,000 the gap is 200,000 ms, under 300,000, so nothing is sent; at nowTime 1,300,000
        // the upload goes ahead.
        if (lastSaveTime > 0) {
            if ((nowTime - lastSaveTime) < Upload_Duration) {
                return;
            }
        }
        //发出上传请求
        doUploadData();
    }

    public void doUploadData() {

        try {
            final ArrayList<XZDataStatisticsModel> notUploadArr = XZDataStatisticsDBManage.getInstance().fetchAllNotUploadData();
            // An empty result returns before isUploading is set, which is what ends the upload
            // loop.
            if (notUploadArr.size() == 0) {
                return;
            } else {
                isUploading = true;
            }

            HashMap<String, Object> paramsMap = new HashMap<>();
            // The whole list goes under the "saveList" key of the JSON body.
            paramsMap.put("saveList", notUploadArr);
            Type tokenType = JSONResponseHandler.makeSubEntityType(Object.class);
            XZPostBuilder postBuilder = new XZPostBuilder();
            try {
                postBuilder.addRequestURL("client/handle/upload").
                        addJsonData(paramsMap)
                        .addTag(this)
                        .asyncRequest(new JSONResponseHandler(tokenType) {
                            @Override
                            public void onResult(boolean success, ReponseBean result) {
                                if (success) {
                                    try {
                                        // The start time of the last fetched record is handed to
                                        // the database manager; the list cannot be empty here
                                        // because of the earlier size check.
                                        XZDataStatisticsModel last = notUploadArr.get(notUploadArr.size() - 1);
                                        XZDataStatisticsDBManage.getInstance().updateDataWithStartTime(last.getStartTime());
                                        long nowTime = DateUtils.getTimeInMillis() + PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp");
                                        UserInstance instance = UserInstance.getInstance();
                                        String clientID = instance.getNowLoginClientIDStr();
                                        PreferencesUtils.putLong(UnionApplication.getContext(), clientID + lastSaveTimeKey, nowTime);
                                        // Cleared before calling doUploadData again: if that call
                                        // finds no records it returns without touching the flag,
                                        // and a flag left true would stop every later
                                        // uploadUserData.
                                        isUploading = false;
                                        doUploadData();
                                    } catch (XZDataStatisticsDBException e) {
                                        // If the DB update fails, isUploading is cleared so a
                                        // later upload can try again.
                                        isUploading = false;
                                        e.printStackTrace();
                                    }
                                } else {
                                    // On a failed response the stored success time is not updated,
                                    // so the next timer tick may retry as soon as five minutes
                                    // have passed since the last success.
                                    isUploading = false;
                                }
                            }
                        });
            } catch (XZHTTPException e) {
                // If building the request fails, isUploading is cleared.
                isUploading = false;
                XLog.e("BENEFIT_LIST", e.getErrCode() + e.getErrMsg());
            }
        } catch (XZDataStatisticsDBException e) {
            e.printStackTrace();
        }
    }
}
