/*
 * Singleton that owns one HydraClient connection and keeps it alive. init reads the current user's
 * ID and password and builds a HydraConfig from the server list given to setHydraInfo; start opens
 * the connection; shutdown or destory close it. Connect, disconnect and reconnect work all run on
 * one single-thread executor, so they happen one at a time in the order they were submitted. When
 * the network is down or a connect fails, a retry is posted through the main looper 3 s later. The
 * manager registers itself as the client's IHydraInfoCallback: it forwards received message IDs to
 * one ReceiveAckMsgListener and turns connection changes into CONTACTED/SHUTDOWN notices for
 * status listeners. Callers must call setHydraInfo, then init, then start.
 */
package com.welvotor.mmlib.hydra;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welvotor.mmlib.hydra.bean.SystemHydraInfoResonseBean;
import com.welvotor.mmlib.hydra.common.ContactStatus;
import com.welvotor.mmlib.hydra.common.HyManageStatus;
import com.welvotor.mmlib.hydra.common.submsg.SendMsgResult;
import com.welvotor.mmlib.hydra.thread.threadpool.threadfactory.KKThreadFactory;
import com.welvotor.mmlib.hydra.utils.SKTools;
import com.welvotor.mmlib.hydra.utils.collocation.Preconditions;
import com.welvotor.mmlib.hydra.utils.netcheck.NetCheckService;
import com.welvotor.mmlib.hydra.utils.netcheck.NetStatus;
import com.welvotor.mmlib.mmutils.ConstantManager;
import com.welvotor.mmlib.xlog.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class HydraClientManage implements IHydraClientManage, IHydraInfoCallback {

    private static Logger LOG = HydraDefine.HYLOG;

    private HydraConfig hydraConfig;
    private HydraClient hydraClient;

    /**
     * One worker thread serializes every connect, disconnect and reconnect step. The backoff sleep
     * in doReContactServer also blocks this thread, so queued tasks wait behind it.
     */
    private final ExecutorService clientExecutor = Executors.newSingleThreadExecutor(KKThreadFactory.getInstance("Hydra_Client", 1));

    //状态管理
    private static final AtomicIntegerFieldUpdater<HydraClientManage> statusUpdateer =  //需要更新的类和成员变量
            AtomicIntegerFieldUpdater.newUpdater(HydraClientManage.class, "hyclientStatus");
    /**
     * Read and written through statusUpdateer, which requires this exact name and a volatile int.
     * Renaming or retyping the field makes newUpdater throw when the class loads. The field starts
     * at SHUTDOWN's value.
     */
    private volatile int hyclientStatus = HyManageStatus.SHUTDOWN.getValue();
    //状态监听
    private List<HyclientStatusCallBack> statusCallBackList =  new CopyOnWriteArrayList<>();
    //是否已经初始化
    private AtomicBoolean hasInited = new AtomicBoolean(false);
    //是否由用户手工关闭
    private AtomicBoolean userClose = new AtomicBoolean(true);//默认是关闭的

    private String currentClientID; //当前用户ID
    private String currentClientPw; //当前用户的密码

    /**
     * Counts reconnect attempts for the backoff in doReContactServer; start and shutdown set it
     * back to 0.
     */
    private int retryCount = 0;
    private List<SystemHydraInfoResonseBean> systemHydraInfoList; //系统返回的接口

    /**
     * Only one listener is held; a second addListener call replaces the first.
     */
    private ReceiveAckMsgListener finalCallBack; //业务层回调

    /**单实例**/
    private static volatile HydraClientManage instance;
    private HydraClientManage() {
    }

    public static HydraClientManage getInstance() {
        // Double-checked locking: the volatile field makes the constructed instance visible to
        // other threads once the second null check inside the lock has assigned it.
        if (instance == null) {
            synchronized (HydraClientManage.class) {
                if (instance == null) {
                    instance = new HydraClientManage();
                }
            }
        }
        return instance;
    }


    // ==== action ====

    @Override
    public void init() {
        LOG.w("HYDRA:  client manage now init!");
        // Repeat calls do nothing until reset clears the flag, so credentials and config are read
        // only once per init.
        if (hasInited.get()) {
            return;
        }
        String clientID = ConstantManager.getInstance().getCurrentID();
        String clientPw = ConstantManager.getInstance().getPassword();
        // Only the ID is required; a null password is stored and passed into the config as is.
        Preconditions.checkNotNull(clientID, "当前用户的ID不能为空");
        currentClientID = clientID;
        currentClientPw = clientPw;

        // Needs setHydraInfo to have supplied a non-empty server list first; see
        // doMakeHydraConfig.
        this.hydraConfig = doMakeHydraConfig();

        hasInited.set(true);
    }

    @Override
    public void reset() {
        LOG.w("HYDRA: Manage now reset!");
        // Only clears the init flag; the current connection and userClose stay as they are. The
        // next init rereads the credentials and rebuilds the config.
        hasInited.set(false);
    }

    @Override
    public void start() {
        retryCount = 0;
        LOG.w("Hydra Manage now start!");
        if (!hasInited.get()) {
            LOG.e("BUG:CLient has not been inited ... pls check");
            return;
        }

        //如果原来时开启状态的话... 则不容许直接开启
        if (!userClose.compareAndSet(true, false)) {
            // Reached when userClose was already false, that is, start was called again with no
            // shutdown in between; the first start keeps its connection attempt.
            LOG.w("CLient has been user close.... can't be start");
            return;
        }

        //检查网络链接状态
        NetStatus netStatus = NetCheckService.getInstance().loadNowNetStatus();
        // With no network a retry is scheduled 3 s later, as doContactServer does, until the
        // network is back.
        if (netStatus == NetStatus.CONTACTED) {
            // Connecting runs on the executor, so start returns at once.
            clientExecutor.execute(this::doContactServer);
        } else {
            doWaitReContactServer();
        }
    }

    @Override
    public void shutdown() {
        retryCount = 0;
        LOG.w("HYDRA: Manage now shutdown!");
        if (!hasInited.get()) {
            return;
        }

        // Listeners hear the SHUTDOWN transition before the list is cleared, so every listener
        // must be added again after the next start.
        doUpdateClientStatus(ContactStatus.OFFLINE);
        statusCallBackList.clear();
        // Only the first shutdown after a start queues a disconnect. Setting the flag also makes
        // checkHasAvaliable false, so queued or delayed reconnects stop when they run.
        if (userClose.compareAndSet(false, true)) {
            clientExecutor.execute(this::doDisContactServer);
        }
    }

    @Override
    public void destory() {
        LOG.w("Hydra Manage now destory!");
        if (hydraClient != null) {
            hydraClient.shutdown();
        }
        // shutdownNow interrupts a running backoff sleep and drops queued tasks. Afterwards
        // execute throws RejectedExecutionException, which the delayed retry in
        // doWaitReContactServer catches.
        clientExecutor.shutdownNow();
    }

    @Override
    public void addListener(ReceiveAckMsgListener listener) {
        finalCallBack = listener;
    }

    @Override
    public void addStatusListener(HyclientStatusCallBack hyclientStatusCallBack) {
        if (hyclientStatusCallBack != null) {
            if (!statusCallBackList.contains(hyclientStatusCallBack)) {
                statusCallBackList.add(hyclientStatusCallBack);
            }
        }
    }

    @Override
    public void removeStatusListener(HyclientStatusCallBack hyclientStatusCallBack) {
        statusCallBackList.remove(hyclientStatusCallBack);
    }

    @Override
    public void sendMsgAsyncWithCallBack(final String inputLocalMsgID, final String message,
                               final IHydraMsgCallback callBack) {
        // A client is returned only while CONTACTED, so sends made during CONTACTING fail at once
        // instead of waiting.
        HydraClient client = doLoadClientMaybeNull();
        boolean hasInit = checkHasAvaliable();

        if (client != null && hasInit) {
            client.sendMsgAsyncWithCallBack(inputLocalMsgID, message, callBack);
        } else {
            //回发错误..(本地可以自己尝试重发等可能操作)
            SendMsgResult errorResult = new SendMsgResult();
            // The failure result is delivered on the caller's thread before this method returns;
            // with a null callback the failure is dropped.
            errorResult.setSuc(false);
            errorResult.setLocalID(inputLocalMsgID);
            errorResult.setTimestamp(SKTools.getNowTimeStamp());
            if (callBack != null) {
                callBack.sendCallBack(errorResult, message);
            }
        }
    }

    @Override
    public SendMsgResult sendMsgSync(String inputLocalMsgID, String message) {
        HydraClient client = doLoadClientMaybeNull();
        boolean hasInit = checkHasAvaliable();

        if (client != null && hasInit) {
            return client.sendMsgSync(inputLocalMsgID, message);
        }
        //回发错误..(本地可以自己尝试重发等可能操作)
        SendMsgResult errorResult = new SendMsgResult();
        // Same failure result as the async path: success false, the caller's local ID and the
        // current timestamp.
        errorResult.setSuc(false);
        errorResult.setLocalID(inputLocalMsgID);
        errorResult.setTimestamp(SKTools.getNowTimeStamp());
        return errorResult;
    }


    // ==== callback ====

    @Override
    public void doReceivedNewMsgList(List<String> receivedMsgList) {
        if (finalCallBack != null) {
            finalCallBack.onReceiveAckMsgListener(receivedMsgList);
        }
    }

    @Override
    public void contactStatusChange(ContactStatus contactStatus) {
        LOG.i("HYDRA: client status has changed nowStatus={}", contactStatus);
        if (contactStatus == ContactStatus.OFFLINE) {
            //这里针对客户端掉线的话, 会自动重连接
            LOG.i("HYDRA: client has been offline, will recontact");
            // The reconnect is queued while the status update runs on the caller's thread, so
            // listeners hear SHUTDOWN right away and the retry waits its turn on the executor.
            clientExecutor.execute(this::doReContactServer);
        }
        doUpdateClientStatus(contactStatus);
    }


    // ==== do private ====

    /**
     * 检查状态与网络状态后连接服务器
     * 根据返回的结果可能会有没网络.或者连接失败
     */
    private void doContactServer() {
        // Throws if init never ran or read an empty ID; no retry is scheduled in that case.
        Preconditions.checkArgument(!TextUtils.isEmpty(currentClientID), "currentClientID is null");

        //检查是否能处理这什么事情
        if (!checkHasAvaliable()) {
            LOG.w("HYDRA: ContactServer fail is not be inited or use has close");
            return;
        }
        LOG.i("HYDRA: now contact server addr={}", hydraConfig.getServerAdd());

        //检查网络状态
        NetStatus netStatus = NetCheckService.getInstance().loadNowNetStatus();
        if (netStatus != NetStatus.CONTACTED) {
            doWaitReContactServer();
            return ;
        }

        // An attempt that is already CONTACTING or CONTACTED is left alone, so duplicate queued
        // connect tasks do nothing.
        if ((hydraClient != null) && (hydraClient.getHyclientStaus().getContactStatus() == ContactStatus.CONTACTING ||
                hydraClient.getHyclientStaus().getContactStatus() == ContactStatus.CONTACTED) ) {
            LOG.w("HYDRA:ContactServer is contacted not need contact");
            return ;
        }
        if (hydraClient != null) {
            hydraClient = null;
        }

        // Each attempt uses a fresh HydraClient. Registering this manager as its callback before
        // start is how status changes and messages come back here.
        hydraClient = new HydraClient();
        hydraClient.addMsgLister(this);
        hydraClient.start(this.hydraConfig);
        // Blocks the executor thread until connect and register finish. On false the client is
        // shut down and marked OFFLINE, then a retry is posted 3 s later.
        boolean conlusion = hydraClient.syncContactAndRegServer();
        if (!conlusion) {
            doDisContactServer();
            doWaitReContactServer();
        }
        LOG.w("Socket链接 " + conlusion);
    }

    /**
     * 取消当前链接
     */
    private void doDisContactServer() {
        // Status goes OFFLINE even when no client exists, which tells listeners about SHUTDOWN if
        // they last saw CONTACTED.
        doUpdateClientStatus(ContactStatus.OFFLINE);
        if (hydraClient != null) {
            this.hydraClient.shutdown();
        }
    }

    /**
     * 出错时执行的方法: 会触发了重新连接等结果
     */
    private void doReContactServer() {
        //检查是否能处理这什么事情
        if (!checkHasAvaliable()) {
            LOG.w("HYDRA:ContactServer fail is not be inited or use has close..or in backgroud");
            return;
        }

        if ((hydraClient != null) && (hydraClient.getHyclientStaus().getContactStatus() == ContactStatus.CONTACTING ||
                hydraClient.getHyclientStaus().getContactStatus() == ContactStatus.CONTACTED) ) {
            LOG.i("HYDRA:ContactServer is contacted or contacting ,so do not need contact");
            return ;
        }

        //如果已算链接..就断开
        doDisContactServer();

        //sleep 最多4s  500ms,1s,1.5s,2s
        retryCount++;
        // The delay is 500 ms times the attempt count capped at 8: attempt 3 waits 1500 ms,
        // attempt 10 waits 4000 ms.
        long mills = (500 * (retryCount > 8 ? 8 : retryCount)); //sleep 几秒...
        try {
            Thread.sleep(mills);
        } catch (InterruptedException e) {
            // An interrupt, such as the one from destory's shutdownNow, only ends the sleep early;
            // the connect attempt below still runs.
            e.printStackTrace();
        }
        // doContactServer rechecks availability and the network, and on failure schedules the next
        // delayed retry. The cycle goes on until a connect succeeds or shutdown sets userClose.
        doContactServer();
    }

    /**
     * 延迟将会做一次重连接的动作
     */
    private void doWaitReContactServer() {

        LOG.i("HYDRA: will timed recontact will excute 3 s later");

        //正式开始一个happen
        new Handler(Looper.getMainLooper()).post(()-> {
            // This runnable runs on the main thread, so the no-argument Handler binds to the main
            // looper. Posting through the main looper first lets this method be called from the
            // executor thread, which has no looper.
            new Handler().postDelayed(new Runnable(){
                public void run() {
                    try {
                        // The retry goes back onto the executor so it stays serialized with other
                        // connection work instead of running on the main thread.
                        clientExecutor.execute(() ->{
                            //execute the task
                            LOG.i("HYDRA: delayed  Time's up. Now will recontact.");
                            doReContactServer();
                        }) ;
                    } catch (RejectedExecutionException e) {
                        LOG.w("HYDRA: executor stopped, delayed recontact skipped");
                    }
                }
            }, 3 * 1000);
        });
    }


    /**
     * 尝试返回一个有效的Client
     */
    private HydraClient doLoadClientMaybeNull() {
        if (this.hydraClient != null
                && this.hydraClient.getHyclientStaus().getContactStatus() == ContactStatus.CONTACTED) {
            return this.hydraClient;
        }
        return null;
    }

    /**
     * 检查自己的状态是否能够处理链接相关的事情
     * 被初始化了且没有被用户手工关断
     */
    private boolean checkHasAvaliable() {
        // True only after init and between start and shutdown.
        return hasInited.get() && !userClose.get();
    }

    /**
     * 创建一个HydraConfig...
     */
    private HydraConfig doMakeHydraConfig() {
        List<SystemHydraInfoResonseBean> serverList = getHydraInfo();
        // A null list from getHydraInfo fails at size() before this check; an empty one fails the
        // check itself.
        Preconditions.checkArgument(serverList.size() > 0, "未获取到基本数据");

        String serverAddress = "";
        int port = 0;
        // The last entry with type 0 wins; with none, the address stays empty and the port stays
        // 0. For example, entries of type 1, 0, 0 yield the third entry's address and port.
        for (SystemHydraInfoResonseBean serverBean: serverList) {
            if (serverBean.getType() == 0) {
                serverAddress = serverBean.getAddress();
                port = serverBean.getPort();
            }
        }

        HydraConfig config = new HydraConfig();
        config.setServerAdd(serverAddress);
        config.setPort(port);
        config.setClientID(currentClientID);
        config.setPassword(currentClientPw);
        config.setSendTimeOutMs(HydraDefine.HYDRA_RPC_TIMEOUT);
        LOG.i("HYDRA: make contact config info={}", config);
        return config;
    }


    private void doUpdateClientStatus(ContactStatus nowStatus) {
        if (nowStatus == null) {
            return ;
        }
        HyManageStatus oldStatus = getHyclientStatus();
        HyManageStatus newStatus;
        // CONTACTED maps to CONTACTED, and every other contact state, including CONTACTING and
        // OFFLINE, maps to SHUTDOWN, so listeners only ever see these two values.
        if (nowStatus == ContactStatus.CONTACTED) {
            newStatus = HyManageStatus.CONTACTED;
        } else {
            newStatus = HyManageStatus.SHUTDOWN;
        }
        // Repeated states are swallowed, so two OFFLINE reports in a row notify listeners once.
        if (newStatus == oldStatus) {
            return ;
        }

        statusUpdateer.getAndSet(HydraClientManage.this, newStatus.getValue());
        doCallBackClientStatus(oldStatus, newStatus);
    }

    private void doCallBackClientStatus(HyManageStatus oldStatus, HyManageStatus newStatus) {
        LOG.w("HYDRA: now update listenser clientCount={} status newStatus={} oldStatus={} ", statusCallBackList.size(), newStatus, oldStatus);
        // Iterates a copy-on-write snapshot, so a listener may add or remove listeners inside its
        // callback without breaking this loop. Callbacks run on whichever thread reported the
        // status.
        for (HyclientStatusCallBack hyclientStatusCallBack: statusCallBackList) {
            if (hyclientStatusCallBack != null) {
                hyclientStatusCallBack.onHydraClientStatusChange(oldStatus, newStatus);
            }
        }
    }

    public HyManageStatus getHyclientStatus() {
        return HyManageStatus.valueOf(hyclientStatus);
    }


    // ===== 暴露的方法 ====

    public interface ReceiveAckMsgListener {
        void onReceiveAckMsgListener(List<String> msgIdList);
    }

    public interface HyclientStatusCallBack {
        void onHydraClientStatusChange(HyManageStatus oldDataStatus, HyManageStatus newDataStatus);
    }

    public void setHydraInfo(List<SystemHydraInfoResonseBean> systemHydraInfoList) {
        // Must be called before init, which reads this list. Later calls take effect only after
        // reset and another init.
        this.systemHydraInfoList = systemHydraInfoList;
    }

    public List<SystemHydraInfoResonseBean> getHydraInfo() {
        return systemHydraInfoList;
    }
}
