// Stand-in for blankj utilcode's Utils (com.blankj.utilcode.util; the served 1.30.7 needs AndroidX, which cannot be linked beside support 28): the application, found through ActivityThread.
package com.blankj.utilcode.util;

import android.annotation.SuppressLint;
import android.app.Application;

public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    private Utils() {
    }

    public static Application getApp() {
        if (sApp == null) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                sApp = (Application) activityThread.getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new NullPointerException("the application is not available: " + e);
            }
        }
        return sApp;
    }
}
