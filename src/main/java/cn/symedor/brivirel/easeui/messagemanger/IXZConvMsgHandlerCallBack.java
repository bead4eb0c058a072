/*
 * Receives lists of wrapped messages already filtered to the registered conversation, one method
 * for new arrivals and one for read receipts.
 */
package cn.symedor.brivirel.easeui.messagemanger;

import cn.symedor.brivirel.msguikit.bean.XZMessage;

import java.util.ArrayList;

public interface IXZConvMsgHandlerCallBack {
    /**
     * 收到新消息
     *
     * @param msgList
     */
    void didReceiveNewMsg(ArrayList<XZMessage> msgList);

    /**
     * 收到已读回执
     *
     * @param msgList
     */
    void didReceiveMessagesRead(ArrayList<XZMessage> msgList);
}
