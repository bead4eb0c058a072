/*
 * Holder for a batch invite: the inviting client ID, the invited ID and a list of group IDs, with
 * plain accessors. It is not Serializable.
 */
package cn.symedor.brivirel.common.beans;

import java.util.List;

/**
 * 批量邀请
 */

public class GroupInviteAddBean {

    /**
     * clientID : 101499
     * inviteID : 100668
     * groupID : ["g29f24c481ed84cf393f7013081ee1272"]
     */

    private String clientID;
    private String inviteID;
    /**
     * The sample above labels this key groupID, but the field and accessors use groupIDList; the
     * setter parameter keeps the shorter name.
     */
    private List<String> groupIDList;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getInviteID() {
        return inviteID;
    }

    public void setInviteID(String inviteID) {
        this.inviteID = inviteID;
    }

    public List<String> getGroupIDList() {
        return groupIDList;
    }

    /**
     * Stores the caller's list by reference without copying.
     */
    public void setGroupIDList(List<String> groupID) {
        this.groupIDList = groupID;
    }
}
