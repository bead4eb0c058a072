// Stand-in for the Hyphenate IM SDK's HyphenateException: the checked error of an IM call (a missing message
// attribute, an unknown message), with its error code and description.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    protected int errorCode = -1;
    protected String desc = "";

    public HyphenateException() {
    }

    public HyphenateException(String desc) {
        super(desc);
        this.desc = desc;
    }

    public HyphenateException(int errorCode, String desc) {
        super(desc);
        this.errorCode = errorCode;
        this.desc = desc;
    }
}
