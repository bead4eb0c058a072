/*
 * Two reachability states with int codes, OFFLINE 1 and CONTACTED 2; a static map turns a stored
 * code back into its constant.
 */
package com.welvotor.mmlib.hydra.utils.netcheck;

import java.util.HashMap;
import java.util.Map;

public enum NetStatus {
    //离线
    OFFLINE(1),
    //可达
    CONTACTED(2);

    private int value;
    private static Map map = new HashMap();

    static {
        for (NetStatus netStatus : NetStatus.values()) {
            map.put(netStatus.value, netStatus);
        }
    }

    NetStatus(int value) {
        this.value = value;
    }

    /**
     * The int is boxed to Integer, matching the stored keys, and an unknown code returns null.
     */
    public static NetStatus valueOf(int num) {
        return (NetStatus) map.get(num);
    }

    public int getValue() {
        return value;
    }
}
