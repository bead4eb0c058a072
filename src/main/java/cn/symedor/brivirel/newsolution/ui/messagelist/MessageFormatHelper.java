package cn.symedor.brivirel.newsolution.ui.messagelist;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

/**
 * Preview text of a conversation's last message for the message list.
 */
public class MessageFormatHelper {

    /**
     * The app's own message body decides the text; a plain IM message shows its text. A message
     * from someone else in a group gets the sender's name in front.
     */
    public static String messageTypeFormat(boolean isMe, int messageType, String fromName, EMMessage message) {
        MessageExtBean extBean = MessageExtBean.fetchMsgExtBean(message);
        if (extBean != null) {
            return extBean.fetchConvListShowDetailStr(message);
        }
        String text = "";
        if (message.getType() == EMMessage.Type.TXT) {
            text = ((EMTextMessageBody) message.getBody()).getMessage();
        }
        if (isMe || fromName == null || message.getChatType() == EMMessage.ChatType.Chat) {
            return text;
        }
        return fromName + ":" + text;
    }
}
