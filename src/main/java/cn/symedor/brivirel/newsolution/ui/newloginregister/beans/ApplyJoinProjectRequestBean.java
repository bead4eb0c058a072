/*
 * Holds a request to join groups: a client ID, an apply message and the target groups, all set and
 * read through plain getters and setters.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 申请加入群
 */

public class ApplyJoinProjectRequestBean implements Serializable {
    private String clientID;
    private String applyMsg;
    private ArrayList<String> applyGroupList;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getApplyMsg() {
        return applyMsg;
    }

    public void setApplyMsg(String applyMsg) {
        this.applyMsg = applyMsg;
    }

    public ArrayList<String> getApplyGroupList() {
        return applyGroupList;
    }

    /**
     * Stores the given list itself, so later changes by the caller show in this bean; null is
     * accepted.
     */
    public void setApplyGroupList(ArrayList<String> applyGroupList) {
        this.applyGroupList = applyGroupList;
    }
}
