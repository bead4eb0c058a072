package cn.symedor.brivirel.newsolution.message.utils;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.entity.conversion.RepMustArriveItem;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.MustArriveCOnversationItemReqBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.manager.MustArriveNewManager;

import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Builds the conversation-list entry for the must-arrive channel from the server summary, without
 * caching its conversation ID.
 */
public class EmptyMustArriveMsgTask {

    /**
     * Blocks on a synchronous HTTP call, so it throws when called on the main thread; returns null
     * when the request fails.
     */
    public ConversationItem getEmptyMustArriveConvItem() throws XZMessageException {
        ArrayList<ConversationItem> items = new ArrayList<>();
        if (XZThreadUtils.isInMainThread()) {
            throw new XZMessageException(10000, "不能在主线程进行访问");
        }
        ConversationItem conversationItem = null;
        MustArriveCOnversationItemReqBean reqBean = new MustArriveCOnversationItemReqBean();
        reqBean.setClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()));
        XZPostBuilder builder = new XZPostBuilder()
                .addRequestURL("mustarrive/front/info")
                .addTag(this)
                .addJsonData(reqBean);
        ReponseBean repBody = null;
        try {
            // The response body is mapped to a single RepMustArriveItem, which is why the result
            // object is cast to that type below.
            Type handle = JSONResponseHandler.makeSubEntityType(RepMustArriveItem.class);
            repBody = builder.syncRequest(handle);
            XLog.d("XZ_CACHE_TAG", repBody.toString());
        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e(e.toString());
        }
        // Unlike MustArriveMsgTask, the response status is not checked here; any non-null body is
        // used.
        if (repBody != null) {
            RepMustArriveItem mustArriveItem = (RepMustArriveItem) repBody.getResultObject();
            int receiveUnreadNumber = mustArriveItem.getReceiveUnreadNumber();
            int unConfirmCount = mustArriveItem.getUnConfirmCount();
            String showTitle = mustArriveItem.getShowTitle();
            long timestamp = mustArriveItem.getTimestamp();
            String conversationID = mustArriveItem.getConversationID();
            MessageExtBean msg = new MessageExtBean();
            msg.setShowDetailStr(showTitle);
            msg.setTitle("必达");
            msg.setConversation(conversationID);
            msg.setIsRead(0);
            msg.setMessageType(MessageConstant.MustarrviedMsg.MUSTARRVIED_COMMENT);
            msg.setClientType(0);
            msg.setBusinessType(3);
            msg.setContent(null);
            // Sender ID "9986" matches the suffix of the key MustArriveMsgTask uses to store this
            // conversation ID.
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
                // Unread count shown is unconfirmed plus received-unread, e.g. 2 + 3 gives 5, and
                // the same total is pushed to the manager.
                conversationItem.setUnReadNumber(unConfirmCount + receiveUnreadNumber);
                conversationItem.setLastestMessage(showTitle);
                conversationItem.setTimestamp(timestamp);
                MustArriveNewManager.getInstance().setUnReadNum(conversationItem.getUnReadNumber());
            }
        }
        return conversationItem;
    }
}
