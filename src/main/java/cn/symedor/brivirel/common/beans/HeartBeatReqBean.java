/*
 * Pairs a client ID string with an integer userAgent code through plain getters and setters;
 * userAgent reads 0 until it is set.
 */
package cn.symedor.brivirel.common.beans;

public class HeartBeatReqBean {
    private String clientID;
    private int userAgent;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public int getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(int userAgent) {
        this.userAgent = userAgent;
    }
}
