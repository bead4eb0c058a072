package cn.symedor.brivirel.newsolution.ui.workgroupdetail.bean;

import java.io.Serializable;

public class MemberListBean implements Serializable {

    private String clientID;
    private String userName;
    private String img;
    private String position;
    private int isActive;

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

    public int getIsActive() {
        return isActive;
    }
}
