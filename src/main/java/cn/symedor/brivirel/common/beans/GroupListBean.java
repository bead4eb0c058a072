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

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupImg() {
        return groupImg;
    }

    public void setGroupImg(String groupImg) {
        this.groupImg = groupImg;
    }

    public ArrayList<GroupMemListBean> getGroupMemberList() {
        return groupMemberList;
    }

    public void setGroupMemberList(ArrayList<GroupMemListBean> groupMemberList) {
        this.groupMemberList = groupMemberList;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
