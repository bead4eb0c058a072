/*
 * Wraps a list of invited-group entries as one serializable object; the list is null until set,
 * and the getter returns the stored list itself.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class InvitedJoinGroupListResponseBean implements Serializable {
 private ArrayList<InvitedGroupListBean> groupList;

    public ArrayList<InvitedGroupListBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(ArrayList<InvitedGroupListBean> groupList) {
        this.groupList = groupList;
    }
}
