/*
 * Serializable wrapper around a member list whose getter never returns null.
 */
package com.welvotor.mmlib.beans.organizationbean.cachebean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupChatMemberList implements Serializable {
    private ArrayList<OrgStrMemberItem> memberList;

    public ArrayList<OrgStrMemberItem> getMemberList() {
        if (memberList == null) {
            // The empty list is not stored, so adding to it before setMemberList has no lasting
            // effect.
            return new ArrayList<>();
        }
        return memberList;
    }

    public void setMemberList(ArrayList<OrgStrMemberItem> memberList) {
        this.memberList = memberList;
    }
}
