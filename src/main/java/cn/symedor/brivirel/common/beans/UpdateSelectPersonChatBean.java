/*
 * Describes a change to a group: its id, the acting client id, a new image and name, and two lists
 * of member ids, one to add and one to remove. It extends BaseBean and implements Serializable.
 */
package cn.symedor.brivirel.common.beans;

import cn.symedor.brivirel.easeui.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateSelectPersonChatBean extends BaseBean implements Serializable {

    private String groupID;
    private String clientID;
    private String groupImg;
    private String groupName;
    /**
     * Both lists are stored and returned as the same ArrayList objects the caller passed, not
     * copies, and stay null until set; ArrayList is itself Serializable.
     */
    private ArrayList<String> addMemberList;
    private ArrayList<String> removeMemberList;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<String> getAddMemberList() {
        return addMemberList;
    }

    public void setAddMemberList(ArrayList<String> addMemberList) {
        this.addMemberList = addMemberList;
    }

    public ArrayList<String> getRemoveMemberList() {
        return removeMemberList;
    }

    public void setRemoveMemberList(ArrayList<String> removeMemberList) {
        this.removeMemberList = removeMemberList;
    }

}
