/*
 * Lists device types with their numeric codes and resolves a code back to its constant through a
 * map filled once when the enum class loads.
 */
package com.welvotor.mmlib.hydra.enumdefine;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * 定义设备类型
 */
public enum HY_CLIENT_DEVICE_TYPE {


    @SerializedName(value = "0")
    IOS(0),


    @SerializedName(value = "1")
    ANDROID(1),


    @SerializedName(value = "2")
    PC(2),


    @SerializedName(value = "3")
    WEB(3),


    @SerializedName(value = "5")
    UNKNOW(5),

    @SerializedName(value = "10")

    SERVER(10);


    private static Map map = new HashMap();

    static {
        for (HY_CLIENT_DEVICE_TYPE pageType : HY_CLIENT_DEVICE_TYPE.values()) {
            map.put(pageType.value, pageType);
        }
    }

    ;
    private int value;

    private HY_CLIENT_DEVICE_TYPE(int value) {
        this.value = value;
    }

    public static HY_CLIENT_DEVICE_TYPE valueOf(int pageType) {
        return (HY_CLIENT_DEVICE_TYPE) map.get(pageType);
    }

    public int getValue() {
        return value;
    }
}
