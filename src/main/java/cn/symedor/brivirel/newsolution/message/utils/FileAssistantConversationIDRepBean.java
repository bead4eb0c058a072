/*
 * Plain holder for one entry of the file-assistant conversation lookup response, pairing a system
 * ID with its conversation ID, filled from JSON and read by FileAssistantConversationIDTask.
 */
package cn.symedor.brivirel.newsolution.message.utils;

/**
 * 描述：请求文件小助手的ID响应类
 */
public class FileAssistantConversationIDRepBean {

    private String systemID;
    private String conversationID;

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getConversationID() {
        return conversationID;
    }

    public void setConversationID(String conversationID) {
        this.conversationID = conversationID;
    }
}
