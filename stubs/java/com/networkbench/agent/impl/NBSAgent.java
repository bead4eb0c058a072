// Stand-in (plain) for the networkbench APM SDK's NBSAgent (not served): the agent's configuration and the device description sent with harvests.
package com.networkbench.agent.impl;

import android.os.Build;

import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonElement;
import com.networkbench.com.google.gson.JsonPrimitive;

public class NBSAgent {
    private static final String HTTP_DATA_VERSION = "1.0";
    private static final NBSAgent IMPL = new NBSAgent();

    private volatile AgentConfig agentConfig;

    private NBSAgent() {
    }

    public static NBSAgent getImpl() {
        return IMPL;
    }

    public AgentConfig getAgentConfig() {
        return agentConfig;
    }

    public static String getHttpDataVersion() {
        return HTTP_DATA_VERSION;
    }

    public static DeviceData getDeviceData() {
        return new DeviceData();
    }

    public static class DeviceData {
        public JsonElement asJson() {
            JsonArray json = new JsonArray();
            json.add(new JsonPrimitive("Android"));
            json.add(new JsonPrimitive(Build.VERSION.RELEASE));
            json.add(new JsonPrimitive(Build.MANUFACTURER));
            json.add(new JsonPrimitive(Build.MODEL));
            return json;
        }
    }
}
