/*
 * Names the serialization formats by a one-byte code and maps a code back to its constant,
 * returning null for any code other than 0, 1 and 2.
 */
package com.welvotor.mmlib.hydra.common;

import java.util.HashMap;
import java.util.Map;

/**
 * descripton:
 * 序列化类型 <p/>
 */
public enum SerializeType {
    BYTE((byte) 0),
    JSON((byte) 1),
    OHTHER((byte) 2),
    ;
    private static Map<Byte, SerializeType> map = new HashMap<Byte, SerializeType>();

    static {
        for (SerializeType code : SerializeType.values()) {
            map.put(code.value, code);
        }
    }

    private byte value;

    SerializeType(byte value) {
        this.value = value;
    }

    public static SerializeType valueOf(byte value) {
        return map.get(value);
    }

    public byte getValue() {
        return value;
    }
}
