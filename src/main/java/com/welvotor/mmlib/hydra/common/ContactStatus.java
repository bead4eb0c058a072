package com.welvotor.mmlib.hydra.common;

import java.util.HashMap;
import java.util.Map;

/**
 * descripton: 接触状态 <p/>
 * 1, prepare: remoting created, ready to connect to server,at this time, will recv not AddSlot msg
 * 2, contacting: send request to queue service success
 * 3  contacted: already has slot in service
 * 4  offline: send shutDown msg success
 */
public enum ContactStatus {
    PREPARE(0),
    CONTACTING(1),
    CONTACTED(2),
    OFFLINE(3);

    /**
     * Built once from values(); valueOf returns null for an int with no matching constant.
     */
    private static Map<Integer, ContactStatus> map = new HashMap<Integer, ContactStatus>();

    static {
        for (ContactStatus code : ContactStatus.values()) {
            map.put(code.value, code);
        }
    }

    private int value;

    ContactStatus(int value) {
        this.value = value;
    }

    /**
     * Overloads the enum's own valueOf(String). An unknown code yields null, not an exception.
     */
    public static ContactStatus valueOf(int value) {
        return map.get(value);
    }

    public int getValue() {
        return value;
    }
}
