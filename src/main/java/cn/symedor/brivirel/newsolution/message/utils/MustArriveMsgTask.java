/*
 * Fetches the "must arrive" (催办) summary for the current client from the server and turns it into
 * one synthetic ConversationItem for the message list. The call blocks, so it is rejected on the
 * main thread. On a status-0 reply it caches the returned conversation ID in the key-value store
 * under the client's key for sender 9986. It then builds a MessageExtBean from the reply and makes
 * a conversation item from it. The item's unread count is also published to
 * MustArriveManager.allUnReadnum.
 */
package cn.symedor.brivirel.newsolution.message.utils;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.entity.conversion.RepMustArriveItem;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArriveCOnversationItemReqBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.mmutils.klog.KLog;
import com.welvotor.mmlib.xlog.XLog;
import com.welvotor.mmlib.xzkv.XZKVStore;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MustArriveMsgTask {

    /**
     * Returns null when the request fails, the status is not 0, or makeConversionItemFormMessage
     * yields null.
     */
    public ConversationItem getMustArriveConvItem() throws XZMessageException {
        ArrayList<ConversationItem> items = new ArrayList<>();
        if (XZThreadUtils.isInMainThread()) {
            throw new XZMessageException(10000, "不能在主线程进行访问");
        }
        ConversationItem conversationItem = null;
        MustArriveCOnversationItemReqBean reqBean = new MustArriveCOnversationItemReqBean();
        // The request's client ID comes from InstanceManager's user, while the cache key below
        // uses UserInstance's current login client ID.
        reqBean.setClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        XZPostBuilder builder = new XZPostBuilder()
                .addRequestURL("mustarrive/front/info")
                .addTag(this)
                .addJsonData(reqBean);
        ReponseBean repBody = null;
        try {
            Type handle = JSONResponseHandler.makeSubEntityType(RepMustArriveItem.class);
            repBody = builder.syncRequest(handle);
            XLog.d("XZ_CACHE_TAG", repBody.toString());
        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e(e.toString());
        }
        // Only status 0 is treated as success. Other statuses and swallowed HTTP errors both fall
        // through to the null return.
        if (repBody != null && repBody.getStatus() == 0){
            RepMustArriveItem mustArriveItem = (RepMustArriveItem) repBody.getResultObject();
            int receiveUnreadNumber = mustArriveItem.getReceiveUnreadNumber();
            int unConfirmCount = mustArriveItem.getUnConfirmCount();
            String showTitle = mustArriveItem.getShowTitle();
            long timestamp = mustArriveItem.getTimestamp();
            String conversationID = mustArriveItem.getConversationID();
            // This uses the same key format as FileAssistantConversationIDTask with the system ID
            // fixed at 9986, for example client 42 gives "42_clientID_9986".
            String mustArriveKey = String.valueOf(UserInstance.getInstance().getNowLoginClientID()) + "_clientID_9986";
            KLog.i("mustArriveSaveKey:"+mustArriveKey);
            KLog.i("conversationID"+conversationID);
            XZKVStore.getInstance().insertOrUpdate(mustArriveKey, conversationID);
            KLog.i("存储的mustconversationID:"+XZKVStore.getInstance().get(mustArriveKey));

            // The bean is filled with fixed values: sender "9986"/"必达", business type 3, no
            // content and read flag 0. Only the title text, conversation ID and timestamp come
            // from the reply.
            MessageExtBean msg = new MessageExtBean();
            msg.setShowDetailStr(showTitle);
            msg.setTitle("催办");
            msg.setConversation(conversationID);
            msg.setIsRead(0);
            msg.setMessageType(MessageConstant.MustarrviedMsg.MUSTARRVIED_COMMENT);
            msg.setClientType(0);
            msg.setBusinessType(3);
            msg.setContent(null);
            msg.setFromID("9986");
            msg.setFromName("必达");
            msg.setIconImg("");
            msg.setLocalID("");
            msg.setMessageID("");
            msg.setTimestamp(timestamp);
            msg.setToID("");
            msg.setVersion(1);
            conversationItem = ConversationItem.makeConversionItemFormMessage(msg, false);
            if(conversationItem != null) {
                // The unread count is the sum of both server counters, for example 2 unconfirmed
                // plus 3 received unread gives 5.
                conversationItem.setUnReadNumber(unConfirmCount+receiveUnreadNumber);
                conversationItem.setLastestMessage(showTitle);
                conversationItem.setTimestamp(timestamp);
                // This static field is overwritten with each fetch, so it always reflects the most
                // recent successful call.
                MustArriveManager.allUnReadnum=conversationItem.getUnReadNumber();
            }
        }
        return conversationItem;
    }
}
