/*
 * Push way codes, 1 for an internal URL and 2 for a local notification. Gson uses the code
 * strings, and valueOf(int) looks codes up in a static map built once at class load.
 */
package com.welvotor.mmlib.xzenum;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum XZ_FUTURE_MSG_PUSH_WAY {
    @SerializedName("1")
    URL(1),//内部Url

    @SerializedName("2")
    LOCAL(2);//本地通知

    private int value;
    private static Map map = new HashMap<>();

    private XZ_FUTURE_MSG_PUSH_WAY(int value) {
        this.value = value;
    }

    /**
     * Returns null for any code other than 1 or 2.
     */
    public static XZ_FUTURE_MSG_PUSH_WAY valueOf(int pageType) {
        return (XZ_FUTURE_MSG_PUSH_WAY) map.get(pageType);
    }

    public int getValue() {
        return value;
    }

    static {
        for (XZ_FUTURE_MSG_PUSH_WAY pageType : XZ_FUTURE_MSG_PUSH_WAY.values()) {
            map.put(pageType.value, pageType);
        }
    }
}
