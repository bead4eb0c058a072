/*
 * Holds one alert string, readable directly as a public field or through accessors.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils;

public class NormalMsg {
    public String alertStr;

    public String getAlertStr() {
        return alertStr;
    }

    public void setAlertStr(String alertStr) {
        this.alertStr = alertStr;
    }
}
