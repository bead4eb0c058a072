/*
 * Contract for a handler that loads conversations into a list callback, binds that callback,
 * processes arriving messages and deletes conversations; every operation can throw
 * XZMessageException.
 */
package cn.symedor.brivirel.newsolution.message.intl;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;

public interface IConversionMsgHanlde {

    void getAllConversion(IConversionListCallBack callBack) throws XZMessageException;

    void bindAdapt(IConversionListCallBack callBack) throws XZMessageException;

    //处理来的消息
    void newMsgArravied(MessageExtBean bean, boolean isNeedRefresh) throws XZMessageException;

    //删除一条会话
    void delConversion(ConversationItem item) throws XZMessageException;

}
