// Stand-in for icmp4j's IcmpPingResponse (org.icmp4j, not served): outcome of one ping.
package org.icmp4j;

public class IcmpPingResponse {
    private boolean successFlag;
    private int rtt;
    private String host;
    private String errorMessage;

    public boolean getSuccessFlag() {
        return successFlag;
    }

    void setSuccessFlag(boolean successFlag) {
        this.successFlag = successFlag;
    }

    public int getRtt() {
        return rtt;
    }

    void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public String getHost() {
        return host;
    }

    void setHost(String host) {
        this.host = host;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
