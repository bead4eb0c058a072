// Stand-in (plain) for the networkbench APM SDK's tracing.TracingInactiveException (not served).
package com.networkbench.agent.impl.tracing;

public class TracingInactiveException extends Exception {
    public TracingInactiveException() {
        super("tracing is not active");
    }
}
