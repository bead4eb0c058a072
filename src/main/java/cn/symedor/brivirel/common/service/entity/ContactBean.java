package cn.symedor.brivirel.common.service.entity;

import java.io.Serializable;

public class ContactBean implements Serializable {
    private String contactId;
    private String displayName;
    private String phoneNum;
    private String sortKey;
    private Long photoId;
    private String lookUpKey;
    private String sortLetters;

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }

    public void setLookUpKey(String lookUpKey) {
        this.lookUpKey = lookUpKey;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
