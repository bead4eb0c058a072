/*
 * Holds a friend-recommendation submission: a client ID, the chosen friend IDs and an apply
 * message, set and read through plain accessors.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 推荐好友提交请求实体
 */

public class RecommendFriendRequestBean implements Serializable {
    private String clientID;
    private ArrayList<String> friendIDList;
    private String applyMsg;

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

    public ArrayList<String> getFriendIDList() {
        return friendIDList;
    }

    /**
     * Keeps the caller's list by reference; neither null nor duplicate IDs are rejected.
     */
    public void setFriendIDList(ArrayList<String> friendIDList) {
        this.friendIDList = friendIDList;
    }
}
