/*
 * Unchecked exception for database state errors; getErrMsg returns the given message, or null from
 * the no-argument constructor.
 */
package com.welvotor.mmlib.mmutils.db;

public final class MMClientDBException extends RuntimeException {
    private static final long serialVersionUID = -5690687334570505110L;
    private String errMsg;

    public MMClientDBException() {
    }

    public MMClientDBException(String errMsg) {
        super(errMsg);
        this.errMsg = errMsg;
    }

    public String getErrMsg() {
        return errMsg;
    }

}
