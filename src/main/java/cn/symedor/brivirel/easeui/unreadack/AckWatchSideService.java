/*
 * Tracks, per original message localID, whether a read receipt (ACK) for a message shown on screen
 * still has to reach the host, and hands pending receipts to AckSendQueueService. sendAckMsgToHost
 * runs on the UI thread: it filters by business type, finds or creates an ACKWatchSideInfo through
 * a Guava LoadingCache backed by UnreadAckDBHelper, and queues a send when the status allows it.
 * The queue reports back through sendAckMsgResult, and a host confirmation through
 * handleHostConfirmAckMsg sets Recived, which blocks further sends. Hydra connection changes
 * either trigger a resend of pending receipts (CONTACTED) or flush the cache to the database.
 * State is shared across the UI thread and ackHandleThread through the cache, the nowSendingList
 * set and the hasStart flag, and callbacks only act between start and shutdown.
 */
package cn.symedor.brivirel.easeui.unreadack;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.symedor.brivirel.easeui.bean.ACKMessageBean;
import cn.symedor.brivirel.easeui.bean.MessageExtBean;
import cn.symedor.brivirel.easeui.bean.XZ_MSG_TYPE;
import cn.symedor.brivirel.easeui.unreadack.entity.ACKWatchSideInfo;
import cn.symedor.brivirel.newsolution.ui.yunbacomunication.Content;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.common.base.Stopwatch;
import com.google.common.base.Strings;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalCause;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.alrilin.shinelibrary.utils.GsonUtils;
import com.alrilin.shinelibrary.utils.PreferencesUtils;
import com.welvotor.mmlib.hydra.HydraClientManage;
import com.welvotor.mmlib.hydra.common.HyManageStatus;
import com.welvotor.mmlib.hydra.enumdefine.XZ_MSG_BTYPE;
import com.welvotor.mmlib.hydra.utils.ConcurrentHashSet;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.mmutils.LogConfig;
import com.welvotor.mmlib.mmutils.Md5Utils;
import com.welvotor.mmlib.xlog.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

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
public class AckWatchSideService implements IAckWatchSideService, HydraClientManage.HyclientStatusCallBack, AckSendQueueService.AckQueueCallBack {

    /**
     * Double-checked locking singleton; volatile makes sure a second thread never sees a partly
     * constructed instance after the unsynchronized null check.
     */
    private static volatile AckWatchSideService instance;

    public static AckWatchSideService getInstance() {
        if (instance == null) {
            synchronized (AckWatchSideService.class) {
                if (instance == null) {
                    instance = new AckWatchSideService();
                }
            }
        }

        return instance;
    }

    private static Logger LOG = LogConfig.ACK_LOG;

    /**
     * 是否已经启动
     */
    private static AtomicBoolean hasStart = new AtomicBoolean(false);

    /**
     * Does the actual sending; this service passes itself as the AckQueueCallBack so results come
     * back to sendAckMsgResult.
     */
    private final AckSendQueueService ackSendQueueService = AckSendQueueService.getInstance();

    private Context mContext;

    /**
     * 专门给ackWatch 用的
     */
    private ExecutorService ackHandleThread = AckSendQueueService.ACK_HANDLE_THREAD;

    /**
     * Infos handed to the send queue and not yet answered: added in doSendMsgToSendService,
     * removed in sendAckMsgResult, cleared by doStart and doShutdown. A concurrent set because the
     * UI thread reads it while ackHandleThread removes from it.
     */
    private final Set<ACKWatchSideInfo> nowSendingList = new ConcurrentHashSet<>();

    /**
     * Wraps ackHandleThread so cache reloads and conversation saves run on the same pool as the
     * database writes.
     */
    private final ListeningExecutorService executorService = MoreExecutors.listeningDecorator(ackHandleThread);
    /**
     * 无论多少时间以前的消息,就算已经被提示过了,但是状态不正确, 都需要重新发出回执消息.
     * 如果状态正确或者最后发送时间不超过一天则不要再重新发送了.
     */
    private final LoadingCache<String, ACKWatchSideInfo> infoCache;

    private AckWatchSideService() {
        super();

        // Saves entries that leave the cache by size or time eviction, or when put replaces them
        // (the old value is saved). EXPLICIT removals are skipped because every invalidateAll call
        // here comes right after saving the whole cache.
        RemovalListener<String, ACKWatchSideInfo> removalListener = new RemovalListener<String, ACKWatchSideInfo>() {

            @Override
            public void onRemoval(RemovalNotification<String, ACKWatchSideInfo> notification) {
                LOG.d("infoCache will release key={} casuse={} ",notification.getKey(),notification.getCause());
                if (notification.getValue() != null && notification.getCause() != RemovalCause.EXPLICIT) {
                    // 手工删除列表不需要再保存了
                    doSaveOneACKSideInfo(notification.getValue());
                }
            }
        };

        // At most 500 entries, each dropped 5 minutes after its last read or write; recordStats
        // feeds the stats logged in doShutdown.
        infoCache = CacheBuilder.newBuilder().maximumSize(500).recordStats().
                expireAfterAccess(5, TimeUnit.MINUTES).removalListener(removalListener).build(new CacheLoader<String, ACKWatchSideInfo>() {

            @Override
            public ACKWatchSideInfo load(@NonNull String localID) {
                // When the database has no row, this returns null and the cache throws
                // InvalidCacheLoadException instead of storing it;
                // doLoadSideInfoFromCacheMaybeNull turns that into null.
                return doLoadAckWatchInfoFromDB(localID);
            }

            @Override
            public Map<String, ACKWatchSideInfo> loadAll(Iterable<? extends String> keys) {
                return doLoadAckWatchInfoFromDB(keys);
            }

            @Override
            public ListenableFuture<ACKWatchSideInfo> reload(final String key, ACKWatchSideInfo oldValue) {
                // A refresh reloads the value on executorService by calling load again, so the
                // caller does not wait on the database.
                return executorService.submit(new Callable<ACKWatchSideInfo>() {
                    @Override
                    public ACKWatchSideInfo call() throws Exception {
                        System.out.println("Async reload event");
                        return load(key);
                    }
                });
            }
        });
    }

    @Override
    public void start(@NonNull Context applicationContext) {

        Preconditions.checkNotNull(applicationContext);
        // Only the first start after construction or shutdown passes; a concurrent or repeated
        // start is logged and ignored.
        if (!hasStart.compareAndSet(false, true)) {
            LOG.w("请不要重复启动");
            return;
        }

        this.mContext = applicationContext;

        doStart();
    }

    @Override
    public void shutdown() {

        // The flag is flipped back before the work, so a second shutdown, or one without start,
        // does nothing.
        if (hasStart.compareAndSet(true, false)) {
            doShutdown();
        } else {
            LOG.w("请不要重复关闭");
        }
    }

    @Override
    public void warmUp(List<String> localIDList) {
    }

    @Override
    public void willLeaveConversion(String conversationId) {

        // The map view is live, so the matching entries are copied into a list first and the
        // background save works on that fixed set.
        ConcurrentMap<String, ACKWatchSideInfo> infoMap = infoCache.asMap();

        if (infoMap == null) {
            return;
        }

        List<ACKWatchSideInfo> saveList = new ArrayList<>(infoMap.size());
        for (ACKWatchSideInfo info : infoMap.values()) {
            if (info.getConversationID().equals(conversationId)) {
                // 会话ID一致
                saveList.add(info);
            }
        }

        // 提交保存这个要离开的会话 ACK对象
        if (saveList.size() > 0) {
            // The entries stay in the cache after this save; only their current state is written.
            executorService.execute(() -> doSaveListAckSideInfo(saveList));
        }
    }

    /**
     * 判断一下是否能处理这个消息
     * 只处理业务类型为 1 或 2 的消息
     */
    private boolean doCanHandleMsg(MessageExtBean bean) {
        if (bean == null) {
            return false;
        }

        // Only business types 1 and 2 get receipts; for example type 3 returns false and the
        // message is ignored.
        int busiType = bean.getBusinessType();

        if (busiType == 2 ||
                busiType == 1) {
            return true;
        }
        return false;
    }

    /**
     * 核心,处理UI线程接收到消息之后，交给ackWatchService确认是否发送回执
     * 消息经过这里就应该认为用户已经感知道了.所以就不要重复发送了
     * 此方法是高并发方法, 必须要快速返回.
     * <p>
     * 此方法是在IUI线程里
     * 1)会话可能刚开始
     * 2)会话可能早已经开始了
     */
    @Override
    public void sendAckMsgToHost(MessageExtBean messageExtBean) {

        // Times the whole decision; a run over 2 ms is logged at info level (for example 3 ms),
        // otherwise at debug.
        Stopwatch watch = Stopwatch.createUnstarted();
        watch.start();

        try {
            doSendAckMsgToHost(messageExtBean);
        } finally {
            watch.stop();
        }

        long cost = watch.elapsed(TimeUnit.MILLISECONDS);
        String localID = messageExtBean.getLocalID();
        if (cost > 2) {
            LOG.i("ACK_WATCH: watch view load msg costtime={}ms localID={}", cost, localID);
        } else {
            LOG.d("ACK_WATCH: watch view load msg costtime={}ms localID={}", cost, localID);
        }
    }

    /**
     * 将要发送的消息交给发送服务, 此处只是管理状态.
     *
     * @param toBeSendInfo
     */
    private void doSendMsgToSendService(ACKWatchSideInfo toBeSendInfo) {

        // add returns false if the info is already in flight, so a second call while the first
        // send is outstanding does nothing.
        if (!nowSendingList.add(toBeSendInfo)) {
            return;
        }

        LOG.i("ACK_WATCH: now send watch ack to host localID={}",toBeSendInfo.getLocalID());

        // SENDING keeps doSendAckMsgToHost from queuing it again, while doJudgeSendCanSend still
        // picks it up on reconnect.
        toBeSendInfo.setStatus(ACK_SEND_STATUS.SENDING);

        // 加入到发送队列中
        ackSendQueueService.sendACKMsg(toBeSendInfo, this);
    }

    /**
     * ack 发送服务 发送结果回调
     * <p>
     * 此方法在线程池 ackHandleThread 里执行的
     *
     * @param successWhenGet 是否发送成功
     * @param iVoAckSendPojo 发送的对象
     */
    @Override
    public void sendAckMsgResult(boolean successWhenGet, IAckSendPojo iVoAckSendPojo) {

        // The queue can carry other IAckSendPojo types; only ACKWatchSideInfo results belong here.
        if (!(iVoAckSendPojo instanceof ACKWatchSideInfo)) {
            LOG.e("BUG:ack send msg class instance error info={}", iVoAckSendPojo);
            return;
        }

        ACKWatchSideInfo info = (ACKWatchSideInfo) iVoAckSendPojo;

        String localID = info.getLocalID();

        // 去除正在发送状态
        if (!nowSendingList.remove(iVoAckSendPojo)) {
            LOG.e("BUG: ACK_WATCH send ackMsg but not in nowSendingList localID={}", localID);
        }

        // Goes through the cache, so an evicted entry is reloaded from the database and the status
        // lands on the cached object, which may not be the object that was sent.
        ACKWatchSideInfo watchSideInfo = doLoadSideInfoFromCacheMaybeNull(localID);

        if (watchSideInfo != null) {
            // 发送结果是否OK , 决定了状态要置为 SENDED_OK 还是  NOTSEND
            ACK_SEND_STATUS setStatus = successWhenGet ? ACK_SEND_STATUS.SENDED_OK : ACK_SEND_STATUS.NOTSEND;

            // 已收到Host回执的不再修改状态
            if (watchSideInfo.getStatus() != ACK_SEND_STATUS.Recived) {
                // Success gives SENDED_OK and failure NOTSEND, so the next display or reconnect
                // resends it; a Recived set by a host confirmation is never downgraded.
                watchSideInfo.setStatus(setStatus);
            }

            // 此时应该更新 watchSideInfo 的 lastTime
            watchSideInfo.setLasestSendTime(doLoadTime());
        } else {
            LOG.e("BUG:!!!ack msg callback but acksideinfo can.t be load ");
        }
    }

    /**
     * 从Host接收到了确定消息的消息
     * <p>
     * 从服务器传回的JSON字符串，为什么可以转换成ACKMessage ；因为成员名字完全一样.
     * <p>
     * 线程安全方法.
     */
    @Override
    public void handleHostConfirmAckMsg(ACKMessageBean ackMessageBean) {
        if (ackMessageBean == null) {
            return;
        }

        // Only ACK_MSG_TYPE_RETURN counts as a confirmation; any other type is logged and dropped.
        if (ackMessageBean.MessageType != XZ_MSG_TYPE.ACK_MSG_TYPE_RETURN.getValue()) {
            LOG.w("\u6536\u5230\u7684\u6d88\u606f\u4e0d\u5bf9... wtf info={}", ackMessageBean);
            return;
        }

        String localID = ackMessageBean.Content.localID;

        ACKWatchSideInfo watchSideInfo = doLoadSideInfoFromCacheMaybeNull(localID);

        if (watchSideInfo != null) {
            // The body is cleared because a Recived info is never sent again; the change reaches
            // the database later through eviction or one of the bulk saves.
            watchSideInfo.setMessageBody("");
            watchSideInfo.setStatus(ACK_SEND_STATUS.Recived);
            LOG.i("ACK_WATCH: recive hostConfirmAck localID={} status={}", watchSideInfo.getLocalID(), watchSideInfo.getStatus());
        } else {
            // Neither the cache nor the database knows this localID, so the confirmation is only
            // logged.
            LOG.w("ACK_WATCH: revice msg but not find local ack msg.Maybe send ack form other device. localID={}", localID);
        }
    }

    @Override
    public ACKMessageBean produceACKMessage(MessageExtBean messageExtBean) {

        // Sender identity of the receipt is the current user.
        String iFromID = ConstantManager.getInstance().getCurrentID();

        String localName = ConstantManager.getInstance().getCurrentUserName();

        // Server-adjusted time, reused below for both the hash and Timestamp.
        long nowTime = doLoadTime();

        ACKMessageBean ackMessageBean = new ACKMessageBean();
        {
            // 最原始的本地消息是 ack不关心，Host需要使用到 , 留下

            Content contentInfo = new Content();
            {
                // Content carries the original message's identity; its localID is also the cache
                // key used by doMakeACKSideInfo.
                contentInfo.messageID = messageExtBean.getMessageID();

                contentInfo.localID = messageExtBean.getLocalID();

                contentInfo.timestamp = messageExtBean.getTimestamp();

                contentInfo.conversationID = messageExtBean.getConversation();
            }
            // 上面有一些必须赋值的内容
            ackMessageBean.Content = contentInfo;
            // The receipt goes as a system message back to the original sender (ToID is the
            // original FromID) and keeps the original MessageID.
            ackMessageBean.BusinessType = XZ_MSG_BTYPE.System.getValue();
            ackMessageBean.Conversation = messageExtBean.getConversation();
            ackMessageBean.ToID = messageExtBean.getFromID();
            ackMessageBean.MessageID = messageExtBean.getMessageID();

            ackMessageBean.MessageType = XZ_MSG_TYPE.ACK_MSG_TYPE.getValue();
            // With no current ID, FromID, FromName, LocalID and readID all stay unset.
            if (!StringUtils.isEmpty(iFromID)) {
                ackMessageBean.FromID = iFromID;
                ackMessageBean.FromName = localName;
            }
            if (!StringUtils.isEmpty(iFromID)) {
                // The receipt's own LocalID is an MD5 of conversation + current ID + time; for
                // example conversation "c1", ID "u9", time 1000 hash the string "c1u91000". This
                // differs from Content.localID.
                ackMessageBean.LocalID = Md5Utils.encode(messageExtBean.getConversation() + iFromID + nowTime);
            }
            if (!StringUtils.isEmpty(iFromID)) {
                // 消息已被浏览 , 存储于父类消息浏览记录的机器号
                ackMessageBean.Content.readID = iFromID;
            }

            ackMessageBean.Timestamp = nowTime;
        }

        return ackMessageBean;
    }

    @Override
    public void onHydraClientStatusChange(HyManageStatus previous,
                                          final HyManageStatus current) {

        LOG.w("SEND_Queue :HydraClientStatusChange status={} ", current);

        // Connection events before start or after shutdown are ignored.
        if (!hasStart.get()) {
            return;
        }

        if (HyManageStatus.CONTACTED == current) {
            // Reconnected: resend everything pending, on the background thread.
            ackHandleThread.execute(this::doReSendUnSendMsg);
        } else {
            // 数据库存储有可能耗时太长了,所以放到用户执行线程任务
            ackHandleThread.execute(() -> {
                // Any other status saves the whole cache first and then empties it; the EXPLICIT
                // removals are not saved twice, and entries come back from the database on the
                // next lookup.
                doSaveListAckSideInfo(infoCache.asMap().values());

                infoCache.invalidateAll();
            });
        }
    }

    private void doStart() {

        // Drops in-flight marks left by an earlier run so those infos can be queued again.
        nowSendingList.clear();

        // 注册到Hydra连接器手里
        HydraClientManage.getInstance().addStatusListener(this);
    }

    private void doShutdown() {
        // Stops listening before the final save, so a reconnect during shutdown cannot start a
        // resend.
        LOG.w("ACK_WATCH :cache stats={}", infoCache.stats());

        // 取消接口
        HydraClientManage.getInstance().removeStatusListener(this);

        LOG.w("infoCache will shutdown now save all cache");
        // Saved on the caller's thread before invalidateAll, because the removal listener skips
        // explicit removals.
        doSaveListAckSideInfo(infoCache.asMap().values());
        infoCache.invalidateAll();

        nowSendingList.clear();
    }

    //服务器时间和本地时间之差
    static Long timeCha;

    /**
     * The server offset is read from the "dTimeStamp" preference once and kept in a static field,
     * so later changes to that preference are not seen; for example local time 1,000,000 with
     * offset -500 gives 999,500.
     */
    private long doLoadTime() {
        if (timeCha == null) {
            timeCha = PreferencesUtils.getLong(Utils.getApp(), "dTimeStamp");
        }

        return System.currentTimeMillis() + timeCha;
    }

    /**
     * 86,400,000 ms, which fits in int arithmetic before widening to long.
     */
    public static long ONE_DAY = 24 * 3600 * 1000;


    /**
     * A new info starts as NOTSEND with retryCount 0 and both times set to now; it is keyed by the
     * original message's localID and stores the whole receipt as JSON in messageBody.
     */
    private ACKWatchSideInfo doMakeACKSideInfo(ACKMessageBean ackMessageBean) {
        Preconditions.checkNotNull(ackMessageBean);

        return ACKWatchSideInfo.builder().fromID(ackMessageBean.FromID).
                status(ACK_SEND_STATUS.NOTSEND).
                localID(ackMessageBean.Content.localID).conversationID(ackMessageBean.Conversation).
                messageBody(GsonUtils.toJson(ackMessageBean)).watchTime(doLoadTime()).
                lasestSendTime(doLoadTime()).retryCount(0).
                build();
    }

    /**
     * 发送ACK回执消息到Host系统
     */
    private void doSendAckMsgToHost(MessageExtBean messageExtBean) {

        if (messageExtBean == null) {
            return;
        }

        // 是不是需要发送回执
        if (!doCanHandleMsg(messageExtBean)) {
            return;
        }

        final String localID = messageExtBean.getLocalID();

        // 是否需要发送ACK
        boolean needSend = false;

        // 是否需要第一次观察到
        boolean needCreate = false;

        // Null means the localID is neither cached nor in the database, or its lookup failed.
        ACKWatchSideInfo watchSideInfo = doLoadSideInfoFromCacheMaybeNull(localID);

        if (watchSideInfo == null) {
            // 说明这个消息是第一次被用户看到
            needCreate = true;

            needSend = true;
        } else {
            // 当前是否应该拿去发送
            //1) SENDED_OK -- 已经发送成功了, 看看发送时间超过1天没有
            //2) Recived --- 已经接收到了 不需要再发
            boolean timeOut = doLoadTime() - watchSideInfo.getLasestSendTime() > ONE_DAY ? true : false;
            // An existing info is sent only if NOTSEND, or if SENDED_OK and its last send is over
            // a day old; SENDING and Recived are skipped. For example, SENDED_OK sent at T is
            // resent when seen at T + 86,400,001 ms but not at T + 1,000 ms.
            needSend = (watchSideInfo.getStatus() == ACK_SEND_STATUS.NOTSEND ||
                    (timeOut && watchSideInfo.getStatus() == ACK_SEND_STATUS.SENDED_OK)) ?
                    true : false;
        }

        if (needCreate) {
            // Cached before the async save so another display of the same message hits the cache
            // instead of the database.
            ACKMessageBean ackMessageBean = produceACKMessage(messageExtBean);

            watchSideInfo = doMakeACKSideInfo(ackMessageBean);

            LOG.w("ACK_WATCH: now user First watch one msg localID={} msgInfo={}", localID, ackMessageBean);

            // 先把这个对象放到缓存服务里
            infoCache.put(localID, watchSideInfo);

            // 用户看到之后,我们就可以考虑要不要保存了
            doSaveOneACKSideInfo(watchSideInfo);
        }

        // 确定需要发送
        if (needSend) {
            // A quick pre-check only; the add in doSendMsgToSendService decides in the end if two
            // threads race.
            if (!nowSendingList.contains(watchSideInfo)) {
                doSendMsgToSendService(watchSideInfo);
            } else {
                LOG.i("BUG: ACK_WATCH: \u91cd\u590d\u53d1\u9001\u4e86 localID={}", localID);
            }
        }
    }

    /**
     * 有些客户端可能进程突然挂掉了
     * 有些客户端早就挂了
     * 有些客户端确实发送过了，但是还没等到Host系统返回confirm消息
     * 有些客户端开始发送后就开始退后台
     * <p>
     * 不能直接从数据库取, 因为可能缓存里的对象状态还没有刷入数据库,所以必须要把缓存里的对象也读出来一下
     * <p>
     * 取出来的对象放到缓存中,再交给发送服务发送.
     */
    private void doReSendUnSendMsg() {

        List<ACKWatchSideInfo> willSendList = new LinkedList<>();

        // Rows the database reports as unsent; the cache is read too because cached state may not
        // be saved yet.
        List<ACKWatchSideInfo> unSendList = doLoadUnSendMsgFromDB();

        LOG.i("ACK_WATCH: load will unsend msg count={}", unSendList.size());

        for (ACKWatchSideInfo watch : unSendList) {
            if (doJudgeSendCanSend(watch)) {
                willSendList.add(watch);
            }
        }

        // An ID present in both the database list and the cache is offered twice;
        // nowSendingList.add decides whether the second one is dropped.
        for (ACKWatchSideInfo info : infoCache.asMap().values()) {
            if (doJudgeSendCanSend(info)) {
                willSendList.add(info);
            }
        }

        if (willSendList.size() > 0) {
            // 要到这个消息的ID
            for (ACKWatchSideInfo info : willSendList) {
                String localID = info.getLocalID();

                // If the cache lacks the ID, the database copy is cached so sendAckMsgResult
                // updates this same object; if it is already cached, the database copy is sent
                // while the result updates the cached one.
                ACKWatchSideInfo watchSideInfo = infoCache.getIfPresent(localID);

                if (watchSideInfo == null) {
                    // 加到缓存里,其实这么执行只是占了一个位置,在发送step2中还是要对 infoCache.getUnchecked 的
                    infoCache.put(localID, info);
                }

                doSendMsgToSendService(info);
            }
        }
    }

    /**
     * Unlike doSendAckMsgToHost, SENDING counts as sendable here, since on reconnect an earlier
     * send may have been lost; Recived is never resent.
     */
    private boolean doJudgeSendCanSend(ACKWatchSideInfo info) {
        // 当前是否应该拿去发送
        //1) NOTSEND
        //2) SENDING
        //3) SENDED_OK -- 已经发送成功了, 看看发送时间超过1天没有
        //4) Recived --- 已经接收到了 不需要再发

        boolean timeOut = doLoadTime() - info.getLasestSendTime() > ONE_DAY ? true : false;

        if (info.getStatus() == ACK_SEND_STATUS.NOTSEND ||
                info.getStatus() == ACK_SEND_STATUS.SENDING) {
            return true;
        } else if (timeOut && info.getStatus() == ACK_SEND_STATUS.SENDED_OK) {
            return true;
        }

        return false;
    }

    /**
     * 从缓存里取出对象
     */
    private ACKWatchSideInfo doLoadSideInfoFromCacheMaybeNull(String localID) {

        ACKWatchSideInfo watchSideInfo = null;

        // Null or empty IDs return null without touching the cache, which rejects null keys.
        if (Strings.isNullOrEmpty(localID)) {
            return null;
        }

        try {
            // Loads from the database on a miss; a missing row (InvalidCacheLoadException) or any
            // other load failure is swallowed and returns null.
            watchSideInfo = infoCache.getUnchecked(localID);
        } catch (Exception ee) {

        }

        return watchSideInfo;
    }

    private List<ACKWatchSideInfo> doLoadUnSendMsgFromDB() {
        return UnreadAckDBHelper.getInstance().doLoadWatchSideUnSendMsg();
    }

    private ACKWatchSideInfo doLoadAckWatchInfoFromDB(String localID) {
        // Throws on an empty ID; callers through the cache have already filtered those out.
        Preconditions.checkArgument(!Strings.isNullOrEmpty(localID), "localID \u4e0d\u80fd\u4e3a\u7a7a");

        ACKWatchSideInfo watchSideInfo = UnreadAckDBHelper.getInstance().loadOneOfAckInfo(localID);

        LOG.i("ACK_WATCH: load ack WatchInfo from DB exits={} localID={}", watchSideInfo != null, localID);

        return watchSideInfo;
    }

    /**
     * Duplicates are removed first; an empty input returns an empty map without a database query,
     * and IDs with no row are simply absent from the result.
     */
    private Map<String, ACKWatchSideInfo> doLoadAckWatchInfoFromDB(Iterable<? extends String> IDs) {

        //避免重复
        Set<String> idSet = new HashSet<>();
        for (String id : IDs) {
            idSet.add(id);
        }

        Map<String, ACKWatchSideInfo> result = new HashMap<>();

        if (idSet.size() == 0) {
            // 没有需要查询的ID, 返回空
            return new HashMap<>();
        }

        List<ACKWatchSideInfo> infoList = UnreadAckDBHelper.getInstance().loadListOfAckInfo(Lists.newArrayList(idSet));

        for (ACKWatchSideInfo it : infoList) {
            result.put(it.getLocalID(), it);
        }

        return result;
    }

    private void doSaveOneACKSideInfo(ACKWatchSideInfo watchSideInfo) {

        // 数据库存储有可能耗时太长了,所以放到用户执行线程任务
        ackHandleThread.execute(() -> {
            try {
                UnreadAckDBHelper.getInstance().saveOneAckInfo(watchSideInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void doSaveListAckSideInfo(Collection<ACKWatchSideInfo> watchSideInfoList) {

        // Runs on the caller's thread; an empty collection skips the database call.
        if (watchSideInfoList.size() == 0) {
            return;
        }

        try {
            UnreadAckDBHelper.getInstance().saveListOfAckInfo(watchSideInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
