package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * A help system entry as the notification list shows it.
 */
@Data
public class SubHelpSystem extends SubMsgBaseBean {
    private String title;
}
