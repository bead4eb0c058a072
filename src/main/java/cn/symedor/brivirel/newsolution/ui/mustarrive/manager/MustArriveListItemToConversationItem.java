/*
 * Turns one must-arrive list item into a MessageExtBean for the chat home list, using the cached
 * contact's name when one is found. makeMustArriveConversationItem then wraps such a bean in a
 * ConversationItem and hands it to MustArriveManager.
 */
package cn.symedor.brivirel.newsolution.ui.mustarrive.manager;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.common.beans.ContacterListBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.base.utils.ACache;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArrivedListItem;

import com.welvotor.mmlib.xlog.XLog;

public class MustArriveListItemToConversationItem {

    /**
     * 必达列表的条目转化为聊天MessageExtBean 以便存进数据库 呈现在聊天首页
     */
    public static MessageExtBean mustArriveListItem2MessageExtBean(MustArrivedListItem listItem, String conversation) {
        MessageExtBean messageExtBean = new MessageExtBean();
        String clientID = listItem.getPostClientID();
        // Looks up the poster in ACache; if no contact is cached, the display name falls back to
        // the raw poster client ID.
        ContacterListBean poster = getPoster(clientID);
        String name = listItem.getPostClientID();
        if (poster != null) {
            name = poster.getUserName();
        }
        messageExtBean.setTitle("必达");
        messageExtBean.setConversation("");
        // Only status 0 counts as unread; every other status value is stored as read.
        if (listItem.getStatus() == 0){
            //未读
            messageExtBean.setIsRead(0);
        }else {
            //已读
            messageExtBean.setIsRead(1);
        }
        messageExtBean.setConversation(conversation);
        // The poster name chosen above goes into both the preview text and fromName.
        messageExtBean.setShowDetailStr(name + ":给你发来一条必答");
        messageExtBean.setMessageType(9300);
        messageExtBean.setClientType(1);
        messageExtBean.setBusinessType(3);
        messageExtBean.setContent(null);
        messageExtBean.setFromID(listItem.getPostClientID());
        messageExtBean.setFromName(name);
        messageExtBean.setIconImg("");
        messageExtBean.setLocalID("");
        messageExtBean.setMessageID("");
        messageExtBean.setTimestamp(listItem.getPostTime());
        messageExtBean.setToID("");
        messageExtBean.setVersion(1);

        return messageExtBean;
    }

    private static ContacterListBean getPoster(String postClientID) {

        ACache aCache = ACache.get(UnionApplication.getContext());
        // The cache key is "clientID_" followed by the poster ID; a null result is handled by the
        // caller's fallback.
        ContacterListBean contacterListBean = (ContacterListBean) aCache.getAsObject("clientID_" + postClientID);
        return contacterListBean;
    }

    public static void makeMustArriveConversationItem(MessageExtBean messageExtBean) {
        // If no item can be built from the bean, nothing is handed to MustArriveManager and only
        // an error is logged.
        ConversationItem conversationItem = ConversationItem.makeConversionItemFormMessage(messageExtBean, false);
        if (conversationItem != null) {
            MustArriveManager.getInstance().setConversationItem(conversationItem);
        } else {
            XLog.e("MESSAGE", "makeConversionItemFormMessage error");
        }
    }
}
