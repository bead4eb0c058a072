/*
 * Serializable wrapper around one list of ContactlistBean records; the list stays null until
 * setContactlist runs, and the getter returns that same reference.
 */
package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PhoneContactsListBean implements Serializable {

    private ArrayList<ContactlistBean> contactlist;

    public ArrayList<ContactlistBean> getContactlist() {
        return contactlist;
    }

    public void setContactlist(ArrayList<ContactlistBean> contactlist) {
        this.contactlist = contactlist;
    }
}
