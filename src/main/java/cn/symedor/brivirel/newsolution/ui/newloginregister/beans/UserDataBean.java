package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;

/**
 * Login data kept in memory after register or bind: the login type and the passwords.
 */
public class UserDataBean implements Serializable {

    private int type;
    private String password;
    private String huanxinPwd;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHuanxinPwd() {
        return huanxinPwd;
    }

    public void setHuanxinPwd(String huanxinPwd) {
        this.huanxinPwd = huanxinPwd;
    }
}
