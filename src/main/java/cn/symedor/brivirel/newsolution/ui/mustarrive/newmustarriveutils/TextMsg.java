/*
 * Mutable holder for a text message that keeps its type code, id, sender and text, each behind an
 * unchecked getter/setter pair.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils;

public class TextMsg {
    private int businessType;
    private String messageID;
    private String textStr;
    private String fromID;

    public String getFromID() {
        return fromID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    /**
     * businessType is a plain int, so a message whose type was never set reads as 0.
     */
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
