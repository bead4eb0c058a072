/*
 * Authentication status enum in which each constant carries an int code. Gson reads and writes the
 * constants as the code strings, and valueOf(int) turns a code back into its constant through a
 * static map.
 */
package com.welvotor.mmlib.xzenum;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum XZ_AUTH_STATUS {
    @SerializedName("0")
    UN_AUTH(0),

    @SerializedName("1")
    WAIT_CHECKED(1),

    @SerializedName("2")
    AUTH_FAILED(2),

    @SerializedName("3")
    AUTH(3);


    private int value;
    private static Map map = new HashMap<>();

    XZ_AUTH_STATUS(int value) {
        this.value = value;
    }

    /**
     * Overloads the built-in valueOf(String), and an int argument picks this one. Unknown codes
     * return null: valueOf(3) gives AUTH, and valueOf(4) gives null.
     */
    public static XZ_AUTH_STATUS valueOf(int value) {
        return (XZ_AUTH_STATUS) map.get(value);
    }

    public int getValue() {
        return value;
    }

    static {
        // The map is filled here and not in the constructor, because the constants are built
        // before the static map field is assigned.
        for (XZ_AUTH_STATUS authStatus : XZ_AUTH_STATUS.values()) {
            map.put(authStatus.value, authStatus);
        }
    }
}
