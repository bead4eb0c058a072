// Stand-in (plain) for the networkbench APM SDK's startup.trace.SlowStartMonitor (not served): the app-start trace switch (off: nothing starts the agent
// here) and the times start traces are measured from.
package com.networkbench.agent.impl.startup.trace;

public class SlowStartMonitor {
    public static volatile boolean enabled = false;
    private static final SlowStartMonitor INSTANCE = new SlowStartMonitor();

    public long startTimestamp = System.currentTimeMillis();
    public long baseTime = startTimestamp;

    private SlowStartMonitor() {
    }

    public static SlowStartMonitor getInstance() {
        return INSTANCE;
    }
}
