package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of a system alert message.
 */
@Data
public class SubMsgSystemAlert extends SubMsgBaseBean {
    private String content;
}
