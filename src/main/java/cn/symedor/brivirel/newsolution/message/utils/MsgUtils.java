/*
 * Converts between chat-SDK messages and the app's MessageExtBean. Each EMMessage carries the bean
 * in a "messageBody" attribute as Base64 of its JSON. Parsing reads that attribute, decodes the
 * Base64 and builds the bean. parseEMMessageFrom does the reverse: it creates an EMMessage for the
 * bean's message type and attaches the encoded bean.
 */
package cn.symedor.brivirel.newsolution.message.utils;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgPicBean;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.impl.SubMsgVoiceBean;

import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.xlog.XLog;

public class MsgUtils {

    /**
     * Reads the "messageBody" string attribute and hands it to the string overload. A missing
     * attribute or SDK error is rethrown as XZMessageException with code 10000.
     */
    public static MessageExtBean parseMessageFrom(EMMessage message) throws XZMessageException {
        if (message == null) {
            throw new XZMessageException(10000, "要解析的message 为空");
        }
        String oriMsgBody = null;
        try {
            oriMsgBody = message.getStringAttribute("messageBody");
        } catch (HyphenateException e) {
            e.printStackTrace();
            throw new XZMessageException(10000, "获取扩展字段出错");
        }
        return parseMessageFrom(oriMsgBody);
    }

    /**
     * Takes the Base64 text of the bean's JSON. Any failure while decoding or parsing is wrapped
     * into one XZMessageException with code 10000, so callers cannot tell the causes apart.
     */
    public static MessageExtBean parseMessageFrom(String msgJson) throws XZMessageException {
        if (StringUtils.isEmpty(msgJson)) {
            throw new XZMessageException(10000, "解析错误，msgJson为空");
        }
        try {
            XLog.d("ori msgBoyd is == " + msgJson);
            if (StringUtils.isEmpty(msgJson)) {
                XLog.e("recive msg is empty");
                throw new XZMessageException(10000, "Base64 解析的数据为空");
            }
            String base64 = Base64Utils.decode(msgJson);
            XLog.json(base64);
            MessageExtBean msg = MessageExtBean.decodeFromStr(base64);
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            throw new XZMessageException(10000, "获取扩展字段出错");
        }
    }

    /**
     * Builds a send message addressed to the bean's toID. Text, voice and picture types get
     * matching SDK message bodies, and any other type becomes a text message reading "工作消息". The
     * whole bean is attached under "messageBody" so a receiver can restore it with
     * parseMessageFrom.
     */
    public static EMMessage parseEMMessageFrom(ConversationItem conversationItem) throws XZMessageException {
        EMMessage message;
        if (conversationItem == null) {
            throw new XZMessageException(10000, "解析错误，conversationItem为空");
        }
        MessageExtBean msgModel = conversationItem.getMsgModel();
        String lastMsg = "工作消息";
        // The content casts rely on getContent holding SubMsgText, SubMsgVoiceBean or
        // SubMsgPicBean for the matching type. A mismatched bean throws ClassCastException here.
        switch (msgModel.getMessageType()) {
            case MessageConstant.BasicMSG.TXT:
                //txt
                SubMsgText msgText = (SubMsgText) msgModel.getContent();
                lastMsg = msgText.getText();
                message = EMMessage.createTxtSendMessage(lastMsg, msgModel.getToID());
                break;
            case MessageConstant.BasicMSG.VOICE:
                //语音
                SubMsgVoiceBean subMsgVoiceBean = (SubMsgVoiceBean) msgModel.getContent();
                message = EMMessage.createVoiceSendMessage(subMsgVoiceBean.getVoiceURL(), subMsgVoiceBean.getVoiceLenth(), msgModel.getToID());
                break;
            case MessageConstant.BasicMSG.PIC:
                //图片
                SubMsgPicBean subMsgPicBean = (SubMsgPicBean) msgModel.getContent();
                message = EMMessage.createImageSendMessage(subMsgPicBean.getImgURL(), true, msgModel.getToID());
                break;
            default:
                lastMsg = "工作消息";
                message = EMMessage.createTxtSendMessage(lastMsg, msgModel.getToID());
                break;
        }
        // The bean is serialized to JSON and then Base64-encoded, the reverse of the decode path
        // in parseMessageFrom.
        String msgExt = Base64Utils.encode(GsonUtils.toJson(msgModel));
        // Business types 0 to 3 all mark the message as a group chat. Any other value only logs a
        // warning and keeps the chat type set when the message was created.
        switch (msgModel.getBusinessType()) {
            case 0:
            case 3:
                message.setChatType(EMMessage.ChatType.GroupChat);
                break;
            case 1:
            case 2:
                message.setChatType(EMMessage.ChatType.GroupChat);
                break;
            default:
                XLog.w("BussinessType Error", "无该类型的的消息类型");
                break;
        }
        // The key must match the one read in parseMessageFrom(EMMessage), or the bean cannot be
        // recovered.
        message.setAttribute("messageBody", msgExt);
        return message;
    }
}
