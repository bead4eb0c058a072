/*
 * Item size codes run from 1 for the smallest to 5 for the largest. Each constant stores its code,
 * Gson uses the code strings, and valueOf(int) finds a constant by its code in a static map.
 */
package com.welvotor.mmlib.xzenum;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum XZ_FUTURE_MSG_ITEM_SIZE {
    @SerializedName("1")
    XS(1),//很小

    @SerializedName("2")
    SMALL(2),//小

    @SerializedName("3")
    MIDDLE(3),//中

    @SerializedName("4")
    BIG(4),//大

    @SerializedName("5")
    OVERSIZE(5);//超大

    private int value;
    private static Map map = new HashMap<>();

    private XZ_FUTURE_MSG_ITEM_SIZE(int value) {
        this.value = value;
    }

    /**
     * valueOf(3) gives MIDDLE; codes outside 1 to 5 give null.
     */
    public static XZ_FUTURE_MSG_ITEM_SIZE valueOf(int pageType) {
        return (XZ_FUTURE_MSG_ITEM_SIZE) map.get(pageType);
    }

    public int getValue() {
        return value;
    }

    static {
        for (XZ_FUTURE_MSG_ITEM_SIZE pageType : XZ_FUTURE_MSG_ITEM_SIZE.values()) {
            map.put(pageType.value, pageType);
        }
    }
}
