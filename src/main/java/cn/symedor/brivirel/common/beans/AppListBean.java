/*
 * Serializable holder of a client ID, a friend ID and a list of further instances of the same
 * type. The list gives a tree shape; a nested entry can carry its own requestList.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.List;

public class AppListBean implements Serializable {

    private String clientID;
    private String friendID;
    /**
     * Elements share this class, so the structure can nest to any depth; null until set.
     */
    private List<AppListBean> requestList;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getFriendID() {
        return friendID;
    }

    public void setFriendID(String friendID) {
        this.friendID = friendID;
    }

    public List<AppListBean> getRequestList() {
        return requestList;
    }

    public void setRequestList(List<AppListBean> requestList) {
        this.requestList = requestList;
    }

}
