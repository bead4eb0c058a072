package cn.symedor.brivirel.easeui.bean.submsgbean.msgbean;

import java.util.ArrayList;
import lombok.Data;

/**
 * Content of an attendance (punch card) message.
 */
@Data
public class SubMsgAttendanceBean extends SubMsgBaseBean {
    private String attendanceID;
    private ArrayList<String> attendanceIDList;
    private String groupID;
    private String showTitle;
    private String showContent;
    private long startTime;
    private long endTime;
    private long punchTime;
    private long shiftsTime;
    private int punchStatus;
    private int timeType;
    private String wifiName;
}
