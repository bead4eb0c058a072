package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of a help system message: a question that opens the module it is about.
 */
@Data
public class SubMsgHelpSystem extends SubMsgBaseBean {
    private String title;
    private String content;
    private String groupID;
    private String problemID;
    private String path;
    private String cityCode;
    private int moduleIndex;
}
