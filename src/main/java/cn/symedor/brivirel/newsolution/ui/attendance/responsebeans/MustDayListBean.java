/*
 * Pairs one long date value with a list of ShiftsListBean entries, and stores and returns both
 * exactly as given.
 */
package cn.symedor.brivirel.newsolution.ui.attendance.responsebeans;

import java.io.Serializable;
import java.util.ArrayList;

public class MustDayListBean implements Serializable {

    /**
     * Being a primitive long, date reads 0 until setDate is called, while the list field stays
     * null until it is set.
     */
    private long date;
    private ArrayList<ShiftsListBean> shiftsList;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public ArrayList<ShiftsListBean> getShiftsList() {
        return shiftsList;
    }

    public void setShiftsList(ArrayList<ShiftsListBean> shiftsList) {
        this.shiftsList = shiftsList;
    }
}
