package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of a group announcement message.
 */
@Data
public class SubMsgEvent extends SubMsgBaseBean {
    public String noticeID;
    public String groupID;
    public String clientID;
    public String title;
    public String content;
    public String img;
    public long timestamp;
}
