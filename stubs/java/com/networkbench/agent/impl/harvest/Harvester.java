// Stand-in (plain) for the networkbench APM SDK's harvest.Harvester (not served): the APM stand-in reports nowhere, so the forged user-action request is
// only logged.
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.logging.AgentLog;

public class Harvester {
    public void sendForgeUserActionItemHttp(String forgeData) {
        AgentLog.debug("not sent (APM stand-in): forge user action of " + (forgeData == null ? 0 : forgeData.length()) + " chars");
    }
}
