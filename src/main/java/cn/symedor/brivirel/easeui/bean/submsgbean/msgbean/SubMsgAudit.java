package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import lombok.Data;

/**
 * Content of an approval (audit) message: the application, its kind and state, and the fields each kind of
 * application shows (leave, overtime, trip, payment ...).
 */
@Data
public class SubMsgAudit extends SubMsgBaseBean {
    public String applyID;
    public int auditStatus;
    public String clientID;
    public String groupID;
    public String imgs;
    public int sendType;
    public int type;
    public int askForLeaveType;
    public String title;
    public String topic;
    public String content;
    public String comments;
    public String reason;
    public long startTime;
    public long endTime;
    public String goOutTime;
    public String money;
    public String overtimeDuration;
    public String payment;
    public String tripLocation;
    public String usage;
}
