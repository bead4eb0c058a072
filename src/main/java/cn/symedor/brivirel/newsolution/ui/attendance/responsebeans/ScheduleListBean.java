/*
 * Ties a client ID string and a long scheduleTime to a list of ShiftsListBean entries, the same
 * shift type that MustDayListBean carries.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduleListBean implements Serializable{

    private String clientID;
    private long scheduleTime;
    /**
     * The list reference is stored and returned as is, so if two beans share one ArrayList, edits
     * made through either are visible in both.
     */
    private ArrayList<ShiftsListBean> shiftsList;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public long getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(long scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public ArrayList<ShiftsListBean> getShiftsList() {
        return shiftsList;
    }

    public void setShiftsList(ArrayList<ShiftsListBean> shiftsList) {
        this.shiftsList = shiftsList;
    }


}
