package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;

/**
 * Request body of "client/change": the old and the new number.
 */
public class ModPhoneNumRequestBean implements Serializable {

    private String clientID;
    private String loginName;
    private String newLoginName;
    private String phoneCode;
    private int type;

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setNewLoginName(String newLoginName) {
        this.newLoginName = newLoginName;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
