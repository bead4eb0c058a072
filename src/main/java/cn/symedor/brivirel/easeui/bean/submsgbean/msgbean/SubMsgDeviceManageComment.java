package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of a comment on a device.
 */
@Data
public class SubMsgDeviceManageComment extends SubMsgBaseBean {
    private String deviceID;
    private String groupID;
    private String title;
    private String commentDetails;
}
