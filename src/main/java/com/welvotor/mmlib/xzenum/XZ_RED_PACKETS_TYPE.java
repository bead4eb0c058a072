/*
 * Red packet types with codes 1 to 3. Each constant stores its code, Gson uses the code strings,
 * and valueOf(int) returns the constant for a code from a static map.
 */
package com.welvotor.mmlib.xzenum;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum XZ_RED_PACKETS_TYPE {
    @SerializedName("1")
    PERSONAL(1),//个人（二维码）
    @SerializedName("2")
    TEAM(2),//整群
    @SerializedName("3")
    PERSONOFGROUP(3);//群人员


    private int value;
    private static Map map = new HashMap<>();

    private XZ_RED_PACKETS_TYPE(int value) {
        this.value = value;
    }

    /**
     * valueOf(2) gives TEAM; codes outside 1 to 3 give null.
     */
    public static XZ_RED_PACKETS_TYPE valueOf(int status) {
        return (XZ_RED_PACKETS_TYPE) map.get(status);
    }

    public int getValue() {
        return value;
    }

    static {
        for (XZ_RED_PACKETS_TYPE status : XZ_RED_PACKETS_TYPE.values()) {
            map.put(status.value, status);
        }
    }
}
