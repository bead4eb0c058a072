package cn.symedor.brivirel.easeui.bean.submsgbean;

import java.util.HashMap;
import java.util.Map;

/**
 * The module a file message came from (its modelType), which decides the icon and title of the file item.
 */
public enum XZ_MODULE_TYPE {
    XZ_MODULE_TYPE_COMMON(0),
    XZ_MODULE_TYPE_APPROVAL(1),
    XZ_MODULE_TYPE_LOG(2),
    XZ_MODULE_TYPE_QUALITY(3),
    XZ_MODULE_TYPE_SAFE(4),
    XZ_MODULE_TYPE_QUALITY_SAFE(5),
    XZ_MODULE_TYPE_PROGRESS(6),
    XZ_MODULE_TYPE_NOTICE(7),
    XZ_MODULE_TYPE_REPORT(8),
    XZ_MODULE_TYPE_DEVICE(9),
    XZ_MODULE_TYPE_PLANING(10),
    XZ_MODULE_TYPE_MUST_ARRIVE(11),
    XZ_MODULE_TYPE_ATTENDANCE(12),
    XZ_MODULE_TYPE_NEW_APPROVAL(13),
    XZ_MODULE_TYPE_NEW_LOG(14),
    XZ_MODULE_TYPE_NEW_QUALITY(15),
    XZ_MODULE_TYPE_NEW_SAFE(16);

    private static final Map<Integer, XZ_MODULE_TYPE> map = new HashMap<>();

    static {
        for (XZ_MODULE_TYPE type : XZ_MODULE_TYPE.values()) {
            map.put(type.value, type);
        }
    }

    private final int value;

    XZ_MODULE_TYPE(int value) {
        this.value = value;
    }

    /** The module of a code; an unknown code counts as a common file. */
    public static XZ_MODULE_TYPE valueOf(int value) {
        XZ_MODULE_TYPE type = map.get(value);
        return type == null ? XZ_MODULE_TYPE_COMMON : type;
    }
}
