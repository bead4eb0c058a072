/*
 * Collects finished user actions in arrival order for one harvest and serializes them under the
 * type "userActions", with device data and a timestamp. The list is bounded by the configured
 * userActions limit, and the oldest entry is dropped when it is full.
 */
package com.networkbench.agent.impl.action;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EventActions extends HarvestableObject {
    private static final String typeName = "userActions";

    public final List<EventAction> actions = new ArrayList<EventAction>();

    public JsonArray toJsonArray() {
        JsonArray jsonActionArray = new JsonArray();
        for (EventAction action : actions) {
            jsonActionArray.add(action.asJson());
        }
        return jsonActionArray;
    }


    /**
     * With a limit of 3 and three stored actions, the first is removed before the new one is
     * appended, so the size stays 3. Only one entry is removed per call. With a limit of 0,
     * remove(0) on the empty list throws; the error is logged and the action is not added.
     */
    public void addAction(EventAction action) {
        try {

            int maxUserActions = Harvest.getInstance().getConfiguration().getUserActions();

            if (actions.size() >= maxUserActions) {
                actions.remove(0);
            }

            actions.add(action);

        } catch (Exception e) {
            AgentLog.debug("NBSEventActions add() has an error : " + e);
        }
    }

    public void removeAction(EventAction action) {
        actions.remove(action);
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject json = new JsonObject();
        json.add("type", new JsonPrimitive(getTypeName()));

        // The interval comes from the default configuration, while addAction reads the limit from
        // the live Harvest configuration.
        long interval = HarvestConfiguration.getDefaultHarvestConfiguration().getInterval();

        json.add("interval", new JsonPrimitive(interval));
        // Milliseconds are truncated to whole seconds, so 12345 ms becomes 12.
        json.add("timestamp", new JsonPrimitive(TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)));
        json.add("dev", NBSAgent.getDeviceData().asJson());
        json.add("actions", toJsonArray());
        return json;
    }

    public void clear() {
        actions.clear();
    }

    public int size() {
        return actions.size();
    }
}
