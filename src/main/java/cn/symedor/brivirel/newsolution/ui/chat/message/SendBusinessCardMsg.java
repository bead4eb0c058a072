/*
 * Sends a contact card either into the file-assistant conversation or as a regular chat message.
 * Setters fill the client ID, code, nickname, avatar, recipient, content and chat type on a shared
 * instance, and sendTextMessage branches on the static isFileAssistantMsg flag. The file-assistant
 * path serializes a FileAssistantBussinessCardMsg and passes it to the fragment of the running
 * FileAssistantAty. The regular path attaches the card fields through AttributeHelper with the
 * business-card function type, sends through the chat manager, and then passes the message to the
 * message list.
 */
package cn.symedor.brivirel.newsolution.ui.chat.message;

import android.app.Activity;

import cn.symedor.brivirel.easeui.bean.submsgbean.fileassistantmsgbean.FileAssistantBussinessCardMsg;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantAty;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantFrt;
import cn.symedor.brivirel.newsolution.ui.chat.helper.AttributeHelper;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Describe:发送名片
 */

public class SendBusinessCardMsg {
    private int mChatType = -1;
    private static SendBusinessCardMsg sendMsgUtils = null;
    private static Activity mActivity;
    private String mReceipt, mContent, mTitle;
    private int mClientId;
    private String mClientCode, mAvatarImg, mNickName;
    /**
     * Static, so every caller shares it. sendTextMessage resets it to false after a file-assistant
     * send, so it applies to a single send.
     */
    public static boolean isFileAssistantMsg = false;

    /**
     * An instance method that writes the static flag and returns this for chaining. Call it before
     * each file-assistant send.
     */
    public SendBusinessCardMsg setIsFileAssistantMsg(boolean isFileAssistantMsg){
        SendBusinessCardMsg.isFileAssistantMsg = isFileAssistantMsg;
        return this;
    }

    public static synchronized SendBusinessCardMsg getInstance(Activity act) {
        if (sendMsgUtils == null) {
            sendMsgUtils = new SendBusinessCardMsg();
        }
        mActivity = act;
        return sendMsgUtils;
    }

    public SendBusinessCardMsg setChatType ( int mChatType){
        this.mChatType = mChatType;
        return this;
    }

    public SendBusinessCardMsg setReceipt(String receipt) {
        mReceipt = receipt;
        return this;
    }

    public SendBusinessCardMsg setContent(String content) {
        mContent = content;
        return this;
    }

    public SendBusinessCardMsg setClientId(int clientId) {
        mClientId = clientId;
        return this;
    }

    public SendBusinessCardMsg setClientCode(String clientCode) {
        mClientCode = clientCode;
        return this;
    }

    public SendBusinessCardMsg setNickName(String nickName) {
        mNickName = nickName;
        return this;
    }

    public SendBusinessCardMsg setAvatarImg(String avatarImg) {
        mAvatarImg = avatarImg;
        return this;
    }

    public void sendTextMessage() {

        EMMessage message = EMMessage.createTxtSendMessage(mContent, mReceipt);

        // Holds the card fields as a raw map, keyed clientID, clientCode, nickName and avatarImg.
        // Only the regular-chat branch uses it.
        Map contentMap = new HashMap();
        // As text, as the card's readers (BusinessCard) take it: a number would be read back as "100003.0".
        contentMap.put("clientID", String.valueOf(mClientId));
        contentMap.put("clientCode", mClientCode);
        contentMap.put("nickName", mNickName);
        contentMap.put("avatarImg", mAvatarImg);

        if(isFileAssistantMsg){

            FileAssistantBussinessCardMsg fileAssistantMsg = new FileAssistantBussinessCardMsg.Builder()
                    .withClientCode(mClientCode)
                    .withClientID(String.valueOf(mClientId))
                    .withImgURL(mAvatarImg)
                    .withUserName(mNickName).build();


            String json = GsonUtils.toJson(fileAssistantMsg);
            // Finds the running file-assistant screen on the activity stack. If that screen or its
            // fragment is missing, nothing is sent and only an error is logged.
            FileAssistantAty activityByClass = (FileAssistantAty) ActivityStack.getInstance().getActivityByClass(FileAssistantAty.class);
            FileAssistantFrt fileAssistantFrt;
            if(activityByClass!=null && (fileAssistantFrt = activityByClass.getFragmentInstance())!=null){
                // 8003: 名片消息类型
                fileAssistantFrt.sendFileAssistantMessage(json,0,MessageConstant.FunctionMsg.BUSINESS_CARD);
            }else{
                XLog.e("出错了");
            }

            // Runs whether or not the fragment was found.
            isFileAssistantMsg = false;

        }else{
            AttributeHelper.getInstance(mActivity, message)
                    .setContent(contentMap)
                    .setAttributes(MessageConstant.FunctionMsg.BUSINESS_CARD, mChatType)
                    .execute();

            EMClient.getInstance().chatManager().sendMessage(message);
            // The sent message goes to MessageListManager wrapped in a one-element list, the form
            // its update method takes.
            ArrayList<EMMessage> msgs = new ArrayList<>();
            msgs.add(message);
            MessageListManager.getInstance().updateMsgListWithReceiveMessages(msgs);
        }

    }
}
