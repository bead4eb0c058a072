/*
 * Holds one contact record as plain serializable data: two name strings, a client ID, an image
 * string, a phone number, two long timestamps and two int codes. Each field is read and written
 * only through its paired getter and setter, which store and return the value as given, with no
 * checks. Fields that are never set keep the Java defaults: null for strings and 0 for numbers.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;

public class ContactlistBean implements Serializable{

    private String addressbookName;
    private String clientID;
    private String img;
    /**
     * Stored as a raw long, and this class does not fix its unit.
     */
    private long inviteTime;
    /**
     * An int rather than a boolean, so the setter accepts any int value.
     */
    private int isXZMember;
    private String phoneNum;
    private long registerTime;
    private int status;
    private String userName;

    public String getAddressbookName() {
        return addressbookName;
    }

    public void setAddressbookName(String addressbookName) {
        this.addressbookName = addressbookName;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public void setInviteTime(long inviteTime) {
        this.inviteTime = inviteTime;
    }

    public int getIsXZMember() {
        return isXZMember;
    }

    public void setIsXZMember(int isXZMember) {
        this.isXZMember = isXZMember;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
