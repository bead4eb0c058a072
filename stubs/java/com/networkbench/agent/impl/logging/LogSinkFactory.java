// Stand-in (plain) for the networkbench APM SDK's logging.LogSinkFactory (not served).
package com.networkbench.agent.impl.logging;

public final class LogSinkFactory {
    private static final LogSink SINK = new LogSink();

    private LogSinkFactory() {
    }

    public static LogSink getLogSink() {
        return SINK;
    }
}
