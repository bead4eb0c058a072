package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;
import java.util.ArrayList;

public class AttendanceCalendarResponseBean implements Serializable {

    private ArrayList<AttendanceListBean> attendanceList;
    private ArrayList<FieldServiceListBean> fieldServiceList;

    public ArrayList<AttendanceListBean> getAttendanceList() {
        return attendanceList;
    }

    public ArrayList<FieldServiceListBean> getFieldServiceList() {
        return fieldServiceList;
    }
}
