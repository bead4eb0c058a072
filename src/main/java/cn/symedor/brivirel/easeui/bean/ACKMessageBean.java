package cn.symedor.brivirel.easeui.bean;

import cn.symedor.brivirel.newsolution.ui.yunbacomunication.Content;

/**
 * A read receipt sent over the hydra connection. Its members carry the names of the message JSON, so a
 * receipt that the host sends back parses straight into this class.
 */
public class ACKMessageBean {
    public int BusinessType;
    public int MessageType;
    public String FromID;
    public String FromName;
    public String ToID;
    public String Conversation;
    public String MessageID;
    public String LocalID;
    public long Timestamp;
    public Content Content;
}
