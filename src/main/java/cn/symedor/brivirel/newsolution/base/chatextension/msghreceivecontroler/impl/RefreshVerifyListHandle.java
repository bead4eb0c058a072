/*
 * Refreshes the friend and group verification list through local broadcasts, and for some types
 * also the contacts and the work groups. For types 2001 and 2002 it may first broadcast contact
 * and work-group refreshes, then fall through to the shared verify broadcast. Type 2007 sends the
 * verify broadcast and then reports the conversation as read to the server. Type 9003 raises a
 * stored unread-contacts counter and sends a new-contact broadcast. Every path returns true,
 * including unlisted types.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;
import cn.symedor.brivirel.newsolution.base.utils.Remember;
import cn.symedor.brivirel.newsolution.message.RemoteSetAsReadMsgTask;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.ui.newloginregister.instance.UserInstance;

import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.xlog.XLog;

import java.util.Map;

/**
 * Description:     触发好友群组验证列表
 */
public class RefreshVerifyListHandle implements IMsgReceiverHandle {
    @Override
    public boolean handleMsg(EMMessage message, MessageExtBean bean) {
        int msgType = bean.getMessageType();
        // Converted to a string so it can be compared with the string ids found in the message
        // content.
        String nowLoginClientID = String.valueOf(UserInstance.getInstance().getNowLoginClientID());
        switch (msgType) {
            //以下两个消息可能触发通讯录和工作群更新，同时触发验证列表刷新
            case 2001://申请入群验证信息
            case 2002://同意入群验证信息
                // This is an unchecked cast, so for 2001 and 2002 the content must be a Map.
                Map<String, Object> map = (Map<String, Object>) bean.getContent();
                if (map.containsKey("inviteUserID")) {//更改群成员（增加或移除）
                    // When inviteUserID is present, clientID is read as well; if clientID is
                    // absent, toString on null throws NullPointerException.
                    String assistID = map.get("inviteUserID").toString();

                    String content = map.get("clientID").toString();
                    // clientID holds comma-separated ids, for example "12,34,56" with login id 34
                    // sets isContain to true.
                    String[] contents = content.split(",");
                    boolean isContain = false;
                    //判断当前更改的人是否包含在内,若包含，或者自己为操作者，则执行刷新界面操作
                    for (int i = 0; i < contents.length; i++) {
                        if (nowLoginClientID.equals(contents[i])) {
                            isContain = true;
                            break;
                        }
                    }
                    // The refresh is sent if the current user is one of the changed members or is
                    // the inviter, and otherwise only the verify list is refreshed below.
                    if (isContain || assistID.equals(nowLoginClientID)) {
                        //刷新通讯录联系人
                        //刷新工作群列表
                        LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(new Intent("com.union.refresh.contact.data"));
                        LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(new Intent("com.union.refresh.workgroup.data"));
                    }
                }
                //继续刷新验证列表
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 4001:
            case 4002:
            case 4003:
            case 4004:
            case 4005:
            case 4006:
            case 8009:
            case 9004:
            case 9005:
                //这类消息仅仅刷新验证列表
                Intent intentMsgList = new Intent(Constant.RECEIVER_BROADCAST_VERIFY);
                // Every verify-list broadcast in this class carries this same operate_type.
                intentMsgList.putExtra("operate_type", "refresh_verify_tip");
                LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(intentMsgList);
                break;
            case 2007://有人进群成员增加
                Intent intentVerify = new Intent(Constant.RECEIVER_BROADCAST_VERIFY);
                intentVerify.putExtra("operate_type", "refresh_verify_tip");
                LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(intentVerify);
                //告诉服务器消息已读
                reqAsRead(bean);
                // Returns only after reqAsRead has finished, because that call waits for its
                // result.
                return true;
            case 9003://	添加到部门或者项目消息
                //累加联系人未读数，通知新联系人并刷新验证列表
                int socialNums = Remember.getInt("contactsUnreadNum" + String.valueOf(nowLoginClientID), 0);
                // The counter is kept per login id under "contactsUnreadNum" plus the id, for
                // example a stored 2 becomes 3.
                socialNums = socialNums + 1;
                Remember.putInt("contactsUnreadNum" + String.valueOf(nowLoginClientID), socialNums);
                LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(new Intent("com.union.new_contact_notify"));
                Intent intentProj = new Intent(Constant.RECEIVER_BROADCAST_VERIFY);
                intentProj.putExtra("operate_type", "refresh_verify_tip");
                LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(intentProj);
                break;
            default:
                XLog.i("传入的消息不是刷新验证列表的消息类型");
                return true;
        }
        return true;
    }

    /**
     * Builds a conversation item from the bean and waits for the task's boolean result on the
     * thread running handleMsg. A false result or an XZMessageException is only logged, so the
     * caller is never told the request failed.
     */
    private void reqAsRead(MessageExtBean bean) {
        //通知服务器将该会话置为已读
        ConversationItem item = ConversationItem.makeConversionItemFormMessage(bean, false);
        RemoteSetAsReadMsgTask task = new RemoteSetAsReadMsgTask(item);
        try {
            boolean isSuccess = task.getSetAsReadCovResult();
            if (isSuccess) {
                XLog.d("系统消息置为已读请求成功");
            } else {
                XLog.e("系统消息置为已读请求失败，请检查conversationID");
            }
        } catch (XZMessageException e) {
            XLog.e("系统消息置为已读请求失败，请检查conversationID：" + e.getMessage());
            e.printStackTrace();
        }
    }
}
