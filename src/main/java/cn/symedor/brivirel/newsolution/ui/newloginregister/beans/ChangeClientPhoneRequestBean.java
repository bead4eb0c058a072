package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;

/**
 * Request body of "client/phone/change": the old and the new number with the SMS code.
 */
public class ChangeClientPhoneRequestBean implements Serializable {

    private String clientID;
    private String loginName;
    private String newLoginName;
    private String phoneCode;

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
}
