package cn.symedor.brivirel.newsolution.ui.groupmsg;

import java.io.Serializable;

/**
 * Body of message/conversation/get/type: one page of a conversation's messages of one type.
 */
public class GetGroupMsgBean implements Serializable {
    public String conversations;
    public int page;
    public int count;
    public String token;
    public int type;
}
