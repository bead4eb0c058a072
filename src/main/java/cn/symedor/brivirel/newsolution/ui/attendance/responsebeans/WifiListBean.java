/*
 * Stores one Wi-Fi entry as three strings, an ID, a name and an SSID, with a getter and setter for
 * each and no validation.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class WifiListBean implements Serializable{

    private String wifiID;
    private String wifiName;
    /**
     * All three fields start as null, and the setters store null or empty strings unchanged.
     */
    private String wifiSSID;

    public String getWifiID() {
        return wifiID;
    }

    public void setWifiID(String wifiID) {
        this.wifiID = wifiID;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiSSID() {
        return wifiSSID;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }
}
