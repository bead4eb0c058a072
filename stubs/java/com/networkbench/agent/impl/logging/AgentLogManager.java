// Stand-in (plain) for the networkbench APM SDK's logging.AgentLogManager (not served).
package com.networkbench.agent.impl.logging;

public final class AgentLogManager {
    private AgentLogManager() {
    }

    public static LogSink getLogger() {
        return LogSinkFactory.getLogSink();
    }
}
