/*
 * Holds shared cache constants; CACHE_TAG is the log tag XZSystemCache passes to KLog.
 */
package com.welvotor.mmlib.mmutils.cache;

/**
 * <pre>
 *     desc   : cache统一类
 * </pre>
 */
public class CacheDefine {

    public static final int CODE_NULL_ERROR = 10001;

    public static final String CACHE_TAG = "XZ_CACHE_TAG";
}
