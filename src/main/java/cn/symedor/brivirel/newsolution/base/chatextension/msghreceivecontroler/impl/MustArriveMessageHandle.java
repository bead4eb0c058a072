/*
 * Sits first in the receive chain and decides, by integer message type, whether a must-arrive
 * message stops the chain. Post and comment messages refresh the must-arrive screen when it is on
 * the activity stack and its state flag is set, and the chain continues. An update message returns
 * false, so no later handler runs. Card messages of types 12001 to 12005 also return false, after
 * the card is stored in the conversation database, shown on the main screen and passed to
 * palyVoiceWithMsgExtBean. Any other type is logged and passed on with true.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.submsgbean.msgbean.SubMeetingCardBean;
import cn.symedor.brivirel.newsolution.base.chatextension.DemoHelper;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;
import cn.symedor.brivirel.newsolution.message.RemoteSetAsReadMsgTask;
import cn.symedor.brivirel.newsolution.message.conversation.ConversationItem;
import cn.symedor.brivirel.newsolution.message.exception.XZMessageException;
import cn.symedor.brivirel.newsolution.message.utils.ConversationDBManage;
import cn.symedor.brivirel.newsolution.ui.main.MainActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.activity.MustArriveActivity;
import cn.symedor.brivirel.newsolution.ui.mustarrive.bean.dialogcardbean.DialogCardBean;

import com.hyphenate.chat.EMMessage;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.welvotor.mmlib.constant.MessageConstant;
import com.welvotor.mmlib.xlog.XLog;

public class MustArriveMessageHandle implements IMsgReceiverHandle {

    @Override
    public boolean handleMsg(EMMessage message, MessageExtBean messageExtBean) {
        // Defaults to true, so refresh-only and unmatched types let the chain continue.
        boolean isHandle = true;
        int msgTypeInt = messageExtBean.getMessageType();
        switch (msgTypeInt) {
            case MessageConstant.MustarrviedMsg.MUSTARRVIED_POST:
            case MessageConstant.MustarrviedMsg.MUSTARRVIED_COMMENT:
                // 必达页面在前台时刷新
                MustArriveActivity mustArriveActivity = (MustArriveActivity) ActivityStack.getInstance().getActivityByClass(MustArriveActivity.class);
                if(mustArriveActivity!=null){
                    // Refreshes only when the activity is on the stack and getState returns true;
                    // otherwise the message has no effect here.
                    if(mustArriveActivity.getState()){
                        GsonUtils.toJson(messageExtBean);
                        mustArriveActivity.request();
                    }
                }
                break;
            case MessageConstant.MustarrviedMsg.MUSTARRVIED_UPDATE:
                // False stops the factory chain, so no other handler sees an update message.
                isHandle = false;
                break;
            // Card types: for example, a type 12003 message is stored, shown and voiced, then
            // returns false, so the remaining ten handlers are skipped.
            case 12001:
            case 12002:
            case 12003:
            case 12004:
            case 12005:
                // 必达卡片消息
                dealWithMustArriveMsg(messageExtBean);
                DemoHelper.getInstance().palyVoiceWithMsgExtBean(message, messageExtBean);
                isHandle = false;
                break;
            default:
                XLog.i("传入的消息不是必达消息类型");
                break;
        }

        return isHandle;
    }

    /**
     * Requires the content to already be a SubMeetingCardBean. This is a direct cast, unlike the
     * JSON round trip used in the other handlers, and it throws ClassCastException for any other
     * content type.
     */
    private void dealWithMustArriveMsg(MessageExtBean messageExtBean) {
        SubMeetingCardBean subMeetingCardBean = (SubMeetingCardBean) messageExtBean.getContent();
        String mustArriveID = subMeetingCardBean.getMustArriveID();
        // The card type is the message type itself, so a 12001 message yields a card of type
        // 12001.
        int mustArriveType = messageExtBean.getMessageType();
        String showDetailStr = subMeetingCardBean.getContent();
        String postClientID = subMeetingCardBean.getPostClientID();
        String meetingContent = subMeetingCardBean.getMeetingContent();
        long timeStamp = messageExtBean.getTimestamp();
        String meetingID = subMeetingCardBean.getMeetingID();
        long meetingStartTime = subMeetingCardBean.getMeetingStartTime();
        long meetingEndTime = subMeetingCardBean.getMeetingEndTime();
        String meetingAddress = subMeetingCardBean.getMeetingAddress();

        final DialogCardBean dialogCardBean = new DialogCardBean.Builder()
                .withMustArriveID(mustArriveID)
                .withMustArriveType(mustArriveType)
                .withMeetintID(meetingID)
                .withMeetingAddress(meetingAddress)
                .withMeetingContent(meetingContent)
                .withAvatarUrl("")
                .withMeetingEndTime(meetingEndTime)
                .withMeetingStartTime(meetingStartTime)
                .withPostClientID(postClientID)
                .withShowDetailStr(showDetailStr)
                .withTimeStamp(timeStamp)
                .build();

        // A database failure is logged and swallowed, and the card is still shown on the main
        // screen below.
        try {
            ConversationDBManage.getInstance().insertMustArriveCardMsg(dialogCardBean);
        } catch (XZMessageException e) {
            XLog.e("往数据库中插入必达卡片消息出错："+e.getMessage());
            e.printStackTrace();
        }

        // The card appears only if MainActivity is on the activity stack. initMACard is posted
        // through runOnUiThread, so the calling thread does not matter.
        final MainActivity mainActivity = (MainActivity) ActivityStack.getInstance().getActivityByClass(MainActivity.class);
        if(mainActivity != null) {
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainActivity.initMACard(dialogCardBean);
                }
            });
        }

    }

    /**
     * Builds a conversation item from the bean and runs a remote set-as-read task. It logs
     * success, failure or an exception without rethrowing, and returns nothing to the caller.
     */
    private void reqAsRead(MessageExtBean messageExtBean) {
        ConversationItem conversationItem = ConversationItem.makeConversionItemFormMessage(messageExtBean, false);
        RemoteSetAsReadMsgTask remoteSetAsReadMsgTask = new RemoteSetAsReadMsgTask(conversationItem);
        try {
            if (remoteSetAsReadMsgTask.getSetAsReadCovResult()) {
                XLog.d("系统消息置为已读请求成功");
            } else {
                XLog.e("系统消息置为已读请求失败，请检查conversationID");
            }
        } catch (XZMessageException e) {
            XLog.e("系统消息置为已读请求失败，请检查conversationID："+e.getMessage());
            e.printStackTrace();
        }
        return;
    }



}
