package cn.symedor.brivirel.common.beans;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class PhoneContactsResultBean implements Serializable {
    private int status;
    private String info;
    private ResultObjectBean resultObject;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public ResultObjectBean getResultObject() {
        return resultObject;
    }

    public static class ResultObjectBean implements Serializable {
        private ArrayList<ContactlistBean> contactlist;

        public ArrayList<ContactlistBean> getContactlist() {
            return contactlist;
        }

        public static class ContactlistBean implements Serializable {
            private String clientID;
            private String userName;
            private String addressbookName;
            private String phoneNum;
            private String img;
            private transient Bitmap imgBitmap;
            private long contactid;
            private long photoid;
            private int isXZMember;
            private int status;
            private long inviteTime;
            private long registerTime;
            private String sortLetters;

            public String getClientID() {
                return clientID;
            }

            public void setClientID(String clientID) {
                this.clientID = clientID;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getAddressbookName() {
                return addressbookName;
            }

            public void setAddressbookName(String addressbookName) {
                this.addressbookName = addressbookName;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public Bitmap getImgBitmap() {
                return imgBitmap;
            }

            public long getContactid() {
                return contactid;
            }

            public void setContactid(long contactid) {
                this.contactid = contactid;
            }

            public long getPhotoid() {
                return photoid;
            }

            public void setPhotoid(long photoid) {
                this.photoid = photoid;
            }

            public int getIsXZMember() {
                return isXZMember;
            }

            public void setIsXZMember(int isXZMember) {
                this.isXZMember = isXZMember;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getInviteTime() {
                return inviteTime;
            }

            public void setInviteTime(long inviteTime) {
                this.inviteTime = inviteTime;
            }

            public long getRegisterTime() {
                return registerTime;
            }

            public void setRegisterTime(long registerTime) {
                this.registerTime = registerTime;
            }

            public String getSortLetters() {
                return sortLetters;
            }

            public void setSortLetters(String sortLetters) {
                this.sortLetters = sortLetters;
            }
        }
    }
}
