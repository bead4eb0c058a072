// Stand-in (plain) for the networkbench APM SDK's logging.AgentLog (not served): static log calls to android.util.Log.
package com.networkbench.agent.impl.logging;

import android.util.Log;

public final class AgentLog {
    private AgentLog() {
    }

    public static void verbose(String message) {
        Log.v(LogSink.TAG, message);
    }

    public static void debug(String message) {
        Log.d(LogSink.TAG, message);
    }

    public static void info(String message) {
        Log.i(LogSink.TAG, message);
    }

    public static void log(String message) {
        Log.d(LogSink.TAG, message);
    }
}
