// Stand-in for icmp4j's IcmpPingRequest (org.icmp4j, not served): host and timeout of one ping.
package org.icmp4j;

public class IcmpPingRequest {
    private String host;
    private long timeout = 5000L;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
