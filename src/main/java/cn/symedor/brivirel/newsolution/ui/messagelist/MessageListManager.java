package cn.symedor.brivirel.newsolution.ui.messagelist;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.message.ConvSettingManage;
import cn.symedor.brivirel.newsolution.message.ConversionManage;
import cn.symedor.brivirel.newsolution.message.RemoteMsgTask;
import cn.symedor.brivirel.newsolution.message.RemoteSetAsReadMsgTask;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.message.intl.IConversionListCallBack;
import cn.symedor.brivirel.newsolution.message.utils.ConversationDBManage;
import cn.symedor.brivirel.newsolution.ui.messagelist.messagelistwidget.MessageListAdapter;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.mmutils.threadpool.XZTaskExecutor;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * The conversation list as the other screens see it: loads it, and revises, reads and deletes its
 * items. The list itself lives in ConversionManage, which hands every change to the bound
 * adapter on the main thread.
 */
public class MessageListManager {

    private static volatile MessageListManager instance;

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

    /**
     * Reads the list from the server (the local database when that fails) with the must-arrive
     * row, takes the mute and pin flags, and shows it.
     */
    public void loadConversationList() {
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<ConversationItem> list = null;
                try {
                    list = new RemoteMsgTask().getRemoteMsgList();
                } catch (XZMessageException e) {
                    XLog.e("会话列表请求失败" + e.getMessage());
                }
                if (list == null) {
                    try {
                        list = ConversationDBManage.getInstance().getAllConversationList();
                    } catch (XZMessageException e) {
                        XLog.e("本地数据库获取会话失败" + e.getMessage());
                    }
                }
                if (list == null) {
                    list = new ArrayList<>();
                }
                ConversationItem mustArriveItem = ConversionManage.getInstance().getMustArriveConvItem();
                if (mustArriveItem != null) {
                    ConversionManage.getInstance().setMustarriveConvItem(mustArriveItem);
                    list.add(mustArriveItem);
                }
                ArrayList<String> fromIDList = new ArrayList<>();
                for (ConversationItem item : list) {
                    fromIDList.add(item.getFromID());
                }
                ConvSettingManage.getInstance().getMuteTopFromServer(fromIDList);
                for (ConversationItem item : list) {
                    item.setIsMute(ConvSettingManage.getInstance().getConversionIsMute(item.getFromID()) ? 1 : 0);
                    item.setTop(ConvSettingManage.getInstance().getConversionIsTop(item.getFromID()) ? 1 : 0);
                }
                final ArrayList<ConversationItem> result = list;
                final ConversionManage manage = ConversionManage.getInstance();
                ConversionManage.mMianHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        manage.getmConversionList().clear();
                        manage.getmConversionList().addAll(result);
                    }
                });
                manage.reloadConversionListWith(result, result.isEmpty());
            }
        });
    }

    public String getConversationIDWithFromID(String fromID) {
        for (ConversationItem item : ConversionManage.getInstance().getmConversionList()) {
            if (fromID != null && fromID.equals(item.getFromID())) {
                return item.getConversationID();
            }
        }
        return "";
    }

    public void updateConvItemTop(String conversationID, int isTop) {
        int index = indexOf(conversationID);
        if (index == -1) {
            return;
        }
        ConversationItem item = ConversionManage.getInstance().getmConversionList().get(index);
        item.setTop(isTop);
        ConvSettingManage.getInstance().saveConversionTop(item.getFromID(), isTop);
        showList();
    }

    public void updateConvItemMute(String conversationID, int isMute) {
        int index = indexOf(conversationID);
        if (index == -1) {
            return;
        }
        ConversationItem item = ConversionManage.getInstance().getmConversionList().get(index);
        item.setIsMute(isMute);
        ConvSettingManage.getInstance().saveConversionMute(item.getFromID(), isMute);
        showList();
    }

    /**
     * Shows a new last message (an empty text keeps the old one) and its time (0 keeps the old time).
     */
    public void reviseConversationItem(String conversationID, long timestamp, String showText) {
        int index = indexOf(conversationID);
        if (index == -1) {
            return;
        }
        ConversationItem item = ConversionManage.getInstance().getmConversionList().get(index);
        if (showText != null && !showText.isEmpty()) {
            item.setLastestMessage(showText);
        }
        if (timestamp != 0) {
            item.setTimestamp(timestamp);
        }
        showList();
    }

    /**
     * After a recall: the note replaces the preview (an empty note keeps it); a recall by the other
     * side also recounts the unread messages.
     */
    public void recallMsgReviseConvItem(String conversationID, String showText, boolean isOtherRecall) {
        int index = indexOf(conversationID);
        if (index == -1) {
            return;
        }
        ConversationItem item = ConversionManage.getInstance().getmConversionList().get(index);
        if (showText != null && !showText.isEmpty()) {
            item.setLastestMessage(showText);
        }
        if (isOtherRecall) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationID);
            if (conversation != null) {
                item.setUnReadNumber(conversation.getUnreadMsgCount());
            }
        }
        showList();
    }

    /**
     * Unread count of an assistant conversation (e.g. "9971"): a positive number adds to it, 0
     * clears it, a negative one keeps it; a time other than 0 becomes the item's time.
     */
    public void reviseConversationUnreadNumber(ConversationItem conversationItem, String conversationID, int number, long time) {
        String id = conversationItem != null ? conversationItem.getConversationID() : conversationID;
        int index = indexOf(id);
        if (index == -1) {
            index = indexOfFromID(id);
        }
        if (index == -1) {
            return;
        }
        ConversationItem item = ConversionManage.getInstance().getmConversionList().get(index);
        if (number > 0) {
            item.setUnReadNumber(item.getUnReadNumber() + number);
        } else if (number == 0) {
            item.setUnReadNumber(0);
        }
        if (time != 0) {
            item.setTimestamp(time);
        }
        showList();
    }

    public void readMustArriveConversation(int unReadNumber) {
        ConversationItem mustArriveItem = ConversionManage.getInstance().getMustarriveConvItem();
        if (mustArriveItem == null) {
            return;
        }
        mustArriveItem.setUnReadNumber(unReadNumber);
        showList();
    }

    /**
     * The user opened the conversation: its IM messages are read, the count is cleared and the
     * server is told.
     */
    public void readOneChatAllMessageWithConversation(String conversationID) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationID);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        int index = indexOf(conversationID);
        if (index == -1) {
            return;
        }
        final ConversationItem item = ConversionManage.getInstance().getmConversionList().get(index);
        item.setUnReadNumber(0);
        item.setRead(1);
        showList();
        XZTaskExecutor.getInstance().getAllIOExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    new RemoteSetAsReadMsgTask(item).getSetAsReadCovResult();
                } catch (XZMessageException e) {
                    XLog.e("会话设置已读失败" + e.getMessage());
                }
            }
        });
    }

    public void updateSingleConvRead(String conversationID, boolean isRead) {
        int index = indexOf(conversationID);
        if (index == -1) {
            return;
        }
        ConversationItem item = ConversionManage.getInstance().getmConversionList().get(index);
        item.setRead(isRead ? 1 : 0);
        if (isRead) {
            item.setUnReadNumber(0);
        }
        showList();
    }

    /**
     * New or sent IM messages move their conversations to the top with the new preview.
     */
    public void updateMsgListWithReceiveMessages(ArrayList<EMMessage> messages) {
        for (EMMessage message : messages) {
            MessageExtBean extBean = MessageExtBean.fetchMsgExtBean(message);
            if (extBean == null) {
                continue;
            }
            try {
                ConversionManage.getInstance().newMsgArravied(extBean, message.direct() == EMMessage.Direct.SEND);
            } catch (XZMessageException e) {
                XLog.e("会话列表更新失败" + e.getMessage());
            }
        }
    }

    /**
     * Removes a chat: from the list, the IM store and the local database.
     */
    public void deleteChatConversationWithConvID(String conversationID) {
        EMClient.getInstance().chatManager().deleteConversation(conversationID, true);
        deleteSystemConversationWithConvID(conversationID);
    }

    /**
     * Removes a conversation that is not an IM chat: from the list and the local database.
     */
    public void deleteSystemConversationWithConvID(final String conversationID) {
        int index = indexOf(conversationID);
        if (index != -1) {
            ConversionManage.getInstance().getmConversionList().remove(index);
        }
        try {
            ConversationDBManage.getInstance().deleteOneConversation(conversationID);
        } catch (XZMessageException e) {
            XLog.e("数据库删除会话失败" + e.getMessage());
        }
        MessageListAdapter.viewHolderHashMap.remove(conversationID);
        ConversionManage.mMianHandle.post(new Runnable() {
            @Override
            public void run() {
                IConversionListCallBack callBack = ConversionManage.getInstance().getCallBackTarget();
                if (callBack != null) {
                    callBack.deleteItemWithConversationID(conversationID, true);
                }
            }
        });
    }

    /**
     * Shows the list again, pinned items first and each part newest first.
     */
    private void showList() {
        ConversionManage.mMianHandle.post(new Runnable() {
            @Override
            public void run() {
                IConversionListCallBack callBack = ConversionManage.getInstance().getCallBackTarget();
                if (callBack != null) {
                    ArrayList<ConversationItem> list = new ArrayList<>(ConversionManage.getInstance().getmConversionList());
                    callBack.reloadConversionListWith(ConversionManage.getInstance().getResultList(list, null), false);
                }
            }
        });
    }

    private int indexOf(String conversationID) {
        ArrayList<ConversationItem> list = ConversionManage.getInstance().getmConversionList();
        for (int i = 0; i < list.size(); i++) {
            if (conversationID != null && conversationID.equals(list.get(i).getConversationID())) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfFromID(String fromID) {
        ArrayList<ConversationItem> list = ConversionManage.getInstance().getmConversionList();
        for (int i = 0; i < list.size(); i++) {
            if (fromID != null && fromID.equals(list.get(i).getFromID())) {
                return i;
            }
        }
        return -1;
    }
}
