/*
 * Plain data holder with four String fields on top of SubMsgBaseBean; Lombok @Data generates its
 * accessors, equals, hashCode and toString.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

@Data
public class SubMsgRecallMsgBean extends SubMsgBaseBean {
    private String conversationID;
    private String messageID;
    private String clientID;
    private String recallUserName;
}
