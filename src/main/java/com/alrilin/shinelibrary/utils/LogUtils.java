package com.alrilin.shinelibrary.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "shinelibrary";

    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
