/*
 * For business types 1 and 2, passes the message type to BusinessTextHelper.isNeedSendACK and
 * drops the boolean it returns; other business types do nothing. handleMsg returns true for every
 * message.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;

import com.hyphenate.chat.EMMessage;

public class NeedSendACKMsgHandle implements IMsgReceiverHandle {

    @Override
    public boolean handleMsg(EMMessage message, MessageExtBean extBean) {
        // Case 1 falls through into case 2, so both types take the same single call.
        switch (extBean.getBusinessType()){
            case 1:   //手机消息
            case 2:   //最新版本的临时业务会话
                BusinessTextHelper.isNeedSendACK(extBean.getMessageType());
                break;
            default:
                break;
        }

        return true;
    }



}
