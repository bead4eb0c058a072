package cn.symedor.brivirel.common.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupListBean implements Serializable {
    private String groupID;
    private String groupName;
    private String groupImg;
    private ArrayList<GroupMemListBean> groupMemberList;
    private String sortLetters;

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public ArrayList<GroupMemListBean> getGroupMemberList() {
        return groupMemberList;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
