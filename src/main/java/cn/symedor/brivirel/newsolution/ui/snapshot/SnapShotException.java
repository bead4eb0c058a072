package cn.symedor.brivirel.newsolution.ui.snapshot;

/**
 * Raised by the snapshot helpers (IrrelevantDBManage) for a misuse of the picture store.
 */
public class SnapShotException extends Exception {
    private int errCode;
    private String errMsg;
}
