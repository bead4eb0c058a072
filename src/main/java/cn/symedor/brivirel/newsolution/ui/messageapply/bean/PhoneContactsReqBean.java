/*
 * Serializable request payload carrying a client ID, a phone number and a list of
 * AddressbookListBean entries.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import cn.symedor.brivirel.common.beans.AddressbookListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class PhoneContactsReqBean implements Serializable {
    /**
     * These fields are public as well as exposed through getters and setters, so callers can read
     * and write them without the accessors.
     */
    public String clientID;
    public String phoneNum;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through here.
     */
    public ArrayList<AddressbookListBean> addressbookList;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public ArrayList<AddressbookListBean> getAddressbookList() {
        return addressbookList;
    }

    public void setAddressbookList(ArrayList<AddressbookListBean> addressbookList) {
        this.addressbookList = addressbookList;
    }
}
