/*
 * Group permission codes are sparse (5, 100, 101, 108), so ordinals do not match codes. Gson uses
 * the code strings, and valueOf(int) resolves codes through a static map.
 */
package com.welvotor.mmlib.xzenum;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum XZ_GROUP_PERMISSION {
    @SerializedName("5")
    PLAN(5),//施工计划

    @SerializedName("100")
    QUALITY(100),//质量

    @SerializedName("101")
    SAFETY(101),//安全

    @SerializedName("108")
    ADDRESS(108);//工地考勤

    private int value;
    private static Map map = new HashMap<>();

    private XZ_GROUP_PERMISSION(int value) {
        this.value = value;
    }

    /**
     * valueOf(101) gives SAFETY; a gap such as 102 gives null.
     */
    public static XZ_GROUP_PERMISSION valueOf(int pageType) {
        return (XZ_GROUP_PERMISSION) map.get(pageType);
    }

    public int getValue() {
        return value;
    }

    static {
        for (XZ_GROUP_PERMISSION pageType : XZ_GROUP_PERMISSION.values()) {
            map.put(pageType.value, pageType);
        }
    }
}
