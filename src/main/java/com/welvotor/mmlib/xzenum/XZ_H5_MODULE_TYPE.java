/*
 * H5 module types with codes 0 to 14 in declaration order. Without SerializedName, Gson uses the
 * constant names, and valueOf(int) maps a code to its constant through a static map.
 */
package com.welvotor.mmlib.xzenum;

import java.util.HashMap;
import java.util.Map;

//H5具体模块类型
public enum XZ_H5_MODULE_TYPE {
    CONSTRUCTION_LOG(0), //施工日志
    QUALITY(1),//质量
    SAFETY(2),//安全
    APPLY(3),//申请
    ORGANIZATION(4),//组织架构
    SMART_REPORT(5),//智能报表
    PLAN(6),//施工计划
    DEVICE(7),//设备
    USERLEVEL(8),//会员等级
    HELPSYSTEM(9),//帮助系统
    SERVICENUMBER(10),//服务号
    PLANSTATISTICS(11),//计划统计
    BONUS(12),//红包
    LEVEL(13), //身份权限
    ATTEST(14);    //认证


    private int value;
    private static Map map = new HashMap<>();

    private XZ_H5_MODULE_TYPE(int value) {
        this.value = value;
    }

    /**
     * The lookup goes through the map and not the ordinal, so codes stay tied to their constants
     * whatever their order: valueOf(12) gives BONUS, and 15 gives null.
     */
    public static XZ_H5_MODULE_TYPE valueOf(int pageType) {
        return (XZ_H5_MODULE_TYPE) map.get(pageType);
    }

    public int getValue() {
        return value;
    }

    static {
        for (XZ_H5_MODULE_TYPE pageType : XZ_H5_MODULE_TYPE.values()) {
            map.put(pageType.value, pageType);
        }
    }
}
