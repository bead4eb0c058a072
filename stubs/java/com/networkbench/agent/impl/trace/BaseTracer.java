// Stand-in (plain) for the networkbench APM SDK's trace.BaseTracer (not served): a tracer that receives each unit when it completes.
package com.networkbench.agent.impl.trace;

import com.networkbench.agent.impl.instrumentation.NBSUnit;

public abstract class BaseTracer {
    public abstract void addUnit(NBSUnit unit);
}
