package cn.symedor.brivirel.newsolution.ui.attendance.interfaces;

public interface OnItemDetailAction {
    void onItemDetail(String attendanceID, String viewClientID);
}
