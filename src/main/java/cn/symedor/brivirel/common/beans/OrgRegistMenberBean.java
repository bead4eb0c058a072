package cn.symedor.brivirel.common.beans;

import java.io.Serializable;

public class OrgRegistMenberBean implements Serializable {
    private String clientID;
    private String loginName;
    private String userName;
    private String img;

    public String getClientID() {
        return clientID;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
