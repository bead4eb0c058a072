// Stand-in (plain) for the networkbench APM SDK's instrumentation.TraceStack (not served): the per-thread stack of open trace units.
package com.networkbench.agent.impl.instrumentation;

import java.util.Stack;

public class TraceStack<T> extends Stack<T> {
}
