/*
 * Mutable holder for a voice message that keeps its type code, id, sender, text, voice link and
 * voice length. Each property is an unchecked getter/setter pair, so unset strings read as null
 * and unset ints as 0.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.newmustarriveutils;

public class VoiceMsg {
    private int businessType;
    private String messageID;
    private String textStr;
    public String getFromID() {
        return fromID;
    }

    public void setFromID(String fromID) {
        this.fromID = fromID;
    }

    /**
     * Fields are interleaved with the accessors; their placement has no effect on behaviour.
     */
    private String fromID;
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

    private String voiceURL;

    /**
     * The length is stored as passed in, with no unit or bound applied.
     */
    public int getVoiceLenth() {
        return voiceLenth;
    }

    public void setVoiceLenth(int voiceLenth) {
        this.voiceLenth = voiceLenth;
    }

    private int voiceLenth;
}
