package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;

/**
 * Request body of "client/register".
 */
public class RegisterRequestBean implements Serializable {

    private String loginName;
    private String password;
    private String phoneCode;
    private String userName;
    private String img;
    private String province;
    private String city;
    private String qqToken;
    private String wechatToken;
    private int platformType;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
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

    public void setQqToken(String qqToken) {
        this.qqToken = qqToken;
    }

    public void setWechatToken(String wechatToken) {
        this.wechatToken = wechatToken;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }
}
