/*
 * Decides whether an incoming message reaches the handler chain in NewMessageHandleFactory. A
 * message gets through only if its type is known to this client build and its content passes a
 * check. Unknown types are logged and reported as not handled. The class also keeps static
 * references to the current private chat, group chat, person selector and file assistant
 * fragments, which are set and read through plain static accessors.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.helper.BusinessTextHelper;
import cn.symedor.brivirel.newsolution.ui.chat.fileassistant.FileAssistantFrt;
import cn.symedor.brivirel.newsolution.ui.chat.group.GroupChatFrt;
import cn.symedor.brivirel.newsolution.ui.chat.selector.SelectPersonFrt;
import cn.symedor.brivirel.newsolution.ui.chat.single.PrivateChatFrt;

import com.blankj.utilcode.util.ObjectUtils;
import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.xlog.XLog;

public class NewMessageHandleManage {
    /**
     * These fields are static, so each fragment reference outlives any single call. The setters
     * overwrite it, and nothing in this class clears it.
     */
    private static PrivateChatFrt privateChatFrt;
    private static GroupChatFrt groupChatFrt;
    private static SelectPersonFrt selectPersonFrt;
    private static FileAssistantFrt fileAssistantFrt;

    /**
     * Returns false for an unknown type and for a failed content check; otherwise it returns the
     * chain's own result. For example, a known type that is not on the exempt list, with empty
     * content and a sender other than "9986", returns false without any handler running.
     */
    public static boolean handleNewMsg(EMMessage emMessage
                                        , MessageExtBean messageExtBean){
        boolean re =false;
        if (BusinessTextHelper.isMsgTypeExist(messageExtBean.getMessageType())){
            if (checkMsgContent(emMessage,messageExtBean)){
                // The content check runs only after the type is known to exist, so checkMsgContent
                // never sees an unknown type from this path.
                return NewMessageHandleFactory.getInstance().handleMsg(emMessage,messageExtBean);
            }
        }else {
            XLog.e("当前版本不存在该种消息类型,需及时升级客户端，才能查看新加入的消息："+messageExtBean.getMessageType());
        }
        // Reached only on the two rejected paths, and re is never changed from false.
        return re;
    }

    /**
     * Passes if the type is one of seven listed types, which pass whatever their content, or if
     * the sender ID is "9986", or if ObjectUtils.isEmpty finds the content non-empty. The checks
     * run left to right and stop at the first match.
     */
    private static boolean checkMsgContent(EMMessage emMessage,MessageExtBean messageExtBean){
        if (XZ_MSG_TYPE.valueOf(messageExtBean.getMessageType()) == XZ_MSG_TYPE.NORMAL_TEXT
                ||   XZ_MSG_TYPE.valueOf(messageExtBean.getMessageType()) == XZ_MSG_TYPE.NORMAL_VOICE
                ||   XZ_MSG_TYPE.valueOf(messageExtBean.getMessageType()) == XZ_MSG_TYPE.NORMAL_IMAGE
                ||    XZ_MSG_TYPE.valueOf(messageExtBean.getMessageType()) == XZ_MSG_TYPE.RED_PACKETS_RULE_CHANGE
                ||  XZ_MSG_TYPE.valueOf(messageExtBean.getMessageType()) == XZ_MSG_TYPE.RECORDED_RED_PACKETS
                || XZ_MSG_TYPE.valueOf(messageExtBean.getMessageType())== XZ_MSG_TYPE.RED_PACKETS_RULE_ADD
                || XZ_MSG_TYPE.valueOf(messageExtBean.getMessageType()) ==XZ_MSG_TYPE.UPDATE_BENEFIT_LIST_MSG
                ||messageExtBean.getFromID().equals("9986")
                || !ObjectUtils.isEmpty(messageExtBean.getContent()) ){
            return true;
        }
        return false;
    }

    public static PrivateChatFrt getPrivateChatFrt() {
        return privateChatFrt;
    }

    public static void setPrivateChatFrt(PrivateChatFrt privateChatFrt) {
        NewMessageHandleManage.privateChatFrt = privateChatFrt;
    }

    public static GroupChatFrt getGroupChatFrt() {
        return groupChatFrt;
    }

    public static void setGroupChatFrt(GroupChatFrt groupChatFrt) {
        NewMessageHandleManage.groupChatFrt = groupChatFrt;
    }

    public static SelectPersonFrt getSelectPersonFrt() {
        return selectPersonFrt;
    }

    public static void setSelectPersonFrt(SelectPersonFrt selectPersonFrt) {
        NewMessageHandleManage.selectPersonFrt = selectPersonFrt;
    }

    public static FileAssistantFrt getFileAssistantFrt() {
        return fileAssistantFrt;
    }

    public static void setFileAssistantFrt(FileAssistantFrt fileAssistantFrt) {
        NewMessageHandleManage.fileAssistantFrt = fileAssistantFrt;
    }
}
