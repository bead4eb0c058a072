package cn.symedor.brivirel.msguikit.helper.listener;

import cn.symedor.brivirel.msguikit.bean.XZMessage;

/**
 * 消息转发监听
 */
public interface IXZMessageForwardListener {

    /**
     * 消息转发进度
     *
     * @param xzMessage
     * @param progress
     * @param messageID
     */
    void messageForwardProgress(final XZMessage xzMessage, int progress, String messageID);

    /**
     * 消息转发结果
     *
     * @param isSuccess
     * @param xzMessage
     * @param notifyHandler
     */
    void messageForwardResult(boolean isSuccess, XZMessage xzMessage, int notifyHandler);
}
