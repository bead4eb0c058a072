/*
 * Eagerly created singleton that shares the current voice message helper and a file path between
 * callers. Both values start null and change only through their setters.
 */
package cn.symedor.brivirel.msguikit.helper;

public class XZVoiceMsgPlayChangeManage {
    private XZMsgVoiceHelper helper;
    /**
     * The private constructor keeps this the only instance.
     */
    private static XZVoiceMsgPlayChangeManage ourInstance = new XZVoiceMsgPlayChangeManage();

    private String filepath;

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public static XZVoiceMsgPlayChangeManage getInstance() {
        return ourInstance;
    }

    private XZVoiceMsgPlayChangeManage() {

    }

    public void setXZMsgVoiceHelper(XZMsgVoiceHelper helper) {
        this.helper=helper;
    }

    public XZMsgVoiceHelper getVoiceHelper(){
        return helper;
    }
}
