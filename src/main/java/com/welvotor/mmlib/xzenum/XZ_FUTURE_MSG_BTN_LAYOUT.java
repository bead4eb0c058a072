/*
 * Button layout codes for a message, 1 for horizontal and 2 for vertical. Gson uses the code
 * strings, and valueOf(int) resolves a code through a static map filled after the constants.
 */
package com.welvotor.mmlib.xzenum;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum XZ_FUTURE_MSG_BTN_LAYOUT {
    @SerializedName("1")
    HOR(1),//水平

    @SerializedName("2")
    VER(2);//垂直

    private int value;
    private static Map map = new HashMap<>();

    private XZ_FUTURE_MSG_BTN_LAYOUT(int value) {
        this.value = value;
    }

    /**
     * Any code other than 1 or 2, including 0, returns null.
     */
    public static XZ_FUTURE_MSG_BTN_LAYOUT valueOf(int pageType) {
        return (XZ_FUTURE_MSG_BTN_LAYOUT) map.get(pageType);
    }

    public int getValue() {
        return value;
    }

    static {
        for (XZ_FUTURE_MSG_BTN_LAYOUT pageType : XZ_FUTURE_MSG_BTN_LAYOUT.values()) {
            map.put(pageType.value, pageType);
        }
    }
}
