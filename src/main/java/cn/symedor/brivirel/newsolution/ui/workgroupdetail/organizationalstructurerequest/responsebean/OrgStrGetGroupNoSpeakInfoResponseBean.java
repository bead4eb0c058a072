/*
 * Holds a group's ban state: the admin ID, an int ban flag and two lists of MemberListBean
 * entries, with plain accessors only.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.MemberListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrGetGroupNoSpeakInfoResponseBean implements Serializable {

    private String groupAdminID;
    /**
     * isGroupBan is a primitive int, so it reads 0 when absent.
     */
    private int isGroupBan;
    /**
     * Both lists are null when absent and are returned by reference. Serializing this bean
     * requires every MemberListBean in them to be serializable.
     */
    private ArrayList<MemberListBean> banList;
    private ArrayList<MemberListBean> allowList;

    public String getGroupAdminID() {
        return groupAdminID;
    }

    public void setGroupAdminID(String groupAdminID) {
        this.groupAdminID = groupAdminID;
    }

    public int getIsGroupBan() {
        return isGroupBan;
    }

    public void setIsGroupBan(int isGroupBan) {
        this.isGroupBan = isGroupBan;
    }

    public ArrayList<MemberListBean> getBanList() {
        return banList;
    }

    public void setBanList(ArrayList<MemberListBean> banList) {
        this.banList = banList;
    }

    public ArrayList<MemberListBean> getAllowList() {
        return allowList;
    }

    public void setAllowList(ArrayList<MemberListBean> allowList) {
        this.allowList = allowList;
    }
}
