// Stand-in (plain) for the networkbench APM SDK's harvest.Harvest (not served): holds the harvest configuration, data and harvester, and the switches of
// UI and network tracing (off, as nothing starts the agent here).
package com.networkbench.agent.impl.harvest;

public class Harvest {
    private static final Harvest INSTANCE = new Harvest();
    private static volatile boolean uiEnabled;
    private static volatile Boolean httpNetworkEnabled = Boolean.FALSE;

    private final HarvestConfiguration configuration = HarvestConfiguration.getDefaultHarvestConfiguration();
    private final HarvestData harvestData = new HarvestData();
    private final Harvester harvester = new Harvester();

    private Harvest() {
    }

    public static Harvest getInstance() {
        return INSTANCE;
    }

    public static boolean isUI_enabled() {
        return uiEnabled;
    }

    public static Boolean isHttp_network_enabled() {
        return httpNetworkEnabled;
    }

    public HarvestConfiguration getConfiguration() {
        return configuration;
    }

    public HarvestData getHarvestData() {
        return harvestData;
    }

    public Harvester getHarvester() {
        return harvester;
    }
}
