package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of a must-arrive card message (a must-arrive notice or a meeting).
 */
@Data
public class SubMeetingCardBean extends SubMsgBaseBean {
    private String mustArriveID;
    private String postClientID;
    private String content;
    private String meetingID;
    private String meetingContent;
    private String meetingAddress;
    private long meetingStartTime;
    private long meetingEndTime;
}
