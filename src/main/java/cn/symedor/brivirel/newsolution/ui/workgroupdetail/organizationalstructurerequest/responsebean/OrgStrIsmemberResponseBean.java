/*
 * Mutable holder of two int membership flags and two group id strings, each field with a plain
 * getter and setter. It is Serializable without a serialVersionUID, so its field set fixes the
 * default serial version.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;

public class OrgStrIsmemberResponseBean implements Serializable {

    /**
     * Both flags start at 0 and are never checked.
     */
    private int isGroupMember;
    private int isAllChatMember;
    private String groupID;
    private String allChatGroupID;

    public int getIsGroupMember() {
        return isGroupMember;
    }

    public void setIsGroupMember(int isGroupMember) {
        this.isGroupMember = isGroupMember;
    }

    public int getIsAllChatMember() {
        return isAllChatMember;
    }

    public void setIsAllChatMember(int isAllChatMember) {
        this.isAllChatMember = isAllChatMember;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getAllChatGroupID() {
        return allChatGroupID;
    }

    public void setAllChatGroupID(String allChatGroupID) {
        this.allChatGroupID = allChatGroupID;
    }
}
