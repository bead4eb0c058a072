package com.welvotor.mmlib.xzenum;

import java.util.HashMap;
import java.util.Map;

//H5具体页面类型
public enum XZ_H5_MODULE_PAGE_TYPE {
    /**
     * Values currently match ordinals 0 to 22, but lookup uses the value field, so new constants
     * need unique values.
     */
    Main(0),//主页面
    Preview(1),//项目预览
    Detail(2),//详情
    Trouble(3),//危险源
    Creat(4),//创建
    ApplyList(5),//申请列表
    Statistics(6),//统计详情
    ReportHome(7),//主页面
    List(8),//列表
    ClassifyDetail(9),//分类详情
    ProblemDetail(10),//问题整改详情
    Video(11),//视频
    Item(12),//单位月计划
    SubItem(13),//分部分项月计划
    Plan(14),//施工计划
    GroupLevel(15),//群等级
    PayRecords(16),//充值记录
    FunList(17),//群权益
    FunLevelDes(18),//等级描述
    FunLevelList(19),//被赋权限的群列表
    Attesting(20),//审核中
    AttestDone(21),//审核成功
    AttestedFail(22);//审核失败

    private int value;
    private static Map map = new HashMap<>();

    private XZ_H5_MODULE_PAGE_TYPE(int value) {
        this.value = value;
    }

    public static XZ_H5_MODULE_PAGE_TYPE valueOf(int pageType) {
        // Null for numbers with no constant.
        return (XZ_H5_MODULE_PAGE_TYPE) map.get(pageType);
    }

    public int getValue() {
        return value;
    }

    static {
        for (XZ_H5_MODULE_PAGE_TYPE pageType : XZ_H5_MODULE_PAGE_TYPE.values()) {
            // Runs after all constants exist; the map is null during construction.
            map.put(pageType.value, pageType);
        }
    }
}
