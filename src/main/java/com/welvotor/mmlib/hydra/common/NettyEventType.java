package com.welvotor.mmlib.hydra.common;

public enum NettyEventType {
    /**
     * These are connection lifecycle events. EXCEPTION is separate from CLOSE.
     */
    CONNECT,   // 连接
    CLOSE,     // 关闭
    IDLE,      // 保持着 空闲状态
    EXCEPTION, // 连接出现异常
    ;
}
