package cn.symedor.brivirel.newsolution.ui.attendance.netrequestmanage;

/**
 * Raised by AttendanceNetWorkManage for a misuse found before a request is sent.
 */
public class AttendanceException extends Exception {
    private int errCode;
    private String errMsg;

    public AttendanceException(int errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}
