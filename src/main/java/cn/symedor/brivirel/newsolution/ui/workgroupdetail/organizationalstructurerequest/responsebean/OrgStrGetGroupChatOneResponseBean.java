/*
 * Holds one group chat as returned by the server, including its members: identifiers, names, a
 * notice, an admin ID, a QR code string, six int settings, a list of GroupMemberListBean entries
 * and a list of image strings. It has the same fields as the group chat detail bean except
 * groupNumber and forkGroupID, and adds the member list. Its accessors only read and write fields.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean.GroupMemberListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrGetGroupChatOneResponseBean implements Serializable {

    /**
     * groupID and the other string fields are null when the response leaves them out.
     */
    private String groupID;

    private String groupChatName;
    private String groupName;
    private String groupNotice;
    private String groupAdminID;
    private String qrcode;

    /**
     * Primitive int flags read 0 when the response leaves them out, so a missing flag and an
     * explicit 0 look the same.
     */
    private int adminUpdateOnly;
    private int adminAtOnly;
    private int addIsFreeVerifi;

    private int syncDataToMCloud;
    private int isTop;
    private int isMute;
    /**
     * Java serialization of this bean writes each list element, so it succeeds only if every
     * GroupMemberListBean in the list is itself serializable. The list is null when absent.
     */
    private ArrayList<GroupMemberListBean> groupMemberList;
    private ArrayList<String> groupChatImg;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupChatName() {
        return groupChatName;
    }

    public void setGroupChatName(String groupChatName) {
        this.groupChatName = groupChatName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public String getGroupAdminID() {
        return groupAdminID;
    }

    public void setGroupAdminID(String groupAdminID) {
        this.groupAdminID = groupAdminID;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getAdminUpdateOnly() {
        return adminUpdateOnly;
    }

    public void setAdminUpdateOnly(int adminUpdateOnly) {
        this.adminUpdateOnly = adminUpdateOnly;
    }

    public int getAdminAtOnly() {
        return adminAtOnly;
    }

    public void setAdminAtOnly(int adminAtOnly) {
        this.adminAtOnly = adminAtOnly;
    }

    public int getAddIsFreeVerifi() {
        return addIsFreeVerifi;
    }

    public void setAddIsFreeVerifi(int addIsFreeVerifi) {
        this.addIsFreeVerifi = addIsFreeVerifi;
    }

    public int getSyncDataToMCloud() {
        return syncDataToMCloud;
    }

    public void setSyncDataToMCloud(int syncDataToMCloud) {
        this.syncDataToMCloud = syncDataToMCloud;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public ArrayList<String> getGroupChatImg() {
        return groupChatImg;
    }

    public void setGroupChatImg(ArrayList<String> groupChatImg) {
        this.groupChatImg = groupChatImg;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public ArrayList<GroupMemberListBean> getGroupMemberList() {
        return groupMemberList;
    }

    public void setGroupMemberList(ArrayList<GroupMemberListBean> groupMemberList) {
        this.groupMemberList = groupMemberList;
    }
}
