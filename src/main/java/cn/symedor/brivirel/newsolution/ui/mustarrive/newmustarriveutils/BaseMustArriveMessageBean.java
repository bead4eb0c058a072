/*
 * Mutable holder that gathers the type code, id, sender, push alert text, original text, image
 * link and voice link with its length of one pushed message in a single object. Every property is
 * a plain getter/setter pair with no checks, so an unset string reads as null and an unset int as
 * 0.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils;

//做成base的通知类，用于base广播匹配
public class BaseMustArriveMessageBean {
    private int businessType;
    private String messageID;
    private String alertStr;//推送文案
    private String textStr;//原文
    private String imgURL;
    private String fromID;

    public String getAlertStr() {
        return alertStr;
    }

    public void setAlertStr(String alertStr) {
        this.alertStr = alertStr;
    }

    public String getImgURL() {
        return imgURL;
    }

    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }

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

    public String getVoiceURL() {
        return voiceURL;
    }

    public void setVoiceURL(String voiceURL) {
        this.voiceURL = voiceURL;
    }

    /**
     * The length is kept exactly as passed in; no unit, lower bound or range is applied.
     */
    public int getVoiceLenth() {
        return voiceLenth;
    }

    public void setVoiceLenth(int voiceLenth) {
        this.voiceLenth = voiceLenth;
    }

    /**
     * These fields are declared after their accessors, and Java resolves fields regardless of
     * order, so moving them changes nothing.
     */
    private String voiceURL;
    private int voiceLenth;

}
