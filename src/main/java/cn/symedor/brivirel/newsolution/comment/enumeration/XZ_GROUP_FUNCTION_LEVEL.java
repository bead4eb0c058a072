/*
 * Links the three group function levels to int codes 0 to 2. Gson reads and writes each level as
 * its string code through SerializedName, and a static map turns an int back into the constant.
 */
package cn.symedor.brivirel.newsolution.comment.enumeration;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作群功能等级：试用、高级、定制
 */
public enum XZ_GROUP_FUNCTION_LEVEL{

    @SerializedName("0")XZ_FUNCTION_LEVEL_TRY_OUT(0),
    @SerializedName("1")XZ_FUNCTION_LEVEL_ADVANCED(1),
    @SerializedName("2")XZ_FUNCTION_LEVEL_CUSTOM_MADE(2);

    /**
     * The static block runs after the constants exist, so every level is present in the map.
     */
    private static Map<Integer, XZ_GROUP_FUNCTION_LEVEL> map = new HashMap<>();
    static {
        for (XZ_GROUP_FUNCTION_LEVEL common : XZ_GROUP_FUNCTION_LEVEL.values()) {
            map.put(common.value, common);
        }
    }

    private int value;
    XZ_GROUP_FUNCTION_LEVEL(int value) {
        this.value = value;
    }
    /**
     * Overloads the built-in valueOf(String); an unknown int such as 3 returns null instead of
     * throwing.
     */
    public static XZ_GROUP_FUNCTION_LEVEL valueOf(int i) {
        return map.get(i);
    }

    public int getValue() {
        return this.value;
    }


}
