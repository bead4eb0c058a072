// Stand-in (plain) for the networkbench APM SDK's startup.trace.StartSegment (not served): the traces of one app start, written as a JSON tree
// [name, category, entry, exit, [children]] from the root.
package com.networkbench.agent.impl.startup.trace;

import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StartSegment {
    private final BaseTrace root;
    private final Map<UUID, NBSUnit> units = new ConcurrentHashMap<>();
    private boolean finished;

    public StartSegment(BaseTrace root) {
        this.root = root;
        units.put(root.myUUID, root);
    }

    public void addTrace(BaseTrace trace) {
        units.put(trace.myUUID, trace);
    }

    public void addUnit(NBSUnit unit) {
        units.put(unit.myUUID, unit);
    }

    public StartSegment finish() {
        if (!finished) {
            finished = true;
            if (root.exitTimestamp == 0) {
                root.exitTimestamp = System.currentTimeMillis() - root.startTime;
            }
        }
        return this;
    }

    public String toJsonString() {
        return toJson(root).toString();
    }

    private JsonArray toJson(NBSUnit unit) {
        JsonArray json = new JsonArray();
        json.add(new JsonPrimitive(unit.metricName == null ? "" : unit.metricName));
        json.add(new JsonPrimitive(unit instanceof BaseTrace ? ((BaseTrace) unit).category : 0));
        json.add(new JsonPrimitive(unit.entryTimestamp));
        json.add(new JsonPrimitive(unit.exitTimestamp));
        JsonArray children = new JsonArray();
        for (UUID id : unit.getChildren()) {
            NBSUnit child = units.get(id);
            if (child != null) {
                children.add(toJson(child));
            }
        }
        json.add(children);
        return json;
    }
}
