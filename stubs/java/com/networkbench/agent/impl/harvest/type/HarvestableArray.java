// Stand-in (plain) for the networkbench APM SDK's harvest.type.HarvestableArray (not served): a harvested item written as a JSON array.
package com.networkbench.agent.impl.harvest.type;

import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;

public abstract class HarvestableArray {
    public abstract JsonArray asJsonArray();

    public JsonElement asJson() {
        return asJsonArray();
    }
}
