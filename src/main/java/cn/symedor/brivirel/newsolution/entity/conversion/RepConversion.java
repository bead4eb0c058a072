/*
 * Bundles a conversation ID with its unread count and one MessageExtBean message.
 */
package cn.symedor.brivirel.newsolution.entity.conversion;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;

public class RepConversion{

    private MessageExtBean msg;
    private String conversation;
    private int unreadNum;

    /**
     * The accessor name differs from the field msg, so mapping by field and mapping by property
     * see different names.
     */
    public MessageExtBean getMessageExtBean() {
        return msg;
    }

    public void setMessageExtBean(MessageExtBean msg) {
        this.msg = msg;
    }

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
}
