package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the project statistics: a member with his departments and the day statuses counted.
 */
public class StatisticsProjectBean implements Serializable {

    private String clientID;
    private String attendanceID;
    private int count;
    private ArrayList<String> departmentList;
    private ArrayList<Integer> statusList;

    public String getClientID() {
        return clientID;
    }

    public String getAttendanceID() {
        return attendanceID;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<String> getDepartmentList() {
        return departmentList;
    }

    public ArrayList<Integer> getStatusList() {
        return statusList;
    }
}
