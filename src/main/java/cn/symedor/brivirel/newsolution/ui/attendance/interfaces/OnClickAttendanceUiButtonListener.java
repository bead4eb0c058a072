package cn.symedor.brivirel.newsolution.ui.attendance.interfaces;

import cn.symedor.brivirel.newsolution.ui.attendance.requestbeans.AttendancePunchSaveRequestBean;

import java.util.HashMap;

public interface OnClickAttendanceUiButtonListener {
    void onClickAttendanceButtonListener(AttendancePunchSaveRequestBean requestBean);

    void onClickUpdateAttendanceButtonListener(AttendancePunchSaveRequestBean requestBean, HashMap<Integer, Integer> map);
}
