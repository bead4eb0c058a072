/*
 * Names four message categories with codes 0 to 3. valueOf(int) finds a constant by its code
 * through a static map built at class load, and returns null for any other code, e.g. 4.
 */
package com.welvotor.mmlib.hydra.enumdefine;

import java.util.HashMap;
import java.util.Map;

public enum XZ_MSG_BTYPE {

    Single(0),
    Group(1),
    SubGroup(2),
    System(3);
    private static Map map = new HashMap();

    static {
        for (XZ_MSG_BTYPE pageType : XZ_MSG_BTYPE.values()) {
            map.put(pageType.value, pageType);
        }
    }

    ;
    private int value;

    private XZ_MSG_BTYPE(int value) {
        this.value = value;
    }

    public static XZ_MSG_BTYPE valueOf(int pageType) {
        return (XZ_MSG_BTYPE) map.get(pageType);
    }

    public int getValue() {
        return value;
    }
}
