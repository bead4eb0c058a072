package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class GroupMemListBean implements Serializable {
    private String clientID;
    private String userName;
    private String img;
    private String position;
    private String sortLetters;

    public String getClientID() {
        return clientID;
    }

    public String getUserName() {
        return userName;
    }

    public String getImg() {
        return img;
    }

    public String getPosition() {
        return position;
    }

    public String getSortLetters() {
        return sortLetters;
    }
}
