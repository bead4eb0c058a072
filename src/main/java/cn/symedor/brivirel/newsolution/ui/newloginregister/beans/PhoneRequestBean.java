/*
 * Holds a request that pairs a client ID and a phone number with a list of address book entries,
 * all set and read through plain accessors without checks.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import cn.symedor.brivirel.common.beans.AddressbookListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class PhoneRequestBean implements Serializable {
    private String clientID;
    private String phoneNum;
    /**
     * Each entry must itself be Serializable for Java serialization of this bean to succeed.
     */
    private ArrayList<AddressbookListBean> addressbookList;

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
