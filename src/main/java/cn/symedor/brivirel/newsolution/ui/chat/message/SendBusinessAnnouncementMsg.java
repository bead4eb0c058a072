/*
 * Sends a group announcement as a chat text message. One shared instance collects the recipient,
 * content, image and chat type through setters that return that same instance, so the calls can be
 * chained. sendTextMessage wraps these values in an AnnouncementMessage and serializes it to JSON.
 * AttributeHelper then attaches the JSON with the announcement function type, and the message goes
 * to the chat manager. Fields are never cleared, so a value set for one send carries into the next
 * unless it is set again.
 */
package cn.symedor.brivirel.newsolution.ui.chat.message;

import android.app.Activity;

import cn.symedor.brivirel.easeui.bean.messagecontent.AnnouncementMessage;
import cn.symedor.brivirel.newsolution.ui.chat.helper.AttributeHelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;

/**
 * Describe:发送群公告
 */

public class SendBusinessAnnouncementMsg {
    private int mChatType = -1;
    private static SendBusinessAnnouncementMsg sendMsgUtils = null;
    private static Activity mActivity;
    private String mReceipt, mContent, mImg, mTitle;
    /**
     * Creates the one instance lazily under the class lock. Every call replaces the stored
     * activity, so AttributeHelper receives the activity of the latest caller.
     */
    public static synchronized SendBusinessAnnouncementMsg getInstance(Activity act) {
        if (sendMsgUtils == null) {
            sendMsgUtils = new SendBusinessAnnouncementMsg();
        }
        mActivity = act;
        return sendMsgUtils;
    }

    public SendBusinessAnnouncementMsg setChatType ( int mChatType){
        this.mChatType = mChatType;
        return this;
    }

    public SendBusinessAnnouncementMsg setReceipt(String receipt) {
        mReceipt = receipt;
        return this;
    }

    public SendBusinessAnnouncementMsg setContent(String content) {
        mContent = content;
        return this;
    }

    public SendBusinessAnnouncementMsg setImg(String img) {
        mImg = img;
        return this;
    }

    public void sendTextMessage() {

        // mReceipt is both the message target and, below, the announcement's group ID.
        EMMessage message = EMMessage.createTxtSendMessage(mContent, mReceipt);
        AnnouncementMessage announcementMessage = new AnnouncementMessage();
        announcementMessage.setGroupID(mReceipt);
        announcementMessage.setImg(mImg);
        announcementMessage.setContent(mContent);



        String json = GsonUtils.toJson(announcementMessage);
        // 5003: 群公告消息类型
        AttributeHelper.getInstance(mActivity, message)
                .setContent(json)
                .setAttributes(MessageConstant.FunctionMsg.ANNOUNCEMENT, mChatType)
                .execute();

        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
