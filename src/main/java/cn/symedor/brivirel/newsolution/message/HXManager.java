/*
 * Reads the conversations held by the Hyphenate chat SDK and turns each conversation's newest
 * message into a ConversationItem for the conversation list. The lazily created singleton keeps no
 * state of its own. getConversionFromHXDBList calls loadHXConversionList, which leaves out
 * conversations with no messages, then converts each last message and skips any that fail to
 * parse.
 */
package cn.symedor.brivirel.newsolution.message;

import android.util.Pair;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;

import com.blankj.utilcode.util.ObjectUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HXManager {

    private volatile static HXManager instance;

    private HXManager() {

    }

    public static HXManager getInstance() {
        if (instance == null) {
            synchronized (HXManager.class) {
                if (instance == null) {
                    instance = new HXManager();
                }
            }
        }
        return instance;
    }

    protected void cleanConversionUnreadNum(String conversationID) {

    }

    private ArrayList<EMConversation> loadHXConversionList() {
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Conversations with no loaded messages are left out, so getLastMessage always has a
        // message. The result follows the order in which the SDK's map yields its values.
        for (EMConversation conversation : conversationMap.values()) {
            if (conversation.getAllMessages().size() != 0) {
                sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
            }
        }

        ArrayList<EMConversation> list = new ArrayList<>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }

        return list;
    }

    public ArrayList<ConversationItem> getConversionFromHXDBList() {
        ArrayList<ConversationItem> list = new ArrayList<>();

        ArrayList<EMConversation> dbList = loadHXConversionList();
        if (ObjectUtils.isEmpty(dbList)) {
            return list;
        }

        //遍历每一个会话，找到最后一条来作为这个项目
        for (EMConversation conversation : dbList) {
            int messageCount = conversation.getAllMessages().size();

            if (messageCount == 0) {
                continue;
            }

            // The newest message is taken as the last element of getAllMessages; the count check
            // above keeps this index at zero or more.
            EMMessage lastMsg = conversation.getAllMessages().get(messageCount - 1);

            // Any exception while reading the extension bean or building the item is logged and
            // drops only that conversation, so one bad message does not empty the whole list.
            try {
                MessageExtBean messageExtBean = MessageExtBean.fetchMsgExtBean(lastMsg);
                ConversationItem item = ConversationItem.makeConversionItemFormMessage(messageExtBean, false);
                item.setMsgModel(messageExtBean);
                list.add(item);
            } catch (Exception e) {
                e.printStackTrace();
                XLog.e("HXManager解析出错", "请检查");
            }
        }

        return list;
    }
}
