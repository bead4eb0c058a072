package cn.symedor.brivirel.newsolution.ui.attendance.interfaces;

public interface OnActionRefreshList {
    void onRefresh();
}
