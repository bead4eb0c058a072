/*
 * Handles message recall in both directions. handleMsg catches an incoming recall, rewrites the
 * stored target message as a recall record, updates the conversation list item and tells the
 * recall listener. recallMsgWithMsgModel sends a CMD message naming the message to recall. Only
 * after the send succeeds does it rewrite the local copy in the same way and report back through
 * ISendRecallMessageListener. Both paths store the record the same way, as Base64-encoded JSON of
 * the extension bean in the "messageBody" attribute.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgRecallMsgBean;
import cn.symedor.brivirel.easeui.messagemanger.XZConversationMsgHandler;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.msguikit.helper.XZSendMsgHelper;
import cn.symedor.brivirel.msguikit.helper.listener.IReceiveRecallMessageListener;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;

public class ReCallMsgHandle implements IMsgReceiverHandle {

    @Override
    public boolean handleMsg(EMMessage message, MessageExtBean extBean) {
        int messageType = extBean.getMessageType();
        // A recall returns false after the update; every other type returns true.
        if (messageType == MessageConstant.BasicMSG.RECALL){
            upDateMsgData(extBean);
            return false;
        }

        return true;
    }

    private void upDateMsgData(MessageExtBean messageExtBean) {
        // The cast assumes the content of a recall already holds a SubMsgRecallMsgBean; the JSON
        // round trip used in OrgStrMsgHandle is not used here.
        SubMsgRecallMsgBean subMsgRecallMsgBean = (SubMsgRecallMsgBean)messageExtBean.getContent();
        EMConversation emConversation = EMClient.getInstance().chatManager().getConversation(messageExtBean.getConversation());
        // The target is looked up by its ID in the conversation named by the extension bean; if it
        // is not found, nothing else happens.
        EMMessage emMessage = emConversation.getMessage(subMsgRecallMsgBean.getMessageID(), true);
        if (emMessage!=null){
            MessageExtBean recalledMsgBean = MessageExtBean.fetchMsgExtBean(emMessage);
            // The original bean keeps its other fields; only the type becomes NORMAL_RECALL and
            // the content becomes the recall details.
            recalledMsgBean.setMessageType(XZ_MSG_TYPE.NORMAL_RECALL.getValue());
            recalledMsgBean.setContent(subMsgRecallMsgBean);
            String encodeContextWithMessageModel = Base64Utils.encode(GsonUtils.toJson(recalledMsgBean));
            emMessage.setAttribute("messageBody",encodeContextWithMessageModel);
            // Writes the new "messageBody" back to the chat SDK's store so that the change
            // outlasts this object.
            EMClient.getInstance().chatManager().updateMessage(emMessage);
            // The list item shows a note naming the recaller only when the recalled message is the
            // conversation's latest; otherwise an empty string is passed. Both calls pass true.
            if (emConversation.getLastMessage().getMsgId().equals(subMsgRecallMsgBean.getMessageID())){
                String infoNote = "\"" + subMsgRecallMsgBean.getRecallUserName() + "\"撤回了一条消息";
                MessageListManager.getInstance().recallMsgReviseConvItem(messageExtBean.getConversation(),infoNote,true);

            }else {
                MessageListManager.getInstance().recallMsgReviseConvItem(messageExtBean.getConversation(),"",true);
            }

            // The listener is optional; with none registered, the stored change is still made.
            IReceiveRecallMessageListener recallListener = XZConversationMsgHandler.getInstance().getRecallListener();
            if (recallListener!=null){
                recallListener.receiveRecallMessage(new XZMessage(emMessage));
            }

        }
    }


    /**
     * Receives the outcome of recallMsgWithMsgModel, with the model the caller passed in.
     */
    public  interface  ISendRecallMessageListener{
        void onResult(boolean isSuccess,XZMessage model);
    }
    /**
     * Builds and sends the recall command; the caller's listener may be null and is called once,
     * with true on success or false on error.
     */
    public void recallMsgWithMsgModel(final XZMessage model,final ISendRecallMessageListener listener){
        final MessageExtBean messageExtBean = model.getXzMsgBean();
        final EMMessage emMsgBean = model.getEmMsgBean();
        EMMessage message2InfomType = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMMessage.ChatType chatType = EMMessage.ChatType.GroupChat;

        // Only a Single session maps to a one-to-one chat; every other session type keeps the
        // GroupChat default.
        switch (model.getSessionType()){
            case Single:
                chatType = EMMessage.ChatType.Chat;
                break;
        }
        message2InfomType.setChatType(chatType);
        final SubMsgRecallMsgBean subMsgRecallMsgBean = new SubMsgRecallMsgBean();
        String clientIDStr =  UserInstance.getInstance().getNowLoginClientIDStr();
        // Business type 0 uses the sender's own client ID as the conversation ID; any other type
        // uses the message's conversation.
        if(messageExtBean.getBusinessType() == 0){//非业务消息，情况特殊
            subMsgRecallMsgBean.setConversationID(clientIDStr);
        }else {
            subMsgRecallMsgBean.setConversationID(messageExtBean.getConversation());
        }
        subMsgRecallMsgBean.setClientID(clientIDStr);//为自己的ID
        // The recipient uses this ID to find the message to rewrite in upDateMsgData.
        subMsgRecallMsgBean.setMessageID(emMsgBean.getMsgId());
        subMsgRecallMsgBean.setRecallUserName(UserInstance.getInstance().getNowUserName());
        XZSession sStatus = new XZSession(model.getSessionId(),model.getSessionType());
        MessageExtBean messageExtBean1 = XZSendMsgHelper.getInstance().configMsgModelWithMessageType(sStatus, XZ_MSG_TYPE.NORMAL_RECALL,subMsgRecallMsgBean);
        String cmdContent =  "撤回的消息ID:" + emMsgBean.getMsgId();
        EMCmdMessageBody cmdMessageBody = new EMCmdMessageBody(cmdContent);
        // The command goes to the conversation chosen by configMsgModelWithMessageType, not
        // directly to the model's session ID.
        message2InfomType.setReceipt(messageExtBean1.getConversation());
        message2InfomType.addBody(cmdMessageBody);
        // The command carries the recall bean in "messageBody", encoded the same way that
        // upDateMsgData later reads and stores it.
        String encodeBodyStr = Base64Utils.encode(GsonUtils.toJson(messageExtBean1));
        message2InfomType.setAttribute("messageBody",encodeBodyStr);
        final XZMessage cmdMsgModel = new XZMessage(message2InfomType);
        // The local message stays unchanged until the send succeeds, so a failed send leaves it as
        // it was.
        XZConversationMsgHandler.getInstance().sendMessage(cmdMsgModel, new EMCallBack() {
            @Override
            public void onSuccess() {
                //本地化成撤回信息
                messageExtBean.setMessageType(XZ_MSG_TYPE.NORMAL_RECALL.getValue());
                // Rewrites and stores the sender's copy the same way the receiver does, then tells
                // the listener before touching the conversation list.
                messageExtBean.setContent(subMsgRecallMsgBean);
                String encodeContextWithMessageModel = Base64Utils.encode(GsonUtils.toJson(messageExtBean));
                emMsgBean.setAttribute("messageBody",encodeContextWithMessageModel);
                EMClient.getInstance().chatManager().updateMessage(emMsgBean);
                if (listener!=null){
                    listener.onResult(true, model);
                }
                // The catch keeps any exception from the lookup of the current conversation or its
                // latest message inside the callback, and prints it.
                try {
                    String msgID = XZConversationMsgHandler.getInstance().getEMConversation().getLastMessage().getMsgId();
                    if(msgID.equals(subMsgRecallMsgBean.getMessageID())){
                        String infoStr = "你撤回了一条消息";
                        MessageListManager.getInstance().recallMsgReviseConvItem(messageExtBean.getConversation(),infoStr,false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(int i, String s) {
                // On error only the listener is told; no local change is made.
                if (listener!=null){
                    listener.onResult(false,model);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

    }

}
