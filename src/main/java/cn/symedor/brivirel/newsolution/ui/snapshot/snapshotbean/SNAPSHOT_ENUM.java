/*
 * Maps each snapshot module to a fixed integer code and back; the static block fills the lookup
 * map from every constant once the class loads.
 */
package cn.symedor.brivirel.newsolution.ui.snapshot.snapshotbean;

import java.util.HashMap;
import java.util.Map;

public enum SNAPSHOT_ENUM {
    QUALITY(0), SAFETY(1), CONSPROGRESS(2), LOG(3), DEVICE_MANAGE(4), APPROVAL(5), MUSTARRIVE(6), NOTICE(7), WORKREPORT(8);
    private int value = 0;
    SNAPSHOT_ENUM(int value){
        this.value = value;
    }

    private static Map map = new HashMap<>();

    static {
        for (SNAPSHOT_ENUM pageType : SNAPSHOT_ENUM.values()) {
            map.put(pageType.value, pageType);
        }
    }

    /**
     * Returns null for a code with no constant, such as 9; this int overload sits beside the
     * built-in valueOf(String).
     */
    public static SNAPSHOT_ENUM valueOf(int pageType) {
        return (SNAPSHOT_ENUM) map.get(pageType);
    }

    

    public int getValue() {
        return value;
    }

}
