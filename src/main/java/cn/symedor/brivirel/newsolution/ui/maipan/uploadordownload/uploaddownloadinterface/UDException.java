package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface;

/**
 * Raised by an upload/download manager (UDManageInterface) for a task it cannot handle.
 */
public class UDException extends Exception {
    private int errCode;
    private String errMsg;

    public UDException(int errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
