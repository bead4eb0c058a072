/*
 * Holds the voice part of a sub-message as a Gson-mapped bean whose private fields are reached
 * through setters and getters, while Gson fills them by reflection under the keys given in
 * @SerializedName. equals, hashCode and toString all read the four fields declared here through
 * the getters, in the same order, and because equals and hashCode use the same fields, equal
 * objects always hash alike.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMsgVoiceBean extends SubMsgBaseBean {

    @Expose
    @SerializedName(value = "businessType")
    private int businessType;//	关联业务的类型
    @Expose
    @SerializedName(value = "messageID")
    private String messageID;//	关联业务的messageID
    @Expose
    @SerializedName(value = "voiceLenth")
    private int voiceLenth;//	语音消息长度
    @Expose
    @SerializedName(value = "voiceURL")
    private String voiceURL;// 语音内容链接url

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public void setVoiceLenth(int voiceLenth) {
        this.voiceLenth = voiceLenth;
    }

    public void setVoiceURL(String voiceURL) {
        this.voiceURL = voiceURL;
    }

    @Override
    public String toString() {
        return "SubMsgVoiceBean(businessType=" + this.getBusinessType() + ", messageID=" + this.getMessageID() + ", voiceLenth=" + this.getVoiceLenth() + ", voiceURL=" + this.getVoiceURL() + ")";
    }

    /**
     * Called from equals on the other object, so a subclass that overrides it to require its own
     * type can refuse equality in both directions.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SubMsgVoiceBean;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubMsgVoiceBean)) return false;
        final SubMsgVoiceBean other = (SubMsgVoiceBean) o;
        if (!other.canEqual((Object) this)) return false;
        // The int fields compare with ==; the two strings may be null, and two nulls count as
        // equal.
        if (this.getBusinessType() != other.getBusinessType()) return false;
        final Object this$messageID = this.getMessageID();
        final Object other$messageID = other.getMessageID();
        if (this$messageID == null ? other$messageID != null : !this$messageID.equals(other$messageID))
            return false;
        if (this.getVoiceLenth() != other.getVoiceLenth()) return false;
        final Object this$voiceURL = this.getVoiceURL();
        final Object other$voiceURL = other.getVoiceURL();
        if (this$voiceURL == null ? other$voiceURL != null : !this$voiceURL.equals(other$voiceURL)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in as result*59+value, with 43 for a null string. With businessType
        // 1, null messageID, zero voiceLenth and null voiceURL: 1*59+1=60, 60*59+43=3583,
        // 3583*59+0=211397, 211397*59+43=12472466.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getBusinessType();
        final Object $messageID = this.getMessageID();
        result = result * PRIME + ($messageID == null ? 43 : $messageID.hashCode());
        result = result * PRIME + this.getVoiceLenth();
        final Object $voiceURL = this.getVoiceURL();
        result = result * PRIME + ($voiceURL == null ? 43 : $voiceURL.hashCode());
        return result;
    }

    public int getBusinessType() {
        return this.businessType;
    }

    public String getMessageID() {
        return this.messageID;
    }

    public int getVoiceLenth() {
        return this.voiceLenth;
    }

    public String getVoiceURL() {
        return this.voiceURL;
    }
}
