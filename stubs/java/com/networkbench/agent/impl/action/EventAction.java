// Stand-in (plain) for the networkbench APM SDK's action.EventAction (not served): one finished user action, written as
// [name, start, duration, requests, errors, trace].
package com.networkbench.agent.impl.action;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

public class EventAction extends HarvestableArray {
    private final ActionTrace actionTrace;
    private final long startTime;
    private final String actionName;

    public EventAction(ActionTrace actionTrace, long startTime, String actionName) {
        this.actionTrace = actionTrace;
        this.startTime = startTime;
        this.actionName = actionName;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray json = new JsonArray();
        json.add(new JsonPrimitive(actionName == null ? "" : actionName));
        json.add(new JsonPrimitive(startTime));
        json.add(new JsonPrimitive(actionTrace.trace.exitTimestamp - startTime));
        JsonArray trace = new JsonArray();
        trace.add(actionTrace.asJsonObject());
        json.add(new JsonPrimitive(actionTrace.trace.requestCount));
        json.add(new JsonPrimitive(actionTrace.trace.errorCount));
        json.add(trace);
        return json;
    }
}
