package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.activitybean;

import java.io.Serializable;
import java.util.ArrayList;

public class MustArriveRetryBean implements Serializable {

    private String mustArriveID;
    private int sendType;
    private ArrayList<String> alertList;

    public void setMustArriveID(String mustArriveID) {
        this.mustArriveID = mustArriveID;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setAlertList(ArrayList<String> alertList) {
        this.alertList = alertList;
    }
}
