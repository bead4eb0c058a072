/*
 * Lists the two manage statuses with their integer codes and maps a code back to its constant,
 * returning null for an unknown code.
 */
package com.welvotor.mmlib.hydra.common;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum HyManageStatus {

    /**
     * With Gson the constant is written and read as the string "1" or "2", not as its name.
     */
    @SerializedName("1")
    CONTACTED(1),
    @SerializedName("2")
    SHUTDOWN(2);

    private static Map<Integer, HyManageStatus> map = new HashMap<Integer, HyManageStatus>();

    static {
        for (HyManageStatus code : HyManageStatus.values()) {
            map.put(code.value, code);
        }
    }

    private int value;

    HyManageStatus(int value) {
        this.value = value;
    }

    public static HyManageStatus valueOf(int value) {
        return map.get(value);
    }

    public int getValue() {
        return value;
    }
}
