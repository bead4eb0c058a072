// Stand-in (plain) for the networkbench APM SDK's startup.trace.BaseTrace (not served): a unit of the app-start trace; completing it hands it to its
// tracer.
package com.networkbench.agent.impl.startup.trace;

import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.tracing.TracingInactiveException;

public class BaseTrace extends NBSUnit {
    public long startTime;
    public TraceType.ActionType actionType;
    public int category;
    public AppStartTracer tracer;

    public void setActionType(TraceType.ActionType actionType) {
        this.actionType = actionType;
    }

    public void complete() throws TracingInactiveException {
        if (isComplete) {
            logger.error("Attempted to complete trace twice, uuid is " + myUUID);
            return;
        }
        isComplete = true;
        if (tracer == null) {
            throw new TracingInactiveException();
        }
        tracer.recordUnit(this);
    }
}
