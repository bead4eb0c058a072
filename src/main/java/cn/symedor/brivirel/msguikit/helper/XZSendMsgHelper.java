/*
 * Builds outgoing message payloads through a lazily created singleton.
 * configMsgModelWithMessageType fills a MessageExtBean with sender, target session, fixed client
 * fields and ids derived from an offset-adjusted timestamp. configReplyMsgContentWithMessageType
 * builds the reply block that quotes an existing message, adding mention data when an AitManager
 * reports a non-normal at type. clearSingleTon drops the instance, so the next getInstance builds
 * a fresh one.
 */
package cn.symedor.brivirel.msguikit.helper;

import cn.symedor.brivirel.UnionApplication;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.mmutils.Md5Utils;
import cn.symedor.brivirel.easeui.aitmanage.AitManager;
import cn.symedor.brivirel.easeui.aitmanage.XZ_MSG_AT_TYPE;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgReplyMsgBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMsgText;
import cn.symedor.brivirel.msguikit.bean.XZMessage;
import cn.symedor.brivirel.msguikit.bean.XZSession;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.hyphenate.chat.EMMessage;
import com.alrilin.shinelibrary.utils.DateUtils;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class XZSendMsgHelper {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static XZSendMsgHelper instance;

    public static void clearSingleTon(){
        instance = null;
    }

    public static XZSendMsgHelper getInstance(){
        // Checked outside and again inside the lock, so only early callers synchronize and just
        // one instance is created.
        if (instance == null){
            synchronized (XZSendMsgHelper.class){
                if (instance == null){
                    instance = new XZSendMsgHelper();
                }
            }
        }
        return instance;
    }

    public MessageExtBean configMsgModelWithMessageType(XZSession sessionModel, XZ_MSG_TYPE msgType, Object content) {
        // The local clock plus the "dTimeStamp" offset stored in preferences; this sum is both the
        // message timestamp and its messageID.
        long nowTimestamp = PreferencesUtils.getLong(UnionApplication.getContext(), "dTimeStamp") + DateUtils.getTimeInMillis();
        String fromID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        String fromName = UserInstance.getInstance().getNowUserName();
        String toID = sessionModel.getSessionId();
        // Two messages built in the same millisecond receive the same messageID.
        String messageID = String.valueOf(nowTimestamp);
        // localID is the MD5 of session id + sender id + timestamp joined as strings; for example
        // session "g1", sender "42" and time 1000 hash the string "g1421000".
        String localIDHttpStr = sessionModel.getSessionId() + fromID + nowTimestamp;
        String localID = Md5Utils.encode(localIDHttpStr);
        int businessType = sessionModel.getSessionType().getValue();
        int clientType = 1;
        String title = "";
        String iconImg = "";
        String showDetailStr = "";
        int version = 0;
        MessageExtBean messageExtBean = new MessageExtBean();
        messageExtBean.setVersion(version);
        messageExtBean.setBusinessType(businessType);
        messageExtBean.setMessageType(msgType.getValue());
        messageExtBean.setFromID(fromID);
        messageExtBean.setFromName(fromName);
        messageExtBean.setToID(toID);
        messageExtBean.setConversation(sessionModel.getSessionId());
        messageExtBean.setMessageID(messageID);
        messageExtBean.setLocalID(localID);
        messageExtBean.setTimestamp(nowTimestamp);
        messageExtBean.setClientType(clientType);
        messageExtBean.setTitle(title);
        messageExtBean.setIconImg(iconImg);
        messageExtBean.setShowDetailStr(showDetailStr);
        messageExtBean.setContent(content);

        return messageExtBean;
    }

    /**
     * Quotes xzMessage by recording its EM id, sender id and name, type and JSON content, with the
     * logged-in user as the reply sender and replyText as the new text.
     */
    public SubMsgReplyMsgBean configReplyMsgContentWithMessageType(XZMessage xzMessage, String replyText, AitManager aitManager) {
        EMMessage emMessage = xzMessage.getEmMsgBean();
        MessageExtBean messageExtBean = xzMessage.getXzMsgBean();

        String replyMessageID = emMessage.getMsgId();
        String replySendID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        String replyReceiveName = messageExtBean.getFromName();
        // Quoting a message that is itself a reply records it as NORMAL_TEXT; every other type is
        // kept as it is.
        int replyMessageType = (messageExtBean.getMessageType() == XZ_MSG_TYPE.NORMAL_REPLY.getValue()) ? XZ_MSG_TYPE.NORMAL_TEXT.getValue() : messageExtBean.getMessageType();
        String replyContent = GsonUtils.toJson(messageExtBean.getContent());
        String replyReceiveID = messageExtBean.getFromID();
        String replyShowTitle = "";
        XZ_MSG_AT_TYPE atTypeEnum = XZ_MSG_AT_TYPE.XZ_MSG_AT_TYPE_Normal;
        // For text messages the quoted title is the text parsed back from the content's JSON; all
        // other types use showDetailStr.
        if (messageExtBean.getMessageType() == MessageConstant.BasicMSG.TXT ){
            SubMsgText subMsgText = GsonUtils.parseJson(GsonUtils.toJson(messageExtBean.getContent()),SubMsgText.class);
            replyShowTitle = subMsgText.getText();
        }else {
            replyShowTitle = messageExtBean.getShowDetailStr();
        }

        // With a null aitManager the type stays Normal, so the default branch, which dereferences
        // aitManager, is reached only with a non-null manager.
        if (aitManager != null) {
            atTypeEnum = aitManager.getAtType();
        }
        switch (atTypeEnum) {
            // Without a mention the at list is empty and the at type is 0.
            case XZ_MSG_AT_TYPE_Normal:{
                SubMsgReplyMsgBean subMsgReplyMsgBean = new SubMsgReplyMsgBean();
                subMsgReplyMsgBean.setReplyMessageID(replyMessageID);
                subMsgReplyMsgBean.setReplySendID(replySendID);
                subMsgReplyMsgBean.setReplyMessageType(replyMessageType);
                subMsgReplyMsgBean.setReplyContent(replyContent);
                subMsgReplyMsgBean.setReplyReceiveID(replyReceiveID);
                subMsgReplyMsgBean.setReplyReceiveName(replyReceiveName);
                subMsgReplyMsgBean.setReplyShowTitle(replyShowTitle);
                subMsgReplyMsgBean.setReplyTextStr(replyText);
                subMsgReplyMsgBean.setReplyAtIDList(new ArrayList<>());
                subMsgReplyMsgBean.setAtType(0);
                return subMsgReplyMsgBean;
            }
            default:{
                List<String> aitIDsList = aitManager.getAitTeamMember();
                int at_type = atTypeEnum.getValue();
                String atStr = "";
                String ackReplyClientID = "";
                // Only a single mentioned member fills the ack id and display name; zero or
                // several mentions leave both empty.
                if (aitIDsList.size() == 1){
                    ackReplyClientID = aitIDsList.get(0);
                    atStr = aitManager.getAitMemberName(ackReplyClientID);
                }else {
                    ackReplyClientID = "";
                    atStr = "";
                }
                SubMsgReplyMsgBean subMsgReplyMsgBean = new SubMsgReplyMsgBean();
                subMsgReplyMsgBean.setAtType(at_type);
                subMsgReplyMsgBean.setAckReplyClientID(ackReplyClientID);
                subMsgReplyMsgBean.setAckReplyShowName(atStr);
                subMsgReplyMsgBean.setReplyMessageID(replyMessageID);
                subMsgReplyMsgBean.setReplySendID(replySendID);
                subMsgReplyMsgBean.setReplyMessageType(replyMessageType);
                subMsgReplyMsgBean.setReplyContent(replyContent);
                subMsgReplyMsgBean.setReplyReceiveID(replyReceiveID);
                subMsgReplyMsgBean.setReplyReceiveName(replyReceiveName);
                subMsgReplyMsgBean.setReplyShowTitle(replyShowTitle);
                subMsgReplyMsgBean.setReplyTextStr(replyText);

                // The cast requires getAitTeamMember to return an ArrayList; any other List type
                // throws ClassCastException here.
                subMsgReplyMsgBean.setReplyAtIDList((ArrayList<String>) aitIDsList);
                return subMsgReplyMsgBean;
            }
        }
    }

}
