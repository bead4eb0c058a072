/*
 * Mutable holder for an image message that keeps its type code, id, sender, original text and
 * image link. Each property is an unchecked getter/setter pair, so unset strings read as null and
 * an unset businessType reads as 0.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils;

public class PicturesMsg {
    private int businessType;
    private String fromID;
    private String textStr;//原文
    private String imgURL;
    private String messageID;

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

    /**
     * The link is stored as given; nothing here checks that it is well formed or non-null.
     */
    public void setImgURL(String imgURL) {
        this.imgURL = imgURL;
    }
}
