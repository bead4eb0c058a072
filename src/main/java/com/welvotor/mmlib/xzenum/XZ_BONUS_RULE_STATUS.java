/*
 * Bonus rule status codes, including the negative codes -2 and -1. Each constant holds its code,
 * Gson uses the code strings, and valueOf(int) looks a code up in a static map built once after
 * the constants exist.
 */
package com.welvotor.mmlib.xzenum;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum XZ_BONUS_RULE_STATUS {
    @SerializedName("-2")
    REMOVED(-2),//已删除

    @SerializedName("-1")
    FINISH(-1),//已结束

    @SerializedName("0")
    WAIT_CHECK(0),//待审核

    @SerializedName("1")
    WAIT_APPLY(1),//已驳回

    @SerializedName("2")
    APPLY(2),//已生效

    @SerializedName("3")
    CANCEL(3);//已取消

    private int value;
    private static Map map = new HashMap<>();

    private XZ_BONUS_RULE_STATUS(int value) {
        this.value = value;
    }

    /**
     * For example, valueOf(-1) gives FINISH, and a code with no constant, such as 4, gives null.
     */
    public static XZ_BONUS_RULE_STATUS valueOf(int pageType) {
        return (XZ_BONUS_RULE_STATUS) map.get(pageType);
    }

    public int getValue() {
        return value;
    }

    static {
        for (XZ_BONUS_RULE_STATUS pageType : XZ_BONUS_RULE_STATUS.values()) {
            map.put(pageType.value, pageType);
        }
    }
}
