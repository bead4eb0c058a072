/*
 * GET and POST carry the values 0 and 1. A static map filled at class load resolves those values
 * back to constants through valueOf(int), and any other value gives null.
 */
package com.welvotor.mmlib.mmutils.anewhttp.util;

import java.util.HashMap;
import java.util.Map;

public enum XZ_HTTP_REQ_TYPE {

    GET(0),
    POST(1);

    private static Map map = new HashMap();
    private int value;

    XZ_HTTP_REQ_TYPE(int value) {
        this.value = value;
    }

    static {
        for (XZ_HTTP_REQ_TYPE reqType : XZ_HTTP_REQ_TYPE.values()) {
            map.put(reqType.value, reqType);
        }
    }

    public static XZ_HTTP_REQ_TYPE valueOf(int reqType) {
        return (XZ_HTTP_REQ_TYPE) map.get(reqType);
    }

    public int getValue() {
        return value;
    }

}
