package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of a contact application message.
 */
@Data
public class SubMsgUser extends SubMsgBaseBean {
    private String clientID;
    private String content;
}
