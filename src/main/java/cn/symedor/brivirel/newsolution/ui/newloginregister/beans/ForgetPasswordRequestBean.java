package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;

/**
 * Request body of "client/forget": the account, the SMS code and the new password.
 */
public class ForgetPasswordRequestBean implements Serializable {

    private String loginName;
    private String password;
    private String phoneCode;
    private int type;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
