/*
 * Mutable holder for one connection's settings: server address and port, client ID and password,
 * send timeout and a main-thread callback flag. Values are set through setters and read through
 * getters.
 */
package com.welvotor.mmlib.hydra;

/**
 *  项目的配置参数....
 *  会暴露一些接数诸如:超时,连接地址等...
 */
public class HydraConfig {
    /** 服务地址 */
    private String serverAdd;

    /** 端口 */
    private Integer port;

    /** 发送超时时间 */
    private long sendTimeOutMs;

    /** 客户ID */
    private String clientID;

    /** 回调时是否在主线程 **/
    private boolean callBackOnMainThread = false;

    /** 认证信息 */
    private String password;

    /** 发消息超时时间 */
    public static long SENDMESSAGE_TIMEOUT = 10 * 1000;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    /**
     * Joins address and port with a colon. For example, address "host" and port 9000 give
     * "host:9000"; an unset port prints as "null".
     */
    public String makeSerAddr() {
        return this.serverAdd +":"+this.port;
    }

    public String getServerAdd() {
        return serverAdd;
    }

    public void setServerAdd(String serverAdd) {
        this.serverAdd = serverAdd;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public long getSendTimeOutMs() {
        return sendTimeOutMs;
    }

    public void setSendTimeOutMs(long sendTimeOutMs) {
        this.sendTimeOutMs = sendTimeOutMs;
    }

    public boolean isCallBackOnMainThread() {
        return callBackOnMainThread;
    }

    public void setCallBackOnMainThread(boolean callBackOnMainThread) {
        this.callBackOnMainThread = callBackOnMainThread;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        // The password is left out of this text, which the manager logs when it builds a config.
        return "HydraConfig{" +
                "serverAdd='" + serverAdd + '\'' +
                ", port=" + port +
                ", sendTimeOutMs=" + sendTimeOutMs +
                ", clientID='" + clientID + '\'' +
                ", callBackOnMainThread=" + callBackOnMainThread +
                '}';
    }
}
