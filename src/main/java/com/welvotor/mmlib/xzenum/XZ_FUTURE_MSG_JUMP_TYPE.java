/*
 * Jump behaviour codes for a message: a custom button, the whole carousel item, or no jump. Gson
 * uses the code strings, and valueOf(int) maps a code back to its constant.
 */
package com.welvotor.mmlib.xzenum;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum XZ_FUTURE_MSG_JUMP_TYPE {
    @SerializedName("1")
    BTN(1),//自定义按钮跳转

    @SerializedName("2")
    OVERALL(2),//消息轮播图整体跳转

    @SerializedName("3")
    NONE(3);//不跳转

    private int value;
    private static Map map = new HashMap<>();

    private XZ_FUTURE_MSG_JUMP_TYPE(int value) {
        this.value = value;
    }

    /**
     * valueOf(3) gives NONE, which is a real constant, while an unmapped code such as 0 gives
     * null.
     */
    public static XZ_FUTURE_MSG_JUMP_TYPE valueOf(int pageType) {
        return (XZ_FUTURE_MSG_JUMP_TYPE) map.get(pageType);
    }

    public int getValue() {
        return value;
    }

    static {
        for (XZ_FUTURE_MSG_JUMP_TYPE pageType : XZ_FUTURE_MSG_JUMP_TYPE.values()) {
            map.put(pageType.value, pageType);
        }
    }
}
