package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of a red packet (bonus) notice message.
 */
@Data
public class SubBonusNoticeMsgBean extends SubMsgBaseBean {
    private String title;
    private String content;
    private String image;
    private String groupID;
    private String ruleID;
    private String source;
    private String modulePath;
    private int jumpType;
    private int resolveType;
}
