// Stand-in (plain) for the networkbench APM SDK's logging.LogSink (not served): writes the agent's log lines to android.util.Log.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class LogSink {
    static final String TAG = "NBSAgent";

    public void info(String message) {
        Log.i(TAG, message);
    }

    public void error(String message) {
        Log.e(TAG, message);
    }

    public void error(String message, Exception e) {
        Log.e(TAG, message, e);
    }
}
