/*
 * Serializable wrapper around a GroupListItem list, and getGroupList never returns null.
 */
package com.welvotor.mmlib.beans.organizationbean.cachebean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupList implements Serializable {
    private ArrayList<GroupListItem> groupList;

    public ArrayList<GroupListItem> getGroupList() {
        if (groupList == null) {
            // A fresh list is made on each call and not stored, so additions to it are lost.
            return new ArrayList<>();
        }
        return groupList;
    }

    public void setGroupList(ArrayList<GroupListItem> groupList) {
        this.groupList = groupList;
    }
}
