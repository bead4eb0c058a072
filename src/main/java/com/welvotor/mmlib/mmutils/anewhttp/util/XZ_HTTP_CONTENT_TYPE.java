/*
 * Two content types, each carrying an int value. A static map from value back to constant is
 * filled once when the class loads. valueOf(int) returns null for any unmapped value, such as 2;
 * it sits alongside the enum's built-in valueOf(String) and does not replace it.
 */
package com.welvotor.mmlib.mmutils.anewhttp.util;

import java.util.HashMap;
import java.util.Map;

public enum XZ_HTTP_CONTENT_TYPE {

    JSON(0),
    FORM(1);

    private static Map map = new HashMap();
    private int value;

    XZ_HTTP_CONTENT_TYPE(int value) {
        this.value = value;
    }

    static {
        for (XZ_HTTP_CONTENT_TYPE reqType : XZ_HTTP_CONTENT_TYPE.values()) {
            map.put(reqType.value, reqType);
        }
    }

    public static XZ_HTTP_CONTENT_TYPE valueOf(int reqType) {
        return (XZ_HTTP_CONTENT_TYPE) map.get(reqType);
    }

    public int getValue() {
        return value;
    }

}
