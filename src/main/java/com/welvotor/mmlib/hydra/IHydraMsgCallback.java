/*
 * Receives an async send's result together with the sent text.
 */
package com.welvotor.mmlib.hydra;

import com.welvotor.mmlib.hydra.common.submsg.SendMsgResult;

/**
 * 对于异步Set操作回调接口
 */
public interface IHydraMsgCallback {

    void sendCallBack(final SendMsgResult result, String sendMsg);
}
