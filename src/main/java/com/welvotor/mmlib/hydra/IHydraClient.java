/*
 * Contract for one connection to the Hydra server: configure it with start, connect and register
 * with syncContactAndRegServer, send messages, report events to an added IHydraInfoCallback, and
 * close it with shutdown.
 */
package com.welvotor.mmlib.hydra;

import com.welvotor.mmlib.hydra.common.submsg.SendMsgResult;

/**
 * Client 接口
 */
public interface IHydraClient {

    /**
     * The manager calls this on each new client before syncContactAndRegServer.
     */
    void start(HydraConfig config);

    void shutdown();

    /**
     * 注册client到 Hyda服务器
     */
    boolean syncContactAndRegServer();

    /**
     * 异步发送set操作. 对于set来说...返回的bean采用callBack的方式进行返回
     */
    void sendMsgAsyncWithCallBack(final String localMsgID, final String text, final IHydraMsgCallback callBack);

    /**
     * 同步发送.... 客户端采用同步方式
     */
    SendMsgResult sendMsgSync(String localMsgID, String text);


    void addMsgLister(IHydraInfoCallback callback);

}
