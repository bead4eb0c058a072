/*
 * Marks one conversation as read on the server and, only when the server reports no failed
 * conversations or messages, sets its local unread count to zero and stores it in the database.
 * The caller builds the task around a conversation and calls getSetAsReadCovResult from a worker
 * thread; a call from the main thread is rejected with an exception. The request carries the
 * current user's client ID and one-element lists built from the conversation's message, and it is
 * posted synchronously. HTTP errors are logged and turn into a false result rather than an
 * exception.
 */
package cn.symedor.brivirel.newsolution.message;

import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.entity.conversion.RepConversationDelete;
import cn.symedor.brivirel.newsolution.entity.conversion.ReqConversationDelete;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.message.utils.ConversationDBManage;

import com.blankj.utilcode.util.ObjectUtils;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * 远程设置某一条会话为已读
 */
public class RemoteSetAsReadMsgTask {

    /**
     * Supplies the IDs for the request and is also the object changed on success, so the caller's
     * own instance ends up with an unread count of zero.
     */
    private ConversationItem conversationItem;

    public RemoteSetAsReadMsgTask(ConversationItem conversationItem) {
        this.conversationItem = conversationItem;
    }

    /**
     * Returns true only when a response arrives with a result object whose failCons and failMsgs
     * are both empty; ObjectUtils.isEmpty treats null lists as empty too.
     */
    public boolean getSetAsReadCovResult() throws XZMessageException {

        // syncRequest blocks until the server answers, so the main thread is refused with error
        // code 10000 instead.
        if (XZThreadUtils.isInMainThread()) {
            throw new XZMessageException(10000, "不能在主线程进行访问");
        }
        // The API takes parallel lists; here each list holds exactly one entry, the message's from
        // ID and message ID, paired at index 0.
        ArrayList<String> conversations = new ArrayList<>();
        ArrayList<String> messageIDs = new ArrayList<>();
        conversations.add(conversationItem.getMsgModel().getFromID());
        messageIDs.add(conversationItem.getMsgModel().getMessageID());

        ReqConversationDelete req = new ReqConversationDelete.Builder().withClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId())).withConversations(conversations).withMessageIDs(messageIDs).withToken(" ").build();

        XZPostBuilder xzPostBuilder = new XZPostBuilder()
                .addRequestURL("message/read")
                .addTag(this)
                .addJsonData(req);
        // Stays null when syncRequest throws, which leads straight to the final false.
        ReponseBean<RepConversationDelete> reponseBean = null;
        try {
            reponseBean = xzPostBuilder.syncRequest(JSONResponseHandler.makeSubEntityType(RepConversationDelete.class));
            XLog.d("XZ_CACHE_TAG", reponseBean.toString());
        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e(e.toString());
        }
        if (reponseBean != null) {
            RepConversationDelete repBean = reponseBean.getResultObject();
            if (repBean != null) {
                ArrayList<String> failCons = repBean.getFailCons();
                ArrayList<String> failMsgs = repBean.getFailMsgs();
                if (ObjectUtils.isEmpty(failCons) && ObjectUtils.isEmpty(failMsgs)) {
                    // 响应成功，清零未读数并更新数据库
                    conversationItem.setUnReadNumber(0);
                    // A database failure is only printed and true is still returned, because the
                    // server change has already succeeded and the in-memory count is already zero.
                    try {
                        ConversationDBManage.getInstance().insertOneConversation(conversationItem);
                    } catch (XZMessageException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        }
        return false;
    }
}
