package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;

/**
 * Request body that names one account by its login name.
 */
public class LoginNameRequestBean implements Serializable {

    private String loginName;

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
