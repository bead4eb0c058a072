/*
 * Asks the server to delete one message from one conversation, both taken from the
 * ConversationItem's message model, and reports whether the server listed no failures. The call
 * blocks on the network, is refused on the main thread, and reads the client ID from the signed-in
 * user.
 */
package cn.symedor.brivirel.newsolution.message;

import cn.symedor.brivirel.newsolution.base.InstanceManager;
import cn.symedor.brivirel.newsolution.entity.conversion.RepConversationDelete;
import cn.symedor.brivirel.newsolution.entity.conversion.ReqConversationDelete;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;

import com.blankj.utilcode.util.ObjectUtils;
import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

public class RemoteDelMsgTask{

    private ConversationItem conversationItem;

    public RemoteDelMsgTask(ConversationItem conversationItem){
        this.conversationItem = conversationItem;
    }

    /**
     * 阻塞式，更新到服务器。
     */
    public boolean getdeleteCovResult() throws XZMessageException {
        boolean result = false;

        if (XZThreadUtils.isInMainThread()){
            throw new XZMessageException(10000,"不能在主线程进行访问");
        }

        // The request takes lists, but this task always sends exactly one conversation and one
        // message ID, at matching positions.
        ArrayList<String> conversations = new ArrayList<>();
        ArrayList<String> messageIDs = new ArrayList<>();

        conversations.add(conversationItem.getMsgModel().getConversation());
        messageIDs.add(conversationItem.getMsgModel().getMessageID());

        ReqConversationDelete data = new ReqConversationDelete.Builder()
                .withClientID(String.valueOf(InstanceManager.getInstance().getUser().getClientId()))
                .withConversations(conversations)
                .withMessageIDs(messageIDs)
                .withToken(" ")
                .build();

        XZPostBuilder mNewPostBuilder = new XZPostBuilder()
                .addRequestURL("message/del")
                .addTag(this)
                .addJsonData(data);


        ReponseBean reponseBean = null;

        // An XZHTTPException is logged and leaves reponseBean null, so the result stays false.
        try {
            reponseBean = mNewPostBuilder.syncRequest(JSONResponseHandler.makeSubEntityType(RepConversationDelete.class));

            XLog.d("XZ_CACHE_TAG",reponseBean.toString());
        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e(e.toString());
        }

        if (reponseBean != null) {
            RepConversationDelete repConversationDelete = (RepConversationDelete) reponseBean.getResultObject();
            if (repConversationDelete != null) {

                ArrayList<String> failCons = repConversationDelete.getFailCons();
                ArrayList<String> failMsgs = repConversationDelete.getFailMsgs();

                // Success needs a parsed body whose failCons and failMsgs are both empty or null,
                // since ObjectUtils.isEmpty treats null as empty. Any listed failure, a missing
                // body or a failed request gives false.
                if (ObjectUtils.isEmpty(failCons) && ObjectUtils.isEmpty(failMsgs)) {
                    result = true;
                }
            }
        }

        return result;
    }
}
