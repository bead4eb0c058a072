package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;

public class AttendanceGroupResponseBean implements Serializable {

    private String attendanceID;
    private String attendanceName;

    public String getAttendanceID() {
        return attendanceID;
    }

    public void setAttendanceID(String attendanceID) {
        this.attendanceID = attendanceID;
    }

    public String getAttendanceName() {
        return attendanceName;
    }

    public void setAttendanceName(String attendanceName) {
        this.attendanceName = attendanceName;
    }
}
