/*
 * Forwards chosen system message types to the main screen as local broadcasts. For group events
 * and friend or share events, handleMsg wraps the bean in a one-element list and sends it under
 * RECEIVER_BROADCAST_MAIN. The operate_type is work_group_tip for group events and
 * selector_chat_tip for friend or share events. Types 9003 and 9005 instead send a contact-data
 * refresh broadcast and reset the stored add-friend value. Listed types return false, and unlisted
 * types log and return true.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;
import cn.symedor.brivirel.newsolution.base.utils.Remember;

import com.hyphenate.chat.EMMessage;
import com.welvotor.mmlib.constant.Constant;
import com.welvotor.mmlib.xlog.XLog;

import java.util.ArrayList;

/**
 * Description:     触发主页消息，发送本地广播，主页小卡片订阅对应的广播
 */
public class RefreshMainAtyMsgHandle implements IMsgReceiverHandle {
    @Override
    public boolean handleMsg(EMMessage message, MessageExtBean bean) {
        int msgType = bean.getMessageType();
        Intent intent = new Intent(Constant.RECEIVER_BROADCAST_MAIN);
        // Receivers read the bean from the message_data extra as an ArrayList holding this single
        // element.
        ArrayList<MessageExtBean> data = new ArrayList<>();
        data.add(bean);
        switch (msgType){
            case 2001://申请入群验证信息(有界面)
            case 2002://同意入群验证信息(有界面)
            case 2003://转让群管理员消息
            case 2004://解散工作群
            case 2005://踢人出群
            case 2006://主动离开群
            case 2007://有人进群成员增加
            case 8009://修改工作群群头像
                intent.putExtra("operate_type", "work_group_tip");
                intent.putExtra("message_data", data);
                LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(intent);
                break;
            case 3001://申请好友验证信息(有界面)
            case 3002://同意好友验证信息(有界面)
            case 3003://分享成功后通知订阅信息助手（有界面）
                intent.putExtra("operate_type", "selector_chat_tip");
                intent.putExtra("message_data", data);
                LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(intent);
                break;
            case 9003://添加到部门或者项目消息(有界面)
            case 9005://申请通过后，推送的系统消息
                //这两类消息会更新通讯录，因此需要更新通讯录数据
                LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(new Intent("com.union.refresh.contact.data"));
                // Unlike the cache handler, this key uses the recipient id: toID 123 and fromID
                // 456 give "Add_Friend123_456".
                String currentAddFriendTip = "Add_Friend" + bean.getToID() + "_" + bean.getFromID();
                Remember.putLong(currentAddFriendTip, 0);
                return false;
            default:
                XLog.i("传入的消息类型不是目标消息类型");
                return true;
        }
        // Reached only by the two broadcast groups after their break.
        return false;
    }
}
