package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class AddRemoveGroupMember implements Serializable {
    private String groupID;
    private String inviteID;
    private ArrayList<String> addList;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getInviteID() {
        return inviteID;
    }

    public void setInviteID(String inviteID) {
        this.inviteID = inviteID;
    }

    public ArrayList<String> getAddList() {
        return addList;
    }

    public void setAddList(ArrayList<String> addList) {
        this.addList = addList;
    }
}
