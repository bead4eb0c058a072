/*
 * Shared return codes and timeouts. 0 means success, 10000 to 10003 are failure codes, and 401
 * marks an expired token. All three timeouts are 30.
 */
package com.welvotor.mmlib.mmutils.anewhttp.util;

/**
 * @description 一些配置参数和返回码
 */

public class Define {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NORMAL_ERROR = 10000;
    public static final int CODE_THREAD_ERROR = 10001;
    public static final int CODE_URL_EMPTY = 10002;
    public static final int CODE_REQ_BODY_ERROR = 10003;
    public static final int CODE_TOKEN_EXPIRED = 401;

    public static final int WRITE_TIMEOUT = 30;
    public static final int CONNECT_TIMEOUT = 30;
    public static final int READ_TIMEOUT = 30;
}
