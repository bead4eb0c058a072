/*
 * Connection ways with short codes OFFLINE 1, mobile 2 and WIFI 3; a static map filled at class
 * load turns a code back into its constant.
 */
package com.welvotor.mmlib.hydra.utils.netcheck;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前连入网络方式
 *
 */
public enum NetWay {
    //离线
    OFFLINE((short) 1),
    //移动网络
    WWLAN2G3G4G5G((short) 2),
    //wifi网络
    WIFI((short) 3);

    private short value;
    private static Map map = new HashMap();

    static {
        for (NetWay netWay : NetWay.values()) {
            map.put(netWay.value, netWay);
        }
    }

    NetWay(short value) {
        this.value = value;
    }

    /**
     * The short is boxed to Short, matching the stored keys, and an unknown code returns null.
     */
    public static NetWay valueOf(short num) {
        return (NetWay) map.get(num);
    }

    public short getValue() {
        return value;
    }
}
