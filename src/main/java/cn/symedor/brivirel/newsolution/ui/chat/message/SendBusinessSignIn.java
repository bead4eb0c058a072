/*
 * Sends a sign-in notice as a chat text message. Setters on one shared instance collect the
 * recipient, remark, image URL, timestamp and chat type. sendTextMessage packs these into a
 * SignInMessage, serializes it to JSON, attaches it through AttributeHelper with the sign-in
 * function type, and sends it. The stored activity is cleared after each send, so getInstance must
 * be called again before the next one.
 */
package cn.symedor.brivirel.newsolution.ui.chat.message;

import android.app.Activity;

import cn.symedor.brivirel.easeui.bean.messagecontent.SignInMessage;
import cn.symedor.brivirel.newsolution.ui.chat.helper.AttributeHelper;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;

public class SendBusinessSignIn {
    private int mChatType = -1;
    private static SendBusinessSignIn sendMsgUtils = null;
    private static Activity mActivity;
    private String mReceipt, mRemark, mImgURL, mTitle;
    private long mTimestamp;

    public static synchronized SendBusinessSignIn getInstance(Activity act) {
        if (sendMsgUtils == null) {
            sendMsgUtils = new SendBusinessSignIn();
        }
        mActivity = act;
        return sendMsgUtils;
    }

    public SendBusinessSignIn setChatType(int mChatType) {
        this.mChatType = mChatType;
        return this;
    }

    public SendBusinessSignIn setReceipt(String receipt) {
        mReceipt = receipt;
        return this;
    }

    public SendBusinessSignIn setRemark(String remark) {
        mRemark = remark;
        return this;
    }

    public SendBusinessSignIn setImgURL(String imgURL) {
        mImgURL = imgURL;
        return this;
    }

    public SendBusinessSignIn setTimestamp(long timestamp) {
        mTimestamp = timestamp;
        return this;
    }

    public void sendTextMessage() {

        // The remark is also the message's text body, and mReceipt is both the target and the
        // sign-in's group ID.
        EMMessage message = EMMessage.createTxtSendMessage(mRemark, mReceipt);
        SignInMessage signInMessage = new SignInMessage();
        signInMessage.setGroupID(mReceipt);
        signInMessage.setImgURL(mImgURL);
        signInMessage.setTimestamp(mTimestamp);
        signInMessage.setRemark(mRemark);

        String json = GsonUtils.toJson(signInMessage);
        // 5004: 签到消息类型
        AttributeHelper.getInstance(mActivity, message)
                .setContent(json)
                .setAttributes(MessageConstant.FunctionMsg.SIGN_IN, mChatType)
                .execute();
        // Cleared only after AttributeHelper has used it; moving this line above that call would
        // hand AttributeHelper a null activity.
        mActivity = null;

        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
