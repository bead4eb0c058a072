package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;

/**
 * Request body of "client/login": the login type, the account and its credential, and the device it comes from.
 */
public class LoginRequestBean implements Serializable {

    private int type;
    private String loginName;
    private String password;
    private String phoneCode;
    private String qqToken;
    private String wechatToken;
    private String userName;
    private String img;
    private String province;
    private String city;
    private String jpushID;
    private int agentType;
    private String deviceType;
    private int fromType;

    public void setType(int type) {
        this.type = type;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setQqToken(String qqToken) {
        this.qqToken = qqToken;
    }

    public void setWechatToken(String wechatToken) {
        this.wechatToken = wechatToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setJpushID(String jpushID) {
        this.jpushID = jpushID;
    }

    public void setAgentType(int agentType) {
        this.agentType = agentType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
