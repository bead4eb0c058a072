package cn.symedor.brivirel.newsolution.message.exception;

/**
 * Raised by the message and conversation tasks, for example when a blocking request is made on the
 * main thread (code 10000).
 */
public class XZMessageException extends Exception {
    private static final long serialVersionUID = -2710365384139915266L;
    private int errCode;
    private String errMsg;

    public XZMessageException(int errCode, String errMsg) {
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
