/*
 * Holds two IDs, an int business type and a text string; unlike the request beans it extends
 * nothing and keeps its fields private behind getters and setters.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class TextMsg {

    private String fromID;

    /**
     * Defaults to 0 until setBusinessType is called.
     */
    private int businessType;

    private String messageID;

    private String textStr;

    public String getFromID() {
        return fromID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getTextStr() {
        return textStr;
    }

    public void setTextStr(String textStr) {
        this.textStr = textStr;
    }
}
