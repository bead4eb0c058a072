// Stand-in (plain) for the networkbench APM SDK's metric.MetricValue (not served): a value of a caller metric.
package com.networkbench.agent.impl.metric;

public class MetricValue {
}
