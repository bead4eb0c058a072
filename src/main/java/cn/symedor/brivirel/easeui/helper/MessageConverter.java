package cn.symedor.brivirel.easeui.helper;

import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.messagecontent.BarometerMessage;
import cn.symedor.brivirel.easeui.bean.messagecontent.SelectorChatMessage;

import com.alrilin.shinelibrary.utils.GsonUtils;

/**
 * Turns a message's content (the JSON structure it arrived as) into the class the screens show it with.
 */
public class MessageConverter {
    private static final MessageConverter INSTANCE = new MessageConverter();

    public static MessageConverter getInstance() {
        return INSTANCE;
    }

    /** The content as a BarometerMessage (barometer) or SelectorChatMessage (a temporary chat of chosen members); null for others. */
    public Object convertContentToJson(Object content, int messageType) {
        String json = GsonUtils.toJson(content);
        if (messageType == XZ_MSG_TYPE.BAROMETER.getValue()) {
            return GsonUtils.parseJson(json, BarometerMessage.class);
        }
        if (messageType == XZ_MSG_TYPE.SUBGROUP_PULL.getValue() || messageType == XZ_MSG_TYPE.SUBGROUP_EXIT.getValue()
                || messageType == XZ_MSG_TYPE.SUBGROUP_REMOVE.getValue()) {
            return GsonUtils.parseJson(json, SelectorChatMessage.class);
        }
        return null;
    }
}
