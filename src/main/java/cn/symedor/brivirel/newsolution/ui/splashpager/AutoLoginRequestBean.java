/*
 * Request body for automatic login, which AutoLoginTask fills and passes to addJsonData; it
 * carries a client id, a push id and three type values.
 */
package cn.symedor.brivirel.newsolution.ui.splashpager;

import java.io.Serializable;

public class AutoLoginRequestBean implements Serializable {
    private String clientID;
    /**
     * AutoLoginTask never sets this field, so it stays null in that request.
     */
    private String jpushID;
    /**
     * The defaults fromType 0 and agentType 1 are the same values AutoLoginTask sets explicitly,
     * while deviceType starts as an empty string rather than null.
     */
    private int fromType = 0;
    private int agentType = 1;
    private String deviceType = "";

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getJpushID() {
        return jpushID;
    }

    public void setJpushID(String jpushID) {
        this.jpushID = jpushID;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getAgentType() {
        return agentType;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
