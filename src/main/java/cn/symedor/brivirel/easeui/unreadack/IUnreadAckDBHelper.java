/*
 * Storage contract for the unread-ACK service, covering three record kinds: watch-side ACK infos,
 * host-side infos and host send-confirm infos. Each kind has single and batch saves and lookups by
 * localID, and start and shutdown bracket the database's life.
 */
package cn.symedor.brivirel.easeui.unreadack;

import cn.symedor.brivirel.easeui.unreadack.entity.ACKWatchSideInfo;
import cn.symedor.brivirel.easeui.unreadack.entity.AckHostSendConfirmInfo;
import cn.symedor.brivirel.easeui.unreadack.entity.AckHostSideInfo;

import java.util.Collection;
import java.util.List;

/**
 *
 *     未读消息服务 本地数据库帮助类
 */
public interface IUnreadAckDBHelper {

    void start();

    /**
     * 关闭数据库连接
     * 此方法在应用程序退出时调用
     */
    void shutdown();

    /**
     * 保存一份列表
     * @param unreadAckInfoList
     */
    void saveListOfAckInfo(Collection<ACKWatchSideInfo> unreadAckInfoList);


    void saveOneAckInfo(ACKWatchSideInfo onePojo);

    void saveListOfACKHostInfo(Collection<AckHostSideInfo> unreadAckInfoList);

    void saveOneACKHostInfo(AckHostSideInfo onePojo);

    void saveListOfHostSendConfirmInfo(List<AckHostSendConfirmInfo> unreadAckInfoList);

    void saveOneHostSendConfirmInfo(AckHostSendConfirmInfo onePojo);


    /**
     * Source of the resend pass that AckWatchSideService runs on reconnect.
     */
    List<ACKWatchSideInfo> doLoadWatchSideUnSendMsg();
    /**
     * 加载依赖服务更新表
     * @return
     */
    List<AckHostSendConfirmInfo> loadAckHostSendConfirmInfo();
    /**
     * The watch-side cache loader calls this and treats null as no stored record.
     */
    ACKWatchSideInfo loadOneOfAckInfo(String localID);

    /**
     * Backs the cache's bulk loader, which keys the results by each row's own localID.
     */
    List<ACKWatchSideInfo> loadListOfAckInfo(List<String> localIDList);
    List<AckHostSideInfo> loadListAckHostInfoFromDB(List<String> localIDList);

    AckHostSideInfo loadAckHostInfoFromDB(String localID);
}
