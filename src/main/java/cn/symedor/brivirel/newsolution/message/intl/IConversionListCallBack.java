/*
 * Callback that a conversation-list view implements, so that full reloads, single inserts,
 * updates, removals and the total unread count can be pushed to it.
 */
package cn.symedor.brivirel.newsolution.message.intl;

import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;

import java.util.List;

public interface IConversionListCallBack {

    //用新数据重新加载列表
    void reloadConversionListWith(List<ConversationItem> itemList, boolean isRefresh);

    /**
     * Removes the entry whose conversation ID matches the given ID.
     */
    void deleteItemWithConversationID(String conversationID, boolean isRefresh);

    //在某个下标插入一项
    void addConversionAtIndex(int index, List<ConversationItem> itemList, ConversationItem item);

    //更新某个下标的一项
    void updateConversionAtIndex(int index, ConversationItem item, List<ConversationItem> itemList);

    //更新所有未读消息数
    void updateAllUnreadNumber(Integer unreadNum);


}
