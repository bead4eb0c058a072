/*
 * Lists service processing categories with integer codes spaced by ten and maps a code back to its
 * constant through a table built at class load.
 */
package com.welvotor.mmlib.hydra.common;

import java.util.HashMap;
import java.util.Map;

/**
 * descripton:
 * 服务处理类型 <p/>
 */
public enum ProcessType {
    DEFAULT(0),
    SEND_MESSAGE(10),
    PULL_MESSAGE(20),
    QUERY_MESSAGE(30),
    CLIENT_MANAGE(40),
    INNER_BROKER(50),
    CONSUMER_OFFSET(60),;

    private static Map<Integer, ProcessType> map = new HashMap<Integer, ProcessType>();

    static {
        for (ProcessType code : ProcessType.values()) {
            map.put(code.value, code);
        }
    }

    private int value;

    ProcessType(int value) {
        this.value = value;
    }

    /**
     * Only exact codes match: valueOf(20) gives PULL_MESSAGE, while valueOf(25) gives null.
     */
    public static ProcessType valueOf(int value) {
        return map.get(value);
    }

    public int getValue() {
        return value;
    }
}
