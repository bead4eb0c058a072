package com.welvotor.mmlib.mmutils.cache.exp;

/**
 * 缓存读写出错，带错误码和错误信息
 */
public class XZCacheException extends Exception {
    private static final long serialVersionUID = 2873504398651052714L;

    private final int errCode;
    private final String errMsg;

    public XZCacheException(int errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "XZCacheException{errCode=" + errCode + ", errMsg='" + errMsg + "'}";
    }
}
