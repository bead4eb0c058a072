/*
 * Process-wide holder for session values: Context, user id, user name, password, a release-build
 * flag and a long time value. The single instance is built eagerly at class load and returned by
 * getInstance. Each getter returns whatever its setter last stored, which is null or false until
 * set.
 */
package com.welvotor.mmlib.mmutils;

import android.content.Context;

public class ConstantManager {
    public long getCurrentDTime() {
        return currentDTime;
    }

    public void setCurrentDTime(long currentDTime) {
        this.currentDTime = currentDTime;
    }

    /**
     * Starts at 0, set by the private constructor, until setCurrentDTime is called.
     */
    private long currentDTime ;
    private Context context;
    private String currentID;
    private String currentUserName;
    private boolean isReleasePackege;
    private String password;

    public String getCurrentID() {
        return currentID;
    }

    public void setCurrentID(String currentID) {
        this.currentID = currentID;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Created during class initialization, so getInstance never returns null.
     */
    private static ConstantManager ourInstance = new ConstantManager();

    public static ConstantManager getInstance() {
        return ourInstance;
    }

    private ConstantManager() {
        currentDTime = 0;
    }

    public void setReleasePackege(boolean releasePackege) {
        isReleasePackege = releasePackege;
    }

    public boolean getIsReleasePackege() {
        return isReleasePackege;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
