package cn.symedor.brivirel.easeui.bean.messagecontent;

import lombok.Data;

/**
 * Content of a temporary (selector) chat message.
 */
@Data
public class SelectorChatMessage {
    private String groupID;
    private String content;
}
