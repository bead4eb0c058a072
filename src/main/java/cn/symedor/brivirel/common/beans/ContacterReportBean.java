/*
 * Serializable holder of the reporting client ID, the reported client ID and a description, with
 * plain accessors.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

/***
 * 举报联系人bean
 *
 */
public class ContacterReportBean implements Serializable {
    private String clientID;
    private String reportClientID;
    /**
     * Free text kept as given; no length or content check is applied here.
     */
    private String des;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getReportClientID() {
        return reportClientID;
    }

    public void setReportClientID(String reportClientID) {
        this.reportClientID = reportClientID;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
