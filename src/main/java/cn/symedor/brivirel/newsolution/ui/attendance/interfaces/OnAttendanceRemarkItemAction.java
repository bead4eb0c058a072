package cn.symedor.brivirel.newsolution.ui.attendance.interfaces;

import java.util.ArrayList;

/**
 * Actions of the punch remark dialog: add an image, delete one, confirm the remark.
 */
public interface OnAttendanceRemarkItemAction {
    void onImgAdd(int position);

    void onDelete(ArrayList<String> imgList, String path);

    void onAttendanceRemarkOk(String remark);
}
