/*
 * Serializable holder of a client ID and a numeric contact ID, with plain accessors.
 */
package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class DeleteContactRequestBean implements Serializable {
    private String clientID;
    /**
     * Primitive int, unlike the String IDs in sibling beans, so it reads 0 when never set.
     */
    private int contactsID;

    public int getContactsID() {
        return contactsID;
    }

    public void setContactsID(int contactsID) {
        this.contactsID = contactsID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }
}
