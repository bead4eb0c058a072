package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

/**
 * A Wi-Fi network the phone sees, with whether it is already one of the group's. Sorted strongest
 * signal (highest level) first.
 */
public class WifiScanResultBean implements Serializable, Comparable<WifiScanResultBean> {

    private String wifiName;
    private String wifiBssid;
    private int wifiState;
    private int level;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiBssid() {
        return wifiBssid;
    }

    public void setWifiBssid(String wifiBssid) {
        this.wifiBssid = wifiBssid;
    }

    public int getWifiState() {
        return wifiState;
    }

    public void setWifiState(int wifiState) {
        this.wifiState = wifiState;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int compareTo(WifiScanResultBean other) {
        return Integer.compare(other.level, level);
    }
}
