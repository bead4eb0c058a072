/*
 * Keeps one shared handler bound to the conversation currently on screen and sits between it and
 * the Hyphenate chat SDK. registerConversation must run first to bind the activity, the ID and the
 * local EMConversation. Loading, counting and deleting then work on that cached conversation, and
 * incoming message and receipt batches are filtered by its ID before they reach the registered
 * callback. History loading wraps stored EMMessages as XZMessage; it removes messages with empty
 * content from the conversation and skips unknown types. cleanConversationData clears the binding
 * and both listeners, while clearSingleTon drops the instance itself.
 */
package cn.symedor.brivirel.easeui.messagemanger;

import android.app.Activity;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.helper.listener.IReceiveRecallMessageListener;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import cn.symedor.brivirel.newsolution.widget.calendar.identifycalendar.utils.StringUtils;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.mmutils.asynctask.OnTaskListener;
import com.welvotor.mmlib.mmutils.asynctask.XZAsyncTask;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class XZConversationMsgHandler {
    /**
     * 注册会话页面，必须提供会话ID和Activity
     */
    private Activity mActivity;

    /**
     * Null until setConvMsgHandlerCallBack is called and again after cleanConversationData; both
     * dispatch methods skip it while it is null.
     */
    private IXZConvMsgHandlerCallBack convMsgHandlerCallBack;

    /**
     * 消息回调
     *
     * @param convMsgHandlerCallBack
     */
    public void setConvMsgHandlerCallBack(IXZConvMsgHandlerCallBack convMsgHandlerCallBack) {
        this.convMsgHandlerCallBack = convMsgHandlerCallBack;
    }

    //本地消息缓存
    private EMConversation conversation;
    /**
     * Each incoming message's session ID is compared against this value; getAllMsgCount also uses
     * it to retry the SDK lookup when conversation is null.
     */
    private String conversationID;

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile XZConversationMsgHandler instance;

    /**
     * Not synchronized; the next getInstance call builds a fresh handler with no conversation,
     * activity or listeners.
     */
    public static void clearSingleTon() {
        instance = null;
    }

    public static XZConversationMsgHandler getInstance() {
        if (instance == null) {
            synchronized (XZConversationMsgHandler.class) {
                if (instance == null) {
                    instance = new XZConversationMsgHandler();
                }
            }
        }
        return instance;
    }

    /**
     * The SDK lookup can yield null when no local conversation exists yet; the ID is stored anyway
     * so that getAllMsgCount can retry later.
     */
    public void registerConversation(Activity activity, String conversationId, XZ_MSG_BTYPE convType) {
        mActivity = activity;
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        conversationID = conversationId;
    }

    /**
     * After this call, incoming batches no longer reach any callback and recall events have no
     * listener.
     */
    public void cleanConversationData() {
        mActivity = null;
        conversation = null;
        conversationID = "";
        convMsgHandlerCallBack = null;
        recallListener = null;
    }

    public EMConversation getEMConversation() {
        return conversation;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public String getConversationID() {
        return conversationID;
    }

    //消息撤回回调
    private IReceiveRecallMessageListener recallListener;

    /**
     * 设置撤回消息的监听
     *
     * @param recallListener
     */
    public void setRecallListener(IReceiveRecallMessageListener recallListener) {
        this.recallListener = recallListener;
    }

    public IReceiveRecallMessageListener getRecallListener() {
        return recallListener;
    }

    /**
     * 获取会话消息总数
     */
    public int getAllMsgCount() {
        // The lookup is retried lazily when registration found no conversation but an ID is
        // stored; the method returns 0 while none exists.
        if (conversation == null && !StringUtils.checkEmpty(conversationID)) {
            conversation = EMClient.getInstance().chatManager().getConversation(conversationID);
        }
        return conversation != null ? conversation.getAllMsgCount() : 0;
    }

    /**
     * 加载本地sdk停留的msg位置，然后加载20条之前的消息
     *
     * @param msgId
     */
    public ArrayList<XZMessage> loadDefaultNumMessage(String msgId) {
        // A page size of 20, counted before filtering, so a page can hold fewer messages.
        int limitNum = 20;
        return loadMessageWithLimit(limitNum, msgId);
    }

    /**
     * @param loadMsgNum
     * @param msgId
     * @return
     */
    public ArrayList<XZMessage> loadMessageWithLimit(int loadMsgNum, String msgId) {
        // Reads up to loadMsgNum messages from the database, starting before msgId. The result can
        // be shorter than the request: for example, 20 loaded with 2 empty and 1 of unknown type
        // give 17.
        EMMessage[] msgs = null;
        if (conversation == null) {
            return new ArrayList<XZMessage>();
        } else {
            List<EMMessage> moreMegs = conversation.loadMoreMsgFromDB(msgId, loadMsgNum);
            msgs = moreMegs.toArray(new EMMessage[moreMegs.size()]);
            ArrayList<XZMessage> hisMsgs = new ArrayList<>();
            for (int i = 0; i < msgs.length; i++) {
                EMMessage emMsg = msgs[i];
                // Read before an XZMessage is made, since XZMessage requires the bean.
                MessageExtBean msgBean = MessageExtBean.fetchMsgExtBean(emMsg);

                XZ_MSG_TYPE messageType = msgBean == null ? null : XZ_MSG_TYPE.valueOf(msgBean.getMessageType());
                // A null bean gives a null messageType, so it always falls into this branch. A
                // non-null bean with empty content is also removed unless its type is one of the
                // two red-packet types, which may legitimately lack content.
                if ((ObjectUtils.isEmpty(msgBean) || ObjectUtils.isEmpty(msgBean.getContent())) && messageType != XZ_MSG_TYPE.RED_PACKETS_RULE_CHANGE && messageType != XZ_MSG_TYPE.RECORDED_RED_PACKETS) {
                    //内容为空的消息从会话中移除
                    conversation.removeMessage(emMsg.getMsgId());
                    XLog.e("This message parsing error,content is empty,message type is：" + (msgBean != null ? msgBean.getMessageType() : null));
                    continue;
                } else if (!BusinessTextHelper.isMsgTypeExist(msgBean.getMessageType())) {
                    XLog.e("This message is nonexistent,need to upgrade version,message type is：" + msgBean.getMessageType());
                    continue;
                }

                hisMsgs.add(new XZMessage(emMsg));
            }
            return hisMsgs;
        }
    }

    /**
     * The scan runs off the main thread through XZAsyncTask and the list is delivered in
     * onPostResult. A size of 0 means no limit, and a null callback simply discards the result.
     */
    public void loadPictureMessageWithLimit(int size, ConversationMsgCallback callback) {
        XZAsyncTask.Builder<ArrayList<XZMessage>> builder = new XZAsyncTask.Builder<>(null, new OnTaskListener<ArrayList<XZMessage>>() {

            @Override
            public ArrayList<XZMessage> doInBackground() {
                ArrayList<XZMessage> pictureMessage = new ArrayList<>();
                if (conversation == null) return pictureMessage;
                int count = 0;
                for (EMMessage message : conversation.getAllMessages()) {
                    if (message.getType() == EMMessage.Type.IMAGE) {
                        count++;
                        XZMessage xzMessage = new XZMessage(message);
                        pictureMessage.add(xzMessage);
                        // With size 3, the scan stops after the third IMAGE message it meets; with
                        // size 0, count never matches, so all images are collected.
                        if (size != 0 && count == size) {
                            return pictureMessage;
                        }
                    }
                }
                return pictureMessage;
            }

            @Override
            public void onPostResult(ArrayList<XZMessage> pictureMessage) {
                if (callback != null) {
                    callback.onResult(pictureMessage);
                }
            }
        });

        builder.start();
    }

    /**
     * 发送消息
     *
     * @param msg
     * @param xzCallBack
     */
    public void sendMessage(XZMessage msg, EMCallBack xzCallBack) {
        // The callback is attached to the message itself before sending so that the SDK reports
        // the outcome through it.
        EMMessage emMsg = msg.getEmMsgBean();
        emMsg.setMessageStatusCallback(xzCallBack);
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(emMsg);
    }

    /**
     * 发送消息回执
     *
     * @param msg
     */
    public void sendMessageReceipt(XZMessage msg) {
        //发送消息回执
        try {
            // Acknowledges the message to its sender; a HyphenateException is only printed, so
            // callers get no sign of failure.
            EMClient.getInstance().chatManager().ackMessageRead(msg.getEmMsgBean().getFrom(), msg.getEmMsgBean().getMsgId());
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除消息
     *
     * @param msgs
     */
    public void deleteMessage(XZMessage msgs) {
        // When the deleted message was the newest one, the conversation-list entry is rewritten
        // from the new newest message, or reset to time 0 with empty text when none remain.
        if (conversation == null) return;
        EMMessage emMsg = msgs.getEmMsgBean();
        EMMessage lastMessage = conversation.getLastMessage();
        // This must be computed before removeMessage, because removal changes what getLastMessage
        // returns.
        boolean isLastMsg = ObjectUtils.isNotEmpty(lastMessage) && ObjectUtils.isNotEmpty(emMsg) && lastMessage.getMsgId().equals(emMsg.getMsgId());
        conversation.removeMessage(emMsg.getMsgId());
        if (isLastMsg) {
            List<EMMessage> allMessages = conversation.getAllMessages();
            if (allMessages.size() > 0) {
                EMMessage emMessage = allMessages.get(allMessages.size() - 1);
                String strConvList = MessageExtBean.fetchMsgExtBean(emMessage).fetchConvListShowDetailStr(emMessage);
                // If the new newest message yields no display text, the list entry keeps its
                // previous preview.
                if (!StringUtils.checkEmpty(strConvList))
                    MessageListManager.getInstance().reviseConversationItem(conversationID, emMessage.getMsgTime(), strConvList);

                // The read flag defaults to true and otherwise follows whether the new newest
                // message was acked.
                boolean isAck = true;
                if (emMessage != null) {
                    isAck = emMessage.isAcked();
                }
                // Only businessType 0 updates the read state, keyed by the deleted message's own
                // conversation rather than conversationID.
                if (msgs.getXzMsgBean() != null && msgs.getXzMsgBean().getBusinessType() == 0) {
                    MessageListManager.getInstance().updateSingleConvRead(msgs.getXzMsgBean().getConversation(), isAck);
                }
            } else {
                MessageListManager.getInstance().reviseConversationItem(conversationID, 0, "");
            }
        }
    }

    /**
     * 收到新消息
     *
     * @param dataEx
     */
    public void didReceiveNewMsg(ArrayList<EMMessage> dataEx) {

        // Messages for other conversations are ignored. Messages for this conversation with a null
        // bean or null content are deleted, which can also rewrite the conversation-list entry.
        ArrayList<XZMessage> info = new ArrayList<>();
        ArrayList<EMMessage> bezeled = new ArrayList<>();

        for (int i = 0; i < dataEx.size(); i++) {
            EMMessage RCInfo = dataEx.get(i);
            XZMessage tFullMsg = new XZMessage(RCInfo);

            if (tFullMsg.getSessionId().equals(conversationID)) {
                if (tFullMsg.getXzMsgBean() == null || tFullMsg.getXzMsgBean().getContent() == null) {
                    //内容为空的消息直接删除
                    this.deleteMessage(tFullMsg);
                    continue;
                }

                info.add(tFullMsg);
                bezeled.add(dataEx.get(i));
            }
        }

        // The callback fires only for a non-empty batch, so a batch that matches no message or
        // only empty ones produces no call.
        if (info.size() > 0 && convMsgHandlerCallBack != null) {
            convMsgHandlerCallBack.didReceiveNewMsg(info);
        }

    }

    /**
     * 收到已读回执
     *
     * @param dataEx
     */
    public void didReceiveMessagesRead(ArrayList<EMMessage> dataEx) {
        // Filtering here is by session ID only, with no content check, unlike didReceiveNewMsg.
        ArrayList<XZMessage> info = new ArrayList<>();
        for (int i = 0; i < dataEx.size(); i++) {
            EMMessage tempMsg = dataEx.get(i);
            XZMessage tFullMsg = new XZMessage(tempMsg);

            if (tFullMsg.getSessionId().equals(conversationID)) {

                info.add(tFullMsg);

            }
        }
        if (info.size() > 0 && convMsgHandlerCallBack != null) {
            convMsgHandlerCallBack.didReceiveMessagesRead(info);
        }
    }

    /**
     * Receives the image messages collected by loadPictureMessageWithLimit, on the task's result
     * thread.
     */
    public interface ConversationMsgCallback {
        void onResult(ArrayList<XZMessage> msg);
    }
}
