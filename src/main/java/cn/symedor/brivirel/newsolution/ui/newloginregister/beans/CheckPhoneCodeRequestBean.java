package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;

/**
 * Request body of "setting/phonecode/check".
 */
public class CheckPhoneCodeRequestBean implements Serializable {

    private String phoneNum;
    private String phoneCode;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
