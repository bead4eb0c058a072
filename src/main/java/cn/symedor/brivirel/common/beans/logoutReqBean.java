/*
 * Carries the three values of a logout request: a client ID, a device type code and the logout
 * time as a long, each read and written through a plain getter and setter.
 */
package cn.symedor.brivirel.common.beans;

public class logoutReqBean {
    private String clientID;
    private int deviceType;//设备类型
    private long actionTime;//退出时间
    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public long getActionTime() {
        return actionTime;
    }

    public void setActionTime(long actionTime) {
        this.actionTime = actionTime;
    }

}
