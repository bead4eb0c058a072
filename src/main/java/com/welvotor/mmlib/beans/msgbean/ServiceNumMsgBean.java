/*
 * Holds one tip message string and has no Gson annotations, unlike the other beans.
 */
package com.welvotor.mmlib.beans.msgbean;

public class ServiceNumMsgBean {

    private String tipMsg;

    public String getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }
}
