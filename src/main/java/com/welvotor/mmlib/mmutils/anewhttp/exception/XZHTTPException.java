package com.welvotor.mmlib.mmutils.anewhttp.exception;

/**
 * Raised by the request builders before a request is sent (empty URL, missing body, sync call on
 * the main thread); errCode uses the local codes in Define.
 */
public class XZHTTPException extends Exception {
    private static final long serialVersionUID = 3318421460587721904L;
    private int errCode;
    private String errMsg;

    public XZHTTPException(int errCode, String errMsg) {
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

    @Override
    public String toString() {
        return "XZHTTPException{errCode=" + errCode + ", errMsg='" + errMsg + "'}";
    }
}
