/*
 * Holds the detail of one group chat returned by the server: identifiers, names, a notice, an
 * admin ID, a QR code string, six int settings and a list of chat image strings. It is a plain
 * Serializable data holder. Its getters and setters only read and write the matching field, with
 * no checks or derived values.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupdetail.organizationalstructurerequest.responsebean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgStrGetGroupChatDetailInfoResponseBean implements Serializable {

    /**
     * groupNumber is a primitive int, so it reads 0 when the response leaves it out.
     */
    private int groupNumber;
    private String groupID;
    /**
     * forkGroupID is a separate string from groupID, and both are null when absent. Nothing in
     * this class links one to the other.
     */
    private String forkGroupID;
    private String groupChatName;
    private String groupName;
    private String groupNotice;
    private String groupAdminID;
    private String qrcode;

    /**
     * These six flags are primitive int, unlike the Integer fields of the update request bean. A
     * flag missing from the response therefore reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int adminUpdateOnly;
    private int adminAtOnly;
    private int addIsFreeVerifi;
    private int syncDataToMCloud;
    private int isTop;
    private int isMute;
    /**
     * The image list is stored and returned by reference and stays null when absent. Because it is
     * a list and not a single string, callers may find zero, one or several entries.
     */
    private ArrayList<String> groupChatImg;

    public int getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(int groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getForkGroupID() {
        return forkGroupID;
    }

    public void setForkGroupID(String forkGroupID) {
        this.forkGroupID = forkGroupID;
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
}
