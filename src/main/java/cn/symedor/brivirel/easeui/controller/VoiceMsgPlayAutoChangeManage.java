/*
 * Eagerly created singleton that stores one EaseChatRowVoiceHelper and one file path for other
 * code to set and read; it holds state only and does no playback itself.
 */
package cn.symedor.brivirel.easeui.controller;

import cn.symedor.brivirel.easeui.widget.chatrow.EaseChatRowVoiceHelper;

public class VoiceMsgPlayAutoChangeManage {

    /**
     * Built at class load, so getInstance needs no lock or null check.
     */
    private static VoiceMsgPlayAutoChangeManage ourInstance = new VoiceMsgPlayAutoChangeManage();

    private EaseChatRowVoiceHelper helper;
    private String filepath;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public static VoiceMsgPlayAutoChangeManage getInstance() {
        return ourInstance;
    }

    private VoiceMsgPlayAutoChangeManage() {
    }

    public void setEaseChatRowVoiceHelper(EaseChatRowVoiceHelper helper){
        this.helper=helper;
    }

    public EaseChatRowVoiceHelper getEaseCHatVoiceHelper(){
        return helper;
    }
}
