/*
 * Handles red-packet messages by their XZ_MSG_TYPE. A rule change refetches the rules for the
 * selected work group and returns true. Recorded packets and new rules refetch the rules with an
 * empty argument, then set a red point and send a local broadcast, or lower an unread count, and
 * return false. A benefit-list update reloads the benefit screen if it is on top and returns
 * false. Every other type returns true.
 */
package cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.impl;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.symedor.brivirel.UnionApplication;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.newsolution.base.chatextension.msghreceivecontroler.IMsgReceiverHandle;
import cn.symedor.brivirel.newsolution.base.utils.SettingPrefUtil;
import cn.symedor.brivirel.newsolution.ui.messagelist.MessageListManager;
import cn.symedor.brivirel.newsolution.ui.redpackets.activity.MessageBenefitActivity;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsManage;
import cn.symedor.brivirel.newsolution.ui.redpackets.manage.RedPacketsRuleManage;

import com.hyphenate.chat.EMMessage;
import com.brivirel.gintonic.utils.ActivityStack;
import com.alrilin.shinelibrary.utils.DateUtils;

import java.util.Stack;

/****************************************
 * 功能说明  处理红包消息
 *****************************************/
public class RedPacketsMsgHandle implements IMsgReceiverHandle {

    @Override
    public boolean handleMsg(EMMessage emMessage, MessageExtBean extBean) {
        // The int message type is turned into the enum before the switch; the cases below name
        // enum constants.
        XZ_MSG_TYPE xzMessageType = XZ_MSG_TYPE.valueOf(extBean.getMessageType());
        switch (xzMessageType) {
            case RED_PACKETS_RULE_CHANGE:   //管理员发放红包变更消息
                String workGroupSelected = SettingPrefUtil.getWorkGroupSelected();
                // Uses the work group saved in settings, unlike the other cases, which pass an
                // empty string.
                RedPacketsRuleManage.getInstance().getRedPacketsRule(workGroupSelected);
                break;
            case RECORDED_RED_PACKETS:    // 拼手气红包被领完两小时后， “XX”领取了您的红包，点击查看战绩 消息
                RedPacketsRuleManage.getInstance().getRedPacketsRule("");
                RedPacketsManage.getInstance().setShowAccountRedPoint(true);
                Intent intent = new Intent("com.union.refresh.mine.redpoint");
                // The broadcast is local, so only receivers registered with LocalBroadcastManager
                // for this action get it.
                LocalBroadcastManager.getInstance(UnionApplication.getContext()).sendBroadcast(intent);
                return false;
            case RED_PACKETS_RULE_ADD:
                RedPacketsRuleManage.getInstance().getRedPacketsRule("");
                long time = DateUtils.getCurrentTimestamp(UnionApplication.getContext());
                // Sends a fixed conversation ID, an amount of -1 and the current timestamp to the
                // message list manager; the first argument is null.
                MessageListManager.getInstance().reviseConversationUnreadNumber(null, "9972", -1, time);
                return false;
            case UPDATE_BENEFIT_LIST_MSG:
                try {
                    Stack<Activity> stack = ActivityStack.getActivityStack();
                    // The top of the stack is its last element; an empty stack makes get(-1)
                    // throw, and the catch below prints that and moves on.
                    Activity activity = stack.get(stack.size() - 1);
                    if ((activity instanceof MessageBenefitActivity)) {
                        MessageBenefitActivity benefitActivity = (MessageBenefitActivity) activity;
                        benefitActivity.initData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
        }
        // Reached by RED_PACKETS_RULE_CHANGE and by any type that no case matches.
        return true;
    }
}
