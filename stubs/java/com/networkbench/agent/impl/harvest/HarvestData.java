// Stand-in (plain) for the networkbench APM SDK's harvest.HarvestData (not served): what is collected for the next harvest, kept in memory.
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.action.EventActions;

public class HarvestData {
    private final EventActions nbsEventActions = new EventActions();

    public EventActions getNbsEventActions() {
        return nbsEventActions;
    }
}
