package cn.symedor.brivirel.newsolution.entity.sharebean;

import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgBaseBean;
import lombok.Data;

/**
 * Content of the message that the user may now use a module (template) of a work group.
 */
@Data
public class SubMsgModelUsePermission extends SubMsgBaseBean {
    private String groupID;
    private String content;
    private long timestamp;
}
