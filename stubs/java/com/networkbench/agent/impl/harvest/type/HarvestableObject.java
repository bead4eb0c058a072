// Stand-in (plain) for the networkbench APM SDK's harvest.type.HarvestableObject (not served): a harvested item written as a JSON object.
package com.networkbench.agent.impl.harvest.type;

import com.networkbench.com.google.gson.JsonObject;

public abstract class HarvestableObject {
    public abstract JsonObject asJsonObject();
}
