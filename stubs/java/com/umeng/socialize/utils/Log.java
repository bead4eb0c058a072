// Stand-in (plain) for the umeng share SDK's utils.Log (com.umeng.socialize, not served): debug lines to android.util.Log.
package com.umeng.socialize.utils;

public final class Log {
    private static final String TAG = "umengsocial";

    private Log() {
    }

    public static void d(String msg) {
        android.util.Log.d(TAG, msg);
    }
}
