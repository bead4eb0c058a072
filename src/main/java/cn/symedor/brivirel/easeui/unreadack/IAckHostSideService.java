package cn.symedor.brivirel.easeui.unreadack;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.symedor.brivirel.easeui.bean.ACKMessageBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.unreadack.entity.AckHostSideInfo;

import java.util.List;

/**
 * 未读消息回执: 回执处理服务 , 不管是Host端还是客户端都要实现这个处理逻辑.
 */
public interface IAckHostSideService {

    void start(@NonNull Context applicationContext);


    void shutdown();

    /**
     * 给observerService预热
     * @param localIdList
     */
    void warmUp(List<String> localIdList);


    /**
     * 处理受到的ACKWatch消息
     *
     * @param messageBean
     */
    void handleAckWatchMsg(ACKMessageBean messageBean);

    /**
     * 即将离开某个会话
     * @param conversionID
     */
    void willLeaveConversion(String conversionID);


    /**
     * 加入队列缓存, 会返回创建成功的对象
     * @param messageExtBean
     * @return
     */
    AckHostSideInfo loadOrMakeAckHostSideInfo(MessageExtBean messageExtBean);

    /**
     * 从缓存里捞对象
     * @param localID
     * @return
     */
    AckHostSideInfo loadOneAckHostSideInfoMaybeNull(String localID);
}
