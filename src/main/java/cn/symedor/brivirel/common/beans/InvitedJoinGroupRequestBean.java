/*
 * Holds two string IDs, clientID and friendID, as one serializable object; both start null and are
 * only stored and returned by plain getters and setters.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class InvitedJoinGroupRequestBean implements Serializable{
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
