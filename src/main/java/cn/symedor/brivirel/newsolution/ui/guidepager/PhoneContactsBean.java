/*
 * Serializable container for two lists built from one contact scan: AddressbookListBean entries
 * and QueryPhoneContactsDataBean entries, written to ACache by PhoneContactsQueryUtil. Fields are
 * public as well as having accessors.
 */
package cn.symedor.brivirel.newsolution.ui.guidepager;

import cn.symedor.brivirel.common.beans.AddressbookListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class PhoneContactsBean implements Serializable {
    public ArrayList<AddressbookListBean> addressbookList;
    public ArrayList<QueryPhoneContactsDataBean> queryPhoneContactsList;

    public ArrayList<AddressbookListBean> getAddressbookList() {
        return addressbookList;
    }

    public void setAddressbookList(ArrayList<AddressbookListBean> addressbookList) {
        this.addressbookList = addressbookList;
    }

    public ArrayList<QueryPhoneContactsDataBean> getQueryPhoneContactsList() {
        return queryPhoneContactsList;
    }

    public void setQueryPhoneContactsList(ArrayList<QueryPhoneContactsDataBean> queryPhoneContactsList) {
        this.queryPhoneContactsList = queryPhoneContactsList;
    }
}
