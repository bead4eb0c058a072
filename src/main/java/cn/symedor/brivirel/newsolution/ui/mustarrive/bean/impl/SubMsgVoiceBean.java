package cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SubMsgVoiceBean {
    @Expose
    @SerializedName("businessType")
    private int businessType;
    @Expose
    @SerializedName("fromID")
    private String fromID;
    @Expose
    @SerializedName("messageID")
    private String messageID;
    @Expose
    @SerializedName("textStr")
    private String textStr;
    @Expose
    @SerializedName("voiceLenth")
    private int voiceLenth;
    @Expose
    @SerializedName("voiceURL")
    private String voiceURL;
}
