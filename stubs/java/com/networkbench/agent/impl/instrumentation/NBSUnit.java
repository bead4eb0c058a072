// Stand-in (plain) for the networkbench APM SDK's instrumentation.NBSUnit (not served): one timed unit of a trace tree; children are kept by UUID.
package com.networkbench.agent.impl.instrumentation;

import com.networkbench.agent.impl.http.data.HttpTransaction;
import com.networkbench.agent.impl.logging.LogSink;
import com.networkbench.agent.impl.logging.LogSinkFactory;
import com.networkbench.com.google.gson.JsonElement;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class NBSUnit {
    protected static final LogSink logger = LogSinkFactory.getLogSink();

    public UUID myUUID = UUID.randomUUID();
    public UUID parentUUID;
    public String metricName;
    public long entryTimestamp;
    public long exitTimestamp;
    public long threadId;
    public String threadName;
    public int traceType;
    public int traceMode;
    public HttpTransaction transaction;
    public boolean isComplete;
    public final Map<String, String> params = new LinkedHashMap<>();
    private final Set<UUID> children = Collections.synchronizedSet(new LinkedHashSet<UUID>());

    public NBSUnit() {
        Thread thread = Thread.currentThread();
        threadId = thread.getId();
        threadName = thread.getName();
    }

    public void addChild(NBSUnit child) {
        children.add(child.myUUID);
    }

    public Set<UUID> getChildren() {
        return children;
    }

    public JsonElement paramsAsJson() {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> e : params.entrySet()) {
            json.add(e.getKey(), new JsonPrimitive(e.getValue()));
        }
        return json;
    }
}
