/*
 * Callback with one method that receives the recalled XZMessage.
 */
package cn.symedor.brivirel.msguikit.helper.listener;

import cn.symedor.brivirel.msguikit.bean.XZMessage;

public interface IReceiveRecallMessageListener {
    void receiveRecallMessage(XZMessage message);
}
