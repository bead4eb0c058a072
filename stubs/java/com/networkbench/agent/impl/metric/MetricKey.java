// Stand-in (plain) for the networkbench APM SDK's metric.MetricKey (not served): the key of a caller metric.
package com.networkbench.agent.impl.metric;

public class MetricKey {
}
