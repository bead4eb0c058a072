/*
 * Carries a pair of ids, a client id and a friend id, in a serializable bean; both stay null until
 * their setters are called.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class SomeContactDetailRequestListBean implements Serializable {
    private String clientID;
    private String friendID;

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
}
