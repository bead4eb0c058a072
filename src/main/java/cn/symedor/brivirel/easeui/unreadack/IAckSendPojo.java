/*
 * Contract for a queued receipt: JSON body, localID and retry counter.
 */
package cn.symedor.brivirel.easeui.unreadack;

/**
 * 文件描述: 要发送的ACK消息
 *
 */
public interface IAckSendPojo {

    String loadMsgJsonStr();

    String loadLocalID();

    int loadRetryCount();

    void updateRetryCount();
}
