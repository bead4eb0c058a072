/*
 * Carries a picture message as a plain data holder: business type, sender ID, message ID, text and
 * image URL. It does not extend BaseMustArriveRequsetBean, so produce never returns it, and every
 * field is private and set only through its setter.
 */
package com.welvotor.mmlib.mustarrive.bean;

public class PicturesMsg {

    /**
     * No values for businessType are listed here; it reads 0 until set.
     */
    private int businessType;

    private String fromID;

    /**
     * 消息ID号
     */
    private String messageID;
    /**
     * 文字内容
     */
    private String textStr;
    /**
     * 图片的URL
     */
    private String imgURL;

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

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }
}
