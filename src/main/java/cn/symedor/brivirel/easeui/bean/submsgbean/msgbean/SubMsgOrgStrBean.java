/*
 * Message data with a group ID, a timestamp, a business type code, content and a card title, with
 * Lombok accessors.
 */
package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

@Data
public class SubMsgOrgStrBean extends SubMsgBaseBean{
    private String groupID;
    private long   timestamp;
    private int    bussinessType;   //业务类型
    private String content;
    private String    cardTitle;


}
