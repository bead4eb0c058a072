package cn.symedor.brivirel.newsolution.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class ContactData {
    @Id
    private Long id;
    @Unique
    private int clientId;
    private String clientCode;
    private String contactId;
    private String displayName;
    private String img;
    private String phoneNum;
    private String sortLetters;
    private int isFriend;

    @Generated
    public ContactData(Long id, int clientId, String clientCode, String contactId, String displayName, String img, String phoneNum, String sortLetters, int isFriend) {
        this.id = id;
        this.clientId = clientId;
        this.clientCode = clientCode;
        this.contactId = contactId;
        this.displayName = displayName;
        this.img = img;
        this.phoneNum = phoneNum;
        this.sortLetters = sortLetters;
        this.isFriend = isFriend;
    }

    @Generated
    public ContactData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getClientId() {
        return this.clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getClientCode() {
        return this.clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getContactId() {
        return this.contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImg() {
        return this.img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getIsFriend() {
        return this.isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }
}
