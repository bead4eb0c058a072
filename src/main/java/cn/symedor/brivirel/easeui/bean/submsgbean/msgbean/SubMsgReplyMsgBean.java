/*
 * Plain data holder for reply fields on top of SubMsgBaseBean; Lombok @Data generates getters,
 * setters, equals, hashCode and toString from the fields declared here.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import java.util.ArrayList;

import lombok.Data;

@Data
public class SubMsgReplyMsgBean extends SubMsgBaseBean {
    private int replyMessageType;
    private int atType;
    private String replyContent;
    private String replyMessageID;
    private String replySendID;
    private String replyReceiveID;
    private String replyReceiveName;
    private String replyTextStr;
    private String replyShowTitle;
    private String ackReplyShowName;
    private String ackReplyClientID;
    /**
     * Nothing initialises this list, so it is null until set and callers must check it before
     * iterating.
     */
    private ArrayList<String> replyAtIDList;
}
