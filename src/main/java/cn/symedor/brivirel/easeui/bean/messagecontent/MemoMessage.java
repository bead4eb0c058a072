package cn.symedor.brivirel.easeui.bean.messagecontent;

import lombok.Data;

/**
 * A memo as the chat row shows it.
 */
@Data
public class MemoMessage {
    private String clientID;
    private String content;
    private String img;
}
