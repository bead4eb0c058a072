/*
 * A trace node that, when completed, hands itself to its enclosing action tracer for recording; it
 * also carries the depth that ActionTrace serializes and the request and error tallies ActionTrace
 * keeps on the root.
 */
package com.networkbench.agent.impl.action;

import com.networkbench.agent.impl.startup.trace.BaseTrace;
import com.networkbench.agent.impl.tracing.TracingInactiveException;

public class TraceNode extends BaseTrace {
    public EventActionTracer enclosingAction;

    public int index;
    public int depth = 0;
    public int requestCount = 0;
    public int errorCount = 0;

    /**
     * A second call logs and returns; a null enclosingAction is caught and logged.
     */
    @Override
    public void complete() throws TracingInactiveException {
        if (isComplete) {
            logger.error("Attempted to complete trace doule, uuid is " + myUUID.toString());
            return;
        }
        isComplete = true;

        try {
            enclosingAction.addUnit(this);
        } catch (Exception e) {
            logger.error("not complete the tracer:" + e.getMessage());
        }
    }

}
