package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of a message asking to associate one work group with another.
 */
@Data
public class SubMsgAssociateApplyBean extends SubMsgBaseBean {
    public String applyID;
    public String groupID;
    public String groupMsgID;
    public String groupName;
    public int status;
    public String title;
}
