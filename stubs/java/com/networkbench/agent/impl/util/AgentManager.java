// Stand-in (plain) for the networkbench APM SDK's util.AgentManager (not served): the agent's state. Nothing starts the agent in this app, so it stays
// stopped and every trace entry point returns at once.
package com.networkbench.agent.impl.util;

import java.util.concurrent.atomic.AtomicInteger;

public class AgentManager {
    public static final AtomicInteger agentState = new AtomicInteger(State.STOPPED.getValue());
    public static final AtomicInteger logLevel = new AtomicInteger(0);
    public static int mode = 0;

    private static final AgentManager INSTANCE = new AgentManager();

    private String licenseKey = "";
    private String session = "";
    private int blockSwitch = 0;

    private AgentManager() {
    }

    public static AgentManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return agentState.intValue() == State.RUNNING.getValue();
    }

    public int getBlockSwitch() {
        return blockSwitch;
    }

    public String getSession() {
        return session;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public enum State {
        STOPPED(0),
        RUNNING(1);

        private final int value;

        State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
