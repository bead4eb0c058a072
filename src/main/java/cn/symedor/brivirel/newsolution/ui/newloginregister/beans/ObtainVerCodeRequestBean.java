/*
 * Holds a verification-code request: the phone number and an int send type, both set and read
 * through plain accessors with no validation.
 */
package cn.symedor.brivirel.newsolution.ui.newloginregister.beans;

import java.io.Serializable;

/**
 * 获取验证码请求实体
 */
public class ObtainVerCodeRequestBean implements Serializable{
    private String  phoneNum;//手机号
    /**
     * Stays 0 until set.
     */
    private int sendType;//验证码发送类型
    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

}
