/*
 * Wraps a Hyphenate EMMessage together with its parsed extension bean and caches values read from
 * them: session ID and business type, timestamp, message ID, and whether the current user sent it.
 * All values are derived in the constructor. The setters overwrite these cached values without
 * touching either wrapped bean. isTheSame compares two wrappers by message ID only.
 */
package cn.symedor.brivirel.msguikit.bean;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.msguikit.common.XZMsgDirectionEnum;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;

import java.io.Serializable;

/**
 * 描述：会话消息的数据bean，独立封装除了环信定义的消息体
 *
 */
public class XZMessage implements Serializable{
    private EMMessage emMsgBean;
    private MessageExtBean xzMsgBean;
    private String sessionId;
    private XZ_MSG_BTYPE sessionType;
    private String msgID;
    private long messageTime;
    private boolean isSender;
    private boolean shouldShowReadLabel;
    private XZMsgDirectionEnum direction;


    /**
     * The extension bean is parsed first because session ID, type and timestamp come from it; only
     * the message ID is read directly from the EMMessage.
     */
    public XZMessage(EMMessage emMsgBean){
        // The login client ID is turned into a string so it can be compared with the sender ID
        // stored in the extension.
        String nowLoginID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        xzMsgBean = MessageExtBean.fetchMsgExtBean(emMsgBean);
        this.emMsgBean = emMsgBean;
        this.sessionId = xzMsgBean.getConversation();
        this.sessionType = XZ_MSG_BTYPE.valueOf(xzMsgBean.getBusinessType());
        this.messageTime = xzMsgBean.getTimestamp();
        this.msgID = emMsgBean.getMsgId();
        // Outgoing messages get the read label, while incoming ones keep both flags at their
        // default of false.
        if(xzMsgBean.getFromID().equals(nowLoginID)){
            isSender = true;
            shouldShowReadLabel = true;
        }
        // Direction repeats the sender test: a sender ID equal to the login ID gives Out and
        // anything else gives In, so sender 42 with login 42 yields Out.
        direction = String.valueOf(UserInstance.getInstance().getNowLoginClientID())
                .equals(xzMsgBean.getFromID()) ? XZMsgDirectionEnum.Out : XZMsgDirectionEnum.In;
    }

    public MessageExtBean getXzMsgBean() {
        return xzMsgBean;
    }

    public void setXzMsgBean(MessageExtBean xzMsgBean) {
        this.xzMsgBean = xzMsgBean;
    }

    public EMMessage getEmMsgBean() {
        return emMsgBean;
    }

    public void setEmMsgBean(EMMessage emMsgBean) {
        this.emMsgBean = emMsgBean;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public boolean isSender() {
        return this.isSender;
    }

    public void setSender(boolean sender) {
        this.isSender = sender;
    }

    public boolean isShouldShowReadLabel() {
        return shouldShowReadLabel;
    }

    public void setShouldShowReadLabel(boolean shouldShowReadLabel) {
        this.shouldShowReadLabel = shouldShowReadLabel;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public XZ_MSG_BTYPE getSessionType() {
        return sessionType;
    }

    public void setSessionType(XZ_MSG_BTYPE sessionType) {
        this.sessionType = sessionType;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public XZMsgDirectionEnum getDirection() {
        return direction;
    }

    public void setDirection(XZMsgDirectionEnum direction) {
        this.direction = direction;
    }

    public boolean isTheSame(XZMessage message){
        // A null argument yields false, and any other argument is compared only by message ID.
        if(message==null && !(message instanceof XZMessage)){
            return false;
        }
        // Two wrappers of the same SDK message still match even if timestamps or flags were
        // changed through setters.
        return this.msgID.equals(message.getMsgID());
    }
}
