package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of the message that the user's rights in a work group changed.
 */
@Data
public class SubPowerUpdateBean extends SubMsgBaseBean {
    private String groupID;
}
