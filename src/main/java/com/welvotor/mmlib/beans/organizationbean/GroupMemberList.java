/*
 * Serializable holder for a member list whose getter falls back to a fresh empty list instead of
 * null.
 */
package com.welvotor.mmlib.beans.organizationbean;

import com.welvotor.mmlib.beans.organizationbean.cachebean.OrgStrMemberItem;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupMemberList implements Serializable {

    private ArrayList<OrgStrMemberItem> memberList;

    public ArrayList<OrgStrMemberItem> getMemberList() {
        // The fallback list is not stored, so items added to it are lost.
        if(memberList == null){
            return new ArrayList<>();
        }
        return memberList;
    }

    public void setMemberList(ArrayList<OrgStrMemberItem> memberList) {
        this.memberList = memberList;
    }
}
