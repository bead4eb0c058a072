/*
 * Serializable wrapper around a member list whose getter never returns null.
 */
package com.welvotor.mmlib.beans.organizationbean.cachebean;

import java.io.Serializable;
import java.util.ArrayList;

public class SubGroupMemberList implements Serializable {
    private ArrayList<OrgStrMemberItem> memberList;

    public ArrayList<OrgStrMemberItem> getMemberList() {
        if (memberList == null) {
            // This empty list is created on each call and not stored, so additions to it do not
            // persist.
            return new ArrayList<>();
        }
        return memberList;
    }

    public void setMemberList(ArrayList<OrgStrMemberItem> memberList) {
        this.memberList = memberList;
    }
}
