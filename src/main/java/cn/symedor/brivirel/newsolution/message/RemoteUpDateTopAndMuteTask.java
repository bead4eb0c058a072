/*
 * Sends a conversation's pinned and mute flags to the server and, when the response info equals
 * "Success", writes the conversation to the local database. The caller sets the new flags on the
 * item first, then calls getUpdateTopAndMuteCovResult from a worker thread. The main thread is
 * refused with an exception. The request uses the logged-in client ID and the conversation's from
 * ID. HTTP errors are logged and give false.
 */
package cn.symedor.brivirel.newsolution.message;

import cn.symedor.brivirel.newsolution.entity.conversion.RepUpdateTopAndMute;
import cn.symedor.brivirel.newsolution.entity.conversion.ReqUpdateTopAndMute;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.message.utils.ConversationDBManage;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.welvotor.mmlib.mmutils.XZThreadUtils;
import com.welvotor.mmlib.mmutils.anewhttp.XZPostBuilder;
import com.welvotor.mmlib.mmutils.anewhttp.exception.XZHTTPException;
import com.welvotor.mmlib.mmutils.anewhttp.handler.JSONResponseHandler;
import com.welvotor.mmlib.mmutils.anewhttp.response.ReponseBean;
import com.welvotor.mmlib.xlog.XLog;

/**
 * 远程更新某一个会话的置顶和免打扰设置
 */
public class RemoteUpDateTopAndMuteTask {

    /**
     * Its current isTop and isMute values are what get sent, so they must already hold the new
     * settings when the method runs.
     */
    private ConversationItem conversationItem;


    public RemoteUpDateTopAndMuteTask(ConversationItem conversationItem) {
        this.conversationItem = conversationItem;
    }

    public boolean getUpdateTopAndMuteCovResult() throws XZMessageException {

        if (XZThreadUtils.isInMainThread()) {
            throw new XZMessageException(10000, "不能在主线程进行访问");
        }

        ReqUpdateTopAndMute body = new ReqUpdateTopAndMute.Builder().withClientID(String.valueOf(UserInstance.getInstance().getNowLoginClientID())).withGpasID(conversationItem.getFromID()).withIsMute(conversationItem.getIsMute()).withIsTop(conversationItem.getIsTop()).build();

        XZPostBuilder xzPostBuilder = new XZPostBuilder()
                .addRequestURL("sysassistant/gpas/setting/update")
                .addTag(this)
                .addJsonData(body);
        ReponseBean<RepUpdateTopAndMute> reponseBean = null;
        try {
            reponseBean = xzPostBuilder.syncRequest(JSONResponseHandler.makeSubEntityType(RepUpdateTopAndMute.class));
            XLog.d("XZ_CACHE_TAG", reponseBean.toString());
        } catch (XZHTTPException e) {
            e.printStackTrace();
            XLog.e(e.toString());
        }

        // The match is exact and case-sensitive; a null response after an HTTP error, or any other
        // info text, gives false and leaves the database untouched.
        boolean isSucess = reponseBean != null && "Success".equals(reponseBean.getInfo());
        // Unlike the read task, an XZMessageException from the database write is not caught here
        // and reaches the caller, even though the server has already applied the change.
        if (isSucess) {
            // 服务端更新置顶和免打扰成功后，将会话数据写库
            ConversationDBManage.getInstance().insertOneConversation(conversationItem);
        }

        return isSucess;
    }
}
