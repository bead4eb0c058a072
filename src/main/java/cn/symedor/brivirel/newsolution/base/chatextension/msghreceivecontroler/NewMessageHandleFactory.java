/*
 * Runs each incoming message through a fixed, ordered chain of eleven receiver handlers. The
 * handlers live in one lazily created, process-wide instance. The constructor fills the chain
 * once. handleMsg then walks it front to back and stops at the first handler that returns false,
 * so a handler's position decides which later handlers still see the message. The handlers share
 * no state through this class; each one gets the same message and bean.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl.DeletConversationMsgHandle;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl.MustArriveMessageHandle;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl.NeedSendACKMsgHandle;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl.OrgStrMsgHandle;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl.PostNotificationHandle;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl.ReCallMsgHandle;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl.RedPacketsMsgHandle;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl.RefreshCacheHandle;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl.RefreshVerifyListHandle;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl.SetMsgRemarkHandle;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl.SystemLogHandle;

import com.hyphenate.chat.EMMessage;

import java.util.LinkedList;

public class NewMessageHandleFactory {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * factory with its handler list already filled.
     */
    private static volatile NewMessageHandleFactory instance;
    /**
     * Insertion order is run order. The list is filled only in the constructor and never changed
     * afterwards, so iterating it needs no lock.
     */
    private LinkedList<IMsgReceiverHandle> handleList =new LinkedList<IMsgReceiverHandle>();

    /**
     * The check outside the lock skips locking once the instance exists. The check inside the lock
     * keeps two racing threads from each building their own chain.
     */
    public static NewMessageHandleFactory getInstance() {
        if (instance == null) {
            synchronized(NewMessageHandleFactory.class) {
                if (instance == null) {
                    instance = new NewMessageHandleFactory();
                }
            }
        }
        return instance;
    }

    private NewMessageHandleFactory() {
        initNewMessageHandleFactory();
    }

    /**
     * The chain is built only here, once per process, because the constructor is private and
     * called only from getInstance.
     */
    private void initNewMessageHandleFactory(){
        IMsgReceiverHandle mustArriveHandle =new MustArriveMessageHandle();
        IMsgReceiverHandle refreshCacheHandle =new RefreshCacheHandle();
        IMsgReceiverHandle systemLogHandle=new SystemLogHandle();
        IMsgReceiverHandle redPacketsHandle=new RedPacketsMsgHandle();
        IMsgReceiverHandle reCallHandle=new ReCallMsgHandle();
        IMsgReceiverHandle setMsgRemarkHandle=new SetMsgRemarkHandle();
        IMsgReceiverHandle needSendACKHandle =new NeedSendACKMsgHandle();
        IMsgReceiverHandle postNotificationHandle=new PostNotificationHandle();
        IMsgReceiverHandle deletConversationHandle =new DeletConversationMsgHandle();
        IMsgReceiverHandle orgStrHandle =new OrgStrMsgHandle();
        IMsgReceiverHandle refreshVerifyListHandle =new RefreshVerifyListHandle();
        // Must-arrive handling is added first. A false from it, for example on a card message,
        // keeps all ten later handlers from running.
        handleList.add(mustArriveHandle);
        handleList.add(refreshCacheHandle);
        handleList.add(systemLogHandle);
        handleList.add(redPacketsHandle);
        handleList.add(reCallHandle);
        handleList.add(setMsgRemarkHandle);
        handleList.add(needSendACKHandle);
        handleList.add(postNotificationHandle);
        handleList.add(deletConversationHandle);
        handleList.add(orgStrHandle);
        handleList.add(refreshVerifyListHandle);
    }

    /**
     * Returns true only if every handler returns true. For example, if the third handler returns
     * false, handlers four to eleven never see the message.
     */
    public boolean handleMsg(EMMessage emMessage,MessageExtBean messageExtBean){
        for (IMsgReceiverHandle item:handleList) {
            if (!item.handleMsg(emMessage,messageExtBean)){
                return false;
            }
        }
        return true;
    }

}
