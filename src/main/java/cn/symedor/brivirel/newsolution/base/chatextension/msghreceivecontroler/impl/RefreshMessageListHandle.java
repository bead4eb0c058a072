/*
 * Adds chosen system messages to the conversation list. handleMsg first asks BusinessTextHelper
 * whether the type refreshes the list. isNeedFreshMessageList then drops four types when they come
 * from id "10000". Each remaining bean is turned to JSON, Base64-encoded into the messageBody
 * attribute of a new text message addressed to "9980", and passed in a one-element list to
 * MessageListManager. handleMsg always returns true.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.easeui.utils.Base64Utils;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;

import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.GsonUtils;

import java.util.ArrayList;

/**
 * Description:     触发消息会话列表
 */
public class RefreshMessageListHandle implements IMsgReceiverHandle {

    @Override
    public boolean handleMsg(EMMessage message, MessageExtBean bean) {
        if (BusinessTextHelper.isNeedRefreshMsgList(bean.getMessageType())) {
            if (isNeedFreshMessageList(bean)){ //是否需要刷新会话列表
                // 1.创建会话消息EMMessage，把对应bean放入到attribute中
                EMMessage msg = EMMessage.createTxtSendMessage("文件小助手消息","9980");
                // The bean travels as Base64 of its JSON, so the list manager has to decode and
                // parse this attribute to rebuild it.
                msg.setAttribute("messageBody", Base64Utils.encode(GsonUtils.toJson(bean)));
                // 2.将该条消息存储到会话列表中
                ArrayList<EMMessage> msgList = new ArrayList<>();
                msgList.add(msg);
                MessageListManager.getInstance().updateMsgListWithReceiveMessages(msgList);
            }
        }
        return true;
    }

    private boolean isNeedFreshMessageList(MessageExtBean messageExtBean){ //是否需要刷新消息列表
        switch (messageExtBean.getMessageType()){// 当消息类型为2003、2004、2008、3002时，判断fromID，当ID等于10000，不刷新会话列表；当ID不等于10000，刷新会话列表
            case 2003:// 转让群管理员
            case 2004:// 解散工作群
            case 2008:// 删除文件
            case 3002:// 同意好友验证信息
                // For example, type 2004 from "10000" returns false, while type 2004 from "20000"
                // leaves the switch and returns true. Every other type returns true without
                // checking the sender.
                if (messageExtBean.getFromID().equals("10000")){
                    return false;
                }
        }
        return true;
    }
}
