/*
 * Data holder pairing a contact list with a main group list;
 * OrgStrCacheManage.getContactorListInfo returns it as the cache gives it.
 */
package com.welvotor.mmlib.beans.organizationbean;

import com.welvotor.mmlib.beans.organizationbean.cachebean.ContactorItem;
import com.welvotor.mmlib.beans.organizationbean.cachebean.GroupListItem;

import java.util.ArrayList;

public class OrgStrContactorListItem {
    /**
     * Both lists are null until set, and the getters add no empty-list fallback, unlike
     * GroupMemberList.
     */
    private ArrayList<ContactorItem> contactList;
    private ArrayList<GroupListItem> mainGroupList;

    public ArrayList<ContactorItem> getContactList() {
        return contactList;
    }

    public void setContactList(ArrayList<ContactorItem> contactList) {
        this.contactList = contactList;
    }

    public ArrayList<GroupListItem> getMainGroupList() {
        return mainGroupList;
    }

    public void setMainGroupList(ArrayList<GroupListItem> mainGroupList) {
        this.mainGroupList = mainGroupList;
    }
}
