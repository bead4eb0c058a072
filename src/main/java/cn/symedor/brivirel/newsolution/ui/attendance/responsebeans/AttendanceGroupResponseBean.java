package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class AttendanceGroupResponseBean implements Serializable {

    private String attendanceID;
    private String attendanceName;

    public String getAttendanceID() {
        return attendanceID;
    }

    public String getAttendanceName() {
        return attendanceName;
    }
}
