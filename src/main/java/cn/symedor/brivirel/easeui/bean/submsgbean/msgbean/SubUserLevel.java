package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * A level change as the notification list shows it.
 */
@Data
public class SubUserLevel extends SubMsgBaseBean {
    private String title;
}
