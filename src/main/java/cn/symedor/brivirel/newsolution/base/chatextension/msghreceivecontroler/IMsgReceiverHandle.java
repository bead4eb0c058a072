/*
 * One step in handling an incoming chat message and its parsed extension bean; returning false
 * stops the chain in NewMessageHandleFactory.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;

import com.hyphenate.chat.EMMessage;

public interface IMsgReceiverHandle {
    boolean handleMsg(EMMessage emMessage,MessageExtBean messageExtBean);
}
