package cn.symedor.brivirel.newsolution.ui.attendance.interfaces;

public interface OnClickItemListener {
    void onClickItemListener(int position);
}
