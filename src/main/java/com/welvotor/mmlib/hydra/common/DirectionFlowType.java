/*
 * Maps the one-byte direction code of a command to a request or a response constant, using a
 * lookup table filled once when the enum loads.
 */
package com.welvotor.mmlib.hydra.common;

import java.util.HashMap;
import java.util.Map;

/**
 * descripton:
 * 发送方向流程类型 <p/>
 */
public enum DirectionFlowType {
    /**
     * 请求
     */
    REQUEST_COMMAND((byte) 1),
    /**
     * 返回
     */
    RESPONSE_COMMAND((byte) 2);

    private static Map<Byte, DirectionFlowType> map = new HashMap<Byte, DirectionFlowType>();

    static {
        for (DirectionFlowType code : DirectionFlowType.values()) {
            map.put(code.value, code);
        }
    }

    private byte value;

    DirectionFlowType(byte value) {
        this.value = value;
    }

    /**
     * Unlike the String-based valueOf, this returns null for unknown codes; valueOf((byte) 2)
     * gives RESPONSE_COMMAND.
     */
    public static DirectionFlowType valueOf(byte value) {
        return map.get(value);
    }

    public byte getValue() {
        return value;
    }
}
