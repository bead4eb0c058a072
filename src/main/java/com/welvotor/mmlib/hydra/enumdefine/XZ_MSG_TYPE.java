/*
 * Defines the numeric codes for message kinds, from client control messages such as heartbeat and
 * register to chat, group, admin and workflow notifications, and looks up a constant by its code
 * through a static map.
 */
package com.welvotor.mmlib.hydra.enumdefine;

import java.util.HashMap;
import java.util.Map;

/**
 * 定义消息类别
 */
public enum  XZ_MSG_TYPE {


    /**
     * Codes fall in bands that follow the name prefixes: client control uses 100 to 106, NORMAL_
     * starts at 1001, GROUP_ at 2001, SUBGROUP_ at 3001, ADMIN_ at 4001 and QULITY_ at 10001.
     * Declaration order need not follow code order; for example, WELCOME 8008 is declared before
     * MEMO_CREAT 8001.
     */
    MQ_BASE_TYPE_MAP(0),

    MQ_CLIENT_TEST(10),
    /**
     * 心跳包
     */
    MQ_CLIENT_HEARTBEAT(100),
    /**
     * 客户端注册消息
     */
    MQ_CLIENT_REGISTER(101),
    /**
     * 客户端被踢下线
     */
    MQ_CLINET_KICK_OFF(103),
    /**
     * 客户端注销
     */
    MQ_CLINET_LOG_OFF(104),
    /**
     * 客户端拉取消息
     */
    MQ_CLINET_PULL_MSG(105),

    /**
     * 服务器确认消息已送到
     */
    MQ_CLINET_SEND_MSG_REP(106),



    /**
     * 文本消息
     */
    NORMAL_TEXT(1001),
    NORMAL_VOICE(1002),
    NORMAL_IMAGE(1003),



    GROUP_ADD(2001),
    GROUP_PULL(2002),
    GROUP_EXIT(2003),
    GROUP_REMOVE(2004),
    GROUP_REJECT(2005),
    GROUP_DISSOLVE(2006),
    GROUP_APPLY(2007),
    GROUP_DISSOLVE_SUC(2008),
    GROUP_DISSOLVE_FAIL(2009),


    SUBGROUP_PULL(3001),
    SUBGROUP_EXIT(3002),
    SUBGROUP_REMOVE(3003),


    ADMIN_PASS(4001),
    ADMIN_APPOINT(4002),
    ADMIN_REVOKE(4003),
    ADMIN_APPLY(4004),
    ADMIN_TRANSFOR(4005),
    ADMIN_REJECT(4006),


    BAROMETER(5001),
    PROJECT_PROGRESS(5002),
    ANNOUNCEMENT(5003),
    CHECKIN(5004),
    PROJECT_PROGRESS_BACKUP(5005),
    AUDIT_SEND(7001),
    AUDIT_CC(7002),
    AUDIT_REJECT(7003),
    AUDIT_AGREE(7004),
    AUDIT_TRANSFOR(7005),
    AUDIT_COMMENT(7006),
    EVENT(8002),
    VISITING_CARD(8003),
    WELCOME(8008),
    MEMO_CREAT(8001),
    MEMO_SHARE(8004),
    MEME_ALERT(8005),
    MEME_SHARE_ALERT(8006),
    WELCOME_GROUP_ADMIN(8009),
    WELCOME_GROUP_USER(8010),







    CONTACT_APPLY(9003),
    CONTACT_REJECT(9004),
    CONTACT_PASS(9005),
    CONTACT_NEW_SING(9006),
    CONSCTRUNIONLOG_POST(9100), //施工日志
    CONSCTRUNIONLOG_COMMENT(9101),
    DADILYRECORD_POST(9200),  //日常记录
    DADILYRECORD_COMMENT(9201),
    MINTUNES_POST(9202),  //会议纪要
    MINTUNES_COMMENT(9203),
    MUSTARRVIED_POST(9300), //必到人员
    MUSTARRVIED_UPDATE(9301),
    MUSTARRVIED_COMMENT(9302),
    MEETING_POST(9303),  //会议预约
    MEETING_REMIND(9304),
    MEETING_UPDATE(9305),
    DEVICE_POST(9400),  //设备租赁
    DEVICE_COMMENT(9401),
    DEVICE_REMIND(9402),
    CONSTRUCTION_PLAN_POST(9500), //施工计划
    CONSTRUCTION_PLAN_ITEM(9501),
    CONSTRUCTION_PLAN_COMMENT(9502),


    QULITY_SEND(10001),
    QULITY_SEND_CC(10002),
    QULITY_REPLY(10003),
    QULITY_REJECT(10004),
    QULITY_AGREE(10005),
    QULITY_AGREE_CC(10006);



    /**
     * Keyed by each constant's code. Because HashMap.put replaces an existing key, a new constant
     * that reused a code would make valueOf return the later-declared one, and an unknown code
     * returns null. Look constants up by code and not by ordinal(), since the two differ.
     */
    private static Map map = new HashMap();

    static {
        for (XZ_MSG_TYPE pageType : XZ_MSG_TYPE.values()) {
            map.put(pageType.value, pageType);
        }
    }

    ;
    private int value;

    private XZ_MSG_TYPE(int value) {
        this.value = value;
    }

    public static XZ_MSG_TYPE valueOf(int pageType) {
        return (XZ_MSG_TYPE) map.get(pageType);
    }

    public int getValue() {
        return value;
    }
}
