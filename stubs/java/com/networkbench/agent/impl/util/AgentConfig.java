// Stand-in (plain) for the networkbench APM SDK's util.AgentConfig (not served): the session start time, kept in the "nbs_agent" preferences.
package com.networkbench.agent.impl.util;

import android.content.Context;

public class AgentConfig {
    private final long sessionStartTime;

    public AgentConfig(Context context) {
        sessionStartTime = context == null ? 0L
                : context.getSharedPreferences("nbs_agent", Context.MODE_PRIVATE).getLong("sessionStartTime", 0L);
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }
}
