/*
 * Callback that receives a message's extension data once sending finishes.
 */
package cn.symedor.brivirel.easeui.utils;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;

public interface OnMsgSentCallback {
    void onMsgSendFinished(MessageExtBean messageExtBean);
}
