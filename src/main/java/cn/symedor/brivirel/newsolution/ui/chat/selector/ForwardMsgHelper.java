/*
 * Prepares a message for forwarding. It reads the message type, and the text for text messages,
 * then has AttributeHelper write display attributes chosen by the target chat type, and finally
 * sets the SDK chat type. For direct chats the wrapped Activity must be a BaseExtActivity, because
 * its contact storage supplies the recipient's nickname.
 */
package cn.symedor.brivirel.newsolution.ui.chat.selector;

import android.app.Activity;

import cn.symedor.brivirel.newsolution.base.BaseExtActivity;
import cn.symedor.brivirel.newsolution.db.entity.ContactData;
import cn.symedor.brivirel.newsolution.ui.chat.helper.AttributeHelper;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.welvotor.mmlib.constant.MessageConstant;

public class ForwardMsgHelper {

    private Activity mActivity;

    public ForwardMsgHelper(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setAttrsBeforeForward(EMMessage fwdMsg, int chatType, String sourceTitle) {
        if (fwdMsg == null) {
            return;
        }

        // Content stays empty for voice and image messages; only text bodies supply a string.
        String content = "";
        int msgType = 0;
        if (fwdMsg.getType() == EMMessage.Type.TXT) {
            EMTextMessageBody textMessageBody = (EMTextMessageBody) fwdMsg.getBody();
            content = textMessageBody.getMessage();
            msgType = MessageConstant.BasicMSG.TXT;
        } else if (fwdMsg.getType() == EMMessage.Type.VOICE) {
            msgType = MessageConstant.BasicMSG.VOICE;
        } else if (fwdMsg.getType() == EMMessage.Type.IMAGE) {
            msgType = MessageConstant.BasicMSG.PIC;
        } else {
            // Any other message type is rejected before any attribute or chat type is written.
            throw new UnsupportedOperationException("不支持的操作");
        }

        // 0: 单聊, 1: 群聊, 2: 带来源标题的群聊
        switch (chatType) {
            case 0: {
                // The recipient id is parsed as an integer contact key, so a non-numeric id throws
                // NumberFormatException; an unknown contact leaves the title empty.
                ContactData contact = ((BaseExtActivity)mActivity).getContactStorage().getContact(Integer.valueOf(fwdMsg.getTo()).intValue());
                String nick = "";
                if (contact != null) {
                    nick = contact.getDisplayName();
                }
                AttributeHelper.getInstance(mActivity, fwdMsg)
                        .setTitle(nick)
                        .setContent(content)
                        .setAttributes(msgType, chatType)
                        .execute();
                break;
            }
            case 1: {
                AttributeHelper.getInstance(mActivity, fwdMsg)
                        .setContent(content)
                        .setAttributes(msgType, chatType)
                        .execute();
                break;
            }
            // Only chat type 2 uses the caller's sourceTitle, and other types ignore it. A value
            // outside 0 to 2 writes no attributes at all.
            case 2: {
                AttributeHelper.getInstance(mActivity, fwdMsg)
                        .setContent(content)
                        .setTitle(sourceTitle)
                        .setAttributes(msgType, chatType)
                        .execute();
                break;
            }
        }
        // Types 1 and 2 map to GroupChat, while 0 and any other value fall back to Chat; for
        // example, chatType 5 gives Chat.
        EMMessage.ChatType fwdMsgChatType = EMMessage.ChatType.Chat;
        switch (chatType) {
            case 1:
            case 2: {
                fwdMsgChatType = EMMessage.ChatType.GroupChat;
                break;
            }
        }
        fwdMsg.setChatType(fwdMsgChatType);
    }
}
