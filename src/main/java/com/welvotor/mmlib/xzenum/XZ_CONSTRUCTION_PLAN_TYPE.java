/*
 * Construction plan tag types with int codes 0 to 5. There are no SerializedName annotations, so
 * Gson uses the constant names, while valueOf(int) maps a code to its constant.
 */
package com.welvotor.mmlib.xzenum;

import java.util.HashMap;
import java.util.Map;

//施工计划标签类型
public enum XZ_CONSTRUCTION_PLAN_TYPE {
    ALL(0), //全部
    WEEK(1),//周计划
    MONTH(2),//月计划
    QUARTER(3), //季度计划
    YEAR(4),//年计划
    OTHER(5);// 自定义

    private int value;
    private static Map map = new HashMap<>();

    private XZ_CONSTRUCTION_PLAN_TYPE(int value) {
        this.value = value;
    }

    /**
     * valueOf(4) gives YEAR; an unmapped code gives null.
     */
    public static XZ_CONSTRUCTION_PLAN_TYPE valueOf(int status) {
        return (XZ_CONSTRUCTION_PLAN_TYPE) map.get(status);
    }

    public int getValue() {
        return value;
    }

    static {
        for (XZ_CONSTRUCTION_PLAN_TYPE status : XZ_CONSTRUCTION_PLAN_TYPE.values()) {
            map.put(status.value, status);
        }
    }
}
