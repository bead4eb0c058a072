/*
 * Records one user action as a tree of trace units and serializes it for harvesting. Units are
 * announced through addActiveUnit when they start and passed to removeUnit when they end.
 * removeUnit stores ended units by UUID, and only stored units appear as children when
 * buildTraceJson walks down from the root node. markFinished stamps the root's exit time; after
 * that, removeUnit keeps late units only within a time window. Serializing also adds network
 * request and error tallies onto the root node.
 */
package com.networkbench.agent.impl.action;

import com.networkbench.agent.impl.startup.trace.TraceType;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.metric.MetricKey;
import com.networkbench.agent.impl.metric.MetricValue;
import com.networkbench.agent.impl.util.UrlUtils;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ActionTrace extends HarvestableObject {
    /**
     * Ended units keyed by UUID; buildTraceJson resolves each child UUID here, so a child that
     * never reached removeUnit is left out of the output.
     */
    private final ConcurrentHashMap<UUID, NBSUnit> unitsById = new ConcurrentHashMap();
    public TraceNode trace;

    private Map<MetricKey, Collection<MetricValue>> callerMetrics;

    /**
     * Wall-clock start in milliseconds; every timestamp in the serialized stacks is written as an
     * offset from it.
     */
    public long startTime;
    /**
     * How long after the root's exit the latest accepted unit arrived; for example, exit at 5000
     * and a unit arriving at 6200 gives 1200.
     */
    public long slowStartElapsed;
    /**
     * UUIDs of units that have started but not ended; the set is synchronized, so several threads
     * can change it.
     */
    public final Set<UUID> activeUuids = Collections.synchronizedSet(new HashSet());

    private boolean finished = false;

    public ActionTrace(TraceNode rootTrace) {
        this.trace = rootTrace;
        startTime = System.currentTimeMillis();
        this.trace.entryTimestamp = System.currentTimeMillis();
    }

    private long elapsedSinceStart(long timestamp) {
        return timestamp - startTime;
    }

    /**
     * Only "stacks" carries data; "cpu" and "mem" are always written as empty arrays.
     */
    @Override
    public JsonObject asJsonObject() {
        JsonObject jsonObject = new JsonObject();

        JsonArray jsonArray = new JsonArray();
        jsonObject.add("cpu", jsonArray);

        JsonArray jsonArray1 = new JsonArray();
        jsonObject.add("mem", jsonArray1);

        jsonObject.add("stacks", buildTraceJson(trace));

        return jsonObject;
    }

    public void addActiveUnit(NBSUnit unit) {
        activeUuids.add(unit.myUUID);
    }

    /**
     * Records an ended unit: its UUID leaves the active set and the unit goes into unitsById.
     * Before markFinished every unit is kept; afterwards a unit arriving 2500 ms past the root's
     * exit is dropped, while one at 1500 ms is kept and sets slowStartElapsed to 1500.
     */
    public void removeUnit(NBSUnit unit) {
        activeUuids.remove(unit.myUUID);

        // after the action finished, only units ending within 2 seconds are kept
        if (finished) {
            if (System.currentTimeMillis() - trace.exitTimestamp > 2000) {
                return;
            }
            slowStartElapsed = System.currentTimeMillis() - trace.exitTimestamp;
        }
        unitsById.put(unit.myUUID, unit);
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Returns this so the caller can chain; a second call moves exitTimestamp forward again.
     */
    public ActionTrace markFinished() {
        this.finished = true;
        trace.exitTimestamp = System.currentTimeMillis();
        return this;
    }

    private long elapsedSinceEntry(long timestamp) {
        return timestamp - trace.entryTimestamp;
    }

    /**
     * Builds one node as [start, entry, exit, metricName, traceType, traceMode, [threadId,
     * threadName], params, children, depth], with times as offsets from startTime. A unit that is
     * not a TraceNode yields an empty array, and a network node with no transaction or an ignored
     * URL yields null, which the parent leaves out.
     */
    private JsonArray buildTraceJson(NBSUnit unit) {
        if (!(unit instanceof TraceNode)) {
            return new JsonArray();
        }
        TraceNode currUnit = (TraceNode) unit;

        if (currUnit.traceType == TraceType.Category.NETWORK.getValue()) {
            if (currUnit.transaction == null) {
                return null;
            }

            if (UrlUtils.isIgnoredUrl(currUnit.transaction.getUrl()))
                return null;
        }

        JsonArray json = new JsonArray();
        // Main-thread units (traceMode 1, as startTrace assigns) report 0 here; with startTime
        // 1000 and entry 1250, a worker-thread unit writes 250 in both of the first two slots.
        json.add(new JsonPrimitive(Long.valueOf(currUnit.traceMode == 1 ? 0l : elapsedSinceStart(currUnit.entryTimestamp))));
        json.add(new JsonPrimitive(Long.valueOf(elapsedSinceStart(currUnit.entryTimestamp))));
        json.add(new JsonPrimitive(Long.valueOf(elapsedSinceStart(currUnit.exitTimestamp))));
        json.add(new JsonPrimitive(currUnit.metricName));
        json.add(new JsonPrimitive(Integer.valueOf(currUnit.traceType)));
        json.add(new JsonPrimitive(Integer.valueOf(currUnit.traceMode)));
        json.add(threadInfoJson(currUnit.threadId, currUnit.threadName));
        json.add(currUnit.paramsAsJson());

        // Tallies go onto the root node, not this one, and grow on every serialization, so calling
        // asJsonObject twice counts each request twice.
        if (currUnit.traceType == TraceType.Category.NETWORK.getValue() && currUnit.transaction != null)
            recordStatus(currUnit.transaction.getStatusCode());


        JsonArray children = new JsonArray();
        if (!currUnit.getChildren().isEmpty()) {
            // Children are visited in getChildren order, and recursion goes as deep as the tree.
            for (UUID uuid : unit.getChildren()) {
                NBSUnit child = this.unitsById.get(uuid);
                if (child != null) {
                    JsonArray childJson = buildTraceJson(child);
                    if (childJson != null) {
                        children.add(childJson);
                    }
                }
            }
        }

        json.add(children);

        json.add(new JsonPrimitive(Integer.valueOf(currUnit.depth)));

        return json;
    }

    /**
     * A null thread name is written as an empty string.
     */
    public JsonArray threadInfoJson(long threadId, String threadName) {
        JsonArray json = new JsonArray();
        json.add(new JsonPrimitive(Long.valueOf(threadId)));
        json.add(new JsonPrimitive(threadName == null ? "" : threadName));
        return json;
    }

    /**
     * For example, 200 adds only a request, while 404 or -1 adds both a request and an error.
     */
    private void recordStatus(int status) {
        trace.requestCount++;
        // Codes of 400 and above count as errors, and -1 marks a failed
        // request.
        if (status >= 400 || status == -1) {
            trace.errorCount++;
        }
    }
}
