package cn.symedor.brivirel.easeui.unreadack;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.symedor.brivirel.easeui.bean.ACKMessageBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;

import java.util.List;

/**
 * 未读消息回执 : 回执的观察处理服务 ,处理从远端系统过来的消息, 将这些远端系统对应的MessageExtBean对象转换成  ACKMessageBean 对象
 *
 * 如何工作:
 *
 * 启动: 启动方法自己的生命周期，由UI控制，可以随时重复启动，重复关闭.
 *
 * 需要的服务或资源: AckSendQueueService  /   Hydra连接器  数据库, Hydra连接器暂时不用. 在watch服务里只起一个获取是否连接上Host的状态.
 * 表现
 * 1.UI层 Aty 或 Fragement 会话弹出时 --> 首先， EaseChatPrimaryMenuForDefault.voiceButton.setOnTouchListener onDown调用 ackWatchService.willLeaveConversion 通知会话界面要消失了。
 * 2.会话界面 rendMsgShowOnUI 调用 ackWatchService.sendAckMsgToHost 将观察到的消息加入发送到父系统过程，或者更新状态.
 *
 * ackSendQueueService 通知发送结果
 * 3. ackSendQueueService 的服务可能收到 Host 返回的消息， 调用 ackWatchService.handleHostConfirmAckMsg 确认接到了
 *
 *
 * 消息是如何分类处理 ?
 * 1. RecivedAck : 我观察到的是自己发送的消息 -->
 *                      1)消息没有发送出去, 本地状态是：Created  -->步骤出错，把这个消息放到队列里去发送
 *                      2)消息发送出去，但是没有收到回执，本地状态是：Sent --> 步骤正常,因为在发送队列里
 *
 *                      不管消息是多久之前的了，都需要返回一个消息告诉Host状态，防止状态不一致. 理论上所有自己发出去的消息 都不要放入未读回执. 减少服务压力.
 * 2. OtherSentAck : 我看到的是别人发给我的消息
 *
 *      1) 发给我的是单聊
 *              对方单聊给我发消息,我确认过（SendACK）后, | 无论Host是否确认接到了这个消息 | 我们都需要将生成的ACK消息 放到未读回执服务支持的队列中去发送. 因为这个消息涉及到 未读计数.
 *      2) 发给我的是普通群聊
 *              群组中别人发给我的消息,我确认过（SendACK）后, | 无论Host是否确认接到了这个消息 | 我们都需要将生成的ACK消息 放到未读回执服务支持的队列中去发送. 因为这个消息涉及到 未读计数.
 *      3) 发给我的是ACKGroup
 *              我需要将发过来的ACK消息队里, 删除所有已显示的ACK消息
 *
 */
public interface IAckWatchSideService {

    /**
     * Only the first call after a shutdown takes effect in AckWatchSideService.
     */
    void start(@NonNull Context mContext);

    /**
     * Pairs with start; in AckWatchSideService only a call following a successful start does
     * anything.
     */
    void shutdown();

    /**
     * 给observerService预热
     * @param localIdList
     */
    void warmUp(List<String> localIdList);

    /**
     * 消息展示在UI上，调用此方法判断是否需要给Host系统发送回执消息,如果是本家的消息,并且是ack消息也需要发出去
     */
    void sendAckMsgToHost(MessageExtBean messageExtBean);

    /**
     * 接收到Host系统的消息确认
     */
    void handleHostConfirmAckMsg(ACKMessageBean ackMessageBean);

    /**
     * 即将离开某个会话
     * @param conversionID
     */
    void willLeaveConversion(String conversionID);

    /**
     * 生成一个 ACKMessage
     * @param messageExtBean
     * @return
     */
    ACKMessageBean produceACKMessage(MessageExtBean messageExtBean);
}
