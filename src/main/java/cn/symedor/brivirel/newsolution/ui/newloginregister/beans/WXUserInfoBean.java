package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;

/**
 * The WeChat user profile handed back by the third-party sign-in.
 */
public class WXUserInfoBean implements Serializable {

    private String openid;
    private String screen_name;
    private String profile_image_url;
    private String province;
    private String city;

    public String getOpenid() {
        return openid;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
