package cn.symedor.brivirel.newsolution.ui.maipan.uploadordownload.uploaddownloadinterface;

/**
 * Raised by an upload/download manager (UDManageInterface) for a task it cannot handle.
 */
public class UDException extends Exception {
    private int errCode;
    private String errMsg;
}
