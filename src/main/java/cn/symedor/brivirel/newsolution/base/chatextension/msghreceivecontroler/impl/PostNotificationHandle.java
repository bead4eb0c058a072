/*
 * When BusinessTextHelper.isNewGroupBizMsg accepts the message type, sends a new-group-message
 * broadcast carrying the sender's ID so that pages can refresh. Every message, matched or not,
 * returns true.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;
import cn.symedor.brivirel.newsolution.base.utils.BroadcastUtil;

import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.xlog.XLog;

public class PostNotificationHandle implements IMsgReceiverHandle {
    @Override
    public boolean handleMsg(EMMessage emMessage, MessageExtBean extBean) {
        if (BusinessTextHelper.isNewGroupBizMsg(extBean.getMessageType())) {
            XLog.i("工作消息发广播通知页面刷新");
            // The ID comes from the extension bean's getFromID, not from the EMMessage.
            BroadcastUtil.sendNewGroupMsgBroadcast(extBean.getFromID());
        }
        return true;
    }
}
