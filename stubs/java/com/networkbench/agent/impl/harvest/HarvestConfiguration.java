// Stand-in (plain) for the networkbench APM SDK's harvest.HarvestConfiguration (not served): harvest interval (seconds) and the most user actions kept.
package com.networkbench.agent.impl.harvest;

public class HarvestConfiguration {
    private static final HarvestConfiguration DEFAULT = new HarvestConfiguration(60, 10);

    private final long interval;
    private final int userActions;

    public HarvestConfiguration(long interval, int userActions) {
        this.interval = interval;
        this.userActions = userActions;
    }

    public static HarvestConfiguration getDefaultHarvestConfiguration() {
        return DEFAULT;
    }

    public long getInterval() {
        return interval;
    }

    public int getUserActions() {
        return userActions;
    }
}
