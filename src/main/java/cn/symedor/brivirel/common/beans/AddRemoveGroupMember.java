package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class AddRemoveGroupMember implements Serializable {
    private String groupID;
    private String inviteID;
    private ArrayList<String> addList;

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setInviteID(String inviteID) {
        this.inviteID = inviteID;
    }

    public void setAddList(ArrayList<String> addList) {
        this.addList = addList;
    }
}
