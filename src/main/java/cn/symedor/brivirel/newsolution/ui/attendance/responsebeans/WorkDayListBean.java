package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The shifts of one weekday of an attendance rule.
 */
public class WorkDayListBean implements Serializable {

    private int week;
    private ArrayList<ShiftsListBean> dayShiftList;

    public int getWeek() {
        return week;
    }

    public ArrayList<ShiftsListBean> getDayShiftList() {
        return dayShiftList;
    }
}
