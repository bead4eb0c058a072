package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface;

/**
 * Raised for a misuse of the file cloud requests, e.g. a request started on the main thread (1006).
 */
public class McloudException extends Exception {
    private int errCode;
    private String errMsg;

    public McloudException(int errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}
