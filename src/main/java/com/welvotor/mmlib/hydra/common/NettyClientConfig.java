package com.welvotor.mmlib.hydra.common;

/**
 * Settings of the netty client: worker and callback threads, connect timeout, idle time and socket
 * buffers.
 */
public class NettyClientConfig {
    private int clientWorkerThreads = 4;
    private int clientCallbackExecutorThreads = Runtime.getRuntime().availableProcessors();
    private int connectTimeoutMillis = 3000;
    /**
     * 读写都空闲这么久（秒）后发出 IDLE 事件
     */
    private int clientChannelMaxIdleTimeSeconds = 120;
    private int clientSocketSndBufSize = 65535;
    private int clientSocketRcvBufSize = 65535;

    public int getClientWorkerThreads() {
        return clientWorkerThreads;
    }

    public int getClientCallbackExecutorThreads() {
        return clientCallbackExecutorThreads;
    }

    public int getConnectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public int getClientChannelMaxIdleTimeSeconds() {
        return clientChannelMaxIdleTimeSeconds;
    }

    public int getClientSocketSndBufSize() {
        return clientSocketSndBufSize;
    }

    public int getClientSocketRcvBufSize() {
        return clientSocketRcvBufSize;
    }
}
