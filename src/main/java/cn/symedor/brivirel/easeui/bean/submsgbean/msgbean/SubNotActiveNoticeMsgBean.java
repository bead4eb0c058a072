package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of the notice about members who have not signed in yet.
 */
@Data
public class SubNotActiveNoticeMsgBean extends SubMsgBaseBean {
    private String title;
    private String content;
    private String groupID;
}
