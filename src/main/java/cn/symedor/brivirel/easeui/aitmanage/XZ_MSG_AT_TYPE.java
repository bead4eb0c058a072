/*
 * Maps the three @-mention kinds to the integer codes 0, 1 and 2 used in intents and stored
 * blocks, with a lookup from code back to constant.
 */
package cn.symedor.brivirel.easeui.aitmanage;

import java.util.HashMap;
import java.util.Map;

public enum XZ_MSG_AT_TYPE {
    XZ_MSG_AT_TYPE_Normal(0),
    XZ_MSG_AT_TYPE_One(1),
    XZ_MSG_AT_TYPE_All(2);

    private int value = 0;

    private XZ_MSG_AT_TYPE(int value) {
        this.value = value;
    }

    //按数值查找对应的类型
    public static XZ_MSG_AT_TYPE valueOf(int ErrorCode) {
        // Any code other than 0, 1 or 2 returns null. The int key is boxed to Integer, matching
        // the keys added below.
        return (XZ_MSG_AT_TYPE) map.get(ErrorCode);
    }

    private static Map map = new HashMap<>();

    static {
        for (XZ_MSG_AT_TYPE errCode : XZ_MSG_AT_TYPE.values()) {
            map.put(errCode.value, errCode);
        }
    }

    public int getValue() {
        return value;
    }
}
