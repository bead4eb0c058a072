package cn.symedor.brivirel.newsolution.ui.attendance.interfaces;

/**
 * A period of a statistics list was picked: its start time and the row it belongs to.
 */
public interface OnItemAction {
    void onTime(long startTime, int position);
}
