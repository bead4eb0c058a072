package cn.symedor.brivirel.newsolution.service;

import android.content.Intent;

import cn.symedor.brivirel.UnionApplication;

import com.welvotor.mmlib.xlog.XLog;

/**
 * Told about the user's session changes; on logout it stops the background work that belongs to
 * the logged-in user.
 */
public class APPLifeCycleService {

    private static APPLifeCycleService mInstance;

    public static synchronized APPLifeCycleService getInstance() {
        if (mInstance == null) {
            mInstance = new APPLifeCycleService();
        }
        return mInstance;
    }

    /**
     * The user logged out: the sign-in reminders stop.
     */
    public void clientOnLogout() {
        XLog.i("用户已登出");
        UnionApplication.getContext().stopService(new Intent(UnionApplication.getContext(), SignRemindService.class));
    }
}
