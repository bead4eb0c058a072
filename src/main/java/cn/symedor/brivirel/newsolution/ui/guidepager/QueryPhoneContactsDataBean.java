package cn.symedor.brivirel.newsolution.ui.guidepager;

import java.io.Serializable;

/**
 * One contact read from the phone book.
 */
public class QueryPhoneContactsDataBean implements Serializable {

    private Long contactid;
    private String name;
    private String phoneNum;
    private Long photoid;

    public Long getContactid() {
        return contactid;
    }

    public void setContactid(Long contactid) {
        this.contactid = contactid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public Long getPhotoid() {
        return photoid;
    }

    public void setPhotoid(Long photoid) {
        this.photoid = photoid;
    }
}
