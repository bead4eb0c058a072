/*
 * Gives each message type an int code and turns codes back into constants through a static map
 * filled from values() in declaration order.
 */
package cn.symedor.brivirel.newsolution.comment.enumeration;

import java.util.HashMap;
import java.util.Map;

public enum XZ_MUSTARRIVE_TYPE {
    NORMAL_TEXT(1001),
    NORMAL_MSG_TEXT(1002),
    NORMAL_MSG_IMG(1003),
    NORMAL_MSG_VOICE(1004),
    /**
     * 公告类型
     */
    NORMAL_MSG_NOTICE(1005),

    /**
     * 日志类型
     */
    NORMAL_MSG_PROGRESS(1006),
    NORMAL_MSG_PROGRESS_BACKUP(1007),

    //质量检展示
    NORMAL_MSG_QUILTY(1008),
    NORMAL_MSG_DAILYRECORD(1009),
    NORMAL_MSG_DAILYRECORD_COMMENT(1010),
    NORMAL_MSG_CONSLOG(1011),
    /**
     * Shares 1011 with NORMAL_MSG_CONSLOG; the map is filled in declaration order, so this later
     * entry replaces it and valueOf(1011) returns NORMAL_MSG_CONSLOG_COMMENT.
     */
    NORMAL_MSG_CONSLOG_COMMENT(1011),
    NORMAL_MSG_DEVICEMANAGE(1012),
    /**
     * This entry likewise takes code 1012 in the map, so valueOf(1012) returns
     * NORMAL_MSG_DEVICEMANAGE_COMMENT.
     */
    NORMAL_MSG_DEVICEMANAGE_COMMENT(1012),
    //施工计划
    NORMAL_CONSTRUCTION_PLAN(1013),
    NORMAL_CONSTRUCTION_PLAN_ITEM(1014),
    NORMAL_CONSTRUCTION_PLAN_CREATE(1022),
    //会议约定
    NORMAL_MSG_MEETINGAPPOINTMENt(1015),
    //审批提醒
    NORMAL_MSG_APPROVAL(1016),
    //发送文件
    NORMAL_MSG_FILE_SEND(1017),
    NORMAL_MSG_FILE_SHARE(1018),
    //新增日志
    NORMAL_MSG_NEW_LOG(1019),
    NORMAL_MSG_NEW_QUALITY(1020),
    NORMAL_MSG_NEW_APPROVAL(1021),
    //工作群等级版本
    NORMAL_MSG_GROUP_LEVEL(1023),
    NORMAL_MSG_GROUP_FUNCTION(1024),
    //  定制化功能列表展示
    XZ_MUSTREACH_TYPE_FUN_LEVEL_LIST(1025),

    MUSTARRVIED_REQUEST_FUTURE(1026),
    //定位类型
    NORMAL_MSG_POSITION(1033);

    private static Map<Integer, XZ_MUSTARRIVE_TYPE> map = new HashMap<>();
    static {
        for (XZ_MUSTARRIVE_TYPE common : XZ_MUSTARRIVE_TYPE.values()) {
            map.put(common.value, common);
        }
    }




    private int value;
    XZ_MUSTARRIVE_TYPE(int value){
        this.value=value;
    }

    /**
     * A code with no constant, such as anything from 1027 to 1032, returns null instead of
     * throwing, unlike the built-in valueOf(String).
     */
    public static XZ_MUSTARRIVE_TYPE valueOf(int i) {
        return map.get(i);
    }

    public int getValue() {
        return this.value;
    }

}
