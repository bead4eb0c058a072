package cn.symedor.brivirel.newsolution.ui.messagelist;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.message.ConvSettingManage;
import cn.symedor.brivirel.newsolution.message.ConversionManage;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.message.utils.ConversationDBManage;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list as the rest of the app changes it: new messages, read marks, previews, mute and top
 * flags, deletions. Each change goes to the list that ConversionManage holds (and shows through its callback)
 * and to the conversation store (ConversationDBManage).
 */
public class MessageListManager {
    private static volatile MessageListManager instance;

    private MessageListManager() {
    }

    public static MessageListManager getInstance() {
        if (instance == null) {
            synchronized (MessageListManager.class) {
                if (instance == null) {
                    instance = new MessageListManager();
                }
            }
        }
        return instance;
    }

    public static void clearSingleTon() {
        instance = null;
    }

    /** Messages received (or sent from here) enter their conversations: stored and shown first. */
    public void updateMsgListWithReceiveMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            MessageExtBean extBean = MessageExtBean.fetchMsgExtBean(message);
            if (extBean == null) {
                continue;
            }
            boolean isRead = message.direct() == EMMessage.Direct.SEND;
            try {
                ConversionManage.getInstance().newMsgArravied(extBean, isRead);
            } catch (XZMessageException e) {
                XLog.e("conversation list not updated: " + e.getMessage());
            }
        }
    }

    /** The preview and time of a conversation's last message; time 0 and an empty text clear the preview. */
    public void reviseConversationItem(String conversationID, long timestamp, String showText) {
        ConversationItem item = find(conversationID);
        if (item == null) {
            return;
        }
        item.setLastestMessage(showText);
        if (timestamp != 0) {
            item.setTimestamp(timestamp);
        }
        save(item);
    }

    /** The user has seen a chat: its messages are read and its unread count is 0. */
    public void readOneChatAllMessageWithConversation(String conversationID) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationID);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        ConversationItem item = find(conversationID);
        if (item == null) {
            return;
        }
        item.setUnReadNumber(0);
        item.setRead(1);
        save(item);
    }

    /** Whether the other user of a single chat has read its last message. */
    public void updateSingleConvRead(String conversationID, boolean isRead) {
        ConversationItem item = find(conversationID);
        if (item == null) {
            return;
        }
        item.setRead(isRead ? 1 : 0);
        save(item);
    }

    /** A recalled message: when it was the last one, the conversation shows the recall note instead. */
    public void recallMsgReviseConvItem(String conversationID, String note, boolean isLastMessage) {
        if (!isLastMessage) {
            return;
        }
        ConversationItem item = find(conversationID);
        if (item == null) {
            return;
        }
        item.setLastestMessage(note);
        save(item);
    }

    /**
     * The unread count of a conversation (the given item, or the one with that id): 0 clears it, any other number
     * is added to it (never below 0).
     */
    public void reviseConversationUnreadNumber(ConversationItem conversationItem, String conversationID, int number, long timestamp) {
        ConversationItem item = conversationItem != null ? conversationItem : find(conversationID);
        if (item == null) {
            return;
        }
        item.setUnReadNumber(number == 0 ? 0 : Math.max(0, item.getUnReadNumber() + number));
        if (timestamp != 0) {
            item.setTimestamp(timestamp);
        }
        save(item);
    }

    /** The unread count of the must-arrive conversation. */
    public void readMustArriveConversation(int unreadNumber) {
        ConversationItem item = ConversionManage.getInstance().getMustarriveConvItem();
        if (item == null) {
            return;
        }
        item.setUnReadNumber(unreadNumber);
        item.setRead(unreadNumber == 0 ? 1 : 0);
        save(item);
    }

    public void updateConvItemMute(String conversationID, int isMute) {
        ConversationItem item = find(conversationID);
        if (item == null) {
            return;
        }
        item.setIsMute(isMute);
        ConvSettingManage.getInstance().saveConversionMute(item.getFromID(), isMute);
        save(item);
    }

    public void updateConvItemTop(String conversationID, int isTop) {
        ConversationItem item = find(conversationID);
        if (item == null) {
            return;
        }
        item.setTop(isTop);
        ConvSettingManage.getInstance().saveConversionTop(item.getFromID(), isTop);
        save(item);
    }

    /** The id of the conversation whose messages come from that sender (a system account, a work group). */
    public String getConversationIDWithFromID(String fromID) {
        for (ConversationItem item : items()) {
            if (fromID.equals(item.getFromID())) {
                return item.getConversationID();
            }
        }
        return null;
    }

    /** Deletes a chat: from the list, the IM store (with its messages) and the conversation store. */
    public void deleteChatConversationWithConvID(String conversationID) {
        if (conversationID == null) {
            return;
        }
        try {
            ConversionManage.getInstance().delConversation(conversationID, indexOf(conversationID));
        } catch (XZMessageException e) {
            XLog.e("conversation not deleted: " + e.getMessage());
        }
        remove(conversationID);
    }

    /** Deletes a system conversation (it has no IM messages): from the list and the conversation store. */
    public void deleteSystemConversationWithConvID(String conversationID) {
        if (conversationID == null) {
            return;
        }
        try {
            ConversationDBManage.getInstance().deleteOneConversation(conversationID);
        } catch (XZMessageException e) {
            XLog.e("conversation not deleted: " + e.getMessage());
        }
        ConversationItem item = find(conversationID);
        if (item != null) {
            ConversionManage.getInstance().deleteConversitionAtIndex(item);
        }
        remove(conversationID);
    }

    private List<ConversationItem> items() {
        ArrayList<ConversationItem> list = ConversionManage.getInstance().getmConversionList();
        return list == null ? new ArrayList<ConversationItem>() : new ArrayList<>(list);
    }

    private int indexOf(String conversationID) {
        List<ConversationItem> list = items();
        for (int i = 0; i < list.size(); i++) {
            if (conversationID.equals(list.get(i).getConversationID())) {
                return i;
            }
        }
        return -1;
    }

    /** The listed conversation with that id, else the stored one, else null. */
    private ConversationItem find(String conversationID) {
        if (conversationID == null) {
            return null;
        }
        int index = indexOf(conversationID);
        if (index >= 0) {
            return items().get(index);
        }
        try {
            return ConversationDBManage.getInstance().getOneConversation(conversationID);
        } catch (XZMessageException e) {
            XLog.e("conversation not read: " + e.getMessage());
            return null;
        }
    }

    private void remove(String conversationID) {
        ArrayList<ConversationItem> list = ConversionManage.getInstance().getmConversionList();
        int index = indexOf(conversationID);
        if (list != null && index >= 0 && index < list.size()) {
            list.remove(index);
        }
    }

    private void save(ConversationItem item) {
        try {
            ConversationDBManage.getInstance().insertOneConversation(item);
        } catch (XZMessageException e) {
            XLog.e("conversation not stored: " + e.getMessage());
        }
        int index = indexOf(item.getConversationID());
        if (index >= 0) {
            ConversionManage.getInstance().updateConversayioonAtIdex(item, index);
        }
    }
}
