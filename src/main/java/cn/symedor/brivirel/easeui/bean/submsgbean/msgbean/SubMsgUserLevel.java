package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of a message that a work group's level changed.
 */
@Data
public class SubMsgUserLevel extends SubMsgBaseBean {
    private String groupID;
    private String title;
}
