package cn.symedor.brivirel.newsolution.ui.messageapply.bean;

import java.io.Serializable;

/**
 * Conversation entry with its unread count and message.
 */
public class ReqConversationBean implements Serializable {

    private String conversation;
    private int unreadNum;
    /**
     * MsgBean does not implement Serializable, so serializing this bean with a non-null msg throws
     * NotSerializableException.
     */
    private MsgBean msg;

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class MsgBean {
    }
}
