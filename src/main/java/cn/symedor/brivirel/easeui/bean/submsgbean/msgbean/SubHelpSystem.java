package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * A help system entry as a share sends it: the fields the receiving side reads as SubMsgHelpSystem.
 */
@Data
public class SubHelpSystem extends SubMsgHelpSystem {
}
