// Stand-in for WCDB's support.Log (com.tencent.wcdb; the served AAR loads Android-only native code): the log
// output of the database stand-in, sent to the callback set with setLogger, else to android.util.Log.
package com.tencent.wcdb.support;

public class Log {
    private static volatile LogCallback callback;

    public static void setLogger(LogCallback logCallback) {
        callback = logCallback;
    }

    public static void println(int priority, String tag, String msg) {
        LogCallback cb = callback;
        if (cb != null) {
            cb.println(priority, tag, msg);
        } else {
            android.util.Log.println(priority, tag, msg);
        }
    }

    public interface LogCallback {
        void println(int priority, String tag, String msg);
    }
}
