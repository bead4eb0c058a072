/*
 * Names two job execution kinds, one-shot and repeating, each with an int code that Gson also
 * writes as its serialized string.
 */
package com.welvotor.mmlib.timer;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * 执行任务类型
 *
 */

public enum XZ_JOB_EXCUTE_TYPE {

    @SerializedName("1")
    ONCE(1),  // 单次执行
    @SerializedName("2")
    CYCLE(2);


    private int value = 0;

    private XZ_JOB_EXCUTE_TYPE(int value) {
        this.value = value;
    }

    private static Map map = new HashMap();

    public int getValue() {
        return value;
    }

    static {
        for (XZ_JOB_EXCUTE_TYPE pageType : XZ_JOB_EXCUTE_TYPE.values()) {
            map.put(pageType.value, pageType);
        }
    }

    /**
     * Looks up by int code and returns null for any other code, such as 3.
     */
    public static XZ_JOB_EXCUTE_TYPE valueOf(int pageType) {
        return (XZ_JOB_EXCUTE_TYPE) map.get(pageType);

    }

}
