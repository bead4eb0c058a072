package cn.symedor.brivirel.newsolution.components.storage;

import android.support.annotation.NonNull;

import cn.symedor.brivirel.common.beans.MessageLatestBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.db.dao.MessageDataDao;
import cn.symedor.brivirel.newsolution.db.entity.MessageData;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Local message table. Rows are deduplicated by MessageID in saveData and by primary key in the
 * bulk paths.
 */
public class MessageDataStorage {

    private MessageDataDao mMessageDataDao;

    public MessageDataStorage(MessageDataDao messageDataDao) {
        this.mMessageDataDao = messageDataDao;
    }

    public void clearData() {
        mMessageDataDao.deleteAll();
    }

    /**
     * For businessType 0 where the current user sent the message, the conversation is replaced by
     * toID, so sent messages are filed under the peer. Integer.valueOf throws if fromID is not
     * numeric. Null content becomes "" and other content is stored as JSON.
     */
    public MessageData convertTo(@NonNull MessageExtBean msg) {
        final MessageData data = new MessageData();
        data.setVersion(msg.getVersion());
        data.setBusinessType(msg.getBusinessType());
        data.setMessageType(msg.getMessageType());
        data.setFromID(msg.getFromID());
        data.setFromName(msg.getFromName());
        data.setToID(msg.getToID());
        String conversation = msg.getConversation();
        if (msg.getBusinessType() == 0 && SettingPrefUtil.getClientId() == Integer.valueOf(data.getFromID())) {
            conversation = data.getToID();
        }
        data.setConversation(conversation);
        data.setMessageID(msg.getMessageID());
        data.setLocalID(msg.getLocalID());
        data.setTimestamp(msg.getTimestamp());
        data.setClientType(msg.getClientType());
        data.setTitle(msg.getTitle());
        data.setIconImg(msg.getIconImg());
        data.setContent(msg.getContent() != null ? GsonUtils.toJson(msg.getContent()) : "");
        return data;
    }

    /**
     * Returns null when the bean carries no msg, so callers must check before saving.
     */
    public MessageData convertTo(@NonNull MessageLatestBean.ResultObjectBean msg) {
        final MessageData data = new MessageData();

        MessageLatestBean.ResultObjectBean.MsgBean msgBean = msg.getMsg();

        if(msgBean == null){
            return null;
        }

        data.setVersion(msgBean.getVersion());
        data.setBusinessType(msgBean.getBusinessType());
        data.setMessageType(msgBean.getMessageType());
        data.setFromID(msgBean.getFromID());
        data.setFromName(msgBean.getFromName());
        data.setToID(msgBean.getToID());
        String conversation = msgBean.getConversation();
        if (msgBean.getBusinessType() == 0 && SettingPrefUtil.getClientId() == Integer.valueOf(data.getFromID())) {
            conversation = data.getToID();
        }
        data.setConversation(conversation);
        data.setMessageID(msgBean.getMessageID());
        data.setLocalID(msgBean.getLocalID());
        data.setTimestamp(msgBean.getTimestamp());
        data.setClientType(msgBean.getClientType());
        data.setTitle(msgBean.getTitle());
        data.setIconImg(msgBean.getIconImg());
        data.setContent(msgBean.getContent() != null ? GsonUtils.toJson(msgBean.getContent()) : "");
        return data;
    }

    public void saveData(@NonNull MessageData data) {
        insertOrUpdateMessage(data);
    }

    public void saveData(@NonNull MessageExtBean msg) {
        final MessageData data = convertTo(msg);
        saveData(data);
    }

    /**
     * Reusing the existing row id makes a duplicate MessageID update that row rather than insert a
     * second one.
     */
    private void insertOrUpdateMessage(MessageData msg) {
        List<MessageData> list = mMessageDataDao.queryBuilder()
                .where(MessageDataDao.Properties.MessageID.eq(msg.getMessageID())).list();

        if (!list.isEmpty()) {
            final MessageData one = list.get(0);
            msg.setId(one.getId());
            mMessageDataDao.insertOrReplace(msg);
        } else {
            mMessageDataDao.insert(msg);
        }
    }

    public MessageData getMessageData(String messageId) {

        List<MessageData> list = mMessageDataDao.queryBuilder().
                where(MessageDataDao.Properties.MessageID.eq(messageId))
                .list();

        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Newest first, by Timestamp.
     */
    public List<MessageData> getMessageList(String conversation) {
        return mMessageDataDao.queryBuilder()
                .where(MessageDataDao.Properties.Conversation.eq(conversation))
                .orderDesc(MessageDataDao.Properties.Timestamp).list();
    }

    /**
     * Mirrors every message of the conversation into the table in one transaction. These rows
     * carry no id from an existing row, so deduplication rests on insertOrReplace and the entity's
     * own key, not on MessageID.
     */
    public synchronized List<MessageData> refreshData(EMConversation conversation) {

        List<EMMessage> history = conversation.getAllMessages();

        List<MessageExtBean> msghistory = new ArrayList<>();

        for (EMMessage message : history) {
            msghistory.add(MessageExtBean.fetchMsgExtBean(message));
        }

        final List<MessageData> groupDataList = new ArrayList<>();
        for (MessageExtBean msg : msghistory) {
            MessageData data = convertTo(msg);
            groupDataList.add(data);
        }

        mMessageDataDao.insertOrReplaceInTx(groupDataList);
        return groupDataList;

    }

    public synchronized void saveData(List<MessageData> groupDataList) {
        mMessageDataDao.insertOrReplaceInTx(groupDataList);
    }


    /**
     * Counts rows whose UnRead is 1.
     */
    public int getUnRead(String conversation){
        return (int)mMessageDataDao.queryBuilder()
                .where(MessageDataDao.Properties.Conversation.eq(conversation))
                .where(MessageDataDao.Properties.UnRead.eq(1))
                .count();
    }
}
