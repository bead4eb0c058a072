package com.welvotor.mmlib.hydra.common;

import java.util.HashMap;
import java.util.Map;

/**
 * descripton:
 * RPC 消息类型  <p/>
 */
public enum RPCMsgType {
    /**
     * 发送消息，3位
     */
    SEND_MESSAGE((short) 100),
    /**
     * Replies use the same hundreds digit as their request. 100 is a send, and 101 to 103 are its
     * outcomes.
     */
    SEND_MESSAGE_RESULT_OK_REP((short) 101),
    SEND_MESSAGE_RESULT_ERROR_REP((short) 102),
    SEND_MESSAGE_TOOMUCH_REP((short) 103),
    /***
     * 拉取消息 3位
     */
    PULL_MESSAGE((short) 200),
    /**
     * The 2xx range covers pulls and queries. Values 250 to 254 are history and consumer offset
     * operations.
     */
    VIEW_MESSAGE_BY_ID((short) 201),

    /**
     * 从队列服务，搜取历史消息
     */
    QUERY_MESSAGE((short) 250),
    QUERY_MESSAGE_HAVE_IN_PROGRESS((short) 251),
    QUERY_MESSAGE_SERVER_ERROR((short) 252),
    QUERY_CONSUMER_OFFSET((short) 253),
    UPDATE_CONSUMER_OFFSET((short) 254),
    /**
     * client 状态部分  3位
     */
    CLIENT_HEARTBEAT((short) 300),
    CLIENT_OFFLINE_NOTICE((short) 301),
    CLIENT_REGISTER((short) 302),
    /***
     * InnerBroker  内部Broker之间交互 3位
     */
    INNER_BROKER_MSG_BROKRE_FORWORD((short) 400),
    /***
     * InnerBroker    内部Broker之间交互 3位， slot 表示 队列服务器 server
     */
    INNER_BROKER_UPDATE_CLINET((short) 401),
    INNER_BROKER_UPDATE_GROUP((short) 402),
    INNER_BROKER_UPDATE_OK_REP((short) 403),// 更新成功
    /***
     *      InnerBroker内部状态 交互 3位
     *      [客户端] 例如PC app
     */
    INNER_BROKER_CLIENT_HEARTBEAT((short) 410),
    INNER_BROKER_CLIENT_OFFLINE_NOTICE((short) 411),
    INNER_BROKER_CLIENT_REGISTER((short) 412),
    /***
     * InnerBroker     内部Broker之间交互 3位
     * [分发服务中心] 例如 logic current
     * slot 是request  回到 队列服务
     * [队列服务中心],  slot  是 ackRequest,回给 Logic 注册者
     */
    INNER_BROKER_LOGIC_REQUEST_INIT_SLOT((short) 420),
    /**
     * Inner Broker
     * 3 位 Slot变化，由管理服务分配: 添加、移除、转移某个队列
     */
    INNER_BROKER_MANAGE_ADD_SLOT((short) 421),// 分配一个队列给指定 Logic
    INNER_BROKER_MANAGE_REMOVE_SLOT((short) 422),
    INNER_BROKER_MANAGE_TRASNSFER_SLOT((short) 423),
    INNER_BROKER_SYNC_CLIENT_OFFSET((short) 424),


    INNER_BROKER_LOGIC_PULL((short) 425),
    INNER_BROKER_LOGIC_PULL_NOTFOUND_REP((short) 426),
    INNER_BROKER_LOGIC_TANSFER_PULL((short) 427),

    ;

    private static Map<Short, RPCMsgType> map = new HashMap<Short, RPCMsgType>();

    static {
        for (RPCMsgType code : RPCMsgType.values()) {
            map.put(code.value, code);
        }
    }

    private short value;

    RPCMsgType(short value) {
        this.value = value;
    }

    /**
     * Shorts are boxed as map keys. An unknown code returns null.
     */
    public static RPCMsgType valueOf(short value) {
        return map.get(value);
    }

    public short getValue() {
        return value;
    }
}
