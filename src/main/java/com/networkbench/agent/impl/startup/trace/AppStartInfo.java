/*
 * Builds the harvested record of one app start as a JSON array in a fixed order: start type, the
 * five timestamps, a 1/0 session flag, the encoded session id and the segment's JSON string. The
 * id and segment slots are filled only when the start time is not earlier than the config's
 * session start time; otherwise both are JSON null.
 */
package com.networkbench.agent.impl.startup.trace;

import android.content.Context;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentManager;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.NetworkUtils2;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

public class AppStartInfo extends HarvestableArray {

    private int startType;

    private long startTime;

    private long firstTime;

    private long lastTime;

    private long resumeTime;

    private long pauseTime;

    /**
     * Trace tree of the start; when null, the last array slot is JSON null even for a valid
     * session.
     */
    private StartSegment segment;

    private String sessionId;

    // whether the start time is not earlier than the configured threshold
    private boolean sessionValid;

    private Context context;


    public AppStartInfo(int startType, long startTime, long firstTime, long lastTime, long resumeTime, long pauseTime, StartSegment segment, Context context) {
        this.startType = startType;
        this.startTime = startTime;
        this.firstTime = firstTime;
        this.lastTime = lastTime;
        this.resumeTime = resumeTime;
        this.pauseTime = pauseTime;
        this.segment = segment;
        this.context=context;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray result = new JsonArray();
        try {
            // This is recomputed on every serialization, so the flag follows the config at harvest
            // time. If encoding throws after the check passed, sessionValid stays true and an
            // empty id is emitted.
            sessionValid = isWithinSession(startTime);
            if (sessionValid) {
                sessionId = NetworkUtils2.encode(AgentManager.getInstance().getSession(), false);
            }
        } catch (Exception e) {
            sessionId = "";
        }


        result.add(new JsonPrimitive(startType));
        result.add(new JsonPrimitive(startTime));
        result.add(new JsonPrimitive(firstTime));
        result.add(new JsonPrimitive(lastTime));
        result.add(new JsonPrimitive(resumeTime));
        result.add(new JsonPrimitive(pauseTime));
        result.add(new JsonPrimitive(sessionValid ? 1 : 0));
        // Example: a session start of 1000 and a startTime of 1500 give flag 1 and the encoded id.
        // A startTime of 900 gives flag 0 and null here.
        result.add(!sessionValid ? null : new JsonPrimitive(sessionId));
        result.add(!sessionValid || segment == null ? null : new JsonPrimitive(segment.toJsonString()));

        return result;
    }

    private boolean isWithinSession(long startTime) {

        AgentConfig config = getConfig();

        // Without any config the start counts as outside the session.
        if (config == null) {
            return false;
        }

        return startTime >= config.getSessionStartTime();
    }

    private AgentConfig getConfig() {
        if (NBSAgent.getImpl() != null && NBSAgent.getImpl().getAgentConfig() != null) {
            return NBSAgent.getImpl().getAgentConfig();
        }
        // When the agent has no config, a new AgentConfig is built from the stored context on each
        // call.
        return new AgentConfig(context);
    }


}
