/*
 * Lifecycle and messaging contract that HydraClientManage implements: init comes first, then start
 * and shutdown, with destory last; sending and listener registration sit alongside.
 */
package com.welvotor.mmlib.hydra;

import com.welvotor.mmlib.hydra.common.submsg.SendMsgResult;

/**
 * client管理接口
 */
public interface IHydraClientManage {

    void init();

    void reset();

    /**
     * Needs a prior init; the implementation ignores repeated starts with no shutdown between
     * them.
     */
    void start();

    void shutdown();

    /**
     * The implementation stops its executor here, so it cannot run connection work again.
     */
    void destory();

    void sendMsgAsyncWithCallBack(final String localMsgID, final String text,
                                  final IHydraMsgCallback callBack);

    SendMsgResult sendMsgSync(String localMsgID, String text);

    void addListener(HydraClientManage.ReceiveAckMsgListener listener);

    void addStatusListener(HydraClientManage.HyclientStatusCallBack hyclientStatusCallBack);

    void removeStatusListener(HydraClientManage.HyclientStatusCallBack hyclientStatusCallBack);
}
